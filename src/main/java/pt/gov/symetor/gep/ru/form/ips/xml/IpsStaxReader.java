/*
 * Maps an IPS annex XML document onto the fields of an IPSForm with a pull parser, using three
 * nested readers that each consume events until their own closing tag. processForm fills
 * entity-level fields and, for each prestador, processPrestador fills that provider's fields; for
 * each prestacao inside it, processPrestacao fills the service record. Each nested call returns
 * with the reader positioned on its closing tag, so the caller's next() continues right after it.
 * Form fields are looked up by string ids, with child ids built from the parent element's id plus
 * a suffix.
 */
package pt.gov.symetor.gep.ru.form.ips.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.el.PrestacaoElement;
import pt.gov.symetor.gep.ru.form.ips.el.PrestadorElement;
import pt.gov.symetor.gep.ru.form.ips.group.PrestacaoGroup;
import pt.gov.symetor.gep.ru.form.ips.group.PrestadoresGroup;
import pt.sylafen.forms2.form.el.GenericElement;

public class IpsStaxReader {

	/**
	 * Builds its own factory and reader for the source and delegates to the reader-based overload.
	 */
	public static void processForm(StreamSource input, IPSForm form) throws Exception
	{
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// external entities are never resolved from the input document
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader stax = factory.createXMLStreamReader(input);
		// The reader is closed in the finally block, so it is released even when parsing or a form
		// lookup throws.
		try {
			processForm(stax, form);
		} finally {
			stax.close();
		}
	}
	
	public static void processForm(XMLStreamReader stax, IPSForm form) throws Exception
	{
		int event;
		String elem;
		
		// The first next() moves past the reader's current event, so callers should pass a reader
		// positioned before the content.
		event= stax.next();
		
		while (event != XMLStreamConstants.END_DOCUMENT)
		{
			switch (event)
			{
				case XMLStreamConstants.START_ELEMENT:
					elem = stax.getLocalName();
					// Tags are matched by local name at any depth, and unknown tags are skipped
					// while their children are still scanned. getElementText leaves the reader on
					// the matching END_ELEMENT and throws if the element contains child elements.
					// Only the entity name is trimmed here; the other two values are stored
					// exactly as read.
					if (elem.equals("nome_entidade"))
						((GenericElement)form.getElement("IPS.ENT_NOME")).setValue(stax.getElementText().trim());
					else if (elem.equals("exist_prest_serv"))
						((GenericElement)form.getElement("IPS.EXIST_PREST")).setValue(stax.getElementText());
					else if (elem.equals("cae_31Dez"))
						((GenericElement)form.getElement("IPS.ENT_CAE")).setValue(stax.getElementText());
					else if (elem.equals("prestador"))
					{
						// The new provider is filled through its id-prefixed fields before it is
						// added to the provider group.
						PrestadorElement pe = ((PrestadoresGroup)form.getElement("IPS.PRESTADORES")).novoPrestador();
						processPrestador(stax, form, pe);
						((PrestadoresGroup)form.getElement("IPS.PRESTADORES")).addElement(pe);
					}
					break;
				
				case XMLStreamConstants.END_ELEMENT:
					String end = stax.getLocalName();
					// Reading stops at the closing anexo_ips tag; without one, the loop runs until
					// the end of the document.
					if (end.equals("anexo_ips"))
							return;
					break;
					
				default:
					break;
			}
			event = stax.next();
		}
	}
	
	/**
	 * Fills one provider from its child tags and returns on the closing prestador tag, leaving the
	 * reader there. For example, a nif tag is stored in the field whose id is pe.getId() + ".NIF".
	 */
	public static void processPrestador(XMLStreamReader stax, IPSForm form, PrestadorElement pe) throws Exception
	{
		int event;
		String elem;
		
		event= stax.next();
		
		while (event != XMLStreamConstants.END_DOCUMENT)
		{
			switch (event)
			{
				case XMLStreamConstants.START_ELEMENT:
					elem = stax.getLocalName();
					if (elem.equals("nif"))
						((GenericElement)form.getElement(pe.getId() + ".NIF")).setValue(stax.getElementText());
					else if (elem.equals("ident_reg_apli"))
						((GenericElement)form.getElement(pe.getId() + ".IRA")).setValue(stax.getElementText());
					else if (elem.equals("niss"))
						((GenericElement)form.getElement(pe.getId() + ".NISS")).setValue(stax.getElementText().trim());
					else if (elem.equals("nome"))
						((GenericElement)form.getElement(pe.getId() + ".NOME")).setValue(stax.getElementText().trim());
					else if (elem.equals("tipo"))
						((GenericElement)form.getElement(pe.getId() + ".TIPO")).setValue(stax.getElementText());
					else if (elem.equals("tipo_activ"))
						((GenericElement)form.getElement(pe.getId() + ".TIPOACTIV")).setValue(stax.getElementText());
					else if (elem.equals("cae"))
						((GenericElement)form.getElement(pe.getId() + ".CAE")).setValue(stax.getElementText().trim());
					else if (elem.equals("cirs"))
						((GenericElement)form.getElement(pe.getId() + ".CIRS")).setValue(stax.getElementText().trim());
					else if (elem.equals("prestacao"))
					{
						// Each prestacao tag creates a service record in this provider's
						// PRESTACOES group, fills it, then adds it, so repeated tags give one
						// record each.
						PrestacaoElement prest = ((PrestacaoGroup)form.getElement(pe.getId() + ".PRESTACOES")).novaPrestacao();
						processPrestacao(stax, form, prest);
						((PrestacaoGroup)form.getElement(pe.getId() + ".PRESTACOES")).addElement(prest);
					}
					break;
					
				case XMLStreamConstants.END_ELEMENT:
					elem = stax.getLocalName();
					if (elem.equals("prestador"))
						return;
					break;
					
				default:
					break;
			}
			event = stax.next();
		}
	}
	
	/**
	 * Fills one service record and returns on the closing prestacao tag. All four values are
	 * trimmed, and any other child tag is ignored.
	 */
	public static void processPrestacao(XMLStreamReader stax, IPSForm form, PrestacaoElement prest) throws Exception
	{
		int event;
		String elem;
		
		event= stax.next();
		
		while (event != XMLStreamConstants.END_DOCUMENT)
		{
			switch (event)
			{
				case XMLStreamConstants.START_ELEMENT:
					elem = stax.getLocalName();
					if (elem.equals("data_inicio"))
						((GenericElement)form.getElement(prest.getId() + ".DATAINICIO")).setValue(stax.getElementText().trim());
					else if (elem.equals("data_fim"))
						((GenericElement)form.getElement(prest.getId() + ".DATAFIM")).setValue(stax.getElementText().trim());
					else if (elem.equals("num_trab"))
						((GenericElement)form.getElement(prest.getId() + ".NRTRAB")).setValue(stax.getElementText().trim());
					else if (elem.equals("num_horas"))
						((GenericElement)form.getElement(prest.getId() + ".NRHORAS")).setValue(stax.getElementText().trim());
					break;
					
				case XMLStreamConstants.END_ELEMENT:
					elem = stax.getLocalName();
					if (elem.equals("prestacao"))
						return;
					break;
					
				default:
					break;
			}
			event = stax.next();
		}
	}
}
