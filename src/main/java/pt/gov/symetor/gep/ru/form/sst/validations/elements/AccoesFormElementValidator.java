/*
 * Validates an AccoesFormElement group through one shared instance. After each child element's own
 * check, it rejects a zero N_ACCOES and the case where HOMENS and MULHERES inside the N_PARTICIP
 * subgroup are both zero. Each failure adds that element's msg_zero config message to the form.
 * isValidateAll decides whether the first failing child stops validation at once or checking goes
 * on.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.AccoesFormElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesFormElementValidator extends AbstractGroupValidation<AccoesFormElement, FormElement> implements Serializable {

    private static final long serialVersionUID = -7862249111771769940L;

    private static AccoesFormElementValidator val = null;


    private AccoesFormElementValidator() {
        super();
    }

    /**
     * Creates the one shared instance on first use. Synchronization stops two threads from each
     * making one.
     */
    public static synchronized AccoesFormElementValidator getInstance() {
        if (val == null) {
            val = new AccoesFormElementValidator();
        }

        return val;
    }
    
    @Override
	public boolean validate(AccoesFormElement value) {
		boolean valid = true;

		for (FormElement el : value.getAllElements()) {
			if (!el.validate())	{
				// Returning here skips the zero checks, so no msg_zero messages are added when
				// validate-all is off.
				if (!isValidateAll()) return false;
				valid &= false;
			}		
		}
		
		// N_PARTICIP is looked up as a subgroup of this element, and HOMENS and MULHERES as
		// children of that subgroup. Each id is formed by adding a dotted suffix to the parent's
		// id.
		GenericGroup participGroup = (GenericGroup)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIP").toString());
		
		GenericElement homens = (GenericElement)participGroup.getForm().getElement(new StringBuilder().append(participGroup.getId()).append(".HOMENS").toString());
		GenericElement mulheres = (GenericElement)participGroup.getForm().getElement(new StringBuilder().append(participGroup.getId()).append(".MULHERES").toString());
		
		// All counts default to 1, so any field that did not validate is treated as non-zero. Only
		// valid fields are parsed with Integer.parseInt.
		int nAccoes = 1;
		int nHomens = 1;
		int nMulheres = 1;
		
		//não validar se não estiver preenchido
		if(value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString()).isValid())
			nAccoes = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getValue());

		//não validar se não estiver preenchido
		if(homens.isValid())
			nHomens = Integer.parseInt(homens.getValue());

		//não validar se não estiver preenchido
		if(mulheres.isValid())
			nMulheres = Integer.parseInt(mulheres.getValue());
		
		
		// The message is attached to the N_ACCOES element, taken from its msg_zero property.
		if(nAccoes==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		// Fails only when both values are zero. HOMENS "0" with MULHERES "3" passes, while "0" and
		// "0" fails. The message is attached to HOMENS only.
		if(nHomens==0 && nMulheres==0){
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			valid &= false;
		}

		
		
		return valid;
	}
}
