/*
 * Validates a RiscosQuimElement group: the group's children are validated, and then the form's
 * ".N_AVAL" field and the ".N_TRAB_EXPO" group's HOMENS and MULHERES fields, found by id, are
 * parsed as integers and checked. Failures are reported through the form's addErrorMessage. One
 * instance is shared through getInstance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosQuimElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosQuimElementValidator extends
		AbstractGroupValidation<RiscosQuimElement, FormElement> implements
		Serializable {
	private static final long serialVersionUID = -6879868714594954026L;

	private static RiscosQuimElementValidator instance = null;

	private RiscosQuimElementValidator() {
		super();
	}

	/**
	 * Synchronized lazy creation means only one instance exists, because the constructor is
	 * private.
	 */
	public static synchronized RiscosQuimElementValidator getInstance() {
		if (instance == null) {
			instance = new RiscosQuimElementValidator();
		}
		return instance;
	}

	@Override
	public boolean validate(RiscosQuimElement value) {
		boolean valid = true;
		// With isValidateAll() false, validation stops at the first failing child and skips the
		// count checks; with it true, failures only clear valid.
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
		
		// Each count stays 1 unless its field is valid, so an unfilled or invalid field cannot
		// trigger an error. For example, HOMENS "0" and MULHERES "0" give 0 and 0 and fail; HOMENS
		// "0" with MULHERES not valid gives 0 and 1 and passes.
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
		
		// Both counts must be 0 to fail, and the message goes on HOMENS only.
		if (nHomens == 0 && nMulheres == 0) {
				homens.getForm().addErrorMessage(homens,
						homens.getConfigProp("msg_zero"));
				valid &= false;
		}	
		return valid;
	}

}
