/*
 * Presents a Vector of DataObject rows as a five-column task table: the row number, the state
 * name, the start and end dates, and a status label. Only the status column can be edited, and an
 * edit writes the index selected in statusCombo back into the row. bindSelection must run before
 * any selection change, because valueChanged uses the selection model and the two buttons it
 * stores.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public final class TaskTableModel extends AbstractTableModel implements ListSelectionListener
{
	/**
	 * Set from outside this class; while it is null the table reports zero rows.
	 */
	public Vector rows = null;
	public final String[] columnNames =
	{
		Messages.messages.getMessage("NB"), Messages.messages.getMessage("TKNAME"), Messages.messages.getMessage("SDATE"), Messages.messages.getMessage("EDATE"), Messages.messages.getMessage("STATUS")
	};

	/**
	 * Holds the same three labels in the same order as statusNames, so a combo index matches a
	 * statusNames index.
	 */
	public JComboBox statusCombo = new JComboBox();
	public ListSelectionModel selectionModel = null;
	public JButton deleteButton, editButton;
	public final String[] statusNames =
	{
		Messages.messages.getMessage("DONE"), Messages.messages.getMessage("TODO"), Messages.messages.getMessage("IPG")
	};

	public TaskTableModel()
	{
		super();
		statusCombo.addItem(Messages.messages.getMessage("DONE"));
		statusCombo.addItem(Messages.messages.getMessage("TODO"));
		statusCombo.addItem(Messages.messages.getMessage("IPG"));
	}

	/**
	 * Each call registers this model as a listener again, so binding twice makes valueChanged run
	 * twice per event.
	 */
	public void bindSelection(ListSelectionModel selModel, JButton del, JButton edit)
	{
		selectionModel = selModel;
		selectionModel.addListSelectionListener(this);
		deleteButton = del;
		editButton = edit;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		// Both buttons are enabled only while a row is selected.
		boolean selected = !selectionModel.isSelectionEmpty();
		deleteButton.setEnabled(selected);
		editButton.setEnabled(selected);
	}

	/*
	 *  --- Implementation of AbstractTableModel methods ------------------------------------
	 */
	public int getRowCount()
	{
		if(rows == null)
		{
			return 0;
		}
		return rows.size();
	}

	public int getColumnCount()
	{
		return 5;
	}

	public Object getValueAt(int row, int col)
	{
		DataObject o = (DataObject) rows.elementAt(row);
		switch (col)
		{
			case 0:
				return new Integer(row + 1);
			case 1:
				return o.getStateName();
			case 2:
			{
				// Dates use the default locale's date format, built anew for each cell.
				DateFormat f = DateFormat.getDateInstance();
				return f.format(o.getStartDate());
			}
			case 3:
			{
				DateFormat f = DateFormat.getDateInstance();
				return f.format(o.getEndDate());
			}
			case 4:
				return statusNames[AppMain.parseDigit(o.getTypeName())];
			default:
				return "   ";
		}
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public Class getColumnClass(int c)
	{
		// The class is taken from row 0, so this requires at least one row to be loaded.
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col)
	{
		if(col == 4)
			return true;
		return false;
	}

	public void setValueAt(Object aValue, int row, int col)
	{
		if(col == 4)
		{
			DataObject o = (DataObject) rows.elementAt(row);
			// The selected index is read from statusCombo, and aValue is not used.
			int index = statusCombo.getSelectedIndex();

			o.setSchemaName(AppMain.digitToString(index));
		}
	}
}
