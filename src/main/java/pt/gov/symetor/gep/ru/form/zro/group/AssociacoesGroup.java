/*
 * Group registered in the form's index at construction whose opening tag carries an inscrita
 * attribute taken from the selection state. novoElemento makes numbered copies of a template
 * element.
 */
package pt.gov.symetor.gep.ru.form.zro.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class AssociacoesGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 2628898318406247353L;

	/**
	 * Next suffix handed out by novoElemento; it starts at 1 and only grows.
	 */
	private int sequence = 1;

	/**
	 * Template for new elements; setDummy must be called before novoElemento, which dereferences
	 * it.
	 */
	private GenericElement dummy = null;

	/**
	 * Last flag written by getInitTag; getValue returns it, so it stays "" until getInitTag has
	 * run with a non-null selection.
	 */
	private String value = "";

	public AssociacoesGroup(String id, ZROForm zroform) {
		super(id, zroform);
		zroform.addElindex(id, this);
	}

	/**
	 * With dummy id "A", successive calls return "A_1", "A_2" and so on, each with its index set
	 * to the same number. The new element is neither added to this group nor registered in the
	 * form.
	 */
	public GenericElement novoElemento(ZROForm zroform) {
		int i = sequence++;
		String id = dummy.getId() + "_" + i;
		GenericElement elem = new GenericElement(id, zroform, dummy);
		elem.setIndex(i);
		return elem;
	}

	/**
	 * A null selection leaves the previously computed flag in place rather than resetting it.
	 */
	public String getInitTag() {
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}
		return "<" + this.getBinding() + " inscrita=\"" + value + "\">";
	}


	public String getEndTag() {
		return "</" + this.getBinding() + ">";
	}

	public String getValue() {
		return value;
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
