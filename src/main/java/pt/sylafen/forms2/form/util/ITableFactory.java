package pt.sylafen.forms2.form.util;

import pt.sylafen.forms2.tables.ITable;

/**
 * <b>ITableFactory.java:</b> <br>
 * Interface a ser implementada por um fabricante de tabelas. <br>
 * <br>
 * 
 */
public interface ITableFactory {

	/** Interface de assemblagem **/
	public ITable getTable (String id, ICodeService service);

	/** Permite definir uma tabela proveniente do utilizador **/
	public void setUserTable (ITable table);
}
