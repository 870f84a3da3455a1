package pt.gov.symetor.gep.ru.app.components;

import javax.swing.JButton;

import pt.gov.symetor.gep.ru.app.gui.EstabPanel;

/**
 * Button that lets the user pick codes from a table. loadTable opens a RUListTableElements
 * dialog over the given rows and returns what was chosen, for the panel to put in its fields.
 */
public class RUListTableButton extends JButton {

	private static final long serialVersionUID = 4286307345412908114L;

	/** The panel the dialog is opened for. */
	private EstabPanel owner;

	/** Whether the rows get a "Sel." check box column. */
	private boolean checkBox;

	/** Whether only one row may be chosen. */
	private boolean single;

	/**
	 * @param owner the panel the dialog is opened for
	 * @param text the button text
	 * @param checkBox true to choose rows through a "Sel." check box column
	 * @param single true when only one row may be chosen
	 */
	public RUListTableButton(EstabPanel owner, String text, boolean checkBox, boolean single) {
		super(text);
		this.owner = owner;
		this.checkBox = checkBox;
		this.single = single;
	}

	/**
	 * Shows the rows in a modal dialog and waits until it closes.
	 *
	 * @param elements the rows, code first
	 * @param labels the column names
	 * @param codes the codes checked when the dialog opens, or null
	 * @return the chosen code, or in multiple mode the chosen codes each followed by ";"; null
	 *         when nothing was chosen or the dialog was closed
	 */
	public String loadTable(Object[][] elements, String[] labels, String[] codes) {
		RUListTableElements list = new RUListTableElements(owner, elements, labels, checkBox, single);
		if (codes != null) {
			list.selectRows(codes);
		}
		return list.choose();
	}
}
