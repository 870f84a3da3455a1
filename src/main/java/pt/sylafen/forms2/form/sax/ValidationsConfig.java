package pt.sylafen.forms2.form.sax;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import pt.sylafen.forms2.form.AbstractForm;

/**
 * Classe para retirar a validacao de um ficheiro que contem um XML
 */
public class ValidationsConfig {

	/**
	 * Parses the whole stream into the given form. Validations and rules also land in the static
	 * repositories, so they outlive this call. Parse errors propagate to the caller.
	 */
	public static void loadValidations(InputStream input,AbstractForm<?> form) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		/* Sem resolucao de entidades externas */
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// If the parser does not recognize this feature, setFeature throws and nothing is parsed.
		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser sp = spf.newSAXParser();
		sp.parse(input, new FormSaxHandler(form));
	}
}
