/*
 * Builds one repeatable SST entry of three flat fields, SITUACAO, N_ACCOES and N_DESTINAT, each
 * with an id made by appending a suffix to the entry id. buildElement creates them blank.
 * cloneElement builds each one from the same-suffix element of a base entry found in the form.
 * getDesc uses the first field, SITUACAO, to label the entry.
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

public class AccoesInfElement extends GenericGroup implements Serializable {

    private static final long serialVersionUID = -2372290816883013153L;

    public AccoesInfElement(String id, AbstractForm<?> form) {
	super(id, form);
    }

    public AccoesInfElement(String id, AbstractForm<?> form, AccoesInfElement base) {
	super(id, form, base);
    }

    public void buildElement(SSTForm form) {
	this.addElement(new GenericElement(this.getId() + ".SITUACAO", form));
	this.addElement(new GenericElement(this.getId() + ".N_ACCOES", form));
	this.addElement(new GenericElement(this.getId() + ".N_DESTINAT", form));
    }

    /**
     * Adds the children in the same order as buildElement, so index 0 is SITUACAO either way,
     * which getDesc relies on.
     */
    public void cloneElement(SSTForm rupForm, AccoesInfElement base) {
	String id_base = base.getId();
	this.addElement(new GenericElement(this.getId() + ".SITUACAO", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".SITUACAO")));
	this.addElement(new GenericElement(this.getId() + ".N_ACCOES", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".N_ACCOES")));
	this.addElement(new GenericElement(this.getId() + ".N_DESTINAT", rupForm,
		(GenericElement) rupForm.getElement(id_base + ".N_DESTINAT")));
    }

    public String toString() {
	return this.getId();
    }

    /**
     * With desc D and SITUACAO value A, this returns "D - Situação:A", and an empty value returns
     * D alone. Only the empty string is tested, so a null value is appended as the text null.
     * Exceptions are printed and yield null.
     */
    public String getDesc() {
	try {
	    if ("".equals(((GenericElement) this.getGroupElement(0)).getValue())) {
		return this.desc;
	    } else {
		return this.desc + " - Situação:" + ((GenericElement) this.getGroupElement(0)).getValue();

	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }
}
