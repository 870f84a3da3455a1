/*
 * Builds the empty IPS form skeleton: three top-level fields and a PRESTADORES group. The group's
 * template prestador is fully built before the group receives it, so novoPrestador can clone it
 * together with its prestação template.
 */
package pt.gov.symetor.gep.ru.form.ips.util;

import pt.gov.symetor.gep.ru.form.ips.IPSForm;
import pt.gov.symetor.gep.ru.form.ips.el.PrestadorElement;
import pt.gov.symetor.gep.ru.form.ips.group.PrestadoresGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.GenericElement;

public class IPSFormBuilder {
	public static IPSForm buildIPS(DataCenter dataCenter) {
		IPSForm ips = new IPSForm(null, dataCenter);
		ips.addElement(new GenericElement("IPS.ENT_NOME", ips));
		ips.addElement(new GenericElement("IPS.EXIST_PREST", ips));
		ips.addElement(new GenericElement("IPS.ENT_CAE", ips));
		
		PrestadoresGroup prestGroup = new PrestadoresGroup("IPS.PRESTADORES", ips);
		PrestadorElement pe = new PrestadorElement("IPS.PRESTADORES.PRESTADOR", ips);
		pe.buildPrestador();
		
		prestGroup.setDummyPrestador(pe);
		
		ips.addElement(prestGroup);
		return ips;
	}
}
