/*
 * Builds one repeatable SST entry with a VACINA field, an N_INOC field and a nested N_TRAB group
 * holding HOMENS and MULHERES fields, each id being the entry's id plus a suffix. buildElement
 * creates blank elements. cloneElement creates each one from the element with the same suffix
 * under a base entry, looked up through the form. It does not override getDesc.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * 
 * Elemento repetivel do formulario SST
 * 
 */

public class AccoesImunElement extends GenericGroup implements Serializable {

    private static final long serialVersionUID = -6812181705680229170L;

    public AccoesImunElement(String id, AbstractForm<?> form) {
	super(id, form);
    }

    public AccoesImunElement(String id, AbstractForm<?> form, AccoesImunElement base) {
	super(id, form, base);
    }

    public void buildElement(SSTForm form) {
	this.addElement(new GenericElement(this.getId() + ".VACINA", form));
	this.addElement(new GenericElement(this.getId() + ".N_INOC", form));
	// Child ids keep the full path: entry E yields E.N_TRAB.MULHERES, not a name relative to the
	// N_TRAB group.
	GenericGroup nTrab = new GenericGroup(this.getId() + ".N_TRAB", form);
	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.HOMENS", form));
	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.MULHERES", form));
	this.addElement(nTrab);
    }

    /**
     * Reads five base elements from rupForm: VACINA, N_INOC, the N_TRAB group, and that group's
     * HOMENS and MULHERES fields. The copies are added in the same order as in buildElement, so
     * child indexes match between built and cloned entries.
     */
    public void cloneElement(SSTForm rupForm, AccoesImunElement base) {
	String id_base = base.getId();
	this.addElement(new GenericElement(this.getId() + ".VACINA", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".VACINA")));
	this.addElement(new GenericElement(this.getId() + ".N_INOC", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".N_INOC")));
	GenericGroup nTrab = new GenericGroup(this.getId() + ".N_TRAB", rupForm,
		(GenericGroup) rupForm.getElement(id_base + ".N_TRAB"));
	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.HOMENS", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".N_TRAB.HOMENS")));
	nTrab.addElement(new GenericElement(this.getId() + ".N_TRAB.MULHERES", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".N_TRAB.MULHERES")));
	this.addElement(nTrab);
    }

    public String toString() {
	return this.getId();
    }
}
