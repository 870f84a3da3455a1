/*
 * Builds the XML for one establishment's strike answers and checks those answers. Both write
 * methods reset the shared xml builder and then write an estab element. Its attributes come from
 * the EXIST_GREVES answer and from whether the GRV data center reports this form id through isHq.
 * getWriteHeader and getWriteTail supply the enclosing anexo_grv root. validate checks one
 * establishment form, while validateEntity checks the entity-level fields against flags and a sum
 * that its caller passes in.
 */
package pt.gov.symetor.gep.ru.form.grv;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.grv.group.GrevesGroup;
import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class GRVForm extends AbstractForm<GRVForm> implements Serializable {
	public static final String desc="Greves";
	private static final long serialVersionUID = 1659152291272867722L;
	private static FormType type=FormType.GRV;
	public GRVForm (DataCenter dataCenter,String formId) {
		super(formId,type,desc,dataCenter);
	}

	/**
	 * Writes the child elements and strike groups only when the answer is "S". With "N" or no
	 * answer, the estab element is closed with no children.
	 */
	public String writeToSend() {
		xml = new StringBuilder();
		String hq="N";
		GenericElement elem=(GenericElement)getElement("GRV.EXIST_GREVES");
		// Stays empty when the answer is neither "S" nor "N", so the attribute is written as
		// exist_greves="".
		String exists="";
		if("S".equals(elem.getValue())) exists="S";
		else if("N".equals(elem.getValue())) exists="N";
		GrvDataCenter grvDc=(GrvDataCenter)dataCenter.getFormDataCenter(FormType.GRV);
		if (grvDc.isHq(this.getFormId())) hq="S";
		xml.append("<estab id=\""+getFormId()+"\" exist_greves=\""+exists+"\" sede=\""+hq+"\">");
		if("S".equals(exists)) {
			elem=(GenericElement)getElement("GRV.CAE_31DEZ");
			xml.append(elem.getInitTag()+elem.getEndTag());
			elem=(GenericElement)getElement("GRV.PESSOAS31DEZ");
			xml.append(elem.getInitTag()+elem.getEndTag());
			elem=(GenericElement)getElement("GRV.NRMEDIOANUAL");
			xml.append(elem.getInitTag()+elem.getEndTag());
			// Called after the three scalar elements and before the closing tag, because
			// everything goes into the same builder.
			writeXml(getElement("GRV.GREVES"));
		}
		xml.append("</estab>");
		return xml.toString();

	}
	
	/**
	 * Unlike writeToSend, always writes the three elements and the strike group, whatever the
	 * answer.
	 */
	public String writeToSave() {
		xml = new StringBuilder();
		//Codigo repetido pala obter atributos.
		String hq="N";
		GenericElement elem=(GenericElement)getElement("GRV.EXIST_GREVES");
		String exists="";
		if("S".equals(elem.getValue())) exists="S";
		else if("N".equals(elem.getValue())) exists="N";
		GrvDataCenter grvDc=(GrvDataCenter)dataCenter.getFormDataCenter(FormType.GRV);
		if (grvDc.isHq(this.getFormId())) hq="S";
		xml.append("<estab id=\""+getFormId()+"\" exist_greves=\""+exists+"\" sede=\""+hq+"\">");
		elem=(GenericElement)getElement("GRV.CAE_31DEZ");
		xml.append(elem.getInitTag()+elem.getEndTag());
		elem=(GenericElement)getElement("GRV.PESSOAS31DEZ");
		xml.append(elem.getInitTag()+elem.getEndTag());
		elem=(GenericElement)getElement("GRV.NRMEDIOANUAL");
		xml.append(elem.getInitTag()+elem.getEndTag());
		writeXml(getElement("GRV.GREVES"));
		xml.append("</estab>");
		return xml.toString();			
		
	}

	public String getWriteHeader() {
		// Opens the anexo_grv root with the reference year and entity id from the data center.
		// getWriteTail returns the matching closing tag.
		return "<anexo_grv xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_grv\" XML_DATA=\"3.2.10\" ano=\""+dataCenter.getYearRef()+"\" entidade=\""+dataCenter.getEntity().getId()+"\">";
	}
	
	public String getWriteTail() {
		return "</anexo_grv>";
	}
	
	// Tratamento de Erro
	@Override
	public boolean validate() {
		boolean valid = true;
		GenericElement elem = (GenericElement) getElement("GRV.EXIST_GREVES");
		valid=elem.validate();
		// If the existence answer fails its own validation, the method returns at once and checks
		// nothing else.
		if (!valid) return valid;
		boolean exists=false;
		if ("S".equals(elem.getValue()))
			exists=true;
		if (exists) {
			elem=(GenericElement)getElement("GRV.CAE_31DEZ");
			// Uses &= so that each field is still validated and its messages recorded after an
			// earlier failure.
			valid&=elem.validate();
			elem=(GenericElement)getElement("GRV.PESSOAS31DEZ");
			valid&=elem.validate();
			try {
				// A people count of zero passes and only a negative count is rejected. Values that
				// do not parse skip this extra check.
				long valor=Long.parseLong(elem.getValue());
				if (valor<0) {
					addErrorMessage("GRV.PESSOAS31DEZ", elem.getConfigProp("msg_negativo"));
					valid=false;
				}
			} catch (NumberFormatException nfe){}
			elem=(GenericElement)getElement("GRV.NRMEDIOANUAL");
			valid&=elem.validate();
			try {
				long valor=Long.parseLong(elem.getValue());
				// The yearly average must be above zero, so 0 is rejected here even though it
				// passes the check above.
				if (valor<=0) {
					addErrorMessage("GRV.NRMEDIOANUAL", elem.getConfigProp("msg_negativo"));
					valid=false;
				}
			} catch (NumberFormatException nfe){}
			GrevesGroup gg=(GrevesGroup)getElement("GRV.GREVES");
			valid&=gg.validate();
		} else {
			GrevesGroup gg=(GrevesGroup)getElement("GRV.GREVES");
			// Any answer other than "S" forbids strike entries, and a non-empty group reports
			// msg_nao_greves on the existence field.
			if (gg.hasElements()) {
				addErrorMessage("GRV.EXIST_GREVES",elem.getConfigProp("msg_nao_greves"));
				valid=false;
			}
		}
		return valid;
	}
	/**
	 * The entity's "S" answer must agree with atLeastOneUL in both directions. The detailed checks
	 * run only when the name and answer fields validate and the answer is "S".
	 */
	public boolean validateEntity(boolean atLeastOneUL,boolean hasCaeSede,long somaUL,boolean hasAnswerNo,boolean haveExcluded) {
		boolean valid = true;
		
		GenericElement elem = (GenericElement) getElement("GRV.ENTIDADE.NOME");
		valid &= elem.validate();

		elem = (GenericElement) getElement("GRV.ENTIDADE.EXIST_GREVES");
		valid &= elem.validate();
		
		//TODO: Maybe put error in form because a global one. Would work better
		if (valid) {
			if (!"S".equals(elem.getValue())&&(atLeastOneUL)) {
				addErrorMessage("GRV.ENTIDADE.EXIST_GREVES", elem.getConfigProp("msg_nao_greves"));
				valid = false; 
			} else if ("S".equals(elem.getValue())&&(!atLeastOneUL)) {
				addErrorMessage("GRV.ENTIDADE.EXIST_GREVES", elem.getConfigProp("msg_greves"));
				valid = false; 
			} else if ("S".equals(elem.getValue())) {
				elem = (GenericElement) getElement("GRV.ENTIDADE.CAE_31DEZ");
				valid &= elem.validate();
				//TODO:allow edit the CAE - Detect and evaluate this state
				if (!haveExcluded&&!hasCaeSede&&!hasAnswerNo) {
					addErrorMessage("GRV.ENTIDADE.CAE_31DEZ", elem.getConfigProp("msg_CAEUL")); 
					valid=false;
				}				
				
				elem = (GenericElement) getElement("GRV.ENTIDADE.PESSOAS31DEZ");
				valid &= elem.validate();
				try {
					long nrSede=Long.parseLong(elem.getValue());
					// Example with somaUL 12: when haveExcluded or hasAnswerNo is set, 12 or 15
					// passes and 10 fails. When both are false, only exactly 12 passes.
					if (!haveExcluded) {
						if (hasAnswerNo) {
							if (nrSede<somaUL) {
								addErrorMessage("GRV.ENTIDADE.PESSOAS31DEZ", elem.getConfigProp("msg_pessoas")); 
								valid=false;
							}
						} else if (nrSede!=somaUL) {
							addErrorMessage("GRV.ENTIDADE.PESSOAS31DEZ", elem.getConfigProp("msg_pessoas")); 
							valid=false;
						}
					} else {
						if (nrSede<somaUL) {
							addErrorMessage("GRV.ENTIDADE.PESSOAS31DEZ", elem.getConfigProp("msg_pessoas")); 
							valid=false;
						}
					}
				} catch (NumberFormatException nfe){
				} 
				elem = (GenericElement) getElement("GRV.ENTIDADE.NRMEDIOANUAL");
				valid &= elem.validate();
				try {
					long valor=Long.parseLong(elem.getValue());
					if (valor<=0) {
						addErrorMessage("GRV.ENTIDADE.NRMEDIOANUAL", elem.getConfigProp("msg_negativo"));
						valid=false;
					}
				} catch (NumberFormatException nfe){}		
			}
		}
		return valid;
	}


	
}
