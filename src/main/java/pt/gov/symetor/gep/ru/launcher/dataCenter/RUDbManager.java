package pt.gov.symetor.gep.ru.launcher.dataCenter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import pt.gov.symetor.gep.ru.db.dao.CodeDAO;
import pt.gov.symetor.gep.ru.db.resources.TableFactory;
import pt.gov.symetor.gep.ru.db.service.impl.CodeServiceImpl;
import pt.sylafen.forms2.form.util.IDataBaseManager;
import pt.sylafen.forms2.tables.ITable;

/**
 * Code tables of the launcher, kept in an embedded H2 database in the application folder. The
 * tables are written anew at each start from the script rudb.sql shipped with the program, so
 * they always match the program's version.
 */
public class RUDbManager implements IDataBaseManager {

	private static final String SCRIPT = "classpath:pt/gov/symetor/gep/ru/db/resources/rudb.sql";

	private Connection connection;
	private CodeServiceImpl codeService;
	private TableFactory tableFactory = new TableFactory();
	private HashMap<String, ITable> tables = new HashMap<String, ITable>();
	private LauncherDataCenter dataCenter;

	public RUDbManager(String appDir) throws SQLException {
		// The async file system keeps the database usable when Parar interrupts the run's thread.
		connection = DriverManager.getConnection("jdbc:h2:async:" + appDir + "/rudb");
		try (Statement st = connection.createStatement()) {
			st.execute("DROP ALL OBJECTS");
			st.execute("RUNSCRIPT FROM '" + SCRIPT + "' CHARSET 'UTF-8'");
		}
		codeService = new CodeServiceImpl();
		codeService.setCodeDAO(new CodeDAO(connection));
	}

	public void setDataCenter(LauncherDataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	public LauncherDataCenter getDataCenter() {
		return dataCenter;
	}

	public ITable getTable(String id) {
		ITable table = tables.get(id);
		if (table == null) {
			table = tableFactory.getTable(id, codeService);
			if (table != null)
				tables.put(id, table);
		}
		return table;
	}

	public void addUserTable(ITable table) {
		tableFactory.setUserTable(table);
		tables.remove(table.getTableName());
	}

	public String getDesc(String tableId, String codId) {
		ITable table = getTable(tableId);
		return table == null || codId == null ? null : table.getElementDesc(codId);
	}

	/**
	 * The extra field at position col2 of the line of code col1.
	 */
	public String getDesc(String tableId, String col1, int col2) {
		Object[] line = getTableLine(tableId, col1);
		return line == null || col2 >= line.length ? null : (String) line[col2];
	}

	/**
	 * The description of relId in relTable, as related with code col1 of tableId.
	 */
	public String getDescRelated(String tableId, String col1, String relTable, String relId) {
		ITable table = getTable(relTable);
		return table == null ? null : table.getElementRelatedDesc(relId, getTable(tableId), col1);
	}

	public boolean existsInTable(String tableId, String codId) {
		return getDesc(tableId, codId) != null;
	}

	/**
	 * Whether code codId of tableId is linked with code idRel of table relId.
	 */
	public boolean existsInTableRelated(String tableId, String codId, String relId, String idRel) {
		ITable table = getTable(relId);
		return table != null && table.getElementRelatedDesc(idRel, getTable(tableId), codId) != null;
	}

	public Object[][] getInfoFromTable(String tableId) {
		ITable table = getTable(tableId);
		return table == null ? null : table.getElements();
	}

	public Object[] getTableLine(String tableId, String codId) {
		ITable table = getTable(tableId);
		return table == null ? null : table.getElementFullDesc(codId);
	}

	/**
	 * Drops the tables given by the user (an entity's strikes), which belong to the entity that is
	 * being reset.
	 */
	public void clearRelated() {
		tableFactory = new TableFactory();
		tables.clear();
	}

	/**
	 * The qualification level kept as first extra field of the code.
	 */
	public String getNQCode(String tableId, String codId) {
		return getDesc(tableId, codId, 0);
	}

	/**
	 * The lines of tableId related with code value1 of table column1.
	 */
	public Object[][] getInfoFromTable(String tableId, String column1, String value1) {
		ITable table = getTable(tableId);
		return table == null ? null : table.getElementsRelated(getTable(column1), value1);
	}

	public void closeConnection() {
		try {
			if (connection != null && !connection.isClosed())
				connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
