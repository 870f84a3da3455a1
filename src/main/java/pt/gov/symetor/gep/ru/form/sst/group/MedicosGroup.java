package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.MedicosElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Repeatable group. It keeps the opening and closing tags inherited from GenericGroup.
 */
public class MedicosGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 93125958680373445L;
	/**
	 * This field is not transient, so numbering continues from its saved value after
	 * deserialization.
	 */
	private int sequence = 1; // Sequncial id para cada instancia
	private MedicosElement dummy = null; // objecto dummy

	/**
	 * construtor
	 */
	public MedicosGroup(String id, SSTForm sst) {
		super(id, sst);

		// adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);

	}

	/**
	 * setDummy must be called first, because dummy is dereferenced without a check.
	 */
	public MedicosElement novoElemento(SSTForm sst) {
		// The first call gets 1. The number is used up even if a later step throws.
		int i = sequence++;
		// For example, template id "d" gives "d_1", then "d_2".
		String id = String.valueOf(dummy.getId()) + "_" + i;
		MedicosElement elem = new MedicosElement(id, sst, dummy);
		elem.cloneElement(sst, dummy);// clonar da dummy
		sst.addElindex(id, elem);
		elem.setIndex(i);
		return elem;
	}

	public MedicosElement getDummy() {
		return dummy;
	}

	public void setDummy(MedicosElement dummy) {
		this.dummy = dummy;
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
