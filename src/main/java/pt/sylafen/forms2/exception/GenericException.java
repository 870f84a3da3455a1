/*
 * Checked base exception; only the three-argument constructor sets the error id and error message,
 * so the one-argument form leaves them 0 and null.
 */
package pt.sylafen.forms2.exception;

public class GenericException extends Exception {
	private static final long serialVersionUID = 3530228067787302326L;

	private int errorid;
	private String errormessage=null;
	
	public GenericException(String msg) {
		super(msg);
	}
	
	public GenericException(String msg, Throwable cause, int errorid) {
		super(msg,cause);
		this.errorid=errorid;
		this.errormessage = msg;
	}

	public int getErrorid() {
		return errorid;
	}
	
	public String getErrormessage() {
		return errormessage;
	}
	
}
