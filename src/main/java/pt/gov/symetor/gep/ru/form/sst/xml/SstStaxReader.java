/*
 * Streams one establishment block of an SST XML document into an SSTForm using StAX pull events.
 * The Source entry point builds a reader with external entities disabled, hands it to the stream
 * overload, and always closes it. The main loop matches each START_ELEMENT by local name. Leaf
 * elements are copied as text to a dotted form path through SstLoadFormAux.setValue. Group
 * elements first record an S/N attribute as a group selection, then pass the shared reader to a
 * dedicated sub-parser. Each sub-parser advances the reader until its own closing tag, gathers
 * child text in locals, and flushes one row per record through an SstLoadFormAux add method,
 * leaving the reader where the main loop can resume.
 */
package pt.gov.symetor.gep.ru.form.sst.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;

/**
 * Holds no fields; every method is static and all parsing state lives in locals of the running
 * call. Separate calls with separate readers and forms therefore share nothing. A single reader
 * must still be driven by one call chain at a time, because every sub-parser moves the reader it
 * is given.
 */
public class SstStaxReader {

	/**
	 * Builds a fresh reader for the given source and hands it to the stream overload. Errors
	 * raised while creating the reader or during reading reach the caller as
	 * XMLStreamException.
	 */
	public static void processEstab (Source input,SSTForm sstForm) throws XMLStreamException  {
		// A new factory is obtained on every call, so the property set on the next line affects
		// only readers made here.
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// Must be set before createXMLStreamReader, because factory properties apply only to
		// readers created afterwards.
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// If creation throws, no reader exists yet, so the try/finally below is deliberately
		// entered only after this succeeds.
		XMLStreamReader  stax = factory.createXMLStreamReader(input);
		try {
			// Delegates all event handling to the stream overload, which returns at the closing
			// estab element or at the end of the document.
			processEstab(stax,sstForm);
		} finally {
			// Runs on both success and failure. Per StAX, closing the reader frees its resources
			// but leaves the underlying input of the Source to the caller.
			stax.close();
		}

	}
	
