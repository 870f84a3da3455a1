/*
 * Registers a form group in the SSTForm element index and renders its open and close tags, writing
 * its yes/no selection as the realizados attribute.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.el.GenericGroup;

public class ExamesGroup extends GenericGroup implements Serializable {
		private static final long serialVersionUID = 6023220790908173774L;

	/**
	 * construtor
	 */
	public ExamesGroup(String id, SSTForm sst) {
		super(id, sst);
		
		//adicionar este elemento ao indice de elementos do formulario sst
		sst.addElindex(id, this);
		
	}

	@Override
	public String getInitTag() {
		String value = "";
		
		// isSelected() is a Boolean that may be null; null leaves the attribute empty, true writes
		// "S" and false writes "N".
		if(isSelected() != null){
			if(isSelected()) 
				value = "S";
			else
				value = "N";
		}
			
		return"<" + getBinding() + " realizados=\"" + value + "\">";
	}

	@Override
	public String getEndTag() {
		// Closes the tag opened by getInitTag, using the same binding name.
		return"</" + getBinding() + ">";
	}


	/**
	 * Mostrar o conteudo do elemento
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("Element ID: "+this.getId()+"\n");
		sb.append("Element DESC: "+this.getDesc()+"\n");
		sb.append("Element BINDING: "+this.getBinding()+"\n");
		return sb.toString();
	}
}
