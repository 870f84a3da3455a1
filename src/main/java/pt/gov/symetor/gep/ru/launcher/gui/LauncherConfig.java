/*
 * Shows and stores the proxy settings. The constructor fills the fields from the stored
 * ProxyObject, and OK writes a new ProxyObject with what was typed before closing the dialog.
 * Cancelar closes it without storing anything.
 */
package pt.gov.symetor.gep.ru.launcher.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.proxy.ProxyObject;

/**
 * Configurações: the proxy used to reach the web service, kept encrypted by ProxyObject in its
 * default file.
 */
public class LauncherConfig extends JDialog {

	private static final long serialVersionUID = 1L;

	private LauncherDataCenter dataCenter;
	private JTextField host = new JTextField(20);
	private JTextField port = new JTextField(6);
	private JTextField user = new JTextField(20);
	private JPasswordField pass = new JPasswordField(20);
	private JCheckBox savePass = new JCheckBox("Guardar palavra-passe");

	public LauncherConfig(LauncherMainFrame owner, boolean modal, LauncherDataCenter dataCenter) {
		super(owner, "Configurações", modal);
		this.dataCenter = dataCenter;

		// Each field is filled only when the stored settings have that part. A proxy without
		// authentication leaves user and password empty and the check box unchecked.
		ProxyObject proxy = new ProxyObject(null);
		if (proxy.isProxyConfig()) {
			host.setText(proxy.getHost());
			port.setText(String.valueOf(proxy.getPort()));
		}
		if (proxy.isPasswordRequired()) {
			user.setText(proxy.getUsername());
		}
		if (proxy.isPasswordDefined()) {
			pass.setText(proxy.getPassword());
			savePass.setSelected(true);
		}

		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createTitledBorder("Proxy"));
		fields.add(new JLabel("Servidor:"));
		fields.add(host);
		fields.add(new JLabel("Porta:"));
		fields.add(port);
		fields.add(new JLabel("Utilizador:"));
		fields.add(user);
		fields.add(new JLabel("Palavra-passe:"));
		fields.add(pass);
		fields.add(new JLabel());
		fields.add(savePass);

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okActionPerformed(evt);
			}
		});
		JButton cancel = new JButton("Cancelar");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);

		JPanel panel = new JPanel(new java.awt.BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(fields, java.awt.BorderLayout.CENTER);
		panel.add(buttons, java.awt.BorderLayout.SOUTH);
		setContentPane(panel);
		// Enter in any field triggers OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	/**
	 * Stores what was typed. A server needs a numeric port; an empty server removes the proxy.
	 */
	protected void okActionPerformed(ActionEvent evt) {
		ProxyObject proxy = new ProxyObject(null);
		proxy.setHost(host.getText());
		// The port is parsed only when a server is given; with a blank server the port field is
		// ignored.
		if (host.getText().trim().length() > 0) {
			try {
				proxy.setPort(port.getText());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, "Porta inválida.", "Erro", JOptionPane.ERROR_MESSAGE);
				// Returning here stores nothing and leaves the dialog open for correction.
				return;
			}
		}
		proxy.setUsername(user.getText());
		proxy.setPass(new String(pass.getPassword()));
		proxy.setSavepass(savePass.isSelected());
		// storeInfo(null) and ProxyObject(null) both use the default location, so the next
		// createServices in LauncherDataCenter reads what is stored here.
		proxy.storeInfo(null);
		dispose();
	}
}
