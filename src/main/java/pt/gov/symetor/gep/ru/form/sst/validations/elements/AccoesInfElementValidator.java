/*
 * Validates an AccoesInfElement group through one shared instance. Each child element's own
 * validation runs first. Then a zero in N_ACCOES or N_DESTINAT adds that field's msg_zero message
 * to the form and makes the result false. isValidateAll decides whether the first failing child
 * returns false at once or checking continues.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.AccoesInfElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesInfElementValidator extends AbstractGroupValidation<AccoesInfElement, GenericElement> implements Serializable {

    private static final long serialVersionUID = -7768334958290366858L;

    private static AccoesInfElementValidator val = null;


    private AccoesInfElementValidator() {
        super();
    }

    /**
     * Makes the shared instance the first time it is asked for. The method is synchronized so only
     * one is ever created.
     */
    public static synchronized AccoesInfElementValidator getInstance() {
        if (val == null) {
            val = new AccoesInfElementValidator();
        }

        return val;
    }
    
    @Override
	public boolean validate(AccoesInfElement value) {
		boolean valid = true;

		for (FormElement el : value.getAllElements()) {
			if (!el.validate())	{
				// With validate-all off, this early return skips both zero checks below.
				if (!isValidateAll()) return false;
				valid &= false;
			}		
		}
		
		// x and y are the N_ACCOES and N_DESTINAT elements. Below, the form is asked again for
		// each by id when parsing and reporting.
		GenericElement x = (GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString());
		GenericElement y = (GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_DESTINAT").toString());
		
		// Defaults of 1 mean a skipped field never counts as zero. A field is parsed only when it
		// is valid and also has a value, so a valid but empty field keeps 1 and raises no error.
		int nAccoes = 1;
		int nDestinat = 1;
		
		//não validar se não estiver preenchido
		if(x.isValid() && x.hasValue())
			nAccoes = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getValue());

		//não validar se não estiver preenchido
		if(y.isValid() && y.hasValue())
			nDestinat = Integer.parseInt(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_DESTINAT").toString())).getValue());
		
		
		// A valid N_ACCOES of "0" reaches this point and gets its msg_zero message attached to the
		// N_ACCOES element.
		if(nAccoes==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_ACCOES").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		// Independent of the N_ACCOES check, so both errors can be reported from one call.
		if(nDestinat==0){
			((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_DESTINAT").toString())).getForm().addErrorMessage(((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_DESTINAT").toString())), 
					((GenericElement)value.getForm().getElement(new StringBuilder().append(value.getId()).append(".N_DESTINAT").toString())).getConfigProp("msg_zero"));
			valid &= false;
		}
		
		return valid;
	}
}
