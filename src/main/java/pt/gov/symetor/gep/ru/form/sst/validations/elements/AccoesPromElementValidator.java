/*
 * Validates a form group in two passes. First each child element runs its own validation. Then
 * cross-field checks read the N_ACCOES count and the HOMENS and MULHERES counts under the N_TRAB
 * subgroup, each found in the shared form by the group id plus a dotted suffix. Every failed check
 * adds a configured message to the form and makes the result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.AccoesPromElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AccoesPromElementValidator extends AbstractGroupValidation<AccoesPromElement, FormElement> implements
		Serializable {
	private static final long serialVersionUID = 3977018210088160067L;

	/** Class Reference, to maintain the singleton */
	private static AccoesPromElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private AccoesPromElementValidator() {
	}

	/**
	 * Creates the shared instance lazily; synchronized, so two threads making the first call still
	 * build only one.
	 */
	public static synchronized AccoesPromElementValidator getInstance() {
		if (val == null) {
			val = new AccoesPromElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(AccoesPromElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false at once and the
			// cross-field checks below never run. With it on, every child is validated so all of
			// their errors are recorded.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}
		// Subfields are found by id path: a group id "A" gives "A.N_TRAB" and then
		// "A.N_TRAB.HOMENS".
		GenericGroup nTrab = (GenericGroup) value.getForm().getElement(value.getId() + ".N_TRAB");

		GenericElement homens = (GenericElement) nTrab.getForm().getElement(nTrab.getId() + ".HOMENS");
		GenericElement mulheres = (GenericElement) nTrab.getForm().getElement(nTrab.getId() + ".MULHERES");
		// Defaults of 1 mean a field that failed its own validation is never parsed and never
		// trips the zero checks, so it is not reported twice.
		int nAccoes = 1;
		int nHomens = 1;
		int nMulheres = 1;

		if (value.getForm().getElement(value.getId() + ".N_ACCOES").isValid()) {
			nAccoes = Integer.parseInt(((GenericElement) value.getForm().getElement(value.getId() + ".N_ACCOES"))
					.getValue());
		}

		if (homens.isValid()) {
			nHomens = Integer.parseInt(homens.getValue());
		}

		if (mulheres.isValid()) {
			nMulheres = Integer.parseInt(mulheres.getValue());
		}

		// Validacao do numero de acoes
		if (nAccoes == 0) {
			((GenericElement) value.getForm().getElement(value.getId() + ".N_ACCOES")).getForm().addErrorMessage(
					(GenericElement) value.getForm().getElement(value.getId() + ".N_ACCOES"),
					((GenericElement) value.getForm().getElement(value.getId() + ".N_ACCOES"))
							.getConfigProp("msg_zero"));
			// A zero action count puts N_ACCOES's msg_zero message on that field. The method goes
			// on so that the worker counts are also checked.
			valid &= false;
		}

		// Validate gender value
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de trabalhadores
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			// The check fails only when both counts are zero. HOMENS "0" with MULHERES "3" gives
			// nMulheres 3 and passes. The message is attached to HOMENS only.
			valid &= false;
		}
		return valid;
	}
}
