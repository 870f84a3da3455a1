/*
 * Declares the form operations that elements rely on: an element index keyed by id, a data center
 * and message sinks, and validation and writing of the whole form.
 */
package pt.sylafen.form.actions;

import java.util.HashMap;

import pt.sylafen.form.el.FormElement;
import pt.sylafen.form.util.IDataCenter;

public interface IFormActions {

	boolean validate();
	
	boolean validateEntity();
	
	String write();
	
	/**
	 * Element constructors register themselves through this call under their id, and
	 * removeFromForm undoes it with removeElindex.
	 */
	void addElindex(String elemCode, FormElement elem);
	
	HashMap<String, FormElement> getElindex();
	
	void setDataCenter(IDataCenter data);
	
	IDataCenter getDataCenter();

	void removeElindex(FormElement elem);

	void reset(IFormActions form);

	String getFormId();

	FormElement getElement(String id);
	
	void addErrorMessage(String element, String message);
	
	void addAlertMessage(String element, String message);
	
	boolean existsInTable(String table, String value); 
}
