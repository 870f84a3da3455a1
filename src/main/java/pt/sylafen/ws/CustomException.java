package pt.sylafen.ws;

/**
 * SoapFault sem detalhe devolvido pelo web service; leva apenas o texto da falha.
 */
public class CustomException extends RUFaultException {

	private static final long serialVersionUID = 1L;

	public CustomException(String msg)
	{
		super(msg);
	}
}
