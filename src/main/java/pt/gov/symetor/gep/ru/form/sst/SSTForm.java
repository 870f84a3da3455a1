/*
 * Checks, totals and serialises the safety and health at work answers of one establishment, all
 * held as form elements looked up by dotted string ids. validate runs the opening checks, then
 * derives a set of q-flags from the safety (ORG_SERV_SEG) and health (ORG_SERV_SAUDE) answers and
 * the chosen modalities, and validates only the elements those flags switch on. validateOrWrite
 * repeats the same flag derivation to decide which elements go into the XML that is sent, so the
 * two must be changed together. The doSums_* and doTaxes_* methods tie total cells to their parts,
 * and rate cells to counts and denominators, through FormLibrary; validation calls them with the
 * flag set to false.
 */
package pt.gov.symetor.gep.ru.form.sst;

import java.io.Serializable;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab311Group;
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab32Group;
import pt.gov.symetor.gep.ru.form.sst.group.ExamesGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSaudeGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSegGroup;
import pt.gov.symetor.gep.ru.form.sst.utils.SstDataCenter;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.FormLibrary;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Form bound to FormType.SST. The DataCenter handed to the constructor is the only route to the
 * SstDataCenter (headquarters flag, entity name) and to the database manager used for the NIF
 * lookups.
 */
public class SSTForm extends AbstractForm<SSTForm> implements Serializable {

	private static final long serialVersionUID = -4909913779269323773L;

	/**
	 * Passed to the superclass constructor together with desc, so each instance is registered
	 * under the SST form type.
	 */
	public static final FormType type = FormType.SST;
	public static final String desc = "Segurança e saude no trabalho";

	/**
	 * fid becomes the form id, which writeToSave and writeToSend put in the id attribute of the
	 * estab wrapper and use to ask whether the establishment is the headquarters.
	 */
	public SSTForm(String fid, DataCenter dc) {
		super(fid, type, desc, dc);
	}

	/**
	 * Builds the save XML from a fresh buffer. Unlike writeToSend, it writes every element from
	 * getElements without the q-flag filtering, so saved data keeps answers that the sent XML
	 * would omit.
	 */
	public String writeToSave() {
		xml = new StringBuilder();

		// The headquarters flag is read from the SST data center on every call rather than cached,
		// so a change there shows up in the next save.
		SstDataCenter sstDc = (SstDataCenter) dataCenter.getFormDataCenter(FormType.SST);
		String sedeStr = sstDc.isSstEstabHq(getFormId()) ? "S" : "N";
		// For a form id of 12 on a headquarters establishment this opens with <estab id="12"
		// sede="S">; everything up to the closing tag comes from writeXml, which appends to the
		// same buffer that toString returns.
		xml.append("<estab id=\"" + getFormId() + "\" sede=\"" + sedeStr + "\">");
		writeXml(getElements());
		xml.append("</estab>");

		return xml.toString();
	}

	/**
	 * Builds the sent XML from a fresh buffer, with the same estab wrapper and sede attribute as
	 * writeToSave, but with the body chosen by validateOrWrite, which writes only the sections the
	 * answers make relevant.
	 */
	public String writeToSend() {
		xml = new StringBuilder();

		SstDataCenter sstDc = (SstDataCenter) dataCenter.getFormDataCenter(FormType.SST);
		String sedeStr = sstDc.isSstEstabHq(getFormId()) ? "S" : "N";
		xml.append("<estab id=\"" + getFormId() + "\" sede=\"" + sedeStr + "\">");
		validateOrWrite();
		xml.append("</estab>");

		return xml.toString();
	}

	/**
	 * Links each total cell of the average-workers table to its parts: rows VINC_A_TRAB,
	 * VINC_TRAB_FORA with its TEMP, OCAS and OUTROS sub-rows, VINC, OUTROS with CED, IND and OCAS,
	 * and the grand TOTAL, each with HOMENS, MULHERES and TOTAL columns. Each call passes the
	 * total cell first and its parts after it. Because &= on booleans always evaluates its right
	 * side, every call runs, and so every mismatch gets reported, even after an earlier one fails.
	 */
	public boolean doSums_I_3(boolean sum) {
		boolean valid = true;

		// Row total against its two sexes: if HOMENS is 7 and MULHERES is 5, TOTAL is tied to 12.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.MULHERES"));

		// The per-sex VINC_TRAB_FORA cells are the sum of the three VINC_TRAB_FORA_* sub-rows.
		// They are handled before the VINC_TRAB_FORA.TOTAL call below, which uses them as parts.
		// Calls are ordered so that each subtotal comes before any total built on it; keep that
		// order when adding rows.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.MULHERES"));

		// VINC per sex combines the directly linked row and the outside row, and VINC.TOTAL is
		// then taken from these two sex cells, not from the other rows' TOTAL cells.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_CED.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_CED.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_CED.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_IND.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_IND.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_IND.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.MULHERES"));

		// OUTROS per sex sums the CED, IND and OCAS sub-rows, mirroring the VINC_TRAB_FORA
		// structure above.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_CED.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_IND.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_CED.MULHERES"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_IND.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.MULHERES"));

		// Grand totals per sex come from VINC and OUTROS, and the grand TOTAL.TOTAL from their
		// TOTAL cells, so this is the last level of the table.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.HOMENS"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.MULHERES"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.UL.N_MED_TRAB.TOTAL.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.TOTAL"), (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL"));

		// Only on the checking path: an empty grand total is reported with the element's msg_empty
		// text and makes the result false, whatever the sum calls returned.
		if (!sum) {
			GenericElement el_t = (GenericElement) getElement("SST.UL.N_MED_TRAB.TOTAL.TOTAL");
			if ("".equals(el_t.getValue())) {
				el_t.addErrorMessage(el_t.getConfigProp("msg_empty"));
				valid &= false;
			}
		}

		return valid;
	}

