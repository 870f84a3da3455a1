/*
 * GenericException that also holds a MsgList, given at construction and replaceable through
 * setList; getList returns that same reference, with no copy made.
 */
package pt.sylafen.exception;

import pt.sylafen.util.MsgList;

public class ValidationException extends GenericException 
{
	private static final long serialVersionUID = 5538700220232079837L;

	private MsgList msgsList;

	public ValidationException(String msg, MsgList msgsList) 
	{
		super(msg);
		this.msgsList=msgsList;
	}

	public ValidationException(String msg, Throwable cause, int code, MsgList msgsList) 
	{
		super(msg, cause, code);
		this.msgsList=msgsList;
	}

	public MsgList getList() 
	{
		return msgsList;
	}
	
	public void setList(MsgList msgsList) 
	{
		this.msgsList=msgsList;
	}
}
