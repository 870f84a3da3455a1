/*
 * Validates one worker entry in three steps: its children, then the NISS format, whose rules
 * depend on IDENT_REG_APLI, then the match between SIT_FREQ and the number of attached registos.
 */
package pt.gov.symetor.gep.ru.form.rfc.validations;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.rfc.el.RFCTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.rfc.group.RegistosGroup;
import pt.sylafen.forms2.form.FormLibrary;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class RFCTrabalhadoresElementValidator extends AbstractGroupValidation<RFCTrabalhadoresElement, FormElement> implements Serializable {
	private static final long serialVersionUID = -5349501126184161319L;
	private static RFCTrabalhadoresElementValidator val = null;
	
	private RFCTrabalhadoresElementValidator() {
	}
	
	public synchronized static RFCTrabalhadoresElementValidator getInstance() {
		if (val == null) 
			val = new RFCTrabalhadoresElementValidator();
		return val;
	}
	

	@Override
	public boolean validate(RFCTrabalhadoresElement value) {
		boolean valid = true;
		for (FormElement el : value.getAllElements()){
			if (!el.validate() ){
				if (!this.isValidateAll()) return false;
				valid &= false;
			}
		}
		
		GenericElement niss_elem =  (GenericElement) value.getForm().getElement(value.getId()+".NISS");
		GenericElement ira_elem =  (GenericElement) value.getForm().getElement(value.getId()+".IDENT_REG_APLI");
		
		try {
			 
			// When IDENT_REG_APLI is "1", the NISS must be exactly eleven digits, start with '1'
			// and pass FormLibrary.checkNiss. A value that fails both checks gets msg_017 twice.
			if("1".equals(ira_elem.getValue()) && niss_elem.hasValue() ){
			 	if(!Pattern.matches("(\\d){11}", niss_elem.getValue())){
			 		value.getForm().addErrorMessage(niss_elem, niss_elem.getConfigProp("msg_017"));
					valid &= false;
				}
			
			 	if(!(niss_elem.getValue().charAt(0) == '1') || !FormLibrary.checkNiss(niss_elem.getValue())){
			 		value.getForm().addErrorMessage(niss_elem, niss_elem.getConfigProp("msg_017"));
			 		valid &= false;
			 	}
			 	
		 	} else{
			 	// In any other case, any 1 to 20 characters are accepted. A value that does pass
			 	// checkNiss raises only the msg_018 alert and does not change valid.
			 	if(!Pattern.matches(".{1,20}", niss_elem.getValue())){
			 		value.getForm().addErrorMessage(niss_elem, niss_elem.getConfigProp("msg_031"));
					valid &= false;
				}
			 	
			 	if(FormLibrary.checkNiss(niss_elem.getValue())){
			 		value.getForm().addAlertMessage(niss_elem, niss_elem.getConfigProp("msg_018"));
			 	}
		 	}
		} catch (Exception e) {
			// Any exception from the NISS checks is printed and marks the entry invalid. The
			// frequency checks below still run afterwards.
			e.printStackTrace();
			valid &= false;
		}
		
		GenericElement freq =  (GenericElement) value.getForm().getElement(value.getId()+".SIT_FREQ");
		RegistosGroup registos =  (RegistosGroup) value.getForm().getElement(value.getId()+".REGISTOS");
		
		if(freq.isValid() && freq.hasValue()){
			// A frequency other than "01" must have no registos. Each existing registo gets
			// msg_freq, and the method returns right away.
			if(!freq.getValue().equals("01") && registos.getAllElements().size()>0){
				for(FormElement el: registos.getAllElements()){
					value.getForm().addErrorMessage(el.getId(), el.getConfigProp("msg_freq"));
					valid &= false;
				}
				return valid;
			} else if(freq.getValue().equals("01") && registos.nElements()==0){
				registos.getForm().addErrorMessage(registos.getId(), registos.getConfigProp("msg_zero_elem"));
				valid &= false;
			}
				
		}
		
		return valid;		
	}
}
