package pt.sylafen.forms2.exception;

import org.xml.sax.SAXException;

/**
 * Exceção que indica que já se chegou ao fim dos dados e não pode ser mais realizada a leitura.
 *
 */
public class EndOfDataException extends  SAXException{
	private static final long serialVersionUID = 1L;
	private static String code="EoD";
	private static String message="End of Data";
	
	/**
	 * A blank or whitespace-only msg is replaced by "End of Data". msg must not be null.
	 */
	public EndOfDataException(String msg){
		super(
				(msg.trim().equals("")) ? message : msg
			 );
	}
	
	public String getMessage(){
		return super.getMessage();
	}
	
	public String getCode(){
		return code;
	}

}
