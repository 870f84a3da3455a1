/*
 * Returns a fixed string for any form and flag, without reading either argument.
 */
package pt.gov.symetor.gep.ru.form.fest.xml;

import pt.sylafen.forms2.form.AbstractForm;

public class FestXmlManager {

    public String build_Fest_XML ( AbstractForm<?> form, boolean toSave )
    {
        return "TO IMPLEMENT";
    }
}
