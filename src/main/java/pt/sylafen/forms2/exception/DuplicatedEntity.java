/*
 * Unchecked exception carrying an optional id, which stays null with the no-argument constructor.
 */
package pt.sylafen.forms2.exception;

public class DuplicatedEntity extends RuntimeException {

	private static final long serialVersionUID = 1663843884094210270L;
	
	private String id=null;
	
	public DuplicatedEntity() {
		
	}

	public DuplicatedEntity(String id) {
		this.id=id;
	}

	public String getId() {
		return id;
	}
	
	

}
