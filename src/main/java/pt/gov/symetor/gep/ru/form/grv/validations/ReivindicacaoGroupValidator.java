/*
 * Validates the list of claims: an empty list gets msg_zero_elem, otherwise each claim is
 * validated and then claims whose REIVINDICACAO values are equal are reported with the group's
 * msg_duplicado message on that field.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.el.ReivindicacaoElement;
import pt.gov.symetor.gep.ru.form.grv.group.ReivindicacaoGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ReivindicacaoGroupValidator extends
		AbstractGroupValidation<ReivindicacaoGroup, ReivindicacaoElement> implements Serializable {

	private static final long serialVersionUID = -5837099432698124145L;
	private static ReivindicacaoGroupValidator assoc = null;

	private ReivindicacaoGroupValidator() {
	}

	public synchronized static ReivindicacaoGroupValidator getInstance() {
		if (assoc == null)
			assoc = new ReivindicacaoGroupValidator();
		return assoc;
	}

	@Override
	public boolean validate(ReivindicacaoGroup value) {

		boolean valid = true;
		if (value.nElements() != 0 ) {
			
			// Unlike the other group validators, every claim is validated whatever the
			// validate-all setting, so the duplicate check always runs on a non-empty list.
			for (FormElement el : value.getAllElements())
				if (!el.validate())					
					valid &= false;
			
			for (FormElement e1 : value.getAllElements()) {
				for (FormElement e2 : value.getAllElements()) {
					ReivindicacaoElement el = (ReivindicacaoElement)e1;
					ReivindicacaoElement duplicado = (ReivindicacaoElement)e2;
					// Claims are told apart with equals; each ordered pair is visited, so two
					// claims with the same text both receive the message.
					if (!el.equals(duplicado)) {
						if(((GenericElement)(duplicado.getForm().getElement(duplicado.getId()+".REIVINDICACAO"))).getValue()
								.equals(((GenericElement)(el.getForm().getElement(el.getId()+".REIVINDICACAO"))).getValue())) {
							value.getForm().addErrorMessage(
									duplicado.getForm().getElement(duplicado.getId()+".REIVINDICACAO"), 
									value.getConfigProp("msg_duplicado"));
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
