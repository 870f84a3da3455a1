/*
 * Builds the subtree of a grouped form entry that holds an ACTIVIDADE field, an N_ACCOES field and
 * an N_TRAB group split into HOMENS and MULHERES. The subtree is either built fresh or copied from
 * another entry of the same kind. Each child's id is the group's own id plus a fixed suffix, so
 * children can later be fetched from the form by id.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class AccoesPromElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = -7477693386863530256L;

	public AccoesPromElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public AccoesPromElement(String id, AbstractForm<?> form, AccoesPromElement element) {
		super(id, form, element);
	}
	
	/**
	 * Creates empty children in a fixed order: with group id "A" they are A.ACTIVIDADE,
	 * A.N_ACCOES, then group A.N_TRAB holding A.N_TRAB.HOMENS and A.N_TRAB.MULHERES.
	 */
	public void buildElement(SSTForm f) {

    	addElement(new GenericElement(this.getId() + ".ACTIVIDADE", f));
    	addElement(new GenericElement(this.getId() + ".N_ACCOES", f));
    	GenericGroup nTrab = new GenericGroup(this.getId() + ".N_TRAB", f);
    	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.HOMENS", f));
    	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.MULHERES", f));
    	addElement(nTrab);
	}
	
	/**
	 * Mirrors buildElement, but each new child copies the form element found at the source id plus
	 * the same suffix. The source's children must therefore already be registered in f, and the
	 * casts assume those ids hold the same element and group types.
	 */
	public void cloneElement(SSTForm f, AccoesPromElement element) {

		String id = element.getId();
    	
    	addElement(new GenericElement(this.getId() + ".ACTIVIDADE", f, (GenericElement)f.getElement(id + ".ACTIVIDADE")));
    	addElement(new GenericElement(this.getId() + ".N_ACCOES", f, (GenericElement)f.getElement(id + ".N_ACCOES")));
    	GenericGroup nTrab = new GenericGroup(this.getId() + ".N_TRAB", f, (GenericGroup)f.getElement(id + ".N_TRAB"));
    	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.HOMENS", f, (GenericElement)f.getElement(id + ".N_TRAB.HOMENS")));
    	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.MULHERES", f, (GenericElement)f.getElement(id + ".N_TRAB.MULHERES")));
    	addElement(nTrab);
	}

	@Override
	public String toString() {
		return getId();
	}
}
