package pt.gov.symetor.gep.ru.app.models;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model of the selection dialogs (RUListTableElements and RUListTableElements2).
 * Columns are named by labels and hold text. With checkBox the last column is the Boolean "Sel."
 * column, which the dialogs toggle through setValueAt. With single at most one row is checked:
 * checking a row unchecks the others, and a checked row stays checked until another is chosen.
 */
public class RUDefaultTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 5264017825139806253L;

	/** Column names. */
	private String[] labels;

	/** Rows; each row has at least labels.length cells. */
	private Object[][] data = new Object[0][];

	/** Whether the last column is the Boolean selection column. */
	private boolean checkBox;

	/** Whether only one row may be checked. */
	private boolean single;

	/**
	 * @param labels the column names
	 * @param checkBox true when the last column is the Boolean selection column
	 * @param single true when only one row may be checked
	 */
	public RUDefaultTableModel(String[] labels, boolean checkBox, boolean single) {
		this.labels = labels;
		this.checkBox = checkBox;
		this.single = single;
	}

	/**
	 * Replaces the rows of the table. A null array leaves the table empty.
	 *
	 * @param data the rows
	 */
	public void setData(Object[][] data) {
		this.data = data == null ? new Object[0][] : data;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return data.length;
	}

	@Override
	public int getColumnCount() {
		return labels.length;
	}

	@Override
	public String getColumnName(int column) {
		return labels[column];
	}

	/**
	 * The selection column is Boolean, so JTable draws it as a check box; every other column is
	 * String, which is the class the dialogs give their RUTableCellRenderer.
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		if (isSelectionColumn(column)) {
			return Boolean.class;
		}
		return String.class;
	}

	/**
	 * No cell is edited in place: the dialogs toggle the selection column themselves on each
	 * click, and an editor would toggle it a second time.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		if (single && isSelectionColumn(column)) {
			// The checked row stays checked, so the second click of a double click still finds it.
			if (!Boolean.TRUE.equals(value)) {
				return;
			}
			for (int i = 0; i < data.length; i++) {
				if (i != row && Boolean.TRUE.equals(data[i][column])) {
					data[i][column] = Boolean.FALSE;
					fireTableCellUpdated(i, column);
				}
			}
		}
		data[row][column] = value;
		fireTableCellUpdated(row, column);
	}

	private boolean isSelectionColumn(int column) {
		return checkBox && column == labels.length - 1;
	}
}
