/*
 * Starts the launcher through main with user.home set to a temporary folder, then finds the
 * launcher window among all open frames and checks that it is visible and has the expected title.
 */
package pt.gov.symetor.gep.ru.launcher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.launcher.gui.LauncherMainFrame;

public class RULauncherTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void startOpensTheWindowWithNameVersionAndYear() throws Exception {
		// Makes the temporary folder the launcher's home directory for this test.
		System.setProperty("user.home", work.getRoot().getAbsolutePath());
		RULauncher.main(new String[0]);
		// The empty task returns only after the event tasks queued before it have run, so the
		// window is set up before the checks.
		SwingUtilities.invokeAndWait(() -> { });

		LauncherMainFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof LauncherMainFrame)
				frame = (LauncherMainFrame) f;
		assertTrue(frame.isVisible());
		assertEquals("Relatório Único: Versão 1.0.0 (2025)", frame.getTitle());
		frame.dispose();
	}
}
