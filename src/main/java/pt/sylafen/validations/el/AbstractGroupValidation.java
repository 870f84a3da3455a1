/*
 * Contract for validating a group value: one element at a position, a new element before
 * insertion, or all elements together.
 */
package pt.sylafen.validations.el;

import pt.sylafen.validations.Validation;

public abstract class AbstractGroupValidation<T,E> extends Validation<T> {
	
	public abstract boolean gpValidateElement(T value, int pos);
	
	public abstract boolean gpValidateElementOnInsert(T value, E element);
	
	public abstract boolean gpValidateAllElements(T value);
}
