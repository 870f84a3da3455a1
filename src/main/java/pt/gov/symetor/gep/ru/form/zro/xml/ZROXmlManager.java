/*
 * Returns the literal string assigned in build_Zro_XML for any form, never reading it.
 */
package pt.gov.symetor.gep.ru.form.zro.xml;

import pt.sylafen.forms2.form.AbstractForm;

public class ZROXmlManager {

	public String build_Zro_XML(AbstractForm<?> form){
		
		String xml="TO IMPLEMENT";
		return xml;
	}
}
