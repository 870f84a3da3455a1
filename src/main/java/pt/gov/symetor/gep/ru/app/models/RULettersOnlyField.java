/*
 * Text field that refuses digits. Typed digit keys are dropped, and on Enter or focus loss any
 * text that still contains a digit, such as pasted text, is wiped along with its value.
 */
package pt.gov.symetor.gep.ru.app.models;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFormattedTextField;

/**
 * Campo de Letras 
 */
public class RULettersOnlyField extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {


	public RULettersOnlyField() {
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}


	public void actionPerformed(ActionEvent evt) {
		JFormattedTextField ftf = (JFormattedTextField)evt.getSource();
		String value = ftf.getText();
		if (containsNumbers(value))
		{			
			ftf.setText("");
			ftf.setValue(null);
		}
	}

	
	@Override
	public void focusGained(FocusEvent evt) {}
	

	@Override
	public void focusLost(FocusEvent evt) {
		JFormattedTextField ftf = (JFormattedTextField)evt.getSource();
		String value = ftf.getText();
		if (containsNumbers(value))
		{			
			ftf.setText("");
			ftf.setValue(null);
		}		
	}
	
	public void keyTyped(KeyEvent e) {
		// Only digit characters are filtered; letters, spaces and symbols all pass.
		if (Character.isDigit(e.getKeyChar()))
			e.consume();
	}
	
	
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}

	/**
	 * Null or empty text counts as containing numbers, so an empty field is also reset to a null
	 * value on Enter or focus loss.
	 */
	public boolean containsNumbers(String str) {
		if (str == null || str.length() == 0)
			return true;

		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)))			
				return true;
		}
		return false;
	}	
}
