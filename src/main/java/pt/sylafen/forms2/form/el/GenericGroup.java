/*
 * Concrete group of form elements that registers itself in its form's index under its id when
 * built. It writes out as an enclosing tag pair only when it holds elements, so empty groups leave
 * no output. It counts as having a value only when non-empty.
 */
package pt.sylafen.forms2.form.el;

import java.io.Serializable;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;

public class GenericGroup extends AbstractGroup<GenericGroup, FormElement> implements Serializable {

	private static final long serialVersionUID = -335155367248814809L;

	public GenericGroup(String idElement, AbstractForm<?> form) {
		super(idElement, form);
		form.addElindex(idElement, this);
	}

	public GenericGroup(String idElement, Boolean selected, AbstractForm<?> form) {
		this(idElement, form);
		// setSelected runs observers and rules every time, even when the value matches the default
		// true.
		this.setSelected(selected);
	}
	
	/**
	 * Shares the validation and rule lists of gp but starts with no elements.
	 */
	public GenericGroup (String id, AbstractForm<?> form, GenericGroup gp) {
		super(id, form, gp);
		form.addElindex(id, this);
	}
	
	
	/**
	 * method overrided 
	 * @see java.lang.Object#toString()
	*/
	public String toString () {
		StringBuilder sb = new StringBuilder();
		sb.append("GenericGroup\n");
		sb.append("Group ID: " + this.getId() + "\n");
		sb.append("Group Desc: " + this.getDesc() + "\n");
		for (FormElement el : getAllElements())
			sb.append("	" + el.toString());
		sb.append("-----------\n");
	    return sb.toString();
	}
	
	
	
	/* Overrided method 
	 * @see pt.sylafen.forms2.form.el.FormElement#getInitTag()
	 */
	@Override
	public String getInitTag () {
		// Both tags test the same count, so they are always emitted or omitted together.
		if (nElements()>0) return "<" + getBinding() + ">";
		else return "";
	}

	/**
	 * Overrided method 
	 * 
	 * @see pt.sylafen.forms2.form.el.FormElement#getEndTag()
	 *  
	 */
	@Override
	public String getEndTag () {
		if (nElements()>0) return "</" + getBinding() + ">";
		else return "";
	}

	@Override
	public void reset (IFormActions form) {
		for (FormElement elem : this.getAllElements()) elem.reset(form);
		super.reset(form);
	}
	
	/**
	 * Overrided method 
	 * 
	 * @see pt.sylafen.forms2.form.el.FormElement#hasValue()
	 *  
	 */
	@Override
	public boolean hasValue () {
		if (nElements() > 0) return true;
		return false;
	}
}
