package pt.gov.symetor.gep.ru.app.renderers;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the text cells of the selection tables, with a fixed horizontal alignment.
 */
public class RUTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3712465489231846501L;

	/**
	 * @param alignment one of the SwingConstants LEFT (2), CENTER (0) or RIGHT (4), also LEADING
	 *            or TRAILING
	 */
	public RUTableCellRenderer(int alignment) {
		super();
		setHorizontalAlignment(alignment);
	}
}
