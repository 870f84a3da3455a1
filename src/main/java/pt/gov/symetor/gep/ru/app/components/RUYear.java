/*
 * Year-picker spinner that starts on the current year of the default Calendar and allows one
 * hundred years either side in steps of one. It formats with pattern "#", so no thousands
 * separator appears.
 */
package pt.gov.symetor.gep.ru.app.components;

import java.util.Calendar;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class RUYear extends JSpinner {

  private static final long serialVersionUID = -7444795720353801099L;

  public RUYear() {
    initialize();
  }

  private void initialize() {
    Calendar calendar = Calendar.getInstance();
    int currentYear = calendar.get(Calendar.YEAR);
    SpinnerNumberModel model = new SpinnerNumberModel(currentYear, currentYear - 100, currentYear + 100, 1);
    this.setModel(model);
    this.setEditor(new JSpinner.NumberEditor(this, "#"));
  }
}
