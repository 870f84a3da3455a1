package pt.gov.symetor.gep.ru.form.sst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.sorted;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.sst.utils.SstDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * Validação do Anexo D (SST) pelo launcher, com o ficheiro de validações sstvalidations.xml: um
 * ficheiro limpo, o ficheiro com erros deliberados e as regras dos validadores do anexo.
 */
public class SstValidationsTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void ficheiroValidoNaoTemMensagensEEnviaOsMesmosValores() throws Exception {
		Validation v = validate(work.getRoot(), "sst/sst_valido.xml");

		assertEquals(Collections.emptyList(), annexMessages(v.log, "D"));
		assertTrue(v.log, v.log.contains("Ficheiro válido."));
		assertFalse(new File(v.dir, LauncherDataCenter.ERRORS_DIR).exists());

		String enviado = ((SstDataCenter) v.dataCenter.getFormDataCenter(FormType.SST)).getXMLToSend(null);
		// the writer stamps XML_DATA on the annex, which the input file leaves out
		assertSentBack(v.dir, "sst_valido.xml", "anexo_sst", enviado, "tbl", "XML_DATA");
	}

	/**
	 * Um campo obrigatório em falta, um código que não está na tabela, um par factor de risco /
	 * doença que a tabela de relações não admite e um valor numa secção que não se aplica.
	 */
	@Test
	public void ficheiroComErrosIndicaExactamenteOsErrosDeliberados() throws Exception {
		Validation v = validate(work.getRoot(), "sst/sst_erros.xml");

		assertEquals(sorted(
				"Estab_1.DADOS_SST.MEDICOS.MEDICO_1.NOME (Nome do médico): Campo de preenchimento obrigatório.",
				"Estab_1.DADOS_SST.RISCOS_QUIM.QUIM_1.EINECS (N.º EINECS do agente químico): Código inexistente na tabela SST_EINECS.",
				"Estab_1.DADOS_SST.DOENC_CONF.CONF_1.DOENCA (Código da doença): A doença indicada não corresponde ao factor de risco.",
				"Estab_1.DADOS_SST.EMPREGADOR.NOME (Nome do empregador): " + WrongContentSST.MSG), sorted(annexMessages(v.log, "D")));
		assertTrue(v.log, v.log.contains("Ficheiro com erros (4)"));
		assertTrue(v.log, v.log.endsWith("Ficheiros válidos: 0\nFicheiros com erros: 1\nFicheiros não lidos: 0"));

		assertEquals(sorted(
				"anexo_sst/estabs/estab[1]/dados_sst/medicos/medico[1]/nome: erro: Campo de preenchimento obrigatório.",
				"anexo_sst/estabs/estab[1]/dados_sst/riscos_quim/risco_quim[1]/einecs: erro: Código inexistente na tabela SST_EINECS.",
				"anexo_sst/estabs/estab[1]/dados_sst/doenc_conf/doenc[1]/doenca: erro: A doença indicada não corresponde ao factor de risco.",
				"anexo_sst/estabs/estab[1]/dados_sst/empregador/nome: erro: " + WrongContentSST.MSG),
				sorted(errorMessages(v.dir, "sst_erros.xml")));
	}

	/**
	 * Regras dos validadores das listas: pergunta sem resposta, lista assinalada mas vazia, linhas
	 * repetidas e contagens a zero.
	 */
	@Test
	public void validadoresDasListasDetectamRespostasEmFaltaRepeticoesEZeros() throws Exception {
		Validation v = validate(work.getRoot(), "sst/sst_regras_listas.xml");

		assertEquals(sorted(
				"Estab_1.DADOS_SST.ACCOES_IMUN (Acções de imunização): Indique se foram realizadas acções de imunização.",
				"Estab_1.DADOS_SST.ACCOES_CONSULT (Acções de consulta): Indique pelo menos uma acção de consulta.",
				"Estab_1.DADOS_SST.ACCOES_INF.INF_1 (Acção de informação): Situação repetida nas acções de informação.",
				"Estab_1.DADOS_SST.MEDICOS.MEDICO_1.N_CEDULA (N.º da cédula profissional): Cédula profissional repetida na lista de médicos.",
				"Estab_1.DADOS_SST.MEDICOS.MEDICO_2.N_CEDULA (N.º da cédula profissional): Cédula profissional repetida na lista de médicos.",
				"Estab_1.DADOS_SST.DOENC_CONF.CONF_1.FACT_RISCO (Código do factor de risco): Par factor de risco / doença repetido na lista.",
				"Estab_1.DADOS_SST.DOENC_CONF.CONF_2.FACT_RISCO (Código do factor de risco): Par factor de risco / doença repetido na lista.",
				"Estab_1.DADOS_SST.ACCOES_FORM.FORM_1.N_ACCOES (N.º de acções de formação): O número tem de ser superior a zero.",
				"Estab_1.DADOS_SST.ACCOES_FORM.FORM_1.N_PARTICIP.HOMENS (N.º de participantes - homens): "
						+ "O número de homens e de mulheres não pode ser ambos zero."), sorted(annexMessages(v.log, "D")));
	}

	/**
	 * Regras do formulário: horas trabalhadas face aos trabalhadores (que param a validação do
	 * estabelecimento 1), número de técnicos face à lista, NIF de serviço externo fora da tabela,
	 * exames sem resposta, dias perdidos fora do intervalo e o alerta dos acidentes mortais.
	 */
	@Test
	public void regrasDoFormularioDetectamValoresIncoerentes() throws Exception {
		Validation v = validate(work.getRoot(), "sst/sst_regras_quadros.xml");

		assertEquals(sorted(
				"Estab_1.N_HORAS_TRAB (Total de horas efectivamente trabalhadas): O total de horas trabalhadas tem de ser "
						+ "superior ao número médio de trabalhadores vinculados a trabalhar no estabelecimento.",
				"Estab_2.DADOS_SST.TECNICOS (Técnicos de SHT): O número de técnicos listados não coincide com o número de "
						+ "técnicos de SHT indicado.",
				"Estab_2.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG.SEG_1.NIF (NIF do serviço externo de segurança): O NIF não "
						+ "consta da lista de serviços externos de segurança autorizados.",
				"Estab_2.DADOS_SST.EXAMES (Exames de saúde): Indique se foram realizados exames de saúde.",
				"Estab_2.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS (Acidentes de trabalhadores "
						+ "vinculados - dias perdidos - de 4 a 30 dias de ausência - homens): Os dias perdidos não são "
						+ "coerentes com 4 a 30 dias por acidente.",
				"Estab_2.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL (Acidentes de trabalhadores vinculados "
						+ "- n.º de acidentes - mortais): alerta: Foram indicados cinco ou mais acidentes mortais: confirme "
						+ "os valores."), sorted(annexMessages(v.log, "D")));
		// the alert is not counted as an error
		assertTrue(v.log, v.log.contains("Ficheiro com erros (5)"));
	}

	/**
	 * WrongContentSST: sem trabalhadores ao serviço, as horas e as linhas de risco químico (com as
	 * suas menções) não podem ter valor; um estabelecimento só com serviços de segurança pode
	 * declarar factores de risco de SST.
	 */
	@Test
	public void valoresEmSeccoesQueNaoSeAplicamSaoIndicados() throws Exception {
		Validation v = validate(work.getRoot(), "sst/sst_fora_de_ambito.xml");

		String quim = "Estab_1.DADOS_SST.RISCOS_QUIM.QUIM_1.";
		String msg = "): " + WrongContentSST.MSG;
		assertEquals(sorted(
				"Estab_1.N_HORAS_TRAB (Total de horas efectivamente trabalhadas" + msg,
				quim + "N_TRAB_EXPO.HOMENS (N.º de trabalhadores expostos - homens" + msg,
				quim + "N_TRAB_EXPO.MULHERES (N.º de trabalhadores expostos - mulheres" + msg,
				quim + "N_AVAL (N.º de avaliações realizadas" + msg,
				quim + "EINECS (N.º EINECS do agente químico" + msg,
				quim + "MENCOES.MENCAO_1 (Menção de perigo" + msg,
				quim + "MEDIDAS_PRV.MEDIDA_PRV_1 (Medida de prevenção" + msg), sorted(annexMessages(v.log, "D")));
	}
}
