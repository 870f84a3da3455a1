/*
 * Static helpers that copy values read while loading a ZRO form from XML into that form's
 * elements. Each helper looks an element up by its dotted id, casts it to the expected element
 * type and calls its setter. Most helpers fill a fixed set of ids under one section. Others build
 * ids from a caller-supplied prefix, or create a new entry in a repeating group, fill it and then
 * add it. No helper checks that the id resolves, so a lookup that returns null fails on the
 * following call.
 */
package pt.gov.symetor.gep.ru.form.zro.xml;

import javax.xml.stream.XMLStreamReader;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.el.Horas_n_trab_anoElement;
import pt.gov.symetor.gep.ru.form.zro.el.negocioAnoElement;
import pt.gov.symetor.gep.ru.form.zro.group.AssociacoesGroup;
import pt.gov.symetor.gep.ru.form.zro.group.Horas_n_trab_anoGroup;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.GenericElement;

/**
 * Auxiliar class for Load ZRO Form fields
 * 
 */
public class ZROLoadFormAux {

	/**
	 * Only this helper trims, so "  12 " is stored as "12". A null value skips the trim and is
	 * passed on as null.
	 */
	public static void setValue(ZROForm form,String id,String value){
		if(value!=null){
			value=value.trim();
		}
		// An id that names an element of another type fails with ClassCastException on this line.
		GenericElement el=(GenericElement)form.getElement(id);
		el.setValue(value);
	}
	
	public static void setAnoValue(ZROForm form,String id,String value){
		// Unlike setValue, the value is stored untrimmed. The id must name a negocioAnoElement, or
		// the cast throws.
		negocioAnoElement el=(negocioAnoElement)form.getElement(id);
		el.setValue(value);
	}
	
	public static void setAno(ZROForm form,String id,XMLStreamReader stax){
		negocioAnoElement el=(negocioAnoElement)form.getElement(id);
		// The reader must be on a start element, or StAX throws IllegalStateException. The null
		// namespace matches "ano" in any namespace, and a missing attribute yields null, which is
		// passed on.
		el.setAno(stax.getAttributeValue(null, "ano"));
	}
	
	
	public static void setGroupSelect(ZROForm form,String id,Boolean select){
		// Works for any AbstractGroup subtype, because the cast only needs the base group type.
		AbstractGroup el=(AbstractGroup)form.getElement(id);
		el.setSelected(select);
	}
	
	public static void addAssociacao(ZROForm zro,String associacao){
		AssociacoesGroup segg=(AssociacoesGroup)zro.getElement("ZRO.ASSOCIACOES");
		// The group creates the new element and is handed the form. The element is filled first
		// and is only added to the group's contents on the last line.
		GenericElement seg=segg.novoElemento(zro);
		seg.setValue(associacao);
		segg.addElement(seg);
	}
	
	public static void addRelacao_nominal_visada(ZROForm zro,String relacao_nominal_visada){
		// Despite the add prefix, this overwrites the single field's value; it does not append.
		GenericElement el=(GenericElement)zro.getElement("ZRO.TRAB_SUPLEMENTAR.RELACAO_NOMINAL_VISADA");
		el.setValue(relacao_nominal_visada);
	}
	
	public static void addFluxo_entradas_saidas(ZROForm zro,String entradas_h,String entradas_m,String saidas_h,String saidas_m){
		// Hours and minutes of entries and exits go to four separate fields, untrimmed, with the
		// arguments in the same order as the ids.
		GenericElement el=(GenericElement)zro.getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS_H");
		el.setValue(entradas_h);
		el=(GenericElement)zro.getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS_M");
		el.setValue(entradas_m);
		el=(GenericElement)zro.getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS_H");
		el.setValue(saidas_h);
		el=(GenericElement)zro.getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS_M");
		el.setValue(saidas_m);
	}
	
