/*
 * Parses XML files into dom4j documents with external entities and external DTD loading switched
 * off, and binds the prefixes c, ru and sst to fixed namespace URIs so XPath queries on the result
 * can use them. The two load overloads differ only in taking a path string or a File; each call
 * builds its own reader and factory, so no state is shared between calls. The input stream is
 * closed after parsing even when parsing fails. main runs a load followed by RUSaveXml.save as a
 * round trip.
 */
package pt.gov.symetor.gep.ru.xml.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RULoadXml 
{
	
	public static Document load(String url)
	throws FileNotFoundException, DocumentException
	{
		Document document=null;
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		
		// Namespace prefixes used in XPath expressions
	    Map<String, String> uris = new HashMap<String, String>();
	    
	    uris.put("c", "http://www.gep.msess.gov.pt/schemas/codigos");
	    uris.put("ru", "http://www.gep.msess.gov.pt/schemas/relatorio_unico");
	    uris.put("sst", "http://www.gep.msess.gov.pt/schemas/anexo_sst");
	    
	    DocumentFactory factory = new DocumentFactory();
	    // Without this binding, XPath expressions using the c:, ru: or sst: prefixes could not
	    // resolve on the returned document.
	    factory.setXPathNamespaceURIs(uris);
	    reader.setDocumentFactory(factory);
		// A missing file throws here, before the try, so there is no stream to close in that case.
		FileInputStream fis=new FileInputStream(url);
		InputSource is=new InputSource(fis);


		try {
			document=reader.read(is);
		} finally {
			closeQuietly(fis);
		}
		return(document);
	}
	
	
	public static Document load(File file)
	throws FileNotFoundException, DocumentException
	{
		Document document=null;
		SAXReader reader = new SAXReader();
		disableExternalEntities(reader);
		
	    Map<String, String> uris = new HashMap<String, String>();
	
	    
	    uris.put("c", "http://www.gep.msess.gov.pt/schemas/codigos");
	    uris.put("ru", "http://www.gep.msess.gov.pt/schemas/relatorio_unico");
	    uris.put("sst", "http://www.gep.msess.gov.pt/schemas/anexo_sst");
	    
	    DocumentFactory factory = new DocumentFactory();
	    factory.setXPathNamespaceURIs(uris);
	    reader.setDocumentFactory(factory);
		FileInputStream fis=new FileInputStream(file);
		InputSource is=new InputSource(fis);


		try {
			document=reader.read(is);
		} finally {
			closeQuietly(fis);
		}
		return(document);
	}
	
	// Closes the stream, ignoring any error raised while closing
	private static void closeQuietly(FileInputStream fis)
	{
		try {
			fis.close();
		} catch (IOException e) {
			// nothing more to do
		}
	}
	
	// Keeps the parser from resolving external entities and DTDs
	private static void disableExternalEntities(SAXReader reader)
	{
		try {
			// If the parser rejects any feature, the features after it in this block are not set
			// either.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// parser does not support these features
		}
	}
	
		
	public static void main (String args[])
	{
		try {
			Document d=RULoadXml.load("c:/ruall.xml");
			RUSaveXml.save("c:/tt.xml", d);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
