/*
 * Shows the identification of one establishment (local unit) and, in one mode, lets the user enter
 * its economic activity (CAE) code and number of persons employed. The constructor builds every
 * Swing component through initComponents and stacks the panels top to bottom. loadData copies the
 * values of an SEstab into the read-only fields. loadDataForSST and loadDataForQP choose which
 * sections stay on screen: the SST path drops the editable section, and the QP path re-adds it,
 * binds the two editable fields to form elements through the assoc map and fills them. The search
 * button opens a selectable code table through loadTable. Code lookups and the icon's class loader
 * both come from the shared IAppDataCenter.
 */
package pt.gov.symetor.gep.ru.app.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import pt.gov.symetor.gep.ru.app.components.RUListTableButton;
import pt.gov.symetor.gep.ru.app.components.textfiedls.RUField;
import pt.gov.symetor.gep.ru.app.components.textfiedls.RUJFormatedTextField;
import pt.gov.symetor.gep.ru.app.models.RUCodeDescTableField;
import pt.gov.symetor.gep.ru.app.models.RUCodeField;
import pt.sylafen.forms2.app.SEstab;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.form.el.GenericElement;

public class EstabPanel extends GUIMainPanel {
	private static final long serialVersionUID = 7973514277594641940L;
	private JLabel jLabelIdentificador;
	/**
	 * Read-only field showing the unit's identifier; loadData fills it from SEstab.getId().
	 */
	private JFormattedTextField ident_unidade_local;
	private JPanel cabeçalhos;
	private JButton caeButton;
	private JButton caeButton1;
	private JFormattedTextField caeCode;
	private JFormattedTextField caeCode_sede;
	private JFormattedTextField caeDesc;
	private JFormattedTextField caeDesc_sede;
	private JTextField codPaisCode;
	private JTextField codPaisDesc;
	private JTextField codPostalCode;
	private JTextField codPostalDesc;
	private JTextField distritoCode;
	private JTextField distritoDesc;
	private JTextField email;
	private JTextField fax;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	
	private JLabel jLabel19;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel labelSede;
	private JTextField localidade;
	private JTextField morada;
	private JPanel moradaPanel;
	/**
	 * Editable count field in the 31 October section; selectField focuses it for
	 * "PESS_SERVICO_31OUT" and loadDataForQP binds it under the "NTRAB" key.
	 */
	private JFormattedTextField n_trab_outrem;
	private JFormattedTextField n_trab_sede;
	private JButton natJurButton;
	private JFormattedTextField naturezaJurCode_sede;
	private JFormattedTextField naturezaJurDesc_sede;

	private JFormattedTextField nome;
	private JPanel nomePanel;
	private JPanel nome_morada;
	private JPanel nonSedePanel;
	/**
	 * Read-only field showing the unit number, filled from SEstab.getNum().
	 */
	private JFormattedTextField nr_unidade_local;
	private JPanel sedePanel;
	private JTextField telefone;
	private JPanel jPanel1;	
	/**
	 * @return the nome
	 */
	public JTextField getNome() {
		return nome;
	}
	/**
	 * Source of the database manager used for table rows and descriptions, and of the class loader
	 * used to find the search icon.
	 */
	private IAppDataCenter dataCenter = null;
	
	/**
	 * caetemp holds the CAE code that was last passed to the lookup dialog, or null when caeCode
	 * was empty at that moment.
	 */
	private String caetemp=null,natjurtemp=null,caesedetemp=null;
	
	private GUIMainPanel anexoPanel;
	/**
	 * The SEstab most recently shown; loadData sets it on every call.
	 */
	private SEstab estab;
	
	/**
	 * Maps the keys "CAE" and "NTRAB" to the wrappers that tie caeCode and n_trab_outrem to their
	 * form elements; associateElementsWithTexts reuses each wrapper instead of creating a second
	 * one.
	 */
	private HashMap<String,RUField> assoc;
	
	private FormType type;
	private GenericElement nameElement;
	private GenericElement caeElement;
	
