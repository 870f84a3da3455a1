/*
 * Validates a group of service-period entries by running each entry's own validation, and returns
 * false if any entry fails; the group adds no rules of its own.
 */
package pt.gov.symetor.gep.ru.form.ips.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.el.PrestacaoElement;
import pt.gov.symetor.gep.ru.form.ips.group.PrestacaoGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class PrestacaoGroupValidator extends AbstractGroupValidation<PrestacaoGroup, PrestacaoElement> implements Serializable {

	private static final long serialVersionUID = 256339223268313159L;
	private static PrestacaoGroupValidator presGroupVal = null;

	/**
	 * Lazily creates one shared instance under the class lock.
	 */
	public static synchronized PrestacaoGroupValidator getInstance() {
		if (presGroupVal == null) presGroupVal =new PrestacaoGroupValidator ();
		return presGroupVal;
	}

	@Override
	public boolean validate(PrestacaoGroup value) {
		boolean valid = true;
		for (FormElement fe : value.getAllElements()) {
			// The &= keeps evaluating, so every entry reports its errors even after an earlier one
			// fails.
			valid &= fe.validate();
		}
		return valid;
	}
}
