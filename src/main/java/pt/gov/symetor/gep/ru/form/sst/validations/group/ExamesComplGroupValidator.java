/*
 * Validates the complementary-exams group of the SST form according to its three-state selected
 * flag. A null flag records the group's msg error and fails. False accepts the group unchecked.
 * True validates each exam entry, flags entries sharing an EXAME value, and fails on an empty
 * list. Errors accumulate on the form and checking continues past failures.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.ExamesComplElement;
import pt.gov.symetor.gep.ru.form.sst.group.ExamesComplGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * 
 * The Class ExamesComplGroupValidator.
 * 
 * @see AbstractGroupValidation
 * @see Serializable
 */
public class ExamesComplGroupValidator extends
		AbstractGroupValidation<ExamesComplGroup, ExamesComplElement> implements
		Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1861052801439638934L;

	/** The trabgroupval. */
	private static ExamesComplGroupValidator trabgroupval = null;

	/**
	 * Instantiates a new exames compl group validator.
	 */
	private ExamesComplGroupValidator() {
	}

	/**
	 * Gets the single instance of ExamesComplGroupValidator.
	 * 
	 * @return single instance of ExamesComplGroupValidator
	 */
	public synchronized static ExamesComplGroupValidator getInstance() {
		// The synchronized lazy creation gives one shared validator even when the first calls
		// race.
		if (trabgroupval == null)
			trabgroupval = new ExamesComplGroupValidator();

		return trabgroupval;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * pt.sylafen.forms2.validations.el.AbstractGroupValidation#validate(java.
	 * lang.Object)
	 */
	@Override
	public boolean validate(ExamesComplGroup value) {
		boolean valid = true;

		// Verificar se o atributo selected esta a null
		if (value.isSelected() == null) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));

			return false;
		} else if (value.isSelected()) {
			int counter = 0;

			// All entries are validated so that each reports its own errors; counter doubles as
			// the entry count for the empty check below.
			for (FormElement el : value.getAllElements()) {
				counter++;
				if (!el.validate()) {
					valid &= false;
				}
			}

			ExamesComplGroup group = (ExamesComplGroup) ((SSTForm) value
					.getForm())
					.getElement("SST.DADOS_SST.EXAMES_COMPL");
			for (FormElement el : group.getAllElements()) {
				for (FormElement duplicado : value.getAllElements()) {
					GenericElement dupl = ((GenericElement) ((ExamesComplElement) duplicado)
							.getForm().getElement(
									duplicado.getId() + ".EXAME"));
					// Identity via equals skips comparing an entry with itself. For example, if
					// the looked-up group holds entries A, B and C with EXAME values X, X and Y,
					// the pair (A,B) flags B and (B,A) flags A, while C matches nothing.
					if (!el.equals(duplicado)
							&& dupl.getValue().equals(
									((GenericElement) ((ExamesComplElement) el)
											.getForm().getElement(el.getId()
													+ ".EXAME")).getValue())) {
						value.getForm().addErrorMessage(dupl,
								dupl.getConfigProp("msg_dup"));
						valid &= false;
					}
				}
			}

			// Selecting the group with no entries is rejected with msg_empty.
			if (counter == 0) {
				value.getForm().addErrorMessage(value,
						value.getConfigProp("msg_empty"));
				valid &= false;
			}

			return valid;
		} else {
			return valid;
		}
	}
}
