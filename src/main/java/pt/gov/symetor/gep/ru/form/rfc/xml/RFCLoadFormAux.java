/*
 * Static helpers that load values into an RFC form. Each one looks up an element by a dotted id
 * string, casts it to the expected element or group type, and then either sets a value or creates
 * and appends a new repeating entry. A new worker's or registo's id becomes the prefix for later
 * lookups, such as worker id + ".REGISTOS" or registo id + ".PERIODOS", so a parent entry must be
 * created before its children.
 */
package pt.gov.symetor.gep.ru.form.rfc.xml;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RFCTrabalhadoresGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class RFCLoadFormAux {

	/**
	 * Trims surrounding whitespace unless value is null, in which case null is stored. An element
	 * at id that is not a GenericElement makes the cast throw ClassCastException.
	 */
	public static void setValue(RFCForm rfc, String id, String value) {
		if (value != null) {
			value = value.trim();
		}
		GenericElement ge = (GenericElement) rfc.getElement(id);
		ge.setValue(value);
	}

	public static void setGroupSelect(RFCForm rfc, String id, Boolean select) {
		AbstractGroup group = (AbstractGroup) rfc
				.getElement(id);
		group.setSelected(select);
	}

	/**
	 * The group at RFC.TRABALHADORES both creates the worker entry and receives it. Callers then
	 * use the returned element's id as the prefix for that worker's fields.
	 */
	public static RFCTrabalhadoresElement novoTrabalhador(RFCForm rfc) {
		RFCTrabalhadoresGroup trabs = (RFCTrabalhadoresGroup) rfc
				.getElement("RFC.TRABALHADORES");
		RFCTrabalhadoresElement trab = trabs.novoElemento(rfc);
		trabs.addElement(trab);
		return trab;
	}

	public static RegistoElement novoRegisto(RFCForm rfc,
			RFCTrabalhadoresElement trabalhador) {
		RegistosGroup registos = (RegistosGroup) rfc.getElement(trabalhador
				.getId() + ".REGISTOS");
		RegistoElement registo = registos.novoElemento(rfc, registos.getId());
		registos.addElement(registo);
		return registo;
	}

	public static GenericGroup addPeriodo(RFCForm rfc, RegistoElement registo,
			String periodo) {
		GenericGroup group = (GenericGroup) rfc.getElement(registo.getId()
				+ ".PERIODOS");
		// The reference element is created by the registo but stored in the registo's PERIODOS
		// group. Each call appends one more entry, so passing the same period twice gives two
		// entries.
		GenericElement referencia = registo.novaReferencia(rfc);
		referencia.setValue(periodo);
		group.addElement(referencia);
		return group;
	}

	public static FormacoesElement novaFormacao(RFCForm rfc) {
		FormacoesGroup formacoes = (FormacoesGroup) rfc
				.getElement("RFC.FORMACOES");
		FormacoesElement formacao = formacoes.novoElemento(rfc);
		formacoes.addElement(formacao);
		return formacao;
	}
}
