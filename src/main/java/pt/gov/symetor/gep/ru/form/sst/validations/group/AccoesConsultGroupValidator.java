/*
 * Validates an AccoesConsultGroup in three steps. A selection that was never answered is an error.
 * A selected group must have at least one child, and every child must pass its own validation. No
 * two children may share a RAZAO value. Message texts come from the group's config properties, and
 * one shared instance is handed out by getInstance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesConsultElement;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesConsultGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesConsultGroupValidator extends AbstractGroupValidation<AccoesConsultGroup, AccoesConsultElement>
		implements Serializable {

	private static final long serialVersionUID = 2563783703540602264L;
	private static AccoesConsultGroupValidator trabgroupval = null; 
	
	private AccoesConsultGroupValidator() {
		
	}

	/**
	 * Lazily builds the shared instance; synchronized so two threads making the first call cannot
	 * both see null and create two.
	 */
	public static synchronized AccoesConsultGroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AccoesConsultGroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AccoesConsultGroup value) {
		boolean valid = true;		
		// isSelected is a Boolean with three states: null means no answer, so msg is reported and
		// nothing else runs, while false skips every check and returns true.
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
				
				String toTest = ((GenericElement)form.getElement(el.getId() + ".RAZAO")).getValue();
				
				// Compares with group indices counter to size-1: with three children the first is
				// checked against indices 1 and 2, the second against 2 and the last against none,
				// and msg_rep is attached to the earlier child of a match.
				for (int i = counter; i < size; i++) {
					String theOther = ((GenericElement)form.getElement( value.getGroupElement(i).getId() + ".RAZAO")).getValue();
					if (toTest.equals(theOther)) {
						String msg = value.getConfigProp("msg_rep");
						value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(),el,msg,value.getMsgId(msg));
						valid &= false;
					}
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
