package pt.sylafen.forms2.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import pt.sylafen.forms2.util.crypto.Encrypter;

/**
 * 
 * 
 * lê as propriedades de um ficheiro .properties
 * 
 * */
public class ReadProperties {
	

	
	private String fPath;//caminho do ficheiro de propriedades

   // OutputStream usado na desencriptação para armazenar
   // os dados desencriptados temporariamente
   private OutputStream os = null; 

   // InputStream com os dados a carregar nas propriedades
   private InputStream is = null; 	


	private Properties props;//properties

	private Encrypter encrypter = null;
	

	
	public ReadProperties(String path, boolean encrypt){
		this.fPath=path;
		props=new Properties();
		FileInputStream fis = null;
		try{
			// Carrega o ficheiro props do projecto
			 if (encrypt) {
				
		         encrypter = new Encrypter("DES");
				
		         os = new ByteArrayOutputStream();

				if(fPath == null || fPath.trim().equals(""))
					throw new Exception("Localização do Ficheiro inválido");
				
		         fis = new FileInputStream(fPath);
		         is = encrypter.decrypt(
		               fis, os);
		     } else
		         is = fis = new FileInputStream(fPath);

			props.load(is);
		
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(is!=null) is.close();
				if(fis!=null) fis.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}

	}
	
	public String read(final String key){
		String s=props.getProperty(key);
		if(s==null || s.trim().equals("")){
			// procura a primeira propriedade que seja prefixo da chave
			Enumeration<String> e=(Enumeration<String>)props.propertyNames();
			while(e.hasMoreElements()){
				s=(String)e.nextElement();
				if(key.startsWith(s)){
					s=props.getProperty(s);
					return s;					
				}
			}
			return null;
		}else
			return s;
	}
	
	public Encrypter getEncrypter() {
		return encrypter;
	}
	
	
}
