/*
 * Declares code lookups: resolving a table name to its numeric id, listing or fetching the codes
 * of a table, finding codes linked to another table, and the trio queries over two columns. It is
 * marked deprecated, while the table classes here take ICodeService instead.
 */
package pt.gov.symetor.gep.ru.db.service;

import java.util.List;

import pt.sylafen.forms2.tables.TableElement;

@Deprecated
public interface CodeService {
	long getTableId(String tableName);
	List<TableElement> getCodesByTableId(long tableId);
	String getCodeValueWithTableId(String code, long tableId);
	TableElement getCodeWithTableId(String code, long tableId);
	TableElement getCodeWithTableIdRelated(String code, long tableId, long relatedTableId, String relatedCode);
	List<TableElement> getCodesWithTableIdRelated(String code, long tableId, long relatedTableId);
	List<TableElement> getCodesByTableIdRelated(long tableId, long relatedTableId, String relatedCode);
	List<TableElement> getRelate_TriosWith(String col1, String col2, String code1, String code2);
	List<TableElement> getRelate_TriosDesc(String irct_tbl, String cat_prof_tbl, String id);
}
