/*
 * Validates one strike entry by running validate on each of its child elements; with validate-all
 * on, every child is checked and false is returned if any failed, otherwise the first failure
 * returns false at once. One shared instance is provided by the synchronized getInstance.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class GreveElementValidator extends
		AbstractGroupValidation<GreveElement, FormElement> implements Serializable {

	private static final long serialVersionUID = -5349501126184161319L;
	private static GreveElementValidator val = null;

	private GreveElementValidator() {
	}

	public synchronized static GreveElementValidator getInstance() {
		if (val == null)
			val = new GreveElementValidator();
		return val;
	}

	@Override
	public boolean validate(GreveElement value) {
		boolean valid = true;
		for (FormElement el : value.getAllElements()) {
			if (!el.validate())
				if (isValidateAll())
					valid &= false;
				else
					return false;
		}
		return valid;
	}


}
