/*
 * Checks the GRV annex end to end through the launcher, one fixture file per test in a fresh
 * temporary folder. Clean files go through assertCleanAndSentBack, which wants one valid file, an
 * empty error repository and the values sent back; the rule tests compare the annex "E" messages
 * of the log, and the error test also compares the errors XML. Both sides of every message
 * comparison go through sorted, so the order the validators report in does not matter.
 */
package pt.gov.symetor.gep.ru.form.grv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.sorted;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.sylafen.forms2.config.FormType;

/**
 * The GRV validation file (grvvalidations.xml) through the launcher: bindings, messages, the
 * entity's strikes as the RU_GREVE table and the rules of the annex's validators.
 */
public class GRVValidationsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		assertCleanAndSentBack("grv_valido.xml");
	}

	/**
	 * Without entity data the establishments are those of the annex.
	 */
	@Test
	public void estabelecimentosDoProprioAnexo() throws Exception {
		assertCleanAndSentBack("grv_sem_dados_entidade.xml");
	}

	/**
	 * The entity data alone makes the GRV data center; with no anexo_grv there is nothing of GRV to
	 * validate.
	 */
	@Test
	public void dadosDaEntidadeSemAnexo() throws Exception {
		// Only entity data is present: the file still counts as valid and no message at all is
		// recorded.
		Validation v = validate(tmp.getRoot(), "grv/grv_so_dados_entidade.xml");

		assertTrue(v.log, v.log.contains("Ficheiros válidos: 1"));
		assertEquals(0, v.dataCenter.getErrorRepository().getNrMsg());
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		Validation v = validate(tmp.getRoot(), "grv/grv_erros.xml");

		// Log paths start from the establishment, with each strike as GREVE_n under GREVES.
		String greves = "Estab_1.GREVES.";
		// Each expected message is the path, the field label in brackets, then the text.
		assertEquals(sorted(
				"Estab_1.NRMEDIOANUAL (Nº médio anual de trabalhadores do estabelecimento): O nº médio anual de trabalhadores do estabelecimento é de preenchimento obrigatório.",
				greves + "GREVE_1.REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_1.REIVINDICACAO (Reivindicação): Reivindicação inexistente na tabela de códigos.",
				greves + "GREVE_1.DATAS_GREVE.DATA_GREVE_1.DATA (Data (MM-DD)): A data está fora do período da greve.",
				greves + "GREVE_2.IDENT_GREVE (Identificação da greve): A greve não consta das greves da entidade."),
				sorted(annexMessages(v.log, "E")));
		// The bracketed count agrees with the four messages in each list.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (4)"));
		// The errors XML names the same faults by element path, e.g. Estab_1.NRMEDIOANUAL becomes
		// estab[1]/nr_medio_anual_tco.
		String estab = "anexo_grv/estabs/estab[1]/";
		assertEquals(sorted(
				estab + "nr_medio_anual_tco: erro: O nº médio anual de trabalhadores do estabelecimento é de preenchimento obrigatório.",
				estab + "greves/greve[1]/reivindicacoes_princ/reivindicacao_princ[1]/reivindicacao: erro: Reivindicação inexistente na tabela de códigos.",
				estab + "greves/greve[1]/datas_greve/data_greve[1]/data: erro: A data está fora do período da greve.",
				estab + "greves/greve[2]/ident_greve: erro: A greve não consta das greves da entidade."),
				sorted(errorMessages(v.dir, "grv_erros.xml")));
	}

	@Test
	public void regrasDosEstabelecimentosEDasGreves() throws Exception {
		// One fixture yields eleven messages over three establishments; a repeated strike, claim
		// or day is flagged on both copies, so each repetition gives two messages.
		Validation v = validate(tmp.getRoot(), "grv/grv_estabelecimentos.xml");

		String greve1 = "Estab_1.GREVES.GREVE_1.";
		String greve2 = "Estab_1.GREVES.GREVE_2.";
		assertEquals(sorted(
				"Estab_1.NRMEDIOANUAL (Nº médio anual de trabalhadores do estabelecimento): O nº médio anual de trabalhadores é superior a zero.",
				greve1 + "IDENT_GREVE (Identificação da greve): Greve repetida no estabelecimento.",
				greve2 + "IDENT_GREVE (Identificação da greve): Greve repetida no estabelecimento.",
				greve1 + "REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_1.REIVINDICACAO (Reivindicação): Reivindicação repetida.",
				greve1 + "REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_2.REIVINDICACAO (Reivindicação): Reivindicação repetida.",
				greve1 + "DATAS_GREVE.DATA_GREVE_1.DATA (Data (MM-DD)): Dia de greve repetido.",
				greve1 + "DATAS_GREVE.DATA_GREVE_2.DATA (Data (MM-DD)): Dia de greve repetido.",
				greve2 + "REIVINDICACOES_PRINC (Reivindicações principais): Indique pelo menos uma reivindicação principal.",
				greve2 + "DATAS_GREVE (Dias de greve): Indique pelo menos um dia de greve.",
				"Estab_2.EXIST_GREVES (Existência de greves no estabelecimento): O estabelecimento não indica greves mas tem greves preenchidas.",
				"Estab_3.GREVES (Greves): O estabelecimento indica greves: indique pelo menos uma."),
				sorted(annexMessages(v.log, "E")));
	}

	@Test
	public void regrasDaEntidade() throws Exception {
		// The entity rules tie the entity's values to its establishments: its CAE must be one of
		// theirs and its persons count must match their sum.
		Validation v = validate(tmp.getRoot(), "grv/grv_entidade.xml");

		assertEquals(sorted(
				"Entity.ENTIDADE.CAE_31DEZ (CAE da entidade a 31 de Dezembro): O CAE da entidade não é o de nenhum dos estabelecimentos.",
				"Entity.ENTIDADE.PESSOAS31DEZ (Pessoas ao serviço da entidade a 31 de Dezembro): O nº de pessoas ao serviço da entidade não condiz com a soma dos estabelecimentos.",
				"Entity.ENTIDADE.NRMEDIOANUAL (Nº médio anual de trabalhadores da entidade): O nº médio anual de trabalhadores é superior a zero."),
				sorted(annexMessages(v.log, "E")));
	}

	/**
	 * Shared by the clean-file tests; besides the empty error repository it checks the XML the GRV
	 * data center would send.
	 */
	private void assertCleanAndSentBack(String file) throws Exception {
		Validation v = validate(tmp.getRoot(), "grv/" + file);

		assertTrue(v.log, v.log.contains("Ficheiros válidos: 1"));
		assertEquals(0, v.dataCenter.getErrorRepository().getNrMsg());
		String sent = ((GrvDataCenter) v.dataCenter.getFormDataCenter(FormType.GRV)).getXMLToSend();
		// The GRV and IPS checks pass the extra "tbl" argument, which the FEST and QP checks do
		// not.
		assertSentBack(v.dir, file, "anexo_grv", sent, "tbl");
	}
}
