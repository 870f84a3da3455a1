/*
 * Reads a FEST form from XML with a StAX pull reader and copies its values into a FestForm. The
 * Source variant builds the reader, runs the reader variant and closes the reader afterwards. The
 * reader variant handles the entity fields itself and, on reaching "trabalhadores", hands the same
 * reader to trabalhadores_parser. That method consumes events up to the matching end element,
 * collects each worker's fields in local variables and passes each finished worker to
 * FestLoadFormAux.addTrabalhador.
 */
package pt.gov.symetor.gep.ru.form.fest.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.fest.FestForm;

/**
 * Class that parses FEST forms coming from xml file and maps them to FestForm
 * objects that represent them.
 */

public class FestStaxReader {
	
	public static void processForm(Source input,FestForm form) throws Exception{
		
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Turns off resolution of external entities, so entity references pointing outside the
		// document are not fetched.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader stax = factory.createXMLStreamReader(input);
		try {
			FestStaxReader.processForm(stax,form);
		} finally {
			// Runs even when parsing throws; by the StAX contract close frees the reader but does
			// not close the underlying input.
			stax.close();
		}
	}
	
	public static void processForm(XMLStreamReader stax,FestForm fest) throws Exception{
		String elem = null;
		String end = null;
		
		for (int event = stax.next();event != XMLStreamConstants.END_DOCUMENT;event = stax.next())  { 
			switch (event) { 	
	            case XMLStreamConstants.START_ELEMENT: 
	            		// Matching is done on the local name only, so namespace prefixes make no
	            		// difference.
	            		elem = stax.getLocalName();
                    	// getElementText leaves the reader on the element's end tag, so these
                    	// elements never reach the END_ELEMENT case below.
                    	if(elem.equals("nome_entidade"))
                    		FestLoadFormAux.setValue ( fest, "FEST.ENT.NOME", stax.getElementText());
                    	else if(elem.equals("exist_entradas_saidas"))
                    		FestLoadFormAux.setValue ( fest, "FEST.ENT.EXIST_ENTRADAS_SAIDAS", stax.getElementText());                                	
                    	else if(elem.equals("cae_31Dez"))
                    		FestLoadFormAux.setValue ( fest, "FEST.ENT.CAE_31DEZ", stax.getElementText());
                    	else if(elem.equals("trabalhadores"))
                    		trabalhadores_parser(stax,fest);
	            break; 
	            
	            case XMLStreamConstants.END_ELEMENT: 
	            	end = stax.getLocalName();
	            	// Parsing stops at the end of "anexo_fest" even if the document continues.
	            	if(end.equals("anexo_fest")){
	            		return;	
	            	}
	            break; 
			}
		}
	}
	
	private static void trabalhadores_parser(XMLStreamReader stax,FestForm fest)throws Exception{
		String ident_reg_apli = null;
		String niss = null;
		String nome = null;
		String tipo_contrato = null;
		String data_e = null;
		String motivo_e = null;
		String data_s = null;
		String motivo_s = null;
		String sexo = null;
		String data_nasc = null;
		String nacionalidade = null;
		String habil_lit = null;
		String sit_prof = null;
		String prof = null;
		String h_1art227 = null;
		String h_2art227 = null;
		// These flags record whether the reader is inside an "entrada" or a "saida" element, which
		// decides whether a "data" or "motivo" value is stored as the entry or the exit value.
		boolean saida = false;
		boolean entrada = false;

		for (int event = stax.next();event != XMLStreamConstants.END_DOCUMENT;event = stax.next()) {  
	    	
			
			switch (event){ 	
            	case XMLStreamConstants.START_ELEMENT: 
            		String elem = stax.getLocalName();
            		if(elem.equals("ident_reg_apli")){
            			ident_reg_apli=stax.getElementText();	
            		}
            		else if(elem.equals("niss"))
            			niss = stax.getElementText();
                    else if(elem.equals("nome"))
                    	nome = stax.getElementText();
                    else if(elem.equals("tipo_contrato"))
                    	tipo_contrato = stax.getElementText();
                    else if(elem.equals("entrada"))
                    	entrada = true;
                    else if(elem.equals("saida"))
                    	saida = true;
                    if(elem.equals("data")){
                    	if(entrada){
                    		data_e = stax.getElementText();
                    		// Slashes become dashes, so "2010/05" is stored as "2010-05", the
                    		// year-month form the worker validator parses.
                    		data_e = data_e.replace('/', '-');
                    	}
                    	if(saida){
                    		data_s = stax.getElementText();
                    		data_s = data_s.replace('/', '-');
                    	}
                    }
                    else if(elem.equals("motivo")){
                    	if(entrada)
                    		motivo_e = stax.getElementText();
                    	if(saida)
                    		motivo_s = stax.getElementText();	
                    }
                    else if(elem.equals("sexo"))
                    	sexo = stax.getElementText();
                    else if(elem.equals("data_nasc")){
                    	data_nasc = stax.getElementText();
                    	data_nasc = data_nasc.replace('/', '-');
                    }
                    else if(elem.equals("nacionalidade"))
                    	nacionalidade = stax.getElementText();
                    else if(elem.equals("habil_lit"))
                    	habil_lit = stax.getElementText();
                    else if(elem.equals("sit_prof"))
                    	sit_prof = stax.getElementText();
                    else if(elem.equals("prof"))
                    	prof = stax.getElementText();
                    else if(elem.equals("h_1art227"))
                    	h_1art227 = stax.getElementText();
                    else if(elem.equals("h_2art227"))
                    	h_2art227 = stax.getElementText();
            	break;
            
            	case XMLStreamConstants.END_ELEMENT: 
            		
            		// Reuses the variable declared in the START_ELEMENT case; its scope is the
            		// whole switch block, but it must be assigned here because that declaration's
            		// initializer runs only in the START_ELEMENT branch.
            		elem = stax.getLocalName();
            	
            		if(elem.equals("trabalhador")){
            			FestLoadFormAux.addTrabalhador(fest,ident_reg_apli,niss, nome, tipo_contrato,
														data_e, motivo_e, data_s, motivo_s, sexo,
														data_nasc, nacionalidade, habil_lit, sit_prof,
														prof, h_1art227, h_2art227); //Adiciona o trabalhador que acabou de ser criado.
            			// Resetting after each worker keeps a worker that lacks an element from
            			// inheriting the previous worker's value; the missing field is passed as
            			// null instead.
            			ident_reg_apli = null;
            			niss = null;
            			nome = null;
            			tipo_contrato = null;
            			data_e = null;
            			motivo_e = null;
            			data_s = null;
            			motivo_s = null;
            			sexo = null;
            			data_nasc = null;
            			nacionalidade = null;
            			habil_lit = null;
            			sit_prof = null;
            			prof = null;
            			h_1art227 = null;
            			h_2art227 = null;
            		}
            		// Clearing the flags at the closing tags stops a later "data" or "motivo" from
            		// being attributed to the entry or exit block.
            		if(elem.equals("entrada"))
            				entrada = false;
            		if(elem.equals("saida"))
            				saida = false;
            		// Returning here hands the reader back to processForm, whose loop carries on
            		// with the event after "trabalhadores".
            		if(elem.equals("trabalhadores")){
            			return;
            		}
            	break;
			}
		}
	}

}
