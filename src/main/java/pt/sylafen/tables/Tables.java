/*
 * Keeps a process-wide registry of lookup tables, each loaded from an XML file by table id and
 * stored as a list sorted by element id. loadTable parses the file with TablesSaxHandler, which
 * collects only the entries of the matching table, then sorts and registers them. existCode and
 * getCodeIdx rely on that sort for binary search. The mutating and lookup methods synchronize on
 * the class, while getTables and setTables hand out or replace the map directly.
 */
package pt.sylafen.tables;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import pt.sylafen.tables.sax.TablesSaxHandler;

public class Tables {
	
	/**
	 * Maps a table id to its elements sorted by id. Every list must stay sorted for the binary
	 * searches below.
	 */
	private static HashMap<String, List<TableElement>> tables = new HashMap<String, List<TableElement>>();
	
	public Tables() {
		super();
	}
	
	public static synchronized void loadTable(String tableId, String file) {
		List<TableElement> list = new ArrayList<TableElement>();

        BufferedInputStream input = null;
		try {
			input = new BufferedInputStream(new FileInputStream(file));

	        SAXParserFactory spf = SAXParserFactory.newInstance();
	        // Do not resolve external entities or DTDs
	        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        SAXParser sp = spf.newSAXParser();
			// One file may hold several tables. The handler fills list only from the tabela whose
			// t_id equals tableId, so a table absent from the file is registered as an empty list.
			sp.parse(input, new TablesSaxHandler(tableId, list));
		} catch (FileNotFoundException e) {
			// On any failure the method returns before registering, so an earlier list under the
			// same id is kept.
			e.printStackTrace();
			return;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return;
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

    	//When all the elements are loaded we proceed to sort list
        Collections.sort(list);
        // Replaces any previous list for this id.
        tables.put(tableId, list);

	}
	
	public static synchronized void removeAll(String tableId) {
		tables.clear();
	}

	public static synchronized void removeTable(String tableId) {
		tables.remove(tableId);

	}

	public static HashMap<String, List<TableElement>> getTables() {
		return tables;
	}

	public static void setTables(HashMap<String, List<TableElement>> tables) {
		Tables.tables = tables;
	}
	
	public static synchronized boolean existCode(String table, String code) {
    	List<TableElement> l = tables.get(table);
    	if (l == null) {
    		return false;
    	}
    	// The probe element carries only the code, which is all compareTo looks at.
    	int i = Collections.binarySearch(l, new TableElement(code));
    	
    	if (i >= 0) {
    		return true;
    	}
    	else {
    		return false;
    	}
	}
	
	/*
	 * Returns the index in the table list or negative number if not found 
	 * 
	 */
	
	public static synchronized int getCodeIdx(String table, String code) {
		// Returns the binarySearch result, or -1 when the table is not loaded. For example, with
		// ids A and C, code B gives -2, and a code sorting before A also gives -1, the same as a
		// missing table.
		int idx = -1;
		List<TableElement> list = tables.get(table);
		if (list != null) {
			idx = Collections.binarySearch(list, new TableElement(code));
		}
		if (idx >= 0) {
			return idx;
		}
		else {
			return idx;
		}
	}
	
	public static void print() {
		System.out.println("Start --------------------");
		
		Set<String> s = tables.keySet();
		List<TableElement> l = null;
		for (String key : s) {
			System.out.println("Tabela: " + key);
			
			l = tables.get(key);

			for (int i = 0; i < l.size(); i++) {
				System.out.println(l.get(i).getId() + " : "+ l.get(i).getDesc() + " : " +l.get(i).getExtraFieldByPos(0) + " : " + l.get(i).getExtraFieldByPos(1));
			}
		}
		System.out.println("End --------------------");
	}
    public static void main(String[] args) {
       loadTable("RU_CPP", "c:/tables.xml");
       loadTable("SST_EINECS", "c:/tables.xml");

       print();
	}



}
