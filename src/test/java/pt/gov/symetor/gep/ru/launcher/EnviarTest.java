/*
 * Sends files through the launcher's data center to a local RUServicesStub process, which listens
 * on the port of appConfig's ru.ws.url and stores what it receives in a folder. startStub must run
 * before a send for that send to reach a server; the test that skips it checks the failure path.
 * The stub field is shared between startStub and the @After method, which ends the process after
 * each test. Each test reads the returned log and the files the process stored under one folder
 * per entity.
 */
package pt.gov.symetor.gep.ru.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;

/**
 * Enviar through the launcher's data center, against the stand-in of stubs/ started as the README
 * does on the port of appConfig's ru.ws.url. The clean file holds an SST annex with no
 * establishment (it validates without the annex's validation file); the other file is of another
 * year and is not read, so not sent.
 */
public class EnviarTest {

	/**
	 * A new root for each test holds the work folder, the files to send and the folder of received
	 * annexes.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by startStub and read by stopStub; it stays null in the test that sends with no server.
	 */
	private Process stub;

	@After
	public void stopStub() throws Exception {
		// Null when no process was started, as in the unreachable-server test.
		if (stub != null) {
			stub.destroy();
			// Waiting for exit means a test never starts its process while the previous one is
			// still running on the same port.
			stub.waitFor();
		}
	}

	/** Starts the stand-in with one known user and returns the folder where it stores the annexes. */
	private File startStub() throws Exception {
		// Passed to the process as the folder it stores annexes in, so the tests can read back
		// what it received.
		File received = tmp.newFolder("recebidos");
		// The port comes from the same configuration the data center sends to, so both sides meet
		// on it.
		int port = new URL(ResourceBundle.getBundle("appConfig").getString("ru.ws.url")).getPort();
		// Runs the stub's source file with the java of the running JVM. The arguments are the
		// port, the folder, and one user as NIF, name and password; send and the tests log in with
		// that user. Merging stderr into stdout lets a start-up error show up as the first line.
		stub = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/RUServicesStub.java", String.valueOf(port), received.getPath(), "500000001:utilizador:segredo")
				.redirectErrorStream(true).start();
		// Blocks until the process prints its first line. The test expects that line to say it is
		// listening; a null line means the process ended without any output.
		String line = new BufferedReader(new InputStreamReader(stub.getInputStream(), StandardCharsets.UTF_8)).readLine();
		assertTrue("o substituto não arrancou: " + line, line != null && line.contains("a escutar"));
		return received;
	}

	/**
	 * Builds a new data center with the known user's NIF and name and the given password, then
	 * makes a sending run over a valid file and zro_erros.xml. Because the work folder is created
	 * here, send can run only once per test.
	 */
	private String send(String pass) throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.newFolder("work"));
		dc.setNifUserPass("500000001", "utilizador", pass);
		return LauncherTestSupport.run(dc,
				LauncherTestSupport.folderWith(tmp.getRoot(), "enviar/a_valido.xml", "zro/zro_erros.xml"), true);
	}

	/**
	 * Both annexes of the valid file are accepted and stored, while the file with errors is logged
	 * and not sent.
	 */
	@Test
	public void sendsTheValidFileAndLogsTheAnswer() throws Exception {
		File received = startStub();
		String log = send("segredo");

		assertTrue(log, log.contains("Anexo 0: aceite - anexo_zero da entidade 500000001, ano 2025, recebido e guardado em 500000001"));
		assertTrue(log, log.contains("Anexo B: aceite - anexo_fest da entidade 500000001, ano 2025, recebido e guardado em 500000001"));
		String stored = new String(Files.readAllBytes(new File(received, "500000001/anexo_fest_2025.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(stored, stored.contains("<nome_entidade>Comércio Exemplo, S.A.</nome_entidade>"));
		assertTrue(new File(received, "500000001/anexo_zero_2025.xml").exists());
		assertTrue(log, log.contains("zro_erros.xml\n"));
		assertTrue(log, log.contains("Ficheiro não enviado."));
		// Only one entry in the folder, because both accepted annexes belong to the same entity's
		// folder.
		assertEquals(1, received.list().length);
		assertTrue(log, log.contains("Ficheiros enviados: 1\nFicheiros recusados: 0\nFicheiros não enviados: 1"));
	}

	/**
	 * Removes establishment 2 from the GRV annex and wraps the SST file in entity data that lists
	 * establishments 1 and 2. The stored GRV annex must then hold only establishment 1.
	 */
	@Test
	public void anEstablishmentOfTheEntityDataThatTheAnnexLacksIsLeftOut() throws Exception {
		File received = startStub();
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/grv_valido.xml", "sst/sst_valido.xml");
		LauncherTestSupport.replace(new File(dir, "grv_valido.xml"), "<estab id=\"2\" exist_greves=\"N\" sede=\"N\"/>", "");
		LauncherTestSupport.replace(new File(dir, "sst_valido.xml"), "<anexos>", "<relatorio_unico><entity_data><active_estabs year_ref=\"2025\">"
				+ "<estabs annex=\"SST\"><estab id=\"1\" hq=\"true\"/><estab id=\"2\" hq=\"false\"/></estabs>"
				+ "</active_estabs></entity_data><anexos>");
		LauncherTestSupport.replace(new File(dir, "sst_valido.xml"), "</anexos>", "</anexos></relatorio_unico>");
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.newFolder("work"));
		dc.setNifUserPass("500000001", "utilizador", "segredo");
		String log = LauncherTestSupport.run(dc, dir, true);

		assertTrue(log, log.endsWith("Ficheiros enviados: 2\nFicheiros recusados: 0\nFicheiros não enviados: 0"));
		String stored = new String(Files.readAllBytes(new File(received, "1002/anexo_grv_2025.xml").toPath()), StandardCharsets.UTF_8);
		// The space before id keeps the check from matching attributes such as estab_id.
		assertTrue(stored, stored.contains(" id=\"1\"") && !stored.contains(" id=\"2\""));
		assertTrue(new File(received, "500000000/anexo_sst_2025.xml").exists());
	}

	/**
	 * The user exists but the password differs, so the first annex is refused with code 1 and
	 * nothing is stored.
	 */
	@Test
	public void wrongPasswordIsRefused() throws Exception {
		File received = startStub();
		String log = send("errada");

		assertTrue(log, log.contains("Anexo 0: recusado (1) - Palavra-passe errada para o utilizador utilizador"));
		assertEquals(0, received.list().length);
		assertTrue(log, log.contains("Ficheiros enviados: 0\nFicheiros recusados: 1"));
	}

	@Test
	public void unreachableServerIsLogged() throws Exception {
		// No process is started, so nothing listens on the port and both files count as not sent.
		String log = send("segredo");

		assertTrue(log, log.contains("Anexo 0: não foi possível contactar o servidor - "));
		assertFalse(log, log.contains("aceite"));
		assertTrue(log, log.contains("Ficheiros enviados: 0\nFicheiros recusados: 0\nFicheiros não enviados: 2"));
	}
}