	/*
	 * DIST_GRUPOS_ETARIOS_TOTAL
	 */
	public static void addDist_grupos_etarios_total(ZROForm zro,String men_18,String de_18_a_34,String de_35_a_44,String de_45_a_64,String de_65_a_mais){
		// The five arguments are positional age buckets, from under 18 to 65 and over. Swapping
		// two arguments silently stores counts under the wrong bracket.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18");
		el.setValue(men_18);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34");
		el.setValue(de_18_a_34);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44");
		el.setValue(de_35_a_44);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64");
		el.setValue(de_45_a_64);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS");
		el.setValue(de_65_a_mais);
	}
	
	/*
	 * DIST_GRUPOS_ETARIOS_INCAP_INF60
	 */
	
	public static void addDist_grupos_etarios_incap_inf60(ZROForm zro,String men_18,String de_18_a_34,String de_35_a_44,String de_45_a_64,String de_65_a_mais){
		// Same five-bucket pattern as the total, under the DIST_GRUPOS_ETARIOS_INCAP_INF60
		// section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18");
		el.setValue(men_18);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34");
		el.setValue(de_18_a_34);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44");
		el.setValue(de_35_a_44);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64");
		el.setValue(de_45_a_64);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS");
		el.setValue(de_65_a_mais);
	}
	
	/*
	 * DIST_GRUPOS_ETARIOS_INCAP_60_A80
	 */
	
	public static void addDist_grupos_etarios_incap_60_a80(ZROForm zro,String men_18,String de_18_a_34,String de_35_a_44,String de_45_a_64,String de_65_a_mais){
		// Same five-bucket pattern, under the DIST_GRUPOS_ETARIOS_INCAP_60_A80 section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18");
		el.setValue(men_18);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34");
		el.setValue(de_18_a_34);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44");
		el.setValue(de_35_a_44);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64");
		el.setValue(de_45_a_64);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS");
		el.setValue(de_65_a_mais);
	}
	
	/*
	 * DIST_GRUPOS_ETARIOS_SUP80
	 */
	
	public static void addDist_grupos_etarios_sup80(ZROForm zro,String men_18,String de_18_a_34,String de_35_a_44,String de_45_a_64,String de_65_a_mais){
		// Same five-bucket pattern, under the DIST_GRUPOS_ETARIOS_SUP80 section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18");
		el.setValue(men_18);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34");
		el.setValue(de_18_a_34);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44");
		el.setValue(de_35_a_44);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64");
		el.setValue(de_45_a_64);
		el=(GenericElement)zro.getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS");
		el.setValue(de_65_a_mais);
	}
	
