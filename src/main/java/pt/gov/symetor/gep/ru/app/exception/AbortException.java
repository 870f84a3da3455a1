package pt.gov.symetor.gep.ru.app.exception;

/**
 * The Class AbortException.
 *	A exception that abort the operations in the Application
 */
public class AbortException extends RuntimeException {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
}
