/*
 * Supplies commons-httpclient with credentials built from one stored username and password,
 * choosing the credential type from the authentication scheme that asks. RFC 2617 schemes get
 * plain username/password credentials, while NTLMv2Scheme gets NT credentials with a domain split
 * off the username. A null scheme or any other scheme type gets null.
 */
package pt.sylafen.httpclient;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.RFC2617Scheme;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pt.sylafen.httpclient.auth.NTLMv2Scheme;

public class CredentialsProvider implements org.apache.commons.httpclient.auth.CredentialsProvider {

	private String username;
	private String password;

	private Log log = LogFactory.getLog(CredentialsProvider.class);

	public CredentialsProvider(String username, String password) {
		this.username = username;
		this.password = password;

	}

	@Override
	public Credentials getCredentials(AuthScheme authscheme, String host, int port, boolean proxy) throws CredentialsNotAvailableException {
		log.debug("getCredentials(authscheme=" + authscheme + ",host=" + host + ",port=" + port + ",proxy=" + (proxy ? "true" : "false") + ") called");

		if (authscheme == null) {
			return null;

		} else if (authscheme != null && (authscheme instanceof RFC2617Scheme || authscheme instanceof NTLMv2Scheme)) {
			try {
				if (authscheme instanceof NTLMv2Scheme) {
					if (username.indexOf("\\") > -1) {
						int idx = username.indexOf("\\");
						String domain = username.substring(0, idx);
						String user = username.substring(idx + 1);

						log.debug("returning NTCredentials(userName=" + user + ",password=<#HIDDEN_PASSWORD#>,host=" + host + ",domain=" + domain + ")");
						// The requesting host is passed as the host argument of NTCredentials.
						return new NTCredentials(user, password, host, domain);
					} else {
						log.debug("returning NTCredentials(userName=" + username + ",password=<#HIDDEN_PASSWORD#>,host=" + host + "domain=,)");
						return new NTCredentials(username, password, host, "");
					}
				} else {
					log.debug("returning UsernamePasswordCredentials(userName=" + username + ",password=<#HIDDEN_PASSWORD#>)");
					return new UsernamePasswordCredentials(username, password);
				}
			} catch (Exception e) {
				// Any failure while building credentials, such as a null username reaching
				// indexOf, is rethrown as the checked exception the interface declares.
				throw new CredentialsNotAvailableException("Erro ao obter credenciais.", e);
			}
		} else {
			// Scheme types other than the two handled above get null credentials.
			return null;
		}
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Setters change the values that later getCredentials calls use.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
