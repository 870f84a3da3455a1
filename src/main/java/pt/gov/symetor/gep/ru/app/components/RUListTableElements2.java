/*
 * Modal dialog that lists rows of values in a sortable table, lets the user filter them with a
 * search field and mark rows, and returns the first-column values of the marked rows. Construction
 * runs initialize, which builds the content pane once: the search row on top, the table in a
 * scroll pane in the centre, and the buttons at the bottom. When checkBox is set, a Boolean "Sel."
 * column is appended to the data before the table model is built. The click handler, the save and
 * select-all buttons and selectRows all read or write that last column. The caller calls choose(),
 * which blocks because the dialog is modal, and gets result back once the dialog closes.
 */
package pt.gov.symetor.gep.ru.app.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

import pt.gov.symetor.gep.ru.app.models.RUDefaultTableModel;
import pt.gov.symetor.gep.ru.app.renderers.RUTableCellRenderer;

/**
 * Janel de seleção, visualização e inserção de tabelas.<br>
 * Representa-se sobre a forma de uma <code>JDialog</code> e contém uma tabela
 * com os elementos recebidos, bem como todos os métodos
 * relacionados com a sua interacção com o utilizador.
 */
public class RUListTableElements2 extends JDialog {

  private static final long serialVersionUID = 1L;

  /** Nomes das colunas da tabela. */
  private String[] labels = new String[] { "codigo", "profissão" };
  /** Onjecto inicial */
  private Object[][] elements;
  /** Painel raiz da <code>JDialog</code>. */
  private JPanel jContentPane = null;
  /** Painel de pesquisa. */
  private JPanel jpsearch = null;
  /** Etiqueta informativa. */
  private JLabel jLabel = null;
  /** Campo de pesquisa. */
  private JTextField search = null;
  /** Painel norte. */
  private JPanel jpsouth = null;
  /** Painel fim norte. */
  private JPanel jpn = null;
  /** Painel fim sul. */
  private JPanel jps = null;
  /** Painel fim oeste. */
  private JPanel jpw = null;
  /** Painel fim este. */
  private JPanel jpe = null;
  /**
   * Painel de scrolling para a tabela de elementos.
   */
  private JScrollPane spestabs = null;
  /** Tabela de elementos. */
  private JTable jtestabs = null;
  /**
   * Filtro de pesquisa.
   */
  private TableRowSorter<RUDefaultTableModel> sorter;
  /** Painel principal. */
  private JPanel jpcenter = null;
  /** Etiqueta para a acção do botão de salvamento dos dados. */
  private String actionLabel = "Inserir";
  /** Botão salvar. */
  private JButton jsave;
  /** Botão seleccionar. */
  private JButton jselect;
  /** Indica selecção dos valores. */
  private boolean select = false;
  /** Indica se há checkbox **/
  private boolean checkBox;
  /** Indica selecção única. */
  private boolean single;
  /** Linha(s) seleccionada(s). **/
  private Object[] result;

  /**
   * 
   * @param owner
   * @param elements
   * @param labels
   * @param checkbox
   * @param single
   */
  public RUListTableElements2(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single) {
    // Every constructor stores its arguments before building the window, because building the
    // table reads elements, labels, checkBox and single; owner is not used.
    this.elements = elements;
    checkBox = checkbox;
    this.single = single;
    this.labels = labels;
    initialize();
  }

  /**
   * 
   * @param owner
   * @param elements
   * @param labels
   * @param checkbox
   * @param single
   * @param title
   * @param worker
   */
  public RUListTableElements2(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single, String title, boolean worker) {
    // Same as the first constructor but with a caller-given title; when worker is true the first
    // two columns are narrowed afterwards, so labels must then have at least two entries.
    this.elements = elements;
    checkBox = checkbox;
    this.single = single;
    this.labels = labels;
    initialize(title);
    if (worker) {
      // Column 0 is capped at 70. Column 1 first gets a minimum of 70 and then a minimum and
      // maximum of 125, so it ends up fixed at 125 pixels wide.
      jtestabs.getColumnModel().getColumn(0).setMaxWidth(70);
      jtestabs.getColumnModel().getColumn(1).setMinWidth(70);
      jtestabs.getColumnModel().getColumn(1).setResizable(true);
      jtestabs.getColumnModel().getColumn(1).setMaxWidth(125);
      jtestabs.getColumnModel().getColumn(1).setMinWidth(125);
      jtestabs.getColumnModel().getColumn(1).setResizable(true);
    }
  }

