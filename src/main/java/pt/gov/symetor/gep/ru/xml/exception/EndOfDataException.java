/*
 * SAX exception with the fixed code "EoD"; a blank or whitespace-only message is replaced by the
 * default text.
 */
package pt.gov.symetor.gep.ru.xml.exception;

import org.xml.sax.SAXException;

public class EndOfDataException extends SAXException 
{
	private static final long serialVersionUID = 1L;
	private static String code="EoD";
	private static String message="End of Data";
	
	public EndOfDataException(String message)
	{
		// A null message fails at trim().
		super(message.trim().equals("")? EndOfDataException.message:message);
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
