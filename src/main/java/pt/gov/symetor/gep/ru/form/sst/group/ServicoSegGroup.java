/*
 * Keeps a repeatable group of ServicoSegElement entries made from one template element. setDummy
 * stores the template, and each novoElemento call clones it into a new element with a numbered id,
 * registered in the form's element index. The group registers itself in that index when it is
 * constructed.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.ServicoSegElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class ServicoSegGroup extends GenericGroup implements Serializable {
	
	
	private static final long serialVersionUID = -8205764980088968228L;
	
	/**
	 * Suffix for the next cloned element. It starts at 1 and only increases, so ids made by this
	 * group do not repeat.
	 */
	private int sequence = 1;
	private ServicoSegElement dummy = null;
		
	
	public ServicoSegGroup(String id, SSTForm sst) {
		super(id, sst);
		sst.addElindex(id, this);
	}
	
	public ServicoSegElement novoElemento(SSTForm sst) {
		// The id is the template id plus the sequence, so template "X" gives "X_1", then "X_2".
		// setDummy must be called first, because a null template throws here.
		int index = sequence++;
		String id = new StringBuilder().append(dummy.getId()).append("_").append(index).toString();
		ServicoSegElement elem = new ServicoSegElement(id, sst, dummy);
		// The element is built from the template and then cloneElement is called with the same
		// template, before it is indexed and numbered.
		elem.cloneElement(sst, dummy);
		sst.addElindex(id, elem);
		elem.setIndex(index);
		return elem;
	}

	public ServicoSegElement getDummy() {
		return dummy;
	}

	public void setDummy(ServicoSegElement dummy) {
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
