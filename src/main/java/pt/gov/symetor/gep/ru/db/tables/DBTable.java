/*
 * A Table whose codes and descriptions come from an ICodeService. Lookups are keyed by a numeric
 * table id that is resolved from the table name on first use and then cached. setCodeService must
 * be called before any lookup, since every method goes through it.
 */
package pt.gov.symetor.gep.ru.db.tables;

import pt.sylafen.forms2.form.util.ICodeService;
import pt.sylafen.forms2.tables.ITable;
import pt.sylafen.forms2.tables.Table;
import pt.sylafen.forms2.tables.TableElement;

public class DBTable extends Table {
	
	protected String tableName;
	/**
	 * 0 means not yet resolved; if the service itself returns 0, the lookup repeats on every call.
	 */
	protected long tableId;
	
	protected ICodeService codeService;
	
	public DBTable(String tableName) {
		this.tableName = tableName.intern();
	}
	
	public void setCodeService(
			ICodeService codeService) {
		this.codeService = codeService;
	}
	
	public String getElementDesc(String id) {
		return codeService.getCodeValueWithTableId(id, getTableId());
	}
	
	public String getElementRelatedDesc(String id, ITable otherTable, String otherCode) {
		// With no related code or table, the plain description is returned. A related lookup is
		// done only against another DBTable; otherwise the result is null.
		if (otherCode == null || otherCode.length() == 0 || otherTable == null)
			return getElementDesc(id);
		
		if (otherTable instanceof DBTable) {
			TableElement tel = codeService.getCodeWithTableIdRelated(id, getTableId(), ((DBTable)otherTable).getTableId(), otherCode);
			return tel != null ? tel.getDesc() : null;
		}
		
		return null;
	}
	
	public Object[] getElementFullDesc(String id) {
		if(id==null || id.length()==0)
			return null;
		TableElement te = codeService.getCodeWithTableId(id, getTableId());
		return te != null && te.getValues() != null ? te.getValues()
				.toArray() : null;
	}
	
	public Object[][] getElements() {
		// The inherited elements field is filled only for the call to super.getElements and then
		// cleared, so no code list is kept between calls.
		elements = codeService.getCodesByTableId(getTableId());
		Object els[][] = super.getElements();
		elements = null;
		return els;
	}
	
	public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
		Object els[][] = null;
		
		if (otherTable instanceof DBTable) {
			elements = codeService.getCodesByTableIdRelated(getTableId(), ((DBTable)otherTable).getTableId(), otherCode);
			els = super.getElements();
			elements = null;
			return els;
		}
		
		return super.getElementsRelated(otherTable, otherCode);
	}

	
	public long getTableId() {
		if (this.tableId == 0) {
			return (this.tableId = codeService.getTableId(this.tableName));
		} else {
			return this.tableId;
		}
	}

	@Override
	public String getTableName() {
		return this.tableName;
	}
}
