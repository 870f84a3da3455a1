/*
 * Holds one worker's record as a plain mutable bean. Each private field is read and written only
 * through its paired getter and setter, which store and return the value with no conversion,
 * checking or defaulting. Dates such as data_nasc are kept as text, amounts as Float, hour counts
 * as Short or Integer, and lastChangeDate as a java.util.Date. No state is shared between
 * instances, and object fields read as null until their setter is called.
 */
package pt.gov.symetor.gep.ru.domain;

import java.util.Date;

public class Worker {

    /**
     * ano is an Integer so that a year never set stays null rather than 0.
     */
    private Integer ano;
    /**
     * entitySeq is a primitive long, so unlike workerSeq it can never be null and reads as 0 until
     * set.
     */
    private long entitySeq;
    private Long workerSeq;
    private String niss;
    private String nome;
    private String ident_reg_apli;
    private String sexo;
    /**
     * data_nasc, data_entr_emp and data_ult_prom hold dates as plain strings; no format is
     * enforced here, so any parsing is left to the code that reads them.
     */
    private String data_nasc;
    private String data_entr_emp;
    private String tipo_contr;
    private String nacionalidade;
    private String habil_lit;
    private String nif;
    private String irct;
    private Integer n_ordem;
    private String data_ult_prom;
    /**
     * The Float fields keep only about seven significant decimal digits, so a value such as
     * 1234567.89 is stored approximately.
     */
    private Float rem_paga_Out;
    private Float out_sub_Out;
    private Float sub_turn_Out;
    private Float prest_ir_Out;
    /**
     * The Short hour fields range from -32768 to 32767; a larger int needs a cast that wraps, for
     * example (short) 40000 becomes -25536.
     */
    private Short horas_remun_Out;
    private Short horas_supl_Out;
    private String pnt;
    private String rdt;
    private Float r_supl_Out;
    private String cat_prof;
    private String profissao;
    private String sit_prof;
    private String dur_temp_trab;
    private String estabNumber;  
    private Date lastChangeDate;
    
  	private String mot_rem_inf_Out;   
    private Integer t_horas_1art227;
    private Integer t_horas_2art227;
    private String org_temp_trab;
    private Float rem_devida_Out;
    private Float sub_ref_Out;
    private String moradaUl; 
    private String aplic_irct; 
    private String n_qual; 
    
    
    public String getAplic_irct() {
  		return aplic_irct;
  	}

  	public void setAplic_irct(String aplic_irct) {
  		this.aplic_irct = aplic_irct;
  	}

  	public String getN_qual() {
  		return n_qual;
  	}

