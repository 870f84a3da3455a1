/*
 * Base implementation of the lookup contract over an in-memory list of elements, found by a linear
 * scan on id. The related-table lookups answer with an empty array or null.
 */
package pt.sylafen.tables;

import java.util.Iterator;
import java.util.List;

public abstract class Table implements ITable {
	
	/**
	 * Must be assigned by a subclass before use, since every method here dereferences it.
	 */
	protected List<TableElement> elements;

	public Object[][] getElements() {
		int nrElements = elements.size();
		if (nrElements == 0)
			return null;
		
		// The column count comes from the first element: each row is the id, the description, then
		// that many extra fields, so 2 extras give 4 columns. Elements with fewer extras are
		// padded with null, and elements with more are cut.
		int fields = elements.get(0).getSize();
		//create the result Bidimensional array
		Object[][] result = new Object[nrElements][2 + fields];
		
		Iterator<TableElement> i = elements.iterator();
		
		int row = 0;
		while (i.hasNext()) {
			TableElement te = i.next();
			
			result[row][0] = te.getId();
			result[row][1] = te.getDesc();
			for (int j = 0; j < fields; j++) {
				result[row][2 + j] = te.getExtraFieldByPos(j);
			}
			row++;
		}
		
		return result;
	}
	
	public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
		return new Object[0][0];
	}
	public String getElementDesc(String id) {
		Iterator<TableElement> i = elements.iterator();
		while (i.hasNext()) {
			TableElement te = i.next();
			
			if (te.getId().compareTo(id) == 0)
				return te.getDesc();
		}
		
		return null;
	}
	public String getElementRelatedDesc(String id,
			ITable otherTable, String otherCode)
	{
		return null;
	}
	
	public String getElementRelatedDesc(String ids[],
			String otherTables[], String otherCode)
	{
		return null;
	}
	
	public Object[] getElementFullDesc(String id) {
		Iterator<TableElement> i = elements.iterator();
		while (i.hasNext()) {
			TableElement te = i.next();
			
			// An element with no extra fields yields an empty array while an unknown id yields
			// null, so callers can tell the two apart.
			if (te.getId().compareTo(id) == 0) {
				List<String> values = ((TableElement)te).getValues();
				if (values == null)
					return new Object[0];
				return values.toArray();
			}
		}
		
		return null;
	}
	
}
