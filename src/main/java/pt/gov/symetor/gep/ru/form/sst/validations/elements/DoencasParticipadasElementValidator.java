/*
 * Validates a group in two passes: each child's own validation, then cross-field checks. The
 * checks require FACT_RISCO and DOENCA to be a related pair in the form's database, and the HOMENS
 * and MULHERES counts under N_CASOS not to both be zero. Errors are registered on the form by
 * element id with configured messages, and any failure makes the result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.DoencasParticipadasElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class DoencasParticipadasElementValidator extends
		AbstractGroupValidation<DoencasParticipadasElement, FormElement> implements Serializable {

	private static final long serialVersionUID = 5058915788829522030L;
	/** Class Reference, to maintain the singleton */
	private static DoencasParticipadasElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private DoencasParticipadasElementValidator() {
	}

	public static synchronized DoencasParticipadasElementValidator getInstance() {
		if (val == null) {
			val = new DoencasParticipadasElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(DoencasParticipadasElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false and skips the
			// cross-field checks.
			if (!el.validate()) {
				// if just one field is invalid, the group is invalid
				if (isValidateAll()) {
					valid &= false;
				} else {
					return false;
				}
			}
		}
		GenericGroup nCasos = (GenericGroup) value.getForm().getElement(value.getId() + ".N_CASOS");

		GenericElement homens = (GenericElement) nCasos.getForm().getElement(nCasos.getId() + ".HOMENS");
		GenericElement mulheres = (GenericElement) nCasos.getForm().getElement(nCasos.getId() + ".MULHERES");

		// Defaults of 1 mean a count that failed its own validation cannot trigger the both-zero
		// error.
		int nHomens = 1;
		int nMulheres = 1;

		//--- validate combination
		GenericElement factor = (GenericElement) value.getForm().getElement(value.getId() + ".FACT_RISCO");
		GenericElement doenca = (GenericElement) value.getForm().getElement(value.getId() + ".DOENCA");
		// The database lookup runs first on every call. The error is raised only when the pair is
		// unrelated and FACT_RISCO is valid and has a value, so an empty or rejected factor never
		// flags DOENCA.
		if (!doenca
				.getForm()
				.getDataCenter()
				.getDataBaseManager()
				.existsInTableRelated("DPPO_COD_FACT_RISCO", factor.getValue(), 
						"DPPO_COD_DOENCA", doenca.getValue())
				&& factor.isValid()
				&& factor.hasValue()) {
			doenca.getForm().addErrorMessage(doenca.getId(),
					doenca.getConfigProp("msg_related"));
			valid &= false;
		}
		
		if (homens.isValid()) {
			nHomens = Integer.parseInt(homens.getValue());
		}

		if (mulheres.isValid()) {
			nMulheres = Integer.parseInt(mulheres.getValue());
		}
		// The check fails only when both parsed counts are zero. HOMENS "0" and MULHERES "2"
		// passes.
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de mulheres/homens
			homens.getForm().addErrorMessage(homens.getId(), homens.getConfigProp("msg_zero"));
			valid &= false;
		}

		return valid;
	}

}
