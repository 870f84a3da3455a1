/*
 * Contract for lookup tables of coded elements: each element has an id and a description, may
 * carry extra fields, and can be listed or looked up by id.
 */
package pt.sylafen.tables;

public interface ITable {

	public abstract String getTableName();

	public abstract Object[][] getElements();
	
	public abstract String getElementDesc(String id);

	public abstract String getElementRelatedDesc(String id,
			ITable otherTable, String otherCode);
	
	public abstract String getElementRelatedDesc(String ids[],
			String otherTables[], String otherCode);

	public abstract Object[] getElementFullDesc(String id);

	public abstract Object[][] getElementsRelated(ITable otherTable,
			String otherCode);

}
