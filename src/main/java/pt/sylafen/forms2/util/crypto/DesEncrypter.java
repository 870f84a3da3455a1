/*
 * Wraps two DES ciphers built once from one SecretKey, one for encrypting and one for decrypting.
 * encrypt turns a string into UTF-8 bytes, encrypts them and returns Base64 text in lines, and
 * decrypt reverses that path. Padding, block-size and encoding failures are swallowed and give
 * null. main round-trips a sample text with a key given as Base64.
 */
package pt.sylafen.forms2.util.crypto;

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
	    * Setup failures become unchecked exceptions: a missing algorithm or padding gives
	    * IllegalStateException, and an unusable key gives IllegalArgumentException.
	    */
	   public DesEncrypter(SecretKey key) {
	      
		   try{
	         ecipher = Cipher.getInstance("DES");
	         dcipher = Cipher.getInstance("DES");
	         ecipher.init(Cipher.ENCRYPT_MODE, key);
	         dcipher.init(Cipher.DECRYPT_MODE, key);

	      } catch (NoSuchPaddingException e) {
	         throw new IllegalStateException(e);
	      } catch (NoSuchAlgorithmException e) {
	         throw new IllegalStateException(e);
	      } catch (InvalidKeyException e) {
	         throw new IllegalArgumentException(e);
	      }
		   
	   }

	   public static void main(String[] argv) {
	      String value="O Sol é a estrela  central do Sistema Solar. Todos os outros corpos do Sistema Solar, como planetas, planetas anões, asteroides, cometas  e poeira, bem todos os satélites  associados a estes corpos, giram ao seu redor. Responsável por 99,86% da massa do Sistema Solar, o Sol possui uma massa 332 900 vezes maior que a da Terra, e um volume 1 300 000 vezes maior que o do nosso planeta.";
	     String thekey="YOUR_DES_KEY_BASE64";
	     SecretKeySpec skey=new SecretKeySpec(Base64Coder.decode(thekey),"DES");
	    DesEncrypter des = new DesEncrypter(skey);

	    System.err.println(value);
	      String encode=des.encrypt(value);
	      System.out.println(encode);
	      System.out.println();
	      System.out.println(des.decrypt(encode));
	   }
	
	   public String encrypt(String str){
		   // Null and empty input both give an empty string rather than null.
		   if(str==null || "".equals(str))
			   return "";
	      try {
	         byte[] utf8 = str.getBytes("UTF8");
	         // doFinal resets the cipher after each call, so the same instance serves every later
	         // encrypt.
	         byte[] enc = ecipher.doFinal(utf8);
	         return Base64Coder.encodeLines(enc);
	      } catch (BadPaddingException e) {
	      } catch (IllegalBlockSizeException e) {
	      } catch (UnsupportedEncodingException e) {
	      } 
	      return null;
	   }

	   public String decrypt(String str) {
		   // Unlike encrypt, only null is short-circuited here, and an empty string still goes
		   // through Base64 decoding and the cipher.
		   if(str==null)
			   return null;
	      try {
	         byte[] dec = Base64Coder.decodeLines(str);
	         byte[] utf8 = dcipher.doFinal(dec);
	         return new String(utf8, "UTF8");
	      } catch (BadPaddingException e) {
	      } catch (IllegalBlockSizeException e) {
	      } catch (UnsupportedEncodingException e) {
	      } 
	      return null;
	   }
	}
