/*
 * Supplies an ITable by name, built with the given IDataCenter.
 */
package pt.sylafen.form.util;

import pt.sylafen.tables.ITable;

public interface ITableFactory {
	
	ITable getTable(String name, IDataCenter dc);

}
