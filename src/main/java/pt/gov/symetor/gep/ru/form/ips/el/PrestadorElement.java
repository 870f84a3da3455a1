/*
 * Models one prestador as a group of eight fields plus a PRESTACOES group that creates its
 * prestação entries from a template. The template prestador is built once by buildPrestador. Each
 * copy is made by the three-argument constructor followed by clonePrestador, which takes every
 * child from the element with the same suffix under the template's id. The group and its template
 * prestação are rebuilt under the copy's id, so each prestador numbers its own prestações.
 */
package pt.gov.symetor.gep.ru.form.ips.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.group.PrestacaoGroup;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class PrestadorElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -7503132962632288701L;
	
	/**
	 * Set by buildPrestador or clonePrestador and stays null until one of them runs.
	 */
	private PrestacaoGroup prestGrp = null;

	public PrestadorElement(String idElement, IPSForm form) {
		super(idElement, form);
	}
	
	/**
	 * Unlike PrestacaoElement, this constructor creates no child fields, so the caller must then
	 * run clonePrestador with the same template, as novoPrestador does.
	 */
	public PrestadorElement(String idElement, IPSForm form, PrestadorElement dummy) {
		super(idElement, form, dummy);
	}

	@Override
	public String toString() {
		// Returns the NIF field's value, or null while the fields are not yet built.
		if(this.getGroupElement(this.getId() + ".NIF") != null) {
			return ((GenericElement)this.getGroupElement(this.getId() + ".NIF")).getValue();
		} else {
			return null;
		}
	}

	@Override
	public String getDescription() {
		if(this.getGroupElement(this.getId() + ".NIF") != null) {
			return desc + " -> NIF: " + ((GenericElement)this.getGroupElement(this.getId() + ".NIF")).getValue();
		} else {
			return desc;
		}
	}
	
	/**
	 * The template prestação gets id <this id>.PRESTACOES.PRESTACAO and is only handed to the
	 * group as its dummy, not added as a member.
	 */
	public void buildPrestador() {
		IPSForm form = (IPSForm)this.getForm();
		addElement(new GenericElement(this.getId() + ".NIF", form));
		addElement(new GenericElement(this.getId() + ".IRA", form));
		addElement(new GenericElement(this.getId() + ".NISS",form));
		addElement(new GenericElement(this.getId() + ".NOME",form));
		addElement(new GenericElement(this.getId() + ".TIPO",form));
		addElement(new GenericElement(this.getId() + ".TIPOACTIV",form));
		addElement(new GenericElement(this.getId() + ".CAE",form));
		addElement(new GenericElement(this.getId() + ".CIRS", form));
		
		this.prestGrp = new PrestacaoGroup(this.getId() + ".PRESTACOES",form);
		PrestacaoElement prestEl = new PrestacaoElement(this.getId() + ".PRESTACOES.PRESTACAO",form);
		prestGrp.setDummyPrestacao(prestEl);
		
		addElement(prestGrp);
	}
	
	/**
	 * Each child is looked up through the form by the template's id plus the same suffix, so those
	 * ids must resolve there. For a copy IPS.PRESTADORES.PRESTADOR_2, NIF comes from
	 * IPS.PRESTADORES.PRESTADOR.NIF, and the new template prestação is
	 * IPS.PRESTADORES.PRESTADOR_2.PRESTACOES.PRESTACAO.
	 */
	public void clonePrestador(PrestadorElement other) {
		String otherId = other.getId();
		IPSForm form = (IPSForm)this.getForm();
		addElement(new GenericElement(this.getId() + ".NIF", form, (GenericElement)form.getElement(otherId + ".NIF")));
		addElement(new GenericElement(this.getId() + ".IRA", form, (GenericElement)form.getElement(otherId + ".IRA")));
		addElement(new GenericElement(this.getId() + ".NISS",form, (GenericElement)form.getElement(otherId + ".NISS")));
		addElement(new GenericElement(this.getId() + ".NOME",form, (GenericElement)form.getElement(otherId + ".NOME")));
		addElement(new GenericElement(this.getId() + ".TIPO",form, (GenericElement)form.getElement(otherId + ".TIPO")));
		addElement(new GenericElement(this.getId() + ".TIPOACTIV",form, (GenericElement)form.getElement(otherId + ".TIPOACTIV")));
		addElement(new GenericElement(this.getId() + ".CAE",form, (GenericElement)form.getElement(otherId + ".CAE")));
		addElement(new GenericElement(this.getId() + ".CIRS", form, (GenericElement)form.getElement(otherId + ".CIRS")));
		
		this.prestGrp = new PrestacaoGroup(this.getId() + ".PRESTACOES",form, (PrestacaoGroup)form.getElement(otherId + ".PRESTACOES"));
		PrestacaoElement prestEl = new PrestacaoElement(this.getId() + ".PRESTACOES.PRESTACAO",form, (PrestacaoElement)form.getElement(otherId + ".PRESTACOES.PRESTACAO"));
		prestGrp.setDummyPrestacao(prestEl);
		addElement(prestGrp);
	}
}
