/*
 * Validates one hours entry, looking up its sibling fields on the ZROForm by the entry's id plus a
 * fixed suffix. Child elements are validated first; when isValidateAll is false, the first failure
 * ends validation. At least one of four hour fields must then parse to a positive integer, or
 * msg_zero is raised. Only when one does are the reason rules applied: code "08" rejects positive
 * values in the two ".H" hour fields and "09" in the two ".M" fields, each error placed on the
 * offending field.
 */
package pt.gov.symetor.gep.ru.form.zro.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.el.Horas_n_trab_anoElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class Horas_n_trab_anoElementValidator extends
		AbstractGroupValidation<Horas_n_trab_anoElement, FormElement> implements Serializable {

    private static final long serialVersionUID = 7354772741806526768L;

    private Horas_n_trab_anoElementValidator() {
    }

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static Horas_n_trab_anoElementValidator val = null;

    /**
     * Singleton
     *
     * @return
     */
    public synchronized static Horas_n_trab_anoElementValidator getInstance() {
        if (val == null) {
            val = new Horas_n_trab_anoElementValidator();
        }
        return val;
    }

    /**
     * validar 
     * 
     *        <p>
     *        0 - motivo tem haver pelo menos uma das horas >0 <br>
     *        1 - se motivo=08 ==> HA_NR_M tem de ser zero ou null <br>
     *        2 - se motivo=09 ==> HA_NR_F tem de ser zero ou null<br>
     *        
     * @param value
     * @return
     */
    @SuppressWarnings("unchecked")
	@Override
	public boolean validate(Horas_n_trab_anoElement value) {

    	boolean valid = true;
    	
    	// If isValidateAll is false, the first failing child returns false at once and no hours or
    	// reason checks run; otherwise failures accumulate in valid.
    	for(FormElement el : ((Horas_n_trab_anoElement)value).getAllElements()){
    		if(!el.validate()){
    			if(!isValidateAll())
    				return false;
    			else 
    				valid&=false;
    		}
    	}
    	
        // 0 - motivo tem haver pelo menos uma das horas >0 ?
        boolean foundGreaterThanZero=false;
        
    	ZROForm form = null; 
    	
    	//HACK Para poder obter todos os elementos
		form = (ZROForm)value.getForm();
    	
    	// Ids are composed from the entry id, so an entry with id X reads X.MOTIVO,
    	// X.HORAS_AUS_REMUN.H and so on.
    	GenericElement motivo=(GenericElement) ((ZROForm)value.getForm()).getElement(value.getId()+".MOTIVO");
    	GenericElement remunHoursM1=(GenericElement) form.getElement(value.getId()+".HORAS_AUS_REMUN.H");
    	GenericElement remunHoursF1=(GenericElement) form.getElement(value.getId()+".HORAS_AUS_REMUN.M");
    	GenericElement nonRemunHoursM1=(GenericElement) form.getElement(value.getId()+".HORAS_AUS_N_REMUN_H.H");
    	GenericElement nonRemunHoursF1=(GenericElement) form.getElement(value.getId()+".HORAS_AUS_N_REMUN_H.M");

    	// A field counts only if it validates and is non-empty; non-numeric text prints a stack
    	// trace and counts as not positive.
    	if(remunHoursM1.validate()){
    		if(remunHoursM1.getValue().length()>0){
	    		try{
	    			if (Integer.parseInt(remunHoursM1.getValue())>0){
	    				foundGreaterThanZero = true;
	    			}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
    		}
    	}
    	// Each later field is examined only while no positive value has been found, so
    	// X.HORAS_AUS_REMUN.H = 3 settles the check without parsing the rest.
    	if(!foundGreaterThanZero)
    		if(remunHoursF1.validate()){
    			if(remunHoursF1.getValue().length()>0){
    				try{
    					if (Integer.parseInt(remunHoursF1.getValue())>0){
    						foundGreaterThanZero = true;
    					}
    				} catch (NumberFormatException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	if(!foundGreaterThanZero)
    		if(nonRemunHoursM1.validate()){
    			if(nonRemunHoursM1.getValue().length()>0){
    				try{
    					if (Integer.parseInt(nonRemunHoursM1.getValue())>0){
    						foundGreaterThanZero = true;
    					}
    				} catch (NumberFormatException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	// For this fourth field, validate and hasValue are called even when a positive value was
    	// already found; only the parse is skipped.
    	if(nonRemunHoursF1.validate()){
    		if(nonRemunHoursF1.hasValue()){
    			if(!foundGreaterThanZero)
    				try{
    					if (Integer.parseInt(nonRemunHoursF1.getValue())>0){
    						foundGreaterThanZero = true;
    					}
    				} catch (NumberFormatException e) {
    					e.printStackTrace();
    				}
    		}
    	}
    	// The missing-hours error is keyed by the entry id, not by any single hour field.
    	if(!foundGreaterThanZero){
    		value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg_zero"));
    		valid&=false;
    	} else {
    		String motivoCode = motivo.getValue();

    		// An empty or non-numeric field throws NumberFormatException here, which is ignored,
    		// so it behaves like zero and raises no error.
    		if("08".equals(motivoCode)){
    			try{
    				if ((Integer.parseInt(nonRemunHoursM1.getValue()))>0){
    					nonRemunHoursM1.getForm().addErrorMessage(nonRemunHoursM1.getId(),nonRemunHoursM1.getConfigProp("msg_mat_pat"));
    					valid&=false;
    				}
    			}catch (NumberFormatException e){
    				//Nothing to do here
    			}
    			try{
    				if((Integer.parseInt(remunHoursM1.getValue()))>0){
    					remunHoursM1.getForm().addErrorMessage(remunHoursM1.getId(),remunHoursM1.getConfigProp("msg_mat_pat"));
    					valid&=false;
    				}
    			}catch(NumberFormatException e){
    				//Nothing to do here		
    			}
    		}
			// Mirrors the "08" rule for the ".M" fields; each offending field gets its own
			// msg_mat_pat error, so both fields can be flagged at once.
			if("09".equals(motivoCode)){
				try{
					if ((Integer.parseInt(nonRemunHoursF1.getValue()))>0){
						nonRemunHoursF1.getForm().addErrorMessage(nonRemunHoursF1.getId(),nonRemunHoursF1.getConfigProp("msg_mat_pat"));
						valid&=false;
					}
				}catch (NumberFormatException e){
					//Nothing to do here
				}
				try{
					if((Integer.parseInt(remunHoursF1.getValue()))>0){
						remunHoursF1.getForm().addErrorMessage(remunHoursF1.getId(),remunHoursF1.getConfigProp("msg_mat_pat"));
						valid&=false;
					}
				}catch (NumberFormatException e){
					//Nothing to do here
				}
			}
    	}
        return valid;
    }
}
