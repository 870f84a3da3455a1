/*
 * Validates the group of strike-date entries: an empty group gets the msg_zero_elem message,
 * otherwise each entry is validated, and then every pair of entries is compared to flag repeats.
 * Two entries count as duplicates when their DATA, PNT and DURACAO values are all equal, and the
 * msg_duplicado message is attached to the DATA field.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.el.DataGreveElement;
import pt.gov.symetor.gep.ru.form.grv.group.DatasGreveGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class DatasGreveGroupValidator extends
		AbstractGroupValidation<DatasGreveGroup, DataGreveElement> implements Serializable {

	private static final long serialVersionUID = -4431137544386733243L;
	private static DatasGreveGroupValidator assoc = null;

	private DatasGreveGroupValidator() {
	}

	public synchronized static DatasGreveGroupValidator getInstance() {
		if (assoc == null)
			assoc = new DatasGreveGroupValidator();
		return assoc;
	}

	@Override
	public boolean validate(DatasGreveGroup value) {

		boolean valid = true;
		// With validate-all off, the first failing entry ends validation with false; with it on,
		// every entry is validated so all messages are collected.
		if (value.nElements() != 0 ) {

			for (FormElement el : value.getAllElements()) {
				if (!el.validate()) {
					if (isValidateAll())
						valid &= false;
					else
						return false;
				}
			}
		} else {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg_zero_elem"));
			valid &= false;
		}
		
		// Every ordered pair is visited, so for two matching entries A and B the message is added
		// to both A's and B's DATA fields; with three matching entries each one receives it twice.
		for (FormElement e1 : value.getAllElements()) {
			for (FormElement e2 : value.getAllElements()) {
				DataGreveElement el = (DataGreveElement)e1;
				DataGreveElement duplicado = (DataGreveElement)e2;
				if (el != duplicado) {
					// Only entries whose isValid() is true take part in the comparison.
					if (el.isValid() && duplicado.isValid()) {
						String dup_data = ((GenericElement)(duplicado.getForm().getElement(duplicado.getId()+".DATA"))).getValue();
						String el_data = ((GenericElement)(el.getForm().getElement(el.getId()+".DATA"))).getValue();
						if (dup_data.equals(el_data)) {
							String dup_pnt = ((GenericElement)(duplicado.getForm().getElement(duplicado.getId()+".PNT"))).getValue();
							String el_pnt = ((GenericElement)(el.getForm().getElement(el.getId()+".PNT"))).getValue();
							String dup_dur = ((GenericElement)(duplicado.getForm().getElement(duplicado.getId()+".DURACAO"))).getValue();
							String el_dur = ((GenericElement)(el.getForm().getElement(el.getId()+".DURACAO"))).getValue();
							if (dup_pnt.equals(el_pnt) && dup_dur.equals(el_dur)) {
								value.getForm().addErrorMessage(
										(GenericElement)duplicado.getForm().getElement(duplicado.getId()+".DATA"), value.getConfigProp("msg_duplicado"));
								valid &= false;
							}
						}
					}
				}
			}
		}
		
		return valid;
	}

}
