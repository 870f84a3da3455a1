package pt.gov.symetor.gep.ru.app.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Permite limitar os caracteres que são escritos na área de texto, assim o utilizador dificilmente comete erros, como por exemplo, 
 * o totalizador ser bem colocado, mas o utilizador escrever mais algarismos que o pretendido
 *
 */
public abstract class RUAbstractTextLimit extends PlainDocument {

	private static final long serialVersionUID = 3302497306732827982L;

	protected String code; // string da área de texto que se pretende limitar
	
	/*
	 * Construtor
	 */
	public RUAbstractTextLimit (String field) {

		this.code = field;

	}

	/*
	 * Permite saber se está tudo bom com a string que for utilizada
	 */
	public abstract void insertString (int offs, String str, AttributeSet a) throws BadLocationException;

	
	/*
	 * Necessário para a classe superior uma vez que usamos o método sobrescrita
	 */
	public void insert(int offs, String str, AttributeSet a) throws BadLocationException {
		// Subclasses override insertString to apply their limit, so this goes straight to the
		// PlainDocument version. Calling insertString here would run the subclass check again.
		super.insertString(offs, str, a);
	}
}
