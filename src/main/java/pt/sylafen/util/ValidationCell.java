/*
 * One node of the validation message tree: an id, the dotted build path from the top of its
 * element path, child nodes, flags for entity or establishment nodes, and the messages placed on
 * it.
 */
package pt.sylafen.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Uma cela de mensagens de validacao correspondente a um No da arvore
@Deprecated
public class ValidationCell {

    private String id;
    private String buildPath;
    private List<ValidationMsg> msgs;
    private List<ValidationCell> sons;
    private boolean entity = false;
    private boolean estab = false;

    public ValidationCell() {
	id = "";
	buildPath = "";
	msgs = new ArrayList<ValidationMsg>();
	sons = new ArrayList<ValidationCell>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildPath() {
	return buildPath;
    }

    public void setBuildPath(String buildPath) {
	this.buildPath = buildPath;
    }

    /**
     * Skips a message when a stored one has the same alert flag, element id and text, so the list
     * keeps one copy of each; the scan is linear in the stored messages.
     */
    public void addMsg(ValidationMsg msg)
    {
	for (Iterator<ValidationMsg> i = msgs.iterator(); i.hasNext();) {
	    ValidationMsg temp = i.next();
	    if (temp.isAlert() == msg.isAlert() && temp.getIdElement().equals(msg.getIdElement()) && temp.getMsg().equals(msg.getMsg())) {
		return;
	    }
	}
	msgs.add(msg);
    }

    /**
     * Returns the live list, so callers' changes alter this node directly.
     */
    public List<ValidationMsg> getMsgs() {
        return msgs;
    }

    public void addSon(ValidationCell son) {
	sons.add(son);
    }

    /**
     * Also the live list; the repository adds children only through addSon.
     */
    public List<ValidationCell> getSons() {
	return sons;
    }

    public boolean isEntity() {
        return entity;
    }

    public void setEntity(boolean entity) {
        this.entity = entity;
    }

    public boolean isEstab() {
	return estab;
    }

    public void setEstab(boolean estab) {
	this.estab = estab;
    }

    @Override
    public String toString() {
	return id;
    }

}
