/*
 * Models one technician as a group of a NOME field and a CAP field, with ids formed from this
 * group's id plus a suffix. buildElement creates them fresh, and cloneElement builds them from
 * another technician's same-suffixed elements, found in the form.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo de um técnico: nome e CAP.
 */
public class TecnicosElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -6072920635236086651L;

	public TecnicosElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public TecnicosElement(String id, AbstractForm<?> form, TecnicosElement el) {
		super(id, form, el);
	}

	public void buildElement(SSTForm form) {
		addElement(new GenericElement(this.getId() + ".NOME", form));
		addElement(new CapElement(this.getId() + ".CAP", form));
	}

	public void cloneElement(SSTForm form, TecnicosElement el) {
		String id = el.getId();

		addElement(new GenericElement(this.getId() + ".NOME", form,
				(GenericElement) form.getElement(id + ".NOME")));
		// CAP is a CapElement rather than a plain field, so the source looked up in the form is
		// cast to CapElement.
		addElement(new CapElement(this.getId() + ".CAP", form,
				(CapElement) form.getElement(id + ".CAP")));
	}
}
