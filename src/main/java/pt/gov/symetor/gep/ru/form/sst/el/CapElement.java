/*
 * Form field that can carry a year; once a year is set, it writes its own opening tag in place of
 * the inherited one.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class CapElement extends GenericElement implements Serializable {
	
	private static final long serialVersionUID = -3104102728438132760L;
	
	private String year = null;

	public CapElement(String id, AbstractForm<?> form) {
		super(id, form);
	}
	
	public CapElement(String id, AbstractForm<?> form, CapElement element) {
		super(id, form, element);
	}
	
	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public String getInitTag() {
		// Only whether year is null matters here, and its value is never written. The tag is the
		// binding as the element name, a fixed format attribute, then the current value, with no
		// closing tag added.
		if (year != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("<").append(getBinding()).append(" format=\"2Jan2009\">");
			sb.append(getValue());	
			return sb.toString();
		}
		else
			return super.getInitTag();
	}
}
