/*
 * Validates an AccoesImunGroup. An unanswered selection is an error. A selected group must be
 * non-empty, and each child must validate. No two children may carry the same VACINA value.
 * Duplicates are found by crossing the children of the form element at SST.DADOS_SST.ACCOES_IMUN
 * with the children of the validated group, comparing their VACINA fields.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesImunElement;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesImunGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesImunGroupValidator extends AbstractGroupValidation<AccoesImunGroup, AccoesImunElement> implements
		Serializable {
	private static final long serialVersionUID = 6268030213758628566L;
	private static AccoesImunGroupValidator trabgroupval = null; 
	
	private AccoesImunGroupValidator() {
		
	}

	public static synchronized AccoesImunGroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AccoesImunGroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AccoesImunGroup value) {
		boolean valid = true;
		
		// Null selection reports msg and stops; false returns true with no child checks.
		if (value.isSelected() == null) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
			return false;
		}
		
		if (value.isSelected()) {
			// see that at least one element exists
			int counter = 0;
			
			for(FormElement el: value.getAllElements()) {				
				counter++;
				if (!el.validate())
					valid &= false;
			}
			
		    // The outer loop walks this element fetched by fixed id, while the inner loop walks
		    // value's own children.
		    AccoesImunGroup group = (AccoesImunGroup)((SSTForm)value.getForm()).
	    	getElement("SST.DADOS_SST.ACCOES_IMUN");
		    	    
		    for (FormElement el: group.getAllElements()) {
		    	for (FormElement duplicado: value.getAllElements()) {
		    		GenericElement vacinaDup = (GenericElement)((AccoesImunElement)duplicado).getForm().
		    			getElement(duplicado.getId() + ".VACINA");

		    		// A child is never compared with itself. When both loops see the same
		    		// children, a pair A,B is met as (A,B) and (B,A), so msg_dup is added to the
		    		// VACINA field of both.
		    		if (!el.equals(duplicado)) {
		    			if (vacinaDup.getValue().equals(((GenericElement)((AccoesImunElement)el).getForm().
				    			getElement(el.getId() + ".VACINA")).getValue())) {
		    				value.getForm().addErrorMessage(vacinaDup, vacinaDup.getConfigProp("msg_dup"));
		    	    		valid &= false;
				    	}
		    		}
		    	}
		    	
		    }
		    
			// An empty selected group runs neither loop and is caught only here.
			if (counter==0) {
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
				valid &= false;
			}
				
			return valid;
		}
		return valid;

	}
}
