/*
 * Builds the validation and rule objects named by class in a form's XML description and attaches
 * them to form elements. FormSaxHandler calls load when a validation or elementRule tag opens,
 * which registers the instance by id in ValidationRepository or RulesRepository. The later val and
 * rule tags call the add methods, which look that id up, so registration must come first. Failures
 * caught here are printed and not rethrown, so parsing goes on with the form partly configured.
 */
package pt.sylafen.forms2.form.sax;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.AbstractElement;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.rules.Rule;
import pt.sylafen.forms2.validations.Validation;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class CommonClassLoader {

	/**
	 * Carrega uma dada classe
	 *
	 * @param className
	 */
	public static void load(String className, String id, boolean validation) {
		try {
			Class<?> cl = Class.forName(className);

			Method co = null;
			try {
				// Only a public no-argument getInstance is looked up; a class without one is
				// skipped with no message, and nothing is registered under the id.
				co = cl.getMethod("getInstance", new Class[] {} );
			} catch (NoSuchMethodException e) {
				co = null;
			}

			if (co != null) {
				// Invoking with a null receiver calls getInstance as a static factory.
				Object o = co.invoke(null);
				if (validation) {
					// The repository keeps the first object stored for an id, so a later tag
					// reusing the id leaves the earlier instance in place.
					ValidationRepository.addValidation(id, (Validation<?>) o);
				} else {
					RulesRepository.addRule(id, (Rule<?>) o);
				}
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
			// A validation is attached only when its kind matches the element: an AbstractElement
			// takes an AbstractElementValidation, and an AbstractGroup takes an
			// AbstractGroupValidation.
			if (element != null && element instanceof AbstractElement
			        && val instanceof AbstractElementValidation)
				((AbstractElement) element)
				        .addValidation((AbstractElementValidation) val);

			else if (element != null && element instanceof AbstractGroup &&
			        val instanceof AbstractGroupValidation) {
				((AbstractGroup) element).addValidation((AbstractGroupValidation) val);
			}

			/** Associacao de IDs para erros **/
			if (element != null && val != null) {
				// Message ids are copied whenever both the element and the validation exist, even
				// when the kind check above attached nothing.
				Set<String> keys = val.getMsgIds().keySet();
				for (String key : keys) {
					element.addMsgId(key, val.getMsgIds().get(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Funcao que associa uma regra a um dado elemento
	 *
	 * @param idElement
	 *            id do elemento
	 * @param idRule
	 *            id da rule
	 */
	public static void addRuleToElement(AbstractForm<?> form, String idElement, String idRule) {
		try {

			FormElement element = form.getElement(idElement);
			// getRule returns null for an id that was never registered, and that null is still
			// passed on to the element.
			Rule<?> rule = RulesRepository.getRule(idRule);
			if (element != null && element instanceof AbstractElement)
				((AbstractElement) element).addRule(rule);
			else if (element != null && element instanceof AbstractGroup)
				((AbstractGroup) element).addRule(rule);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
