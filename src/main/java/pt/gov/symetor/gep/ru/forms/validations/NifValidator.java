package pt.gov.symetor.gep.ru.forms.validations;

import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

/**
 * Verificador da algoritmica do NIF final - EL
 * 
 */
public final class NifValidator extends
		AbstractElementValidation<GenericElement> {

	private static NifValidator validator = null;

	/**
	 * Dígito de verificação
	 */
	private int checkDigit = 0;

	/**
	 * Soma ponderada dos dígitos
	 */
	private int check = 0;

	/**
	 * Resto da divisão
	 */
	private int div = 0;
	/**
	 * Resultado do cálculo realizado
	 */
	private int result = -1;

	private NifValidator() {
	}

	/**
	 * Recuperar instância de validador NIF
	 * 
	 * @return Objecto NifValidator
	 */
	public static synchronized NifValidator getInstance() {
		if (NifValidator.validator == null) {
			NifValidator.validator = new NifValidator();
		}
		return NifValidator.validator;
	}

	/**
	 * Fields are reset at each call because getInstance hands out one shared object that keeps
	 * them between calls.
	 */
	private synchronized boolean check(GenericElement value) {
		this.checkDigit = 0;
		this.check = 0;
		this.div = 0;
		this.result = -1;

		// verificar o tamanho do NIF
		if (value.getValue().length() < 9) {
			return false;
		}

		// rejeitar NIF começados por 3 ou 4
		if (value.getValue().charAt(0) == '3'
				|| value.getValue().charAt(0) == '4') {
			return false;
		}

		// guarda o dígito de controle
		this.checkDigit = value.getValue().charAt(8) - 48;

		// verificação de acordo com a especificação

		for (int i = 0; i < 8; i++) {
			// Weights run from 9 down to 2 across the first eight characters; subtracting 48 turns
			// '5' into 5.
			this.check += (value.getValue().charAt(i) - 48) * (9 - i);
		}

		this.div = this.check % 11;

		// Example: a sum of 130 gives 130 % 11 = 9, so the expected digit is 11 - 9 = 2.
		// Remainders 0 and 1 both give 0.
		if (11 - this.div == 10) {
			this.result = 0;
		} else if (11 - this.div == 11) {
			this.result = 0;
		} else {
			this.result = 11 - this.div;
		}

		if (this.result == this.checkDigit) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Verificar se é um NIF válido
	 * 
	 * @param value
	 *            NIF a verificar
	 * @return true se o NIF for válido (segundo o algoritmo NIF)
	 */
	public synchronized boolean check(String value) {
		// Same calculation as the GenericElement overload, applied to a plain string.
		this.checkDigit = 0;
		this.check = 0;
		this.div = 0;
		this.result = -1;

		// verificar o tamanho do NIF
		if (value.length() < 9) {
			return false;
		}

		// rejeitar NIF começados por 3 ou 4
		if (value.charAt(0) == '3' || value.charAt(0) == '4') {
			return false;
		}

		// guarda o dígito de controle
		this.checkDigit = value.charAt(8) - 48;

		// verificação de acordo com a especificação

		for (int i = 0; i < 8; i++) {
			this.check += (value.charAt(i) - 48) * (9 - i);
		}

		this.div = this.check % 11;

		if (11 - this.div == 10) {
			this.result = 0;
		} else if (11 - this.div == 11) {
			this.result = 0;
		} else {
			this.result = 11 - this.div;
		}

		if (this.result == this.checkDigit) {
			return true;
		} else {
			return false;
		}

	}

	/* Validar NIF - GenericElement
	 */
	/**
	 * A NIF that fails the check is reported with the element's msg, as GenericElementValidator
	 * reports a value out of its mask; otherwise the element would be invalid with no message.
	 */
	@Override
	public boolean validate(GenericElement value) {
		if (!this.check(value)) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
			return false;
		}
		return true;
	}

}
