/*
 * Validates the list of service providers: each provider first runs its own validation, then the
 * list must be non-empty and no tax number may appear twice.
 */
package pt.gov.symetor.gep.ru.form.ips.validations;

import java.io.Serializable;
import java.util.HashMap;

import pt.gov.symetor.gep.ru.form.ips.el.PrestadorElement;
import pt.gov.symetor.gep.ru.form.ips.group.PrestadoresGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class PrestadoresGroupValidator extends AbstractGroupValidation<PrestadoresGroup,PrestadorElement> implements Serializable {

	private static final long serialVersionUID = 256339223268313159L;
	private static PrestadoresGroupValidator presGroupVal = null;

	public static synchronized PrestadoresGroupValidator getInstance() {
		if (presGroupVal == null) presGroupVal =new PrestadoresGroupValidator ();
		return presGroupVal;
	}

	@Override
	public boolean validate(PrestadoresGroup value) {
		boolean valid = true;
		for (FormElement fe : value.getAllElements()) {
			valid &= fe.validate();
		}
		
		// Runs after the per-provider checks, so their messages are kept even when the list-level
		// check fails.
		valid &= validatePrestadores(value);
		return valid;
	}

	public boolean validatePrestadores(PrestadoresGroup value) {
		boolean valid = true;
		
		// An empty list returns at once with a single message on the group.
		if (value.nElements() == 0) {
			value.addErrorMessage(value.getConfigProp("msg_empty"));
			return false;
		}
		
		// Holds the tax numbers seen so far; the first entry with a value is accepted and each
		// later entry with the same value is flagged, so NIFs A, B, A mark only the third.
		HashMap<String,String> map = new HashMap<String,String>();
		String nif = null;
		for (FormElement fe : value.getAllElements()) {
			PrestadorElement pe = (PrestadorElement)fe;
			nif = ((GenericElement)value.getForm().getElement(pe.getId()+".NIF")).getValue();
			if(map.containsKey(nif)) {
				pe.addErrorMessage(pe.getConfigProp("msg_repetido"));
				valid = false;
			} else {
				map.put(nif, nif);
			}
		}
		
		return valid;
	}
}
