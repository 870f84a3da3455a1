/*
 * Streams an RFC XML document with StAX and copies its contents into an RFCForm, partly through
 * RFCLoadFormAux. The top-level loop fills the entity fields and hands control to nested parsers
 * when a trabalhadores or formacoes block starts. Each nested parser reads events from the same
 * reader up to its own closing tag and then returns, so the caller's loop resumes after that
 * block. The current worker, registo or formacao is held in a local that is set on its opening tag
 * and cleared on its closing tag. Field tags map to element ids built from that entry's id plus a
 * suffix.
 */
package pt.gov.symetor.gep.ru.form.rfc.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.sylafen.forms2.form.el.GenericElement;

public class RFCStaxReader {
	/**
	 * Creates a reader over the Source with external entity support turned off and parses it. The
	 * reader is closed in finally, so it is released even when parsing throws.
	 */
	public static void processForm(Source input, RFCForm form)
			throws Exception {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// external entities are not resolved
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
				Boolean.FALSE);
		XMLStreamReader stax = factory.createXMLStreamReader(input);
		try {
			processForm(stax, form);
		} finally {
			stax.close();
		}
	}

	/**
	 * Stops at end of document or at the closing anexo_rfc tag, whichever comes first. Unknown
	 * elements are skipped but their children are still visited, so a matching name is picked up
	 * at any depth.
	 */
	public static void processForm(XMLStreamReader stax, RFCForm rfc)
			throws Exception {

		int event = stax.next();

		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				String elem = stax.getLocalName();
				if (elem.equals("exist_trabalhadores")) {
					// getElementText returns the element's text and leaves the reader on that
					// element's END_ELEMENT, so the next() at the loop end moves past it. It
					// throws if the element has child elements.
					RFCLoadFormAux.setValue(rfc, "RFC.ENT.EXIST_TRABALHADORES",
							stax.getElementText());
				} else if (elem.equals("nome_entidade")) {
					RFCLoadFormAux.setValue(rfc, "RFC.ENT.NOME",
							stax.getElementText());
				} else if (elem.equals("cae_31Dez")) {
					RFCLoadFormAux.setValue(rfc, "RFC.ENT.CAE_31DEZ",
							stax.getElementText());
				} else if (elem.equals("trabalhadores")) {
					// Returns only after consuming the closing trabalhadores tag, so the outer
					// loop continues with the following event.
					trabalhador_parser(stax, rfc);
				} else if (elem.equals("formacoes")) {
					formacao_parser(stax, rfc);
				}
				break;

			case XMLStreamConstants.END_ELEMENT:
				String end = stax.getLocalName();
				if (end.equals("anexo_rfc")) {
					return;
				}
				break;
			}
			event = stax.next();
		}
	}

	/**
	 * Each trabalhador start tag appends a new worker entry, and the field tags that follow write
	 * into elements named worker id plus a suffix. For example, niss goes to worker id + ".NISS".
	 * Unlike RFCLoadFormAux.setValue, these values are stored untrimmed.
	 */
	private static void trabalhador_parser(XMLStreamReader stax, RFCForm rfc)
			throws Exception {
		int event = stax.next();
		RFCTrabalhadoresElement worker = null;

		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				String elem = stax.getLocalName();
				if (elem.equals("trabalhador")) {
					worker = RFCLoadFormAux.novoTrabalhador(rfc);
				} else if (elem.equals("ident_reg_apli")) {
					((GenericElement) worker.getForm().getElement(
							worker.getId() + ".IDENT_REG_APLI")).setValue(stax
							.getElementText());
				} else if (elem.equals("niss")) {
					((GenericElement) worker.getForm().getElement(
							worker.getId() + ".NISS")).setValue(stax
							.getElementText());
				} else if (elem.equals("nome")) {
					((GenericElement) worker.getForm().getElement(
							worker.getId() + ".NOME")).setValue(stax
							.getElementText());
				} else if (elem.equals("situacao_freq")) {
					((GenericElement) worker.getForm().getElement(
							worker.getId() + ".SIT_FREQ")).setValue(stax
							.getElementText());
				} else if (elem.equals("registos")) {
					// Passes the current worker so that new registos are attached under worker id
					// + ".REGISTOS". Control comes back here after the closing registos tag.
					registo_parser(stax, rfc, worker);
				}
				break;

			case XMLStreamConstants.END_ELEMENT:
				elem = stax.getLocalName();
				if (elem.equals("trabalhador")) {
					// Clearing the worker on its end tag closes the scope in which field tags
					// apply to it.
					worker = null;
				} else if (elem.equals("trabalhadores")) {
					return;
				}
				break;
			}
			event = stax.next();
		}
	}

	/**
	 * Same pattern one level deeper: each registo start tag creates an entry under the given
	 * worker. Its field tags fill elements named registo id plus a suffix; for example, diploma
	 * goes into .CERTIFICADO.
	 */
	private static void registo_parser(XMLStreamReader stax, RFCForm rfc,
			RFCTrabalhadoresElement trabalhador) throws Exception {
		int event = stax.next();
		RegistoElement registo = null;
		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				String elem = stax.getLocalName();

				if (elem.equals("registo")) {
					registo = RFCLoadFormAux.novoRegisto(rfc, trabalhador);
				} else if (elem.equals("id_formacao_registo")) {
					((GenericElement) rfc.getElement(registo.getId()
							+ ".ID_FORMACAO")).setValue(stax.getElementText());
				} else if (elem.equals("iniciativa")) {
					((GenericElement) rfc.getElement(registo.getId()
							+ ".INICIATIVA")).setValue(stax.getElementText());
				} else if (elem.equals("horario_formacao")) {
					((GenericElement) rfc.getElement(registo.getId()
							+ ".HORARIO")).setValue(stax.getElementText());
				} else if (elem.equals("diploma")) {
					((GenericElement) rfc.getElement(registo.getId()
							+ ".CERTIFICADO")).setValue(stax.getElementText());
				} else if (elem.equals("periodo_ref")) {
					// Each periodo_ref adds one more reference to the registo's PERIODOS group, so
					// a registo can hold several periods.
					RFCLoadFormAux.addPeriodo(rfc, registo, stax.getElementText());
				}
				break;

			case XMLStreamConstants.END_ELEMENT:
				elem = stax.getLocalName();
				if (elem.equals("registo")) {
					registo = null;
				} else if (elem.equals("registos")) {
					return;
				}
				break;

			}
			event = stax.next();
		}
	}

	/**
	 * A formacao start tag appends a new entry through RFCLoadFormAux.novaFormacao, and the field
	 * tags fill its suffixed elements. The closing formacoes tag returns control to processForm.
	 */
	private static void formacao_parser(XMLStreamReader stax, RFCForm rfc)
			throws Exception {
		int event = stax.next();
		FormacoesElement formacao = null;

		while (event != XMLStreamConstants.END_DOCUMENT) {
			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				String elem = stax.getLocalName();

				if (elem.equals("formacao")) {
					formacao = RFCLoadFormAux.novaFormacao(rfc);
				} else if (elem.equals("area_educacao")) {
					((GenericElement) rfc.getElement(formacao.getId()
							+ ".EDUCACAO")).setValue(stax.getElementText());
				} else if (elem.equals("modalidade")) {
					((GenericElement) rfc.getElement(formacao.getId()
							+ ".MODALIDADE")).setValue(stax.getElementText());
				} else if (elem.equals("duracao_accao")) {
					((GenericElement) rfc.getElement(formacao.getId()
							+ ".DURACAO")).setValue(stax.getElementText());
				} else if (elem.equals("entidade_formadora")) {
					((GenericElement) rfc.getElement(formacao.getId()
							+ ".ENTIDADE")).setValue(stax.getElementText());
				} else if (elem.equals("qualificacao")) {
					((GenericElement) rfc.getElement(formacao.getId()
							+ ".QUALIFICACAO")).setValue(stax.getElementText());
				}
				break;

			case XMLStreamConstants.END_ELEMENT:
				String end = stax.getLocalName();
				if (end.equals("formacao")) {
					formacao = null;
				} else if (end.equals("formacoes")) {
					return;
				}
				break;
			}
			event = stax.next();
		}
	}
}
