/*
 * Serializable reference to an establishment by id, with an HQ flag and an exists flag. exists
 * starts false and is set by ActiveEstabs.markExistences once the entity is found to hold the
 * establishment.
 */
package pt.sylafen.forms2.engine;

import java.io.Serializable;

public class EstabRef implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String estabId;
	private boolean isHQ;
	private boolean exists;
	
	public EstabRef(String estabId, boolean isHQ) 
	{
		this.estabId = estabId;
		this.isHQ = isHQ;
		this.exists= false;
	}

	public String getEstabId() {
		return estabId;
	}

	public void setEstabId(String estabId) {
		this.estabId = estabId;
	}

	public boolean isHQ() {
		return isHQ;
	}

	public void setHQ(boolean isHQ) {
		this.isHQ = isHQ;
	}

	public boolean exists() {
		return this.exists;
	}
	
	public void setExists(boolean val) {
		this.exists = val;
	}
}
