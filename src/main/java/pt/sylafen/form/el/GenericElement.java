/*
 * A single field with a string value, which setValue never leaves null. Each instance registers
 * itself in the form's element index when it is constructed. Its output is an XML element named by
 * its binding, with an optional tbl attribute. Whether the value is empty decides both validation,
 * through hasValue, and whether any output is written.
 */
package pt.sylafen.form.el;

import java.io.Serializable;

import pt.sylafen.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.FormatString;

/**
 *  This object represents a generic field on the form, 
 *  maintaining some information about the field like id,
 *  description and the value. It also can receive
 *  values and recreate XML tags.
 *  
 */
public class GenericElement extends AbstractElement<GenericElement> implements Serializable {

	private static final long serialVersionUID = 2195094845324883217L;
	
	protected String value = "";
	protected String tableId = null; 

	public GenericElement(String idElement, IFormActions form) {
		super(idElement, form);
		// Registration happens on every construction, including copies, under the given id.
		form.addElindex(idElement, this);
	}
	
	public GenericElement(String idElement, IFormActions form, GenericElement elem) {
		super(idElement, form, elem);
		this.tableId = elem.getTableId();
		form.addElindex(idElement, this);
	}

	public String getValue() {
		return value;
	}
	
	public String getXmlValue() {
		return FormatString.removeChar(getValue());
	}

	public void setValue(String value) {
		// Storing null as "" lets hasValue and the tag methods call length() without a null check.
		this.value = (value == null ? "" : value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Generic Element \n");
		sb.append("\tElement ID: " + getId() + "\n");
		sb.append("\tElement Desc: " + getDesc() + "\n");
		sb.append("\tValue: " + value + "\n");
		sb.append("\t-----------\n");

		return sb.toString();
	}
	
	@Override
	public String getUniqueCode() {
		return null;
	}
	
	@Override
	public String getInitTag() {
		// An optional empty field writes nothing, and getEndTag applies the same test so both
		// halves are left out together. A required empty field with binding X still writes
		// "<X></X>".
		if (!isRequired() && getValue().length() <= 0) {
			return "";
		}
		String tlb = "";
		if (this.tableId != null) {
			tlb = " tbl=\"" + this.tableId + "\""; 
		}
		
		// The value is written through getXmlValue, not raw; the tbl attribute appears only when a
		// table id is set.
		return "<" + getBinding() + tlb + ">" + getXmlValue();
	}
	
	@Override
	public String getEndTag() {
		if (!isRequired() && getValue().length() <= 0) {
			return "";
		}
		return "</" + getBinding() + ">";
	}
	
	@Override
	public boolean validate() {
		return elInternValidate();
	}
	
	@Override
	public boolean hasValue() {
		if (this.value.length() > 0)
			return true;
		else
			return false;
	}
	
	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	@Override
	public void reset(IFormActions form) {
		// super.reset marks the element invalid, and the value is then cleared to "".
		super.reset(form);
		this.value = "";
	}
}
