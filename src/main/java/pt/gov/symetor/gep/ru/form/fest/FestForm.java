/*
 * Builds and checks the XML for a form of type FEST, using elements looked up by key and the year
 * and entity id from the shared DataCenter. writeToSave always writes the dados_fest block, while
 * writeToSend and validate include that block, with its CAE element and worker group, only when
 * FEST.ENT.EXIST_ENTRADAS_SAIDAS holds "S".
 */
package pt.gov.symetor.gep.ru.form.fest;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.fest.group.FestTrabalhadoresGroup;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

/**
 * ru.anexo_fest.
 *
 */
public class FestForm extends AbstractForm<FestForm> implements Serializable {

	/**
	 * Passed to the superclass constructor as the form's description.
	 */
	public static final String desc = "Fluxo de entrada ou saída de trabalhadores";
	
	//serial version
	private static final long serialVersionUID = -6895994906186738837L;

	
	public FestForm(DataCenter dc){
		super(FormType.FEST, desc, dc);

	}
	
	@Override
	public String writeToSave() {
		// A new builder is made on each call so text from an earlier save or send is not carried
		// into this one.
		xml = new StringBuilder();
		
		xml.append("<anexo_fest xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_fest\" XML_DATA=\"1.3.10");

		xml.append("\" ano=\"");
		xml.append(dataCenter.getYearRef());

		xml.append("\" entidade=\"");
		xml.append(dataCenter.getEntity().getId());
		xml.append("\">");
		
		
		//entidade
		GenericElement elem = (GenericElement) getElement("FEST.ENT.NOME");
		// An element is written only when isBinding is true; otherwise its tag is left out.
		if(elem.isBinding())
			xml.append(elem.getInitTag() + elem.getEndTag());
		
		elem = (GenericElement) getElement("FEST.ENT.EXIST_ENTRADAS_SAIDAS");
		if(elem.isBinding())
			xml.append(elem.getInitTag() + elem.getEndTag());
		
		
		xml.append("<dados_fest>");
		
		elem = (GenericElement) getElement("FEST.ENT.CAE_31DEZ");
		if(elem.isBinding())
			xml.append(elem.getInitTag() + elem.getEndTag());
		
		
		//trabalhadores
		FestTrabalhadoresGroup group = (FestTrabalhadoresGroup) getElement("FEST.TRABALHADORES");
		
		// The worker group's own tags wrap the output of writeXml over all its elements, nesting
		// the workers inside dados_fest.
		xml.append(group.getInitTag());
		writeXml(group.getAllElements());
		xml.append(group.getEndTag());

		xml.append("</dados_fest>");
		xml.append("</anexo_fest>");
		
		return xml.toString();
	}

	
	@Override
	public String writeToSend() {
		xml = new StringBuilder();

		xml.append("<anexo_fest xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_fest\" XML_DATA=\"1.3.10");

		xml.append("\" ano=\"");
		xml.append(dataCenter.getYearRef());

		xml.append("\" entidade=\"");
		xml.append(dataCenter.getEntity().getId());
		xml.append("\">");
		
		
		//entidade
		GenericElement elem = (GenericElement) getElement("FEST.ENT.NOME");
		if(elem.isBinding())
			xml.append(elem.getInitTag() + elem.getEndTag());
		
		
		elem = (GenericElement) getElement("FEST.ENT.EXIST_ENTRADAS_SAIDAS");
		if(elem.isBinding())
			xml.append(elem.getInitTag() + elem.getEndTag());
		
		
		// elem still refers to the EXIST_ENTRADAS_SAIDAS element here; comparing with "S".equals
		// makes a null value count as not "S" instead of throwing.
		if("S".equals(elem.getValue())) {
			xml.append("<dados_fest>");
			
			elem = (GenericElement) getElement("FEST.ENT.CAE_31DEZ");
			if(elem.isBinding())
				xml.append(elem.getInitTag() + elem.getEndTag());
			
			
			//trabalhadores
			FestTrabalhadoresGroup group = (FestTrabalhadoresGroup) getElement("FEST.TRABALHADORES");
			
			xml.append(group.getInitTag());
			writeXml(group.getAllElements());
			xml.append(group.getEndTag());
	
			xml.append("</dados_fest>");
		}
		
		
		xml.append("</anexo_fest>");
		
		
		return xml.toString();
	}
	

	/**
	 * Validate form.
	 */
	@Override
	public boolean validate(){
		// Checks are folded in with &=, which does not short-circuit, so every validate call still
		// runs after a failure.
		boolean valid = true;
		
		if(valid){
			
			//entidade
			GenericElement ge = (GenericElement) getElement("FEST.ENT.NOME");
			valid &= ge.validate();

			ge = (GenericElement) getElement("FEST.ENT.EXIST_ENTRADAS_SAIDAS");
			valid &= ge.validate();
			
			if("S".equals(ge.getValue())) {
	
				ge = (GenericElement) getElement("FEST.ENT.CAE_31DEZ");
				valid &= ge.validate();
				
				valid &= isValid();
	
				//trabalhadores
				FestTrabalhadoresGroup group = (FestTrabalhadoresGroup) getElement("FEST.TRABALHADORES");
				
				//exige pelo menos um trabalhador
				if(group.nElements() < 1){
					group.getForm().addErrorMessage(group, group.getConfigProp("msg_erro1"));
					valid &= false;
				}
	
			}
		}
		
		return valid;
	}

}
