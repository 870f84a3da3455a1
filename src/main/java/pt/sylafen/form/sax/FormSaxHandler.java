/*
 * Builds a form's configuration from SAX events. Each start tag is matched by name, ignoring case,
 * and its attributes are applied to the form element or validation opened last. The handler keeps
 * the current element id, the current validation id and a flag for being inside a validation
 * block, so a document must open an element or validation before the tags that configure it.
 * Validation definitions are created through ValidationClassLoader and stored in
 * ValidationRepository, then attached to elements by id.
 */
package pt.sylafen.form.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pt.sylafen.form.AbstractForm;
import pt.sylafen.form.el.FormElement;
import pt.sylafen.form.el.GenericElement;
import pt.sylafen.validations.Validation;

public class FormSaxHandler extends DefaultHandler {

	public static final String validationTag = "validation";
	public static final String elementTag = "element";
	public static final String elementValTag = "val";
	public static final String paramTag = "param";
	public static final String bindTag="binding";
	public static final String requiredTag="required";
	public static final String descriptionTag="description";
	public static final String tableTag="table";
	public static final String optionalTag="optional";
	
	private String actElement = "";
	private String validationClass = "";
	private String validationId="";
	private String paramId="";
	private String paramValue="";
	private String elementID="";
	private String validationID="";

	/**
	 * True between a validation start tag and its end tag; it decides whether a param configures
	 * that validation or the current element.
	 */
	private boolean validations = false;
	
	private AbstractForm<?> form = null;

	public FormSaxHandler(AbstractForm<?> form) {
		this.form = form;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {

		// The match here ignores case, like the start tags.
		if (name.equalsIgnoreCase(validationTag)) {
			// Leaving the validation block makes later params apply to the current element again.
			validations = false;
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		actElement = name;
		
		// params go to the current validation when inside validation tags, otherwise to the current element
		if (actElement != null && actElement.equalsIgnoreCase(paramTag)) {
			paramId=attributes.getValue("id");
			paramValue=attributes.getValue("value");
			if (validations){
				Validation<?> v = ValidationRepository.getValidation(validationId);
				v.addProperty(paramId, paramValue);
			}
			else{
				// Outside a validation, a param goes to the element named by the last element tag;
				// if the form has no such element, the param is dropped.
				FormElement f= form.getElement(elementID);
				if (f!=null){
					f.addConfigProp(paramId, paramValue);
				}
				
			}
			
		}
		
		if (actElement != null && actElement.equalsIgnoreCase(elementTag)) {
			// Later val, param, description, binding, required, optional and table tags all refer
			// back to this id until another element tag replaces it.
			elementID=attributes.getValue("id");
			
		}
		
		
		
		if (actElement != null && actElement.equalsIgnoreCase(validationTag)) {
			validations = true;
			validationClass = attributes.getValue("class");
			validationId = attributes.getValue("id");
			// Registers the validation under its id before any nested param needs to look it up.
			ValidationClassLoader.load(validationClass, validationId);
			
		}

		if (actElement != null && actElement.equalsIgnoreCase(elementValTag)) {
			validationID=attributes.getValue("id");
			// Attaches a validation already registered under this id to the current element, so
			// the val tag must come after both the validation definition and the element tag.
			ValidationClassLoader.addValidationToElement(form, elementID, validationID);
		}

		if (actElement != null && actElement.equalsIgnoreCase(descriptionTag)) {
			paramId=attributes.getValue("id");
			paramValue=attributes.getValue("value");
			FormElement f= form.getElement(elementID);
			if (f!=null){
				f.setDesc(paramValue);
			}
		}
		if (actElement != null && actElement.equalsIgnoreCase(bindTag)) {
			paramId=attributes.getValue("id");
			paramValue=attributes.getValue("value");
			FormElement f= form.getElement(elementID);
			if (f!=null){
				f.setBinding(paramValue);
			}
		}
		if (actElement != null && actElement.equalsIgnoreCase(requiredTag)) {
			paramValue=attributes.getValue("value");
			FormElement f= form.getElement(elementID);
			if (f!=null){
				// Only the exact lowercase value false clears the flag; any other value, including
				// True, leaves it unchanged.
				if("false".equals(paramValue)){
					f.setRequired(false);
				}
			}
		}
		if (actElement != null && actElement.equalsIgnoreCase(optionalTag)) {
			paramValue=attributes.getValue("value");
			FormElement f= form.getElement(elementID);
			if (f!=null){
				// The value attribute is read but not checked, so any optional tag marks the
				// element as not required.
				f.setRequired(false);
			}
		}

		if (actElement != null && actElement.equalsIgnoreCase(tableTag)) {
			paramId=attributes.getValue("id");
			paramValue=attributes.getValue("value");
			FormElement f= form.getElement(elementID);
			if (f!=null){
				((GenericElement)f).setTableId(paramValue);
			}
		}
	}
}
