/*
 * Splits validation of a form value into three abstract checks: its elements, the form as a whole,
 * and its structure.
 */
package pt.sylafen.validations.form;

import pt.sylafen.validations.Validation;

public abstract class AbstractFormValidation<T> extends Validation<T>{

	public abstract boolean elementsValidation(T value);
	
	public abstract boolean formValidation(T value);
	
	public abstract boolean structValidation(T value);
}
