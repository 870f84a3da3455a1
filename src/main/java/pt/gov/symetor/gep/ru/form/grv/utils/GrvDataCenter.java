/*
 * Backs the GRV annex. It holds a lazily built entity-level form, a list of strike references that
 * forms read through a table registered with the database manager, and a map of establishments.
 * Per-establishment forms come from the file manager by estab id. validateAll totals their answers
 * and checks the entity form against them, and the save and send methods wrap each establishment's
 * XML in a header taken from the entity form. Methods that read grvEntForm directly need a getter
 * or setter to have built it first.
 */
package pt.gov.symetor.gep.ru.form.grv.utils;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.sylafen.forms2.config.EstabComparator;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.sax.ValidationsConfig;
import pt.sylafen.forms2.tables.ITable;

public class GrvDataCenter implements IFormDataCenter {
	
	/**
	 * Type key used for every file-manager lookup here and reported by getDataCenterType.
	 */
	private FormType 					dataCenterType 	= FormType.GRV;
	/**
	 * Keyed by estab id. Once an id is present, later registrations leave its entry and its hq
	 * flag unchanged.
	 */
	private HashMap<String, EstabRef> 	estabsAvailable    = null;
	private DataCenter dataCenter = null;
	
	/**
	 * addStrike keeps this list free of duplicate codes. The same list object is handed out by
	 * getAllStrikes and read by the strikes table.
	 */
	private LinkedList<StrikeRef>	strikes			= null;
	private StrikesTableAdapter		strikesTable	= null;
	
	/**
	 * Entity-level form, built once by checkEntForm with no estab id. It stays null until a getter
	 * or setter runs.
	 */
	private GRVForm grvEntForm = null;
	private boolean estabs_excluded = false;
	
	private boolean loadedFromApp = false;
	
	public GrvDataCenter(DataCenter dataCenter) {
		this.estabsAvailable = new HashMap<String, EstabRef>();
		this.strikes	     = new LinkedList<StrikeRef>();
		this.dataCenter      = dataCenter;
		this.strikesTable 	 = new StrikesTableAdapter(this); 
		// The entity's strikes are the RU_GREVE table that IDENT_GREVE and the strike dates are
		// checked against.
		dataCenter.getDataBaseManager().addUserTable(strikesTable);
	}
	
	public boolean isEntFormCreated() {
		if (grvEntForm != null) return true;
		else return false;
	}
	
	public boolean isLoadedFromApp() {
		return loadedFromApp;
	}

	public void setLoadedFromApp(boolean fromApp) {
		this.loadedFromApp = fromApp;
	}

