/*
 * Base for validators: an abstract check on one value, a mutable key/value property map returned
 * live by getProp, and a validateAll flag defaulting to true.
 */
package pt.sylafen.validations;

import java.util.HashMap;

public abstract class Validation<T> {
	private boolean validateAll = true;
	private HashMap<String,String> prop = new HashMap<String,String>();
	
	public void addProperty(String key, String value) {
		prop.put(key, value);
	}
	
	public HashMap<String,String> getProp() {
		return prop;
	}
	
	public boolean isValidateAll() {
		return validateAll;
	}
	
	public void setValidateAll(boolean validateAll) {
		this.validateAll = validateAll;
	}
	
	public abstract boolean validate(T value);
}
