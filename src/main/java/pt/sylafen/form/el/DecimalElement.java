package pt.sylafen.form.el;

import java.io.Serializable;

import pt.sylafen.form.actions.IFormActions;

public class DecimalElement extends GenericElement implements Serializable {

	private static final long serialVersionUID = -3404015374370405176L;

	public DecimalElement(String idElement, IFormActions form) {
		super(idElement, form);
	}
	
	public DecimalElement(String idElement, IFormActions form, DecimalElement dec) {
		super(idElement, form, dec);
	}
	
	/**
	 * An optional empty value writes no opening tag, as getEndTag writes no end tag. Commas
	 * become points, so "12,50" is written as "12.50". The tbl attribute and getXmlValue are not
	 * used.
	 */
	@Override
	public String getInitTag() {
		if (!isRequired() && this.value.length() == 0)
			return "";
		String val = this.value.replace(",", ".");
		return "<" + getBinding() + ">" + val;
	}

}
