/*
 * Lays out one risk entry's children: N_TRAB_EXPO holding HOMENS and MULHERES, then N_AVAL, AGENTE
 * and MEDIDAS_PRV, each id prefixed with this element's id. buildElement creates them fresh and
 * places a MEDIDA_PRV element inside MEDIDAS_PRV. cloneElement rebuilds the same tree from another
 * entry's children found in the form, and keeps the copied MEDIDA_PRV in dummy. novaMedida numbers
 * new measures copied from dummy, and getDesc reads AGENTE through the form.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosPsicoElement extends GenericGroup implements Serializable {
	
	private static final long serialVersionUID = -8726383425276747428L;
	/**
	 * Number handed to the next new measure; it starts at 1 and only increases.
	 */
	private int counter = 1;
	/**
	 * Source copied by novaMedida; it is set by cloneElement and stays null otherwise.
	 */
	private GenericElement dummy;
		
	public RiscosPsicoElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	/**
	 * Only the group is copied by super; the counter and template of the original are not carried
	 * over.
	 */
	public RiscosPsicoElement(String id, AbstractForm<?> form, RiscosPsicoElement original){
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
		// This measure is added to MEDIDAS_PRV directly; dummy is not touched here.
		GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form);
		elem_g.addElement(el);
		this.addElement(elem_g);
	}	

	public void cloneElement(SSTForm form, RiscosPsicoElement orig){
		
		// Lookups use orig's id, so the original's children must be in the form before this runs.
		String orig_id = orig.getId();
		
		GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form, (GenericGroup) form.getElement(orig_id + ".N_TRAB_EXPO"));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.HOMENS")));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form, (GenericElement) form.getElement(orig_id + ".N_TRAB_EXPO.MULHERES")));
		this.addElement(elem_g);
		
		this.addElement(new GenericElement(this.getId()+".N_AVAL", form, (GenericElement) form.getElement(orig_id + ".N_AVAL")));
		this.addElement(new GenericElement(this.getId()+".AGENTE", form, (GenericElement) form.getElement(orig_id + ".AGENTE")));
		
		
		elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form, (GenericGroup) form.getElement(orig_id + ".MEDIDAS_PRV"));
		GenericElement el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form, (GenericElement) form.getElement(orig_id + ".MEDIDAS_PRV.MEDIDA_PRV"));
		// The copied measure becomes the template for novaMedida and is not placed in MEDIDAS_PRV.
		dummy = el;
		this.addElement(elem_g);
	}
	
	
	public GenericElement novaMedida(SSTForm form){
		
		// Post-increment: the first call returns suffix 1 and leaves counter at 2.
		int i = counter++;
		
		// With id R the first measure is R.MEDIDAS_PRV.MEDIDA_PRV_1, a copy of dummy that is not
		// attached to a group here.
		GenericElement elem = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV" + "_" + i, form, dummy);
		elem.setIndex(i);
		return elem;
	}

	@Override
	public String getDesc(){
		
		try{
			
			// An empty AGENTE leaves desc alone; desc "X" with agente "Y" becomes "X - Agente:Y".
			if("".equals(((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue()) )
				return desc;
			else				
				return desc + " - Agente:" + ((GenericElement)getForm().getElement(this.getId() + ".AGENTE")).getValue();
		}catch (Exception e) {
			// A failed lookup or cast prints its trace and yields a null description.
			e.printStackTrace();
			return null;
		}
	}
}
