/*
 * Holds the ZRO form on top of AbstractForm: writeToSend and writeToSave wrap the form's element
 * tree in an anexo_zero root that carries the reference year and entity id, and validate runs
 * every section check in a fixed sequence. Each check looks up elements by dotted key with
 * getElement, runs their own validate, then applies cross-field rules that parse the string values
 * and report through addErrorMessage or addAlertMessage. Errors turn the result false, while
 * alerts never change it. Some checks read isValid on elements that an earlier step already
 * validated, so keep the call order when changing validate.
 */
package pt.gov.symetor.gep.ru.form.zro;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pt.gov.symetor.gep.ru.form.zro.el.negocioAnoElement;
import pt.gov.symetor.gep.ru.form.zro.group.AssociacoesGroup;
import pt.gov.symetor.gep.ru.form.zro.group.Horas_n_trab_anoGroup;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.FormLibrary;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 *
 * Ficheiro tipo form para o Anexo 0
 * 
 */
public class ZROForm extends AbstractForm<ZROForm> implements Serializable
{
    /**
     * Form type handed to the AbstractForm constructor; it is static so the constructor can pass
     * it before the instance exists.
     */
    public static final FormType type = FormType.ZRO; 
    /**
     * Label handed to the AbstractForm constructor together with type.
     */
    public static final String desc = "Anexo 0";
    
    private static final long serialVersionUID = 3277717982600878070L;


    /**
     * 
     * @param datacenter
     */
    public ZROForm(DataCenter datacenter)
    {
        // The dataCenter kept by the superclass is what both write methods later read for the year
        // and the entity id.
        super(type, desc, datacenter);
    }
    
    /**
     * Builds the XML for submission. It differs from writeToSave only in calling writeXml instead
     * of writeXmlAll. Both methods return what is left in the inherited xml buffer, so the buffer
     * must be filled between the opening and closing tags.
     */
    public String writeToSend()
    {
        // The buffer is shared through the inherited xml field, so it is replaced on every call;
        // without this a second call would append a second document after the first.
        xml = new StringBuilder();
        // Opening root tag: the ano attribute gets dataCenter.getYearRef() and entidade gets the
        // entity id, so both must be available before writing.
        xml.append(new StringBuilder("<anexo_zero xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_zero\" XML_DATA=\"1.3.10\" ano=\"").append(dataCenter.getYearRef()).append("\" entidade=\"").append(dataCenter.getEntity().getId()).append("\">").toString());
          
        //Escreve a partir do nó raiz para todos os elementos do ZRO
        writeXml(getElements());
        
        // Closes the root opened above; it has to come after writeXml so the elements end up
        // inside anexo_zero.
        xml.append("</anexo_zero>");
        
        return xml.toString();
    }
    
    
    /**
     * Same envelope as writeToSend, but the body comes from writeXmlAll over the same
     * getElements() tree.
     */
    public String writeToSave()
    {
        xml = new StringBuilder();
        xml.append(new StringBuilder("<anexo_zero xmlns=\"http://www.gep.msess.gov.pt/sguri/ru/anexo_zero\" XML_DATA=\"1.3.10\" ano=\"").append(dataCenter.getYearRef()).append("\" entidade=\"").append(dataCenter.getEntity().getId()).append("\">").toString());
          
        //Escreve a partir do nó raiz para todos os elementos do ZRO
        writeXmlAll(getElements());
        
        xml.append("</anexo_zero>");
        
        return xml.toString();

    }

    /**
     * Runs every section check and ANDs the results. Because `valid &= f()` always evaluates f(),
     * each check still runs and posts its messages after an earlier one has failed, so the user
     * sees all errors at once.
     */
    @Override
    public boolean validate()
    {
        boolean valid = true;
        
        //Carregar alguns elementos que precisam de ser acedidos
        GenericElement nome = (GenericElement)getElement("ZRO.ENT.NOME");
        // Only the name and the CAE element are checked here; every other top-level field is
        // validated inside one of the section methods below.
        GenericElement cae = (GenericElement)getElement("ZRO.ENT.CAE_31DEZ");
     
        valid &= nome.validate();
        valid &= cae.validate();
        
        
        // Sections run in this order. validateQ1 reads isValid on the Q0 fields, which validateQ0
        // has already validated by then.
        valid &= validateQ0();
        valid &= validateQ1();
        valid &= validateQ2();
        valid &= validateQ3();
        // The associations group sits between Q3 and Q4 in the sequence; it only delegates to
        // AssociacoesGroup.validate.
        valid &= validateAssocMinElem(); //validação das associações
        valid &= validateQ4();
        valid &= validateQ4211();
        valid &= validateQ4212();
        valid &= validateQ4213();
        valid &= validateQ4221();
        valid &= validateQ4222();
        valid &= validateQ4223();
        // Last step of the sequence; it only delegates to the group's own validate.
        valid &= validateQ5(); //Validação das horas não trabalhadas no ano
        
        // True only when every single check returned true; alerts added along the way do not
        // affect it.
        return valid;
    }
    
