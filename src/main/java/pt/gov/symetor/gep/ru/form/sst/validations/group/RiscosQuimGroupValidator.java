/*
 * Validates the chemical-risk group of the SST form. An unanswered selection fails at once, and an
 * unselected group passes with no checks. A selected group must have at least one row, every row
 * must pass its own validation, and no two rows that share an EINECS value may repeat a mention
 * value. Each failure adds a message to the owning form, and the returned flag only reports
 * whether any check failed.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosQuimElement;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosQuimGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Implementação do validador de grupo em {@link RiscosQuimGroup}.
 *
 */
public class RiscosQuimGroupValidator extends
    AbstractGroupValidation<RiscosQuimGroup, RiscosQuimElement> implements
    Serializable {
  
  private static final long serialVersionUID = 10657804681700552L;

  /** instance singleton */
  private static RiscosQuimGroupValidator trabgroupval = null;

  /**
   * Construtor.
   */
  private RiscosQuimGroupValidator() {
    super();
  }

  /**
   * Implementação do padrão singleton.
   * 
   * @return instânce única do validador.
   */
  public static synchronized RiscosQuimGroupValidator getInstance() {
    // Synchronized so that concurrent first calls build a single shared instance.
    if (trabgroupval == null)
      trabgroupval = new RiscosQuimGroupValidator();
    return trabgroupval;
  }

  @Override
  public boolean validate(RiscosQuimGroup value) {

    boolean valid = true;

    // A null selection means the question was not answered, so the group-level "msg" is recorded
    // and every later check is skipped.
    if (value.isSelected() == null) {
      value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
      return false;
    }

    if (value.isSelected()) {
      int counter = 0;
      // Every row is validated even after one fails, so all row messages are collected; counter
      // doubles as the row count for the empty check.
      for (FormElement el : value.getAllElements()) {

        counter++;

        if (!el.validate()) {
          valid &= false;
        }

      }

      // Rows of value are compared against the group found at this fixed form path.
      RiscosQuimGroup group = ((RiscosQuimGroup) ((SSTForm) value.getForm())
          .getElement("SST.DADOS_SST.RISCOS_QUIM"));

      for (FormElement el : group.getAllElements()) {
        for (FormElement duplicado : value.getAllElements()) {

          GenericElement dupl = (GenericElement) ((RiscosQuimElement) duplicado)
              .getForm().getElement(duplicado.getId()+".EINECS");
          
          // A row paired with itself, or two rows whose EINECS values differ, goes no further.
          if (!el.equals(duplicado)){
            if(!((GenericElement) dupl).getValue().equals(((GenericElement) ((RiscosQuimElement)el).getForm()
                .getElement(el.getId()+".EINECS")).getValue())){
              continue;
            }
          }
          else{
            continue;
          }
          
          // mesmo EINECS: verifica se há menções repetidas entre os dois elementos
          GenericGroup elMencoes = (GenericGroup) ((GenericGroup) el).getForm().getElement(el.getId()+".MENCOES");
          GenericGroup duplMencoes = (GenericGroup) ((GenericGroup) duplicado).getForm().getElement(duplicado.getId()+".MENCOES");
          
          // Example: rows A and B both have EINECS X, A mentions M1 and M2, and B mentions M2.
          // That gives one matching pair of mentions and one "msg_dup" on B's EINECS field.
          for(FormElement elMencao : elMencoes.getAllElements()){
            for(FormElement duplMencao :duplMencoes.getAllElements()){
              
              if(((GenericElement) ((RiscosQuimElement) duplicado)
                  .getForm().getElement(duplicado.getId()+".MENCOES.MENCAO_" + duplMencao.getIndex())).getValue().equals(((GenericElement) ((RiscosQuimElement)el).getForm()
                      .getElement(el.getId()+".MENCOES.MENCAO_" + elMencao.getIndex())).getValue())){
               
                value.getForm().addErrorMessage(
                    dupl, dupl.getConfigProp("msg_dup"));
                valid &= false;
              }
            }
          }
          
        }
      }

      if (counter == 0) {
        value.getForm().addErrorMessage(value, value.getConfigProp("msg_empty"));

        valid &= false;
      }

      return valid;
    }
    else {
      return valid;
    }
  }

}
