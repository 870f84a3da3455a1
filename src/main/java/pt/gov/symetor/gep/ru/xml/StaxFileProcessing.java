/*
 * Reads an RU XML document with a StAX pull parser and loads each annex it finds into the shared
 * GlobalDataCenter. processRUFile walks the stream and, for each recognised annex start tag,
 * checks its entidade and ano attributes against the data center's entity and reference year, then
 * hands the same reader to the matching annex handler. Each handler takes its form data center
 * from GlobalDataCenter or creates and registers one, builds forms and stores them through the
 * data center's file manager. The QP, SST and GRV handlers loop over their annex themselves,
 * building one form per accepted estab element, while the others pass the whole annex to
 * buildFormByStax. One reader is shared throughout, so whatever a handler consumes is never seen
 * by processRUFile's loop.
 */
package pt.gov.symetor.gep.ru.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.utils.FestDataCenter;
import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.gov.symetor.gep.ru.form.grv.xml.GRVLoadFormAux;
import pt.gov.symetor.gep.ru.form.grv.xml.GRVStaxReader;
import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.util.IPSDataCenter;
import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.gov.symetor.gep.ru.form.rfc.RFCForm;
import pt.gov.symetor.gep.ru.form.rfc.utils.RfcDataCenter;
import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.utils.SstDataCenter;
import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.utils.ZroDataCenter;
import pt.gov.symetor.gep.ru.xml.dataCenter.GlobalDataCenter;
import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.app.SEstab;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.exception.DuplicatedEntity;

public class StaxFileProcessing {

	/**
	 * Reads events until the document ends or the closing anexos tag is met, whichever comes
	 * first. savedFileLoad is passed only to the entity_data handler, and annexes are processed
	 * the same way either way. Elements other than entity_data and the seven annex tags are
	 * ignored, and the loop simply steps through their content.
	 */
	public static void processRUFile(final Source input, GlobalDataCenter dataCenter, boolean savedFileLoad) throws Exception {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // Do not resolve external entities from the input document
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        XMLStreamReader stax = factory.createXMLStreamReader(input);

        // Each stax.next() advances the shared reader, and the handlers called below consume
        // events too, so this loop resumes wherever a handler stopped.
        for (int event = stax.next(); event != XMLStreamConstants.END_DOCUMENT; event = stax.next()) {
            switch(event) {
                case XMLStreamConstants.START_ELEMENT:
                	String element = stax.getLocalName();
                	if (element.equals("entity_data")) {
                		// Process Entity Data
                		EntityStaxProcessing.processEntityFile(stax, dataCenter, savedFileLoad);
                	} else if (element.equals("anexo_zero")) {
                		// Process Anexo ZERO
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				// Attributes are read while the reader still sits on the annex start tag,
        				// because they are no longer available once the handler advances it. The
        				// entity is checked before the year, so a first annex with a wrong year
        				// still leaves its entity id set on the data center before the exception
        				// is thrown.
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		// The ZERO annex is built in a single buildFormByStax call rather than by
                		// iterating estab elements here.
                		processZro(stax, dataCenter);
            		} else if (element.equals("anexo_qp")) {
            			// Process Anexo QP
            			String year = stax.getAttributeValue(null, "ano");
            			String entity = stax.getAttributeValue(null, "entidade");
            			checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
            			// Same entity-then-year validation as the other annexes; a mismatch in
            			// either aborts the whole load with an exception.
            			processQP(stax, dataCenter);
            		} else if (element.equals("anexo_sst")) {
                		// Process Anexo SST
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		processSST(stax, dataCenter);
            		} else if (element.equals("anexo_fest")) {
                		// Process Anexo FEST
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		processFest(stax, dataCenter);
            		} else if (element.equals("anexo_grv")) {
                		// Process Anexo GRV
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		processGrv(stax, dataCenter);
            		} else if (element.equals("anexo_rfc")) {
                		// Process Anexo Rfc
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		processRfc(stax, dataCenter);
            		} else if (element.equals("anexo_ips")) {
                		// Process Anexo IPS
        				String year = stax.getAttributeValue(null, "ano");
        				String entity = stax.getAttributeValue(null, "entidade");
        				checkEntity(entity, dataCenter);
        				checkYear(year, dataCenter);
                		processIps(stax, dataCenter);
            		}
                	break;
                case XMLStreamConstants.END_ELEMENT:
                   	String element2 = stax.getLocalName();
                   	// Reaching the end of anexos ends processing even if more content follows. The
                   	// end tags of the QP, SST and GRV annexes are consumed inside their handlers,
                   	// so they never reach this branch.
                   	if (element2.equals("anexos")) {
        				return;
                   	}
    				break;
            }
        }
		
	}


