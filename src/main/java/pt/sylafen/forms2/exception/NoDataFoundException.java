/*
 * SAX exception signalling that no data was found, with the fixed code "NdF"; a message blank
 * after trimming becomes the default text.
 */
package pt.sylafen.forms2.exception;

import org.xml.sax.SAXException;

public class NoDataFoundException extends SAXException {

	private static final long serialVersionUID = 1L;
	private static String code="NdF";
	private static String message="No data Found";
	
	public NoDataFoundException(String msg){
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
