/*
 * Operations for a validation message repository: adding messages, reading the resulting tree,
 * counts and current context, clearing and printing.
 */
package pt.sylafen.util;

@Deprecated
public interface ValMsgRepositoryInterface {
    public void addMsg(ValidationMsg msg);
    public ValidationCell getRoot();
    public void clear();
    public int nrMessages();
    public void print();
    public void printSons(ValidationCell cell);
    public void setEntity(String name);
    public int getNrErrors();
    public int getNrAlerts();
    public String getCurrEstab();
    public String getCurrEntity();
}
