package pt.sylafen.forms2.form.util;

import pt.sylafen.forms2.config.ObserverOperation;
import pt.sylafen.forms2.form.el.FormElement;

/**
 * Interface assumindo o papel de Observer da implementacao de Observable-Observer da API Java
 */
public interface IObserver {

	/**
	 * Funcao que sera invocada quando houver alteracao no valor do elemento
	 * observado (Elemento reporta a alteracao a todos os observers atraves da
	 * invocacao desta funcao)
	 *
	 * @param newValue
	 */
	public void valueChanged (FormElement el, ObserverOperation op, String oldValue, String newValue);
}
