/*
 * A group that accepts any FormElement as a child, registers itself in the form index and uses its
 * id as its unique code. It writes its binding tags only when it has children, and it counts as
 * having a value exactly when it has at least one child.
 */
package pt.sylafen.form.el;

import java.io.Serializable;

import pt.sylafen.form.actions.IFormActions;

public class GenericGroup extends AbstractGroup<GenericGroup, FormElement> implements Serializable {

	private static final long serialVersionUID = -335155367248814809L;

	public GenericGroup(String idElement, IFormActions form) {
		super(idElement, form);
		form.addElindex(idElement, this);
	}

	public GenericGroup(String idElement, Boolean selected, IFormActions form) {
		// The delegating constructor registers the group first, and the selected value given here
		// then replaces the default of true.
		this(idElement, form);
		setSelected(selected);
	}
	
	public GenericGroup(String idElement, IFormActions form, GenericGroup elem) {
		super(idElement, form, elem);
		form.addElindex(idElement, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GenericGroup\n");
		sb.append("Group ID: " + this.getId() + "\n");
		sb.append("Group Desc: " + this.getDesc() + "\n");

		for (FormElement el : getAllElements()) {
			sb.append("\t" + el.toString());
		}

		sb.append("-----------\n");

		return sb.toString();
	}
	
	@Override
	public String getUniqueCode() {
		return getId();
	}
	
	@Override
	public String getInitTag() {
		// A group with no children writes no tags at all, so an empty group leaves no trace in the
		// output.
		if (nElements()>0) {
			return "<" + getBinding() + ">";
		}
		return "";
	}
	
	@Override
	public String getEndTag() {
		if (nElements() > 0) {
			return "</" + getBinding() + ">";
		}
		return "";
	}
	
	@Override
	public void reset(IFormActions form) {
		// AbstractGroup.reset resets the children again before clearing them, so each child's
		// reset runs twice.
		for(FormElement elem : getAllElements()) {
			elem.reset(form);
		}
		super.reset(form);
	}
	
	@Override
	public boolean hasValue() {
		// Because this is true whenever there are children, a disabled group with children fails
		// validate with msg_disabled.
		if (nElements() > 0)
			return true;
		else
			return false;
	}
}
