/*
 * Validates an AccoesConsultElement group through one shared instance. It first runs each child
 * element's own validation, then rejects a zero in N_ACCOES or N_PARTICIPANTES by adding that
 * field's msg_zero message to the form. isValidateAll decides whether the first failing child ends
 * validation at once or is recorded while checking continues.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.AccoesConsultElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesConsultElementValidator extends AbstractGroupValidation<AccoesConsultElement, GenericElement> implements Serializable {

    private static final long serialVersionUID = 7278874064801726184L;

    private static AccoesConsultElementValidator val = null;


    private AccoesConsultElementValidator() {
        super();
    }

    /**
     * Lazily creates the single shared instance. The method is synchronized so that concurrent
     * first calls cannot create two.
     */
    public static synchronized AccoesConsultElementValidator getInstance() {
        if (val == null) {
            val = new AccoesConsultElementValidator();
        }

        return val;
    }
    
    @Override
	public boolean validate(AccoesConsultElement value) {
		boolean valid = true;

		for (FormElement el : value.getAllElements()) {
			if (!el.validate())	{
				// Without validate-all, the first invalid child returns false before the zero
				// checks run, so no msg_zero message is added.
				if (!isValidateAll()) return false;
				valid &= false;
			}		
		}
		
		// Both counts default to 1, so a field that failed its own validation is never reported as
		// zero. Only a valid field is parsed, so a valid "0" in N_ACCOES becomes 0 and triggers
		// the error below.
		int nAccoes = 1;
		int nParticipantes = 1;
		
		//não validar se não estiver preenchido
		if(value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString()).isValid())
			nAccoes = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getValue());

		//não validar se não estiver preenchido
		if(value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIPANTES").toString()).isValid())
			nParticipantes = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIPANTES").toString())).getValue());
		
		
		// The error is attached to the N_ACCOES element itself, with the text from that element's
		// msg_zero config property.
		if(nAccoes==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		// Checked separately from N_ACCOES, so one call can add both messages.
		if(nParticipantes==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIPANTES").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIPANTES").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_PARTICIPANTES").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		return valid;
	}
}
