/*
 * Validates a business-year element in three steps. A non-empty value must fully match the regex
 * in the mask config property, and the child ".ANO" element must validate. Only if both pass is
 * the year from getAno required to equal the form's reference year or the year before it.
 */
package pt.gov.symetor.gep.ru.form.zro.validations;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.zro.el.negocioAnoElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

public class negocioAnoElementValidator extends
		AbstractElementValidation<negocioAnoElement> implements Serializable {

    private static final long serialVersionUID = 3133444171375813577L;

    private negocioAnoElementValidator() {
    }

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static negocioAnoElementValidator val = null;

    /**
     * Singleton
     *
     * @return
     */
    public synchronized static negocioAnoElementValidator getInstance() {
        if (val == null) {
            val = new negocioAnoElementValidator();
        }
        return val;
    }

    /**
     * validar 
     * 
     *        <p>
     *        0 - validar a mask do id    <br>
     *        1 - ano tem de ser o ano de referencia ou o anterior <br>
     *        
     * @param value
     * @return
     */
    @Override
    public boolean validate(negocioAnoElement value) {

    	boolean valid = true;
    	
    	// An empty value skips the mask check, and Pattern.matches requires the whole string to
    	// match.
    	if (value.getValue().length() > 0) {
    		if (!Pattern.matches(value.getConfigProp("mask"), value.getValue())) {
    			value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg"));
    			valid &= false;
    		}
		}
    	
    	// vai buscar o ano de referencia para uso posterior na validacao
        int refYear = value.getForm().getDataCenter().getYearRef();
    	GenericElement anoEl = (GenericElement)value.getForm().getElement(value.getId() + ".ANO");

        // The ANO element's own validation is folded in, so any earlier failure skips the year
        // range check.
        valid &= anoEl.validate();
        
        if(valid){

        	// Parsing runs only after the mask and ANO checks passed, which is what guards the
        	// input to Integer.parseInt.
        	int ano_val = Integer.parseInt(value.getAno());
        	
            // With reference year Y, only Y and Y-1 pass; Y+1 or Y-2 attach msg_ano to the ANO
            // element.
            if (ano_val > refYear
            ||
                ano_val < (refYear-1)) {

            	anoEl.addErrorMessage(anoEl.getConfigProp("msg_ano"));
                valid &= false;
            }
        }
        
        return valid;
    }
}
