/*
 * One validation message: its text, the element id it refers to, and whether it is an alert rather
 * than an error.
 */
package pt.sylafen.util;

@Deprecated
public class ValidationMsg {

    private String msg;
    private String idElement;
    private boolean alert = false;

    public ValidationMsg(String msg, String idelement, boolean alert) {
	this.msg = msg;
	this.idElement = idelement;
	this.alert = alert;
    }

    public String getMsg() {
	return msg;
    }

    public void setMsg(String msg) {
	this.msg = msg;
    }

    public String getIdElement() {
	return idElement;
    }

    public void setIdElement(String idElement) {
	this.idElement = idElement;
    }

    public boolean isAlert() {
	return alert;
    }

    public void setAlert(boolean alert) {
	this.alert = alert;
    }

    public boolean isError() {
	return !(this.alert);
    }

    @Override
    public String toString() {
	return msg;
    }

    /**
     * Messages are equal when their element ids match, ignoring text and alert flag; a null id on
     * the other message counts as an empty string. The direct cast throws ClassCastException for
     * other types.
     */
    @Override
    public boolean equals(Object obj) {
	String objIdEl = ((ValidationMsg) obj).getIdElement();
	if (objIdEl == null) {
	    objIdEl = "";
	}
	return this.idElement.equals(objIdEl);
    }
}
