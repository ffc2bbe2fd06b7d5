package unnamed;

import java.sql.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * This Class defines a basic table model for all listings of the frame
 */

public final class ModeTableModel extends AbstractTableModel implements ListSelectionListener {
    /**
     * The data
     */
    public Vector rows = null;
    /**
     * Shown after the entries of rows. Table row indexes run through rows first, then continue
     * into this list.
     */
    public Vector extraRows = null;

    /**
     * Selection management
     */
    public ListSelectionModel selectionModel = null;
    public JButton detailButton;
    public JButton editButton;
    public JButton deleteButton;

    public boolean readOnly = false;

    /**
     * Respect the constant with the defined view
     */
    public static int MODE_ACTIVITY = 0;
    public static int MODE_LESSONS = 1;
    public static int MODE_USERS = 2;
    public static int MODE_CONTACTS = 3;
    public static int MODE_GROUPS = 4;

    /**
     * Columns labels
     */
    public final String[] userColumns = {Messages.messages.getString("NB"), Messages.messages.getString("FNAME"), Messages.messages.getString("LNAME"),
            Messages.messages.getString("ATTRIBUT")};
    public final String[] contactColumns = {Messages.messages.getString("FNAME"), Messages.messages.getString("LNAME"),Messages.messages.getString("EMAIL"),Messages.messages.getString("TELEPHON1"),Messages.messages.getString("TELEPHON2")};
    public final String[] activityColumns = {Messages.messages.getString("NB"), Messages.messages.getString("ATTRIBUT"), Messages.messages.getString("FNAME"), Messages.messages.getString("LNAME"), Messages.messages.getString("DATE")};

    /**
     * A flag to indicate that selection was not asked by the user
     */
    public boolean clearingSelection;

    /**
     * current mode
     */
    public int mode;


    /**
     * Creates a table model
     *
     * @param mode The defined data mode
     */
    public ModeTableModel(int mode) {
        // The flag starts false, so the first selection event counts as a user selection.
        super();
        this.mode = mode;
        this.clearingSelection = false;
    }

    /**
     * setData method -- sets the extra rows and the read-only flag
     *
     * @param extraRows    A Vector containing extra rows to display
     * @param readOnly     true to keep extra rows from being edited
     */
    public final void setData(Vector extraRows, boolean readOnly) {
        // readOnly only matters in activity mode, where it disables the edit button for rows taken
        // from extraRows.
        this.readOnly = readOnly;
        this.extraRows = extraRows;
    }

    /**
     * Delete a row from the table
     *
     * @param row the row number to delete, first is 0, ...
     */
    public final void removeRow(int row) {
        // Indexes past rows map into extraRows. With 3 rows, table row 4 is extraRows index 1.
        if (row + 1 > this.rows.size()) {
             this.extraRows.removeElementAt((row - this.rows.size()));
        } else {
            this.rows.removeElementAt(row);
        }
    }

    /**
     * Get a table row
     *
     * @param row the row number, first is 0, ...
     */
    public final TableStorage getRow(int row) {
        if (row + 1 > this.rows.size()) {
            return  (TableStorage) this.extraRows.elementAt(row - this.rows.size());
        } else {
            return (TableStorage) this.rows.elementAt(row);
        }
    }

    /**
     * binds the listener & enables the buttons according to the current
     * selection
     */
    public final void bindControls(ListSelectionModel selectionModel,
                             JButton detailButton, JButton editButton, JButton deleteButton) {
        this.detailButton = detailButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.selectionModel = selectionModel;
        // Single selection makes getMaxSelectionIndex the one selected row, which valueChanged
        // relies on.
        this.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.selectionModel.addListSelectionListener(this);
    }

    /**
     * Should be notified whenever the list selection changes
     */
    public final void valueChanged(ListSelectionEvent ev) {

        // The flag covers a single notification and is reset here. detailButton and editButton
        // must be bound, while deleteButton may be null.
        if (clearingSelection) {
            clearingSelection = false;
            selectionModel.clearSelection();
            detailButton.setEnabled(false);
            editButton.setEnabled(false);
            if (this.deleteButton != null) {
                deleteButton.setEnabled(false);
            }
        } else {
            if (this.deleteButton != null) {
                deleteButton.setEnabled(true);
            }
            detailButton.setEnabled(true);

            if (mode == MODE_ACTIVITY) {
                int mrow = selectionModel.getMaxSelectionIndex();
                // An empty selection returns here, after detail and delete are enabled but with
                // the edit button left as it was.
                if (mrow == -1) return;

                TableStorage e = null;
                // Rows from extraRows are editable unless readOnly is set. Stored rows with alias
                // "A" are not.
                if (mrow + 1 > this.rows.size()) {
                    if (this.readOnly) {
                        this.editButton.setEnabled(false);
                        return;
                    }
                    this.editButton.setEnabled(true);
                    return;
                } else {
                    e = (TableStorage) this.rows.elementAt(mrow);
                    if (e.getAlias().equals("A")) {
                        this.editButton.setEnabled(false);
                        return;
                    }
                }
            }
            editButton.setEnabled(true);
        }
    }

