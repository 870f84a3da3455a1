/*
 * Validates the external health-services group: every row must pass its own validation, and no two
 * rows may share a NIF value. There is no selection or empty check here, so a group with no rows
 * passes.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.ServicoSaudeElement;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSaudeGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Implementação do validador de grupo em {@link ServicoSaudeGroup}.
 *
 */
public class ServicoSaudeGroupValidator extends
    AbstractGroupValidation<ServicoSaudeGroup, ServicoSaudeElement> implements Serializable {
  
  private static final long serialVersionUID = 7701388145946917594L;

  /** instance singleton */
  private static ServicoSaudeGroupValidator trabgroupval = null;

  /**
   * Construtor.
   */
  private ServicoSaudeGroupValidator() {
    super();
  }

  /**
   * Implementação do padrão singleton.
   * 
   * @return instânce única do validador.
   */
  public static synchronized ServicoSaudeGroupValidator getInstance() {
    if (trabgroupval == null)
      trabgroupval = new ServicoSaudeGroupValidator();
    return trabgroupval;
  }

  @Override
  public boolean validate(ServicoSaudeGroup value) {

    boolean valid = true;

    for (FormElement el : value.getAllElements()) {

      // When isValidateAll() is false, the first invalid row ends validation. That skips the NIF
      // duplicate check and its messages; otherwise every row is checked.
      if (!el.validate()) {
        if (!isValidateAll())
          return false;
        valid &= false;
      }

    }

    ServicoSaudeGroup group = ((ServicoSaudeGroup) ((SSTForm) value.getForm())
        .getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE"));

    // Each row of value is compared with each row of the group registered at this form path.
    for (FormElement el : group.getAllElements()) {
      for (FormElement duplicado : value.getAllElements()) {

        GenericElement dupl = (GenericElement) ((ServicoSaudeElement) duplicado)
            .getForm().getElement(duplicado.getId()+".NIF");

        // A row is never compared with itself. When two rows have equal NIF values, the message
        // goes on the NIF field of the row taken from value, using that field's "msg_dup" setting.
        if (!el.equals(duplicado)) {
          if (((GenericElement) dupl).getValue().equals(((GenericElement) ((ServicoSaudeElement)el).getForm()
              .getElement(el.getId()+".NIF")).getValue())) {
            value.getForm().addErrorMessage(dupl, ((GenericElement) dupl).getConfigProp("msg_dup"));
            
            valid &= false;
          }
        }

      }
    }

    return valid;
  }

}
