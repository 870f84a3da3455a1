package pt.sylafen.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import pt.sylafen.form.actions.IFormActions;
import pt.sylafen.form.el.AbstractElement;
import pt.sylafen.form.el.AbstractGroup;
import pt.sylafen.form.el.FormElement;
import pt.sylafen.form.el.GenericElement;
import pt.sylafen.form.util.IDataCenter;
import pt.sylafen.validations.form.AbstractFormValidation;

/**
 * Base form holding an ordered element list, an id-to-element index, validations and an XML
 * buffer. The list and the index are kept separately, and adding to one does not update the other.
 */
public abstract class AbstractForm<E> implements IFormActions, Serializable 
{
	private static final long serialVersionUID = 3293094740947127765L;
	private String id=null; // id do form
	private String desc=null; // descricao
	private String formId=null; // identificador da operacao
	private String formDate=null; //data do estabelecimento
	private List<AbstractFormValidation<E>> validations=null; // Lista de validacoes
	private List<FormElement> elements=null; // Lista de elementos do form
	/**
	 * Used by getElement, setValue and the binding lookups; filled only through addElindex or
	 * setElindex.
	 */
	private HashMap<String, FormElement> elindex=new HashMap<String, FormElement>();
	/**
	 * Output of writeXml and writeXmlAll accumulates here across calls; nothing in this class
	 * clears it.
	 */
	protected StringBuilder xml=new StringBuilder();
	
	/**
	 * Transient, so a deserialized form has a null dataCenter until setDataCenter is called. The
	 * message and table methods below depend on it.
	 */
	protected transient IDataCenter dataCenter;
	///////////////////////////////////////// Constructor //////////////////////////////////////////
	public AbstractForm(String idForm, String descForm, String fid, IDataCenter dataCenter)
	{
		this.id=idForm;
		this.desc=descForm;
		this.formId=fid;
		this.dataCenter = dataCenter;
		this.validations=new ArrayList<AbstractFormValidation<E>>();
		this.elements=new ArrayList<FormElement>();		
	}
	
	////////////////////////////////////////// Validations //////////////////////////////////////////
	
	public List<AbstractFormValidation<E>> getValidations()
	{
		return this.validations;
	}

	public AbstractFormValidation<E> getValidation(int idx)
	{
		return this.validations.get(idx);
	}
	
	/**
	 * Stores the given list by reference, so later changes through either reference are shared.
	 */
	public void setValidations(List<AbstractFormValidation<E>> validations)
	{
		this.validations=validations;
	}
	
	public void addValidation(AbstractFormValidation<E> validation)
	{
		this.validations.add(validation);
	}

	/**
	 * Removes only the first equal entry and does nothing when it is absent.
	 */
	public void removeValidation(AbstractFormValidation<E> validation)
	{
		if (this.validations.contains(validation))
		{
			this.validations.remove(validation);
		}
	}

	/**
	 * Out-of-range indexes are ignored instead of throwing.
	 */
	public void removeValidation(int idx)
	{
		if(idx>=0 && idx<validations.size())
		{
			this.validations.remove(idx);
		}
	}
	
	public int nValidations()
	{
		return this.validations.size();
	}
	
	///////////////////////////////////////// Public Methods ////////////////////////////////////////
	
	public String getId()
	{
		return this.id;
	}
	
	public String getDesc()
	{
		return this.desc;
	}
	
	/**
	 * Returns the live list, so callers' changes affect the form directly.
	 */
	public List<FormElement> getElements() 
	{
		return this.elements;
	}	

	public void setElements(List<FormElement> elements) 
	{		
		this.elements = elements;
	}
	
	public void addElement(FormElement el) 
	{
		this.elements.add(el);
	}	

	public void removeElement(FormElement el)
	{
	
		if (this.elements.contains(el))
		{
			this.elements.remove(el);
		}
	}
	
	public void removeElement(int idx)
	{
		if(idx>=0 && idx<elements.size())
		{
			this.elements.remove(idx);
		}
	}
	
	public int nElements()
	{
		return this.elements.size();
	}

	public String getFormId()
	{
		return this.formId;
	}
	
	public void setFormId(String formid)
	{
		this.formId=formid;
	}

	public HashMap<String, FormElement> getElindex() {
		return elindex;
	}
	
	public void addElindex(String id, FormElement el)
	{
		this.elindex.put(id, el);
	}

	/**
	 * Removes by the element's id, so whatever element is registered under that id is dropped.
	 */
	public void removeElindex(FormElement e1)
	{
		this.elindex.remove(e1.getId());
	}
	
	
	public void setElindex(HashMap<String, FormElement> elindex) {
		this.elindex = elindex;
	}
	
