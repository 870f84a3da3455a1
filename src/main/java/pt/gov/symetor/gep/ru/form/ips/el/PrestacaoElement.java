/*
 * Models one prestação entry as a group of four fields (DATAINICIO, DATAFIM, NRTRAB, NRHORAS),
 * each id prefixed by the group's own id. The first constructor builds the fields from nothing for
 * the template entry. The second builds them from the matching fields of a template found through
 * the form, which is how PrestacaoGroup.novaPrestacao makes each entry.
 */
package pt.gov.symetor.gep.ru.form.ips.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class PrestacaoElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -5324625887806017360L;

	public PrestacaoElement(String idElement, IPSForm form) {
		super(idElement, form);
		this.buildPrestacao();
	}
	
	public PrestacaoElement(String idElement, IPSForm form, PrestacaoElement dummy) {
		super(idElement, form, dummy);
		this.clonePrestacao(dummy);
	}
	
	@Override
	public String getDescription() {
		// Index is zero-based but the shown order is one-based, so the first entry from
		// novaPrestacao (index 0) reads "... -> Nº Ordem: 1".
		return desc + " -> Nº Ordem: " + (index + 1);
	}

	private void buildPrestacao() {
		addElement(new GenericElement(this.getId() + ".DATAINICIO", this.getForm()));
		addElement(new GenericElement(this.getId() + ".DATAFIM", this.getForm()));
		addElement(new GenericElement(this.getId() + ".NRTRAB", this.getForm()));
		addElement(new GenericElement(this.getId() + ".NRHORAS", this.getForm()));
	}
	
	private void clonePrestacao(PrestacaoElement other) {
		String otherId = other.getId();
		addElement(new GenericElement(this.getId() + ".DATAINICIO", this.getForm(), (GenericElement)this.getForm().getElement(otherId + ".DATAINICIO")));
		addElement(new GenericElement(this.getId() + ".DATAFIM", this.getForm(), (GenericElement)this.getForm().getElement(otherId + ".DATAFIM")));
		addElement(new GenericElement(this.getId() + ".NRTRAB", this.getForm(), (GenericElement)this.getForm().getElement(otherId + ".NRTRAB")));
		addElement(new GenericElement(this.getId() + ".NRHORAS", this.getForm(), (GenericElement)this.getForm().getElement(otherId + ".NRHORAS")));
	}
}
