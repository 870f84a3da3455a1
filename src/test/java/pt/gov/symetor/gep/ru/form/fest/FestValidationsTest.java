package pt.gov.symetor.gep.ru.form.fest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.fest.utils.FestDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The FEST annex validated through the launcher: a clean file, the faults of the entity and of
 * its workers, and entries or exits declared with no worker, each file reported in the log and in
 * its errors XML.
 */
public class FestValidationsTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileValidatesAndSendsItsValuesBack() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "fest/fest_valido.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro válido."));
		assertEquals(log, 0, annexLines(log).size());
		assertFalse(new File(dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((FestDataCenter) dc.getFormDataCenter(FormType.FEST)).getXMLToSend();
		Element input = child(new SAXReader().read(new File(dir, "fest_valido.xml")).getRootElement(), "anexo_fest");
		assertEquals(content(input, "", new ArrayList<String>()),
				content(DocumentHelper.parseText(sent).getRootElement(), "", new ArrayList<String>()));
	}

	@Test
	public void entityAndWorkerFaultsAreReported() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "fest/fest_erros.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro com erros (4)"));
		assertEquals(Arrays.asList(
				"Entity.ENT.CAE_31DEZ (CAE da entidade em 31 de Dezembro): CAE inexistente",
				"Entity.TRABALHADORES.TRABALHADOR_1.NOME (Nome): Campo obrigatório",
				"Entity.TRABALHADORES.TRABALHADOR_1.ENTRADA.MOTIVO_E (Motivo de entrada): Motivo de entrada inexistente",
				"Entity.TRABALHADORES.TRABALHADOR_2.NISS (NISS): NISS inválido"),
				annexLines(log));
		assertEquals(Arrays.asList(
				"anexo_fest/cae_31Dez: erro: CAE inexistente",
				"anexo_fest/trabalhadores/trabalhador[1]/nome: erro: Campo obrigatório",
				"anexo_fest/trabalhadores/trabalhador[1]/entrada/motivo: erro: Motivo de entrada inexistente",
				"anexo_fest/trabalhadores/trabalhador[2]/niss: erro: NISS inválido"),
				errors(dir, "fest_erros.xml"));
	}

	@Test
	public void entriesOrExitsWithoutWorkersAreReported() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "fest/fest_sem_trabalhadores.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro com erros (1)"));
		assertEquals(Arrays.asList(
				"Entity.TRABALHADORES (Trabalhadores): Tem de indicar pelo menos um trabalhador que entrou ou saiu"),
				annexLines(log));
		assertEquals(Arrays.asList(
				"anexo_fest/trabalhadores: erro: Tem de indicar pelo menos um trabalhador que entrou ou saiu"),
				errors(dir, "fest_sem_trabalhadores.xml"));
	}

	/**
	 * The log lines of the FEST messages, without their "Anexo B - " prefix.
	 */
	private static List<String> annexLines(String log) {
		List<String> lines = new ArrayList<String>();
		for (String line : log.split("\n"))
			if (line.startsWith("  Anexo B - "))
				lines.add(line.substring("  Anexo B - ".length()));
		return lines;
	}

	/**
	 * Each message of the file's errors XML as "path: type: text", the path naming each element
	 * with its index or id.
	 */
	private static List<String> errors(File dir, String file) throws Exception {
		Element root = new SAXReader().read(new File(dir, LauncherDataCenter.ERRORS_DIR + "/" + file + ".erros.xml"))
				.getRootElement();
		return messages(root, null, new ArrayList<String>());
	}

	private static List<String> messages(Element el, String path, List<String> out) {
		for (Object o : el.elements()) {
			Element son = (Element) o;
			if (son.getName().equals("msg")) {
				out.add(path + ": " + son.attributeValue("type") + ": " + son.getText());
			} else {
				String key = son.attributeValue("index") != null ? son.attributeValue("index") : son.attributeValue("id");
				String name = son.getName() + (key != null ? "[" + key + "]" : "");
				messages(son, path == null ? name : path + "/" + name, out);
			}
		}
		return out;
	}

	private static Element child(Element el, String name) {
		for (Object o : el.elements())
			if (((Element) o).getName().equals(name))
				return (Element) o;
		return null;
	}

	/**
	 * Each element in document order as its path, attributes and own text.
	 */
	private static List<String> content(Element el, String path, List<String> out) {
		String p = path + "/" + el.getName();
		StringBuilder line = new StringBuilder(p);
		for (Object o : el.attributes())
			line.append(" @").append(((Attribute) o).getName()).append('=').append(((Attribute) o).getValue());
		out.add(line.append(" = ").append(el.getTextTrim()).toString());
		for (Object o : el.elements())
			content((Element) o, p, out);
		return out;
	}
}
