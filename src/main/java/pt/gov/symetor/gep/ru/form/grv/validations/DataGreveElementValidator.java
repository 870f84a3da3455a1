/*
 * Checks one strike-date entry: validate first runs each child element's own validation, then
 * validateDataWithGreve looks up the selected strike's start and end dates in the RU_GREVE table
 * and rejects a day outside them by adding msg_limite to the DATA child. A single shared instance
 * is obtained through the synchronized getInstance.
 */
package pt.gov.symetor.gep.ru.form.grv.validations;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pt.gov.symetor.gep.ru.form.grv.GRVForm;
import pt.gov.symetor.gep.ru.form.grv.el.DataGreveElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class DataGreveElementValidator extends
		AbstractGroupValidation<DataGreveElement, FormElement> implements
		Serializable {

	private static final long serialVersionUID = 471357895427878312L;
	private static DataGreveElementValidator val = null;

	private DataGreveElementValidator() {
	}

	public synchronized static DataGreveElementValidator getInstance() {
		if (val == null)
			val = new DataGreveElementValidator();
		return val;
	}
	
	public boolean validateDataWithGreve(DataGreveElement value) {
		GenericElement data_line = (GenericElement)((GRVForm)value.getForm()).getElement(value.getId()+".DATA");
		String[] split = value.getId().split("\\.");
		// Keeps the first three dot-separated segments of this element's id and appends
		// IDENT_GREVE to reach the strike identifier field; an id with fewer than three segments
		// throws ArrayIndexOutOfBoundsException.
		String aux = split[0]+"."+split[1]+"."+split[2]+"."+"IDENT_GREVE";
		GenericElement greve_id = (GenericElement)((GRVForm)value.getForm()).getElement(aux);
		Object[] row = data_line.getForm().getDataCenter().getDataBaseManager().getTableLine("RU_GREVE", greve_id.getValue());
		boolean valid = true;
		// No matching row, or an empty one, skips the range check; an empty or unparseable start
		// or end only drops that bound, with the parse error printed.
		if (row != null && row.length > 0) {
			String inicio = (String)row[0];
			String fim = "";
			if (row.length > 1)
				fim = (String)row[1];
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date dateIn = null;
			Date dateOut = null;
			Date dataGreve = null;
			if (inicio.length() > 0)
				try {
					dateIn = format.parse(inicio);
				} 
				catch (ParseException e) {
					System.err.println("Error parsing strike start date: '" + inicio + "'");
				}
			if (fim.length() > 0)
				try {
					dateOut = format.parse(fim);
				} 
				catch (ParseException e) {
					System.err.println("Error parsing strike end date: '" + fim + "'");
				}
			try {
				// The DATA value holds month and day only, so the reference year is prefixed to
				// build a yyyy-MM-dd string; an unparseable result leaves dataGreve null and skips
				// the range check.
				dataGreve = format.parse(value.getForm().getDataCenter().getYearRef()+"-"+data_line.getValue());
			}
			catch (ParseException e) {
				System.err.println("Error parsing strike date: '" + 
						value.getForm().getDataCenter().getYearRef()+"-"+data_line.getValue() + "'");
			}
			if (dataGreve != null) {
				if (dateIn != null && dataGreve.getTime() < dateIn.getTime()) {
					data_line.getForm().addErrorMessage(data_line.getId(), data_line.getConfigProp("msg_limite"));
					valid = false;
				}
				else {
					if (dateOut != null && dataGreve.getTime() > dateOut.getTime()) {
						data_line.getForm().addErrorMessage(data_line.getId(), data_line.getConfigProp("msg_limite"));
						valid = false;
					}
				}
			}			
		}
		return valid;
	}

	@Override
	public boolean validate(DataGreveElement value) {
		boolean valid = true;
		for (FormElement el : value.getAllElements()) {
			if (!el.validate())
				if (isValidateAll())
					valid &= false;
				else
					return false;
		}
		valid &= validateDataWithGreve(value);
		return valid;
	}

}
