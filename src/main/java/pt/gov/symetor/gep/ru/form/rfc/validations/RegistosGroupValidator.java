/*
 * Validates the registos of one worker by validating each registo, then making sure no two
 * registos reference the same ID_FORMACAO. One shared instance is returned by getInstance.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;
import java.util.HashMap;

import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RegistosGroupValidator extends AbstractGroupValidation<RegistosGroup, RegistoElement> implements Serializable{
	private static final long serialVersionUID = 3075727603271052527L;
	private static RegistosGroupValidator assoc = null;
	
	private RegistosGroupValidator() {
	}
	
	public synchronized static RegistosGroupValidator getInstance() {
		if (assoc == null) 
			assoc = new RegistosGroupValidator();
		return assoc;
	}
	

	@Override
	public boolean validate(RegistosGroup value) {
		boolean valid = true;
		
		// Unless validate-all is on, the first failing registo ends validation before the
		// duplicate check runs.
		for (FormElement el : value.getAllElements()){
			if (!el.validate() ){
		
				if (!this.isValidateAll()) return false;
				valid &= false;
			}
		}
		
		HashMap<String, Boolean> hash = new HashMap<String, Boolean>();
		for (FormElement elem : value.getAllElements()) {	
			RegistoElement registo =  (RegistoElement)elem;
			GenericElement id =  (GenericElement) registo.getForm().getElement(registo.getId()+".ID_FORMACAO");
			
			// Registos with an empty or invalid ID_FORMACAO are left out of the duplicate check.
			if(id.hasValue() && id.isValid()){
				
				// The first registo with a given value is kept, and each later one gets
				// msg_repetido. For example, ids 2, 5, 2 flag only the third.
				if (hash.containsKey(id.getValue())) {
					id.getForm().addErrorMessage(id, id.getConfigProp("msg_repetido"));
					valid &= false;
				} else hash.put(id.getValue(), Boolean.valueOf(true));
				
			}
		}
		
		return valid;		
	}
}
