/*
 * Builds the fixed child tree of one risk entry in a form. The tree is an N_TRAB_EXPO group
 * holding HOMENS and MULHERES, then N_AVAL, AGENTE and a MEDIDAS_PRV group, with every id prefixed
 * by this element's id. buildElement creates the children fresh, while cloneElement copies them
 * from another entry's children looked up in the form. Both store a MEDIDA_PRV element in dummy,
 * which novaMedida later copies into numbered measures, and getDesc reads AGENTE back through the
 * form.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosFisicosElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 1387623768898146363L;
	/**
	 * Next measure number; it starts at 1 and only grows, so this instance never reuses a number.
	 */
	private int counter = 1;
	/**
	 * Template copied by novaMedida; it stays null until buildElement or cloneElement runs.
	 */
	private GenericElement dummy;
	
	public RiscosFisicosElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	/**
	 * Only the group itself is copied here; counter and dummy start fresh, and the children come
	 * from a later cloneElement call.
	 */
	public RiscosFisicosElement(String id, AbstractForm<?> form, RiscosFisicosElement original) {
		super(id, form, original);
	}

	public void buildElement(SSTForm form){

		GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form);
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form));
		this.addElement(elem_g);	

		this.addElement(new GenericElement(this.getId()+".N_AVAL", form));
		this.addElement(new GenericElement(this.getId()+".AGENTE", form));

		elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form);
		// template for new measures; not added to the group
		GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form);
		dummy = el;
		this.addElement(elem_g);
	}
	
	public void cloneElement(SSTForm form, RiscosFisicosElement orig){
		
		// Each original child is found by its id under orig's prefix, so orig's children must
		// already be registered in the form.
		String orig_id = orig.getId();
		
		GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form, (GenericGroup) form.getElement(orig_id + ".N_TRAB_EXPO"));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.HOMENS")));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.MULHERES")));
		this.addElement(elem_g);	
		
		this.addElement(new GenericElement(this.getId()+".N_AVAL", form, (GenericElement) form.getElement(orig_id + ".N_AVAL")));
		
		this.addElement(new GenericElement(this.getId()+".AGENTE", form, (GenericElement) form.getElement(orig_id + ".AGENTE")));
		
		elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form, (GenericGroup) form.getElement(orig_id + ".MEDIDAS_PRV"));
		// As in buildElement, the copied measure is kept as the template and is not added to
		// MEDIDAS_PRV.
		GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form, (GenericElement) form.getElement(orig_id + ".MEDIDAS_PRV.MEDIDA_PRV"));
		dummy = el;
		this.addElement(elem_g);
	}
	
public GenericElement novaMedida(SSTForm form){
		
		// Post-increment means the first call gets 1 and leaves counter at 2.
		int i = counter++;
		
		// For id R the first call yields R.MEDIDAS_PRV.MEDIDA_PRV_1; the new element is not
		// attached to any group here.
		GenericElement elem = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV" + "_" + i, form, dummy);
		elem.setIndex(i);
		return elem;
	}
	
	@Override
	public String getDesc(){
		
		try{
			
			// An empty AGENTE keeps desc unchanged; otherwise desc "X" with agente "Y" gives "X -
			// Agente:Y".
			if("".equals(((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue()) )
				return desc;
			else				
				return desc + " - Agente:" + ((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue();
		}catch (Exception e) {
			// Any lookup or cast failure lands here, and the description becomes null.
			e.printStackTrace();
			return null;
		}
	}
}
