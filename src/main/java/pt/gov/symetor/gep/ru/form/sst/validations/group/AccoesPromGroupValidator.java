/*
 * Validates an AccoesPromGroup. An unanswered selection is an error. When selected, each child
 * must validate, the group must not be empty, and no two children may share an ACTIVIDADE value.
 * Duplicates are found by comparing the children of the element at SST.DADOS_SST.ACCOES_PROM with
 * those of the validated group.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesPromElement;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesPromGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesPromGroupValidator extends AbstractGroupValidation<AccoesPromGroup, AccoesPromElement> implements
		Serializable {

	private static final long serialVersionUID = -2431743738212113270L;
	private static AccoesPromGroupValidator trabgroupval = null; 
	
	private AccoesPromGroupValidator() {
		
	}

	/**
	 * Creates the shared instance on first use; synchronized so it is built only once even under
	 * concurrent calls.
	 */
	public static synchronized AccoesPromGroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AccoesPromGroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AccoesPromGroup value) {
		boolean valid = true;
		
		// Null means the selection was never answered, so msg is reported and the method returns
		// false; false returns true untouched.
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
			
		    AccoesPromGroup group = (AccoesPromGroup)((SSTForm)value.getForm()).
	    	getElement("SST.DADOS_SST.ACCOES_PROM");
		    	    
		    // Outer children come from the element fetched by fixed id, inner children from value
		    // itself.
		    for (FormElement el: group.getAllElements()) {
		    	for (FormElement duplicado: value.getAllElements()) {		    		
		    		GenericElement actividadeDup = (GenericElement)((AccoesPromElement)duplicado).getForm().
		    			getElement(duplicado.getId() + ".ACTIVIDADE");

		    		// Self-pairs are skipped. When both loops list the same children, each
		    		// duplicate pair is met in both orders, so msg_dup lands on the ACTIVIDADE
		    		// field of both children.
		    		if (!el.equals(duplicado)) {
		    			if (actividadeDup.getValue().equals(((GenericElement)((AccoesPromElement)el).getForm().
				    			getElement(el.getId() + ".ACTIVIDADE")).getValue())) {
		    				value.getForm().addErrorMessage(actividadeDup, actividadeDup.getConfigProp("msg_dup"));
		    	    		valid &= false;
				    	}
		    		}
		    	}
		    	
		    }
	    			    
			// Empty selected groups skip both loops and fail only here with msg_empty.
			if (counter==0) {
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
				valid &= false;
			}
				
			return valid;
		}
		return valid;
	}
}
