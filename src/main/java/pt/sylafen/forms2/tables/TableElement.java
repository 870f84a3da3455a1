/*
 * A table row made of an id, an optional description and a growing list of extra string fields,
 * compared by id.
 */
package pt.sylafen.forms2.tables;

import java.util.ArrayList;
import java.util.List;

public class TableElement implements Comparable<TableElement>{
	
	public static final int BEFORE = -1;
	public static final int EQUAL = 0;
	public static final int AFTER = 1;

	private String id = null;
	
	private String desc = null;
	
	private List<String> values;
	
	private int size;
	
	public TableElement(){}
	
	public TableElement(String elId){
		id = elId;
	}
	
	public TableElement(String elId, String elDesc){
		id = elId;
		desc = elDesc;
	}
	
	public String getId(){
		return id;
	}
	
	public void setId(String id){
		this.id = id;
	}

	public String getDesc(){
		return desc;
	}
	
	public void setDesc(String elDesc){
		desc = elDesc;
	}
	
	public String getExtraFieldByPos(int pos){
		// Positions at or past size, and any position before the first field is added, give null
		// rather than throwing.
		if(pos < size && size > 0) return values.get(pos);
		
		return null;
	}
	
	public void addNewExtraField(String field){
		
		if(values == null) values = new ArrayList<String>();
		
		values.add(field);
		// size tracks the list length, so getExtraFieldByPos can test bounds while values is still
		// null.
		size++;
	}
	
	public int getSize(){
		return size;
	}

	@Override
	public int compareTo(TableElement obj) {
		if(this == obj) return EQUAL;
		
		// Order is plain String order of ids, and both ids must be non-null.
		if(id.compareTo(obj.getId()) < 0) return BEFORE; 
		else if(id.compareTo(obj.getId()) > 0) return AFTER; 
		else if(id.compareTo(obj.getId()) == 0) return EQUAL;
		
		return EQUAL;
	}
	
	public final List<String> getValues(){
		return values;
	}
}
