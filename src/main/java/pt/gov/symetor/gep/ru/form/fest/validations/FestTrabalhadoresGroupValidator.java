/*
 * Checks the group of worker entries: validate runs each entry's own validation, then groups the
 * entries that pass by the value of their NISS field so that each later entry with the same NISS
 * is checked against every earlier one through validaIntervalos. One shared instance is handed out
 * by getInstance and kept in a static field. validaIntervalos reads the entry and exit month
 * fields of both entries and turns them into dates, filling empty fields with months just outside
 * the form's reference year.
 */
package pt.gov.symetor.gep.ru.form.fest.validations;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pt.gov.symetor.gep.ru.form.fest.FestForm;
import pt.gov.symetor.gep.ru.form.fest.el.FestTrabalhadoresElement;
import pt.gov.symetor.gep.ru.form.fest.group.FestTrabalhadoresGroup;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.validations.el.AbstractGroupValidation;

public class FestTrabalhadoresGroupValidator extends
        AbstractGroupValidation<FestTrabalhadoresGroup, FestTrabalhadoresElement>
        implements Serializable {

    private static final long serialVersionUID = -7904915818379758309L;

    /**
     * Holds the single shared instance; stays null until the first call to getInstance creates it.
     */
    private static FestTrabalhadoresGroupValidator horas = null;

    private FestTrabalhadoresGroupValidator() {

    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot both see null
     * and create two instances; every later call returns the same object.
     */
    public synchronized static FestTrabalhadoresGroupValidator getInstance() {

        if (horas == null) {

            horas = new FestTrabalhadoresGroupValidator();

        }

        return horas;

    }
    
    /**
     * Both entries are looked up in their own form by id suffix, so each id must resolve to a
     * GenericElement or the cast or the isValid call fails.
     */
    public boolean validaIntervalos(FestTrabalhadoresElement el,FestTrabalhadoresElement trab){
    	boolean valid=true;
    	 
        GenericElement entrada_elem = (GenericElement)(((FestForm)el.getForm())).getElement( el.getId() + ".ENTRADA.DATA_E" );
        GenericElement saida_elem = (GenericElement)(((FestForm)el.getForm())).getElement( el.getId() + ".SAIDA.DATA_S" );
    	GenericElement entrada_trab = (GenericElement)(((FestForm)trab.getForm())).getElement( trab.getId() + ".ENTRADA.DATA_E" );
    	GenericElement saida_trab = (GenericElement)(((FestForm)trab.getForm())).getElement( trab.getId() + ".SAIDA.DATA_S" );
    	GenericElement ident1 = (GenericElement)((FestForm)el.getForm()).getElement( el.getId()+".IDENT_REG_APLI");
    	GenericElement ident2 = (GenericElement)((FestForm)trab.getForm()).getElement( trab.getId()+".IDENT_REG_APLI");
    	// Only year and month are read, so "2010-05" parses to the first day of May 2010.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    	Date data_in_trab = null;
    	Date data_out_trab= null;
    	Date data_in_elem = null;
    	Date data_out_elem= null;
    	// Dates are parsed only when all four date fields report valid; otherwise all four dates
    	// stay null.
    	if(entrada_elem.isValid() && saida_elem.isValid() && entrada_trab.isValid() && saida_trab.isValid())
    	{	
    		try {
		    	// An empty entry month becomes December of the year before the reference year and
		    	// an empty exit month becomes January of the year after. For reference year 2010,
		    	// yearRef-1 is computed as a number first and then joined with "-12", giving
		    	// "2009-12", and the exit default gives "2011-01".
		    	if(entrada_trab.getValue().equals(""))
		    		data_in_trab = format.parse(trab.getForm().getDataCenter().getYearRef()-1+"-12");
				else
					data_in_trab = format.parse(entrada_trab.getValue());
				if(saida_trab.getValue().equals(""))
					data_out_trab = format.parse(trab.getForm().getDataCenter().getYearRef()+1+"-01");
				else
					data_out_trab = format.parse(saida_trab.getValue());
				if(entrada_elem.getValue().equals(""))
					data_in_elem = format.parse(el.getForm().getDataCenter().getYearRef()-1+"-12");
				else
					data_in_elem = format.parse(entrada_elem.getValue());
				if(saida_elem.getValue().equals(""))
					data_out_elem = format.parse(el.getForm().getDataCenter().getYearRef()+1+"-01");
				else
					data_out_elem = format.parse(saida_elem.getValue());    
				
    		} catch (Exception e) {
    			// A parse failure is only printed; the date being parsed and every date after it
    			// in this block stay null.
    			e.printStackTrace();
    		}
    	}
    	return valid;
    }
    

    @Override
    public boolean validate(FestTrabalhadoresGroup value) {

        boolean valid = true;
        
        // Maps each NISS value to the valid entries seen so far with that value; entries whose
        // NISS value is null share one key, since HashMap accepts a null key.
        HashMap<String, List<FestTrabalhadoresElement>> trabs = new HashMap<String, List<FestTrabalhadoresElement>>();

        for (FormElement el : value.getAllElements()) {
        	
            // Every element of the group is cast to FestTrabalhadoresElement, so any other element
            // type causes a ClassCastException.
            if (!((FestTrabalhadoresElement) el).validate()) {

                // When not every error is to be collected, the first entry that fails ends
                // validation; otherwise the failure is recorded and the loop goes on.
                if (!isValidateAll() ) {
                    				
                    return false;

                }
                valid &= false;
                
            } else {
            	 
                FestTrabalhadoresElement trab = (FestTrabalhadoresElement) el;
                // Entries that failed their own validation never reach the map, so they are never
                // compared with other entries.
                if(trabs.get(((GenericElement)trab.getForm().getElement( trab.getId()+".NISS")).getValue())!=null)
                {
                	List<FestTrabalhadoresElement> repetidos = trabs.get(((GenericElement)trab.getForm().getElement( trab.getId()+".NISS")).getValue());
                	for(FestTrabalhadoresElement element : repetidos){
                		// With three entries sharing one NISS, the second is compared with the
                		// first and the third with the first and second, giving three calls; any
                		// false result makes the whole group invalid.
                		valid &= validaIntervalos(element,trab);	
                	}
                	// The entry is added only after the comparisons so that it is never compared
                	// with itself.
                	repetidos.add(trab);
                }
                else
                { 
                	List<FestTrabalhadoresElement> _trabs = new ArrayList<FestTrabalhadoresElement>();
                	_trabs.add(trab);
                	trabs.put(((GenericElement)trab.getForm().getElement( trab.getId()+".NISS")).getValue(), _trabs);
                }
            }
        }

        return valid;
    }

}
