/*
 * Produces the opening and closing XML fragments of anexo_qp as strings. Callers place
 * establishment fragments between the two calls: the first part leaves <estabs> open, and the last
 * part closes it and the root.
 */
package pt.gov.symetor.gep.ru.form.qp.utils;

import pt.sylafen.forms2.form.util.FormatString;

/**
 * XML builder for Qp main element.
 *
 */
public class QpFormMainWriter {

	public String build_AnexoQp_firstPart(String cae, String natJur, String n_ppl, String entity_id, String yearRef, String nome) {
		StringBuilder xml = new StringBuilder();

		// XML_DATA is fixed at 1.1.0 here. Only nome passes through FormatString.removeChar; the
		// other arguments are inserted as given.
		xml.append("<anexo_qp xmlns=\"" + "http://www.gep.msess.gov.pt/sguri/ru/anexo_qp" + "\" " + "XML_DATA" + "=\"" + "1.1.0" + "\" " +
				"ano=\"" + yearRef + "\" " + "entidade=\"" + entity_id + "\">");
		xml.append("<nome_entidade>" + FormatString.removeChar(nome) + "</nome_entidade>");
		xml.append("<total_pess_servico_31Out>" + n_ppl + "</total_pess_servico_31Out>");
		xml.append("<cae_31Out tbl=\"" + "RU_CAE_5DIG" + "\">" + cae + "</cae_31Out>");
		xml.append("<natJur_31Out tbl=\"" + "RU_NATJUR" + "\">" + natJur + "</natJur_31Out>");
		xml.append("<estabs>");
		return xml.toString();
	}

	public String build_AnexoQP_lastPart() {
		StringBuilder xml = new StringBuilder();
		xml.append("</estabs>");
		xml.append("</anexo_qp>");
		return xml.toString();
	}
}
