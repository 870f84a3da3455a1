/*
 * Builds the child tree of one chemical risk entry: N_TRAB_EXPO with HOMENS and MULHERES, then
 * N_AVAL, EINECS and two list groups, MENCOES and MEDIDAS_PRV, all under this element's id.
 * buildElement puts one MENCAO and one MEDIDA_PRV inside their groups. cloneElement copies the
 * tree from another entry through the form and keeps those two copies as templates instead.
 * novaMencao and novaMedida each number new items from their own counter and template. getDesc
 * labels the entry with the EINECS value.
 */
package pt.gov.symetor.gep.ru.form.sst.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RiscosQuimElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -4909974747358981195L;
	/**
	 * Next measure number; it starts at 1 and is independent of counterMencao.
	 */
	private int counter = 1;
	/**
	 * Next mention number, kept apart so that mentions and measures are numbered separately.
	 */
	private int counterMencao = 1;
	private GenericElement dummy;
	/**
	 * Template for novaMencao; like dummy, it is set by cloneElement.
	 */
	private GenericElement dummyMencao;
	
	public RiscosQuimElement(String id, AbstractForm<?> form) {
		super(id, form);
	}

	/**
	 * Only the group is copied here; both counters restart at 1 and both templates start null.
	 */
	public RiscosQuimElement(String id, AbstractForm<?> form, RiscosQuimElement original){
		super(id, form, original);
	}

	public void buildElement(SSTForm form){
	
		GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form);
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form));
		elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form));
		this.addElement(elem_g);

		this.addElement(new GenericElement(this.getId()+".N_AVAL", form));
		this.addElement( new GenericElement(this.getId()+".EINECS", form));

		elem_g = new GenericGroup(this.getId()+".MENCOES", form);
		GenericElement el = new GenericElement(this.getId()+".MENCOES.MENCAO", form);
		elem_g.addElement(el);
		this.addElement(elem_g);

		elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form);
		// el is reused for the measure; the mention created above is already held by its group.
		el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form);
		elem_g.addElement(el);
		this.addElement(elem_g);		
	}

public void cloneElement(SSTForm form, RiscosQuimElement orig){

	// Each original child is looked up by orig's id plus a fixed suffix, so the original must
	// already be registered in the form.
	String orig_id = orig.getId();
	
	GenericGroup elem_g = new GenericGroup(this.getId()+".N_TRAB_EXPO", form, (GenericGroup)form.getElement(orig_id + ".N_TRAB_EXPO"));
	elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.HOMENS", form, (GenericElement)form.getElement(orig_id + ".N_TRAB_EXPO.HOMENS")));
	elem_g.addElement(new GenericElement(this.getId()+".N_TRAB_EXPO.MULHERES", form, (GenericElement)form.getElement(orig_id + ".N_TRAB_EXPO.MULHERES")));
	this.addElement(elem_g);

	this.addElement(new GenericElement(this.getId()+".N_AVAL", form, (GenericElement)form.getElement(orig_id + ".N_AVAL")));
	this.addElement( new GenericElement(this.getId()+".EINECS", form, (GenericElement)form.getElement(orig_id + ".EINECS")));

	elem_g = new GenericGroup(this.getId()+".MENCOES", form, (GenericGroup)form.getElement(orig_id + ".MENCOES"));
	GenericElement el = new GenericElement(this.getId()+".MENCOES.MENCAO", form, (GenericElement)form.getElement(orig_id + ".MENCOES.MENCAO"));
	// The copied mention is kept as the novaMencao template and is not added to MENCOES.
	this.dummyMencao = el;
	this.addElement(elem_g);

	elem_g = new GenericGroup(this.getId()+".MEDIDAS_PRV", form, (GenericGroup)form.getElement(orig_id + ".MEDIDAS_PRV"));
	el = new GenericElement(this.getId()+".MEDIDAS_PRV.MEDIDA_PRV", form, (GenericElement)form.getElement(orig_id + ".MEDIDAS_PRV.MEDIDA_PRV"));
	// Likewise, the copied measure becomes the novaMedida template rather than a child of
	// MEDIDAS_PRV.
	this.dummy = el;
	this.addElement(elem_g);
}

public GenericElement novaMedida(SSTForm form){
	
	// Post-increment: calls get 1, 2, 3 and so on.
	int i = counter++;
	
	// With id R the first measure is R.MEDIDAS_PRV.MEDIDA_PRV_1; the caller decides where it goes.
	GenericElement elem = new GenericElement(this.getId() + ".MEDIDAS_PRV.MEDIDA_PRV" + "_" + i, form, dummy);
	elem.setIndex(i);
	return elem;
}

public GenericElement novaMencao(SSTForm form){
	
	// Uses its own counter, so after two measures the first mention still gets 1.
	int i = counterMencao++;
	
	// With id R the first mention is R.MENCOES.MENCAO_1, copied from dummyMencao.
	GenericElement elem = new GenericElement(this.getId() + ".MENCOES.MENCAO" + "_" + i, form, dummyMencao);
	elem.setIndex(i);
	return elem;
}

@Override
public String getDesc(){
	
	try{
		
		// Empty EINECS keeps desc; otherwise desc "X" with EINECS "Y" gives "X - EINECS:Y".
		if("".equals(((GenericElement)getForm().getElement(this.getId() + ".EINECS")).getValue()) )
			return desc;
		else				
			return desc + " - EINECS:" + ((GenericElement)getForm().getElement(this.getId() + ".EINECS")).getValue();
	}catch (Exception e) {
		// A lookup or cast failure prints its trace and returns null.
		e.printStackTrace();
		return null;
	}
}

}
