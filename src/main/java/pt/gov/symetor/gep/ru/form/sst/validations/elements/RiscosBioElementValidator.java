/*
 * Validates a group by running each child's own validation and then checking counts. The counts
 * are N_AVAL and, under the N_TRAB_EXPO subgroup, HOMENS and MULHERES, all found in the form by
 * the group id plus a dotted suffix. A failing count adds its field's msg_zero message to the form
 * and makes the result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosBioElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosBioElementValidator extends AbstractGroupValidation<RiscosBioElement, FormElement> implements
		Serializable {

	private static final long serialVersionUID = -122888115580979406L;
	/** Class Reference, to maintain the singleton */
	private static RiscosBioElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private RiscosBioElementValidator() {
	}

	public static synchronized RiscosBioElementValidator getInstance() {
		if (val == null) {
			val = new RiscosBioElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(RiscosBioElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false before the count
			// checks. With it on, every child is validated and the counts are still checked.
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

		// Defaults of 1 keep fields that failed their own validation out of the count checks
		// below, so they are not parsed or reported twice.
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
			// The check fails only when N_AVAL is negative, so zero passes. The message added is
			// N_AVAL's msg_zero property.
			valid &= false;
		}

		// Validar trabalhadores
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de trabalhadores
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			// The check fails only when both worker counts are zero. HOMENS "0" with MULHERES "4"
			// passes, and the error is placed on HOMENS.
			valid &= false;
		}
		return valid;
	}
}
