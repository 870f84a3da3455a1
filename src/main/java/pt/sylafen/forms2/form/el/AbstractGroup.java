package pt.sylafen.forms2.form.el;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pt.sylafen.forms2.config.ObserverOperation;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.IObserver;
import pt.sylafen.forms2.rules.Rule;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

/**
 * T is the concrete group type given to group validations; E is the type of the contained
 * elements.
 */
abstract public class AbstractGroup<T extends FormElement, E extends FormElement> extends FormElement  implements Serializable {
	

	
	private static final long serialVersionUID = -4152590932913259589L;

	/**
	 * rules for deployment of group
	 */
	protected List<Rule<E>> rules;
	

	/**
	 * List of validations apply to this group
	 */
	private List<AbstractGroupValidation<T,E>> validations = null;
	
	/**
	 * List of elements in this group
	 */
	private List<E> elements = null;
	
	/**
	 * Selection of this group in form
	 * By default is true.
	 */
	private Boolean selected = true;

	public AbstractGroup (String id, IFormActions form) {
		super (id, form);
		validations = new ArrayList<AbstractGroupValidation<T,E>>();
		elements = new ArrayList<E>();
	}

	/**
	 * Constructor create a group based on other group
	 * 
	 * @param id
	 * @param form
	 * @param gp
	 */
	public AbstractGroup (String id, IFormActions form, AbstractGroup<T,E> gp) {
			// Validations and rules are shared with the source group, but the element list always
			// starts empty.
			super(id, form, gp);
			if (gp!=null) {
				validations = gp.getValidations();				
				rules = gp.getRules();
			} else validations = new ArrayList<AbstractGroupValidation<T,E>>();
			elements = new ArrayList<E>();
	}
	
	/**
	 * method getValidations
	 * 
	 * @return the associated validations for group
	 */
	public List<AbstractGroupValidation<T,E>> getValidations () {
		return validations;
	}
	
	/**
	 * method setValidations
	 * 
	 * @param validations set validations for a group
	 */
	public void setValidations (List<AbstractGroupValidation<T,E>> validations) {
		this.validations = validations;
	}

	/**
	 * method addValidation
	 * 
	 * Add a new validation to group
	 * 
	 * @param value new validation
	 */
	public void addValidation (AbstractGroupValidation<T,E> value) {
		if (!validations.contains(value)) {
			validations.add(value);
			setConfig((HashMap<String, String>) value.getProp().clone());
		}		
	}
	
	/**
	 * method removeValidation
	 * 
	 * remove a validation to group
	 * 
	 * @param value validation to remove
	 */
	public void removeValidation (AbstractGroupValidation<T,E> value) {
		if (validations.contains(value)) validations.remove(value);
	}
	
	
	public int nValidations () {
		return validations.size();
	}
	
	
	public int nElements () {
		return elements.size();
	}
	
	
	
	public List<E> getAllElements () {
		return elements;
	}
	
	
	/**
	 * getGroupElement
	 * 
	 * Search Elements  in the group by ID
	 * 
	 * @param id of element to search
	 * @return element find in group by id
	 */
	public E getGroupElement (String id) {
		Iterator<E> it = elements.iterator();
		E el;
		while (it.hasNext())  {
			el = it.next();
			// Returns the first match. Throws NullPointerException if the searched id or an
			// element id is null.
			if (el.getId().compareTo(id) == 0) 
				return el;
		}
		return null;
	}
	
	
	/**
	 * method getGroupElement
	 * 
	 * Search Elements  in the group by binding
	 * @param binding of element to search
	 * @return element in group by binding
	 * 
	 */
	public E getGroupElementByBinding (String binding) {
		Iterator<E> it = elements.iterator();
		E el;
		while (it.hasNext())  {
			el = it.next();
			if (el.getBinding().equals(binding)) return el;
		}
		return null;
	}
	
	
	/**
	 * method getGroupElement
	 * 
	 * Search element in the group by position
	 * overloaded method
	 * @param idx position of element
	 * @return element in position idx
	 * 
	 */
	public E getGroupElement (int idx) {
		// Throws IndexOutOfBoundsException for a bad index; getElementByPos returns null instead
		// when pos is past the end.
		return elements.get(idx);
	}
	
	
	/**
	 * method addElement
	 * 
	 * Add element to group
	 * @param element to be added to group
	 */
	public void addElement (E element) {
		elements.add(element);
	}
	
	
	/**
	 * method getElementByPos
	 * 
	 * Search element in the group by position
	 * 
	 * @param pos  position of element
	 * @return element   in position pos 
	 */
	public E getElementByPos (int pos) {
		// A negative pos still throws.
		if (elements.size()>pos) {
			return elements.get(pos);
		} else return null; 
	}
	
	
	
	
	/**
	 * method removeElement
	 * 
	 * remove element from group
	 * @param Element, deleted element 
	 */
	public void removeElement (E Element) {
		// Removes the first element equal to the argument; the renumbering runs even when nothing
		// was removed.
		elements.remove(Element);
		updateIndex();
	}
	
	
	/**
	 * method removeElement
	 * 
	 * remove element from group
	 * @param idx, deleted position
	 */
	public void removeElement (int idx) {
		elements.remove(idx);
		updateIndex();
	}
	
