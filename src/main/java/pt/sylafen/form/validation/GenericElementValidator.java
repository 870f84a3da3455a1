/*
 * Checks a GenericElement against its configured mask and, optionally, against a lookup table,
 * reporting failures through the element's form.
 */
package pt.sylafen.form.validation;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.sylafen.form.el.GenericElement;
import pt.sylafen.validations.el.AbstractElementValidation;

public final class GenericElementValidator extends AbstractElementValidation<GenericElement> implements Serializable {

	private static final long serialVersionUID = -1138014883062393103L;

	private static GenericElementValidator defaultval = null;

	// Implementada como Singleton
	private GenericElementValidator() {
	}

	/**
	 * Returns the shared instance of this class
	 */
	public static synchronized GenericElementValidator getInstance() {
		// Synchronization ensures that only one instance is created, even when several threads
		// call at once.
		if (defaultval == null) {
			defaultval = new GenericElementValidator();
		}
		return defaultval;
	}

	@Override
	public boolean validate(GenericElement value) {
		
		boolean valid=true;
		
		// Pattern.matches must match the whole value: with mask [0-9]{3}, 123 passes and 1234
		// fails, which adds the msg text.
		if(!Pattern.matches(value.getConfigProp("mask"), value.getValue())){
			value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg"));
			valid=false;
		}
		// The table is checked only after the mask passes, so each call adds at most one message.
		if(valid && value.getTableId()!=null){
			if(!value.getForm().existsInTable(value.getTableId(), value.getValue())){
				valid=false;
				value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg_table"));

			}
		}
		return valid;
	}

	@Override
	public boolean elValidateOnInsert(GenericElement value) {
		// Insert-time checks always accept.
		return true;
	}
	

}
