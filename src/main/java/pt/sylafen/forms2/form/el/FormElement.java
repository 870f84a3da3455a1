package pt.sylafen.forms2.form.el;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pt.sylafen.forms2.config.ObserverOperation;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.IObserver;

/**
 * Base of all form elements and groups. observers is transient and is not kept across
 * serialization.
 */
public abstract class FormElement implements Serializable {

	private static final long serialVersionUID = -5763226825980937758L;

	/**
	 * Element Id in structure. Represented in form config file.
	 */
	protected String id = null;

	/**
	 * Associated element description
	 * Decription field in config file
	 */
	protected String desc = null;


	/**
	 * Binding for element
	 * Field binding in config file.
	 */
	protected String binding = null;


	/**
	 * 
	 * Index for element.
	 * Index that is displayed in control for element
	 * -1 if not set
	 *
	 */
	protected int index = -1;
	
	
	/**
	 * Array of Observers to this Object
	 */
	protected transient List<IObserver> observers;
	
	/**
	 * Valid flag, marks if element was validated.
	 */
	protected boolean valid = false;

	/**
	 * Parameter Required, field R in form
	 * 
	 * If this parameter configuration is true, value is mandatory
	 * If false, value is optional
	 * 
	 */
	protected boolean required=true;
	
	/**
	 * Parameter disabled
	 */
	protected boolean disabled=false;

	/**
	 * Configuration properties associated with the element
	 */
	private HashMap<String, String> config;
	
	/**
	 * msgId, relation between codes, and LNG references
	 * LNG code, Value in LNG references
	 */
	private HashMap<String, String> msgIds;
	
	/**
	 * Parent Form associated with element
	 */
	private IFormActions form = null;
	

	/**
	 * Constructor used to create a structure Element, only with ID and pointer to form 
	 * 
	 * @param id
	 * @param formParent
	 */
	public FormElement(String id, IFormActions formParent) {

		this.id = id;		
		this.form = formParent;
		this.config = new HashMap<String, String>();
		this.msgIds =new HashMap<String, String>(10);
		this.binding="";
	}
	

	/**
	 * Constructor used to create pseudo-elements, 
	 * e.g. elements that referent to 1 entity in structure (generally derivated elements used for comunication with user)
	 * In this case, values, desc, binding and validations comes from copy values from an existing element 
	 * 
	 * @param id
	 * @param formParent
	 * @param fe
	 */
	public FormElement (String id, IFormActions formParent, FormElement fe) {
		// The config and msgIds maps are the same objects as in fe, so adding a property through
		// either element changes both. index, valid and observers are not copied and start at
		// their defaults.
		if (fe!=null) {
			this.id = id;
			this.desc = fe.getDesc();
			this.binding = fe.getBinding();
			this.form = formParent;
			this.config = fe.getConfig();
			this.msgIds = fe.getMsgIds();
			this.required = fe.isRequired();
			this.disabled = fe.isDisabled();
		} else {
			// Without a source this matches the two-argument constructor.
			this.id = id;
			this.form = formParent;
			this.config = new HashMap<String, String>();
			this.msgIds = new HashMap<String, String>();
			this.binding="";
		}
	}
	
	/**
	 * method hasIndex, 
	 * 
	 * @return true if element has an index set (not -1)
	 */
	public boolean hasIndex () {
		// -1 is the sentinel for no index.
		if (index != -1) return true;
		else return false;
	}
	
	
	
	/**
	 * method getIndex
	 * 
	 * @return Class element Index
	 */
	public int getIndex () {
		return index;
	}
	
	

	/**
	 * method setIndex
	 * 
	 * Set index for element
	 */
	public void setIndex (int i) {
		index = i;
	}
	
	
	
	/**
	 * method getConfigProp
	 * 
	 * @param  id
	 * @return the associated value for a configuration
	 */
	public String getConfigProp (String id) {	return config.get(id); }
	
	
	/**
	 * method addConfigProp
	 * 
	 * Add a new configuration for this class   
	 * @param key
	 * @param value
	 */
	public void addConfigProp (String key, String value) { config.put(key, value); }
	
