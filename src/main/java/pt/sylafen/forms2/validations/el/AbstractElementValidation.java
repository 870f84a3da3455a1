package pt.sylafen.forms2.validations.el;

import java.io.Serializable;

import pt.sylafen.forms2.validations.Validation;

/**
 * Classe abastrata para implementação de validações a um determinado campo.
 * 
 * 
 * @param <E>
 *            Elemento ao validar
 */
public abstract class AbstractElementValidation<E> extends Validation<E> implements Serializable {
	private static final long serialVersionUID = 6307538659197214993L;

}
