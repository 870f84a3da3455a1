/*
 * Offers one method that takes a form and a save flag and returns null.
 */
package pt.gov.symetor.gep.ru.form.rfc.xml;

import pt.sylafen.forms2.form.AbstractForm;

public class RFCXmlManager {

	public String build_RFC_XML(AbstractForm<?> form, boolean toSave) {
		String result = null;
		return result;
	}

}
