/*
 * Validates a group by first running each child's own validation and then two cross-field checks.
 * The FACT_RISCO and DOENCA codes must be a pair that the form's database manager reports as
 * related. The HOMENS and MULHERES counts under N_CASOS must not both be zero. Each failure adds a
 * configured message to the form and makes the result false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.DoencasConfirmadasElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class DoencasConfirmadasElementValidator extends
		AbstractGroupValidation<DoencasConfirmadasElement, FormElement> implements Serializable {
	private static final long serialVersionUID = 1543871462363195746L;

	/** Class Reference, to maintain the singleton */
	private static DoencasConfirmadasElementValidator val = null;

	/**
	 * Initialization of the validator
	 */
	private DoencasConfirmadasElementValidator() {
	}

	public static synchronized DoencasConfirmadasElementValidator getInstance() {
		if (val == null) {
			val = new DoencasConfirmadasElementValidator();
		}
		return val;
	}

	@Override
	public boolean validate(DoencasConfirmadasElement value) {
		boolean valid = true;

		// list all elements
		for (FormElement el : value.getAllElements()) {
			// With isValidateAll off, the first invalid child returns false before the relation
			// and count checks run.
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

		// Defaults of 1 keep a count that failed its own validation out of the zero check below.
		int nHomens = 1;
		int nMulheres = 1;

		if (homens.isValid()) {
			nHomens = Integer.parseInt(homens.getValue());
		}

		if (mulheres.isValid()) {
			nMulheres = Integer.parseInt(mulheres.getValue());
		}
		
		//--- validate combination
		GenericElement factor = (GenericElement) value.getForm().getElement(value.getId() + ".FACT_RISCO");
		GenericElement doenca = (GenericElement) value.getForm().getElement(value.getId() + ".DOENCA");
		// The relation lookup uses whatever values the two fields hold, whether or not they passed
		// their own checks. A missing pair puts msg_related on DOENCA.
		if (!doenca
				.getForm()
				.getDataCenter()
				.getDataBaseManager()
				.existsInTableRelated("DPPO_COD_FACT_RISCO", factor.getValue(), 
						"DPPO_COD_DOENCA", doenca.getValue())) {
			doenca.getForm().addErrorMessage(doenca,
					doenca.getConfigProp("msg_related"));
			valid &= false;
		}

		// The check fails only when both counts are zero. For example, HOMENS "0" with an invalid
		// MULHERES leaves nMulheres at 1 and passes.
		if (nHomens == 0 && nMulheres == 0) {
			// Inconsistencia no numero de mulheres/homens
			homens.getForm().addErrorMessage(homens, homens.getConfigProp("msg_zero"));
			valid &= false;
		}

		return valid;
	}
}
