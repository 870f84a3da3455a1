package pt.sylafen.forms2.validations.el;

import pt.sylafen.forms2.validations.Validation;

/**
 * Classe que representa uma validação que envolve varios campos
 */
public abstract class AbstractGroupValidation<T, E> extends Validation<T> {
}
