/*
 * Represents one training record as a group of four fields and a PERIODOS subgroup, with ids
 * derived from this group's id. buildElement puts a single PERIODO field inside PERIODOS, while
 * cloneElement copies the fields of another record and keeps the copied PERIODO as a template in
 * dummy instead of adding it. novaReferencia then creates numbered period elements from that
 * template, using counter both for the id suffix and for the index.
 */
package pt.gov.symetor.gep.ru.form.rfc.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RegistoElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = 7490650908960797156L;
	
	/**
	 * Template passed to novaReferencia; only cloneElement assigns it.
	 */
	private GenericElement dummy;
	/**
	 * Next period number, kept per instance; it starts at 1 and grows by one on each
	 * novaReferencia call.
	 */
	private int counter = 1;
		
	public RegistoElement(String id, AbstractForm<?> form) {
		super(id, form);
	}
	
	public RegistoElement(String id, AbstractForm<?> form, RegistoElement elem) {
		super(id, form, elem);
	}


	public void buildElement(RFCForm rfc) {
		
		addElement(new GenericElement(getId() + ".ID_FORMACAO", rfc));
		
		addElement(new GenericElement(getId() + ".INICIATIVA", rfc));
		
		addElement(new GenericElement(getId() + ".HORARIO", rfc));
		
		addElement(new GenericElement(getId() + ".CERTIFICADO", rfc));
		
		GenericGroup grp = new GenericGroup(getId() + ".PERIODOS", rfc);
		grp.addElement(new GenericElement(getId() + ".PERIODOS.PERIODO", rfc));
		addElement(grp);
	}
	
	public void cloneElement(RFCForm rfc, RegistoElement orig) {
		String other_id = orig.getId();
		
		addElement(new GenericElement(getId() + ".ID_FORMACAO", rfc, (GenericElement)rfc.getElement(other_id + ".ID_FORMACAO")));
		
		addElement(new GenericElement(getId() + ".INICIATIVA", rfc, (GenericElement)rfc.getElement(other_id + ".INICIATIVA")));
		
		addElement(new GenericElement(getId() + ".HORARIO", rfc, (GenericElement)rfc.getElement(other_id + ".HORARIO")));
		
		addElement(new GenericElement(getId() + ".CERTIFICADO", rfc, (GenericElement)rfc.getElement(other_id + ".CERTIFICADO")));
		
		GenericGroup grp = new GenericGroup(getId() + ".PERIODOS", rfc, (GenericGroup)rfc.getElement(other_id + ".PERIODOS"));
		// The copied PERIODO is stored rather than added to grp, so later periods are created from
		// it.
		dummy = new GenericElement(getId() + ".PERIODOS.PERIODO", rfc, (GenericElement)rfc.getElement(other_id + ".PERIODOS.PERIODO"));
		addElement(grp);
	}

	
	public GenericElement novaReferencia(RFCForm rfc) {
		// Post-increment hands out the current number: the first call yields an id ending in
		// ".PERIODOS.PERIODO1" with index 1, the second ".PERIODOS.PERIODO2" with index 2.
		int nr = counter++;
		GenericElement el = new GenericElement(getId() + ".PERIODOS.PERIODO" + nr, rfc, dummy);
		el.setIndex(nr);
		
		// The new element is not added to this group or to PERIODOS; placing it is left to the
		// caller.
		return el;
	}
	
	@Override
	public String toString() {
		GenericElement field = (GenericElement)getForm().getElement(getId() + ".ID_FORMACAO");
		
		if(field != null)
			return field.getValue();
		else
			return ""; //$NON-NLS-1$
	}
	
	
	@Override
	public String getDesc() {
		// With index 4 the result is the base text plus " NºOrdem:4"; -1 returns the base text
		// alone.
		if (index == -1)
			return super.getDesc();
		
		return super.getDesc() + " Nº" + "Ordem:" + index; 		
	}
		
}