	///////////////////////////////////////// Auxiliares //////////////////////////////////////////////////////	

	public void setValue(String elID, String value)
	{
		((GenericElement) this.elindex.get(elID)).setValue(value);
	}
	
	@Override
	public FormElement getElement(String elID)
	{
		return this.elindex.get(elID);
	}

	/**
	 * Walks the index in HashMap order, so when several elements share a binding, which one is
	 * returned is not fixed. Returns null when none matches.
	 */
	public FormElement getElementByBinding(String binding)
	{
		FormElement element = null;
		
		Set<String> elementsID = elindex.keySet();
		for (String elementID: elementsID)
		{
			element = elindex.get(elementID);
			if (element.isBinding() && element.getBinding().equals(binding))
			{
				return element;
			}
		}
		
		return null;
	}
	
	/**
	 * Same search as getElementByBinding, but returns an empty string instead of null when nothing
	 * matches.
	 */
	public String getElementIDByBinding(String binding)
	{
		FormElement element = null;
		
		Set<String> elementsID = elindex.keySet();
		for (String elementID: elementsID)
		{
			element = elindex.get(elementID);
			if (element.isBinding() && element.getBinding().equals(binding))
			{
				return element.getId();
			}
		}
		
		return "";
	}
	
	/**
	 * Search all object FormElement elements list for a particular element id 
	 * @param id - element id 
	 * @param list - list of formulario elements
	 * @return object FormElement 
	 */
	@SuppressWarnings("rawtypes")
	public FormElement search(String id, List<FormElement> list, FormElement el)
	{
			FormElement fe = el;
			// Searches only when the list is non-empty and the carried match is null or has a
			// different id; otherwise el is returned unchanged.
			if(list.size()>0&&(fe!=null&&!fe.getId().equals(id))||(list.size()>0&&fe==null))
			{
				for(FormElement fel:list)
				{
					// Compares the direct superclass only, so classes deeper below AbstractElement
					// or AbstractGroup are neither matched nor searched.
					if(fel.getClass().getSuperclass().equals(AbstractElement.class))
					{
						if(fel.getId().equals(id))
						{
							return fel;
						}
					}
					else if(fel.getClass().getSuperclass().equals(AbstractGroup.class))
					{
						// Once fe holds a match, later group calls return it without searching
						// further.
						fe = search(id, ((AbstractGroup)fel).getAllElements(), fe);
					}
				}		
			}
		return fe;
	}
	
	@SuppressWarnings("rawtypes")
	public String toString()
	{
		StringBuilder sb=new StringBuilder();
		// Element strings are concatenated with no separator.
		for(int i=0;i<this.elements.size();i++)
		{
			sb.append(this.elements.get(i).toString());
		}
		return sb.toString();
	}
	
	@SuppressWarnings("rawtypes")
	public void printElements(List<FormElement> l)
	{	
			for(FormElement el:l)
			{
				// Uses the same direct-superclass check as search: groups recurse, and every other
				// element prints its id.
				if(el.getClass().getSuperclass().equals(AbstractGroup.class))
				{
					printElements(((AbstractGroup)el).getAllElements());
				}
				else
				{
					System.out.println("\t\t"+el.getId());
				}
			}
	}
	
	public void printIndexes()
	{
		System.out.println(getFormId());
		if (elindex.size()>0)
		{
			String[] keys=new String[elindex.size()];
			keys=elindex.keySet().toArray(keys);
			for(int i=0;i<keys.length;i++)
			{
				System.out.println(keys[i]+" : "+elindex.get(keys[i]).getClass().getSimpleName());				
			}
		}
	}
	
	
	/////////////////////////////////// Wrapper ///////////////////////////////////////////
	@SuppressWarnings("rawtypes")
	protected void writeXml(List<FormElement> l)
	{
		for(FormElement el:l)
		{
			writeXml(el);
		}
	}
	
