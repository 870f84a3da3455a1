/*
 * Checks one service-period entry. It first runs every child field's own validation, and only if
 * all of them pass does it apply three further rules. The start and end dates must fall in the
 * form's reference year, the end month must not come before the start month, and the hours field
 * must not exceed 24 hours for each day of the covered span. Each broken rule adds a configured
 * message to the field at fault and makes the method return false.
 */
package pt.gov.symetor.gep.ru.form.ips.validations;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pt.gov.symetor.gep.ru.form.ips.el.PrestacaoElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class PrestacaoElementValidator extends AbstractGroupValidation<PrestacaoElement, FormElement> implements Serializable {

	private static final long serialVersionUID = 256339223268313159L;
	/**
	 * Shared instance, created lazily in getInstance under the class lock so that concurrent first
	 * calls get the same object.
	 */
	private static PrestacaoElementValidator presGroupVal = null;

	public static synchronized PrestacaoElementValidator getInstance() {
		if (presGroupVal == null) presGroupVal = new PrestacaoElementValidator();
		return presGroupVal;
	}

	@Override
	public boolean validate(PrestacaoElement value) {
		boolean valid = true;
		for (FormElement fe : value.getAllElements()) {
			// The non-short-circuit &= lets every child run and record its own messages, even
			// after an earlier child fails.
			valid &= fe.validate();
		}
		if(valid) {
			GenericElement geInicio = ((GenericElement)value.getForm().getElement(value.getId()+".DATAINICIO"));
			GenericElement geFim = ((GenericElement)value.getForm().getElement(value.getId()+".DATAFIM"));
			
			// The reference year as text, used as a prefix for the date values; a date of 2023-05
			// passes only when the reference year is 2023.
			String anoRef =value.getForm().getDataCenter().getYearRef()+"";
			
			
			// Valida se o ano as datas pertencem ao ano de referência
			if (geInicio.hasValue() && !geInicio.getValue().startsWith(anoRef)) {
				geInicio.addErrorMessage(geInicio.getConfigProp("msg_invalid"));
				valid = false;
			}
			if (geFim.hasValue() && !geFim.getValue().startsWith(anoRef)) {
				geFim.addErrorMessage(geFim.getConfigProp("msg_invalid"));
				valid = false;
			}
			
			// Valida se a data de fim é anterior à data de início
			if (valid && geInicio.hasValue() && geFim.hasValue()) {
				String [] arrI = geInicio.getValue().split("-");
				String [] arrF = geFim.getValue().split("-");
				// Each date is split on '-', year first and month second, and turned into a month
				// count so months compare across years, e.g. 2023-05 gives 2023*12+5 = 24281.
				int init = Integer.parseInt(arrI[0])*12+Integer.parseInt(arrI[1]);
				int end  = Integer.parseInt(arrF[0])*12+Integer.parseInt(arrF[1]);
				if (end < init) {
					geInicio.addErrorMessage(geInicio.getConfigProp("msg_sup"));
					valid = false;
				}
			}
			
			//Valida o nº de Horas
			if (valid) {
				// A missing start counts from day zero of the year, and a missing end is taken as
				// the end of December below.
				int inicio = 0;
				int fim = 0;
				if (geInicio.hasValue()) {
					String [] arrI = geInicio.getValue().split("-");
					inicio = getStartMark(Integer.parseInt(anoRef),Integer.parseInt(arrI[1]));
				}
				if (geFim.hasValue()) {
					String [] arrI = geFim.getValue().split("-");
					fim = getEndMark(Integer.parseInt(anoRef),Integer.parseInt(arrI[1]));
				}
				else {
					fim = getEndMark(Integer.parseInt(anoRef),12);
				}
				
				GenericElement geHoras = ((GenericElement)value.getForm().getElement(value.getId()+".NRHORAS"));
				
				// Days from the first day of the start month to the last day of the end month;
				// March to March in a non-leap year gives 90 - 59 = 31 days, so at most 744 hours.
				int diffDays = fim - inicio;
				
				if (geHoras.hasValue()) {
					long nrHoras = Integer.parseInt(geHoras.getValue());
					long nrHorasMax = (24*diffDays);
	
					if(nrHoras > nrHorasMax) {
						geHoras.addErrorMessage(geHoras.getConfigProp("msg_superior"));
						valid = false;
					}
				}
				
			}
			
		}
		return valid;
	}

	// Dias do ano antes do início do mês indicado (mês de 1 a 12)
	private int getStartMark(int year, int initMonth) {
		// Adds the length of each earlier month in the given year, so February counts 29 in a leap
		// year; month 1 gives 0.
		int sum = 0;
		for (int i = 1; i < initMonth; i++) {
			Calendar mycal = new GregorianCalendar(year, i - 1, 1);
			sum += mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		return sum;
	}

	// Dias do ano até ao fim do mês indicado (mês de 1 a 12)
	private int getEndMark(int year, int initMonth) {
		// Starts with January's 31 days, and the loop's zero-based index i adds February through
		// the given month, so month 3 in a non-leap year gives 31+28+31 = 90.
		int sum = 31;
		for (int i = 1; i < initMonth; i++) {
			Calendar mycal = new GregorianCalendar(year, i, 1);
			sum += mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		}
		return sum;
	}
}
