/*
 * Represents one training entry as a group of five child fields whose ids are this group's id plus
 * a fixed suffix. buildElement creates the fields empty, while cloneElement creates them from the
 * same-suffixed fields of another entry, found on the form by that entry's id. Descriptions append
 * the position only when index is not -1.
 */
package pt.gov.symetor.gep.ru.form.rfc.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class FormacoesElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = 7490650908960797156L;
		
	public FormacoesElement(String id, AbstractForm<?> form) {
		super(id, form);
	}
	
	public FormacoesElement(String id, AbstractForm<?> form, FormacoesElement elem) {
		super(id, form, elem);
	}


	public void buildElement(RFCForm rfc) {
		
		addElement(new GenericElement(getId() + ".EDUCACAO", rfc));
		
		addElement(new GenericElement(getId() + ".MODALIDADE", rfc));
		
		addElement(new GenericElement(getId() + ".DURACAO", rfc));
		
		addElement(new GenericElement(getId() + ".ENTIDADE", rfc));
		
		addElement(new GenericElement(getId() + ".QUALIFICACAO", rfc));
		
	}

	public void cloneElement(RFCForm rfc, FormacoesElement orig) {
		String other_id = orig.getId();
		
		// Each source field is fetched through rfc.getElement by the original's id, so orig's
		// fields must be reachable there; for orig "A" and this group "B", B.EDUCACAO is built
		// from A.EDUCACAO.
		addElement(new GenericElement(getId() + ".EDUCACAO", rfc, (GenericElement)rfc.getElement(other_id + ".EDUCACAO")));
		
		addElement(new GenericElement(getId() + ".MODALIDADE", rfc, (GenericElement)rfc.getElement(other_id + ".MODALIDADE")));
		
		addElement(new GenericElement(getId() + ".DURACAO", rfc, (GenericElement)rfc.getElement(other_id + ".DURACAO")));
		
		addElement(new GenericElement(getId() + ".ENTIDADE", rfc, (GenericElement)rfc.getElement(other_id + ".ENTIDADE")));
		
		addElement(new GenericElement(getId() + ".QUALIFICACAO", rfc, (GenericElement)rfc.getElement(other_id + ".QUALIFICACAO")));
	}
	
	
	@Override
	public String toString() {
		return this != null ? Integer.toString(index) : ""; //$NON-NLS-1$
	}
	
	@Override
	public String getDesc() {
		// An index of -1 means no position, so only the base text is returned; index 3 gives the
		// base text followed by " NºOrdem: 3".
		if (index == -1)
			return super.getDesc();
		
		return super.getDesc() + " Nº" + "Ordem" + ": " + index; 	
	}
	
	@Override
	public String getDescription() {
		// Produces exactly the same text as getDesc.
		if (index == -1)
			return super.getDesc();
		
		return super.getDesc() + " Nº" + "Ordem" + ": " + index; 
	}
}
