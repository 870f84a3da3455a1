/*
 * Reads an XML form document with a StAX cursor and copies each recognised element's text into a
 * ZROForm, under dotted keys such as "ZRO.ENT.NOME", by calling the static helpers of
 * ZROLoadFormAux. The Source entry point builds the reader and hands it to the reader overload,
 * which walks events and dispatches on element local names. Nested sections go to private parsers
 * that start on the section's opening tag, consume events up to its matching closing tag and
 * return there, so the caller's loop resumes after the section without seeing that tag. Leaf
 * values are taken with getElementText, which leaves the cursor on the leaf's end tag.
 */
package pt.gov.symetor.gep.ru.form.zro.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;

/**
 * Has no fields; all parsing state lives in locals of the static methods, so separate calls on
 * different readers share nothing held by this class.
 */
public class ZROStaxReader {

	/**
	 * Opens a StAX reader over the given Source with external entity support turned off, runs the
	 * reader-based overload and closes the reader in a finally block, so it is released whether
	 * parsing finishes or throws.
	 */
	public static void processForm(Source input, ZROForm form) throws Exception {
	    // A fresh factory is made on each call, so the property set below affects no other reader.
	    XMLInputFactory factory = XMLInputFactory.newInstance();
	    // do not resolve external entities from the input document
	    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	    XMLStreamReader stax = factory.createXMLStreamReader(input);
	    try {
	        processForm(stax, form);
	    } finally {
	        stax.close();
	    }
	}
	
