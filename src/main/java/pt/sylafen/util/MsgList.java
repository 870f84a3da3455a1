/*
 * List of validation messages that records, as messages are added, whether any alert or any error
 * was seen, and can print the messages to standard output.
 */
package pt.sylafen.util;

import java.util.ArrayList;
import java.util.Iterator;

public class MsgList extends ArrayList<ValidationMsg>{
	
	static final long serialVersionUID = 1L;
	
	private boolean foundAlerts;
	private boolean foundErrors;
	
	public boolean add(ValidationMsg e) {
		// Any message that is not an alert counts as an error.
		if (e.isAlert()) {
			foundAlerts = true;
		}
		else {
			foundErrors = true;
		}
		return super.add(e);
	}
	
	public boolean isFoundAlerts() {
		return foundAlerts;
	}

	public boolean isFoundErrors() {
		return foundErrors;
	}

	public void writeErrorList() {
		Iterator<ValidationMsg> i = iterator();
		while (i.hasNext()) {
			ValidationMsg msg = i.next();
			System.out.println("Error in: " + msg.getIdElement() + "  ->  " + msg.getMsg());
		}
	}

}
