/*
 * Deprecated IDataCenter that keeps a validation message repository, a working form and type, and
 * a current entity. buildForm loads validation rules from a class-path resource into the given
 * form, and fillForm feeds an XML source through the given StAX reader into it. Both print and
 * swallow exceptions, and buildForm returns null on failure. The message, table-lookup and
 * establishment methods only print or return fixed values. No code in this class assigns
 * workingForm, workingType or currEntity, so their getters return null unless a subclass sets
 * them.
 */
package pt.sylafen.forms2.engine;

import javax.xml.transform.stream.StreamSource;

import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.sax.ValidationsConfig;
import pt.sylafen.forms2.form.util.IDataCenter;
import pt.sylafen.forms2.form.util.IStaxReader;

@Deprecated
public class FormDataCenter implements IDataCenter
{
	protected ValMsgRepository errorRepo;
	
	protected AbstractForm<?> workingForm;
	protected FormType workingType;
	
	protected SEntity currEntity; 
	
	
	//Construtor
	public FormDataCenter()
	{
		errorRepo = new ValMsgRepository();
	}
	
	@Override
	public void addAlertMessage(AbstractForm<?> form, FormElement element,
			String msg_id) {
		System.err.println("IMPLEMENT ALERTMESSAGE:" + element.getId()
				+ " - " + msg_id);
	}

	@Override
	public void addErrorMessage(AbstractForm<?> form, FormElement element,
			String msg_id) {
		System.err.println("IMPLEMENT ERRORMESSAGE:" + element.getId() + " - "
				+ msg_id);

	}

	@Override
	public boolean existsInTable(String tableId, String elemId) 
	{
		return false;
	}

	@Override
	public ValMsgRepository getErrorRepository() 
	{
		return errorRepo;
	}
	

	public void clearErrorRepository()
	{
		this.errorRepo.clear();
	}

	@Override
	public void processEstabs(SEntity entity, ActiveEstabs estabs) {		
	}
	
	public String getDesc(String tableId, String elemId) {
		return null;
	}

	public FormType getCurrentType() {
		return this.workingType;
	}

	@Override
	public AbstractForm<?> getCurrentForm() {
		return this.workingForm;
	}

	/**
	 * Returns null rather than a boolean when there is no working form. The repository is cleared
	 * first either way, so messages from an earlier run do not survive a call.
	 */
	public Boolean validateCurrentForm() {
		
		this.errorRepo.clear();
		
		if (this.workingForm == null)
			return null;
		else
			return (workingForm.validate());	
	}

	@Override
	public SEntity getEntity() {
		return currEntity;
	}

	@Override
	public AbstractForm<?> buildForm(AbstractForm<?> baseForm,
			String jarValidationFile) 
	{
		try
		{
			ClassLoader cl = this.getClass().getClassLoader();
	    		// getResourceAsStream gives null for a missing resource; if loadValidations throws
	    		// on that, the catch below returns null.
	    		ValidationsConfig.loadValidations(cl.getResourceAsStream(jarValidationFile), baseForm);

			return baseForm;
		}
	    catch (Exception e) 
	    {
	    		e.printStackTrace();
	    		return null;
	    }
		
	}

	@Override
	public void fillForm(AbstractForm<?> baseForm, IStaxReader staxReader, StreamSource source) {
		try 
		{
			// A missing reader or source leaves the form unchanged.
			if(staxReader == null || source == null)
				return;
			
			staxReader.setSource(source);
			staxReader.startProcessing(baseForm);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
