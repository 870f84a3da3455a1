/*
 * Abstract base whose subclasses apply their rules to a value of type T.
 */
package pt.sylafen.forms2.rules;

public abstract class Rule<T> {

    public abstract void applyRules(T value);

}
