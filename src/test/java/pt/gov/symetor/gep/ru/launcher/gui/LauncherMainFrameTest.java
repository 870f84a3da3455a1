/*
 * Sets a work folder and a log line on a launcher window, then runs the clear handler and checks
 * that both are empty.
 */
package pt.gov.symetor.gep.ru.launcher.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;

public class LauncherMainFrameTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void limparClearsTheFolderAndTheLog() throws Exception {
		LauncherMainFrame frame = new LauncherMainFrame(LauncherTestSupport.newDataCenter(work.getRoot()));
		// Swing components are touched on the event thread, and invokeAndWait returns only when
		// all three steps are done.
		SwingUtilities.invokeAndWait(() -> {
			frame.setWork_dir("/uma/pasta");
			LauncherMainFrame.insertLineTextArea("ficheiro.xml", true);
			frame.limpar_buttonActionPerformed(null);
		});
		assertEquals("", frame.getWork_dir());
		// doc is static, so its length is read from the class.
		assertEquals(0, LauncherMainFrame.doc.getLength());
		frame.dispose();
	}
}
