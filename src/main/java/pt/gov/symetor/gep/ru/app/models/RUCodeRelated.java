/*
 * Code field whose description depends on a second, related code. After trimming to the length
 * limit, it looks up the description using its own code and table together with the text of
 * another code field and that field's table. Keystroke filtering follows the same digit and length
 * rule as the other code fields. An empty entry clears the value and the description.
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

public class RUCodeRelated extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {
	private static final long serialVersionUID = -7168529713127045405L;
	private int max = Integer.MAX_VALUE;
	private boolean numeric=true;
	private JTextField desc=null;
	private JTextField othercode;
	private String table=null;
	private String othertable;
	private IAppDataCenter dataCenter;
	
	public RUCodeRelated(int max)
	{
		this.max=max;
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}
	
	/**
	 * Leaves othercode and othertable unset, so a field built this way trims and clears but never
	 * looks up a description.
	 */
	public RUCodeRelated(IAppDataCenter app, String tableid, JTextField desc,  int max){
		this(max);
		this.desc=desc;
		this.table=tableid;
		this.dataCenter=app;
		this.numeric= true;
		
	}
	
	public RUCodeRelated(IAppDataCenter app, String tableid, JTextField desc, JTextField othercode, String othertableid, int max, boolean numeric){
		this(max);
		this.desc=desc;
		this.table=tableid;
		this.dataCenter=app;
		this.othercode=othercode;
		this.othertable=othertableid;
		this.numeric= numeric;
		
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
		// Non-digits in numeric mode and keys past max are dropped unless text is selected.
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
		JTextField  ftf = (JTextField )evt.getSource();
		String value = ftf.getText();
		
		// The lookup below uses value as trimmed here.
		if (value.length() >= max ) {
			value = value.substring(0,max);
			setText(value);
		}
		
		
		
		if (value.length()>0)
		{
			if (table!=null && othercode!=null)
			{
				// The other field's text is read at this moment, so it must already hold its code
				// before this field is committed; dataCenter and desc must be set alongside table.
				String description = dataCenter.getDataBaseManager().getDescRelated(othertable,othercode.getText(),table,value);
				desc.setText(description == null ? "" : description);
			}
			
		}
		else
		{
			if(ftf instanceof JFormattedTextField )((JFormattedTextField )ftf).setValue(null);
			if (desc!=null) desc.setText("");
		}	
		
	}

	

	
	
}
