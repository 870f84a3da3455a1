/*
 * GenericException subtype with no extra state, offering the parent's message-only and
 * message-cause-code constructors.
 */
package pt.sylafen.exception;

public class NumberValidationException extends GenericException
{
	private static final long serialVersionUID = -8784575020508693727L;
	
	public NumberValidationException(String msg)
	{
		super(msg);
	}
	
	public NumberValidationException(String msg, Throwable cause, int code)
	{
		super(msg, cause, code);
	}
}
