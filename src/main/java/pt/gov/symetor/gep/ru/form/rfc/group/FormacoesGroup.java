/*
 * Keeps a repeatable list of FormacoesElement entries, each copied from a template element (the
 * dummy) set through setDummy. novoElemento gives each copy a suffixed id, a position index and an
 * entry in the form's id index. sequence tracks positions and is reset by updateNOrdem, while
 * maxSeq only grows.
 */
package pt.gov.symetor.gep.ru.form.rfc.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo Repetivel de Elementos FormacoesElement
 */
public class FormacoesGroup extends GenericGroup implements Serializable{
	
	private static final long serialVersionUID = -2845376730144598888L;
	private int sequence;
	private int maxSeq;
	private FormacoesElement dummy;
	
	public FormacoesGroup(String id,RFCForm rfc) {
		super(id,rfc);
		sequence = 1;
		maxSeq = 1;
		dummy = null;
		rfc.addElindex(id,this);
	}
	
	public FormacoesGroup(String id,RFCForm rfc,FormacoesGroup clone) {
		super(id, rfc, clone);
		sequence = 1;
		maxSeq = 1;
		// The new group shares the same template object as the source group, and both counters
		// restart at 1.
		dummy = clone.getDummy();
		rfc.addElindex(id,this);
	}

	public FormacoesElement novoElemento(RFCForm rfc){
		int i = sequence++;
		// A dummy must be set first, or this line throws NullPointerException. With dummy id
		// RFC.FORMACOES.FORMACAO and maxSeq 1, the id is RFC.FORMACOES.FORMACAO_1. This method
		// does not add the element to the group.
		String id = dummy.getId() + "_" + maxSeq++;
		FormacoesElement elem = new FormacoesElement(id,rfc,dummy);
		elem.cloneElement(rfc,dummy);
		elem.setIndex(i);
		rfc.addElindex(id,elem);
		return elem;
	}

	public FormacoesElement getDummy() {
		return dummy;
	}

	public void setDummy(FormacoesElement dummy) {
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

	public String getInitTag() {
		return "<" + this.getBinding() + ">";
	}

	public String getEndTag() {
		return "</" + this.getBinding() + ">";
	}
}
