package pt.gov.symetor.gep.ru.app.models;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;

/**
 * 
 * <p>
 * Title: Classe que define uma formatação a um campo monetário
 * </p>
 * <p>
 * Description: Campo de texto que aceita apenas dígitos e formata o valor
 * introduzido com o separador decimal ',' e um número fixo de casas decimais.
 * </p>
 * <p>
 * Os possiveis construtores são:
 * <ul>
 * 	<li>Com um unico parâmetro do tipo int indicando o número de dígitos inteiros (2 decimais).</li>
 * 	<li>Com dois parâmetros int: o primeiro para dígitos inteiros, o segundo para decimais.</li>
 * 	<li>Com um parâmetro do tipo int e outro String, sem formatação associada.</li>
 * </ul>
 * </p>
 */
public class RUMoneyBuilderField extends JFormattedTextField 
										  implements ActionListener, FocusListener, KeyListener{

	
	/**
	 * Keeps the serialized form of this Swing component compatible across builds of the class.
	 */
	private static final long serialVersionUID = -7168529713127045405L;
	
	/**
	 * max_digits limits the integer part while typing, max_right is the fixed number of decimal
	 * places, and the separator counts towards the text length.
	 */
	private int max_digits = 0;
	private int max_right = 2;
	private char separator = ',';
	private boolean checked = false;
	private String oldValue = "";

	/**
	 * Construtor com o número máximo de dígitos inteiros e duas casas decimais.
	 * @param max_digit int: número máximo de dígitos inteiros
	 */
	public RUMoneyBuilderField(int max_digit)
	{
		this.max_digits=max_digit;
		// Adiciona acção a esta calsse
		addActionListener(this);
		// Adiciona acção a esta classe
		addFocusListener(this);
		// Adiciona acção a esta classe
		addKeyListener(this);
	}
	
	/**
	 * Same listener setup as the one-argument constructor, with a chosen number of decimal places
	 * instead of two.
	 */
	public RUMoneyBuilderField(int max_digit, int max_right)
	{
		this.max_digits=max_digit;
		this.max_right=max_right;
		// Adiciona acção a esta calsse
		addActionListener(this);
		// Adiciona acção a esta classe
		addFocusListener(this);
		// Adiciona acção a esta classe
		addKeyListener(this);
	}
	
	
	/**
	 * Registers no listeners, so nothing is filtered or reformatted; max_digit goes to the
	 * superclass as the field's initial value, not as a limit.
	 */
	public RUMoneyBuilderField(int max_digit, String type)
	{
		super(max_digit);
		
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
	 * Apenas dígitos são aceites; o valor é reformatado com o separador decimal.
	 * @param evt KeyEvent: evento correspondente a uma tecla  
	 */
	public void keyTyped(KeyEvent evt) {
		
		// Aceita o caracter apenas se for um digito e o limite de digitos nao tiver sido atingido
		if((Character.isDigit(evt.getKeyChar())) 
				&& ((getText().contains(","))?(getText().length() <= max_digits+1+max_right):(true))
						&& (getText().length() <= max_digits+max_right))
		{
			String originalText;
			int caretPos;
			   
			// Reached only while the text before the key has at most max_digits+max_right
			// characters, separator included; with 5 and 2, "12345,6" (7 chars) still takes a
			// digit.
			caretPos = getCaretPosition();
			originalText=getText();
			String original = originalText.substring(0,getSelectionStart())+evt.getKeyChar()+originalText.substring(getSelectionEnd());
		
			// Remove zeros à esquerda e o separador
			String text="";
			// Skips zeros and separators until the first non-zero digit, then drops every
			// separator: "0,05" plus a typed 3 gives "53".
			boolean foundnonzero=false;
			
			for(int i=0;i<original.length();i++){
			  
			  if(original.charAt(i)=='0'||original.charAt(i)==','){
			  
			    if(foundnonzero){
			      
			      if(original.charAt(i)==',')
				continue;
			      text+=original.charAt(i);
			    }
			  }
			  else{
			   
			    text+=original.charAt(i);
			    foundnonzero=true;
			  }
			}
			String result="";
			
			// Only all-zero input strips to nothing; it is shown as "0," followed by max_right
			// zeros, e.g. "0,00".
			if(text.length()==0 && evt.getKeyChar()=='0'){
			  
			  String t="0,";
			  
			  for(int i=0;i<max_right;i++){
			    
			    t+="0";
			  }
			  
			  setText(t);
			  
			  evt.consume();
			  return;
			}
		        
		        // One or two digits are padded as decimals: with two places "5" becomes "0,05" and
		        // "53" becomes "0,53".
		        if(text.length()==1){
		          if(max_right>1){
			      
			    String t="0,";
			    
			    for(int i=0;i<max_right-1;i++){
			      
			      t+="0";
			    }
			    
		            result=t+text;
			  }
			  else
			    result="0,"+text;
		        }
			
			else
			  if(text.length()==2 && max_right==2){
			    
			    result="0,"+text;
			  }
			  else{
		      
			    while(text.length()<=max_right) text="0"+text;
			    int tsize=text.length();
			    // Longer input gets the separator max_right places from the right, so "531"
			    // becomes "5,31" and digits shift left as they are typed.
			    result=text.substring(0,tsize-max_right)+","+text.substring(tsize-max_right);
			  }
			  
			// Consumed because setText already holds the typed character; letting the event
			// through would insert it a second time.
			evt.consume();
		      
			setText(result);
		      
			// A caret at the end stays at the end; otherwise it moves one place only if the text
			// grew, e.g. "1,23" with 5 typed after the 1 gives "15,23" and caret 2.
			if(caretPos==originalText.length())
			  setCaretPosition(result.length());
			else
			  if(originalText.length()==result.length())
			    setCaretPosition(caretPos);
			  else
			    setCaretPosition(caretPos+1);
			
		} else{
			// A key let through here is not filtered; handleCodeEvents checks the result on Enter
			// or when focus is lost.
			if (getSelectedText()==null) evt.consume();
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
	 * Verifica se uma dada string é composta apenas por numeros e pelo separador.
	 * @param str String: Coniunto a ser verificado.
	 * 
	 * @return boolean: Verdadeiro for uma string contendo apenas numeros ou o separador, falso caso contrário.
	 */
	public boolean containsOnlyNumbers(String str) 
	{
        //It can't contain only numbers if it's null or empty...
        if (str == null || str.length() == 0)
            return false;
        
        // The separator may appear any number of times and anywhere; only other characters fail.
        for (int i = 0; i < str.length(); i++) 
        {

            //If we find a non-digit character other than the separator we return false.
        	if (!Character.isDigit(str.charAt(i)))
                if(str.charAt(i) != separator)
                	return false;
        }
        
        return true;
	}
	
	
	public void handleCodeEvents(AWTEvent evt)
	{
    // The cast requires the event source to be a JFormattedTextField; the constructors register
    // this field as its own listener.
    JFormattedTextField ftf = (JFormattedTextField) evt.getSource();
    String value = ftf.getText();
    if (containsOnlyNumbers(value) && (value.length() > 0))
    {
    	
    		// Matches digits, a separator and exactly one decimal; the appended zero keeps "12,5"
    		// as "12,50", where the stripping below would otherwise read "125" as "1,25".
    		String pattern= "\\d{0,},\\d{1}";
			String original=getText();
			
				// Completa com um zero quando existe apenas uma casa decimal
				if(Pattern.matches(pattern,original) && max_right==2){
					original+="0";
				}
				// Zero is rewritten with max_right decimals; other all-zero forms such as "00"
				// strip to empty and clear the field below.
				if(original.equals("0") || original.equals("0,00") || original.matches("0,0{"+max_right+"}")){
					String t="0,";
               
					for(int i=0;i<max_right;i++){
				
						t+="0";
					}
               setText(t);
                return;
            }
			
				String text="";
				boolean foundnonzero=false;
				for(int i=0;i<original.length();i++){
				  
				  if(original.charAt(i)=='0'||original.charAt(i)==','){
				    
				    if(foundnonzero){
				      
				      if(original.charAt(i)==',')
					continue;
				      text+=original.charAt(i);
				    }
				  }
				  else{
				    
				    text+=original.charAt(i);
				    foundnonzero=true;
				  }
				}
                String result="";
		
				if(text.equals("")){
					ftf.setText("");
					ftf.setValue(null);
					return;
				}
				// Same layout as keyTyped, so a pasted "5" becomes "0,05" and "12345" becomes
				// "123,45".
				if(text.length()==1){
					if(max_right>1){
		      
						String t="0,";
		    
						for(int i=0;i<max_right-1;i++){
		      
							t+="0";
						}
		    
						result=t+text;
					}
					else
						result="0,"+text;
				}
				
				else
				    if(text.length()==2 && max_right==2){
		    
					result="0,"+text;
				    }
				    else{
		      
					while(text.length()<=max_right) text="0"+text;
					int tsize=text.length();
					result=text.substring(0,tsize-max_right)+","+text.substring(tsize-max_right);
				    }
				    
			
				setText(result);
	       
			
   		}else {
		// Empty text or any character other than digits and the separator clears both text and
		// value.
		ftf.setText("");
		ftf.setValue(null);
    }
	}
	
	
	
}
