/*
 * Validates the SST-risk group. An unanswered selection fails at once, and an unselected group
 * passes unchecked. A selected group needs at least one row, each row valid, and no two rows with
 * the same AGENTE value. Failures become messages on the form, and the method then returns false.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosSstElement;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosSstGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Implementação do validador de grupo em {@link RiscosSstGroup}.
 *
 */
public class RiscosSstGroupValidator extends
    AbstractGroupValidation<RiscosSstGroup, RiscosSstElement> implements Serializable {

  private static final long serialVersionUID = -6515804005885391303L;

  /** instance singleton */
  private static RiscosSstGroupValidator trabgroupval = null;

  /**
   * Construtor.
   */
  private RiscosSstGroupValidator() {
    super();
  }

  /**
   * Implementação do padrão singleton.
   * 
   * @return instânce única do validador.
   */
  public static synchronized RiscosSstGroupValidator getInstance() {
    if (trabgroupval == null)
      trabgroupval = new RiscosSstGroupValidator();
    return trabgroupval;
  }

  @Override
  public boolean validate(RiscosSstGroup value) {

    boolean valid = true;


    // A null selection records the group "msg" and returns before any row is read.
    if (value.isSelected() == null) {
      value.getForm().addErrorMessage(value , value.getConfigProp("msg"));
      return false;
    }
    
    if (value.isSelected()) {
      int counter = 0;
      // All rows are validated without stopping early, and counter records how many exist.
      for (FormElement el : value.getAllElements()) {
        
        counter++;

        if (!el.validate()) {
          
          valid &= false;
        }

      }

      RiscosSstGroup group = ((RiscosSstGroup) ((SSTForm) value.getForm())
          .getElement("SST.DADOS_SST.RISCOS_SST"));

      for (FormElement el : group.getAllElements()) {
        for (FormElement duplicado : value.getAllElements()) {

          GenericElement dupl = (GenericElement) ((RiscosSstElement) duplicado)
              .getForm().getElement(duplicado.getId()+".AGENTE");

          // When the path resolves to this same group, a pair with equal AGENTE values is met in
          // both orders, so each of the two rows gets a "msg_dup" on its AGENTE field.
          if (!el.equals(duplicado)) {
            if (((GenericElement) dupl).getValue().equals(((GenericElement) ((RiscosSstElement)el).getForm()
                .getElement(el.getId()+".AGENTE")).getValue())) {
              
              value.getForm().addErrorMessage(
                  dupl, dupl.getConfigProp("msg_dup"));
              valid &= false;
            }
            
          } 

        }
      }

      // Checked after the loops, so an empty group adds only "msg_empty".
      if(counter == 0){
        value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));
       
        valid &= false;
      }
      
      
      return valid;
    } else {
      return valid;
    }
  }

}
