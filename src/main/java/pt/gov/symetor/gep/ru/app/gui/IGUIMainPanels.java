package pt.gov.symetor.gep.ru.app.gui;

/**
 * The Interface IGUIMainPanels. Defines the contract to access the behavior of
 * the main panels GUI that exists inside the application
 */
public interface IGUIMainPanels {

	/**
	 * Validar form.
	 *
	 * @param validateAll
	 *            the validate all
	 */
	public void validarForm(boolean validateAll);

	/**
	 * Send.
	 */
	public void send();

}
