/*
 * Field that carries a companion "ANO" element and registers itself in the form's index under its
 * own id when constructed. Its XML output depends on ANO: when ANO is empty, both tags are empty
 * strings. Otherwise the opening tag has an ano attribute and is followed directly by this
 * element's value.
 */
package pt.gov.symetor.gep.ru.form.zro.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class negocioAnoElement extends GenericElement implements Serializable {

	private static final long serialVersionUID = -9179067029413661691L;

	private GenericElement ano;

	public negocioAnoElement(String id, ZROForm zroform) {
		super(id, zroform);

		ano = new GenericElement(id + ".ANO", zroform);
		zroform.addElindex(id, this);

	}

	public String getAno() {
		return ano.getValue();
	}

	/**
	 * A null argument is stored as an empty string, which suppresses both tags. Any other value is
	 * trimmed, so " 5 " is stored as "5".
	 */
	public void setAno(String ano) {
		if (ano == null)
			this.ano.setValue("");
		else
			this.ano.setValue(ano.trim());

	}

	/**
	 * With binding "X", ano "5" and value "v", this returns <X ano="5">v.
	 */
	public String getInitTag() {
		if (ano.getValue().length() == 0)
			return "";
		else
			return "<" + this.getBinding() + " ano=\"" + ano.getValue() + "\">"
					+ this.value;
	}

	public String getEndTag() {
		if (ano.getValue().length() == 0)
			return "";
		else
			return "</" + this.getBinding() + ">";
	}

	public String toString() {
		StringBuilder result = new StringBuilder();

		result.append("Element ID: " + this.getId() + "\n");
		result.append("Element DESC: " + this.getDesc() + "\n");
		result.append("Element BINDING: " + this.getBinding() + "\n");

		return result.toString();
	}


}
