/*
 * Checks one element's value against one of two configured regex masks, chosen by whether the
 * element reports a year, and adds the matching message to the form when the value does not fit.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.sst.el.CapElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

public class CapElementValidator extends AbstractElementValidation<CapElement> implements Serializable {
	private static final long serialVersionUID = -4112645755323427603L;
	/** Class Reference, to maintain the singleton */
	private static CapElementValidator defaultval = null;

	public static synchronized CapElementValidator getInstance() {
		if (defaultval == null) {
			defaultval = new CapElementValidator();
		}
		return defaultval;
	}

	@Override
	public boolean validate(CapElement value) {
		boolean valid = true;
		// A non-null year selects mask_new and msg_new, otherwise mask_old and msg_old apply.
		// Pattern.matches requires the whole value to match, not just a substring.
		if (value.getYear() != null) {
			if (!Pattern.matches(value.getConfigProp("mask_new"), value.getValue())) {
				// invalid data
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_new"));
				valid &= false;
			}
		} else {
			if (!Pattern.matches(value.getConfigProp("mask_old"), value.getValue())) {
				// invalid data
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_old"));
				valid &= false;
			}
		}
		return valid;
	}
}
