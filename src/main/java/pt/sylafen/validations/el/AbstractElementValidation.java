/*
 * Extends the generic validator with a serializable contract for checking a single element when it
 * is inserted.
 */
package pt.sylafen.validations.el;

import java.io.Serializable;

import pt.sylafen.validations.Validation;

public abstract class AbstractElementValidation<E> extends Validation<E> implements Serializable {
	
	private static final long serialVersionUID = 6307538659197214993L;

	public abstract boolean elValidateOnInsert(E value);
}
