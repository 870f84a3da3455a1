package pt.sylafen.forms2.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.AbstractElement;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;

/**
 * Abstract class used as the base for the real forms
 * 
 */
public abstract class AbstractForm<E> implements IFormActions, Serializable {
	/**
	 * Generated serial version ID
	 */
	private static final long serialVersionUID = 3293094740947127765L;
	/**
	 * Data center used to process and filter user input
	 */
	protected transient DataCenter dataCenter;
	/**
	 * String buffer where the XML represention of the form elements binded to data base field written
	 */
	protected transient StringBuilder xml = new StringBuilder();
	/**
	 * Form type (liquidação, pré-preenchimento, entrega de média, entrega de grande)
	 */
	private FormType type = null;
	/**
	 * The printable description of the form
	 */
	private String desc = null;
	/** Unique Id */
	private String id = null;
	/**
	 * Flag indicating if the form instance exists in application or session context. This flags is needed because
	 * application elements (drop downs, dates, etc.) need preloads that are made once for the entire applications
	 * life so the new forms that will be created DO NOT perform the preloads again.
	 */
	private boolean inApplication = false;
	/**
	 * List containing all the form elements and groups in the order they appear in the form
	 */
	private List<FormElement> elements = null;
	/**
	 * HashMap containing the map of element Id/form element
	 */
	private HashMap<String, FormElement> elindex = new HashMap<String, FormElement>();

	/**
	 * Constructor
	 * 
	 * @param formId
	 *            Unique id of the form
	 * @param typeForm
	 *            Form type (liquidação, pré-preenchimento, entrega de média, entrega de grande)
	 * @param descForm
	 *            The printable description of the form
	 * @param dataCenter
	 *            The DataCenter instance of the session
	 */
	public AbstractForm(String formId, FormType typeForm, String descForm, DataCenter dataCenter) {
		// elindex is filled only through addElindex or setElindex; this list and the index are
		// kept apart, and getElement and setValue read only the index.
		this.id = formId;
		this.type = typeForm;
		this.desc = descForm;
		this.dataCenter = dataCenter;
		this.elements = new ArrayList<FormElement>();
	}

	/**
	 * Constructor
	 * 
	 * @param typeForm
	 *            Form type (liquidação, pré-preenchimento, entrega de média, entrega de grande)
	 * @param descForm
	 *            The printable description of the form
	 * @param dataCenter
	 *            The DataCenter instance of the session
	 */
	public AbstractForm(FormType typeForm, String descForm, DataCenter dataCenter) {
		// The form id stays null with this constructor.
		this(null, typeForm, descForm, dataCenter);
	}

	/**
	 * Constructor
	 * 
	 * @param formId
	 *            Unique id of the form
	 * @param typeForm
	 *            Form type (liquidação, pré-preenchimento, entrega de média, entrega de grande)
	 * @param descForm
	 *            The printable description of the form
	 * @param dataCenter
	 *            The DataCenter instance of the session
	 * @param inApplication
	 *            If true it indicates that it is a application instance
	 */
	public AbstractForm(String formId, FormType typeForm, String descForm, DataCenter dataCenter, boolean inApplication) {
		this(formId, typeForm, descForm, dataCenter);
		// Set after delegation, because the four-argument constructor leaves inApplication false.
		this.inApplication = inApplication;
	}

	/**
	 * Constructor
	 * 
	 * @param typeForm
	 *            Form type (liquidação, pré-preenchimento, entrega de média, entrega de grande)
	 * @param descForm
	 *            The printable description of the form
	 * @param dataCenter
	 *            The DataCenter instance of the session
	 * @param inApplication
	 *            If true it indicates that it is a application instance
	 */
	public AbstractForm(FormType typeForm, String descForm, DataCenter dataCenter, boolean inApplication) {
		this(typeForm, descForm, dataCenter);
		this.inApplication = inApplication;
	}

	public FormType getType() {
		return this.type;
	}

	public String getDesc() {
		return this.desc;
	}

	public String getFormId() {
		return id;
	}

	public List<FormElement> getElements() {
		// Returns the live list, so changes made by callers change the form.
		return this.elements;
	}

