package pt.gov.symetor.gep.ru.form.grv.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.ReivindicacaoElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Group element class that represents a grouping of
 * {@link ReivindicacaoElement}.
 */
public class ReivindicacaoGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 211117253244489896L;

	/**
	 * Per-instance counter starting at 1. The clone constructor does not copy it, so a clone
	 * restarts at 1.
	 */
	private int sequence = 1;

	private ReivindicacaoElement dummy = null;
	
	/**
	 * Constructor.
	 * 
	 * @param id
	 * @param form
	 */
	public ReivindicacaoGroup(String id, GRVForm form) {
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
	public ReivindicacaoGroup(String id, GRVForm form, ReivindicacaoGroup other) {
		super(id, form, other);
		// Shares other's repeat model by reference.
		dummy = other.getDummy();
		form.addElindex(id, this);

	}
	
	/**
	 * Creates and returns a new {@link ReivindicacaoElement}.
	 * 
	 * @param form
	 * @return {@link ReivindicacaoElement} created.
	 */
	public ReivindicacaoElement novoElemento(GRVForm form) {
		int i = sequence++;

		// For a group with id G, the first call gives "G.REIVINDICACAO_PRINC_1". Numbers only
		// grow, so ids within one instance do not repeat.
		String id = this.getId() + ".REIVINDICACAO_PRINC_" + i;
		ReivindicacaoElement emp = new ReivindicacaoElement(id, form, dummy);
		emp.cloneElement(form, dummy);
		emp.setIndex(i);

		form.addElindex(id, emp);

		return emp;
	}

	
	public ReivindicacaoElement getDummy() {
		return dummy;
	}

	public void setDummy(ReivindicacaoElement dummy) {
		this.dummy = dummy;
	}
}
