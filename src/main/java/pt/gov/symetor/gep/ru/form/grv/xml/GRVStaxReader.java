/*
 * Reads the strike section of an XML document through a StAX pull reader and loads it into a
 * GRVForm. estab_greves_parser is the entry point: it pulls events until the closing estab tag and
 * hands each greves element to greves_parser. greves_parser keeps the current greve and passes it
 * to the date and claim parsers. Each nested parser consumes events up to and including its own
 * closing tag and then returns, so the calling loop resumes on the next event. Item values are
 * gathered in locals and written to the form when each item's end tag arrives, and other elements
 * are skipped one event at a time.
 */
package pt.gov.symetor.gep.ru.form.grv.xml;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.sylafen.forms2.form.el.GenericElement;

public class GRVStaxReader {

	/**
	 * Reads the content of an estab element into the form, until its end tag.
	 * @throws Exception 
	 */
	
	public static void estab_greves_parser(XMLStreamReader stax, GRVForm grv) throws Exception{

		int eventType;
			
		/* Parser */
		eventType = stax.next();
		// If the estab end tag never appears, the loop stops at END_DOCUMENT and the method
		// returns normally.
		while (eventType != XMLStreamConstants.END_DOCUMENT){
			switch (eventType) {
	            case XMLStreamConstants.START_DOCUMENT:
	                break;
	            case XMLStreamConstants.START_ELEMENT:
	            	String elem = stax.getLocalName();
	            	if (elem.equals("cae_31Dez")){
	            		// getElementText leaves the reader on this element's end tag, so the
	            		// next() at the loop's end moves past it and the switch never sees it; a
	            		// leaf holding child elements makes the reader throw.
	            		GRVLoadFormAux.setValue(grv, "GRV.CAE_31DEZ", stax.getElementText());
	            	}
	            	else if (elem.equals("pessoas_serv_31Dez")){
	            		GRVLoadFormAux.setValue(grv, "GRV.PESSOAS31DEZ", stax.getElementText());
	            	}
	            	else if (elem.equals("nr_medio_anual_tco")) {
	            		GRVLoadFormAux.setValue(grv, "GRV.NRMEDIOANUAL", stax.getElementText());
	            	}
	            	else if (elem.equals("greves")){
	            		// greves_parser returns after consuming the closing greves tag, so the
	            		// closing estab tag is still ahead for this loop.
	            		greves_parser(stax, grv);
	            	}
	                break;
	            case XMLStreamConstants.END_ELEMENT:
	                String end = stax.getLocalName();
	            	// Only the estab end tag ends this method; end tags of the other elements read
	            	// here fall through to break.
	            	if (end.equals("estab")){
	            		return;
	            	}
	                break;
	            case XMLStreamConstants.CHARACTERS:
	                break;
	        }
			eventType = stax.next();
		}
    }
	
	
	/**
	 * Reads the greves list, creating one form element per greve.
	 * @throws Exception 
	 */
	private static void greves_parser(XMLStreamReader stax, GRVForm grv) throws Exception{
		
		int eventType;
		// Holds the greve currently being read; it is null before the first greve start tag and
		// after each greve end tag.
		GreveElement greve = null;
			
		/* Parser */
		eventType = stax.next();
		while (eventType != XMLStreamConstants.END_DOCUMENT){
			switch (eventType) {
	            case XMLStreamConstants.START_DOCUMENT:
	                break;
	            case XMLStreamConstants.START_ELEMENT:
	            	String elem = stax.getLocalName();
	            	// This check is separate from the chain below, and "greve" matches nothing in
	            	// that chain, so a greve start tag only creates the entry.
	            	if (elem.equals("greve")){
	            		greve = GRVLoadFormAux.novaGreve(grv);
	            	}
	            	// The IDENT_GREVE lookup dereferences greve, so ident_greve is read only
	            	// inside a greve element; its text is stored without trimming.
	            	if (elem.equals("ident_greve"))
	            		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(greve.getId())).append(".IDENT_GREVE").toString())).setValue(stax.getElementText());
	            	else if (elem.equals("reivindicacoes_princ")) {
	            		// The nested parser consumes up to the closing reivindicacoes_princ tag
	            		// and attaches each claim to the current greve.
	            		reivindicacoes_parser(stax, grv, greve);
	            	}
	            	else if (elem.equals("datas_greve")) {
	            		data_greves_parser(stax, grv, greve);
	            	}
	                break;
	            case XMLStreamConstants.END_ELEMENT:
	                String end = stax.getLocalName();
	            	if (end.equals("greve")){
	            		greve = null;
	            	}
	            	else if (end.equals("greves")){
	            		return;
	            	}
	                break;
	            case XMLStreamConstants.CHARACTERS:
	                break;
	        }
			eventType = stax.next();
		}
	}
	
	/**
	 * Reads the strike dates of a greve and adds each one to it.
	 * @throws Exception 
	 */
	private static void data_greves_parser(XMLStreamReader stax, GRVForm grv, GreveElement greve) throws Exception{
		
		int eventType;
		// Buffers for one data_greve entry. They are cleared at each entry's start tag and flushed
		// at its end tag.
		String data = null, pnt = null, n_trab_grv = null, duracao = null;
			
		/* Parser */
		eventType = stax.next();
		while (eventType != XMLStreamConstants.END_DOCUMENT){
			switch (eventType) {
	            case XMLStreamConstants.START_DOCUMENT:
	                break;
	            case XMLStreamConstants.START_ELEMENT:
	            	String elem = stax.getLocalName();
	            	if (elem.equals("data_greve")){
	            		// Clearing here keeps a child missing from one entry from inheriting the
	            		// previous entry's value. For example, an entry with only data and pnt
	            		// reaches addGreveData with n_trab_grv and duracao null.
	            		data=null; pnt=null; n_trab_grv=null; duracao=null;
	            	}
	            	else if (elem.equals("data")){
	            		data = stax.getElementText();
	            	}	
	            	else if (elem.equals("pnt")){
	            		pnt = stax.getElementText();
	            	}
	            	else if (elem.equals("n_trab_grv")){
	            		n_trab_grv = stax.getElementText();
	            	}
	            	else if (elem.equals("duracao")){
	            		duracao = stax.getElementText();
	            	}
	                break;
	            case XMLStreamConstants.END_ELEMENT:
	            	// This reuses elem from the START_ELEMENT case, which is in scope across the
	            	// whole switch block.
	            	elem = stax.getLocalName();
	            	if (elem.equals("datas_greve")){
	            		return;
	            	}
	            	else if (elem.equals("data_greve")){
	            		// One dated element is created per closing data_greve tag, holding
	            		// whatever values were read since its start tag.
	            		GRVLoadFormAux.addGreveData(grv, data, pnt, n_trab_grv, duracao, greve);
	            	}
	                break;
	            case XMLStreamConstants.CHARACTERS:
	                break;
	        }
			eventType = stax.next();
		}
	}
	
	/**
	 * Reads the main claims of a greve and adds each one to it.
	 * @throws Exception 
	 */
	private static void reivindicacoes_parser(XMLStreamReader stax, GRVForm grv, GreveElement greve) throws Exception{
		
		int eventType;
		// Buffers for one reivindicacao_princ entry, reset at its start tag.
		String reivindicacao = null, res = null;
			
		/* Parser */
		eventType = stax.next();
		while (eventType != XMLStreamConstants.END_DOCUMENT){
			switch (eventType) {
	            case XMLStreamConstants.START_DOCUMENT:
	                break;
	            case XMLStreamConstants.START_ELEMENT:
	            	String elem = stax.getLocalName();
	            	if (elem.equals("reivindicacao_princ")){
	            		reivindicacao = null; res = null;
	            	}
	            	else if (elem.equals("reivindicacao")){
	            		reivindicacao = stax.getElementText();
	            	}	
	            	else if (elem.equals("res")){
	            		res = stax.getElementText();
	            	}
	                break;
	            case XMLStreamConstants.END_ELEMENT:
	            	elem = stax.getLocalName();
	            	if (elem.equals("reivindicacao_princ")){
	            		// Each closing reivindicacao_princ tag adds one claim, with null for any
	            		// child that was absent.
	            		GRVLoadFormAux.addReivindicacao(grv, reivindicacao, res, greve);
	            	}
	            	else if (elem.equals("reivindicacoes_princ")){
	            		return;
	            	}
	                break;
	            case XMLStreamConstants.CHARACTERS:
	                break;
	        }
			eventType = stax.next();
		}
	}
}
