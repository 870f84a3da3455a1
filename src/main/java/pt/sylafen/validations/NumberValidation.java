/*
 * Accepts whole strings of digits with at most one comma or dot after them, e.g. "12,5" or "12,"
 * but not ",5" or "-3".
 */
package pt.sylafen.validations;

import java.util.regex.Pattern;

public final class NumberValidation {
	
	public static boolean validate(String value) {
		boolean valid = Pattern.matches("\\d{1,}[\\,\\.]{0,1}\\d{0,}", value);
		if(valid) {
			return true;
		}
		return false;
	}
}
