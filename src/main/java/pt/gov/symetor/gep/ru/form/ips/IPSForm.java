/*
 * Form for service-provider information that serializes itself to XML for saving and for sending,
 * and validates its elements. Both writers first reset the inherited xml buffer, because writeXml
 * appends the provider group's elements to that same buffer. Each writer then opens the root with
 * the reference year and the entity id, and emits only the elements that are bound. The save
 * output always includes the dados_ips section. The send output and validation include ENT_CAE and
 * PRESTADORES only when EXIST_PREST holds exactly "S".
 */
package pt.gov.symetor.gep.ru.form.ips;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.ips.group.PrestadoresGroup;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.GenericElement;

public class IPSForm extends AbstractForm<IPSForm> implements Serializable{
	
	/**
	 * This type and the description below are passed to the superclass constructor for every
	 * instance.
	 */
	public static final FormType type=FormType.IPS;
	
	public static final String desc="Informação sobre Prestadores de Serviço";
	
	private static final long serialVersionUID = -122530239657751398L;

	/*
	 * Métodos
	 */
	
	public IPSForm(String estabId, DataCenter dataCenter){
		super(estabId, type, desc, dataCenter);
	}
	
	public String writeToSave() {
		
		GenericElement elem;
		PrestadoresGroup group;
		
		// writeXml appends to the inherited xml buffer
		xml=new StringBuilder();
		xml.append(new StringBuilder("<anexo_ips xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_ips\" XML_DATA=\"1.0.10\" ano=\"").append(dataCenter.getYearRef()).append("\" entidade=\"").append(dataCenter.getEntity().getId()).append("\">").toString());

		elem=(GenericElement)getElement("IPS.ENT_NOME");
		// An element is written only if it is bound, as its opening tag followed directly by its
		// end tag.
		if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());

		elem=(GenericElement)getElement("IPS.EXIST_PREST");
		if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());
		
		// Unlike writeToSend, the save output writes this section whatever EXIST_PREST holds.
		xml.append("<dados_ips>");
		
		elem=(GenericElement)getElement("IPS.ENT_CAE");
		if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());
		
		group=(PrestadoresGroup)getElement("IPS.PRESTADORES");
		// The group's tags are written without an isBinding check, even when the group has no
		// elements.
		xml.append(group.getInitTag());
		writeXml(group.getAllElements());
		xml.append(group.getEndTag());
		
		xml.append("</dados_ips>");
		
		xml.append("</anexo_ips>");
		
		return xml.toString();
	}

	public String writeToSend() {
		
		GenericElement elem;
		PrestadoresGroup group;
		
		// writeXml appends to the inherited xml buffer
		xml=new StringBuilder();
		xml.append(new StringBuilder("<anexo_ips xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_ips\" XML_DATA=\"1.0.10\" ano=\"").append(dataCenter.getYearRef()).append("\" entidade=\"").append(dataCenter.getEntity().getId()).append("\">").toString());

		elem=(GenericElement)getElement("IPS.ENT_NOME");
		if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());

		elem=(GenericElement)getElement("IPS.EXIST_PREST");
		if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());
		
		// elem still holds EXIST_PREST here. The comparison is exact and case-sensitive, and a
		// null value omits the section, leaving only the root and the two header elements.
		if ("S".equals(elem.getValue())){// Third party service providers - Trabalho prestado por terceiros
			xml.append("<dados_ips>");
			
			elem=(GenericElement)getElement("IPS.ENT_CAE");
			if(elem.isBinding()) xml.append(new StringBuilder(String.valueOf(elem.getInitTag())).append(elem.getEndTag()).toString());
			
			group=(PrestadoresGroup)getElement("IPS.PRESTADORES");
			xml.append(group.getInitTag());
			writeXml(group.getAllElements());
			xml.append(group.getEndTag());
			
			xml.append("</dados_ips>");
		}
		
		
		xml.append("</anexo_ips>");
		
		return xml.toString();
	}

	@Override
	public boolean validate() {
		
		// The code uses &= instead of &&, so every element's validate runs even after an earlier
		// one fails.
		boolean valid=true;
		GenericElement elem;
		
		elem=(GenericElement)getElement("IPS.ENT_NOME");
		valid&=elem.validate();

		elem=(GenericElement)getElement("IPS.EXIST_PREST");
		valid&=elem.validate();
		
		// The CAE and the provider list are checked only when EXIST_PREST is "S". Otherwise they
		// never affect the result.
		if ("S".equals(elem.getValue())){
			valid&=getElement("IPS.ENT_CAE").validate();
			valid&=getElement("IPS.PRESTADORES").validate();
		}
		
		return valid;
	}
}
