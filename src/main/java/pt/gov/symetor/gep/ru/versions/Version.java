package pt.gov.symetor.gep.ru.versions;

/**
 * Versao de uma aplicacao ou dos dados, identificada pelo XML_ID; os restantes campos sao
 * preenchidos pelo VersionStaxHandler.
 */
public class Version {

	private String id;
	private String desc;
	private String version;
	private String last_change;
	private String area;

	public Version(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setLast_change(String last_change) {
		this.last_change = last_change;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