	/**
	 * On failure the stack trace is printed and nothing is thrown. If building succeeded but
	 * loading the validations failed, the form stays assigned without validations and is not
	 * rebuilt on later calls.
	 */
	private void checkEntForm(){
		if (grvEntForm == null){
			try {
				grvEntForm = GRVFormBuilder.buildGRV(dataCenter, null);
				ClassLoader cl = this.getClass().getClassLoader();
				InputStream is = cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/grv/config/grvvalidations.xml");
				ValidationsConfig.loadValidations(is, grvEntForm);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Get
	 * grv_ent_name
	 * @return String grv_ent_name
	 */
	public String getGrv_ent_name() {
		// Each accessor below first makes sure the entity form exists, then reads or writes one
		// element by its fixed id.
		checkEntForm();
		return ((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NOME")).getValue();
	}
	
	/**
	 * Set
	 * grv_ent_name
	 * @param String grv_ent_name to set
	 */
	public void setGrv_ent_name(String grv_ent_name) {
		checkEntForm();
		((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NOME"))._setValue(grv_ent_name);
	}

	/**
	 * Get
	 * grv_ent_existGreves
	 * @return String grv_ent_existGreves
	 */
	public String getGrv_ent_existGreves() {
		checkEntForm();
		return ((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.EXIST_GREVES")).getValue();
	}
	
	/**
	 * Set
	 * grv_ent_existGreves
	 * @param String grv_ent_existGreves to set
	 */
	public void setGrv_ent_existGreves(String grv_ent_existGreves) {
		checkEntForm();
		((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.EXIST_GREVES")).
			_setValue(grv_ent_existGreves);		
	}
	
	/**
	 * Get
	 * grv_ent_cae
	 * @return String grv_ent_cae 
	 */
	public String getGrv_ent_cae(){
		checkEntForm();
		return ((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.CAE_31DEZ")).getValue();
	}
	
	/**
	 * Set
	 * grv_ent_cae
	 * @param String grv_ent_cae to set
	 */
	public void setGrv_ent_cae(String grv_ent_cae){
		checkEntForm();
		((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.CAE_31DEZ"))._setValue(grv_ent_cae);
	}
	
	/**
	 * Get
	 * grv_ent_pessoas31Dez
	 * @return String grv_ent_pessoas31Dez 
	 */
	public String getGrv_ent_pessoas31Dez(){
		checkEntForm();
		return ((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.PESSOAS31DEZ")).getValue();
	}
	
	/**
	 * Set
	 * grv_ent_pessoas31Dez
	 * @param String grv_ent_pessoas31Dez to set
	 */
	public void setGrv_ent_pessoas31Dez(String grv_ent_pessoas31Dez){
		checkEntForm();
		((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.PESSOAS31DEZ"))._setValue(grv_ent_pessoas31Dez);
	}
	
	/**
	 * Get
	 * grv_ent_nrMedioAnual
	 * @return String grv_ent_nrMedioAnual
	 */
	public String getGrv_ent_nrMedioAnual(){
		checkEntForm();
		return ((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NRMEDIOANUAL")).getValue();
	}
	
	/**
	 * Set
	 * grv_ent_nrMedioAnual
	 * @param String grv_ent_nrMedioAnual to set
	 */
	public void setGrv_ent_nrMedioAnual(String grv_ent_nrMedioAnual){
		checkEntForm();
		((GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NRMEDIOANUAL"))._setValue(grv_ent_nrMedioAnual);
	}
	
	/**
	 * Codes are compared with equals. A second StrikeRef with an existing code is dropped and the
	 * first is kept, so adding codes A, B, A leaves [A, B].
	 */
	public void addStrike(StrikeRef strikeRef){
		boolean add = true;
		for (StrikeRef strike : strikes){
			if (strike.getCode().equals(strikeRef.getCode())){
				System.out.println("Strike repeated");
				add = false;
				break;
			}
		}
		if (add) strikes.add(strikeRef);
	}
	
	public ITable getStrikeTable(){
		return strikesTable;
	}
	
	/**
	 * Scans in insertion order and returns null when no strike has that code.
	 */
	public StrikeRef getStrike(String strikeCode){
		for (StrikeRef strike : strikes){
			if (strike.getCode().equals(strikeCode)){
				return strike;
			}
		}
		return null;
	}

	/**
	 * Returns the live list, so a caller that modifies it changes this center's strikes.
	 */
	public List<StrikeRef> getAllStrikes(){
		return strikes;
	}
	
	/**
	 * Writes strikes in insertion order, with the code as an attribute and the description and
	 * dates as child elements. With no strikes it returns <strikes></strikes>.
	 */
	public String getXML(){
		StringBuilder xml = new StringBuilder();
		xml.append("<strikes>");
		for (StrikeRef strikeRef : strikes){
			xml.append("<strike code=\"" + strikeRef.getCode()  +"\">");
			xml.append("<desc>" + strikeRef.getDesc() + "</desc>");
			xml.append("<date_start>" + strikeRef.getDate_start() + "</date_start>");
			xml.append("<date_end>" + strikeRef.getDate_end() + "</date_end>");
			xml.append("</strike>");
		}
		xml.append("</strikes>");
		return xml.toString();
	}

	/**
	 * Builds a new form for the estab and loads the same validations resource as checkEntForm.
	 * Unlike checkEntForm, any failure is rethrown as a RuntimeException.
	 */
	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, 
			String estab_id, StreamSource state) {
		GRVForm form = GRVFormBuilder.buildGRV(dataCenter, estab_id);
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			InputStream is = cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/grv/config/grvvalidations.xml");
			ValidationsConfig.loadValidations(is, form);
		} catch (Exception e){
			throw new RuntimeException(e);
		}

		return form;
	}

	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, 
			String estab_id, XMLStreamReader state) {
		GRVForm form = GRVFormBuilder.buildGRV(dataCenter, estab_id);
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			InputStream is = cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/grv/config/grvvalidations.xml");
			ValidationsConfig.loadValidations(is, form);
		} catch (Exception e){
			throw new RuntimeException(e);
		}

		return form;
	}
	
	/**
	 * Asks the file manager for the form with a null estab id and returns false when it has none.
	 */
	public boolean validate(){
		IFormActions form = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, null);
		if (form != null) return form.validate();
		else return false;
	}

	@Override
	public FormType getDataCenterType() {
		return dataCenterType;
	}

	public void setEstabs_excluded(boolean excluded){
		this.estabs_excluded = excluded;
	}
	
	public boolean isGRVWithExcluded(){
		return estabs_excluded;
	}
	
	/**
	 * Uses the form's id as the estab id. An estab that is already registered keeps its original
	 * hq flag.
	 */
	public void processFormToEstab(GRVForm form, boolean hq) {
		EstabRef estab = estabsAvailable.get(form.getFormId());
		if (estab == null){
			estab = new EstabRef(form.getFormId(), hq);
			estabsAvailable.put(estab.getEstabId(), estab);
		}
	}

	public void addAvailableEstab(String estabId, boolean hq) {
		EstabRef estab = estabsAvailable.get(estabId);
		if (estab == null){
			estab = new EstabRef(estabId, hq);
			estabsAvailable.put(estab.getEstabId(), estab);
		}
	}

	/**
	 * Returns a fresh copy, so callers may sort it, as getXMLToSend does, without touching the
	 * map. The order follows the HashMap and is not fixed.
	 */
	@Override
	public LinkedList<EstabRef> getEstabsAvailable() {
		return new LinkedList<EstabRef>(estabsAvailable.values());
	}

	/**
	 * Scans all entries; an unknown id gives false, the same as an estab that is not hq.
	 */
	public boolean isHq(String estabId) {
		for (EstabRef estab : estabsAvailable.values()){
			if (estab.getEstabId().equals(estabId)) return estab.isHQ();
		}
		return false;
	}

	/**
	 * Estab "0" is skipped. Counts in GRV.PESSOAS31DEZ are summed, and values that Long.parseLong
	 * rejects (null, empty, non-numeric) are ignored, so "12", "" and "30" total 42. hasCaeSede is
	 * set when any estab's CAE equals the entity CAE. hasStrike is set when any estab answers S,
	 * and hasAnswerNo when any answers N.
	 */
	public boolean validateAll() {
		boolean validate = true;
		
		String cae_sede = "";
		boolean hasStrike = false;
		boolean hasAnswerNo = false;
		boolean hasCaeSede = false;
		long temp_nrpessoas = 0L;
		
		GenericElement element = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.CAE_31DEZ");
		cae_sede = element.getValue();
		
		for (EstabRef estab : estabsAvailable.values()){
			if ("0".equals(estab.getEstabId())) continue;
			
			IFormActions formEstab = dataCenter.getFileManager().getForm(dataCenter, dataCenterType, estab.getEstabId());
			if (formEstab != null) {
				// The &= operator does not short-circuit, so validate is still called on every
				// estab form after one has failed.
				validate &= formEstab.validate();
				/* NR PESSOAS 31 DEZEMBRO */
				element = (GenericElement)formEstab.getElement("GRV.PESSOAS31DEZ");
				try{
					long nr_pessoas = Long.parseLong(element.getValue());
					temp_nrpessoas += nr_pessoas;
				}
				catch (NumberFormatException nfe){
				}
				/* CAE SEDE EXISTE */
				element = (GenericElement)formEstab.getElement("GRV.CAE_31DEZ");
				if ( cae_sede.equals(element.getValue()) ) hasCaeSede = true;
				/* EXISTE GREVE */
				element = (GenericElement)formEstab.getElement("GRV.EXIST_GREVES");
				// For each estab, only an answer other than S is tested for N. Across estabs, both
				// flags can end up true.
				if ( "S".equals(element.getValue()) ) hasStrike = true;
				else { 
					if ( "N".equals(element.getValue()) ) hasAnswerNo = true;
				}
			}
		}
		
		// The flag set through setEstabs_excluded goes with these totals into the entity form's
		// check.
		validate &= grvEntForm.validateEntity(hasStrike, hasCaeSede, temp_nrpessoas, hasAnswerNo, isGRVWithExcluded());
		
		return validate;
	}
	
	public boolean validateEntity(boolean hasStrike, boolean hasCaeSede, 
					long temp_nrpessoas, boolean hasAnswerNo){
		return grvEntForm.validateEntity(hasStrike, hasCaeSede, temp_nrpessoas, hasAnswerNo, isGRVWithExcluded());
	}
	
	/**
	 * Appends each estab form's save XML in HashMap order, skipping estabs whose form the file
	 * manager does not return. No wrapper element sits between the header and the forms.
	 */
	public String getXMLToSave(){
		StringBuilder xml = new StringBuilder();
		
		produceXMLStart(xml);
		  
		for (EstabRef estab : estabsAvailable.values()){
			GRVForm form = (GRVForm)dataCenter.getFileManager().getForm(dataCenter, FormType.GRV, estab.getEstabId());
			if (form != null)
				xml.append( form.writeToSave() );
		}
		
		produceXMLEnd(xml);
		
		return xml.toString();		
	}

	public String getXMLToSend(){
		StringBuilder xml = new StringBuilder();
		
		produceXMLStart(xml);
		  
		xml.append("<estabs>");
		
		//sort the estabs for sending
		List<EstabRef> list = getEstabsAvailable();
		// Sorting the copy from getEstabsAvailable gives the send document an order set by
		// EstabComparator, unlike getXMLToSave.
		Collections.sort(list, new EstabComparator());
		for (EstabRef estab : list){
			GRVForm form = (GRVForm)dataCenter.getFileManager().getForm(dataCenter, FormType.GRV, estab.getEstabId());
			if (form != null)
				xml.append( form.writeToSend() );
		}
		
		xml.append("</estabs>");
		
		produceXMLEnd(xml);
				
		return xml.toString();		
	}
	
	/**
	 * The root element carries a fixed XML_DATA value, the reference year and the entity id. NOME
	 * and EXIST_GREVES are always written; CAE, the people count and the average number follow
	 * only when EXIST_GREVES is S.
	 */
	private void produceXMLStart(StringBuilder appender){
		appender.append("<anexo_grv xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_grv\" XML_DATA=\"" + 
								"3.2.10" + "\" " +
								"ano=\"" + dataCenter.getYearRef() + "\" " +
								"entidade=\"" + dataCenter.getEntity().getId() + "\">");
		GenericElement e = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NOME");
		appender.append( e.getInitTag() + e.getEndTag() ) ;  
			
		e = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.EXIST_GREVES");
		appender.append( e.getInitTag() + e.getEndTag() );
		
		// e still holds EXIST_GREVES at this point, so its value decides whether the other three
		// fields are written.
		if ( "S".equals(e.getValue()) ) {
			e = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.CAE_31DEZ");
			appender.append( e.getInitTag() + e.getEndTag() );
			
			e = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.PESSOAS31DEZ");
			appender.append( e.getInitTag() + e.getEndTag() );
			
			e = (GenericElement)grvEntForm.getElement("GRV.ENTIDADE.NRMEDIOANUAL");
			appender.append( e.getInitTag() + e.getEndTag() );
		}
	}
	
	private void produceXMLEnd(StringBuilder appender){
		appender.append("</anexo_grv>");
	}
	
}
