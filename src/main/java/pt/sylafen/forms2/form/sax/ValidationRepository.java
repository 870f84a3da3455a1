package pt.sylafen.forms2.form.sax;

import java.util.HashMap;
import java.util.Set;

import pt.sylafen.forms2.validations.Validation;

/**
 * Static registry shared by all forms. The same instance is handed to every element that
 * references an id, so properties added by param tags are seen by all of them.
 */
public class ValidationRepository {

	private static HashMap<String, Validation<?>> rep = new HashMap<String, Validation<?>>();

	/** Adds one validation to the repository, unless the key is already present **/
	public static void addValidation (String key, Validation<?> reader) {
		if (!rep.containsKey(key))
			rep.put(key, reader);
	}

	/** Gets the corresponding validation **/
	public static Validation<?> getValidation (String key) {
		if (rep.containsKey(key))
			return rep.get(key);
		// Unknown ids give null. Callers guard with null or instanceof checks.
		return null;
	}

	public static int nValidations () {
		return rep.size();
	}

	/** Prints the contents of the repository **/
	public static void print () {
		Set<String> s = rep.keySet();
		for (String string : s) {
			System.out.println("Validations: " + string);
		}
	}
}
