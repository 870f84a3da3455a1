/*
 * SAX exception with the fixed code "NdF"; a blank or whitespace-only message is replaced by the
 * default text.
 */
package pt.gov.symetor.gep.ru.xml.exception;

import org.xml.sax.SAXException;

public class NoDataFoundException extends SAXException {
	private static final long serialVersionUID = 1L;
	private static String code="NdF";
	private static String message="No data Found";
	
	public NoDataFoundException(String message)
	{
		// A null message fails at trim().
		super(message.trim().equals("")? NoDataFoundException.message:message);
	}
	
	public String getMessage()
	{

		return (super.getMessage());
	}
	
	public String getCode()
	{
		return(code);
	}


}
