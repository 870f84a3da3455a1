package pt.gov.symetor.gep.ru.db.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import pt.sylafen.forms2.tables.TableElement;

/**
 * JDBC access to the code tables: RU_TABELAS names each table, RU_CODIGOS holds its codes
 * (description and up to two extra fields), RU_RELACOES links codes of two tables and RU_TRIOS
 * gives the qualification level of an IRCT and professional category pair.
 */
public class CodeDAO {

	private static final String CODE_COLS = "C.CODIGO, C.DESCRICAO, C.EXTRA1, C.EXTRA2";

	private Connection connection;

	public CodeDAO(Connection connection) {
		this.connection = connection;
	}

	public long getTableId(String tableName) {
		List<TableElement> l = query("SELECT ID, NOME FROM RU_TABELAS WHERE NOME = ?", tableName);
		return l.isEmpty() ? 0 : Long.parseLong(l.get(0).getId());
	}

	public List<TableElement> getCodesByTableId(long tableId) {
		return query("SELECT " + CODE_COLS + " FROM RU_CODIGOS C JOIN RU_TABELAS T ON C.TABELA = T.NOME"
				+ " WHERE T.ID = ? ORDER BY C.CODIGO", tableId);
	}

	public TableElement getCodeWithTableId(String code, long tableId) {
		List<TableElement> l = query("SELECT " + CODE_COLS + " FROM RU_CODIGOS C JOIN RU_TABELAS T ON C.TABELA = T.NOME"
				+ " WHERE C.CODIGO = ? AND T.ID = ?", code, tableId);
		return l.isEmpty() ? null : l.get(0);
	}

	public String getCodeValueWithTableId(String code, long tableId) {
		TableElement te = getCodeWithTableId(code, tableId);
		return te == null ? null : te.getDesc();
	}

	/**
	 * The codes of the related table linked with the given code, each with the given code's
	 * description.
	 */
	public List<TableElement> getCodesWithTableIdRelated(String code, long tableId, long relatedTableId) {
		return query("SELECT R.CODIGO_REL, C.DESCRICAO FROM RU_RELACOES R"
				+ " JOIN RU_TABELAS T ON R.TABELA = T.NOME JOIN RU_TABELAS TR ON R.TABELA_REL = TR.NOME"
				+ " JOIN RU_CODIGOS C ON C.TABELA = R.TABELA AND C.CODIGO = R.CODIGO"
				+ " WHERE R.CODIGO = ? AND T.ID = ? AND TR.ID = ? ORDER BY R.CODIGO_REL", code, tableId, relatedTableId);
	}

	/**
	 * The codes of a table linked with one code of the related table.
	 */
	public List<TableElement> getCodesByTableIdRelated(long tableId, long relatedTableId, String relatedCode) {
		return query("SELECT " + CODE_COLS + " FROM RU_CODIGOS C JOIN RU_TABELAS T ON C.TABELA = T.NOME"
				+ " JOIN RU_RELACOES R ON R.TABELA = C.TABELA AND R.CODIGO = C.CODIGO"
				+ " JOIN RU_TABELAS TR ON R.TABELA_REL = TR.NOME"
				+ " WHERE T.ID = ? AND TR.ID = ? AND R.CODIGO_REL = ? ORDER BY C.CODIGO", tableId, relatedTableId, relatedCode);
	}

	public TableElement getCodeWithTableIdRelated(String code, long tableId, long relatedTableId, String relatedCode) {
		for (TableElement te : getCodesByTableIdRelated(tableId, relatedTableId, relatedCode))
			if (te.getId().equals(code))
				return te;
		return null;
	}

	/**
	 * The trios whose two named columns (IRCT, CAT) hold the two codes; the description is the
	 * qualification level (NQ).
	 */
	public List<TableElement> getRelate_TriosWith(String col1, String col2, String code1, String code2) {
		return query("SELECT " + trioColumn(col1) + ", NQ FROM RU_TRIOS WHERE " + trioColumn(col1) + " = ? AND "
				+ trioColumn(col2) + " = ?", code1, code2);
	}

	/**
	 * The professional categories of one IRCT, with their descriptions.
	 */
	public List<TableElement> getRelate_TriosDesc(String irct_tbl, String cat_prof_tbl, String id) {
		return query("SELECT TR.CAT, C.DESCRICAO FROM RU_TRIOS TR JOIN RU_CODIGOS C ON C.TABELA = ? AND C.CODIGO = TR.CAT"
				+ " WHERE TR.IRCT = ? ORDER BY TR.CAT", cat_prof_tbl, id);
	}

	private static String trioColumn(String col) {
		if (!"IRCT".equals(col) && !"CAT".equals(col))
			throw new IllegalArgumentException(col);
		return col;
	}

	/**
	 * Each row becomes an element: the first column its id, the second its description, the
	 * others its extra fields (nulls left out).
	 */
	private List<TableElement> query(String sql, Object... params) {
		List<TableElement> result = new LinkedList<TableElement>();
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			try (ResultSet rs = st.executeQuery()) {
				int cols = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					TableElement te = new TableElement(rs.getString(1), rs.getString(2));
					for (int c = 3; c <= cols; c++)
						if (rs.getString(c) != null)
							te.addNewExtraField(rs.getString(c));
					result.add(te);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
