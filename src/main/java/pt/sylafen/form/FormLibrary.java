package pt.sylafen.form;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

import pt.sylafen.form.el.GenericElement;

/**
 * Static helpers that compute or check derived form values and record failures as error messages
 * in the result element's form data center.
 */
public class FormLibrary {

	/**
	 * Receives elements from user interface and calculates 
	 * ( result = multiplier * sum(divisorList) / sum(dividerList) ) 
	 * or validates the result against that calculation.
	 * 
	 * When validating a tax value, if the calculation is not possible (no values, or
	 * the sum of dividerList is 0) and the result element is not empty, this method
	 * will return false and register an error message in the data center.
	 *  
	 * @param toTax If true calculates the result and sets it on the result element.
	 * If false validates the result element.
	 * @param result
	 * Element that receives (or holds, when validating) the calculated value.
	 * @param divisorList
	 * Elements summed into the numerator. Their String values are parsed as long.
	 * @param dividerList
	 * Elements summed into the denominator. Their String values are parsed as long.
	 * @param multiplier
	 * Value the numerator sum is multiplied by.
	 * @return
	 * A status true (ok) or false (not ok).
	 * Check the data center error messages for more details.
	 */
	public static boolean calculateTax(boolean toTax, GenericElement result, 
									GenericElement[] divisorList, GenericElement[] dividerList, 
									int multiplier) {
		
		/*
		 *  Supposed calculations:
		 *  
		 *  1) Mode Calculate :
		 *  			multiplier * (V1+V2+V3) / (V4+V5+V6) = RESULT
		 *  
		 *  2) Mode Validate :
		 *  
		 *  			multiplier * (V1+V2+V3) / (V4+V5+V6) must match RESULT
		 */
		boolean status = true;
		// Null means no value was summed yet, which is not the same as a sum of zero; the null
		// check later decides whether a calculation is possible.
		Long divisorOperation = null;
		Long dividerOperation = null;
		double tax = 0;
		long divisor, divider;
		
		// Calculate all the divisor
		for (GenericElement elem : divisorList) {
			// Null entries are skipped, so arrays can be sparse.
			if (elem == null) continue;
			
			// A value that fails to parse is printed and skipped, and summing goes on with the
			// remaining elements.
			try {
				if (!toTax) {
					// Validate all elements, if one is invalid,
					// set valid=false. Values from the
					// other valid elements are still summed.
					// 
					// User will be able to see what elements
					// are still not valid.
					if (elem.validate()) {
						// A valid but empty element adds nothing and leaves the sum null if no
						// other element has a value.
						if (elem.getValue() != null && !"".equals(elem.getValue())) {
							divisor = Long.parseLong(elem.getValue());
							divisorOperation = 
												(divisorOperation != null
												? divisorOperation + divisor
												: divisor);
							
						}
					} else {
						status &= false;
					}
				} else if (elem.hasValue()) {
					divisor = Long.parseLong(elem.getValue());
					divisorOperation = 
										(divisorOperation != null
										? divisorOperation + divisor
										: divisor);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
				
		// Calculate all the divider
		for (GenericElement elem : dividerList) {
			if (elem == null) continue;
			
			try {
				if (!toTax) {
					// Validate all elements, if one is invalid,
					// set valid=false. Values from the
					// other valid elements are still summed.
					// 
					// User will be able to see what elements
					// are still not valid.
					if (elem.validate()) {
						if (elem.getValue() != null && !"".equals(elem.getValue())) {
							divider = Long.parseLong(elem.getValue());
							dividerOperation = 
												(dividerOperation != null
												? dividerOperation + divider
												: divider);
							
						}
					} else {
						status &= false;
					}
				} else if (elem.hasValue()) {
					divider = Long.parseLong(elem.getValue());
					dividerOperation = 
										(dividerOperation != null
										? dividerOperation + divider
										: divider);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// If dividerOperation is 0 (or null), tax will not be calculated.
		boolean ok = (dividerOperation != null && divisorOperation != null && dividerOperation != 0); 
		
		// Format output
		DecimalFormatSymbols mySymbols = new DecimalFormatSymbols(new Locale("pt", "PT"));
		// Two decimals with the pt_PT comma separator and no grouping. Validation compares the
		// result text exactly, so "12.50" or "12,5" will not match "12,50".
		DecimalFormat dfmt = new DecimalFormat("####0.00",mySymbols);
		
		// On mode calculate
		if (ok) tax = (double) ( multiplier * divisorOperation )/ dividerOperation;

		if (ok && toTax) {
			// Status is only changed in validate mode, so calculate mode always reports success
			// here.
			result.setValue(dfmt.format(tax) + "");
			return true;
		} else if (!ok && toTax) {
			// Clears any earlier result when nothing can be calculated, then falls through to
			// return true.
			result.setValue("");
		}
		
		// On mode validate
		if (!toTax) {
			// In validate mode an empty result is correct only when no calculation is possible.
			if (!ok && !"".equals(result.getValue())) {
				// No calculation possible, so result must be empty
				result.getForm().getDataCenter().addErrorMessage(
						result.getId(), result.getConfigProp("msg_tax"));
				return false;
			} else if (!ok && "".equals(result.getValue())) {
				// No calculation possible and result is empty
				return status;
			} else {
				// If there were elements not valid, tax (aka result) won't match up.
				try {
					// The result's own validations record their messages before the value is
					// compared.
					if (!result.validate()) {						
						return false;
					}
					if ("".equals(result.getValue())) {
						// A calculation is possible, so result can't be empty
						result.getForm().getDataCenter().addErrorMessage(
								result.getId(), result.getConfigProp("msg_required"));
						return false;
					} else if ("".equals(result.getValue()) 
						       || result.getValue().equals(dfmt.format(tax))) {							
						// Result matches the calculated tax
						return status;
					} else {
						result.getForm().getDataCenter().addErrorMessage(
								result.getId(), result.getConfigProp("msg_tax"));
						return false;
					}
				} catch (Exception e) {
					// Any exception is printed, and the method falls through to return the element
					// status.
					e.printStackTrace();
				}
			}
		}		
		return status;
	}

	/**
	 * Sums the positives and subtracts the negatives, and the total must be zero. Elements are not
	 * validated here; only elements whose last validation passed are counted, and empty values
	 * count as zero. A value that cannot be parsed throws out of this method.
	 */
	public static boolean checkLineSums(GenericElement primary, GenericElement[] positives, GenericElement[] negatives) {
		boolean status = true;
		long check = 0;
		for (GenericElement elem : positives) {
			if (elem != null) {
				// The valid flag starts false, so an element never validated is skipped.
				if (!elem.isValid()) {
					continue;
				}
				if (!"".equals(elem.getValue())) {
					check += Long.parseLong(elem.getValue());
				}
			}
		}
		for (GenericElement elem : negatives) {
			if (elem != null) {
				if (!elem.isValid()) {
					continue;
				}
				if (!"".equals(elem.getValue())) {
					check -= Long.parseLong(elem.getValue());
				}
			}
		}
		if (check != 0) {
			primary.getForm()
				.getDataCenter()
					.addErrorMessage(primary.getId(), 
										primary.getConfigProp("msg_linesum"));
			status = false;
		}
		return status;
	}

	/**
	 * Receives elements from user interface and sums their values.
	 * 
	 * @param toSum If true calculates (total = value1 + value2 + ...).
	 * If false validates the total element, comparing it with the sum of elements.
	 * @param total
	 * Element that receives (or holds, when validating) the sum.
	 * @param elements
	 * Elements to sum. Their String values are parsed as long; values that
	 * can't be parsed are skipped.
	 * 
	 * @return
	 * A status true (ok) or false (not ok).
	 * Check the data center error messages for more details.  
	 */
	public static boolean sumAllvalues(boolean toSum, GenericElement total, GenericElement... elements) {
	    // Same mode rules as calculateTax. Values are summed as integers, and hasvalues tells "no
	    // values" apart from a sum of zero.
	    long sum = 0;
	    boolean status = true;
	    boolean hasvalues = false;
		
	    // Calculate
	    for (GenericElement elem: elements) {
	    	if (elem == null) continue;
			try {
				// On mode validate
				// Each element is validated and its value added
				// to the sum that total will be matched with.
				if (!toSum) {
					// Validate all elements, if one is invalid,
					// set valid=false. Values from the
					// other valid elements are still summed.
					// 
					// User will be able to see what elements
					// are still not valid.
					if (elem.validate()) {
						if (!"".equals(elem.getValue())) {
							sum += Long.parseLong(elem.getValue());
							hasvalues = true;
						}
					} else {
						status &= false;
					}
				// On mode calculate
				} else {
				    // In calculate mode elements are not validated; any non-empty value is summed.
				    if (!"".equals(elem.getValue())) {
					    sum += Long.parseLong(elem.getValue());
						hasvalues = true;
				    }
				}
			} catch (Exception e) {}
	    }
	    
		// On mode calculate
		if (hasvalues && toSum) {
			// Written as a plain integer, e.g. 12 + 30 gives "42".
			total.setValue(sum + "");
			return true;
		}
		if (!hasvalues && toSum) { 
			total.setValue("");
		// On mode validate
		} else if (!toSum) {
			if (!hasvalues && !"".equals(total.getValue())) {
				total.getForm().getDataCenter().addErrorMessage(
											total.getId(), total.getConfigProp("msg_soma"));
				return false;
			} else if (!hasvalues && "".equals(total.getValue())) {
				// Empty result
				return status;
			} else {
				// If there were elements not valid, sum (aka total) won't match up.
				try {
					if (!total.validate()) {
						return false;
					} else if ("".equals(total.getValue())) {
						// Values were found, so total can't be empty
						total.getForm().getDataCenter().addErrorMessage(
								total.getId(), total.getConfigProp("msg_required"));
						return false;
					} else if ("".equals(total.getValue()) || Long.parseLong(total.getValue()) == sum) {
						// Total matches the calculated sum
						return status;
					} else {
						total.getForm().getDataCenter().addErrorMessage(
								total.getId(), total.getConfigProp("msg_soma"));
						return false;
					}
				} catch (NumberFormatException e) {
					total.getForm().getDataCenter().addErrorMessage(
							total.getId(), total.getConfigProp("msg_soma"));
					return false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} 
		return status;
	}
	
	/**
	 * Eleven digits starting with 1 or 2. The check digit is 9 - (weighted sum of the first ten %
	 * 10). Example: for 1234567890 the sum is 507, giving check 9 - 7 = 2, so "12345678902"
	 * passes.
	 */
	public static boolean checkNiss(String value) {
		int sum = 0;
		int parietal = 0;
		int check = 0;
		// Weights for the first 10 digits
		int[] mull = new int[] {29,23,39,17,13,11,7,5,3,2};

		// The pattern guarantees every character is a digit, so each subtraction below yields
		// 0..9.
		if (!Pattern.matches("(\\d){11}", value))
			return false;
		
		// First character only numbers 1 or 2
		if (value.charAt(0) != '1' && value.charAt(0) != '2')
			return false;
		
		// Subtracting 48 ('0') turns an ASCII digit into its value.
		check = value.charAt(10) - 48;
		for(int s = 0; s < 10; s++) {
			parietal = value.charAt(s) - 48;
			sum += parietal * mull[s];
		}
		
		parietal = ( sum % 10 );
		parietal = 9 - parietal;
		
		if (check == parietal)
			return true;
		
		return false;
	}
	
	/**
	 * Nine digits whose first digit is 1, 2 or 5-9.
	 */
	private static Pattern nifPattern = Pattern.compile("[125-9]\\d{8}");
	
	/**
	 * The argument is cast to String. The check digit is 11 - (sum % 11), with weights 9 down to
	 * 2, and results 10 and 11 both map to 0. Example: "12345678" sums to 156, 156 % 11 = 2 and 11
	 * - 2 = 9, so "123456789" passes.
	 */
	public static boolean checkNif(Object nif) {
		int check = 0;
		int parietal = 0;
		int sum = 0;
		int result = -1;
		
		String nifValue = (String)nif;
			
		if(!nifPattern.matcher(nifValue).matches()) return false;

		check = nifValue.charAt(8) - 48;
		for(int s = 0; s < 8; s++) {
			parietal = nifValue.charAt(s) - 48;
			sum += parietal * (9 - s);
		}

		parietal = ( sum % 11 );

		if ((11 - parietal) == 10) {
			result = 0;
		} else if ((11 - parietal) == 11) {
			result = 0;
		} else {
			result = 11 - parietal;
		}

			
		if (result == check) {
			return true;
		}

		return false;
	}
}
