/*
 * Checked GenericException subtype adding no state; the three-argument constructor also records a
 * cause and error code.
 */
package pt.sylafen.exception;

public class ElementAlreadyExist extends GenericException
{
	private static final long serialVersionUID = -1726296369681338493L;

	public ElementAlreadyExist(String msg)
	{
		super(msg);
	}

	public ElementAlreadyExist(String msg, Throwable cause, int code)
	{
		super(msg, cause, code);
	}

}
