/*
 * Checks annex "0" through the launcher, running folders of test files as folder mode does. Each
 * test makes one validating run with a fresh data center over copies of the resources. It compares
 * the annex lines of the log, sorted and without their prefix, with the lines of each file's
 * errors XML, which are named by element path. A clean file must also leave no errors folder, and
 * its data must come back unchanged in the XML to send.
 */
package pt.gov.symetor.gep.ru.form.zro;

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

import pt.gov.symetor.gep.ru.form.zro.utils.ZroDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * Validação do Anexo 0 (zrovalidations.xml) através do launcher, como no modo de pasta.
 */
public class ZROValidationsTest {

	/**
	 * Path in the errors XML of the repeated hours-not-worked element; tests append [index] and
	 * the field below it.
	 */
	private static final String HORAS = "anexo_zero/outros_dados_comp_31Out/horas_n_trab_ano/horas_n_trab";

	/**
	 * A new root for each test, so the folders of one run don't leak into the next.
	 */
	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileIsValidAndSendsItsValuesBack() throws Exception {
		Validation v = validate(work.getRoot(), "zro/zro_ok.xml");

		assertTrue(v.log, v.log.contains("Ficheiro válido."));
		// Passing the log as the message shows the whole run when the list isn't empty.
		assertEquals(v.log, Collections.emptyList(), sorted(annexMessages(v.log, "0")));
		// Without any error, the run must not create the errors folder at all.
		assertFalse(new File(v.dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((ZroDataCenter) v.dataCenter.getFormDataCenter(FormType.ZRO)).getXMLToSend();
		// Compares the anexo_zero element of the input with the sent XML field by field, with only
		// the tbl attribute left out.
		assertSentBack(v.dir, "zro_ok.xml", "anexo_zero", sent, "tbl");
	}

	@Test
	public void faultsOfEachKindAreNamedInTheLogAndTheErrorsXml() throws Exception {
		Validation v = validate(work.getRoot(), "zro/zro_erros.xml");

		// Six faults in the count, matching the six log lines and the six errors XML lines that
		// follow.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (6)"));
		assertEquals(sorted(
				"Entity.ENT.NOME (Nome da entidade): Indique o nome da entidade.",
				"Entity.ENT.CAE_31DEZ (CAE a 31 de Dezembro): CAE inexistente na tabela de actividades económicas.",
				"Entity.ASSOCIACOES.ASSOCIACAO_2 (Associação de empregadores): Associação repetida. ID : 0101",
				"Entity.VOL_NEGOCIOS.ANO (Ano do volume de negócios): O ano do volume de negócios tem de ser o ano de referência ou o anterior.",
				"Entity.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO.HORAS_N_TRAB_2.MOTIVO (Motivo das horas não trabalhadas): "
						+ "Motivo repetido nas horas não trabalhadas. ID : 01",
				"Entity.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO.HORAS_N_TRAB_3.HORAS_AUS_REMUN.M (Horas de ausência remuneradas - mulheres): "
						+ "Com o motivo 09 (licença exclusiva do pai) as horas das mulheres têm de ser 0."),
				sorted(annexMessages(v.log, "0")));
		// Each fault of the log, named here by its element path; associacao[2] takes its index
		// from the element's index or id attribute.
		assertEquals(sorted(
				"anexo_zero/nome_entidade: erro: Indique o nome da entidade.",
				"anexo_zero/cae_31Dez: erro: CAE inexistente na tabela de actividades económicas.",
				"anexo_zero/associacoes/associacao[2]: erro: Associação repetida. ID : 0101",
				"anexo_zero/vol_negocios/ano: erro: O ano do volume de negócios tem de ser o ano de referência ou o anterior.",
				HORAS + "[2]/motivo: erro: Motivo repetido nas horas não trabalhadas. ID : 01",
				HORAS + "[3]/horas_aus_remun/m: erro: Com o motivo 09 (licença exclusiva do pai) as horas das mulheres têm de ser 0."),
				sorted(errorMessages(v.dir, "zro_erros.xml")));
	}

	@Test
	public void validatorsCatchTheirOtherFaults() throws Exception {
		// Both files sit in one folder and go through one run, so the summary counts each of them.
		Validation v = validate(work.getRoot(), "zro/zro_erros_regras.xml", "zro/zro_sem_resposta.xml");

		assertTrue(v.log, v.log.contains("Ficheiros com erros: 2"));
		// These faults come from rules that zro_erros.xml doesn't trigger: a non-integer amount,
		// an empty association list, men's hours with motive 08, and a motive with no hours.
		assertEquals(sorted(
				"anexo_zero/vol_negocios: erro: Valor inválido: indique um valor inteiro em euros.",
				"anexo_zero/associacoes: erro: A entidade está inscrita em associações de empregadores: indique pelo menos uma associação.",
				HORAS + "[2]/horas_aus_n_remun_h/h: erro: Com o motivo 08 (licença exclusiva da mãe) as horas dos homens têm de ser 0.",
				HORAS + "[3]: erro: Indique, para este motivo, pelo menos um número de horas superior a 0."),
				sorted(errorMessages(v.dir, "zro_erros_regras.xml")));
		// Each file gets its own errors XML named after it, so the second file's unanswered
		// questions are read separately.
		assertEquals(sorted(
				"anexo_zero/associacoes: erro: Indique se a entidade está inscrita em associações de empregadores (S ou N).",
				"anexo_zero/trab_suplementar: erro: Indique se foi prestado trabalho suplementar (S ou N)."),
				sorted(errorMessages(v.dir, "zro_sem_resposta.xml")));
	}
}
