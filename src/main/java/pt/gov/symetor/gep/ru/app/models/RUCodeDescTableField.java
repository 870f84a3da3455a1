/*
 * Code entry field that filters keystrokes by a digit rule and a length limit. On Enter or focus
 * loss it trims its text to that limit and shows the description found by a table lookup in a
 * linked description field. The action and focus listeners both call the event-taking
 * handleCodeEvents, while the no-argument overload is called directly after codes are filled in
 * from outside. An empty field clears both its value and the description.
 */
package pt.gov.symetor.gep.ru.app.models;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import pt.gov.symetor.gep.ru.app.gui.IAppDataCenter;

public class RUCodeDescTableField extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {
	private static final long serialVersionUID = -7168529713127045405L;
	private int max = Integer.MAX_VALUE;
	private boolean numeric = true;
	private JTextField desc = null;
	private String table = null;
	private IAppDataCenter dataCenter = null;
	private boolean multipleSelection = false;
	
	public RUCodeDescTableField(int max)
	{
		this.max=max;
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}
	
	public RUCodeDescTableField(IAppDataCenter app, String tableid, JTextField desc, int max){
		this(max);
		this.desc=desc;
		this.table=tableid;
		this.dataCenter =app;
		this.numeric= true;
	}
	
	public RUCodeDescTableField(IAppDataCenter app, String tableid, JTextField desc, int max, boolean numeric){
		this(max);
		this.desc=desc;
		this.table=tableid;
		this.dataCenter =app;
		this.numeric= numeric;
	}
	
	
	
	public void changeTableId(String tableId) {
		table = tableId;
	}
	
	public String getTableId() {
		return table;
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
		// A keystroke is dropped when it is a non-digit in numeric mode or when the text already
		// holds max characters. When text is selected the key always passes, because the typed
		// character replaces the selection; for example, with max 3 and text "123", typing "4" is
		// consumed.
		if (((numeric && !Character.isDigit(e.getKeyChar())) ||
				getText().length() >= max) && getSelectedText() == null)
		{
			e.consume();  //se nao aceitar aquela inserçao
			return; //insira algo
		}		
	}
	@Override
	public void keyPressed(KeyEvent e) {		
	}
	@Override
	public void keyReleased(KeyEvent e) {		
	}
	
	
	
	public void handleCodeEvents(AWTEvent evt) {
		JTextField ftf = (JTextField)evt.getSource();
		String value = ftf.getText();
		
		// The lookup below uses value as trimmed here.
		if (value.length() >= max ) {
			// Example: with max 4, text "123456" becomes "1234", both in the field and as the
			// lookup key.
			value = value.substring(0,max);
			setText(value);
		}
		
		if (value.length()>0)
		{
			if (table != null)
			{
				// A non-null table needs dataCenter and desc to be set, as the table-taking
				// constructors do; an unknown code shows an empty description.
				String description = dataCenter.getDataBaseManager().getDesc(table,value);
				desc.setText(description == null ? "" : description);
			}
		}
		else
		{
			// An empty entry resets the committed value to null and blanks the description.
			if (ftf instanceof JFormattedTextField)
				((JFormattedTextField)ftf).setValue(null);
			if (desc!=null) desc.setText("");
		}
	}
	
	/**
	 * This method is called when there is no event at TextField,
	 * this is, when you pick the codes from the popUp and don't 
	 * changed after the oncling of popUp
	 */
	public void handleCodeEvents() {
		String value = getText();
		// Splitting on ';' counts the picked codes: "12;34" gives two parts, while "12" or "12;"
		// gives one, since trailing empty parts are dropped.
		String[] multiple = value.split(";");
		
		if (value.length() >= max ) {
			setText(value.substring(0,max));
		}
		
		if (value.length()>0)
		{
			if (table != null)
			{
				// The lookup runs on the whole text, separators included, even when several codes
				// were picked.
				String description = dataCenter.getDataBaseManager().getDesc(table,value);
				
				/*
				 * This will check if the selection was multiples codes or just one.
				 * This only applies when there is ;
				 */
				if(multiple.length == 1){
					desc.setText(description == null ? "" : description);
				}else{
					desc.setText("Vários códigos seleccionados");
				}
			}
		}
		else
		{
			if (this instanceof JFormattedTextField)
				setValue(null);
			if (desc!=null) desc.setText("");
		}
	}
}
