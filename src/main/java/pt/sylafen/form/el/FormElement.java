package pt.sylafen.form.el;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import pt.sylafen.form.actions.IFormActions;

/**
 * This class is used to represent objects on each 
 * interface field. Several Elements together 
 * represent a complete form.
 * 
 */
public abstract class FormElement implements Serializable {

	private static final long serialVersionUID = -5763226825980937758L;
	private String id = null;
	protected String desc = null;
	private String binding = null;
	
	private HashMap<String, String> config = null;

	/**
	 * Stays false until validate runs; reset sets it false again.
	 */
	private boolean valid = false;
	/**
	 * Elements are required unless set otherwise, so an empty element fails validation by default.
	 */
	private boolean required = true;
	private boolean disabled = false;
	
	private IFormActions form = null;

	public FormElement(String id, IFormActions val) {
		this.id = id;
		this.form = val;
		this.config = new HashMap<String, String>();
		this.binding = "";
	}
	
	/**
	 * Config is the same map object as the source's, so added properties reach both. The valid
	 * flag is not copied and starts false.
	 */
	public FormElement(String id, IFormActions val, FormElement elem) {
		this.id = id;
		this.desc = elem.getDesc();
		this.binding = elem.getBinding();
		this.form = val;
		this.config = elem.getConfig();
		this.required = elem.isRequired();
		this.disabled = elem.isDisabled();
	}
	
	/**
	 * Returns configuration property specified by the id parameter.
	 * 
	 * @return value
	 */
	public String getConfigProp(String id) {
		return config.get(id);
	}
	
	/**
	 * Add a new property to this element
	 * 
	 * @param key
	 * @param value 
	 */
	public void addConfigProp(String key, String value) {
		this.config.put(key, value);
	}
	
	public HashMap<String, String> getConfig() {
		return config;
	}

	// Merges the given properties into this element's configuration
	public void setConfig(HashMap<String, String> config) {
		// Existing keys not present in the given map are kept.
		Set<String> id = config.keySet();
		for (String string : id) {
			this.config.put(string, config.get(string));
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getBinding() {
		return binding;
	}

	public void setBinding(String binding) {
		this.binding = binding;
	}
	
	public String getInitTag() {
		return "<" + this.binding + ">";
	}

	public String getEndTag() {
		return "</" + this.binding + ">";
	}

	/**
	 * A binding of only whitespace counts as no binding.
	 */
	public boolean isBinding() {
		if (this.binding != null && !this.binding.trim().equals(""))
			return true;
		else
			return false;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	/**
	 * Specifies if element has relevant values.
	 * Should be redefined.
	 * 
	 * @return
	 * <code>true</code> if element has relevant values.
	 * <code>false</code> if element does not has relevant values.
	 */
	public boolean hasValue() {
		return true;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean req) {
		this.required = req;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setEnabled(boolean enabled) {
		this.disabled = !enabled;
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	public boolean isEnabled() {
		return !disabled;
	}
	
	public void setForm(IFormActions val) {
		this.form = val;
	}
	
	public IFormActions getForm() {
		return this.form;
	}

	public abstract String getUniqueCode();
	
	public abstract boolean validate();
	
	/**
	 * Only clears the valid flag; subclasses also clear their values.
	 */
	public void reset(IFormActions form) {
		this.valid = false;
	}
	
	/**
	 * Removes current FormElement from the IFormActions element index.
	 * Used to prepare FormElement to be deleted.
	 * 
	 * @param form
	 */
	public abstract void removeFromForm(IFormActions form);
}
