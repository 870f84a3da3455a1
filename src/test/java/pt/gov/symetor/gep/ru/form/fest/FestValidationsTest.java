/*
 * Checks the FEST annex end to end: each test runs the launcher's validation on one fixture file
 * in a fresh temporary folder, then reads the log, the annex "B" messages taken from it and the
 * errors XML written for the file. A clean file must give no messages and no errors directory, and
 * the XML its data center would send must carry the file's values back.
 */
package pt.gov.symetor.gep.ru.form.fest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.fest.utils.FestDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The FEST annex validated through the launcher: a clean file, the faults of the entity and of
 * its workers, and entries or exits declared with no worker, each file reported in the log and in
 * its errors XML.
 */
public class FestValidationsTest {

	/**
	 * A new folder for each test keeps one run's output, such as an errors directory, from being
	 * seen by another.
	 */
	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileValidatesAndSendsItsValuesBack() throws Exception {
		Validation v = validate(work.getRoot(), "fest/fest_valido.xml");

		assertTrue(v.log, v.log.contains("Ficheiro válido."));
		assertEquals(v.log, 0, annexMessages(v.log, "B").size());
		assertFalse(new File(v.dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((FestDataCenter) v.dataCenter.getFormDataCenter(FormType.FEST)).getXMLToSend();
		assertSentBack(v.dir, "fest_valido.xml", "anexo_fest", sent);
	}

	@Test
	public void entityAndWorkerFaultsAreReported() throws Exception {
		Validation v = validate(work.getRoot(), "fest/fest_erros.xml");

		// The count in brackets agrees with the four messages asserted below.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (4)"));
		// The log names each fault by a dotted path with its label in brackets, while the errors
		// XML uses slash paths; the two lists match entry by entry, e.g. TRABALHADOR_2.NISS and
		// trabalhador[2]/niss.
		assertEquals(Arrays.asList(
				"Entity.ENT.CAE_31DEZ (CAE da entidade em 31 de Dezembro): CAE inexistente",
				"Entity.TRABALHADORES.TRABALHADOR_1.NOME (Nome): Campo obrigatório",
				"Entity.TRABALHADORES.TRABALHADOR_1.ENTRADA.MOTIVO_E (Motivo de entrada): Motivo de entrada inexistente",
				"Entity.TRABALHADORES.TRABALHADOR_2.NISS (NISS): NISS inválido"),
				annexMessages(v.log, "B"));
		assertEquals(Arrays.asList(
				"anexo_fest/cae_31Dez: erro: CAE inexistente",
				"anexo_fest/trabalhadores/trabalhador[1]/nome: erro: Campo obrigatório",
				"anexo_fest/trabalhadores/trabalhador[1]/entrada/motivo: erro: Motivo de entrada inexistente",
				"anexo_fest/trabalhadores/trabalhador[2]/niss: erro: NISS inválido"),
				errorMessages(v.dir, "fest_erros.xml"));
	}

	@Test
	public void entriesOrExitsWithoutWorkersAreReported() throws Exception {
		Validation v = validate(work.getRoot(), "fest/fest_sem_trabalhadores.xml");

		// The fault is raised on the TRABALHADORES group itself rather than on any worker, so both
		// paths stop at that group.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (1)"));
		assertEquals(Arrays.asList(
				"Entity.TRABALHADORES (Trabalhadores): Tem de indicar pelo menos um trabalhador que entrou ou saiu"),
				annexMessages(v.log, "B"));
		assertEquals(Arrays.asList(
				"anexo_fest/trabalhadores: erro: Tem de indicar pelo menos um trabalhador que entrou ou saiu"),
				errorMessages(v.dir, "fest_sem_trabalhadores.xml"));
	}
}
