/*
 * Unchecked exception with optional message and cause; each constructor passes straight to
 * RuntimeException, so callers need not declare it.
 */
package pt.sylafen.ws;

public class RUFaultException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RUFaultException()
	{
		super();
	}

	public RUFaultException(String msg)
	{
		super(msg);
	}

	public RUFaultException(String msg, Throwable cause)
	{
		super(msg, cause);
	}

	public RUFaultException(Throwable cause)
	{
		super(cause);
	}
}
