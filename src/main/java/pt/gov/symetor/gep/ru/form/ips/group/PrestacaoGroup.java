/*
 * Hands out new prestação entries for one prestador, each cloned from a template prestação and
 * numbered by a running counter that starts at 0.
 */
package pt.gov.symetor.gep.ru.form.ips.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.el.PrestacaoElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class PrestacaoGroup extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = -126954634627626871L;
	
	private PrestacaoElement dummy = null;
	private int nrOrdem = 0;
	
	public PrestacaoGroup(String idElement, IPSForm form) {
		super(idElement, form);
	}
	
	public PrestacaoGroup(String idElement, IPSForm form, PrestacaoGroup dummy) {
		super(idElement, form, dummy);
	}

	public void setDummyPrestacao(PrestacaoElement dummy) {
		this.dummy = dummy;
	}

	/**
	 * setDummyPrestacao must run first. The entry is returned without being added to this group.
	 * With template X.PRESTACAO, the first two calls give X.PRESTACAO_0 and X.PRESTACAO_1.
	 */
	public PrestacaoElement novaPrestacao() {
		int index = nrOrdem++;
		String id = this.dummy.getId() + "_" + index;
		PrestacaoElement prest = new PrestacaoElement(id, (IPSForm)this.getForm(), dummy);
		prest.setIndex(index);
		return prest;
	}
	
	public void resetNrOrdem() {
		nrOrdem = 0;
	}

}
