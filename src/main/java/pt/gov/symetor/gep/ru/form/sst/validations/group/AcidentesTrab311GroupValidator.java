/*
 * Validates an AcidentesTrab311Group by reading fields through the SSTForm at fixed ids. First,
 * the ACIDENTES subgroup must have an answered selection. When value is selected, two checks run.
 * The TOTAL HOMENS and MULHERES counts together must not exceed the value at
 * SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL. The MORTAL HOMENS and MULHERES counts must sum to less than
 * five. Message texts and ids come from the ACIDENTES subgroup's config, not from value.
 */
package pt.gov.symetor.gep.ru.form.sst.validations.group;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab311Group;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class AcidentesTrab311GroupValidator extends AbstractGroupValidation<AcidentesTrab311Group, GenericGroup> implements
		Serializable {

	private static final long serialVersionUID = -6628826586844164072L;
	private static AcidentesTrab311GroupValidator trabgroupval = null; 
	
	private AcidentesTrab311GroupValidator() {
	}

	/**
	 * Synchronized lazy creation of the single shared validator.
	 */
	public static synchronized AcidentesTrab311GroupValidator getInstance() {
		if (trabgroupval == null)
			trabgroupval = new AcidentesTrab311GroupValidator();
		return trabgroupval;
	}
	@Override
	public boolean validate(AcidentesTrab311Group value) {
		boolean valid = true;
		
		SSTForm form = (SSTForm)value.getForm(); 
		
		GenericGroup group = (GenericGroup) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES");
		// The answered state is read from the ACIDENTES subgroup, but the msg error is attached to
		// value.
		if(group.isSelected() == null){
			value.getForm().addErrorMessage(value, value.getConfigProp("msg"));
    		return false;
		}
		
		if (value.isSelected()) {
			GenericElement ge_111_h = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS");
			GenericElement ge_111_m = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES");
			// The sum is checked only when both counts pass their own validation and at least one
			// is non-empty.
			if (ge_111_h.validate() && ge_111_m.validate()) {
				if (!"".equals(ge_111_h.getValue()) || !"".equals(ge_111_m.getValue())) {
					GenericElement total_311 = (GenericElement) form.getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL");
										
					// An empty or non-numeric count or total makes parseInt throw; the exception
					// is printed and the check is skipped, leaving valid unchanged. Example: 3 and
					// 2 against a total of 4 gives 5 > 4, so msg_erro2 is attached to the total
					// field.
					try {
						int v1_h = Integer.parseInt(ge_111_h.getValue());
						int v1_m = Integer.parseInt(ge_111_m.getValue());
						int t_311 = Integer.parseInt(total_311.getValue());
						if(v1_h + v1_m > t_311){
							valid &= false;
							String msg = group.getConfigProp("msg_erro2");
							value.getForm().getDataCenter().addErrorMessageWithMsgId(value.getForm(), total_311, msg, group.getMsgId(msg));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
			}
			
			
			GenericElement ge_111_h_mortal = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS");
            GenericElement ge_111_m_mortal = (GenericElement) form.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES");
            
            if (ge_111_h_mortal.validate() && ge_111_m_mortal.validate()) {
                        
                    try {
                            int v1_h = Integer.parseInt(ge_111_h_mortal.getValue());
                            int v1_m = Integer.parseInt(ge_111_m_mortal.getValue());
                            // Example: 3 + 2 = 5 adds msg_alerta1 on the MORTAL HOMENS field and
                            // makes the result false, while 2 + 2 = 4 passes; an unparsable count
                            // skips this check too.
                            if (v1_h + v1_m >= 5) {
                                    valid &= false;
                                    value.getForm().addErrorMessage(ge_111_h_mortal, group.getConfigProp("msg_alerta1"));
                            }
                    } catch (Exception e) {
                            e.printStackTrace();
                    }                       
            }
			
		}
		return valid;
	}
}
