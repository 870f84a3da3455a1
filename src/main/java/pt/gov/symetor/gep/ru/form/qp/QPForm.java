/*
 * Quarterly staff form for one establishment: it serialises its elements inside an estab tag
 * marked with a headquarters flag and validates the CAE, the staff count against the listed
 * workers, and the worker group. The headquarters flag comes from the QP data center obtained
 * through the shared DataCenter.
 */
package pt.gov.symetor.gep.ru.form.qp;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.qp.group.QpTrabalhadoresGroup;
import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class QPForm extends AbstractForm<QPForm> implements Serializable {
	
	public static final FormType type=FormType.QP;
	public static final String desc="Quadro de Pessoal/Outubro";
	
	private static final long serialVersionUID = -4967410656672173033L;
	
	public QPForm(String estabId, DataCenter data)
	{
		super(estabId, type, desc, data);
	}
	
	public String writeToSave()
	{
		// The inherited buffer is replaced on each call, so repeated calls do not accumulate
		// output.
		xml= new StringBuilder();
		String sede="N";
		
		QpDataCenter qpDc=(QpDataCenter)dataCenter.getFormDataCenter(type);
		// sede is S only when the data center marks this establishment id as headquarters;
		// otherwise it stays N.
		if (qpDc.isQpEstabHq(getFormId()))
			sede="S";
		
		xml.append("<estab id=\"" + getFormId() + "\" sede=\"" + sede + "\" >");
		writeXml(getElements());
		xml.append("</estab>");
		return xml.toString();
	}
	
	/**
	 * Builds the same markup as writeToSave.
	 */
	public String writeToSend()
	{
		xml= new StringBuilder();
		String sede="N";
		
		QpDataCenter qpDc=(QpDataCenter)dataCenter.getFormDataCenter(type);
		if (qpDc.isQpEstabHq(getFormId()))
			sede="S";
		
		xml.append("<estab id=\"" + getFormId() + "\" sede=\"" + sede + "\" >");
		writeXml(getElements());
		xml.append("</estab>");
		return xml.toString();
	}
	
	@Override
	public boolean validate()
	{
		// Non-short-circuit &= runs every check, so error messages from all three are recorded
		// even after an earlier failure.
		boolean valid=true;
		valid&=getElement("QP.CAE_31OUT").validate();
		valid&=crossValidate();
		valid&=getElement("QP.TRABALHADORES").validate();
		return valid;
	}
	
	public void setCae(String cae)
	{
		((GenericElement)getElement("QP.CAE_31OUT")).setValue(cae);
	}
	
	public boolean crossValidate() {
		boolean valid=true;
		GenericElement ge=(GenericElement)getElement("QP.PESS_SERVICO_31OUT");
		QpTrabalhadoresGroup qpg=(QpTrabalhadoresGroup)getElement("QP.TRABALHADORES");
		valid&=ge.validate();
		// The count comparison runs only when the declared staff value passes its own validation.
		if (!valid) return false;
		if (ge.getValue().length() > 0)
		{
			try {
				// For example, a value of 5 with 3 worker elements fails and adds the field's
				// msg_erro message; 3 or fewer passes.
				int n_trab=Integer.parseInt(ge.getValue());
				if (n_trab > qpg.nElements())
				{
					valid=false;
					ge.getForm().addErrorMessage(ge, ge.getConfigProp("msg_erro"));
				}
			} catch (NumberFormatException nfe) {}
		}
		return valid;
	}

}
