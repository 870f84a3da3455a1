/*
 * Validates the psychosocial-risk group of the SST form according to its three-state selected
 * flag. If the flag is unanswered (null), the group gets its msg error and fails. If false,
 * nothing is checked. If true, every entry is validated, repeated AGENTE values are reported on
 * the repeating entry, and an empty list is rejected. Failures are collected rather than returned
 * early.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosPsicoElement;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosPsicoGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class RiscosPsicoGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class RiscosPsicoGroupValidator extends AbstractGroupValidation<RiscosPsicoGroup, RiscosPsicoElement> implements Serializable {

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 5284458877639411048L;
  
  /** The trabgroupval. */
  private static RiscosPsicoGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new riscos psico group validator.
   */
  private RiscosPsicoGroupValidator(){}
  
  /**
   * Gets the single instance of RiscosPsicoGroupValidator.
   * 
   * @return single instance of RiscosPsicoGroupValidator
   */
  public synchronized static RiscosPsicoGroupValidator getInstance(){
    // One instance is created lazily under the class lock and shared by all callers.
    if(trabgroupval == null)
      trabgroupval = new RiscosPsicoGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(RiscosPsicoGroup value){
    boolean valid = true;
    
    //Verificar se o atributo selected esta a null
    if(value.isSelected() == null){
      value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
      return false;
    }else if(value.isSelected()){
      int counter = 0;
      // Each entry validates itself and records its own errors; counter ends as the number of
      // entries.
      for(FormElement el: value.getAllElements()){
        counter++;
        if(!el.validate()){
          valid &= false;
        }
      }
      
      RiscosPsicoGroup group = (RiscosPsicoGroup) ((SSTForm)value.getForm()).getElement("SST.DADOS_SST.RISCOS_PSICO");
      for(FormElement el:group.getAllElements()){
        for(FormElement duplicado: value.getAllElements()){
          GenericElement dupl = ((GenericElement)((RiscosPsicoElement)duplicado).getForm().getElement(duplicado.getId() + ".AGENTE"));
          // The group looked up under SST.DADOS_SST.RISCOS_PSICO is scanned against these entries
          // by AGENTE value. Equal agents on two distinct entries flag both of them when both
          // lists hold the same entries, one flag per ordering of the pair.
          if(!el.equals(duplicado) && dupl.getValue().equals(((GenericElement)((RiscosPsicoElement)el).getForm().getElement(el.getId() + ".AGENTE")).getValue())){
            value.getForm().addErrorMessage(dupl, dupl.getConfigProp("msg_dup"));
            valid &= false;
          }
        }
      }
      
      // Selecting the group without entries is reported with msg_empty.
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
