/*
 * Stores proxy settings to a file and reads them back through a new object. The host must not
 * appear as plain text in the file. Storing again without saving the password leaves no password
 * defined.
 */
package pt.sylafen.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProxyObjectTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void settingsAreStoredEncryptedAndReadBack() throws Exception {
		String path = new File(work.getRoot(), "proxy.gep").getAbsolutePath();
		ProxyObject proxy = new ProxyObject(path);
		// The file does not exist yet, so nothing is configured.
		assertFalse(proxy.isProxyConfig());
		proxy.setHost("proxy.local");
		proxy.setPort("3128");
		proxy.setUsername("DOMINIO\\utilizador");
		proxy.setPass("segredo");
		proxy.setSavepass(true);
		proxy.storeInfo(path);

		// ISO-8859-1 maps every byte to one char, so any byte content can be searched for the
		// host.
		assertFalse(new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1").contains("proxy.local"));
		ProxyObject read = new ProxyObject(path);
		assertEquals("proxy.local", read.getHost());
		// The port is set as the string "3128" and read back as an Integer.
		assertEquals(Integer.valueOf(3128), read.getPort());
		assertEquals("DOMINIO\\utilizador", read.getUsername());
		assertEquals("segredo", read.getPassword());
		assertTrue(read.isCorrectConfig());

		read.setSavepass(false);
		read.storeInfo(path);
		assertFalse(new ProxyObject(path).isPasswordDefined());
	}
}
