package pt.sylafen.forms2.form.util;

/**
 * Utilitarios de formatacao de texto para escrita em xml.
 */
public class FormatString {

	/**
	 * Retira do texto os caracteres reservados do xml (&amp; &lt; &gt; " '), em vez de os escapar.
	 * Um valor null devolve null.
	 */
	public static String removeChar(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c != '&' && c != '<' && c != '>' && c != '"' && c != '\'')
				sb.append(c);
		}
		return sb.toString();
	}
}
