/*
 * Represents one worker as a group of four fields plus a nested RegistosGroup, all with ids formed
 * from this group's id and a fixed suffix. buildElement creates them fresh, and cloneElement
 * builds each from the same-suffixed part of another worker found through the form. toString and
 * getDescription read the worker's name and NISS back from the form by id rather than from the
 * group's own children.
 */
package pt.gov.symetor.gep.ru.form.rfc.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RFCTrabalhadoresElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = 7490650908960797156L;
		
	public RFCTrabalhadoresElement(String id, AbstractForm<?> form) {
		super(id, form);
	}
	
	public RFCTrabalhadoresElement(String id, AbstractForm<?> form, RFCTrabalhadoresElement elem) {
		super(id, form, elem);
	}


	public void buildElement(RFCForm rfc) {
		
		addElement(new GenericElement(getId() + ".IDENT_REG_APLI", rfc));
		
		addElement(new GenericElement(getId() + ".NISS", rfc));
		
		addElement(new GenericElement(getId() + ".NOME", rfc));
		
		addElement(new GenericElement(getId() + ".SIT_FREQ", rfc));
		
		RegistosGroup grp = new RegistosGroup(getId() + ".REGISTOS", rfc);
		addElement(grp);
	}

	
	public void cloneElement(RFCForm rfc, RFCTrabalhadoresElement orig) {
		String other_id = orig.getId();
		
		addElement(new GenericElement(getId() + ".IDENT_REG_APLI", rfc, (GenericElement)rfc.getElement(other_id + ".IDENT_REG_APLI")));
		
		addElement(new GenericElement(getId() + ".NISS", rfc, (GenericElement)rfc.getElement(other_id + ".NISS")));
		
		addElement(new GenericElement(getId() + ".NOME", rfc, (GenericElement)rfc.getElement(other_id + ".NOME")));
		
		addElement(new GenericElement(getId() + ".SIT_FREQ", rfc, (GenericElement)rfc.getElement(other_id + ".SIT_FREQ")));
		
		// The records group is handed the original's whole REGISTOS group, looked up on the form,
		// instead of being rebuilt field by field here.
		RegistosGroup grp = new RegistosGroup(getId() + ".REGISTOS", rfc, (RegistosGroup)rfc.getElement(other_id + ".REGISTOS"));
		addElement(grp);
	}
	
	@Override
	public String toString() {
		GenericElement field = (GenericElement)getForm().getElement(getId() + ".NOME");
		
		// A missing name field yields an empty string instead of a null dereference.
		if(field != null)
			return field.getValue();
		else
			return ""; //$NON-NLS-1$
	}
	
	@Override
	public String getDesc() {
		if (index == -1)
			return super.getDesc();
		
		// Unlike the training entry, no space follows the colon: index 2 gives the base text plus
		// " NºOrdem:2".
		return super.getDesc() + " Nº" + "Ordem" + ":" + index; 		
	}
	
	@Override
	public String getDescription() {
		if (index == -1)
			return super.getDesc();
		
		// Once an index is set, name and NISS are read with no null check, so both fields must
		// exist on the form; index 2 gives base + " NºOrdem:2: " + name + " -> NISS: " + niss.
		String nome = ((GenericElement)getForm().getElement(getId() + ".NOME")).getValue();
		String niss = ((GenericElement)getForm().getElement(getId() + ".NISS")).getValue();
		String desc = getDesc() + ": " + nome + " -> " + "NISS" + ": " + niss; 
		
		return desc;		
	}
	
}
