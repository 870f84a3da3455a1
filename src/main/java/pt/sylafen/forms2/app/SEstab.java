/*
 * Holds one establishment's identifying and contact data as mutable strings, filled in through the
 * setters after construction. Every field except id starts as an empty string, so an unset value
 * reads back as "" rather than null. The only derived value is isHq, which picks out the
 * headquarters by its number.
 */
package pt.sylafen.forms2.app;

/**
 * Dados de um estabelecimento da entidade. Os campos de texto comecam vazios, excepto o id, que
 * vem do construtor. A sede e o estabelecimento com o numero "0".
 */
public class SEstab
{
	/**
	 * Set only by the constructor or setId and has no default, so it is null if null is passed in.
	 */
	private String id;
	/**
	 * Stays empty until setNum is called, so a new instance is never the headquarters; isHq
	 * compares exactly, so "00" or " 0" do not count.
	 */
	private String num = "";
	private String nif = "";
	private String name = "";
	private String address = "";
	private String location = "";
	private String zip = "";
	private String zipDesc = "";
	private String country = "";
	private String country_desc = "";
	private String dcf = "";
	private String dcfDesc = "";
	private String cae = "";
	private String caeDesc = "";
	private String phone = "";
	private String fax = "";
	private String email = "";

	public SEstab(String id)
	{
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum() {
		return num;
	}

	/**
	 * Setters store whatever they are given, null included, and that replaces the empty default
	 * the getters would otherwise return.
	 */
	public void setNum(String num) {
		this.num = num;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getZipDesc() {
		return zipDesc;
	}

	public void setZipDesc(String zipDesc) {
		this.zipDesc = zipDesc;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountry_desc() {
		return country_desc;
	}

	public void setCountry_desc(String country_desc) {
		this.country_desc = country_desc;
	}

	public String getDcf() {
		return dcf;
	}

	public void setDcf(String dcf) {
		this.dcf = dcf;
	}

	public String getDcfDesc() {
		return dcfDesc;
	}

	public void setDcfDesc(String dcfDesc) {
		this.dcfDesc = dcfDesc;
	}

	public String getCae() {
		return cae;
	}

	public void setCae(String cae) {
		this.cae = cae;
	}

	public String getCaeDesc() {
		return caeDesc;
	}

	public void setCaeDesc(String caeDesc) {
		this.caeDesc = caeDesc;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * A sede (HQ) e o estabelecimento numero "0".
	 */
	public boolean isHq() {
		// The constant comes first so that a num set to null gives false instead of a
		// NullPointerException.
		return "0".equals(num);
	}
}
