/*
 * Unchecked exception carrying neither message nor cause; only its type identifies it.
 */
package pt.gov.symetor.gep.ru.xml.exception;

public class EntidadeDuplicada extends RuntimeException{
	private static final long serialVersionUID = 1663843884094210270L;

	public EntidadeDuplicada() {
		super();
	}
}
