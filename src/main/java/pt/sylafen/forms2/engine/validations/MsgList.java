package pt.sylafen.forms2.engine.validations;

import java.util.ArrayList;

/**
 * Only add(E) sets the flags, and this class never clears them.
 */
public class MsgList extends ArrayList<ValidationMsg>{
	/**
	* Implementa a Collection dos erros e mensagens existentes
	* durante a validação formal dos dados do formulário.
	*/
	static final long serialVersionUID = 1L;
	private boolean foundAlerts;
	private boolean foundErrors;

	@Override
	public boolean add(ValidationMsg e) {
		// A message that is not an alert counts as an error.
		if(e.isAlert())
			foundAlerts = true;
		else
			foundErrors = true;
		return super.add(e);
	}

	public boolean isFoundAlerts() {
		return foundAlerts;
	}

	public boolean isFoundErrors() {
		return foundErrors;
	}
	
	
}