	/**
	 * Loads one anexo_qp. Entity-level fields go straight into the QP data center, and each
	 * accepted estab becomes a QPForm that is attached to its establishment and stored. A data
	 * center registered earlier is reused, so a second anexo_qp in the same file works on the same
	 * instance.
	 */
	private static void processQP(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.QP);
		QpDataCenter qpDc;
		if (ifdc == null) {
			qpDc = new QpDataCenter(dataCenter);
			dataCenter.setFormDataCenter(qpDc);
		} else {
			qpDc = (QpDataCenter) ifdc;
		}
		// Data is treated as coming from the application
		qpDc.setLoadedFromApp(true);

		QPForm qpForm = null;
		for (int event = stax.next(); event != XMLStreamConstants.END_DOCUMENT; event = stax.next()) {
            switch(event) {
                case XMLStreamConstants.START_ELEMENT:
                	String element = stax.getLocalName();
                	if (element.equals("nome_entidade")) {
                		// getElementText reads up to this element's end tag, so the END_ELEMENT
                		// branch then sees nome_entidade rather than anexo_qp, and the loop goes
                		// on.
                		qpDc.setQp_ent_name(stax.getElementText());
        			} else if (element.equals("total_pess_servico_31Out")) {
                		qpDc.setQp_ent_nrWorkers(stax.getElementText());
        			} else if (element.equals("cae_31Out")) {
                		qpDc.setQp_ent_cae(stax.getElementText());
        			} else if (element.equals("natJur_31Out")) {
                		qpDc.setQp_ent_narJur(stax.getElementText());
        			} else if (element.equals("estab")) {
            			// (1) Create Form
                		String estabId = stax.getAttributeValue(null, "id");
                		String estabSede = stax.getAttributeValue(null, "sede");
                		// Trimming lets a sede of " S " still count as headquarters below. A
                		// missing sede stays null and counts as not headquarters, as does a
                		// lowercase "s".
                		if (estabSede != null) {
                			estabSede = estabSede.trim();
                		}
                		if (estabId != null) {
                			estabId = estabId.trim();
                		}
            			// A skipped establishment is read up to its end tag, so that its own
            			// cae_31Out is not taken for the entity's.
            			if (!checkEstab(estabId, dataCenter)) {
            				skipElement(stax);
            				// continue applies to the for loop, not the switch, so its update
            				// stax.next() still runs and steps past the estab end tag that
            				// skipElement stopped on.
            				continue;
            			}		        		
            			// buildFormByStax receives the reader while it is still on the estab start
            			// tag, together with the estabId already trimmed.
            			qpForm = (QPForm)qpDc.buildFormByStax(dataCenter, estabId, stax);
            			// (2) Add to Estab
        				qpDc.processFormToEstab(qpForm, "S".equals(estabSede));
            			// (3) Store Form
        				dataCenter.getFileManager().storeForm(qpForm);
            		}
            		break;
                case XMLStreamConstants.END_ELEMENT:
                   	String element2 = stax.getLocalName();
                   	if (element2.equals("anexo_qp")) {
        				return;
                   	}
    				break;
			}
		}
	}


	/**
	 * Follows the same flow as processQP for anexo_sst, but keeps only the entity name at entity
	 * level and sets no loaded-from-app flag.
	 */
	private static void processSST(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.SST);
		SstDataCenter sstDc;
		if (ifdc == null) {
			sstDc = new SstDataCenter(dataCenter);
			dataCenter.setFormDataCenter(sstDc);
		} else {
			sstDc = (SstDataCenter) ifdc;
		}
		SSTForm sstForm = null;
		for (int event = stax.next(); event != XMLStreamConstants.END_DOCUMENT; event = stax.next()) {
            switch(event) {
                case XMLStreamConstants.START_ELEMENT:
                	String element = stax.getLocalName();
                	if (element.equals("nome_entidade")) {
                		sstDc.setSst_ent_name(stax.getElementText());
        			} else if (element.equals("estab")) {
            			// (1) Create Form
                		String estabId = stax.getAttributeValue(null, "id");
                		String estabSede = stax.getAttributeValue(null, "sede");
                		if (estabSede != null) {
                			estabSede = estabSede.trim();
                		}
                		if (estabId != null) {
                			estabId = estabId.trim();
                		}
            			if (!checkEstab(estabId, dataCenter)) {
            				skipElement(stax);
            				continue;
            			}
            			sstForm = (SSTForm)sstDc.buildFormByStax(dataCenter, estabId, stax);
            			// (2) Add to Estab
        				sstDc.processFormToEstab(sstForm, "S".equals(estabSede));
        				// Sums are computed after the form is attached to its establishment and
        				// before it is stored.
        				sstDc.doSums(sstForm);
            			// (3) Store Form
        				dataCenter.getFileManager().storeForm(sstForm);
            		}
            		break;
                case XMLStreamConstants.END_ELEMENT:
                   	String element2 = stax.getLocalName();
                   	if (element2.equals("anexo_sst")) {
        				return;
                   	}
    				break;
			}
		}
	}

	/**
	 * IPS, like FEST, RFC and ZRO, has no per-establishment forms. The whole annex becomes one
	 * form built with a null establishment id, and this method runs no event loop of its own.
	 */
	private static void processIps(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.IPS);
		IPSDataCenter ipsDc;
		if (ifdc == null) {
			ipsDc = new IPSDataCenter(dataCenter);
			dataCenter.setFormDataCenter(ipsDc);
		} else {
			ipsDc = (IPSDataCenter) ifdc;
		}
		IPSForm ipsForm = (IPSForm)ipsDc.buildFormByStax(dataCenter, null, stax);
		// (3) Store Form
		dataCenter.getFileManager().storeForm(ipsForm);
	}


	/**
	 * Builds the whole FEST annex as one form with no establishment id and stores it.
	 */
	private static void processFest(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.FEST);
		FestDataCenter festDc;
		if (ifdc == null) {
			festDc = new FestDataCenter(dataCenter);
			dataCenter.setFormDataCenter(festDc);
		} else {
			festDc = (FestDataCenter) ifdc;
		}

		FestForm festForm = (FestForm)festDc.buildFormByStax(dataCenter, null, stax);

		// (3) Store Form
		dataCenter.getFileManager().storeForm(festForm);
	}


	/**
	 * ZRO also runs doSums and then postProcessing on the built form, in that order, before the
	 * form is stored.
	 */
	private static void processZro(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.ZRO);
		ZroDataCenter zroDc;
		if (ifdc == null) {
			zroDc = new ZroDataCenter(dataCenter);
			dataCenter.setFormDataCenter(zroDc);
		} else {
			zroDc = (ZroDataCenter) ifdc;
		}
		
		ZROForm zroForm = (ZROForm)zroDc.buildFormByStax(dataCenter, null, stax);

		zroDc.doSums(zroForm);
		zroDc.postProcessing(zroForm);
		
		// (3) Store Form
		dataCenter.getFileManager().storeForm(zroForm);
	}


	/**
	 * Builds the whole RFC annex as one form with no establishment id and stores it.
	 */
	private static void processRfc(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.RFC);
		RfcDataCenter rfcDc;
		if (ifdc == null) {
			rfcDc = new RfcDataCenter(dataCenter);
			dataCenter.setFormDataCenter(rfcDc);
		} else {
			rfcDc = (RfcDataCenter) ifdc;
		}

		RFCForm rfcForm = (RFCForm)rfcDc.buildFormByStax(dataCenter, null, stax);

		// (3) Store Form
		dataCenter.getFileManager().storeForm(rfcForm);
	}


	/**
	 * Loads anexo_grv the same way as processQP, except that each establishment's form is created
	 * without the reader and then filled by GRVStaxReader from the live stream.
	 */
	private static void processGrv(XMLStreamReader stax, GlobalDataCenter dataCenter) throws Exception {
		IFormDataCenter ifdc = dataCenter.getFormDataCenter(FormType.GRV);
		GrvDataCenter grvDc;
		if (ifdc == null) {
			grvDc = new GrvDataCenter(dataCenter);
			dataCenter.setFormDataCenter(grvDc);
		} else {
			grvDc = (GrvDataCenter) ifdc;
		}
		// Data is treated as coming from the application
		grvDc.setLoadedFromApp(true);

		GRVForm grvForm = null;
		for (int event = stax.next(); event != XMLStreamConstants.END_DOCUMENT; event = stax.next()) {
            switch(event) {
                case XMLStreamConstants.START_ELEMENT:
                	String element = stax.getLocalName();
                	if (element.equals("nome_entidade")) {
                		grvDc.setGrv_ent_name(stax.getElementText());
                	} else if (element.equals("exist_greves")) {
                		grvDc.setGrv_ent_existGreves(stax.getElementText());
                	} else if (element.equals("cae_31Dez")) {
                		grvDc.setGrv_ent_cae(stax.getElementText());
                	} else if (element.equals("pessoas_serv_31Dez")) {
                		grvDc.setGrv_ent_pessoas31Dez(stax.getElementText());
                	} else if (element.equals("nr_medio_anual_tco")) {
                		grvDc.setGrv_ent_nrMedioAnual(stax.getElementText());
                	} else if (element.equals("estab")) {
            			// (1) Create Form
                		String exist_greves = stax.getAttributeValue(null, "exist_greves");
                		String estabId = stax.getAttributeValue(null, "id");
                		String sede = stax.getAttributeValue(null, "sede");
                		if (estabId != null) {
                			estabId = estabId.trim();
                		}
                		if (sede != null) {
                			sede = sede.trim();
                		}
            			// As in processQP, a skipped establishment is read up to its end tag, so that
            			// its own values are not taken for the entity's.
            			if (!checkEstab(estabId, dataCenter)) {
            				skipElement(stax);
            				continue;
            			}
            			// Unlike in QP and SST, the form is built from an empty StreamSource
            			// rather than from the reader. The reader is used only afterwards, by
            			// GRVStaxReader, once the exist_greves value has been set.
            			grvForm = (GRVForm)grvDc.buildFormBySS(dataCenter, estabId, new StreamSource());
						if (exist_greves != null) {
							GRVLoadFormAux.setValue(grvForm, "GRV.EXIST_GREVES", exist_greves);
						}
            			GRVStaxReader.estab_greves_parser(stax, grvForm);
            			// (2) Add to Estab
        				grvDc.processFormToEstab(grvForm, "S".equals(sede));
            			// (3) Store Form
        				dataCenter.getFileManager().storeForm(grvForm);
            		}
            		break;
                case XMLStreamConstants.END_ELEMENT:
                   	String element2 = stax.getLocalName();
                   	if (element2.equals("anexo_grv")) {
        				return;
                   	}
    				break;
			}
		}
	}


	/**
	 * Reads on to the end tag of the element whose start tag was just read.
	 */
	private static void skipElement(XMLStreamReader stax) throws Exception {
		// depth counts open elements and starts at 1 for the start tag already read. For
		// <estab><a/><b>x</b></estab>: a opens to 2 and closes to 1, b opens to 2 and closes to 1,
		// and estab closes to 0, so the loop stops with the reader on estab's end tag. Text and
		// other events leave depth unchanged.
		for (int depth = 1; depth > 0; ) {
			int event = stax.next();
			if (event == XMLStreamConstants.START_ELEMENT) depth++;
			else if (event == XMLStreamConstants.END_ELEMENT) depth--;
		}
	}


	/**
	 * Binds the file to a single entity. While the data center's entity id is empty, the first
	 * annex's trimmed entidade is adopted and the entity is marked as not loaded from entity data,
	 * which lets checkEstab add unknown establishments later. Otherwise the ids must match exactly
	 * after trimming: a stored 500 against a file's " 501 " throws DuplicatedEntity. It never
	 * returns false, and callers ignore the result.
	 */
	private static boolean checkEntity(String entityId, GlobalDataCenter dataCenter) {
		if (entityId != null) {
			entityId = entityId.trim();
		}
		SEntity entity = dataCenter.getEntity();
		if ("".equals(entity.getId())) {
			entity.setId(entityId);
			entity.setLoadedWithEntityData(false);
		} else {
			// Make comparison
			String ent_id = entity.getId();

			// A missing entidade attribute makes entityId null, which never equals a stored id
			// that is set, so it throws as well.
			if (!ent_id.equals(entityId)) {
				throw new DuplicatedEntity(entityId);
			}
		}
		return true;
	}


	/**
	 * Decides whether an estab element should be loaded. A known establishment id passes. An
	 * unknown one is rejected only when the entity came from an entity_data document, so a file
	 * cannot add establishments to that list; otherwise it is registered as a new SEstab and
	 * accepted. Callers skip the element when this returns false.
	 */
	private static boolean checkEstab(String estabId, GlobalDataCenter dataCenter) {
		if (estabId != null) {
			estabId = estabId.trim();
		}

		SEntity entity = dataCenter.getEntity();
		SEstab estab = entity.getEntityEstabById(estabId);
		if (estab == null) {
			// If Entity was loaded with entity data document, do not add another to entity list
			if (entity.loadedWithEntityData()) {
				return false;
			}
			entity.addEstab(new SEstab(estabId));
		}
		return true;
	}


	/**
	 * Parses the trimmed ano attribute and compares it with the data center's reference year,
	 * throwing a RuntimeException with a Portuguese message on mismatch. An ano with surrounding
	 * spaces still passes when its number equals getYearRef(). A missing or non-numeric ano makes
	 * Integer.parseInt throw NumberFormatException instead. It never returns false.
	 */
	private static boolean checkYear(String year, GlobalDataCenter dataCenter) {
		if (year != null) {
			year = year.trim();
		}

		int yearRef = Integer.parseInt(year);
		if (yearRef != dataCenter.getYearRef()) {
			throw new RuntimeException("Aplicação do ano " + dataCenter.getYearRef() + " não pode abrir ficheiros do ano " + yearRef);
		}
		return true;
	}


}
