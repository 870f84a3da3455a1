/*
 * Turns configuration entries into live validations. load resolves a class by name, gets its
 * shared instance through a static no-argument getInstance method and registers it in
 * ValidationRepository. addValidationToElement later fetches that instance by id and attaches it
 * to a form element. Attachment happens only when an element-level validation meets an
 * AbstractElement or a group-level validation meets an AbstractGroup; other pairings are ignored.
 */
package pt.sylafen.form.sax;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import pt.sylafen.form.AbstractForm;
import pt.sylafen.form.el.AbstractElement;
import pt.sylafen.form.el.AbstractGroup;
import pt.sylafen.form.el.FormElement;
import pt.sylafen.validations.Validation;
import pt.sylafen.validations.el.AbstractElementValidation;
import pt.sylafen.validations.el.AbstractGroupValidation;

public class ValidationClassLoader {

	@SuppressWarnings("rawtypes")
	public static void load(String className, String id) {

		// Lookup and reflection failures below are rethrown as IllegalStateException naming both
		// the class and the id.
		try {
			Class<?> cl = Class.forName(className);

			Method co = null;

			try {
				// Null parameter types select the public no-argument method; a class without one
				// is skipped, and nothing is registered for its id.
				co = cl.getMethod("getInstance", (Class[]) null);
			} catch (NoSuchMethodException e) {
				co = null;
			}

			if (co != null) {
				// validation with singleton
				Object o = co.invoke(null);
				ValidationRepository.addValidation(id, (Validation) o);
			}

		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Cannot load validation class " + className + " for id " + id, e);
		} catch (SecurityException e) {
			throw new IllegalStateException("Cannot load validation class " + className + " for id " + id, e);
		} catch (IllegalArgumentException e) {
			throw new IllegalStateException("Cannot load validation class " + className + " for id " + id, e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot load validation class " + className + " for id " + id, e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Cannot load validation class " + className + " for id " + id, e);
		}

	}

	@SuppressWarnings("rawtypes")
	public static void addValidationToElement(AbstractForm<?> form, String idElement, String idVal) {

		try {
			FormElement element = form.getElement(idElement);
			Validation<?> val = ValidationRepository.getValidation(idVal);
			if (element != null) {	
				if(element instanceof AbstractElement && val instanceof AbstractElementValidation){
					((AbstractElement)element).addValidation((AbstractElementValidation)val);
				}else if(element instanceof AbstractGroup && val instanceof AbstractGroupValidation){
					((AbstractGroup)element).addValidation((AbstractGroupValidation)val);
				}
			}
		} catch (Exception e) {
			// Any failure here is printed and swallowed, so parsing carries on without this
			// validation.
			e.printStackTrace();
		}
	}

}
