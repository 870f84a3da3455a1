package pt.gov.symetor.gep.ru.app.components.textfiedls;

import pt.sylafen.forms2.form.el.GenericElement;

/**
 * The Interface RUField. Defines the behavior for a form field that can be used in the Java form representation
 */
public interface RUField {
	
	/**
	 * Update element.
	 *
	 * @param elem the elem
	 */
	public void updateElement(GenericElement elem);
}