	@SuppressWarnings("rawtypes")
	protected void writeXmlAll(List<FormElement> l)
	{
		for(FormElement el:l)
		{
			writeXmlAll(el);
		}
	}
	
	
	/**
	 * Escreve para o xml interno o xml respetivo do elemento el, enquanto fizerem parte da superaccao (Selected)
	 * @param el
	 */
	protected void writeXml(FormElement el)
	{
		if (el == null)
			return;
		
		if(el instanceof AbstractGroup)
		{
			// Marks where the group starts so its opening tag can be rolled back.
			int startLength = xml.length();

			if(el.isBinding())
			{
				xml.append(el.getInitTag());
			}
			// If the length is still the same after the children run, none of them wrote anything.
			int beforeLength = xml.length();

			// A null selection is treated like an unselected one, so the children are skipped.
			if(((AbstractGroup)el).isSelected()!=null)
			{
				if(((AbstractGroup)el).isSelected())
				{
					writeXml(((AbstractGroup)el).getAllElements());
				}
			}
			// An empty group is dropped unless its opening tag contains '=', in which case it is
			// closed and kept. When the group is unbound, startLength equals beforeLength, so the
			// rollback changes nothing.
			if (xml.length() == beforeLength && !el.getInitTag().contains("="))
			{
				// Se nao foi gerado xml pelos filhos, entao ignorar o noh do grupo
				xml.setLength(startLength);
			}
			else if(el.isBinding())
			{
				xml.append(el.getEndTag());
			}
		}
		else
		{
			if(el.isBinding())
			{	
				if (el instanceof GenericElement )
				{
					// A bound GenericElement with an empty XML value writes nothing; other bound
					// element types are always written.
					if (((GenericElement) el).getXmlValue().length() > 0)
					{
						xml.append(el.getInitTag()+el.getEndTag());
					}
				}
				else
				{		
					xml.append(el.getInitTag()+el.getEndTag());
				}
			}
		}
	}
	
	/**
	 * Like writeXml, but ignores isSelected and writes the children of every group.
	 */
	protected void writeXmlAll(FormElement el)
	{
		if (el == null)
			return;
		
		if(el instanceof AbstractGroup)
		{
			int startLength = xml.length();
			if(el.isBinding())
			{
				xml.append(el.getInitTag());
			}
			int beforeLength = xml.length();
			writeXmlAll(((AbstractGroup)el).getAllElements());
			if (xml.length() == beforeLength && !el.getInitTag().contains("="))
			{
				// Se nao foi gerado xml pelos filhos, entao ignorar o noh do grupo
				xml.setLength(startLength);
			}
			else if(el.isBinding())
			{
				xml.append(el.getEndTag());
			}
		}
		else
		{
			if(el.isBinding())
			{	
				if (el instanceof GenericElement )
				{
					if (((GenericElement) el).getXmlValue().length() > 0)
					{
						xml.append(el.getInitTag()+el.getEndTag());
					}
				}
				else
				{		
					xml.append(el.getInitTag()+el.getEndTag());
				}
			}
		}
	} 
	
	/**
	 * Sets the Data Center member attribute of this class
	 * 
	 * @param dataCenter IDataCenter Object to set the value of the Mamber attribute Data Center
	 */
	public void setDataCenter(IDataCenter dataCenter) 
	{
		this.dataCenter = dataCenter;
	}
	
	/**
	 * Gets the Data Center member attribute of this class
	 * 
	 * @return IDataCenter Object with the Data Center member attribute of this class
	 */
	public IDataCenter getDataCenter() 
	{
		return this.dataCenter;
	}
	
	/**
	 * Add a new error message
	 * 
	 * @param errorId String Object to set the value of the Mamber attribute with identifier of the error message
	 * @param errorMessage String Object to set the value of the Mamber attribute with the error message
	 */
	public void addErrorMessage(String errorId, String errorMessage)
	{
		this.dataCenter.addErrorMessage(errorId, errorMessage);
	}
	
	/**
	 * Add a new alert message
	 * 
	 * @param alertId String Object to set the value of the Mamber attribute with identifier of the alert message
	 * @param alertMessage String Object to set the value of the Mamber attribute with the alert message
	 */
	public void addAlertMessage(String alertId, String alertMessage)
	{
		this.dataCenter.addAlertMessage(alertId, alertMessage);
	}

	
	/**
	 * Check if the received ID exists in one of the tables of the Data Center by evaluating the received table identifier and the received ID.
	 * @param tableId
	 * @param id
	 * @return true if the ID exists in the table specified by the received table identifier. Otherwise false.
	 */
	public boolean existsInTable(String tableId, String id)
	{
		return dataCenter.existsInTable(tableId, id);
	}
	
	public String getFormDate() 
	{
		return formDate;
	}
	public void setFormDate(String formDate) 
	{
		this.formDate = formDate;
	}
	
	/**
	 * Validation method to validate if all the elements of a page are valid
	 * @return true if all elements are valid otherwise false
	 */
	public boolean isValid() 
	{
		// Uses &= instead of && so every element's validate() runs, even after one has failed.
		boolean result = true;
		for (FormElement el : getElements())
			result &= el.validate();
		
		return result;
	}
}
