/*
 * Collects validation messages into trees of cells, one tree per form type. addMsg finds or
 * creates the CellRepository for the form's type, which maps dotted element paths to cells and
 * links each new cell to its nearest stored ancestor or to its tree root. The message, error and
 * alert counters belong to the outer repository and are shared by every CellRepository.
 * quickSortSons orders each tree's sons, and clear drops all trees and counters.
 */
package pt.sylafen.forms2.engine.validations;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.FormElement;

public class ValMsgRepository<T extends ValidationCell> {

	private LinkedList<CellRepository> cellRep;
	private T root;
	private int count;
	private int nr_errors;
	private int nr_alerts;
	/**
	 * When true, root is a cell supplied by the caller, which clear resets in place instead of
	 * replacing.
	 */
	private boolean personal=false;
	private Comparator<T> comparator;
	
	public ValMsgRepository() {
		cellRep = new LinkedList<CellRepository>();
		root = (T) new ValidationCell(null,null);
		personal=false;
		count = 0;
		
		comparator = new Comparator<T>() {
			public int compare(T v1, T v2) {
				return v1.getPath().compareTo(v2.getPath());
			}
		};
	}
	
	/**
	 * The given cell's cloneEmptyCell builds every other cell, so a ValidationCell subclass
	 * decides the type of all cells in the trees.
	 */
	public ValMsgRepository(T personalValCel) {
		cellRep = new LinkedList<CellRepository>();
		personal=true;
		root = personalValCel;
		count = 0;
		
		comparator = new Comparator<T>() {
			public int compare(T v1, T v2) {
				return v1.getPath().compareTo(v2.getPath());
			}
		};
	}
	
	public void setComparator(Comparator<T> comparator) {
		this.comparator = comparator;
	}

	/**
	 * A null msgId defaults to the form id followed by "_ID". Form types are matched with ==, and
	 * the first message of a type creates its CellRepository.
	 */
	public void addMsg(IFormActions form, FormElement elem, String msg, boolean alert, String  msgId) {
		if (msgId == null) msgId = form.getFormId()+"_ID";
  		CellRepository cell;
		for (Iterator<CellRepository> iter = cellRep.iterator(); iter.hasNext(); ) {
			cell = iter.next();
			if (cell.type == form.getFormType()) {
				cell.addMsg(form, elem, msg, alert, msgId);
				return;
			}
		}
		// Each CellRepository gets its own empty copy of this repository's root, so the top cells
		// of each form type hang from a node of their own.
		cell = new CellRepository(form.getFormType(), (T) root.cloneEmptyCell(null, null));
		cellRep.add(cell);
		cell.addMsg(form, elem, msg,alert, msgId);
	}
	
	public LinkedList<CellRepository> getCellRepository() { return cellRep; }
	
	public void clear() {
		cellRep.clear();
		if(personal)
			root.reset();
		else
			root = (T) new ValidationCell(null,null);
		count = 0;
		nr_alerts=0;
		nr_errors=0;
	}
	
	public int getNrMsg() { return count; };
	public int getNrErrors() {return nr_errors;}
	public int getNrAlerts() {return nr_alerts;}
	
	public void quickSortSons() {
		for (Iterator<CellRepository> iter = cellRep.iterator(); iter.hasNext(); )
			sortSons(iter.next().getRoot());
	}

	@SuppressWarnings("unchecked")
	private void sortSons(T cell) {
		// instanceof is false only for null here, so the recursion stops at a missing cell.
		if (!(cell instanceof ValidationCell))
			return;
		
		((T) cell).sortSons((Comparator) comparator);
		if (cell.getSons() == null)
			return;
		
		T c;
		for (Iterator<pt.sylafen.forms2.engine.validations.ValidationCell> iter = cell.getSons().iterator(); iter.hasNext(); ) {
			c = (T) iter.next();
			sortSons(c);
		}
	}
	
	public class CellRepository {
		
		private Hashtable<String, T> repository;
		private FormType type;
		private T root;
		
		
		CellRepository(FormType type, T root) {
			this.type = type;
			this.root = root;
			repository = new Hashtable<String, T>();
		}
		
		public void addMsg(IFormActions form, FormElement elem, String msg, boolean alert, String msg_id) {
			T curr = null, last = null;
			// Example: element id "f.a.b" becomes "Entity.a.b" with no form id, or "Estab_7.a.b"
			// with form id "7"; an id with no dot is kept whole after the prefix.
			String path = elem.getId();
			if (form.getFormId() == null || "".equals(form.getFormId())) {
				int firstIndex = path.indexOf(".");
				path = "Entity." + path.substring(firstIndex + 1);
			} else {
				int firstIndex = path.indexOf(".");
				path = "Estab_" + form.getFormId() + "." + path.substring(firstIndex + 1);
			}
						
			curr = repository.get(path);
			if (curr == null) {
				curr = (T) root.cloneEmptyCell(path, elem);
				repository.put(curr.getPath(), curr);
				
				curr.addMsg(new ValidationMsg(msg, curr, alert, msg_id));
				count++;
				if (alert)
					nr_alerts++;
				else
					nr_errors++;
				last = curr;
				String formPath = elem.getId();
				int lastDot = -1;
				
				// Walks up one segment at a time: "Estab_7.a" with element "f.a", then "Estab_7"
				// with "f". The first stored ancestor takes the new chain and ends the call;
				// otherwise the topmost created cell goes under the tree root.
				while ((lastDot = path.lastIndexOf(".")) >= 0) {
					path = path.substring(0,lastDot);
					curr = repository.get(path);

					if (curr != null) {
						curr.addSon(last);
						return;
					}
					
					int lastDotFormPath = formPath.lastIndexOf(".");
					formPath = formPath.substring(0,lastDotFormPath);
					FormElement tempElem = form.getElement(formPath);
					curr = (T) root.cloneEmptyCell(path, tempElem);
					repository.put(curr.getPath(), curr);
					curr.addSon(last);
					last = curr;
				}
				root.addSon(last);
				return;
			}
				
			// A repeated path adds to the existing cell, whose addMsg drops a matching text and id
			// pair.
			curr.addMsg(new ValidationMsg(msg, curr, alert, msg_id));
			count++;
			return;
		}

		public T getRoot() {return root;}

		public FormType getType() {return type;}

	}

}
