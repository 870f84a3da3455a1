/*
 * Builds the GRV form tree: a root GRV element, an entity group with five fields, four form-level
 * fields and the strikes group. It then attaches one model element to each repeatable group. The
 * strikes group indexes itself in the form when it is constructed, so buildDummys can look it up
 * by id and cast it afterwards.
 */
package pt.gov.symetor.gep.ru.form.grv.utils;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.DataGreveElement;
import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.gov.symetor.gep.ru.form.grv.el.ReivindicacaoElement;
import pt.gov.symetor.gep.ru.form.grv.group.DatasGreveGroup;
import pt.gov.symetor.gep.ru.form.grv.group.GrevesGroup;
import pt.gov.symetor.gep.ru.form.grv.group.ReivindicacaoGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class GRVFormBuilder {

	/**
	 * estab_id is passed straight to the GRVForm constructor; GrvDataCenter builds its
	 * entity-level form with null here.
	 */
	public static GRVForm buildGRV(DataCenter dataCenter, String estab_id) {
		/* GRV Form */
		GRVForm form = new GRVForm(dataCenter, estab_id);
		
		/* GRV element(mandatory root) */
		new GenericElement("GRV", form);

		/* GRV.ENTIDADE group */
		GenericGroup entidade = new GenericGroup("GRV.ENTIDADE", form);

		entidade.addElement(new GenericElement("GRV.ENTIDADE.NOME", form));

		entidade.addElement(new GenericElement("GRV.ENTIDADE.EXIST_GREVES",
				form));
		
		entidade.addElement(new GenericElement("GRV.ENTIDADE.CAE_31DEZ", form));
		
		entidade.addElement(new GenericElement("GRV.ENTIDADE.PESSOAS31DEZ", form));
		
		entidade.addElement(new GenericElement("GRV.ENTIDADE.NRMEDIOANUAL", form));

		form.addElement(entidade);
		
		/* GRV.EXIST_GREVES */
		form.addElement(new GenericElement("GRV.EXIST_GREVES", form));
		/* GRV.CAE_31DEZ */
		form.addElement(new GenericElement("GRV.CAE_31DEZ", form));
		/* GRV.PESSOAS31DEZ */
		form.addElement(new GenericElement("GRV.PESSOAS31DEZ", form));
		/* GRV.NRMEDIOANUAL */
		form.addElement(new GenericElement("GRV.NRMEDIOANUAL", form));
		
		/* GRV.GREVES group */
		GrevesGroup greves_group = new GrevesGroup("GRV.GREVES", form);

		// buildDummys runs last because it looks groups up by id in the finished form and casts
		// them to their concrete group types.
		form.addElement(greves_group);
		
		/** Builds the repetition models (dummy elements) **/
		buildDummys(form);
		
		return form;
	}

	private static void buildDummys(GRVForm form) {
		// GRV.GREVES.GREVE DUMMY ELEMENT REPEAT MODEL
		GrevesGroup grevesgroup = (GrevesGroup) form
				.getElement("GRV.GREVES");
		// The strike model is built before the two nested groups are looked up. The lookups of
		// GRV.GREVES.GREVE.REIVINDICACOES_PRINC and GRV.GREVES.GREVE.DATAS_GREVE expect those
		// groups to be in the form by the time they run.
		GreveElement grevedummy = new GreveElement("GRV.GREVES.GREVE", form);
		grevedummy.buildElement(form);
		grevesgroup.setDummy(grevedummy);
		
		// Indexing the model under its own id makes it reachable as GRV.GREVES.GREVE.
		// GrevesGroup.novoElemento also derives each copy's id from this id.
		form.addElindex(grevedummy.getId(), grevedummy);
		
		// GRV.GREVES.GREVE.REIVINDICACOES_PRINC.REIVINDICACAO_PRINC DUMMY ELEMENT REPEAT MODEL
		ReivindicacaoGroup reivgroup = (ReivindicacaoGroup) form
				.getElement("GRV.GREVES.GREVE.REIVINDICACOES_PRINC");
		ReivindicacaoElement reivdummy = new ReivindicacaoElement(
				"GRV.GREVES.GREVE.REIVINDICACOES_PRINC.REIVINDICACAO_PRINC", form);
		reivdummy.buildElement(form);
		reivgroup.setDummy(reivdummy);
		
		form.addElindex(reivdummy.getId(), reivdummy);

		// GRV.GREVES.GREVE.DATAS_GREVE.DATA_GREVE DUMMY ELEMENT REPEAT MODEL
		DatasGreveGroup datagroup = (DatasGreveGroup) form
				.getElement("GRV.GREVES.GREVE.DATAS_GREVE");
		DataGreveElement datadummy = new DataGreveElement(
				"GRV.GREVES.GREVE.DATAS_GREVE.DATA_GREVE", form);
		datadummy.buildElement(form);
		datagroup.setDummy(datadummy);
		
		form.addElindex(datadummy.getId(), datadummy);
	}

}
