/*
 * Keeps a repeatable list of RegistoElement entries copied from a template set through setDummy.
 * Its copying constructor shares the source group's template. Unlike the template-based ids of the
 * other groups, new ids here are built from a rubrica supplied by the caller.
 */
package pt.gov.symetor.gep.ru.form.rfc.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo Repetivel de Elementos RegistoElement
 */
public class RegistosGroup extends GenericGroup implements Serializable{
	
	private static final long serialVersionUID = -2845376730144598888L;
	private int sequence;
	private int maxSeq;
	private RegistoElement dummy;
	
	public RegistosGroup(String id,RFCForm rfc) {
		super(id,rfc);
		sequence = 1;
		maxSeq = 1;
		dummy = null;
		rfc.addElindex(id,this);
	}
	
	public RegistosGroup(String id,RFCForm rfc,RegistosGroup clone) {
		super(id, rfc, clone);
		sequence = 1;
		maxSeq = 1;
		dummy = clone.getDummy();
		rfc.addElindex(id,this);
	}
	
	public RegistoElement novoElemento(RFCForm rfc,String rubrica){
		int i = sequence++;
		// For rubrica A.B and maxSeq 2, the id is A.B.REGISTO_2. maxSeq is never reset, so
		// suffixes keep increasing across all rubricas in this group.
		String id = rubrica + ".REGISTO" + "_" + maxSeq++;
		RegistoElement elem = new RegistoElement(id,rfc, this.dummy);
		elem.cloneElement(rfc,this.dummy);
		elem.setIndex(i);
		rfc.addElindex(id,elem);
		return elem;
	}


	public RegistoElement getDummy() {
		return dummy;
	}

	public void setDummy(RegistoElement dummy) {
		this.dummy = dummy;
	}
	
	/**
	 * Renumbers the group's current elements from 1 in iteration order and leaves sequence one
	 * past the last, so the next novoElemento continues that numbering.
	 */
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
