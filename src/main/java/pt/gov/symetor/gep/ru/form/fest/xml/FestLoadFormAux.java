/*
 * Static helpers that write values read from the XML into a FestForm, finding each target element
 * by its string id. setValue trims a value before storing it, setGroupSelect sets a group's
 * selected state, and addTrabalhador builds one worker entry, fills its sub-fields by id suffix
 * and then appends it to the workers group.
 */
package pt.gov.symetor.gep.ru.form.fest.xml;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.el.FestTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.fest.group.FestTrabalhadoresGroup;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.GenericElement;

//Classe auxiliar ao carregamento do formulário Fest.
public class FestLoadFormAux {
    //Preenche um element simples
    public static void setValue ( FestForm fest, String id, String value )
    {
        // A null value is passed on unchanged; only non-null values are trimmed.
        if ( value != null ) value = value.trim();
        ((GenericElement) fest.getElement ( id )).setValue ( value );
    }
    //     Altera o estado de seleção de um grupo
	public static void setGroupSelect ( FestForm fest, String id, Boolean select )
	{
	    ((AbstractGroup) fest.getElement ( id )).setSelected ( select );
	}
	//Cria Um trabalhador e adiciona-o ao grupo de trabalhadores
	public static void addTrabalhador (FestForm fest, String ident_reg_apli, String niss, String nome, String tipo_contrato,
																	String data_e, String motivo_e, String data_s, String motivo_s, String sexo,
																	String data_nasc, String nacionalidade, String habil_lit, String sit_prof,
																	String prof, String h_1art227, String h_2art227 )
	{
		// The workers group is always taken from the fixed id "FEST.TRABALHADORES"; the cast fails
		// if that id holds another element type.
		FestTrabalhadoresGroup trabs = (FestTrabalhadoresGroup)fest.getElement("FEST.TRABALHADORES");
		// The new entry's id is the prefix for all its sub-field ids, and the lookups below run
		// before the entry is added to the group, so they rely on the form resolving these ids as
		// soon as novoElemento returns.
		FestTrabalhadoresElement trab = trabs.novoElemento(fest);

		
		((GenericElement)fest.getElement(trab.getId()+".IDENT_REG_APLI")).setValue ( ident_reg_apli );
		((GenericElement)fest.getElement(trab.getId()+".NISS")).setValue ( niss );
		((GenericElement)fest.getElement(trab.getId()+".NOME")).setValue ( nome );
		((GenericElement)fest.getElement(trab.getId()+".TIPO_CONTRATO")).setValue ( tipo_contrato );
		((GenericElement)fest.getElement(trab.getId()+".ENTRADA.DATA_E")).setValue ( data_e );
		((GenericElement)fest.getElement(trab.getId()+".ENTRADA.MOTIVO_E")).setValue ( motivo_e );
		((GenericElement)fest.getElement(trab.getId()+".SAIDA.DATA_S")).setValue ( data_s );
		((GenericElement)fest.getElement(trab.getId()+".SAIDA.MOTIVO_S")).setValue ( motivo_s );
		((GenericElement)fest.getElement(trab.getId()+".SEXO")).setValue ( sexo );
		((GenericElement)fest.getElement(trab.getId()+".DATA_NASC")).setValue ( data_nasc );
		((GenericElement)fest.getElement(trab.getId()+".NACIONALIDADE")).setValue ( nacionalidade );
		((GenericElement)fest.getElement(trab.getId()+".HABIL_LIT")).setValue ( habil_lit );
		((GenericElement)fest.getElement(trab.getId()+".SIT_PROF")).setValue ( sit_prof );
		((GenericElement)fest.getElement(trab.getId()+".PROF")).setValue ( prof );
		((GenericElement)fest.getElement(trab.getId()+".H_1ART227")).setValue ( h_1art227 );
		((GenericElement)fest.getElement(trab.getId()+".H_2ART227")).setValue ( h_2art227 );
		
		// Unlike setValue, none of the values stored above are trimmed.
		trabs.addElement(trab);
	}

	
}
