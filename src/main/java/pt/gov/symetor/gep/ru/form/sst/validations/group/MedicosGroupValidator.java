/*
 * Validates the group of doctors in the SST form. It validates every doctor entry, checks that the
 * number of entries matches the declared N_MEDICOS count, and flags entries that repeat an
 * N_CEDULA value. There is no selection flag, so the checks always run. Failures are recorded on
 * the form and the remaining checks still run.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.MedicosElement;
import pt.gov.symetor.gep.ru.form.sst.group.MedicosGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class MedicosGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class MedicosGroupValidator extends AbstractGroupValidation<MedicosGroup, MedicosElement> implements Serializable {
  
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -2768840612441950035L;
  
  /** The trabgroupval. */
  private static MedicosGroupValidator trabgroupval = null;
  
  /**
   * Instantiates a new medicos group validator.
   */
  private MedicosGroupValidator(){}
  
  /**
   * Gets the single instance of MedicosGroupValidator.
   * 
   * @return single instance of MedicosGroupValidator
   */
  public synchronized static MedicosGroupValidator getInstance(){
    // The lock on the class makes lazy creation yield a single shared instance.
    if(trabgroupval == null)
      trabgroupval = new MedicosGroupValidator();
    
    return trabgroupval;
  }
  
  /* (non-Javadoc)
   * @see pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.lang.Object)
   */
  @Override
  public boolean validate(MedicosGroup value){
    boolean valid = true;
    
    int counter = 0;
    // counter ends as the number of doctor entries; each entry is validated even after an earlier
    // failure.
    for(FormElement el: value.getAllElements()){
      counter++;
      if(!el.validate()){
        valid &= false;
      }
    }
    
    GenericElement ge = ((GenericElement)((SSTForm)value.getForm()).getElement("SST.DADOS_SST.N_MEDICOS"));
    try{
      // An empty count skips the comparison. For example, N_MEDICOS "3" with two entries adds
      // msg_erro to the group id and fails.
      if(!"".equals(ge.getValue())){
        int i = Integer.parseInt(ge.getValue());
        if(i != counter){
          value.getForm().addErrorMessage(value.getId(), value.getConfigProp("msg_erro"));
          valid &= false;
        }
      }
    }catch(Exception e){
      // A count that is not a number makes the group fail without adding a form message.
      e.printStackTrace();
      valid = false;
    }
    
    MedicosGroup group = (MedicosGroup) ((SSTForm)value.getForm()).getElement("SST.DADOS_SST.MEDICOS");
    for(FormElement el:group.getAllElements()){
      for(FormElement duplicado: value.getAllElements()){
        // Entries are matched on N_CEDULA, skipping an entry compared with itself; the message is
        // attached by the N_CEDULA field id of the repeated entry.
        if(!el.equals(duplicado) && ((GenericElement)((MedicosElement)duplicado).getForm().getElement(duplicado.getId() + ".N_CEDULA")).getValue().equals(((GenericElement)((MedicosElement)el).getForm().getElement(el.getId() + ".N_CEDULA")).getValue())){
          value.getForm().addErrorMessage(duplicado.getId() + ".N_CEDULA", ((MedicosElement)duplicado).getForm().getElement(duplicado.getId() + ".N_CEDULA").getConfigProp("msg_dup"));
          valid &= false;
        }
      }
    }
    
    return valid;
  }
}
