/*
 * Manages a form group whose repeatable entries are copies of one template
 * DoencasParticipadasElement, each registered in the SSTForm element index. The constructor
 * indexes the group itself, and setDummy has to provide the template before novoElemento can run.
 * Each novoElemento call takes the next sequence number, builds the entry's id from it, clones the
 * template and indexes the result. getInitTag writes the selection as the participadas attribute.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.DoencasParticipadasElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class DoencasParticipadasGroup extends GenericGroup implements
		Serializable {

	private static final long serialVersionUID = 5157180133333438169L;
	/**
	 * Starts at 1 and is incremented on each novoElemento call, never reset in this class, so
	 * suffixes within one group do not repeat.
	 */
	private int sequence = 1; // Sequncial id para cada instancia
	/**
	 * Must be set through setDummy before novoElemento, which dereferences it without a null
	 * check.
	 */
	private DoencasParticipadasElement dummy = null; // objecto dummy

	/**
	 * construtor
	 */
	public DoencasParticipadasGroup(String id, SSTForm sst) {
		super(id, sst);

		// adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);

	}

	/**
	 * The new entry is indexed under "<template id>_<n>", e.g. "p_3" on the third call, and
	 * setIndex receives that same n.
	 */
	public DoencasParticipadasElement novoElemento(SSTForm sst) {
		int i = sequence++;
		String id = String.valueOf(dummy.getId()) + "_" + i;
		DoencasParticipadasElement elem = new DoencasParticipadasElement(id,
				sst, dummy);
		elem.cloneElement(sst, dummy);// clonar da dummy
		sst.addElindex(id, elem);
		elem.setIndex(i);
		return elem;
	}

	public DoencasParticipadasElement getDummy() {
		return dummy;
	}

	public void setDummy(DoencasParticipadasElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String getInitTag() {
		String value = "";
		
		// A null selection leaves value empty, true gives "S" and false gives "N".
		if (isSelected() != null) {
			if (isSelected())
				value = "S";
			else
				value = "N";
		}

		// Example: binding "part" and selection false give <part participadas="N">.
		return "<" + getBinding() + " participadas=\"" + value + "\">";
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
