/*
 * Validates the technicians group. Each row must pass its own validation, and the row count must
 * equal the sum of the two technician totals entered elsewhere on the form. No two rows may share
 * a CAP value. Every check runs regardless of earlier failures, and each failure adds a form
 * message.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.TecnicosElement;
import pt.gov.symetor.gep.ru.form.sst.group.TecnicosGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * Implementação do validador de grupo em {@link TecnicosGroup}.
 *
 */
public class TecnicosGroupValidator extends
    AbstractGroupValidation<TecnicosGroup, TecnicosElement> implements Serializable {

  private static final long serialVersionUID = -886866060746231618L;

  /** instance singleton */
  private static TecnicosGroupValidator trabgroupval = null;

  /**
   * Construtor.
   */
  private TecnicosGroupValidator() {
    super();
  }

  /**
   * Implementação do padrão singleton.
   * 
   * @return instânce única do validador.
   */
  public static synchronized TecnicosGroupValidator getInstance() {
    if (trabgroupval == null)
      trabgroupval = new TecnicosGroupValidator();
    return trabgroupval;
  }

  @Override
  public boolean validate(TecnicosGroup value) {

    boolean valid = true;

    int counter = 0;
    
    // All rows are validated, and counter keeps the number of rows for the totals check.
    for (FormElement el : value.getAllElements()) {

      counter++;
      if (!el.validate()) {
        valid &= false;
      }

    }
    GenericElement ge= (GenericElement) ((SSTForm) value.getForm())
        .getElement("SST.DADOS_SST.N_TEC_SHT");
    GenericElement ge_sup = (GenericElement) ((SSTForm) value.getForm())
        .getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
    // o número de técnicos indicado tem de coincidir com o número de linhas
    try{
      int i = 0;
      int i_sup = 0;
    // An empty total counts as zero. Example: N_TEC_SHT "2" and N_TEC_SUP_SHT "1" match three
    // rows, while four rows add "msg_erro" under the group id.
    if(!"".equals(ge.getValue())){
      i = Integer.parseInt(ge.getValue());
    }
    if(!"".equals(ge_sup.getValue())){
      i_sup = Integer.parseInt(ge_sup.getValue());
    }
    if(i+i_sup != counter){
      value.getForm().addErrorMessage(value.getId(), value.getConfigProp("msg_erro"));
      valid &= false;
    }
    }catch(Exception e){
      e.printStackTrace();
    }

    
    
    TecnicosGroup group = ((TecnicosGroup) ((SSTForm) value.getForm())
        .getElement("SST.DADOS_SST.TECNICOS"));

    for (FormElement el : group.getAllElements()) {
      for (FormElement duplicado : value.getAllElements()) {

        if (!el.equals(duplicado)) {
          if (((GenericElement) ((TecnicosElement)duplicado).getForm()
              .getElement(duplicado.getId()+".CAP")).getValue().equals(((GenericElement) ((TecnicosElement)el).getForm()
                  .getElement(el.getId()+".CAP")).getValue())) {
            // This message is keyed by the CAP field id string and uses that field's "msg_dup"
            // setting. When the path resolves to this same group, each of two rows with equal CAP
            // values is marked.
            value.getForm().addErrorMessage(
                duplicado.getId()+".CAP", ((TecnicosElement)duplicado).getForm()
                .getElement(duplicado.getId()+".CAP").getConfigProp("msg_dup"));
            valid &= false;
          }
        }

      }
    }

    return valid;
  }

}
