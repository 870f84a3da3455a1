/*
 * Abstract base that holds the current SEntity, the database and file managers, a validation
 * message repository and one IFormDataCenter per FormType. setFormDataCenter registers a form data
 * center under the type it reports, replacing any earlier one for that type, and getFormDataCenter
 * looks it up. The message methods forward to the repository, passing true for alerts and false
 * for errors, and take the message id from the element when none is given. resetDataCenter clears
 * all of this state and asks both managers to clear theirs.
 */
package pt.sylafen.forms2.engine;

import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.config.FormTypeComparator;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.util.IDataBaseManager;
import pt.sylafen.forms2.form.util.IFileManager;

public abstract class DataCenter 
{
	protected ValMsgRepository errorRepo;
    protected IDataBaseManager dbManager;
    protected IFileManager fileManager;
    /**
     * Keyed through FormTypeComparator, so iteration follows short-description order, e.g. QP
     * ("Anexo A") before FEST ("Anexo B").
     */
    protected TreeMap<FormType,IFormDataCenter> dataCenters;
    protected SEntity currEntity;
    protected int refYear = 0;
    
    //Construtor
	public DataCenter(IDataBaseManager dbManager, IFileManager fileManager, int refYear)
	{
		this.dbManager = dbManager;
		this.fileManager = fileManager;
		this.refYear = refYear;
		this.errorRepo = new ValMsgRepository();
		this.dataCenters = new TreeMap<FormType, IFormDataCenter>(new FormTypeComparator());
	}
	
	//Construtor
	public DataCenter(IDataBaseManager dbManager, IFileManager fileManager)
	{
		this.dbManager = dbManager;
		this.fileManager = fileManager;
		this.errorRepo = new ValMsgRepository();
		this.dataCenters = new TreeMap<FormType, IFormDataCenter>(new FormTypeComparator());
	}
	
	/**
	 * Uses the caller's repository instead of creating one, so messages added here show up
	 * wherever that repository is shared.
	 */
	public DataCenter(IDataBaseManager dbManager, IFileManager fileManager, ValMsgRepository errorRepo, int refYear)
	{
		this.dbManager = dbManager;
		this.fileManager = fileManager;
		this.refYear = refYear;
		this.errorRepo = errorRepo;
		this.dataCenters = new TreeMap<FormType, IFormDataCenter>(new FormTypeComparator());
	}
	
	public void addAlertMessage(IFormActions form, FormElement element, String msg)
	{
		String msgId;
		
		msgId = element.getMsgId(msg);
		this.errorRepo.addMsg(form,element, msg,true,msgId);
	}
	
	public void addAlertMessage(IFormActions form, FormElement element, String msg,String msgId)
	{
		this.errorRepo.addMsg(form, element, msg, true, msgId);
	}
	
	public void addErrorMessage(IFormActions form, FormElement element, String msg)
	{
		String msgId;
		
		System.out.println(element.toString());
		
		msgId = element.getMsgId(msg);
		this.errorRepo.addMsg(form, element, msg, false, msgId);
	}
	
	public void addErrorMessageWithMsgId(IFormActions form, FormElement element, String msg, String msgId)
	{
		this.errorRepo.addMsg(form, element, msg, false, msgId);
	}
	
	public void clearErrorRepository()
	{
		this.errorRepo.clear();
	}
	
	public ValMsgRepository getErrorRepository()
	{
		return this.errorRepo;
	}
	
	public SEntity getEntity()
	{
		return this.currEntity;
	}
	
	public void setEntity(SEntity entity)
	{
		this.currEntity = entity;
	}
	
	public IFormDataCenter getFormDataCenter(FormType type)
	{
		return this.dataCenters.get(type);
	}
	
	public void setFormDataCenter(IFormDataCenter fDc)
	{
		this.dataCenters.put(fDc.getDataCenterType(), fDc);
	}
	
	public int getYearRef()
	{
		return this.refYear;
	}
	
	public IDataBaseManager getDataBaseManager()
	{
		return this.dbManager;
	}
	
	public IFileManager getFileManager()
	{
		return this.fileManager;
	}
	
	//Limpeza geral
	public void resetDataCenter()
	{
		currEntity = null;
		dataCenters.clear();
		errorRepo.clear();
		// dbManager and fileManager must be non-null here; no constructor checks them.
		dbManager.clearRelated();
		fileManager.clearStoreRoom();
	}
	
	/**
	 * Lists the type reported by each registered data center, in the map's short-description
	 * order.
	 */
	public List<FormType> getAvaliableFormDataCenters()
	{
		List<FormType> list;
		
		list= new LinkedList<FormType>();
		for(IFormDataCenter ifdc:this.dataCenters.values())
			list.add(ifdc.getDataCenterType());
		return list;
	}
}
