package pt.gov.symetor.gep.ru.app.components.textfiedls;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The Class RUDetailsTextFields. A type of Text field used for details fields in the GUI.
 */
public class RUDetailsTextFields extends JTextField {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6720457593035220600L;
	
	/**
	 * Instantiates a new rU details text fields.
	 */
	public RUDetailsTextFields()
	{
		super();
		this.setHorizontalAlignment(SwingConstants.LEFT);

		this.setForeground(SystemColor.desktop);
		// The matte border is 1 pixel on the bottom edge only, so the field is drawn as an
		// underline.
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black));
		this.setFont(new Font("Arial", Font.PLAIN, 10));
		// The field is built read-only: it displays values but does not accept typed input.
		this.setEditable(false);
	}
	
	
}
