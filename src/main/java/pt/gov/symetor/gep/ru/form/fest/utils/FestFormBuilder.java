/*
 * Creates the empty FEST form structure. It holds an entity group with three fields and the
 * workers group. The workers group's constructor builds the template worker under
 * "FEST.TRABALHADORES.TRABALHADOR", from which later worker entries are copied.
 */
package pt.gov.symetor.gep.ru.form.fest.utils;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.group.FestTrabalhadoresGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class FestFormBuilder {
	
	public static FestForm buildFest(DataCenter dataCenter, String estab_id) {
		
		FestForm fest = new FestForm (dataCenter);

		GenericElement ge;
		GenericGroup gg;

		ge = new GenericElement("FEST", fest);

		gg = new GenericGroup("FEST.ENT", fest);

		ge = new GenericElement("FEST.ENT.NOME", fest);
		gg.addElement(ge);

		ge = new GenericElement("FEST.ENT.EXIST_ENTRADAS_SAIDAS", fest);
		gg.addElement(ge);

		ge = new GenericElement("FEST.ENT.CAE_31DEZ", fest);
		gg.addElement(ge);

		// The entity group is attached to the form only after its three fields have been added to
		// it.
		fest.addElement(gg);

		FestTrabalhadoresGroup group = new FestTrabalhadoresGroup("FEST.TRABALHADORES", fest);

		fest.addElement(group);

		return fest;
	}

}
