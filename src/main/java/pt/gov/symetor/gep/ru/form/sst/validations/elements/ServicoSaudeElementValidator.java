/*
 * Validates a ServicoSaudeElement group by validating each of its child elements, with a single
 * instance obtained through the synchronized, lazily initialising getInstance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.ServicoSaudeElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ServicoSaudeElementValidator extends
		AbstractGroupValidation<ServicoSaudeElement, GenericElement> implements
		Serializable {

	private static final long serialVersionUID = -65318286177231482L;
	private static ServicoSaudeElementValidator instance = null;
	
	private ServicoSaudeElementValidator() {
		super();
	}
	
	public static synchronized ServicoSaudeElementValidator getInstance() {
		if (instance == null) {
			instance = new ServicoSaudeElementValidator();
		}
		return instance;
	}
	
	@Override
	public boolean validate(ServicoSaudeElement value) {
		boolean valid = true;
		// When isValidateAll() is false, the first failing child returns false; otherwise every
		// child is validated and any failure makes the result false.
		for (FormElement element : value.getAllElements()) {
			if (!element.validate()) {
				if (!isValidateAll()) {
					return false;
				}
				valid &= false;
			}
		}
		return valid;
	}

}
