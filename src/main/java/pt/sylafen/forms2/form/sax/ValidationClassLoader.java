/*
 * Creates validation objects from class names through a static getInstance factory and registers
 * them by id in ValidationRepository. It also attaches a registered validation to a form element.
 * load must run for an id before addValidationToElement can find it, and failures caught here are
 * printed and not rethrown.
 */
package pt.sylafen.forms2.form.sax;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.AbstractElement;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.validations.Validation;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class ValidationClassLoader {

	/**
	 * Carrega uma dada validacao
	 *
	 * @param className
	 */
	public static void load(String className, String id) {
		try {
			Class<?> cl = Class.forName(className);

			Method co = null;
			try {
				// A class lacking a public no-argument getInstance is skipped silently, and the id
				// stays unregistered.
				co = cl.getMethod("getInstance", new Class[] {} );
			} catch (NoSuchMethodException e) {
				co = null;
			}

			if (co != null) {
				Object o = co.invoke(null);
				// An id already in the repository keeps its first validation.
				ValidationRepository.addValidation(id, (Validation<?>) o);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Funcao que associa uma validacao a um dado elemento
	 *
	 * @param idElement
	 *            id do elemento
	 * @param idVal
	 *            id da validacao
	 */
	public static void addValidationToElement(AbstractForm<?> form, String idElement, String idVal) {
		try {
			FormElement element = form.getElement(idElement);
			Validation<?> val = ValidationRepository.getValidation(idVal);
			// Only matching kinds are attached: an element takes an element validation and a group
			// takes a group validation. Unlike CommonClassLoader, no message ids are copied to the
			// element.
			if (element != null && element instanceof AbstractElement
			        && val instanceof AbstractElementValidation)
				((AbstractElement) element).addValidation((AbstractElementValidation) val);
			else if (element != null && element instanceof AbstractGroup &&
			        val instanceof AbstractGroupValidation)
						((AbstractGroup) element)
						        .addValidation((AbstractGroupValidation) val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
