/*
 * Validates one claim entry by calling validate on each child element; when validate-all is on,
 * all children are checked and any failure yields false, otherwise the first failure returns false
 * immediately. getInstance lazily creates and returns the single shared instance under
 * synchronization.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.el.ReivindicacaoElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ReivindicacaoElementValidator extends AbstractGroupValidation<ReivindicacaoElement, FormElement> implements
		Serializable {

	private static final long serialVersionUID = -69592414919511145L;
	private static ReivindicacaoElementValidator val = null;

	private ReivindicacaoElementValidator() {
	}

	public synchronized static ReivindicacaoElementValidator getInstance() {
		if (val == null)
			val = new ReivindicacaoElementValidator();
		return val;
	}

	@Override
	public boolean validate(ReivindicacaoElement value) {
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
