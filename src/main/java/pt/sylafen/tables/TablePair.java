package pt.sylafen.tables;

/**
 * Exemplo:
 * Tabela 1: SST_EINECS <-- Lista Europeia de Químicos Existentes no Mercado.
 * Valor 1 : EINECS
 * Tabela 2: CL_SST <-- Classificação e rotulagem.
 * Valor 2: SST <-- CL_XXX index
 * 
 *
 */

public class TablePair {

	private String t1 = "";
	private String t2 = "";
	private String v1 = "";
	private String v2 = "";
}
