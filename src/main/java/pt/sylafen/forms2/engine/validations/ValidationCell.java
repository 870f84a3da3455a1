/*
 * A node of the validation tree: holds the path, description, binding and index taken from a form
 * element, plus lazily created lists of messages and child cells. Repositories build cells through
 * cloneEmptyCell, so a subclass that overrides it decides the cell type; reset empties a cell so
 * it can serve again as a root.
 */
package pt.sylafen.forms2.engine.validations;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pt.sylafen.forms2.form.el.FormElement;

public class ValidationCell{

	protected String path;
	protected String description;
	protected String binding;
	protected List<ValidationMsg> msgs;
	protected List<ValidationCell> sons;
	/**
	 * -1 marks a cell without an index, as hasIndex checks, and is what a null element leaves.
	 */
	protected int index = -1;
	protected boolean toDisplay = true;
	
	public ValidationCell(String path, FormElement element) {
		this.path = path; 
		if (element!=null){
			this.index = element.getIndex();
			this.description = element.getDescription();
			this.binding = element.getBinding();
		}
	}
	
	/**
	 * Copies only the element-derived fields; messages, sons and toDisplay start fresh.
	 */
	public ValidationCell(ValidationCell clone) {
		this.path = clone.getPath();
		this.index = clone.getIndex();
		this.description = clone.getDescription();
		this.binding = clone.getBinding();
	}
		
	public int getIndex(){ return this.index; }
	
	public boolean hasIndex() {
		if(this.index != -1)
			return true;
		return false;
	}
	
	public String getPath(){ return path; }
	
	public String getDescription(){return description;}
	
	public void setDescription(String desc) {description = desc;}
	
	public String getBinding(){return binding;}
	
	/**
	 * The list is created on the first message; a message whose text and id both match a stored
	 * one is dropped.
	 */
	public void addMsg(ValidationMsg msg) {
		if (msgs == null)
			msgs = new LinkedList<ValidationMsg>();
		if (!foundMsg(msg))
			msgs.add(msg);
	}

	private boolean foundMsg(ValidationMsg msg) {
		ValidationMsg temp;
		for (Iterator<ValidationMsg> iter = msgs.iterator(); iter.hasNext(); ) {
			temp = iter.next();
			if (temp.getMsg().equals(msg.getMsg()) && temp.getMsgId().equals(msg.getMsgId()))
					return true;
		}
		return false;
	}

	/**
	 * Stays null until the first addMsg, as getSons does until the first addSon.
	 */
	public List<ValidationMsg> getMsgs() { return msgs; }
	
	public void addSon(ValidationCell son) {
		if (sons == null)
			sons = new LinkedList<ValidationCell>();
		sons.add(son);
	}
	
	public List<ValidationCell> getSons() { return sons; }
	
	public String toString() { return description == null ? "NO DESC" : description;  }
	
	public void sortSons(Comparator<ValidationCell> comparator) { 
		if (this.sons == null)
			return;
		Collections.sort(sons, comparator); 
	}
	
	public ValidationCell cloneEmptyCell(String path, FormElement element) {
		ValidationCell cell = new ValidationCell(path, element);
		return cell;
	}
	
	/**
	 * toDisplay is left as it was.
	 */
	public void reset(){
		this.path = null;
		this.description = null;
		this.binding = null;;
		this.msgs = null;;
		this.sons = null;;
		this.index = -1;
	}

	public boolean isToDisplay() {
		return toDisplay;
	}

	public void setToDisplay(boolean toDisplay) {
		this.toDisplay = toDisplay;
	}
}
