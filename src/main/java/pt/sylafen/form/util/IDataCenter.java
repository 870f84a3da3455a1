/*
 * Declares the services that form validations depend on: table lookups that return rows as Object
 * arrays, existence and related-field checks, error and alert messages keyed by element id, access
 * to the form being validated and to the message repository, and getters and setters for entity
 * values.
 */
package pt.sylafen.form.util;

import java.util.LinkedList;
import java.util.List;

import pt.sylafen.form.actions.IFormActions;
import pt.sylafen.util.ValMsgRepositoryInterface;

public interface IDataCenter {

	 /**
	  * Each inner array is one row of the named table.
	  */
	 Object[][] getInfoFromTable(String tableid);
	
	 Object[][] getInfoFromTable(String tableid, String where, String equalTo);
	
	 /**
	  * Messages are filed under an element id, which is how validators tie a failure to the
	  * element that caused it.
	  */
	 void addErrorMessage(String elid, String msg);
	
	 void addAlertMessage(String elid, String msg);
	
	 boolean existsInTable(String tableid, String val);
	
	 boolean existsInTableRelated(String tableid, String field, String field2, String val);
	
	 Object[] getAllLine(String tableid, String val);
	
	 boolean isHq(String nif, String ano);
	
	 int getYearRef();
	
	 String getEntityId();
	
	 IFormActions getFormUnderValidation();
	
	 Integer getNTrabQps();
	
	 Boolean validateCurrentForm();
	
	 Boolean validateCurrentFormAndJoinMsg();
	
	 void closeValidationPanel();
	
	 void sendCurrForm();
	
	 ValMsgRepositoryInterface getValMsgRepository();
	
	 IFormActions getCurrentForm();
	
	 String getCurrentEstabDCF();

	 List<String> getEntityIRCTs();
	
	 String getEntityNif();

	 String getEntityLn();

	 String getRelatedNifs(String nif);

	 boolean isQPExcluded();

	 boolean isGRVExcluded();

	 String getDescRelated(String tableid, String field, String field2, String val);
	
	 String getCae_31out();

	 void setCae_31out(String cae_31out);

	 String getNat_jur();

	 void setNat_jur(String nat_jur);

	 String getN_trab();

	 void setN_trab(String n_trab);

	
	 void setNomeSST(String nomeSST);
	
	 String getNomeSST();

	 String getNomeQP();

	 void setNomeQP(String nomeQP);

	 void setEstabCae(String estab, String cae);

	 LinkedList<String> getEstabCaes();

	 boolean addQpWorkerNiss(String niss, String nome);

	 void setCurrentEstabById(String id);

}
