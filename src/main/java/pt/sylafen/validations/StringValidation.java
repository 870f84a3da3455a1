/*
 * Accepts a string only if trimming leaves it non-empty; value must not be null.
 */
package pt.sylafen.validations;

public final class StringValidation {
	public static boolean validate(String value) {
		if(value.trim().equals("")) {
			return false;
		}
		
		return true;
	}
}
