package pt.gov.symetor.gep.ru.form.qp.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.xml.QPStaxReader;
import pt.sylafen.forms2.app.SEstab;
import pt.sylafen.forms2.config.EstabComparator;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.sax.ValidationsConfig;
import pt.sylafen.forms2.form.util.FormatString;
import pt.sylafen.forms2.tables.ITable;

/**
 * QP data center.
 *
 */
public class QpDataCenter implements IFormDataCenter {

	/**
	 * Type.
	 */
	private FormType dataCenterType = FormType.QP;

	/**
	 * QP entity form.
	 */
	private QPForm qpEntForm;

	/**
	 * Workers NISS HashSet.
	 */
	private HashSet<String> workerNiss;

	/**
	 * QP's estabs.
	 */
	private HashMap<String, QpEstabRef> estabsAvailable;

	/**
	 * Set of valid IRCT's for this entitty.
	 */
	private LinkedList<String> ircts;

	/**
	 * Indicates if the QP has excluded establishments.
	 */
	private boolean estabs_excluded = true;

	/**
	 * Main data center.
	 */
	private DataCenter dataCenter;
		
	/**
	 * Indicates if form was loaded from the application.
	 */
	private boolean loadedFromApp = false;

	/**
	 * Creates QP data center.
	 * 
	 * @param dataCenter
	 *            Main data center.
	 */
	public QpDataCenter(DataCenter dataCenter) {
		super();
		workerNiss = new HashSet<String>();
		estabsAvailable = new HashMap<String, QpEstabRef>();
		this.dataCenter = dataCenter;
	}

	public boolean isEntFormCreated() {
		if (qpEntForm!=null) {
			return true;
		}
		return false;
	}

	public boolean isLoadedFromApp() {
		return loadedFromApp;
	}

	public void setLoadedFromApp(boolean fromApp) {
		this.loadedFromApp = fromApp;
	}

