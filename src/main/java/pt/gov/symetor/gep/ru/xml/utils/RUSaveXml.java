/*
 * Writes a dom4j document to a file as pretty-printed UTF-8 with the XML declaration and encoding
 * included, replacing any existing file; save returns true whenever it does not throw.
 */
package pt.gov.symetor.gep.ru.xml.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class RUSaveXml 
{
	public static boolean save(String path, Document doc) throws IOException
	{
		OutputStream os=new FileOutputStream(path);	
		try
		{
			OutputFormat opf=OutputFormat.createPrettyPrint();
			opf.setEncoding("UTF-8");
			opf.setOmitEncoding(false);
			opf.setSuppressDeclaration(false);
			XMLWriter writer=new XMLWriter(os, opf);
			writer.write(doc);
			// Closing the writer flushes its buffered output before the stream is closed.
			writer.close();
		}
		finally
		{
			os.close();
		}
		return true;
	}
	
	public static boolean save(File file, Document doc) throws IOException
	{
		return save(file.getPath(), doc);
	}
}
