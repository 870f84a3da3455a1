/*
 * Builds a grouped form entry with an N_TRAB_EXPO group split into HOMENS and MULHERES, N_AVAL and
 * AGENTE fields, and a MEDIDAS_PRV group, either fresh or copied from another entry. cloneElement
 * stores a copy of the source's single MEDIDA_PRV entry as a template, and novaMedida then
 * produces numbered entries from it. getDesc looks up the AGENTE child in the form by id and
 * appends its value to the description when it is not empty.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosBioElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -2362169194953621113L;
	
	/**
	 * Next MEDIDA_PRV number; it starts at 1 and grows by one on each novaMedida call.
	 */
	private int counter = 1;
	// template for the elements created by novaMedida
	private GenericElement dummy;
	
	public RiscosBioElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	public RiscosBioElement(String id, AbstractForm<?> form, RiscosBioElement element) {
		super(id, form, element);
	}
	
	/**
	 * With group id "R", this adds R.N_TRAB_EXPO holding R.N_TRAB_EXPO.HOMENS and
	 * R.N_TRAB_EXPO.MULHERES, then R.N_AVAL and R.AGENTE, then R.MEDIDAS_PRV holding
	 * R.MEDIDAS_PRV.MEDIDA_PRV.
	 */
	public void buildElement(SSTForm f) {
	
    	GenericGroup trabExpo = new GenericGroup(this.getId() + ".N_TRAB_EXPO", f);
    	trabExpo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.HOMENS", f));
    	trabExpo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.MULHERES", f));
    	addElement(trabExpo);
    	addElement(new GenericElement(this.getId() + ".N_AVAL", f));
    	addElement(new GenericElement(this.getId() + ".AGENTE", f));
    	GenericGroup medidas = new GenericGroup(this.getId() + ".MEDIDAS_PRV", f);
    	medidas.addElement(new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV", f));
    	addElement(medidas);
	}

	/**
	 * Same layout as buildElement, with each child copying the form element at the source id plus
	 * the same suffix. The source must already be registered in f, and the casts assume matching
	 * types.
	 */
	public void cloneElement(SSTForm f, RiscosBioElement element) {

		String id = element.getId();
    	
    	GenericGroup trabExpo = new GenericGroup(this.getId() + ".N_TRAB_EXPO", f, (GenericGroup)f.getElement(id + ".N_TRAB_EXPO"));
    	trabExpo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.HOMENS", f, (GenericElement)f.getElement(id + ".N_TRAB_EXPO.HOMENS")));
    	trabExpo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.MULHERES", f, (GenericElement)f.getElement(id + ".N_TRAB_EXPO.MULHERES")));
    	addElement(trabExpo);
    	addElement(new GenericElement(this.getId() + ".N_AVAL", f, (GenericElement)f.getElement(id + ".N_AVAL")));
    	addElement(new GenericElement(this.getId() + ".AGENTE", f, (GenericElement)f.getElement(id + ".AGENTE")));
    	GenericGroup medidas = new GenericGroup(this.getId() + ".MEDIDAS_PRV", f, (GenericGroup)f.getElement(id + ".MEDIDAS_PRV"));
    	// The MEDIDA_PRV copy becomes the novaMedida template instead of a child of medidas.
    	dummy = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV", f, (GenericElement)f.getElement(id + ".MEDIDAS_PRV.MEDIDA_PRV"));
    	addElement(medidas);
	}
	
	/**
	 * Requires cloneElement to have run so that dummy is set. Under id "R", successive calls give
	 * R.MEDIDAS_PRV.MEDIDA_PRV_1 with index 1, then _2, and the caller decides where to add them.
	 */
	public GenericElement novaMedida(SSTForm f) {

		int i = counter++;
		GenericElement element = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV_" + i, f, dummy);
		element.setIndex(i);
		return element;
	}
	
	@Override
	public String getDesc() {
		try {
			// Fetches AGENTE through the form rather than the child list. An empty value returns
			// desc alone; otherwise desc "X" with value "Y" gives "X - Agente:Y".
			if ("".equals(((GenericElement)getForm().getElement(getId() + ".AGENTE")).getValue()))
				return desc;
			else
				return desc + " - Agente:" + ((GenericElement)getForm().getElement(getId() + ".AGENTE")).getValue();
		} catch (Exception e) {
			// Any failure, such as a null lookup result or a cast to the wrong type, is printed
			// and makes the method return null.
			e.printStackTrace();
			return null;
		}
	}
}
