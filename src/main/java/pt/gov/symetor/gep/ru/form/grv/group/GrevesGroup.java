/*
 * Groups repeated strike elements; each new element is copied from a model element set through
 * setDummy and is registered in the form's element index under a numbered id.
 */
package pt.gov.symetor.gep.ru.form.grv.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class GrevesGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -584164147623800690L;

	private int sequence = 1;

	private GreveElement dummy = null;

	/**
	 * @param id
	 * @param form
	 */
	public GrevesGroup(String id, GRVForm form) {
		super(id, form);
		form.addElindex(id, this);
	}

	/**
	 * The model must be set first, since the new id comes from the model's id. With model id
	 * GRV.GREVES.GREVE, the first call gives GRV.GREVES.GREVE_1 with index 1 and the next gives
	 * GRV.GREVES.GREVE_2. The counter is never reset.
	 */
	public GreveElement novoElemento(GRVForm form) {
		int i = sequence++;

		String id = this.dummy.getId() + "_" + i;
		GreveElement emp = new GreveElement(id, form, dummy);
		emp.cloneElement(form, dummy);
		emp.setIndex(i);
		form.addElindex(id, emp);

		return emp;
	}

	public GreveElement getDummy() {
		return dummy;
	}

	public void setDummy(GreveElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();

		result.append(("Element ID: " + this.getId()) + "\n");
		result.append(("Element DESC: " + this.getDesc()) + "\n");
		result.append(("Element BINDING: " + this.getBinding()) + "\n");

		return result.toString();

	}

}
