/*
 * Manages the list of information actions. The constructor indexes the group in the form under its
 * id, and setDummy supplies a template element. novoElemento creates numbered copies of that
 * template, registers each one in the form index and returns it. The opening tag carries a
 * realizadas attribute taken from the selection state, and getEndTag closes it.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesInfElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo das acções de informação; novos elementos são clonados do elemento modelo.
 */
public class AccoesInfGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 2388130130438632768L;

	/*
	 * Índice do próximo elemento criado, usado como sufixo do id.
	 */
	private int sequence = 1;
	private AccoesInfElement dummy = null;

	public AccoesInfGroup(String id, SSTForm form) {
		super(id, form);
		form.addElindex(id, this);
	}

	public AccoesInfElement novoElemento(SSTForm form) {
		// The value is used and then incremented, so with a template id "A" successive calls give
		// "A_1" and "A_2". The template must be set beforehand, because calling getId on a null
		// dummy throws NullPointerException.
		int i = sequence++;

		String id = dummy.getId() + "_" + i;
		AccoesInfElement elem = new AccoesInfElement(id, form, dummy);
		// The element is constructed from the template, has cloneElement called with the template,
		// and is indexed under its new id; it is returned without being added to this group.
		elem.cloneElement(form, dummy);
		form.addElindex(id, elem);
		elem.setIndex(i);

		return elem;
	}
	
	@Override
	public String getInitTag() {

		String value = "";

		// A null selection leaves realizadas empty, true writes "S" and false writes "N". For
		// example, binding "b" with no selection gives <b realizadas="">.
		if(isSelected() != null) {
			if (isSelected()) {
				value = "S";
			} else {
				value = "N";
			}
		}
		return "<" + getBinding() + " realizadas=\"" + value + "\">";
	}

	@Override
	public String getEndTag() {
		return "</" + getBinding() + ">";
	}

	public AccoesInfElement getDummy() {
		return dummy;
	}

	public void setDummy(AccoesInfElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Element ID: " + this.getId() + "\n");
		sb.append("Element DESC: " + this.getDesc() + "\n");
		sb.append("Element BINDING: " + this.getBinding() + "\n");

		return sb.toString();
	}
}
