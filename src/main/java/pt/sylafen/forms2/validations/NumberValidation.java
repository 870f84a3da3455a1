/*
 * Accepts digits with at most one comma or dot after them, such as "3.5" or "12,", and rejects
 * "-1" and ".5".
 */
package pt.sylafen.forms2.validations;

import java.util.regex.Pattern;

public final class NumberValidation{

	public static boolean validate(String value){
		boolean valid=Pattern.matches("\\d{1,}[\\,\\.]{0,1}\\d{0,}", value);
		if(valid)
				return true;
		return false;
	}
}
