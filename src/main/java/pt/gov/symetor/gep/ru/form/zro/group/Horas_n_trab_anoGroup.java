/*
 * Repeating group of non-worked-hours records, registered in the form's index at construction.
 * novoElemento builds each new record from the template set by setDummy: it copies the whole child
 * tree through cloneElement, numbers it, and registers it in the form.
 */
package pt.gov.symetor.gep.ru.form.zro.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.el.Horas_n_trab_anoElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class Horas_n_trab_anoGroup extends GenericGroup implements Serializable  {

	
	
	public Horas_n_trab_anoGroup(String id, ZROForm zroform) {
		super(id, zroform);
		zroform.addElindex(id, this);
	}


	private static final long serialVersionUID = -8387628214127222161L;

	/**
	 * Suffix for the next record; it starts at 1 and is incremented on every call.
	 */
	private int sequence = 1;

	private Horas_n_trab_anoElement dummy = null;


	/**
	 * With template id "D", the first call yields "D_1" with children such as "D_1.MOTIVO". The
	 * template must be set, and its children must already be in the form.
	 */
	public Horas_n_trab_anoElement novoElemento(ZROForm zroform) {
		int i = sequence++;
		String id = dummy.getId() + "_" + i;
		Horas_n_trab_anoElement elem = new Horas_n_trab_anoElement(id, zroform,dummy);
		elem.cloneElement(zroform, dummy);
		elem.setIndex(i);
		zroform.addElindex(id, elem);
		return elem;
	}

	public Horas_n_trab_anoElement getDummy() {
		return dummy;
	}

	public void setDummy(Horas_n_trab_anoElement dummy) {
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
