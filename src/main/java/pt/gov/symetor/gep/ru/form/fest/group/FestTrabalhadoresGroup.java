package pt.gov.symetor.gep.ru.form.fest.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.el.FestTrabalhadoresElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class FestTrabalhadoresGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -2845376730144598888L;

	private int sequence = 1;
	private int maxSeq = 1;

	private FestTrabalhadoresElement dummy = null;

	public FestTrabalhadoresGroup(String id, FestForm fest) {
		super(id,  fest);

		// Template worker with a fixed id, built once per group. The shown code does not add it to
		// this group; novoElemento copies it.
		this.dummy = new FestTrabalhadoresElement("FEST.TRABALHADORES.TRABALHADOR", fest);	//generate id's

		//generate element
		this.dummy.buildElement(fest);
	}


	public FestTrabalhadoresElement novoElemento(FestForm fest) {

		// Numbering starts at 1. The first call yields "FEST.TRABALHADORES.TRABALHADOR_1", the
		// second "_2". maxSeq only grows, so ids stay unique after updateNOrdem.
		int i = sequence++;
		String id = this.dummy.getId() + "_" + maxSeq++;
		
		FestTrabalhadoresElement elem = new FestTrabalhadoresElement(id, fest, this.dummy);

		//generate element
		elem.cloneElement(fest, this.dummy);

		elem.setIndex(i);
		elem.setnOrdem(i);
		
		fest.addElindex(id, elem);

		// The new element is returned without being added to this group.
		return elem;
	}
	
	
	/**
	 * Renumbers children 1..n in iteration order. Afterwards sequence is n+1, which the next
	 * novoElemento uses for its nOrdem; its id suffix comes from maxSeq. Every child must be a
	 * FestTrabalhadoresElement, or the cast throws.
	 */
	public void updateNOrdem() {
		
		sequence = 1;
		
		for (FormElement elem : this.getAllElements()) {
			((FestTrabalhadoresElement)elem).setnOrdem(sequence++);
		}
		
	}


	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();

		sb.append("Element ID: " + getId() + "\n");
		sb.append("Element DESC: " + getDesc() + "\n");
		sb.append("Element BINDING: " + getBinding() + "\n");

		return sb.toString();

	}
}
