/*
 * Keeps a repeatable group of TecnicosElement entries made from one template element. setDummy
 * sets the template, and novoElemento copies it into a new element that is registered in the
 * form's index under a numbered id. The group also indexes itself on construction.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.TecnicosElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class TecnicosGroup extends GenericGroup implements Serializable {
	private static final long serialVersionUID = -8057724624416575853L;
	/**
	 * Next numeric suffix for a copy. It begins at 1 and is never reset, so each copy's id
	 * differs.
	 */
	private int sequence = 1;
	private TecnicosElement dummy = null;
	
	public TecnicosGroup(String id, SSTForm sst) {
		super(id, sst);
		sst.addElindex(id, this);
	}
	
	public TecnicosElement novoElemento(SSTForm sst) {
		int index = sequence++;
		// For template "T", the first call gives "T_1" and the next gives "T_2". A template must
		// already be set, since a null dummy throws at getId.
		String id = new StringBuilder().append(dummy.getId()).append("_").append(index).toString();
		TecnicosElement el = new TecnicosElement(id, sst, dummy);
		el.cloneElement(sst, dummy);		
		sst.addElindex(id, el);
		el.setIndex(index);
		return el;
	}

	public TecnicosElement getDummy() {
		return dummy;
	}

	public void setDummy(TecnicosElement dummy) {
		this.dummy = dummy;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder("Element ID: ").append(getId()).append("\n").toString());
		sb.append(new StringBuilder("Element DESC: ").append(getDesc()).append("\n").toString());
		sb.append(new StringBuilder("Element BINDING: ").append(getBinding()).append("\n").toString());		
		return sb.toString();
	}
}
