/*
 * Builds the element tree of one establishment's SST form. buildSST creates the SSTForm and nests
 * GenericGroup, GenericElement and DecimalElement nodes under dotted string ids such as
 * SST.DADOS_SST.EXAMES.PEDIDO.INF_18.HOMENS, then returns the form. getSSTHeader and the four
 * quadro methods each add one block of groups and fields to the group they are handed, and
 * setQuadro4 delegates the large exam table to setExamesRealizados. Every node receives the same
 * SSTForm in its constructor, so that form is the state all the methods share. buildDummys has to
 * run after the quadro methods: it finds their specialised groups through sst.getElement and
 * attaches a built dummy element to each.
 */
package pt.gov.symetor.gep.ru.form.sst.utils;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesConsultElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesFormElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesImunElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesInfElement;
import pt.gov.symetor.gep.ru.form.sst.el.AccoesPromElement;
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
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab311Group;
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab32Group;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasConfirmadasGroup;
import pt.gov.symetor.gep.ru.form.sst.group.DoencasParticipadasGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ExamesComplGroup;
import pt.gov.symetor.gep.ru.form.sst.group.ExamesGroup;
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
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.DecimalElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Has only static methods and no fields, so no state is kept between calls. Each buildSST call
 * constructs a new SSTForm and a new set of nodes.
 */
