/*
 * Assembles the child tree of one risk entry: N_TRAB_EXPO with HOMENS and MULHERES, then N_AVAL,
 * AGENTE and a MEDIDAS_PRV group, all ids prefixed by this element's id. buildElement places a
 * MEDIDA_PRV element inside MEDIDAS_PRV. cloneElement copies the tree from another entry through
 * the form and keeps its MEDIDA_PRV copy in dummy instead. novaMedida copies dummy into numbered
 * measures, and getDesc labels the entry with the AGENTE value.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosMuscoeElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -8416427791908507533L;
	/**
	 * Suffix for the next measure; it begins at 1 and is never decremented.
	 */
	private int counter = 1; 
	/**
	 * Template for novaMedida; it is assigned in cloneElement and is null before that.
	 */
	private GenericElement dummy;
	
	public RiscosMuscoeElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	/**
	 * The super call copies only the group; counter restarts at 1 and dummy is null until
	 * cloneElement fills the children.
	 */
	public RiscosMuscoeElement(String id, AbstractForm<?> form, RiscosMuscoeElement original){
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
		// Here the measure becomes a child of MEDIDAS_PRV, and dummy is left unchanged.
		GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form);
		elem_g.addElement(el);
		this.addElement(elem_g);
		
	}
		
public void cloneElement(SSTForm form, RiscosMuscoeElement orig){
	
	// Every original child is fetched by orig's id plus a fixed suffix, so those ids must already
	// exist in the form.
	String orig_id = orig.getId();
	
	GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form, (GenericGroup) form.getElement(orig_id + ".N_TRAB_EXPO"));
	elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.HOMENS")));
	elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.MULHERES")));
	this.addElement(elem_g);
	
	this.addElement(new GenericElement(this.getId()+".N_AVAL", form, (GenericElement) form.getElement(orig_id + ".N_AVAL")));
	this.addElement(new GenericElement(this.getId()+".AGENTE", form, (GenericElement) form.getElement(orig_id + ".AGENTE")));
	
	elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form, (GenericGroup) form.getElement(orig_id + ".MEDIDAS_PRV"));
	GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form, (GenericElement) form.getElement(orig_id + ".MEDIDAS_PRV.MEDIDA_PRV"));
	// Unlike buildElement, the copied measure is held as the template rather than added to the
	// group.
	this.dummy = el;
	this.addElement(elem_g);
}
	
	public GenericElement novaMedida(SSTForm form){
		
		// The value used is the one before the increment, so calls get 1, 2, 3 and so on.
		int i = counter++;
		
		// With id R the second call gives R.MEDIDAS_PRV.MEDIDA_PRV_2; the caller decides where the
		// element goes.
		GenericElement elem = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV" + "_" + i, form, dummy);
		elem.setIndex(i);
		return elem;
	}

	@Override
	public String getDesc(){
		
		try{
			
			// AGENTE is read from the form on each call; an empty value returns desc alone, and
			// any other value is appended after " - Agente:".
			if("".equals(((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue()) )
				return desc;
			else				
				return desc + " - Agente:" + ((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue();
		}catch (Exception e) {
			// A failed lookup or cast is printed, and null is returned as the description.
			e.printStackTrace();
			return null;
		}
	}
}