	/**
	 * Walks events until END_DOCUMENT or the closing anexo_zero tag, whichever comes first,
	 * writing into form as it goes. The loop starts with next(), so the event the reader is on
	 * when called is never examined; a reader fresh from the factory, on START_DOCUMENT, fits
	 * this. Matching uses local names alone, so namespace prefixes have no effect, and an element
	 * matches at whatever depth it appears.
	 */
	public static void processForm(XMLStreamReader stax, ZROForm form) throws Exception {

		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            // Each leaf branch below reads its text with getElementText, which requires a
		            // text-only element (a child element makes it throw XMLStreamException) and
		            // leaves the cursor on the element's end tag, so the loop's next() steps past
		            // it.
		            String elem = stax.getLocalName();
					if (elem.equals("nome_entidade")) {
						// Plain leaf: the element's full text goes to setValue under the given
						// key, with no trimming or conversion here.
						ZROLoadFormAux.setValue(form, "ZRO.ENT.NOME", stax.getElementText());
					} else if (elem.equals("cae_31Dez")) {
						ZROLoadFormAux.setValue(form, "ZRO.ENT.CAE_31DEZ", stax.getElementText());
		            } else if (elem.equals("pessoas_servico_31Dez")) {
						ZROLoadFormAux.setValue(form, "ZRO.PESSOAS_SERVICO_31DEZ", stax.getElementText());
		            } else if (elem.equals("pessoas_servico_medio")) {
						ZROLoadFormAux.setValue(form, "ZRO.PESSOAS_SERVICO_MEDIO", stax.getElementText());
		            } else if (elem.equals("trab_conta_outrem_31Dez")) {
						ZROLoadFormAux.setValue(form, "ZRO.TRAB_CONTA_OUTREM_31DEZ", stax.getElementText());
		            } else if (elem.equals("trab_conta_outrem_medio")) {
						ZROLoadFormAux.setValue(form, "ZRO.TRAB_CONTA_OUTREM_MEDIO", stax.getElementText());
		            } else if (elem.equals("trab_destacados")) {
						ZROLoadFormAux.setValue(form, "ZRO.TRAB_DESTACADOS", stax.getElementText());
		            } else if (elem.equals("n_destacamentos")) {
						ZROLoadFormAux.setValue(form, "ZRO.N_DESTACAMENTOS", stax.getElementText());
		            } else if (elem.equals("n_trab_sindic_31Out")) {
						ZROLoadFormAux.setValue(form, "ZRO.N_TRAB_SINDIC_31OUT", stax.getElementText());
		            } else if (elem.equals("n_trab_temp_31Out")) {
						ZROLoadFormAux.setValue(form, "ZRO.N_TRAB_TEMP_31Out", stax.getElementText());
		            } else if (elem.equals("n_trab_temp_31Dez")) {
						ZROLoadFormAux.setValue(form, "ZRO.N_TRAB_TEMP_31Dez", stax.getElementText());
		            } else if (elem.equals("n_trab_temp_medio")) {
						ZROLoadFormAux.setValue(form, "ZRO.N_TRAB_TEMP_MEDIO", stax.getElementText());
		            } else if (elem.equals("vol_negocios")) {
		            	/*
		            	 * Volume de Negocios
		            	 */
						ZROLoadFormAux.setAno(form, "ZRO.VOL_NEGOCIOS", stax);
						// Runs after setAno, which was given the reader while it was still on the
						// vol_negocios start tag; start-tag details such as attributes stop being
						// readable once getElementText advances the cursor, so swapping these two
						// calls would change what setAno sees.
						ZROLoadFormAux.setAnoValue(form, "ZRO.VOL_NEGOCIOS", stax.getElementText());
		            } else if (elem.equals("capital_social")) {
						// capital_social is stored as written, whereas the three capital-share
						// branches below replace every '.' with ','; for example "2500.50" is
						// stored as "2500,50" and "1.000.000" as "1,000,000".
						ZROLoadFormAux.setValue(form, "ZRO.CAPITAL_SOCIAL", stax.getElementText());
		            } else if (elem.equals("cap_social_priv_nac")) {
		            	/*
		            	 * cap social privado nacional
		            	 */
		            	// TODO Verificar
						ZROLoadFormAux.setValue(form, "ZRO.CAP_SOCIAL_PRIV_NAC", stax.getElementText().replace('.', ','));
		            } else if (elem.equals("cap_social_estrang")) {
		            	/*
		            	 * cap social estrangeiro
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.CAP_SOCIAL_ESTRANG", stax.getElementText().replace('.', ','));
		            } else if (elem.equals("cap_social_pub_nac")) {
		            	/*
		            	 * cap social publico nacional
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.CAP_SOCIAL_PUB_NAC", stax.getElementText().replace('.', ','));
		            } else if (elem.equals("finan_ent")) {
		            	/*
		            	 * finan_ent
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.FINAN_ENT", stax.getElementText());
		            } else if (elem.equals("mont_remun_horas_form")) {
		            	/*
		            	 * mont_remun_horas_form
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.MONT_REMUN_HORAS_FORM", stax.getElementText());
		            } else if (elem.equals("rest_finan_ent")) {
		            	/*
		            	 * rest_finan_ent
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.REST_FINAN_ENT", stax.getElementText());
		            } else if (elem.equals("finan_ext_ent")) {
		            	/*
		            	 * finan_ext_ent
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.FINAN_EXT_ENT", stax.getElementText());
		            } else if (elem.equals("finan_fse")) {
		            	/*
		            	 * finan_fse
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.FINAN_FSE", stax.getElementText());
		            } else if (elem.equals("finan_outras_fontes")) {
		            	/*
		            	 * finan_outras_fontes
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.FINAN_OUTRAS_FONTES", stax.getElementText());
		            } else if (elem.equals("encarg_globais_form_prof")) {
		            	/*
		            	 * encarg_globais_form_prof
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_GLOBAIS_FORM_PROF", stax.getElementText());
		            } else if (elem.equals("encarg_org_sst")) {
		            	/*
		            	 * encarg_org_sst
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_ORG_SST", stax.getElementText());
		            } else if (elem.equals("encarg_org_esp_trab")) {
		            	/*
		            	 * encarg_org_esp_trab
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_ORG_ESP_TRAB", stax.getElementText());
		            } else if (elem.equals("encarg_aqui_bens")) {
		            	/*
		            	 * encarg_aqui_bens
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_AQUI_BENS", stax.getElementText());
		            } else if (elem.equals("encarg_form")) {
		            	/*
		            	 * encarg_form
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_FORM", stax.getElementText());
		            } else if (elem.equals("encarg_outros")) {
		            	/*
		            	 * encarg_outros
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_OUTROS", stax.getElementText());
		            } else if (elem.equals("encarg_total")) {
		            	/*
		            	 * encarg_total
		            	 */
						ZROLoadFormAux.setValue(form, "ZRO.ENCARG_TOTAL", stax.getElementText());
		            } else if (elem.equals("associacoes")) {
		            	// The inscrita attribute has to be read here, on the associacoes start
		            	// tag, before associacoes_parser moves the cursor into the children.
		            	setSelectedElement(stax, "ZRO.ASSOCIACOES", "inscrita", form);
		            	// Consumes up to the closing associacoes tag, so the loop resumes after
		            	// the section.
		            	associacoes_parser(stax, form);
		            } else if (elem.equals("trab_suplementar")) {
		            	// Same order for trab_suplementar: the horas_realizadas attribute first,
		            	// then the nested relacao_nominal_visada entries.
		            	setSelectedElement(stax, "ZRO.TRAB_SUPLEMENTAR", "horas_realizadas", form);
		            	trab_suplementar_parser(stax, form);
	            	} else if (elem.equals("fluxo_entradas_saidas")) {
		            	// Splits the section into entradas and saidas, each stored under a suffix
		            	// of this key.
		            	fluxo_entradas_saidas_parser(stax, form, "ZRO.FLUXO_ENTRADAS_SAIDAS");
	            	} else if (elem.equals("dist_grupos_etarios_total")) {
		            	// All eight distribution sections share grupos_etarios_parser; the last
		            	// argument is the element name it stops at, and the key is that name
		            	// upper-cased with a "ZRO." prefix.
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_GRUPOS_ETARIOS_TOTAL", "dist_grupos_etarios_total");
	            	} else if (elem.equals("dist_grupos_etarios_incap_inf60")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60", "dist_grupos_etarios_incap_inf60");
	            	} else if (elem.equals("dist_grupos_etarios_incap_60_a80")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80", "dist_grupos_etarios_incap_60_a80");
	            	} else if (elem.equals("dist_grupos_etarios_sup80")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_GRUPOS_ETARIOS_SUP80", "dist_grupos_etarios_sup80");
	            	} else if (elem.equals("dist_habil_lit_total")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_HABIL_LIT_TOTAL", "dist_habil_lit_total");
	            	} else if (elem.equals("dist_habil_incap_inf60")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_HABIL_INCAP_INF60", "dist_habil_incap_inf60");
	            	} else if (elem.equals("dist_habil_incap_60_a80")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_HABIL_INCAP_60_A80", "dist_habil_incap_60_a80");
	            	} else if (elem.equals("dist_habil_sup80")) {
		            	grupos_etarios_parser(stax, form, "ZRO.DIST_HABIL_SUP80", "dist_habil_sup80");
	    			} else if (elem.equals("outros_dados_comp_31Out")) {
	    				// The extra-data block has its own dispatcher, which returns on the
	    				// closing outros_dados_comp_31Out tag.
	    				outros_dados_comp_31Out_parser(stax, form);
	    			}
	                break;
				// End tags of leaves read with getElementText and of delegated sections never
				// arrive here, because the cursor has already been moved past them; those that do
				// arrive are ignored except anexo_zero.
				case XMLStreamReader.END_ELEMENT:
		            String end = stax.getLocalName();

		            // Returning leaves the reader on this closing tag, and any later content of
		            // the document is not read.
		            if (end.equals("anexo_zero")) {
		                return;
		            }
					break;
			}
		}
		
	}

	/**
	 * Turns a yes/no attribute on the current start tag into a three-state Boolean for
	 * setGroupSelect: after trimming, "S" gives true, "N" gives false, and a missing attribute or
	 * any other text, including lower-case "s" or "n", gives null. Must be called while the reader
	 * is on START_ELEMENT, where getAttributeValue is defined.
	 */
	private static void setSelectedElement(XMLStreamReader stax,
			String elem_id, String att_id, ZROForm form) {
		// A null namespace URI means the attribute is matched by local name without checking its
		// namespace.
		String att = stax.getAttributeValue(null, att_id);
		if (att != null) {
			att = att.trim();
		}
		// For example inscrita=" S " trims to "S" and yields true, while inscrita="" leaves select
		// null.
		Boolean select = null;
		if ("N".equals(att)) {
			select = false;
		} else if ("S".equals(att)) {
			select = true;
		} 
		ZROLoadFormAux.setGroupSelect(form, elem_id, select);
	}


	/**
	 * Passes each associacao child's text to addAssociacao in document order, one call per child,
	 * and returns on the closing associacoes tag; children with other names are passed over.
	 */
	private static void associacoes_parser(XMLStreamReader stax, ZROForm form) throws Exception 
	{
		String associacao = null;

		// Also stops at END_DOCUMENT, returning without having seen the closing associacoes tag.
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
		            if (elem.equals("associacao")) {
		            	// getElementText leaves the cursor on the associacao end tag, and there is
		            	// no break, so control falls into the END_ELEMENT case, where getLocalName
		            	// now reads "associacao" and the value is recorded at once; the loop's
		            	// next() then steps past that end tag.
		            	associacao = stax.getElementText();
		            }

				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
		            if (elem.equals("associacao")) {
						ZROLoadFormAux.addAssociacao(form, associacao);
						// Cleared after each record so one entry's text cannot carry into the
						// next.
						associacao = null;
		            }
		            // The section's own closing tag ends the nested parse and hands control back
		            // to processForm's loop.
		            if (elem.equals("associacoes")) {
		            	return;
		            }
		            break;
			}
		}
	}
	
	/**
	 * Same fall-through pattern as associacoes_parser, for relacao_nominal_visada children: each
	 * text goes to addRelacao_nominal_visada as soon as its element has been read, and the closing
	 * trab_suplementar tag ends the loop.
	 */
	private static void trab_suplementar_parser(XMLStreamReader stax, ZROForm form) throws Exception 
	{
		String relacao_nominal_visada = null;

		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
		            if (elem.equals("relacao_nominal_visada")) {
		            	relacao_nominal_visada = stax.getElementText();
		            }

				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
		            if (elem.equals("relacao_nominal_visada")) {
						ZROLoadFormAux.addRelacao_nominal_visada(form, relacao_nominal_visada);
						relacao_nominal_visada = null;
		            }
		            if (elem.equals("trab_suplementar")) {
		            	return;
		            }
		            break;
			}
		}
	}
	
	/**
	 * Sends the entradas and saidas children to idades_parser under type plus ".ENTRADAS" or
	 * ".SAIDAS", e.g. "ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS", and returns on the closing
	 * fluxo_entradas_saidas tag. Because idades_parser consumes each child up to its own closing
	 * tag, this loop meets the next sibling directly afterwards.
	 */
	private static void fluxo_entradas_saidas_parser(XMLStreamReader stax, ZROForm form, String type)  throws Exception 
	{
		String subtype = null;
		
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
		            if (elem.equals("entradas")) {
			            subtype = type + ".ENTRADAS";
		            	idades_parser(stax, form, subtype, "entradas");
		            } else if (elem.equals("saidas")) {
		            	subtype = type + ".SAIDAS";
		            	idades_parser(stax, form, subtype, "saidas");
		            }
		            break;
				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
		            if (elem.equals("fluxo_entradas_saidas")) {
		            	return;
		            }
		            if (elem.equals("entradas")) {
		            	type = null;
		            }
		            if (elem.equals("saidas")) {
		            	type = null;
		            }
			}
		}
	}
	
	/**
	 * Handles one distribution section: each recognised child becomes a sub-key of type and is
	 * read by idades_parser, and the closing tag named by tag ends the call. Two independent
	 * if-chains cover age bands and schooling levels, so one method serves both kinds of section,
	 * and a child from either set is accepted in any section.
	 */
	private static void grupos_etarios_parser(XMLStreamReader stax, ZROForm form, String type, String tag) throws Exception 
	{

		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
					
					// Age bands: with type "ZRO.DIST_GRUPOS_ETARIOS_TOTAL", a de_35_a_44 child is
					// stored under "ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44".
					if (elem.equals("men_18")) {
						String subType = type + ".MEN_18";
						idades_parser(stax, form, subType, "men_18");
					} else if (elem.equals("de_18_a_34")) {
						String subType = type + ".DE_18_A_34";
						idades_parser(stax, form, subType, "de_18_a_34");
					} else if (elem.equals("de_35_a_44")) {
						String subType = type + ".DE_35_A_44";
						idades_parser(stax, form, subType, "de_35_a_44");
					} else if (elem.equals("de_45_a_64")) {
						String subType = type + ".DE_45_A_64";
						idades_parser(stax, form, subType, "de_45_a_64");
					} else if (elem.equals("de_65_a_mais")) {
						String subType = type + ".DE_65_A_MAIS";
						idades_parser(stax, form, subType, "de_65_a_mais");
		            } 

					// Schooling levels; no name appears in both chains, so at most one
					// idades_parser call runs per start tag. For example _3ciclo under
					// "ZRO.DIST_HABIL_LIT_TOTAL" gives "ZRO.DIST_HABIL_LIT_TOTAL._3CICLO", keeping
					// the leading underscore.
					if (elem.equals("inf_3ciclo")) {
						String subType = type + ".INF_3CICLO";
						idades_parser(stax, form, subType, "inf_3ciclo");
					} else if (elem.equals("_3ciclo")) {
						String subType = type + "._3CICLO";
						idades_parser(stax, form, subType, "_3ciclo");
					} else if (elem.equals("ens_secundario")) {
						String subType = type + ".ENS_SECUNDARIO";
						idades_parser(stax, form, subType, "ens_secundario");
					} else if (elem.equals("ens_pos_secundario")) {
						String subType = type + ".ENS_POS_SECUNDARIO";
						idades_parser(stax, form, subType, "ens_pos_secundario");
					} else if (elem.equals("ens_superior")) {
						String subType = type + ".ENS_SUPERIOR";
						idades_parser(stax, form, subType, "ens_superior");
		            } 
					break;
				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
					if (elem.equals("inf_3ciclo")) {
		            	String subType = null;
		            } 
		            if (elem.equals("_3ciclo")) {
		            	String subType = null;
		            }
		            if (elem.equals("ens_secundario")) {
		            	String subType = null;
		            } 
		            if (elem.equals("ens_pos_secundario")) {
		            	String subType = null;
		            } 
		            if (elem.equals("ens_superior")) {
		            	String subType = null;
		            }
		            if (elem.equals(type)) {
		            	String subType = null;
		            }
					if (elem.equals("men_18")) {
		            	String subType = null;
		            } 
		            if (elem.equals("DE_35_A_44")) {
		            	String subType = null;
		            }
		            if (elem.equals("de_45_a_64")) {
		            	String subType = null;
		            }
		            if (elem.equals("de_65_a_mais")) {
		            	String subType = null;
		            }
		            if (elem.equals("de_65_a_mais")) {
		            	String subType = null;
		            }
		            // tag is the section's element name passed by processForm, e.g.
		            // "dist_habil_sup80"; the children's closing tags are consumed by
		            // idades_parser and never reach this check.
		            if (elem.equals(tag)) {
		            	return;
		            }
					break;
			}
		}
	}
	
	/**
	 * Dispatches the children of outros_dados_comp_31Out: leaf values go straight to setValue
	 * under "ZRO.OUTROS_DADOS_COMP_31OUT." keys, vab also has its year handled through setAno, and
	 * encarg_admin, encarg_n_admin and horas_n_trab_ano go to their own nested parsers. The loop
	 * ends on the block's closing tag.
	 */
	private static void outros_dados_comp_31Out_parser(XMLStreamReader stax, ZROForm form) throws Exception 
	{
		String type = null;
		
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();

		            // As with vol_negocios, setAno gets the reader before getElementText moves it
		            // off the vab start tag.
		            if (elem.equals("vab")) {
		            	ZROLoadFormAux.setAno(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB", stax);
						ZROLoadFormAux.setAnoValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB", stax.getElementText());
		            } else if (elem.equals("custos_pessoal")) {
		            	// The six result fields are keyed under ".VAB." but matched on their own
		            	// names wherever they appear in the block, e.g. custos_pessoal is stored
		            	// as "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL".
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL", stax.getElementText());
		            } else if (elem.equals("amort_exerc")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.AMORT_EXERC", stax.getElementText());
		            } else if (elem.equals("provi_exerc")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.PROVI_EXERC", stax.getElementText());
		            } else if (elem.equals("custos_perdas")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PERDAS", stax.getElementText());
		            } else if (elem.equals("impost_rend")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.IMPOST_REND", stax.getElementText());
		            } else if (elem.equals("res_liquido")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.VAB.RES_LIQUIDO", stax.getElementText());
		            } else if (elem.equals("encarg_admin")) {
		            	// Both charge groups use encarg_admins_parser, differing in key prefix and
		            	// in the stop tag.
		            	type = "ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN";
		            	encarg_admins_parser(stax, form, type, "encarg_admin");
		            } else if (elem.equals("encarg_n_admin")) {
		            	type = "ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN";
		            	encarg_admins_parser(stax, form, type, "encarg_n_admin");
	        		}  else if (elem.equals("encarg_accao")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ACCAO", stax.getElementText());
	        		} else if (elem.equals("poten_max_anual")) {
		            	ZROLoadFormAux.setValue(form, "ZRO.OUTROS_DADOS_COMP_31OUT.POTEN_MAX_ANUAL", stax.getElementText());
	        		} else if (elem.equals("horas_n_trab_ano")) {
	            		// horas_n_trab_ano_parser returns on the closing horas_n_trab_ano tag,
	            		// after every horas_n_trab child has been recorded.
	            		type = "ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO";
		            	horas_n_trab_ano_parser(stax, form, type, "horas_n_trab_ano");
		            }
		            break;
				case XMLStreamReader.END_ELEMENT: {
					elem = stax.getLocalName();

		            if (elem.equals("vab")) {
		            	type = null;
		            } else if (elem.equals("custos_pessoal")) {
		            	type = null;
		            } else if (elem.equals("amort_exerc")) {
		            	type = null;
		            } else if (elem.equals("provi_exerc")) {
		            	type = null;
		            } else if (elem.equals("custos_perdas")) {
		            	type = null;
		            } else if (elem.equals("impost_rend")) {
		            	type = null;
		            } else if (elem.equals("res_liquido")) {
		            	type = null;
		            } else if (elem.equals("encarg_admin")) {
		            	type = null;
		            } else if (elem.equals("encarg_n_admin")) {
		            	type = null;
	        		}  else if (elem.equals("encarg_accao")) {
		            	type = null;
	        		} else if (elem.equals("poten_max_anual")) {
		            	type = null;
	        		} else if (elem.equals("horas_n_trab_ano")) {
		            	type = null;
		            }

		            // Ends the block and returns control to processForm's loop.
		            if (elem.equals("outros_dados_comp_31Out")) {
		            	return;
		            }
					break;
				}
			}
		}
	}
	
	

	/**
	 * Reads one charge group, encarg_admin or encarg_n_admin: subs_doenca, pensoes and outras
	 * children each go to encarg_parser with a suffix on type, e.g.
	 * "ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES", and the closing tag named by elemType
	 * ends the call. A repeated child produces another encarg_parser call under the same key.
	 */
	private static void encarg_admins_parser(XMLStreamReader stax, ZROForm form, String type, String elemType) throws Exception 
	{
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
					if (elem.equals("subs_doenca")) {
						String subType = type + ".SUBS_DOENCA";
						encarg_parser(stax, form, subType, "subs_doenca");
			        } else if (elem.equals("pensoes")) {
						String subType = type + ".PENSOES";
						encarg_parser(stax, form, subType, "pensoes");
			        } else if (elem.equals("outras")) {
						String subType = type + ".OUTRAS";
						encarg_parser(stax, form, subType, "outras");
					}
					break;
				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
					
					if (elem.equals("outras")) {
						String subType = null;
					}
					if (elem.equals("pensoes")) {
						String subType = null;
					}
					if (elem.equals("subs_doenca")) {
						String subType = null;
					}
					// The children's closing tags are consumed inside encarg_parser, so the
					// END_ELEMENT events arriving here are those of elemType and of unrecognised
					// elements.
					if (elem.equals(elemType)) {
						return;
					}
			}
		}
	}
	
	/**
	 * Loops over the horas_n_trab children of horas_n_trab_ano, reading each with
	 * horas_n_trab_parser, which reports one record per child; the closing elemType tag ends the
	 * call.
	 */
	private static void horas_n_trab_ano_parser(XMLStreamReader stax, ZROForm form, String type, String elemType) throws Exception 
	{
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            String elem = stax.getLocalName();
		            if (elem.equals("horas_n_trab")) {
						String subType = type + ".HORAS_N_TRAB";
						horas_n_trab_parser(stax, form, subType, "horas_n_trab");
			        }
					break;
				case XMLStreamReader.END_ELEMENT:
		            elem = stax.getLocalName();
					if (elem.equals("horas_n_trab")) {
						String subType = null;
					}
					if (elem.equals(elemType)) {
						return;
					}
			}
		}
	}
	
	/**
	 * Gathers one horas_n_trab record: motivo plus two h/m pairs, one inside horas_aus_remun and
	 * one inside horas_aus_n_remun_h. Both pairs use the same child names h and m, so tag
	 * remembers which parent is open and routes each value. On the record's closing tag all five
	 * values go to ZROLoadFormAux.horas_n_trab in one call, with any child not present passed as
	 * null.
	 */
	private static void horas_n_trab_parser(XMLStreamReader stax, ZROForm form, String type, String elemType) throws Exception 
	{
		String motivo = null;
		String horas_aus_remun_h = null;
		String horas_aus_remun_m = null;
		String horas_aus_n_remun_h_h = null;
		String horas_aus_n_remun_h_m = null;
		// Holds "horas_aus_remun" or "horas_aus_n_remun_h" while that parent is open, and null
		// between them.
		String tag = null;
		
		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            final String elem = stax.getLocalName();
		            if (elem.equals("motivo")) {
		            	motivo = stax.getElementText();
		            }
		            if (elem.equals("horas_aus_remun")) {
		            	tag = "horas_aus_remun";
		            }
		            if (elem.equals("horas_aus_n_remun_h")) {
		            	tag = "horas_aus_n_remun_h";
		            }
		            // For example <horas_aus_n_remun_h><h>7</h><m>15</m></horas_aus_n_remun_h>
		            // sets horas_aus_n_remun_h_h to "7" and horas_aus_n_remun_h_m to "15"; the
		            // same h and m under horas_aus_remun fill the other pair.
		            if (elem.equals("h")) {
		            	if (tag.equals("horas_aus_remun")) {
		            		horas_aus_remun_h = stax.getElementText();
		            	} else if (tag.equals("horas_aus_n_remun_h")) {
		            		horas_aus_n_remun_h_h = stax.getElementText();
		            	}
		            }
		            if (elem.equals("m")) {
		            	if (tag.equals("horas_aus_remun")) {
		            		horas_aus_remun_m = stax.getElementText();
		            	} else if (tag.equals("horas_aus_n_remun_h")) {
		            		horas_aus_n_remun_h_m = stax.getElementText();
		            	}
		            }
					break;
				case XMLStreamReader.END_ELEMENT:
		            final String elem2 = stax.getLocalName();
		            if (elem2.equals("horas_aus_remun")) {
		            	tag = null;
		            }
		            if (elem2.equals("horas_aus_n_remun_h")) {
		            	tag = null;
		            }
					// elemType is "horas_n_trab", so this fires once per record and returns,
					// leaving the reader on the record's closing tag for horas_n_trab_ano_parser's
					// next().
					if (elem2.equals(elemType)) {
						ZROLoadFormAux.horas_n_trab(form, motivo, horas_aus_remun_h, horas_aus_remun_m,
								   									horas_aus_n_remun_h_h, horas_aus_n_remun_h_m);
						motivo = null;
						horas_aus_remun_h = null;
						horas_aus_remun_m = null;
						horas_aus_n_remun_h_h = null;
						horas_aus_n_remun_h_m = null;
						tag = null;
						return;
					}
			}
		}
	}
	
	
	/**
	 * Reads one charge item's valor and origem_encargo texts and, on the closing tag named by tag,
	 * reports them in a single addSubs_doenca call whose subtype key tells subs_doenca, pensoes
	 * and outras apart. A text not present is passed as null; if one appears twice, the later one
	 * is kept.
	 */
	private static void encarg_parser(XMLStreamReader stax, ZROForm form, String subtype, String tag) throws Exception 
	{
		String valor = null;
		String origem_encargo = null;

		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            final String elem = stax.getLocalName();
		            if (elem.equals("valor")) {
		            	valor = stax.getElementText();
		            } else if (elem.equals("origem_encargo")) {
		            	origem_encargo = stax.getElementText();
		            }
					break;
				case XMLStreamReader.END_ELEMENT:
		            final String elem2 = stax.getLocalName();
					// Returning leaves the reader on the item's closing tag, so
					// encarg_admins_parser's next() continues with the following sibling.
					if (elem2.equals(tag)) {
						ZROLoadFormAux.addSubs_doenca(form, subtype, valor, origem_encargo);
						origem_encargo = null;
						valor = null;
						return;
					}
			}
		}
	}
	
	/**
	 * Reads the h and m texts of one count element (an age band, a schooling level, entradas or
	 * saidas) and records them with one addsexo_idades call under subtype when the element named
	 * by tag closes.
	 */
	private static void idades_parser(XMLStreamReader stax, ZROForm form, String subtype, String tag) throws Exception 
	{
		// Both start as empty strings rather than null, so a missing child is passed on as "" and
		// a repeated one keeps its last text; e.g. <saidas><m>4</m></saidas> gives
		// addsexo_idades(form, subtype, "", "4").
		String h = "";
		String m = "";

		for (int event = stax.next(); event != XMLStreamReader.END_DOCUMENT; event = stax.next()) {
			switch (event) {
				case XMLStreamReader.START_ELEMENT:
		            final String elem = stax.getLocalName();
		            if (elem.equals("h")) {
		            	h = stax.getElementText();
		            } else if (elem.equals("m")) {
		            	m = stax.getElementText();
		            }
					break;
				case XMLStreamReader.END_ELEMENT:
		            final String elem2 = stax.getLocalName();
					// Returning here leaves the cursor on the closing tag, which the caller's loop
					// then steps past with next().
					if (elem2.equals(tag)) {
						ZROLoadFormAux.addsexo_idades(form, subtype, h, m);
						h = "";
						m = "";
						return;
					}
			}
		}
	}
	
}
