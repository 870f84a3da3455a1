/*
 * Reads one establishment from StAX XML into a QPForm. The two establishment totals go straight
 * onto form fields. Each trabalhador start tag opens a new worker element, and its child tags fill
 * that worker's fields through QpLoadFormAux. The worker is attached to the group only at its end
 * tag. Reading stops at the estab end tag or at the end of the document.
 */
package pt.gov.symetor.gep.ru.form.qp.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.el.QpTrabalhadorElement;

public class QPStaxReader {
	
	/**
	 * External entities are turned off before the reader is built, and the finally block closes
	 * the reader even when parsing throws.
	 */
	public static void processEstab(Source input, QPForm qpForm) throws XMLStreamException {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	    XMLStreamReader stax = factory.createXMLStreamReader(input);
	    try {
	        processEstab(stax,qpForm);
	    } finally {
	        stax.close();
	    }
	}
	
	/**
	 * This overload can be given a reader already inside a larger document; it returns right after
	 * the estab end tag, so the caller can go on from there.
	 */
	public static void processEstab(XMLStreamReader stax, QPForm qpForm) throws XMLStreamException {
		// Stays null until the first trabalhador start tag, so worker-level tags met before it are
		// skipped by the worker!=null checks.
		QpTrabalhadorElement worker = null;
		for (int event = stax.next();event!=XMLStreamConstants.END_DOCUMENT;event = stax.next()) {
			switch (event) {
				case XMLStreamConstants.START_ELEMENT:
					// getElementText reads up to and including the element's own end tag, so those
					// end tags never reach the END_ELEMENT branch; it throws if the element holds
					// child elements.
					String element = stax.getLocalName();
					if (element.equals("pess_servico_31Out")) {
						qpForm.setValue("QP.PESS_SERVICO_31OUT", stax.getElementText());
					} else if (element.equals("cae_31Out")) {
						qpForm.setValue("QP.CAE_31OUT", stax.getElementText());
					} else if (element.equals("trabalhador")) {
						// The new worker is not yet in the group; addTrabalhador at the closing
						// tag adds it once all its fields are set.
						worker = QpLoadFormAux.getNovoTrabalhador(qpForm);
					} else if (element.equals("nome") && worker!=null) {
						QpLoadFormAux.setValue(worker, "NOME", stax.getElementText());
					} else if (element.equals("ident_reg_apli") && worker!=null) {
						QpLoadFormAux.setValue(worker, "IRA", stax.getElementText());
					} else if (element.equals("niss") && worker!=null) {
						QpLoadFormAux.setValue(worker, "NISS", stax.getElementText());
					} else if (element.equals("sexo") && worker!=null) {
						QpLoadFormAux.setValue(worker, "SEXO", stax.getElementText());
					} else if (element.equals("data_nasc") && worker!=null) {
						QpLoadFormAux.setValue(worker, "DATA_NASC", stax.getElementText());
					} else if (element.equals("data_entr_emp") && worker!=null) {
						QpLoadFormAux.setValue(worker, "DATA_ENTR", stax.getElementText());
					} else if (element.equals("data_ult_prom") && worker!=null) {
						QpLoadFormAux.setValue(worker, "DATA_ULT_PROM", stax.getElementText());
					} else if (element.equals("tipo_contr") && worker!=null) {
						QpLoadFormAux.setValue(worker, "TIPO_CONTRATO", stax.getElementText());
					} else if (element.equals("nacionalidade") && worker!=null) {
						QpLoadFormAux.setValue(worker, "NACIONALIDADE", stax.getElementText());
					} else if (element.equals("habil_lit") && worker!=null) {
						QpLoadFormAux.setValue(worker, "HABILITACOES", stax.getElementText());
					} else if (element.equals("sit_prof") && worker!=null) {
						QpLoadFormAux.setValue(worker, "SITUACAO_PROF", stax.getElementText());
					} else if (element.equals("profissao") && worker!=null) {
						QpLoadFormAux.setValue(worker, "PROFISSAO", stax.getElementText());
					} else if (element.equals("irct") && worker!=null) {
						QpLoadFormAux.setValue(worker, "IRCT", stax.getElementText());
					} else if (element.equals("aplic_irct") && worker!=null) {
						QpLoadFormAux.setValue(worker, "APLIC_IRCT", stax.getElementText());
					} else if (element.equals("cat_prof") && worker!=null) {
						QpLoadFormAux.setValue(worker, "CAT_PROF", stax.getElementText());
					} else if (element.equals("nivel_qual") && worker!=null) {
						QpLoadFormAux.setValue(worker, "NIVEL_QUALIF", stax.getElementText());
					} else if (element.equals("rdt") && worker!=null) {
						QpLoadFormAux.setValue(worker, "RDT", stax.getElementText());
					} else if (element.equals("pnt") && worker!=null) {
						QpLoadFormAux.setValue(worker, "PNT", stax.getElementText());
					} else if (element.equals("dur_temp_trab") && worker!=null) {
						QpLoadFormAux.setValue(worker, "DUR_TEMP_TRAB", stax.getElementText());
					} else if (element.equals("org_temp_trab") && worker!=null) {
						QpLoadFormAux.setValue(worker, "ORG_TEMP_TRAB", stax.getElementText());
					} else if (element.equals("rem_devida_Out") && worker!=null) {
						// Money values turn a decimal point into a comma, so "1234.56" is stored
						// as "1234,56"; the other amount tags below do the same.
						QpLoadFormAux.setValue(worker, "REM_DEVIDA_OUT", stax.getElementText().replace(".", ","));
					} else if (element.equals("rem_paga_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "REM_PAGA_OUT", stax.getElementText().replace(".", ","));
					} else if (element.equals("motivo") && worker!=null) {
						// Motivo can occur several times per worker, and each occurrence is
						// appended as its own numbered element instead of overwriting a field.
						QpLoadFormAux.setMotivo(qpForm, worker, stax.getElementText());
					} else if (element.equals("horas_remun_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "HORAS_REM_OUT", stax.getElementText().replace(".", ","));
					} else if (element.equals("sub_ref_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "SUB_REF_OUT", stax.getElementText().replace(".", ","));
					} else if (element.equals("sub_turn_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "SUB_TURN_OUT", stax.getElementText().replace(".", ","));
					} else if (element.equals("out_sub_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "OUTROS_SUB", stax.getElementText().replace(".", ","));
					} else if (element.equals("prest_ir_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "PREST_IRREGULAR", stax.getElementText().replace(".", ","));
					} else if (element.equals("r_supl_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "REM_SUPLEMENTAR", stax.getElementText().replace(".", ","));
					} else if (element.equals("horas_supl_Out") && worker!=null) {
						QpLoadFormAux.setValue(worker, "HORAS_SUPLEMENTAR", stax.getElementText());
					} else if (element.equals("t_horas_1art227") && worker!=null) {
						// The field id has two segments, so the value lands in the HORAS_ANO
						// sub-block of the worker.
						QpLoadFormAux.setValue(worker, "HORAS_ANO.HORAS_1_ART227", stax.getElementText());
					} else if (element.equals("t_horas_2art227") && worker!=null) {
						QpLoadFormAux.setValue(worker, "HORAS_ANO.HORAS_2_ART227", stax.getElementText());
					}
					break;
				case XMLStreamConstants.END_ELEMENT:
					element = stax.getLocalName();
					// Description and group membership are set here, after every child field,
					// because addTrabalhador reads NOME and NISS back from the form.
					if (element.equals("trabalhador") && worker!=null) {
						QpLoadFormAux.addTrabalhador(qpForm, worker);
					} else if (element.equals("estab")) {
						// Returning here leaves any later content in the stream unread.
						return;
					}
					break;
			}
		}
	}
	
}
