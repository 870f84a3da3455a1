/*
 * Validates one service-provider entry. It runs every child field's validation, then four
 * independent checks: the provider's tax number, its social-security number, the service periods
 * it contains, and its activity code fields. Every check runs even when an earlier one fails, so
 * all messages appear at once, and the entry is valid only if all of them pass. Each check finds
 * sibling fields by appending a suffix such as .NIF to the entry id and adds its messages to the
 * field at fault.
 */
package pt.gov.symetor.gep.ru.form.ips.validations;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.el.PrestacaoElement;
import pt.gov.symetor.gep.ru.form.ips.el.PrestadorElement;
import pt.gov.symetor.gep.ru.form.ips.group.PrestacaoGroup;
import pt.sylafen.forms2.form.FormLibrary;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class PrestadorElementValidator extends AbstractGroupValidation<PrestadorElement, FormElement> implements Serializable {

	private static final long serialVersionUID = 256339223268313159L;
	private static PrestadorElementValidator presGroupVal = null;

	public static synchronized PrestadorElementValidator getInstance() {
		if (presGroupVal == null) presGroupVal = new PrestadorElementValidator();
		return presGroupVal;
	}

	@Override
	public boolean validate(PrestadorElement value) {
		boolean valid = true;
		
		for (FormElement fe : value.getAllElements()) {
			valid &= fe.validate();
		}

		// The non-short-circuit &= runs all four checks whatever the earlier results.
		valid &= validateNif(value);
		valid &= validateIraNiss(value);
		valid &= validatePrestacoes(value);
		valid &= validateCaeCirs(value);
		
		return valid;
	}
	
	private boolean validateNif(PrestadorElement value) {
		boolean valid= true;
		IPSForm form = (IPSForm) value.getForm();
		GenericElement nif = (GenericElement)form.getElement(value.getId()+".NIF");
		
		// Stops at the first failure, so at most one message is added: leading digit first, then
		// the library check-digit test, then a match with the declaring entity's own tax number.
		if (nif.hasValue()){
			char c0 = nif.getValue().charAt(0);
			if (c0 == '0' || c0 == '3' || c0 == '4' || c0 == '8') { 
				nif.addErrorMessage(nif.getConfigProp("msg_check"));
				return false;
			}
			
			if (!FormLibrary.checkNif(nif.getValue())) {
				nif.addErrorMessage(nif.getConfigProp("msg_check"));
				return false;
			}
		
			if (nif.getValue().equals(value.getForm().getDataCenter().getEntity().getNif())) {
				nif.addErrorMessage(nif.getConfigProp("msg_own"));
				return false;
			}
		}
		
		return valid;
	}
	
	private boolean validateIraNiss(PrestadorElement value) {
		boolean valid = true;
		IPSForm form = (IPSForm) value.getForm();
		GenericElement ira = (GenericElement)form.getElement(value.getId()+".IRA");
		GenericElement niss = (GenericElement)form.getElement(value.getId()+".NISS");
		
		// When IRA is "1", the NISS must be exactly 11 digits, begin with 1 or 2 and pass the
		// library check; otherwise any text of 1 to 20 characters is accepted.
		if ("1".equals(ira.getValue())) {
			//Validar com NISS
			
			if(!Pattern.matches("(\\d){11}", niss.getValue())) {
				niss.addErrorMessage(niss.getConfigProp("msg_maxDig11"));
				return false;
			}
			
			// Começar por 1 ou 2
			if(niss.getValue().charAt(0) != '1' && niss.getValue().charAt(0) != '2') {
				niss.addErrorMessage(niss.getConfigProp("msg_validation1"));
				return false;
			} 
			
			//Verificar algoritmo de verificação
			if( (niss.getValue().charAt(0) == '1' || niss.getValue().charAt(0) == '2') && 
					!FormLibrary.checkNiss(niss.getValue())) {
				niss.addErrorMessage(niss.getConfigProp("msg_check"));
				valid = false;
			}
		}
		else {
			
			// In this branch the error is raised through the form rather than on the field
			// directly.
			if(!Pattern.matches(".{1,20}", niss.getValue())) {
				value.getForm().addErrorMessage(niss,niss.getConfigProp("msg_maxDig20"));
				valid = false;
			}
			
			// A value that does pass the NISS check only produces an alert here; it does not
			// change the result.
			if (FormLibrary.checkNiss(niss.getValue())) {
				value.getForm().addAlertMessage(niss,niss.getConfigProp("msg_verifique"));
			}
		}
		return valid;
	}

	private boolean validatePrestacoes(PrestadorElement value) {
		boolean valid = true;
		IPSForm form = (IPSForm) value.getForm();
		String tipo = ((GenericElement)form.getElement(value.getId()+".TIPO")).getValue();

		PrestacaoGroup prestg = (PrestacaoGroup) form.getElement(value.getId()+".PRESTACOES");

		// An empty list of periods is an error on the group, with the message taken from the
		// provider's configuration.
		if(prestg.nElements()==0) {
			prestg.addErrorMessage(value.getConfigProp("msg_vazio"));
			valid = false;
		}
		
		for(FormElement fe : prestg.getAllElements()) {

			PrestacaoElement pe = (PrestacaoElement)fe;
			GenericElement nrtrab = (GenericElement)form.getElement(pe.getId()+".NRTRAB");
			GenericElement nrhoras = (GenericElement)form.getElement(pe.getId()+".NRHORAS");
			
			
			// Provider type "1" forbids a worker count in any period and type "2" forbids an hours
			// figure; any other type skips both checks. Each offending period gets its own
			// message.
			if("1".equals(tipo)) {				
				if(nrtrab.hasValue()) {
					nrtrab.addErrorMessage(nrtrab.getConfigProp("msg_cross"));
					valid=false;
				}
			} 
			else if("2".equals(tipo)) {
				if(nrhoras.hasValue()){
					nrhoras.addErrorMessage(nrhoras.getConfigProp("msg_cross"));
					valid = false;
				}
			}
			
		}
		
		return valid;
	}

	private boolean validateCaeCirs(PrestadorElement value) {
		boolean valid = true;
		IPSForm form = (IPSForm) value.getForm();
		
		GenericElement tipo = (GenericElement)form.getElement(value.getId()+".TIPOACTIV");
		GenericElement cae = (GenericElement)form.getElement(value.getId()+".CAE");
		GenericElement cirs= (GenericElement)form.getElement(value.getId()+".CIRS");
	
		// Activity type "1" needs a CAE and no CIRS, and type "2" needs the reverse; other values
		// leave both fields unchecked.
		if("1".equals(tipo.getValue())) {
			if(!cae.hasValue()) {
				cae.addErrorMessage(cae.getConfigProp("msg_required"));
				valid=false;
			}
			if(cirs.hasValue()){
				cirs.addErrorMessage(cirs.getConfigProp("msg_cross"));
				valid = false;
			}
			
		}
		else if("2".equals(tipo.getValue())) {
			if(cae.hasValue()) {
				cae.addErrorMessage(cae.getConfigProp("msg_cross"));
				valid=false;
			}
			if(!cirs.hasValue()){
				cirs.addErrorMessage(cirs.getConfigProp("msg_required"));
				valid = false;
			}
		}
	
		return valid;
	}
}
