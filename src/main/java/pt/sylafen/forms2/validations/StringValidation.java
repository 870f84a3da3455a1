/*
 * Fails only for input that is blank after trimming, and a null value throws.
 */
package pt.sylafen.forms2.validations;

public final class StringValidation{

	public static boolean validate(String value){		
		if(value.trim().equals(""))
			return false;
		return true;
	}
}
