/*
 * Keeps a template element and creates numbered copies of it. novoTrabalhador takes the next order
 * number, builds an id from the template id plus that number, clones the template's elements into
 * the copy and registers the copy in the form's index.
 */
package pt.gov.symetor.gep.ru.form.qp.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.el.QpTrabalhadorElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class QpTrabalhadoresGroup extends GenericGroup implements Serializable {

	private static final long serialVersionUID = -6059620381254361541L;

	private QpTrabalhadorElement dummy = null;
	private int nrOrdem = 1;
	
	public QpTrabalhadoresGroup(String id, QPForm qp) {
		super(id, qp);
		qp.addElindex(id, this);
	}

	public QpTrabalhadorElement getDummy() {
		return dummy;
	}

	public void setDummy(QpTrabalhadorElement dummy) {
		this.dummy = dummy;
	}

	public QpTrabalhadorElement novoTrabalhador(QPForm qp) {
		// Post-increment: the first call yields 1 and leaves nrOrdem at 2, so ids run dummyId_1,
		// dummyId_2. setDummy must be called first, because dummy starts null.
		int index = nrOrdem++;
		String id = dummy.getId() + "_" + index;
		QpTrabalhadorElement trab = new QpTrabalhadorElement(id, qp, dummy);
		trab.setIndex(index);
		trab.cloneElements(qp, dummy);
		qp.addElindex(id, trab);
		return trab;
	}
}
