/*
 * Holds the form's prestadores and creates new ones from a template prestador, numbering them from
 * 1.
 */
package pt.gov.symetor.gep.ru.form.ips.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.el.PrestadorElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class PrestadoresGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -2919758829947845904L;
	
	private PrestadorElement dummy = null;
	private int nrOrdem = 1;
	
	public PrestadoresGroup(String idElement, IPSForm form) {
		super(idElement, form);
	}
	
	public void setDummyPrestador(PrestadorElement dummy) {
		this.dummy = dummy;
	}

	/**
	 * The first call with template IPS.PRESTADORES.PRESTADOR gives id IPS.PRESTADORES.PRESTADOR_1
	 * and index 1. The prestador is returned without being added here.
	 */
	public PrestadorElement novoPrestador() {
		int index = nrOrdem++;
		String id = this.dummy.getId() + "_" + index;
		PrestadorElement prest = new PrestadorElement(id, (IPSForm)this.getForm(), dummy);
		prest.setIndex(index);
		prest.clonePrestador(dummy);
		return prest;
	}
	
	/**
	 * Renumbers the members 1..n in getAllElements order and leaves the counter at n+1; for
	 * example, three members get 1, 2, 3 and the next novoPrestador gets 4. Ids are not touched
	 * here.
	 */
	public void updateNrOrdem() {
		nrOrdem = 1;
		for (FormElement fe : this.getAllElements()) {
			fe.setIndex(nrOrdem++);
		}
	}
}
