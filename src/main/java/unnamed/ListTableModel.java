/*
 * Read-only, single-column Swing table model showing the query name of each object in rows. It
 * also acts as the selection listener that enables the edit and delete buttons. setup must run
 * before the selection changes, because valueChanged uses the buttons and model it stores; setup
 * also forces single selection. createScrollPane sizes the name column and wraps the table for
 * display.
 */
package unnamed;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public final class ListTableModel extends AbstractTableModel implements ListSelectionListener {
   public Vector rows = null;
   public JButton editButton;
   public JButton deleteButton;
   public ListSelectionModel selectionModel = null;
   public final String[] columnNames = new String[]{Messages.messages.getString("NAME")};

   public final void setup(ListSelectionModel selectionModel, JButton editButton, JButton deleteButton) {
      this.editButton = editButton;
      this.deleteButton = deleteButton;
      this.selectionModel = selectionModel;
      // Both buttons are enabled only while a row is selected.
      this.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.selectionModel.addListSelectionListener(this);
   }

   public final void valueChanged(ListSelectionEvent e) {
      this.deleteButton.setEnabled(!this.selectionModel.isSelectionEmpty());
      this.editButton.setEnabled(!this.selectionModel.isSelectionEmpty());
   }

   public final Class getColumnClass(int c) {
      // The column class comes from row 0's value, or is String when that value is null.
      Object o = this.getValueAt(0, c);
      return (Class)(o != null ? o.getClass() : " ".getClass());
   }

   public final int getColumnCount() {
      return 1;
   }

   public final String getColumnName(int col) {
      return this.columnNames[col];
   }

   public final int getRowCount() {
      // A null rows vector shows as an empty table.
      return this.rows == null ? 0 : this.rows.size();
   }

   public final Object getValueAt(int r, int c) {
      // Rows must hold NamedEntry objects; column 0 shows the query name.
      DatabaseObject obj = (DatabaseObject)this.rows.elementAt(r);
      switch(c) {
      case 0:
         return obj.getQueryName();
      default:
         // getColumnCount reports one column, so other indexes are only reached by direct calls
         // and yield a single space.
         return " ";
      }
   }

   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
   }

   public final JScrollPane createScrollPane(JTable table) {
      // With auto-resize off, the 365-pixel preferred width holds, and a wider table scrolls
      // horizontally.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // The column is looked up by its header text, the same NAME message as columnNames[0], so
      // the two must stay equal or getColumn fails.
      TableColumn nameCol = table.getColumn(Messages.messages.getString("NAME"));
      nameCol.setPreferredWidth(365);
      JScrollPane jps = new JScrollPane();
      jps.setOpaque(true);
      jps.getViewport().add(table);
      return jps;
   }
}
