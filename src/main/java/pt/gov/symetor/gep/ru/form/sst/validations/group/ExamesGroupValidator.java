package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.group.ExamesGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class ExamesGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class ExamesGroupValidator extends AbstractGroupValidation<ExamesGroup, GenericGroup> implements Serializable {

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 3789551025418573215L;
  
  /** The trabgroupval. */
  private static ExamesGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new exames group validator.
   */
  private ExamesGroupValidator(){}
  
  /**
   * Gets the single instance of ExamesGroupValidator.
   * 
   * @return single instance of ExamesGroupValidator
   */
  public synchronized static ExamesGroupValidator getInstance(){
    // Created on first use only. The method is synchronized, so simultaneous first calls still
    // share one instance.
    if(trabgroupval == null)
      trabgroupval = new ExamesGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(ExamesGroup value){
    boolean valid = true;
    
    // There is no selected flag and no duplicate check here. When isValidateAll() is false, the
    // first failing entry returns at once, and later entries never produce their messages.
    for (FormElement el: value.getAllElements()) {
      if (!el.validate()){
        if (!isValidateAll()) {
          return false;
        }
        valid &= false;
      }
    }
    
    // True only if every entry passed. An empty group is valid.
    return valid;
  }
}
