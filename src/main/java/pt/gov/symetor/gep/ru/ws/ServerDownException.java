/*
 * Unchecked exception carrying only a text message, declared by the request methods.
 */
package pt.gov.symetor.gep.ru.ws;

public class ServerDownException extends RuntimeException {
  
  private static final long serialVersionUID = 1L;
  
  public ServerDownException(String msg) {
    super(msg);
  }

}
