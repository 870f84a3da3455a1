/*
 * Holds an error message and a numeric code, where -1 stands for no code.
 */
package pt.sylafen.util;

public class WsErrorHandler {
    
    private String msg = null;
    private int code = -1;

    
    public WsErrorHandler() {
	msg = "";
	code = -1;
    }
    
    /**
     * clear sets the message to null, while the constructor starts it as an empty string.
     */
    public void clear() {
	msg = null;
	code = -1;
    }

    public String getMsg() {
	return msg;
    }

    public void setMsg(String aMsg) {
	msg = aMsg;
    }

    public int getCode() {
	return code;
    }

    public void setCode(int aCode) {
	code = aCode;
    }

}
