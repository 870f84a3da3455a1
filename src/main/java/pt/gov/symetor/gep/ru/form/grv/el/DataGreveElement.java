/*
 * Groups the four values recorded for one strike date, each a GenericElement whose id is this
 * group's id plus a suffix, so id G gives G.DATA. buildElement creates them empty, while
 * cloneElement creates them from another group's matching children, found through the form.
 */
package pt.gov.symetor.gep.ru.form.grv.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class DataGreveElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 814036615918222691L;

	public DataGreveElement(String id,AbstractForm<?> form) {
		super(id,form);
	}

	public DataGreveElement(String id,AbstractForm<?> form, DataGreveElement other) {
		super(id,form,other);
	}

	public void buildElement(GRVForm grv) {
		addElement(new GenericElement(getId()+".DATA",grv));
		addElement(new GenericElement(getId()+".PNT",grv));
		addElement(new GenericElement(getId()+".N_TRAB_GRV",grv));
		addElement(new GenericElement(getId()+".DURACAO",grv));	
	}
	/**
	 * The other group's children must already be registered in the form under its id with these
	 * four suffixes, because each lookup result is cast and passed on.
	 */
	public void cloneElement(GRVForm grv,DataGreveElement other) {
		String other_id=other.getId();
		addElement(new GenericElement(getId()+".DATA",grv,(GenericElement)grv.getElement(other_id+".DATA")));
		addElement(new GenericElement(getId()+".PNT",grv,(GenericElement)grv.getElement(other_id+".PNT")));
		addElement(new GenericElement(getId()+".N_TRAB_GRV",grv,(GenericElement)grv.getElement(other_id+".N_TRAB_GRV")));
		addElement(new GenericElement(getId()+".DURACAO",grv,(GenericElement)grv.getElement(other_id+".DURACAO")));
	}	
}
