/*
 * Length and numeric bound checks on strings. They come as overloads typed by the bound (int,
 * long, float, double) and as variants that take a type name and bounds as text. Every bound is
 * inclusive, and numeric checks return false when parsing fails, so non-numbers never pass. The
 * inherited validate always returns true, so limits apply only when these methods are called
 * directly.
 */
package pt.sylafen.forms2.validations;

public final class LimitValidation extends Validation<String> {

	/**
	 * Inclusive: a length of 5 passes a max of 5. value must be non-null.
	 */
	public boolean validateMaxLength(int l,String value){
		if(value.length()<=l)
			return true;	
		return false;
	}
	
	public boolean validateMinLength(int l, String value){
		if(value.length()>=l)
			return true;	
		return false;
	}

	
	/**
	 * Catching Exception also turns a null or out-of-range value into false, so "3000000000" fails
	 * even under a large max.
	 */
	public boolean validateMaxValue(int max,String value){
		try{
			int i=Integer.parseInt(value);
			if(i>max)
				return false;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean validateMinValue(int min,String value){
		try{
			int i=Integer.parseInt(value);
			if(i<min)
				return false;
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Double parsing accepts forms such as "1e3" and "NaN". NaN fails both bounds because every
	 * comparison with NaN is false.
	 */
	public boolean validateMaxValue(double max,String value){
		try{
			double i=Double.parseDouble(value);
			return(i<=max)?(true):(false);
			
		}catch(Exception e){
			return false;
		}
	}

	public boolean validateMinValue(double min,String value){
		try{
			double i=Double.parseDouble(value);
			return(i>=min)?(true):(false);			
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean validateMaxValue(long max,String value){
		try{
			long i=Long.parseLong(value);
			if(i>max)
				return false;
			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean validateMinValue(long min,String value){
		try{
			long i=Long.parseLong(value);
			if(i<min)
				return false;
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	public boolean validateMaxValue(float max,String value){
		try{
			float i=Float.parseFloat(value);
			return(i<=max)?(true):(false);
			
		}catch(Exception e){
			return false;
		}
	}

	public boolean validateMinValue(float min,String value){
		try{
			float i=Float.parseFloat(value);
			return(i>=min)?(true):(false);			
		}catch(Exception e){
			return false;
		}
	}

	
	
	/**
	 * 
	 * Devolve o valor de saida
	 * flag True= ok; False= bad
	 */
	
	public boolean validateMaxLimit(String type,String limit, String value){
		// type picks the parser: "int"/"Integer", "double"/"Double" or "long"/"Long". Any other
		// type, "float" included, skips the check and returns true. Only NumberFormatException is
		// caught, so a null type throws.
		int val,limsup;
		long vall,limsupl;
		double vald,limsupd;
		try{
			if(type.equals("int")||type.equals("Integer")) {					
				val = Integer.parseInt(value);
				limsup = Integer.parseInt(limit);
				if (val > limsup) {
					return false;
				}
				return true;
			} else if (type.equals("double") || type.equals("Double")) {					
				vald = Double.parseDouble(value);
				limsupd = Double.parseDouble(limit);
				if (vald > limsupd) {
					return false;
				}
				return true;
			} else if (type.equals("long") || type.equals("Long")) {
				vall = Long.parseLong(value);
				limsupl = Long.parseLong(limit);
				// Written as <=, but it keeps the same inclusive bound as the other branches:
				// value 10 with limit 10 gives true.
				if (vall <= limsupl) {
					return true;
				}
				return false;
			}
		}catch(NumberFormatException e){
			return false;
		}
		return true;		
	}
	
	public boolean validateMinLimit(String type,String limit, String value){
		// Mirrors validateMaxLimit with an inclusive lower bound, and unknown types pass here too.
		int val,liminf;
		long vall,liminfl;
		double vald,liminfd;
		try{
			if(type.equals("int")||type.equals("Integer")) {					
				val = Integer.parseInt(value);
				liminf = Integer.parseInt(limit);
				if (val < liminf) {
					return false;
				}
				return true;
			} else if (type.equals("double") || type.equals("Double")) {					
				vald = Double.parseDouble(value);
				liminfd = Double.parseDouble(limit);
				if (vald < liminfd) {
					return false;
				}
				return true;
			} else if (type.equals("long") || type.equals("Long")) {
				vall = Long.parseLong(value);
				liminfl = Long.parseLong(limit);
				if (vall >= liminfl) {
					return true;
				}
				return false;
			}
		}catch(NumberFormatException e){
			return false;
		}
		return true;		
	}
	
	public boolean validateLimit(String type, String max,String min,String value){
		// Both bounds are parsed first, so an unparsable min or max gives false. With min 1 and
		// max 10, "11" fails the max test and "0" fails the min test. If min exceeds max, no value
		// passes.
		int val, liminf,limsup;
		long vall,liminfl,limsupl;
		double vald,liminfd,limsupd;
		try {
			if (type.equals("int") || type.equals("Integer")) {
				val = Integer.parseInt(value);
				liminf = Integer.parseInt(min);
				limsup = Integer.parseInt(max);
				if (val > limsup) {
					return false;
				}
				if (val < liminf) {
					return false;
				}
				return true;
			} else if (type.equals("double") || type.equals("Double")) {
				vald = Double.parseDouble(value);
				liminfd = Double.parseDouble(min);
				limsupd = Double.parseDouble(max);
				if (vald > limsupd) {
					return false;
				}
				if (vald < liminfd) {
					return false;
				}
				return true;
			} else if (type.equals("long") || type.equals("Long")) {
				vall = Long.parseLong(value);
				liminfl = Long.parseLong(min);
				limsupl = Long.parseLong(max);
				if (vall > limsupl) {
					return false;
				}
				if (vall >= liminfl) {
					return true;
				}
				return false;
			}
		}catch(NumberFormatException e){
			return false;
		}
		return true;		
	}

	@Override
	public boolean validate(String value) {
		return true;
	}


}
