package pt.sylafen.ws;

/**
 * SoapFault "Validation error" devolvido pelo web service, com os erros de validacao do detalhe.
 */
public class ValidationException extends RUFaultException {

	private static final long serialVersionUID = 1L;

	private String[] validationErrors;

	public ValidationException()
	{
		super();
	}

	public String[] getValidationErrors()
	{
		return validationErrors;
	}

	public void setValidationErrors(String[] validationErrors)
	{
		this.validationErrors = validationErrors;
	}
}
