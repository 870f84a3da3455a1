/*
 * Unchecked exception with no message, cause or data of its own.
 */
package pt.sylafen.forms2.exception;

public class InvalidFileException extends RuntimeException {

	private static final long serialVersionUID = 1663843884094210270L;
	
	public InvalidFileException() {
		
	}

}
