/*
 * Implements ICodeService by passing each call straight to the CodeDAO with the same arguments.
 * The result comes back unchanged, with no caching or checks in between.
 */
package pt.gov.symetor.gep.ru.db.service.impl;

import java.util.List;

import pt.gov.symetor.gep.ru.db.dao.CodeDAO;
import pt.sylafen.forms2.form.util.ICodeService;
import pt.sylafen.forms2.tables.TableElement;

public class CodeServiceImpl implements ICodeService {
	/**
	 * Set through setCodeDAO. Every lookup dereferences it, so a call made before it is set throws
	 * NullPointerException.
	 */
	private CodeDAO codeDAO;
	
	public long getTableId(String tableName) {
		return codeDAO.getTableId(tableName);
	}
	
	public List<TableElement> getCodesByTableId(long tableId) {
		return codeDAO.getCodesByTableId(tableId);
	}
	
	public TableElement getCodeWithTableId(String code, long tableId) {
		return codeDAO.getCodeWithTableId(code, tableId);
	}
	
	public List<TableElement> getCodesWithTableIdRelated(String code, long tableId, long relatedTableId) {
		return codeDAO.getCodesWithTableIdRelated(code, tableId, relatedTableId);
	}
	
	public String getCodeValueWithTableId(String code, long tableId) {
		return codeDAO.getCodeValueWithTableId(code, tableId);
	}
	
	public List<TableElement> getCodesByTableIdRelated(long tableId,	long relatedTableId, String relatedCode) {
		return codeDAO.getCodesByTableIdRelated(tableId, relatedTableId, relatedCode);
	}

	public TableElement getCodeWithTableIdRelated(String code, long tableId, long relatedTableId, String relatedCode) {
		return codeDAO.getCodeWithTableIdRelated(code, tableId, relatedTableId, relatedCode);
	}
	
	public List<TableElement> getRelate_TriosWith(String col1, String col2,
			String code1, String code2) {
		return codeDAO.getRelate_TriosWith(col1, col2, code1, code2);
	}

	public CodeDAO getCodeDAO() {
		return codeDAO;
	}

	public void setCodeDAO(CodeDAO codeDAO) {
		this.codeDAO = codeDAO;
	}

	public List<TableElement> getRelate_TriosDesc(String irct_tbl, String cat_prof_tbl, String id) {
		return codeDAO.getRelate_TriosDesc(irct_tbl, cat_prof_tbl, id);
	}
}
