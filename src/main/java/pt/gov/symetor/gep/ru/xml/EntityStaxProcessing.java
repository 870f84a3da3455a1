/*
 * Reads an entity XML document with a StAX pull parser and loads it into a GlobalDataCenter. A
 * top-level loop dispatches each recognised section (active_estabs, strikes, ircts, entity) to its
 * own sub-parser. All sub-parsers advance the same shared reader and return at their section's
 * closing tag, so the outer loop resumes after that section. Per-form data centres are looked up
 * in the global one, or created and registered when absent, so sections can arrive in any order
 * and still fill the same instance. Entity and establishment fields are copied from element text
 * into the global entity and its SEstab records.
 */
package pt.gov.symetor.gep.ru.xml;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;

import pt.gov.symetor.gep.ru.form.fest.utils.FestDataCenter;
import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.gov.symetor.gep.ru.form.grv.utils.StrikeRef;
import pt.gov.symetor.gep.ru.form.ips.util.IPSDataCenter;
import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.gov.symetor.gep.ru.form.rfc.utils.RfcDataCenter;
import pt.gov.symetor.gep.ru.form.sst.utils.SstDataCenter;
import pt.gov.symetor.gep.ru.form.zro.utils.ZroDataCenter;
import pt.gov.symetor.gep.ru.xml.dataCenter.GlobalDataCenter;
import pt.sylafen.forms2.app.SEstab;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.IFormDataCenter;

public class EntityStaxProcessing {
/**
 * Builds a reader over the Source and hands it to the reader-based overload; DTD and
 * external-entity support are switched off on the factory before the reader is created, so that
 * reader inherits both settings.
 */
public static void processEntityFile(Source input, GlobalDataCenter dataCenter, boolean savedFileLoad ) throws Exception {
    XMLInputFactory factory = XMLInputFactory.newInstance();
    // no DTDs or external entities in entity files
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    XMLStreamReader stax =
      factory.createXMLStreamReader(input);
    processEntityFile(stax, dataCenter, savedFileLoad);
}


    /**
     * Calls next() before the first check, so the event the reader is on at call time is never
     * examined. The loop ends at the entity_data closing tag or at END_DOCUMENT. With
     * savedFileLoad true, active_estabs is not treated as a section: its children are walked here
     * and ignored unless they match another section name.
     */
    public static void processEntityFile ( XMLStreamReader stax,GlobalDataCenter dataCenter, boolean savedFileLoad) throws Exception {
      int event; 
      String element;
      
      event = stax.next();
      while (event != XMLStreamReader.END_DOCUMENT) {
	switch (event) {
	case XMLStreamReader.START_ELEMENT:
	  element = stax.getLocalName();
	  if (element.equals("active_estabs") && !savedFileLoad) {
		  String yrs = stax.getAttributeValue(null,"year_ref");
		  if(yrs!=null) yrs = yrs.trim();
		  // A missing or non-numeric year_ref makes parseInt throw NumberFormatException, which
		  // ends the load.
		  int yearRef = Integer.parseInt(yrs);
		  // A year mismatch stops the load before any establishment list is read.
		  if(yearRef!=dataCenter.getYearRef()) throw new RuntimeException("Aplicação do ano "+dataCenter.getYearRef()+" não pode abrir ficheiros do ano "+yearRef);
		  processActiveEstabs(stax,dataCenter);
		  break;
	  } else if (element.equals("strikes")  ) {
		  processStrikes(stax,dataCenter);
		  break;
	  } else if (element.equals("ircts")  ) {
		  processIRCTS(stax,dataCenter);
		  break;
	  } else if (element.equals("entity")) {
		  processEntity(stax,dataCenter);
		  break;
	  }

	  // Unmatched start elements are not consumed, so their children are still visited by this
	  // loop.
	  break;
	case XMLStreamReader.END_ELEMENT:
	  element = stax.getLocalName();
	  if (element.equals("entity_data")) return;
	  break;
	}
	event = stax.next();
      }
    }

