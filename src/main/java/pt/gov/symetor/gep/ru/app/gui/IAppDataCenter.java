package pt.gov.symetor.gep.ru.app.gui;

import java.util.List;

import pt.gov.symetor.gep.ru.xml.dataCenter.MainPanelInterface;
import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.IDataBaseManager;

/**
 * The Interface IAppDataCenter.
 * 
 * @see MainPanelInterface
 * @see pt.sylafen.forms2.app.SEntity
 * @see pt.sylafen.forms2.form.el.GenericElement
 * @see pt.sylafen.forms2.engine.IFormDataCenter
 * @see pt.sylafen.forms2.engine.validations.ValMsgRepository
 * @see pt.sylafen.forms2.form.actions.IFormActions
 * @see pt.sylafen.forms2.form.util.IDataBaseManager
 * @see pt.sylafen.forms2.config.FormType
 *         <p>
 *         Defines the contract of the event based system implemented by the App
 *         Data Center in order to interact with the most important components
 *         available in the sylafen2 framework.
 */
public interface IAppDataCenter {

	/**
	 * Gets the main panel interface.
	 *
	 * @return the main panel interface
	 */
	public MainPanelInterface getMainPanelInterface();

	/**
	 * Sets the main panel interface.
	 *
	 * @param mainPanelInterface
	 *            the new main panel interface
	 */
	public void setMainPanelInterface(
			MainPanelInterface mainPanelInterface);

	/**
	 * Gets the the IFormAction object of the given type and for the given tab.
	 * 
	 * @param type
	 *            the {@link pt.sylafen.forms2.config.FormType FormType} to select
	 *            the Form
	 * @param tab
	 *            the tab
	 * @return a the IFormActions instance or null is the operation was
	 *         unsuccessful
	 *         
	 * @see IFormActions                        
	 * @see pt.sylafen.forms2.config.FormType
	 */
	public IFormActions getForm(FormType type, String tab);

	/**
	 * Sends the form.
	 *
	 * @param type
	 *            the {@link pt.sylafen.forms2.config.FormType FormType} to select
	 *            the Form
	 * @param tab
	 *            the tab
	 * 
	 * @see pt.sylafen.forms2.config.FormType
	 */
	public void sendForm(FormType type, IFormActions tab);

	/**
	 * Gets the entity associated with the RU Configured application. This entity
	 * defines all entity details.
	 *
	 * @return the entity
	 * @see pt.sylafen.forms2.app.SEntity SEntity
	 */
	public SEntity getEntity();

	/**
	 * Switches to the form given the {@link pt.sylafen.forms2.config.FormType FormType} and the
	 * tab index. This only works for the main view forms. This method invokes the
	 * configuration of the main panel interface selecting the appropriate panel
	 * buttons and cards in function of the selected type and tab.
	 *
	 * @param type
	 *            the form type selector
	 * @param tab
	 *            the tab of the cards panel to switch
	 * @return the i form actions
	 * 
	 * @see IFormActions
	 * @see pt.sylafen.forms2.config.FormType FormType
	 */
	public IFormActions switchToForm(FormType type, String tab);

	/**
	 * Save the current showing form. The form shown in the cards panel form GUI
	 * Interface.
	 * 
	 * @see MainPanelInterface
	 */
	public void saveCurrForm();

	/**
	 * Load last version date from the information in the configurations files and
	 * the Web Service.
	 * 
	 * @return true if the operations was successful
	 */
	public boolean loadVersionsFromWebservice();

	/**
	 * Check if the versions of the forms and of the validations are more recent
	 * than the last rules retrieved from WebService.
	 * 
	 * @return true if more recent
	 */
	public boolean checkVersions();

	/**
	 * Check if there is the place where the RU file is loaded.
	 * 
	 * @return true if file is loaded
	 */
	public boolean isFileLoaded();

	/**
	 * Try to load data from the web service.
	 * 
	 * @param nif
	 *            the NIF of the user
	 * @param user
	 *            the User of the connected platform
	 * @param password
	 *            the Password of the connected platform
	 * @param url
	 *            the url of the web service
	 * @param port
	 *            the port of the web service
	 * @param ws
	 *            the doc source
	 * @return true, if successful
	 */
	public boolean loadGetRuDataFromWS(String nif, String user, String password,
			String url, String port, boolean ws);

	/**
	 * Reset the data center in order to discard all the files loaded from previous
	 * session.
	 */
	public void resetDataCenter();

	/**
	 * Checks if all form are valid.
	 *
	 * @param type
	 *            the selected {@link pt.sylafen.forms2.config.FormType FormType} form
	 *            type
	 * @return true, if all forms are valid
	 */
	public boolean validateAllForms(FormType type);

	/**
	 * Write xml to file.
	 *
	 * @param fileName
	 *            the file name
	 * @return true if generated sucessfully
	 */
	public boolean writeXMLToFile(String fileName);

	/**
	 * Gets the login user.
	 *
	 * @return the login user
	 */
	public String getLoginUser();

	/**
	 * Gets the login nif.
	 *
	 * @return the login nif
	 */
	public String getLoginNif();

