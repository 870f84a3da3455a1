/*
 * Builds a grouped form entry for an EXAME with an N_TOTAL count and a FACTORES_RISCO group, and
 * hands out numbered risk-factor entries on demand. cloneElement keeps a copy of the source's
 * single FACTOR_RISCO entry as a template. novaMedida then creates each new entry from that
 * template with a running number.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class ExamesComplElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 2818348459529781549L;
	/**
	 * Next number handed out by novaMedida; it starts at 1 and only grows.
	 */
	private int counter = 1;
	// template for the elements created by novaMedida
	private GenericElement dummy;
	
	public ExamesComplElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public ExamesComplElement(String id, AbstractForm<?> form, ExamesComplElement element) {
		super(id, form, element);
	}
	
	/**
	 * With group id "E", this adds E.EXAME, E.N_TOTAL, then group E.FACTORES_RISCO holding
	 * E.FACTORES_RISCO.FACTOR_RISCO.
	 */
	public void buildElement(SSTForm f) {

    	addElement(new GenericElement(this.getId() + ".EXAME", f));
    	addElement(new GenericElement(this.getId() + ".N_TOTAL", f));
    	GenericGroup facts = new GenericGroup(this.getId() + ".FACTORES_RISCO", f);
    	facts.addElement(new GenericElement(this.getId() + ".FACTORES_RISCO.FACTOR_RISCO", f));
    	addElement(facts);
	}

	public void cloneElement(SSTForm f, ExamesComplElement element) {

		String id = element.getId();
    	
    	addElement(new GenericElement(this.getId() + ".EXAME", f, (GenericElement)f.getElement(id + ".EXAME")));
    	addElement(new GenericElement(this.getId() + ".N_TOTAL", f, (GenericElement)f.getElement(id + ".N_TOTAL")));
    	GenericGroup facts = new GenericGroup(this.getId() + ".FACTORES_RISCO", f, (GenericGroup)f.getElement(id + ".FACTORES_RISCO"));
    	// The FACTOR_RISCO copy is stored as the novaMedida template rather than added to facts.
    	dummy = new GenericElement(this.getId() + ".FACTORES_RISCO.FACTOR_RISCO", f, (GenericElement)f.getElement(id + ".FACTORES_RISCO.FACTOR_RISCO"));
    	addElement(facts);
	}
	
	/**
	 * Depends on cloneElement having set dummy. Under id "E", the first call yields
	 * E.FACTORES_RISCO.FACTOR_RISCO_1 with index 1 and the next yields _2. The element is returned
	 * to the caller, not added to this group.
	 */
	public GenericElement novaMedida(SSTForm f) {

		int i = counter++;
		GenericElement element = new GenericElement(this.getId() + ".FACTORES_RISCO.FACTOR_RISCO_" + i, f, dummy);
		element.setIndex(i);
		return element;
	}
}
