/*
 * Validates an AcidentesTrab32Group in two steps. Every child is validated first. Then the MORTAL
 * HOMENS and MULHERES counts under SST.DADOS_SST.ACIDEN_TRAB_i32 are summed, and five or more
 * raises msg_alerta1. The alert is attached to the MORTAL subgroup, with its text and message id
 * read from the ACIDEN_TRAB_i32 group's config and recorded through the form's data center.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab32Group;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AcidentesTrab32GroupValidator extends AbstractGroupValidation<AcidentesTrab32Group, GenericGroup> implements
		Serializable {

	private static final long serialVersionUID = 1383942748000125955L;
	private static AcidentesTrab32GroupValidator trabgroupval = null; 
	
	private AcidentesTrab32GroupValidator() {
	}

	/**
	 * Lazily creates the one instance; synchronized so concurrent first calls share it.
	 */
	public static synchronized AcidentesTrab32GroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AcidentesTrab32GroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AcidentesTrab32Group value) {
		boolean valid = true;
		
		// With isValidateAll false the first failing child returns false at once and the MORTAL
		// check never runs; with it true every child is validated and only the failure is
		// recorded.
		for(FormElement el: value.getAllElements())
			if (!el.validate())
				if (!isValidateAll())
					return false;
				else
					valid &= false;
		
		SSTForm form = (SSTForm) value.getForm(); 
		GenericGroup group = (GenericGroup) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");
		GenericGroup gg = (GenericGroup) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL");
		GenericElement ge_h = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS");
		GenericElement ge_m = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES");
        // Empty or non-numeric counts make parseInt throw; the exception is printed and the alert
        // skipped. Example: 4 and 1 sum to 5, marking the group invalid with the alert.
        try {
                int v1_h = Integer.parseInt(ge_h.getValue());
                int v1_m = Integer.parseInt(ge_m.getValue());
                if (v1_h + v1_m >= 5) {
                        valid &= false;
                        String msg = group.getConfigProp("msg_alerta1");
                        value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(), gg, msg, group.getMsgId(msg));
                }
        } catch (Exception e) {
                e.printStackTrace();
        }        
		
		return valid;

	}
	

}
