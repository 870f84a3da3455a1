/*
 * Lists the form types, each with whether it is filled per establishment, the XML tag used for it
 * and a short display description.
 */
package pt.sylafen.forms2.config;

public enum FormType 
{
	/**
	 * Only GRV, QP and SST are marked as filled by establishment; all the others pass false.
	 */
	FEST(false,"anexo_fest","Anexo B"), GRV(true,"anexo_grv","Anexo E"),QP(true,"anexo_qp","Anexo A"),SST(true,"anexo_sst","Anexo D"), ZRO(false,"anexo_zero","Anexo 0"),
	RFC(false, "anexo_rfc", "Anexo C"), ISPC(false,"anexo_ispc","ISPC"),IEV(false,"dados_iev","IEV"),IGDT(false,"dados_igdt","IGDT"),IEG(false,"dados_ieg","IEG"),IFPC(false,"dados_ifpc","IFPC"),

	IPS(false,"dados_ips","Anexo F");
	
	private boolean byEstabs;
	
	private String xmlTag;
	private String shortDescription;
	
	private FormType(boolean byEstab, String xmlTag, String shortDescription)
	{
		this.byEstabs = byEstab;
		this.xmlTag = xmlTag;
		this.shortDescription = shortDescription;
	}
	
	public boolean isByEstabs()
	{
		return this.byEstabs;
	}

	public String getXmlTag() 
	{
		return xmlTag;
	}

	public String getShortDescription() 
	{
		return shortDescription;
	}
}
