/*
 * Reads and writes XML with dom4j: documents are pretty-printed to files as UTF-8 with the
 * declaration kept, raw XML strings can be parsed and re-saved in that format or written out
 * unchanged, and a file or URI can be read into text or a dom4j document. The string-based save
 * parses with SAXReader and then hands the result to the File overload, which passes its path to
 * the path overload, so all formatted output goes through one writer setup.
 */
package pt.sylafen.forms2.xml;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.io.DOMReader;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class XmlLibrary {

	/**
	 * The stream is closed in finally even when writing throws; the method never returns false, so
	 * any failure arrives as an IOException.
	 */
	public static boolean save(String path, Document doc) throws IOException {
		OutputStream os = new FileOutputStream(path);
		try {
			OutputFormat opf = OutputFormat.createPrettyPrint();
			opf.setEncoding("UTF-8");
			opf.setOmitEncoding(false);
			opf.setSuppressDeclaration(false);
			XMLWriter writer = new XMLWriter(os, opf);
			writer.write(doc);
			writer.close();
		} finally {
			os.close();
		}
		return true;

	}

	public static boolean save(File file, Document doc) throws IOException {
		return save(file.getPath(), doc);
	}

	/**
	 * The buffer is sized from the file length at call time; read may return fewer bytes than
	 * asked, so the loop keeps reading until the buffer is full or the stream ends.
	 */
	public static String loadFile(File path) throws IOException {
		byte[] buffer = new byte[(int) path.length()];

		BufferedInputStream f = new BufferedInputStream(new FileInputStream(path));
		int off = 0;
		while (off < buffer.length) {
			int n = f.read(buffer, off, buffer.length - off);
			// If the file shrank after its length was taken, end of stream stops the loop and off
			// holds how many bytes were filled.
			if (n < 0)
				break;
			off += n;
		}
		f.close();
		// Only the filled bytes are decoded, e.g. a 10-byte buffer where reading stopped at 7
		// yields a string built from 7 bytes.
		return new String(buffer, 0, off, "UTF-8");
	}

	public static void saveFile(String path, String xmlContent) throws Exception {
		// Writes the text as given, without parsing; FileWriter encodes with the platform default
		// charset, unlike the UTF-8 used by save.
		BufferedWriter out = new BufferedWriter(new FileWriter(path));
		try {
			out.write(xmlContent);
		} finally {
			out.close();
		}

	}

	public static boolean save(String path, String xmlContent) throws Exception {

		Document document = null;
		SAXReader reader = new SAXReader();
		DocumentFactory factory = new DocumentFactory();
		reader.setDocumentFactory(factory);
		// With external general and parameter entities turned off, the parser does not load
		// content those entities refer to.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		String myString = xmlContent;
		// Malformed text makes read throw a DocumentException before any file is opened.
		InputStream is = new ByteArrayInputStream(myString.getBytes("UTF-8"));

		document = reader.read(is);

		return save(new File(path), document);

	}

	/**
	 * Parses the XML found at the given source into a DOM document.
	 * Constraint: XML document must be UTF-8 without BOM.
	 * 
	 * @param StringSource
	 *            URI of the XML content
	 * @return the parsed document
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	@SuppressWarnings({ "deprecation" })
	public static Document stringToDom(String StringSource) throws SAXException, ParserConfigurationException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder;

		// StringSource is passed to parse as a URI, not as XML text; DOMReader then converts the
		// W3C DOM result into a dom4j Document.
		builder = factory.newDocumentBuilder();

		// Parse the document
		Document doc = new DOMReader().read(builder.parse(StringSource));
		return doc;
	}

}