	/*
	 * DIST_HABIL_LIT_TOTAL
	 */
	public static void addDist_habil_lit_total(ZROForm zro,String inf_3ciclo,String _3ciclo,String ens_secundario,String ens_pos_secundario,String ens_superior){
		// The five arguments map in order to the education levels, from INF_3CICLO up to
		// ENS_SUPERIOR; _3CICLO keeps its leading underscore in the id.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO");
		el.setValue(inf_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO");
		el.setValue(_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO");
		el.setValue(ens_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO");
		el.setValue(ens_pos_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR");
		el.setValue(ens_superior);
	}
	
	/*
	 * DIST_HABIL_INCAP_INF60
	 */
	public static void addDist_habil_incap_inf60(ZROForm zro,String inf_3ciclo,String _3ciclo,String ens_secundario,String ens_pos_secundario,String ens_superior){
		// Same five-level pattern, under the DIST_HABIL_INCAP_INF60 section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO");
		el.setValue(inf_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO");
		el.setValue(_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO");
		el.setValue(ens_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO");
		el.setValue(ens_pos_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR");
		el.setValue(ens_superior);
	}
	
	/*
	 * DIST_HABIL_INCAP_60_A80
	 */
	public static void addDist_habil_incap_60_a80(ZROForm zro,String inf_3ciclo,String _3ciclo,String ens_secundario,String ens_pos_secundario,String ens_superior){
		// Same five-level pattern, under the DIST_HABIL_INCAP_60_A80 section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO");
		el.setValue(inf_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO");
		el.setValue(_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO");
		el.setValue(ens_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO");
		el.setValue(ens_pos_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR");
		el.setValue(ens_superior);
	}
	
	/*
	 * DIST_HABIL_SUP80
	 */
	public static void addDist_habil_sup80(ZROForm zro,String inf_3ciclo,String _3ciclo,String ens_secundario,String ens_pos_secundario,String ens_superior){
		// Same five-level pattern, under the DIST_HABIL_SUP80 section.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO");
		el.setValue(inf_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80._3CICLO");
		el.setValue(_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO");
		el.setValue(ens_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO");
		el.setValue(ens_pos_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR");
		el.setValue(ens_superior);
	}
	
	/*
	 * N_MEDIO_TRAB_PARSER_ELEM
	 * 
	 * ZRO.DIST_HABIL_SUP80
	 */
	public static void parseN_medio_trab_parser_elem(ZROForm zro,String inf_3ciclo,String _3ciclo,String ens_secundario,String ens_pos_secundario,String ens_superior){
		// Writes the same five DIST_HABIL_SUP80 ids as addDist_habil_sup80, so if both are called,
		// the values of the later call remain.
		GenericElement el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO");
		el.setValue(inf_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80._3CICLO");
		el.setValue(_3ciclo);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO");
		el.setValue(ens_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO");
		el.setValue(ens_pos_secundario);
		el=(GenericElement)zro.getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR");
		el.setValue(ens_superior);
	}

	public static void addSubs_doenca(ZROForm zro,String subtype,String valor,String origem_encargo){
		// The subtype prefix must be a full element id without a trailing dot. For example, a
		// subtype of "X" sets "X.VALOR" and "X.ORIGEM_ENCARGO".
		GenericElement el=(GenericElement)zro.getElement(subtype +".VALOR");
		el.setValue(valor);
		el=(GenericElement)zro.getElement(subtype+".ORIGEM_ENCARGO");
		el.setValue(origem_encargo);
	}
	
	public static void addsexo_idades(ZROForm zro,String subtype,String h,String m){
		// The prefix decides the section. A subtype of "S" writes h to "S.H" and m to "S.M".
		GenericElement el=(GenericElement)zro.getElement(subtype +".H");
		el.setValue(h);
		el=(GenericElement)zro.getElement(subtype+".M");
		el.setValue(m);
	}
	
	public static void addHoras_aus(ZROForm zro,String subtype,String h,String m){
		// Same prefix rule as addsexo_idades: h goes to subtype + ".H" and m to subtype + ".M".
		GenericElement el=(GenericElement)zro.getElement(subtype+".H");
		el.setValue(h);
		el=(GenericElement)zro.getElement(subtype+".M");
		el.setValue(m);
	}
	/*
	 * OUTROS_DADOS_COMP_31OUT
	 */
	public static void horas_n_trab(ZROForm zro,String motivo,String horas_aus_remun_h,String  horas_aus_remun_m,String horas_aus_n_remun_h_h,String horas_aus_n_remun_h_m){
		
		// The parameter order is not the order of the writes. The unpaid-hours pair is set first
		// and the paid-hours pair last, each matched to its id by name.
		Horas_n_trab_anoGroup horas=(Horas_n_trab_anoGroup)zro.getElement("ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO");
		Horas_n_trab_anoElement hora=horas.novoElemento(zro);
		// The child ids are built from the new entry's id and resolved through zro before
		// addElement runs. This relies on those ids already resolving in the form that
		// novoElemento was given.
		GenericElement  el=(GenericElement)zro.getElement(hora.getId()+".MOTIVO");
		el.setValue(motivo);
		el=(GenericElement)zro.getElement(hora.getId()+".HORAS_AUS_N_REMUN_H.H");
		el.setValue(horas_aus_n_remun_h_h);
		el=(GenericElement)zro.getElement(hora.getId()+".HORAS_AUS_N_REMUN_H.M");
		el.setValue(horas_aus_n_remun_h_m);
		el=(GenericElement)zro.getElement(hora.getId()+".HORAS_AUS_REMUN.H");
		el.setValue(horas_aus_remun_h);
		el=(GenericElement)zro.getElement(hora.getId()+".HORAS_AUS_REMUN.M");
		el.setValue(horas_aus_remun_m);
		// The entry is added only after all five of its fields are set.
		horas.addElement(hora);
	}
	
}