	/**
	 * Gets the login pass.
	 *
	 * @return the login pass
	 */
	public String getLoginPass();

	/**
	 * Reset login values.
	 */
	public void resetLoginValues();

	/**
	 * Configure proxy.
	 *
	 * @throws Exception
	 *             the exception
	 */
	public void configurateProxy() throws Exception;

	/**
	 * Sets the nif user pass.
	 *
	 * @param string
	 *            the string
	 * @param string2
	 *            the string2
	 * @param pass
	 *            the pass
	 */
	public void setNifUserPass(String string, String string2, String pass);

	/**
	 * Sets the force.
	 *
	 * @param b
	 *            the new force
	 */
	public void setForce(boolean b);

	/**
	 * Load entity.
	 *
	 * @param selectedFileName
	 *            the selected file name
	 * @param checkVersion
	 *            the check version
	 * @return true, if successful
	 */
	public boolean loadEntity(String selectedFileName, boolean checkVersion);

	/**
	 * Split files.
	 *
	 * @param string
	 *            the string
	 * @return true, if successful
	 */
	public boolean splitFiles(String string);

	/**
	 * Sets the current form.
	 *
	 * @param mainPanel
	 *            the new current form
	 */
	public void setCurrentForm(GUIMainPanel mainPanel);

	/**
	 * Gets the proxy endereco.
	 *
	 * @return the proxy endereco
	 */
	public String getProxyEndereco();

	/**
	 * Gets the proxy port.
	 *
	 * @return the proxy port
	 */
	public String getProxyPort();

	/**
	 * Gets the proxy pass.
	 *
	 * @return the proxy pass
	 */
	public String getProxyPass();

	/**
	 * Gets the proxy user.
	 *
	 * @return the proxy user
	 */
	public String getProxyUser();

	/**
	 * Checks if is saved.
	 *
	 * @return true, if is saved
	 */
	public boolean isSaved();

	/**
	 * Sets the proxy.
	 *
	 * @param nomeProxy
	 *            the nome proxy
	 * @param port
	 *            the port
	 * @param pass
	 *            the pass
	 * @param user
	 *            the user
	 * @param usarProxy
	 *            the usar proxy
	 */
	public void setProxy(String nomeProxy, String port, String pass, String user,
			boolean usarProxy);

	/**
	 * Sets the proxy.
	 *
	 * @param endereco
	 *            the endereco
	 * @param port
	 *            the port
	 * @param pass
	 *            the pass
	 * @param user
	 *            the user
	 */
	public void setProxy(String endereco, String port, String pass, String user);

	/**
	 * Select field.
	 *
	 * @param nome
	 *            the nome
	 */
	public void selectField(String nome);

	/**
	 * Validate RU.
	 *
	 * @return true, if successful
	 */
	public boolean validateRU();

	/**
	 * Check connection.
	 *
	 * @param nif
	 *            the nif
	 * @param user
	 *            the user
	 * @param password
	 *            the password
	 * @param entity
	 *            the entity
	 * @return true, if successful
	 */
	public boolean checkConnection(String nif, String user, String password, String entity);

	/**
	 * Clear error repository.
	 */
	public void clearErrorRepository();

	/**
	 * Validate all forms by estabs.
	 *
	 * @param type
	 *            the type
	 * @param estabArray
	 *            the estab array
	 * @return true, if successful
	 */
	public boolean validateAllFormsByEstabs(FormType type, String[] estabArray);

	/**
	 * Check estabs vs active estabs.
	 *
	 * @param type
	 *            the type
	 * @return true, if successful
	 */
	public boolean checkEstabsVsActiveEstabs(FormType type);

	/**
	 * Close validation panel.
	 */
	public void closeValidationPanel();

	/**
	 * Gets the nr of validation msg.
	 *
	 * @return the nr of validation msg
	 */
	public int getNrOfValidationMsg();

	/**
	 * Validate current form.
	 *
	 * @return true, if successful
	 */
	public Boolean validateCurrentForm();

	/**
	 * Gets the year ref.
	 *
	 * @return the year ref
	 */
	public int getYearRef();

	/**
	 * Gets the form data center.
	 *
	 * @param formtype
	 *            the formtype
	 * @return the form data center
	 */
	public IFormDataCenter getFormDataCenter(FormType formtype);

	/**
	 * Gets the avaliable form data centers.
	 *
	 * @return the avaliable form data centers
	 */
	public List<FormType> getAvaliableFormDataCenters();

	/**
	 * Gets the error repository.
	 *
	 * @return the error repository
	 */
	public ValMsgRepository getErrorRepository();

	/**
	 * Gets the data base manager.
	 *
	 * @return the data base manager
	 */
	public IDataBaseManager getDataBaseManager();

	/**
	 * Checks for something for annex.
	 *
	 * @param formtype
	 *            the FormType selected
	 * @return true, if successful
	 * @see pt.sylafen.forms2.config.FormType FormType
	 */
	public boolean hasSomethingForAnnex(FormType formtype);

	/**
	 * Save form.
	 *
	 * @param tab
	 *            the tab IFormActions interface
	 * 
	 * @see IFormActions
	 */
	public void saveForm(IFormActions tab);

}
