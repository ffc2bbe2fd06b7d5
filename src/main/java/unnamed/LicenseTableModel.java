package unnamed;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * <pre>
 * 
 * Table model to display the license information for the application.
 * </pre>
 */
final public class LicenseTableModel
	extends AbstractTableModel
	implements javax.swing.event.ListSelectionListener{
	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 * @param e
	 */
	public final void valueChanged(ListSelectionEvent e) {
		// The flag is reset before clearSelection, so the event that clearSelection fires takes
		// the else branch and does not recurse. Line 460 runs after that nested event, so the
		// button ends up disabled.
		if (ignoreSelection) {
			ignoreSelection = false;
			selectionModel.clearSelection();
			deleteButton.setEnabled(false);
		}
		else {
			deleteButton.setEnabled(true);
		}
	}
	/*
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public final Class getColumnClass(int columnIndex) {
		// The column class comes from the value in the first row. A null value there makes the
		// column a String column.
		if (getRowCount() == 0) {
			return (" ").getClass();
		}
		Object value = getValueAt(0, columnIndex);
		if (value != null) {
			return getValueAt(0, columnIndex).getClass();
		}
		else
			return (" ").getClass();
	}
	/*
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public final int getColumnCount() {
		// This count must match the length of columnNames and the cases in getValueAt.
		return 6;
	}
	/*
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public final String getColumnName(int column) {
		return columnNames[column];
	}
	/*
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public final int getRowCount() {
		// A null vector is shown as an empty table.
		if (rows == null) {
			return 0;
		}
		else {
			return rows.size();
		}
	}
	/*
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public final Object getValueAt(int rowIndex, int columnIndex) {
		// Every element of rows must be a FieldDefaults, or the cast fails.
		FieldDefaults row = (FieldDefaults) rows.elementAt(rowIndex);
		switch (columnIndex) {
			case 0 :
				return row.emptyValue;
			case 1 :
				return row.notApplicableValue;
			case 2 :
				return row.unknownValue;
			case 3 :
				return row.separatorValue;
			case 4 :
				return row.nullValue;
			case 5 :
				return row.trailingValue;
			default :
				// Any column index past 5 shows blank text.
				return "   ";
		}
	}
	/**
	 * Column headers.
	 */
	public final String[] columnNames =
		{
			Messages.messages.getString("TRELEASE"),
			Messages.messages.getString("LICENSE"),
			Messages.messages.getString("TSNUMBER"),
			Messages.messages.getString("TLICUSED"),
			Messages.messages.getString("TFREE"),
			Messages.messages.getString("TTOTALUSER")};
	/*
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	/**
	 * The rows shown in the table.
	 */
	public java.util.Vector rows = null;
	/**
	 * <pre>
	 * Sets the column widths of the table and wraps it in a scroll pane.
	 * </pre>
	 */
	public final JScrollPane createTablePane(javax.swing.JTable table) {
		// Only the last column absorbs the width left over from the preferred widths below, which
		// add up to 610.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		TableColumn column = null;
		// getColumn looks columns up by their header text, so these must be the same message keys
		// as columnNames. A header that does not match makes JTable throw
		// IllegalArgumentException.
		column = table.getColumn(Messages.messages.getString("TRELEASE"));
		column.setPreferredWidth(40);
		column = table.getColumn(Messages.messages.getString("LICENSE"));
		column.setPreferredWidth(200);
		column = table.getColumn(Messages.messages.getString("TSNUMBER"));
		column.setPreferredWidth(160);
		column = table.getColumn(Messages.messages.getString("TLICUSED"));
		column.setPreferredWidth(70);
		column = table.getColumn(Messages.messages.getString("TFREE"));
		column.setPreferredWidth(70);
		column = table.getColumn(Messages.messages.getString("TTOTALUSER"));
		column.setPreferredWidth(70);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setOpaque(true);
		scrollPane.getViewport().add(table);
		return scrollPane;
	}
	/**
	 * Contains a ListSelectionModel which is used to know which rows are selected.
	 */
	public ListSelectionModel selectionModel = null;
	/**
	 * Button that is enabled while a row is selected.
	 */
	public javax.swing.JButton deleteButton;
	/**
	 * When set, the next selection event clears the selection.
	 */
	public boolean ignoreSelection;

	public LicenseTableModel() {
		super();
		ignoreSelection = false;
	}
}
