/*
 * Checks the launcher's validating run over folders. It covers each file's outcome line in the
 * log, the errors XML written for a file with errors, and the closing summary. It also checks a
 * non-numeric count, a run started through RULauncher.main that prints to standard output, skipped
 * files, an interrupted run, and a file holding two annexes. Most tests build their folder and
 * data center through LauncherTestSupport and read only the text that the run returns.
 */
package pt.gov.symetor.gep.ru.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.launcher.app.RULauncher;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;

/**
 * Validar over a folder: each file's outcome in the log, the errors XML of a file with errors and
 * the summary; the same run without a window; files that can't be read.
 */
public class ValidarTest {

	/**
	 * A new root for each test holds the data center's folders, the copied files and the errors
	 * folder of each run.
	 */
	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	/**
	 * Three files: a clean one, one with errors and a text file that isn't XML.
	 */
	@Test
	public void eachFileIsReportedAndTheErrorsGoToItsErrorsXml() throws Exception {
		// Copies the files into a new folder, runs them with a fresh data center and keeps the
		// folder, the data center and the log.
		LauncherTestSupport.Validation v = LauncherTestSupport.validate(work.getRoot(), "zro/zro_ok.xml", "zro/zro_erros.xml", "launcher/nao_xml.txt");
		String log = v.log;

		// The log writes each file's name on its own line, followed by its outcome.
		assertTrue(log, log.contains("nao_xml.txt\nFicheiro não lido: "));
		assertTrue(log, log.contains("zro_ok.xml\nFicheiro válido.\n"));
		assertTrue(log, log.contains("  Anexo 0 - Entity.ENT.NOME (Nome da entidade): Indique o nome da entidade.\n"));
		assertTrue(log, log.endsWith("Ficheiros válidos: 1\nFicheiros com erros: 1\nFicheiros não lidos: 1"));

		// A valid file gets no errors XML; a file with errors gets erros/<name>.erros.xml, whose
		// root names the file.
		assertFalse(new File(v.dir, "erros/zro_ok.xml.erros.xml").exists());
		Document errors = new SAXReader().read(new File(v.dir, "erros/zro_erros.xml.erros.xml"));
		assertEquals("zro_erros.xml", errors.getRootElement().attributeValue("ficheiro"));
		// At least one message of type erro below anexo_zero, at any depth.
		assertTrue(errors.selectNodes("/erros/anexo_zero//msg[@type='erro']").size() > 0);
	}

	/**
	 * Turns a count in each file into text that is not a number; both files must be reported and
	 * the run must go on to the end.
	 */
	@Test
	public void aCountThatIsNotANumberIsReportedAndTheRunGoesOn() throws Exception {
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "sst/sst_erros.xml", "zro/zro_ok.xml");
		LauncherTestSupport.replace(new File(dir, "sst_erros.xml"), "<n_medicos>1</n_medicos>", "<n_medicos>1a</n_medicos>");
		LauncherTestSupport.replace(new File(dir, "zro_ok.xml"), "<n_trab_temp_31Out>2<", "<n_trab_temp_31Out>2a<");
		String log = LauncherTestSupport.run(LauncherTestSupport.newDataCenter(work.getRoot()), dir, false);

		assertTrue(log, log.contains("Estab_1.DADOS_SST.N_MEDICOS (N.º de médicos do trabalho): Valor inválido: indique um número inteiro.\n"));
		// The invalid count must not also trigger the rule that needs at least one doctor or
		// nurse.
		assertFalse(log, log.contains("Indique pelo menos um médico do trabalho ou um enfermeiro."));
		assertTrue(log, log.contains("Entity.N_TRAB_TEMP_31Out (Trabalhadores temporários a 31 de Outubro): Valor inválido"));
		// Both files count as having errors and none as unread, so a bad number doesn't stop the
		// reading.
		assertTrue(log, log.endsWith("Ficheiros válidos: 0\nFicheiros com erros: 2\nFicheiros não lidos: 0"));
	}

	@Test
	public void withAFolderArgumentTheRunGoesToStandardOutput() throws Exception {
		// The launcher started through main runs with user.home pointing at the test's folder.
		System.setProperty("user.home", work.getRoot().getAbsolutePath());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "zro/zro_ok.xml");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// Output is captured while main runs, and restored in finally even if main throws.
		try {
			RULauncher.main(new String[] { dir.getAbsolutePath() });
		} finally {
			System.setOut(out);
		}
		String log = printed.toString("UTF-8");
		// The summary must follow the file's line directly on standard output.
		assertTrue(log, log.contains("zro_ok.xml\nFicheiro válido.\nFicheiros válidos: 1\nFicheiros com erros: 0\nFicheiros não lidos: 0"));
	}

	/**
	 * A file with two entities and a file of another year are reported as unread and counted as
	 * not read; the valid file is still processed.
	 */
	@Test
	public void filesOfAnotherYearOrWithTwoEntitiesAreSkipped() throws Exception {
		String log = LauncherTestSupport.validate(work.getRoot(), "launcher/duas_entidades.xml", "launcher/outro_ano.xml", "zro/zro_ok.xml").log;

		assertTrue(log, log.contains("duas_entidades.xml\nFicheiro não lido: contém mais do que uma entidade (500000001)."));
		assertTrue(log, log.contains("outro_ano.xml\nFicheiro não lido: Aplicação do ano 2025 não pode abrir ficheiros do ano 2019"));
		assertTrue(log, log.contains("zro_ok.xml\nFicheiro válido."));
		assertTrue(log, log.endsWith("Ficheiros válidos: 1\nFicheiros com erros: 0\nFicheiros não lidos: 2"));
	}

	@Test
	public void pararStopsTheRunBeforeTheNextFile() throws Exception {
		// The data center and folder are built first, so the interrupt set below only reaches the
		// run itself.
		LauncherDataCenter dataCenter = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "zro/zro_ok.xml");
		// Parar cancels the worker, which interrupts the thread of the run.
		Thread.currentThread().interrupt();
		// Declared outside the try so the assertion after the finally can use it.
		String log;
		try {
			log = LauncherTestSupport.run(dataCenter, dir, false);
		} finally {
			// Clears the interrupt flag so it can't reach the assertions or later tests on this
			// thread.
			Thread.interrupted();
		}
		// The run must stop before the first file and report all counts as zero.
		assertTrue(log, log.startsWith("Processamento interrompido.\nFicheiros válidos: 0\nFicheiros com erros: 0"));
	}

	/**
	 * One file with two annexes; each annex's part of the errors XML must hold only its own
	 * messages.
	 */
	@Test
	public void eachAnnexOfTheErrorsXmlHoldsOnlyItsOwnErrors() throws Exception {
		LauncherTestSupport.Validation v = LauncherTestSupport.validate(work.getRoot(), "launcher/dois_anexos_erros.xml");
		List<String> errors = LauncherTestSupport.errorMessages(v.dir, "dois_anexos_erros.xml");

		// zro_erros.xml holds six faults and fest_erros.xml four; each annex lists only its own.
		assertEquals(6, LauncherTestSupport.annexMessages(v.log, "0").size());
		// Annex B's four log lines must match the four errors XML lines whose path starts with
		// anexo_fest.
		assertEquals(4, LauncherTestSupport.annexMessages(v.log, "B").size());
		assertEquals(6, errors.stream().filter(e -> e.startsWith("anexo_zero")).count());
		assertEquals(4, errors.stream().filter(e -> e.startsWith("anexo_fest")).count());
	}
}
