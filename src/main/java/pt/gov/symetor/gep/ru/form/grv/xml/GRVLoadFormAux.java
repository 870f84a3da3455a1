/*
 * Static helpers that write values parsed from the strike XML into a GRVForm, addressing each form
 * element by a dotted id built from a parent element's id plus a field suffix. novaGreve creates a
 * strike entry and appends it to the GRV.GREVES group. addGreveData and addReivindicacao look up a
 * child group under the given greve's id, ask that group for a new element, fill its fields
 * through the form, and then append it to the group.
 */
package pt.gov.symetor.gep.ru.form.grv.xml;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.DataGreveElement;
import pt.gov.symetor.gep.ru.form.grv.el.GreveElement;
import pt.gov.symetor.gep.ru.form.grv.el.ReivindicacaoElement;
import pt.gov.symetor.gep.ru.form.grv.group.DatasGreveGroup;
import pt.gov.symetor.gep.ru.form.grv.group.GrevesGroup;
import pt.gov.symetor.gep.ru.form.grv.group.ReivindicacaoGroup;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.GenericElement;

public class GRVLoadFormAux {

	/**
	 * Non-null values are trimmed before they are stored, and null is passed on unchanged; the add
	 * methods below store their values without trimming.
	 */
	public static void setValue(GRVForm grv, String id, String value){
		if (value != null) value = value.trim();
		((GenericElement)grv.getElement(id)).setValue(value);
	}
	
	/**
	 * The element is cast to AbstractGroup, so the id must name a group; the boxed Boolean is
	 * handed on as given.
	 */
	public static void setGroupSelect(GRVForm grv, String id, Boolean select){
		((AbstractGroup)grv.getElement(id)).setSelected(select);		
	}
	
	public static void addGreveData(GRVForm grv, String data, String pnt, String n_trab_grv, String duracao, GreveElement greve){
		// For a greve whose id is G, this looks up the group "G.DATAS_GREVE", so the greve must
		// already exist in the form under that id.
		DatasGreveGroup greves = (DatasGreveGroup)grv.getElement(new StringBuilder(String.valueOf(greve.getId())).append(".DATAS_GREVE").toString());
		DataGreveElement datagreve = greves.novoElemento(grv);
		
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(datagreve.getId())).append(".DATA").toString())).setValue(data);
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(datagreve.getId())).append(".PNT").toString())).setValue(pnt);
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(datagreve.getId())).append(".N_TRAB_GRV").toString())).setValue(n_trab_grv);
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(datagreve.getId())).append(".DURACAO").toString())).setValue(duracao);
		
		// The new element is appended only after its DATA, PNT, N_TRAB_GRV and DURACAO fields are
		// set through the form.
		greves.addElement(datagreve);
	}
	
	
	public static void addReivindicacao(GRVForm grv, String reivindicacao, String res, GreveElement greve){
		// For a greve whose id is G, this resolves the group "G.REIVINDICACOES_PRINC".
		ReivindicacaoGroup reivs = (ReivindicacaoGroup)grv.getElement(new StringBuilder(String.valueOf(greve.getId())).append(".REIVINDICACOES_PRINC").toString());
		ReivindicacaoElement reiv = reivs.novoElemento(grv); 
		
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(reiv.getId())).append(".REIVINDICACAO").toString())).setValue(reivindicacao);
		((GenericElement)grv.getElement(new StringBuilder(String.valueOf(reiv.getId())).append(".RES").toString())).setValue(res);
		
		reivs.addElement(reiv);
	}
	

	/**
	 * The group is appended to before the greve is returned, so every greve read from the XML
	 * stays in the form even if it has no dates or claims.
	 */
	public static GreveElement novaGreve(GRVForm grv){
		GrevesGroup greves = (GrevesGroup)grv.getElement("GRV.GREVES");
		GreveElement greve = greves.novoElemento(grv);
		
		greves.addElement(greve);
		
		return greve;
	}
	
}
