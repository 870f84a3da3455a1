/*
 * Validates a group by running each child's own validation and then checking counts. These are
 * N_AVAL and the HOMENS and MULHERES fields under the N_TRAB_EXPO subgroup, found in the form by
 * the group id plus a dotted suffix. Each failing count adds its field's msg_zero message to the
 * form and makes the result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosMuscoeElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosMuscoeElementValidator extends AbstractGroupValidation<RiscosMuscoeElement, FormElement> implements
		Serializable {

	private static final long serialVersionUID = 6778965061981914394L;
	/** Class Reference, to maintain the singleton */
	private static RiscosMuscoeElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private RiscosMuscoeElementValidator() {
	}

	public static synchronized RiscosMuscoeElementValidator getInstance() {
		if (val == null) {
			val = new RiscosMuscoeElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(RiscosMuscoeElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false immediately and the
			// count checks never run.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}

		GenericGroup nTrabExpo = (GenericGroup) value.getForm().getElement(value.getId() + ".N_TRAB_EXPO");

		GenericElement homens = (GenericElement) nTrabExpo.getForm().getElement(nTrabExpo.getId() + ".HOMENS");
		GenericElement mulheres = (GenericElement) nTrabExpo.getForm().getElement(nTrabExpo.getId() + ".MULHERES");

		// Defaults of 1 mean a field that failed its own validation is not parsed and cannot
		// trigger the count errors a second time.
		int nAval = 1;
		int nHomens = 1;
		int nMulheres = 1;

		if (value.getForm().getElement(value.getId() + ".N_AVAL").isValid()) {
			nAval = Integer.parseInt(((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL"))
					.getValue());
		}
		if (homens.isValid()) {
			nHomens = Integer.parseInt(homens.getValue());
		}
		if (mulheres.isValid()) {
			nMulheres = Integer.parseInt(mulheres.getValue());
		}
		// Validacao do numero de avaliacoes
		if (nAval < 0) {
			((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")).getForm().addErrorMessage(
					((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")),
					((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")).getConfigProp("msg_zero"));
			// The check fails only when N_AVAL is negative, so a value of "0" passes. The message
			// is N_AVAL's msg_zero property.
			valid &= false;
		}

		// Validar trabalhadores
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de trabalhadores
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			// The check fails only when both worker counts are zero. For example, HOMENS "0" and
			// MULHERES "1" passes. The error is attached to HOMENS only.
			valid &= false;
		}
		return valid;
	}
}
