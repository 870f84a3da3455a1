/*
 * Builds one strike entry from an IDENT_GREVE element, a ReivindicacaoGroup of main claims and a
 * DatasGreveGroup of dates, each named by suffixing this entry's id. buildElement makes fresh
 * children, and cloneElement makes them from the matching children of another entry looked up in
 * the form.
 */
package pt.gov.symetor.gep.ru.form.grv.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.group.DatasGreveGroup;
import pt.gov.symetor.gep.ru.form.grv.group.ReivindicacaoGroup;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class GreveElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -5341064791803956189L;
	
	public GreveElement(String id,AbstractForm<?> form) {
		super(id,form);
	}

	public GreveElement(String id,AbstractForm<?> form, GreveElement other) {
		super(id,form,other);
	}

	public void buildElement(GRVForm grv) {
		addElement(new GenericElement(getId()+".IDENT_GREVE",grv));
		DatasGreveGroup group1=new DatasGreveGroup(getId()+".DATAS_GREVE",grv);
		ReivindicacaoGroup group2=new ReivindicacaoGroup(getId()+".REIVINDICACOES_PRINC",grv);
		// Children are added as identifier, then the claims group, then the dates group, even
		// though the dates group is created first. cloneElement adds them in the same order.
		addElement(group2);
		addElement(group1);	
	}
	public void cloneElement(GRVForm grv, GreveElement other) {
		String other_id=other.getId();
		addElement(new GenericElement(getId()+".IDENT_GREVE",grv,(GenericElement)grv.getElement(other_id+".IDENT_GREVE")));
		DatasGreveGroup group=new DatasGreveGroup(getId()+".DATAS_GREVE",grv,(DatasGreveGroup)grv.getElement(other_id+".DATAS_GREVE"));
		ReivindicacaoGroup group2=new ReivindicacaoGroup(getId()+".REIVINDICACOES_PRINC",grv,(ReivindicacaoGroup)grv.getElement(other_id+".REIVINDICACOES_PRINC"));
		addElement(group2);
		addElement(group);	
	}	
}
