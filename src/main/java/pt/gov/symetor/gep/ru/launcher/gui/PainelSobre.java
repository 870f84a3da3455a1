/*
 * Shows a fixed-size, non-resizable "about" dialog for the launcher, with a title, an icon, a
 * credits label that opens a web page in the system browser when clicked, and the application
 * version. The constructor creates the panel, then initComponents builds every label and lays them
 * out on that panel, then setVersaoApp fills the version label. That order matters: initComponents
 * writes into the panel, and setVersaoApp writes into jLabel7, which only exists once
 * initComponents has run. The panel is added to the dialog only after it is fully built.
 */
package pt.gov.symetor.gep.ru.launcher.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.gov.symetor.gep.ru.xml.dataCenter.GlobalDataCenter;

public class PainelSobre extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel panel = null;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JSeparator jSeparator1;
	/**
	 * Kept from the constructor argument; nothing in this class reads it.
	 */
	private LauncherDataCenter dataCenter;

	public PainelSobre(LauncherDataCenter data) {
		super();

		this.dataCenter = data;

		// Must exist before initComponents, which sets its background and installs the GroupLayout
		// on it.
		panel = new JPanel();
		initComponents();
		setVersaoApp();

		this.add(panel);
	}

	/**
	 * Reads "ru.app.version" from the "appConfig" bundle for the default locale and writes it into
	 * jLabel7, so jLabel7 must already be created. A missing bundle or key ends in a
	 * MissingResourceException from ResourceBundle.
	 */
	public void setVersaoApp() {
		ResourceBundle resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());
		String version = resource.getString("ru.app.version");

		// A version containing "_jar" gets an " OFFLINE" suffix, so "1.2_jar" shows as "Launcher
		// Relatorio Único (versão 1.2_jar) OFFLINE", while "1.2" shows without the suffix.
		if (version.contains("_jar"))
			jLabel7.setText("Launcher Relatorio Único (versão "
					+ version + ") OFFLINE");
		else
			jLabel7.setText("Launcher Relatorio Único (versão "
					+ version + ")");
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		jLabel2 = new JLabel();
		jLabel1 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel6 = new JLabel();
		jSeparator1 = new JSeparator();
		jLabel5 = new JLabel();
		jLabel7 = new JLabel();

		// Resources load through GlobalDataCenter's class loader, so the icon path must be
		// reachable on that loader's classpath.
		final ClassLoader cl = GlobalDataCenter.class.getClassLoader();

		panel.setBackground(new Color(255, 255, 255));
		setBackground(new Color(255, 255, 255));
		// Minimum and maximum both pin the dialog at 535 by 400, while the preferred height is
		// 280.
		setMaximumSize(new Dimension(535, 400));
		setMinimumSize(new Dimension(535, 400));
		setName("Form");
		setPreferredSize(new Dimension(535, 280));
		setResizable(false);

		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		// getResource returns null when the icon is not on the classpath, so the path must match
		// the packaged resource exactly.
		jLabel2.setIcon(new ImageIcon(cl
				.getResource("pt/gov/symetor/gep/ru/launcher/resources/icons/gee.png"))); // NOI18N
		jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel2.setName("jLabel2"); // NOI18N

		jLabel1.setFont(new Font("Arial", 1, 16));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Relatorio Único");
		jLabel1.setName("jLabel1"); // NOI18N

		jLabel3.setAutoscrolls(true);
		jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
		// Fixed at 150 by 109; with no text or icon set here, it reserves that space under the
		// icon in the left column.
		jLabel3.setMaximumSize(new Dimension(150, 109));
		jLabel3.setMinimumSize(new Dimension(150, 109));
		jLabel3.setName("jLabel3"); // NOI18N
		jLabel3.setPreferredSize(new Dimension(150, 109));

		jLabel4.setFont(new Font("Arial", 1, 12));
		// The HTML anchor is not clickable by itself; clicks anywhere on the label are handled by
		// the listener added below.
		jLabel4
				.setText("<html><p align=\"center\">Desenvolvido pelo ORGANISMO EXEMPLO, Departamento de Desenvolvimento.</p>"
						+ "<p><b></p>" +
						"<p>Link site      <a href=\"http://www.exemplo.example/\">  www.exemplo.example </a></p></html");
		jLabel4.setName("jLabel4"); // NOI18N
		// Switches to a hand cursor while the pointer is over the label, so it looks like a link.
		jLabel4.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				jLabel4.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				jLabel4.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});
		jLabel4.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				// mouseClicked reports a count of at least one, so a single click is enough to
				// open the page.
				if (evt.getClickCount() > 0) {
					try {
						// Where desktop browsing is unsupported, a click does nothing and reports
						// nothing.
						if (Desktop.isDesktopSupported()) {
							Desktop.getDesktop().browse(
									new URI("http://www.exemplo.example"));
						}

					} catch (IOException ex) {
						// A failure to launch the browser is only printed to standard output; the
						// dialog stays open.
						System.out.println(ex.getMessage());
						System.out.println();

					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			}
		});

		jSeparator1.setName("jSeparator1"); // NOI18N

		jLabel5.setFont(new Font("Tahoma", 1, 12));
		jLabel5.setText("Versão aplicação :");
		jLabel5.setName("jLabel5"); // NOI18N

		jLabel7.setFont(new Font("Tahoma", 1, 11));
		jLabel7.setForeground(new Color(0, 51, 255));
		jLabel7.setName("jLabel7"); // NOI18N

		// Horizontally, the title and separator span the full width. Below them, a left column
		// holds jLabel2 and jLabel3 and a right column holds jLabel4, jLabel6 and a row with the
		// version caption followed by the version text.
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(jSeparator1)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																jLabel3,
																GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																jLabel2,
																GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																jLabel4,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																jLabel6,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(
																				jLabel5)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				jLabel7,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)))
										.addContainerGap()));
		// Vertically: the title, then the separator at a fixed 10 pixels, then the credits beside
		// the icon. Next, jLabel3 sits beside a version row pushed 17 pixels down, with jLabel6
		// below it, and a fixed 147-pixel gap closes the panel.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						jLabel1).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addComponent(
						jSeparator1, GroupLayout.PREFERRED_SIZE, 10,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING, false).addComponent(jLabel4,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jLabel2)).addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.TRAILING, false).addGroup(
								GroupLayout.Alignment.LEADING,
								layout.createSequentialGroup().addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jLabel3,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addGroup(
								layout.createSequentialGroup().addGap(17, 17,
										17).addGroup(
										layout
												.createParallelGroup(
														GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel5).addComponent(
														jLabel7)).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addComponent(jLabel6)))
						.addGap(147, 147, 147)));
	}
}
