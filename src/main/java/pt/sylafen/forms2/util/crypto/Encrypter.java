package pt.sylafen.forms2.util.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

/**
 * Encripta e desencripta textos e ficheiros (ex.: proxy.gep) com o DesEncrypter e uma chave fixa.
 * Os ficheiros encriptados contem o texto em Base64.
 */
public class Encrypter {

	// chave DES fixa (8 bytes em Base64)
	private static final String KEY = "ofeRp44FGt0=";

	private DesEncrypter des;

	public Encrypter(String algorithm) {
		des = new DesEncrypter(new SecretKeySpec(Base64Coder.decode(KEY), algorithm));
	}

	public String encrypt(String text) throws EncryptionException {
		String s = des.encrypt(text);
		if (s == null)
			throw new EncryptionException("Erro ao encriptar");
		return s;
	}

	public String decrypt(String text) throws EncryptionException {
		String s = des.decrypt(text);
		if (s == null)
			throw new EncryptionException("Erro ao desencriptar");
		return s;
	}

	/**
	 * Encripta o conteudo de in para out e devolve um InputStream com o que foi escrito.
	 */
	public InputStream encrypt(InputStream in, OutputStream out) throws EncryptionException {
		return write(encrypt(read(in)), out);
	}

	/**
	 * Desencripta o conteudo de in para out e devolve um InputStream com o resultado.
	 */
	public InputStream decrypt(InputStream in, OutputStream out) throws EncryptionException {
		return write(decrypt(read(in)), out);
	}

	// os bytes passam a texto em ISO-8859-1, que os preserva todos (tal como Properties.load)
	private static String read(InputStream in) throws EncryptionException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1)
				buf.write(b, 0, n);
			in.close();
			return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new EncryptionException(e);
		}
	}

	private static InputStream write(String text, OutputStream out) throws EncryptionException {
		byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
		try {
			out.write(b);
			out.flush();
		} catch (IOException e) {
			throw new EncryptionException(e);
		}
		return new ByteArrayInputStream(b);
	}

	/**
	 * Erro na encriptacao ou desencriptacao.
	 */
	public static class EncryptionException extends Exception {

		private static final long serialVersionUID = 1L;

		public EncryptionException(String msg) {
			super(msg);
		}

		public EncryptionException(Throwable cause) {
			super(cause);
		}
	}
}
