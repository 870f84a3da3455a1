/*
 * SAX exception for stopping validation, with the fixed code "AvE"; a message that is blank after
 * trimming becomes the default text.
 */
package pt.sylafen.forms2.exception;

import org.xml.sax.SAXException;

public class AbortValidationException extends SAXException {
	private static final long serialVersionUID = 1L;
	private static String code="AvE";
	private static String message="Validation aborted. Reached max errors.";
	
	public AbortValidationException(String msg){
		super(
				(msg.trim().equals("")) ? message : msg
			 );
	}
	
	public String getMessage(){
		return super.getMessage();
	}
	
	public String getCode(){
		return code;
	}
}
