package pt.gov.symetor.gep.ru.app.gui;

import java.awt.Color;

/**
 * The Class RGBColors. Provides the RGB colors used in the GUI
 */
public class RGBColors {

	/** The Constant whiteColor. */
	private static final Color whiteColor = new Color(250, 250, 250);

	/** The Constant greenColor. */
	private static final Color greenColor = new Color(208, 232, 204);

	/** The Constant redColor. */
	private static final Color redColor = new Color(238, 220, 220);

	/**
	 * Gets the whitecolor.
	 *
	 * @return the whitecolor
	 */
	public static Color getWhitecolor() {
		// Color is immutable, so every caller shares these instances without copies.
		return whiteColor;
	}

	/**
	 * Gets the greencolor.
	 *
	 * @return the greencolor
	 */
	public static Color getGreencolor() {
		return greenColor;
	}

	/**
	 * Gets the redcolor.
	 *
	 * @return the redcolor
	 */
	public static Color getRedcolor() {
		return redColor;
	}
}
