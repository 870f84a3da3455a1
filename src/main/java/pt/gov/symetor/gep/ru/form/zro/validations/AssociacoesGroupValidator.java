/*
 * Validates a selectable group whose children carry ID values. The selection state is checked
 * first: unset is an error, and unselected passes at once. A selected group must then have at
 * least one element, every child must validate, and no two children may hold the same value. Error
 * messages go to the form, and a single shared instance comes from getInstance.
 */
package pt.gov.symetor.gep.ru.form.zro.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.group.AssociacoesGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AssociacoesGroupValidator extends
        AbstractGroupValidation<AssociacoesGroup, GenericElement> implements
        Serializable {

    private static final long serialVersionUID = 1596248875683088880L;

    private AssociacoesGroupValidator() {
    }

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance, so concurrent first
     * calls still produce one instance.
     */
    private static AssociacoesGroupValidator assoc = null;

    /**
     * Singleton
     * 
     * @return
     */
    public synchronized static AssociacoesGroupValidator getInstance() {
        if (assoc == null) {
            assoc = new AssociacoesGroupValidator();
        }
        return assoc;
    }

    /**
     * validar.
     * <p>
     * 0 - elemento radio button tem de estar selecionado <br>
     * 1 - validar elementos fixos(id's)<br>
     * 2 - pelo menos tem um elemento no group<br>
     * 3 - ID's devem ser unicos<br>
     * 
     * @param value
     * @return
     */
    @Override
    public boolean validate(AssociacoesGroup value) {

        boolean valid = true;

        // 0 - elemento radio button tem de estar selecionado ?
        if (value.isSelected() == null) {
            // The error is attached to the group itself, with the text from its msg_empty config
            // property.
            value.getForm().addErrorMessage(value,
                    value.getConfigProp("msg_empty"));
            return false;
        }

        // An unselected group skips every later step, so its children are neither validated nor
        // compared.
        if (!value.isSelected()) {
            return true;
        }

        // 1 - pelo menos tem um elemento no group??
        if (value.nElements() == 0) {
            value.getForm().addErrorMessage(value,
                    value.getConfigProp("msg_elem"));
            return false;
        }

        // 1 - validar elementos fixos?
        for (FormElement el : value.getAllElements()) {
            if (!el.validate()) {
                valid &= false;
            }
        }

        // counter is one past the outer element's position, so the inner loop only visits later
        // positions; with 3 elements the pairs (0,1), (0,2) and (1,2) are each compared once. This
        // relies on getAllElements and getGroupElement(j) using the same order.
        int counter = 1;
        FormElement element = null;
        FormElement dup = null;

        // 2 - id's devam ser unicos?
        for (FormElement element2 : value.getAllElements()) {
            for (int j = counter; j < value.nElements(); j++) {
                dup = value.getGroupElement(j);
                element = element2;
                if (((GenericElement) element).getValue().equals(
                        ((GenericElement) dup).getValue())) {
                    // The error goes on the later element of the pair, with msg_duplica plus the
                    // repeated value as text and msg_duplica as message id.
                    value.getForm().getDataCenter()
                            .addErrorMessageWithMsgId(
                                    value.getForm(),
                                    dup,
                                    value.getConfigProp("msg_duplica")
                                            + " ID : "
                                            + ((GenericElement) dup).getValue(),
                                    value.getConfigProp("msg_duplica"));
                    valid &= false;
                }
            }
            counter++;
        }
        return valid;
    }
}
