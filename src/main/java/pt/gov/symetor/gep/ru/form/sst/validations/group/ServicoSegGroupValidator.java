/*
 * Validates the external safety-services group by validating each row and then rejecting rows that
 * repeat a NIF value already used by another row. No selection or emptiness rule applies, so an
 * empty group is valid.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.ServicoSegElement;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSegGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Implementação do validador de grupo em {@link ServicoSegGroup}.
 *
 */
public class ServicoSegGroupValidator extends
    AbstractGroupValidation<ServicoSegGroup, ServicoSegElement> implements Serializable {
  
  private static final long serialVersionUID = 7988112335410694587L;

  /** instance singleton */
  private static ServicoSegGroupValidator trabgroupval = null;

  /**
   * Construtor.
   */
  private ServicoSegGroupValidator() {
    super();
  }

  /**
   * Implementação do padrão singleton.
   * 
   * @return instânce única do validador.
   */
  public static synchronized ServicoSegGroupValidator getInstance() {
    if (trabgroupval == null)
      trabgroupval = new ServicoSegGroupValidator();
    return trabgroupval;
  }

  @Override
  public boolean validate(ServicoSegGroup value) {

    boolean valid = true;

    for (FormElement el : value.getAllElements()) {

      // If isValidateAll() is false, the first failing row returns false at once and no duplicate
      // messages are produced; otherwise valid is cleared and the loop goes on.
      if (!el.validate()) {
        if (!isValidateAll())
          return false;
        valid &= false;
      }

    }

    ServicoSegGroup group = ((ServicoSegGroup) ((SSTForm) value.getForm())
        .getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG"));

    for (FormElement el : group.getAllElements()) {
      for (FormElement duplicado : value.getAllElements()) {

        GenericElement dupl = (GenericElement) ((ServicoSegElement) duplicado)
            .getForm().getElement(duplicado.getId()+".NIF");


        // Self-pairs are skipped. When the path resolves to this same group, two rows with equal
        // NIF values meet in both orders, and each gets its own "msg_dup" on its NIF field.
        if (!el.equals(duplicado)) {
          if(((GenericElement) dupl).getValue().equals(((GenericElement) ((ServicoSegElement)el).getForm()
              .getElement(el.getId()+".NIF")).getValue())){
            value.getForm().addErrorMessage(
                dupl, ((GenericElement) dupl).getConfigProp("msg_dup"));
            
            valid &= false;
          }
        }

      }
    }

    return valid;
  }

}
