/*
 * Declares group-level validation of all children, of one child by position and of a candidate
 * child on insert, plus a selected flag.
 */
package pt.sylafen.form.actions;

import pt.sylafen.form.el.AbstractElement;
import pt.sylafen.form.el.FormElement;

public interface IGroupActions<E extends FormElement> {

	boolean gpInternValidateAllElements();
	
	boolean gpInternValidateElement(int posidx);
	
	boolean gpInternValidateElementOnInsert(AbstractElement<E> el);
	
	Boolean isSelected();
	
	void setSelected(Boolean selected);
}
