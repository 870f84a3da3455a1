/*
 * Models one worker entry of a form as a group of child elements whose ids extend this element's
 * own id, such as "X.NOME" or "X.ENTRADA.DATA_E". buildElement creates those children from
 * scratch. cloneElement instead copies each child from another element's matching child, found
 * through the form by id, so that element's children must already be retrievable with getElement.
 * nOrdem, unset at -1, only changes the text of getDesc and getDescription. toString reads the
 * NOME value back through the form.
 */
package pt.gov.symetor.gep.ru.form.fest.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class FestTrabalhadoresElement extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 7490650908960797156L;

	/**
	 * The value -1 means there is no order number; while it holds, getDesc and getDescription
	 * return the parent's text unchanged.
	 */
	private int nOrdem = -1;

	public FestTrabalhadoresElement(String id, AbstractForm<?> form) {

		super(id, form);
	}


	/**
	 * Passes other on to the parent constructor only; no children are created here, so
	 * cloneElement has to be called afterwards to fill this element.
	 */
	public FestTrabalhadoresElement(String id, AbstractForm<?> form, 
			FestTrabalhadoresElement other) {

		super(id, form, other);
	}

	

	public int getnOrdem() {
		return nOrdem;
	}


	public void setnOrdem(int nOrdem) {
		this.nOrdem = nOrdem;
	}


	/**
	 * Each child id is this element's id plus a fixed suffix; with id "T_1" the name is "T_1.NOME"
	 * and the entry date "T_1.ENTRADA.DATA_E". cloneElement relies on the same suffixes and order,
	 * so a field added here must also be added there or copies will lack it.
	 */
	public void buildElement(FestForm fest) {

		GenericElement ge;
		GenericGroup gg;

		ge = new GenericElement(getId() + ".IDENT_REG_APLI", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".NISS", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".NOME", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".TIPO_CONTRATO", fest);
		addElement(ge);

		//Entrada
		gg = new GenericGroup(getId() + ".ENTRADA", fest);

		// Nested children carry the full path from this element's id, not only the group's own
		// suffix.
		ge = new GenericElement(getId() + ".ENTRADA.DATA_E", fest);
		gg.addElement(ge);
		ge = new GenericElement(getId() + ".ENTRADA.MOTIVO_E", fest);
		gg.addElement(ge);

		addElement(gg);

		//Saida
		gg = new GenericGroup(getId() + ".SAIDA", fest);

		ge = new GenericElement(getId() + ".SAIDA.DATA_S", fest);
		gg.addElement(ge);
		ge = new GenericElement(getId() + ".SAIDA.MOTIVO_S", fest);
		gg.addElement(ge);

		addElement(gg);

		ge = new GenericElement(getId() + ".SEXO", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".DATA_NASC", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".NACIONALIDADE", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".HABIL_LIT", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".SIT_PROF", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".PROF", fest);
		addElement(ge);

		//Extras
		ge = new GenericElement(getId() + ".H_1ART227", fest);
		addElement(ge);

		ge = new GenericElement(getId() + ".H_2ART227", fest);
		addElement(ge);
	}


	/**
	 * For each suffix, looks up other's child in fest by other's id plus that suffix and builds
	 * the new child from it under this id. With other "FEST.TRABALHADORES.TRABALHADOR" and this id
	 * "FEST.TRABALHADORES.TRABALHADOR_2", "..._2.NISS" is built from "...TRABALHADOR.NISS". Each
	 * cast throws ClassCastException if an id maps to an element of another kind.
	 */
	public void cloneElement(FestForm fest, FestTrabalhadoresElement other) {

		GenericElement ge;
		GenericGroup gg;

		String other_id = other.getId();

		ge = new GenericElement(getId() + ".IDENT_REG_APLI", fest, (GenericElement)fest.getElement(other_id + ".IDENT_REG_APLI"));
		addElement(ge);

		ge = new GenericElement(getId() + ".NISS", fest, (GenericElement)fest.getElement(other_id + ".NISS"));
		addElement(ge);

		ge = new GenericElement(getId() + ".NOME", fest, (GenericElement)fest.getElement(other_id + ".NOME"));
		addElement(ge);

		ge = new GenericElement(getId() + ".TIPO_CONTRATO", fest, (GenericElement)fest.getElement(other_id + ".TIPO_CONTRATO"));
		addElement(ge);
		
		//Entrada
		gg = new GenericGroup(getId() + ".ENTRADA", fest, (GenericGroup)fest.getElement(other_id + ".ENTRADA"));

		ge = new GenericElement(getId() + ".ENTRADA.DATA_E", fest, (GenericElement)fest.getElement(other_id + ".ENTRADA.DATA_E"));
		gg.addElement(ge);
		ge = new GenericElement(getId() + ".ENTRADA.MOTIVO_E", fest, (GenericElement)fest.getElement(other_id + ".ENTRADA.MOTIVO_E"));
		gg.addElement(ge);

		addElement(gg);
		
		//Saida
		gg = new GenericGroup(getId()+ ".SAIDA", fest, (GenericGroup)fest.getElement(other_id + ".SAIDA"));
		
		ge = new GenericElement(getId() + ".SAIDA.DATA_S", fest, (GenericElement)fest.getElement(other_id + ".SAIDA.DATA_S"));
		gg.addElement(ge);
		ge = new GenericElement(getId() + ".SAIDA.MOTIVO_S", fest, (GenericElement)fest.getElement(other_id + ".SAIDA.MOTIVO_S"));
		gg.addElement(ge);
		
		addElement(gg);
		
		ge = new GenericElement(getId() + ".SEXO", fest, (GenericElement)fest.getElement(other_id + ".SEXO"));
		addElement(ge);

		ge = new GenericElement(getId() + ".DATA_NASC", fest, (GenericElement)fest.getElement(other_id + ".DATA_NASC"));
		addElement(ge);

		ge = new GenericElement(getId() + ".NACIONALIDADE", fest, (GenericElement)fest.getElement(other_id + ".NACIONALIDADE"));
		addElement(ge);

		ge = new GenericElement(getId() + ".HABIL_LIT", fest, (GenericElement)fest.getElement(other_id + ".HABIL_LIT"));
		addElement(ge);

		ge = new GenericElement(getId() + ".SIT_PROF", fest, (GenericElement)fest.getElement(other_id + ".SIT_PROF"));
		addElement(ge);

		ge = new GenericElement(getId() + ".PROF", fest, (GenericElement)fest.getElement(other_id + ".PROF"));
		addElement(ge);

		//Extras
		ge = new GenericElement(getId() + ".H_1ART227", fest, (GenericElement)fest.getElement(other_id + ".H_1ART227"));
		addElement(ge);

		ge = new GenericElement(getId() + ".H_2ART227", fest, (GenericElement)fest.getElement(other_id + ".H_2ART227"));
		addElement(ge);

	}


	@Override
	public String toString() {
		// Stays empty when the form finds no element "<id>.NOME"; the lookup goes through the
		// form, not through this group's own children.
		String ret_value = "";

		GenericElement ge = (GenericElement)this.getForm().getElement(this.getId() + ".NOME");
		if (ge != null) {
			ret_value = ge.getValue();
		}

		return ret_value;
	}


	@Override
	public String getDesc() {
		
		// With nOrdem 3 the result is the parent's description followed by " NOrdem:3".
		if (nOrdem == -1) {
			return super.getDesc();
		}else {
			return super.getDesc() + " NOrdem:" + nOrdem;
		}

	}


	@Override
	public String getDescription() {

		// Same suffix rule as getDesc, applied to the parent's getDescription text.
		if (nOrdem == -1) {
			return super.getDescription();
		}else {
			return super.getDescription() + " NOrdem:" + nOrdem;
		}

	}

}
