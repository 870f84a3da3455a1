/*
 * Validates the whole list of workers and links it to the training list. Workers are validated
 * first. One pass then records every ID_FORMACAO used by any registo and checks NISS and frequency
 * pairs for conflicts. Finally, every training entry must be referenced at least once.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;
import java.util.HashMap;

import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.rfc.el.RegistoElement;
import pt.gov.symetor.gep.ru.form.rfc.group.FormacoesGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RFCTrabalhadoresGroup;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RFCTrabalhadoresGroupValidator extends AbstractGroupValidation<RFCTrabalhadoresGroup, RFCTrabalhadoresElement> implements Serializable{
	private static final long serialVersionUID = 3075727603271052527L;
	private static RFCTrabalhadoresGroupValidator assoc = null;
	
	private RFCTrabalhadoresGroupValidator() {
	}
	
	public synchronized static RFCTrabalhadoresGroupValidator getInstance() {
		if (assoc == null) 
			assoc = new RFCTrabalhadoresGroupValidator();
		return assoc;
	}
	

	@Override
	public boolean validate(RFCTrabalhadoresGroup value) {
		boolean valid = true;
		
		if (value.nElements() != 0) {
			for (FormElement el : value.getAllElements()) {
				if (!el.validate()) {
					if (!this.isValidateAll())
						return false;
					valid &= false;
				}
			}
		} else {
			// An empty list is an error, but the later passes still run, so unused trainings are
			// reported as well.
			value.getForm().addErrorMessage(value.getId(), value.getConfigProp("msg_zero_elem"));
			valid &= false;
		}
		
		HashMap<String, String> hash = new HashMap<String, String>();
		HashMap<String, Boolean> hashForm = new HashMap<String, Boolean>();
		
		for (FormElement elem : value.getAllElements()) {	
			RFCTrabalhadoresElement trab =  (RFCTrabalhadoresElement)elem;
			
			RegistosGroup regg = (RegistosGroup)trab.getForm().getElement(trab.getId()+".REGISTOS");
			// The ID_FORMACAO value of every registo, across all workers, is recorded as used.
			for (FormElement elem2 : regg.getAllElements()){
				RegistoElement reg = (RegistoElement) elem2;
				GenericElement id_formacao = (GenericElement) reg.getForm().getElement(reg.getId()+".ID_FORMACAO");
				if (!hashForm.containsKey(id_formacao.getValue())){
					hashForm.put(id_formacao.getValue(), Boolean.valueOf(true));
				}
			}
			
			GenericElement id =  (GenericElement) trab.getForm().getElement(trab.getId()+".NISS");
			GenericElement freq =  (GenericElement) trab.getForm().getElement(trab.getId()+".SIT_FREQ");
			
			if(id.hasValue() && freq.hasValue() && id.isValid() && freq.isValid()){
				
				// Each key is the NISS, an underscore and the frequency. A key is stored only when
				// none of these conflict checks fires.
				if (hash.containsKey(id.getValue()+"_"+freq.getValue())) {
					id.getForm().addErrorMessage(id.getId(), id.getConfigProp("msg_repetido"));
					valid &= false;
				}
				else if(freq.getValue().equals("08") && (hash.containsKey(id.getValue()+"_03") || hash.containsKey(id.getValue()+"_02") || hash.containsKey(id.getValue()+"_01"))){
					freq.getForm().addErrorMessage(freq.getId(), freq.getConfigProp("msg_nissRepetido8"));
					valid &= false;
				}
				else if(!freq.getValue().equals("08") && hash.containsKey(id.getValue()+"_08")){
					freq.getForm().addErrorMessage(freq.getId(), freq.getConfigProp("msg_nissRepetido8"));
					valid &= false;
				}
				else hash.put(id.getValue()+"_"+freq.getValue(), freq.getValue());
				
			}
		}
		
		FormacoesGroup formacoes = (FormacoesGroup)value.getForm().getElindex().get("RFC.FORMACOES");	
		int i = 1;
		
		// Training entries are matched by 1-based position. The third one needs some registo whose
		// ID_FORMACAO is exactly "3", so a stored "03" does not count.
		for(FormElement formacao :formacoes.getAllElements()){
			if(!hashForm.containsKey(""+i)){
				formacao.getForm().addErrorMessage(formacao.getId(), formacao.getConfigProp("msg_naoUsed"));
				valid &= false;
			}
			i++;
		}	
		return valid;	
	}
}
