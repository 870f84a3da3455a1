/*
 * Checks a GenericGroup in stages: its minimum element count, whether it is empty, each member's
 * own validation, and duplicate member ids. Messages go to the group's form. Whether checking
 * stops at the first failure depends on isValidateAll.
 */
package pt.sylafen.form.validation;

import java.io.Serializable;

import pt.sylafen.form.el.FormElement;
import pt.sylafen.form.el.GenericGroup;
import pt.sylafen.validations.el.AbstractGroupValidation;

@SuppressWarnings("unchecked")
public final class GenericGroupValidator<E> extends AbstractGroupValidation<GenericGroup, E> implements Serializable {

	private static final long serialVersionUID = 5775665775915377047L;

	private static GenericGroupValidator<FormElement> defaultval = null;

	// Implementada como Singleton
	private GenericGroupValidator() {
	}

	/**
	 * Returns the shared instance of this class
	 */
	public static synchronized GenericGroupValidator<FormElement> getInstance() {
		if (defaultval == null) {
			defaultval = new GenericGroupValidator<FormElement>();
		}
		return defaultval;
	}

	@Override
	public boolean validate(GenericGroup value) {

		boolean valid = true;

		// min must hold an integer string. Too few elements adds msg_min, but checking continues.
		int min = Integer.parseInt(value.getConfigProp("min"));
		if (value.nElements() < min) {
			value.getForm().addErrorMessage(value.getId(), value.getConfigProp("msg_min"));
			valid = false;
		}

		// If empty
		if (value.isSelected() == null) {
			// A null selection state fails at once, whatever the earlier checks found.
			value.getForm().addErrorMessage(value.getId(), value.getConfigProp("msg_empty"));
			return false;
		}

		// If unselected
		if (!value.isSelected()) {
			// An unselected group skips the member and duplicate checks and returns only the
			// minimum-count result.
			return valid;
		}

		if (!gpValidateAllElements(value)) {
			valid = false;
		}

		// check for repeated ids
		for (int i = 0; i < value.nElements(); i++) {
			for (int j = i+1; j < value.nElements(); j++) {
				// Every equal pair is reported. With ids a, b, a, the pair at positions 0 and 2 is
				// flagged; three equal ids form three pairs, so three messages appear when
				// validating all.
				if (value.getElement(i).getId().equals(value.getElement(j).getId())) {
					// The message is filed under the id_repeated config value, not under the
					// group's own id.
					value.getForm().addErrorMessage(value.getConfigProp("id_repeated"),value.getConfigProp("msg_repeated"));
					/* validate all */
					if (!isValidateAll())
						return false;
					valid = false;
				}
			}
		}

		return valid;

	}

	@Override
	public boolean gpValidateAllElements(GenericGroup value) {

		boolean valid = true;
		for (FormElement el : value.getAllElements()) {
			if (!el.validate()) {
				/* validate all */
				if (!isValidateAll())
					return false;
				// A failing member makes the result false, while the loop goes on validating the
				// rest.
				valid &= false;
			}
		}
		return valid;
	}

	@Override
	public boolean gpValidateElement(GenericGroup value, int idx) {
		return value.getElement(idx).validate();
	}

	@Override
	public boolean gpValidateElementOnInsert(GenericGroup group, E value) {
		return true;
	}

}
