/*
 * Meant to produce the SST form's XML from a form, with flags for sending and for a single form;
 * the build method returns an empty string whatever its arguments.
 */
package pt.gov.symetor.gep.ru.form.sst.xml;

import pt.sylafen.forms2.form.AbstractForm;

public class SstXmlManager {
	
	public SstXmlManager() {
	}

	public String build_Sst_XML(AbstractForm<?> form, boolean toSend,
			boolean single) {
		return "";
	}

}
