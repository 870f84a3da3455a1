/*
 * Validates a DoencasConfirmadasGroup. An unanswered selection is an error. A selected group must
 * be non-empty, each child must validate, and no two children may share both FACT_RISCO and
 * DOENCA. Duplicates are found by crossing the children of the element at SST.DADOS_SST.DOENC_CONF
 * with the children of the validated group.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.DoencasConfirmadasElement;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasConfirmadasGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class DoencasConfirmadasGroupValidator extends AbstractGroupValidation<DoencasConfirmadasGroup, DoencasConfirmadasElement> implements
		Serializable {

	private static final long serialVersionUID = -5828404256679491597L;
	private static DoencasConfirmadasGroupValidator trabgroupval = null; 
	
	private DoencasConfirmadasGroupValidator() {
		
	}

	/**
	 * Synchronized lazy creation, so every caller receives the same instance.
	 */
	public static synchronized DoencasConfirmadasGroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new DoencasConfirmadasGroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(DoencasConfirmadasGroup value) {
		boolean valid = true;
		
		// An unanswered selection is reported on the group's CONF child through the data center
		// with a message id, and validation stops; a false selection returns true with no further
		// checks.
		if (value.isSelected() == null) {
			String msg = value.getConfigProp("msg");
			value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(), value.getForm().getElement(value.getId()+".CONF"),msg,value.getMsgId(msg));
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
			
		    DoencasConfirmadasGroup group = (DoencasConfirmadasGroup)((SSTForm)value.getForm()).
	    	getElement("SST.DADOS_SST.DOENC_CONF");
		    	    
		    for (FormElement el: group.getAllElements()) {
		    	for (FormElement duplicado: value.getAllElements()) {		    		
		    		GenericElement dupl = (GenericElement)((DoencasConfirmadasElement)duplicado).getForm().
		    			getElement(duplicado.getId() + ".FACT_RISCO");

		    		// Self-pairs are skipped, and a pair counts as a duplicate only when both
		    		// FACT_RISCO and DOENCA match. A shared FACT_RISCO with different DOENCA
		    		// values passes. msg_dup goes on the duplicado child's FACT_RISCO field, so
		    		// when both loops see the same children, each side of a pair is flagged.
		    		if (!el.equals(duplicado)) {
		    			if (dupl.getValue().equals(((GenericElement)((DoencasConfirmadasElement)el).getForm().
				    			getElement(el.getId() + ".FACT_RISCO")).getValue())) {
		    				// o mesmo fact_risco
		    				if ( ((GenericElement)((DoencasConfirmadasElement)duplicado).getForm().
								    			getElement(duplicado.getId() + ".DOENCA")).getValue().equals(
								    			((GenericElement)((DoencasConfirmadasElement)el).getForm().
								    			getElement(el.getId() + ".DOENCA")).getValue())) {
		    					value.getForm().addErrorMessage(dupl, dupl.getConfigProp("msg_dup"));
				    	    		valid &= false;
		    				}
				    	}
		    		}
		    	}
		    	
		    }
	    			    
			// An empty selected group skips both loops and is caught only here with msg_empty.
			if (counter==0) {
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
				valid &= false;
			}
				
			return valid;
		}
		return valid;

	}
}
