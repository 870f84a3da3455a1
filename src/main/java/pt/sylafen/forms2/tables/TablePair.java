/*
 * Holds four string fields, each starting empty, with no accessors.
 */
package pt.sylafen.forms2.tables;

public class TablePair {

	private String t1 = "";
	
	private String t2 = "";
	
	private String v1 = "";
	
	private String v2 = "";
}
