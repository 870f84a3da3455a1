/*
 * ZRO implementation of the form data center. Its two build methods create a ZRO form, load its
 * validation rules from the classpath and, when a source is given, fill it from XML. The other
 * methods fetch the current ZRO form from the file manager of the data center passed to the
 * constructor, then validate it or serialise it for saving or sending. doSums and postProcessing
 * recompute totals and clear dependent capital fields on a form supplied by the caller.
 */
package pt.gov.symetor.gep.ru.form.zro.utils;

import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.xml.ZROStaxReader;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.sax.ValidationsConfig;

public class ZroDataCenter implements IFormDataCenter {
	
	private static FormType dataCenterType = FormType.ZRO;
	private DataCenter dataCenter;
	
	public ZroDataCenter(DataCenter dataCenter){
		this.dataCenter = dataCenter;
	}

	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {
		ZROForm form = ZROFormBuilder.buildZRO(dataCenter, form_id);
		try {
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/zro/config/zrovalidations.xml"), form);
			
			if (source != null) {
				ZROStaxReader.processForm(source,form);
			} 
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return form;
	}
	
	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {
		ZROForm form = ZROFormBuilder.buildZRO(dataCenter, form_id);
		try {
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/zro/config/zrovalidations.xml"), form);
			if (source != null) {
				ZROStaxReader.processForm(source,form);
			} 
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return form;
	}
	
	
	public void doSums(ZROForm form)
	{
		// Recalculates the totals of sections VII.1, VII.2, VIII.3 and VIII.4, in that order,
		// always passing true.
		form.doSums_VII_1(true);
		form.doSums_VII_2(true);
		form.doSums_VIII_3(true);
		form.doSums_VIII_4(true);
	}
	

	@Override
	public FormType getDataCenterType() {
		return dataCenterType;
	}

	/**
	 * Returns false when the file manager has no ZRO form, rather than failing.
	 */
	public boolean validate() {
		IFormActions iform = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, null);
		if (iform != null) {
			return iform.validate();
		}
		return false;
	}

	public String getXMLToSave() {
		// The cast and the following call assume a ZRO form is present; a null result would throw
		// NullPointerException.
		ZROForm form = (ZROForm)dataCenter.getFileManager().getForm(dataCenter, FormType.ZRO, null);
		return form.writeToSave();
	}

	public String getXMLToSend() {
		ZROForm form = (ZROForm)dataCenter.getFileManager().getForm(dataCenter, FormType.ZRO, null);
		return form.writeToSend();
	}


	@Override
	public LinkedList<EstabRef> getEstabsAvailable() {
		return null;
	}
	
	/**
	 * The check is a plain string match: "" or "0" clears the private national, foreign and public
	 * national capital fields, but "0.00" or " 0" leaves them untouched.
	 */
	public void postProcessing(ZROForm zroForm)
	{
		
		GenericElement capitalSocial = (GenericElement) zroForm.getElement("ZRO.CAPITAL_SOCIAL");
		GenericElement capSocialPrivNacional = (GenericElement) zroForm.getElement("ZRO.CAP_SOCIAL_PRIV_NAC");
		GenericElement capSocialEstrangeiro = (GenericElement) zroForm.getElement("ZRO.CAP_SOCIAL_ESTRANG");
		GenericElement capSocialPubNacional = (GenericElement) zroForm.getElement("ZRO.CAP_SOCIAL_PUB_NAC");
		
		// without share capital the capital breakdown is cleared
		if (capitalSocial.getValue().equals("") || capitalSocial.getValue().equals("0"))
		{
			capSocialPrivNacional.setValue("");
			capSocialEstrangeiro.setValue("");
			capSocialPubNacional.setValue("");
		}
		
	}

}
