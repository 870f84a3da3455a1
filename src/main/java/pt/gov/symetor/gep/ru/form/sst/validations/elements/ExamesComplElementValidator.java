/*
 * Validates a group by running each child's own validation. It then rejects a zero value in the
 * N_TOTAL field, adding that field's "msg" property to the form by field id and returning false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.ExamesComplElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ExamesComplElementValidator extends AbstractGroupValidation<ExamesComplElement, FormElement> implements
		Serializable {
	private static final long serialVersionUID = 8304768867135012826L;

	/** Class Reference, to maintain the singleton */
	private static ExamesComplElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private ExamesComplElementValidator() {
	}

	public static synchronized ExamesComplElementValidator getInstance() {
		if (val == null) {
			val = new ExamesComplElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(ExamesComplElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false at once and N_TOTAL is
			// not checked for zero. With it on, all children are validated first.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}

		// The default of 1 means an N_TOTAL that failed its own validation is not parsed and is
		// not also reported as zero.
		int nTotal = 1;

		if (value.getForm().getElement(value.getId() + ".N_TOTAL").isValid()) {
			// get the value
			nTotal = Integer.parseInt(((GenericElement) value.getForm().getElement(value.getId() + ".N_TOTAL"))
					.getValue());
		}
		// Validacao do numero total
		if (nTotal == 0) {
			((GenericElement) value.getForm().getElement(value.getId() + ".N_TOTAL")).getForm().addErrorMessage(
					((GenericElement) value.getForm().getElement(value.getId() + ".N_TOTAL")).getId(),
					((GenericElement) value.getForm().getElement(value.getId() + ".N_TOTAL")).getConfigProp("msg"));
			// An N_TOTAL of exactly "0" ends here. A value such as "5" leaves the result
			// unchanged.
			valid &= false;
		}

		return valid;
	}
}