	public void setElements(List<FormElement> elements) {
		// Replaces the list reference only; elindex keeps its entries.
		this.elements = elements;
	}

	public void addElement(FormElement el) {
		// Only appends to the ordered list. The element cannot be found by id until it is also
		// added with addElindex.
		this.elements.add(el);
	}

	public void removeElement(FormElement el) {
		if (this.elements.contains(el)) {
			this.elements.remove(el);
		}
	}

	public void removeElement(int idx) {

		// Out-of-range indexes are ignored rather than throwing.
		if (idx >= 0 && idx < this.elements.size()) {
			this.elements.remove(idx);
		}
	}

	public int nElements() {
		return this.elements.size();
	}

	/**
	 * Returns the live map, so changes made by callers change lookups by id.
	 */
	public HashMap<String, FormElement> getElindex() {
		return elindex;
	}

	public void setElindex(HashMap<String, FormElement> elindex) {
		this.elindex = elindex;
	}

	public void addElindex(String id, FormElement el) {
		this.elindex.put(id, el);
	}

	public void removeElindex(FormElement el) {
		// Removes by el.getId(), so the entry goes only if it was indexed under that same id.
		this.elindex.remove(el.getId());
	}

	/**
	 * elID must be indexed and map to a GenericElement, otherwise the cast or the call throws.
	 * Non-null values are stored trimmed; null is passed on as is.
	 */
	public void setValue(String elID, String value) {
		if (value != null) {
			value = value.trim();
		}
		((GenericElement) this.elindex.get(elID)).setValue(value);
	}

	/**
	 * Returns the form element mapped to the indicated id
	 * 
	 * @param elID
	 *            Element id
	 * @return The form element instance
	 */
	public FormElement getElement(String elID) {
		// Null when no element is indexed under elID.
		FormElement elem = this.elindex.get(elID);
		return elem;
	}

	/**
	 * Returns the form type
	 * 
	 * @return The form type
	 */
	public FormType getFormType() {
		return this.type;
	}

