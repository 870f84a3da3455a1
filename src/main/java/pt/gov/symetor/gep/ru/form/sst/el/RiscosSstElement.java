/*
 * Builds the subtree for one risk entry: a group with two exposed-worker counts, an evaluation
 * count, an agent field and a measures group. Every child id is this element's id plus a fixed
 * suffix. buildElement creates fresh children, while cloneElement builds them from the
 * same-suffixed elements of another entry, looked up through the form, and keeps the cloned
 * measure aside as a template. novaMedida then creates numbered measures from that template, and
 * getDesc appends the agent value to the description.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Elemento genérico do tipo Listagem para loop de riscos sst.
 */
public class RiscosSstElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -860545976051920787L;

	/**
	 * Number given to the next measure by novaMedida; the first measure gets the suffix
	 * MEDIDA_PRV_1.
	 */
	private int counter = 1; // iniciar a 1
	private GenericElement dummy; // modelo da medida, usado em novaMedida
	
	public RiscosSstElement(String id, AbstractForm<?> form) {
		super(id, form);
	}
	
	public RiscosSstElement(String id, AbstractForm<?> form, RiscosSstElement el) {
		super(id, form, el);
	}
	
	public void buildElement(SSTForm form) {
		// trabalhadores
		GenericGroup n_trab_expo = new GenericGroup(this.getId() + ".N_TRAB_EXPO", form);
			n_trab_expo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.HOMENS", form));		
			n_trab_expo.addElement(new GenericElement(this.getId() + ".N_TRAB_EXPO.MULHERES", form));
		this.addElement(n_trab_expo);
		
		// n_aval
		this.addElement(new GenericElement(this.getId() + ".N_AVAL", form));
		
		//medidas
		GenericGroup medidas = new GenericGroup(this.getId() + ".MEDIDAS_PRV", form);
			// AGENTE is added directly to this element, not to the measures group, even though it
			// is created while that group is being put together.
			this.addElement(new GenericElement(this.getId() + ".AGENTE", form));
			GenericElement medida = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV", form);
			medidas.addElement(medida);
		this.addElement(medidas);
	}
	
	public void cloneElement(SSTForm form, RiscosSstElement el) {

		String id = el.getId();

		// trabalhadores
		GenericGroup n_trab_expo = new GenericGroup(this.getId() + ".N_TRAB_EXPO", form, 
				(GenericGroup) form.getElement(id + ".N_TRAB_EXPO"));
			n_trab_expo.addElement(
					new GenericElement(this.getId() + ".N_TRAB_EXPO.HOMENS", form, 
					(GenericElement) form.getElement(id + ".N_TRAB_EXPO.HOMENS")));	
			n_trab_expo.addElement(
					new GenericElement(this.getId() + ".N_TRAB_EXPO.MULHERES", form, 
					(GenericElement) form.getElement(id + ".N_TRAB_EXPO.MULHERES")));
		this.addElement(n_trab_expo);
		
		// n_aval
		this.addElement(new GenericElement(this.getId() + ".N_AVAL", form, 
				(GenericElement) form.getElement(id + ".N_AVAL")));
		
		// agente
		this.addElement(new GenericElement(this.getId() + ".AGENTE", form, 
				(GenericElement) form.getElement(id + ".AGENTE")));
		
		//medidas (a medida clonada fica apenas como modelo, fora do grupo)
		GenericGroup medidas = new GenericGroup(this.getId() + ".MEDIDAS_PRV", form, 
				(GenericGroup) form.getElement(id + ".MEDIDAS_PRV"));
			// The cloned measure is kept only in the dummy field and is never added to medidas, so
			// the cloned measures group starts with no measure child.
			dummy = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV", form, 
					(GenericElement) form.getElement(id + ".MEDIDAS_PRV.MEDIDA_PRV"));
		this.addElement(medidas);
	}
	
	public GenericElement novaMedida(SSTForm form) {
		
		// The current value is used and then the counter advances, so successive calls give 1, 2,
		// 3.
		int i = counter++;
		GenericElement medida;
		
		// dummy is assigned only in cloneElement, so this relies on that call having run; the new
		// measure is returned without being added to any group.
		medida = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV_" + i, form, dummy);
		medida.setIndex(i);
		
		return medida;
	}

	@Override
	public String getDesc() {
		
		try {
			// An empty agent value gives the plain description, and any other value is appended
			// after " - Agente:". Any exception during the lookup or cast prints its trace and
			// makes the method return null.
			if("".equals(((GenericElement) getForm().getElement(this.getId()+".AGENTE")).getValue())) {
				return desc;
			} else {
				return desc + " - Agente:" + ((GenericElement) getForm().getElement(this.getId()+".AGENTE")).getValue();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}	
}
