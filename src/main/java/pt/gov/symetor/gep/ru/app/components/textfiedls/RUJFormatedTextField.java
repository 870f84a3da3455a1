package pt.gov.symetor.gep.ru.app.components.textfiedls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFormattedTextField;

import pt.sylafen.forms2.form.el.GenericElement;

/**
 * The Class RUJFormatedTextField. Defines the form text field for a formated field
 * this class have the great utility to handle actions and focus events of the text field
 * and trigger them in the underlying model. This maintains the relation the Java form representation
 * with the underlying model that keeps the application values.
 */
public class RUJFormatedTextField  implements ActionListener,FocusListener,RUField {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 6720457593035220600L;

	/** The form element in the underlying form model. */
	private GenericElement element=null;
	
	/** The field represented by object. */
	private JFormattedTextField field=null;
	
	
	/**
	 * Instantiates a new rU u j formated text field.
	 *
	 * @param field the field
	 * @param element the element
	 */
	public RUJFormatedTextField(JFormattedTextField field,GenericElement element){
		
		super();
		
		this.element=element;
		this.field=field;
		// Listeners are registered before the initial setText and postActionEvent, so that post
		// reaches actionPerformed and writes the field's text back into element at once.
		this.field.addActionListener(this);
		this.field.addFocusListener(this);
		this.field.revalidate();
		// A null value clears the field, and the post below then stores "" in the element.
		this.field.setText(element.getValue());
		this.field.postActionEvent();
		
	}
	
	/**
	 * Gets the field.
	 *
	 * @return the field
	 */
	public JFormattedTextField getField() {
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

	
	
	/* (non-Javadoc)
	 * @see pt.gov.symetor.gep.ru.app.components.textfiedls.RUField#updateElement(pt.sylafen.forms2.form.el.GenericElement)
	 */
	@Override
	public void updateElement(GenericElement elem) {
		// Rebinds to another element. The field shows that element's value, and because this
		// object listens for actions, the post copies the text back into the new element.
		this.element=elem;
		field.setText(element.getValue());
		field.postActionEvent();
	}
	
	
	
}
