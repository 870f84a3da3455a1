/*
 * Validates a TecnicosElement group by validating each child element; the private constructor and
 * synchronized getInstance keep a single shared instance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.TecnicosElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class TecnicosElementValidator extends
		AbstractGroupValidation<TecnicosElement, GenericElement> implements
		Serializable {

	private static final long serialVersionUID = 2432755824740847736L;

	private static TecnicosElementValidator instance = null;

	private TecnicosElementValidator() {
		super();
	}

	public static synchronized TecnicosElementValidator getInstance() {
		if (instance == null) {
			instance = new TecnicosElementValidator();
		}
		return instance;
	}

	@Override
	public boolean validate(TecnicosElement value) {
		boolean valid = true;
		// Without isValidateAll(), the first failing child returns false; with it, all children
		// are validated and any failure makes the result false.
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
