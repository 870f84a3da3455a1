package pt.gov.symetor.gep.ru.app.gui;

/**
 * The Interface ErrorInterface.
 * Defines the contract to access the error messages GUI that exists inside the application
 */
public interface ErrorInterface {
	
	/**
	 * Select field.
	 *
	 * @param fieldName the field name
	 */
	public void selectField(String fieldName);
}
