package pt.sylafen.form.sax;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import pt.sylafen.form.AbstractForm;

public class ValidationsConfig {

	/**
	 * Parse and handler errors propagate to the caller. Params and settings are applied to form as
	 * tags are read.
	 */
	public static void loadValidations(InputStream input, AbstractForm<?> form) throws Exception {

		SAXParserFactory spf = SAXParserFactory.newInstance(); // create the factory
		// do not resolve external entities or DTDs
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This feature name is parser-specific. A factory that does not recognize it throws from
		// setFeature.
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser sp = spf.newSAXParser(); // create the "parser"

		sp.parse(input, new FormSaxHandler(form)); // where "handler" is the DefaultHandler instance of the SAX implementation
	}
}
