/*
 * Checked exception base that can carry a numeric error id and its own copy of the message.
 */
package pt.sylafen.exception;

public class GenericException extends Exception 
{
	private static final long serialVersionUID = 3530228067787302326L;
	private int errorid; 
	private String errormessage=null;
	
	///////////////////////////////////////// Constructor //////////////////////////////////////////
	public GenericException(String msg) 
	{
	    super(msg);
	}

	public GenericException(String msg, Throwable cause, int code) 
	{
		super(msg, cause);
		// Only this constructor sets the fields; the one-argument form leaves errorid at 0 and
		// errormessage null.
		this.errorid = code;
		this.errormessage = msg;
	}

	public int getErrorid() 
	{
		return errorid;
	}

	public String getErrormessage()
	{
		return errormessage;
	}

}
