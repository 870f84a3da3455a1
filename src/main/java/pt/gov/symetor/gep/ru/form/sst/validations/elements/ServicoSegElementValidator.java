/*
 * Validates a ServicoSegElement group by running validate on each child element; getInstance
 * lazily creates and returns the one shared instance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.ServicoSegElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ServicoSegElementValidator extends
		AbstractGroupValidation<ServicoSegElement, GenericElement> implements
		Serializable {

	private static final long serialVersionUID = -7676760192668128128L;
	private static ServicoSegElementValidator instance = null;
	
	private ServicoSegElementValidator() {
		super();
	}
	
	public static synchronized ServicoSegElementValidator getInstance() {
		if (instance == null) {
			instance = new ServicoSegElementValidator();
		}
		return instance;
	}
	
	@Override
	public boolean validate(ServicoSegElement value) {
		boolean valid = true;
		// The first failure ends the loop unless isValidateAll() is true, in which case the
		// remaining children are still validated and the result is false.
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
