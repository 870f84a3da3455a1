/*
 * Chooses proxies per URI: in MANUAL_PROXY mode an http or https URI gets one HTTP proxy built
 * from the host and port given through the setters, and everything else goes to the selector
 * passed to the constructor.
 */
package pt.sylafen.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * ProxySelector que, em modo MANUAL_PROXY, devolve o proxy http/https configurado manualmente e,
 * em modo SYSTEM_PROXY, delega no ProxySelector que era o default quando foi criado.
 */
public class AuthentificationProxySelector extends ProxySelector {

	public enum ProxyMode {
		SYSTEM_PROXY, MANUAL_PROXY
	}

	private ProxySelector defaultSelector;
	/**
	 * Starts in SYSTEM_PROXY, so every URI is delegated until setProxyMode switches it.
	 */
	private ProxyMode proxyMode = ProxyMode.SYSTEM_PROXY;
	private String httpProxy;
	private String httpsProxy;
	private int httpPort;
	private int httpsPort;

	/**
	 * @param defaultSelector selector usado em SYSTEM_PROXY (normalmente ProxySelector.getDefault())
	 */
	public AuthentificationProxySelector(ProxySelector defaultSelector) {
		this.defaultSelector = defaultSelector;
	}

	@Override
	public List<Proxy> select(URI uri) {
		if (proxyMode == ProxyMode.MANUAL_PROXY) {
			String scheme = uri.getScheme();
			if ("http".equalsIgnoreCase(scheme))
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(httpProxy, httpPort)));
			if ("https".equalsIgnoreCase(scheme))
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(httpsProxy, httpsPort)));
		}
		// Other schemes fall through to the delegate even in MANUAL_PROXY mode.
		return defaultSelector.select(uri);
	}

	@Override
	public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		// Failures always go to the delegate, whatever the mode.
		defaultSelector.connectFailed(uri, sa, ioe);
	}

	public void setProxyMode(ProxyMode proxyMode) {
		this.proxyMode = proxyMode;
	}

	public void setHttpProxy(String httpProxy) {
		this.httpProxy = httpProxy;
	}

	public void setHttpsProxy(String httpsProxy) {
		this.httpsProxy = httpsProxy;
	}

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	public void setHttpsPort(int httpsPort) {
		this.httpsPort = httpsPort;
	}
}
