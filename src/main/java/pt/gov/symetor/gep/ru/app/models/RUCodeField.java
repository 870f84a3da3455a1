/*
 * Numeric code field tied to a combo box whose entries line up with a code array. Keystrokes are
 * limited to digits, a leading minus and a length cap. On Enter or focus loss the typed number is
 * searched in the array: a match selects that entry, and anything else selects entry 0 and empties
 * the field.
 */
package pt.gov.symetor.gep.ru.app.models;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class RUCodeField extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {
	private static final long serialVersionUID = -7165529713127045405L;
	JComboBox cbox = null;
	int codes[] = null;
	private int max = Integer.MAX_VALUE;
	private boolean numeric= true;
		
	public RUCodeField(int max) {
		// A max of 0 means no length limit.
		this.max= max == 0 ? Integer.MAX_VALUE : max;
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}
	
	public RUCodeField(int max, boolean numeric) {
		this(max);
		this.numeric = numeric;
		
	}
	
	public RUCodeField(JComboBox cbox, int[] codes, int max) {
		this(max);
		this.cbox=cbox;
		this.codes=codes;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		handleCodeEvents(evt);
		
	}

	@Override
	public void focusGained(FocusEvent evt) {				
	}
	
	public void setNumeric(boolean num, int max){
		this.numeric = num;
		this.max = max;
	}
	
	@Override
	public void focusLost(FocusEvent evt) {
		handleCodeEvents(evt);		
	}
	public void keyTyped(KeyEvent e) {	    
		// The minus sign passes only with the caret at position 0, so "-12" can be typed but "1-2"
		// cannot.
		if ((
				(numeric && !Character.isDigit(e.getKeyChar()) && !(e.getKeyChar()=='-' && this.getCaretPosition() == 0)) ||
				getText().length() >= max) && getSelectedText() == null)
		{
			e.consume();   //se nao aceitar aquela inserçao
			return; //insira algo
		}		
	}
	public void keyPressed(KeyEvent e) {		
	}
	public void keyReleased(KeyEvent e) {		
	}
	
	public boolean containsOnlyNumbers(String str) {
		
		if (str == null || str.length() == 0)
			return false;

		for (int i = 0; i < str.length(); i++) {

			// Example: "-5" passes, while "-" and "5-" fail, because a minus counts only at index
			// 0 of a longer string.
			if (!Character.isDigit(str.charAt(i)) && !(i == 0 && str.charAt(i)=='-' && str.length() > 1))
				return false;
		}

		return true;
	}	
		
	public void handleCodeEvents(AWTEvent evt)
	{
		JTextField ftf = (JTextField)evt.getSource();
		String value = ftf.getText();
		
		if(value.length() >= max){
			setText(value.substring(0,max));
		}
		
		if (numeric && containsOnlyNumbers(value) && cbox != null)
		{
			try
			{
				// Digit strings beyond the int range, such as "9999999999", throw here and fall
				// through to the reset below.
				int nr = Integer.parseInt(value);
				for(int i=1; i<codes.length; i++)  //nao procuro no [0]
					if (codes[i] == nr)
					{
						cbox.setSelectedIndex(i);
						return;
					}
			}
			catch(Exception ex) { ex.printStackTrace(); }
			
			// Reached both when no code matches and after a parse failure; entry 0 is never
			// matched by the search, so it serves as the fallback selection.
			cbox.setSelectedIndex(0);
			ftf.setText("");
			if (ftf instanceof JFormattedTextField)
				((JFormattedTextField)ftf).setValue(null);
		}
	}
}
