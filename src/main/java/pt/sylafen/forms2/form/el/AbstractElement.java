/*
 * Base for single-value form elements, holding an ordered list of validations and an optional list
 * of rules. validate checks presence, the required flag and the disabled state, then runs the
 * validations in list order. Each validation added also merges its properties into the element's
 * config, which validate reads for the msg_required and msg_disabled message ids. Elements built
 * from another element share its validation and rule lists.
 */
package pt.sylafen.forms2.form.el;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.rules.Rule;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

abstract public class AbstractElement<T extends FormElement> extends FormElement implements Serializable {
	
	private static final long serialVersionUID = -7200361760882824186L;

	protected List<AbstractElementValidation<T>> validations = null;

	protected List<Rule<T>> rules;
	
	
	
	public AbstractElement (String id, IFormActions val) {
		super (id, val);
		validations = new ArrayList<AbstractElementValidation<T>>(); 
	}

	/**
	 * The copy takes the very list objects of fp, so adding a validation or rule to either element
	 * changes both; without fp it gets an empty validation list and null rules.
	 */
	public AbstractElement (String id, IFormActions val, AbstractElement<T> fp) {
		super (id, val, fp);
		if (fp!=null) {
			validations = fp.getValidations();
			rules = fp.getRules();
		} else validations = new ArrayList<AbstractElementValidation<T>>();
	}
	
	
	
	public List<AbstractElementValidation<T>> getValidations () {
		return validations;
	}
	
	
	public void setValidations (List<AbstractElementValidation<T>> validations) {
		this.validations = validations;
	}
	
	
	/**
	 * method addValidation 
	 * METHOD USED TO ADD POS-VALIDATIONS
	 * 
	 */
	public void addValidation (AbstractElementValidation<T> value) {
		// A validation equal to one already present is skipped, and so is the config merge for it.
		if (!validations.contains(value)) {
			validations.add(value);
			setConfig((HashMap<String, String>) value.getProp().clone());
		}
	}
	
	/**
	 * method addPreValidation
	 * METHOD USED TO ADD PRE-VALIDATIONS
	 *  
	 * @param value
	 */
	public void addPreValidation (AbstractElementValidation<T> value) {
		// Inserted at the head so it runs before every earlier validation; unlike addValidation
		// there is no duplicate check.
		validations.add(0, value);
		setConfig((HashMap<String, String>) value.getProp().clone());
	}
	
	
	public void removeValidation (AbstractElementValidation<T> value) {
		if (validations.contains(value)) validations.remove(value);
	}
	
	
	public int nValidations () {
		return validations.size();
	}


	/**
	 * method runRules
	 * APPLY ALL RULES DEFINED FOR THIS CLASS 
	 * 
	 */
	public void runRules () {
		// Rules stay null until the first addRule, so an element with no rules does nothing here.
		if (rules==null) return;
		Iterator<Rule<T>> it = rules.iterator();
		while (it.hasNext()) ((Rule)it.next()).applyRules(this);
	}



	/**
	 * An empty, optional element is valid with no validation run; the loop stops at the first
	 * failing validation, which gets no message added here.
	 */
	public boolean validate() {
		if (!hasValue()) {
			if (isRequired()) {
				this.getForm().addErrorMessage(this, getConfigProp("msg_required"));
				valid=false;
				return false;
			}
		}
		else {
			if (!isEnabled()) {
				this.getForm().addErrorMessage(this, getConfigProp("msg_disabled"));
				valid=false;
				return false;
			}
			else
				for (int i=0; i<validations.size(); i++) 
					if (!((AbstractElementValidation)validations.get(i)).validate(this)) {
						valid = false;
						return false;
					}
		}			
		valid = true;
		return valid;
	}

	
	/**
	   * method addRule
	   * 
	   * add a new rule for this class   
	   * @param rule
	   */
	public void addRule (Rule<T> rule) {
		if (rules==null) rules = new ArrayList<Rule<T>>();
		rules.add(rule);
	}

	/**
	 * method getRules
	 * @return Get All rules for this class 
	 */
	public List<Rule<T>> getRules () {
		return rules;
	}
	
	@Override
	public void removeFromForm(IFormActions form) {
		form.removeElindex(this);
	}
}
