package pt.sylafen.forms2.form.sax;

import java.util.HashMap;
import java.util.Set;

import pt.sylafen.forms2.rules.Rule;

/**
 * Static registry shared by every form for the life of the class. Entries are never removed or
 * replaced, so the first rule stored under an id wins.
 */
public class RulesRepository {

	/** Rules indexed by their id **/
	private static HashMap<String, Rule<?>> rep = new HashMap<String, Rule<?>>();

	/** Adds one rule to the repository, unless the key is already present **/
	public static void addRule (String key, Rule<?> reader) {
		if (!rep.containsKey(key))
			rep.put(key, reader);
	}

	/** Gets the corresponding rule **/
	public static Rule<?> getRule (String key) {
		if (rep.containsKey(key))
			return rep.get(key);
		// Unknown ids give null.
		return null;
	}

	public static int nRules () {
		return rep.size();
	}

	/** Prints the contents of the repository **/
	public static void print () {
		Set<String> s = rep.keySet();
		for (String string : s) {
			System.out.println("Rule: " + string);
		}
	}
}
