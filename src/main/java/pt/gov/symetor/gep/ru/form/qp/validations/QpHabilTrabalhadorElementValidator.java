/*
 * Validates one worker's qualification field: its value must fully match the configured "mask"
 * regex, and may then also have to exist in the element's lookup table. The table check depends on
 * the sibling NACIONALIDADE value found under the same worker prefix, compared with the
 * "checkcountry" setting. A single shared instance is handed out by getInstance().
 */
package pt.gov.symetor.gep.ru.form.qp.validations;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

public final class QpHabilTrabalhadorElementValidator extends AbstractElementValidation<GenericElement> implements Serializable {
	private static final long serialVersionUID = 428264096772381448L;
	private static QpHabilTrabalhadorElementValidator defaultval = null;
	
	// Make it a singleton class:
	private QpHabilTrabalhadorElementValidator() {
	}
	
	public static synchronized QpHabilTrabalhadorElementValidator getInstance() {
		if (defaultval==null)
			defaultval = new QpHabilTrabalhadorElementValidator();
		
		return defaultval;
	}
	
	@Override
	public boolean validate(final GenericElement value) {
		// Habilitações para pt e estrangeiros
		boolean valid = true;
		// Drops the last dotted segment of the id, so "QP.TRABALHADORES.3.HABILITACOES" gives
		// "QP.TRABALHADORES.3"; an id with no '.' makes substring(0,-1) throw.
		String elStart = value.getId().substring(0,value.getId().lastIndexOf('.'));
		String OTTValue = ((GenericElement)((QPForm)value.getForm()).getElement(elStart + ".NACIONALIDADE")).getValue();
		String checkCountry = value.getConfigProp("checkcountry"); //Valida contra o valor da nacionalidade 
		// This is false only when the nationality is empty and differs from checkcountry;
		// otherwise the table check may run.
		boolean validateHabil = (!checkCountry.equals(OTTValue) && !"".equals(OTTValue)) || checkCountry.equals(OTTValue);
		
		// Verifica se cumpre a máscara definida na configuração:
		String mask = value.getConfigProp("mask");
		if (!Pattern.matches(mask, value.getValue())) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
			valid &= false;
		}
		// A mask failure skips the table lookup, so at most one error is added.
		if (valid && value.getTableId()!=null && validateHabil) {
			// Verifica se o valor está presente na tabela definida na configuração:
			if (!value.getForm().existsInTable(value.getTableId(), value.getValue())) {
				valid &= false;
				value.getForm().addErrorMessage(value, value.getConfigProp("msg_table") + value.getTableId());
			}
		}
		return valid;
	}
}