  	public void setN_qual(String n_qual) {
  		this.n_qual = n_qual;
  	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	/**
	 * The getter returns a primitive, so a record whose entitySeq was never assigned yields 0L
	 * when boxed, not null.
	 */
	public long getEntitySeq() {
		return entitySeq;
	}

	public void setEntitySeq(long entitySeq) {
		this.entitySeq = entitySeq;
	}

	public Long getWorkerSeq() {
		return workerSeq;
	}

	public void setWorkerSeq(Long workerSeq) {
		this.workerSeq = workerSeq;
	}

	public String getNiss() {
		return niss;
	}

	public void setNiss(String niss) {
		this.niss = niss;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getIdent_reg_apli() {
		return ident_reg_apli;
	}

	/**
	 * Setters whose parameter name differs from the field assign without this; renaming such a
	 * parameter to match the field would turn the line into a self-assignment and silently drop
	 * the value.
	 */
	public void setIdent_reg_apli(String identRegApli) {
		ident_reg_apli = identRegApli;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getData_nasc() {
		return data_nasc;
	}

	public void setData_nasc(String dataNasc) {
		data_nasc = dataNasc;
	}

	public String getData_entr_emp() {
		return data_entr_emp;
	}

	public void setData_entr_emp(String dataEntrEmp) {
		data_entr_emp = dataEntrEmp;
	}

	public String getTipo_contr() {
		return tipo_contr;
	}

	public void setTipo_contr(String tipoContr) {
		tipo_contr = tipoContr;
	}

	public String getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public String getHabil_lit() {
		return habil_lit;
	}

	public void setHabil_lit(String habilLit) {
		habil_lit = habilLit;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	
	public String getIrct() {
		return irct;
	}

	public void setIrct(String irct) {
		this.irct = irct;
	}

	public Integer getN_ordem() {
		return n_ordem;
	}

	public void setN_ordem(Integer nOrdem) {
		n_ordem = nOrdem;
	}

	public String getData_ult_prom() {
		return data_ult_prom;
	}

	public void setData_ult_prom(String dataUltProm) {
		data_ult_prom = dataUltProm;
	}

	public Float getRem_paga_Out() {
		return rem_paga_Out;
	}

	public void setRem_paga_Out(Float remPagaOut) {
		rem_paga_Out = remPagaOut;
	}

	public Float getOut_sub_Out() {
		return out_sub_Out;
	}

	public void setOut_sub_Out(Float outSubOut) {
		out_sub_Out = outSubOut;
	}

	public Float getSub_turn_Out() {
		return sub_turn_Out;
	}

	public void setSub_turn_Out(Float subTurnOut) {
		sub_turn_Out = subTurnOut;
	}

	public Float getPrest_ir_Out() {
		return prest_ir_Out;
	}

	public void setPrest_ir_Out(Float prestIrOut) {
		prest_ir_Out = prestIrOut;
	}

	public Short getHoras_remun_Out() {
		return horas_remun_Out;
	}

	public void setHoras_remun_Out(Short horasRemunOut) {
		horas_remun_Out = horasRemunOut;
	}

	public Short getHoras_supl_Out() {
		return horas_supl_Out;
	}

	public void setHoras_supl_Out(Short horasSuplOut) {
		horas_supl_Out = horasSuplOut;
	}

	public String getPnt() {
		return pnt;
	}

	public void setPnt(String pnt) {
		this.pnt = pnt;
	}

	public String getRdt() {
		return rdt;
	}

	public void setRdt(String rdt) {
		this.rdt = rdt;
	}

	public Float getR_supl_Out() {
		return r_supl_Out;
	}

	public void setR_supl_Out(Float rSuplOut) {
		r_supl_Out = rSuplOut;
	}

	public String getCat_prof() {
		return cat_prof;
	}

	public void setCat_prof(String catProf) {
		cat_prof = catProf;
	}

	public String getProfissao() {
		return profissao;
	}

	public void setProfissao(String profissao) {
		this.profissao = profissao;
	}

	public String getSit_prof() {
		return sit_prof;
	}

	public void setSit_prof(String sitProf) {
		sit_prof = sitProf;
	}

	public String getDur_temp_trab() {
		return dur_temp_trab;
	}

	public void setDur_temp_trab(String durTempTrab) {
		dur_temp_trab = durTempTrab;
	}
	
	public String getEstabNumber() {
		return estabNumber;
	}

	public void setEstabNumber(String estabNumber) {
		this.estabNumber = estabNumber;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	/**
	 * The caller's Date object is kept by reference and the getter hands back that same object, so
	 * changing it later on either side changes this record too.
	 */
	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public String getMot_rem_inf_Out() {
		return mot_rem_inf_Out;
	}

	public void setMot_rem_inf_Out(String motRemInfOut) {
		mot_rem_inf_Out = motRemInfOut;
	}

	public Integer getT_horas_1art227() {
		return t_horas_1art227;
	}

	public void setT_horas_1art227(Integer tHoras_1art227) {
		t_horas_1art227 = tHoras_1art227;
	}

	public Integer getT_horas_2art227() {
		return t_horas_2art227;
	}

	public void setT_horas_2art227(Integer tHoras_2art227) {
		t_horas_2art227 = tHoras_2art227;
	}

	public String getOrg_temp_trab() {
		return org_temp_trab;
	}

	public void setOrg_temp_trab(String orgTempTrab) {
		org_temp_trab = orgTempTrab;
	}

	public Float getRem_devida_Out() {
		return rem_devida_Out;
	}

	public void setRem_devida_Out(Float remDevidaOut) {
		rem_devida_Out = remDevidaOut;
	}

	public Float getSub_ref_Out() {
		return sub_ref_Out;
	}

	public void setSub_ref_Out(Float subRefOut) {
		sub_ref_Out = subRefOut;
	}

	public String getMoradaUl() {
		return moradaUl;
	}

	/**
	 * The parameter shadows the field, so this is needed; without it the value would be written to
	 * the parameter and the field would stay null.
	 */
	public void setMoradaUl(String moradaUl) {
		this.moradaUl = moradaUl;
	}
}
