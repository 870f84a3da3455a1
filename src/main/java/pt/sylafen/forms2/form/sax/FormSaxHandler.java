package pt.sylafen.forms2.form.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.Validation;

/**
 * Handler do Sax para criar objectos e adiciona-los aos elementos do formulario
 */
public class FormSaxHandler extends DefaultHandler {
	/* Tags especiais */
	public static final String validationTag = "validation";
	public static final String rulesTag = "elementRule";
	public static final String elementTag = "element";
	public static final String elementValTag = "val";
	public static final String elementRuleTag = "rule";
	public static final String paramTag = "param";
	public static final String bindTag = "binding";
	public static final String requiredTag = "required";
	public static final String descriptionTag = "description";
	public static final String tableTag = "table";
	public static final String optionalTag = "optional";

	/* Elemento actual */
	private String actElement = "";

	/* Atributos de validacao */
	private String validationClass = "";
	private String validationId = "";

	/* Atributos de rule */
	private String ruleClass = "";
	private String ruleId = "";

	/* Atributos gerais */
	private String paramId = "";
	private String paramValue = "";
	/* Associa um id para um dado erro */
	private String paramValueId = "";

	/* ID do elemento actual */
	private String elementID = "";
	/* ID da validacao */
	private String validationID = "";
	/* ID da regra */
	private String ruleID = "";

	/* Zona das validacoes */
	private boolean validations = false;
	/* Zona das regras */
	private boolean rules = false;

	/* Formulario a alterar */
	private AbstractForm<?> form = null;

	/**
	 * The handler fills this form. State between callbacks lives only in fields that are never
	 * reset, so each document needs a new handler.
	 */
	public FormSaxHandler(AbstractForm<?> form) {
		this.form = form;
	}

	/**
	 * Leaving a validation or elementRule tag ends that zone, so later params go to the current
	 * element again.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
	        throws SAXException {
		/**
		 * Identificacao das zonas existentes no documento
		 */
		if (name.equalsIgnoreCase(validationTag))
			validations = false;
		else if (name.equalsIgnoreCase(rulesTag))
			rules = false;
	}

	@Override
	public void startElement(String uri, String localName, String name,
	        Attributes attributes) throws SAXException {

		// Tags below are matched case-insensitively on the qualified name, as in endElement.
		actElement = name;

		/**
		 * Carregamento das validacoes. O val e o element. O param sao os
		 * argumentos para o objecto Validation. E o rule e colocado entre o val
		 * a associar a um elemento do formulario
		 */
		if (actElement != null && actElement.equalsIgnoreCase(paramTag)) {
			paramId = attributes.getValue("id");
			paramValue = attributes.getValue("value");
			paramValueId = attributes.getValue("type");
			// Inside a validation zone, params configure the validation last registered by id.
			// Inside an elementRule zone they belong to the rule, which takes none, so they are
			// not applied. Elsewhere they configure the element from the last element tag. Either
			// tag must therefore come before its params.
			if (validations) {
				/** Params para a validacao **/
				Validation<?> v = ValidationRepository.getValidation(validationId);
				if (v != null)
					v.addProperty(paramId, paramValue);
				// When the param has a type attribute, its value is mapped to that message id.
				if(v != null && paramValueId != null)
					v.addMsgId(paramValue, paramValueId);
			} else if (!rules) {
				/** Params para o elemento **/
				FormElement f = form.getElement(elementID);
				if (f != null) {
					f.addConfigProp(paramId, paramValue);
					if(paramValueId != null)
						f.addMsgId(paramValue, paramValueId);
				}
			}
		}

		if (actElement != null && actElement
		        .equalsIgnoreCase(elementTag)) {
			// This id stays in effect for every later val, rule, param, description, binding,
			// required, optional and table tag until the next element tag.
			elementID = attributes.getValue("id");
		}

		if (actElement != null && actElement
		        .equalsIgnoreCase(validationTag)) {
			validations = true;
			validationClass = attributes.getValue("class");
			validationId = attributes.getValue("id");
			// The validation is registered at the opening tag so that the params nested inside it
			// can find it. A repeated id keeps the first instance.
			CommonClassLoader.load(validationClass, validationId, true);
		}

		if (actElement != null && actElement
		        .equalsIgnoreCase(elementValTag)) {
			validationID = attributes.getValue("id");
			CommonClassLoader.addValidationToElement(form, elementID, validationID);
		}

		/**
		 * Carregamentos das regras. O rule define quais as regras no caso geral
		 * e depois estas sao associadas a esse elemento. O element depois
		 * permite definir o elemento que sera analisado para o rule. O param
		 * servira apenas para alteracoes nas propriedades da regra
		 */
		if (actElement != null && actElement
		        .equalsIgnoreCase(rulesTag)) {
			rules = true;
			ruleClass = attributes.getValue("class");
			ruleId = attributes.getValue("id");
			// A repeated rule id keeps the first instance, as with validations.
			CommonClassLoader.load(ruleClass, ruleId, false);
		}

		if (actElement != null && actElement
		        .equalsIgnoreCase(elementRuleTag)) {
			ruleID = attributes.getValue("id");
			CommonClassLoader.addRuleToElement(form, elementID, ruleID);
		}

		/**
		 * Parametrizacao de elementos
		 **/
		/* Elemento description */
		if (actElement != null && actElement
		        .equalsIgnoreCase(descriptionTag)) {
			paramId = attributes.getValue("id");
			paramValue = attributes.getValue("value");
			FormElement f = form.getElement(elementID);
			if (f != null)
				f.setDesc(paramValue);
		}
		/* Elemento binding */
		if (actElement != null && actElement
		        .equalsIgnoreCase(bindTag)) {
			paramId = attributes.getValue("id");
			paramValue = attributes.getValue("value");
			FormElement f = form.getElement(elementID);
			if (f != null)
				f.setBinding(paramValue);
		}
		/* Elemento required */
		if (actElement != null && actElement
		        .equalsIgnoreCase(requiredTag)) {
			paramValue = attributes.getValue("value");
			FormElement f = form.getElement(elementID);
			// Only the exact value "false" clears required. Any other value leaves the element
			// unchanged.
			if (f != null && "false".equals(paramValue))
				f.setRequired(false);
		}
		/* Elemento optional */
		if (actElement != null && actElement
		        .equalsIgnoreCase(optionalTag)) {
			paramValue = attributes.getValue("value");
			FormElement f = form.getElement(elementID);
			// The value attribute is read but not used; the tag alone makes the element optional.
			if (f != null)
				f.setRequired(false);
		}
		/* Elemento tabela */
		if (actElement != null && actElement
		        .equalsIgnoreCase(tableTag)) {
			paramId = attributes.getValue("id");
			paramValue = attributes.getValue("value");
			FormElement f = form.getElement(elementID);
			if (f != null)
				((GenericElement) f).setTableId(paramValue);
		}
	}
}
