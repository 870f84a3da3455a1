/*
 * Sends raw XML requests to one endpoint through a Spring-WS WebServiceTemplate backed by a
 * Commons HttpClient message sender, with SOAP faults turned into exceptions by
 * RUFaultMessageResolver. The constructor wires template and sender once; the timeout setters push
 * values into that shared sender, and configAuthentication and configProxy store credentials and
 * proxy settings in the same HttpClient. setURL must be called before configAuthentication and
 * send, which read url each time. Every send asks the default ProxySelector again and overwrites
 * the client's proxy before posting.
 */
package pt.sylafen.ws.client;

import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.httpclient.ProxyHost;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthPolicy;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.ws.client.WebServiceClientException;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.transport.http.CommonsHttpMessageSender;

import pt.gov.symetor.gep.ru.ws.WebServiceGateway;
import pt.sylafen.httpclient.CredentialsProvider;
import pt.sylafen.httpclient.auth.NTLMv2Scheme;
import pt.sylafen.util.AuthentificationProxySelector;

/**
 * Gateway implementation, that relies on Spring-WS to connect with WS
 */
public class SpringWSGateway implements WebServiceGateway {

	private URL url;
	private int connectionTimeout;
	private int readTimeout;

	private WebServiceTemplate webServiceTemplate;
	private CommonsHttpMessageSender messageSender;

	private Log log = LogFactory.getLog(SpringWSGateway.class);

	/**
	 * The NTLM scheme is swapped in the static AuthPolicy registry, so the change reaches every
	 * HttpClient in the JVM, not only this gateway, and is redone by each new instance.
	 */
	public SpringWSGateway() {
		// use the NTLMv2 scheme for NTLM
		AuthPolicy.unregisterAuthScheme("NTLM");
		AuthPolicy.registerAuthScheme("NTLM", NTLMv2Scheme.class);

		// setup template and message sender
		messageSender = new CommonsHttpMessageSender();
		// A read timeout of 0 makes HttpClient wait indefinitely until setReadTimeout supplies
		// another value; the readTimeout field also starts at 0.
		messageSender.setReadTimeout(0);
		messageSender.setAcceptGzipEncoding(true);

		// tcpnodelay
		messageSender.getHttpClient().getHttpConnectionManager().getParams().setTcpNoDelay(true);

		// sends all cookies in a single header
		messageSender.getHttpClient().getParams().setParameter("http.protocol.single-cookie-header", true);

		// sets cookie policy to compatibility
		messageSender.getHttpClient().getParams().setCookiePolicy("compatibility");

		// The template gets no default URI; send passes url explicitly on every call.
		webServiceTemplate = new WebServiceTemplate();
		webServiceTemplate.setMessageSender(messageSender);

		// set the fault message resolver. By doing this, everytime there is Fault in the message response,
		// the fault message resolver is responsible to throw an application exception.
		webServiceTemplate.setFaultMessageResolver(new RUFaultMessageResolver());
	}

	@Override
	public URL getURL() {
		return url;
	}

	@Override
	public void setURL(URL url) {
		this.url = url;
	}

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
		// Stored and forwarded at once so the getter matches the sender; HttpClient takes the
		// value in milliseconds.
		messageSender.setConnectionTimeout(this.connectionTimeout);
	}

	@Override
	public int getReadTimeout() {
		return readTimeout;
	}

	@Override
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
		messageSender.setReadTimeout(this.readTimeout);
	}

	@Override
	public void configAuthentication(String username, String password) {
		// Credentials are scoped to url's host, port and the realm RUWebServices, so url must
		// already be set; a URL without an explicit port gives -1, which AuthScope treats as any
		// port.
		AuthScope authScope = new AuthScope(url.getHost(), url.getPort(), "RUWebServices");
		messageSender.getHttpClient().getState().setCredentials(authScope, new UsernamePasswordCredentials(username, password));
	}

	@Override
	public void configProxy(String username, String password, String host, int port) throws URISyntaxException {
		// configure proxy with credential
		if ((username != null) && (username.length() > 0)) {
			log.debug("setting CredentialsProvider.PROVIDER: (username=" + username + ",password=<#HIDDEN_PASSWORD#>" + ")");
			messageSender.getHttpClient().getParams().setParameter("http.authentication.credential-provider", new CredentialsProvider(username, password));
		} else {
			log.debug("setting CredentialsProvider.PROVIDER: null");
			messageSender.getHttpClient().getParams().setParameter("http.authentication.credential-provider", null);
		}

		// select proxysetting to be used by default proxyselector
		ProxySelector selector = ProxySelector.getDefault();
		// Host and port are applied only when the JVM default selector is an
		// AuthentificationProxySelector; otherwise only the credential provider above changes.
		if (selector instanceof AuthentificationProxySelector) {
			AuthentificationProxySelector aSelector = (AuthentificationProxySelector) selector;
			// The literal text "null" counts as no host, like null or empty, and falls back to the
			// system proxy mode.
			if ((host != null) && (!host.equals("null")) && (host.length() > 0)) {
				log.debug("setting ProxyMode.MANUAL_PROXY: " +  "(host=" + host + ",port=" + port + ")");
				aSelector.setProxyMode(AuthentificationProxySelector.ProxyMode.MANUAL_PROXY);
				aSelector.setHttpProxy(host);
				aSelector.setHttpsProxy(host);
				aSelector.setHttpPort(port);
				aSelector.setHttpsPort(port);
				// The same host and port go to HTTP and HTTPS on the selector and directly to the
				// client, though send replaces the client's proxy from the selector again.
				messageSender.getHttpClient().getHostConfiguration().setProxyHost(new ProxyHost(host, port));
			} else {
				log.debug("setting ProxyMode.SYSTEM_PROXY");
				aSelector.setProxyMode(AuthentificationProxySelector.ProxyMode.SYSTEM_PROXY);
				// clear any manually set proxy
				messageSender.getHttpClient().getHostConfiguration().setProxyHost(null);
			}
		}
	}

	@Override
	public WebServiceTemplate getWebServiceTemplate() {
		return webServiceTemplate;
	}

	@Override
	public boolean send(Reader input, Writer output) throws WebServiceClientException {
		StreamSource source = new StreamSource(input);
		StreamResult result = new StreamResult(output);

		// The proxy is resolved per call, so changes made by configProxy take effect on the next
		// send; a null default selector leaves the client's current proxy untouched.
		ProxySelector selector = ProxySelector.getDefault();
		if (selector != null) {
			try {
				List<Proxy> proxyList = selector.select(url.toURI());

				// Only the first proxy is used; a DIRECT entry or an empty list clears the proxy
				// so the request goes straight to the endpoint.
				if ((proxyList.size() > 0) && (!proxyList.get(0).type().toString().equals("DIRECT"))) {
					InetSocketAddress addr = (InetSocketAddress) proxyList.get(0).address();

					messageSender.getHttpClient().getHostConfiguration().setProxy(addr.getHostName(), addr.getPort());
				} 
				else {
					messageSender.getHttpClient().getHostConfiguration().setProxyHost(null);
				}

			} catch (URISyntaxException e) {
				// On a malformed URL the proxy left by the previous call stays in place and
				// sending still goes ahead.
				log.error("Error parsing client url. Ignoring...", e);
			}
		}

		// The response XML is written into output; fault responses surface as exceptions from
		// RUFaultMessageResolver rather than through this flag.
		boolean valid = webServiceTemplate.sendSourceAndReceiveToResult(url.toString(), source, result);

		return valid;
	}
}
