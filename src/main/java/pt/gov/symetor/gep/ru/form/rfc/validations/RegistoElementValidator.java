/*
 * Validates one registo: its children, then its ID_FORMACAO, which must name an existing training
 * by 1-based position, then alerts based on that training's codes, and finally a check that the
 * PERIODOS values are all different from each other. getFormacao finds the training at that
 * position in the RFC.FORMACOES group taken from the form index.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RegistoElementValidator extends AbstractGroupValidation<RegistoElement, FormElement> implements Serializable {
	private static final long serialVersionUID = -5349501126184161319L;
	private static RegistoElementValidator val = null;
	
	private RegistoElementValidator() {
	}
	
	public synchronized static RegistoElementValidator getInstance() {
		if (val == null) 
			val = new RegistoElementValidator();
		return val;
	}
	

	@Override
	public boolean validate(RegistoElement value) {
		boolean valid = true;
		for (FormElement el : value.getAllElements()){
			if (!el.validate() ){
		
				if (!this.isValidateAll()) return false;
				valid &= false;
			}
		}
		
		// This local map holds the ID_FORMACAO only when it is out of range. That lets the alert
		// block below be skipped in that case.
		HashMap<String, Boolean> hashForm = new HashMap<String, Boolean>();
		
		GenericElement id_formacao =  (GenericElement) value.getForm().getElement(value.getId()+".ID_FORMACAO");
		FormacoesGroup formacoes = (FormacoesGroup)value.getForm().getElindex().get("RFC.FORMACOES");
		int ids_formacao = formacoes.getAllElements().size() ;
		if(id_formacao.hasValue() && id_formacao.isValid()){
			// The allowed range is 1 to the number of trainings. With three trainings, "4" or "0"
			// adds msg and marks the registo invalid.
			if(Integer.parseInt(id_formacao.getValue()) > (ids_formacao) || Integer.parseInt(id_formacao.getValue()) < 1){
				hashForm.put(id_formacao.getValue(), Boolean.valueOf(true));
				id_formacao.getForm().addErrorMessage(id_formacao.getId(), id_formacao.getConfigProp("msg"));
				valid &= false;
			}
		
			GenericElement iniciatica =  (GenericElement) value.getForm().getElement(value.getId()+".INICIATIVA");
			GenericElement certificado =  (GenericElement) value.getForm().getElement(value.getId()+".CERTIFICADO");
			
			// Alerts are raised only when INICIATIVA is "01" and the id is in range.
			if(iniciatica.isValid() && iniciatica.hasValue() && iniciatica.getValue().equals("01") && !hashForm.containsKey(id_formacao.getValue())){
					
					FormacoesElement form = (FormacoesElement) getFormacao(Integer.parseInt(id_formacao.getValue()), value);
					// The block is also skipped if any earlier check on this registo failed,
					// because valid is then false.
					if(form != null && valid){
						GenericElement educacao =  (GenericElement) form.getForm().getElement(form.getId()+".EDUCACAO");
						GenericElement modalidade =  (GenericElement) form.getForm().getElement(form.getId()+".MODALIDADE");
						GenericElement entidade =  (GenericElement) form.getForm().getElement(form.getId()+".ENTIDADE");
						GenericElement qualificacao =  (GenericElement) form.getForm().getElement(form.getId()+".QUALIFICACAO");
						GenericElement diploma =  (GenericElement) value.getForm().getElement(value.getId()+".CERTIFICADO");
						
						// Each matching code (999 for EDUCACAO, 99 for the others) adds its own
						// alert on INICIATIVA, and alerts do not change valid. CERTIFICADO is read
						// from the registo itself, not from the training.
						if(educacao.isValid() && educacao.hasValue() && educacao.getValue().equals("999"))
							iniciatica.getForm().addAlertMessage(iniciatica.getId(), iniciatica.getConfigProp("msg_educacao"));
						if(modalidade.isValid() && modalidade.hasValue() && modalidade.getValue().equals("99"))
							iniciatica.getForm().addAlertMessage(iniciatica.getId(), iniciatica.getConfigProp("msg_modal"));
						if(entidade.isValid() && entidade.hasValue() && entidade.getValue().equals("99"))
							iniciatica.getForm().addAlertMessage(iniciatica.getId(), iniciatica.getConfigProp("msg_entidade"));
						if(qualificacao.isValid() && qualificacao.hasValue() && qualificacao.getValue().equals("99"))
							iniciatica.getForm().addAlertMessage(iniciatica.getId(), iniciatica.getConfigProp("msg_qualificacao"));
						if(diploma.isValid() && diploma.hasValue() && diploma.getValue().equals("99"))
							iniciatica.getForm().addAlertMessage(iniciatica.getId(), iniciatica.getConfigProp("msg_diploma"));
					}
				}	
		}
		
		GenericGroup periodos = (GenericGroup) value.getForm().getElement(value.getId()+".PERIODOS");
		int nrPeriodos = periodos.nElements();
		GenericElement ge1;
		GenericElement ge2;
		List<FormElement> list = periodos.getAllElements();
		
		// Every pair (i, j) with i < j is compared, and the later element gets msg_repetidos. For
		// the values A, A, A, the second is flagged once and the third twice.
		if(periodos.isValid()) {
	        for (int i = 0; i < nrPeriodos; i++) {
	                for (int j = (i+1); j < nrPeriodos; j++) {
	                	ge1 = (GenericElement) list.get(i);
	                    ge2 = (GenericElement) list.get(j);	
	                    if (ge1.getValue().equals(ge2.getValue())) {
	                    	ge2.getForm().addErrorMessage(ge2.getId(), (String) ge2.getConfigProp("msg_repetidos"));		
	                    	valid &= false;
	                	}	
	              }	
	         } 
		}else return valid;
		
		return valid;		
	}
	
	/**
	 * Walks the trainings counting from 1 and returns the one at position id. It returns null when
	 * id is past the end or below 1.
	 */
	private FormacoesElement getFormacao(int id, RegistoElement value){
		FormacoesGroup formacoes = (FormacoesGroup)value.getForm().getElindex().get("RFC.FORMACOES");	
		int i = 1;
		for(FormElement form :formacoes.getAllElements()){
			if (i == id) {				
				return (FormacoesElement) form;
			}
			i++;
		}	
		return null;
	}
}
