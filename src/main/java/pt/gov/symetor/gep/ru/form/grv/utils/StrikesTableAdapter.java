/*
 * Presents the strikes held by a GrvDataCenter as the RU_GREVE table. It looks codes up in the
 * strike list to return descriptions and start and end dates.
 */
package pt.gov.symetor.gep.ru.form.grv.utils;

import java.util.ArrayList;

import pt.sylafen.forms2.tables.ITable;
import pt.sylafen.forms2.tables.Table;
import pt.sylafen.forms2.tables.TableElement;

public class StrikesTableAdapter 	extends Table {
	
	private GrvDataCenter dataCenter = null;

	public StrikesTableAdapter(GrvDataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}
	
	/**
	 * Returns null for an unknown code, after printing every known code followed by a semicolon,
	 * such as A;B;.
	 */
	public String getElementDesc(String elId) {
		
		for (StrikeRef strike : dataCenter.getAllStrikes()){
			if (strike.getCode().equals(elId)){
				return strike.getDesc();
			}
		}
		String debug="";
		for (StrikeRef strike : dataCenter.getAllStrikes()){
			debug += strike.getCode() + ";";
		}
		System.out.println(debug);
		return null;
	}

	public Object[][] getElements() {
		
		// The rows are built only once. Strikes added to the data center later do not appear,
		// because elements is no longer null.
		if (elements == null) {		
			this.elements = new ArrayList<>();
			for (StrikeRef strike : dataCenter.getAllStrikes()){
				TableElement te = new TableElement(strike.getCode(), strike.getDesc());
				elements.add(te);	
			}
		}
		
		return super.getElements();
	}
	
	public Object[][] getElementsRelated(ITable otherTable, String otherCode) {
		return new Object[0][0];
	}

	@Override
	public String getTableName() {
		return "RU_GREVE";
	}
	
	/**
	 * Returns {date_start, date_end} for a known code, or null otherwise.
	 */
	public Object[] getElementFullDesc(String elId) {
		for (StrikeRef strike : dataCenter.getAllStrikes()){
			if (strike.getCode().equals(elId)){
				Object[] result = new Object[2];
				result[0] = strike.getDate_start();
				result[1] = strike.getDate_end();
				return result;
			}
		}
		return null;
	}

}
