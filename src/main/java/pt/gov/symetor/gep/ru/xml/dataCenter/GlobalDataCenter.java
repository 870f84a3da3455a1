/*
 * Abstract base that passes a database manager, file manager and optional reference year to the
 * inherited data center, and adds platform separators and a loading flag for subclasses.
 */
package pt.gov.symetor.gep.ru.xml.dataCenter;

import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.util.IDataBaseManager;
import pt.sylafen.forms2.form.util.IFileManager;

public abstract class GlobalDataCenter extends DataCenter 
{
	/**
	 * Falls back to "\n" when the property is unset; FILE_SEPARATOR below has no fallback.
	 */
	protected static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
	protected static final String FILE_SEPARATOR = System.getProperty("file.separator");
	protected boolean wsLoading = false;
	
	public GlobalDataCenter(IDataBaseManager dbManager, IFileManager fileManager, int yearRef){
		super(dbManager, fileManager, yearRef);
	}
	
	public GlobalDataCenter(IDataBaseManager dbManager, IFileManager fileManager){
		super(dbManager, fileManager);
	}	

}
