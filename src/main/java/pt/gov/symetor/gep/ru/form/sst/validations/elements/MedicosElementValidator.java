package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.MedicosElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Has no cross-field rule. The group is valid exactly when all children are, or becomes invalid at
 * the first failing child when isValidateAll() is false.
 */
public class MedicosElementValidator extends AbstractGroupValidation<MedicosElement, GenericElement> implements
		Serializable {
	private static final long serialVersionUID = 4875591475362982429L;

	/** Class Reference, to maintain the singleton */
	private static MedicosElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private MedicosElementValidator() {
	}

	public static synchronized MedicosElementValidator getInstance() {
		if (val == null) {
			val = new MedicosElementValidator();
		}
		return val;
	}

	/**
	 * Validating list of Medicos
	 */
	@Override
	public boolean validate(MedicosElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// Each child reports and records its own errors; this loop only combines the results.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}

		return valid;
	}
}
