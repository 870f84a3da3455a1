package pt.gov.symetor.gep.ru.app.models;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Scanner;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

/**
 * Este classe está diretamente associada á classe View que é JFormattedTextField 
 * 
 *
 */
public class RUDateField extends JFormattedTextField implements ActionListener, FocusListener, KeyListener {	
	/**
	 * Year-month field in AAAA-MM form. On Enter or focus loss, dateLabel shows the month name and
	 * year, or a hint when the input is short or invalid.
	 */
	private static final long serialVersionUID = 8256964423004454777L;
	private JLabel dateLabel;
	private int limSup;
	private int limInf;
	
	
	/*
	 * Construtor
	 */
	public RUDateField (JLabel dateLabel) {
		this.dateLabel = dateLabel; 
		
		// Possibilitar apenas um intervalo de 100 anos no campo da data
		Calendar cal = Calendar.getInstance();		
		// The bounds are fixed when the field is built: 100 years before to 100 years after the
		// current year, both inclusive.
		this.limInf =  cal.get(Calendar.YEAR) - 100; 
		this.limSup = cal.get(Calendar.YEAR) + 100;
		
		// Listeners associados
		this.addActionListener(this);
		this.addFocusListener(this);
		this.addKeyListener(this);
	}

	
	public void actionPerformed(ActionEvent evt) {
		handlerDataEvent(evt);
	}
	
	/*
	 * Não acontece nada no focusGained dado que o data convert vai acontecer no FocusLost
	 * 
	 * @param evt
	 */
	public void focusGained(FocusEvent evt) {
		
	}

	public void focusLost(FocusEvent evt) {
		handlerDataEvent(evt);
	} 
	
	/**
	 * Only letters are refused. Digits, '-', '/' and other symbols pass, so the text can still
	 * hold characters the parser rejects.
	 */
	public void keyTyped(KeyEvent evt) {
		
		// Se for hifen aceitar
		if (evt.getKeyChar() == '-')
			return;
		
		// Se for uma letra, não aceitar
		if (Character.isLetter(evt.getKeyChar()))
			evt.consume();
	}
	
	public void keyPressed(KeyEvent evt) {}
	
	public void keyReleased(KeyEvent evt) {}
	
	
	
	private void handlerDataEvent(AWTEvent evt) {
		JFormattedTextField ftf = (JFormattedTextField)evt.getSource();
		String dateInputed = ftf.getText();
		
		// Para inserir ou trocar o campo 'dateStatus' do formulário
		String result = null;

		if (dateInputed != null) {
			// A four-digit year, '-' and a two-digit month make 7 characters. The shorter AAAA-M
			// form only gets the format hint.
			if (dateInputed.length() > 6) {
				// Substituir a barra pelo hífen
				if (dateInputed.contains("/"));
					// Slashes become hyphens and the text is written back, so AAAA/MM is accepted
					// and shown as AAAA-MM.
					dateInputed = dateInputed.replace('/', '-');
				ftf.setText(dateInputed);
				
				result = dateParser(dateInputed);
				if (result != null) {
					// A non-null result is a month name plus " de " and the year, so it is always
					// longer than 5 characters.
					if (result.length() > 5)
						dateLabel.setText(result);
				} else {
					dateLabel.setText("data inválida (AAAA-MM)");
				}
			} else { // Caso a data tenha 6 ou menos caracteres
				dateLabel.setText("AAAA-MM");
			}
		}
	}
	
	
	
	/**
	 * Esta funcao esta a tirar a informaçao a partir do hífen e tratar os 
	 * dados da data para ficar no formato correspondente ao pretendido.
	 * @param date
	 * @return 
	 */
	private String dateParser(String date) {

		// Returns "<month> de <year>", or null when a part is missing, the year is not an integer
		// or is outside limInf..limSup, or the month is not 1 to 12.
		String month = null;
		String year = null;
		String result = "";
		
		// Caso o Utilizador esqueça ou mude o '-' na altura do preenchimento do campo
		Scanner scan = new Scanner(date).useDelimiter("-");

		// Only the first two '-'-separated pieces are read. Any further pieces are ignored.
		if (scan.hasNext())
			year = scan.next();

		if (scan.hasNext())
			month = scan.next();

		if (year == null || month == null)
			return null;

		// forçar valores numéricos para validar o intervalo de datas
		int iy;
		try {
			iy = Integer.parseInt(year);
		} catch (NumberFormatException e) {
			return null;
		}
		if (iy >= limInf && iy <= limSup) {

			// Months are matched as text: 1 to 9 may carry one leading zero, while forms such as
			// "010" are rejected.
			if (month.compareTo("1") == 0 || month.compareTo("01") == 0)
				result = "Janeiro de " + year;
			
			else if (month.compareTo("2") == 0 || month.compareTo("02") == 0)
				result = "Fevereiro de " + year;

			else if (month.compareTo("3") == 0 || month.compareTo("03") == 0)
				result = "Março de " + year;

			else if (month.compareTo("4") == 0 || month.compareTo("04") == 0)
				result = "Abril de " + year;

			else if (month.compareTo("5") == 0 || month.compareTo("05") == 0)
				result = "Maio de " + year;

			else if (month.compareTo("6") == 0 || month.compareTo("06") == 0)
				result = "Junho de " + year;

			else if (month.compareTo("7") == 0 || month.compareTo("07") == 0)
				result = "Julho de " + year;

			else if (month.compareTo("8") == 0 || month.compareTo("08") == 0)
				result = "Agosto de " + year;

			else if (month.compareTo("9") == 0 || month.compareTo("09") == 0)
				result = "Setembro de " + year;

			else if (month.compareTo("10") == 0)
				result = "Outubro de " + year;

			else if (month.compareTo("11") == 0)
				result = "Novembro de " + year;

			else if (month.compareTo("12") == 0)
				result = "Dezembro de " + year;

			else
				return null;

			return result;
		} else
			return null;

	}
}
