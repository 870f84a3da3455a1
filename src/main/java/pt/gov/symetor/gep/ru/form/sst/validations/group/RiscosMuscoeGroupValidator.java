/*
 * Validates the musculoskeletal-risk group of the SST form according to its three-state selected
 * flag. A null flag records the group's msg error and returns false. False needs no further
 * checks. True validates each entry, reports AGENTE values that appear on more than one entry, and
 * fails when no entries exist. Errors are added to the form while checking continues.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosMuscoeElement;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosMuscoeGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class RiscosMuscoeGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class RiscosMuscoeGroupValidator extends AbstractGroupValidation<RiscosMuscoeGroup, RiscosMuscoeElement> implements Serializable {
  
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -5003691620734551352L;
  
  /** The trabgroupval. */
  private static RiscosMuscoeGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new riscos muscoe group validator.
   */
  private RiscosMuscoeGroupValidator(){}
  
  /**
   * Gets the single instance of RiscosMuscoeGroupValidator.
   * 
   * @return single instance of RiscosMuscoeGroupValidator
   */
  public synchronized static RiscosMuscoeGroupValidator getInstance(){
    // Lazy construction under the class lock returns the same instance on every call.
    if(trabgroupval == null)
      trabgroupval = new RiscosMuscoeGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(RiscosMuscoeGroup value){
    boolean valid = true;
    
    //Verificar se o atributo selected esta a null
    if(value.isSelected() == null){
      value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
      return false;
    }else if(value.isSelected()){
      int counter = 0;
      // Every entry is validated, not just up to the first failure; counter counts them for the
      // empty check.
      for(FormElement el: value.getAllElements()){
        counter++;
        if(!el.validate()){
          valid &= false;
        }
      }
      
      RiscosMuscoeGroup group = (RiscosMuscoeGroup) ((SSTForm)value.getForm()).getElement("SST.DADOS_SST.RISCOS_MUSCOE");
      for(FormElement el:group.getAllElements()){
        for(FormElement duplicado: value.getAllElements()){
          GenericElement dupl = ((GenericElement)((RiscosMuscoeElement)duplicado).getForm().getElement(duplicado.getId() + ".AGENTE"));
          // Self-comparison is excluded through equals. For example, entries A, B and C with
          // agents X, Y and X flag C when el is A and A when el is C, if the looked-up group holds
          // the same entries.
          if(!el.equals(duplicado) && dupl.getValue().equals(((GenericElement)((RiscosMuscoeElement)el).getForm().getElement(el.getId() + ".AGENTE")).getValue())){
            value.getForm().addErrorMessage(dupl, dupl.getConfigProp("msg_dup"));
            valid &= false;
          }
        }
      }
      
      // Zero entries on a selected group add msg_empty and fail.
      if(counter == 0){
        value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
        valid &= false;
      }
      
      return valid;
    }else{
      return valid;
    }
  }
}
