package pt.sylafen.forms2.form.util;

import javax.xml.transform.stream.StreamSource;

import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.engine.ActiveEstabs;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.el.FormElement;

/**
 * <b>IDataCenter</b> <br>
 * Serve como centro de acesso aos dados comuns, como base de dados ou locais de armazenamento.
 * Tambem tem operacoes comuns aos actions, como criacao de formularios ou entidades.
 * 
 * 
 */
@Deprecated
public interface IDataCenter {

	/** Funcoes para adicionar mensagens de erro ou avisos **/
	public void addErrorMessage (AbstractForm<?> form, FormElement element, String message);

	public void addAlertMessage (AbstractForm<?> form, FormElement element, String message);

	/** Operacoes comuns aos actions **/
	public boolean existsInTable (String tableId, String codId);

	public AbstractForm<?> getCurrentForm ();

	/**
	 * The form passed in and the id build the returned form.
	 */
	public AbstractForm<?> buildForm (AbstractForm<?> form, String id);

	/**
	 * The reader and its source are passed separately, matching the IStaxReader contract.
	 */
	public void fillForm (AbstractForm<?> form, IStaxReader reader, StreamSource source);

	public ValMsgRepository getErrorRepository ();

	public SEntity getEntity ();
	
	public void processEstabs (SEntity entity, ActiveEstabs activeEstabs);
}
