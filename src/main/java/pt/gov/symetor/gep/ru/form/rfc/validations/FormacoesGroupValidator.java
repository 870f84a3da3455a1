/*
 * Validates the list of training entries by validating every entry, then flagging entries whose
 * five key fields match an earlier one. The duplicate check only adds alerts, so it never changes
 * the returned result.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;
import java.util.HashMap;

import pt.gov.symetor.gep.ru.form.rfc.el.FormacoesElement;
import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class FormacoesGroupValidator extends AbstractGroupValidation<FormacoesGroup, FormacoesElement> implements Serializable{
	private static final long serialVersionUID = 3075727603271052527L;
	private static FormacoesGroupValidator assoc = null;
	
	private FormacoesGroupValidator() {
	}
	
	/**
	 * Creates the one shared instance lazily. The method is synchronized so that two threads
	 * making the first call at the same moment do not build two instances.
	 */
	public synchronized static FormacoesGroupValidator getInstance() {
		if (assoc == null) 
			assoc = new FormacoesGroupValidator();
		return assoc;
	}
	

	@Override
	public boolean validate(FormacoesGroup value) {
		boolean valid = true;
		
		for (FormElement el : value.getAllElements()){
			if (!el.validate() ){
		
				if (!this.isValidateAll()) return false;
				valid &= false;
			}
		}
		
		// Each key is the joined values of EDUCACAO, MODALIDADE, DURACAO, ENTIDADE and
		// QUALIFICACAO. The first entry with a key is recorded, and each later entry with the same
		// key gets the alert.
		HashMap<String, Boolean> hash = new HashMap<String, Boolean>();
		for (FormElement elem : value.getAllElements()) {	
			FormacoesElement formacao =  (FormacoesElement)elem;
			GenericElement educacao =  (GenericElement) formacao.getForm().getElement(formacao.getId()+".EDUCACAO");
			GenericElement modalidade =  (GenericElement) formacao.getForm().getElement(formacao.getId()+".MODALIDADE");
			GenericElement duracao =  (GenericElement) formacao.getForm().getElement(formacao.getId()+".DURACAO");
			GenericElement entidade =  (GenericElement) formacao.getForm().getElement(formacao.getId()+".ENTIDADE");
			GenericElement qualificacao =  (GenericElement) formacao.getForm().getElement(formacao.getId()+".QUALIFICACAO");
			String id = "";
			
			// An entry is left out of the duplicate check if any of the five fields is empty or
			// invalid.
			if(educacao.hasValue() && educacao.isValid() && modalidade.hasValue() && modalidade.isValid() && duracao.hasValue() && duracao.isValid() && entidade.hasValue() && entidade.isValid() && qualificacao.hasValue() && qualificacao.isValid()){
				
				id = ""+educacao.getValue() +modalidade.getValue() +duracao.getValue() +entidade.getValue() +qualificacao.getValue();
				if (hash.containsKey(id)) {
					// This is an alert, not an error, so valid keeps whatever value the child pass
					// gave it.
					formacao.getForm().addAlertMessage(formacao.getId(), formacao.getConfigProp("msg_repetido"));
					
				} else hash.put(id, Boolean.valueOf(true));
			}
		}
		
		return valid;		
	}
}
