/*
 * Validates one training entry by checking each of its child fields first, then checking that the
 * entry's DURACAO field is in range. A single shared instance is created on first use and returned
 * by getInstance.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class FormacoesElementValidator extends AbstractGroupValidation<FormacoesElement, FormElement> implements Serializable{
	private static final long serialVersionUID = -5349501126184161319L;
	private static FormacoesElementValidator val = null;
	
	private FormacoesElementValidator() {
	}
	
	public synchronized static FormacoesElementValidator getInstance() {
		if (val == null) 
			val = new FormacoesElementValidator();
		return val;
	}
	

	@Override
	public boolean validate(FormacoesElement value) {
		boolean valid = true;
		
		// If a child fails, validation stops at once unless the inherited validate-all flag is
		// set. In that case every child is still checked and the result simply becomes false.
		for (FormElement el : value.getAllElements()){
			if (!el.validate() ){
		
				if (!this.isValidateAll()) return false;
				valid &= false;
			}
		}
		// DURACAO is found by adding a suffix to the entry id. Its number is parsed only after the
		// field has a value and has passed its own validation.
		GenericElement duracao = (GenericElement) value.getForm().getElement(value.getId() + ".DURACAO");
		if(duracao.hasValue() && duracao.isValid()){
			int duracao_i = Integer.parseInt(duracao.getValue());
			// The accepted range is 1 to 1760 inclusive, so both 0 and 1761 add the configured
			// "msg" error.
			if(duracao_i > 1760 || duracao_i<1){
				duracao.getForm().addErrorMessage(duracao, duracao.getConfigProp("msg"));
				valid &= false;
			}
		}
		
		return valid;		
	}
}
