/*
 * Serves as the SST data center. It keeps a map of establishment references by id, builds SSTForm
 * objects from XML with the SST validations loaded, and joins the forms of the registered
 * establishments into one anexo_sst XML document. Forms are fetched on demand by establishment id
 * from the shared DataCenter's file manager. Only establishments registered through
 * addAvailableEstab or processFormToEstab take part in validation and XML output. Output places
 * each form's writeToSend text between produceXMLStart and produceXMLEnd.
 */
package pt.gov.symetor.gep.ru.form.sst.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.xml.SstStaxReader;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.sax.ValidationsConfig;
import pt.sylafen.forms2.form.util.FormatString;

public class SstDataCenter implements IFormDataCenter {

	private FormType dataCenterType = FormType.SST;

	private String sst_ent_name;

	/**
	 * Keyed by establishment id. HashMap order is unspecified, so the order of estabs in the
	 * generated XML and in getEstabsAvailable is not fixed.
	 */
	private HashMap<String, EstabRef> estabsAvailable;

	private DataCenter dataCenter;

	public SstDataCenter(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
		this.estabsAvailable = new HashMap<String, EstabRef>();
	}

	public String getSst_ent_name() {
		return sst_ent_name;
	}

	public void setSst_ent_name(String sst_ent_name) {
		this.sst_ent_name = sst_ent_name;
	}

	/**
	 * Registers an establishment only once. A repeated id keeps the first entry and its HQ flag,
	 * so a later call cannot change isHq.
	 */
	public void addAvailableEstab(String estabId, boolean isHq) {

		EstabRef estabRef = estabsAvailable.get(estabId);
		if (estabRef == null) {
			estabRef = new EstabRef(estabId, isHq);
			estabsAvailable.put(estabRef.getEstabId(), estabRef);
		}

	}

	@Override
	public LinkedList<EstabRef> getEstabsAvailable() {
		// Builds a new list on each call, so changing it does not touch the map.
		return new LinkedList<EstabRef>(estabsAvailable.values());
	}

	/**
	 * Same registration as addAvailableEstab, using the form id as the establishment id.
	 */
	public void processFormToEstab(SSTForm form, boolean isHq) {

		EstabRef estabRef = estabsAvailable.get(form.getFormId());
		if (estabRef == null) {
			estabRef = new EstabRef(form.getFormId(), isHq);
			estabsAvailable.put(estabRef.getEstabId(), estabRef);
		}

	}

	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {

		SSTForm _form = SSTFormBuilder.buildSST(dataCenter, form_id);

		try {

			// Validations are loaded from the classpath on every build. Any exception is passed on
			// unchecked, so a partly read form is never returned. A null source yields a form with
			// no estab data read.
			ClassLoader classloader = getClass().getClassLoader();
			ValidationsConfig.loadValidations(classloader.getResourceAsStream("pt/gov/symetor/gep/ru/form/sst/config/sstvalidations.xml"), _form);

			if (source != null) {

				SstStaxReader.processEstab(source, _form);

			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return _form;
	}

	/**
	 * Same steps as buildFormByStax, but reads from a StreamSource instead of an XMLStreamReader.
	 */
	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {

		SSTForm _form = SSTFormBuilder.buildSST(dataCenter, form_id);

		try {

			ClassLoader classloader = getClass().getClassLoader();
			ValidationsConfig.loadValidations(classloader.getResourceAsStream("pt/gov/symetor/gep/ru/form/sst/config/sstvalidations.xml"), _form);

			if (source != null) {

				SstStaxReader.processEstab(source, _form);

			}

		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return _form;
	}

	/**
	 * Calls the form's sum and tax routines in this fixed order and discards their boolean
	 * results.
	 */
	public void doSums(SSTForm form) {

		form.doSums_I_3(true);
		form.doSums_IV_6(true);
		form.doSums_V_1(true);
		form.doTaxes_V_1(true);
		form.doSums_V_2(true);
		form.doTaxes_V_2(true);
		form.doTaxes_V_3(true);

	}

	@Override
	public FormType getDataCenterType() {
		return FormType.SST;
	}

	/**
	 * Linear search over the registered establishments. It returns false for an id that is not
	 * registered.
	 */
	public boolean isSstEstabHq(String estabId) {
		try {
			Iterator<EstabRef> i = estabsAvailable.values().iterator();
			while (i.hasNext()) {
				EstabRef estab = i.next();
				if (estab.getEstabId().equals(estabId))
					return estab.isHQ();
			}
		} catch (java.lang.NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return false;
	}

	/**
	 * Combines, for each registered establishment whose form the file manager finds, the three
	 * doTaxes results and the form's validate. Because &= does not short-circuit, every check runs
	 * even after one fails. Establishments with no form are skipped without making the result
	 * false, and with no establishments the result is true.
	 */
	public boolean validateAll() {
		boolean valid = true;
		int count = 0;

		for (EstabRef estabRef : estabsAvailable.values()) {

			IFormActions iform = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, estabRef.getEstabId());

			if (iform != null) {
				valid &= ((SSTForm) iform).doTaxes_V_1(true);
				valid &= ((SSTForm) iform).doTaxes_V_2(true);
				valid &= ((SSTForm) iform).doTaxes_V_3(true);

				valid &= iform.validate();
			}

			count++;
		}

		return valid;
	}

	public String getXMLToSend(String estabsId) {

		StringBuilder xml = new StringBuilder();

		produceXMLStart(xml);

		// A null id includes every registered establishment, which gives the same output as
		// getXMLToSave. Otherwise only the named establishment is included, and an unknown id
		// yields just the empty wrapper.
		if (estabsId == null) {
			for (EstabRef estab : estabsAvailable.values()) {
				SSTForm sstForm = (SSTForm) dataCenter.getFileManager().getForm(dataCenter, FormType.SST, estab.getEstabId());
				if (sstForm != null)
					xml.append(sstForm.writeToSend());
			}
		} else {
			SSTForm sstForm = (SSTForm) dataCenter.getFileManager().getForm(dataCenter, FormType.SST, estabsId);
			if (sstForm != null)
				xml.append(sstForm.writeToSend());
		}

		produceXMLEnd(xml);

		return xml.toString();
	}

	public String getXMLToSave() {

		StringBuilder xml = new StringBuilder();

		produceXMLStart(xml);

		for (EstabRef estab : estabsAvailable.values()) {

			SSTForm sstForm = (SSTForm) dataCenter.getFileManager().getForm(dataCenter, FormType.SST, estab.getEstabId());
			if (sstForm != null)
				xml.append(sstForm.writeToSend());

		}

		produceXMLEnd(xml);

		return xml.toString();
	}

	private void produceXMLStart(StringBuilder xml) {

		// Opens the root element with the reference year and the entity id from the DataCenter.
		// The entity name is passed through FormatString.removeChar before it goes into
		// nome_entidade.
		xml.append(new StringBuilder("<anexo_sst xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_sst\" XML_DATA=\"2.3.10\" ano=\"").append(dataCenter.getYearRef())
				.append("\" entidade=\"").append(dataCenter.getEntity().getId()).append("\">").toString());

		xml.append(new StringBuilder("<nome_entidade>").append(FormatString.removeChar(getSst_ent_name())).append("</nome_entidade>").toString());
		xml.append("<estabs>");
	}

	/**
	 * Closes the two elements opened by produceXMLStart, so each builder above calls both, start
	 * first.
	 */
	private void produceXMLEnd(StringBuilder xml) {
		xml.append("</estabs>");
		xml.append("</anexo_sst>");
	}

}
