/*
 * Builds a grouped form entry with NOME, N_CEDULA and N_HORAS_MES fields, either fresh or copied
 * from another entry. It describes itself from the first two children by position.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class MedicosElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -7501300961676090179L;

	public MedicosElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public MedicosElement(String id, AbstractForm<?> form, MedicosElement element) {
		super(id, form, element);
	}
	
	/**
	 * Order matters, because toString and getDesc read child 0 as NOME and child 1 as N_CEDULA.
	 */
	public void buildElement(SSTForm f) {

    	addElement(new GenericElement(this.getId() + ".NOME", f));
    	addElement(new GenericElement(this.getId() + ".N_CEDULA", f));
    	addElement(new GenericElement(this.getId() + ".N_HORAS_MES", f));
	}

	/**
	 * Copies each child from the form element at the source id plus the same suffix, keeping the
	 * order buildElement uses so the positional reads stay correct.
	 */
	public void cloneElement(SSTForm f, MedicosElement element) {

		String id = element.getId();
    	
    	addElement(new GenericElement(this.getId() + ".NOME", f, (GenericElement)f.getElement(id + ".NOME")));
    	addElement(new GenericElement(this.getId() + ".N_CEDULA", f, (GenericElement)f.getElement(id + ".N_CEDULA")));
    	addElement(new GenericElement(this.getId() + ".N_HORAS_MES", f, (GenericElement)f.getElement(id + ".N_HORAS_MES")));
	}

	@Override
	public String toString() {
		// Reads values by position, so the children must already be built. Group "M" with values
		// "x" and "y" yields "M Nome: x | Cedula:y".
		return getId() + " Nome: " + ((GenericElement)this.getGroupElement(0)).getValue() +
			" | Cedula:" + ((GenericElement)this.getGroupElement(1)).getValue();
	}

	@Override
	public String getDesc() {
		// Uses the same two values as toString, with a fixed label in place of the id.
		return "Médico: " + ((GenericElement)this.getGroupElement(0)).getValue() +
			" | Cedula:" + ((GenericElement)this.getGroupElement(1)).getValue();
	}
}
