/*
 * Loads a properties file, optionally decrypting it first with a DES Encrypter, and answers key
 * lookups with a prefix fallback. Load failures are printed and swallowed, leaving no properties
 * or only part of them, so read may return null.
 */
package pt.sylafen.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import pt.sylafen.forms2.util.crypto.Encrypter;

public class ReadProperties {

	private String fPath;
	private OutputStream os = null;
	private InputStream is = null;
	private Properties props;
	private Encrypter encrypter = null;

	public ReadProperties(String path, boolean encrypt) {
		fPath = path;
		props = new Properties();
		FileInputStream fis = null;
		try {
			if (encrypt) {
				encrypter = new Encrypter("DES");
				os = new ByteArrayOutputStream();
				if (path == null || path.trim().equals(""))
				    throw new Exception("Localização do Ficheiro inválido");
				fis = new FileInputStream(fPath);
				is = encrypter.decrypt(fis, os);
			}
			else {
				fis = new FileInputStream(fPath);
				is = fis;
			}
			props.load(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}

	public String read(String key) {
		String s = props.getProperty(key);
		// For a missing or blank value, returns the value of a property name that is a prefix of
		// key, such as db for db.host. Names come in Properties enumeration order, and the key's
		// own blank entry also matches.
		if (s == null || s.trim().equals("")) {
			Enumeration<String> e = (Enumeration<String>) props.propertyNames();
			while(e.hasMoreElements()) {
				s = e.nextElement();
				if (key.startsWith(s)) {
					s = props.getProperty(s);
					return s;
				}
			}
		}
		else {
			return s;
		}

		//Not Found
		return null;
	}
	
	/**
	 * Null when the object was built with encrypt set to false.
	 */
	public Encrypter getEncrypter() {
		return encrypter;
	}

}
