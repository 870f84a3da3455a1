/*
 * Contract for a per-form-type data center. It reports the FormType it serves, which DataCenter
 * uses as its map key, lists the available establishments, and builds a form from a validation
 * file plus either a StreamSource or an XMLStreamReader.
 */
package pt.sylafen.forms2.engine;

import java.util.LinkedList;

import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.form.AbstractForm;

public interface IFormDataCenter 
{
	public FormType getDataCenterType();
	
	public LinkedList<EstabRef> getEstabsAvailable();
	
	public AbstractForm<?> buildFormBySS(DataCenter dataCenter, String validationFile, StreamSource source);
	
	public AbstractForm<?> buildFormByStax(DataCenter dataCenter, String validationFile, XMLStreamReader reader);

}