	/**
	 * Links the totals of the medical exams table, whose cells are indexed by exam reason, age
	 * band (INF_18, DE_18A19, DE_20A49, DE_50AMAIS, plus a TOTAL band) and sex. It builds, in
	 * order: the 30-day-absence rows split by accident and illness, their combined REG_30DIAS row,
	 * the other occasional-exam reasons, the occasional total, the admission and periodic rows,
	 * and finally the overall TOTAL rows. The sex-sum check at the end runs only when sum is
	 * false.
	 */
	public boolean doSums_IV_6(boolean sum) {
		boolean valid = true;

		// Each REG_30DIAS_ACID and REG_30DIAS_DOEN row total is the sum of its four age bands, per
		// sex.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.MULHERES"));

		// Per age band and sex, REG_30DIAS is ACID plus DOEN: 2 exams after accidents and 1 after
		// illness give 3. These cells then feed both the REG_30DIAS row total and the
		// occasional-exam total further down.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.MULHERES"));

		// The REG_30DIAS row totals are built from the combined band cells just linked, not from
		// the ACID and DOEN row totals.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.MULHERES"));

		// Row totals across the four age bands for each remaining occasional reason (MUDAM_POSTO,
		// ALTER_POSTO, INIC_MEDICO, PEDIDO, CESSACAO_CONTR, OUTRAS_RAZ), first for men and then
		// for women.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.MULHERES"));

		// Per age band and sex, the occasional-exam total is the sum of seven reason rows,
		// including REG_30DIAS. Adding a new occasional reason means adding it to all eight band
		// calls here.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.MULHERES"));

		// Row totals of the occasional block across its bands; they rely on the band cells linked
		// in the eight calls above.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.MULHERES"));

		// The admission (ADM) and periodic (PERI) rows get only row totals here; their band cells
		// are taken as entered.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.MULHERES"));

		// Per band and sex, the overall TOTAL is ADM plus PERI plus OCAS: 4 admission, 10 periodic
		// and 3 occasional exams give 17.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.MULHERES"));

		// Overall totals per sex across the four bands; these two cells are then read by the
		// closing check.
		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum, (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.MULHERES"));

		// Only when checking: empty counts as 0, men and women together must have at least one
		// exam, and the msg_zero error goes on the men's total.
		GenericElement m = (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.MULHERES");
		GenericElement h = (GenericElement) getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.HOMENS");

		// An empty value is read as 0. Both cells are parsed in either mode, before the sum flag
		// is looked at.
		int ms = m.getValue().equals("") ? 0 : Integer.parseInt(m.getValue());
		int hs = h.getValue().equals("") ? 0 : Integer.parseInt(h.getValue());

		if (!sum && ms + hs == 0) {
			h.addErrorMessage(h.getConfigProp("msg_zero"));
			valid &= false;
		}

		return valid;
	}

	/**
	 * Links the totals of the accident table in group ACIDEN_TRAB_i311. It returns true at once
	 * when the group's yes/no answer is missing (null) or No, so an unanswered group yields no
	 * errors from this method.
	 */
	public boolean doSums_V_1(boolean sum) {
		boolean valid = true;

		AcidentesTrab311Group grp = (AcidentesTrab311Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311");
		if (grp.isSelected() == null || !grp.isSelected()) {
			return true;
		}

		// The denominator for this group is the VINC.TOTAL workers cell. It counts only when it
		// validates and has a value; otherwise it is treated as 0.
		GenericElement total31 = (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC.TOTAL");

		int total31_i = 0;

		if (total31.validate() && total31.hasValue()) {
			total31_i = total31.getValue().equals("") ? 0 : Integer.parseInt(total31.getValue());
		}

		// With 0 such workers, msg_erro3 is added on the group through its form, but valid is not
		// changed, so the return value reflects only the sum calls that follow.
		if (total31_i == 0) {
			grp.getForm().addErrorMessage(grp.getId(), grp.getConfigProp("msg_erro3"));
		}

		// Accident occurrences: the total is INF_1DIA, DE_1A3, DE_4A30, SUP_30 and MORTAL
		// together.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS"));

		// Lost-days rows N_ACIDEN_PERDI and N_ACIDEN_PERDI_ANT have no INF_1DIA or MORTAL columns,
		// so their totals cover only the three day bands.
		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.MULHERES"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.MULHERES"));

		return valid;
	}

	/**
	 * Same pattern for group ACIDEN_TRAB_i32: skipped when unanswered or No, msg_erro3 without
	 * touching valid when OUTROS.TOTAL is 0 or unusable, and per sex TOTAL = NAO_MORTAL + MORTAL,
	 * for example 3 non-fatal and 1 fatal give 4.
	 */
	public boolean doSums_V_2(boolean sum) {
		boolean valid = true;

		AcidentesTrab32Group grp = (AcidentesTrab32Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");
		if (grp.isSelected() == null || !grp.isSelected()) {
			return true;
		}

		GenericElement total32 = (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL");

		int total32_i = 0;

		if (total32.validate() && total32.hasValue()) {
			total32_i = total32.getValue().equals("") ? 0 : Integer.parseInt(total32.getValue());
		}

		if (total32_i == 0) {
			grp.getForm().addErrorMessage(grp.getId(), grp.getConfigProp("msg_erro3"));
		}

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.HOMENS"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS"));

		valid &= FormLibrary.sumAllvalues(this, sum,
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.MULHERES"),
				(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES"));

		return valid;
	}

	/**
	 * Rate cells of group i311, skipped unless the group is answered Yes. Both rates use the hours
	 * worked as their only denominator and pass a factor of 1000000 to FormLibrary.calculateTax.
	 */
	public boolean doTaxes_V_1(boolean tax) {
		boolean valid = true;

		AcidentesTrab311Group grp = (AcidentesTrab311Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311");

		if (grp.isSelected() == null || !grp.isSelected()) {
			return true;
		}

		GenericElement[] totalList = new GenericElement[] { (GenericElement) getElement("SST.N_HORAS_TRAB") };

		// TAX_FREQ counts occurrences in the 1–3, 4–30 and over-30-day bands for both sexes.
		// INF_1DIA and MORTAL are left out of this numerator list.
		valid &= FormLibrary
				.calculateTax(
						this,
						tax,
						(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_FREQ"),
						new GenericElement[] {
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.MULHERES"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.MULHERES"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.MULHERES") },
						totalList, 1000000);

		// TAX_GRAV uses the two lost-days totals as its numerators, with the same denominator and
		// factor as TAX_FREQ.
		valid &= FormLibrary
				.calculateTax(
						this,
						tax,
						(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_GRAV"),
						new GenericElement[] {
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.MULHERES") },
						totalList, 1000000);

		return valid;
	}

	/**
	 * Incidence cells of group i32, over the OUTROS.TOTAL workers with factor 1000. This method
	 * has no selection check of its own; within this class it is only called from validate_q5_2,
	 * after that method has confirmed the group is answered Yes.
	 */
	public boolean doTaxes_V_2(boolean tax) {
		boolean valid = true;

		GenericElement[] totalList = new GenericElement[] { (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL") };

		// The total incidence uses both sexes' accident totals, while the MORTAL cell below uses
		// only the fatal counts.
		valid &= FormLibrary
				.calculateTax(
						this,
						tax,
						(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.TOTAL"),
						new GenericElement[] {
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES") },
						totalList, 1000);

		valid &= FormLibrary
				.calculateTax(
						this,
						tax,
						(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.MORTAL"),
						new GenericElement[] {
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS"),
								(GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES") },
						totalList, 1000);

		return valid;
	}

	/**
	 * Combined incidence over both accident groups, with OUTROS.TOTAL and VINC_A_TRAB.TOTAL as
	 * denominators and factor 1000. Only the groups answered Yes contribute numerators, so the
	 * rate follows whichever groups were filled in.
	 */
	public boolean doTaxes_V_3(boolean tax) {
		boolean valid = true;

		GenericElement[] totalList = new GenericElement[] { (GenericElement) getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL"),
				(GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL") };

		AcidentesTrab311Group g311 = (AcidentesTrab311Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311");
		AcidentesTrab32Group g32 = (AcidentesTrab32Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");

		// Four slots, filled from the front: i311's pair first when selected, then i32's pair.
		// Unfilled trailing slots stay null, so with only i32 selected slots 0 and 1 hold its
		// cells and slots 2 and 3 are null, and with neither group selected all four are null.
		GenericElement[] divArr = new GenericElement[4];
		int nElem = 0;

		if (g311.isSelected() != null && g311.isSelected()) {
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS");
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES");
		}

		if (g32.isSelected() != null && g32.isSelected()) {
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS");
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES");
		}

		valid &= FormLibrary.calculateTax(this, tax, (GenericElement) getElement("SST.DADOS_SST.TAX_INCID.TOTAL"), divArr, totalList, 1000);

		// A fresh array and counter for the fatal-accident rate, so the cells from the total rate
		// above do not carry over.
		divArr = new GenericElement[4];
		nElem = 0;

		if (g311.isSelected() != null && g311.isSelected()) {
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS");
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES");
		}

		if (g32.isSelected() != null && g32.isSelected()) {
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS");
			divArr[nElem++] = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES");
		}

		valid &= FormLibrary.calculateTax(this, tax, (GenericElement) getElement("SST.DADOS_SST.TAX_INCID.MORTAL"), divArr, totalList, 1000);

		GenericElement tit = (GenericElement) getElement("SST.DADOS_SST.TAX_INCID.TOTAL");
		GenericElement tim = (GenericElement) getElement("SST.DADOS_SST.TAX_INCID.MORTAL");

		// Values use a decimal comma, so it is swapped for a dot before parsing: "12345,6" becomes
		// 12345.6, which is above 9999 and raises msg_alert. Alerts are added through the form and
		// do not change the returned valid.
		if (tit.isValid() && tit.hasValue() && Double.parseDouble(tit.getValue().replace(",", ".")) > 9999) {
			tit.getForm().addAlertMessage(tit.getId(), tit.getConfigProp("msg_alert"));
		}

		if (tim.isValid() && tim.hasValue() && Double.parseDouble(tim.getValue().replace(",", ".")) > 9999) {
			tim.getForm().addAlertMessage(tim.getId(), tim.getConfigProp("msg_alert"));
		}

		return valid;
	}


	/**
	 * Writes the body of the sent XML into the shared buffer. It follows the same flag logic as
	 * validate, but without the checks, and uses the flags to choose what to write, in a fixed tag
	 * order. Nothing below TRAB_SERVICO is written unless that answer is "S".
	 */
	public void validateOrWrite() {
		SstDataCenter sfc = ((SstDataCenter) dataCenter.getFormDataCenter(FormType.SST));

		GenericElement ge;

		// TRAB_SERVICO is always written, so even a form answered No sends that answer.
		ge = (GenericElement) getElement("SST.UL.TRAB_SERVICO");
		writeXml(ge);
		if ("S".equals(ge.getValue())) {
			xml.append("<dados_sst>");

			// Economic activity, worker counts and hours are written first and unconditionally
			// inside dados_sst, before any flag is known.
			writeXml(getElement("SST.UL.CAE_31Out"));

			writeXml(getElement("SST.UL.N_MED_TRAB"));

			writeXml(getElement("SST.N_HORAS_TRAB"));

			boolean seg = false;
			boolean saude = false;
			boolean conjunto = false;


			// The q-flags are named after question numbers. They all start false and are switched
			// on only by a "S" safety or health answer, then adjusted by the modality choices.
			boolean q2_5_1 = false;
			boolean q2_5_2 = false;
			boolean q3_1_1_12 = false;
			boolean q3_1_1_34 = false;
			boolean q3_1_2 = false;
			boolean q3_1_3 = false;
			boolean q3_1_4_1 = false;
			boolean q3_1_4_2 = false;
			boolean q3_1_5 = false;
			boolean q3_1_6 = false;
			boolean q3_1_7 = false;
			boolean q3_2_1 = false;
			boolean q3_2_2 = false;

			boolean q4_1_1 = false;
			boolean q4_1_2 = false;
			boolean q4_1_3 = false;
			boolean q4_2 = false;
			boolean q4_3a4 = false;
			boolean q4_5 = false;
			boolean q4_6 = false;

			boolean q5 = false;

			// A "S" safety answer switches on the safety-related questions. It explicitly clears
			// q3_1_4_2, which only the health block below can turn back on.
			ge = (GenericElement) getElement("SST.ORG_SERV_SEG");
			writeXml(ge);
			if ("S".equals(ge.getValue())) {
				seg = true;
				q2_5_1 = true;
				q3_1_1_34 = true;
				q3_1_3 = true;
				q3_1_4_1 = true;
				q3_1_4_2 = false;
				q3_1_5 = true;
				q3_1_6 = true;
				q3_1_7 = true;
				q3_2_1 = true;
				q3_2_2 = true;
				q4_1_1 = true;
				q4_2 = true;
				q4_3a4 = true;
				q4_5 = true;
				q5 = true;
			}

			// The health block runs after the safety block, so where the two disagree health wins.
			// With both answered "S", q3_1_4_1, q3_1_5 and q3_1_6 end up false and q3_1_4_2 true,
			// which is why this order must not be swapped.
			ge = (GenericElement) getElement("SST.ORG_SERV_SAUDE");
			writeXml(ge);
			if ("S".equals(ge.getValue())) {
				saude = true;
				q2_5_2 = true;
				q3_1_1_12 = true;
				q3_1_2 = true;
				q3_1_4_1 = false;
				q3_1_4_2 = true;
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = true;
				q3_2_1 = true;
				q3_2_2 = true;
				q4_1_1 = true;
				q4_1_2 = true;
				q4_1_3 = true;
				q4_2 = true;
				q4_3a4 = true;
				q4_5 = true;
				q4_6 = true;
				q5 = true;
			}

			// The SERVICOS_SST opening tag is paired with the closing tag written at the end under
			// the same seg-or-saude condition; both conditions must stay identical or the XML
			// nests wrongly.
			if (seg || saude) {
				GenericGroup gg = ((GenericGroup) getElement("SST.SERVICOS_SST"));
				xml.append(gg.getInitTag());
				if (q2_5_1 || q2_5_2) {
					writeXml(getElement("SST.DADOS_SST.N_TRAB_AFECT"));
				}
			}

			// ORG_NO_ESTAB only exists when both services are organised; the answer "C" marks them
			// as joint, which changes the pairing rules in valida_51_52.
			if (seg && saude) {
				ge = (GenericElement) getElement("SST.DADOS_SST.ORG_NO_ESTAB");
				writeXml(ge);
				conjunto = "C".equals(ge.getValue());
			}
			GenericGroup gg_modalidade = null;
			// The MODALIDADE wrapper is opened here and closed after both modality groups, under
			// the same q2_5_1-or-q2_5_2 condition.
			if (q2_5_1 || q2_5_2) {
				gg_modalidade = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE"));
				xml.append(gg_modalidade.getInitTag());
			}
			// The safety modality group is written and its "S" boxes counted. The per-modality
			// overrides below apply only when exactly one box is checked, so zero or several boxes
			// leave the flags from the safety and health blocks unchanged.
			if (q2_5_1) {
				GenericGroup gg_2_51 = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA"));
				writeXml(getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA"));
				int withValue = 0;
				for (FormElement elem : gg_2_51.getAllElements()) {
					if ("S".equals(((GenericElement) elem).getValue())) {
						withValue++;
					}
				}
				if (withValue == 1) {
					boolean c5_1_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO"))
							.getValue());
					boolean c5_1_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART"))
							.getValue());
					boolean c5_1_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT"))
							.getValue());
					boolean c5_1_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG"))
							.getValue());
					boolean c5_1_E = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB"))
							.getValue());

					// Each branch sets the same five flags, so if more than one applied the last
					// one would decide. For example, SERV_EXT alone keeps 3.1.7 and 3.2.1 on and
					// turns 3.1.5, 3.1.6 and 3.2.2 off.
					if (c5_1_A) {
						q3_1_5 = false;
						q3_1_6 = false;
						q3_1_7 = false;
						q3_2_1 = false;
						q3_2_2 = false;
					}
					if (c5_1_B) {
						q3_1_5 = false;
						q3_1_6 = false;
						q3_1_7 = true;
						q3_2_1 = false;
						q3_2_2 = false;
					}
					if (c5_1_C) {
						q3_1_5 = false;
						q3_1_6 = false;
						q3_1_7 = true;
						q3_2_1 = true;
						q3_2_2 = false;
					}
					if (c5_1_D) {
						q3_1_5 = true;
						q3_1_6 = false;
						q3_1_7 = false;
						q3_2_1 = false;
						q3_2_2 = false;
					}
					if (c5_1_E) {
						q3_1_5 = false;
						q3_1_6 = true;
						q3_1_7 = false;
						q3_2_1 = false;
						q3_2_2 = false;
					}
				}
			}
			// Same single-box override for the health modality. It touches only 3.1.7 and the two
			// external-service flags, except in the SERV_SAUDE case.
			if (q2_5_2) {
				GenericGroup gg_2_52 = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE.SAUDE"));
				writeXml(getElement("SST.DADOS_SST.MODALIDADE.SAUDE"));
				int withValue = 0;
				for (FormElement elem : gg_2_52.getAllElements()) {
					if ("S".equals(((GenericElement) elem).getValue())) {
						withValue++;
					}
				}
				if (withValue == 1) {
					boolean c5_2_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO"))
							.getValue());
					boolean c5_2_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART"))
							.getValue());
					boolean c5_2_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT"))
							.getValue());
					boolean c5_2_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE"))
							.getValue());

					if (c5_2_A) {
						q3_1_7 = false;
						q3_2_1 = false;
						q3_2_2 = false;
					}
					if (c5_2_B) {
						q3_1_7 = true;
						q3_2_1 = false;
						q3_2_2 = false;
					}
					if (c5_2_C) {
						q3_1_7 = true;
						q3_2_1 = false;
						q3_2_2 = true;
					}
					if (c5_2_D) {
						q3_1_7 = false;
						q3_2_1 = false;
						q3_2_2 = false;
						// Health-only with SERV_SAUDE also drops the medical-staff question (3.1.1
						// first part) and the health-responsible question (3.1.4 second part).
						if (!seg && saude) {
							q3_1_1_12 = false;
							q3_1_4_2 = false;
						}
					}
				}
			}
			if (q2_5_1 || q2_5_2) {
				gg_modalidade = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE"));
				xml.append(gg_modalidade.getEndTag());
			}

			// COMPL is written after the modality wrapper is closed, and only when a modality
			// group was written.
			if ((seg || saude) && (q2_5_1 || q2_5_2)) {
				writeXml(getElement("SST.DADOS_SST.COMPL"));
			}

			// With both modalities, the pair decides the questions. The false flag means no
			// pairing error is raised, so null comes back only when no pair in the table matched,
			// and the flags set above then stay as they are. A non-null list first clears every q3
			// flag, then switches on each listed code; "1.1" has no branch and sets nothing.
			if (q2_5_1 && q2_5_2) {
				String result = valida_51_52(false, conjunto);
				if (result != null) {
					q3_1_1_12 = false;
					q3_1_1_34 = false;
					q3_1_2 = false;
					q3_1_3 = false;
					q3_1_4_1 = false;
					q3_1_4_2 = false;
					q3_1_5 = false;
					q3_1_6 = false;
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
					// Example: safety SERV_PART with health SERV_EXT returns
					// "1.1;1.2;1.3;1.4;1.7;2.2", which turns on both 3.1.1 parts, 3.1.2, 3.1.3,
					// both 3.1.4 parts, 3.1.7 and 3.2.2.
					for (String s : result.split(";")) {
						if ("1.2".equals(s)) {
							q3_1_1_12 = true;
							q3_1_2 = true;
						} else if ("1.3".equals(s)) {
							q3_1_1_34 = true;
							q3_1_3 = true;
						} else if ("1.4".equals(s)) {
							q3_1_4_1 = true;
							q3_1_4_2 = true;
						} else if ("1.5".equals(s)) {
							q3_1_5 = true;
						} else if ("1.6".equals(s)) {
							q3_1_6 = true;
						} else if ("1.7".equals(s)) {
							q3_1_7 = true;
						} else if ("2.1".equals(s)) {
							q3_2_1 = true;
						} else if ("2.2".equals(s)) {
							q3_2_2 = true;
						}
					}
				}
			}

			// Staff counts are written only for the side that is organised and whose question is
			// still on. OUTRO_PESS goes with either side.
			if (q3_1_1_12 || q3_1_1_34) {
				if (saude && q3_1_1_12) {
					writeXml(getElement("SST.DADOS_SST.N_MEDICOS"));
					writeXml(getElement("SST.DADOS_SST.N_ENFER"));

				    // The no-zero pattern comes from the element's config and is matched against
				    // the whole value. If N_MEDICOS does not match, the MEDICOS detail is left out
				    // of the XML.
				    ge = (GenericElement) getElement("SST.DADOS_SST.N_MEDICOS");
			        if (!Pattern.matches((String) ge.getConfig().get("mask_nozero"), ge.getValue())) {
			        	q3_1_2 = false;
			        } 
			
				}
				if (seg && q3_1_1_34) {
					writeXml(getElement("SST.DADOS_SST.N_TEC_SUP_SHT"));
					writeXml(getElement("SST.DADOS_SST.N_TEC_SHT"));

					GenericElement ge_sup = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
					ge = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SHT");

					// Technician counts are summed with empty read as 0. A zero sum leaves the
					// TECNICOS detail out. A parse failure is only printed, leaving q3_1_3 as it
					// was.
					try {
						int i = 0;
						int i_sup = 0;
						if (!"".equals(ge.getValue())) {
							i = Integer.parseInt(ge.getValue());
						}
						if (!"".equals(ge_sup.getValue())) {
							i_sup = Integer.parseInt(ge_sup.getValue());
						}

						if (i + i_sup == 0) {
							q3_1_3 = false;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				writeXml(getElement("SST.DADOS_SST.OUTRO_PESS"));
			}
			if (q3_1_2) {
				writeXml(getElement("SST.DADOS_SST.MEDICOS"));
			}
			if (q3_1_3) {
				writeXml(getElement("SST.DADOS_SST.TECNICOS"));
			}
			if (q3_1_4_1 || q3_1_4_2) {
				if (q3_1_4_1) {
					writeXml(getElement("SST.DADOS_SST.RESP_SEGU"));
				}
				if (q3_1_4_2) {
					writeXml(getElement("SST.DADOS_SST.RESP_SAUD"));
				}
			}
			if (q3_1_5) {
				writeXml(getElement("SST.DADOS_SST.EMPREGADOR"));
			}
			if (q3_1_6) {
				writeXml(getElement("SST.DADOS_SST.TRAB_DESIGNADO"));
			}
			if (q3_1_7) {
				writeXml(getElement("SST.DADOS_SST.NOME_REPR"));
			}
			GenericGroup ext = (GenericGroup) getElement("SST.DADOS_SST.SERVICOS_EXT");
			// startPos is taken before the SERVICOS_EXT opening tag and beforePos after it, so an
			// unchanged buffer length after the two inner writes shows that writeXml appended
			// nothing.
			int startPos = xml.length();
			if (q3_2_1 || q3_2_2) {
				xml.append(ext.getInitTag());
			}
			int beforePos = xml.length();
			if (q3_2_1) {
				writeXml(getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG"));
			}
			if (q3_2_2) {
				writeXml(getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE"));
			}
			if (q3_2_1 || q3_2_2) {
				// nothing written inside: drop the opening tag again
				if (beforePos == xml.length()) {
					xml.setLength(startPos);
				} else {
					xml.append(ext.getEndTag());
				}
			}

			// Section 4 elements follow their flags, which come only from the safety and health
			// blocks; the modality choices never change them.
			if (q4_1_1) {
				writeXml(getElement("SST.DADOS_SST.ORG_PROG_PREV"));
			}
			if (q4_1_2) {
				writeXml(getElement("SST.DADOS_SST.ORG_PROM_SAUDE"));
			}
			if (q4_1_3) {
				writeXml(getElement("SST.DADOS_SST.ORG_VIGIL_SAUDE"));
			}
			if (q4_2) {
				writeXml(getElement("SST.DADOS_SST.ORG_AUDIT"));
			}
			if (q4_3a4) {
				writeXml(getElement("SST.DADOS_SST.ORG_INSP"));

				writeXml(getElement("SST.DADOS_SST.ACCOES_INF"));
				writeXml(getElement("SST.DADOS_SST.ACCOES_CONSULT"));
				writeXml(getElement("SST.DADOS_SST.ACCOES_FORM"));
			}
			if (q4_5) {
				writeXml(getElement("SST.DADOS_SST.RISCOS_FISICOS"));
				writeXml(getElement("SST.DADOS_SST.RISCOS_QUIM"));
				writeXml(getElement("SST.DADOS_SST.RISCOS_BIO"));
				writeXml(getElement("SST.DADOS_SST.RISCOS_MUSCOE"));
				writeXml(getElement("SST.DADOS_SST.RISCOS_PSICO"));
				writeXml(getElement("SST.DADOS_SST.RISCOS_SST"));
			}
			if (q4_6) {
				writeXml(getElement("SST.DADOS_SST.EXAMES"));
				writeXml(getElement("SST.DADOS_SST.EXAMES_COMPL"));
				writeXml(getElement("SST.DADOS_SST.ACCOES_IMUN"));
				writeXml(getElement("SST.DADOS_SST.ACCOES_PROM"));
			}

			// i311 is written as a whole through writeXml. The i32 group gets its tags even when
			// not answered Yes, with its children written only when it is, so its yes/no state is
			// always present in the output.
			if (q5) {
				writeXml((AcidentesTrab311Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311"));

				AcidentesTrab32Group mg2 = (AcidentesTrab32Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");
				xml.append(mg2.getInitTag());
				if (mg2.isSelected() != null && mg2.isSelected()) {
					writeXml(mg2.getAllElements());
				}
				xml.append(mg2.getEndTag());

				writeXml(getElement("SST.DADOS_SST.TAX_INCID.TOTAL"));
				writeXml(getElement("SST.DADOS_SST.TAX_INCID.MORTAL"));

				writeXml(getElement("SST.DADOS_SST.DOENC_PARTIC"));
				writeXml(getElement("SST.DADOS_SST.DOENC_CONF"));
			}

			// Closes SERVICOS_SST under the same condition that opened it, before dados_sst is
			// closed.
			if (seg || saude) {
				GenericGroup gg = ((GenericGroup) getElement("SST.SERVICOS_SST"));
				xml.append(gg.getEndTag());
			}
			xml.append("</dados_sst>");
		}
	}

	/**
	 * Validates the establishment in order: entity name and TRAB_SERVICO, then the section 1
	 * checks, then the safety and health answers that set the q-flags, then only the elements
	 * those flags require. Errors are added to the elements or form as each check runs, and each
	 * result is ANDed into valid. Each run prints the form id and the result to standard output.
	 */
	@Override
	public boolean validate() {
		boolean valid = true;

		GenericElement ge;
		// The entity name is overwritten with the SST data center's value before it is validated,
		// so what is checked is the stored name, not user input.
		ge = (GenericElement) getElement("SST.NOME_ENTIDADE");
		SstDataCenter sfc = (SstDataCenter) dataCenter.getFormDataCenter(FormType.SST);
		ge.setValue(sfc.getSst_ent_name());
		valid &= ge.validate();


		ge = (GenericElement) getElement("SST.UL.TRAB_SERVICO");
		valid &= ge.validate();

		// An invalid answer, or any answer other than "S", ends validation here, since the rest of
		// the form applies only to establishments with workers.
		if (!valid || !"S".equals(ge.getValue())) {
			System.out.println(this.getFormId() + "\t" + valid);
			return valid;
		}

		valid &= getElement("SST.UL.CAE_31Out").validate();

		valid &= validate_q1_3();
		valid &= validate_q1_4();

		boolean seg = false;
		boolean saude = false;
		boolean conjunto = false;


		boolean q2_5_1 = false;
		boolean q2_5_2 = false;
		boolean q3_1_1_12 = false;
		boolean q3_1_1_34 = false;
		boolean q3_1_2 = false;
		boolean q3_1_3 = false;
		boolean q3_1_4_1 = false;
		boolean q3_1_4_2 = false;
		boolean q3_1_5 = false;
		boolean q3_1_6 = false;
		boolean q3_1_7 = false;
		boolean q3_2_1 = false;
		boolean q3_2_2 = false;

		boolean q4_1_1 = false;
		boolean q4_1_2 = false;
		boolean q4_1_3 = false;
		boolean q4_2 = false;
		boolean q4_3a4 = false;
		boolean q4_5 = false;
		boolean q4_6 = false;

		boolean q5 = false;

		ge = (GenericElement) getElement("SST.ORG_SERV_SEG");

		// Failures in CAE_31Out or the worker-count and hours checks stop validation before
		// section 2, so no flag-driven errors are added on top of them.
		if (!valid) {
			return valid;
		}

		// valid is still true here, so the folded value equals the safety element's own result,
		// and the flags are set only for a valid "S".
		if ((valid &= ge.validate()) && "S".equals(ge.getValue())) {
			seg = true;
			q2_5_1 = true;
			q3_1_1_34 = true;
			q3_1_3 = true;
			q3_1_4_1 = true;
			q3_1_4_2 = false;
			q3_1_5 = true;
			q3_1_6 = true;
			q3_1_7 = true;
			q3_2_1 = true;
			q3_2_2 = true;
			q4_1_1 = true;
			q4_2 = true;
			q4_3a4 = true;
			q4_5 = true;
			q5 = true;
		}

		ge = (GenericElement) getElement("SST.ORG_SERV_SAUDE");
		// Because valid is folded first, an invalid safety answer makes this condition false even
		// when the health answer is a valid "S", so no health flags are set in that case.
		if ((valid &= ge.validate()) && "S".equals(ge.getValue())) {
			saude = true;
			q2_5_2 = true;
			q3_1_1_12 = true;
			q3_1_2 = true;
			q3_1_4_1 = false;
			q3_1_4_2 = true;
			q3_1_5 = false;
			q3_1_6 = false;
			q3_1_7 = true;
			q3_2_1 = true;
			q3_2_2 = true;
			q4_1_1 = true;
			q4_1_2 = true;
			q4_1_3 = true;
			q4_2 = true;
			q4_3a4 = true;
			q4_5 = true;
			q4_6 = true;
			q5 = true;
		}

		if (seg || saude) {
			valid &= getElement("SST.DADOS_SST.N_TRAB_AFECT").validate();
			valid &= getElement("SST.DADOS_SST.COMPL").validate();
		}

		if (seg && saude) {
			ge = (GenericElement) getElement("SST.DADOS_SST.ORG_NO_ESTAB");
			valid &= ge.validate();
			conjunto = "C".equals(ge.getValue());
		}

		// validate_q2_5X reports msg_erro unless exactly one box is checked; the override below
		// then uses the same exactly-one count, as in validateOrWrite.
		if (q2_5_1) {
			GenericGroup gg_2_51 = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA"));
			valid &= validate_q2_5X(gg_2_51);

			int withValue = 0;
			for (FormElement elem : gg_2_51.getAllElements()) {
				if ("S".equals(((GenericElement) elem).getValue())) {
					withValue++;
				}
			}
			if (withValue == 1) {
				boolean c5_1_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO"))
						.getValue());
				boolean c5_1_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART"))
						.getValue());
				boolean c5_1_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT"))
						.getValue());
				boolean c5_1_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG"))
						.getValue());
				boolean c5_1_E = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB"))
						.getValue());

				if (c5_1_A) {
					q3_1_5 = false;
					q3_1_6 = false;
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
				}
				if (c5_1_B) {
					q3_1_5 = false;
					q3_1_6 = false;
					q3_1_7 = true;
					q3_2_1 = false;
					q3_2_2 = false;
				}
				if (c5_1_C) {
					q3_1_5 = false;
					q3_1_6 = false;
					q3_1_7 = true;
					q3_2_1 = true;
					q3_2_2 = false;
				}
				if (c5_1_D) {
					q3_1_5 = true;
					q3_1_6 = false;
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
				}
				if (c5_1_E) {
					q3_1_5 = false;
					q3_1_6 = true;
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
				}
			}
		}
		if (q2_5_2) {
			GenericGroup gg_2_52 = ((GenericGroup) getElement("SST.DADOS_SST.MODALIDADE.SAUDE"));
			valid &= validate_q2_5X(gg_2_52);
			int withValue = 0;
			for (FormElement elem : gg_2_52.getAllElements()) {
				if ("S".equals(((GenericElement) elem).getValue())) {
					withValue++;
				}
			}
			if (withValue == 1) {
				boolean c5_2_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO"))
						.getValue());
				boolean c5_2_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART")).getValue());
				boolean c5_2_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT")).getValue());
				boolean c5_2_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE"))
						.getValue());

				if (c5_2_A) {
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
				}
				if (c5_2_B) {
					q3_1_7 = true;
					q3_2_1 = false;
					q3_2_2 = false;
				}
				if (c5_2_C) {
					q3_1_7 = true;
					q3_2_1 = false;
					q3_2_2 = true;
				}
				if (c5_2_D) {
					q3_1_7 = false;
					q3_2_1 = false;
					q3_2_2 = false;
					if (!seg && saude) {
						q3_1_1_12 = false;
						q3_1_4_2 = false;
					}
				}
			}
		}

		// With validate true, an invalid pair adds msg_erro on MODALIDADE and returns null, as
		// does a pair with no table entry. In both cases the result is false and the flags from
		// above are kept for the remaining checks.
		if (q2_5_1 && q2_5_2) {
			String result = valida_51_52(true, conjunto);
			if (result != null) {
				q3_1_1_12 = false;
				q3_1_1_34 = false;
				q3_1_2 = false;
				q3_1_3 = false;
				q3_1_4_1 = false;
				q3_1_4_2 = false;
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
				for (String s : result.split(";")) {
					if ("1.2".equals(s)) {
						q3_1_1_12 = true;
						q3_1_2 = true;
					} else if ("1.3".equals(s)) {
						q3_1_1_34 = true;
						q3_1_3 = true;
					} else if ("1.4".equals(s)) {
						q3_1_4_1 = true;
						q3_1_4_2 = true;
					} else if ("1.5".equals(s)) {
						q3_1_5 = true;
					} else if ("1.6".equals(s)) {
						q3_1_6 = true;
					} else if ("1.7".equals(s)) {
						q3_1_7 = true;
					} else if ("2.1".equals(s)) {
						q3_2_1 = true;
					} else if ("2.2".equals(s)) {
						q3_2_2 = true;
					}
				}
			} else {
				valid &= false;
			}
		}

		// Medical staff: both counts must validate. When both are 0 while the doctors detail is
		// still required, msg_zero goes on N_MEDICOS. The mask check runs only if N_MEDICOS
		// validated, and a value that does not match it drops the MEDICOS requirement.
		if (q3_1_1_12 || q3_1_1_34) {
			if (saude && q3_1_1_12) {
				boolean hOk = getElement("SST.DADOS_SST.N_MEDICOS").validate();
				boolean mOk = getElement("SST.DADOS_SST.N_ENFER").validate();
				valid &= hOk && mOk;

				GenericElement h = (GenericElement) getElement("SST.DADOS_SST.N_MEDICOS");
				GenericElement m = (GenericElement) getElement("SST.DADOS_SST.N_ENFER");

				int ms = !mOk || m.getValue().equals("") ? 0 : Integer.parseInt(m.getValue());
				int hs = !hOk || h.getValue().equals("") ? 0 : Integer.parseInt(h.getValue());

				if (hOk && mOk && (ms + hs == 0) && q3_1_2) {
					h.getForm().addErrorMessage(h.getId(), h.getConfigProp("msg_zero"));
					valid &= false;
				}

			    ge = (GenericElement) getElement("SST.DADOS_SST.N_MEDICOS");
		        if (hOk && !Pattern.matches((String) ge.getConfig().get("mask_nozero"), ge.getValue())) {
		        	q3_1_2 = false;
		        } 
			}
			// Technicians: zero in both counts is an error only when 3.1.3 applies and safety is
			// not provided by the employer (ACT_EMPREG) or a designated worker (ACT_TRAB). The
			// msg_zero error goes on N_TEC_SHT.
			if (seg && q3_1_1_34) {
				boolean mOk = getElement("SST.DADOS_SST.N_TEC_SUP_SHT").validate();
				boolean hOk = getElement("SST.DADOS_SST.N_TEC_SHT").validate();
				valid &= mOk && hOk;

				GenericElement m = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
				GenericElement h = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SHT");

				int ms = !mOk || m.getValue().equals("") ? 0 : Integer.parseInt(m.getValue());
				int hs = !hOk || h.getValue().equals("") ? 0 : Integer.parseInt(h.getValue());

				boolean c5_1_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG"))
						.getValue());
				boolean c5_1_E = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB"))
						.getValue());

				if (mOk && hOk && ms + hs == 0 && q3_1_3 && !c5_1_D && !c5_1_E) {
					h.getForm().addErrorMessage(h.getId(), h.getConfigProp("msg_zero"));
					valid &= false;
				}

				GenericElement ge_sup = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
				ge = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SHT");

				// A zero sum then drops the TECNICOS requirement, matching the rule
				// validateOrWrite uses to leave that detail out.
				try {
					int i = 0;
					int i_sup = 0;
					if (!"".equals(ge.getValue())) {
						i = Integer.parseInt(ge.getValue());
					}
					if (!"".equals(ge_sup.getValue())) {
						i_sup = Integer.parseInt(ge_sup.getValue());
					}

					if (i + i_sup == 0) {
						q3_1_3 = false;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			valid &= getElement("SST.DADOS_SST.OUTRO_PESS").validate();
		}

		// When the doctors detail is not required but counts were entered, msg_zero_1 is raised:
		// N_MEDICOS 2 and N_ENFER 0 give a sum of 2, so this branch fails.
		if (q3_1_2) {
			valid &= getElement("SST.DADOS_SST.MEDICOS").validate();
		} else {
			GenericElement h = (GenericElement) getElement("SST.DADOS_SST.N_MEDICOS");
			GenericElement m = (GenericElement) getElement("SST.DADOS_SST.N_ENFER");

			int ms = m.getValue().equals("") ? 0 : Integer.parseInt(m.getValue());
			int hs = h.getValue().equals("") ? 0 : Integer.parseInt(h.getValue());

			if (ms + hs != 0) {
				h.getForm().addErrorMessage(h.getId(), h.getConfigProp("msg_zero_1"));
				valid &= false;
			}
		}
		// Same rule for technicians: TECNICOS is validated when required, otherwise any nonzero
		// technician count is an error on N_TEC_SHT.
		if (q3_1_3) {
			valid &= getElement("SST.DADOS_SST.TECNICOS").validate();
		} else {
			GenericElement m = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
			GenericElement h = (GenericElement) getElement("SST.DADOS_SST.N_TEC_SHT");

			int ms = m.getValue().equals("") ? 0 : Integer.parseInt(m.getValue());
			int hs = h.getValue().equals("") ? 0 : Integer.parseInt(h.getValue());

			if (ms + hs != 0) {
				h.getForm().addErrorMessage(h.getId(), h.getConfigProp("msg_zero_1"));
				valid &= false;
			}
		}
		if (q3_1_4_1 || q3_1_4_2) {

			if (q3_1_4_1) {
				valid &= getElement("SST.DADOS_SST.RESP_SEGU").validate();
			}
			if (q3_1_4_2) {
				valid &= getElement("SST.DADOS_SST.RESP_SAUD").validate();
			}
		}
		if (q3_1_5) {
			valid &= getElement("SST.DADOS_SST.EMPREGADOR").validate();
		}
		if (q3_1_6) {
			valid &= getElement("SST.DADOS_SST.TRAB_DESIGNADO").validate();
		}
		if (q3_1_7) {
			valid &= getElement("SST.DADOS_SST.NOME_REPR").validate();
		}

		GenericGroup ext = (GenericGroup) getElement("SST.DADOS_SST.SERVICOS_EXT");

		// External services are checked separately for safety and health, each against its own
		// modality box and NIF table.
		if (q3_2_1) {
			valid &= validate_q3_ext_seg(ext);
		}
		if (q3_2_2) {
			valid &= validate_q3_ext_sau(ext);
		}

		if (q4_1_1) {
			valid &= getElement("SST.DADOS_SST.ORG_PROG_PREV").validate();
		}
		if (q4_1_2) {
			valid &= getElement("SST.DADOS_SST.ORG_PROM_SAUDE").validate();
		}
		if (q4_1_3) {
			valid &= getElement("SST.DADOS_SST.ORG_VIGIL_SAUDE").validate();
		}
		if (q4_2) {
			valid &= getElement("SST.DADOS_SST.ORG_AUDIT").validate();
		}
		if (q4_3a4) {
			valid &= getElement("SST.DADOS_SST.ORG_INSP").validate();

			valid &= getElement("SST.DADOS_SST.ACCOES_INF").validate();
			valid &= getElement("SST.DADOS_SST.ACCOES_CONSULT").validate();
			valid &= getElement("SST.DADOS_SST.ACCOES_FORM").validate();
		}
		if (q4_5) {
			valid &= getElement("SST.DADOS_SST.RISCOS_FISICOS").validate();
			valid &= getElement("SST.DADOS_SST.RISCOS_QUIM").validate();
			valid &= getElement("SST.DADOS_SST.RISCOS_BIO").validate();
			valid &= getElement("SST.DADOS_SST.RISCOS_MUSCOE").validate();
			valid &= getElement("SST.DADOS_SST.RISCOS_PSICO").validate();
			valid &= getElement("SST.DADOS_SST.RISCOS_SST").validate();
		}
		// Exams use a yes/no gate in validate_q4_6_1, so the table sums run only when that group
		// is answered Yes.
		if (q4_6) {
			valid &= validate_q4_6_1();

			valid &= getElement("SST.DADOS_SST.EXAMES_COMPL").validate();
			valid &= getElement("SST.DADOS_SST.ACCOES_IMUN").validate();
			valid &= getElement("SST.DADOS_SST.ACCOES_PROM").validate();
		}

		if (q5) {
			valid &= validate_q5_1();
			valid &= validate_q5_2();
			valid &= validate_q5_3();

			valid &= getElement("SST.DADOS_SST.DOENC_PARTIC").validate();
			valid &= getElement("SST.DADOS_SST.DOENC_CONF").validate();
		}

		System.out.println(this.getFormId() + "\t" + valid);

		return valid;
	}


	/**
	 * Checking path of the worker-average table: sum false makes doSums_I_3 check the entered
	 * totals and require a grand total.
	 */
	private boolean validate_q1_3() {
		return doSums_I_3(false);
	}

	/**
	 * Uses the exams group's three states: No passes with nothing checked, unanswered (null) adds
	 * msg and fails, Yes runs doSums_IV_6 in checking mode.
	 */
	private boolean validate_q4_6_1() {
		ExamesGroup eg = (ExamesGroup) getElement("SST.DADOS_SST.EXAMES");

		if (eg.isSelected() != null && !eg.isSelected()) {
			return true;
		}
		if (eg.isSelected() == null) {
			eg.getForm().addErrorMessage(eg.getId(), eg.getConfigProp("msg"));
			return false;
		}

		if (eg.isSelected()) {
			return doSums_IV_6(false);
		}
		return false;
	}

	/**
	 * Checks the i311 accident block with the same three-state gate: sums, rates, at least one
	 * counted accident, an alert at five or more deaths, and limits tying lost days to accidents
	 * per day band. Cells that fail their own validation count as 0 in these checks.
	 */
	private boolean validate_q5_1() {
		boolean valid = true;

		AcidentesTrab311Group eg = (AcidentesTrab311Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311");

		if (eg.isSelected() != null && !eg.isSelected()) {
			return true;
		}

		if (eg.isSelected() == null) {
			eg.getForm().addErrorMessage(eg.getId(), eg.getConfigProp("msg"));
			return false;
		}

		if (eg.isSelected()) {
			valid &= doSums_V_1(false);

			valid &= doTaxes_V_1(false);

			GenericElement m1 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS");
			GenericElement h1 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.HOMENS");
			GenericElement m2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.HOMENS");

			GenericElement h2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES");
			GenericElement m3 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.MULHERES");
			GenericElement h3 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.MULHERES");

			int ms1 = 0;
			int hs1 = 0;
			int ms2 = 0;
			int hs2 = 0;
			int ms3 = 0;
			int hs3 = 0;

			if (m1.validate()) {
				ms1 = m1.getValue().equals("") ? 0 : Integer.parseInt(m1.getValue());
			}
			if (h1.validate()) {
				hs1 = h1.getValue().equals("") ? 0 : Integer.parseInt(h1.getValue());
			}
			if (m2.validate()) {
				ms2 = m2.getValue().equals("") ? 0 : Integer.parseInt(m2.getValue());
			}
			if (h2.validate()) {
				hs2 = h2.getValue().equals("") ? 0 : Integer.parseInt(h2.getValue());
			}
			if (m3.validate()) {
				ms3 = m3.getValue().equals("") ? 0 : Integer.parseInt(m3.getValue());
			}
			if (h3.validate()) {
				hs3 = h3.getValue().equals("") ? 0 : Integer.parseInt(h3.getValue());
			}

			// The six totals are occurrences, lost days and PERDI_ANT for each sex. If all six are
			// 0, msg_zero goes on the first cell and valid is set false outright.
			if ((ms1 + hs1 + ms2 + hs2 + ms3 + hs3) == 0) {
				m1.getForm().addErrorMessage(m1.getId(), m1.getConfigProp("msg_zero"));
				valid = false;
			}

			GenericElement mortalf = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES");
			GenericElement mortalh = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS");

			int mortalfs = 0;
			int mortalhs = 0;
			if (mortalf.validate()) {
				mortalfs = mortalf.getValue().equals("") ? 0 : Integer.parseInt(mortalf.getValue());
			}
			if (mortalh.validate()) {
				mortalhs = mortalh.getValue().equals("") ? 0 : Integer.parseInt(mortalh.getValue());
			}
			// Five or more fatal accidents across both sexes raise msg_alerta on the MORTAL row.
			// It is an alert only, so valid is unchanged.
			if ((mortalfs + mortalhs) >= 5) {
				mortalh.getForm()
						.addAlertMessage(
								getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL").getId(),
								mortalh.getConfigProp("msg_alerta"));
			}



			int i211hs = 0;
			int ni211hs = 0;

			GenericElement i211h = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.HOMENS");
			if (i211h.validate()) {
				i211hs = i211h.getValue().equals("") ? 0 : Integer.parseInt(i211h.getValue());
			}

			GenericElement ni211h = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.HOMENS");
			if (ni211h.validate()) {
				ni211hs = ni211h.getValue().equals("") ? 0 : Integer.parseInt(ni211h.getValue());
			}
			// In the 1–3 day band, lost days must lie between the count and three times the count:
			// 2 accidents allow 2 to 6 days, and 0 accidents allow only 0.
			if (i211hs > ni211hs || ni211hs > 3 * i211hs) {
				ni211h.getForm().addErrorMessage(ni211h.getId(), ni211h.getConfigProp("msg_limited"));
				valid &= false;
			}

			int i211ms = 0;
			int ni211ms = 0;

			GenericElement i211m = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.MULHERES");
			if (i211m.validate()) {
				i211ms = i211m.getValue().equals("") ? 0 : Integer.parseInt(i211m.getValue());
			}

			GenericElement ni211m = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.MULHERES");
			if (ni211m.validate()) {
				ni211ms = ni211m.getValue().equals("") ? 0 : Integer.parseInt(ni211m.getValue());
			}
			if (i211ms > ni211ms || ni211ms > 3 * i211ms) {
				ni211m.getForm().addErrorMessage(ni211m.getId(), ni211m.getConfigProp("msg_limited"));
				valid &= false;
			}

			int i211hs2 = 0;
			int ni211hs2 = 0;

			GenericElement i211h2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.HOMENS");
			if (i211h2.validate()) {
				i211hs2 = i211h2.getValue().equals("") ? 0 : Integer.parseInt(i211h2.getValue());
			}

			GenericElement ni211h2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS");
			if (ni211h2.validate()) {
				ni211hs2 = ni211h2.getValue().equals("") ? 0 : Integer.parseInt(ni211h2.getValue());
			}
			// In the 4–30 day band the range is four to thirty times the count: 2 accidents allow
			// 8 to 60 days.
			if (i211hs2 * 4 > ni211hs2 || ni211hs2 > 30 * i211hs2) {
				ni211h2.getForm().addErrorMessage(ni211h2.getId(), ni211h2.getConfigProp("msg_limited"));
				valid &= false;
			}

			int i211ms2 = 0;
			int ni211ms2 = 0;

			int i211hs21 = 0;
			int ni211hs21 = 0;

			GenericElement i211m2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.MULHERES");
			if (i211m2.validate()) {
				i211ms2 = i211m2.getValue().equals("") ? 0 : Integer.parseInt(i211m2.getValue());
			}

			GenericElement ni211m2 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.MULHERES");
			if (ni211m2.validate()) {
				ni211ms2 = ni211m2.getValue().equals("") ? 0 : Integer.parseInt(ni211m2.getValue());
			}
			if (4 * i211ms2 > ni211ms2 || ni211ms2 > 30 * i211ms2) {
				ni211m2.getForm().addErrorMessage(ni211m2.getId(), ni211m2.getConfigProp("msg_limited"));
				valid &= false;
			}

			GenericElement i211h21 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.HOMENS");
			if (i211h21.validate()) {
				i211hs21 = i211h21.getValue().equals("") ? 0 : Integer.parseInt(i211h21.getValue());
			}

			GenericElement ni211h21 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.HOMENS");
			if (ni211h21.validate()) {
				ni211hs21 = ni211h21.getValue().equals("") ? 0 : Integer.parseInt(ni211h21.getValue());
			}
			// Over 30 days: both 0 passes; otherwise both must be nonzero and lost days at least
			// 31 per accident. 1 accident with 40 days passes, 1 with 20 fails, and 0 accidents
			// with 5 days fails.
			if ((i211hs21 * 31 > ni211hs21 && !(i211hs21 == 0 && ni211hs21 == 0)) || (i211hs21 != 0 && ni211hs21 == 0)
					|| (i211hs21 == 0 && ni211hs21 != 0)) {
				ni211h21.getForm().addErrorMessage(ni211h21.getId(), ni211h21.getConfigProp("msg_limited"));
				valid &= false;
			}

			int i211ms21 = 0;
			int ni211ms21 = 0;

			GenericElement i211m21 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.MULHERES");
			if (i211m21.validate()) {
				i211ms21 = i211m21.getValue().equals("") ? 0 : Integer.parseInt(i211m21.getValue());
			}

			GenericElement ni211m21 = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.MULHERES");
			if (ni211m21.validate()) {
				ni211ms21 = ni211m21.getValue().equals("") ? 0 : Integer.parseInt(ni211m21.getValue());
			}

			if ((31 * i211ms21 > ni211ms21 && !(i211ms21 == 0 && ni211ms21 == 0)) || (i211ms21 != 0 && ni211ms21 == 0)
					|| (i211ms21 == 0 && ni211ms21 != 0)) {
				ni211m21.getForm().addErrorMessage(ni211m21.getId(), ni211m21.getConfigProp("msg_limited"));
				valid &= false;
			}
		}

		return valid;
	}

	/**
	 * Checks the i32 block with the same three-state gate: sums and incidence rates, then at least
	 * one accident and a deaths alert.
	 */
	private boolean validate_q5_2() {
		boolean valid = true;

		AcidentesTrab32Group eg = (AcidentesTrab32Group) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");

		if (eg.isSelected() != null && !eg.isSelected()) {
			return true;
		}

		if (eg.isSelected() == null) {
			eg.getForm().addErrorMessage(eg.getId(), eg.getConfigProp("msg"));
			return false;
		}

		if (eg.isSelected()) {
			valid &= doSums_V_2(false);

			valid &= doTaxes_V_2(false);

			GenericElement nmortalf = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.MULHERES");
			GenericElement nmortalh = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.HOMENS");
			GenericElement mortalf = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES");
			GenericElement mortalh = (GenericElement) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS");

			// These checks run only when all four count cells validate. Cells without a value
			// count as 0, and a parse failure skips the remaining checks without changing valid.
			if (nmortalf.validate() && nmortalh.validate() && mortalf.validate() && mortalh.validate()) {
				int nmortal = 0;
				int mortal = 0;
				try {
					nmortal += nmortalf.hasValue() ? Integer.parseInt(nmortalf.getValue()) : 0;
					nmortal += nmortalh.hasValue() ? Integer.parseInt(nmortalh.getValue()) : 0;
					mortal += mortalf.hasValue() ? Integer.parseInt(mortalf.getValue()) : 0;
					mortal += mortalh.hasValue() ? Integer.parseInt(mortalh.getValue()) : 0;

					if (nmortal == 0 && mortal == 0) {
						GenericGroup acidentes = ((GenericGroup) getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES"));
							acidentes.getForm().addErrorMessage(acidentes.getId(), 
								acidentes.getConfigProp("msg_atleast_one"));
						valid = false;
					}

					// Five or more deaths raise msg_alerta1 through the data center, with the
					// message id from the group, attached to the MORTAL row.
					if (mortal >= 5) {
						String msg = eg.getConfigProp("msg_alerta1");

						mortalh.getForm()
								.getDataCenter()
								.addAlertMessage(
										mortalh.getForm(),
										getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL"),
										msg, eg.getMsgId(msg));
					}
				} catch (NumberFormatException e) {
				}
			}
		}

		return valid;
	}

	/**
	 * Only the combined incidence rates across both accident groups are checked here.
	 */
	private boolean validate_q5_3() {
		boolean valid = true;

		valid &= doTaxes_V_3(false);

		return valid;
	}

	/**
	 * Cross-checks workers (VINC_A_TRAB.TOTAL) against hours worked (N_HORAS_TRAB). Both must be
	 * empty or both filled, both zero or both positive, hours must exceed workers, and hours may
	 * not exceed workers × 365 × 24.
	 */
	private boolean validate_q1_4() {
		boolean valid = true;

		GenericElement total = (GenericElement) getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL");
		GenericElement n_horas = (GenericElement) getElement("SST.N_HORAS_TRAB");

		try {
			// If the hours element fails its own validation, no cross-checks run and false is
			// returned.
			valid = n_horas.validate();
			if (valid) {
				if (total.getValue().equals("") && !n_horas.getValue().equals("")
						|| !total.getValue().equals("") && n_horas.getValue().equals("")) {
					n_horas.getForm().addErrorMessage(n_horas.getId(), n_horas.getConfigProp("msg_zero"));
					valid &= false;
				} else {
					int it = total.getValue().equals("") ? 0 : Integer.parseInt(total.getValue());
					int ih = n_horas.getValue().equals("") ? 0 : Integer.parseInt(n_horas.getValue());

					// Any sign mismatch gets msg_zero, for example 10 workers with 0 hours. The
					// else-if repeats the zero case, so at most one msg_zero is added from these
					// two tests.
					if (it > 0 && ih <= 0 || it <= 0 && ih > 0) {
						n_horas.getForm().addErrorMessage(n_horas.getId(), n_horas.getConfigProp("msg_zero"));
						valid &= false;
					} else if (it == 0 && ih != 0 || it != 0 && ih == 0) {
						n_horas.getForm().addErrorMessage(n_horas.getId(), n_horas.getConfigProp("msg_zero"));
						valid &= false;
					}

					// Example: 10 workers and 200 hours pass; 10 workers and 5 hours raise
					// msg_val311. The ceiling for 2 workers is 2 × 365 × 24 = 17520 hours.
					if (it > 0 && ih > 0 && it >= ih) {
						n_horas.getForm().addErrorMessage(n_horas.getId(), n_horas.getConfigProp("msg_val311"));
						valid &= false;
					}

					// hours cannot exceed a full year of every worker
					if (ih > it * 365 * 24) {
						n_horas.getForm().addErrorMessage(n_horas.getId(), n_horas.getConfigProp("msg_zero"));
						valid &= false;
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed and the method returns whatever valid was when the
			// exception was thrown.
			e.printStackTrace();
		}

		return valid;
	}

	/**
	 * The group's own validation runs first; only if it passes is the count of "S" boxes checked.
	 * Zero or several boxes add msg_erro on the group.
	 */
	private boolean validate_q2_5X(GenericGroup gg_2_5X) {
		boolean valid = gg_2_5X.validate();
		if (!valid) {
			return false;
		}

		// exactly one modality must be checked
		int withValue = 0;
		for (FormElement elem : gg_2_5X.getAllElements()) {
			if ("S".equals(((GenericElement) elem).getValue())) {
				withValue++;
			}
		}
		if (withValue == 1) {
			return true;
		}

		gg_2_5X.getForm().addErrorMessage(gg_2_5X.getId(), gg_2_5X.getConfigProp("msg_erro"));
		return false;
	}

	/**
	 * Returns the ";"-separated list of sub-questions to fill for the chosen
	 * safety/health modality pair, or null when validating an invalid pair.
	 */
	public String valida_51_52(boolean validate, boolean conjunto) {
		// Reads all nine boxes directly; validate decides only whether a mismatch is reported, and
		// the lookup below runs either way.
		GenericGroup gg_modalidade = (GenericGroup) getElement("SST.DADOS_SST.MODALIDADE");

		boolean c5_1_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO")).getValue());
		boolean c5_1_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART")).getValue());
		boolean c5_1_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT")).getValue());
		boolean c5_1_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG")).getValue());
		boolean c5_1_E = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB")).getValue());

		boolean c5_2_A = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO")).getValue());
		boolean c5_2_B = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART")).getValue());
		boolean c5_2_C = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT")).getValue());
		boolean c5_2_D = "S".equals(((GenericElement) getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE")).getValue());

		String toResp = null;
		boolean erro = false;

		// Joint organisation requires matching choices: safety SERV_INTERNO, SERV_PART and
		// SERV_EXT need the same health choice, and ACT_EMPREG needs health SERV_INTERNO. ACT_TRAB
		// has no rule here.
		if (conjunto) {
			if (c5_1_A && !c5_2_A) {
				erro = true;
			} else if (c5_1_B && !c5_2_B) {
				erro = true;
			} else if (c5_1_C && !c5_2_C) {
				erro = true;
			} else if (c5_1_D && !c5_2_A) {
				erro = true;
			}
		} else if (c5_1_A && !c5_2_B && !c5_2_C && !c5_2_D) {
			erro = true;
		} else if (c5_1_B && !c5_2_A && !c5_2_C && !c5_2_D) {
			erro = true;
		} else if (c5_1_C && !c5_2_A && !c5_2_B && !c5_2_C && !c5_2_D) {
			erro = true;
		} else if (c5_1_D && !c5_2_B && !c5_2_C && !c5_2_D) {
			erro = true;
		} else if (c5_1_E && !c5_2_B && !c5_2_C && !c5_2_D) {
			erro = true;
		}

		if (erro && validate) {
			gg_modalidade.getForm().addErrorMessage(gg_modalidade.getId(), gg_modalidade.getConfigProp("msg_erro"));
			return null;
		}

		// The health choice selects a block and the safety choice picks the list within it. Later
		// blocks overwrite toResp, so if several health boxes were checked the last true one wins.
		// With no safety box checked, null is returned.
		if (c5_2_A) {
			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.3;1.4;1.5";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.3;1.4;1.6";
			}
		}
		if (c5_2_B) {
			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.3;1.4;1.5;1.7";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.3;1.4;1.6;1.7";
			}
		}
		if (c5_2_C) {
			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.2";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.2";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1;2.2";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.4;1.5;1.7;2.2";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.4;1.6;1.7;2.2";
			}
		}
		// Health SERV_SAUDE with safety ACT_EMPREG or ACT_TRAB returns only "1.5" or "1.6", which
		// in the callers clears every other q3 flag.
		if (c5_2_D) {
			if (c5_1_A) {
				toResp = "1.1;1.3;1.4";
			} else if (c5_1_B) {
				toResp = "1.1;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				toResp = "1.5";
			} else if (c5_1_E) {
				toResp = "1.6";
			}
		}

		return toResp;
	}

	/**
	 * Checks the safety entries of the external services group. SERV_EXT checked with no entries
	 * raises msg_required_ext; each entry's NIF must be found in the RU_SSEG_NIF table, and its
	 * TIPO must validate.
	 */
	boolean validate_q3_ext_seg(GenericGroup ext) {
		boolean valid = true;

		ServicoSegGroup mgroup = (ServicoSegGroup) ext.getForm().getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG");
		GenericElement checkSeg = (GenericElement) ext.getForm().getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT");

		if (checkSeg.getValue().equals("S") && !mgroup.hasElements()) {
			checkSeg.getForm().addErrorMessage(checkSeg.getId(), checkSeg.getConfigProp("msg_required_ext"));
			valid = false;
		}

		if (mgroup.hasElements()) {
			for (FormElement fe : mgroup.getAllElements()) {
				String id = fe.getId();
				// Child ids are the entry id plus a suffix, so each repeated entry has its own
				// NIF, DENOMINACAO and TIPO elements.
				GenericElement nif = (GenericElement) fe.getForm().getElement(id + ".NIF");
				GenericElement denominacao = (GenericElement) fe.getForm().getElement(id + ".DENOMINACAO");
				GenericElement tipo = (GenericElement) fe.getForm().getElement(id + ".TIPO");

				// the NIF must exist in the registered safety services table
				String strDesc = dataCenter.getDataBaseManager().getDesc("RU_SSEG_NIF", nif.getValue());
				// The table lookup happens before nif.validate, but msg_table is added only for a
				// NIF that passes its own validation and has no description in the table.
				if (nif.validate() && (strDesc == null || strDesc.length() == 0)) {
					nif.getForm().addErrorMessage(nif.getId(), nif.getConfigProp("msg_table"));
					valid &= false;
				}
				valid &= tipo.validate();
			}
			return valid;
		}

		return valid;
	}

	/**
	 * Health counterpart of the safety check, using the health SERV_EXT box, the SERVICOS_SAUDE
	 * entries and the RU_SSAU_NIF table.
	 */
	boolean validate_q3_ext_sau(GenericGroup ext) {
		boolean valid = true;

		ServicoSaudeGroup mgroup = (ServicoSaudeGroup) ext.getForm().getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE");
		GenericElement checkSeg = (GenericElement) ext.getForm().getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT");

		if (checkSeg.getValue().equals("S") && !mgroup.hasElements()) {
			checkSeg.getForm().addErrorMessage(checkSeg.getId(), checkSeg.getConfigProp("msg_required_ext"));
			valid = false;
		}

		if (mgroup.hasElements()) {
			for (FormElement fe : mgroup.getAllElements()) {
				String id = fe.getId();
				GenericElement nif = (GenericElement) fe.getForm().getElement(id + ".NIF");
				GenericElement denominacao = (GenericElement) fe.getForm().getElement(id + ".DENOMINACAO");
				GenericElement tipo = (GenericElement) fe.getForm().getElement(id + ".TIPO");

				// the NIF must exist in the registered health services table
				String strDesc = dataCenter.getDataBaseManager().getDesc("RU_SSAU_NIF", nif.getValue());
				if (nif.validate() && (strDesc == null || strDesc.length() == 0)) {
					nif.getForm().addErrorMessage(nif.getId(), nif.getConfigProp("msg_table"));
					valid &= false;
				}
				valid &= tipo.validate();
			}
			return valid;
		}

		return valid;
	}

}
