/*
 * Manages a form group whose repeatable entries are copies of one template RiscosSstElement, each
 * registered in the SSTForm element index under a numbered id. The group indexes itself on
 * construction; setDummy must provide the template before novoElemento. Each novoElemento call
 * consumes the next sequence number, clones the template and indexes the copy, and getInitTag
 * writes the selection as the identificados attribute.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosSstElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosSstGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 9190825213359376596L;
	/**
	 * Read and then incremented by novoElemento, so the first entry gets 1.
	 */
	private int sequence = 1; // Sequncial id para cada instancia
	/**
	 * Template copied by novoElemento; it must be set through setDummy first.
	 */
	private RiscosSstElement dummy = null; // objecto dummy

	/**
	 * construtor
	 */
	public RiscosSstGroup(String id, SSTForm sst) {
		super(id, sst);

		// adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);

	}

	/**
	 * Example: template id "s" gives "s_1" with index 1 on the first call.
	 */
	public RiscosSstElement novoElemento(SSTForm sst) {
		int i = sequence++;
		String id = String.valueOf(dummy.getId()) + "_" + i;
		RiscosSstElement elem = new RiscosSstElement(id, sst, dummy);
		elem.cloneElement(sst, dummy);// clonar da dummy
		sst.addElindex(id, elem);
		elem.setIndex(i);
		return elem;
	}

	public RiscosSstElement getDummy() {
		return dummy;
	}

	public void setDummy(RiscosSstElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String getInitTag() {
		String value = "";
		
		// Boolean selection: null gives "", true gives "S" and false gives "N"; the null test
		// prevents an unboxing exception.
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}

		// Example: binding "sst" with selection true gives <sst identificados="S">.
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
