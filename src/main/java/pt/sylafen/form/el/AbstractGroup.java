/*
 * Holds an ordered list of child elements, a list of group-level validation rules and a selected
 * flag. validate checks only the group's own rules, gpInternValidateAllElements validates each
 * child, and gpInternValidateElementOnInsert asks every group rule about a candidate element.
 * reset and removeFromForm cascade to the children, and removeFromForm also takes them out of the
 * form's element index.
 */
package pt.sylafen.form.el;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pt.sylafen.form.actions.IFormActions;
import pt.sylafen.form.actions.IGroupActions;
import pt.sylafen.validations.el.AbstractGroupValidation;

public abstract class AbstractGroup<T extends FormElement, E extends FormElement> 
		extends FormElement 
		implements IGroupActions<E>, Serializable {

	private static final long serialVersionUID = -4152590932913259589L;

	private List<AbstractGroupValidation<T, E>> validations = null;
	private List<E> elements = null;

	/**
	 * Defaults to true, and reset sets it back to true.
	 */
	private Boolean selected = true;

	public AbstractGroup(String id, IFormActions val) {
		super(id, val);
		this.validations = new ArrayList<AbstractGroupValidation<T, E>>();
		this.elements = new ArrayList<E>();
	}
	
	public AbstractGroup(String id, IFormActions val, AbstractGroup<T, E> elem) {
		super(id, val, elem);
		// The rules list is shared with the source group, but the copy starts with no children.
		this.validations = elem.getValidations();
		this.elements = new ArrayList<E>();
	}

	public List<AbstractGroupValidation<T, E>> getValidations() {
		return this.validations;
	}
	
	public void setValidations(List<AbstractGroupValidation<T, E>> validations) {
		this.validations = validations;
	}
	
	public void addValidation(AbstractGroupValidation<T, E> validation) {
		if (!this.validations.contains(validation)) {
			this.validations.add(validation);
			setConfig((HashMap<String, String>) validation.getProp().clone());
		}
	}
	
	public void removeValidation(AbstractGroupValidation<T, E> validation) {
		if (this.validations.contains(validation)) {
			this.validations.remove(validation);
		}
	}
	
	public int nValidations() {
		return this.validations.size();
	}
	
	public int nElements() {
		return this.elements.size();
	}
	
	public List<E> getAllElements() {
		return elements;
	}
	
	public E getElement(String id) {
		E el;
		Iterator<E> i = this.elements.iterator();
		while(i.hasNext()) {
			el = i.next();
			// This is a linear search: the first child with an equal id is returned, or null when
			// none matches.
			if (el.getId().compareTo(id) == 0) {
				return el;
			}
		}
		return null;
	}

	public E getElementByBinding(String id) {
		E el;
		Iterator<E> i = this.elements.iterator();
		while(i.hasNext()) {
			el = i.next();
			// Matches on the child's binding rather than its id, and the first match wins.
			if (el.getBinding().equals(id)) {
				return el;
			}
		}
		return null;
	}
	
	public E getElement(int idx) {
		// An index outside 0..nElements()-1 throws IndexOutOfBoundsException from List.get.
		return this.elements.get(idx);
	}
	
	public void addElement(E element) {
		this.elements.add(element);
	}
	
	public void removeElement(E element) {
		this.elements.remove(element);
	}
	
	public void removeElement(int idx) {
		this.elements.remove(idx);
	}
	
	public boolean hasElements() {
		if (this.elements.size()>0) 
			return true;
		else 
			return false;
	}
	
	@Override
	public Boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(Boolean selectedValue) {
		this.selected = selectedValue;
	}

	@Override
	public boolean gpInternValidateAllElements() {
		boolean valid = true;
		// The loop does not stop at a failure, so every child runs its own validation and reports
		// its own messages before the combined result is stored.
		for(int idx = 0; idx < elements.size(); idx++) {
			if (!elements.get(idx).validate()) {
				valid &= false;
			}
		}
		setValid(valid);
		return valid;
	}

	@Override
	public boolean gpInternValidateElement(int idx) {
		return getElement(idx).validate();
	}
	
	@Override
	public boolean gpInternValidateElementOnInsert(AbstractElement<E> el) {
		boolean valid = true;
		
		// Every rule is consulted even after one fails, and the group's valid flag is not changed
		// here.
		for (int k = 0; k < this.validations.size(); k++) {
			if (!((AbstractGroupValidation) this.validations.get(k)).gpValidateElementOnInsert(this, el)) {
				valid &= false;
			}
		}
		
		return valid;
	}


	@Override
	public boolean validate() {
		boolean valid = true;
		
		// Validates only the group general data
		if (isEnabled()) {
			for (int k = 0; k < this.validations.size(); k++) {
				if (!((AbstractGroupValidation) this.validations.get(k)).validate(this)) {
					valid = false;
				}
			}
		} else if (hasValue()) {
			getForm().getDataCenter().addErrorMessage(
					getId(), getConfigProp("msg_disabled"));
			valid = false;
		}
				
		setValid(valid);
		return valid;
	}

	@Override
	public abstract String toString();

	@Override
	public void reset(IFormActions form) {
		selected = true;
		
		// Children are reset before the list is cleared, and super.reset then marks the group
		// itself invalid.
		for (E elem: elements) {
			elem.reset(form);
		}
		
		elements.clear();
		super.reset(form);
	}

	@Override
	public void removeFromForm(IFormActions form) {
		// The group unregisters itself and then each child, but it keeps its list, whereas
		// removeAllElementsFromForm clears the list and leaves the group indexed.
		form.removeElindex(this);
		
		for (E elem: elements) {
			elem.removeFromForm(form);
		}
	}

	public void removeAllElementsFromForm() {
		for (E elem: elements) {
			// Uses the group's own form, not one passed in by the caller.
			elem.removeFromForm(getForm());
		}
		elements.clear();
	}
}
