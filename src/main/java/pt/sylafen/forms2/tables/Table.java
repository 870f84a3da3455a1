/*
 * Base ITable over a protected list of TableElement that subclasses fill. Lookups scan the list in
 * order, match ids with compareTo and return the first hit. The relation methods return null or an
 * empty array.
 */
package pt.sylafen.forms2.tables;

import java.util.Iterator;
import java.util.List;

public abstract class Table implements ITable{

	protected List<TableElement> elements;
	
	/**
	 * Retorna uma array com os valores relacionados com a lista
	 */
	public Object[][] getElements(){
		
		int nrElements = elements.size();
		if(nrElements == 0)  return null;
		
		// The column count comes from the first element only. If it has 2 extra fields, every row
		// is 4 wide. Later elements with more fields are cut to 2, and those with fewer get null
		// in the missing columns.
		int fields = elements.get(0).getSize();
		
		Object[][] result = new Object[nrElements][2 + fields];
		
		Iterator<TableElement> i = elements.iterator();
		
		TableElement te;
		int row = 0;
		
		while(i.hasNext()) {
			te = i.next();
			result[row][0] = te.getId();
			result[row][1] = te.getDesc();
			for(int j=0; j<fields; j++){
				result[row][j+2] = te.getExtraFieldByPos(j); 
			}
			row++;
		}
		
		return result;
	}
	
	// implementação base: sem elementos relacionados
	public Object[][] getElementsRelated(ITable otherTable, String id){
		return new Object[0][0];
	}
	
	public String getElementDesc(String eid){
			
		Iterator<TableElement> i = elements.iterator();
			
		TableElement te;
			
		while(i.hasNext()) {
			te = i.next();
			if(te.getId().compareTo(eid)==0){
				return te.getDesc();
			}
		}
		
		return null;
	}
	
	// implementação base: sem relação
	public String getElementRelatedDesc(String id, ITable otherTable, String campo){
		return null;
	}
	
	public String getElementRelatedDesc(String[] id, String[] table, String campo){
		return null;
	}
	
	public Object[] getElementFullDesc(String eid){
		
		Iterator<TableElement> i = elements.iterator();
				
		TableElement te;
				
		while(i.hasNext()) {
			te = i.next();
			if(te.getId().compareTo(eid)==0){
				List<String> values = te.getValues();
				// The array holds only the extra field values, not the id or the description.
				return values.toArray();
			}
		}
			
		return null;
	}
}
