package pt.sylafen.forms2.form.el;

import java.io.Serializable;

import pt.sylafen.forms2.form.actions.IFormActions;

/**
 * Class DecimalElement implements elements with decimal numbers. It Inherits from GenericElement.
 * In XML file decimal numbers are written with . (point), However in interface they are write with , (comma)
 *
 */
@Deprecated
public class DecimalElement extends GenericElement implements Serializable {

	private static final long serialVersionUID = -3404015374370405176L;

	public DecimalElement (String idElement, IFormActions form) {
		super(idElement, form);
	}
	
	public DecimalElement (String idElement, IFormActions form, DecimalElement dc) {
		super(idElement, form, dc);
	}
	
	
	/**
	 * Overrided method 
	 * @see pt.sylafen.forms2.form.el.FormElement#getInitTag()
	 *  
	 */
	public String getInitTag () {

		// An optional empty value yields no opening tag, as getEndTag yields no end tag.
		if (!isRequired() && value.length() == 0)
			return "";
		
		// Commas become points for the XML, e.g. "3,5" is written as "<b>3.5" for binding b. The
		// value skips getXmlValue and no tbl attribute is added.
		String val = super.value.replace(",", ".");
		
		return "<" + getBinding() + ">" + val;
	}
}
