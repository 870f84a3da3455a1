package pt.gov.symetor.gep.ru.form.grv.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.DataGreveElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Group element class that represents a grouping of
 * {@link DataGreveElement}.
 */
public class DatasGreveGroup extends GenericGroup implements Serializable {
	
	/**
	 * Clone constructor does not copy sequence, so a cloned group numbers its new elements from 1
	 * again.
	 */
	private static final long serialVersionUID = 7271050915109795350L;

	private int sequence = 1;

	private DataGreveElement dummy = null;
	
	/**
	 * Constructor.
	 * 
	 * @param id
	 * @param form
	 */
	public DatasGreveGroup(String id, GRVForm form) {
		super(id, form);
		form.addElindex(id, this);
	}

	/**
	 * Clone constructor.
	 * 
	 * 
	 * @param id
	 * @param form
	 * @param other
	 */
	public DatasGreveGroup(String id, GRVForm form, DatasGreveGroup other) {
		super(id, form, other);
		// The clone keeps the same repeat-model reference as other; it does not get a model of its
		// own.
		dummy = other.getDummy();
		form.addElindex(id, this);

	}
	
	/**
	 * Creates and returns a new {@link DataGreveElement}.
	 * 
	 * @param form
	 * @return {@link DataGreveElement} created.
	 */
	public DataGreveElement novoElemento(GRVForm form) {
		// Numbers are taken once and never reused by this instance. The first call gives id
		// "<group id>.DATA_GREVE_1", the next one "_2".
		int i = sequence++;

		String id = this.getId() + ".DATA_GREVE_" + i;
		// dummy is the repeat model that GRVFormBuilder sets through setDummy; each new element is
		// cloned from it.
		DataGreveElement emp = new DataGreveElement(id, form, dummy);
		emp.cloneElement(form, dummy);
		emp.setIndex(i);

		form.addElindex(id, emp);

		return emp;
	}

	
	public DataGreveElement getDummy() {
		return dummy;
	}

	public void setDummy(DataGreveElement dummy) {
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
