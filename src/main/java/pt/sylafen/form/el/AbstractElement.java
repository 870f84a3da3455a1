/*
 * Gives a form element an ordered list of validation rules and runs them. Adding a rule also
 * merges a clone of the rule's properties into the element's config, and that config is where
 * messages such as msg_required and msg_disabled are later looked up. validate delegates to
 * elInternValidate, which reports failures to the form's data center and records the outcome with
 * setValid.
 */
package pt.sylafen.form.el;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pt.sylafen.form.actions.IElementActions;
import pt.sylafen.form.actions.IFormActions;
import pt.sylafen.validations.el.AbstractElementValidation;

/**
 * Abstract class that is used to create a dynamic mechanism to set
 * validation over elements
 * 
 * @param <T>
 * Generic create to put control over element validations
 */
public abstract class AbstractElement<T extends FormElement> 
		extends FormElement 
		implements IElementActions, Serializable {

	private static final long serialVersionUID = -7200361760882824186L;
	
	private List<AbstractElementValidation<T>> validations = null;

	public AbstractElement(String id, IFormActions val) {
		super(id, val);
		this.validations = new ArrayList<AbstractElementValidation<T>>();
	}
	
	public AbstractElement(String id, IFormActions val, AbstractElement<T> elem) {
		super(id, val, elem);
		// The copy shares the source's list object, so a rule added to either element afterwards
		// applies to both.
		this.validations = elem.getValidations();
	}

	public List<AbstractElementValidation<T>> getValidations() {
		return this.validations;
	}
	
	public void setValidations(List<AbstractElementValidation<T>> validations) {
		this.validations = validations;
	}
	
	public void addValidation(AbstractElementValidation<T> validation) {
		// A rule that is already present, compared by equals, is ignored, and its properties are
		// then not merged.
		if (!this.validations.contains(validation)) {
			this.validations.add(validation);
			setConfig((HashMap<String, String>) validation.getProp().clone());
		}
	}
	
	public void addPreValidation(AbstractElementValidation<T> validation) {
		// There is no duplicate check here. Index 0 makes this rule run first, and because
		// elInternValidate stops at the first failure, a failing pre-validation keeps every later
		// rule from running.
		this.validations.add(0, validation);
		setConfig((HashMap<String, String>) validation.getProp().clone());
	}
	
	public void removeValidation(AbstractElementValidation<T> validation) {
		if (this.validations.contains(validation)) {
			this.validations.remove(validation);
		}
	}
	
	public int nValidations() {
		return this.validations.size();
	}
	
	@Override
	public boolean elInternValidate() {
		/* An element with a value must be enabled and pass
		 * all validations; an empty element fails only if required.
		 */
		if (hasValue()) {	
			// The enabled check applies only when a value is present, so a disabled empty element
			// can still pass.
			if (!isEnabled()) {
				getForm().getDataCenter().addErrorMessage(
						getId(), getConfigProp("msg_disabled"));
				setValid(false);
				return false;
			}
			// Rules run in list order and the loop stops at the first failure. Any message for
			// that failure must come from the rule itself, because none is added here.
			for (int k = 0; k < this.validations.size(); k++) {
				if (!((AbstractElementValidation) this.validations.get(k)).validate(this)) {
					setValid(false);
					return false;
				}
			}
		} else if (isRequired()) {
			getForm().getDataCenter().addErrorMessage(
					getId(), getConfigProp("msg_required"));
			setValid(false);
			return false;
		}
		// Also reached by an empty, optional element, which passes without running any rule.
		setValid(true);
		return true;
	}
	
	@Override
	public boolean elInternValidateOnInsert() {		
		// Unlike elInternValidate, this runs every on-insert check regardless of the value or the
		// enabled state, again stopping at the first failure.
		for (int k = 0; k < this.validations.size(); k++) {
			if (!((AbstractElementValidation) this.validations.get(k)).elValidateOnInsert(this)) {
				setValid(false);
				return false;
			}
		}
		setValid(true);
		return true;
	}	

	/**
	 * Validates the element with the rules set on it
	 * 
	 * @return Validation status
	 */
	@Override
	public boolean validate() {
		return elInternValidate();
	}
	
	@Override
	public void removeFromForm(IFormActions form) {
		form.removeElindex(this);
	}
}
