/*
 * Chooses the icon and font for each node of a tree of validation results. The root gets a bold
 * 12-point root icon. Leaves holding a ValidationMsg get the alert or the close icon, depending on
 * isAlert. Other inner nodes get the establishment icon for an SEstab and the node icon otherwise,
 * in bold 11 point. The icons are loaded once in the constructor and reused on every render call.
 */
package pt.gov.symetor.gep.ru.app.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import pt.gov.symetor.gep.ru.app.gui.IAppDataCenter;
import pt.sylafen.forms2.app.SEstab;
import pt.sylafen.forms2.engine.validations.ValidationCell;
import pt.sylafen.forms2.engine.validations.ValidationMsg;

public class RuTreeCellRenderer extends DefaultTreeCellRenderer {
  private static final long serialVersionUID = -5465525127057692821L;

  private ImageIcon icon = null;
  private ImageIcon iconAlert = null;

  private ImageIcon nodeIcon = null;
  private ImageIcon rootIcon = null;
  private ImageIcon estabIcon = null;

  public RuTreeCellRenderer(IAppDataCenter dataCenter) {
    // Icon paths are resolved through the class loader of the data center's class.
    ClassLoader cl = dataCenter.getClass().getClassLoader();
    nodeIcon = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/tree_leaf.png"));
    icon = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/close.png"));
    iconAlert = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/warn_tsk.png"));
    rootIcon = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/37.png"));
    estabIcon = new ImageIcon(cl.getResource("pt/gov/symetor/gep/ru/app/resources/icons/61.png"));
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // The superclass call sets the default text, colours and icon first; the branches below then
    // override only the icon and font.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    super.setBorderSelectionColor(Color.white);

    // Every node is cast to DefaultMutableTreeNode, so the tree model must be built from that node
    // type.
    if (((DefaultMutableTreeNode) value).isRoot()) {
      setIcon(rootIcon);
      setFont(new Font("Arial", java.awt.Font.BOLD, 12));
    } else if (((DefaultMutableTreeNode) value).isLeaf()) {
      Object obj = ((DefaultMutableTreeNode) value).getUserObject();
      // A leaf whose user object is not a ValidationMsg keeps the default leaf icon and font.
      if(obj instanceof ValidationMsg) {
        ValidationMsg msg = (ValidationMsg)obj;
        if(msg.isAlert())
          setIcon(iconAlert);
        else
          setIcon(icon);
        setFont(new Font("Arial", java.awt.Font.PLAIN, 11));
      }
    } else {
      Object obj = ((DefaultMutableTreeNode) value).getUserObject();
      // ValidationCell and unknown objects both get nodeIcon; only SEstab differs.
      if(obj instanceof ValidationCell) {
    	  setIcon(nodeIcon);
      } else if(obj instanceof SEstab) {
    	  setIcon(estabIcon);
      } else {
          setIcon(nodeIcon);
      }
      setFont(new Font("Arial", java.awt.Font.BOLD, 11));
    }

    return this;
  }

}
