package pt.sylafen.forms2.form;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

import pt.sylafen.forms2.form.el.GenericElement;

/**
 * This class has a set of helping method to validate or auto-calculate fields
 * 
 * 
 */
public class FormLibrary {
	/** Pattern used to recognize a NIF integer */
	private static Pattern nifPattern = Pattern.compile("[1235-9]\\d{8}");

	/**
	 * Pre-defined method to calculate or validate the "involved rate" using the values of the two lists of elements
	 * provided that are children of an AbstractForm instance
	 * 
	 * @param form
	 *            the form containing the elements (children need to be instances of AbstractForm)
	 * @param toTax
	 *            if the method should calculate the automatic value to be set in the result section elements
	 * @param result
	 *            Tax value expected. If the automatic field is being calculated the result is written in this field
	 * @param divisorList
	 *            dividend elements
	 * @param dividerList
	 *            divider elements
	 * @param multiplier
	 *            the multiplier to be used in the result
	 * @return true if the value indicated in the result.getValue() is consistent with the information in divisorList
	 *         (dividend) and dividerList (divider) (always true if is intended to calculate the result automatically)
	 */
	public static boolean calculateTax(AbstractForm<?> form, boolean toTax, GenericElement result,
		GenericElement divisorList[], GenericElement dividerList[], int multiplier) {

		boolean valid = true;
		double tax = 0.0;
		// Null means no value has been added yet, which is different from a total of 0.
		Long divisorTotal = null;
		Long dividerTotal = null;

		for (GenericElement elem : divisorList) {
			if (elem != null) {
				try {
					// In check mode, an element failing validate() clears valid and is left out;
					// empty values are skipped. In calculate mode, only hasValue() decides.
					if (!toTax) {
						if (elem.validate()) {
							if ((elem.getValue() != null) && !"".equals(elem.getValue())) {
								long divisor = Long.parseLong(elem.getValue());
								divisorTotal = (divisorTotal != null) ? divisorTotal + divisor : divisor;
							}
						} else {
							valid &= false;
						}
					} else if (elem.hasValue()) {
						long divisor = Long.parseLong(elem.getValue());
						divisorTotal = (divisorTotal != null) ? divisorTotal + divisor : divisor;
					}
				} catch (Exception e) {
					// A value that does not parse is printed here and left out of the total.
					e.printStackTrace();
				}
			}
		}

		for (GenericElement elem : dividerList) {
			if (elem != null) {
				try {
					if (!toTax) {
						if (elem.validate()) {
							if ((elem.getValue() != null) && !"".equals(elem.getValue())) {
								long divider = Long.parseLong(elem.getValue());
								dividerTotal = (dividerTotal != null) ? dividerTotal + divider : divider;
							}
						} else {
							valid &= false;
						}
					} else if (elem.hasValue()) {
						long divider = Long.parseLong(elem.getValue());
						dividerTotal = (dividerTotal != null) ? dividerTotal + divider : divider;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Both totals must have seen a value and the divider total must be non-zero, so the
		// division never divides by zero.
		boolean found = ((dividerTotal != null) && (divisorTotal != null) && (dividerTotal != 0));

		DecimalFormatSymbols mySymbols = new DecimalFormatSymbols(new Locale("pt", "PT"));
		// The pt-PT symbols give a comma decimal separator. The pattern forces two decimals with
		// no grouping, so 1234.5 becomes "1234,50".
		DecimalFormat dfmt = new DecimalFormat("####0.00", mySymbols);

		if (found) {
			// multiplier * divisorTotal is done in long arithmetic before the double division. For
			// example, multiplier 100, dividend 1 and divider 3 give 33.333..., formatted as
			// "33,33".
			tax = (multiplier * divisorTotal) / ((double) dividerTotal);
		}

		if (found && toTax) {
			result.setValue(dfmt.format(tax) + "");
			return true;
		} else if (!found && toTax) {
			result.setValue("");
			// valid is only cleared in check mode, so this returns true.
			return valid;
		} else if (!toTax) {
			if (!found && !"".equals(result.getValue())) { //No numbers found but there is a value in the field
				result.addErrorMessage(result.getConfigProp("msg_tax"));
				return false;
			} else if (!found && "".equals(result.getValue())) { //No numbers found and no value in the field
				return valid;
			}
			
			try {
				if (result.validate()) {
					// Once both totals exist, an empty result is an error.
					if ("".equals(result.getValue())) {
						result.addErrorMessage(result.getConfigProp("msg_required"));
						return false;
					} else if ("".equals(result.getValue()) || result.getValue().equals(dfmt.format(tax))) {
						return valid;
					} else {
						result.addErrorMessage(result.getConfigProp("msg_tax"));
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return valid;
	}

	/**
	 * Pre-defined method to calculate or validate a total when a group of other elements are to summed and the result
	 * is to displayed in the given total field.
	 * 
	 * @param form
	 *            the form containing the elements (children need to be instances of AbstractForm)
	 * @param toSum
	 *            if the method should calculate the automatic value to be set in the result section elements
	 * @param total
	 *            the field to display the total (either or have the sum pre-calculated)
	 * @param elements
	 *            the list of elements to sum
	 * @return true if the total value in total.getValue() is consistent with the sum of all the elements based in the
	 *         value of the getValue attribute of each of the elements (or the which value is intended to be calculated
	 *         automatically)
	 */
	public static boolean sumAllvalues(AbstractForm<?> form, boolean toSum, GenericElement total,
		GenericElement... elements) {

		long sum = 0;
		boolean valid = true;
		boolean found = false; //Any of the values is not empty

		for (GenericElement elem : elements) {
			if (elem != null) {
				try {
					if (!toSum) {
						if (elem.validate()) {
							if (!"".equals(elem.getValue())) {
								sum = sum + Long.parseLong(elem.getValue());
								found = true;
							}
						} else {
							valid &= false;
						}
					} else {
						// A null value is not equal to "", so parseLong throws and the empty catch
						// leaves the element out of the sum.
						if (!"".equals(elem.getValue())) {
							sum = sum + Long.parseLong(elem.getValue());
							found = true;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		if (found && toSum) {//One or more values and switch to auto calculation
			total.setValue(sum + "");
			return true;
		} else if (!found && toSum) {//All values empty and in auto calculation
			// Falls through to return valid, which stays true in this mode.
			total.setValue("");
		} else if (!toSum) {// Mode is manual calculation
			if (!found && !"".equals(total.getValue())) { //No numbers found but there is a value in the field
				total.addErrorMessage(total.getConfigProp("msg_soma"));
				return false;
			} else if (!found && "".equals(total.getValue())) { //No numbers found and no value in the field
				return valid;
			}		
			try {
				
				if (total.validate()) {
					if ("".equals(total.getValue())) {
						total.addErrorMessage(total.getConfigProp("msg_required"));
						return false;
					} else if ("".equals(total.getValue()) || Long.parseLong(total.getValue()) == sum) {
						return valid;
					} else {
						total.addErrorMessage(total.getConfigProp("msg_soma"));
						return false;
					}
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				total.addErrorMessage(total.getConfigProp("msg_soma"));
				return false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return valid;
	}

	/**
	 * Pre-defined method to validate that the sum of the result of two lists of fields are identical
	 * 
	 * @param primary
	 *            the main element where the validation status is show
	 * @param addends
	 *            the elements whose values are added
	 * @param subtrahends
	 *            the elements whose values are subtracted
	 * @return true if the difference between the sum of addends and the sum of subtrahends is 0
	 */
	public static boolean checkLineSums(GenericElement primary, GenericElement addends[], GenericElement subtrahends[]) {
		boolean valid = true;
		long check = 0; // sum(addends) - sum(subtrahends) = 0

		for (GenericElement elem : addends) {
			if (elem != null) {
				// Invalid or empty elements are left out without failing the check. Parse errors
				// are not caught in this method.
				if (elem.isValid() && !"".equals(elem.getValue())) {
					check += Long.parseLong(elem.getValue());
				}
			}
		}

		for (GenericElement elem : subtrahends) {
			if (elem != null) {
				if (elem.isValid() && !"".equals(elem.getValue())) {
					check -= Long.parseLong(elem.getValue());
				}
			}
		}
		// For example, addends 10 and 5 with subtrahend 15 give 0 and pass.
		if (check != 0) { // something is wrong
			primary.addErrorMessage(primary.getConfigProp("msg_linesum"));
			valid = false;
		}
		return valid;
	}

	/**
	 * Method to assert the consistency of a NISS number
	 * 
	 * @param value
	 *            NISS number
	 * @return true if NISS number is consistent
	 */
	public static boolean checkNiss(String value) {
		int checkDigit = 0;
		int control = 0;
		int suma = 0;
		int smult[] = { 29, 23, 39, 17, 13, 11, 7, 5, 3, 2 };
		// NISS must have 11 digits
		if (!Pattern.matches("(\\d){11}", value)) {
			return false;
		}
		// Must have 1 or 2 in first digit
		if (value.charAt(0) != '1' && value.charAt(0) != '2') {
			return false;
		}
		// Extract check digit - last digit
		checkDigit = value.charAt(10) - '0';
		// Calculate check sum

		for (int i = 0; i < 10; i++) {
			// Each of the first ten digits is multiplied by the weight at its position. The check
			// digit must be 9 minus the sum mod 10. For example, 10000000000 sums to 29; 29 % 10 =
			// 9, so the control is 0, matching the last digit.
			suma += (value.charAt(i) - '0') * smult[i];
		}

		// calculate control digit
		int div = suma % 10;
		control = 9 - div;
		// compare control checksum to check digit and return result
		if (checkDigit == control) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Method to assert the consistency of a NIF number
	 * 
	 * @param input
	 *            NIF number
	 * @return true if NIF number is consistent
	 */
	public static boolean checkNif(Object input) {

		int checkDigit = 0;
		int check = 0;
		int div = 0;
		int result = -1;

		// input must be a String, or the cast throws; null fails in the matcher.
		String value = (String) input;

		// Must match correct pattern [1235-9]\d{8}
		if (!nifPattern.matcher(value).matches()) {
			return false;
		}

		checkDigit = value.charAt(8) - '0';

		for (int i = 0; i < 8; i++) {
			// Weights run from 9 down to 2 over the first eight digits.
			check += (value.charAt(i) - '0') * (9 - i);
		}

		div = check % 11;

		// Remainders 1 and 0 would give 10 and 11, and both map to check digit 0. For example,
		// 12345678 weighs to 156; 156 % 11 = 2 and 11 - 2 = 9, so 123456789 passes.
		if ((11 - div) == 10) {
			result = 0;
		} else if ((11 - div) == 11) {
			result = 0;
		} else {
			result = (11 - div);
		}

		if (result == checkDigit) {
			return true;
		} else {
			return false;
		}
	}
}
