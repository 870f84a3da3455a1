/*
 * Connects the RFC form to the forms engine through IFormDataCenter. Both build methods create a
 * fresh structure with RFCFormBuilder and load validation rules from a classpath resource. When a
 * source is given, they then fill the form from XML. validate and the two XML getters instead work
 * on the RFC form returned by the file manager of the DataCenter given to the constructor.
 */
package pt.gov.symetor.gep.ru.form.rfc.utils;

import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.xml.RFCStaxReader;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.sax.ValidationsConfig;

public class RfcDataCenter implements IFormDataCenter {

	private FormType dataCenterType;
	private DataCenter dataCenter;

	public RfcDataCenter(DataCenter dataCenter) {
		dataCenterType = FormType.RFC;
		this.dataCenter = dataCenter;
	}

	/**
	 * Any failure while loading validations or reading the source is printed and rethrown as an
	 * unchecked exception. A null source gives an empty
	 * form with validations only.
	 */
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {

		RFCForm form = RFCFormBuilder.buildRFC(dataCenter, form_id);

		try {
			ClassLoader cl = this.getClass().getClassLoader();
			// Validations are loaded before the data is read, so they are already attached when
			// RFCStaxReader fills the form.
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/rfc/config/rfcvalidations.xml"), form);

			if (source != null) {
				RFCStaxReader.processForm(source, form);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return form;
	}

	/**
	 * Takes the same steps and handles errors the same way as buildFormBySS, but reads from a StAX
	 * reader. A null reader gives a form with validations only.
	 */
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {

		RFCForm form = RFCFormBuilder.buildRFC(dataCenter, form_id);

		try {
			ClassLoader cl = this.getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/rfc/config/rfcvalidations.xml"), form);

			if (source != null) {
				RFCStaxReader.processForm(source, form);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return form;
	}

	public boolean validate() {
		// Uses the DataCenter given to the constructor, not the one passed to the build methods.
		// Returns false when the file manager has no form.
		IFormActions iform = dataCenter.getFileManager().getForm(dataCenter,
				this.dataCenterType, null);
		if (iform != null)
			return iform.validate();
		return false;
	}

	public FormType getDataCenterType() {
		return this.dataCenterType;
	}

	public String getXMLToSave() {
		// Unlike validate, there is no null check here, so a missing form throws
		// NullPointerException when writeToSave is called.
		RFCForm form = (RFCForm) dataCenter.getFileManager().getForm(dataCenter,
				FormType.RFC, null);
		return form.writeToSave();
	}

	public String getXMLToSend() {
		RFCForm form = (RFCForm) dataCenter.getFileManager().getForm(dataCenter,
				FormType.RFC, null);
		return form.writeToSend();
	}

	/**
	 * Always returns null, never a list.
	 */
	public LinkedList<EstabRef> getEstabsAvailable() {
		return null;
	}

}
