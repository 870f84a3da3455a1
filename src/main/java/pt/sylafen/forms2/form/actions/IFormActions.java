/*
 * Contract a form offers its elements: an index of elements by id, which elements join through
 * addElindex when built and leave through removeElindex, plus the form's data center, id, type,
 * validation, and error or alert messages attached to an element.
 */
package pt.sylafen.forms2.form.actions;

import java.util.HashMap;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.FormElement;

/*
 * This class defines all actions that can be applied to a form
 */

public interface IFormActions {

	public boolean validate ();
	
	public void addElindex (String id_elem, FormElement e);
	
	public HashMap<String, FormElement> getElindex ();
	
	public FormElement getElement(String id_elem);

	public DataCenter getDataCenter ();
	
	public void setDataCenter (DataCenter dc);
	
	public void removeElindex (FormElement fe);
	
	public String getFormId ();
	
	public FormType getFormType ();
	
	/**
	 * Elements clear their value on being disabled only while this returns true.
	 */
	public boolean inApplication ();
	
	@Deprecated
	public void addErrorMessage (String elemId, String msgId);
	
	public void addErrorMessage (FormElement el, String msgId);
	
	@Deprecated
	public void addAlertMessage (String elemId, String msgId);
	
	public void addAlertMessage (FormElement el, String msgId);
	
	public boolean existsInTable (String tableId, String value);
	
}
