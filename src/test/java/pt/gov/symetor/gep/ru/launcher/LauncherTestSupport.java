package pt.gov.symetor.gep.ru.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherFileManager;
import pt.gov.symetor.gep.ru.launcher.dataCenter.RUDbManager;

/**
 * Builds the launcher's data center as RULauncher does, in a work folder of the test, and runs it
 * over folders of test files; reads what a run leaves: the annex's messages in the log, the
 * errors XML and the XML to send.
 */
public final class LauncherTestSupport {

	private LauncherTestSupport() {
	}

	/**
	 * The data center of a fresh application folder and form store inside work, writing its log
	 * to standard output.
	 */
	public static LauncherDataCenter newDataCenter(File work) throws Exception {
		RUDbManager db = new RUDbManager(new File(work, "app").getAbsolutePath());
		LauncherDataCenter dataCenter = new LauncherDataCenter(db,
				new LauncherFileManager(new File(work, "forms").getAbsolutePath() + File.separator, false));
		db.setDataCenter(dataCenter);
		dataCenter.setConsole(true);
		return dataCenter;
	}

	/**
	 * A new folder inside work holding the given test resources, under their own names.
	 */
	public static File folderWith(File work, String... resources) throws Exception {
		File dir = Files.createTempDirectory(work.toPath(), "ficheiros").toFile();
		for (String resource : resources) {
			try (InputStream in = LauncherTestSupport.class.getResourceAsStream("/" + resource)) {
				Files.copy(in, new File(dir, new File(resource).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return dir;
	}

	/** Puts the text of from in place of what in the file, which must hold it. */
	public static void replace(File file, String what, String from) throws Exception {
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains(what));
		Files.write(file.toPath(), xml.replace(what, from).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the whole folder, validating or sending, and returns the log followed by the summary.
	 */
	public static String run(LauncherDataCenter dataCenter, File dir, boolean toSend) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			String summary = dataCenter.launchProcessAllFiles(dir, dir.listFiles().length, toSend);
			return log.toString("UTF-8") + summary;
		} finally {
			System.setOut(out);
		}
	}

	/**
	 * A validating run over a new folder inside work holding the given test resources, with a
	 * fresh data center.
	 */
	public static Validation validate(File work, String... resources) throws Exception {
		LauncherDataCenter dataCenter = newDataCenter(work);
		File dir = folderWith(work, resources);
		return new Validation(dataCenter, dir, run(dataCenter, dir, false));
	}

	/**
	 * What a validating run leaves: its data center, its folder and its log.
	 */
	public static final class Validation {
		public final LauncherDataCenter dataCenter;
		public final File dir;
		public final String log;

		Validation(LauncherDataCenter dataCenter, File dir, String log) {
			this.dataCenter = dataCenter;
			this.dir = dir;
			this.log = log;
		}
	}

	/**
	 * The log lines of the messages of an annex (its letter or number: "A", "0"), in the log's
	 * order, without their "  Anexo X - " prefix.
	 */
	public static List<String> annexMessages(String log, String annex) {
		String prefix = "  Anexo " + annex + " - ";
		List<String> lines = new ArrayList<String>();
		for (String line : log.split("\\R"))
			if (line.startsWith(prefix))
				lines.add(line.substring(prefix.length()));
		return lines;
	}

	/**
	 * Each message of the errors XML of file in dir, in document order, as "path: type: text",
	 * the path naming each element below the root with its index or id.
	 */
	public static List<String> errorMessages(File dir, String file) throws Exception {
		List<String> lines = new ArrayList<String>();
		errorMessages(new SAXReader().read(new File(new File(dir, LauncherDataCenter.ERRORS_DIR), file + ".erros.xml"))
				.getRootElement(), "", lines);
		return lines;
	}

	private static void errorMessages(Element el, String path, List<String> lines) {
		for (Object o : el.elements()) {
			Element son = (Element) o;
			if (son.getName().equals("msg")) {
				lines.add(path + ": " + son.attributeValue("type") + ": " + son.getText());
			} else {
				String key = son.attributeValue("index") != null ? son.attributeValue("index") : son.attributeValue("id");
				String name = son.getName() + (key != null ? "[" + key + "]" : "");
				errorMessages(son, path.isEmpty() ? name : path + "/" + name, lines);
			}
		}
	}

	/**
	 * Each element of the tree in document order as "path @attribute=value = text", the
	 * attributes named in leftOut aside.
	 */
	public static List<String> content(Element root, String... leftOut) {
		List<String> lines = new ArrayList<String>();
		content(root, "", Arrays.asList(leftOut), lines);
		return lines;
	}

	private static void content(Element el, String path, List<String> leftOut, List<String> lines) {
		String p = path + "/" + el.getName();
		StringBuilder line = new StringBuilder(p);
		for (Object o : el.attributes()) {
			Attribute a = (Attribute) o;
			if (!leftOut.contains(a.getName()))
				line.append(" @").append(a.getName()).append('=').append(a.getValue());
		}
		lines.add(line.append(" = ").append(el.getTextTrim()).toString());
		for (Object o : el.elements())
			content((Element) o, p, leftOut, lines);
	}

	/**
	 * Asserts that the XML to send holds the content of the annex element of file in dir, the
	 * attributes named in leftOut aside.
	 */
	public static void assertSentBack(File dir, String file, String annex, String sent, String... leftOut)
			throws Exception {
		Element input = find(new SAXReader().read(new File(dir, file)).getRootElement(), annex);
		assertNotNull(annex, input);
		assertEquals(content(input, leftOut), content(DocumentHelper.parseText(sent).getRootElement(), leftOut));
	}

	private static Element find(Element el, String name) {
		if (el.getName().equals(name))
			return el;
		for (Object o : el.elements()) {
			Element found = find((Element) o, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * The lines sorted, to compare them whatever their order.
	 */
	public static List<String> sorted(Collection<String> lines) {
		List<String> list = new ArrayList<String>(lines);
		Collections.sort(list);
		return list;
	}

	/**
	 * The lines sorted, to compare them whatever their order.
	 */
	public static List<String> sorted(String... lines) {
		return sorted(Arrays.asList(lines));
	}
}