	/**
	 * Creates entity's form (if needed).
	 */
	private void checkEntForm() {
		// The entity form is built only once. If building throws, the exception is only printed
		// and qpEntForm stays null, so the next call retries. If loading validations throws, the
		// form is kept without them.
		if (qpEntForm == null) {
			try {
				// Form
				qpEntForm = QpFormBuilder.buildEntityQp(dataCenter);
				// Validations
				ClassLoader cl = this.getClass().getClassLoader();
				ValidationsConfig.loadValidations(cl
						.getResourceAsStream("pt/gov/symetor/gep/ru/form/qp/config/qpvalidations.xml"), qpEntForm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds a worker's NISS.
	 * 
	 * @param type
	 *            Prefix of the key
	 * @param niss
	 *            Worker's NISS
	 * @return true if added; false if already exist
	 */
	public boolean addQpWorkerNiss(String type, String niss) {
		// The key is "<type>_<niss>", so the same NISS under two prefixes counts as two entries.
		// Returns false for a repeat within the same prefix.
		return workerNiss.add(type + "_" + niss);
	}

	/**
	 * @return Entity's establishment name.
	 */
	public String getQp_ent_name() {
		checkEntForm();
		return ((GenericElement) qpEntForm.getElement("QP.ENT_NOME")).getValue();
	}

	/**
	 * Sets Entity's establishment
	 * 
	 * @param qp_ent_name
	 *            Entity's establishment
	 */
	public void setQp_ent_name(String qp_ent_name) {
		checkEntForm();
		((GenericElement) qpEntForm.getElement("QP.ENT_NOME")).setValue(qp_ent_name);
	}

	/**
	 * @return Entity's establishment CAE.
	 */
	public String getQp_ent_cae() {
		checkEntForm();
		return ((GenericElement) qpEntForm.getElement("QP.ENT_CAE_31OUT")).getValue();
	}

	/**
	 * Sets entity's establishment CAE.
	 * 
	 * @param qp_ent_cae
	 *            Entity's establishment CAE.
	 */
	public void setQp_ent_cae(String qp_ent_cae) {
		checkEntForm();
		((GenericElement) qpEntForm.getElement("QP.ENT_CAE_31OUT")).setValue(qp_ent_cae);
	}

	/**
	 * Returns Entity's establishment legal nature.
	 */
	public String getQp_ent_narJur() {
		checkEntForm();
		return ((GenericElement) qpEntForm.getElement("QP.ENT_NAT_JUR")).getValue();
	}

	/**
	 * Sets Entity's establishment legal nature.
	 * 
	 * @param qp_ent_narJur
	 *            Establishment's legal nature.
	 */
	public void setQp_ent_narJur(String qp_ent_narJur) {
		checkEntForm();
		((GenericElement) qpEntForm.getElement("QP.ENT_NAT_JUR")).setValue(qp_ent_narJur);
	}

	/**
	 * Returns entity nr workers in service 31 October.
	 * 
	 * @return entity nr workers in service 31 October.
	 */
	public String getQp_ent_nrWorkers() {
		checkEntForm();
		return ((GenericElement) qpEntForm.getElement("QP.ENT_N_TRAB")).getValue();
	}

	/**
	 * Sets entity's nr workers in service 31 October.
	 * 
	 * @param qp_ent_nrWorkers
	 *            Entity's nr workers in service 31 October.
	 */
	public void setQp_ent_nrWorkers(String qp_ent_nrWorkers) {
		checkEntForm();
		((GenericElement) qpEntForm.getElement("QP.ENT_N_TRAB")).setValue(qp_ent_nrWorkers);
	}

	public void setEstabs_excluded(boolean exluded) {
		this.estabs_excluded = exluded;
	}

	public boolean isQpWithExcluded() {
		return estabs_excluded;
	}

	/**
	 * @return the ircts
	 */
	public LinkedList<String> getEntityIRCTs() {
		return ircts;
	}

	/**
	 * Adds a valid IRCT.
	 * 
	 * @param code
	 */
	public void setEntityIRCT(String code) {
		// Non-null codes are trimmed before storing. Null is stored as null, and duplicates are
		// kept.
		if (code != null) {
			code = code.trim();
		}
		if (ircts == null) {
			ircts = new LinkedList<String>();
		}
		ircts.add(code);
	}

	/**
	 * Checks if a particular IRCT is included in this entity valid set.
	 * 
	 * @param estabIRCT
	 *            IRCT to be checked.
	 * @return True if IRCT is valid.
	 */
	public boolean checkEntityIRCT(String estabIRCT) {
		// If list is null or without elements, it means that IRCT
		// are not needed in this entity. So return true (valid).
		if ((ircts == null) || (ircts.size() == 0)) {
			return true;
		}
		// Checks if IRCT is included in list of IRTC for this entity.
		return ircts.contains(estabIRCT);
	}

	/**
	 * Scans the values by id and returns false when no establishment matches.
	 */
	public boolean isQpEstabHq(String estabId) {
		try {
			Iterator<QpEstabRef> i = estabsAvailable.values().iterator();
			while (i.hasNext()) {
				QpEstabRef qper = i.next();
				if (qper.getEstabId().equals(estabId)) {
					return qper.isHQ();
				}
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns null when there are no establishments, so callers can tell "none" from zero.
	 * Otherwise it sums the counts, e.g. 3 and 5 give 8. An establishment whose count was never
	 * set adds 0.
	 */
	public Integer getNTrabQps() {
		Integer total = null;
		Iterator<QpEstabRef> i = estabsAvailable.values().iterator();
		while (i.hasNext()) {
			QpEstabRef qper = i.next();
			total = (total == null) ? 0 : total;
			total += qper.getNrWorkers();
		}
		return total;
	}

	@Override
	public LinkedList<EstabRef> getEstabsAvailable() {
		// Returns a new list, so sorting it (as getXMLToSend does) leaves the map's contents
		// untouched.
		return new LinkedList<EstabRef>(estabsAvailable.values());
	}

	/**
	 * Adds an available establishment.
	 * 
	 * @param estabId
	 * @param isHq
	 */
	public void addAvailableEstab(String estabId, boolean isHq) {
		// An existing entry is kept as is, so a later call with a different isHq does not change
		// its HQ flag.
		QpEstabRef estabRef = estabsAvailable.get(estabId);
		if (estabRef == null) {
			estabRef = new QpEstabRef(estabId, isHq);
			estabsAvailable.put(estabRef.getEstabId(), estabRef);
		}
	}
	/**
	 * Returns related NIFS for a nat jur.
	 * 
	 * @param natJur
	 *  Nat jur
	 * @return Related NIFS start
	 */
	public  String getRelatedNifs(String natJur) {
		// Takes the first column of the RU_NATJUR row. validateEntity uses it as the set of
		// characters an entity NIF may start with.
		Object[] data = dataCenter.getDataBaseManager().getTableLine("RU_NATJUR", natJur);
		return (String)data[0];
	}

	public  String getNQCode(String irct, String catProf) {
		String[] values = {irct, catProf};
		String[] cols = {"IRCT", "CAT"};
		ITable table =dataCenter.getDataBaseManager().getTable("IRCT_CATPROF");
		return table.getElementRelatedDesc(values, cols, null);
	}

	/**
	 * Registers the establishment if it is new, then copies its worker count and CAE. Empty fields
	 * leave previous values. A non-numeric worker count makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public void processFormToEstab(QPForm form, boolean isHq) {
		QpEstabRef estabRef = estabsAvailable.get(form.getFormId());
		if (estabRef == null) {
			estabRef = new QpEstabRef(form.getFormId(), isHq);
			estabsAvailable.put(estabRef.getEstabId(), estabRef);
		}
		String value_ppl = ((GenericElement) form.getElement("QP.PESS_SERVICO_31OUT")).getValue();
		String value_cae = ((GenericElement) form.getElement("QP.CAE_31OUT")).getValue();
		if (!"".equals(value_ppl)) {
			estabRef.setNrWorkers(Integer.parseInt(value_ppl));
		}
		if (!"".equals(value_cae)) {
			estabRef.setCae(value_cae);
		}
	}

	/**
	 * Same refresh as processFormToEstab, but forms of unregistered establishments are ignored.
	 */
	public void updateEstab(QPForm form) {
		QpEstabRef estabRef = estabsAvailable.get(form.getFormId());
		if (estabRef != null) {
			String value_ppl = ((GenericElement) form.getElement("QP.PESS_SERVICO_31OUT")).getValue();
			String value_cae = ((GenericElement) form.getElement("QP.CAE_31OUT")).getValue();
			if (!"".equals(value_ppl)) {
				estabRef.setNrWorkers(Integer.parseInt(value_ppl));
			}
			if (!"".equals(value_cae)) {
				estabRef.setCae(value_cae);
			}
		}
	}

	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {
		QPForm form = QpFormBuilder.buildQp(dataCenter, form_id);
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			// Validations
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/qp/config/qpvalidations.xml"), form);
			// Reads fields from a xml string (if exists)
			if (source != null) {
				QPStaxReader.processEstab(source, form);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return form;
	}

	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {
		QPForm form = QpFormBuilder.buildQp(dataCenter, form_id);
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			// Validations
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/qp/config/qpvalidations.xml"), form);
			// Reads fields from a xml string (if exists)
			if (source != null) {
				QPStaxReader.processEstab(source, form);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return form;
	}

	/**
	 * @return the data center type
	 */
	@Override
	public FormType getDataCenterType() {
		return dataCenterType;
	}

	/**
	 * Clears the NISS set so duplicate checks start fresh for this pass. &= runs every form's
	 * validation, so all errors are reported instead of stopping at the first.
	 */
	public boolean validateAll() {
		workerNiss.clear();
		boolean valid = validateEntity();
		for (QpEstabRef estabRef : estabsAvailable.values()) {
			IFormActions iform = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, estabRef.getEstabId());
			if (iform != null) {
				valid &= iform.validate();
			}
		}
		return valid;
	}

	/**
	 * Expects a form to exist for formId, since the result is used without a null check.
	 */
	public boolean validateForm(String formId) {
		workerNiss.clear();
		IFormActions iform = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, formId);
		return iform.validate();
	}

	public boolean validateEntity() {
		// qpEntForm must already exist, e.g. created by one of the getters through checkEntForm.
		boolean valid = qpEntForm.validate();
		// Check for estab CAE's
		GenericElement cae_g = (GenericElement) qpEntForm.getElement("QP.ENT_CAE_31OUT");
		// The entity CAE must equal the CAE of at least one establishment. An establishment CAE is
		// only set by processFormToEstab or updateEstab.
		if (cae_g.validate()) {
			String ent_cae = cae_g.getValue();
			boolean found = false;
			for (QpEstabRef estab : estabsAvailable.values()) {
				if (ent_cae.equals(estab.cae)) {
					found = true;
					break;
				}
			}
			if (!found) {
				qpEntForm.addErrorMessage(cae_g, cae_g.getConfigProp("msg_error_cae"));
				valid = false;
			}
		} else {
			valid = false;
		}
		// Check for NIF's related to nat jur
		GenericElement natJur = (GenericElement) qpEntForm.getElement("QP.ENT_NAT_JUR");
		// The first character of the entity NIF must appear in the nature's start string, and an
		// empty string accepts any NIF. E.g. with "12", a NIF starting with 2 passes and one
		// starting with 3 fails.
		if ((natJur.isValid()) && (natJur.getValue().length() > 0 )) {
			String entityNif = dataCenter.getEntity().getNif();
			if ((entityNif != null) && (entityNif.length() > 0 )) {
				String nifStart = getRelatedNifs(natJur.getValue());
				if (entityNif != null && nifStart != null) {
					if ((nifStart.length() > 0 ) && (!nifStart.contains(entityNif.charAt(0) + ""))) {
						qpEntForm.addErrorMessage(natJur, natJur.getConfigProp("msg_error_nif"));
						valid = false;
					}
				}
			}
		}
		// Check for total of QPs's workers against QP's workers
		Integer total = getNTrabQps();
		boolean excluded = isQpWithExcluded();
		GenericElement sede_t = (GenericElement) qpEntForm.getElement("QP.ENT_N_TRAB");
		// With no establishments, total is null and the entity is invalid.
		if (sede_t.validate()&&(total!=null)) {
			if (sede_t.getValue().length() > 0) {
				try {
					int t = Integer.parseInt(sede_t.getValue());
					// && binds tighter than ||. Without excluded establishments, the declared
					// total must equal the sum. With exclusions, it may only exceed it. E.g. with
					// counts 3+5=8, a declared 10 passes only when excluded.
					if (!excluded && (total != t) || (excluded && (t < total))) {
						valid = false;
						qpEntForm.addErrorMessage(sede_t, sede_t.getConfigProp("msg_erro"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			valid = false;
		}
		return valid;
	}

	public List<SEstab> getEstabs() {
		LinkedList<SEstab> list = new LinkedList<SEstab>();
		for (QpEstabRef ref : estabsAvailable.values()) {
			// Establishments unknown to the entity are dropped from the list.
			SEstab estab = dataCenter.getEntity().getEntityEstabById(ref.getEstabId());
			if (estab != null) {
				list.add(estab);
			}
		}
		return list;
	}

	/**
	 * Writes establishments in map order, unsorted, while getXMLToSend sorts with EstabComparator.
	 * Every establishment must have a QPForm in the file manager.
	 */
	public String getXMLToSave() {
		StringBuilder xml = new StringBuilder();
		produceXMLStart(xml);
		QPForm qpform;
		for (EstabRef estab : estabsAvailable.values()) {
			qpform = (QPForm) dataCenter.getFileManager().getForm(dataCenter, FormType.QP, estab.getEstabId());
			xml.append(qpform.writeToSave());
		}
		produceXMLEnd(xml);
		return xml.toString();
	}

	public String getXMLToSend() {
		StringBuilder xml = new StringBuilder();
		produceXMLStart(xml);
		QPForm qpform;
		List<EstabRef> list = getEstabsAvailable();
		Collections.sort(list, new EstabComparator());
		for (EstabRef estab : list) {
			qpform = (QPForm) dataCenter.getFileManager().getForm(dataCenter, FormType.QP, estab.getEstabId());
			if (qpform != null)
				xml.append(qpform.writeToSend());
		}
		produceXMLEnd(xml);
		return xml.toString();
	}

	private void produceXMLStart(StringBuilder xml) {
		// The getters create the entity form if needed. Only the name goes through
		// FormatString.removeChar; the other values are inserted as they are. produceXMLEnd must
		// follow to close <estabs> and <anexo_qp>.
		xml.append("<anexo_qp xmlns=\"" + "http://www.gep.msess.gov.pt/sguri/ru/anexo_qp" + "\" " + "XML_DATA" + "=\"" + "1.3.10" + "\" "
				+ "ano=\"" + dataCenter.getYearRef() + "\" " + "entidade=\"" + dataCenter.getEntity().getId() + "\">");
		xml.append("<nome_entidade>" + FormatString.removeChar(getQp_ent_name()) + "</nome_entidade>");
		xml.append("<total_pess_servico_31Out>" + getQp_ent_nrWorkers() + "</total_pess_servico_31Out>");
		xml.append("<cae_31Out tbl=\"" + "RU_CAE_5DIG" + "\">" + getQp_ent_cae() + "</cae_31Out>");
		xml.append("<natJur_31Out tbl=\"" + "RU_NATJUR" + "\">" + getQp_ent_narJur() + "</natJur_31Out>");
		xml.append("<estabs>");
	}

	private void produceXMLEnd(StringBuilder xml) {
		xml.append("</estabs>");
		xml.append("</anexo_qp>");
	}
}
