/*
 * Validation cell that also records the element's value, only for generic elements, and its
 * description, for any non-null element; both getters return "" when nothing was recorded.
 */
package pt.gov.symetor.gep.ru.launcher.dataCenter;

import pt.sylafen.forms2.engine.validations.ValidationCell;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;

/**
 * Validation cell that keeps the element's value and description.
 * 
 */
public class LauncherValidationCell extends ValidationCell {
  private String value;
  private String desc;

  public LauncherValidationCell(String path, FormElement element) {
    super(path, element);
    if (element != null && element instanceof GenericElement)
      this.value = ((GenericElement) element).getValue();
    if (element != null)
      this.desc = element.getDescription();
  }

  public String getValue() {
    return (this.value == null) ? "" : this.value;
  }

  public String getDesc() {
    return (this.desc == null) ? "" : this.desc;
  }

  @Override
  public void reset() {
    // Only the value is cleared; the description stays.
    super.reset();
    this.value = null;
  }

  @Override
  public LauncherValidationCell cloneEmptyCell(String path, FormElement element) {
    LauncherValidationCell cell = new LauncherValidationCell(path, element);
    return cell;
  }

}