    /**
     * Returns the type of all the data in the column
     */
    public final Class getColumnClass(int col) {
        // The column type is sampled from row 0. Activity column 4 is always reported as String,
        // because its value is either a blank or date text.
        if (getValueAt(0, col) != null) {
             if (mode == MODE_ACTIVITY && col >= 4) {
         		return " ".getClass();
             } else {
                   return getValueAt(0, col).getClass();
		     }
		} else {
        	return " ".getClass();
        }
    }

    /**
     * getColumnCount method returns the count of columns
     *
     * @return the count of the defaults column labels
     */
    public final int getColumnCount() {
        if (this.mode == MODE_USERS) {
            return userColumns.length;
        } else if (this.mode == MODE_LESSONS || this.mode == MODE_GROUPS) {
            // Lessons and groups take their three headers from the first three userColumns entries
            // through the getColumnName fallback.
            return 3;
        } else if (this.mode == MODE_CONTACTS || this.mode == MODE_ACTIVITY) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * Get the name of a column
     *
     * @param col the columns position, first is 0, second is 1, ...
     * @return the name of the column specified by position col
     */
    public final String getColumnName(int col) {
        if (this.mode == MODE_ACTIVITY) {
            return activityColumns[col];
        } else if (this.mode == MODE_CONTACTS) {
            return contactColumns[col];
        } else {
            // Every mode other than activity and contacts falls back to userColumns, so col must
            // stay below 4.
            return userColumns[col];
        }
    }

    /**
     * getRowCount method returns the number of rows in the table
     *
     * @return the count of the <i>rows</i>
     */
    public final int getRowCount() {
        // A null list counts as zero rows, so the model can be queried before its data is set.
        int rowCount = (this.rows == null) ? 0 : this.rows.size();
        rowCount += (this.extraRows != null) ? this.extraRows.size() : 0;
        return rowCount;
    }

    /**
     * getValueAt method returns the value from the cell for
     * the current mode
     *
     * @param row the row of the given element, top is 0, the second 1
     * @param col the column of the given element, front is 0, the second 1
     * @return the Object containing the value
     */
    public final Object getValueAt(int row, int col) {

        if (this.mode == MODE_ACTIVITY) {
            TableStorage e = null;
            // Only activity mode reads extraRows. The other modes index rows alone.
            if (row < this.rows.size()) {
                e = (TableStorage) this.rows.elementAt(row);
            } else {
                e = (TableStorage) this.extraRows.elementAt(row - this.rows.size());
            }
            switch (col) {
                case 0:
                    // Column 0 shows a 1-based row number, so row 0 displays as 1.
                    return new Integer(row + 1);
                case 1:
                    return e.getNote();
                case 2:
                    return e.getComment();
                case 3:
                    return e.getLabel();
                case 4:
                    Date date = e.getDate();
                    // A date on or before DateUtil.getEpochDate() displays as a blank. The date
                    // itself must not be null.
                    return (date.compareTo(AppUtil.getEpochDate()) <= 0) ? " " : date.toString();
                default:
                    return "   ";
            }
        } else if (this.mode == MODE_LESSONS) {
            ProductItem2 e = (ProductItem2) this.rows.elementAt(row);
            switch (col) {
                case 0:
                    return new Integer(row + 1);
                case 1:
                    return e.getName10();
                case 2:
                    return e.getFirstname();
                default:
                    return "   ";
            }
        } else if (this.mode == MODE_GROUPS) {
        	DbItem e = (DbItem) this.rows.elementAt(row);
            switch (col) {
                case 0:
                    return new Integer(row + 1);
                case 1:
                    return e.getUrlName();
                case 2:
                    return e.getSchemaPrefix();
                default:
                    return "   ";
            }
        } else if (this.mode == MODE_USERS) {
            ConfigAccess u = (FileStorage) this.rows.elementAt(row);
            switch (col) {
                case 0:
                    return new Integer(row + 1);
                case 1:
                    return u.getAuthor();
                case 2:
                    return u.getRegion();
                case 3:
                    // Status 1 shows the ADM label. Any other value shows NOR.
                    if (u.getCount() == 1) {
                        return Messages.messages.getString("ADM");
                    } else {
                        return Messages.messages.getString("NOR");
                    }
            }
        } else if (this.mode == MODE_CONTACTS) {
            ProductBase e = (ProductBase) this.rows.elementAt(row);
            switch (col) {
                case 0:
                    return e.getUrl();
                case 1:
                    return e.getCatalog();
                case 2:
                    if (e.getDatabaseName() != null) {
                        return e.getDatabaseName();
                    }
                   // A null field breaks out of the switch and shows the three-space placeholder
                   // below.
                   break;
                case 3:
                    if (e.getIndexName() != null) {
                        return e.getIndexName();
                    }
                   break;
                case 4:
                   if (e.getKeyName() != null) {
                        return e.getKeyName();
                    }
                   break;
            }
        }
        // This is the placeholder for unknown columns and for null contact fields.
        return "   ";
    }

    /**
     * Determines if the cell is editable
     *
     *
     * @return false because no cells are editables
     */
    public final boolean isCellEditable(int row, int col) {
        // No cell is editable, so the table never calls setValueAt, which this model leaves as the
        // inherited no-op.
        return false;
    }

    /**
     * Sets the column widths for the current mode and wraps the table in a scroll pane
     *
     * @param table JTable
     * @return a JScrollPane
     */
    public final JScrollPane createTablePane(JTable table) {
        TableColumn col = null;
        // The last column absorbs any change in table width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        if (this.mode == MODE_ACTIVITY) {
             // getColumn finds columns by header value, so each key must match what getColumnName
             // returns in this mode. A missing header makes JTable.getColumn throw
             // IllegalArgumentException.
             col = table.getColumn(Messages.messages.getString("NB"));
             col.setPreferredWidth(35);
             col = table.getColumn(Messages.messages.getString("ATTRIBUT"));
             col.setPreferredWidth(167);
             col = table.getColumn(Messages.messages.getString("FNAME"));
             col.setPreferredWidth(120);
             col = table.getColumn(Messages.messages.getString("LNAME"));
             col.setPreferredWidth(160);
             col = table.getColumn(Messages.messages.getString("DATE"));
             col.setPreferredWidth(80);
         } else if (this.mode == MODE_USERS) {
            col = table.getColumn(Messages.messages.getString("NB"));
            col.setPreferredWidth(35);
            col = table.getColumn(Messages.messages.getString("FNAME"));
            col.setPreferredWidth(130);
            col = table.getColumn(Messages.messages.getString("LNAME"));
            col.setPreferredWidth(190);
            col = table.getColumn(Messages.messages.getString("ATTRIBUT"));
            col.setPreferredWidth(215);
        } else if (this.mode == MODE_LESSONS) {
            col = table.getColumn(Messages.messages.getString("NB"));
            col.setPreferredWidth(35);
            col = table.getColumn(Messages.messages.getString("FNAME"));
            col.setPreferredWidth(190);
            col = table.getColumn(Messages.messages.getString("LNAME"));
            col.setPreferredWidth(335);
        } else if (this.mode == MODE_GROUPS) {
            col = table.getColumn(Messages.messages.getString("NB"));
            col.setPreferredWidth(35);
            // In groups and lessons modes, FNAME and LNAME name columns 1 and 2 because of the
            // userColumns fallback.
            col = table.getColumn(Messages.messages.getString("FNAME"));
            col.setPreferredWidth(163);
            col = table.getColumn(Messages.messages.getString("LNAME"));
            col.setPreferredWidth(240);
        } else if (this.mode == MODE_CONTACTS) {
            col = table.getColumn(Messages.messages.getString("FNAME"));
            col.setPreferredWidth(98);
            col = table.getColumn(Messages.messages.getString("LNAME"));
            col.setPreferredWidth(115);
            col = table.getColumn(Messages.messages.getString("EMAIL"));
            col.setPreferredWidth(160);
            col = table.getColumn(Messages.messages.getString("TELEPHON1"));
            col.setPreferredWidth(105);
            col = table.getColumn(Messages.messages.getString("TELEPHON2"));
            col.setPreferredWidth(105);
        }
        final JScrollPane scrollPane = new JScrollPane();
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(table);

        return scrollPane;
    }
}