	/**
	 * method getConfig
	 * 
	 * @return All configuration configuration for this class 
	 */
	public HashMap<String, String> getConfig () { return config; }
	
	
	/**
	 * method setConfig
	 * 
	 *Set class configuration (validations)
	 *
	 *Method is mainly used to inherit configurations from validations
	 * 
	 */
	public void setConfig (HashMap<String, String> config) {
		// Merges: keys in the argument overwrite existing entries and other entries are kept;
		// nothing is removed. A null map throws NullPointerException.
		Iterator<String> it = config.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			this.config.put(key, (String)config.get(key));
		}
	}
	
	
	public abstract void removeFromForm (IFormActions form);
	
	/**
	 * method getMsgId
	 * 
	 * @return the associated value for this msg
	 */
	public String getMsgId (String msg) {	return msgIds.get(msg); }
	
	
	/**
	 * method addMsgId
	 * 
	 * Add a new msgId for this class   
	 * @param msg
	 * @param value
	 */
	public void addMsgId (String msg, String value) { msgIds.put(msg, value); }
	
	/**
	 * method getMsgIds
	 * 
	 * @return All msgIds configuration for this class 
	 */
	public HashMap<String, String> getMsgIds () { return msgIds; }
	
	
	/**
	 * method setMsgIds
	 * 
	 *Set class ids for messages
	 *
	 *Method is mainly used to inherit configurations from validations
	 * 
	 */
	public void setMsgIds (HashMap<String, String> msgId) {
		// Same merge rules as setConfig.
		Iterator<String> it = msgId.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			this.msgIds.put(key, (String)msgId.get(key));
		}
	}
	
	
	
	
	/**
	 * method getId
	 * 
	 * @return class Id
	 */
	public String getId() {
		return id;
	}
	
	
	/**
	 * method setId
	 * 
	 * Set element ID
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	
	/**
	 * method getDesc
	 * 
	 * @return class description
	 */
	public String getDesc() {
		return desc;
	}
	
	
	/**
	 * method setDesc
	 * 
	 * Set element description
	 * @param desc
	 */
	public void setDesc(String desc) {
		this.desc =  desc;
	}

	/**
	 * method getDecription
	 * 
	 * @return class description
	 */
	public String getDescription() {
		return desc;
	}
	

	/**
	 * method getBinding
	 * 
	 * @return class binding
	 */
	public String getBinding() {
		return binding;
	}
	
	
	/**
	 * 
	 * @return true if element has binding
	 */
	public boolean isBinding () {
		// A binding of only whitespace counts as no binding.
		if (binding == null || binding.trim().equals("")) return false;
		else return true;
	}
	
	
	/**
	 * method setBinding
	 * 
	 *
	 * Set element binding
	 */
	public void setBinding(String binding) {
		this.binding = binding;
	}
	
	
	/**
	 * method isRequired
	 * 
	 * @return (boolean)Class property required
	 * 
	 */
	public boolean isRequired() {
		return required;
	}
	
	
	
	
	/**
	 * method setRequired
	 * 
	 * set required value
	 * 
	 */
	public void setRequired(boolean req) {
		required = req;
	}
	
	
	/**
	 * abstract method hasValue
	 */
	public abstract boolean hasValue();
	
	/**
	 * abstract method validate, method used to validate this element. 
	 * All validations for this element will be evaluated by this method. 
	 */
	public abstract boolean validate ();
	
	
	/**
	 * method getInitTag
	 * 
	 * method should be implemented in childs to implement child tag definition
	 * 
	 * @return xml disclosure tag
	 */
	public String getInitTag () {
		// With an empty binding this returns "<>".
		return "<" + binding + ">";
	}
	
	/**
	 * method getEndTag
	 * 
	 * method should be implemented in childs to implement child tag definition
	 * 
	 * @return xml closing tag
	 */
	public String getEndTag () {
		return "</" + binding + ">";
	}
	
	
	/**
	 * method isDisable
	 * 
	 * @return disable flag property
	 */
	public boolean isDisabled() {return disabled;}
	
	
	/**
	 * method disabled
	 * 
	 * Disable (get from Config file or set by class instance) is active 
	 * 
	 * Note that: in some scenarios, disabled property could be setted by form function
	 * e.g. if a container is disabled, all childs contained in container will be disabled too.
	 * 
	 */
	public void setDisabled (boolean b) {
		// Nothing runs when the flag is unchanged. The flag is set before rules run so rules see
		// the new state; observers then get the old and new flag as "true"/"false".
		if (disabled == b) return;
		boolean oldValue = disabled;
		disabled = b;
		runRules();
		runObservers(new Boolean(oldValue).toString(), new Boolean(disabled).toString(), ObserverOperation.DISABLE);
	}
	
	
	/**
	 * method isEnabled
	 * 
	 * @return enable property
	 */
	public boolean isEnabled () {return !disabled;}
	
	
	
	/**
	 * method setEnabled
	 * 
	 * Set enable flag
	 * 
	 * Note: setEnabled method set the opposite of disabled property.
	 * Best way of implemented this method is disable and active running the same code, setting this value
	 * 
	 */
	public void setEnabled (boolean b) {
		// Observers receive the enabled state, not the disabled flag: enabling a disabled element
		// sends "false" then "true" with ENABLE.
		if (this.disabled == !b) return;
		boolean oldValue = !disabled;
		disabled = !b;
		runRules();
		runObservers(new Boolean(oldValue).toString(), new Boolean(b).toString(), ObserverOperation.ENABLE);
	}
	
	/**
	 * method getForm
	 * 
	 * @return Pointer from element to parent Form in data structure
	 */
	public IFormActions getForm () { return form; }

	
	
	/**
	 * method isValid,
	 * 
	 * @return valid flag, set by the last validation of the element
	 */
	public boolean isValid () {return valid;}
	
	
	/**
	 * method setValid, 
	 * 
	 * @param valid sets new valid property 
	 */
	public void setValid (boolean valid) {this.valid = valid;}



	public abstract void runRules();
	
	public boolean addObserver (IObserver obs){
		// The list is created lazily because it is transient and is not restored on
		// deserialization.
		if(observers == null) observers = new LinkedList<IObserver>();
		// An observer already registered is not added twice, so it is notified once per change;
		// the call still returns true.
		if(observers.contains(obs)) return true; 
		return observers.add(obs);
	}
	
	public boolean removeObserver (IObserver obs){
		// Returns false when no observer was ever added.
		if(observers == null) return false;
		return observers.remove(obs); 
	}
	
	public abstract void runObservers (String oldValue,String newValue, ObserverOperation op);
	
	/**
	 * method AddErrorMessage
	 * 
	 * @param msg_id Add a Error Message to this Element 
	 */
	public void addErrorMessage (String msg_id) { form.addErrorMessage(this, msg_id); }
	

	/**
	 * method addAlertMessage
	 * 
	 * @param msg_id add an Alert Message to this Element
	 */
	public void addAlertMessage (String msg_id) { form.addAlertMessage(this, msg_id); }


	/**
	 * Only clears the valid flag; subclasses clear their own state and call this.
	 */
	public void reset (IFormActions form) {
		valid = false;
	}
}
