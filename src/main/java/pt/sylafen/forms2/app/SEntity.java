/*
 * Holds an entity's identification and contact data as strings, most as a code field paired with a
 * description field, plus its establishments and a list of IRCT values. Establishments live in a
 * list created by the constructor; addEstab skips an establishment whose id is already stored, and
 * the lookups by id or number scan that list in order, returning the first match or null. The IRCT
 * list is created by the first addEntityIRCT call, so getEntityIRCT returns null until then.
 */
package pt.sylafen.forms2.app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SEntity
{
	/**
	 * String fields start as empty strings rather than null; toString calls length() on name, so
	 * it holds only while setName is never given null.
	 */
	private String id = "";
	private String name = "";
	private String address = "";
	private String nif = "";
	private String niss = "";
	private String dcf = ""; 
	private String dcfDesc = "";
	private String munic = "";
	private String municDesc = "";
	private String loc = "";
	private String email = "";
	private String zip = "";
	private String zipDesc = "";
	private String cae = "";
	private String caeDesc = "";
	private String ln = "";
	private String lnDesc = "";
	private String telefone = "";
	private String fax = "";
	private String country = "";
	private String countryDesc = "";
	
	/**
	 * Unlike the other strings, nPessoas has no initial value and stays null until setNPessoas is
	 * called.
	 */
	private String nPessoas;
	
	private String lastChange = "";
	/**
	 * Boxed, but it starts false and the setter takes a primitive boolean, so unboxing in
	 * loadedWithEntityData cannot meet null.
	 */
	private Boolean loadedWithEntityData = false; 
	
	private List<SEstab> estabs = null;
	
	/**
	 * Stays null until the first addEntityIRCT call creates it.
	 */
	private List<String> entityIRCT = null;
	
	public SEntity()
	{
		this.estabs = new ArrayList<SEstab>();
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryDesc() {
		return countryDesc;
	}

	public void setCountryDesc(String countryDesc) {
		this.countryDesc = countryDesc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNiss() {
		return niss;
	}

	public void setNiss(String niss) {
		this.niss = niss;
	}

	public String getDcf() {
		return dcf;
	}

	public void setDcf(String dcf) {
		this.dcf = dcf;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getLocation() {
		return loc;
	}

	public void setLocation(String loc) {
		this.loc = loc;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getZipDesc() {
		return zipDesc;
	}

	public void setZipDesc(String zipDesc) {
		this.zipDesc = zipDesc;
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

	public String getMunic() {
		return munic;
	}

	public void setMunic(String munic) {
		this.munic = munic;
	}

	public String getMunicDesc() {
		return municDesc;
	}

	public void setMunicDesc(String municDesc) {
		this.municDesc = municDesc;
	}

	public String getCaeDesc() {
		return caeDesc;
	}

	public void setCaeDesc(String caeDesc) {
		this.caeDesc = caeDesc;
	}

	public String getLn() {
		return ln;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public String getLnDesc() {
		return lnDesc;
	}

	public void setLnDesc(String lnDesc) {
		this.lnDesc = lnDesc;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getNPessoas() {
		return nPessoas;
	}

	public void setNPessoas(String npessoas) {
		this.nPessoas = npessoas;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getLastChange() {
		return lastChange;
	}

	public void setLastChange(String lastChange) {
		this.lastChange = lastChange;
	}
	
	/**
	 * Returns the live list, so additions made through it skip the duplicate-id check in addEstab.
	 */
	public List<SEstab> getAllEntityEstabs()
	{
		return this.estabs;
	}

	public void setLoadedWithEntityData(boolean set)
	{
		this.loadedWithEntityData = set;
	}
	
	public boolean loadedWithEntityData()
	{
		return this.loadedWithEntityData;
	}
	
	/**
	 * Establishments with a null id are skipped, and a null argument matches nothing because
	 * equals is called on the stored id, so the result is then null.
	 */
	public SEstab getEntityEstabById(String id)
	{
		for(int idx=0;idx<this.estabs.size();idx++)
			if(this.estabs.get(idx).getId() != null && this.estabs.get(idx).getId().equals(id))
				return this.estabs.get(idx);
		
		return null;
	}
	
	/**
	 * Calls getNum() on every element up to the match, so each must return a non-null value; num
	 * is boxed to Integer for the equals comparison.
	 */
	public SEstab getEntityEstabByNum(int num)
	{
		for(int idx=0;idx<this.estabs.size();idx++)
			if(this.estabs.get(idx).getNum().equals(num))
				return this.estabs.get(idx);
		
		return null;
	}
	
	public int getEstabsCount()
	{
		return this.estabs.size();
	}
	
	/**
	 * Example: with an establishment of id "5" stored, adding another with id "5" returns with no
	 * change. An establishment whose id is null is always added, since no stored id equals null.
	 */
	public void addEstab(SEstab estab)
	{
		SEstab temp;
		
		// Não adiciona se já existir um estabelecimento com o mesmo id.
		for(Iterator<SEstab> iterator = this.estabs.iterator(); iterator.hasNext();)
		{
			temp = iterator.next();
			if(temp.getId() != null && temp.getId().equals(estab.getId()))
				return;
		}
		this.estabs.add(estab);
	}

	@Override
	public String toString()
	{
		// Falls back to the id when the name is empty, e.g. name "" and id "12" gives "12".
		if (this.getName().length() > 0)
			return this.getName();
		else
			return this.getId();
	}
	
	/**
	 * contains keeps each IRCT value once, in the order of its first addition.
	 */
	public void addEntityIRCT(String irct)
	{
		if (this.entityIRCT == null)
			this.entityIRCT = new LinkedList<String>();
		if (!this.entityIRCT.contains(irct))
			this.entityIRCT.add(irct);
	}
	
	public List<String> getEntityIRCT()
	{
		// Null if no IRCT was ever added; otherwise the live list.
		return this.entityIRCT;
	}
}
