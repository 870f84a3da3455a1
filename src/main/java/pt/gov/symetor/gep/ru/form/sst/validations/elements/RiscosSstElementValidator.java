/*
 * Validates a RiscosSstElement group in two stages. It first validates each child element, then
 * reads ".N_AVAL" and the ".N_TRAB_EXPO" group's HOMENS and MULHERES from the same form by id,
 * parses them as integers and adds form errors for the cases below. getInstance supplies one
 * shared instance.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.elements;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.el.RiscosSstElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RiscosSstElementValidator extends
		AbstractGroupValidation<RiscosSstElement, FormElement> implements
		Serializable {
	private static final long serialVersionUID = 2986820090532112011L;

	private static RiscosSstElementValidator instance = null;

	private RiscosSstElementValidator() {
		super();
	}

	/**
	 * Synchronized so that lazy creation yields one instance when first called from several
	 * threads.
	 */
	public static synchronized RiscosSstElementValidator getInstance() {
		if (instance == null) {
			instance = new RiscosSstElementValidator();
		}
		return instance;
	}

	@Override
	public boolean validate(RiscosSstElement value) {
		boolean valid = true;
		// A failing child returns false immediately unless isValidateAll() is true, in which case
		// the loop continues and the count checks still run.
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
		
		// Starting each count at 1 means that only fields reporting isValid() take part. For
		// example, N_AVAL "-1" gives nAval -1 and adds its error, while an invalid N_AVAL stays at
		// 1 and passes.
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
		
		// The rule fails only when HOMENS and MULHERES are both 0, and the error is shown on
		// HOMENS.
		if (nHomens == 0 && nMulheres == 0) {
				homens.getForm().addErrorMessage(homens,
						homens.getConfigProp("msg_zero"));
				valid &= false;
		}	
		return valid;
	}

}
