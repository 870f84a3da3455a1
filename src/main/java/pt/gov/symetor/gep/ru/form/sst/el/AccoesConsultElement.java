/*
 * Builds one repeatable SST entry with three child fields, RAZAO, N_ACCOES and N_PARTICIPANTES,
 * each with an id made by appending a suffix to the entry's own id. buildElement creates them
 * blank. cloneElement creates them from the same-suffix fields of a base entry looked up in the
 * form, so the base's children must already be reachable there. getDesc labels the entry with the
 * first child's value.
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

public class AccoesConsultElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -8109442184385840289L;

	public AccoesConsultElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public AccoesConsultElement(String id, AbstractForm<?> form, AccoesConsultElement base) {
		super(id, form, base);
	}

	public void buildElement(SSTForm form) {
		this.addElement(new GenericElement(this.getId() + ".RAZAO", form));
		this.addElement(new GenericElement(this.getId() + ".N_ACCOES", form));
		this.addElement(new GenericElement(this.getId() + ".N_PARTICIPANTES", form));
	}

	/**
	 * Each child is built from the base element with the same suffix. For example, with base X and
	 * this entry Y, Y.RAZAO is built from X.RAZAO.
	 */
	public void cloneElement(SSTForm rupForm, AccoesConsultElement base) {
		String id_base = base.getId();
		this.addElement(new GenericElement(this.getId() + ".RAZAO", rupForm, (GenericElement) rupForm.getElement(id_base
				+ ".RAZAO")));
		this.addElement(new GenericElement(this.getId() + ".N_ACCOES", rupForm,
				(GenericElement) rupForm.getElement(id_base + ".N_ACCOES")));
		this.addElement(new GenericElement(this.getId() + ".N_PARTICIPANTES", rupForm,
				(GenericElement) rupForm.getElement(id_base + ".N_PARTICIPANTES")));
	}

	public String toString() {
		return this.getId();
	}

	/**
	 * Child 0 is RAZAO because both build methods add it first. An empty value returns the bare
	 * description; any other value, including null (appended as the text null), is added after " -
	 * Razão:". Any exception is printed and yields null.
	 */
	public String getDesc() {
		try {
			if ("".equals(((GenericElement) this.getGroupElement(0)).getValue())) {
				return this.desc;
			} else {
				return this.desc + " - Razão:" + ((GenericElement) this.getGroupElement(0)).getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
