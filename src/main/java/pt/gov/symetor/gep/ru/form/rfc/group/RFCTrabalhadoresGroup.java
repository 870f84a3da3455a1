/*
 * Keeps a repeatable list of RFCTrabalhadoresElement entries. A template set through setDummy is
 * copied by novoElemento into new elements with unique ids and position indexes, and each is
 * registered in the form's id index.
 */
package pt.gov.symetor.gep.ru.form.rfc.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo Repetivel de Elementos RFCTrabalhadoresElement
 */
public class RFCTrabalhadoresGroup extends GenericGroup implements Serializable{
	
	private static final long serialVersionUID = -2845376730144598888L;
	private int sequence;
	private int maxSeq;
	private RFCTrabalhadoresElement dummy;
	
	public RFCTrabalhadoresGroup(String id,RFCForm rfc) {
		super(id,rfc);
		sequence = 1;
		maxSeq = 1;
		dummy = null;
		rfc.addElindex(id,this);
	}
	
	public RFCTrabalhadoresElement novoElemento(RFCForm rfc){
		int i = sequence++;
		// Ids come from maxSeq, which never goes down, so they stay unique after updateNOrdem
		// resets sequence. After three elements the ids end in _1 to _3. If the group then holds
		// two, renumbering leaves sequence at 3, and the next element gets index 3 and suffix _4.
		String id = dummy.getId() + "_" + maxSeq++;
		RFCTrabalhadoresElement elem = new RFCTrabalhadoresElement(id,rfc,dummy);
		elem.cloneElement(rfc,dummy);
		elem.setIndex(i);
		rfc.addElindex(id,elem);
		return elem;
	}

	public RFCTrabalhadoresElement getDummy() {
		return dummy;
	}

	public void setDummy(RFCTrabalhadoresElement dummy) {
		this.dummy = dummy;
	}
	
	public void updateNOrdem(){
		sequence = 1;
		for(FormElement elem:this.getAllElements()){
			elem.setIndex(sequence++);
		}
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("Element ID: "+getId()+"\n");			
		sb.append("Element DESC: "+getDesc()+"\n");
		sb.append("Element BINDING: "+getBinding()+"\n");
		
		return sb.toString();
	}

}
