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

/**
 * 
 * <p>
 * Title: Classe que define uma formatação a um campo numérico
 * </p>
 * <p>
 * Description: Campo de texto que aceita apenas dígitos e um sinal '-' na
 * primeira posição, removendo os zeros à esquerda.
 * </p>
 * <p>
 * O número máximo de digitos é defenido no
 * construtor. Signficado do dígito 0: sem limite máximo. Exemplo:
 * <code>RUNumericField numeric1 = new RUNumericField(0);</code> a utilizacao é
 * com numero ilimitado de digitos.
 * <code>RUNumericField numeric1 = new RUNumericField(3);</code> neste caso é
 * criado um controlo com máximo de 3 dígitos.
 * </p>
 */
public class RUNumericField extends JFormattedTextField 
										  implements ActionListener, FocusListener, KeyListener{

	
	private static final long serialVersionUID = -7165529713127045405L;
	
	private int max = Integer.MAX_VALUE;

	/**
	 * RUNumericField. Construtor com o número máximo de dígitos (0: sem limite).
	 * @param max int: número máximo de dígitos
	 */
	public RUNumericField(int max)
	{
		// 0 means no limit; Integer.MAX_VALUE keeps the length checks from ever applying.
		this.max = max == 0 ? Integer.MAX_VALUE : max;
		
		
		// Adiciona acção a esta calsse
		addActionListener(this);
		// Adiciona acção a esta classe
		addFocusListener(this);
		// Adiciona acção a esta classe
		addKeyListener(this);
	}


	/**
	 * Esta função define a accao a tomar antes da informacao chegar ao form.
	 * @param evt ActionEvent: evento "accionado"
	 */
	public void actionPerformed(ActionEvent evt)
	{
		handleCodeEvents(evt);
	}
	
	public void focusGained(FocusEvent evt) {
		
	}

	/**
	 * Esta função define a accao a tomar logo apos a saída do form. 
	 * @param evt FocusEvent: evento "accionado"
	 */
	public void focusLost(FocusEvent evt) {
		handleCodeEvents(evt);
	}

	/**
	 * Esta funcao e executada quando um carater correspondente a uma tecla é introduzido
	 * no form. Here is where the action is taken on the pressed key. 
	 * @param evt KeyEvent: evento correspondente a uma tecla  
	 */
	public void keyTyped(KeyEvent evt) {
		
		// Aceita digitos e o sinal '-' na primeira posicao, enquanto o limite nao for atingido;
		// com texto selecionado a tecla nunca é descartada
		if(!((Character.isDigit(evt.getKeyChar()) || (evt.getKeyChar() == '-' && getCaretPosition() ==0)) && ((getText().length() < max))))
		{
			if (!(getSelectedText()==null))
						;
			else{
				evt.consume();
				return;
			}
	    }
	}

	/**
	 * Esta função define a accao a tomar após a pressão de uma tecla. Sem acção.
	 * @param evt KeyEvent: evento "accionado"
	 */
	public void keyPressed(KeyEvent evt) 
	{
	}
	/**
	 * Esta função define a accao a tomar após a libertação de uma tecla. Sem acção.
	 * @param evt KeyEvent: evento "accionado"
	 */
	public void keyReleased(KeyEvent evt) {

	}

	/**
	 * Verifica se uma dada string é composta apenas por numeros.
	 * Um sinal '-' é aceite apenas na primeira posição.
	 * @param str String: Coniunto a ser verificado.
	 * 
	 * @return boolean: Verdadeiro for uma string contendo apenas numeros, falso caso contrário.
	 */
	public boolean containsOnlyNumbers(String str) 
	{
        //It can't contain only numbers if it's null or empty...
        if (str == null || str.length() == 0)
            return false;
        
        // Besides digits, only a '-' in the first position is accepted.
        for (int i = 0; i < str.length(); i++) 
        {
            //If we find a non-digit character we return false.
        	if (!Character.isDigit(str.charAt(i)))
        		if(!(i == 0 && str.charAt(i) == '-'))
        			return false;
        }
        
        return true;
	}
	
	
	public void handleCodeEvents(AWTEvent evt)
	{
		
		JTextField ftf = (JTextField) evt.getSource();
	    String value = ftf.getText();
	    
	    // Cuts the field to max characters, e.g. "12345" with max 3 becomes "123".
	    if(value.length() >= max)
	    {
	    	value = value.substring(0, max);
	    	setText(value);
	    }
	    
	    if (containsOnlyNumbers(value))
	    {
    		// Remove os zeros à esquerda
    		String formated = "";
			boolean foundnonzero = false;
			// Zeros are dropped only before the first character other than '0'; a '-' counts as
			// such, so "-007" stays while "007" becomes "7" and "000" becomes "0".
			for (int i=0; i<value.length(); i++)
				if (value.charAt(i)!='0')
				{
					formated += value.charAt(i);
					foundnonzero=true;
				}
				else if(foundnonzero)
					formated += value.charAt(i);
			// Na hipotese de ter s'o zeros (ou um numero a 0)
			if (value.length()>0)
				if (formated.length()==0) 
					formated += value.charAt(value.length()-1);
			if (!formated.equals(value)) {
				ftf.setText(formated);
				if(ftf instanceof JFormattedTextField)
					((JFormattedTextField)ftf).setValue(formated);
				// This re-enters handleCodeEvents through actionPerformed; stripping already
				// stripped text changes nothing, so the nested call posts no further event.
				ftf.postActionEvent();
			}
	    }
	}
	
	
	
}
