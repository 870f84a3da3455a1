package pt.gov.symetor.gep.ru.app.components.menu;

import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * The Class RUMenuItem. Defines a configurated JMenuItem type represented in the Main Menu
 */
public class RUMenuItem extends JMenuItem {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6899319570441639878L;
	
	/**
	 * Instantiates a new ru menu item.
	 *
	 * @param text the text
	 */
	public RUMenuItem(String text)
	{
		
		super();
		this.setText(text);
		// Size 10 keeps items one point smaller than the size 11 RUMenu headers.
		this.setFont(new Font("Arial", Font.PLAIN, 10));
		
	}

}