public class SSTFormBuilder {
	
	
	/**
	 * Builds the tree in a fixed order. Header fields go into dados_sst, quadros 2 to 5 go into
	 * servicos_sst, servicos_sst goes into dados_sst and dados_sst into the form, and the dummies
	 * come last. estab_id and dataCenter are passed only to the SSTForm constructor; no node built
	 * here reads them directly.
	 */
	public static SSTForm buildSST(DataCenter dataCenter, String estab_id) {

		// The form has to exist first because every group and element constructor below takes it
		// as an argument.
		SSTForm sst = new SSTForm(estab_id,dataCenter);
		
		// Only the constructor runs here. The instance is not kept in a variable or added to any
		// group, so whatever it contributes happens inside that constructor, which receives sst.
		new GenericElement("SST", sst);
		
		// Top-level group. The header method and the four fields below add to it directly, while
		// quadros 2 to 5 reach it only through servicos_sst.
		GenericGroup dados_sst = new GenericGroup("SST.DADOS_SST", sst);
		// Besides filling dados_sst, this adds TRAB_SERVICO to the form itself rather than to
		// dados_sst, so not every SST.UL field ends up inside DADOS_SST.
		getSSTHeader(dados_sst, sst);
		// These four fields are added after getSSTHeader returns. Within dados_sst they therefore
		// follow CAE_31Out and N_MED_TRAB and come before SERVICOS_SST.
		dados_sst.addElement(new GenericElement("SST.N_HORAS_TRAB", sst));	
		dados_sst.addElement(new GenericElement("SST.ORG_SERV_SEG", sst));	
		dados_sst.addElement(new GenericElement("SST.ORG_SERV_SAUDE", sst));	
		dados_sst.addElement(new GenericElement("SST.NOME_ENTIDADE", sst));	
		
		// Each quadro method receives this group under the parameter name dados_sst. Fields whose
		// ids begin with SST.DADOS_SST therefore become children of SST.SERVICOS_SST, so the id
		// path and the parent path differ here.
		GenericGroup servicos_sst = new GenericGroup("SST.SERVICOS_SST", sst);		
		
		// The order of these four calls fixes the order of children in servicos_sst: all quadro 2
		// nodes first, then 3, 4 and 5.
		setQuadro2(servicos_sst,sst);	
		setQuadro3(servicos_sst,sst);	
		setQuadro4(servicos_sst,sst);	
		setQuadro5(servicos_sst,sst);		
		
		// servicos_sst is attached only after all four quadros have filled it, and it is the last
		// child dados_sst receives in this method.
		dados_sst.addElement(servicos_sst);
		
		// dados_sst goes into the form after TRAB_SERVICO, which getSSTHeader had already added to
		// sst directly.
		sst.addElement(dados_sst);
		
		// Must come after the quadro calls. It fetches MEDICOS, TECNICOS, the SERVICOS_EXT groups,
		// the ACCOES, RISCOS, EXAMES_COMPL and DOENC groups by id and casts each to its class, so
		// those groups must already have been created with those exact ids and classes. A
		// different class would raise ClassCastException at the cast.
		buildDummys(servicos_sst, sst);

		// The caller gets the form with its tree and dummies in place; nothing else in this class
		// touches it afterwards.
		return sst;

	}
	
	
//funcoes que montam os campos simples no formulario
	
	
	//Parte do quadro 1 não incluida em nenhuma sub-estrutura
	private static void getSSTHeader(GenericGroup dados_sst, SSTForm sst) {
		
		// TRAB_SERVICO is the one header field added to the form directly instead of to dados_sst,
		// so its parent is sst.
		sst.addElement(new GenericElement("SST.UL.TRAB_SERVICO", sst));
		// CAE_31Out is the first child added to dados_sst, ahead of N_MED_TRAB and of the fields
		// buildSST adds once this method returns.
		dados_sst.addElement(new GenericElement("SST.UL.CAE_31Out", sst));
		
		//estrutura SST.UL.N_MED_TRAB
		GenericGroup n_med_trab = new GenericGroup("SST.UL.N_MED_TRAB", sst);
		
			//estrutura SST.UL.N_MED_TRAB.VINC
			GenericGroup temp = new GenericGroup("SST.UL.N_MED_TRAB.VINC", sst);
			// Each of the 11 N_MED_TRAB row groups follows this pattern: TOTAL, HOMENS and
			// MULHERES elements whose ids are the row id plus that suffix, giving 11 × 3 = 33 leaf
			// fields in all.
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC.MULHERES", sst));
			// temp is reused for every row. Each row must therefore be added to n_med_trab before
			// temp is reassigned; otherwise that row would be left without a parent in n_med_trab.
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.VINC_A_TRAB
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.VINC_A_TRAB", sst);
			// Only the row segment of the id changes from one row to the next; the TOTAL, HOMENS
			// and MULHERES suffixes stay identical.
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.VINC_TRAB_FORA
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.VINC_TRAB_FORA", sst);
			// VINC_TRAB_FORA and its _TEMP, _OCAS and _OUTROS variants are four sibling rows at
			// the same level of n_med_trab, not nested inside one another.
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.OUTROS
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.OUTROS", sst);
			// OUTROS and its _CED, _IND and _OCAS variants are likewise four sibling rows, added
			// after all the VINC rows.
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.OUTROS_CED
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.OUTROS_CED", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_CED.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_CED.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_CED.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.OUTROS_IND
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.OUTROS_IND", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_IND.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_IND.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_IND.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.OUTROS_OCAS
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.OUTROS_OCAS", sst);
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.MULHERES", sst));
			n_med_trab.addElement(temp);
			
			//estrutura SST.UL.N_MED_TRAB.TOTAL
			temp = new GenericGroup ("SST.UL.N_MED_TRAB.TOTAL", sst);
			// The row named TOTAL is built like every other row. No value is computed in this
			// class, so its fields are just further nodes with their own ids.
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.TOTAL.TOTAL", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.TOTAL.HOMENS", sst));
			temp.addElement(new GenericElement("SST.UL.N_MED_TRAB.TOTAL.MULHERES", sst));
		
			// Added last, so TOTAL is the final child of n_med_trab.
			n_med_trab.addElement(temp);
			
			
			
		// n_med_trab is attached only after all 11 rows are in it, and it lands after CAE_31Out in
		// dados_sst.
		dados_sst.addElement(n_med_trab);
		
		
	}

	//Parte do quadro 2 não incluida em nenhuma sub-estrutura
	private static void setQuadro2(GenericGroup dados_sst, SSTForm sst) {
		
		// The group passed in is SST.SERVICOS_SST from buildSST, so these two fields become the
		// first children of servicos_sst.
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.N_TRAB_AFECT", sst));		
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_NO_ESTAB", sst));		
		
		
		//estrutura SST.DADOS_SST.MODALIDADE
		GenericGroup modalidade = new GenericGroup("SST.DADOS_SST.MODALIDADE", sst);
		
			// SEGURANCA gets five options and SAUDE gets four. Both subgroups are filled
			// completely before either is added to modalidade.
			GenericGroup seguranca = new GenericGroup("SST.DADOS_SST.MODALIDADE.SEGURANCA", sst);
			seguranca.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO", sst));
			seguranca.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART", sst));
			seguranca.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT", sst));
			// ACT_EMPREG and ACT_TRAB exist only under SEGURANCA, and SERV_SAUDE exists only under
			// SAUDE. The first three suffixes are shared, so those ids differ only in the
			// SEGURANCA or SAUDE segment.
			seguranca.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG", sst));
			seguranca.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB", sst));
			
			GenericGroup saude = new GenericGroup("SST.DADOS_SST.MODALIDADE.SAUDE", sst);			
			saude.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO", sst));
			saude.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART", sst));
			saude.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT", sst));
			saude.addElement(new GenericElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE", sst));
			
			// SEGURANCA is added before SAUDE, which fixes their order inside MODALIDADE.
			modalidade.addElement(seguranca);
			modalidade.addElement(saude);
			
			
			
		// MODALIDADE goes in after N_TRAB_AFECT and ORG_NO_ESTAB. The COMPL that follows is a
		// single GenericElement, not a group, even though the comment above it calls it a
		// structure.
		dados_sst.addElement(modalidade);
		
		//estrutura SST.DADOS_SST.COMPL
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.COMPL", sst));
		
	}
	
	//Parte do quadro 3 não incluida em nenhuma sub-estrutura
	private static void setQuadro3(GenericGroup dados_sst, SSTForm sst) {
		
		// Five plain count fields open this quadro, all added directly to the parent group.
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.N_MEDICOS", sst));		
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.N_ENFER", sst));		
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.N_TEC_SUP_SHT", sst));		
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.N_TEC_SHT", sst));		
		// MedicosGroup and TecnicosGroup come right after this field and get no children in this
		// file. buildDummys later finds them by the ids SST.DADOS_SST.MEDICOS and
		// SST.DADOS_SST.TECNICOS and gives each a built MEDICO or TECNICO dummy, so the ids used
		// in both places must match.
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.OUTRO_PESS", sst));		
		
		//estrutura SST.DADOS_SST.MEDICOS
		dados_sst.addElement(new MedicosGroup("SST.DADOS_SST.MEDICOS", sst));
		
		//estrutura SST.DADOS_SST.TECNICOS
		dados_sst.addElement(new TecnicosGroup("SST.DADOS_SST.TECNICOS", sst));

			//estrutura SST.DADOS_SST.RESP_SEGU
			GenericGroup temp = new GenericGroup("SST.DADOS_SST.RESP_SEGU", sst);
			// RESP_SEGU, RESP_SAUD, EMPREGADOR and TRAB_DESIGNADO are four two-field groups built
			// through the one temp variable. Each is added to the parent before temp points at the
			// next.
			temp.addElement(new GenericElement("SST.DADOS_SST.RESP_SEGU.NIF", sst));
			temp.addElement(new GenericElement("SST.DADOS_SST.RESP_SEGU.NOME", sst));
			
			
			
		// Attached as soon as its two fields are in, so it comes after the TECNICOS group in the
		// parent.
		dados_sst.addElement(temp);
		
			//estrutura SST.DADOS_SST.RESP_SAUD
			temp = new GenericGroup("SST.DADOS_SST.RESP_SAUD", sst);
			// RESP_SAUD repeats the NIF and NOME pair of RESP_SEGU; only the group segment of the
			// id differs.
			temp.addElement(new GenericElement("SST.DADOS_SST.RESP_SAUD.NIF", sst));
			temp.addElement(new GenericElement("SST.DADOS_SST.RESP_SAUD.NOME", sst));
			
		dados_sst.addElement(temp);
		
			//estrutura SST.DADOS_SST.EMPREGADOR
			temp = new GenericGroup("SST.DADOS_SST.EMPREGADOR", sst);
			// EMPREGADOR and TRAB_DESIGNADO use a NOME and N_AUTORIZACAO pair instead of NIF and
			// NOME.
			temp.addElement(new GenericElement("SST.DADOS_SST.EMPREGADOR.NOME", sst));
			temp.addElement(new GenericElement("SST.DADOS_SST.EMPREGADOR.N_AUTORIZACAO", sst));
			
		dados_sst.addElement(temp);
		
			//estrutura SST.DADOS_SST.TRAB_DESIGNADO
			temp = new GenericGroup("SST.DADOS_SST.TRAB_DESIGNADO", sst);
			temp.addElement(new GenericElement("SST.DADOS_SST.TRAB_DESIGNADO.NOME", sst));
			temp.addElement(new GenericElement("SST.DADOS_SST.TRAB_DESIGNADO.N_AUTORIZACAO", sst));
			
		// TRAB_DESIGNADO is the last of the four small groups. NOME_REPR, which follows, is a
		// single field added straight to the parent.
		dados_sst.addElement(temp);		
		
		
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.NOME_REPR", sst));		
		
		
		//estrutura SST.DADOS_SST.SERVICOS_EXT
		
		GenericGroup ext = new GenericGroup("SST.DADOS_SST.SERVICOS_EXT", sst);
			// The two external-service groups sit one level deeper than MEDICOS and TECNICOS, so
			// their ids carry the SERVICOS_EXT segment. buildDummys looks them up by these full
			// ids.
			ext.addElement(new ServicoSegGroup("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG", sst));		
			// SEG is added before SAUDE here. buildDummys handles SAUDE first, but it reaches both
			// by id and not by position.
			ext.addElement(new ServicoSaudeGroup("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE", sst));
		
		// SERVICOS_EXT is the last child this quadro adds; setQuadro4 continues adding to the same
		// parent after it.
		dados_sst.addElement(ext);		
				
		
		
	}
	
	
	
	//Parte do quadro 4 não incluida em nenhuma sub-estrutura
	private static void setQuadro4(GenericGroup dados_sst, SSTForm sst) {
		// Five plain ORG_ fields open this quadro, ahead of all the specialised groups.
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_PROG_PREV", sst));	
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_PROM_SAUDE", sst));	
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_VIGIL_SAUDE", sst));	
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_AUDIT", sst));	
		dados_sst.addElement(new GenericElement("SST.DADOS_SST.ORG_INSP", sst));	
		
		// This group gets no children here, and neither do ACCOES_CONSULT, ACCOES_FORM, the six
		// RISCOS groups, EXAMES_COMPL, ACCOES_IMUN or ACCOES_PROM. buildDummys gives each of them
		// a dummy element under its id.
		dados_sst.addElement(new AccoesInfGroup("SST.DADOS_SST.ACCOES_INF", sst));
		
		dados_sst.addElement(new AccoesConsultGroup("SST.DADOS_SST.ACCOES_CONSULT", sst));
		
		dados_sst.addElement(new AccoesFormGroup("SST.DADOS_SST.ACCOES_FORM", sst));
		
		// The six risk groups are added in this order. buildDummys finds each by id rather than by
		// position, and it processes them in a different order.
		dados_sst.addElement(new RiscosFisicosGroup("SST.DADOS_SST.RISCOS_FISICOS", sst));
		dados_sst.addElement(new RiscosQuimGroup("SST.DADOS_SST.RISCOS_QUIM", sst));
		dados_sst.addElement(new RiscosBioGroup("SST.DADOS_SST.RISCOS_BIO", sst));
		dados_sst.addElement(new RiscosMuscoeGroup("SST.DADOS_SST.RISCOS_MUSCOE", sst));
		dados_sst.addElement(new RiscosPsicoGroup("SST.DADOS_SST.RISCOS_PSICO", sst));
		dados_sst.addElement(new RiscosSstGroup("SST.DADOS_SST.RISCOS_SST", sst));
		
		// The exam table is built field by field in setExamesRealizados and added to this same
		// parent at this point. It therefore lands between RISCOS_SST and EXAMES_COMPL.
		setExamesRealizados(dados_sst, sst);
		
		dados_sst.addElement(new ExamesComplGroup("SST.DADOS_SST.EXAMES_COMPL", sst));
		
		dados_sst.addElement(new AccoesImunGroup("SST.DADOS_SST.ACCOES_IMUN", sst));
		
		// ACCOES_PROM is the last child this quadro adds; setQuadro5 continues with the same
		// parent.
		dados_sst.addElement(new AccoesPromGroup("SST.DADOS_SST.ACCOES_PROM", sst));
	}
	
	/**
	 * Builds the exam table inline rather than through a dummy. There are 13 row groups under
	 * EXAMES, and each is split into TOTAL, INF_18, DE_18A19, DE_20A49 and DE_50AMAIS bands with
	 * HOMENS and MULHERES fields, giving 13 × 5 × 2 = 130 leaf elements. The finished group is
	 * added to the parent only at the end.
	 */
	private static void setExamesRealizados(GenericGroup dados_sst, SSTForm sst) {
		//estrutura SST.DADOS_SST.EXAMES
		ExamesGroup exames = new ExamesGroup("SST.DADOS_SST.EXAMES", sst);
		// ExamesGroup gets setSelected(null) right after construction, as do both accident groups
		// in setQuadro5. The two DOENC groups get it in setQuadro5 and again in buildDummys.
		// MEDICOS, TECNICOS and the two SERVICOS_EXT groups never get it in this file.
		exames.setSelected(null); 
			//estrutura SST.DADOS_SST.EXAMES.TOTAL
			GenericGroup total = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL",sst);
			// total holds the row being built and temp the band inside it. Every band must be
			// added to total before temp is reassigned, and every row must be added to exames
			// before total is reassigned.
			GenericGroup temp; 
				//estrutura SST.DADOS_SST.EXAMES.TOTAL.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL.TOTAL",sst);			
				// Band ids are the row id plus the band name, and field ids add HOMENS or
				// MULHERES. Unlike the N_MED_TRAB rows in the header, these bands have no TOTAL
				// field of their own.
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.MULHERES",sst));
			
				total.addElement(temp);
				//estrutura SST.DADOS_SST.EXAMES.TOTAL.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL.INF_18",sst);			
				// INF_18, DE_18A19, DE_20A49 and DE_50AMAIS follow the TOTAL band in every one of
				// the 13 rows, always in this order.
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.MULHERES",sst));
			
				total.addElement(temp);
				//estrutura SST.DADOS_SST.EXAMES.TOTAL.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.MULHERES",sst));
			
				total.addElement(temp);
				//estrutura SST.DADOS_SST.EXAMES.TOTAL.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.MULHERES",sst));
			
				total.addElement(temp);
				//estrutura SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.MULHERES",sst));
			
				total.addElement(temp);
				
			// The first row is attached. total is then pointed at a new TOTAL_EXAM_ADM group, so
			// from here on the TOTAL row is held only by exames.
			exames.addElement(total);
			// TOTAL_EXAM_ADM, TOTAL_EXAM_PERI and TOTAL_EXAM_OCAS repeat the five-band layout of
			// TOTAL; the row segment is the only part of the id that changes.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM",sst);	
			
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS",sst);			
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.HOMENS",sst)); 
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
				
				
			// Second row attached; the same attach-then-reassign step closes every row block
			// below.
			exames.addElement(total);
			total = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI",sst);	
			
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			// Fourth row attached, after TOTAL, TOTAL_EXAM_ADM and TOTAL_EXAM_PERI.
			exames.addElement(total);
			total = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS",sst);	
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			// MUDAM_POSTO and ALTER_POSTO form the next pair of rows, again with all five bands
			// and both sex fields in each band.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
				
				
			exames.addElement(total);
			total = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL",sst);	
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS",sst);		
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			// Three REG_30DIAS rows follow: the plain one, then _ACID and _DOEN. Each is a
			// separate row group under exames, not a subgroup of REG_30DIAS.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			total = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			// REG_30DIAS_DOEN is the ninth row; INIC_MEDICO, PEDIDO and CESSACAO_CONTR come next.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.MULHERES",sst));
				total.addElement(temp);
			
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			// INIC_MEDICO is the tenth row, built the same way with ten leaf fields.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.MULHERES",sst));
				total.addElement(temp);
			
				//estrutura SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			total = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.PEDIDO.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.PEDIDO.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			exames.addElement(total);
			// CESSACAO_CONTR is the twelfth row.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
							
			exames.addElement(total);
			// OUTRAS_RAZ is the thirteenth and last row. Its deepest id,
			// SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.MULHERES, shows the full path: prefix,
			// EXAMES, row, band, sex.
			total = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ",sst);
			
				//estrutura SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.MULHERES",sst));
				total.addElement(temp);
				
				//estrutura SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS
				temp = new GenericGroup("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.MULHERES",sst));
				total.addElement(temp);
				
			// With this row attached, exames holds all 13 rows.
			exames.addElement(total);
			
			
			
		// The exam group joins the parent only now, after all 130 fields are in place.
		dados_sst.addElement(exames);
		
	}

	//Parte do quadro 5 não incluida em nenhuma sub-estrutura
	private static void setQuadro5(GenericGroup dados_sst, SSTForm sst) {		
		
		//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311
		AcidentesTrab311Group atg = new AcidentesTrab311Group("SST.DADOS_SST.ACIDEN_TRAB_i311", sst);		
		// Like ExamesGroup, the i311 accident group is built inline with its rows rather than
		// through a dummy.
		atg.setSelected(null);
			//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES
			GenericGroup acidentes = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES",sst);			
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR
				GenericGroup n_a_o = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR",sst);
				// N_ACIDEN_OCORR has six bands (TOTAL, DE_1A3, DE_4A30, SUP_30, INF_1DIA, MORTAL),
				// each with HOMENS and MULHERES, giving 12 fields. temp is declared here and
				// reused for every band and rate group in the rest of the method.
				GenericGroup temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES",sst));
				n_a_o.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.MULHERES",sst));
				n_a_o.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.MULHERES",sst));
				n_a_o.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.MULHERES",sst));
				n_a_o.addElement(temp);
				
				// INF_1DIA and MORTAL appear only in N_ACIDEN_OCORR; the two PERDI groups below
				// stop at SUP_30.
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.MULHERES",sst));
				n_a_o.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES",sst));
				n_a_o.addElement(temp);
				
				
				
			// N_ACIDEN_OCORR becomes the first child of ACIDENTES, and n_a_p and n_a_p_a follow.
			acidentes.addElement(n_a_o);
			
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI
				GenericGroup n_a_p = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI",sst);
				// N_ACIDEN_PERDI has four bands, TOTAL, DE_1A3, DE_4A30 and SUP_30, giving 8
				// fields.
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.MULHERES",sst));
				n_a_p.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.MULHERES",sst));
				n_a_p.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.MULHERES",sst));
				n_a_p.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.MULHERES",sst));
				n_a_p.addElement(temp);
				
				
				
			acidentes.addElement(n_a_p);
			
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT
				GenericGroup n_a_p_a = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT",sst);
				// N_ACIDEN_PERDI_ANT mirrors N_ACIDEN_PERDI band for band; only the _ANT suffix of
				// the group id differs.
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.MULHERES",sst));
				n_a_p_a.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.MULHERES",sst));
				n_a_p_a.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.MULHERES",sst));
				n_a_p_a.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.MULHERES",sst));
				n_a_p_a.addElement(temp);
				
				
				
			// After the three count groups, ACIDENTES holds 12 + 8 + 8 = 28 count fields.
			acidentes.addElement(n_a_p_a);
			
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_FREQ
			acidentes.addElement(new DecimalElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_FREQ",sst));		
				
			
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_GRAV
			acidentes.addElement(new DecimalElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_GRAV",sst));
				
		
		// ACIDENTES, with its 28 count fields and two rate fields, goes into atg and then atg into
		// the parent. Both steps happen before the i32 block reuses the acidentes variable.
		atg.addElement(acidentes);
		dados_sst.addElement(atg);
		
		
		//estrutura SST.DADOS_SST.ACIDEN_TRAB_i32
		AcidentesTrab32Group atg32 = new AcidentesTrab32Group("SST.DADOS_SST.ACIDEN_TRAB_i32", sst);
		// The i32 group also gets setSelected(null) straight after construction.
		atg32.setSelected(null); 
		
			//estrutura SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES
			acidentes = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES",sst);		
				//estrutura SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN
				GenericGroup n_acidentes = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN",sst);
				// N_ACIDEN has three bands, TOTAL, NAO_MORTAL and MORTAL, giving 6 fields.
				// acidentes was reassigned above, so it now refers to the i32 group and no longer
				// to the i311 one.
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES",sst));
				n_acidentes.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.MULHERES",sst));
				n_acidentes.addElement(temp);
				
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL",sst);
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS",sst));
				temp.addElement(new GenericElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES",sst));
				n_acidentes.addElement(temp);
			
				// N_ACIDEN is the only count group under the i32 ACIDENTES.
				acidentes.addElement(n_acidentes);
				
			atg32.addElement(acidentes);				
		
		// atg32 joins the parent here, before the TAX_INCID subgroup below is built.
		dados_sst.addElement(atg32);
		
		
			//estrutura SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID
				temp = new GenericGroup("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID",sst);
				// Because acidentes was reassigned at the start of the i32 block, this TAX_INCID
				// group is added to the i32 ACIDENTES group. By this point that group has already
				// been added to atg32, and atg32 to the parent.
				temp.addElement(new DecimalElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.TOTAL",sst));
				temp.addElement(new DecimalElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.MORTAL",sst));
				acidentes.addElement(temp);			
			
			
			
		//estrutura SST.DADOS_SST.TAX_INCID
			temp = new GenericGroup("SST.DADOS_SST.TAX_INCID",sst);
			// A second TAX_INCID group with the same TOTAL and MORTAL DecimalElements sits
			// directly under the parent. Its id lacks the ACIDEN_TRAB_i32.ACIDENTES segment, so
			// the two groups never share an id.
			temp.addElement(new DecimalElement("SST.DADOS_SST.TAX_INCID.TOTAL",sst));
			temp.addElement(new DecimalElement("SST.DADOS_SST.TAX_INCID.MORTAL",sst));
			dados_sst.addElement(temp);
		
		//estrutura SST.DADOS_SST.DOENC_PARTIC 
		DoencasParticipadasGroup dpg = new DoencasParticipadasGroup("SST.DADOS_SST.DOENC_PARTIC", sst);
		// DOENC_PARTIC is added without any children. buildDummys later looks it up, calls
		// setSelected(null) on it again and attaches its PARTIC dummy.
		dpg.setSelected(null);
		dados_sst.addElement(dpg);
		
		//estrutura SST.DADOS_SST.DOENC_CONF
		DoencasConfirmadasGroup dcg = new DoencasConfirmadasGroup("SST.DADOS_SST.DOENC_CONF", sst);
		// DOENC_CONF is treated the same way and gets its CONF dummy in buildDummys. It is the
		// last child this quadro adds.
		dcg.setSelected(null);
		dados_sst.addElement(dcg);
			
	}
	
	
	//funcoes que montam os dummys (estruturas necessárias para forçar o desenvolvimento de certas partes do formulario)
	
	private static void buildDummys(GenericGroup dados_sst, SSTForm sst) {
		
// Each block below follows one sequence. It looks the group up in the form by id and casts it to
// its class, optionally calls setSelected(null), and constructs the dummy under the group id plus
// one more segment. It then calls buildElement(sst), hands the dummy to setDummy and passes it to
// addElindex with its getId() value. Because buildElement comes first, the group and the form
// receive an element that has already been built.
AccoesConsultGroup acg = (AccoesConsultGroup) sst.getElement("SST.DADOS_SST.ACCOES_CONSULT");
		
		// 14 of the 18 groups handled here get setSelected(null) before their dummy is attached;
		// MEDICOS, TECNICOS and both SERVICOS_EXT groups skip this step.
		acg.setSelected(null);
		
		// The dummy id is SST.DADOS_SST.ACCOES_CONSULT.CONSULT. Every dummy id in this method is
		// its group id plus one segment written out literally.
		AccoesConsultElement ace = new AccoesConsultElement("SST.DADOS_SST.ACCOES_CONSULT.CONSULT", sst);		
		
		// buildElement receives the same form that every node in the tree was built with.
		ace.buildElement(sst);
		
		acg.setDummy(ace);
		
		// The form is given the id the dummy reports through getId, not the literal string passed
		// to its constructor.
		sst.addElindex(ace.getId(), ace);
		
		
// ACCOES_FORM follows the same sequence with the suffix FORM.
AccoesFormGroup afg = (AccoesFormGroup) sst.getElement("SST.DADOS_SST.ACCOES_FORM");
		
		afg.setSelected(null);
		
		AccoesFormElement afe = new AccoesFormElement("SST.DADOS_SST.ACCOES_FORM.FORM", sst);		
		
		afe.buildElement(sst);
		
		afg.setDummy(afe);
		
		sst.addElindex(afe.getId(), afe);
		

// ACCOES_IMUN, with suffix IMUN; setQuadro4 added this group after EXAMES_COMPL, but lookup by id
// makes the order of blocks here independent of that.
AccoesImunGroup aig = (AccoesImunGroup) sst.getElement("SST.DADOS_SST.ACCOES_IMUN");
		
		aig.setSelected(null);
		
		AccoesImunElement aie = new AccoesImunElement("SST.DADOS_SST.ACCOES_IMUN.IMUN", sst);		
		
		aie.buildElement(sst);
		
		aig.setDummy(aie);
		
		sst.addElindex(aie.getId(), aie);
		

// ACCOES_INF, with suffix INF; the group variable is named ainfg because aig is already taken by
// the ACCOES_IMUN block above.
AccoesInfGroup ainfg = (AccoesInfGroup) sst.getElement("SST.DADOS_SST.ACCOES_INF");
		
		ainfg.setSelected(null);
		
		AccoesInfElement ainfe = new AccoesInfElement("SST.DADOS_SST.ACCOES_INF.INF", sst);		
		
		ainfe.buildElement(sst);
		
		ainfg.setDummy(ainfe);
		
		sst.addElindex(ainfe.getId(), ainfe);
		

// ACCOES_PROM, with suffix PROM, is the last of the five ACCOES groups.
AccoesPromGroup apg = (AccoesPromGroup) sst.getElement("SST.DADOS_SST.ACCOES_PROM");
		
		apg.setSelected(null);
		
		AccoesPromElement ape = new AccoesPromElement("SST.DADOS_SST.ACCOES_PROM.PROM", sst);		
		
		ape.buildElement(sst);
		
		apg.setDummy(ape);
		
		sst.addElindex(ape.getId(), ape);
		

// DOENC_CONF already had setSelected(null) in setQuadro5; the call is repeated here before the
// CONF dummy is attached.
DoencasConfirmadasGroup dcg = (DoencasConfirmadasGroup) sst.getElement("SST.DADOS_SST.DOENC_CONF");
		
		dcg.setSelected(null);
		
		DoencasConfirmadasElement dce = new DoencasConfirmadasElement("SST.DADOS_SST.DOENC_CONF.CONF", sst);		
		
		dce.buildElement(sst);
		
		dcg.setDummy(dce);
		
		sst.addElindex(dce.getId(), dce);
		

// DOENC_PARTIC likewise gets setSelected(null) a second time before its PARTIC dummy.
DoencasParticipadasGroup dpg = (DoencasParticipadasGroup) sst.getElement("SST.DADOS_SST.DOENC_PARTIC");
		
		dpg.setSelected(null);
		
		DoencasParticipadasElement dpe = new DoencasParticipadasElement("SST.DADOS_SST.DOENC_PARTIC.PARTIC", sst);		
		
		dpe.buildElement(sst);
		
		dpg.setDummy(dpe);
		
		sst.addElindex(dpe.getId(), dpe);
		


// EXAMES_COMPL is the only exam-related group backed by a dummy; the EXAMES table itself was built
// field by field in setExamesRealizados.
ExamesComplGroup ecg = (ExamesComplGroup) sst.getElement("SST.DADOS_SST.EXAMES_COMPL");
		
		ecg.setSelected(null);
		
		ExamesComplElement ece = new ExamesComplElement("SST.DADOS_SST.EXAMES_COMPL.COMPL", sst);		
		
		ece.buildElement(sst);
		
		ecg.setDummy(ece);
		
		sst.addElindex(ece.getId(), ece);
		


// MEDICOS has no setSelected(null) step, only lookup, build, setDummy and addElindex.
MedicosGroup mg = (MedicosGroup) sst.getElement("SST.DADOS_SST.MEDICOS");
		
		MedicosElement me = new MedicosElement("SST.DADOS_SST.MEDICOS.MEDICO", sst);		
		
		me.buildElement(sst);
		
		mg.setDummy(me);
		
		sst.addElindex(me.getId(), me);
		


// The six RISCOS groups are handled here in alphabetical order of class name, not in the order
// setQuadro4 added them. Each block depends only on its own lookup.
RiscosBioGroup rbg = (RiscosBioGroup) sst.getElement("SST.DADOS_SST.RISCOS_BIO");
		
		rbg.setSelected(null);
		
		RiscosBioElement rbe = new RiscosBioElement("SST.DADOS_SST.RISCOS_BIO.BIO", sst);		
		
		rbe.buildElement(sst);
		
		rbg.setDummy(rbe);
		
		sst.addElindex(rbe.getId(), rbe);
		


RiscosFisicosGroup rfg = (RiscosFisicosGroup) sst.getElement("SST.DADOS_SST.RISCOS_FISICOS");
		
		rfg.setSelected(null);
		
		// The suffix FISICO is singular while the group id ends in FISICOS, as with MEDICO and
		// TECNICO. Suffixes are written out and not derived from the group id.
		RiscosFisicosElement rfe = new RiscosFisicosElement("SST.DADOS_SST.RISCOS_FISICOS.FISICO", sst);		
		
		rfe.buildElement(sst);
		
		rfg.setDummy(rfe);
		
		sst.addElindex(rfe.getId(), rfe);
		


RiscosMuscoeGroup rmg = (RiscosMuscoeGroup) sst.getElement("SST.DADOS_SST.RISCOS_MUSCOE");
		
		rmg.setSelected(null);
		
		// RISCOS_MUSCOE's dummy suffix is MUSCOE, repeating the last part of the group id.
		RiscosMuscoeElement rme = new RiscosMuscoeElement("SST.DADOS_SST.RISCOS_MUSCOE.MUSCOE", sst);		
		
		rme.buildElement(sst);
		
		rmg.setDummy(rme);
		
		sst.addElindex(rme.getId(), rme);
		


RiscosPsicoGroup rpg = (RiscosPsicoGroup) sst.getElement("SST.DADOS_SST.RISCOS_PSICO");
		
		rpg.setSelected(null);
		
		RiscosPsicoElement rpe = new RiscosPsicoElement("SST.DADOS_SST.RISCOS_PSICO.PSICO", sst);		
		
		rpe.buildElement(sst);
		
		rpg.setDummy(rpe);
		
		sst.addElindex(rpe.getId(), rpe);
		


RiscosQuimGroup rqg = (RiscosQuimGroup) sst.getElement("SST.DADOS_SST.RISCOS_QUIM");
		
		rqg.setSelected(null);
		
		// RISCOS_QUIM's dummy is SST.DADOS_SST.RISCOS_QUIM.QUIM.
		RiscosQuimElement rqe = new RiscosQuimElement("SST.DADOS_SST.RISCOS_QUIM.QUIM", sst);		
		
		rqe.buildElement(sst);
		
		rqg.setDummy(rqe);
		
		sst.addElindex(rqe.getId(), rqe);
		


RiscosSstGroup rsg = (RiscosSstGroup) sst.getElement("SST.DADOS_SST.RISCOS_SST");
		
		rsg.setSelected(null);
		
		// RISCOS_SST's suffix is SST, giving SST.DADOS_SST.RISCOS_SST.SST.
		RiscosSstElement rse = new RiscosSstElement("SST.DADOS_SST.RISCOS_SST.SST", sst);		
		
		rse.buildElement(sst);
		
		rsg.setDummy(rse);
		
		sst.addElindex(rse.getId(), rse);
		

// The two external-service groups are looked up by their full ids under SERVICOS_EXT. Like MEDICOS
// and TECNICOS, they skip setSelected(null).
ServicoSaudeGroup ssg = (ServicoSaudeGroup) sst.getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE");

		ServicoSaudeElement sse = new ServicoSaudeElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE.SAUDE", sst);		
		
		sse.buildElement(sst);
		
		ssg.setDummy(sse);
		
		sst.addElindex(sse.getId(), sse);
		
// SERVICOS_SEG is handled after SERVICOS_SAUDE here, the reverse of the order in which setQuadro3
// added them.
ServicoSegGroup ssg2 = (ServicoSegGroup) sst.getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG");

		ServicoSegElement sse2 = new ServicoSegElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG.SEG", sst);		
		
		sse2.buildElement(sst);
		
		ssg2.setDummy(sse2);
		
		sst.addElindex(sse2.getId(), sse2);
		


// TECNICOS is the last of the 18 dummy-backed groups. With it, every specialised group created in
// the quadro methods except ExamesGroup and the two accident groups has a dummy.
TecnicosGroup tg = (TecnicosGroup) sst.getElement("SST.DADOS_SST.TECNICOS");
		
		TecnicosElement te = new TecnicosElement("SST.DADOS_SST.TECNICOS.TECNICO", sst);		
		
		te.buildElement(sst);
		
		tg.setDummy(te);
		
		// Registering the dummy is the final step of each block. The method returns after this
		// one, and buildSST then returns the form.
		sst.addElindex(te.getId(), te);
		


	}	

}
