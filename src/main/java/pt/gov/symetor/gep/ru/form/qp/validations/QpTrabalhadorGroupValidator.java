package pt.gov.symetor.gep.ru.form.qp.validations;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.el.QpTrabalhadorElement;
import pt.gov.symetor.gep.ru.form.qp.group.QpTrabalhadoresGroup;
import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public final class QpTrabalhadorGroupValidator extends AbstractGroupValidation<QpTrabalhadoresGroup, QpTrabalhadorElement> implements Serializable {
	private static final long serialVersionUID = -9156316396708162052L;
	private static QpTrabalhadorGroupValidator trabgroupval = null;
	
	// Make it a singleton class:
	private QpTrabalhadorGroupValidator() {
	}
	
	/**
	 * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
	 * create two.
	 */
	public static synchronized QpTrabalhadorGroupValidator getInstance() {
		if (trabgroupval==null)
			trabgroupval = new QpTrabalhadorGroupValidator();
			return trabgroupval;
	}
	
	@Override
	public boolean validate(final QpTrabalhadoresGroup value) {
		// Validate all the rows of the Qp:
		// if isValidateAll() is true, it will query every single element and add
		// every error to the interface; otherwise (as an example, when saving the form),
		// it will stop after the first invalid element;
		boolean valid = true;
		// A failed row check ends validation at once unless isValidateAll() asks for every error.
		if (!gpValidateAllElements(value)) {
			if (!isValidateAll())
				return false;
			else
				valid = false;
		}

		return valid;
	}
	
	private boolean gpValidateAllElements(final QpTrabalhadoresGroup value) {
		boolean valid = true;
		QPForm form = (QPForm)(value.getForm());
		IFormDataCenter ifdc = form.getDataCenter().getFormDataCenter(FormType.QP);
		// Without a QpDataCenter there is nowhere to record NISS values, so the group counts as
		// invalid.
		if (ifdc!=null && ifdc instanceof QpDataCenter) {
			QpDataCenter qpDc = (QpDataCenter)ifdc;
			for (FormElement el : value.getAllElements()) {
				// In stop-at-first mode this returns before the NISS pass below, so no repetition
				// alerts are raised.
				if (!el.validate()) {
					if (!isValidateAll())
						return false;
					else
						valid &= false;
				}
			}
			// Checks em todos os campos que não sejam validados por linha
			for(FormElement trab:value.getAllElements()){
				GenericElement id = (GenericElement)form.getElement(trab.getId()+".NISS");
				GenericElement regime = (GenericElement)form.getElement(trab.getId()+".IRA");
				// A NISS or regime that is empty or already invalid is never registered, so it
				// cannot cause a repetition alert.
				if(regime.hasValue() && regime.isValid() && id.hasValue() && id.isValid()){
					// Alerta se o NISS já foi registado para o mesmo regime aplicável
					if(!qpDc.addQpWorkerNiss(regime.getValue(), id.getValue())){id.addAlertMessage(id.getConfigProp("msg_repetido"));}
				}
			}
		} else {
			return false;
		}
		return valid;
	}
	
}
