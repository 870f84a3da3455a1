/*
 * Validates a GenericElement in two stages. Its value must fully match the regex in config
 * property "mask". If that passes and a table id is set, the form must also confirm the value
 * exists in that table. Each failure adds a message to the form under the element's id. One lazily
 * created instance is shared through a synchronized getter.
 */
package pt.sylafen.forms2.form.validation;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

public final class GenericElementValidator extends AbstractElementValidation<GenericElement> implements Serializable {

    private static final long serialVersionUID = -1138014883062393103L;
    
    private static GenericElementValidator defaultval=null;
    
    private GenericElementValidator(){
    }
    
    public synchronized static GenericElementValidator getInstance(){
    	if(defaultval==null)
    		defaultval=new GenericElementValidator();
    	return defaultval;
    }
    
    public boolean validate(GenericElement value){
    	boolean valid=true;
    	//valida mascara
    	if(!Pattern.matches(value.getConfigProp("mask"),value.getValue())){
    		// Pattern.matches needs the whole value to match the mask, not just part of it.
    		value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg"));    	
			valid=false;
    	}
    	//valida tabela
    	if(valid && value.getTableId()!=null)
    		if(!value.getForm().existsInTable(value.getTableId(), value.getValue())){
    			// Reached only when the mask matched, so an element gets at most one of the two
    			// messages.
    			valid=false;
    			value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg_table"));
    		}
    	return valid;
    }
    
    
}
