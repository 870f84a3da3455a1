package pt.sylafen.forms2.util.crypto;

import java.util.Base64;

/**
 * Codificacao Base64 usada pelo DesEncrypter, sobre java.util.Base64 (MIME, linhas de 76
 * caracteres).
 */
public class Base64Coder {

	public static byte[] decode(String s) {
		return Base64.getMimeDecoder().decode(s);
	}

	public static String encodeLines(byte[] in) {
		return Base64.getMimeEncoder().encodeToString(in);
	}

	public static byte[] decodeLines(String s) {
		return Base64.getMimeDecoder().decode(s);
	}
}
