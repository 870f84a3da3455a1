/*
 * Fills an SSTForm with string values handed in by a caller, using one static helper per section
 * of the form. Single fields go through setValue, which skips nulls, trims the value and turns '.'
 * into ',' for decimal fields. Repeating sections share one sequence. First the section group is
 * looked up by a fixed dotted path. Then novoElemento creates a child, and the child's sub-fields
 * are set by appending suffixes to its id. Any nested list is filled from a ';'-separated string,
 * and the child is then attached with addElement. The class holds no state and works only on the
 * form passed in, and nothing here checks for repeated entries.
 */
package pt.gov.symetor.gep.ru.form.sst.xml;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesConsultElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesFormElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesImunElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesInfElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesPromElement;
import pt.gov.symetor.gep.ru.form.sst.el.CapElement;
import pt.gov.symetor.gep.ru.form.sst.el.DoencasConfirmadasElement;
import pt.gov.symetor.gep.ru.form.sst.el.DoencasParticipadasElement;
import pt.gov.symetor.gep.ru.form.sst.el.ExamesComplElement;
import pt.gov.symetor.gep.ru.form.sst.el.MedicosElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosBioElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosFisicosElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosMuscoeElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosPsicoElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosQuimElement;
import pt.gov.symetor.gep.ru.form.sst.el.RiscosSstElement;
import pt.gov.symetor.gep.ru.form.sst.el.ServicoSaudeElement;
import pt.gov.symetor.gep.ru.form.sst.el.ServicoSegElement;
import pt.gov.symetor.gep.ru.form.sst.el.TecnicosElement;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesConsultGroup;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesFormGroup;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesImunGroup;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesInfGroup;
import pt.gov.symetor.gep.ru.form.sst.group.AccoesPromGroup;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasConfirmadasGroup;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasParticipadasGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ExamesComplGroup;
import pt.gov.symetor.gep.ru.form.sst.group.MedicosGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosBioGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosFisicosGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosMuscoeGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosPsicoGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosQuimGroup;
import pt.gov.symetor.gep.ru.form.sst.group.RiscosSstGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSaudeGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ServicoSegGroup;
import pt.gov.symetor.gep.ru.form.sst.group.TecnicosGroup;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.DecimalElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class SstLoadFormAux {
	
	/**
	 * Sets one scalar field by its full dotted id. The id must resolve to a GenericElement, or the
	 * cast throws ClassCastException.
	 */
	public static void setValue(SSTForm form, String id, String value) {
		// A null value returns at once, so whatever the field already held is kept rather than
		// cleared.
		if (value == null) 
			return;
		// Surrounding whitespace is removed before storing, so " 12 " is stored as "12".
		if (value != null)
			value = value.trim();
		GenericElement element = (GenericElement)form.getElement(id);
		// Decimal fields take a comma as separator, so every dot is replaced. For example "3.5"
		// becomes "3,5", and "1.234.5" becomes "1,234,5". Other element types keep their dots.
		if( element instanceof DecimalElement )
			value = value.replace(".", ","); 
		element.setValue(value);
	}
	
	/**
	 * Marks a group as selected or not. The id must name an AbstractGroup, or the cast fails.
	 */
	public static void setGroupSelect(SSTForm form, String id, Boolean select) {
		AbstractGroup element = (AbstractGroup)form.getElement(id);
		element.setSelected(select);
	}

	/**
	 * Adds one doctor row. Unlike setValue, the three values are stored as given, with no
	 * trimming, no null skip and no decimal conversion.
	 */
	public static void addMedico(SSTForm sst, String nome, String nCedula, String nHoras){
		MedicosGroup medicos = (MedicosGroup)sst.getElement( "SST.DADOS_SST.MEDICOS" );
		// The new child's id is the prefix for its sub-fields. Those sub-fields are looked up
		// through the child's form before the child is attached, so they must be reachable as soon
		// as novoElemento returns.
		MedicosElement medico = (MedicosElement)medicos.novoElemento(sst);
			((GenericElement)medico.getForm().getElement(medico.getId()+".NOME")).setValue(nome);
			((GenericElement)medico.getForm().getElement(medico.getId()+".N_CEDULA")).setValue(nCedula);
			((GenericElement)medico.getForm().getElement(medico.getId()+".N_HORAS_MES")).setValue(nHoras);
		// The row is attached to the group only after all of its fields are filled.
		medicos.addElement(medico);
	}

	/**
	 * Adds one technician row with a name and a CAP sub-element.
	 */
	public static void addTecnico(SSTForm sst, String nome, String cap, String format){
		TecnicosGroup tecnicos = (TecnicosGroup)sst.getElement( "SST.DADOS_SST.TECNICOS" );
		TecnicosElement tecnico = (TecnicosElement)tecnicos.novoElemento(sst);
		
		((GenericElement)tecnico.getForm().getElement(tecnico.getId()+".NOME")).setValue(nome);
		// The CAP sub-field is cast to CapElement rather than GenericElement, because it needs the
		// extra setYear call.
		CapElement capElem = (CapElement) tecnico.getForm().getElement(tecnico.getId()+".CAP");
		// The format argument is passed to setYear rather than stored as a value, and the year is
		// set before the value.
		capElem.setYear(format);
		capElem.setValue(cap);
		
		tecnicos.addElement(tecnico);
	}
	
	/**
	 * Adds an external service entry under SERVICOS_SEG, with NIF, name and type stored unchanged.
	 */
	public static void addServico_Ext_Seq(SSTForm sst, String nif, String denominacao, String tipo){
		ServicoSegGroup segg = (ServicoSegGroup)sst.getElement( "SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG" );
		ServicoSegElement seg = (ServicoSegElement)segg.novoElemento(sst);
		
		((GenericElement)seg.getForm().getElement(seg.getId()+".NIF")).setValue(nif);
		((GenericElement)seg.getForm().getElement(seg.getId()+".DENOMINACAO")).setValue(denominacao);
		((GenericElement)seg.getForm().getElement(seg.getId()+".TIPO")).setValue(tipo);

		segg.addElement(seg);
	}
	
	/**
	 * Same shape as addServico_Ext_Seq, but the entry goes into the SERVICOS_SAUDE group.
	 */
	public static void addServico_Ext_Saude(SSTForm sst, String nif, String denominacao, String tipo){
		ServicoSaudeGroup segg = (ServicoSaudeGroup)sst.getElement( "SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE" );
		ServicoSaudeElement seg = (ServicoSaudeElement)segg.novoElemento(sst);
		
		((GenericElement)seg.getForm().getElement(seg.getId()+".NIF")).setValue(nif);
		((GenericElement)seg.getForm().getElement(seg.getId()+".DENOMINACAO")).setValue(denominacao);
		((GenericElement)seg.getForm().getElement(seg.getId()+".TIPO")).setValue(tipo);

		segg.addElement(seg);
	}	

	/**
	 * Adds one ACCOES_INF row holding situation, number of actions and number of recipients, as
	 * raw strings.
	 */
	public static void addAccao_Inf(SSTForm sst, String situacao, String nAccoes, String nDestinat){
		AccoesInfGroup segg = (AccoesInfGroup)sst.getElement( "SST.DADOS_SST.ACCOES_INF" );
		AccoesInfElement seg = (AccoesInfElement)segg.novoElemento(sst);
		
		((GenericElement)seg.getForm().getElement(seg.getId()+".SITUACAO")).setValue(situacao);
		((GenericElement)seg.getForm().getElement(seg.getId()+".N_ACCOES")).setValue(nAccoes);
		((GenericElement)seg.getForm().getElement(seg.getId()+".N_DESTINAT")).setValue(nDestinat);

		segg.addElement(seg);
	}

	/**
	 * Adds one ACCOES_CONSULT row holding reason, number of actions and number of participants.
	 */
	public static void addAccao_Consult(SSTForm sst, String razao, String nAccoes, String nParticipantes){
		AccoesConsultGroup segg = (AccoesConsultGroup)sst.getElement( "SST.DADOS_SST.ACCOES_CONSULT" );
		AccoesConsultElement seg = (AccoesConsultElement)segg.novoElemento(sst);
		
		((GenericElement)seg.getForm().getElement(seg.getId()+".RAZAO")).setValue(razao);
		((GenericElement)seg.getForm().getElement(seg.getId()+".N_ACCOES")).setValue(nAccoes);
		((GenericElement)seg.getForm().getElement(seg.getId()+".N_PARTICIPANTES")).setValue(nParticipantes);

		segg.addElement(seg);
	}

	/**
	 * Adds one row to the RISCOS_FISICOS group. Exposed-worker counts go under N_TRAB_EXPO split
	 * by sex, along with the evaluation count and the agent. The prevention measures come in as
	 * one ';'-separated string. Sub-fields here are resolved through sst itself rather than
	 * seg.getForm().
	 */
	public static void addAccao_Fisico(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas){
		RiscosFisicosGroup segg = (RiscosFisicosGroup)sst.getElement( "SST.DADOS_SST.RISCOS_FISICOS" );
		RiscosFisicosElement seg = (RiscosFisicosElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".AGENTE")).setValue(agente);

		String id = seg.getId();
		// The measures group is looked up once, before the loop, and every piece is added to it.
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		
		// A null measures string leaves MEDIDAS_PRV empty. Any other string yields at least one
		// entry.
		if (medidas != null) {
			// String.split drops trailing empty pieces and does not trim. "A;B;" gives two
			// entries, "A; B" gives "A" and " B", ";A" gives an empty entry then "A", and "" gives
			// one empty entry.
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				// Each piece gets its own element from seg.novaMedida, so "A;B" makes two measure
				// elements in input order.
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		// The risk row is attached only after its measures are filled.
		segg.addElement(seg);
	}
	


	/**
	 * Adds one ACCOES_FORM row: theme, number of actions, and participants split into men and
	 * women under N_PARTICIP.
	 */
	public static void addAccao_Form(SSTForm sst, String tema, String nAccoes, String h,String m){		
		AccoesFormGroup segg = (AccoesFormGroup)sst.getElement( "SST.DADOS_SST.ACCOES_FORM" );
		AccoesFormElement seg = (AccoesFormElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".TEMA")).setValue(tema);
		((GenericElement)sst.getElement(seg.getId()+".N_ACCOES")).setValue(nAccoes);
		((GenericElement)sst.getElement(seg.getId()+".N_PARTICIP.HOMENS")).setValue(h);
		((GenericElement)sst.getElement(seg.getId()+".N_PARTICIP.MULHERES")).setValue(m);
		
		segg.addElement(seg);
	}
	
	/**
	 * Same steps as addAccao_Fisico, applied to the RISCOS_BIO group, with MEDIDAS_PRV filled from
	 * the ';'-separated measures.
	 */
	public static void addRisco_Bio(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas){
		RiscosBioGroup segg = (RiscosBioGroup)sst.getElement( "SST.DADOS_SST.RISCOS_BIO" ); 
		RiscosBioElement seg = (RiscosBioElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".AGENTE")).setValue(agente);

		String id = seg.getId();
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		
		// Null skips the measures. Otherwise the ';' split rules apply, for example "X;Y" gives
		// two entries.
		if (medidas != null) {
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		segg.addElement(seg);
	}
	
	/**
	 * Same steps as addAccao_Fisico, applied to the RISCOS_MUSCOE group.
	 */
	public static void addRisco_Muscoe(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas){
		RiscosMuscoeGroup segg = (RiscosMuscoeGroup)sst.getElement( "SST.DADOS_SST.RISCOS_MUSCOE" );
		RiscosMuscoeElement seg = (RiscosMuscoeElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".AGENTE")).setValue(agente);
		String id = seg.getId();
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		
		// Each ';' piece becomes one measure element, stored untrimmed.
		if (medidas != null) {
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		segg.addElement(seg);
	}
	
	/**
	 * Same steps as addAccao_Fisico, applied to the RISCOS_PSICO group.
	 */
	public static void addRisco_Psico(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas){
		RiscosPsicoGroup segg = (RiscosPsicoGroup) sst.getElement( "SST.DADOS_SST.RISCOS_PSICO" ); 
		RiscosPsicoElement seg = (RiscosPsicoElement) segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".AGENTE")).setValue(agente);
		String id = seg.getId();
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		// A null measures string leaves the list empty. Trailing separators add nothing, since
		// split drops trailing empty pieces.
		if (medidas != null) {
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		segg.addElement(seg);
	}

	/**
	 * Same steps as addAccao_Fisico, applied to the RISCOS_SST group.
	 */
	public static void addRisco_Sst(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas){
		RiscosSstGroup segg = (RiscosSstGroup)sst.getElement( "SST.DADOS_SST.RISCOS_SST" ); 
		RiscosSstElement seg = (RiscosSstElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);		
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".AGENTE")).setValue(agente);

		String id = seg.getId();
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		// Each non-trailing ';' piece, including an empty one in the middle such as in "A;;B",
		// becomes its own measure element.
		if (medidas != null) {
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		segg.addElement(seg);
	}

	/**
	 * Adds one EXAMES_COMPL row holding the exam name and total. The risk factors come as a
	 * ';'-separated string.
	 */
	public static void addExame_Compl(SSTForm sst, String exame, String nTotal, String factorRisco){
		ExamesComplGroup segg = (ExamesComplGroup)sst.getElement( "SST.DADOS_SST.EXAMES_COMPL" ); 
		ExamesComplElement seg = (ExamesComplElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".EXAME")).setValue(exame);
		((GenericElement)sst.getElement(seg.getId()+".N_TOTAL")).setValue(nTotal);

		String id = seg.getId();
		// The pieces go into the FACTORES_RISCO sub-group of the new row.
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".FACTORES_RISCO" );
		if (factorRisco != null) {
			String[] arr = factorRisco.split(";");
			for (String md : arr) { 
				// Each factor element is created with seg.novaMedida and then added to
				// FACTORES_RISCO. For example "ruído;pó" adds two elements.
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		segg.addElement(seg);
	}

	/**
	 * Adds one RISCOS_QUIM row with counts by sex, the evaluation count and EINECS. It fills two
	 * ';'-separated lists, mentions and measures.
	 */
	public static void addRisco_Quim(SSTForm sst, String nAval, String expostosH, String expostosM, String agente, String medidas, String einecs, String mencao ){
		RiscosQuimGroup segg = (RiscosQuimGroup)sst.getElement( "SST.DADOS_SST.RISCOS_QUIM" ); 
		RiscosQuimElement seg = (RiscosQuimElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.HOMENS")).setValue(expostosH);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB_EXPO.MULHERES")).setValue(expostosM);
		((GenericElement)sst.getElement(seg.getId()+".N_AVAL")).setValue(nAval);
		((GenericElement)sst.getElement(seg.getId()+".EINECS")).setValue(einecs);
		
		String id = seg.getId();
		// The mentions list is filled first, each piece made with seg.novaMencao. A null mencao
		// leaves MENCOES empty.
		GenericGroup gp = (GenericGroup) sst.getElement( id + ".MENCOES" );
		if (mencao != null) {
			String[] arr = mencao.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMencao(sst);
				newElement.setValue(md);
				gp.addElement(newElement);
			}
		}
		
		// The measures list is filled after the mentions, in its own group, using the same split
		// rules.
		GenericGroup gg = (GenericGroup) sst.getElement( id + ".MEDIDAS_PRV" );
		
		if (medidas != null) {
			String[] arr = medidas.split(";");
			for (String md : arr) { 
				GenericElement newElement = (GenericElement) seg.novaMedida(sst);
				newElement.setValue(md);
				gg.addElement(newElement);
			}
		}
		
		
		// The row is attached only once both nested lists are complete.
		segg.addElement(seg);
	}
	
	
	/**
	 * Adds one ACCOES_IMUN row: the vaccine, the number of inoculations, and workers split by sex
	 * under N_TRAB.
	 */
	public static void addAccao_Imun(SSTForm sst, String vacina, String nInoc, String h,String m){
		AccoesImunGroup segg = (AccoesImunGroup)sst.getElement( "SST.DADOS_SST.ACCOES_IMUN" );
		AccoesImunElement seg = (AccoesImunElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".VACINA")).setValue(vacina);
		((GenericElement)sst.getElement(seg.getId()+".N_INOC")).setValue(nInoc);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB.HOMENS")).setValue(h);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB.MULHERES")).setValue(m);
		
		segg.addElement(seg);
	}
		
	/**
	 * Adds one ACCOES_PROM row: the activity, the number of actions, and workers split by sex
	 * under N_TRAB.
	 */
	public static void addAccao_Prom(SSTForm sst, String actividade, String nAccoes, String h, String m ){
		AccoesPromGroup segg = (AccoesPromGroup)sst.getElement( "SST.DADOS_SST.ACCOES_PROM" );
		AccoesPromElement seg = (AccoesPromElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".ACTIVIDADE")).setValue(actividade);
		((GenericElement)sst.getElement(seg.getId()+".N_ACCOES")).setValue(nAccoes);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB.HOMENS")).setValue(h);
		((GenericElement)sst.getElement(seg.getId()+".N_TRAB.MULHERES")).setValue(m);
		
		segg.addElement(seg);
	}
	
	/**
	 * Adds one DOENC_PARTIC row: the risk factor, the disease, and case counts by sex under
	 * N_CASOS.
	 */
	public static void addDoenc_Partic(SSTForm sst, String factRisco, String doenca, String h, String m ){
		DoencasParticipadasGroup segg = (DoencasParticipadasGroup)sst.getElement( "SST.DADOS_SST.DOENC_PARTIC" );
		DoencasParticipadasElement seg = (DoencasParticipadasElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".FACT_RISCO")).setValue(factRisco);
		((GenericElement)sst.getElement(seg.getId()+".DOENCA")).setValue(doenca);
		((GenericElement)sst.getElement(seg.getId()+".N_CASOS.HOMENS")).setValue(h);
		((GenericElement)sst.getElement(seg.getId()+".N_CASOS.MULHERES")).setValue(m);
		
		segg.addElement(seg);
	}
	
	/**
	 * Same layout as addDoenc_Partic, but the row goes into DOENC_CONF.
	 */
	public static void addDoenc_Conf(SSTForm sst, String factRisco, String doenca, String h, String m ){
		DoencasConfirmadasGroup segg = (DoencasConfirmadasGroup)sst.getElement( "SST.DADOS_SST.DOENC_CONF" );
		DoencasConfirmadasElement seg = (DoencasConfirmadasElement)segg.novoElemento(sst);
		
		((GenericElement)sst.getElement(seg.getId()+".FACT_RISCO")).setValue(factRisco);
		((GenericElement)sst.getElement(seg.getId()+".DOENCA")).setValue(doenca);
		((GenericElement)sst.getElement(seg.getId()+".N_CASOS.HOMENS")).setValue(h);
		((GenericElement)sst.getElement(seg.getId()+".N_CASOS.MULHERES")).setValue(m);
		
		segg.addElement(seg);
	}

	/**
	 * Fills the fixed accident block ACIDEN_TRAB_i32 rather than adding a row. Each value goes
	 * through setValue, so a null argument leaves its field unchanged. Values are trimmed, and
	 * dots become commas in decimal fields. For example a taxTotal of " 2.5 " is stored as "2,5"
	 * if TOTAL is a DecimalElement.
	 */
	public static void addExames_i32(SSTForm form,
			String totalH, String totalM, String nMortalH, String nMortalM,
			String mortalH, String mortalM, String taxMortal, String taxTotal) {
		// Counts are given per sex for the total, non-fatal and fatal accidents, in that order.
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS", totalH);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES", totalM);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.HOMENS", nMortalH);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.MULHERES", nMortalM);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS", mortalH);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES", mortalM);
		// The two incidence rates have no per-sex split.
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.MORTAL", taxMortal);
		setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.TOTAL", taxTotal);
	}
	
}
