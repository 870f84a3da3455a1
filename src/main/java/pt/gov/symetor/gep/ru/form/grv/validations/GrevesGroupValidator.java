/*
 * Validates the list of strikes: an empty list gets msg_zero_elem, otherwise each strike is
 * validated and then all pairs are compared to find the same strike identifier chosen twice.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.gov.symetor.gep.ru.form.grv.group.GrevesGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class GrevesGroupValidator extends
		AbstractGroupValidation<GrevesGroup, GreveElement> implements Serializable {

	private static final long serialVersionUID = 3075727603271052527L;
	private static GrevesGroupValidator assoc = null;

	private GrevesGroupValidator() {
	}

	public synchronized static GrevesGroupValidator getInstance() {
		if (assoc == null)
			assoc = new GrevesGroupValidator();
		return assoc;
	}

	@Override
	public boolean validate(GrevesGroup value) {

		boolean valid = true;
		if (value.nElements() != 0 ) {

			for (FormElement el : value.getAllElements()) {
				if (!el.validate()) {
					if (isValidateAll())
						valid &= false;
					else
						return false;
				}
			}
			// Pairs are matched on the IDENT_GREVE child of each strike; equal values on two
			// different fields add that field's msg_repeated message, and since both orders of a
			// pair are visited, each of two repeated strikes is flagged.
			for (FormElement e1 : value.getAllElements()) {
				for (FormElement e2 : value.getAllElements()) {
					GenericElement g1 = (GenericElement)value.getForm().getElement(e1.getId()+".IDENT_GREVE"); 
					GenericElement g2 = (GenericElement)value.getForm().getElement(e2.getId()+".IDENT_GREVE");
					if (!g1.equals(g2)){
						if (g1.getValue().equals(g2.getValue())) {
							value.getForm().addErrorMessage(g2, g2.getConfigProp("msg_repeated"));
							valid &= false;
						}
					}
				}
			}
		} else {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg_zero_elem"));
			valid &= false;
		}

		return valid;
	}
}
