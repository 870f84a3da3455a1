/*
 * Collects validation messages into a tree of ValidationCell nodes, plus a Hashtable that maps
 * each full key to the node holding that key's messages. Callers set the current entity and
 * establishment, then call addMsg. Each message's element id is split on dots and walked down from
 * root, creating any missing nodes, so the tree mirrors the dotted paths under an optional
 * establishment node. Counters of messages, errors and alerts grow with each addMsg until clear
 * resets them and replaces the tree; print dumps the tree to standard output.
 */
package pt.sylafen.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Scanner;

@Deprecated
public class ValMsgRepository implements ValMsgRepositoryInterface{
    // Objeto que centraliza a mensagens de validacao

    private Hashtable<String, ValidationCell> cells; // Tabela indexada
    private int nrMessages;
    private int nrErr = 0;
    private int nrAlert = 0;
    private ValidationCell root; // No inicial das mensagens

    /**
     * These prefix every later addMsg call; null leaves that level out of both the key and the
     * tree.
     */
    private String currEntity = null;
    private String currEstab = null;

    public ValMsgRepository() {
	cells = new Hashtable<String, ValidationCell>();
	root = new ValidationCell();
	nrMessages = 0;
    }

    @Override
    public void setEntity(String name) {
	currEntity = name;
    }

    /**
     * This setter is not in ValMsgRepositoryInterface, so callers that hold only the interface
     * cannot change the establishment.
     */
    public void setEstab(String address) {
	currEstab = address;
    }

    /**
     * The node is looked up by full key first, so the tree walk only runs for a key not seen since
     * the last clear.
     */
    @Override
    public void addMsg(ValidationMsg msg) {
	String path = msg.getIdElement();
	String buildPath = "";
	String fullPath = "";

	if (currEntity != null) {
	    fullPath += currEntity + ";;;";
	}

	if (currEstab != null) {
	    fullPath += currEstab + ";;;";
	}

	fullPath += path;

	ValidationCell elem = cells.get(fullPath);
	if (elem == null) {
	    // ainda na existe, criar
	    // construir a nova chave de pesquisa

	    // Desenhar a arvore
	    ValidationCell sp = root;
	    ValidationCell temp = null;
	    // Splits the element id on literal dots, so "a.b.c" yields a, b and c; an id with no
	    // tokens leaves the message on the establishment node or on root.
	    Scanner scan = new Scanner(path).useDelimiter("\\.");
	    String elemId;

	    if (currEntity != null) {
		elemId = currEntity;

		// Root takes the entity name only while its id is still empty; a later, different entity
		// neither renames root nor gets its own node.
		if (sp.getId().length() == 0) {
		    sp.setId(elemId);
		    sp.setEntity(true);
		    buildPath = elemId;
		    sp.setBuildPath(buildPath);
		}
	    }

	    if (currEstab != null) {
		elemId = currEstab;

		// The establishment node's build path is only its own name, without the entity.
		buildPath = elemId;

		temp = getCell(sp, elemId, buildPath);
		if (temp == null) {
		    temp = new ValidationCell();
		    temp.setId(elemId);

		    temp.setEstab(true);
		    temp.setBuildPath(buildPath);

		    sp.addSon(temp);
		    sp = temp;
		} else {
		    sp = temp;
		}
	    }

	    // Por omissao nao existe entrada
	    buildPath = "";

	    // buildPath restarted empty above, so element nodes carry only the dotted prefix of the
	    // element id, e.g. a, then a.b, then a.b.c.
	    while (scan.hasNext()) {
		elemId = scan.next();

		if (buildPath.length() == 0) {
		    buildPath = elemId;
		} else {
		    buildPath += "." + elemId;
		}

		// getCell may return sp itself when its id and build path match the token, otherwise a
		// direct child with the same id.
		temp = getCell(sp, elemId, buildPath);
		if (temp == null) {
		    temp = new ValidationCell();
		    temp.setId(elemId);

		    temp.setBuildPath(buildPath);

		    sp.addSon(temp);
		    sp = temp;
		} else {
		    sp = temp;
		}
	    }

	    // After the loop sp is the deepest node reached; caching it under the full key lets the
	    // next message with this key skip the walk.
	    elem = sp;
	    cells.put(fullPath, elem);
	}
	// These counters rise even when the cell drops the message as a duplicate.
	nrMessages++;
	elem.addMsg(msg);
	if (msg.isAlert()) {
	    nrAlert++;
	} else {
	    nrErr++;
	}
    }

    /**
     * Returns startPoint when both its id and build path match, else the first direct child with
     * the same id, else null; it looks only one level down.
     */
    private ValidationCell getCell(ValidationCell startPoint, String id, String buildPath) {
	if (startPoint == null) {
	    return (null);
	}

	if (startPoint.getId().compareTo(id) == 0 && (startPoint.getBuildPath().compareTo(buildPath) == 0)) {
	    return (startPoint);
	} else {
	    Iterator i = startPoint.getSons().iterator();

	    while (i.hasNext()) {
		ValidationCell cell = (ValidationCell) i.next();
		if (cell.getId().compareTo(id) == 0)
		{
		    return (cell);
		}
	    }
	}
	return (null);	
    }

    @Override
    public ValidationCell getRoot() {
	return root;
    }

    @Override
    public int nrMessages() {
	return nrMessages;
    }

    @Override
    public void clear() {
	cells.clear();
	nrMessages = 0;
	nrErr = 0;
	nrAlert = 0;
	// Earlier getRoot results keep pointing at the old tree; the current entity and establishment
	// are kept.
	root = new ValidationCell();
    }

    @Override
    public void print() {
	printSons(this.root);
    }

    /**
     * Prints the cell id and child count, then one line per child with id and build path, then
     * recurses into each child, giving a depth-first dump.
     */
    @Override
    public void printSons(ValidationCell cell) {
	boolean sonFound = false;
	System.out.println("CELL " + cell.getId() + "->>>>>>>" + cell.getSons().size());
	for (Iterator<ValidationCell> i = cell.getSons().iterator(); i.hasNext();) {
	    sonFound = true;
	    ValidationCell cell2 = i.next();
	    System.out.println("Son of " + cell.getId() + " -> " + cell2.getId() + "|" + cell2.getBuildPath());
	}

	if (sonFound == true) {
	    for (Iterator<ValidationCell> i = cell.getSons().iterator(); i.hasNext();) {
		printSons(i.next());
	    }
	}
    }

    @Override
    public int getNrErrors() {
	return this.nrErr;
    }

    @Override
    public int getNrAlerts() {
	return this.nrAlert;
    }

    @Override
    public String getCurrEstab() {
	return this.currEstab;
    }

    @Override
    public String getCurrEntity() {
	return this.currEntity;
    }
}
