package pt.sylafen.forms2.validations.form;

import pt.sylafen.forms2.validations.Validation;

/**
 * Class that contains common functionalities for form validations.
 * 
 * 
 */
public abstract class AbstractFormValidation<T> extends Validation<T> {

	public abstract boolean structValidation(T obj);

	public abstract boolean elementsValidation(T obj);

	public abstract boolean formValidation(T obj);

}
