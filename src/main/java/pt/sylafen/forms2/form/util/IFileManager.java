/*
 * Declares a store of form actions. getForm, storeForm and removeForm address forms by FormType
 * and an ano string, and hasSomething checks one type. A save File and a memory-mode switch
 * configure where storage goes.
 */
package pt.sylafen.forms2.form.util;

import java.io.File;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.actions.IFormActions;

public interface IFileManager {

	public File getSaveFile ();

	public void setSaveFile (File file);

	public IFormActions getForm (DataCenter dataCenter, FormType type, String ano);

	public void storeForm (IFormActions item);

	public void storeCurrForm ();

	public void prepareStoreRoom ();

	public void clearStoreRoom ();

	public void removeForm (FormType type, String ano);

	public boolean hasSomething (FormType type);

	public void setMemoryMode (boolean on);

}
