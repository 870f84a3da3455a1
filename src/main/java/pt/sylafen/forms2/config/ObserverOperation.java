package pt.sylafen.forms2.config;

/**
 * Operations signalled to an observed source; the comment on each constant gives its effect.
 */
public enum ObserverOperation 
{
	/**
	 * Force a disable of the source.
	 */
	DISABLE,
	
	/**
	 * Force an enable of the source.
	 */
	ENABLE,
	
	/**
	 * Causes the source to change it's value.
	 */
	VALUECHANGE,
	
	/**
	 * Gives focus to the source.
	 */
	FOCUS,
	
	/**
	 * Sinaliza que o valor do objectos que o provocou está válido do ponto de vista de formatação.
	 */
	VALID
}
