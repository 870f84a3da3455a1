/*
 * Builds the subtree of a grouped form entry with FACT_RISCO and DOENCA fields and an N_CASOS
 * group split into HOMENS and MULHERES. It is either built fresh or copied from another entry of
 * the same kind. Children are named by appending fixed suffixes to the group id, which is how
 * cloneElement finds the source children in the form.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class DoencasConfirmadasElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = 293351334540847844L;

	public DoencasConfirmadasElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public DoencasConfirmadasElement(String id, AbstractForm<?> form, DoencasConfirmadasElement element) {
		super(id, form, element);
	}
	
	/**
	 * With group id "D", this adds D.FACT_RISCO, D.DOENCA, then group D.N_CASOS holding
	 * D.N_CASOS.HOMENS and D.N_CASOS.MULHERES, in that order.
	 */
	public void buildElement(SSTForm f) {

    	addElement(new GenericElement(this.getId() + ".FACT_RISCO", f));
    	addElement(new GenericElement(this.getId() + ".DOENCA", f));
    	GenericGroup nCasos = new GenericGroup(this.getId() + ".N_CASOS", f);
    	nCasos.addElement(new GenericElement(this.getId() + ".N_CASOS.HOMENS", f));
    	nCasos.addElement(new GenericElement(this.getId() + ".N_CASOS.MULHERES", f));
    	addElement(nCasos);
	}

	/**
	 * Same shape as buildElement, with each new child copying the form element at the source id
	 * plus the same suffix. The source must be built and registered in f first, and the casts
	 * assume each id holds the expected element or group type.
	 */
	public void cloneElement(SSTForm f, DoencasConfirmadasElement element) {

		String id = element.getId();
    	
    	addElement(new GenericElement(this.getId() + ".FACT_RISCO", f, (GenericElement)f.getElement(id + ".FACT_RISCO")));
    	addElement(new GenericElement(this.getId() + ".DOENCA", f, (GenericElement)f.getElement(id + ".DOENCA")));
    	GenericGroup nCasos = new GenericGroup(this.getId() + ".N_CASOS", f, (GenericGroup)f.getElement(id + ".N_CASOS"));
    	nCasos.addElement(new GenericElement(this.getId() + ".N_CASOS.HOMENS", f, (GenericElement)f.getElement(id + ".N_CASOS.HOMENS")));
    	nCasos.addElement(new GenericElement(this.getId() + ".N_CASOS.MULHERES", f, (GenericElement)f.getElement(id + ".N_CASOS.MULHERES")));
       	addElement(nCasos);
}

	@Override
	public String toString() {
		return getId();
	}
}
