/*
 * Keeps the launcher's forms between uses, either in an in-memory list or as one file per form in
 * a temporary folder, named by folder path plus form type plus form id. In disk mode the last form
 * loaded is kept in memory and handed back for the same type and id, so changes to it last until
 * storeForm or storeCurrForm writes it out. Constructing in disk mode, or switching to it, empties
 * the folder.
 */
package pt.gov.symetor.gep.ru.launcher.dataCenter;

import java.io.File;
import java.util.LinkedList;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.util.IFileManager;
import pt.sylafen.forms2.xml.FileLibrary;

public class LauncherFileManager implements IFileManager {
  private String temp_dir;
  private LinkedList<IFormActions> forms;
  private boolean memoryMode = false;
  /**
   * Last form loaded from disk; it is the object that storeCurrForm writes back.
   */
  private IFormActions lastFormDelivered = null;

  public LauncherFileManager(String temp_dir, boolean memoryMode) {
    this.temp_dir = temp_dir;
    this.memoryMode = memoryMode;
    this.forms = new LinkedList<IFormActions>();
    if (!memoryMode)
      this.prepareStoreRoom();
  }

  public void setTemporaryFolder(String temp_dir) {
    this.temp_dir = temp_dir;
  }

  @Override
  public IFormActions getForm(DataCenter dataCenter, FormType formType,
      String formId) {
    // In memory a null id matches the first form of the given type; otherwise the id must also be
    // equal. Null is returned when nothing matches.
    if (this.memoryMode) {
      for (IFormActions form : this.forms) {
        if (form.getFormType() != formType)
          continue;
        if (formId != null
            && (formId == null || !formId.equals(form.getFormId())))
          continue;
        return form;
      }
      return null;
    }

    //caso o último formulário entregue seja o pedido
    if (isLastDelivered(formType, formId))
      return lastFormDelivered;

    String type = (formType == null) ? "" : formType.toString();
    String id = (formId == null) ? "" : formId;
    // With temp_dir "/tmp/x/", a type whose text is "T" and id "12", the file is "/tmp/x/T12"; a
    // null id gives "/tmp/x/T".
    String filePath = this.temp_dir + type + id;
    File file = new File(filePath);
    if (file.exists()) {
      IFormActions form = FileLibrary.loadFile(file);
      if (form != null) {
        form.setDataCenter(dataCenter);
        lastFormDelivered = form;
        return form;
      }
    }
    return null;
  }

  private boolean isLastDelivered(FormType formType, String formId) {
    return lastFormDelivered != null
        && lastFormDelivered.getFormType() == formType
        && (formId == null ? lastFormDelivered.getFormId() == null
            : formId.equals(lastFormDelivered.getFormId()));
  }

  @Override
  public void storeForm(IFormActions form) {
    if (this.memoryMode) {
      // Forms with the same type and id are not replaced; getForm then returns the earliest one
      // added.
      this.forms.add(form);
      return;
    }

    String type = (form.getFormType() == null) ? "" : form.getFormType()
        .toString();
    String id = (form.getFormId() == null) ? "" : form.getFormId();
    String filePath = this.temp_dir + type + id;
    // When a different object with the same type and id is cached, the cache is dropped so the
    // next getForm reloads this saved file instead.
    if (lastFormDelivered != form
        && isLastDelivered(form.getFormType(), form.getFormId()))
      lastFormDelivered = null;
    FileLibrary.saveFile(form, filePath, true);
  }

  @Override
  public void prepareStoreRoom() {
    if (this.memoryMode)
      return;

    File file = new File(this.temp_dir);
    if (file.exists()) {
      for (File f : file.listFiles())
        f.delete();
    } else
      file.mkdirs();
    file.deleteOnExit();
  }

  @Override
  public void clearStoreRoom() {
    this.lastFormDelivered = null;

    if (this.memoryMode) {
      this.forms.clear();
      return;
    }

    File file = new File(this.temp_dir);
    if (file.exists()) {
      for (File f : file.listFiles())
        f.delete();
    }
  }

  @Override
  public void removeForm(FormType formType, String formId) {
    if (this.memoryMode) {
      IFormActions formToDelete = null;
      // A null id removes the first form of that type; otherwise type and id must both match.
      for (IFormActions form : this.forms) {
        if (form.getFormType() == formType
            && (formId == null || (formId != null && formId.equals(form
                .getFormId())))) {
          formToDelete = form;
          break;
        }
      }
      this.forms.remove(formToDelete);
      return;
    }

    if (isLastDelivered(formType, formId))
      lastFormDelivered = null;

    String type = (formType == null) ? "" : formType.toString();
    String id = (formId == null) ? "" : formId;
    String filePath = this.temp_dir + type + id;
    File file = new File(filePath);
    if (file.exists())
      file.delete();
  }

  @Override
  public void setMemoryMode(boolean memoryMode) {
    // Turning memory mode off empties the folder; turning it on leaves both the list and the
    // folder as they are.
    this.memoryMode = memoryMode;

    if (!this.memoryMode)
      this.prepareStoreRoom();
  }

  @Override
  public File getSaveFile() {
    return null;
  }

  @Override
  public void setSaveFile(File path) {
    
  }

  @Override
  public void storeCurrForm() {
    if(this.lastFormDelivered != null)
      this.storeForm(this.lastFormDelivered);
  }

  @Override
  public boolean hasSomething(FormType type) {
    if (this.memoryMode) {
      for (IFormActions form : this.forms) {
        if (form.getFormType() != type)
          continue;
        return true;
      }
      return false;
    }
    File file = new File(this.temp_dir);
    if (file.exists()) {
      // On disk any file whose name contains the type's text counts, so this is a substring test,
      // not an exact type-and-id match.
      for (File f : file.listFiles())
        if (f.getName().contains(type.toString()))
          return true;

      return false;
    }

    return false;
  }
}
