/*
 * Builds a group of fields for one record of non-worked hours: a MOTIVO element plus two
 * subgroups, HORAS_AUS_REMUN and HORAS_AUS_N_REMUN_H, each holding an H and an M element. Every
 * child id is the group's own id plus a dotted suffix. buildElement creates the children from
 * scratch. cloneElement creates the same tree but passes each new child the element found in the
 * form under the source's id with the same suffix. This lets a repeating group copy a template
 * record.
 */
package pt.gov.symetor.gep.ru.form.zro.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class Horas_n_trab_anoElement extends GenericGroup implements
		Serializable {


	private static final long serialVersionUID = -2733625227563496554L;

	public Horas_n_trab_anoElement(String id, AbstractForm<?> zroform) {
		super(id, zroform);
	}

	public Horas_n_trab_anoElement(String id,  AbstractForm<?> zroform, Horas_n_trab_anoElement source) {
		super(id, zroform, source);
	}

	/**
	 * Children are added in a fixed order: MOTIVO, then the paid-absence subgroup, then the unpaid
	 * one; cloneElement keeps that same order.
	 */
	public void buildElement( ZROForm zroform) {

		addElement(new GenericElement(this.getId() + ".MOTIVO", zroform));

		GenericGroup gHORAS_AUS_REMUN = new GenericGroup(this.getId() + ".HORAS_AUS_REMUN", zroform);
		gHORAS_AUS_REMUN.addElement(new GenericElement(this.getId() + ".HORAS_AUS_REMUN.H", zroform));
		gHORAS_AUS_REMUN.addElement(new GenericElement(this.getId() + ".HORAS_AUS_REMUN.M", zroform));
		
		GenericGroup gHORAS_AUS_N_REMUN_H = new GenericGroup(this.getId() + ".HORAS_AUS_N_REMUN_H", zroform);
		gHORAS_AUS_N_REMUN_H.addElement(new GenericElement(this.getId() + ".HORAS_AUS_N_REMUN_H.H", zroform));
		gHORAS_AUS_N_REMUN_H.addElement(new GenericElement(this.getId() + ".HORAS_AUS_N_REMUN_H.M", zroform));

		// Each subgroup is filled with its H and M elements first and only then attached to this
		// group.
		addElement(gHORAS_AUS_REMUN);
		addElement(gHORAS_AUS_N_REMUN_H);

	}
	
	
	/**
	 * Expects the form to already hold every source child under the matching suffix. For a source
	 * id "D" and this id "D_2", the element "D.HORAS_AUS_REMUN.H" becomes the source for
	 * "D_2.HORAS_AUS_REMUN.H".
	 */
	public void cloneElement( ZROForm zroform, Horas_n_trab_anoElement source) {
		String source_Id = source.getId();
		
		// The casts assume the form returns a GenericElement for leaf ids and a GenericGroup for
		// subgroup ids; any other type throws ClassCastException.
		addElement(new GenericElement(this.getId() + ".MOTIVO", zroform, (GenericElement)zroform.getElement(source_Id + ".MOTIVO")));

		GenericGroup gHORAS_AUS_REMUN = new GenericGroup(this.getId() + ".HORAS_AUS_REMUN", zroform, (GenericGroup)zroform.getElement(source_Id + ".HORAS_AUS_REMUN"));
		gHORAS_AUS_REMUN.addElement(new GenericElement(this.getId() + ".HORAS_AUS_REMUN.H", zroform, (GenericElement)zroform.getElement(source_Id + ".HORAS_AUS_REMUN.H")));
		gHORAS_AUS_REMUN.addElement(new GenericElement(this.getId() + ".HORAS_AUS_REMUN.M", zroform, (GenericElement)zroform.getElement(source_Id + ".HORAS_AUS_REMUN.M")));
		addElement(gHORAS_AUS_REMUN);

		GenericGroup gHORAS_AUS_N_REMUN_H = new GenericGroup(this.getId() + ".HORAS_AUS_N_REMUN_H", zroform, (GenericGroup)zroform.getElement(source_Id + ".HORAS_AUS_N_REMUN_H"));
		gHORAS_AUS_N_REMUN_H.addElement(new GenericElement(this.getId() + ".HORAS_AUS_N_REMUN_H.H", zroform, (GenericElement)zroform.getElement(source_Id + ".HORAS_AUS_N_REMUN_H.H")));
		gHORAS_AUS_N_REMUN_H.addElement(new GenericElement(this.getId() + ".HORAS_AUS_N_REMUN_H.M", zroform, (GenericElement)zroform.getElement(source_Id + ".HORAS_AUS_N_REMUN_H.M")));
		addElement(gHORAS_AUS_N_REMUN_H);

		
	}
}
