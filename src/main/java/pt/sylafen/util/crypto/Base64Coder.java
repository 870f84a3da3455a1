package pt.sylafen.util.crypto;

/**
 * Codificacao Base64 usada pelo DesEncrypter deste pacote: a mesma do pacote forms2.
 */
public class Base64Coder extends pt.sylafen.forms2.util.crypto.Base64Coder {
}
