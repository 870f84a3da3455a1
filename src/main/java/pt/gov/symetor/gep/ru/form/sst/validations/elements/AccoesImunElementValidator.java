/*
 * Validates an AccoesImunElement group through one shared instance. Each child element is
 * validated first. Then the group rejects a zero N_INOC, and rejects HOMENS and MULHERES under the
 * N_TRAB subgroup when both are zero. Failures add the element's msg_zero config message to the
 * form, and isValidateAll decides whether the first failing child ends validation immediately.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.AccoesImunElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesImunElementValidator extends AbstractGroupValidation<AccoesImunElement, FormElement> implements Serializable {

    private static final long serialVersionUID = -8747021642695917613L;

    private static AccoesImunElementValidator val = null;


    private AccoesImunElementValidator() {
        super();
    }

    /**
     * Lazy creation of the single shared validator, guarded by synchronized against duplicate
     * creation.
     */
    public static synchronized AccoesImunElementValidator getInstance() {
        if (val == null) {
            val = new AccoesImunElementValidator();
        }

        return val;
    }
    
    @Override
	public boolean validate(AccoesImunElement value) {
		boolean valid = true;

		for (FormElement el : value.getAllElements()) {
			if (!el.validate())	{
				// An early false here means the N_INOC and worker-count checks never run for this
				// call.
				if (!isValidateAll()) return false;
				valid &= false;
			}		
		}
		
		// N_TRAB is fetched as a subgroup of this element, and the worker counts as its HOMENS and
		// MULHERES children. Each id is the parent id plus a dotted suffix.
		GenericGroup trabGroup = (GenericGroup)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_TRAB").toString());
		
		GenericElement homens = (GenericElement)trabGroup.getForm().getElement(new StringBuilder().append(trabGroup.getId()).append(".HOMENS").toString());
		GenericElement mulheres = (GenericElement)trabGroup.getForm().getElement(new StringBuilder().append(trabGroup.getId()).append(".MULHERES").toString());
		
		// A default of 1 keeps fields that did not pass validation from counting as zero. Only
		// valid fields are parsed.
		int nInoc = 1;
		int nHomens = 1;
		int nMulheres = 1;
		
		//não validar se não estiver preenchido
		if(value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_INOC").toString()).isValid())
			nInoc = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_INOC").toString())).getValue());

		//não validar se não estiver preenchido
		if(homens.isValid())
			nHomens = Integer.parseInt(homens.getValue());

		//não validar se não estiver preenchido
		if(mulheres.isValid())
			nMulheres = Integer.parseInt(mulheres.getValue());
		
		
		// Reports on the N_INOC element itself, using its msg_zero property as the message text.
		if(nInoc==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_INOC").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_INOC").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_INOC").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		// Both counts must be zero to fail. For example, HOMENS "2" with MULHERES "0" passes. The
		// single message goes on HOMENS.
		if(nHomens==0 && nMulheres==0){
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			valid &= false;
		}

		
		
		return valid;
	}
}
