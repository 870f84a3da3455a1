/*
 * Builds IPS forms for the forms engine and acts on the IPS form held by the data center. Both
 * build methods start from the empty skeleton made by IPSFormBuilder, load the validation rules
 * from a classpath resource, then fill the form from XML through IpsStaxReader. The StreamSource
 * variant reads from a source and the other from an open stream reader. validate and the two XML
 * getters fetch the current IPS form from the file manager and delegate to it.
 */
package pt.gov.symetor.gep.ru.form.ips.util;

import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.xml.IpsStaxReader;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.sax.ValidationsConfig;

public class IPSDataCenter implements IFormDataCenter {

	private FormType dataCenterType = FormType.IPS;
	/**
	 * Used by validate and the XML getters to reach the file manager; the build methods use their
	 * own dataCenter argument instead.
	 */
	private DataCenter dataCenter;

	public IPSDataCenter(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public FormType getDataCenterType() {
		return this.dataCenterType;
	}

	@Override
	public LinkedList<EstabRef> getEstabsAvailable() {
		return null;
	}

	/**
	 * Validations are loaded before the source is parsed. Any exception is printed and rethrown
	 * unchecked, so a partly filled form is never returned. A null source gives a form with no data read.
	 */
	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {
		IPSForm form = IPSFormBuilder.buildIPS(dataCenter);
		try {
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/ips/config/ipsvalidations.xml"), form);

			if(source != null) {
				IpsStaxReader.processForm(source, form);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return form;
	}

	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {
		IPSForm form = IPSFormBuilder.buildIPS(dataCenter);
		try {
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/ips/config/ipsvalidations.xml"), form);

			if(source != null) {
				IpsStaxReader.processForm(source, form);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return form;
	}

	public boolean validate() {
		// Asks the file manager for the form held for IPS. Returns false when there is none, so a
		// missing form never counts as valid.
		IFormActions iform = this.dataCenter.getFileManager().getForm(dataCenter, this.dataCenterType, null);

		if(iform != null) {
			return iform.validate();
		} else {
			return false;
		}
	}

	public String getXMLToSave() {
		// Assumes the file manager already holds an IPSForm for this data center; getXMLToSend
		// differs only in calling writeToSend.
		IPSForm form = (IPSForm)this.dataCenter.getFileManager().getForm(dataCenter, FormType.IPS, null);
		return form.writeToSave();
	}

	public String getXMLToSend() {
		IPSForm form = (IPSForm)this.dataCenter.getFileManager().getForm(dataCenter, FormType.IPS, null);
		return form.writeToSend();
	}
}
