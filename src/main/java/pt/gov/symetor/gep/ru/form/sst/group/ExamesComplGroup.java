/*
 * Manages a form group whose repeatable entries are copies of one template ExamesComplElement,
 * registered in the SSTForm element index. The group indexes itself when built; setDummy must
 * supply the template before novoElemento, which numbers, clones and indexes each new entry.
 * getInitTag writes the group's selection as the realizados attribute, and getEndTag closes the
 * tag with the same binding.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.ExamesComplElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class ExamesComplGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 3383674755996738132L;
	/**
	 * Counter for novoElemento; the first entry gets 1, the next 2, and so on.
	 */
	private int sequence = 1; // Sequncial id para cada instancia
	/**
	 * Template for novoElemento; while null, novoElemento throws NullPointerException.
	 */
	private ExamesComplElement dummy = null; // objecto dummy

	/**
	 * construtor
	 */
	public ExamesComplGroup(String id, SSTForm sst) {
		super(id, sst);

		// adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);

	}

	/**
	 * Takes the current sequence value and then increments it, so with a template id "e" the first
	 * two calls yield "e_1" and "e_2".
	 */
	public ExamesComplElement novoElemento(SSTForm sst) {
		int i = sequence++;
		String id = String.valueOf(dummy.getId()) + "_" + i;
		ExamesComplElement elem = new ExamesComplElement(id, sst, dummy);
		elem.cloneElement(sst, dummy);// clonar da dummy
		sst.addElindex(id, elem);
		elem.setIndex(i);
		return elem;
	}

	public ExamesComplElement getDummy() {
		return dummy;
	}

	public void setDummy(ExamesComplElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String getInitTag() {
		String value = "";
		
		// Checked for null first because isSelected() is a Boolean, and unboxing null would throw.
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}

		// Example: binding "exames" with selection true gives <exames realizados="S">.
		return "<" + getBinding() + " realizados=\"" + value + "\">";
	}

	@Override
	public String getEndTag() {
		// Pairs with getInitTag by reusing getBinding() as the element name.
		return "</" + getBinding() + ">";
	}

	/**
	 * Mostrar o conteudo do elemento
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Element ID: " + this.getId() + "\n");
		sb.append("Element DESC: " + this.getDesc() + "\n");
		sb.append("Element BINDING: " + this.getBinding() + "\n");
		return sb.toString();
	}
}
