/*
 * Declares lookups over code tables that return TableElement objects or code values. getTableId
 * turns a string table id into the numeric id that getCodesByTableId takes. The other methods are
 * keyed by string table ids together with numeric or string values of related entries.
 */
package pt.sylafen.forms2.form.util;

import java.util.List;

import pt.sylafen.forms2.tables.TableElement;

public interface ICodeService {
	
	public long getTableId (String tableId);
	
	public List<TableElement> getCodesByTableId(long id);
	
	public String getCodeValueWithTableId (String tableId, long tipo);
	
	public TableElement getCodeWithTableId(String tableId, long tipo);
	
	public TableElement getCodeWithTableIdRelated (String tableId, long tipo, long related, String relatedId);
	
	public List<TableElement> getCodesWithTableIdRelated(String tableId, long tipo, long relatedType);
	
	public List<TableElement> getCodesByTableIdRelated(long relatedType, long tableType, String relatedValue);
	
	public List<TableElement> getRelate_TriosWith (String tableId1, String id1, String tableId2, String id2);
	
	public List<TableElement> getRelate_TriosDesc (String tableId, String id, String related);
}
