/*
 * Holds validations in one static map keyed by id, shared by every parse in the process.
 */
package pt.sylafen.form.sax;

import java.util.HashMap;
import java.util.Set;

import pt.sylafen.validations.Validation;

public class ValidationRepository {
	private static HashMap<String,Validation<?>> rep = new HashMap<String,Validation<?>>();

	public static void addValidation(String key, Validation<?> reader)
	{
		// The first validation registered for a key wins, and later ones with the same key are
		// ignored.
		if (!rep.containsKey(key))
			rep.put(key, reader);
	}
	
	public static Validation<?> getValidation(String key)
	{
		if (rep.containsKey(key))
			return rep.get(key);
		// Unknown keys yield null.
		return null;
	}
	
	public static int nValidations()
	{
		return rep.size();
	}

	public static void print()
	{
		Set<String> s = rep.keySet();
		for (String string : s) {
			System.out.println("Validations: "  + string);
		}
	}
}
