/*
 * Range checks on string input: length bounds, and numeric bounds where the text is parsed as int,
 * long, float or double, chosen by overload or by a type name string. Numeric checks return false
 * instead of throwing when the text cannot be parsed, and every bound is inclusive. The inherited
 * validate accepts everything, so callers must invoke the specific checks themselves.
 */
package pt.sylafen.validations;

public final class LimitValidation extends Validation<String> {	
	/**
	 * Compares String.length, which counts UTF-16 units, so a character outside the basic plane
	 * counts as two; value must not be null.
	 */
	public boolean validateMaxLength(int l, String value) {
		if(value.length() <= l) {
			return true;
		}
		return false;
	}
	
	public boolean validateMinLength(int l, String value) {
		if(value.length() >= l) {
			return true;
		}
		return false;
	}
	
	/**
	 * Catching Exception also turns a null value into false; "007" parses to 7, while "12.5" or a
	 * number beyond int range fails parsing and returns false.
	 */
	public boolean validateMaxValue(int max, String value) {
		try {
			int i = Integer.parseInt(value);
			if(i > max) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public boolean validateMinValue(int min, String value) {
		try {
			int i = Integer.parseInt(value);
			if(i < min) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * The negated test also rejects NaN, since NaN <= max is false; Double.parseDouble accepts
	 * forms such as "1e3" (1000) and surrounding whitespace.
	 */
	public boolean validateMaxValue(double max, String value) {
		try {
			double i = Double.parseDouble(value);
			if(!(i <= max)) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}

	public boolean validateMinValue(double min, String value) {
		try {
			double i = Double.parseDouble(value);
			if(!(i >= min)) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public boolean validateMaxValue(long max, String value) {
		try {
			long i = Long.parseLong(value);
			if(i > max) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public boolean validateMinValue(long min, String value) {
		try {
			long i = Long.parseLong(value);
			if(i < min) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	public boolean validateMaxValue(float max, String value) {
		try {
			float i = Float.parseFloat(value);
			if(!(i <= max)) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}

	public boolean validateMinValue(float min, String value) {
		try {
			float i = Float.parseFloat(value);
			if(!(i >= min)) {
				return false;
			}
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Type names match case-sensitively against int/Integer, double/Double or long/Long; any other
	 * name skips every check and reaches the final return true. Only NumberFormatException is
	 * caught, so other failures propagate, and type must not be null.
	 */
	public boolean validateMaxLimit(String type, String max, String value) {
		try {
			if(type.equals("int") || type.equals("Integer")) {
				int val = Integer.parseInt(value);
				int limsup = Integer.parseInt(max);
				if(val > limsup){
					return false;
				}
				return true;
			} else {
				if(type.equals("double") || type.equals("Double")) {
					double val = Double.parseDouble(value);
					double limsup = Double.parseDouble(max);
					// Unlike the double overload, this plain greater-than test lets NaN through:
					// "NaN" against max "5" compares false, so true is returned.
					if(val > limsup){
						return false;
					}
					return true;
				} else {
					if(type.equals("long") || type.equals("Long")) {
						long val = Long.parseLong(value);
						long limsup = Long.parseLong(max);
						if(val > limsup){
							return false;
						}
						return true;
					}
				}
			}
		} catch(NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	public boolean validateMinLimit(String type, String min, String value) {
		try {
			if(type.equals("int") || type.equals("Integer")) {
				int val = Integer.parseInt(value);
				int liminf = Integer.parseInt(min);
				if(val < liminf){
					return false;
				}
				return true;
			} else {
				if(type.equals("double") || type.equals("Double")) {
					double val = Double.parseDouble(value);
					double liminf = Double.parseDouble(min);
					if(val < liminf){
						return false;
					}
					return true;
				} else {
					if(type.equals("long") || type.equals("Long")) {
						long val = Long.parseLong(value);
						long liminf = Long.parseLong(min);
						if(val < liminf){
							return false;
						}
						return true;
					}
				}
			}
		} catch(NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Parses value, then min, then max; any unparseable string returns false. The upper bound is
	 * tested before the lower, and when min exceeds max no value passes, e.g. min 10, max 5, value
	 * 7 fails the upper test.
	 */
	public boolean validateLimit(String type, String max, String min, String value) {
		try {
			if(type.equals("int") || type.equals("Integer")) {
				int val = Integer.parseInt(value);
				int liminf = Integer.parseInt(min);
				int limsup = Integer.parseInt(max);
				if(val > limsup){
					return false;
				}
				if(val < liminf){
					return false;
				}
				return true;
			} else {
				if(type.equals("double") || type.equals("Double")) {
					double val = Double.parseDouble(value);
					double liminf = Double.parseDouble(min);
					double limsup = Double.parseDouble(max);
					if(val > limsup){
						return false;
					}
					if(val < liminf){
						return false;
					}
					return true;
				} else {
					if(type.equals("long") || type.equals("Long")) {
						long val = Long.parseLong(value);
						long liminf = Long.parseLong(min);
						long limsup = Long.parseLong(max);
						if(val > limsup){
							return false;
						}
						if(val < liminf){
							return false;
						}
						return true;
					}
				}
			}
		} catch(NumberFormatException e) {
			return false;
		}
		return true;
	}

	/**
	 * Always true, so a LimitValidation used only through the base contract imposes no limit.
	 */
	@Override
	public boolean validate(String value) {
		return true;
	}
}
