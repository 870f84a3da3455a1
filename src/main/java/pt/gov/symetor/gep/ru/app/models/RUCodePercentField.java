/*
 * Percentage field that holds a number with one decimal place after a comma. Each typed digit is
 * spliced in at the caret, the text is rebuilt without the comma and without leading zeros, and
 * the comma is put back before the last digit. On Enter or focus loss, all-zero forms are
 * collapsed to "0". Keys that are not accepted digits are dropped unless text is selected.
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

public class RUCodePercentField extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {
	private static final long serialVersionUID = -7168529713127045405L;
	JComboBox cbox = null;
	int codes[] = null;
	private int max = Integer.MAX_VALUE;
	private boolean numeric= true;
	
	public RUCodePercentField(int max)
	{
		this.max=max;
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}
	
	public RUCodePercentField(int max, boolean numeric) {
		this(max);
		this.numeric = numeric;
		
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		handleCodeEvents(evt);
		
	}

	@Override
	public void focusGained(FocusEvent evt) {		
	}
	
	@Override
	public void focusLost(FocusEvent evt) {
		handleCodeEvents(evt);		
	}

	@Override
	public void keyTyped(KeyEvent e) {	    
		char keyChar = e.getKeyChar();
		
		String originalText = this.getText();
		
		// The length cap counts digits only, allowing one extra character when a comma is already
		// present.
		if (Character.isDigit(keyChar) && originalText.length() < max + (originalText.contains(",")?1:0))
		{
			int caretPos = getCaretPosition();
			String newText = originalText.substring(0,getCaretPosition());
			newText+=keyChar;
			newText+=originalText.substring(getCaretPosition());
			
			String text = "";
			
			boolean foundnonzero = false;
			// Example: text "12,3" with the caret at the end and "4" typed gives "12,34", which
			// this loop reduces to "1234".
			for (int i=0;i<newText.length();i++)
			{
				if (newText.charAt(i)!='0' && newText.charAt(i)!=',') { text+=newText.charAt(i);   foundnonzero=true;}
				else if (foundnonzero && newText.charAt(i)!=',') text+=newText.charAt(i);
			}
			
			
			String result=text;
			
			

			//special case
			if (text.length() == 0 && keyChar == '0')
			{
				this.setText("0");
				e.consume();
				return;
			}
			
			int tsize = text.length();
			result = text.substring(0,tsize-1);
			// The comma goes before the last digit, and a single digit gains a leading zero:
			// "1234" becomes "123,4", and "5" becomes "0,5".
			result += (tsize==1?"0":"") + "," + text.substring(tsize-1);
			
			
			//When the user is typing caret should always
			//be on the peorcetage part of the text field.
			e.consume();
				// A caret at the end follows the new end; otherwise it stays in place when the
				// length did not change, or moves one step right.
				this.setText(result);
			
				//if not at the end, then don't change caretposition
				if (caretPos == originalText.length()) this.setCaretPosition(result.length());
				else if (originalText.length() == result.length())
					this.setCaretPosition(caretPos);
				else this.setCaretPosition(caretPos + 1);
				return;
			
			
		}
		
		if (getSelectedText() == null) e.consume();  //se nao aceitar aquela inserçao	
	}
	
	@Override
	public void keyPressed(KeyEvent e) {		
	}
	@Override
	public void keyReleased(KeyEvent e) {		
	}
	
	
	public boolean containsOnlyNumbers(String str) {
		
		if (str == null || str.length() == 0)
			return false;

		for (int i = 0; i < str.length(); i++) {

			if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != ',')
				return false;
		}

		return true;
	}	
		
	public void handleCodeEvents(AWTEvent evt)
	{
		JFormattedTextField ftf = (JFormattedTextField)evt.getSource();
		String value = ftf.getText();
		
		
		//This is for guarantee that if the value remains zero, it will be only 
		//one and not more number formated with 00,0
		if(containsOnlyNumbers(value)){
			if(value.length()>0){
				String original = this.getText();
				// Only these three all-zero spellings are reduced; another, such as "0,0", is
				// kept.
				if(original.equals("0") || original.equals("00,0") || original.equals("000,0")){
					this.setText("0");
				}
			}
		}
	}
}
