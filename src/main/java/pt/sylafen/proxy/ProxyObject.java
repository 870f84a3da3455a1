/*
 * Holds proxy settings loaded from an encrypted properties file, either at a given path or at a
 * default one under the user's home directory, and writes them back in the same form. The
 * constructor reads host, port and user through ReadProperties and decrypts the password with its
 * Encrypter. storeInfo turns the settings into text with toString and encrypts the whole text into
 * the file. The proxyprop reader created by the constructor supplies the Encrypter for both
 * directions, so storeInfo and toString depend on it.
 */
package pt.sylafen.proxy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pt.sylafen.util.ReadProperties;
import pt.sylafen.forms2.util.crypto.Encrypter;

public class ProxyObject implements ProxyData {

	private static final String DEFAULT_PATH_FILE = System.getProperty("user.home") + "/ru/properties/proxy.gep";
	private String user;
	private String pass;
	private String host;
	private Integer port;
	private ReadProperties proxyprop;
	/**
	 * Off by default, so toString writes an empty proxy.pass unless setSavepass(true) is called
	 * first.
	 */
	private boolean savepass = false;

	public ProxyObject(String filepath) {

		try {

			// A null or blank path falls back to DEFAULT_PATH_FILE.
			if (filepath != null && !filepath.trim().equals("")) {
				proxyprop = new ReadProperties(filepath, true);
			} else {
				proxyprop = new ReadProperties(DEFAULT_PATH_FILE, true);
			}

			// Port and user are read only when a non-blank host exists; a missing or non-numeric
			// port makes parseInt throw, which is caught below, leaving host set and port null.
			if (proxyprop.read("proxy.host") != null && !proxyprop.read("proxy.host").trim().equals("")) {
				host = proxyprop.read("proxy.host");
				port = Integer.parseInt(proxyprop.read("proxy.port"));
				if (proxyprop.read("proxy.user") != null && !proxyprop.read("proxy.user").trim().equals("")) {

					user = proxyprop.read("proxy.user");

					// proxy.pass is decrypted on its own because toString stores it as an
					// encrypted value.
					pass = proxyprop.getEncrypter().decrypt(proxyprop.read("proxy.pass"));
				}
			}
		} catch (Encrypter.EncryptionException e) {

			// Failures are only printed, so fields may stay unset; isCorrectConfig reports that
			// state.
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public boolean isProxyConfig() {

		if ((host == null || host.equals("")) || (port == null || port.equals(""))) {

			return false;

		}
		return true;
	}

	public boolean isPasswordRequired() {
		// A non-blank user is what makes a password required.
		if (user == null || user.trim().equals("")) {
			return false;
		}
		return true;
	}

	public boolean isPasswordDefined() {
		if (pass == null || pass.trim().equals("")) {
			return false;
		}
		return true;
	}

	public String getUsername() {
		return user;
	}

	public void setUsername(String username) {
		// Setters trim their input, so a null argument throws NullPointerException; setPort also
		// throws NumberFormatException for non-numeric text.
		this.user = username.trim();
	}

	public String getPassword() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass.trim();
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host.trim();
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = Integer.parseInt(port.trim());
	}

	public void storeInfo(String path) {
		FileOutputStream fos = null;
		try {

			String content = this.toString();
			// toString returns an empty string only when encryption failed, and in that case
			// nothing is written.
			if (content.equals("")) {
				return;
			}
			if (path != null && !path.trim().equals("")) {

				fos = new FileOutputStream(path);

			} else {

				// Parent directories of the default location are created first, since
				// FileOutputStream does not create them.
				new File(DEFAULT_PATH_FILE).getParentFile().mkdirs();
				fos = new FileOutputStream(DEFAULT_PATH_FILE);
			}
			InputStream is = new ByteArrayInputStream(content.getBytes());
			// The whole properties text is encrypted into the file, not only the password.
			proxyprop.getEncrypter().encrypt(is, fos);
			fos.close();

		} catch (Encrypter.EncryptionException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("proxy.host=" + host + "\n");
			sb.append("proxy.port=" + port + "\n");
			sb.append("proxy.user=" + (user == null ? "" : user).replace("\\", "\\\\") + "\n");
			if (savepass) {
				// The password is encrypted here on top of the file encryption in storeInfo, which
				// matches the separate decrypt in the constructor.
				sb.append("proxy.pass=" + proxyprop.getEncrypter().encrypt(pass) + "\n");
			} else {

				sb.append("proxy.pass=" + "\n");
			}
			return sb.toString();
		} catch (Encrypter.EncryptionException e) {

			e.printStackTrace();
			return "";
		}

	}

	public boolean isSavepass() {
		return savepass;
	}

	public void setSavepass(boolean savepass) {
		this.savepass = savepass;
	}

	public boolean isCorrectConfig() {
		// True when host and port are set and either no user is given or the user has a non-blank
		// password; e.g. a user with an empty password gives false.
		if (isProxyConfig() && ((isPasswordRequired() && isPasswordDefined()) || !isPasswordRequired())) {
			return true;
		} else
			return false;
	}
}
