/*
 * GenericException subtype with no added state, offering both parent constructor forms.
 */
package pt.sylafen.exception;

public class XMLException extends GenericException
{

	private static final long serialVersionUID = -5927382739067705550L;
	
	public XMLException(String msg)
	{
		super(msg);
	}
	
	public XMLException(String msg, Throwable cause, int code)
	{
		super(msg, cause, code);
	}
}
