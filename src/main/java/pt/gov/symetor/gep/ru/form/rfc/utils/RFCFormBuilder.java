/*
 * Builds an empty RFC form. It creates a root element, an entity group with three fields, a
 * trabalhadores group and a formacoes group. It then attaches template elements to the repeatable
 * groups. Those templates are what novoElemento copies, so a form from buildRFC can receive
 * repeated entries.
 */
package pt.gov.symetor.gep.ru.form.rfc.utils;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RFCTrabalhadoresGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Utilitario de Creacao da Estrutura de Dados do Formulario RFC
 */
public class RFCFormBuilder {

	public static RFCForm buildRFC(DataCenter dataCenter, String estab_id) {

		RFCForm rfc = new RFCForm(estab_id, dataCenter);
		// The reference is not kept; only the construction against the form is used.
		new GenericElement("RFC", rfc);

		GenericGroup entidade = new GenericGroup("RFC.ENT", rfc);
		GenericElement el_nome = new GenericElement("RFC.ENT.NOME", rfc);
		entidade.addElement(el_nome);
		GenericElement el_existTrab = new GenericElement(
				"RFC.ENT.EXIST_TRABALHADORES", rfc);
		entidade.addElement(el_existTrab);
		GenericElement el_CAE = new GenericElement("RFC.ENT.CAE_31DEZ", rfc);
		entidade.addElement(el_CAE);

		rfc.addElement(entidade);

		RFCTrabalhadoresGroup group = new RFCTrabalhadoresGroup("RFC.TRABALHADORES", rfc);
		FormacoesGroup group2 = new FormacoesGroup("RFC.FORMACOES", rfc);
		rfc.addElement(group2);
		rfc.addElement(group);
		// This call must come after both groups exist, because buildDummys looks them up by id
		// through getElement.
		buildDummys(rfc);
		return rfc;
	}

	private static void buildDummys(RFCForm rfc) {
		RFCTrabalhadoresGroup afg = (RFCTrabalhadoresGroup) rfc
				.getElement("RFC.TRABALHADORES");
		RFCTrabalhadoresElement afe = new RFCTrabalhadoresElement("RFC.TRABALHADORES.TRABALHADOR", rfc);
		afe.buildElement(rfc);
		afg.setDummy(afe);
		rfc.addElindex(afe.getId(), afe);

		FormacoesGroup afg2 = (FormacoesGroup) rfc
				.getElement("RFC.FORMACOES");
		FormacoesElement afe2 = new FormacoesElement("RFC.FORMACOES.FORMACAO", rfc);
		afe2.buildElement(rfc);
		afg2.setDummy(afe2);
		rfc.addElindex(afe2.getId(), afe2);
		
		// The REGISTOS group is not created in buildRFC. This lookup relies on it existing once
		// the trabalhador template's buildElement has run, so this block must stay after that one.
		// A null result would make setDummy throw NullPointerException.
		RegistosGroup afg3 = (RegistosGroup) rfc
				.getElement("RFC.TRABALHADORES.TRABALHADOR.REGISTOS");
		RegistoElement afe3 = new RegistoElement("RFC.TRABALHADORES.TRABALHADOR.REGISTOS.REGISTO", rfc);
		afe3.buildElement(rfc);
		afg3.setDummy(afe3);
		rfc.addElindex(afe3.getId(), afe3);
	}
}
