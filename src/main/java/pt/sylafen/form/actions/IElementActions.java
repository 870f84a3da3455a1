package pt.sylafen.form.actions;

/**
 * Validation entry points of an element; AbstractElement implements them over its list of
 * validations.
 */
public interface IElementActions {
	
	/**
	 * Returns an unique code.
	 * @return code.
	 */
	String getUniqueCode();
	
	/**
	 * Validates the element with all validations set for it.
	 * @return True if the element is valid, otherwise false.
	 */
	boolean elInternValidate();
	
	/**
	 * Calls the on-insert check of all validations set for the element.
	 * 
	 * @return True if all validation return true, otherwise false.
	 */
	boolean elInternValidateOnInsert();
}
