package pt.gov.symetor.gep.ru.launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherFileManager;
import pt.gov.symetor.gep.ru.launcher.dataCenter.RUDbManager;

/**
 * Builds the launcher's data center as RULauncher does, in a work folder of the test, and runs it
 * over folders of test files.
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
}
