package pt.gov.symetor.gep.ru.xml.dataCenter;

import javax.swing.JDialog;
import javax.swing.JFrame;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.util.ContainerString;

public interface MainPanelInterface {
	/**
	 * Overload of lauchDialog that takes the XML as a plain String instead of a ContainerString.
	 */
	public void lauchDialog(String xml);
	

	/**
	 * Launch dialog
	 */
	public void lauchDialog(ContainerString d);
	
	/**
	 * Redraw panel
	 */
	public void re_draw();
	
	
	public void setActionText(String text);
	public void fillData();
	public void enableDisable(boolean state);
	public void closeValidationPanel();
	public void resetMenus();
	public void updateVersion(String v);
	public void showErrorPanel(boolean show);
	
	/**
	 * Save the open form
	 */
	public void save();
	
	/**
	 * Save the open form under a new name
	 */
	public void saveAs();
	
	public void closeForm();
	
	public JFrame getMainFrame();
	
	public FormType getCurrentFormOpen();
	
	public String getLoadedEstabId();
	
	public void setLoadedEstabId(String estab);
	
	/**lock Menu Buttons**/
	 public void lockUnlockMenu(boolean newEmpty,boolean save,boolean saveas, boolean close, boolean validate);
	 
	 public void lockUnlockBolsa(boolean lock);
	 /**
	  * This will only open the bolsa panel
	  */
	 public JDialog openBolsaTrab(boolean expand);
	 
	 public void glassPane(boolean show);
	 public void updateAnnexChooser();
	 public boolean isValidationPanelVisible();

}
