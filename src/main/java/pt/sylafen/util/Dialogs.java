/*
 * Static helpers that show modal error, information and yes/no dialogs over the Swing option
 * pane's root frame.
 */
package pt.sylafen.util;

import javax.swing.JOptionPane;

public class Dialogs {

	public static void error(String msg, String title) {
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
				msg, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void info(String msg, String title) {
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
				msg, title, JOptionPane.INFORMATION_MESSAGE);
	}


	public static boolean confirm(String msg, String title) {
		int opt = JOptionPane.showConfirmDialog(JOptionPane.getRootFrame(), 
				msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		// Answering No, or closing the dialog, gives false.
		if (opt == JOptionPane.YES_OPTION)
			return true;
		return false;
	}

}
