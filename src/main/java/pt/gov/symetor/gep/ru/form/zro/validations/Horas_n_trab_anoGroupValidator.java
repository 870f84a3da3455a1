/*
 * Validates a group of hours entries so that no two entries share the same reason code. Every
 * child entry is validated first, with no early stop. Then each pair of entries is compared once
 * by the value of its ".MOTIVO" field, looked up on the ZROForm. A repeat marks the group invalid
 * and puts an error on the later entry's reason field.
 */
package pt.gov.symetor.gep.ru.form.zro.validations;

import java.io.Serializable;
import java.util.List;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.el.Horas_n_trab_anoElement;
import pt.gov.symetor.gep.ru.form.zro.group.Horas_n_trab_anoGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class Horas_n_trab_anoGroupValidator extends
        AbstractGroupValidation<Horas_n_trab_anoGroup, Horas_n_trab_anoElement>
        implements Serializable {

    private static final long serialVersionUID = -5800317813857227218L;

    private Horas_n_trab_anoGroupValidator() {
    }

    /**
     * Lazily created shared instance, guarded by the synchronized getInstance.
     */
    private static Horas_n_trab_anoGroupValidator horas = null;

    /**
     * Singleton
     * 
     * @return
     */
    public synchronized static Horas_n_trab_anoGroupValidator getInstance() {
        if (horas == null) {
            horas = new Horas_n_trab_anoGroupValidator();
        }
        return horas;
    }

    /**
     * validar
     * <p>
     * 0 - elementos nao podem ter valores repetidos (campo motivo)<br>
     * 
     * @param value
     * @return
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean validate(Horas_n_trab_anoGroup value) {
        boolean valid = true;
        
        for (FormElement el : ((Horas_n_trab_anoGroup) value).getAllElements()) {
            if (!el.validate()) {
                valid &= false;
            }
        }

        List<FormElement> list = value.getAllElements();

        for (int i = 0; i < list.size(); i++) {
            Horas_n_trab_anoElement element = (Horas_n_trab_anoElement) list
                    .get(i);
            // j starts after i, so each unordered pair is compared exactly once.
            for (int j = i + 1; j < list.size(); j++) {
                Horas_n_trab_anoElement element2 = (Horas_n_trab_anoElement) list
                        .get(j);

                String motivo1 = ((GenericElement) ((ZROForm) value.getForm())
                        .getElement(element.getId() + ".MOTIVO")).getValue();
                String motivo2 = ((GenericElement) ((ZROForm) value.getForm())
                        .getElement(element2.getId() + ".MOTIVO")).getValue();

                GenericElement motivoEl1 = (GenericElement) ((ZROForm) value
                        .getForm()).getElement(element.getId() + ".MOTIVO");
                GenericElement motivoEl2 = (GenericElement) ((ZROForm) value
                        .getForm()).getElement(element2.getId() + ".MOTIVO");

                // The object check keeps an entry whose reason resolves to the same element from
                // being reported against itself. With reasons A, A, A the pairs (0,1), (0,2) and
                // (1,2) all match, so the third entry's reason field gets two errors.
                if ((motivo1.equals(motivo2)) && !motivoEl1.equals(motivoEl2)) {
                    // The text is msg_duplica followed by the repeated reason code; the message id
                    // comes from getMsgId on that same property.
                    value.getForm()
                            .getDataCenter()
                            .addErrorMessageWithMsgId(value.getForm(),motivoEl2,value.getConfigProp("msg_duplica")+ " ID : "
                                            + motivo2,
                                            value.getMsgId(value.getConfigProp("msg_duplica")));
                    valid &= false;
                }
            }
        }

        return valid;
    }
}