	/**
	 * dataCenter must be assigned before initComponents runs, because the three code/description
	 * fields are constructed with it; assoc is likewise created before any binding can happen.
	 */
	public EstabPanel(IAppDataCenter dataCenter,GUIMainPanel anexoPanel) {
		this.dataCenter = dataCenter;
		assoc = new HashMap<String, RUField>();
		initComponents();
		this.anexoPanel = anexoPanel;
		// The outer titled border uses the same blue, RGB 49/106/197, as the inner section titles
		// and the read-only text.
		setBorder(BorderFactory.createTitledBorder(null, "IDENTIFICAÇÃO DO ESTABELECIMENTO ", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Arial", 1, 12), new java.awt.Color(49, 106, 197)));
		//o ícone de pesquisa é carregado através do class loader do data center
		ClassLoader cl = dataCenter.getClass().getClassLoader();
		// The resource path is resolved through the data center's class loader, so the icon must
		// be on that loader's path. ImageIcon(URL) fails if getResource returns null.
		ImageIcon icon = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/search.png"));
		// The same icon instance is shared by all three search buttons; this is possible only
		// after initComponents has created them.
		caeButton.setIcon(icon);
		caeButton1.setIcon(icon);
		natJurButton.setIcon(icon);
	}
	
	/**
	 * Creates every component first, then configures each one and lays out each section; the order
	 * of the add calls fixes the vertical order: header, nome_morada, name, location, and the 31
	 * October section.
	 */
	private void initComponents(){			
		jLabelIdentificador = new JLabel();
		ident_unidade_local = new JFormattedTextField();

		cabeçalhos = new JPanel();
		jLabel1 = new JLabel();
		nr_unidade_local = new JFormattedTextField();

		labelSede = new JLabel();

		nome_morada = new JPanel();
		nomePanel = new JPanel();
		jLabel11 = new JLabel();		
		nome = new JFormattedTextField();

		moradaPanel = new JPanel();
		morada = new JTextField();

		jLabel6 = new JLabel();
		localidade = new JTextField();
		jLabel5 = new JLabel();
		codPostalCode = new JTextField();
		codPostalDesc = new JTextField();
		distritoDesc = new JTextField();
		distritoCode = new JTextField();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		telefone = new JTextField();
		jLabel9 = new JLabel();
		fax = new JTextField();
		jLabel10 = new JLabel();
		email = new JTextField();
		jLabel12 = new JLabel();
		jLabel13 = new JLabel();
		codPaisCode = new JTextField();
		codPaisDesc = new JTextField();

		nonSedePanel = new JPanel();
		
		jLabel17 = new JLabel();
		{
			jPanel1 = new JPanel();

			caeDesc = new JFormattedTextField();
			// caeDesc is created on the line above because the CAE code field receives it as its
			// paired description field together with the "RU_CAE_5DIG" table name.
			caeCode = new RUCodeDescTableField(dataCenter,"RU_CAE_5DIG", caeDesc,5);
			caeButton1 = new JButton();
		}
		
		
		jLabel19 = new JLabel();
		n_trab_outrem = new RUCodeField(5,true);

		sedePanel = new JPanel();
		jLabel14 = new JLabel();
		{
			caeDesc_sede = new JFormattedTextField();
			// Same pairing as caeCode, here for the caeCode_sede / caeDesc_sede pair; caeDesc_sede
			// must exist first.
			caeCode_sede = new RUCodeDescTableField(dataCenter,"RU_CAE_5DIG", caeDesc_sede,5);
			caeButton = new JButton();
		}
		
		
		jLabel15 = new JLabel();
		{
			naturezaJurDesc_sede = new JFormattedTextField();
			// Pairs the legal-nature code field with its description field and the "RU_NATJUR"
			// table; the description field is created first for the same reason.
			naturezaJurCode_sede = new RUCodeDescTableField(dataCenter,"RU_NATJUR", naturezaJurDesc_sede,2);
			natJurButton = new JButton();
		}
		
		
		jLabel16 = new JLabel();
		n_trab_sede = new RUCodeField(5,true);

   		// One colour is shared by the disabled-text colour of the read-only fields and the
   		// foreground of caeDesc.
   		Color believablecolor = new Color(49,106,197);
		
		setBackground(new java.awt.Color(250, 250, 250));
		// PAGE_AXIS stacks the children vertically in the order they are added, so the add calls
		// below decide the visual sequence.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Equal minimum and maximum heights pin the header at 60 pixels, while the large maximum
		// width lets it stretch sideways.
		cabeçalhos.setMaximumSize(new java.awt.Dimension(55555, 60));
		cabeçalhos.setMinimumSize(new java.awt.Dimension(400, 60));
		cabeçalhos.setName("cabeçalhos"); // NOI18N
		cabeçalhos.setOpaque(false);
		cabeçalhos.setPreferredSize(new java.awt.Dimension(588, 60));

		jLabel1.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
		jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel1.setText("Número da Unidade Local"); // NOI18N
		jLabel1.setName("jLabel1"); // NOI18N

		// The pale green-grey background marks fields the user cannot edit; caeCode and
		// n_trab_outrem do not get it.
		nr_unidade_local.setBackground(new java.awt.Color(222, 234, 231));
		nr_unidade_local.setColumns(15);

		nr_unidade_local.setEditable(false);
		nr_unidade_local.setHorizontalAlignment(SwingConstants.CENTER);
		nr_unidade_local.setFont(new java.awt.Font("Arial", 0, 12));
		// The negative top and bottom insets shrink the text margin so the text fits the fixed
		// 22-pixel height.
		nr_unidade_local.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		nr_unidade_local.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 22));
		nr_unidade_local.setMinimumSize(new java.awt.Dimension(12, 22));
		nr_unidade_local.setName("nr_unidade_local"); // NOI18N
		nr_unidade_local.setPreferredSize(new java.awt.Dimension(177, 22));
		
		labelSede.setFont(new java.awt.Font("Arial", 3, 18)); // NOI18N
		labelSede.setForeground(new java.awt.Color(204, 0, 0));
		labelSede.setText("Sede");// NOI18N
		labelSede.setName("labelSede"); // NOI18N
		
		jLabelIdentificador.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
		jLabelIdentificador.setText("Identificador da Unidade Local (ID) "); // NOI18N
		jLabelIdentificador.setName("jLabelIdentificador"); // NOI18N

		ident_unidade_local.setEditable(false);
		ident_unidade_local.setBackground(new java.awt.Color(222, 234, 231));
		ident_unidade_local.setColumns(15);
		ident_unidade_local.setHorizontalAlignment(SwingConstants.CENTER);
		ident_unidade_local.setFont(new java.awt.Font("Arial", 0, 12));
		ident_unidade_local.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		ident_unidade_local.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 22));
		ident_unidade_local.setMinimumSize(new java.awt.Dimension(12, 22));
		ident_unidade_local.setName("ident_unidade_local"); // NOI18N
		ident_unidade_local.setPreferredSize(new java.awt.Dimension(177, 22));
		
		
		/**
		 * Grupo para os itens de identificação da unidade local
		 */
		GroupLayout cabeçalhosLayout = new GroupLayout(cabeçalhos);
		cabeçalhos.setLayout(cabeçalhosLayout);
		// Two columns: a non-resizable label column, then the value column. The ID field is fixed
		// at 75 wide and followed by a gap of at least 307 that takes spare width. The unit-number
		// row puts a stretchable gap (preferred 193) before the "Sede" label and keeps a fixed
		// 71-pixel gap after it.
		cabeçalhosLayout.setHorizontalGroup(
				cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(cabeçalhosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jLabelIdentificador, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								
						).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								
								.addGroup(cabeçalhosLayout.createSequentialGroup()
										.addComponent(ident_unidade_local, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(307, Short.MAX_VALUE))
								.addGroup(GroupLayout.Alignment.TRAILING, cabeçalhosLayout.createSequentialGroup()

									.addComponent(nr_unidade_local, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 193, Short.MAX_VALUE)				
									.addComponent(labelSede)
									.addGap(71, 71, 71)
									)
					
						)
					
				)
			);
		// The ID row sits at the top, then a gap that can grow, then the unit-number row; in that
		// row labelSede, the label and the field are centred against each other.
		cabeçalhosLayout.setVerticalGroup(
				cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, cabeçalhosLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)						
							.addComponent(jLabelIdentificador)
							.addComponent(ident_unidade_local, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							
						).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)					
						.addGroup(cabeçalhosLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(labelSede)	
								.addComponent(jLabel1)
								.addComponent(nr_unidade_local, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								
						)
						.addContainerGap())
			);

		
		add(cabeçalhos);
		
		nome_morada.setName("nome_morada"); // NOI18N
		nome_morada.setOpaque(false);
		nome_morada.setLayout(new BoxLayout(nome_morada, BoxLayout.PAGE_AXIS));

		add(nome_morada);

		// The title border names the section; the fixed 79-pixel height below holds exactly one
		// 22-pixel row plus the border and container gaps.
		nomePanel.setBorder(BorderFactory.createTitledBorder(null, "Identificação", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("sansserif", 1, 11), new java.awt.Color(49, 106, 197)));
		nomePanel.setMaximumSize(new java.awt.Dimension(32767, 79));
		nomePanel.setMinimumSize(new java.awt.Dimension(0, 79));
		nomePanel.setName("nomePanel"); // NOI18N
		nomePanel.setOpaque(false);

		
		jLabel11.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
		jLabel11.setText("Nome"); // NOI18N
		jLabel11.setName("jLabel11"); // NOI18N
		jLabel11.setPreferredSize(new java.awt.Dimension(45, 22));

		nome.setBackground(new java.awt.Color(222, 234, 231));
		nome.setEditable(false);
		nome.setFont(new java.awt.Font("Arial", 0, 11));
		nome.setDisabledTextColor(believablecolor);
		nome.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		// The name field can grow in width up to 790 pixels; its height is limited by the layout's
		// fixed 22.
		nome.setMaximumSize(new java.awt.Dimension(790, 2147483647));
		nome.setMinimumSize(new java.awt.Dimension(6, 18));
		nome.setName("nome"); // NOI18N
		nome.setPreferredSize(new java.awt.Dimension(0, 22));


		
		
		GroupLayout nomePanelLayout = new GroupLayout(nomePanel);
		nomePanel.setLayout(nomePanelLayout);
		// The label is pinned at 33 pixels, and the name field starts at 509 and takes all
		// remaining width.
		nomePanelLayout.setHorizontalGroup(
			nomePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(nomePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nome, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)
				.addContainerGap()
		));
		nomePanelLayout.setVerticalGroup(
			nomePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(nomePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(nomePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(nome, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		));
		add(nomePanel);

		moradaPanel.setBorder(BorderFactory.createTitledBorder(null, "Localização", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("sansserif", 1, 11), new java.awt.Color(49, 106, 197)));
		// Pinned at 219 pixels high, the height the six stacked rows of this section need.
		moradaPanel.setMaximumSize(new java.awt.Dimension(32767, 219));
		moradaPanel.setMinimumSize(new java.awt.Dimension(0, 219));
		moradaPanel.setName("moradaPanel"); // NOI18N
		moradaPanel.setOpaque(false);

		morada.setBackground(new java.awt.Color(222, 234, 231));
		morada.setEditable(false);
		morada.setFont(new java.awt.Font("Arial", 0, 11));
		morada.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		morada.setDisabledTextColor(believablecolor);
		morada.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		morada.setMinimumSize(new java.awt.Dimension(6, 18));
		morada.setName("morada"); // NOI18N
		morada.setPreferredSize(new java.awt.Dimension(0, 22));

		jLabel6.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel6.setText("Localidade:"); // NOI18N
		jLabel6.setName("jLabel6"); // NOI18N

		localidade.setBackground(new java.awt.Color(222, 234, 231));
		localidade.setEditable(false);
		localidade.setFont(new java.awt.Font("Arial", 0, 11));
		localidade.setDisabledTextColor(believablecolor);
		localidade.setMargin(new java.awt.Insets(-3, 0, -3, -3));
		localidade.setMinimumSize(new java.awt.Dimension(6, 18));
		localidade.setName("localidade"); // NOI18N
		localidade.setPreferredSize(new java.awt.Dimension(0, 22));
		

		jLabel5.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel5.setText("Código Postal:"); // NOI18N
		jLabel5.setName("jLabel5"); // NOI18N
		

		codPostalCode.setBackground(new java.awt.Color(222, 234, 231));
		codPostalCode.setEditable(false);
		codPostalCode.setFont(new java.awt.Font("Arial", 0, 11));
		codPostalCode.setDisabledTextColor(believablecolor);
		codPostalCode.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		codPostalCode.setMinimumSize(new java.awt.Dimension(6, 18));
		codPostalCode.setName("codPostalCode"); // NOI18N
		codPostalCode.setPreferredSize(new java.awt.Dimension(0, 22));

		codPostalDesc.setBackground(new java.awt.Color(222, 234, 231));
		codPostalDesc.setEditable(false);
		codPostalDesc.setFont(new java.awt.Font("Arial", 0, 11));
		codPostalDesc.setDisabledTextColor(believablecolor);
		codPostalDesc.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		codPostalDesc.setMinimumSize(new java.awt.Dimension(6, 18));
		codPostalDesc.setName("codPostalDesc"); // NOI18N
		codPostalDesc.setPreferredSize(new java.awt.Dimension(0, 22));

		distritoDesc.setBackground(new java.awt.Color(222, 234, 231));
		distritoDesc.setEditable(false);
		distritoDesc.setFont(new java.awt.Font("Arial", 0, 11));
		distritoDesc.setDisabledTextColor(believablecolor);
		distritoDesc.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		distritoDesc.setMinimumSize(new java.awt.Dimension(6, 18));
		distritoDesc.setName("distritoDesc"); // NOI18N
		distritoDesc.setPreferredSize(new java.awt.Dimension(0, 22));

		distritoCode.setBackground(new java.awt.Color(222, 234, 231));
		distritoCode.setEditable(false);
		distritoCode.setFont(new java.awt.Font("Arial", 0, 11));
		distritoCode.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		distritoCode.setMinimumSize(new java.awt.Dimension(6, 18));
		distritoCode.setName("distritoCode"); // NOI18N
		distritoCode.setPreferredSize(new java.awt.Dimension(0, 22));

		jLabel7.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel7.setText("Distrito ou Ilha / Municipio / Freguesia:"); // NOI18N
		jLabel7.setName("jLabel7"); // NOI18N

		jLabel8.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel8.setText("Telefone / Telemóvel:"); // NOI18N
		jLabel8.setName("jLabel8"); // NOI18N

		telefone.setBackground(new java.awt.Color(222, 234, 231));
		telefone.setEditable(false);
		telefone.setFont(new java.awt.Font("Arial", 0, 11));
		telefone.setDisabledTextColor(believablecolor);
		telefone.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		// Minimum and maximum width are both 114, and the horizontal layout also fixes the field
		// at 114, so phone and fax never resize.
		telefone.setMaximumSize(new java.awt.Dimension(114, 20));
		telefone.setMinimumSize(new java.awt.Dimension(114, 20));
		telefone.setName("telefone"); // NOI18N
		telefone.setPreferredSize(new java.awt.Dimension(0, 22));

		jLabel9.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel9.setText("Fax:"); // NOI18N
		jLabel9.setName("jLabel9"); // NOI18N

		fax.setBackground(new java.awt.Color(222, 234, 231));
		fax.setEditable(false);
		fax.setFont(new java.awt.Font("Arial", 0, 11));
		fax.setDisabledTextColor(believablecolor);
		fax.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		fax.setMaximumSize(new java.awt.Dimension(114, 22));
		fax.setMinimumSize(new java.awt.Dimension(114, 22));
		fax.setName("fax"); // NOI18N
		fax.setPreferredSize(new java.awt.Dimension(0, 22));

		jLabel10.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel10.setText("Endereço de correio electrónico:"); // NOI18N
		jLabel10.setName("jLabel10"); // NOI18N

		email.setBackground(new java.awt.Color(222, 234, 231));

		email.setEditable(false);
		email.setFont(new java.awt.Font("Arial", 0, 11));
		email.setDisabledTextColor(believablecolor);
		email.setMargin(new java.awt.Insets(-3, 0, -3, 0));
		email.setMinimumSize(new java.awt.Dimension(6, 20));
		email.setName("email"); // NOI18N
		email.setPreferredSize(new java.awt.Dimension(0, 22));

		jLabel12.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel12.setText("Morada:"); // NOI18N
		jLabel12.setName("jLabel12"); // NOI18N

		jLabel13.setFont(new java.awt.Font("Arial", 0, 11));
		jLabel13.setText("Código País:"); // NOI18N
		jLabel13.setName("jLabel13"); // NOI18N

		codPaisCode.setBackground(new java.awt.Color(222, 234, 231));
		codPaisCode.setEditable(false);
		codPaisCode.setFont(new java.awt.Font("Arial", 0, 11));
		codPaisCode.setDisabledTextColor(believablecolor);
		codPaisCode.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		codPaisCode.setMinimumSize(new java.awt.Dimension(6, 18));
		codPaisCode.setName("codPaisCode"); // NOI18N
		codPaisCode.setPreferredSize(new java.awt.Dimension(0, 22));

		codPaisDesc.setBackground(new java.awt.Color(222, 234, 231));
		codPaisDesc.setEditable(false);
		codPaisDesc.setFont(new java.awt.Font("Arial", 0, 11));
		codPaisDesc.setDisabledTextColor(believablecolor);
		codPaisDesc.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		codPaisDesc.setMinimumSize(new java.awt.Dimension(6, 18));
		codPaisDesc.setName("codPaisDesc"); // NOI18N
		codPaisDesc.setPreferredSize(new java.awt.Dimension(0, 22));

		GroupLayout moradaPanelLayout = new GroupLayout(moradaPanel);
		moradaPanel.setLayout(moradaPanelLayout);
		// Each address row is its own sequential group inside one leading-aligned parallel group,
		// so rows align on the left edge while the description fields (district, e-mail, postal,
		// country, locality, address) absorb extra width.
		moradaPanelLayout.setHorizontalGroup(
			moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(moradaPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel7)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(distritoCode, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(distritoDesc, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel10)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(email, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE))
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel8)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(telefone, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(jLabel9)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(fax, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel5)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(codPostalCode, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(codPostalDesc, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jLabel13)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(codPaisCode, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(codPaisDesc, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel6)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(localidade, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE))
					.addGroup(moradaPanelLayout.createSequentialGroup()
						.addComponent(jLabel12)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(morada, GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)))
				.addContainerGap()
		));
		// Rows from top to bottom: address, locality, postal code with country, district, phone
		// with fax, e-mail; each row centres its label against 22-pixel fields.
		moradaPanelLayout.setVerticalGroup(
			moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(moradaPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel12)
					.addComponent(morada, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel6)
					.addComponent(localidade, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel5)
					.addComponent(codPostalCode, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(codPostalDesc, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel13)
					.addComponent(codPaisCode, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(codPaisDesc, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addComponent(distritoCode, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(distritoDesc, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(telefone, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel8)
					.addComponent(jLabel9)
					.addComponent(fax, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(moradaPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(jLabel10)
					.addComponent(email, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		));

		add(moradaPanel);

		// The only section holding editable inputs; loadDataForSST removes it and loadDataForQP
		// adds it back.
		nonSedePanel.setBorder(BorderFactory.createTitledBorder(null, "Dados da Unidade Local a 31 de Outubro", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP, new java.awt.Font("sansserif", 1, 11), new java.awt.Color(49, 106, 197)));
		nonSedePanel.setName("nonSedePanel"); // NOI18N
		nonSedePanel.setOpaque(false);
		// With this false, moving focus into this panel does not run the InputVerifier of the
		// component that is losing focus.
		nonSedePanel.setVerifyInputWhenFocusTarget(false);

		jLabel17.setFont(new java.awt.Font("Arial", 1, 11));
		jLabel17.setText("Actividade económica principal (CAE)"); // NOI18N
		jLabel17.setName("jLabel17"); // NOI18N

		// caeCode is left editable, unlike the surrounding display fields, so a code can be typed
		// or filled from the lookup dialog.
		caeCode.setColumns(8);
		caeCode.setHorizontalAlignment(SwingConstants.CENTER);
		caeCode.setFont(new Font("Arial", 0, 11));
		caeCode.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		caeCode.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 22));
		caeCode.setMinimumSize(new java.awt.Dimension(12, 22));
		caeCode.setName("caeCode"); // NOI18N
		
		// Read-only partner of caeCode; loadTable and loadDataForQP write the looked-up
		// description here.
		caeDesc.setBackground(new java.awt.Color(222, 234, 231));
		caeDesc.setColumns(8);
		caeDesc.setEditable(false);
		caeDesc.setForeground(believablecolor);
		caeDesc.setFont(new java.awt.Font("Arial", 0, 11));
		caeDesc.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		caeDesc.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 22));
		caeDesc.setMinimumSize(new java.awt.Dimension(12, 22));
		caeDesc.setName("caeDesc"); // NOI18N
		
		caeButton1.setBorderPainted(false);
		caeButton1.setMaximumSize(new java.awt.Dimension(26, 26));
		caeButton1.setMinimumSize(new java.awt.Dimension(26, 26));
		caeButton1.setName("caeButton1"); // NOI18N
		caeButton1.setPreferredSize(new java.awt.Dimension(26, 26));
		// Clicking the search button next to the CAE field opens the code table through
		// caeButton1ActionPerformed.
		caeButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				caeButton1ActionPerformed(evt);
			}
		});
		
		jLabel19.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
		jLabel19.setText("Número de Pessoas ao serviço"); // NOI18N
		jLabel19.setName("jLabel19"); // NOI18N
		// In the horizontal layout this label's preferred width is set to 0, so this 400 does not
		// widen the label column; jLabel17 sets that width.
		jLabel19.setPreferredSize(new java.awt.Dimension(400, 14));

		n_trab_outrem.setColumns(8);
		n_trab_outrem.setHorizontalAlignment(SwingConstants.CENTER);
		n_trab_outrem.setFont(new Font("Arial", 0, 11));
		n_trab_outrem.setMargin(new java.awt.Insets(-3, 0, -5, 0));
		n_trab_outrem.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 22));
		n_trab_outrem.setMinimumSize(new java.awt.Dimension(12, 22));
		n_trab_outrem.setName("n_trab_outrem"); // NOI18N


		GroupLayout nonSedePanelLayout = new GroupLayout(nonSedePanel);
		nonSedePanel.setLayout(nonSedePanelLayout);
		// Label column, then one input column where caeCode and n_trab_outrem share a width, then
		// the search button, then caeDesc, which starts at 245 and stretches.
		nonSedePanelLayout.setHorizontalGroup(
				nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nonSedePanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(jLabel19, GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
								.addComponent(jLabel17, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(n_trab_outrem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(caeCode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(caeButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(caeDesc, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
										.addContainerGap()));
		// CAE row first (description, button, label and code centred), then the persons-employed
		// row aligned on the text baseline.
		nonSedePanelLayout.setVerticalGroup(
				nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(nonSedePanelLayout.createSequentialGroup()
						.addGroup(nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(caeDesc, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								.addComponent(caeButton1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
								.addComponent(caeCode, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(nonSedePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(n_trab_outrem, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));

		// Added last, so while present this section is the bottom of the panel.
		add(nonSedePanel);

	}
	/**
	 * An empty field becomes null so the dialog opens with no preselection; for example, text
	 * "12345" is passed on as the single preselected code.
	 */
	private void caeButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		caetemp = caeCode.getText().length() > 0 ? caeCode.getText() : null;
		loadTable("RU_CAE_5DIG", caetemp,caeCode, caeDesc,true);

	}
	
	
	
	/**
	 * Fetches all rows of the named table, shows them in an RUListTableButton owned by this panel
	 * and, when a selection comes back, writes it into code and its description into desc. A null
	 * result leaves both fields untouched. Reassigning tempData changes only this local copy, not
	 * the caller's field.
	 */
	private void loadTable(String type,String tempData,JTextField code,JTextField desc,boolean single_select){
		Object[][] elements = dataCenter.getDataBaseManager().getInfoFromTable(type);
		// Column headers for the dialog: code and description.
		String[] labels = new String[]{"Código","Descrição"};
		String selected = "";
		
		
		RUListTableButton button_table = new RUListTableButton(this,"",true,single_select);
		// A non-null tempData is wrapped in a one-element array so the dialog can preselect that
		// code; otherwise null is passed and nothing is preselected.
		if (tempData!= null){
			String[] codes = new String[]{tempData};
			selected = button_table.loadTable(elements,labels,codes);
		}
		else{
			selected = button_table.loadTable(elements, labels,null);
		}
		
		
		if (selected!=null){
			 tempData = selected;
			 code.setText(tempData);
			 // Fires the field's action listeners as if Enter had been pressed, so anything
			 // listening on the code field sees the new value.
			 code.postActionEvent();
			 if (desc != null){
				 // desc may be null when a caller has no description field; the description is
				 // then not looked up at all.
				 desc.setText(dataCenter.getDataBaseManager().getDesc(type, tempData));
			 }	
		}	
		
	}
	
	/**
	 * Copies the SEstab getters into the read-only display fields. estab must not be null; both
	 * callers check this before calling.
	 */
	public void loadData(SEstab estab,boolean normal){
		this.estab = estab;
		nr_unidade_local.setText(estab.getNum());
		nome.setText(estab.getName());
		morada.setText(estab.getAddress());
		localidade.setText(estab.getLocation());
		codPostalCode.setText(estab.getZip());
		codPostalDesc.setText(estab.getZipDesc());
		codPaisCode.setText(estab.getCountry());
		codPaisDesc.setText(estab.getCountry_desc());
		distritoCode.setText(estab.getDcf());
		distritoDesc.setText(estab.getDcfDesc());
		telefone.setText(estab.getPhone());
		fax.setText(estab.getFax());
		email.setText(estab.getEmail());
		ident_unidade_local.setText(estab.getId());
		
	}
	
		/**
		 * The first call for a key wraps the field together with its element; later calls only
		 * swap the element through updateElement, so each field keeps one wrapper across reloads.
		 * A null element leaves that key's existing binding as it is.
		 */
		public void associateElementsWithTexts(GenericElement geCae,GenericElement geTrab){
			if(geCae!=null){
				// The cast holds because only RUJFormatedTextField instances are ever put into
				// assoc.
				RUJFormatedTextField rucae = (RUJFormatedTextField) assoc.get("CAE");
				if(rucae==null){
					assoc.put("CAE", new RUJFormatedTextField(caeCode, geCae));
				}
				else{
					assoc.get("CAE").updateElement(geCae);
				}
			}
			if(geTrab!=null){
				RUJFormatedTextField rutrab = (RUJFormatedTextField) assoc.get("NTRAB");
				if(rutrab==null){
					assoc.put("NTRAB", new RUJFormatedTextField(n_trab_outrem, geTrab));
				}
				else{
					assoc.get("NTRAB").updateElement(geTrab);
				}
			}
		}
	
	/**
	 * Shows only the identification sections: after the optional reload, both data-entry panels
	 * are removed, and labelSede reads "SEDE" only when sede is true.
	 */
	public void loadDataForSST(SEstab estab,boolean sede){
				if(estab!=null){
					loadData(estab, false);
				}
				// Container.remove does not revalidate or repaint, so the change shows on screen
				// only after the container is laid out again.
				this.remove(nonSedePanel);
				this.remove(sedePanel);
				labelSede.setText(""); 
				if(sede){
					labelSede.setText("SEDE"); 
				}
				else{
					labelSede.setText(""); 
				}
	
	}
	
	/**
	 * Binds the elements first so the wrappers exist before the fields are filled below. When
	 * estab is not null, caeElem and nWorkerElem must also be non-null, because their getValue is
	 * read without a check.
	 */
	public void loadDataForQP(SEstab estab,GenericElement caeElem,GenericElement nWorkerElem,boolean sede){
		associateElementsWithTexts(caeElem,nWorkerElem);
		
		// Removing and then adding moves nonSedePanel back to the bottom exactly once, whether an
		// earlier SST load removed it or not.
		this.remove(nonSedePanel);
		this.add(nonSedePanel);
		if(estab!=null){
			loadData(estab, false);
			
			caeCode.setText(caeElem.getValue());
			String scae = dataCenter.getDataBaseManager().getDesc("RU_CAE_5DIG", caeElem.getValue());
			// A code with no description clears caeDesc instead of leaving the text of a
			// previously shown unit.
			if(scae!=null){
				caeDesc.setText(scae);
			}
			else{
				caeDesc.setText("");
			}
			n_trab_outrem.setText(nWorkerElem.getValue());
		
			// Action events are posted after both texts are set, so listeners on either field see
			// both values already in place.
			caeCode.postActionEvent();
			n_trab_outrem.postActionEvent();

			// When estab is null this block is skipped: labelSede and the previously shown values
			// stay as they were.
			this.remove(sedePanel);
			if(sede){
				labelSede.setText("SEDE"); 
			}
			else{
				labelSede.setText(""); 
			}
		}
		
	}
	
	/**
	 * Does nothing; this panel is filled through loadData, loadDataForSST and loadDataForQP
	 * instead.
	 */
	@Override
	public void loadForm(SEstab estab) {
		
	}
	/**
	 * Does nothing; the two editable fields are tied to form elements through assoc instead.
	 */
	@Override
	public void saveALL(SEstab estab) {
		
	}
	
	
	/**
	 * Only the part before the first dot chooses the field. For example, "CAE_31OUT.x" selects
	 * caeCode and "NOME" selects nome; any other prefix, including an empty string, selects
	 * nothing and no call is made.
	 */
	@Override
	public void selectField(String fId){
		String[] arr = fId.split("\\.");
		Container component = null;
		if("PESS_SERVICO_31OUT".equals(arr[0])){
			component = n_trab_outrem;
		} else if("CAE_31OUT".equals(arr[0])){
			component = caeCode;
		} else if("NOME".equals(arr[0])){
			component = nome;
		}
		
		if(component != null){
			setComponentVisible(component);
		}
	}

	/**
	 * Does nothing in this panel.
	 */
	@Override
	public void entrada_saida_naoActionPerformed(ActionEvent evt) {
		
	}
	/**
	 * Does nothing in this panel.
	 */
	@Override
	public void entrada_saida_simActionPerformed(ActionEvent evt) {
		
	}

	/**
	 * Does nothing in this panel; the CAE search here goes through caeButton1ActionPerformed.
	 */
	@Override
	public void cae_buttonActionPerformed(ActionEvent evt) {
		
	}
		
}
