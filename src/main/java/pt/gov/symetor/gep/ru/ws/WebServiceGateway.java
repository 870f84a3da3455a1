/*
 * Transport contract handed to the services: endpoint URL, connection and read timeouts,
 * authentication and proxy setup, the Spring WebServiceTemplate, and a send that reads the request
 * from a Reader, writes the reply to a Writer and returns a boolean.
 */
package pt.gov.symetor.gep.ru.ws;

import java.io.Reader;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;

import org.springframework.ws.client.WebServiceClientException;
import org.springframework.ws.client.core.WebServiceTemplate;

public interface WebServiceGateway {
  
  public URL getURL();

  public void setURL(URL url);

  public int getConnectionTimeout();

  public void setConnectionTimeout(int timeout);

  public int getReadTimeout();
  
  public void setReadTimeout(int timeout);

  public void configAuthentication(String user, String password) ;

  public void configProxy(String protocol, String host, String port, int passwort) throws URISyntaxException ;

  public WebServiceTemplate getWebServiceTemplate();

  public boolean send(Reader readerRequest, Writer writer) throws WebServiceClientException;

}
