/*
 * Group registered in the form's index at construction whose opening tag carries a
 * horas_realizadas attribute: "S" when selected, "N" when deselected. It also holds a template
 * element for callers.
 */
package pt.gov.symetor.gep.ru.form.zro.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class TrabSuplementarGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 1298148962378725162L;

	private int sequence = 1;

	private GenericElement dummy = null;

	public TrabSuplementarGroup(String id, ZROForm zroform) {
		super(id, zroform);
		zroform.addElindex(id, this);

	}

	public String getInitTag() {
		// Unlike AssociacoesGroup, the flag is local, so a null selection writes an empty
		// attribute on every call.
		String value = "";
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}
		return "<" + this.getBinding() + " horas_realizadas=\"" + value + "\">";
	}
	
	
	public GenericElement getDummy() {
		return dummy;
	}

	public void setDummy(GenericElement dummy) {
		this.dummy = dummy;
	}

	public String toString() {
		StringBuilder result = new StringBuilder();

		result.append("Element ID: " + this.getId() + "\n");
		result.append("Element DESC: " + this.getDesc() + "\n");
		result.append("Element BINDING: " + this.getBinding() + "\n");

		return result.toString();
	}


	
}
