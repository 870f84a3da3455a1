/*
 * Declares one instance method, which takes a form and a save flag and returns a string.
 */
package pt.gov.symetor.gep.ru.form.grv.xml;

import pt.sylafen.forms2.form.AbstractForm;

public class GRVXmlManager {

	public String build_Grv_XML(AbstractForm<?> form, boolean toSave){
		return null;
	}

	
}
