/*
 * Registers a work-accident group in the form's index when it is built and writes its opening and
 * closing tags. The opening tag carries an ocorreram attribute taken from the selection state.
 * toString lists the id, description and binding, one per line.
 */
package pt.gov.symetor.gep.ru.form.sst.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Grupo de acidentes de trabalho; a etiqueta inicial indica se ocorreram.
 */
public class AcidentesTrab311Group extends GenericGroup implements Serializable {

	private static final long serialVersionUID = 1231597863193388613L;

	public AcidentesTrab311Group(String id, SSTForm form) {
		super(id, form);
		form.addElindex(id, this);
	}
	
	@Override
	public String getInitTag() {

		String value = "";

		// A null selection leaves ocorreram empty, true gives "S" and false gives "N". For
		// example, binding "b" with true gives <b ocorreram="S">.
		if(isSelected() != null) {
			if (isSelected()) {
				value = "S";
			} else {
				value = "N";
			}
		}
		return "<" + getBinding() + " ocorreram=\"" + value + "\">";
	}

	@Override
	public String getEndTag() {
		return "</" + getBinding() + ">";
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Element ID: " + this.getId() + "\n");
		sb.append("Element DESC: " + this.getDesc() + "\n");
		sb.append("Element BINDING: " + this.getBinding() + "\n");

		return sb.toString();
	}
}
