/*
 * Models a safety-service group with three child fields, NIF, DENOMINACAO and TIPO, each with an
 * id made of this group's id plus a fixed suffix. buildElement adds fresh children. cloneElement
 * builds each child from the element of another group with the same suffix, fetched from the form
 * by id.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo do serviço de segurança: NIF, denominação e tipo.
 */
public class ServicoSegElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 1132190002034470894L;

	public ServicoSegElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public ServicoSegElement(String id, AbstractForm<?> form, ServicoSegElement el) {
		super(id, form, el);
	}

	public void buildElement(SSTForm form) {
		addElement(new GenericElement(this.getId() + ".NIF", form));
		addElement(new GenericElement(this.getId() + ".DENOMINACAO", form));
		addElement(new GenericElement(this.getId() + ".TIPO", form));
	}

	public void cloneElement(SSTForm form, ServicoSegElement el) {
		String id = el.getId();

		// For example, cloning from a group with id "S" into one with id "T" creates "T.NIF" based
		// on the form element "S.NIF".
		addElement(
				new GenericElement(this.getId() + ".NIF", form, (GenericElement) form.getElement(id + ".NIF")));
		addElement(new GenericElement(this.getId() + ".DENOMINACAO",
				form, (GenericElement) form.getElement(id + ".DENOMINACAO")));
		addElement(
				new GenericElement(this.getId() + ".TIPO", form, (GenericElement) form.getElement(id + ".TIPO")));
	}
}
