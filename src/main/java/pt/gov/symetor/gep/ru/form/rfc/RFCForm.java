/*
 * Builds the RFC annex as an XML string and validates it, reaching every field through getElement
 * lookups by dotted id on the form. writeToSave and writeToSend both reset the shared xml buffer
 * and emit the same root element carrying the reference year and entity id. The save variant
 * always writes the dados_rfc block, while the send variant writes it only when
 * EXIST_TRABALHADORES holds "S". validate follows the same rule: the name and the workers flag are
 * always checked, the CAE field and isValid only when the flag is "S".
 */
package pt.gov.symetor.gep.ru.form.rfc;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RFCTrabalhadoresGroup;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class RFCForm extends AbstractForm<RFCForm> implements Serializable {
	
	private static final long serialVersionUID = 2126858095043406924L;
	
	public static final FormType type = FormType.RFC;
	public static final String desc = " Relatório de Formação Contínua"; //$NON-NLS-1$
	
	public RFCForm(String fid, DataCenter dataCenter) {
		super(type, desc, dataCenter);
	}


	public String writeToSave() {
		
		// Starts a fresh buffer on every call, so output from an earlier save or send is not
		// carried into this document.
		xml = new StringBuilder();
		
		xml.append("<anexo_rfc xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_rfc\" XML_DATA=\"1.2.10\" ano=\"" + dataCenter.getYearRef() + "\" entidade=\"" + dataCenter.getEntity().getId() + "\">");
				
		GenericElement elem;
		
		elem  = (GenericElement)getElement("RFC.ENT.NOME");
		// Unbound elements are left out entirely; a bound one is written as its opening tag
		// immediately followed by its closing tag.
		if (elem.isBinding()) {
			xml.append(elem.getInitTag() + elem.getEndTag());
		}

		
		elem  = (GenericElement)getElement("RFC.ENT.EXIST_TRABALHADORES");
		if (elem.isBinding()) {
			xml.append(elem.getInitTag() + elem.getEndTag());
		}
		
		
		xml.append("<dados_rfc>");
			
		elem  = (GenericElement)getElement("RFC.ENT.CAE_31DEZ");
		if (elem.isBinding()) {
			xml.append(elem.getInitTag() + elem.getEndTag());
		}
			
			
		// Group wrappers are written whether or not the group has children, surrounding whatever
		// writeXml emits for all of its elements.
		FormacoesGroup form = (FormacoesGroup)getElement("RFC.FORMACOES");
		xml.append(form.getInitTag());
		writeXml(form.getAllElements());
		xml.append(form.getEndTag());
		
		RFCTrabalhadoresGroup reg = (RFCTrabalhadoresGroup)getElement("RFC.TRABALHADORES");
		xml.append(reg.getInitTag());
		writeXml(reg.getAllElements());
		xml.append(reg.getEndTag());
			
			
		xml.append("</dados_rfc>");	
		
		
		xml.append("</anexo_rfc>");
		return xml.toString();
	}

	public String writeToSend() {
		
		xml = new StringBuilder();
		
		xml.append("<anexo_rfc xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_rfc\" XML_DATA=\"1.2.10\" ano=\"" + dataCenter.getYearRef() + "\" entidade=\"" + dataCenter.getEntity().getId() + "\">");
				
		GenericElement elem;
		
		elem  = (GenericElement)getElement("RFC.ENT.NOME");
		if (elem.isBinding()) {
			xml.append(elem.getInitTag() + elem.getEndTag());
		}

		
		// elem keeps referring to this flag element after the block below, so the check that
		// follows reads its value even when the element is not bound.
		elem  = (GenericElement)getElement("RFC.ENT.EXIST_TRABALHADORES");
		if (elem.isBinding()) {
			xml.append(elem.getInitTag() + elem.getEndTag());
		}

		// anexo preenchido
		if ("S".equals(elem.getValue())) {
			
			// Any flag value other than "S", including null, leaves a root holding only the name
			// and flag elements.
			xml.append("<dados_rfc>");
				
			elem  = (GenericElement)getElement("RFC.ENT.CAE_31DEZ");
			if (elem.isBinding()) {
				xml.append(elem.getInitTag() + elem.getEndTag());
			}
			
			
			FormacoesGroup form = (FormacoesGroup)getElement("RFC.FORMACOES");
			xml.append(form.getInitTag());
			writeXml(form.getAllElements());
			xml.append(form.getEndTag());
			
			RFCTrabalhadoresGroup reg = (RFCTrabalhadoresGroup)getElement("RFC.TRABALHADORES");
			xml.append(reg.getInitTag());
			writeXml(reg.getAllElements());
			xml.append(reg.getEndTag());
			
				
			xml.append("</dados_rfc>");				
					
		}
		
		xml.append("</anexo_rfc>");
		return xml.toString();
	}


	@Override
	public boolean validate() {
		
		GenericElement ex_trab = (GenericElement)getElement("RFC.ENT.EXIST_TRABALHADORES");
		// The compound &= still evaluates every validate call after one fails, so each field is
		// checked instead of stopping at the first error.
		boolean valid = ex_trab.validate();
		valid &= ((GenericElement)getElement("RFC.ENT.NOME")).validate();

		
		// Caso existam trabalhadores
		if ("S".equals(ex_trab.getValue())) {
			valid &= ((GenericElement)getElement("RFC.ENT.CAE_31DEZ")).validate();
			
			// isValid is folded in after the individual fields; with a flag other than "S" it is
			// never called.
			valid &= isValid(); 
		}
		
		return valid;
	}
	
}
