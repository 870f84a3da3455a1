package pt.gov.symetor.gep.ru.forms.validations;

import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractElementValidation;

/**
 * Verificador da algoritmica do NISS EL
 * 
 *
 */
public final class NissValidator extends AbstractElementValidation<GenericElement>{

	private static NissValidator niss = null;

	/**
	 * Coeficientes
	 */
	private int[] mul = null;

	// variáveis de uso em runtime...
	/**
	 * Total de controlo
	 */
	private int sum;

	/**
	 * Resto da divisão
	 */
	private int div;

	/**
	 * Dígito de controle
	 */
	private int checkDigit;

	private NissValidator() {
		super();

		// Weights for positions 0 to 9; position 10 holds the check digit.
		this.mul = new int[] { 29, 23, 39, 17, 13, 11, 7, 5, 3, 2 };

	}

	/**
	 * Recuperar instância de validador NISS
	 * 
	 * @return Objecto NissValidator
	 */
	public static synchronized NissValidator getInstance() {

		if (NissValidator.niss == null) {
			NissValidator.niss = new NissValidator();
		}
		return NissValidator.niss;
	}

	/**
	 * Validar NISS
	 * 
	 * @param value
	 *            NISS a verificar
	 * @return true se o NISS for válido (segundo o algoritmo NISS)
	 */
	private synchronized boolean niss(String value) {

		// Reset on every call because the single shared instance keeps these fields.
		this.sum = 0;
		this.div = 0;
		this.checkDigit = 0;

		// verifica o tamanho do número
		if (value.length() < 11) {
			return false;
		}

		// o NISS tem de começar por 1 ou 2
		if (!(value.charAt(0) == '1') && !(value.charAt(0) == '2')) {
			return false;
		}

		// sacamos o dígito de controle
		this.checkDigit = value.charAt(10) - 48;

		// cálculo do dígito de controlo de acordo com a especificação
		for (int i = 0; i < 10; i++) {
			this.sum += (value.charAt(i) - 48) * this.mul[i];
		}
		// The check digit is 9 minus the last digit of the weighted sum: 143 gives 143 % 10 = 3,
		// so the expected digit is 6.
		this.div = this.sum % 10;
		this.sum = 9 - this.div;

		if (this.checkDigit == this.sum) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * A NISS that fails the check is reported with the element's msg, as GenericElementValidator
	 * reports a value out of its mask; otherwise the element would be invalid with no message.
	 */
	@Override
	public boolean validate(GenericElement value) {
		if (!this.niss(value.getValue())) {
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
			return false;
		}
		return true;
	}
}
