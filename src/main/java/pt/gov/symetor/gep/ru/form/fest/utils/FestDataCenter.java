/*
 * Builds and reads FEST forms for the engine's DataCenter. Both build methods first create the
 * empty structure through FestFormBuilder. They then load validation rules from a classpath
 * resource, and only then fill values from the source if one is given, so parsed values land on
 * elements that already exist. The remaining methods fetch the current FEST form from the file
 * manager of the DataCenter given to the constructor, and either validate it or write it as text
 * for saving or sending.
 */
package pt.gov.symetor.gep.ru.form.fest.utils;

import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.xml.FestStaxReader;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.sax.ValidationsConfig;

public class FestDataCenter implements IFormDataCenter {
	
	/**
	 * Fixed type, reported by getDataCenterType and used by validate to look up the loaded form.
	 */
	private FormType dataCenterType = FormType.FEST;
	
	private DataCenter dataCenter = null;
	
	
	public FestDataCenter(DataCenter dataCenter){
		
		this.dataCenter = dataCenter;
	}

	@Override
	public FormType getDataCenterType() {
		return this.dataCenterType;
	}

	
	@Override
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String form_id, XMLStreamReader source) {
		
		// Loading validations or parsing may fail; the failure is passed on unchecked, so a partly
		// filled form is never returned.
		FestForm form = FestFormBuilder.buildFest(dataCenter, form_id);
		
		try {
			//Carregar o ficheiro de configuração das validações
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/fest/config/festvalidations.xml"), form );
			
			// A null source yields the empty structure with only the validations loaded.
			if (source != null) {
				FestStaxReader.processForm(source, form);
			}
		
		} catch (Exception e) {
			
			throw new RuntimeException(e);
		}
		
		return form;
	}


	/**
	 * Same steps as buildFormByStax, except that values are read from a StreamSource rather than a
	 * stream reader.
	 */
	@Override
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String form_id, StreamSource source) {
		
		FestForm form = FestFormBuilder.buildFest(dataCenter, form_id);
		
		try {
			//Carregar o ficheiro de configuração das validações
			ClassLoader cl = getClass().getClassLoader();
			ValidationsConfig.loadValidations(cl.getResourceAsStream("pt/gov/symetor/gep/ru/form/fest/config/festvalidations.xml"), form );
			
			if (source != null) {
				FestStaxReader.processForm(source, form);
			}
		
		} catch (Exception e) {
			
			throw new RuntimeException(e);
		}
		
		return form;
	}
	
	public boolean validate() {
		
		// Returns false both when the file manager holds no FEST form and when that form fails
		// validation.
		IFormActions iform = this.dataCenter.getFileManager().getForm(this.dataCenter, this.dataCenterType, null);
		
		if (iform != null) {
			return iform.validate();
		}
		
		return false;
	}

	public String getXMLToSave() {
		
		IFormActions iform = this.dataCenter.getFileManager().getForm(this.dataCenter, FormType.FEST, null);
		
		// Unlike validate, there is no null check here, so a FEST form must already be loaded
		// before this call.
		FestForm form = (FestForm) iform;
		
		return  form.writeToSave();
	}
	

	/**
	 * Same lookup as getXMLToSave, but the text comes from writeToSend.
	 */
	public String getXMLToSend() {
		
		IFormActions iform = this.dataCenter.getFileManager().getForm(this.dataCenter, FormType.FEST, null);
		
		FestForm form = (FestForm) iform;
		
		return form.writeToSend();
	}


	@Override
	public LinkedList<EstabRef> getEstabsAvailable(){
		
		// No establishment list is provided for this form type; callers receive null.
		return null;
	}
}