    /**
     * Validação das pessoas ao serviço, trabalhadores por conta de outrem, destacados e sindicalizados.
     * */
    private boolean validateQ0()
    {
    	// Starts true and is only ever lowered, so one failed rule is enough to make the section
    	// fail.
    	boolean val = true;
    	
    	// The seven Q0 elements are fetched once and reused by both the per-field validation and
    	// the cross-field rules.
    	GenericElement trab31Dez_elem = (GenericElement)getElement("ZRO.PESSOAS_SERVICO_31DEZ");
    	GenericElement trabMedia_elem = (GenericElement)getElement("ZRO.PESSOAS_SERVICO_MEDIO");
    	
    	GenericElement outrem31Dez_elem = (GenericElement)getElement("ZRO.TRAB_CONTA_OUTREM_31DEZ");
    	GenericElement outremMedio_elem = (GenericElement)getElement("ZRO.TRAB_CONTA_OUTREM_MEDIO");
    	
    	GenericElement destacados_elem = (GenericElement)getElement("ZRO.TRAB_DESTACADOS");
    	GenericElement destacamentos_elem = (GenericElement)getElement("ZRO.N_DESTACAMENTOS");
    	
    	GenericElement sindicalizados_elem = (GenericElement)getElement("ZRO.N_TRAB_SINDIC_31OUT");

    	
    	//validar os elementos da Q0
    	val &= trab31Dez_elem.validate();
      	// Each element's own validate runs first and contributes to val; the cross-field rules
      	// below are reached only if all seven returned true.
      	val &= trabMedia_elem.validate();
    	val &= outrem31Dez_elem.validate();
      	val &= outremMedio_elem.validate();
        val &= destacados_elem.validate();
      	val &= destacamentos_elem.validate();
      	val &= sindicalizados_elem.validate();
      	
      	// Gate for the comparisons. When a field fails its own check, none of the rules below run,
      	// so the user gets only the field-level message until it is fixed.
      	if(val){
      		
      		// An empty field counts as 0 through hasValue, so an unanswered count never blocks a
      		// comparison. For example, PESSOAS_SERVICO_31DEZ left blank with
      		// TRAB_CONTA_OUTREM_31DEZ = 3 gives 3 > 0 and raises msg_maior.
      		int val_trab31Dez = trab31Dez_elem.hasValue()?Integer.parseInt(trab31Dez_elem.getValue()):0; 
      		int val_outrem31Dez = outrem31Dez_elem.hasValue()?Integer.parseInt(outrem31Dez_elem.getValue()):0; 
      		int val_trabMedia = trabMedia_elem.hasValue()?Integer.parseInt(trabMedia_elem.getValue()):0;
      		int val_outremMedio = outremMedio_elem.hasValue()?Integer.parseInt(outremMedio_elem.getValue()):0;
      		int val_trabDestac = destacados_elem.hasValue()?Integer.parseInt(destacados_elem.getValue()):0;
      		int val_nDestac = destacamentos_elem.hasValue()?Integer.parseInt(destacamentos_elem.getValue()):0;
      		int val_nSindic = sindicalizados_elem.hasValue()?Integer.parseInt(sindicalizados_elem.getValue()):0;
      		
      		//------------------------------------------------------------------
      		//Trabalhadores por conta de outrem a 31 de Dezembro não podem exceder as pessoas ao serviço
      		if(val_outrem31Dez>val_trab31Dez)
      		{
      			// Error on TRAB_CONTA_OUTREM_31DEZ when it exceeds PESSOAS_SERVICO_31DEZ, for
      			// example 12 against 10. Equal values pass.
      			outrem31Dez_elem.getForm().addErrorMessage(outrem31Dez_elem.getId(), 
      					outrem31Dez_elem.getConfigProp("msg_maior"));
      			// `val &= false` always leaves val false; it has the same effect as assigning
      			// false.
      			val &= false;
      		}
      		
      		//------------------------------------------------------------------
      		//Idem para a média
      		if(val_outremMedio>val_trabMedia)
      		{
      			// Same comparison for the MEDIO pair: TRAB_CONTA_OUTREM_MEDIO above
      			// PESSOAS_SERVICO_MEDIO is an error on the first.
      			outremMedio_elem.getForm().addErrorMessage(outremMedio_elem.getId(), 
      					outremMedio_elem.getConfigProp("msg_maior"));
      			val &= false;
      		}
      		
      		//------------------------------------------------------------------
      		//Trabalhadores destacados face ao número de destacamentos
      		if(val_trabDestac==0 && val_nDestac!=0)
      		{
      			// TRAB_DESTACADOS = 0 with N_DESTACAMENTOS = 3 is an error with msg_erro_destac on
      			// N_DESTACAMENTOS. When both are 0 the else branch runs and passes, because 0 > 0
      			// is false.
      			outremMedio_elem.getForm().addErrorMessage(destacamentos_elem.getId(), 
      					destacamentos_elem.getConfigProp("msg_erro_destac"));
      			val &= false;		
      		}
      		else
      		{
      			if(val_trabDestac>val_nDestac)
      			{
      				// Reached when TRAB_DESTACADOS is non-zero or N_DESTACAMENTOS is zero: more
      				// workers than postings, for example 5 against 3, is an error with msg_maior.
      				// This message is also attached to N_DESTACAMENTOS, not to TRAB_DESTACADOS.
      				outremMedio_elem.getForm().addErrorMessage(destacamentos_elem.getId(), 
      						destacamentos_elem.getConfigProp("msg_maior"));
      				val &= false;
      			}
      		}
      		
      		//------------------------------------------------------------------
      		//A média não pode ser 0 se existirem pessoas ao serviço a 31 de Dezembro
      		if(val_trab31Dez>0 && val_trabMedia==0)
      		{
      			// A positive 31DEZ count with a zero or blank average is an error with msg_maior2.
      			// A zero 31DEZ allows any average, including 0.
      			trabMedia_elem.getForm().addErrorMessage(trabMedia_elem.getId(), 
      					trabMedia_elem.getConfigProp("msg_maior2"));
      			val &= false;
      		}
      		
      		//------------------------------------------------------------------
      		//Idem para os trabalhadores por conta de outrem
      		if(val_outrem31Dez>0 && val_outremMedio==0)
      		{
      			// Same rule for the conta de outrem pair, reported on TRAB_CONTA_OUTREM_MEDIO.
      			outremMedio_elem.getForm().addErrorMessage(outremMedio_elem.getId(),
      					outremMedio_elem.getConfigProp("msg_maior2"));
      			val &= false;
      		}
      		
      		//------------------------------------------------------------------
      		//Alerta se os trabalhadores destacados forem em número igual ao total de pessoas ao serviço.
      		if(val_trabDestac==val_trab31Dez && val_trab31Dez!=0)
      		{
      			// The alerts from here to the end of the block only post a message and never touch
      			// val. Example: TRAB_DESTACADOS 10 and PESSOAS_SERVICO_31DEZ 10 raise alerta_1.
      			// The non-zero test stops two blank fields, both read as 0, from triggering it.
      			destacados_elem.getForm().addAlertMessage(destacados_elem.getId(),
      					destacados_elem.getConfigProp("alerta_1"));
      		}		

      		//------------------------------------------------------------------
      		//Alerta se os trabalhadores destacados forem em número igual ao total de trabalhadores por conta de outrem.
      		if(val_trabDestac==val_outrem31Dez && val_outrem31Dez!=0)
      		{
      			// Same alert against TRAB_CONTA_OUTREM_31DEZ with alerta_2. Both alerts can fire
      			// together when the three counts are equal.
      			destacados_elem.getForm().addAlertMessage(destacados_elem.getId(),
      					destacados_elem.getConfigProp("alerta_2"));
      		}
      		
      		//------------------------------------------------------------------
      		//Alerta se os trabalhadores sindicalizados forem em número igual ao total de pessoas ao serviço.
      		if(val_nSindic!=0 && val_nSindic == val_trab31Dez)
      		{
      			// The N_TRAB_SINDIC_31OUT count equal to PESSOAS_SERVICO_31DEZ raises msg_alert_1.
      			// Here the non-zero test is on the sindicalizados count itself.
      			sindicalizados_elem.getForm().addAlertMessage(sindicalizados_elem.getId(),
      					sindicalizados_elem.getConfigProp("msg_alert_1"));
      		}
      		//------------------------------------------------------------------
      		//Alerta se os trabalhadores sindicalizados forem em número igual ao total de trabalhadores por conta de outrem.
      		if(val_nSindic!=0 && val_nSindic == val_outrem31Dez)
      		{
      			// Same alert against TRAB_CONTA_OUTREM_31DEZ with msg_alert_2.
      			sindicalizados_elem.getForm().addAlertMessage(sindicalizados_elem.getId(),
      					sindicalizados_elem.getConfigProp("msg_alert_2"));
      		}
      		
      	}
    	
    	
    	// False if any element failed its own check or any error rule fired; alerts never lower
    	// it.
    	return val;
    }
    
