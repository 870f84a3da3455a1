/*
 * Builds the ITable for a requested table name, usually a DBTable that reads its codes through the
 * passed ICodeService. A few names get anonymous DBTable subclasses that filter or match related
 * codes by hand. One name is served only from the tables registered through setUserTable, so those
 * must be added before getTable asks for them.
 */
package pt.gov.symetor.gep.ru.db.resources;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pt.gov.symetor.gep.ru.db.tables.DBTable;
import pt.sylafen.forms2.form.util.ICodeService;
import pt.sylafen.forms2.form.util.ITableFactory;
import pt.sylafen.forms2.tables.ITable;
import pt.sylafen.forms2.tables.Table;
import pt.sylafen.forms2.tables.TableElement;

public class TableFactory implements ITableFactory {
	/**
	 * Created on the first setUserTable call and null until then, which getTable treats as no
	 * registered tables.
	 */
	private LinkedList<ITable> userTables;

	public void setUserTable(ITable table) {
		if (this.userTables == null)
			this.userTables = new LinkedList<ITable>();
		// Duplicates are kept; getTable returns the first one added whose name matches.
		this.userTables.add(table);
	}

	public ITable getTable(String tableId, ICodeService codeService) {

		DBTable table = null;
		// This name is never built from the database: a registered table with the same name is
		// returned, or null if none was added.
		if ("RU_GREVE".equals(tableId)) {

			// primeiro arranja na lista...
			if (this.userTables == null)
				return null;
			for (ITable tb : this.userTables)
				if (tb.getTableName().equals(tableId))
					return tb;
			return null;

		} else if ("RU_IRCT".equals(tableId)) {

			// Inside the overrides below, codeService names the inherited DBTable field and not
			// the method parameter. The setCodeService call after each constructor must therefore
			// run before any lookup.
			table = new DBTable(tableId) {
				@Override
				public String getElementRelatedDesc(String id, ITable otherTable, String otherCode) {
					if ("RU_CAE_5DIG".equals(otherTable.getTableName())
							&& otherTable instanceof DBTable) {
						// Fetches the codes of this table linked to id in the RU_CAE_5DIG table.
						// The first one whose id is "00" or a prefix of otherCode wins, so
						// otherCode "47111" picks an element "47".
						List<TableElement> els = codeService.getCodesWithTableIdRelated(
								id, getTableId(),
								codeService.getTableId("RU_CAE_5DIG"));
						for (TableElement el : els) {
							String code = el.getId();
							if ("00".equals(code) || otherCode.startsWith(code)) {
								return el.getDesc();
							}
						}
						return null;
					} 
					else if ("RU_DCF".equals(otherTable.getTableName())
							&& otherTable instanceof DBTable) {
						List<TableElement> els = codeService.getCodesWithTableIdRelated(
								id, getTableId(),
								codeService.getTableId("RU_DCF"));
						for (TableElement el : els) {
							String code = el.getId();
							// otherCode must start with two digits or parseShort throws. For
							// otherCode "3512", code2 is 35, so an element "80" matches (31 to 49)
							// while "81" would not.
							short code2 = Short.parseShort(otherCode.substring(0, 2));
							// codes 80, 81, 82 and 90 cover ranges of the first two digits
							if (("90".equals(code) && code2 >= 01 && code2 <= 18)
									|| ("80".equals(code) && code2 >= 31 && code2 <= 49)
									|| ("81".equals(code) && (code2 == 31 || code2 == 32))
									|| ("82".equals(code) && code2 >= 41 && code2 <= 49)
									|| otherCode.startsWith(code)) {
								return el.getDesc();
							}
						}
						return null;
					}
					return super.getElementRelatedDesc(id, otherTable,
							otherCode);
				}
			};
			((DBTable) table).setCodeService(codeService);

		} else if ("RU_MEEE".equals(tableId)) {

			table = new DBTable(tableId) {

				@Override
				public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
					if ("RU_TIPCON".equals(otherTable.getTableName())) {
						// Only RU_TIPCON codes starting with '3' filter the list; any other code,
						// including an empty one, gets every element.
						if(otherCode.length() <= 0 || otherCode.charAt(0) != '3'){
							return getElements();
						}

						Object obj[][] = super.getElements();

						if(obj.length > 0){
						// The result is three rows smaller, so each of "04", "09" and "10" must
						// appear once among the rows; 12 rows give a 9-row result. Column 0 holds
						// the element id.
						Object result[][] = new Object[obj.length - 3][obj[0].length];

						int r_size = 0;
							for (int i = 0; i < obj.length; i++) {
								String id = (String) obj[i][0];
								if (!"04".equals(id) && !"09".equals(id) && !"10".equals(id)) {
									for (int j = 0; j < obj[i].length; j++)
										result[r_size][j] = obj[i][j];
									r_size++;
								}
							}
							return result;
						}
					}
							
					// Reached for other related tables and when the element list is empty.
					return super.getElementsRelated(otherTable, otherCode);				
				}
				
			};
			((DBTable) table).setCodeService(codeService);

		} 
		else if ("RU_MSEE".equals(tableId)) {

			table = new DBTable(tableId) {
				
				@Override
				public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
					if ("RU_TIPCON".equals(otherTable.getTableName())){
						// The first character of the RU_TIPCON code picks the ids to drop: '1'
						// removes 115, 116 and 117, '2' removes 116 and 202, and '3' removes 115
						// and 202. Any other start returns the full list.
						if(otherCode.length() > 0 && otherCode.charAt(0) == '1'){
							Object obj[][] = super.getElements();
							if(obj.length > 0){
								Object result[][] = new Object[obj.length - 3][obj[0].length];
	
								int r_size = 0;
								for (int i = 0; i < obj.length; i++) {
									String id = (String) obj[i][0];
									if(!"115".equals(id) && !"116".equals(id) && !"117".equals(id)){
										for(int j=0; j<obj[i].length; j++) 
											result[r_size][j] = obj[i][j];
										r_size++;									
									}
								}
								return result;
							}
						}
						
						if(otherCode.length() > 0 && otherCode.charAt(0) == '2'){
							Object obj[][] = super.getElements();
	
							if(obj.length > 0){
								Object result[][] = new Object[obj.length - 2][obj[0].length];
	
								int r_size = 0;
								for (int i = 0; i < obj.length; i++) {
									String id = (String) obj[i][0];
									if(!"116".equals(id) && !"202".equals(id)){
										for(int j=0; j<obj[i].length; j++) 
											result[r_size][j] = obj[i][j];
										r_size++;									
									}
								}
								return result;
							}
						}
						
						if(otherCode.length() <= 0 || otherCode.charAt(0) != '3'){
							return getElements();
						}

						Object obj[][] = super.getElements();

						if(obj.length > 0){
							Object result[][] = new Object[obj.length - 2][obj[0].length];

							int r_size = 0;
							for (int i = 0; i < obj.length; i++) {
								String id = (String) obj[i][0];
								if(!"115".equals(id) && !"202".equals(id)){
									for(int j=0; j<obj[i].length; j++) 
										result[r_size][j] = obj[i][j];
									r_size++;									
								}
							}
							return result;
						}
					}
					
					return super.getElementsRelated(otherTable, otherCode);						
				}
				
			};
			((DBTable)table).setCodeService(codeService);
		
		} else if ("IRCT_CATPROF".equals(tableId)) {

			table = new DBTable(tableId) {
				@Override
				public String getElementRelatedDesc(String id, ITable otherTable, String otherCode) {
					// Only RU_IRCT tables are matched. Every other case returns null here instead
					// of falling back to the generic lookup.
					if ("RU_IRCT".equals(otherTable.getTableName())
							&& otherTable instanceof DBTable) {
						List<TableElement> els = codeService.
								getRelate_TriosDesc("RU_IRCT", "RU_CATPROF", id);
						for (TableElement el : els) {
							String code = el.getId();
							if (otherCode.equals(code)) {
								return el.getDesc();
							}
						}
					}

					return null;
				}
				
				@Override
				public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
					if ("RU_IRCT".equals(otherTable.getTableName())
							&& otherTable instanceof DBTable) {
						// Each related element becomes an {id, description} row.
						List<TableElement> els = codeService.
								getRelate_TriosDesc("RU_IRCT", "RU_CATPROF", otherCode);
						
						Object[][] obj = new Object[els.size()][2];
						int i = 0;
						
						for(TableElement elem : els){
							obj[i][0] = elem.getId();
							obj[i][1] = elem.getDesc();
							i++;
						}
						return obj;
					}

					return null;
				}
				
				@Override
				public String getElementRelatedDesc(String[] ids,
						String[] otherTables, String otherCode) {
	
					// Only the first two ids and table names are used; fewer than two of either
					// gives null.
					if (ids.length > 1 && otherTables.length > 1) {
						
						List<TableElement> els = codeService.
								getRelate_TriosWith(otherTables[0], otherTables[1], ids[0], ids[1]);
						// A description is returned only when the lookup finds exactly one
						// element; none or several give null.
						if(els.size() >= 2)
							return null;
						
						for (TableElement elements : els) {
							return elements.getDesc();
						}
					}
	
					return null;
				}
			};
			((DBTable) table).setCodeService(codeService);

		} else {

			table = new DBTable(tableId);
			((DBTable) table).setCodeService(codeService);

		}

		return table;

	}

}
