/*
 * Validates the physical-risk group of the SST form according to its three-state selected flag. An
 * unanswered (null) flag records msg and fails immediately. A false flag is valid with nothing
 * checked. A true flag validates every entry, marks repeated AGENTE values with msg_dup, and
 * requires at least one entry. Problems are accumulated so that all are reported together.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosFisicosElement;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosFisicosGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class RiscosFisicosGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class RiscosFisicosGroupValidator extends AbstractGroupValidation<RiscosFisicosGroup, RiscosFisicosElement> implements Serializable {
  
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -4049846320519665934L;
  
  /** The trabgroupval. */
  private static RiscosFisicosGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new riscos fisicos group validator.
   */
  private RiscosFisicosGroupValidator(){}
  
  /**
   * Gets the single instance of RiscosFisicosGroupValidator.
   * 
   * @return single instance of RiscosFisicosGroupValidator
   */
  public synchronized static RiscosFisicosGroupValidator getInstance(){
    // Synchronized lazy creation keeps a single shared validator; no per-call state lives in
    // fields.
    if(trabgroupval == null)
      trabgroupval = new RiscosFisicosGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(RiscosFisicosGroup value){
    boolean valid = true;
    
    //Verificar se o atributo selected esta a null
    if(value.isSelected() == null){
      value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
      return false;
    }else if(value.isSelected()){
      int counter = 0;
      // Validation continues after a failing entry so each reports its own errors; counter becomes
      // the entry count.
      for(FormElement el: value.getAllElements()){
        counter++;
        if(!el.validate()){
          valid &= false;
        }
      }
      
      RiscosFisicosGroup group = (RiscosFisicosGroup) ((SSTForm)value.getForm()).getElement("SST.DADOS_SST.RISCOS_FISICOS");
      for(FormElement el:group.getAllElements()){
        for(FormElement duplicado: value.getAllElements()){
          GenericElement dupl = ((GenericElement)((RiscosFisicosElement)duplicado).getForm().getElement(duplicado.getId() + ".AGENTE"));
          // Two distinct entries with equal AGENTE values flag the duplicated entry's AGENTE
          // field. For example, agents X, X and Y produce two msg_dup messages, one for each X
          // entry, when the looked-up group holds the same entries.
          if(!el.equals(duplicado) && dupl.getValue().equals(((GenericElement)((RiscosFisicosElement)el).getForm().getElement(el.getId() + ".AGENTE")).getValue())){
            value.getForm().addErrorMessage(dupl, dupl.getConfigProp("msg_dup"));
            valid &= false;
          }
        }
      }
      
      // The group was marked selected, so an empty list is an error reported with msg_empty.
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