	/**
	 * Reads events from the reader's next position onward, so it may be called while the reader is
	 * still on the estab start tag. It stops at the first END_ELEMENT named estab that reaches
	 * this loop, or at END_DOCUMENT. Closing tags inside groups are consumed by the sub-parsers
	 * and never get here. Start tags whose names match no branch are skipped, while their
	 * descendants are still visited. A descendant whose name matches a branch is therefore handled
	 * even when it sits inside an unrecognised wrapper.
	 */
	public static void processEstab(XMLStreamReader stax,SSTForm form) throws XMLStreamException{
		try {
			// The first next() skips whatever event the reader is on when called. Each iteration
			// sees exactly one event, because every branch leaves the reader on an END_ELEMENT
			// that the following next() steps past.
			for (int event = stax.next(); 
			         event != XMLStreamConstants.END_DOCUMENT;
			         event = stax.next()) {
			    switch (event) {
			    case XMLStreamConstants.START_ELEMENT: 
			    	// Only the local name is compared, so namespace prefixes and URIs have no
			    	// effect on which branch runs.
			    	String elem = stax.getLocalName();
			    	if (elem.equals("exist_trab_serv")) {
			    		// getElementText reads text-only content and leaves the reader on this
			    		// element's END_ELEMENT, so the loop never sees that closing tag. If the
			    		// element holds child elements, getElementText throws and the whole parse
			    		// fails. XML element names and form paths are paired branch by branch;
			    		// neither is computed from the other.
			    		SstLoadFormAux.setValue(form, "SST.UL.TRAB_SERVICO", stax.getElementText());
					}
			    	else if (elem.equals("cae_31Dez")) {
				    	SstLoadFormAux.setValue(form, "SST.UL.CAE_31Out", stax.getElementText());
					}
			    	else if (elem.equals("n_medio_trab")) {
			    		// The sub-parser consumes everything up to and including the closing
			    		// n_medio_trab, then control returns to this loop.
			    		n_medio_trab_parser(stax,form);
					}
			    	else if (elem.equals("n_total_efec")) {
				    	SstLoadFormAux.setValue(form, "SST.N_HORAS_TRAB", stax.getElementText());
					}
			    	else if (elem.equals("organi_serv_seg")) {
			    		SstLoadFormAux.setValue(form, "SST.ORG_SERV_SEG", stax.getElementText());
					}
			    	else if (elem.equals("organi_serv_saude")) {
					   	SstLoadFormAux.setValue(form, "SST.ORG_SERV_SAUDE", stax.getElementText());
					}
			    	else if (elem.equals("n_trab_afect")) {
					 	SstLoadFormAux.setValue(form, "SST.DADOS_SST.N_TRAB_AFECT", stax.getElementText());
					}
			    	else if (elem.equals("org_no_estab")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_NO_ESTAB" , stax.getElementText());
					}
			    	else if (elem.equals("modalidade")) {
			    		modalidade_parser(stax,form);
					}
			    	else if (elem.equals("compl")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.COMPL" , stax.getElementText());
					}
				    else if (elem.equals("n_medicos")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.N_MEDICOS" , stax.getElementText());
					}
					else if (elem.equals("n_enfer")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.N_ENFER" , stax.getElementText());
					}
					else if (elem.equals("n_tec_sup_sht")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.N_TEC_SUP_SHT" , stax.getElementText());
					}
					else if (elem.equals("n_tec_sht")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.N_TEC_SHT" , stax.getElementText());
					}
					else if (elem.equals("outro_pess")) {
					   	SstLoadFormAux.setValue(form, "SST.DADOS_SST.OUTRO_PESS" , stax.getElementText());
					}
					else if (elem.equals("medicos")) {
			    		medicos_parser(stax,form);
					}
					else if (elem.equals("tec_shts")) {
			    		tecnicos_parser(stax,form);
					}
					else if (elem.equals("resp_segu")) {
						resp_segu_parser(stax,form);
					}
					else if (elem.equals("resp_saud")) {
						resp_saud_parser(stax,form);
					}
					else if (elem.equals("empregador")) {
						empregador_parser(stax,form);
					}
					else if (elem.equals("trab_designado")) {
						trab_designado_parser(stax,form);
					}
					else if (elem.equals("nome_repr")) {
						SstLoadFormAux.setValue(form, "SST.DADOS_SST.NOME_REPR" , stax.getElementText());
					}
					else if (elem.equals("servicos_seg")) {
							servicos_seq_parser(stax,form);
					}
					else if (elem.equals("servicos_saude")) {
							servicos_saude_parser(stax,form);
					}
					else if (elem.equals("org_prog_prev")) {
							SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_PROG_PREV" , stax.getElementText());
					}
					else if (elem.equals("org_prom_saude")) {
							SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_PROM_SAUDE" , stax.getElementText());
					}
					else if (elem.equals("org_vigil_saude")) {
							SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_VIGIL_SAUDE" , stax.getElementText());
					}
					else if (elem.equals("org_audit")) {
							SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_AUDIT" , stax.getElementText());
					}
					else if (elem.equals("org_insp")) {
							SstLoadFormAux.setValue(form, "SST.DADOS_SST.ORG_INSP", stax.getElementText());
					}
					else if (elem.equals("accoes_inf")) {
							// The attribute must be read here, while the reader is still on the
							// group's START_ELEMENT. The sub-parser called next moves the reader
							// away, after which attributes of this element are no longer
							// available. Swapping the two calls would lose the selection flag.
							setSelectedElement(stax,"SST.DADOS_SST.ACCOES_INF","realizadas",form);
			    			accoes_inf_parser(stax,form);
					}
					else if (elem.equals("accoes_consult")) {
						setSelectedElement(stax,"SST.DADOS_SST.ACCOES_CONSULT","realizadas",form);
						accoes_consult_parser(stax,form);
					}
					else if (elem.equals("accoes_form")) {
						setSelectedElement(stax,"SST.DADOS_SST.ACCOES_FORM","realizadas",form);
						accoes_form_parse(stax,form);
					}
					else if (elem.equals("riscos_fisicos")) {
						// Risk groups use the attribute "identificados", while action groups use
						// "realizadas". Exam groups use "realizados", accident groups "ocorreram",
						// and disease groups "participadas" or "confirmadas". The attribute name
						// passed must match the group.
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_FISICOS","identificados",form);
						riscos_fisicos_parse(stax,form);
					}
					else if (elem.equals("riscos_quim")) {
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_QUIM","identificados",form);
						riscos_quim_parse(stax,form);
					}
					else if (elem.equals("riscos_bio")) {
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_BIO","identificados",form);
						riscos_bio_parse(stax,form);
					}
					else if (elem.equals("riscos_muscoe")) {
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_MUSCOE","identificados",form);
						riscos_muscoe_parse(stax,form);
					}
					else if (elem.equals("riscos_psico")) {
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_PSICO","identificados",form);
						riscos_psico_parse(stax,form);
					}
					else if (elem.equals("riscos_sst")) {
						setSelectedElement(stax,"SST.DADOS_SST.RISCOS_SST","identificados",form);
						riscos_sst_parse(stax,form);
					}
					else if (elem.equals("exames")) {
						setSelectedElement(stax,"SST.DADOS_SST.EXAMES","realizados",form);
						exames_parse(stax,form);
					}
					
					else if (elem.equals("exames_compl")) {
						setSelectedElement(stax,"SST.DADOS_SST.EXAMES_COMPL","realizados",form);
						exames_compl_parser(stax,form);
					}
					else if (elem.equals("accoes_imun")) {
						setSelectedElement(stax,"SST.DADOS_SST.ACCOES_IMUN","realizadas",form);
						accoes_imun_parser(stax,form);
					}
					else if (elem.equals("accoes_prom")) {
						setSelectedElement(stax,"SST.DADOS_SST.ACCOES_PROM","realizadas",form);
						accoes_prom_parser(stax,form);
					}
					else if (elem.equals("aciden_trab_i311")) { 
						// The form path keeps the element's lowercase suffix "i311". Any change
						// here must stay consistent with the path prefix used inside
						// aciden_trab_i311_parser.
						setSelectedElement(stax,"SST.DADOS_SST.ACIDEN_TRAB_i311","ocorreram",form);
						aciden_trab_i311_parser(stax,form);
					}
					else if (elem.equals("aciden_trab_i32")) {	
						setSelectedElement(stax,"SST.DADOS_SST.ACIDEN_TRAB_i32","ocorreram",form);
						aciden_trab_i32_parser(stax,form);
					}
					else if (elem.equals("tax_incid_total")) {	
						// These two paths are filled only when the elements appear directly in the
						// estab flow. Inside aciden_trab_i32 the same element names are captured
						// by that sub-parser instead.
						SstLoadFormAux.setValue(form, "SST.DADOS_SST.TAX_INCID.TOTAL", stax.getElementText());
					}
					else if (elem.equals("tax_incid_mortal")) {	
						SstLoadFormAux.setValue(form, "SST.DADOS_SST.TAX_INCID.MORTAL", stax.getElementText());
					}
					else if (elem.equals("doenc_partic")) {	
						setSelectedElement(stax,"SST.DADOS_SST.DOENC_PARTIC","participadas",form);	
						doenc_partic_parser(stax,form);
					}
					else if (elem.equals("doenc_conf")) {	
						setSelectedElement(stax,"SST.DADOS_SST.DOENC_CONF","confirmadas",form);	
						doenc_conf_parser(stax,form);
					}
					break;
			    // Only closing tags that no sub-parser consumed reach here. Closing tags of leaf
			    // elements read with getElementText never do.
			    case XMLStreamConstants.END_ELEMENT:
			    	String end = stax.getLocalName();
			    	// Ends the parse at the establishment boundary. Any content after the closing
			    	// estab is left unread on the reader for the caller.
			    	if (end.equals("estab")) 
			    		return;
			    	break;
				}
			}
		} catch (Exception e) {
			// Stream errors are rethrown as they are, so their location information is kept. Other
			// exceptions are wrapped with the original as the cause.
			if (e instanceof XMLStreamException)
				throw (XMLStreamException) e;
			throw new XMLStreamException(e);
		}
	}
	 /**
	  * Maps a trimmed attribute value to a three-state flag. " S " becomes true and "N" becomes
	  * false. A missing attribute, or any other value such as "s" or "Y", becomes null. Matching
	  * is case-sensitive. The null result is still passed to setGroupSelect, so absence is
	  * recorded rather than skipped.
	  */
	 private static void setSelectedElement(XMLStreamReader stax, String elem_id, String att_id, SSTForm form) {
		// A null namespace URI means the attribute is matched by local name in any namespace.
		String att = stax.getAttributeValue(null, att_id);
		if(att!=null)
			att = att.trim();
		Boolean select = null;
		if("N".equals(att))
			select = false;
		else if ("S".equals(att))
			select = true;
		SstLoadFormAux.setGroupSelect(form,elem_id, select);
		
	}
	/**
	 * Collects confirmed-disease rows until the closing doenc_conf. Each row has a risk factor, a
	 * disease, and male and female counts. The fields are assumed to arrive before, or within, an
	 * n_casos element, whose closing tag flushes the row.
	 */
	private static void doenc_conf_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String fact_risco = null;
		String doenca = null;
		String h = null;
		String m = null;
		boolean doencaGroup = false;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	// The first doenc or doenca start tag only opens a record; its own text is not
		    	// read. Inside an open record, a nested doenca is read as the disease name. If a
		    	// record's outer element is itself named doenca, the first such tag opens the
		    	// group and a nested doenca carries the name.
		    	if(!doencaGroup && (elem.equals("doenc")||elem.equals("doenca")))
		    		doencaGroup = true;
		    	else if(doencaGroup){
		    		if(elem.equals("fact_risco"))
		    			fact_risco = stax.getElementText();
		    		else if(elem.equals("doenca"))
		    			doenca = stax.getElementText();
		    		else if(elem.equals("h"))
		    			h = stax.getElementText();
		    		else if(elem.equals("m"))
		    			m = stax.getElementText();
		    	} 
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	// Rows are emitted when n_casos closes, not when the record element closes. For
		    	// example, fact_risco "A", doenca "B", then n_casos with h 2 and m 1 yields one
		    	// call with (A, B, 2, 1). Any field read after n_casos closes belongs to the next
		    	// row. After the flush, all fields reset to null and the group closes, so values
		    	// never leak into the following record.
		    	if(elem2.equals("n_casos")) {			    		
		    		SstLoadFormAux.addDoenc_Conf(form, fact_risco, doenca, h, m);
		    		fact_risco = null;
		    		doenca = null;
 		    		h = null;
		    		m = null;
					doencaGroup = false;
		    	}
		    	// This check is separate from the flush check rather than an else branch. The
		    	// order of the two only matters if a single tag could be named both, which it
		    	// cannot.
		    	if(elem2.equals("doenc_conf")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Follows the same record and flush rules as doenc_conf_parser. The differences are the add
	 * method, addDoenc_Partic, and the terminating element, doenc_partic.
	 */
	private static void doenc_partic_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String fact_risco = null;
		String doenca = null;
		String h = null;
		String m = null;
		boolean doencaGroup = false;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(!doencaGroup && (elem.equals("doenc")||elem.equals("doenca")))
		    		doencaGroup = true;
		    	else if(doencaGroup){
		    		if(elem.equals("fact_risco"))
		    			fact_risco = stax.getElementText();
		    		else if(elem.equals("doenca"))
		    			doenca = stax.getElementText();
		    		else if(elem.equals("h"))
		    			h = stax.getElementText();
		    		else if(elem.equals("m"))
		    			m = stax.getElementText();
		    	} 
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("n_casos")){			    		
		    		SstLoadFormAux.addDoenc_Partic(form, fact_risco, doenca, h, m);
		    		fact_risco = null;
		    		doenca = null;
 		    		h = null;
		    		m = null;
					doencaGroup = false;
		    	}
		    	if(elem2.equals("doenc_partic")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Writes work-accident counts directly to form paths built in three parts. The count type is
	 * set by n_aciden_ocorr, n_aciden_perdi or n_aciden_perdi_ant. Next comes a bucket such as
	 * total or de_1a3, then HOMENS or MULHERES. For example, n_aciden_perdi, then de_4a30, then h
	 * with "5" sets SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS to "5".
	 */
	private static void aciden_trab_i311_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String pathGroup = null;
		String subGroup = null; 
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	// Count-type tags are tested first, so they reset pathGroup even while a bucket is
		    	// open.
		    	if(elem.equals("n_aciden_ocorr")) {
		    		pathGroup = "SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR";
		    	}
		    	else if(elem.equals("n_aciden_perdi")) {
		    		pathGroup = "SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI";
		    	}
		    	else if(elem.equals("n_aciden_perdi_ant")) {
		    		pathGroup = "SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT";
		    	}
		    	else if(pathGroup!=null && subGroup == null) { 
		    		if(elem.equals("total")) {
		    			subGroup = "TOTAL";
		    		}
		    		else if(elem.equals("inf_1dia")) {
		    			subGroup = "INF_1DIA";
		    		}
		    		else if(elem.equals("de_1a3")) {
		    			subGroup ="DE_1A3";	 
		    		}
		    		else if(elem.equals("de_4a30")) {
		    			subGroup = "DE_4A30";
		    		}
		    		else if(elem.equals("sup_30")) {
		    			subGroup = "SUP_30";
		    		}
		    		else if(elem.equals("mortal")) {
		    			subGroup = "MORTAL";
		    		} 
		    	}
		    	else if(elem.equals("h")) {
		    		SstLoadFormAux.setValue(form, pathGroup + "." + subGroup + ".HOMENS", stax.getElementText());
		    	}
		    	else if(elem.equals("m")) {
		    		SstLoadFormAux.setValue(form, pathGroup + "." + subGroup + ".MULHERES", stax.getElementText());
		    	}
		    	else if(elem.equals("tax_freq")) {
		    		SstLoadFormAux.setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_FREQ", stax.getElementText());
		    	}
		    	else if(elem.equals("tax_grav")) {
		    		SstLoadFormAux.setValue(form, "SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_GRAV", stax.getElementText());
		    	}  	
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	// Closing a bucket clears only subGroup, so the next bucket under the same count
		    	// type reuses pathGroup. Closing a count type clears pathGroup.
		    	if(elem2.equals("total") ||
		    			   elem2.equals("inf_1dia") || 
		    			   elem2.equals("de_1a3") ||
		    			   elem2.equals("de_4a30") || 
		    			   elem2.equals("sup_30")|| 
		    			   elem2.equals("mortal")) {
						subGroup = null;
			    	}
		    	else if(elem2.equals("n_aciden_ocorr")) {
						pathGroup = null;
		    	}
		    	else if(elem2.equals("n_aciden_perdi")) {
		    		pathGroup = null;
		    	}
		    	else if(elem2.equals("n_aciden_perdi_ant")) {
		    		pathGroup = null;
		    	}
		    	else if(elem2.equals("aciden_trab_i311")) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Unlike the i311 parser, this one buffers everything and makes a single addExames_i32 call
	 * when acidentes closes. Its three booleans track whether the reader is inside total,
	 * nao_mortal or mortal.
	 */
	private static void aciden_trab_i32_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String total_h = null;
		String total_m = null;
		String n_mortal_h = null;
		String n_mortal_m = null;
		String mortal_h = null;
		String mortal_m = null;
		String tax_total = null;
		String tax_mortal = null;
		boolean total = false;
		boolean n_mortal = false;
		boolean mortal = false;
	
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	// A flag is set only on the first matching start tag; a repeated open while it is
		    	// already set falls through to the later branches. The closing tag clears the flag
		    	// again.
		    	if(elem.equals("total") && !total ) {
		    		total = true;
		    	} 
		    	else if(elem.equals("nao_mortal") && !n_mortal ) {
		    		n_mortal = true;
		    	} 
		    	else if(elem.equals("mortal") && !mortal ) {
		    		mortal = true;
		    	} 
		    	else if(elem.equals("h")) {
		    		if(total)
		    			total_h = stax.getElementText();
		    		if(n_mortal)
		    			n_mortal_h = stax.getElementText();
		    		if(mortal)
		    			mortal_h = stax.getElementText();	
		    	}
		    	else if(elem.equals("m")) {
		    		if(total)
		    			total_m = stax.getElementText();
		    		if(n_mortal)
		    			n_mortal_m = stax.getElementText();
		    		if(mortal)
		    			mortal_m = stax.getElementText();	
		    	}
		    	else if(elem.equals("tax_incid_total")) {
	    			tax_total = stax.getElementText();
		    	}
		    	else if(elem.equals("tax_incid_mortal")) {
	    			tax_mortal = stax.getElementText();
		    	}  	
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("total")) {
					total = false;
		    	}
		    	else if(elem2.equals("nao_mortal")) {
						n_mortal = false;
		    	}
		    	else if(elem2.equals("mortal")) {
		    		mortal = false;
		    	}
		    	else if(elem2.equals("acidentes")) {
		    		// Passes the buffered values in a fixed positional order, with tax_mortal
		    		// before tax_total. Reordering these arguments would silently swap form
		    		// fields.
		    		SstLoadFormAux.addExames_i32(form, total_h, total_m, n_mortal_h, n_mortal_m, mortal_h, mortal_m, tax_mortal, tax_total);
		    	}
		    	else if(elem2.equals("aciden_trab_i32")) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Buffers actividade, n_accoes, h and m. It emits one addAccao_Prom row each time accao_prom
	 * closes, resets the buffer, and returns at the closing accoes_prom. A later tag with the same
	 * name overwrites the earlier value within a row.
	 */
	private static void accoes_prom_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String actividade = null;
		String n_accoes = null;
		String h = null;
		String m = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("actividade")) {
		    		actividade = stax.getElementText();
		    	}
		    	else if(elem.equals("n_accoes")) {
		    		n_accoes = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		m = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	// Fields missing from a record reach the add method as null, because the previous
		    	// row's values were cleared at its own flush.
		    	if(elem2.equals("accao_prom")) {			    		
		    		SstLoadFormAux.addAccao_Prom(form, actividade, n_accoes, h, m);
		    		actividade = null;
		    		n_accoes = null;
		    		h = null;
		    		m= null;
		    	}
		    	if(elem2.equals("accoes_prom")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Works like accoes_prom_parser, with vacina and n_inoc as the record fields. Rows are flushed
	 * at the closing accao_imun, and parsing stops at the closing accoes_imun.
	 */
	private static void accoes_imun_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String vacina = null;
		String n_inoc = null;
		String h = null;
		String m = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("vacina")) {
		    		vacina = stax.getElementText();
		    	}
		    	else if(elem.equals("n_inoc")) {
		    		n_inoc = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		m = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("accao_imun")) {			    		
		    		SstLoadFormAux.addAccao_Imun(form, vacina, n_inoc, h, m);
		    		vacina = null;
		    		n_inoc = null;
		    		h = null;
		    		m = null;
		    	}
		    	if(elem2.equals("accoes_imun")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Fills exam counts by category, by age band, and by sex. The name total appears at two
	 * levels, and which one is meant depends on the current state. With no category open, total
	 * opens the category. With a category open, total selects the age band. For example, total,
	 * then total, then m with "4" sets SST.DADOS_SST.EXAMES.TOTAL.TOTAL.MULHERES to "4".
	 */
	private static void exames_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String pathGroup = null;
		String subGroup = null; 
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	// An unrecognised start tag leaves pathGroup null, so the next tag is still tested
		    	// as a category.
		    	if(pathGroup==null) {
		    		if(elem.equals("total")) {
		    			pathGroup = "SST.DADOS_SST.EXAMES.TOTAL";
			    	}
		    		else if(elem.equals("total_exam_adm")) {
		    			pathGroup = "SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM";	 
		    		}
		    		else if(elem.equals("total_exam_peri")) {
		    			pathGroup ="SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI";	 
		    		}
		    		else if(elem.equals("total_exam_ocas")) {
		    			pathGroup = "SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS";
			    	}
			    	else if(elem.equals("mudam_posto")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.MUDAM_POSTO";
			    	}
			    	else if(elem.equals("alter_posto")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.ALTER_POSTO";
			    	}
			    	else if(elem.equals("reg_30dias")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.REG_30DIAS";
			    	}
			    	else if(elem.equals("reg_30dias_acid")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.REG_30DIAS_ACID";
			    	}
			    	else if(elem.equals("reg_30dias_doen")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN";
			    	}
			    	else if(elem.equals("inic_medico")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.INIC_MEDICO";
			    	}
			    	else if(elem.equals("pedido")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.PEDIDO";
			    	}
			    	else if(elem.equals("cessacao_contr")) {
			    		pathGroup = "SST.DADOS_SST.EXAMES.CESSACAO_CONTR";
			    	}
			    	else if(elem.equals("outras_raz")) {
			    		pathGroup =  "SST.DADOS_SST.EXAMES.OUTRAS_RAZ";
			    	} 
		    	} else if(pathGroup!=null && subGroup == null) { 
		    		if(elem.equals("total")) {
		    			subGroup = "TOTAL";
		    		}
		    		else if(elem.equals("inf_18")) {
		    			subGroup = "INF_18";
		    		}
		    		else if(elem.equals("de_18a19")) {
		    			subGroup ="DE_18A19";	 
		    		}
		    		else if(elem.equals("de_20a49")) {
		    			subGroup = "DE_20A49";
		    		}
		    		else if(elem.equals("de_50amais")) {
		    			subGroup = "DE_50AMAIS";
		    		}
		    	} 
		    	else if(elem.equals("h")) {
		    		SstLoadFormAux.setValue(form, pathGroup + "." + subGroup + ".HOMENS", stax.getElementText());
		    	}
		    	else if(elem.equals("m")) {
		    		SstLoadFormAux.setValue(form, pathGroup + "." + subGroup + ".MULHERES", stax.getElementText());
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	// The same three-level state machine decides what each closing tag clears. A
		    	// closing total with a band open clears the band. With no band open, a closing
		    	// total clears the category.
		    	if(subGroup != null) {
			    	if(elem2.equals("total") ||
			    			   elem2.equals("inf_18") || 
			    			   elem2.equals("de_18a19") ||
			    			   elem2.equals("de_20a49") || 
			    			   elem2.equals("de_50amais")) {
			    			subGroup = null;
				    }
		    	}
		    	else if (pathGroup!=null) {
			    	if(elem2.equals("total") ||
			    			elem2.equals("total_exam_adm") ||
			    			elem2.equals("total_exam_peri") || 
			    			elem2.equals("total_exam_ocas") ||
			    			elem2.equals("mudam_posto") ||
			    			elem2.equals("alter_posto") ||
			    			elem2.equals("reg_30dias") ||
			    			elem2.equals("reg_30dias_acid") || 
			    			elem2.equals("reg_30dias_doen") ||
			    			elem2.equals("inic_medico") ||
			    			elem2.equals("pedido") ||
			    			elem2.equals("cessacao_contr") ||
			    			elem2.equals("outras_raz")) {
			    			pathGroup = null;
				    }
		    	}
		    	else if(elem2.equals("exames")) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	} 
	/**
	 * Collects one complementary exam per closing exame_compl. Repeated factor_risco children are
	 * joined with a semicolon; for example, factors "A" then "B" give "A;B". A single factor gives
	 * just "A", and no factor gives null.
	 */
	private static void exames_compl_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		String exame = null; 
		String n_total = null;
		String factor_risco = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("exame")) {
		    		exame = stax.getElementText();
		    	}
		    	else if(elem.equals("n_total")) {
		    		n_total = stax.getElementText();
		    	} 
		    	else if(elem.equals("factor_risco")) {
		    		// The null check prevents a leading separator and a literal "null" prefix on
		    		// the first value.
		    		if(factor_risco==null)
		    			factor_risco = stax.getElementText();
		    		else
		    			factor_risco = factor_risco + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("exame_compl")) {			    		
		    		SstLoadFormAux.addExame_Compl(sst, exame,n_total,factor_risco);
		    		exame = null;
		    		n_total = null;
		    		factor_risco = null;
		    	}
		    	if(elem2.equals("exames_compl")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Collects chemical-risk records. It adds einecs and a semicolon-joined list of mencao values
	 * to the fields shared with the other risk parsers. Each closing risco_quim emits one
	 * addRisco_Quim call, and the buffer resets.
	 */
	private static void riscos_quim_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String n_aval = null;
		String expostos_h = null;
		String expostos_m = null;
		String agente = null;
		String medidas = null;
		String einecs = null;
		String mencao = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_aval")) {
		    		n_aval = stax.getElementText();
		    	}
		    	else if(elem.equals("agente")) {
		    		agente = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		expostos_h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		expostos_m = stax.getElementText();
		    	}
		    	else if(elem.equals("einecs")) {
		    		einecs = stax.getElementText();
		    	}
		    	else if(elem.equals("mencao")) {
		    		if(mencao==null)
		    			mencao = stax.getElementText();
		    		else
		    			mencao = mencao + ";" + stax.getElementText();
		    	}
		    	else if(elem.equals("medida_prev")) {
		    		// Multiple medida_prev children are joined with a semicolon, in document
		    		// order.
		    		if(medidas==null)
		    			medidas = stax.getElementText();
		    		else
		    			medidas = medidas + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("risco_quim")) {			    		
		    		SstLoadFormAux.addRisco_Quim(form, n_aval,expostos_h,expostos_m,agente,medidas,einecs,mencao);
		    		n_aval = null;
					expostos_h = null;
					expostos_m = null;
					agente = null;
					medidas = null;
					einecs = null;
					mencao = null;
		    	}
		    	if(elem2.equals("riscos_quim")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	
	/**
	 * Gathers the general SST risk records: n_aval, agente, exposed counts, and semicolon-joined
	 * measures. It flushes to addRisco_Sst on each closing risco_sst and stops at the closing
	 * riscos_sst.
	 */
	private static void riscos_sst_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String n_aval = null;
		String expostos_h = null;
		String expostos_m = null;
		String agente = null;
		String medidas = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_aval")) {
		    		n_aval = stax.getElementText();
		    	}
		    	else if(elem.equals("agente")) {
		    		agente = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		expostos_h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		expostos_m = stax.getElementText();
		    	}
		    	else if(elem.equals("medida_prev")) {
		    		if(medidas==null)
		    			medidas = stax.getElementText();
		    		else
		    			medidas = medidas + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("risco_sst")) {			    		
		    		SstLoadFormAux.addRisco_Sst(form, n_aval,expostos_h,expostos_m,agente,medidas);
		    		n_aval = null;
					expostos_h = null;
					expostos_m = null;
					agente = null;
					medidas = null;
		    	}
		    	if(elem2.equals("riscos_sst")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Uses the same record layout as riscos_sst_parse, for psychosocial risks. The record element
	 * is risco_psico, the group element is riscos_psico, and rows go to addRisco_Psico.
	 */
	private static void riscos_psico_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String n_aval = null;
		String expostos_h = null;
		String expostos_m = null;
		String agente = null;
		String medidas = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_aval")) {
		    		n_aval = stax.getElementText();
		    	}
		    	else if(elem.equals("agente")) {
		    		agente = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		expostos_h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		expostos_m = stax.getElementText();
		    	}
		    	else if(elem.equals("medida_prev")) {
		    		if(medidas==null)
		    			medidas = stax.getElementText();
		    		else
		    			medidas = medidas + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("risco_psico")) {			    		
		    		SstLoadFormAux.addRisco_Psico(form, n_aval,expostos_h,expostos_m,agente,medidas);
		    		n_aval = null;
					expostos_h = null;
					expostos_m = null;
					agente = null;
					medidas = null;
		    	}
		    	if(elem2.equals("riscos_psico")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	} 
	/**
	 * Uses the same record layout for risco_muscoe records. Each one is passed to addRisco_Muscoe
	 * before the buffer is cleared.
	 */
	private static void riscos_muscoe_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String n_aval = null;
		String expostos_h = null;
		String expostos_m = null;
		String agente = null;
		String medidas = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_aval")) {
		    		n_aval = stax.getElementText();
		    	}
		    	else if(elem.equals("agente")) {
		    		agente = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		expostos_h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		expostos_m = stax.getElementText();
		    	}
		    	else if(elem.equals("medida_prev")) {
		    		if(medidas==null)
		    			medidas = stax.getElementText();
		    		else
		    			medidas = medidas + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("risco_muscoe")) {			    		
		    		SstLoadFormAux.addRisco_Muscoe(form, n_aval,expostos_h,expostos_m,agente,medidas);
		    		n_aval = null;
					expostos_h = null;
					expostos_m = null;
					agente = null;
					medidas = null;
		    	}
		    	if(elem2.equals("riscos_muscoe")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Uses the same record layout for risco_bio records, flushed through addRisco_Bio. It returns
	 * when riscos_bio closes.
	 */
	private static void riscos_bio_parse(XMLStreamReader stax, SSTForm form) throws Exception {
		String n_aval = null;
		String expostos_h = null;
		String expostos_m = null;
		String agente = null;
		String medidas = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_aval")) {
		    		n_aval = stax.getElementText();
		    	}
		    	else if(elem.equals("agente")) {
		    		agente = stax.getElementText();
		    	}
		    	else if(elem.equals("h")) {
		    		expostos_h = stax.getElementText();
		    	}
		    	else if(elem.equals("m")) {
		    		expostos_m = stax.getElementText();
		    	}
		    	else if(elem.equals("medida_prev")) {
		    		if(medidas==null)
		    			medidas = stax.getElementText();
		    		else
		    			medidas = medidas + ";" + stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("risco_bio")) {			    		
		    		SstLoadFormAux.addRisco_Bio(form, n_aval,expostos_h,expostos_m,agente,medidas);
		    		n_aval = null;
					expostos_h = null;
					expostos_m = null;
					agente = null;
					medidas = null;
		    	}
		    	if(elem2.equals("riscos_bio")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	
	/**
	 * Buffers tema, n_accoes, h and m per accao_form. It emits an addAccao_Form row at each close
	 * and returns at the closing accoes_form.
	 */
	private static void accoes_form_parse(XMLStreamReader stax, SSTForm form) throws Exception {
			String tema = null;
			String n_accoes = null;
			String h = null;
			String m = null;
			for (int event = stax.next(); 
			         event != XMLStreamConstants.END_DOCUMENT;
			         event = stax.next()) {
			    switch (event) {
			    case XMLStreamConstants.START_ELEMENT: 
			    	String elem = stax.getLocalName();
			    	if(elem.equals("tema")) {
			    		tema = stax.getElementText();
			    	}
			    	else if(elem.equals("n_accoes")) {
			    		n_accoes = stax.getElementText();
			    	}
			    	else if(elem.equals("h")) {
			    		h = stax.getElementText();
			    	}
			    	else if(elem.equals("m")) {
			    		m = stax.getElementText();
			    	}
			    	break;
			    case XMLStreamConstants.END_ELEMENT:
			    	String elem2 = stax.getLocalName();
			    	if(elem2.equals("accao_form")) {			    		
			    		SstLoadFormAux.addAccao_Form(form, tema, n_accoes, h, m);
			    		tema = null;
			    		n_accoes = null;
			    		h = null;
			    		m= null;
			    	}
			    	if(elem2.equals("accoes_form")) 
			    		return;
			    	break;
			    default:		    	
					}
			}
	}	
	/**
	 * Physical-risk records share the generic risk layout. Each closing risco_fisico is flushed
	 * through addAccao_Fisico, and parsing ends at the closing riscos_fisicos.
	 */
	private static void riscos_fisicos_parse(XMLStreamReader stax, SSTForm form) throws Exception {
			String n_aval = null;
			String expostos_h = null;
			String expostos_m = null;
			String agente = null;
			String medidas = null;
			for (int event = stax.next(); 
			         event != XMLStreamConstants.END_DOCUMENT;
			         event = stax.next()) {
			    switch (event) {
			    case XMLStreamConstants.START_ELEMENT: 
			    	String elem = stax.getLocalName();
			    	if(elem.equals("n_aval")) {
			    		n_aval = stax.getElementText();
			    	}
			    	else if(elem.equals("agente")) {
			    		agente = stax.getElementText();
			    	}
			    	else if(elem.equals("h")) {
			    		expostos_h = stax.getElementText();
			    	}
			    	else if(elem.equals("m")) {
			    		expostos_m = stax.getElementText();
			    	}
			    	else if(elem.equals("medida_prev")) {
			    		if(medidas==null)
			    			medidas = stax.getElementText();
			    		else
			    			medidas = medidas + ";" + stax.getElementText();
			    	}
			    	break;
			    case XMLStreamConstants.END_ELEMENT:
			    	String elem2 = stax.getLocalName();
			    	if(elem2.equals("risco_fisico")) {			    		
			    		SstLoadFormAux.addAccao_Fisico(form, n_aval,expostos_h,expostos_m,agente,medidas);
			    		n_aval = null;
						expostos_h = null;
						expostos_m = null;
						agente = null;
						medidas = null;
			    	}
			    	if(elem2.equals("riscos_fisicos")) 
			    		return;
			    	break;
			    default:		    	
					}
			}
	}
	/**
	 * Consultation actions carry a reason, an action count and a participant count. One
	 * addAccao_Consult row is written per closing accao_consult.
	 */
	private static void accoes_consult_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String razao = null;
		String n_accoes = null;
		String n_participantes = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("razao")) {
		    		razao = stax.getElementText();
		    	}
		    	else if(elem.equals("n_accoes")) {
		    		n_accoes = stax.getElementText();
		    	}
		    	else if(elem.equals("n_participantes")) {
		    		n_participantes = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("accao_consult")) {			    		
		    		SstLoadFormAux.addAccao_Consult(form, razao, n_accoes, n_participantes);
		    		razao = null;
		    		n_accoes = null;
		    		n_participantes = null;
		    	}
		    	if(elem2.equals("accoes_consult")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Information actions carry a situation, an action count and a recipient count. One
	 * addAccao_Inf row is written per closing accao_inf.
	 */
	private static void accoes_inf_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String situacao = null;
		String n_accoes = null;
		String n_destinat = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("situacao")) {
		    		situacao = stax.getElementText();
		    	}
		    	else if(elem.equals("n_accoes")) {
		    		n_accoes = stax.getElementText();
		    	}
		    	else if(elem.equals("n_destinat")) {
		    		n_destinat = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("accao_inf")) {			    		
		    		SstLoadFormAux.addAccao_Inf(form, situacao, n_accoes, n_destinat);
		    		situacao = null;
		    		n_accoes = null;
		    		n_destinat = null;
		    	}
		    	if(elem2.equals("accoes_inf")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	
	/**
	 * External health services are buffered as nif, denominacao and tipo. They are added through
	 * addServico_Ext_Saude when servico_saude closes, and the method returns at servicos_saude.
	 */
	private static void servicos_saude_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String nif = null;
		String denominacao = null;
		String tipo = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nif")) {
		    		nif = stax.getElementText();
		    	}
		    	else if(elem.equals("denominacao")) {
		    		denominacao = stax.getElementText();
		    	}
		    	else if(elem.equals("tipo")) {
		    		tipo = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("servico_saude")) {			    		
		    		SstLoadFormAux.addServico_Ext_Saude(form, nif, denominacao, tipo);
		    		nif = null;
		    		denominacao = null;
		    		tipo = null;
		    	}
		    	if(elem2.equals("servicos_saude")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Handles the servicos_seg group in the same way, adding one addServico_Ext_Seq row per
	 * closing servico_seg.
	 */
	private static void servicos_seq_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		String nif = null;
		String denominacao = null;
		String tipo = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nif")) {
		    		nif = stax.getElementText();
		    	}
		    	else if(elem.equals("denominacao")) {
		    		denominacao = stax.getElementText();
		    	}
		    	else if(elem.equals("tipo")) {
		    		tipo = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("servico_seg")) {			    		
		    		SstLoadFormAux.addServico_Ext_Seq(form, nif, denominacao, tipo);
		    		nif = null;
		    		denominacao = null;
		    		tipo = null;
		    	}
		    	if(elem2.equals("servicos_seg")) 
		    		return;
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Writes the designated worker's authorisation number and name straight to form paths, with no
	 * buffering. It returns at the closing trab_designado.
	 */
	private static void trab_designado_parser(XMLStreamReader stax, SSTForm form) throws Exception {
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_autorizacao")) {
		    		SstLoadFormAux.setValue(form, "SST.DADOS_SST.TRAB_DESIGNADO.N_AUTORIZACAO", stax.getElementText());
		    	}
		    	else if(elem.equals("nome")) {
		    		SstLoadFormAux.setValue(form, "SST.DADOS_SST.TRAB_DESIGNADO.NOME", stax.getElementText());
		    	}
		    	// falls through to the closing-element check
		    case XMLStreamConstants.END_ELEMENT:
		    	// After a matched child, getElementText has left the reader on that child's
		    	// END_ELEMENT, so this name is the child's own, not the group's. For an unmatched
		    	// start tag, it is the start tag's name.
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("trab_designado")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Behaves like trab_designado_parser, but writes under SST.DADOS_SST.EMPREGADOR and stops at
	 * the closing empregador.
	 */
	private static void empregador_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("n_autorizacao")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.EMPREGADOR.N_AUTORIZACAO", stax.getElementText());
		    	}
		    	else if(elem.equals("nome")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.EMPREGADOR.NOME", stax.getElementText());
		    	}
		    	// falls through to the closing-element check
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("empregador")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Copies nif and nome of the health responsible to fixed RESP_SAUD paths. It shares the same
	 * start-to-end fall-through as the two parsers above.
	 */
	private static void resp_saud_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nif")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.RESP_SAUD.NIF", stax.getElementText());
		    	}
		    	else if(elem.equals("nome")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.RESP_SAUD.NOME", stax.getElementText());
		    	}
		    	// falls through to the closing-element check
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("resp_saud")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Same fields as resp_saud_parser, under RESP_SEGU paths. Here the START_ELEMENT case ends
	 * with a break, so closing tags are tested only on real END_ELEMENT events.
	 */
	private static void resp_segu_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nif")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.RESP_SEGU.NIF", stax.getElementText());
		    	}
		    	else if(elem.equals("nome")) {
		    		SstLoadFormAux.setValue(sst, "SST.DADOS_SST.RESP_SEGU.NOME", stax.getElementText());
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("resp_segu")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Collects technicians: a name, plus a cap value with its optional format attribute. Each
	 * closing tec_sht emits one addTecnico call. Because of the else-if, a closing tec_shts is
	 * only checked when the tag is not tec_sht.
	 */
	private static void tecnicos_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		String nome = null;
		String cap = null;
		String capFormat = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nome")) {
		    		nome = stax.getElementText();
		    	}
		    	else if(elem.equals("cap")) {
		    		// The attribute is read before getElementText, which moves the reader to the
		    		// END_ELEMENT, where attributes can no longer be read. A missing attribute
		    		// stays null; otherwise it is trimmed.
		    		capFormat = stax.getAttributeValue(null, "format");
		    		if(capFormat!=null)
		    			capFormat = capFormat.trim();
		    		cap = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("tec_sht")) {			    		
		    		SstLoadFormAux.addTecnico(sst, nome, cap,capFormat);
		    		nome = null;
		    		cap = null;
		    		capFormat = null;
		    	}
		    	else if(elem2.equals("tec_shts")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	/**
	 * Collects doctors' name, n_cedula and monthly hours (from n_horas_mes). Each closing medico
	 * passes them to addMedico, and parsing stops at the closing medicos.
	 */
	private static void medicos_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		String nome = null;
		String n_cedula = null;
		String n_horas = null;
		
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("nome")) {
		    		nome = stax.getElementText();
		    	}
		    	else if(elem.equals("n_cedula")) {
		    		n_cedula = stax.getElementText();
		    	}
		    	else if(elem.equals("n_horas_mes")) {
		    		n_horas = stax.getElementText();
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("medico")) {			    		
		    		SstLoadFormAux.addMedico(sst, nome, n_cedula, n_horas);
		    		nome = null;
		    		n_cedula = null;
		    		n_horas= null;
		    	}
		    	else if(elem2.equals("medicos")) {			    		
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}	
	/**
	 * Two flags record whether the reader is inside seguranca or saude. Shared child names such as
	 * serv_ext are then routed to the matching path. If both flags are ever set together, the
	 * seguranca path takes precedence.
	 */
	private static void modalidade_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		boolean seguranca = false;
		boolean saude = false;
				
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("seguranca")) {
		    		seguranca = true;
		    	}
		    	else if(elem.equals("saude")) {
		    		saude = true;
		    	}
		    	else if(elem.equals("serv_internos")) {
		    		// With neither section open, the element is skipped without reading its text.
		    		if(seguranca)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO", stax.getElementText());
		    		else if(saude)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO", stax.getElementText());
		    	}
		    	else if(elem.equals("serv_part")) {
		    		if(seguranca)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART", stax.getElementText());
		    		else if(saude)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART", stax.getElementText());
		    	}
		    	else if(elem.equals("serv_ext")) {
		    		if(seguranca)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT", stax.getElementText());
		    		else if(saude)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT", stax.getElementText());
		    	}
		    	else if(elem.equals("act_empreg")) {
		    		// act_empreg and act_trab are stored only under seguranca, and serv_saude only
		    		// under saude. These names are ignored in the other section.
		    		if(seguranca)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG", stax.getElementText());
		    	}
		    	else if(elem.equals("act_trab")) {
		    		if(seguranca)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB", stax.getElementText());
		    	}
		    	else if(elem.equals("serv_saude")) {
		    		if(saude)
		    			SstLoadFormAux.setValue(sst, "SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE", stax.getElementText());
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("seguranca")) {
		    		seguranca = false;
		    	}
		    	else if(elem2.equals("saude")) {			    		
		    		saude = false;
		    	}
		    	else if("modalidade".equals(elem2)) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	
	/**
	 * Dispatches each worker-category element to n_medio_trab_parser_elem. It passes a form-path
	 * prefix and the element's own name, which the helper uses to find its end. It returns at the
	 * closing n_medio_trab.
	 */
	public static void n_medio_trab_parser(XMLStreamReader stax, SSTForm sst) throws Exception {
		String type = null;
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
		    	if(elem.equals("vinc")) {
		    		type = "SST.UL.N_MED_TRAB.VINC";
		    		// The helper consumes everything through this element's closing tag, so this
		    		// loop resumes at the next sibling.
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc");
		    	}
		    	else if(elem.equals("vinc_a_trab")) {
		    		type = "SST.UL.N_MED_TRAB.VINC_A_TRAB";
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc_a_trab");
		    	}
		    	else if(elem.equals("vinc_trab_fora")) {
		    		type = "SST.UL.N_MED_TRAB.VINC_TRAB_FORA";
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc_trab_fora");
		    	}
		    	else if(elem.equals("vinc_trab_fora_temp")) {
		    		type = "SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP";
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc_trab_fora_temp");
		    	}
		    	else if(elem.equals("vinc_trab_fora_ocas")) {
		    		type = "SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS";
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc_trab_fora_ocas");
		    	}
		    	else if(elem.equals("vinc_trab_fora_outros")) {
		    		type = "SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS";
		    		n_medio_trab_parser_elem(stax, sst, type, "vinc_trab_fora_outros");
		    	}
		    	else if(elem.equals("outros")) {
		    		type = "SST.UL.N_MED_TRAB.OUTROS";
		    		n_medio_trab_parser_elem(stax, sst, type, "outros");
		    	}
		    	else if(elem.equals("outros_ced")) {
		    		type = "SST.UL.N_MED_TRAB.OUTROS_CED";
		    		n_medio_trab_parser_elem(stax, sst, type, "outros_ced");
		    	}
		    	else if(elem.equals("outros_ind")) {
		    		type = "SST.UL.N_MED_TRAB.OUTROS_IND";
		    		n_medio_trab_parser_elem(stax, sst, type, "outros_ind");
		    	}
		    	else if(elem.equals("outros_ocas")) {
		    		type = "SST.UL.N_MED_TRAB.OUTROS_OCAS";
		    		n_medio_trab_parser_elem(stax, sst, type, "outros_ocas");
		    	}
		    	else if(elem.equals("total")) {
		    		// The category named total has its own inner total child. The helper handles
		    		// it because the outer total is already open when the helper starts.
		    		type = "SST.UL.N_MED_TRAB.TOTAL";
		    		n_medio_trab_parser_elem(stax, sst, type, "total");
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	if(elem2.equals("vinc")) {
		    		type = null;
		    	}
		    	else if(elem2.equals("vinc_a_trab")) {
		    		type = null;
		    	}
		    	else if(elem2.equals("vinc_trab_fora")) {
		    		type = null;
		    	}
		    	else if(elem2.equals("vinc_trab_fora_temp")) {
		    		type = null;
		    	}
		    	else if(elem2.equals("vinc_trab_fora_ocas")) {
		    		type = null;
		    	}
		    	else if(elem2.equals("vinc_trab_fora_outros")) {			    		
		    		type = null;
		    	}
		    	else if(elem2.equals("outros")) {			    		
		    		type = null;
		    	}
		    	else if(elem2.equals("outros_ced")) {			    		
		    		type = null;
		    	}
		    	else if(elem2.equals("outros_ind")) {			    		
		    		type = null;
		    	}
		    	else if(elem2.equals("outros_ocas")) {			    		
		    		type = null;
		    	}
		    	else if("n_medio_trab".equals(elem2)) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
	
	/**
	 * Writes up to three values under the given prefix. For example, with prefix
	 * SST.UL.N_MED_TRAB.TOTAL, the content total 10, h 6, m 4 sets the .TOTAL, .HOMENS and
	 * .MULHERES paths to "10", "6" and "4". It returns at the END_ELEMENT whose name equals
	 * elemType.
	 */
	private static void n_medio_trab_parser_elem(XMLStreamReader stax, SSTForm sst, String type, String elemType) throws Exception {
		for (int event = stax.next(); 
		         event != XMLStreamConstants.END_DOCUMENT;
		         event = stax.next()) {
		    switch (event) {
		    case XMLStreamConstants.START_ELEMENT: 
		    	String elem = stax.getLocalName();
				// The inner total's closing tag is consumed by getElementText, so it never reaches
				// the END_ELEMENT check below. Only the outer closing tag ends the loop, even when
				// elemType is "total".
				if(elem.equals("total")) {
		    		SstLoadFormAux.setValue(sst, type+".TOTAL", stax.getElementText());
		    	}
		    	else if(elem.equals("h")) {
		    		SstLoadFormAux.setValue(sst, type+".HOMENS", stax.getElementText());
		    	}
		    	else if(elem.equals("m")) {
		    		SstLoadFormAux.setValue(sst, type+".MULHERES", stax.getElementText());
		    	}
		    	break;
		    case XMLStreamConstants.END_ELEMENT:
		    	String elem2 = stax.getLocalName();
		    	// Matching is by name only, so the wrapper's own closing tag ends the call. Any
		    	// unrecognised nested element with the same name would end it early.
		    	if(elem2.equals(elemType)) {
		    		return;
		    	}
		    	break;
		    default:		    	
				}
		}
	}
}
