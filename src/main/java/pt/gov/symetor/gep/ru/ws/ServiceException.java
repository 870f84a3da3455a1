/*
 * Unchecked exception pairing a response code id with an ordered message list; checkResponse fills
 * it, leaving id null when the reply cannot be parsed.
 */
package pt.gov.symetor.gep.ru.ws;

import java.util.LinkedList;

public class ServiceException extends RuntimeException {
  
  private static final long serialVersionUID = 1L;
  private String id;
  private LinkedList<String> message;
  
  public ServiceException(String id) {
    this.id = id;
    message = new LinkedList<String>();
  }
  
  public String getId() {
    return id;
  }
  
  public LinkedList<String> getAllMessages() {
    return message;
  }
  
  public void addMessage(String msg) {
    message.add(msg);
  }

}