    /**
     * Validação dos trabalhadores temporários e do fluxo de entradas e saídas.
     * Caso existam entradas ou saídas, a média tem de ser superior a 0 (zero).
     * */
    private boolean validateQ1()
    {
    	// This section checks presence before format: the two average rules below run on raw
    	// strings, before any element validate.
    	boolean val = true;
    	
    	// The three temporary-worker counts are referenced by the Q1 rules here and are read again
    	// by validate_VI.
    	GenericElement trabTemp31Out_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_31Out");
    	GenericElement trabTemp31Dez_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_31Dez");
    	GenericElement trabTempMed_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_MEDIO");
    	
      	GenericElement entradasH_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.H");
      	GenericElement entradasM_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.M");
      	GenericElement saidasH_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.H");
      	GenericElement saidasM_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.M");
    	
    	// Raw string test: a flow field counts as filled when it is neither "" nor "0". A value
    	// such as "00" therefore counts as filled. If any of the four flow fields is filled,
    	// N_TRAB_TEMP_MEDIO must be filled too.
    	if((!entradasH_elem.getValue().equals("") && !entradasH_elem.getValue().equals("0")) ||
    			(!saidasH_elem.getValue().equals("") && !saidasH_elem.getValue().equals("0")) ||
    						 (!entradasM_elem.getValue().equals("") && !entradasM_elem.getValue().equals("0")) ||
    						 	   (!saidasM_elem.getValue().equals("") && !saidasM_elem.getValue().equals("0"))){
    		// Posts msg_zero on the average field. Because this runs before the element validate
    		// calls, the message can appear together with a format message for the same fields.
    		if(trabTempMed_elem.getValue().equals("") || trabTempMed_elem.getValue().equals("0")){
    			addErrorMessage(trabTempMed_elem.getId(), trabTempMed_elem.getConfigProp("msg_zero"));
    			val = false;
    		}
    		
    	}
    	
    	// Second trigger for the same requirement: a filled 31Out or 31Dez count also demands an
    	// average. When both triggers hold, msg_zero is posted twice on N_TRAB_TEMP_MEDIO.
    	if((!trabTemp31Out_elem.getValue().equals("") && !trabTemp31Out_elem.getValue().equals("0")) ||
    			(!trabTemp31Dez_elem.getValue().equals("") && !trabTemp31Dez_elem.getValue().equals("0"))){
    		if(trabTempMed_elem.getValue().equals("") || trabTempMed_elem.getValue().equals("0")){
    			addErrorMessage(trabTempMed_elem.getId(), trabTempMed_elem.getConfigProp("msg_zero"));
    			val = false;
    		}
    		
    	}
    	
    	//Validação dos elementos da Q1  
      	val &= entradasH_elem.validate();
      	val &= entradasM_elem.validate();
      	val &= saidasH_elem.validate();
      	val &= saidasM_elem.validate();
      	
      	
        val &= trabTemp31Out_elem.validate();
      	val &= trabTemp31Dez_elem.validate();
      	val &= trabTempMed_elem.validate();
      	// The supplementary-work group and the VI consistency rules are part of the Q1 result.
      	val &= suplemetarValidate();
      	val &= validate_VI();

      	
      	// The alerts below run only when everything in Q1 passed, including validate_VI.
      	if(val){
            // The Q0 fields are fetched again here and checked with isValid instead of validate,
            // so nothing is re-validated and their messages are not posted twice.
            GenericElement trab31Dez_elem = (GenericElement)getElement("ZRO.PESSOAS_SERVICO_31DEZ");
            GenericElement trabMedia_elem = (GenericElement)getElement("ZRO.PESSOAS_SERVICO_MEDIO");
            GenericElement outrem31Dez_elem = (GenericElement)getElement("ZRO.TRAB_CONTA_OUTREM_31DEZ");
            GenericElement outremMedio_elem = (GenericElement)getElement("ZRO.TRAB_CONTA_OUTREM_MEDIO");
            GenericElement destacados_elem = (GenericElement)getElement("ZRO.TRAB_DESTACADOS");
            //-------------------------------------------------
      	
      		if(trab31Dez_elem.isValid() && trabMedia_elem.isValid() && outrem31Dez_elem.isValid() 
      				&& outremMedio_elem.isValid() && destacados_elem.isValid()){
      			
 
	      		// Blank counts again read as 0; the != 0 tests in the alerts keep two blank fields
	      		// from matching.
	      		int trabTemp31Out = trabTemp31Out_elem.hasValue()?Integer.parseInt(trabTemp31Out_elem.getValue()):0; 
	      		int trabTemp31Dez = trabTemp31Dez_elem.hasValue()?Integer.parseInt(trabTemp31Dez_elem.getValue()):0; 
	      		int trabTempMed = trabTempMed_elem.hasValue()?Integer.parseInt(trabTempMed_elem.getValue()):0;  		
	      		
        		int trab31Dez = trab31Dez_elem.hasValue()?Integer.parseInt(trab31Dez_elem.getValue()):0;
        		int outrem31Dez = outrem31Dez_elem.hasValue()?Integer.parseInt(outrem31Dez_elem.getValue()):0; 
        		int trabMedia = trabMedia_elem.hasValue()?Integer.parseInt(trabMedia_elem.getValue()):0;
        		int outremMedio = outremMedio_elem.hasValue()?Integer.parseInt(outremMedio_elem.getValue()):0;
        		int trabDestac = destacados_elem.hasValue()?Integer.parseInt(destacados_elem.getValue()):0;		        		
	      			
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTemp31Out==trabMedia && trabTemp31Out!=0)
	      		{
	      			trabTemp31Out_elem.getForm().addAlertMessage(trabTemp31Out_elem.getId(),
	      					trabTemp31Out_elem.getConfigProp("msg_alert1"));
	      		}
	      		
	      		//---------------------------------------
	      		//Alerta
	      		if(trabTemp31Out==outremMedio && trabTemp31Out!=0)
	      		{
	      			// Compares the 31Out count with TRAB_CONTA_OUTREM_MEDIO and posts msg_alert2.
	      			trabTemp31Out_elem.getForm().addAlertMessage(trabTemp31Out_elem.getId(),
	      					trabTemp31Out_elem.getConfigProp("msg_alert2"));
	      		}
	      		
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTemp31Dez==trab31Dez && trabTemp31Dez!=0)
	      		{
	      			// The 31Dez temporary count is compared with the 31DEZ totals; three separate
	      			// alerts follow, msg_alert1 to msg_alert3.
	      			trabTemp31Dez_elem.getForm().addAlertMessage(trabTemp31Dez_elem.getId(),
	      					trabTemp31Dez_elem.getConfigProp("msg_alert1"));
	      		}
	      		
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTemp31Dez==outrem31Dez && trabTemp31Dez!=0)
	      		{
	      			trabTemp31Dez_elem.getForm().addAlertMessage(trabTemp31Dez_elem.getId(),
	      					trabTemp31Dez_elem.getConfigProp("msg_alert2"));
	      		}
	      		 
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTemp31Dez==trabDestac && trabTemp31Dez!=0)
	      		{
	      			// The third comparison is against TRAB_DESTACADOS, the only alert in Q1 that
	      			// looks at that field.
	      			trabTemp31Dez_elem.getForm().addAlertMessage(trabTemp31Dez_elem.getId(),
	      					trabTemp31Dez_elem.getConfigProp("msg_alert3"));
	      		}
	      		
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTempMed==trabMedia && trabTempMed!=0)
	      		{
	      			// The temporary average is compared with the two Q0 averages, with msg_alert1
	      			// and msg_alert2.
	      			trabTempMed_elem.getForm().addAlertMessage(trabTempMed_elem.getId(),
	      					trabTempMed_elem.getConfigProp("msg_alert1"));
	      		}
	      		
	      		//----------------------------------------
	      		//Alerta
	      		if(trabTempMed==outremMedio && trabTempMed!=0)
	      		{
	      			trabTempMed_elem.getForm().addAlertMessage(trabTempMed_elem.getId(),
	      					trabTempMed_elem.getConfigProp("msg_alert2"));
	      		}
	      		
      		}
      	}  
      	// Alerts added above do not change this value.
      	return val;
    }
    
    /**
     * Validação da distribuição por grupos etários e por habilitação literária.
     * */
    private boolean validateQ2()
    {
    	// Validates both distribution groups, then their cross sums.
    	boolean val = true;
    	
    	GenericGroup etarios_Group = (GenericGroup)getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL");
    	val &= etarios_Group.validate();
    	
    	GenericGroup habilit_Group = (GenericGroup)getElement("ZRO.DIST_HABIL_LIT_TOTAL");
    	val &= habilit_Group.validate();
    	
    	
    	//Validação das somas transversais e verticais
    	val &= doSums_VII_1(false);
    	val &= doSums_VII_2(false);
    	val &= doSums_VIII_3(false);
    	val &= doSums_VIII_4(false);
    	// The line-sum check runs after the column sums and, like them, its result is ANDed so it
    	// always runs.
    	val &= check_lineSums();

    	return val;
    	
    }
    
    /**
     * Validação do grupo das associações.
     * */
    private boolean validateAssocMinElem()
    {
    	boolean val = true;
    	
    	// The whole associations rule set lives in AssociacoesGroup.validate; this method only
    	// casts and delegates.
    	AssociacoesGroup asoc = (AssociacoesGroup)getElement("ZRO.ASSOCIACOES");
        val &= asoc.validate();
        
        return val;
    }
    
    /**
     * Validação do capital social e da sua distribuição, dos financiamentos, dos encargos e do volume de negócios.
     * */
    private boolean validateQ3()
    {
        // Capital rules first, then financing and charges elements, then the business volume.
        boolean valid = true;
        
        GenericElement Rem_Horas_Form_elem = (GenericElement)getElement("ZRO.MONT_REMUN_HORAS_FORM");
        GenericElement Rest_Finan_Ent_elem = (GenericElement)getElement("ZRO.REST_FINAN_ENT");
        GenericElement Finan_fse_elem = (GenericElement)getElement("ZRO.FINAN_FSE");
        GenericElement Finan_outras_fontes_elem = (GenericElement)getElement("ZRO.FINAN_OUTRAS_FONTES");
        
        GenericElement enc_org_sst_elem = (GenericElement)getElement("ZRO.ENCARG_ORG_SST");
        GenericElement enc_org_esp_trab_elem = (GenericElement)getElement("ZRO.ENCARG_ORG_ESP_TRAB");
        GenericElement enc_aqui_bens_elem = (GenericElement)getElement("ZRO.ENCARG_AQUI_BENS");
        GenericElement enc_form_elem = (GenericElement)getElement("ZRO.ENCARG_FORM");
        GenericElement enc_outros_elem = (GenericElement)getElement("ZRO.ENCARG_OUTROS");
        
        GenericElement capSocial_elem = (GenericElement)getElement("ZRO.CAPITAL_SOCIAL");
        GenericElement capPrivNacional_elem = (GenericElement)getElement("ZRO.CAP_SOCIAL_PRIV_NAC");
        GenericElement capEstrang_elem = (GenericElement)getElement("ZRO.CAP_SOCIAL_ESTRANG");
        GenericElement capPubNacional_elem = (GenericElement)getElement("ZRO.CAP_SOCIAL_PUB_NAC");
              
        //----------------------- Capital	------------------------------
        String capSocial = capSocial_elem.getValue();
        valid &= capSocial_elem.validate();
        
        //------------------------------------------------------------------
        //Regra para a distribuição do Capital: Se o capital é > 0, a distribuição é obrigatória
        if(valid && capSocial.length()>0)
        {
        	try
        	{
        		// If the text does not parse as a long, the exception is printed and this required
        		// check is skipped without lowering valid.
        		long capInt =  Long.parseLong(capSocial);
            
        		if(capInt>0)
        		{
        			if(capPrivNacional_elem.isValid() && capPrivNacional_elem.getValue().length()==0){
        				addErrorMessage(capPrivNacional_elem.getId(),
            					capPrivNacional_elem.getConfigProp("msg_required"));
            			valid = false;
        			}
        			if(capEstrang_elem.isValid() && capEstrang_elem.getValue().length()==0){
        				addErrorMessage(capEstrang_elem.getId(),
            					capEstrang_elem.getConfigProp("msg_required"));
            			valid = false;
        			}
        			if(capPubNacional_elem.isValid() && capPubNacional_elem.getValue().length()==0){
        				addErrorMessage(capPubNacional_elem.getId(),
            					capPubNacional_elem.getConfigProp("msg_required"));
            			valid = false;
        			}
        		}
        	}
        	catch(NumberFormatException nfe)
        	{
        		nfe.printStackTrace();
        	}
        }
    
        //------------------------------------------------------------------
        //Regra para a distribuição do Capital: Se existir capital, a distribuição tem que somar 100%
        if(valid && capSocial.length()>0 && Long.parseLong(capSocial)>0)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("pt", "PT"));
            
            // The replace turns the comma decimal separator into the dot form that the BigDecimal
            // constructor expects.
            String capPrivNac = capPrivNacional_elem.getValue().equals("")?"0":capPrivNacional_elem.getValue().replace(',', '.');
            String capEstrang = capEstrang_elem.getValue().equals("")?"0":capEstrang_elem.getValue().replace(',', '.');
            String capPubNac = capPubNacional_elem.getValue().equals("")?"0":capPubNacional_elem.getValue().replace(',', '.');

            try
            {
            BigDecimal totalBig1 = new BigDecimal(capPrivNac);
            BigDecimal totalBig2 = new BigDecimal(capEstrang);
            BigDecimal totalBig3 = new BigDecimal(capPubNac);
            
            // Sums all three shares in BigDecimal, so there is no rounding: 33.33 + 33.33 + 33.33
            // = 99.99 fails.
            BigDecimal totalBig=totalBig1.add(totalBig2.add(totalBig3));
            
            BigDecimal supostoBig = new BigDecimal(100);
            
            if(totalBig.compareTo(supostoBig)!=0)
            {
                  // A sum other than 100 is reported on CAPITAL_SOCIAL, not on any of the share
                  // fields.
                  addErrorMessage(capSocial_elem.getId(), capSocial_elem.getConfigProp("msg_percent")); 
                  valid &= false;
            }
            }
            catch(NumberFormatException nfe)
            {
                  // A share that BigDecimal cannot parse gets the same msg_percent error, so bad
                  // text and a wrong total look alike to the user.
                  addErrorMessage(capSocial_elem.getId(), capSocial_elem.getConfigProp("msg_percent"));
                  valid = false;
            }
        }
        
        //------------------------------------------------------------------
        //Regra para a distribuição do Capital: Se o capital é 0, os elementos da distribuição têm que estar vazios
        if(valid && capSocial.length()>0 && Long.parseLong(capSocial)==0)
        {
        	if(capPrivNacional_elem.isValid() && capPrivNacional_elem.getValue().length()!=0){
        		  addErrorMessage(capPrivNacional_elem.getId(), capPrivNacional_elem.getConfigProp("msg")); 
        		  valid = false;
        	}
        	if(capEstrang_elem.isValid() && capEstrang_elem.getValue().length()!=0){
          		  addErrorMessage(capEstrang_elem.getId(), capEstrang_elem.getConfigProp("msg")); 
          		  valid = false;
        	}
        	if(capPubNacional_elem.isValid() && capPubNacional_elem.getValue().length()!=0){
          		  addErrorMessage(capPubNacional_elem.getId(), capPubNacional_elem.getConfigProp("msg")); 
          		  valid = false;
        	}
        }
        
        
        // The financing and charges elements are validated regardless of the capital outcome, so
        // their messages always appear.
        valid &= Rem_Horas_Form_elem.validate();
        valid &= Rest_Finan_Ent_elem.validate();
        valid &= Finan_fse_elem.validate();
        valid &= Finan_outras_fontes_elem.validate();
        
        valid &= enc_org_sst_elem.validate();
        valid &= enc_org_esp_trab_elem.validate();
        valid &= enc_aqui_bens_elem.validate();
        valid &= enc_form_elem.validate();
        valid &= enc_outros_elem.validate();
        
        // The business volume check is last; the if that follows returns the same value either
        // way.
        valid &= validateVN();
        if (!valid)
          return false;
        
        return valid;
    }
    /**
     * Faz validação do Volume de Negócios
     */
    private boolean validateVN()
    {
    	  // The element is a negocioAnoElement, not a GenericElement, so it uses that class's own
    	  // validate.
    	  negocioAnoElement vn_elem = (negocioAnoElement) getElement("ZRO.VOL_NEGOCIOS");
    	  return vn_elem.validate();
    }
     
    /**
     * Validates the VAB block: the six component fields, the VAB rules in vab_elemValidate and the
     * all-or-nothing rule in allValidate, then alerts on negative values.
     */
    private boolean validateQ4()
    {
    	boolean val = true;
    	
    	GenericElement NumTrab_elem = (GenericElement)getElement("ZRO.PESSOAS_SERVICO_31DEZ");
        negocioAnoElement vab_elem = (negocioAnoElement) getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB");
        
        
        GenericElement um_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL");
        GenericElement dois_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.AMORT_EXERC");
        GenericElement tres_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.PROVI_EXERC");
        GenericElement quatro_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PERDAS");
        GenericElement cinco_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.IMPOST_REND");
        GenericElement seis_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.RES_LIQUIDO");
        
        vab_elem.getValue();  
        NumTrab_elem.getValue();
             
        // Component checks run first, so the isValid tests in the alerts below see their results.
        val &= um_elem.validate();
        val &= dois_elem.validate();
        val &= tres_elem.validate();
        val &= quatro_elem.validate();
        val &= cinco_elem.validate(); 
        val &= seis_elem.validate();
    
       //------------------------------------------------------------------
       //Regra para o VAB e obrigatoriedade dos elementos associados
       val &= vab_elemValidate();
       val &= allValidate();
       
       // Each of the first three components gets msg_neg as an alert when it is valid, filled and
       // below zero, for example "-150". The isValid and hasValue guards keep Long.parseLong from
       // seeing blank or rejected text. The other three components get no such alert.
       if(um_elem.isValid() && um_elem.hasValue() && Long.parseLong(um_elem.getValue())<0){
     	   addAlertMessage(um_elem.getId(), um_elem.getConfigProp("msg_neg")); 
       }
       if(dois_elem.isValid() && dois_elem.hasValue() && Long.parseLong(dois_elem.getValue())<0){
    	   addAlertMessage(dois_elem.getId(), dois_elem.getConfigProp("msg_neg")); 
       }
       if(tres_elem.isValid() && tres_elem.hasValue() && Long.parseLong(tres_elem.getValue())<0){
    	   addAlertMessage(tres_elem.getId(), tres_elem.getConfigProp("msg_neg")); 
       }
	        
   	return val;
	
    }

   
    
    /**
     * Erro se, com todos os campos preenchidos, só os custos com pessoal forem positivos
     * e o VAB não for superior a 0.
     */
    private boolean vab_elemValidate(){
    	
    	   // Rule: VAB may not be zero or negative when it is the only value besides positive
    	   // personnel costs. It applies only when all seven fields are filled and VAB passed its
    	   // own validate.
    	   boolean valid = true;
    	   
           GenericElement um_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL");
           GenericElement dois_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.AMORT_EXERC");
           GenericElement tres_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.PROVI_EXERC");
           GenericElement quatro_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PERDAS");
           GenericElement cinco_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.IMPOST_REND");
           GenericElement seis_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.RES_LIQUIDO");
           
           negocioAnoElement vab_elem = (negocioAnoElement) getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB");
      
           // VAB is validated here, so validateQ4 does not call it directly.
           valid &= vab_elem.validate();
           
           if(valid){
        	   try{     
         	   
        	   // Blank fields switch the rule off; allValidate is what reports missing fields.
        	   if(dois_elem.getValue().length() > 0 && tres_elem.getValue().length() > 0 && quatro_elem.getValue().length() > 0 
         			  && cinco_elem.getValue().length() > 0 && seis_elem.getValue().length() > 0 && um_elem.getValue().length() > 0 && vab_elem.getValue().length() > 0 ){
         			  // Example: CUSTOS_PESSOAL 1000, the other five components 0 and VAB 0 give
         			  // msg_zero on VAB. If any other component is non-zero, or VAB is 1 or more,
         			  // the rule passes.
         			  if (Long.parseLong(dois_elem.getValue()) == 0 && Long.parseLong(tres_elem.getValue()) == 0 && Long.parseLong(quatro_elem.getValue()) == 0 && Long.parseLong(cinco_elem.getValue()) == 0 && Long.parseLong(seis_elem.getValue()) == 0
         				   && Long.parseLong(um_elem.getValue()) > 0 && Long.parseLong(vab_elem.getValue()) <= 0){
         				 addErrorMessage(vab_elem.getId(), vab_elem.getConfigProp("msg_zero")); 
         				valid &= false;
         			  }
        	   }
         	 
       	
        	   }catch (NumberFormatException e) {
        		   // A value that fails Long.parseLong only prints the stack trace; the rule is
        		   // skipped and valid stays true.
        		   e.printStackTrace();
					
        	   	}

       
           }else{
        	   // When VAB failed its own check, the method returns false at once and the component
        	   // rule is not evaluated.
        	   return valid;
           }
           
           return valid;
		   }
    

    
    private boolean suplemetarValidate()
    {
    	// The group answers isSelected with a Boolean that may be null, so there are three cases:
    	// not answered, yes and no.
    	GenericGroup suplementar = (GenericGroup)getElement("ZRO.TRAB_SUPLEMENTAR");
    	GenericElement suplementarVisado = (GenericElement)getElement("ZRO.TRAB_SUPLEMENTAR.RELACAO_NOMINAL_VISADA");
    	
    	//Caso não seja marcada a caixa 	
    	if(suplementar.isSelected() == null)
    	{
    		// Unanswered choice: the error goes on the group itself, and the nominal-list element
    		// is not validated.
    		addErrorMessage(suplementar.getId(), suplementar.getConfigProp("msg"));
    		return false;
    	}
    	else
    	{
    		//Caso o botão de seleção tenha sido selecionado
    		if(suplementar.isSelected())
    	    {
        		//Se as Validações da RN visada forem válidas
    			if(suplementarVisado.validate())
    			{
        			// With yes selected, the method returns exactly what
        			// RELACAO_NOMINAL_VISADA.validate returns.
        			return true;
    			}
    			//Caso as validações sejam inválidas
    			else
    			{
            		return false;
    			}
    	    }
    	    //Desmarcado: a RN visada não é validada
    		else
    		{
        		// With no selected, the nominal-list element is neither validated nor required.
        		return true;
    		}
    	}
    }
    
    
    
    /**
 	 * Valor e origem do encargo têm de estar ambos preenchidos ou ambos vazios
 	 * @return
 	 */
 	private boolean validateQ4211(){
 		
 		// Like every method up to validateQ4223, it checks one VALOR/ORIGEM_ENCARGO pair, here
 		// SUBS_DOENCA under ENCARG_ADMIN.
 		boolean val = true;
 		  
 		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO");
 
 		// Values are read before validate, and the pairing rule uses the raw strings whether or
 		// not the element checks passed.
 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 		
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();
        
    	// "" and "0" both count as no value. VALOR "0" with an ORIGEM_ENCARGO set gives msg_erro
    	// on VALOR; VALOR "250" with an empty origin gives msg_erro on ORIGEM_ENCARGO. Only one of
    	// the two messages can be posted per call.
    	if((valor.equals("") || valor.equals("0")) && !origem.equals(""))
 		{
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			// With the pair consistent, the result is whatever the two element validations gave.
 			return val&= true;
 		}
 	}
 	/**
 	 * Valor e origem do encargo têm de estar ambos preenchidos ou ambos vazios
 	 * @return
 	 */
 	private boolean validateQ4212(){
 		
		boolean val = true;
		
		// Same pairing rule as validateQ4211, applied to the PENSOES keys under ENCARG_ADMIN.
		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.ORIGEM_ENCARGO");
        
 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();

        
     	if((valor.equals("") || valor.equals("0")) && !origem.equals("")){
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			return val&= true;
 		}
 	}
 	/**
 	 * Valor e origem do encargo têm de estar ambos preenchidos ou ambos vazios
 	 * @return
 	 */
 	private boolean validateQ4213(){
 		
 		boolean val = true;
 		  
 		// Same pairing rule, applied to the OUTRAS keys under ENCARG_ADMIN.
 		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.ORIGEM_ENCARGO");
 
 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 		
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();
       
        
    	if((valor.equals("") || valor.equals("0")) && !origem.equals(""))
 		{
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			return val&= true;
 		}
 		
 	
 		}
    
 	private boolean validateQ4221(){
 		boolean val = true;
 		  
 		// Same pairing rule, applied to SUBS_DOENCA under ENCARG_N_ADMIN.
 		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO");

 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 		
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();

        
    	if((valor.equals("") || valor.equals("0")) && !origem.equals(""))
 		{
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			return val&= true;
 		}
 	}
 	
 	private boolean validateQ4222(){
 		boolean val = true;
 		  
 		// Same pairing rule, applied to PENSOES under ENCARG_N_ADMIN.
 		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.ORIGEM_ENCARGO");

 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 		
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();
 		
        
    	if((valor.equals("") || valor.equals("0")) && !origem.equals(""))
 		{
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			return val&= true;
 		}
 	}
 	
 	private boolean validateQ4223(){
 		boolean val = true;
 		  
 		// Same pairing rule, applied to OUTRAS under ENCARG_N_ADMIN.
 		GenericElement valor_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.VALOR");
 		GenericElement origem_elem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.ORIGEM_ENCARGO");
 		
 		String valor = valor_elem.getValue();
 		String origem = origem_elem.getValue();
 		
 		
 		val &= valor_elem.validate();
        val &= origem_elem.validate();
      
        
    	if((valor.equals("") || valor.equals("0")) && !origem.equals(""))
 		{
 			addErrorMessage(valor_elem.getId(), valor_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}
 		else if(!valor.equals("") && !valor.equals("0") && origem.equals("")){
 			addErrorMessage(origem_elem.getId(), origem_elem.getConfigProp("msg_erro"));
 			return val &= false;
 		}else{
 			return val&= true;
 		}
 		
 		}
    
    private boolean validateQ5(){
    	
    	boolean val = true;
    	
		// Everything about HORAS_N_TRAB_ANO is handled by Horas_n_trab_anoGroup.validate.
		Horas_n_trab_anoGroup horasTrab_elem = (Horas_n_trab_anoGroup)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO");
		val &= horasTrab_elem.validate();
    	
  		return val;
    }
    
    
    
 	private boolean allValidate(){
 		boolean valid = true;

 		 
 	      negocioAnoElement vab = (negocioAnoElement) getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB");
 	      GenericElement custos_pessoal = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL");
 	      GenericElement amort_exerc = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.AMORT_EXERC");
 	      GenericElement provi_exerc = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.PROVI_EXERC");
 	      GenericElement custos_perdas = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PERDAS");
 	      GenericElement impost_rend = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.IMPOST_REND");
 	      GenericElement res_liquido = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.RES_LIQUIDO");
 	      GenericElement doencas_val = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.VALOR");
 	      GenericElement doencas_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO");
 	      GenericElement pensoes_valor = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.VALOR");
 	      GenericElement pensoes_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.ORIGEM_ENCARGO");
 	      GenericElement outras_valor = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.VALOR");
 	      GenericElement outras_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.ORIGEM_ENCARGO");
 	      GenericElement n_doencas_val = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.VALOR");
 	      GenericElement n_doencas_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO");
 	      GenericElement n_pensoes_valor = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.VALOR");
 	      GenericElement n_pensoes_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.ORIGEM_ENCARGO");
 	      GenericElement n_outras_valor = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.VALOR");
 	      GenericElement n_outras_origem = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.ORIGEM_ENCARGO");
 	      GenericElement encargo_accao = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ACCAO");
 	      GenericElement pot_max = (GenericElement)getElement("ZRO.OUTROS_DADOS_COMP_31OUT.POTEN_MAX_ANUAL");
 	      
 	      
 	        // ENCARG_ACCAO and POTEN_MAX_ANUAL are validated here; the other fields in the lists
 	        // are validated by validateQ4 and the Q42xx methods.
 	        valid &= encargo_accao.validate();
 	        valid &= pot_max.validate();
 	        
 	        // Required set: VAB, its six components and POTEN_MAX_ANUAL. The charges pairs are not
 	        // here, because the Q42xx rules cover them.
 	        List<GenericElement> obrigatorios = new ArrayList<GenericElement>(); 
 	        obrigatorios.add(vab);
 	      	obrigatorios.add(custos_pessoal);
 	      	obrigatorios.add(amort_exerc);
 	      	obrigatorios.add(provi_exerc);
 	      	obrigatorios.add(custos_perdas);
 	      	obrigatorios.add(impost_rend);
 	      	obrigatorios.add(res_liquido);
 	      	obrigatorios.add(pot_max);

 	        // Trigger set: every field of the block, including the twelve charges value and origin
 	        // fields and ENCARG_ACCAO.
 	        List<GenericElement> todos = new ArrayList<GenericElement>(); 
 	        todos.add(vab); 
 	        todos.add(custos_pessoal);
 	      	todos.add(amort_exerc);
 	      	todos.add(provi_exerc);
 	      	todos.add(custos_perdas);
 	      	todos.add(impost_rend);
 	      	todos.add(res_liquido);
 	      	todos.add(encargo_accao);
 	      	todos.add(pot_max);
 	      	todos.add(doencas_val);       
 	      	todos.add(doencas_origem);    
 	      	todos.add(pensoes_valor);     
 	      	todos.add(pensoes_origem);    
 	      	todos.add(outras_valor);      
 	      	todos.add(outras_origem);     
 	      	todos.add(n_doencas_val);     
 	      	todos.add(n_doencas_origem);  
 	      	todos.add(n_pensoes_valor);   
 	      	todos.add(n_pensoes_origem);  
 	      	todos.add(n_outras_valor);    
 	      	todos.add(n_outras_origem);   
 	      	

 	      boolean anyFilled = false; 
 	      int cont = 0;
 	      // Defaults to 1 so that a blank or rejected POTEN_MAX_ANUAL never triggers the zero
 	      // rule; only a valid, filled "0" becomes 0.
 	      int pot_max_anual = 1;
 	      
 	      if(pot_max.isValid() && pot_max.hasValue())
 	      {
 	    	  pot_max_anual = Integer.parseInt(pot_max.getValue());
 	      }
 	      
 	      // Any single non-empty field sets anyFilled. The loop does not stop early, but the
 	      // result is the same.
 	      for(; cont < todos.size(); cont++){
	        	if(!todos.get(cont).getValue().equals("") && !(todos.get(cont).getValue()==null)){
	                anyFilled = true;
	             }
		    }
	       // A filled VAB year alone is also enough to make the block required.
	       if(!vab.getAno().equals("") && !(vab.getAno()==null)){
              anyFilled = true;	                
         }
	       
 	cont=0;
 	if(anyFilled){
	        		// Each empty required field gets its own msg error, so a user who fills only
	        		// one field sees up to eight messages plus the year one.
	        		while(cont < obrigatorios.size()){
	        			if(obrigatorios.get(cont).getValue().equals("") || (obrigatorios.get(cont).getValue()==null)){
 	        				addErrorMessage(obrigatorios.get(cont).getId(),	obrigatorios.get(cont).getConfigProp("msg"));
 	        				valid = false;
 	        			}
 	        			cont++;
 	        		}
 	        		
 	        		//ano tem que estar obrigatoriamente preenchido
 	        		if(vab.getAno().equals("") || (vab.getAno()==null)){
 	        				addErrorMessage(vab.getId(), vab.getConfigProp("msg_ano"));
 	        				valid = false;
	        		}
 	        		
 	        		//A potencialidade máxima anual tem que ser diferente de 0
 	        		if(pot_max_anual == 0)
 	        		{
 	        			addErrorMessage(pot_max.getId(), pot_max.getConfigProp("msg_zero"));
 	        			valid = false;	
 	        		}

 	        }
 		
 		
 		cont=0;
 		
 		return valid;
 		
 	}
 	    	
    /*-----------------------------------------------------------------------------
     * Validações e operações associadas ao VII - Emprego
     *-----------------------------------------------------------------------------
     */
    
    /**
	* Somas da distribuição por grupos etários
	*/
	public boolean doSums_VII_1(boolean sum)
	{
		// Each call passes this form, the sum flag, a cell from the DIST_GRUPOS_ETARIOS_TOTAL
		// group, and then the matching cells of the three other groups for the same band and
		// column. There are ten calls: five age bands times the H and M columns.
		boolean valid=true;
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18.H"), 	//total
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.H"), //incapacidade < 60
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.H"),//incapacidade 60 a 80
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.H"));//incapacidade > 80			
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.M"));
		
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.H"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.M"));
		
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.H"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.M"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.H"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.M"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.H"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.H"));
		
		valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.M"),
				(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.M"));
		
		
		// True only if all ten sumAllvalues calls returned true; every call runs even after a
		// failure.
		return valid;
	}
	
	   /**
		* Somas da distribuição por habilitação literária
		*/
		public boolean doSums_VII_2(boolean sum)
		{
			// Same pattern as doSums_VII_1 over the habilitation groups: one DIST_HABIL_LIT_TOTAL
			// cell followed by the three matching group cells, for five levels times H and M, ten
			// calls in all.
			boolean valid=true;
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO.H"), 	//total
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.H"), //incapacidade < 60
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.H"), //incapacidade 60 a 80
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.H"));//incapacidade > 80		
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.M"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80._3CICLO.H"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80._3CICLO.M"));
			
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.H"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.M"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.H"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.M"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.H"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.H"));
			
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.M"),
					(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.M"));
			
			// All ten results are ANDed, so one mismatching level makes the whole method false.
			return valid;
		}
	
	    /**
		 * Somas dos financiamentos da formação profissional
		 */
		public boolean doSums_VIII_3(boolean sum)
		{
			// Three calls over the training financing fields. The third call takes FINAN_ENT and
			// FINAN_EXT_ENT, the first elements of the first two calls, as its parts under
			// ENCARG_GLOBAIS_FORM_PROF, linking the columns.
			boolean valid = true;
			
			//Coluna 1 --------------------------------------------------------------
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.FINAN_ENT"), 	
					(GenericElement) getElement("ZRO.MONT_REMUN_HORAS_FORM"),
					(GenericElement) getElement("ZRO.REST_FINAN_ENT"));	
			
			//Coluna 2 ---------------------------------------------------------------
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.FINAN_EXT_ENT"), 	
					(GenericElement) getElement("ZRO.FINAN_FSE"),
					(GenericElement) getElement("ZRO.FINAN_OUTRAS_FONTES"));	
			
			//Coluna 3 ---------------------------------------------------------------
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.ENCARG_GLOBAIS_FORM_PROF"), 	
					(GenericElement) getElement("ZRO.FINAN_ENT"),
					(GenericElement) getElement("ZRO.FINAN_EXT_ENT"));			
			
			// False if any of the three calls failed.
			return valid;
		}
		
	    /**
		 * Somas dos encargos
		 */
		public boolean doSums_VIII_4(boolean sum)
		{
			// A single call: ENCARG_TOTAL first, then the five charge lines whose own checks run
			// in validateQ3.
			boolean valid = true;
			
			//Coluna 1 --------------------------------------------------------------
			valid &= FormLibrary.sumAllvalues(ZROForm.this, sum,
					(GenericElement) getElement("ZRO.ENCARG_TOTAL"), 			//total
					(GenericElement) getElement("ZRO.ENCARG_ORG_SST"),		//seg.higiene e saúde	
					(GenericElement) getElement("ZRO.ENCARG_ORG_ESP_TRAB"),	//org.esp.trabalho
					(GenericElement) getElement("ZRO.ENCARG_AQUI_BENS"),		//aquis. bens capital
					(GenericElement) getElement("ZRO.ENCARG_FORM"),			//formação prof
					(GenericElement) getElement("ZRO.ENCARG_OUTROS"));		//outros
			
			return valid;
		}

	
	   /**
	    * method for check line sums of all elements
		* @return
		*/
	   public boolean check_lineSums(){
		   
		   // Six calls, one per group (INCAP_INF60, INCAP_60_A80, SUP80) and per H or M column.
		   // Each passes a first element, then the five age-band cells and the five habilitation
		   // cells of that same group and column. The first element is always the INF_3CICLO cell,
		   // which is also the first entry of the second array. The TOTAL groups are not passed
		   // here.
		   boolean valid = true;
			
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.H"), 
				   								new GenericElement[]{
				   								(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.H"),
				   								(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.H"),
				   								(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.H"),
				   								(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.H"),
				   								(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.H")},
				   								new GenericElement[]{
			   									(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.H"),
			   									(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.H"),
			   									(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.H"),
			   									(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.H"),
			   									(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.H")});
		   
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.M"), 
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.M")},
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.M")});
		   
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.H"), 
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.H")},
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.H")});
		   
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.M"), 
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.M")},
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.M")});
		   
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.H"), 
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.H"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.H")},
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80._3CICLO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.H"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.H")});
		   
		   valid &= FormLibrary.checkLineSums((GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.M"), 
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.M"),
				   							(GenericElement) getElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.M")},
				   							new GenericElement[]{
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80._3CICLO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.M"),
				   							(GenericElement) getElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.M")});  
		   
		  // ANDed over all six calls; each call runs regardless of earlier results.
		  return valid;
	   }
	   
		/*-----------------------------------------------------------------------------
		 *  Validações associadas ao VI - trabalhadores temporários e fluxo de entradas e saídas
		 * ------------------------------------------------------------------------
		 */
	   public boolean validate_VI() {
			// Consistency between the three temporary counts and the flows. validateQ1 runs the
			// element validations for all seven fields just before calling this.
			boolean valid = true;
			
	    GenericElement trabTemp31Out_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_31Out");
	  	GenericElement trabTemp31Dez_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_31Dez");
	  	GenericElement trabTempMed_elem = (GenericElement)getElement("ZRO.N_TRAB_TEMP_MEDIO");
	  	
	  	GenericElement entradasH_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.H");
	  	GenericElement entradasM_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.M");
	  	GenericElement saidasH_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.H");
	  	GenericElement saidasM_elem = (GenericElement)getElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.M");
	  	
	  	
	  	// When any of the seven fields is not valid, the method returns false without adding a
	  	// message, since the field's own message already explains it.
	  	if(!trabTemp31Out_elem.isValid() || !trabTemp31Dez_elem.isValid() || !trabTempMed_elem.isValid()
	  			|| !entradasH_elem.isValid() || !entradasM_elem.isValid() || !saidasH_elem.isValid() || !saidasM_elem.isValid())
	  	{
	  		return false;
	  	}
	  	
	  	//Parse dos valores
	  	//------------------------------------------------------------------
			int trabTemp31Out = trabTemp31Out_elem.hasValue()?Integer.parseInt(trabTemp31Out_elem.getValue()):0; 
      		int trabTemp31Dez = trabTemp31Dez_elem.hasValue()?Integer.parseInt(trabTemp31Dez_elem.getValue()):0; 
      		int trabTempMed = trabTempMed_elem.hasValue()?Integer.parseInt(trabTempMed_elem.getValue()):0;  
      													
			int entradasH = entradasH_elem.hasValue()?Integer.parseInt(entradasH_elem.getValue()):0; 
      		int entradasM = entradasM_elem.hasValue()?Integer.parseInt(entradasM_elem.getValue()):0; 
      		int saidasH = saidasH_elem.hasValue()?Integer.parseInt(saidasH_elem.getValue()):0;
      		int saidasM = saidasM_elem.hasValue()?Integer.parseInt(saidasM_elem.getValue()):0;   

			//------------------------------------------------------------------
			//Se os três valores diferem entre si e não existem entradas nem saídas dá erro
			if( 	  (trabTemp31Dez!=trabTemp31Out)
			   && (trabTemp31Dez!=trabTempMed)
			   && (trabTemp31Out!=trabTempMed)
			   
			   && (entradasH<=0) && (entradasM<=0)
			   && (saidasH<=0) && (saidasM<=0)
			)
			{
				addErrorMessage(trabTemp31Out_elem.getId(), 
						trabTemp31Out_elem.getConfigProp("msg_valvi_1"));
				valid = false;
			}
			
			//-----------------------------------------------------------------
			//Aumento de 31 de Outubro para 31 de Dezembro:
			//as entradas têm de cobrir pelo menos a diferença.
			if( (trabTemp31Dez>trabTemp31Out) &&
				((entradasH+entradasM) < (trabTemp31Dez-trabTemp31Out) ))
			{
				addErrorMessage(entradasH_elem.getId(), 
								trabTemp31Out_elem.getConfigProp("msg_entrada_Out"));
				valid = false;
			}
			
			//-----------------------------------------------------------------
			//31 de Dezembro acima da média anual:
			//as entradas têm de cobrir pelo menos a diferença.
			if( (trabTemp31Dez>trabTempMed) &&
				(((entradasH+entradasM) < (trabTemp31Dez-trabTempMed) ))
				)
			{
				addErrorMessage(entradasH_elem.getId(), 
								trabTemp31Out_elem.getConfigProp("msg_entrada_Dez"));
				valid = false;
			}
			
			//-----------------------------------------------------------------
			//Diminuição de 31 de Outubro para 31 de Dezembro:
			//as saídas têm de cobrir pelo menos a diferença.
			if( (trabTemp31Dez<trabTemp31Out) && 
					(((saidasH+saidasM) < (trabTemp31Out-trabTemp31Dez))) 
				)
			{
				
				addErrorMessage(saidasH_elem.getId(), 
						trabTemp31Out_elem.getConfigProp("msg_saida_Out"));
				valid = false;
			}
			
			//-----------------------------------------------------------------
			//31 de Dezembro abaixo da média anual:
			//as saídas têm de cobrir pelo menos a diferença.
			if( (trabTemp31Dez<trabTempMed) && 
					(((saidasH+saidasM) < (trabTempMed-trabTemp31Dez)))
				)
			{
				addErrorMessage(saidasH_elem.getId(), 
						trabTemp31Out_elem.getConfigProp("msg_saida_Dez"));
				valid = false;
			}
			
			// False if any of the five rules fired; every rule is evaluated, so one call can post
			// several messages.
			return valid;
	  	}

}