  /**
   * Layout for at least three columns: column 0 is fixed at 75, columns 1 and 2 are capped at 75,
   * and rows are 60 pixels tall. The 600 by 350 window replaces the 500 by 350 set in initialize.
   */
  public RUListTableElements2(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single, boolean grv) {
    this.elements = elements;
    checkBox = checkbox;
    this.single = single;
    this.labels = labels;
    initialize();
    jtestabs.getColumnModel().getColumn(0).setMaxWidth(75);
    jtestabs.getColumnModel().getColumn(0).setMinWidth(75);
    jtestabs.getColumnModel().getColumn(0).setResizable(true);
    jtestabs.getColumnModel().getColumn(1).setMaxWidth(75);
    jtestabs.getColumnModel().getColumn(2).setMaxWidth(75);
    jtestabs.setRowHeight(60);
    jtestabs.setRowMargin(0);
    this.setSize(600, 350);
    this.setMinimumSize(new Dimension((int) 600, (int) 350));
  }

  /**
   * Define os parâmetros da janela e configura os métodos para a inicialização
   * dos componentes da mesma.
   */
  private void initialize() {
    this.setSize(500, 350);
    this.setMinimumSize(new Dimension((int) 500, (int) 350));
    this.setModal(true);
    // The close button does nothing by itself; the listener below routes it through close(), which
    // hides and disposes the dialog without touching result.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    // getJContentPane builds every child component, so jtestabs, sorter and jsave are only set
    // once this call returns.
    this.setContentPane(getJContentPane());
    this.setTitle("Tabela de Pesquisas");
    // With a null argument the dialog is centred on the screen.
    this.setLocationRelativeTo(null);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
      }
    });
  }

  /**
   * Define os parâmetros da janela e configura os métodos para a inicialização
   * dos componentes da mesma.
   */
  private void initialize(String title) {
    this.setSize(500, 350);
    this.setMinimumSize(new Dimension((int) 500, (int) 350));
    this.setModal(true);
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.setContentPane(getJContentPane());
    this.setTitle(title);
    this.setLocationRelativeTo(null);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
      }
    });
  }

  /**
   * Este método inicializa jContentPane.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(new BorderLayout());
      jContentPane.setBackground(Color.white);
      jContentPane.setPreferredSize(new Dimension(288, 300));
      jContentPane.setMinimumSize(new Dimension(288, 300));
      jContentPane.add(getJNorth(), BorderLayout.NORTH);
      jContentPane.add(getJpcenter(), BorderLayout.CENTER);
      jContentPane.add(getBpSouth(), BorderLayout.SOUTH);
    }
    return jContentPane;
  }

  /**
   * Because the dialog is modal, hiding it here ends the blocking setVisible(true) in choose().
   */
  private void close() {
    setVisible(false);
    dispose();
  }

  /**
   * Este método inicializa jpsearch.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJpsearch() {
    if (jpsearch == null) {
      jLabel = new JLabel();
      jLabel.setText("Procurar: ");
      jLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
      jLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      jLabel.setBackground(Color.white);
      jLabel.setFont(new Font("Arial", Font.BOLD, 11));
      jLabel.setOpaque(true);
      jpsearch = new JPanel();
      // jpsearch is already assigned above, so this getJpsearch call returns the same panel
      // instead of recursing.
      jpsearch.setLayout(new BoxLayout(getJpsearch(), BoxLayout.X_AXIS));
      jpsearch.setPreferredSize(new Dimension(0, 20));
      jpsearch.setBackground(Color.white);
      jpsearch.add(jLabel, null);
      jpsearch.add(getSearch(), null);
      // Clearing the text fires the document listener, which reapplies the filter with an empty
      // pattern and so shows every row again.
      JButton clear = new JButton("apagar");
      clear.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          search.setText("");
        }

      });
      jpsearch.add(clear);
    }
    return jpsearch;
  }

  /**
   * Este método inicializa search.
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getSearch() {
    if (search == null) {
      search = new JTextField();
      search.setFont(new Font("Arial", Font.PLAIN, 11));
      search.setPreferredSize(new Dimension(200, 22));
      search.setMargin(new Insets(-3, 0, -5, 0));
      // Every insert, removal or attribute change in the text re-runs filter(), so the table is
      // filtered as the user types.
      search.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
        public void changedUpdate(DocumentEvent e) {
          filter();
        }

        public void insertUpdate(DocumentEvent e) {
          filter();
        }

        public void removeUpdate(DocumentEvent e) {
          filter();
        }
      });
    }
    return search;
  }

  /**
   * Este método inicializa jpnorth.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJNorth() {
    // The panel stored in jpsouth is the top region: the search row in the centre, framed by thin
    // spacer panels on each side.
    if (jpsouth == null) {
      jpsouth = new JPanel();
      jpsouth.setLayout(new BorderLayout());
      jpsouth.add(getJpn(), BorderLayout.NORTH);
      jpsouth.add(getJps(), BorderLayout.SOUTH);
      jpsouth.add(getJpsearch(), BorderLayout.CENTER);
      jpsouth.add(getJpw(), BorderLayout.WEST);
      jpsouth.add(getJpe(), BorderLayout.EAST);
    }
    return jpsouth;
  }

  /**
   * Este método inicializa jpn.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJpn() {
    if (jpn == null) {
      jpn = new JPanel();
      jpn.setLayout(new GridBagLayout());
      jpn.setPreferredSize(new Dimension(0, 5));
      // Draws a 2-pixel gray line along the top edge only.
      jpn.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Color.gray));
      jpn.setBackground(Color.white);
    }
    return jpn;
  }

  /**
   * Este método inicializa jps.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJps() {
    if (jps == null) {
      jps = new JPanel();
      jps.setLayout(new GridBagLayout());
      jps.setPreferredSize(new Dimension(0, 10));
      jps.setBackground(Color.white);
    }
    return jps;
  }

  /**
   * Este método inicializa jpw.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJpw() {
    if (jpw == null) {
      jpw = new JPanel();
      jpw.setLayout(new GridBagLayout());
      jpw.setPreferredSize(new Dimension(5, 0));
      jpw.setBackground(Color.white);
    }
    return jpw;
  }

  /**
   * Este método inicializa jpe.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJpe() {
    if (jpe == null) {
      jpe = new JPanel();
      jpe.setLayout(new GridBagLayout());
      jpe.setPreferredSize(new Dimension(5, 0));
      jpe.setBackground(Color.white);
    }
    return jpe;
  }

  /**
   * Este método inicializa spestabs.
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getSpestabs() {
    if (spestabs == null) {
      spestabs = new JScrollPane();
      // spestabs is assigned before getJtestabs runs, because getJtestabs sets the background of
      // this scroll pane's viewport.
      spestabs.setViewportView(getJtestabs());
    }
    return spestabs;
  }

  /**
   * Este método inicializa jestabs.
   * 
   * @return javax.swing.JTable
   */
  private JTable getJtestabs() {
    if (jtestabs == null) {
      // When checkBox is set, labels and elements are replaced by widened copies with an extra
      // last column "Sel.", before the model is built from them.
      if (checkBox) {
        String[] nlabels = new String[labels.length + 1];
        for (int i = 0; i < labels.length; i++)
          nlabels[i] = labels[i];
        nlabels[labels.length] = "Sel.";
        labels = nlabels;
        // convert data to array with more filelds
        int labelsize = labels.length;
        int elementssize = elements.length;
        // Each row is copied for labels.length - 1 cells, so every input row needs at least as
        // many cells as the original labels; extra cells are dropped. Example: labels {"codigo",
        // "profissão"} and row {"12", "A", "x"} become {"12", "A", false}. An empty elements array
        // gives an empty table.
        Object[][] nobj = new Object[elements.length][labels.length];
        for (int i = 0; i < elementssize; i++) {
          for (int j = 0; j < labelsize - 1; j++) {
            nobj[i][j] = elements[i][j];
          }
          nobj[i][labelsize - 1] = new Boolean(false);
        }
        elements = nobj;
      }

      RUDefaultTableModel model = new RUDefaultTableModel(labels, checkBox, single);
      model.setData(elements);
      jtestabs = new JTable(model);
      jtestabs.setDefaultRenderer(String.class, new RUTableCellRenderer(2));
      jtestabs.setShowVerticalLines(false);
      jtestabs.setSelectionForeground(Color.black);
      jtestabs.setSelectionBackground(SystemColor.inactiveCaption);
      jtestabs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The sorter orders the rows, starting ascending on column 0, and also holds the row filter
      // set by filter(). From here on, JTable row indices are view indices, so every loop below
      // over getRowCount sees only rows that pass the current filter, in sorted order.
      sorter = new TableRowSorter<RUDefaultTableModel>(model);
      java.util.List<RowSorter.SortKey> sortKeys = new java.util.ArrayList<RowSorter.SortKey>();
      sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
      sorter.setSortKeys(sortKeys);

      jtestabs.setRowSorter(sorter);
      jtestabs.getTableHeader().setReorderingAllowed(false);
      jtestabs.getTableHeader().setResizingAllowed(true);
      // Column 0 is capped at 60 pixels and, with a checkbox, the "Sel." column at 30; the
      // constructors may override these afterwards.
      jtestabs.getColumnModel().getColumn(0).setMaxWidth(60);
      if (checkBox) {
        jtestabs.getColumnModel().getColumn(labels.length - 1).setMaxWidth(30);
      }
      // Swing reports a double click as a click with count 1 followed by one with count 2, so the
      // first toggle has already happened when the count-2 branch runs. Example without single: an
      // unchecked row becomes true on the first click, and the second click sees true and sets it
      // back to false. The last column must hold a Boolean for the casts to succeed.
      jtestabs.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent evt) {
          // Any exception inside is caught and ignored, so the click then has no further effect.
          // Examples are reading row -1 when no row is selected, or casting a cell that is not a
          // Boolean.
          try {
            // Each click toggles the last column of the selected row. In single mode a double
            // click instead checks the selected row, then stores column 0 of the first checked
            // row, in view order, as the result and closes the dialog.
            if (evt.getClickCount() == 2) {
              if (!single && (Boolean) jtestabs.getValueAt(jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1)) {
                jtestabs.setValueAt(false, jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1);
              } else {
                jtestabs.setValueAt(true, jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1);
              }
              // The loop takes the first checked row in view order, which need not be the clicked
              // row if another row was already checked.
              if (single) {
                int nrow = jtestabs.getRowCount();
                int nrcol = jtestabs.getColumnCount();
                for (int i = 0; i < nrow; i++) {
                  if ((Boolean) jtestabs.getValueAt(i, nrcol - 1) && single) {
                    result = new Object[] { jtestabs.getValueAt(i, 0) };
                    break;
                  }
                }
                close();
              }
            } else if (evt.getClickCount() == 1) {
              if ((Boolean) jtestabs.getValueAt(jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1)) {
                jtestabs.setValueAt(false, jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1);
              } else {
                jtestabs.setValueAt(true, jtestabs.getSelectedRow(), jtestabs.getColumnCount() - 1);
              }
            }
          } catch (Exception e) {
          }
        }
      });
      JTableHeader header = jtestabs.getTableHeader();
      header.setFont(new Font("Arial", Font.BOLD, 11));
      spestabs.getViewport().setBackground(new Color(250, 250, 250));
    }
    return jtestabs;
  }

  /**
   * Filtra as linhas da tabela pelo texto de pesquisa, sem distinguir
   * maiúsculas de minúsculas.
   */
  private void filter() {
    // Each letter or digit becomes a two-character class of its lower and upper case, and every
    // other character is quoted, so the text matches literally regardless of case. Example: "a.1"
    // gives ".*[aA]\Q.\E[11].*".
    String m = search.getText();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m.length(); i++) {
      char c = m.charAt(i);
      if (Character.isLetterOrDigit(c))
        sb.append('[').append(Character.toLowerCase(c)).append(Character.toUpperCase(c)).append(']');
      else
        sb.append(Pattern.quote(String.valueOf(c)));
    }
    // With no column indices, the filter keeps a row when the string value of any of its cells
    // matches. An empty search gives ".*.*", which keeps every row.
    sorter.setRowFilter(RowFilter.regexFilter(".*" + sb + ".*"));
  }

  /**
   * Actualiza e redesenha o painel principal.
   */
  public void closeDetails() {
    // updateUI reinstalls the panel's look-and-feel delegate before the repaint request.
    jpcenter.updateUI();
    jpcenter.repaint();
  }

  /**
   * Este método inicializa jpcenter.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJpcenter() {
    if (jpcenter == null) {
      jpcenter = new JPanel();
      jpcenter.setLayout(new BorderLayout());
      jpcenter.add(getSpestabs(), BorderLayout.CENTER);
    }
    return jpcenter;
  }

  /**
   * Este método inicializa jpbuttons.
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getBpSouth() {
    // A new panel is built on every call; getJContentPane calls this only once, so jsave and
    // jselect refer to the buttons that are shown.
    JPanel jpbuttons = new JPanel();
    jpbuttons.setLayout(new FlowLayout(FlowLayout.CENTER, 50, 0));
    jpbuttons.setBackground(Color.WHITE);
    JButton jcancel = new JButton("fechar");
    // The local button is also stored in the field so selectValues can change its text.
    JButton jselect = new JButton("Escolher Todos");
    this.jselect = jselect;
    jsave = new JButton(actionLabel);
    jcancel.setSize(new Dimension(200, 25));
    jcancel.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Cancelling clears result, so choose() returns null.
        result = null;
        close();
      }
    });
    jsave.setSize(new Dimension(200, 25));
    jsave.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Collects column 0 of the checked rows in view order, taking only the first one in single
        // mode and all of them otherwise. Example: with view rows 1 and 3 checked, single gives
        // {value at row 1}, and without single it gives {value at row 1, value at row 3}.
        int nrow = jtestabs.getRowCount();
        int nrcol = jtestabs.getColumnCount();
        List<Object> _result = new ArrayList<Object>();
        for (int i = 0; i < nrow; i++) {
          if ((Boolean) jtestabs.getValueAt(i, nrcol - 1) && single) {
            _result.add(jtestabs.getValueAt(i, 0));
            break;
          } else if ((Boolean) jtestabs.getValueAt(i, nrcol - 1) && !single) {
            _result.add(jtestabs.getValueAt(i, 0));
          }
        }
        // With nothing checked, result is left as an empty array and the dialog stays open after
        // the notice; otherwise it closes and choose() returns that array.
        result = _result.toArray();
        if (result.length == 0)
          javax.swing.JOptionPane.showMessageDialog(null, "Não seleccionou nenhuma linha.", "Aviso", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        else
          close();
      }
    });
    // The select-all listener is attached in every mode, but the button is only shown when single
    // is false.
    jselect.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        selectValues();
      }
    });
    if (!single)
      jpbuttons.add(this.jselect);
    jpbuttons.add(jsave);
    jpbuttons.add(jcancel);
    return jpbuttons;
  }

  /**
   * Alterna a selecção de todos os valores.
   */
  public void selectValues() {
    // select records whether the last press set or cleared all rows; it starts false, so the first
    // press checks every row.
    if (select)
      select = false;
    else
      select = true;
    // Only rows that pass the current filter are changed, since the row count and indices are
    // those of the view.
    for (int cont = 0; cont < jtestabs.getRowCount(); cont++)
      jtestabs.setValueAt(select, cont, jtestabs.getColumnCount() - 1);
    if (!select)
      jselect.setText("Escolher Todos");
    else
      jselect.setText("Limpar");
  }

  /**
   * Define o nome da etiqueta do botão acção.
   * 
   * @param label
   *          Nome da etiqueta do botão acção.
   */
  public void setActionLabel(String label) {
    // jsave is created during construction, so this can be called any time after the constructor
    // returns.
    actionLabel = label;
    jsave.setText(actionLabel);
  }

  /**
   * Checks the last cell of each shown row whose column 0 text equals one of codes, and stops
   * after the row where the match count reaches codes.length. Example: codes {"10", "20"} over
   * rows "10", "15", "20" checks the first and third rows and returns at the third. Repeated codes
   * or repeated row values each count as a match. An empty codes array returns after the first row
   * without checking anything, and a null cell in column 0 throws NullPointerException.
   */
  public void selectRows(String[] codes) {
    int n = codes.length;
    int nrrow = jtestabs.getRowCount();
    int nrcol = jtestabs.getColumnCount();
    int tmp = 0;
    for (int i = 0; i < nrrow; i++) {
      for (int j = 0; j < n; j++) {
        if (jtestabs.getValueAt(i, 0).toString().compareTo(codes[j]) == 0) {
          jtestabs.setValueAt(true, i, nrcol - 1);
          tmp++;
        }
      }
      if (n == tmp) {
        return;
      }
    }
  }

  /**
   * setVisible(true) blocks until close() runs, so result is read only after the user finishes. It
   * is null after "fechar", holds the chosen values after a successful save or a single-mode
   * double click, and otherwise keeps whatever was last assigned.
   */
  public Object[] choose() {
    setVisible(true);
    return result;
  }

  /**
   * Exposes the table so callers can adjust its columns or read its cells after construction.
   */
  public JTable getJtableelementos() {
    return jtestabs;
  }

  public void setTitulo(String title) {
    setTitle(title);
  }
}
