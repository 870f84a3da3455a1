/*
 * Encrypts and decrypts strings with DES under one secret key, turning text into UTF-8 bytes and
 * ciphertext into Base64 lines through Base64Coder. The constructor prepares one cipher per
 * direction up front, so an instance then serves any number of calls, and encrypt output can be
 * passed straight to decrypt. Failures inside either method are swallowed and come back as a null
 * result. main performs a round trip on a sample text.
 */
package pt.sylafen.util.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesEncrypter {

    private Cipher ecipher;
    private Cipher dcipher;

    /**
     * Uses the provider's default mode and padding for DES; a missing algorithm or padding becomes
     * IllegalStateException and a key unusable for DES becomes IllegalArgumentException, so
     * callers face no checked exceptions.
     */
    public DesEncrypter(SecretKey key) {
        try {
            ecipher = Cipher.getInstance("DES");
            dcipher = Cipher.getInstance("DES");
            ecipher.init(Cipher.ENCRYPT_MODE, key);
            dcipher.init(Cipher.DECRYPT_MODE, key);

        } catch (NoSuchPaddingException ex) {
            throw new IllegalStateException(ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        } catch (InvalidKeyException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static void main(String[] args) {
        String value = "O Sol \u00e9 a estrela  central do Sistema Solar. Todos os outros corpos do Sistema Solar, como planetas, planetas an\u00f5es, asteroides, cometas  e poeira, bem todos os sat\u00e9lites  associados a estes corpos, giram ao seu redor. Respons\u00e1vel por 99,86% da massa do Sistema Solar, o Sol possui uma massa 332 900 vezes maior que a da Terra, e um volume 1 300 000 vezes maior que o do nosso planeta.";
        String thekey = "JQLH1ZLESkk=";

        // The Base64 key text is decoded into raw key bytes for the SecretKeySpec.
        SecretKeySpec skey = new SecretKeySpec(Base64Coder.decode(thekey), "DES");

        DesEncrypter des = new DesEncrypter(skey);

        // The plain text goes to standard error, while the ciphertext and the decrypted text go to
        // standard output.
        System.err.println(value);

        String encode = des.encrypt(value);

        System.out.println(encode);

        System.out.println();

        System.out.println(des.decrypt(encode));

    }

    /**
     * Null or empty input returns an empty string without encrypting; doFinal resets the cipher
     * afterwards, which lets ecipher serve repeated calls.
     */
    public String encrypt(String text) {
        if (!(text == null || "".equals(text))) {
            try {
                // Encode the string into bytes using utf-8
                byte[] utf8 = text.getBytes("UTF8");

                // Encrypt
                byte[] enc = ecipher.doFinal(utf8);

                // Encode bytes to base64 to get a string
                return Base64Coder.encodeLines(enc);

            } catch (BadPaddingException e) {
            } catch (IllegalBlockSizeException e) {
            } catch (UnsupportedEncodingException e) {
            }
            // Reached only after one of the caught exceptions, so null means encoding or
            // encryption failed.
            return null;
        }

        return "";
    }

    /**
     * Null input returns null; a decoding, decryption or UTF-8 failure also returns null, so the
     * result does not show which step failed.
     */
    public String decrypt(String text) {
        if (text == null) {
            return null;
        }

        try {
            // Decode base64 to get bytes
            byte[] dec = Base64Coder.decodeLines(text);

            // Decrypt
            byte[] utf8 = dcipher.doFinal(dec);

            // Decode using utf-8
            return new String(utf8, "UTF8");

        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }
}