	/**
	 * method upateIndex
	 * 
	 * If Group has Index, Update index in all elements
	 */
	protected void updateIndex () {
		// Only the first element decides whether the group is indexed. Example: indexes 0,1,2 with
		// the element at 1 removed become 0,1.
		int index = 0;
		if (elements.size()==0) return;
		FormElement elem = getGroupElement(0);
		if (elem != null && elem.hasIndex()) {
			for(FormElement fe : getAllElements()){
				((FormElement) fe).setIndex(index++);
			}			
		}
	}
	
	
	/**
	 * method hasElements
	 * 
	 * @return true if group has elements in it.
	 */
	public boolean hasElements () {
		if (elements.size() > 0) return true;
		else return false;
	}
	
	
	/**
	 * method isSelected
	 * 
	 * @return is group selected
	 */
	public Boolean isSelected () {
		return selected;
	}
	
	/**
	 * method setSelected
	 * 
	 * @param newSelected set state of group
	 */
	public void setSelected (Boolean newSelected) {
		// Observers run before the field changes, so they still see the old selection; rules run
		// after. They are called even when the value is unchanged. A null selection is reported as
		// "false" but stored as null.
		runObservers(String.valueOf(selected), (newSelected==null?"false":new Boolean(newSelected).toString()), ObserverOperation.ENABLE);
		this.selected=newSelected;
		runRules();
	}
	
	/**
	 * method validate
	 * 
	 * Apply all validations to group
	 */
	public boolean validate() {
		// Unlike element validation, every validation runs even after one fails, so all of their
		// messages are produced.
		valid = true;
		for (int i=0; i<validations.size(); i++) 
			if (!((AbstractGroupValidation)validations.get(i)).validate(this)) {
				valid = false;
			}
		return valid;
	}
	
	
	/**
	 * method reset
	 * 
	 * remove all elements from structure
	 */
	public void reset (IFormActions form) {
		 // The group becomes selected again. Elements are reset before the list is cleared, and
		 // they stay registered in the form index.
		 selected = true;
		 for (E elem : elements) elem.reset(form);
		 elements.clear();
		 super.reset(form);
	}
	
	
	@Override
	public void removeFromForm(IFormActions form) {
		// Removes the group and, recursively, its elements from the form index, but keeps them in
		// the list.
		form.removeElindex(this);
		for(E elem : elements) elem.removeFromForm(form);
	}
	
	public void removeAllElementsFromForm(){
		for(E elem : elements) elem.removeFromForm(getForm());
		elements.clear();
	}
	
	
	/**
	   * method addRule
	   * 
	   * add a new rule for this class   
	   * @param rule
	   */
	public void addRule (Rule<E> rule) {
		if (rules==null) rules = new ArrayList<Rule<E>>();
		rules.add(rule);
	}

	/**
	 * method getRules
	 * @return (List<Rule> Get All rules for this class
	 */
	public List<Rule<E>> getRules () {
		return rules;
	}

	public void runRules () {
		if (rules==null) return;
		Iterator<Rule<E>> it = rules.iterator();
		while (it.hasNext()) ((Rule)it.next()).applyRules(this);
	}
	
	/**
	 * Run observers, try to invoke the method on each observer.
	 */
	public void runObservers (String oldValue, String newValue, ObserverOperation op) {
		// observers is transient, so it is null after deserialization until an observer is added
		// again.
		if (observers == null) return;
		for (IObserver obs : observers) {			
			obs.valueChanged(this, op, oldValue, newValue);
			
		}
	}
}