    /**
     * Each estabs element names an annex. For ZRO, FEST, RFC and IPS this only ensures the annex's
     * data centre exists. For QP, SST and GRV it also keeps that centre and sets annexIn, so the
     * estab children that follow are registered as available establishments for that annex.
     */
    private static void processActiveEstabs ( XMLStreamReader stax,GlobalDataCenter dataCenter) throws Exception {
        int event; 
        String element;
        
        event = stax.next();
        // Remembers the annex whose estabs block is open; it is null outside QP, SST and GRV
        // blocks, and then estab elements are ignored.
        FormType annexIn = null;
        QpDataCenter qpDc = null;
        SstDataCenter sstDc= null;
        GrvDataCenter grvDc = null;
        while (event != XMLStreamReader.END_DOCUMENT) {
  	switch (event) {
  	case XMLStreamReader.START_ELEMENT:
  	  element = stax.getLocalName();
  	  if (element.equals("estabs")) {
  		  String annex = stax.getAttributeValue(null,"annex");
  		  String excluded = stax.getAttributeValue(null,"excluded");
  		  if(annex!=null) annex = annex.trim();
  		  if(excluded!=null) excluded = excluded.trim();
  		  if("ZRO".equals(annex)) {
  			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.ZRO);
  			   // An already registered centre is kept, so data that other sections loaded into it
  			   // survives.
  			   if(ifdc == null)	dataCenter.setFormDataCenter(new ZroDataCenter(dataCenter));
  			  break;
  		  	} 
  		  if("QP".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.QP);
 			   if(ifdc == null) {
 				   // Unknown order, so decide who comes first ...
 				   qpDc = new QpDataCenter(dataCenter);
 				   dataCenter.setFormDataCenter(qpDc);
 			   }else {
 				 // Assumes the centre registered under QP is a QpDataCenter; any other type raises
 				 // ClassCastException here.
 				 qpDc = (QpDataCenter) ifdc;
 			   }
 			   // Only the exact trimmed value "Y" marks the establishments as excluded; an absent
 			   // attribute or any other value gives false. Only QP and GRV receive this flag.
 			   qpDc.setEstabs_excluded("Y".equals(excluded));
 			   qpDc.setLoadedFromApp(true);
 			   annexIn = FormType.QP;
 			  break;
 		  	} 
  		  if("FEST".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.FEST);
 			   if(ifdc == null)	dataCenter.setFormDataCenter(new FestDataCenter(dataCenter));
 			  break;
 		  	} 
  		   if("RFC".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.RFC);
 			   if(ifdc == null)	dataCenter.setFormDataCenter(new RfcDataCenter(dataCenter));
 			  break;
 		  	} 
  		  if("SST".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.SST);
 			   if(ifdc == null) {
 				// Unknown order, so decide who comes first ...
 				   sstDc = new SstDataCenter(dataCenter);
 				   dataCenter.setFormDataCenter(sstDc);
 			   } else {
 				   sstDc = (SstDataCenter)ifdc;
 			   }
 			   annexIn = FormType.SST;
 			  break;
 		  	} 
  		  if("GRV".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.GRV);
 			  if(ifdc == null) {
 				// Unknown order, so decide who comes first ...
 			   grvDc = new GrvDataCenter(dataCenter);
			   dataCenter.setFormDataCenter(grvDc);
			   } else {
				   grvDc = (GrvDataCenter) ifdc ;
			   }
			   grvDc.setEstabs_excluded("Y".equals(excluded));
			   grvDc.setLoadedFromApp(true);
			   annexIn = FormType.GRV;
 			  break;
 		  	} 
  		  if("IPS".equals(annex)) {
 			   IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.IPS);
 			  if(ifdc == null)
 				 dataCenter.setFormDataCenter(new IPSDataCenter(dataCenter));
 			  break;
 		  	} 
  		  
  		  // An annex that is missing or unrecognised leaves annexIn as it was and registers
  		  // nothing.
  		  break;
  	  }else if(annexIn != null && "estab".equals(element)) {
  		        String isHq = stax.getAttributeValue(null,"hq");
		  		String estabId = stax.getAttributeValue(null,"id");
		  		if(isHq!=null) isHq = isHq.trim();
		  		if(estabId!=null) estabId = estabId.trim();
		  		// hq counts only when it equals "true" after trimming. A missing id attribute is
		  		// passed on as null.
		  		if(annexIn == FormType.QP) qpDc.addAvailableEstab(estabId, "true".equals(isHq));
		  		else if(annexIn == FormType.SST) sstDc.addAvailableEstab(estabId, "true".equals(isHq));
		  		else if(annexIn == FormType.GRV) grvDc.addAvailableEstab(estabId, "true".equals(isHq));
  		  
  	  }
  	  

  	  break;
  	case XMLStreamReader.END_ELEMENT:
  	  element = stax.getLocalName();
  	  // The estabs closing tag is checked first, so the annex state is cleared before the
  	  // active_estabs check runs.
  	  if (annexIn != null &&  "estabs".equals(element)) {
  		 annexIn = null;
  		 break;
  	  }
  	  if (element.equals("active_estabs")) return;
  	  break;
  		 
  	}
  	event = stax.next();
      }
    }

    /**
     * Builds one StrikeRef per strike element, using the code attribute and the text of its desc,
     * date_start and date_end children, and adds each finished StrikeRef to the GRV centre.
     */
    private static void processStrikes ( XMLStreamReader stax,GlobalDataCenter dataCenter) throws Exception {
        int event; 
        String element;
        StrikeRef strike = null;
        // The GRV centre is resolved, and created if absent, before any event is read, so it
        // exists even when the section holds no strike.
        IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.GRV);
		GrvDataCenter grvDc;
		if(ifdc == null) {
		 // Unknown order, so decide who comes first ...
		 grvDc = new GrvDataCenter(dataCenter);
		dataCenter.setFormDataCenter(grvDc);
		} else 
			grvDc = (GrvDataCenter) ifdc ;
		
        event = stax.next();
        while (event != XMLStreamReader.END_DOCUMENT) {
  	switch (event) {
  	case XMLStreamReader.START_ELEMENT:
  	  element = stax.getLocalName();
  	  if (element.equals("strike") ) {
  		strike = new StrikeRef();
  		// Unlike the attributes in processActiveEstabs, the code attribute is stored untrimmed.
  		strike.setCode(stax.getAttributeValue(null,"code"));
  		break;
  	  }else if (element.equals("desc") ) {
  		// getElementText leaves the reader on this child's end tag, and the following next() moves
  		// past it, so the END_ELEMENT case never sees desc or the date elements.
  		strike.setDesc(stax.getElementText());
  		break;
  	  }else if (element.equals("date_start") ) {
  		strike.setDate_start(stax.getElementText());
  		break;
  	  }else if (element.equals("date_end") ) {
  		strike.setDate_end(stax.getElementText());
  		break;
  	  }
  	  break;
  	case XMLStreamReader.END_ELEMENT:
  	  element = stax.getLocalName();
  	  if (element.equals("strike") ) {
  		// The strike is stored only when its end tag is reached, and the reference is then cleared
  		// for the next one.
  		grvDc.addStrike(strike);
  		strike = null;
  		break;
  	  } else if (element.equals("strikes") )
  		  return;
  	}
  	event = stax.next();
        }

    }
    /**
     * Passes the code attribute of each irct element to the QP centre in document order, creating
     * and registering that centre if it is absent.
     */
    private static void processIRCTS ( XMLStreamReader stax,GlobalDataCenter dataCenter) throws Exception {
    	int event;
        String element;
        IFormDataCenter ifdc =dataCenter.getFormDataCenter(FormType.QP);
   		QpDataCenter qpDc;
   		if(ifdc == null) {
   		 // Unknown order, so decide who comes first ...
   		qpDc = new QpDataCenter(dataCenter);
   		dataCenter.setFormDataCenter(qpDc);
   		} else 
   			qpDc = (QpDataCenter) ifdc ;
   		
           event = stax.next();
           while (event != XMLStreamReader.END_DOCUMENT) {
     	switch (event) {
     	case XMLStreamReader.START_ELEMENT:
     	  element = stax.getLocalName();
     	  if (element.equals("irct") ) {
     		qpDc.setEntityIRCT(stax.getAttributeValue(null,"code"));
     		break;
     	  } 
     	  break;
     	case XMLStreamReader.END_ELEMENT:
     	  element = stax.getLocalName();
     	  if (element.equals("ircts") )
     		  return;
     	}
     	event = stax.next();
           }
    	
    }
    /**
     * Flags the global entity as loaded from entity data and copies each known text child into it.
     * Each estab element is handed to processEstab, which stops at that estab's closing tag, so
     * this loop continues with the next sibling.
     */
    private static void processEntity ( XMLStreamReader stax,GlobalDataCenter dataCenter) throws Exception {
        int event; 
        String element;
        // Tracks address elements seen directly in this loop; addresses inside estab are consumed
        // by processEstab and never counted here.
        boolean firstAddrTag = false;
        dataCenter.getEntity().setLoadedWithEntityData(true);
        event = stax.next();
        while (event != XMLStreamReader.END_DOCUMENT) {
  	switch (event) {
  	case XMLStreamReader.START_ELEMENT:
  	  element = stax.getLocalName();
  	  if (element.equals("entity_id") ) {
  		// getElementText requires text-only content and throws if the element has child elements.
  		String entity_id = stax.getElementText();
  		dataCenter.getEntity().setId(entity_id);
  		break;
  	  }else if(element.equals("nif")) {
  		dataCenter.getEntity().setNif(stax.getElementText());
  		break;  		  
  	  }else if(element.equals("niss")) {
  		dataCenter.getEntity().setNiss(stax.getElementText());
  		break;  		  
	  }else if(element.equals("name")) {
  		dataCenter.getEntity().setName(stax.getElementText());
  		break;  		  
	  }else if(element.equals("address")) {
		  // The first address start tag is passed over without reading its text, so any elements
		  // inside it are visited by this loop. Only the second and later address elements store
		  // their text, the last one winning.
		  if(!firstAddrTag) {
			  firstAddrTag = true;
			  break;
		  }
  		dataCenter.getEntity().setAddress(stax.getElementText());
  		break;  		  
	  }else if(element.equals("location")) {
  		dataCenter.getEntity().setLocation(stax.getElementText());
  		break;  		  
	  }else if(element.equals("zipcode")) {
  		dataCenter.getEntity().setZip(stax.getElementText());
  		break;  		  
	  }else if(element.equals("zipcode_description")) {
  		dataCenter.getEntity().setZipDesc(stax.getElementText());
  		break;  		  
	  }else if(element.equals("dcf")) {
  		dataCenter.getEntity().setDcf(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("dcf_description")) {
  		dataCenter.getEntity().setDcfDesc(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("phone")) {
  		dataCenter.getEntity().setTelefone(stax.getElementText());
  		break;  		  
	   }else if(element.equals("fax")) {
  		dataCenter.getEntity().setFax(stax.getElementText());
  		break;  		  
	   }else if(element.equals("email")) {
  		dataCenter.getEntity().setEmail(stax.getElementText());
  		break;  		  
	   }else if(element.equals("cae")) {
  		dataCenter.getEntity().setCae(stax.getElementText());
  		break;  		  
	   }else if(element.equals("cae_description")) {
  		dataCenter.getEntity().setCaeDesc(stax.getElementText());
  		break;  		  
	   }else if(element.equals("ln")) {
  		dataCenter.getEntity().setLn(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("ln_description")) {
  		dataCenter.getEntity().setLnDesc(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("country")) {
  		dataCenter.getEntity().setCountry(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("country_description")) {
  		dataCenter.getEntity().setCountryDesc(stax.getElementText());
  		break;  		  
  	   }else if(element.equals("estab")) {
  		   processEstab(stax, dataCenter);
  		   break;		
         }
  	  break;
  	case XMLStreamReader.END_ELEMENT:
  	  element = stax.getLocalName();
  	  // Returning here lets processEntityFile continue after the entity section.
  	  if (element.equals("entity") )
  		  return;
  	}
  	event = stax.next();
        }

    }

    /**
     * Builds one SEstab from an estab element. The record is created and added to the global
     * entity only when estab_id is read, and it then receives the text of the recognised children
     * that follow.
     */
    private static void processEstab ( XMLStreamReader stax,GlobalDataCenter dataCenter) throws Exception {
        int event; 
        String element;
        // Each call has its own flag, so every establishment skips its own first address tag.
        boolean firstAddrTag = false;
        SEstab estab = null;
         event = stax.next();
         while (event != XMLStreamReader.END_DOCUMENT) {
   	switch (event) {
   	case XMLStreamReader.START_ELEMENT:
   	  element = stax.getLocalName();
   	  if (element.equals("estab_id") ) {
   		String estab_id = stax.getElementText();
   		// A second estab_id within the same estab would create and add a further SEstab, which
   		// then takes the later fields.
   		estab = new SEstab(estab_id);
   		dataCenter.getEntity().addEstab(estab);
   		break;
   	  }
   	  // Fields that appear before estab_id are ignored because no record exists yet to hold them.
   	  if(estab!=null) {
   		  if(element.equals("num")) {
   			  estab.setNum(stax.getElementText());
   			  break;
   		  } else if(element.equals("nif")) {
  			estab.setNif(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("name")) {
  			estab.setName(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("address")) {
   			  // As in processEntity, the first address start tag is skipped without reading text,
   			  // and only later address elements set the value.
   			  if(!firstAddrTag) {
   				  firstAddrTag = true;
   				  break;
   			  }
  			estab.setAddress(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("location")) {
  			estab.setLocation(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("zipcode")) {
  			estab.setZip(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("zipcode_description")) {
  			estab.setZipDesc(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("dcf")) {
  			estab.setDcf(stax.getElementText());
  			break;  		  
   	  	  }else if(element.equals("dcf_description")) {
  			estab.setDcfDesc(stax.getElementText());
  			break;  		  
   	  	  }else if(element.equals("country")) {
  			estab.setCountry(stax.getElementText());
  			break;  		  
   	  	  }else if(element.equals("country_description")) {
  			estab.setCountry_desc(stax.getElementText());
  			break;  		  
   	  	  }else if(element.equals("phone")) {
  			estab.setPhone(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("fax")) {
  			estab.setFax(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("email")) {
  			estab.setEmail(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("cae")) {
  			estab.setCae(stax.getElementText());
  			break;  		  
   		  }else if(element.equals("cae_description")) {
  			estab.setCaeDesc(stax.getElementText());
  			break;  		  
   		  }
   	  }
   	  break;
   	case XMLStreamReader.END_ELEMENT:
   	  element = stax.getLocalName();
   	  
   	  // Text children read with getElementText never reach this case, so the first END_ELEMENT
   	  // seen named estab is this establishment's own closing tag.
   	  if (element.equals("estab") ) { 
   		  return;
   	  }
   	}
   	event = stax.next();
         }

     }
}
