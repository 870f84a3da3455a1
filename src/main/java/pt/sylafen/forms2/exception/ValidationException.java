/*
 * GenericException that carries the MsgList of messages found during validation, which setList can
 * replace later; the two-argument constructor leaves the error id at 0.
 */
package pt.sylafen.forms2.exception;

import pt.sylafen.forms2.engine.validations.MsgList;

public class ValidationException extends GenericException {

	private static final long serialVersionUID = 5538700220232079837L;
	
	private MsgList msgsList;
	
	public ValidationException(String msg, MsgList msgsList) {
		super(msg);
		this.msgsList=msgsList;
	}
	
	public ValidationException(String msg, Throwable cause, int errorid, MsgList msgsList) {
		super(msg,cause,errorid);
		this.msgsList=msgsList;
	}


	public MsgList getList() {
		return msgsList;
	}


	public void setList(MsgList msgsList) {
		this.msgsList = msgsList;
	}

	
}
