package pt.gov.symetor.gep.ru.app.gui;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import pt.sylafen.forms2.app.SEstab;

/**
 * Base of the form panels shown by the application, such as EstabPanel. A panel loads and saves
 * the data of one establishment and can bring one of its fields into view when asked, for
 * example from the list of validation errors.
 */
public abstract class GUIMainPanel extends JPanel {

	private static final long serialVersionUID = -2417870145617318233L;

	/**
	 * Fills the panel with the data of estab.
	 *
	 * @param estab the establishment
	 */
	public abstract void loadForm(SEstab estab);

	/**
	 * Stores what the panel shows back into the form of estab.
	 *
	 * @param estab the establishment
	 */
	public abstract void saveALL(SEstab estab);

	/**
	 * Brings the field with the given identifier into view. Unknown identifiers are ignored.
	 *
	 * @param fId the field identifier
	 */
	public abstract void selectField(String fId);

	/**
	 * Handler of the "Sim" choice of the entrada/saída question.
	 *
	 * @param evt the event
	 */
	public abstract void entrada_saida_simActionPerformed(ActionEvent evt);

	/**
	 * Handler of the "Não" choice of the entrada/saída question.
	 *
	 * @param evt the event
	 */
	public abstract void entrada_saida_naoActionPerformed(ActionEvent evt);

	/**
	 * Handler of the CAE search button.
	 *
	 * @param evt the event
	 */
	public abstract void cae_buttonActionPerformed(ActionEvent evt);

	/**
	 * Shows the given component to the user: an enclosing scroll pane is scrolled so that the
	 * whole component is visible, and the component asks for the focus.
	 *
	 * @param component the component to show, normally a field of this panel
	 */
	public void setComponentVisible(Container component) {
		if (component instanceof JComponent) {
			// The rectangle is in the component's own coordinates; scrollRectToVisible passes it up
			// to the nearest JViewport. Without one it has no effect.
			((JComponent) component).scrollRectToVisible(new Rectangle(0, 0, component.getWidth(), component.getHeight()));
		}
		component.requestFocusInWindow();
	}
}
