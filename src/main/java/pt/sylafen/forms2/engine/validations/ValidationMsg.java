/*
 * Holds one validation message text with its id, alert flag and owning cell; a false alert flag
 * marks an error, which is how MsgList counts it.
 */
package pt.sylafen.forms2.engine.validations;

public class ValidationMsg {
	private String msg;
	private ValidationCell owner;
	private boolean alert=false;
	private String msgId;
	
	public ValidationMsg(String msg, ValidationCell owner, boolean alert, String mId) {
		super();
		this.msg = msg;
		this.owner = owner;
		this.alert = alert;
		this.msgId=mId;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getMsgId() { return msgId; }
	
	public void setMsgId(String msgId) { this.msgId = msgId; }
	
	public boolean isAlert(){ return this.alert; }
	
	public ValidationCell getOwner() {
		return owner;
	}

	public String toString() {
		return this.msg;
	}
	
	/**
	 * Equal when the owners are equal and the texts match; id and alert flag play no part.
	 */
	public boolean equals(Object obj) {
		ValidationCell objIdEl = ((ValidationMsg) obj).getOwner();
		if ( objIdEl.equals(this.owner) )
			return this.msg.equals(((ValidationMsg) obj).getMsg());
		return false;
	}
	
}