	/**
	 * HashMap iteration order is unspecified, so when several elements share a binding, which one
	 * comes back is not fixed. Returns null when none match.
	 */
	public FormElement getElementByBinding(String binding) {
		FormElement element = null;
		Iterator<String> iterator = elindex.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();

			element = elindex.get(key);
			if (element.isBinding()) {
				if (element.getBinding().equals(binding)) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * Same search, but yields "" instead of null when no element has the binding.
	 */
	public String getElementIDByBinding(String binding) {
		FormElement element = null;
		Iterator<String> iterator = elindex.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();

			element = elindex.get(key);

			if (element.isBinding()) {
				if (element.getBinding().equals(binding)) {
					return element.getId();
				}
			}
		}
		return "";
	}

	/**
	 * Search for the element with the specified Id in the list of form elements It searchs several levels deep
	 * 
	 * @param id
	 *            Id of the element to be searched
	 * @param list
	 *            List of elements where the searches is performed
	 * @param el
	 *            Current element being searched in
	 * @return Form element with the indicate id
	 */
	public FormElement search(String id, List<FormElement> list, FormElement el) {

		// fe carries the match found so far down the recursion. Once its id equals the wanted one,
		// every later call returns it without scanning. With el null, the result is the match or
		// null. An empty list returns el unchanged.
		FormElement fe = el;
		// try to make a search minimizing the number of comparisons
		if ((((list.size() > 0) && (fe == null)) || ((list.size() > 0) && (fe != null) && !fe.getId().equals(id)))) {
			for (FormElement fel : list) {
				// Only the direct superclass is tested, so a class extending a subclass of
				// AbstractElement or AbstractGroup is neither matched nor searched.
				if (fel.getClass().getSuperclass().equals(AbstractElement.class)) {
					if (fel.getId().equals(id)) {
						return fel;
					}
				} else if (fel.getClass().getSuperclass().equals(AbstractGroup.class)) {
					// The recursive result replaces fe, so a match found inside a group survives
					// the remaining iterations.
					fe = search(id, ((AbstractGroup) fel).getAllElements(), fe);
				}
			}
			return fe;
		} else {
			return fe;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < this.elements.size(); i++) {

			// Element strings are joined with no separator.
			sb.append(elements.get(i).toString());
		}

		return sb.toString();
	}

	public void printElements(List<FormElement> l) {
		for (FormElement el : l) {
			if (el.getClass().getSuperclass().equals(AbstractGroup.class)) {
				printElements((((AbstractGroup) el).getAllElements()));
			} else {
				// Groups are flattened and only leaf ids are printed. This uses the same
				// direct-superclass test as search.
				System.out.println("\t\t" + el.getId());
			}
		}
	}

	public void printIndexes() {
		if (this.elindex.size() > 0) {
			String keys[] = new String[this.elindex.size()];
			this.elindex.keySet().toArray(keys);

			for (int i = 0; i < keys.length; i++) {
				// Keys come out in HashMap order.
				System.out.println(keys[i] + " : " + this.elindex.get(keys[i]).getClass().getSimpleName());
			}
		}
	}

	protected void writeXml(List<FormElement> l) {
		for (FormElement el : l) {
			writeXml(el);
		}
	}

	protected void writeXmlAll(List<FormElement> l) {
		for (FormElement el : l) {
			writeXmlAll(el);
		}
	}

	/**
	 * Write a XML tag for a form element (group or not), except those for which the they and their member are not set.
	 * 
	 * @param el
	 *            The form element
	 */
	protected void writeXml(FormElement el) {

		// A null element writes nothing.
		if (el == null) {
			return;
		}

		if (el instanceof AbstractGroup) {
			// keep size of xml so far in case we want to remove the header saved by
			// the group in xml
			int startLength = xml.length();
			if (el.isBinding()) {
				xml.append(el.getInitTag());
			}
			// beforeLength marks where member output begins. If no member adds anything and the
			// header has no "=", the buffer is cut back to startLength, dropping the header.
			// Otherwise a bound group gets its end tag, even with no members written.
			int beforeLength = xml.length();
			// the groups are responsible to know if it needs to be written or
			// not
			// they will know if they or any member has to be written
			if ((((AbstractGroup) el).isSelected() != null) && ((AbstractGroup) el).isSelected()) {
				// A null isSelected() counts as not selected. Testing for null first keeps the
				// Boolean from being unboxed into a NullPointerException. Members of unselected
				// groups are not written.
				writeXml(((AbstractGroup) el).getAllElements());
			}
			// if the group did not add more members (the xml has the same size
			// as before the check)
			// and the data for the header tag is not already in the group header
			// tag (not contains "=")
			// the group is empty and dont need to be displayed
			// if the header does not have a "=" it does not contain information
			// about the group,
			// it do not have to be inside exists
			if (xml.length() == beforeLength && !el.getInitTag().contains("=")) {
				// removed the header that we saved in the name of nothing
				// because it was useless to have it in xml
				xml.setLength(startLength);
			} else if (el.isBinding()) {
				// if we question was written than the group has things to show
				xml.append(el.getEndTag());
			}
		} else {
			// only write xml for questions that have a binding and are not empty or empty and required
			if (el.isBinding()) {
				if (el instanceof GenericElement) {
					// A bound GenericElement with an empty XML value writes nothing; other bound
					// leaves always write both tags.
					if (((GenericElement) el).getXmlValue().length() > 0) {
						xml.append(el.getInitTag()).append(el.getEndTag());
					}
				} else {
					xml.append(el.getInitTag()).append(el.getEndTag());
				}
			}
		}
	}

	protected void writeXmlAll(FormElement el) {

		if (el == null) {
			return;
		}

		if (el instanceof AbstractGroup) {
			// keep size of xml so far in case we want to remove the header saved by
			// the group in xml
			int startLength = xml.length();
			if (el.isBinding()) {
				xml.append(el.getInitTag());
			}
			int beforeLength = xml.length();

				// Unlike writeXml, members are written whatever isSelected() returns. The same
				// empty-group trimming follows.
				writeXmlAll(((AbstractGroup) el).getAllElements());

			// if the group did not add more members (the xml has the same size
			// as before the check)
			// and the data for the header tag is not already in the group header
			// tag (not contains "=")
			// the group is empty and dont need to be displayed
			// if the header does not have a "=" it does not contain information
			// about the group,
			// it do not have to be inside exists
			if (xml.length() == beforeLength && !el.getInitTag().contains("=")) {
				// removed the header that we saved in the name of nothing
				// because it was useless to have it in xml
				xml.setLength(startLength);
			} else if (el.isBinding()) {
				// if we question was written than the group has things to show
				xml.append(el.getEndTag());
			}
		} else {
			// only write xml for questions that have a binding and are not empty or empty and required
			if (el.isBinding()) {
				if (el instanceof GenericElement) {
					if (((GenericElement) el).getXmlValue().length() > 0) {
						xml.append(el.getInitTag()).append(el.getEndTag());
					}
				} else {
					xml.append(el.getInitTag()).append(el.getEndTag());
				}
			}
		}
	}

	/**
	 * Returns the DataCenter instance associated with this form
	 * 
	 * @return The DataCenter instance
	 */
	public DataCenter getDataCenter() {
		return this.dataCenter;
	}

	/**
	 * dataCenter is transient, so a deserialized form has it null until this is called. The
	 * transient xml buffer is also null after deserialization and is not rebuilt here.
	 */
	public void setDataCenter(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	/**
	 * Add one error message associated with one element of this form to the list of errors
	 * 
	 * @param element
	 *            The form element
	 * @param msg
	 *            The error message
	 */
	public void addErrorMessage(FormElement element, String msg) {
		this.dataCenter.addErrorMessage(this, element, msg);
	}

	/**
	 * Add one alert message associated with one element of this form to the list of errors
	 * 
	 * @param element
	 *            The form element
	 * @param msg
	 *            The alert message
	 */
	public void addAlertMessage(FormElement element, String msg) {
		this.dataCenter.addAlertMessage(this, element, msg);
	}

	/**
	 * Add one error message associated with one element of this form to the list of errors
	 * 
	 * @param elemId
	 *            The form element id
	 * @param msg
	 *            The error message
	 */
	public void addErrorMessage(String elemId, String msg) {
		// An elemId that is not indexed reaches the data center as a null element.
		this.dataCenter.addErrorMessage(this, this.getElement(elemId), msg);
	}

	/**
	 * Add one alert message associated with one element of this form to the list of errors
	 * 
	 * @param elemId
	 *            The form element id
	 * @param msg
	 *            The alert message
	 */
	public void addAlertMessage(String elemId, String msg) {
		this.dataCenter.addAlertMessage(this, this.getElement(elemId), msg);
	}

	/**
	 * Checks if an id already exists in form data base tables
	 * 
	 * @param tableId
	 *            Name of the table to search in
	 * @param id
	 *            The id to be checked
	 * @return True if the record exists
	 */
	public boolean existsInTable(String tableId, String id) {
		return this.dataCenter.getDataBaseManager().existsInTable(tableId, id);
	}

	public boolean isValid() {
		boolean result = true;
		for (FormElement el : getElements()) {
			// &= rather than && keeps validate() running on every top-level element after one has
			// failed.
			result &= el.validate();
		}
		return result;

	}

	public boolean inApplication() {
		return inApplication;
	}

	/**
	 * Runs the rules of all the members of all the groups and questions of the form
	 */
	public void runAllRules() {
		for (FormElement elem : getElements()) {
			runAllRules(elem);
		}
	}

	/**
	 * Recursive method used to run the rules of all the members of the form and its groups.
	 * 
	 * @param f
	 *            Question or group whose rules are run
	 */
	private void runAllRules(FormElement f) {
		// A group's own rules run before its members', depth first. Elements that are neither
		// AbstractElement nor AbstractGroup are skipped.
		if (f instanceof AbstractElement) {
			((AbstractElement<?>) f).runRules();
		} else if (f instanceof AbstractGroup) {
			((AbstractGroup) f).runRules();

			for (FormElement fe : ((AbstractGroup<?, ?>) f).getAllElements()) {
				runAllRules(fe);
			}
		}
	}

	/**
	 * The form's XML as kept in the local store.
	 */
	public abstract String writeToSave();

	/**
	 * The form's XML as sent to the web service.
	 */
	public abstract String writeToSend();
}
