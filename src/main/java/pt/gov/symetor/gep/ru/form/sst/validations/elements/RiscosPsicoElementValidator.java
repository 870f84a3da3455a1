/*
 * Validates a RiscosPsicoElement group. Each child element is validated first. Then the sibling
 * fields ".N_AVAL", ".N_TRAB_EXPO.HOMENS" and ".N_TRAB_EXPO.MULHERES" are looked up by id on the
 * shared form and checked as integers, and errors are recorded on the form. A single lazily
 * created instance is handed out by getInstance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosPsicoElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosPsicoElementValidator extends
		AbstractGroupValidation<RiscosPsicoElement, FormElement> implements
		Serializable {
	private static final long serialVersionUID = 2179910830746313342L;

	private static RiscosPsicoElementValidator instance = null;

	private RiscosPsicoElementValidator() {
		super();
	}

	/**
	 * Synchronized so that two concurrent first calls cannot both see null and create separate
	 * instances.
	 */
	public static synchronized RiscosPsicoElementValidator getInstance() {
		if (instance == null) {
			instance = new RiscosPsicoElementValidator();
		}
		return instance;
	}

	@Override
	public boolean validate(RiscosPsicoElement value) {
		boolean valid = true;
		// If isValidateAll() is false, the first failing child returns at once and the numeric
		// checks below never run; otherwise every child is validated.
		for (FormElement element : value.getAllElements()) {
			if (!element.validate()) {
				if (!isValidateAll()) {
					return false;
				}
				valid &= false;
			}
		}
		
		GenericGroup eletrabexpo = (GenericGroup) value.getForm().getElement(value.getId() + ".N_TRAB_EXPO");
		GenericElement homens = (GenericElement) eletrabexpo.getForm().getElement(eletrabexpo.getId() + ".HOMENS");
		GenericElement mulheres = (GenericElement) eletrabexpo.getForm().getElement(eletrabexpo.getId() + ".MULHERES");
		
		// The default of 1 keeps a field that is not valid out of the checks below. For example,
		// HOMENS not valid and MULHERES "0" gives 1 and 0, so no error is added.
		int nAval = 1, nHomens = 1, nMulheres = 1;

		if (value.getForm().getElement(value.getId() + ".N_AVAL").isValid()) {
			nAval = Integer.parseInt(((GenericElement) value.getForm().getElement(value.getId() + ".N_AVAL")).getValue());
		}

		if (homens.isValid()) {
			nHomens = Integer.parseInt(homens.getValue());
		}
	
		if (mulheres.isValid()) {
			nMulheres = Integer.parseInt(mulheres.getValue());
		}
		
		if (nAval < 0) {
				((GenericElement) value.getForm().getElement(value.getId()
						+ ".N_AVAL")).getForm().addErrorMessage(
						(GenericElement) value.getForm().getElement(value.getId()
								+ ".N_AVAL"),
						((GenericElement) value.getForm().getElement(value.getId()
								+ ".N_AVAL")).getConfigProp("msg_zero"));
				valid &= false;
		}
		
		// The error is attached only to HOMENS, even when both counts are 0.
		if (nHomens == 0 && nMulheres == 0) {
				homens.getForm().addErrorMessage(homens,
						homens.getConfigProp("msg_zero"));
				valid &= false;
		}	
		return valid;
	}
}
