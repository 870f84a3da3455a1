/*
 * Read-only view of proxy settings: host, port and optional credentials.
 */
package pt.sylafen.proxy;

public interface ProxyData {

	public String getUsername();

	public String getPassword();

	public String getHost();

	public Integer getPort();

}
