/*
 * Manages a form group whose repeatable entries are copies of one template RiscosFisicosElement,
 * each added to the SSTForm element index. The group is indexed on construction; setDummy then has
 * to set the template before novoElemento is used. Each novoElemento call consumes one sequence
 * number, clones the template under a numbered id and indexes it, and getInitTag writes the
 * selection as the identificados attribute.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosFisicosElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosFisicosGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -5932525631391204616L;
	/**
	 * Starts at 1; each novoElemento call reads it and then increments it.
	 */
	private int sequence = 1; // Sequncial id para cada instancia
	/**
	 * Template for novoElemento; it must be non-null when novoElemento runs.
	 */
	private RiscosFisicosElement dummy = null; // objecto dummy

	/**
	 * construtor
	 */
	public RiscosFisicosGroup(String id, SSTForm sst) {
		super(id, sst);

		// adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);

	}

	/**
	 * The id is "<template id>_<n>", e.g. "f_2" on the second call, and setIndex receives the same
	 * n.
	 */
	public RiscosFisicosElement novoElemento(SSTForm sst) {
		int i = sequence++;
		String id = String.valueOf(dummy.getId()) + "_" + i;
		RiscosFisicosElement elem = new RiscosFisicosElement(id, sst, dummy);
		elem.cloneElement(sst, dummy);// clonar da dummy
		sst.addElindex(id, elem);
		elem.setIndex(i);
		return elem;
	}

	public RiscosFisicosElement getDummy() {
		return dummy;
	}

	public void setDummy(RiscosFisicosElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String getInitTag() {
		String value = "";
		
		// isSelected() is a Boolean; checking null first avoids an unboxing exception in the inner
		// if.
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}

		// Example: binding "fis" with selection false gives <fis identificados="N">.
		return "<" + getBinding() + " identificados=\"" + value + "\">";
	}

	@Override
	public String getEndTag() {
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
