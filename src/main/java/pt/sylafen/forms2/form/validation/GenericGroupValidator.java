/*
 * Validates a GenericGroup in three steps. It checks the group against the "min" count from its
 * config, runs each member's own validate, and then looks for members that share an id. When
 * validateAll is off, a failing member or duplicate returns false at once. When it is on, every
 * check runs and the failures are combined into the result. One shared instance comes from a
 * synchronized lazy getter.
 */
package pt.sylafen.forms2.form.validation;

import java.io.Serializable;

import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public final class GenericGroupValidator<E> extends AbstractGroupValidation<GenericGroup, E> implements Serializable{

    private static final long serialVersionUID = 5775665775915377047L;
    
    private static GenericGroupValidator<FormElement> defaultval=null;
    
    private GenericGroupValidator(){
    }
    
    public synchronized static GenericGroupValidator<FormElement> getInstance(){
    	if(defaultval==null)
    		defaultval=new GenericGroupValidator<FormElement>();
    	return defaultval;
    }
    
    public boolean validate(GenericGroup value){
    	boolean valid=true;    	
    	//nr minimo de elementos
    	int min=Integer.parseInt(value.getConfigProp("min"));
    	if(value.nElements()<min){
            value.addErrorMessage(value.getConfigProp("msg_min"));
            valid=false;
    	}
    	
    	//validar os elementos todas as validações
    	if(!gpValidateAllElements(value))
    		valid&=false;
    	
    	//valida repetidos
    	int toignore=0;
        // Each pair i<j is compared once, so three members sharing one id post the repeated
        // message three times when validateAll is on.
        for(int i=0;i<value.nElements();i++)
            for(int j=i+1;j<value.nElements();j++)
            	if(value.getGroupElement(i).getId().equals(value.getGroupElement(j).getId())){
        	        value.getForm().addErrorMessage(value.getConfigProp("id_repeated"),value.getConfigProp("msg_repeated"));
        	        if(!isValidateAll())
        	        	return false;
        	        else{
        	        	valid&=false;
        	        }
            	}
        // With toignore at 0 this applies the same count test as above, but posts msg_min to the
        // form under the group's id.
        if((value.nElements()-toignore)<min){
        	  value.getForm().addErrorMessage(value.getId(),value.getConfigProp("msg_min"));
    		  valid&=false;
    	}
        return valid;    
    }

	public boolean gpValidateAllElements(GenericGroup value) {
		boolean valid=true;
    	//valida os elementos todas as validações dos elementos
		for(FormElement el:value.getAllElements())
    		if(!el.validate()){
    			if(!isValidateAll())
   				 return false;
    			else{
    				valid&=false;
    			}
    		}
		return valid;
	}

}
