/*
 * Holds one claim as a pair of elements, REIVINDICACAO and RES, named by appending these suffixes
 * to the group id. buildElement creates them fresh. cloneElement builds each one from the element
 * registered in the form under the other group's id plus the same suffix, so those elements must
 * already exist.
 */
package pt.gov.symetor.gep.ru.form.grv.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class ReivindicacaoElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -2731850315493280998L;
	
	public ReivindicacaoElement(String id,AbstractForm<?> form) {
		super(id,form);
	}

	public ReivindicacaoElement(String id,AbstractForm<?> form, ReivindicacaoElement other) {
		super(id,form,other);
	}

	public void buildElement(GRVForm grv) {
		addElement(new GenericElement(getId()+".REIVINDICACAO",grv));
		addElement(new GenericElement(getId()+".RES",grv));
	}

	public void cloneElement(GRVForm grv,ReivindicacaoElement other) {
		String other_id=other.getId();
		addElement(new GenericElement(getId()+".REIVINDICACAO",grv,(GenericElement)grv.getElement(other_id+".REIVINDICACAO")));
		addElement(new GenericElement(getId()+".RES",grv,(GenericElement)grv.getElement(other_id+".RES")));
	}
	
}
