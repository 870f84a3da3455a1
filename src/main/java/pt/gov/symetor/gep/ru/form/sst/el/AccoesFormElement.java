/*
 * Builds one repeatable SST entry containing a TEMA field, an N_ACCOES field and a nested
 * N_PARTICIP group holding HOMENS and MULHERES fields, all with ids derived from the entry's id.
 * buildElement creates these blank. cloneElement derives each one from the matching element of a
 * base entry, looked up through the form. getDesc appends the TEMA value to the description.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * 
 * Ações de Formação
 * 
 */

public class AccoesFormElement extends GenericGroup implements Serializable {

    private static final long serialVersionUID = 4296184902702334588L;

    public AccoesFormElement(String id, AbstractForm<?> form) {
	super(id, form);
    }

    public AccoesFormElement(String id, AbstractForm<?> form, AccoesFormElement base) {
	super(id, form, base);
    }

    public void buildElement(SSTForm form) {
	this.addElement(new GenericElement(this.getId() + ".TEMA", form));
	this.addElement(new GenericElement(this.getId() + ".N_ACCOES", form));
	// Nested ids keep the full path: entry E gives E.N_PARTICIP.HOMENS, not a name relative to the
	// group.
	GenericGroup grupoParticip = new GenericGroup(this.getId() + ".N_PARTICIP", form);
	grupoParticip.addElement(new GenericElement(this.getId() + ".N_PARTICIP.HOMENS", form));
	grupoParticip.addElement(new GenericElement(this.getId() + ".N_PARTICIP.MULHERES", form));
	// The nested group is added last, as the third child, which leaves TEMA at index 0 for
	// getDesc.
	this.addElement(grupoParticip);
    }

    public void cloneElement(SSTForm rupForm, AccoesFormElement base) {
	String id_base = base.getId();
	this.addElement(new GenericElement(this.getId() + ".TEMA", rupForm, (GenericElement) rupForm.getElement(id_base
		+ ".TEMA")));
	this.addElement(new GenericElement(this.getId() + ".N_ACCOES", rupForm, (GenericElement) rupForm
		.getElement(id_base + ".N_ACCOES")));
	// The nested group itself is also built from its base counterpart, not only its leaf fields.
	// The base's N_PARTICIP group therefore has to be reachable in rupForm as well.
	GenericGroup grupoParticip = new GenericGroup(this.getId() + ".N_PARTICIP", rupForm,
		(GenericGroup) rupForm.getElement(id_base + ".N_PARTICIP"));
	grupoParticip.addElement(new GenericElement(this.getId() + ".N_PARTICIP.HOMENS", rupForm, (GenericElement) rupForm
		.getElement(id_base + ".N_PARTICIP.HOMENS")));
	grupoParticip.addElement(new GenericElement(this.getId() + ".N_PARTICIP.MULHERES", rupForm, (GenericElement) rupForm
		.getElement(id_base + ".N_PARTICIP.MULHERES")));
	this.addElement(grupoParticip);
    }

    public String getDesc() {
	try {
	    // An empty TEMA returns just the description; any other value is appended after " -
	    // Tema:", with null appearing as the text null. Errors are printed and give null.
	    if ("".equals(((GenericElement) this.getGroupElement(0)).getValue())) {
		return this.desc;
	    } else {
		return 
			 this.desc 
			+ " - Tema:" 
			+ ((GenericElement) this.getGroupElement(0)).getValue();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    public String toString() {
	return this.getId();
    }
}
