/*
 * Validates an AccoesFormGroup in three steps. A null selection is an error. A selected group must
 * contain at least one child, and each child must validate. No two children may hold the same TEMA
 * value. Repeat errors are sent through the form's data center with a message id taken from the
 * group's config, and getInstance returns one lazily created shared instance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesFormElement;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesFormGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesFormGroupValidator extends AbstractGroupValidation<AccoesFormGroup, AccoesFormElement> implements
		Serializable {
	private static final long serialVersionUID = 5259425653415247251L;
	private static AccoesFormGroupValidator trabgroupval = null; 
	
	private AccoesFormGroupValidator() {
		
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still share a single instance.
	 */
	public static synchronized AccoesFormGroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AccoesFormGroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AccoesFormGroup value) {
		boolean valid = true;
		
		// Null means unanswered: msg is reported and validation stops at once; a false selection
		// returns true without looking at the children.
		if (value.isSelected() == null) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
			return false;
		}
		
		if (value.isSelected()) {
			// see that at least one element exists
			int counter = 0;
			int size = value.nElements();
			
			SSTForm form = (SSTForm) value.getForm();
			
			for(FormElement el: value.getAllElements()) {				
				counter++;
				if (!el.validate())
					valid &= false;
				
				String toTest = ((GenericElement)form.getElement(el.getId() + ".TEMA")).getValue();
				
				// Each child is compared only with the children at indices from counter up to
				// size-1, so with children at indices 0, 1 and 2 the pairs checked are (0,1),
				// (0,2) and (1,2), and msg_rep goes on the first of each pair.
				for (int i = counter; i < size; i++) {
					String theOther = ((GenericElement)form.getElement( value.getGroupElement(i).getId() + ".TEMA")).getValue();
					if (toTest.equals(theOther)) {
						String msg = value.getConfigProp("msg_rep");
						value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(),el,msg,value.getMsgId(msg));
						valid &= false;					}
				}
				
			}
			if (counter==0) {
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
				valid &= false;
			}
				
			return valid;
		}
		return valid;

	}
}
