package pt.gov.symetor.gep.ru.app.components.menu;

import java.awt.Font;

import javax.swing.JMenu;

/**
 * The Class RUMenu. Defines a functional type of JMenu extended to define the JMenu order inside the Main Menu
 */
public class RUMenu extends JMenu {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1394056494222843938L;
	
	 /** The menu order. */
 	private int menuOrder;
	 
	 /**
 	 * Instantiates a new rU menu.
 	 *
 	 * @param text the text
 	 * @param order the order
 	 */
 	public RUMenu (String text,int order)
	 {
		 // The order has no effect inside this class; it is kept for the code that arranges the
		 // main menu, which reads it through getMenuOrder.
		 menuOrder=order;
     	 this.setText(text);
     	 // Size 11 is one point larger than the size 10 used by RUMenuItem.
     	 this.setFont(new Font("Arial", Font.PLAIN, 11));
	 }
	 
	 /**
 	 * Gets the menu order.
 	 *
 	 * @return the menu order
 	 */
 	public int getMenuOrder()
	{
		return menuOrder;
	}
	
	 /**
 	 * Sets the menu order.
 	 *
 	 * @param menuOrder the new menu order
 	 */
 	public void setMenuOrder(int menuOrder)
	{
		this.menuOrder = menuOrder;
	}

}
