package pt.sylafen.forms2.validations;

import java.util.HashMap;

/**
 * Tem a informação de validações só depois posteriormente é que se valida
 *
 */
public abstract class Validation<T> {

    private boolean validateAll = true;

    private HashMap<String, String> prop = new HashMap<String, String>();

    private HashMap<String, String> msgIds=new HashMap<String, String>(10);

    public void addProperty(String key, String value) {
        prop.put(key, value);
    }

    public HashMap<String, String> getProp(){
    	return this.prop;
    }

    public boolean isValidateAll() {
        return validateAll;
    }

    public void setValidateAll(boolean validateAll) {
        this.validateAll = validateAll;
    }

    
	/**
	 * Guarda a mensagem de erro como parâmetro de indexação
	 * @param msg
	 * @param msgId
	 */
	public void addMsgId(String msg,String msgId){
		msgIds.put(msg, msgId);
	}
	
	public HashMap<String, String> getMsgIds(){
		return msgIds;
	}
	

	public abstract boolean validate(T value);

}
