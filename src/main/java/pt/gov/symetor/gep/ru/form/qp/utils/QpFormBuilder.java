/*
 * Builds the two kinds of QPForm. buildQp makes a form keyed by an estab id, with two main fields
 * and a worker group whose template element is built, indexed and handed to the group for later
 * cloning. buildEntityQp makes an id-less form with four entity fields, and its validate checks
 * exactly those four.
 */
package pt.gov.symetor.gep.ru.form.qp.utils;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.el.QpTrabalhadorElement;
import pt.gov.symetor.gep.ru.form.qp.group.QpTrabalhadoresGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.GenericElement;

public class QpFormBuilder {

	public static QPForm buildQp(DataCenter dataCenter, String estab_id) {
		// creates form and main group 
		QPForm qp = new QPForm(estab_id, dataCenter);
		new GenericElement("QP", qp);
		// creates main fields
		qp.addElement(new GenericElement("QP.PESS_SERVICO_31OUT", qp));
		qp.addElement(new GenericElement("QP.CAE_31OUT", qp));
		// Create workers group
		QpTrabalhadoresGroup group = new QpTrabalhadoresGroup("QP.TRABALHADORES", qp);
		// The template id becomes QP.TRABALHADORES.TRABALHADOR, and novoTrabalhador appends _1, _2
		// and so on to it for each copy.
		QpTrabalhadorElement dummy = new QpTrabalhadorElement(group.getId() + ".TRABALHADOR", qp);
		dummy.buildTrabalhador(qp);
		group.setDummy(dummy);
		// The template is reachable by id through the index, but only the group is added as an
		// element.
		qp.addElindex(dummy.getId(), dummy);
		qp.addElement(group);
		return qp;
	}

	public static QPForm buildEntityQp(DataCenter dataCenter) {
		// creates form and main group 
		QPForm qp = new QPForm(null, dataCenter) {
			private static final long serialVersionUID = 504180831588693650L;

			@Override
			public boolean validate() {
				// Uses &= rather than && so all four validate calls run even after an earlier one
				// returns false.
				boolean valid = true;
				valid &= getElement("QP.ENT_NOME").validate();
				valid &= getElement("QP.ENT_CAE_31OUT").validate();
				valid &= getElement("QP.ENT_NAT_JUR").validate();
				valid &= getElement("QP.ENT_N_TRAB").validate();
				return valid;
			}
		};
		new GenericElement("QP", qp);
		// creates main fields
		qp.addElement(new GenericElement("QP.ENT_NOME", qp));
		qp.addElement(new GenericElement("QP.ENT_CAE_31OUT", qp));
		qp.addElement(new GenericElement("QP.ENT_NAT_JUR", qp));
		qp.addElement(new GenericElement("QP.ENT_N_TRAB", qp));
		return qp;
	}
}
