package pt.gov.symetor.gep.ru.app.components.textfiedls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import pt.sylafen.forms2.form.el.GenericElement;

/**
 * The Class RUJTextField. Defines the form text field for basic text fields
 * this class have the great utility to handle actions and focus events of the text field
 * and trigger them in the underlying model. This maintains the relation the Java form representation
 * with the underlying model that keeps the application values.
 */
public class RUJTextField implements ActionListener,FocusListener,RUField {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6720457593035220600L;
	
	/** The form element in the underlying form model. */
	private GenericElement element=null;
	
	/** The field represented by object. */
	private JTextField field =null;

	/**
	 * Instantiates a new rU u j text field.
	 *
	 * @param field the field
	 * @param element the element
	 */
	public RUJTextField(JTextField field,GenericElement element){
		super();
		this.element=element;
		this.field=field;
		// Text is set and posted before the listeners are added, so this first post does not reach
		// actionPerformed and element is not written here.
		field.setText(element.getValue());
		field.postActionEvent();
		field.addActionListener(this);
		field.addFocusListener(this);
	}
	
	
	
	/**
	 * Gets the field.
	 *
	 * @return the field
	 */
	public JTextField getField() {
		return field;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// An action event, such as Enter, copies the text into the model element.
		element.setValue(field.getText());
	}

	
	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent evt) {
		
	}

	
	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent evt) {
		// Leaving the field also copies the text, so edits reach the model without Enter.
		element.setValue(field.getText());	
	}
	
	/**
	 * Change element.
	 *
	 * @param elem the elem
	 */
	public void changeElement(GenericElement elem)
	{
		// Unlike updateElement, this only rebinds. The field keeps its current text until the next
		// action or focus loss writes that text into the new element.
		this.element=elem;
	}

	
	/* (non-Javadoc)
	 * @see pt.gov.symetor.gep.ru.app.components.textfiedls.RUField#updateElement(pt.sylafen.forms2.form.el.GenericElement)
	 */
	@Override
	public void updateElement(GenericElement elem) {
		// Listeners are in place here, so the post writes the shown text back into the new
		// element. A null value ends up stored as "".
		this.element=elem;
		field.setText(element.getValue());
		field.postActionEvent();
	}
	
	

}
