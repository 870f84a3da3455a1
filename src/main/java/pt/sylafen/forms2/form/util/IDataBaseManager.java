/*
 * Declares access to tables addressed by string id. It covers fetching and adding ITable objects,
 * reading descriptions, and checking whether a code exists, alone or with a related id. Whole
 * tables come back as Object[][] rows and single rows as Object[]; closeConnection ends the
 * session.
 */
package pt.sylafen.forms2.form.util;

import pt.sylafen.forms2.tables.ITable;

public interface IDataBaseManager {

	public ITable getTable (String id);

	public void addUserTable (ITable table);

	public String getDesc (String tableId, String codId);

	public String getDesc (String tableId, String col1, int col2);
	
	public String getDescRelated (String tableId, String col1, String relTable, String relId);

	public boolean existsInTable (String tableId, String codId);

	public boolean existsInTableRelated (String tableId, String codId, String relId, String idRel);

	public Object[][] getInfoFromTable (String tableId);

	public Object[] getTableLine (String tableId, String codId);

	public void clearRelated ();

	public String getNQCode (String tableId, String codId);

	public Object[][] getInfoFromTable (String tableId, String column1, String value1);
	
	public void closeConnection ();
}
