/*
 * Validates a group by running each child's own validation and then checking counts. These are
 * N_AVAL and the HOMENS and MULHERES fields under the N_TRAB_EXPO subgroup, all looked up in the
 * shared form by id path. Failures add msg_zero messages to the form by element id and make the
 * result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosFisicosElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosFisicosElementValidator extends AbstractGroupValidation<RiscosFisicosElement, FormElement>
		implements Serializable {

	private static final long serialVersionUID = -2572338242185800491L;
	/** Class Reference, to maintain the singleton */
	private static RiscosFisicosElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private RiscosFisicosElementValidator() {
	}

	public static synchronized RiscosFisicosElementValidator getInstance() {
		if (val == null) {
			val = new RiscosFisicosElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(RiscosFisicosElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, one invalid child ends validation at once and the count
			// checks are skipped. With it on, all children are validated before the counts are
			// checked.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}

		// Ids are built by suffixing: a group id "R" gives "R.N_TRAB_EXPO" and then
		// "R.N_TRAB_EXPO.HOMENS".
		GenericGroup nTrabExpo = (GenericGroup) value.getForm().getElement(value.getId() + ".N_TRAB_EXPO");

		GenericElement homens = (GenericElement) nTrabExpo.getForm().getElement(nTrabExpo.getId() + ".HOMENS");
		GenericElement mulheres = (GenericElement) nTrabExpo.getForm().getElement(nTrabExpo.getId() + ".MULHERES");

		// Defaults of 1 ensure that an unparsed field, one that failed its own validation, never
		// trips the checks below.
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
					((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")).getId(),
					((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")).getConfigProp("msg_zero"));
			// The check fails only when N_AVAL is negative, so zero is accepted. The error is
			// keyed by N_AVAL's id.
			valid &= false;
		}

		// Validar trabalhadores
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de trabalhadores
			homens.getForm().addErrorMessage(homens.getId(), homens.getConfigProp("msg_zero"));
			// The check fails only when both counts are zero. HOMENS "0" with an invalid MULHERES
			// keeps nMulheres at 1 and passes.
			valid &= false;
		}
		return valid;
	}

}
