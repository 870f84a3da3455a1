package pt.sylafen.forms2.form.el;

import java.io.Serializable;

import pt.sylafen.forms2.config.ObserverOperation;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.FormatString;
import pt.sylafen.forms2.form.util.IObserver;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

public class GenericElement extends AbstractElement<GenericElement> implements Serializable {

	private static final long serialVersionUID = 2195094845324883217L;

	/**
	 * Value stored by user
	 */
	protected String value = "";
	
	/**
	 * Associates a table for element.
	 */
	protected String tableId=null;
	



	public GenericElement(String idElement, IFormActions form) {
		super(idElement, form);
		// Registers itself in the form index under its id at construction.
		if (form!=null) form.addElindex(idElement, this);
	}

	public GenericElement(String idElement, IFormActions form, GenericElement ge) {
		// With a source element the parent form is taken from it; the form argument only controls
		// whether the copy is registered in the form index.
		super(idElement,(ge==null?form:ge.getForm()), ge);
		if (ge!=null) tableId = ge.getTableId();
		if (form!=null) form.addElindex(idElement, this);
	}
	
	
	/**
  * method getValue
  * 
	 * @return return value associated with element
	 */
	public String getValue () {
		return value;
	}
	
	
	/**
	 * method setValue
	 * 
	 * Set a new value for class element 
	 * Rules and observers of the element are run when the value changes
	 * 
	 */
	public void setValue (String value) {

		// Input is trimmed, so "  a " equals a stored "a" and triggers nothing. Null is stored as
		// "".
		if (value != null) value = value.trim();
		
		// Needed because this.value can be null after _setValue(null).
		if (this.value == null && value == null) return;
		if (this.value != null && this.value.equals(value)) return;
		String oldValue = this.value;
		if (value == null) value = "";
		this.value = value;
		// Rules run before observers, and still run when null replaces "", though observers then
		// see no change.
		runRules();
		runObservers (oldValue,this.value, ObserverOperation.VALUECHANGE);
	}
	
	
	/**
	 * method getXmlValue
	 * 
	 * @return The same as getValue, filtered by FormatString.removeChar for use in xml.
	 */
	public String getXmlValue () {
		return FormatString.removeChar(getValue());
	}
	
	
	/**
	 * Sets the value without running rules or observers; unlike setValue it keeps null.
	 */
	public void _setValue (String value) {
		if (value != null) value = value.trim();
		this.value = value;
	}

	/**
	 * method toString
	 * 
	 * @Override toString method used mainly for debug purposes
	 */
	public String toString () {
		StringBuilder sb = new StringBuilder();
		sb.append("Generic Element \n");
		sb.append("	Element ID: " + getId() + "\n");
		sb.append("	Element Desc: " + getDesc()+ "\n");
		sb.append("	Value: " + this.value + "\n");
		sb.append("	Observers: ");
		if(observers != null)
			for(IObserver elem : observers)
				if(elem instanceof GenericElement) sb.append("---" + ((GenericElement) elem).getId());
		sb.append("\n	-----------\n");
	    return sb.toString();
	}
	
	
	/**
	 * @Override method disabled
	 * 
	 * If application is running, the value is cleared when the element is disabled
	 * 
	 */
	public void setDisabled (boolean b) {
		if (this.disabled == b) return;
		boolean oldValue = this.disabled;
		this.disabled = b;

		// The value is cleared silently, before rules and observers; observers get only the
		// DISABLE change. Requires a non-null form.
		if (this.getForm().inApplication() && b) _setValue("");

		runRules();
		runObservers(new Boolean(oldValue).toString(), new Boolean(disabled).toString(), ObserverOperation.DISABLE);
	}
	
	
	
	/**
	 * @Override method setEnabled
	 * 
	 * If application is running, the value is cleared when the element is disabled
	 * 
	 */
	@Override
	public void setEnabled (boolean b) {
		if (this.disabled == !b) return;
		boolean oldValue = !this.disabled;
		this.disabled = !b;

		if (this.getForm().inApplication() && this.disabled) this._setValue("");

		runRules();
		runObservers(new Boolean(oldValue).toString(), new Boolean(b).toString(), ObserverOperation.ENABLE);
	}
	
	
	/**
	 * method validateContent
	 * 
	 * Method try to validate a new value based on existing validations on element.  
	 * 
	 * @param String a tring to be validated with all validations associated with elements 
	 * @return boolean  Success or not of all validations
	 */

	@SuppressWarnings("unchecked")
	public boolean validateContent (String value) {
		// Validates on a throwaway copy sharing this element's validations and config, so this
		// element's value and valid flag are untouched. Passing null as form keeps the copy out of
		// the form index.
		GenericElement temp = new GenericElement(this.getId(), null, this);
		temp._setValue(value);
		
		// Stops at the first failure; unlike validate, the required and disabled checks are not
		// applied.
		for (int i=0; i<temp.getValidations().size(); i++) 
			if (!((AbstractElementValidation)temp.getValidations().get(i)).validate(temp)) return false;
		return true;
	}
	
	
	/**
	 * @Override method hasValue
	 * 
	 * @return true if element has value
	 */
	public boolean hasValue () { if (value!=null && value.length()>0) return true; else return false; }

	
	/**
	 * method getTableId 
	 * 
	 * @return TableId
	 */
	public String getTableId () {
		return tableId;
	}
	
	/**
	 * method setTableId
	 * 
	 * @param tableId
	 * Set a table for element
	 */
	public void setTableId (String tableId) {
		this.tableId = tableId;
	}
	
	@Override
	public void runObservers(String oldValue, String newValue, ObserverOperation op) {
		// No notification when old and new values are equal; newValue must not be null.
		if(newValue.equals(oldValue)) return;
		if (observers == null) return;
		for (IObserver obs : observers) {			
			obs.valueChanged(this, op, oldValue, newValue);	
		}
	}
	
	/**
	 * Overrided method 
	 * @see pt.sylafen.forms2.form.el.FormElement#getInitTag()
	 *  
	 */
	@Override
	public String getInitTag () {
		// An optional empty element emits neither tag; a required empty one emits an empty
		// element. Example: binding x, tableId T and value 5 give <x tbl="T">5.
		if (!isRequired() && (getValue()==null || getValue().length()<=0)) return "";
		String tlb = "";
		if (tableId!=null) tlb = " tbl=\"" + tableId + "\"";
		return "<" + getBinding() + tlb + ">" + (getValue()==null ? "" : getXmlValue());
	}

	/**
	 * Overrided method 
	 * 
	 * @see pt.sylafen.forms2.form.el.FormElement#getEndTag()
	 *  
	 */
	@Override
	public String getEndTag () {
		if (!isRequired() && (getValue()==null || getValue().length()<=0)) return "";
		return "</" + getBinding() + ">";
	}
	
	@Override
	public void reset (IFormActions form) {
		super.reset(form);
		// Cleared directly, so no rules or observers run.
		value = "";
	}
}
