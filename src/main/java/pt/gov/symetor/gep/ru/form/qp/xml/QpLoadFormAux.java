/*
 * Static helpers used while loading XML into a QPForm. They create worker elements in
 * QP.TRABALHADORES, write trimmed values into fields addressed as worker id plus a suffix, append
 * numbered motive elements, and finally register the completed worker with a description built
 * from its name and NISS.
 */
package pt.gov.symetor.gep.ru.form.qp.xml;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.el.QpTrabalhadorElement;
import pt.gov.symetor.gep.ru.form.qp.group.QpTrabalhadoresGroup;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class QpLoadFormAux {
	
	public static QpTrabalhadorElement getNovoTrabalhador(QPForm form) {
		QpTrabalhadoresGroup group = (QpTrabalhadoresGroup)form.getElement("QP.TRABALHADORES");
		QpTrabalhadorElement elem = group.novoTrabalhador(form);
		return elem;
	}
	
	public static void setValue(QpTrabalhadorElement trabalhador, String id, String value) {
		// Null is passed on unchanged, and other values lose their surrounding whitespace.
		if (value!=null) value = value.trim();
		String elem_id = trabalhador.getId() + "."+ id;
		((GenericElement)(trabalhador.getForm().getElement(elem_id))).setValue(value);
	}
	
	public static void addTrabalhador(QPForm form, QpTrabalhadorElement trabalhador) {
		// NOME and NISS are read from the form, so they must be set first; a worker whose id
		// yields "Trabalhador" gets a description like "Trabalhador: X -> NISS: Y".
		final String nome = ((GenericElement)form.getElement(trabalhador.getId()+".NOME")).getValue();
		final String niss = ((GenericElement)form.getElement(trabalhador.getId()+".NISS")).getValue();
		String desc = trabalhador.getDesc() + ": " + nome + " -> NISS: " + niss;
		trabalhador.setDesc(desc);
		
		((QpTrabalhadoresGroup)form.getElement("QP.TRABALHADORES")).addElement(trabalhador);
	}
	
	public static void setMotivo(QPForm form, QpTrabalhadorElement trabalhador, String value) {
		GenericGroup gg = (GenericGroup)form.getElement(trabalhador.getId()+".MOTIVOS");
		// Numbering starts at 1: an empty MOTIVOS group gives MOTIVO_REM_INF_1 with index 1, and
		// the next one gives _2.
		int nOrder = gg.nElements() + 1;
		GenericElement ge = new GenericElement(trabalhador.getId() + ".MOTIVO_REM_INF_" + nOrder, form, trabalhador.getMotivoDummy());
		ge.setIndex(nOrder);
		ge.setValue(value);
		
		gg.addElement(ge);
	}
	
}
