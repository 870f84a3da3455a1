/*
 * Validates the reported-disease group of the SST form using its three-state selected flag. A null
 * flag records an error on the group's PARTIC element and fails. False passes without checks. True
 * validates every entry, rejects entries that repeat both FACT_RISCO and DOENCA, and rejects an
 * empty list. Failures are recorded on the form without stopping the checks, so one pass reports
 * every problem.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.DoencasParticipadasElement;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasParticipadasGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class DoencasParticipadasGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class DoencasParticipadasGroupValidator extends AbstractGroupValidation<DoencasParticipadasGroup, DoencasParticipadasElement> implements Serializable {
  
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -3289835714700388781L;
  
  /** The trabgroupval. */
  private static DoencasParticipadasGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new doencas participadas group validator.
   */
  private DoencasParticipadasGroupValidator(){}
  
  /**
   * Gets the single instance of DoencasParticipadasGroupValidator.
   * 
   * @return single instance of DoencasParticipadasGroupValidator
   */
  public synchronized static DoencasParticipadasGroupValidator getInstance(){
    // The instance is created lazily while holding the class lock, so concurrent first calls still
    // share one validator; validate keeps its state only in locals.
    if(trabgroupval == null)
      trabgroupval = new DoencasParticipadasGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(DoencasParticipadasGroup value){
    boolean valid = true;
    
  //Verificar se o atributo selected esta a null
    if(value.isSelected() == null){
      String msg = value.getConfigProp("msg");
      // This error goes through the data center with a message id derived from the configured
      // text, and is attached to the PARTIC child element rather than the group.
      value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(), value.getForm().getElement(value.getId() + ".PARTIC"), msg, value.getMsgId(msg));
      return false;
    }else if(value.isSelected()){
      int counter = 0;
      // Every entry is validated even after one fails, so each records its own errors; counter
      // ends as the entry count.
      for(FormElement el: value.getAllElements()){
        counter++;
        if(!el.validate()){
          valid &= false;
        }
      }
      
      DoencasParticipadasGroup group = (DoencasParticipadasGroup) ((SSTForm)value.getForm()).getElement("SST.DADOS_SST.DOENC_PARTIC");
      for(FormElement el:group.getAllElements()){
        for(FormElement duplicado: value.getAllElements()){
          GenericElement dupl = ((GenericElement)((DoencasParticipadasElement)duplicado).getForm().getElement(duplicado.getId() + ".FACT_RISCO"));
          // A pair counts as a duplicate only when two distinct entries match on FACT_RISCO and on
          // DOENCA. For example, if entries A and B agree on both and the looked-up group holds
          // the same entries, el=A flags B's FACT_RISCO and el=B flags A's.
          if(!el.equals(duplicado) && dupl.getValue().equals(((GenericElement)((DoencasParticipadasElement)el).getForm().getElement(el.getId() + ".FACT_RISCO")).getValue())){
            if(((GenericElement)((DoencasParticipadasElement)duplicado).getForm().getElement(duplicado.getId() + ".DOENCA")).getValue().equals(((GenericElement)((DoencasParticipadasElement)el).getForm().getElement(el.getId() + ".DOENCA")).getValue())){
              value.getForm().addErrorMessage(dupl, dupl.getConfigProp("msg_dup"));
              valid &= false;
            }
          }
        }
      }
      
      // A selected group must hold at least one entry, so zero entries add msg_empty to the group.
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
