package pt.sylafen.forms2.form.util;

import javax.xml.transform.Source;

import pt.sylafen.forms2.form.AbstractForm;

/**
 * <b>IStaxReader</b> <br>
 * Interface padrao para os readers
 */
public interface IStaxReader {

	/** Indica qual o Source a utilizar **/
	void setSource (Source source);

	/** Comeca o processamento e preenche o formulario, se necessario **/
	void startProcessing (AbstractForm<?> form) throws Exception;

}
