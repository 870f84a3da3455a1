/*
 * Builds the opening and closing text of an anexo_sst XML document as two separate strings. The
 * caller places the per-establishment content between them.
 */
package pt.gov.symetor.gep.ru.form.sst.utils;

import pt.sylafen.forms2.form.util.FormatString;

public class SstFormMainWriter {

	public String total_pess_servico = null;
	public String cae = null;
	public String natJur = null;

	public SstFormMainWriter() {
		super();
	}

	/**
	 * The returned text ends with an open estabs element. build_AnexoSst_lastPart must be appended
	 * after the estab content to close it and the root element.
	 */
	public String build_AnexoSst_firstPart(String entity_id, String anoRef, String nome_entidade) {
		StringBuilder xml = new StringBuilder();

		xml.append(new StringBuilder("<anexo_sst xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_sst\" XML_DATA=\"2.1.0\" ano=\"").append(anoRef).append("\" entidade=\"").append(entity_id).append("\">").toString());	
		xml.append(new StringBuilder("<nome_entidade>").append(FormatString.removeChar(nome_entidade)).append("</nome_entidade>").toString());
		xml.append("<estabs>");

		return xml.toString();
	}

	public String build_AnexoSst_lastPart() {
		StringBuilder xml = new StringBuilder();

		xml.append("</estabs>");
		xml.append("</anexo_sst>");

		return xml.toString();
	}


}
