/*
 * Serves rows of delimited text as a Swing table. Each row is a Vector of String tokens, and
 * rowChanged holds a matching Vector of Booleans that isCellEditable reads. columnCount grows to
 * the widest row added, and columnNames is padded with " " so there is a name for each column.
 * Every column reports String as its class, loaded once into a static field.
 */
package unnamed;

import java.util.StringTokenizer;

public final class ResultTableModel
	extends javax.swing.table.AbstractTableModel
	implements java.io.Serializable
{
	public int columnCount = 0;
	public java.util.Vector rows = new java.util.Vector();
	/**
	 * Parallel to rows, with one Boolean per cell. addRowsDelimited and setValueAt both store
	 * TRUE, so every cell added here is editable.
	 */
	public java.util.Vector rowChanged = new java.util.Vector();
	public java.util.Vector columnNames = new java.util.Vector();
	public static Class columnClass;

	public final int getRowCount()
	{
		return this.rows.size();
	}
	public final int getColumnCount()
	{
		return this.columnCount;
	}
	public final String getColumnName( int col)
	{
		return (String)this.columnNames.elementAt( col);
	}
	public final Class getColumnClass( int cIdx)
	{
		if(columnClass == null)
		{
			columnClass = loadClass( "java.lang.String");
			return columnClass;
		}
		return columnClass;
	}
	public final Object getValueAt( int row, int col)
	{
		// Values must be Strings, because setValueAt stores whatever it is given and this cast
		// expects a String.
		return (String)((java.util.Vector)this.rows.elementAt( row)).elementAt( col);
	}
	public final void setValueAt( Object value, int row, int col)
	{
		((java.util.Vector)this.rows.elementAt( row)).setElementAt( value, col);
		((java.util.Vector)this.rowChanged.elementAt( row)).setElementAt( java.lang.Boolean.TRUE, col);
		fireTableCellUpdated( row, col);
		return;
	}
	public final boolean isCellEditable( int row, int col)
	{
		return ((java.lang.Boolean)((java.util.Vector)this.rowChanged.elementAt( row)).elementAt( col)).booleanValue();
	}
	public final void addRows( String inStr, int row, boolean load)
	{
		addRowsDelimited( inStr, row, load, ",");
		return;
	}
	/**
	 * StringTokenizer skips empty fields. For example, "a,b,,c" with "," gives three cells (a, b,
	 * c), and columnCount becomes at least 3. Rows after the given index move down by one.
	 */
	public final void addRowsDelimited( String inStr, int row, boolean load, String delim)
	{
		this.rows.insertElementAt( new java.util.Vector(), row);
		this.rowChanged.insertElementAt( new java.util.Vector(), row);
		java.util.StringTokenizer st = new java.util.StringTokenizer( inStr, delim);
		int tokenCount = st.countTokens();
		this.columnCount = Math.max( this.columnCount, tokenCount);
		while( st.hasMoreTokens())
		{
			String nextToken = st.nextToken();
			((java.util.Vector)this.rows.elementAt( row)).addElement( nextToken);
			((java.util.Vector)this.rowChanged.elementAt( row)).addElement( java.lang.Boolean.TRUE);
			// a row wider than the header gets a blank column name
			if(((java.util.Vector)this.rows.elementAt( row)).size() > this.columnNames.size())
			{
				this.columnNames.addElement( " ");
			}
		}
		if(load)
		{
			fireTableDataChanged();
		}
		return;
	}
	/**
	 * Pads the header to the larger of the token count and columnCount. For example, "A;B" with
	 * columnCount 4 gives A, B, " ", " ". If there are more names than columns, columnCount is not
	 * raised, so the extra names stay hidden.
	 */
	public final void setColumns( String inStr, String delim)
	{
		this.columnNames = new java.util.Vector();
		StringTokenizer st = new java.util.StringTokenizer( inStr, delim);
		int nbrTokens = st.countTokens();
		for(int i = 0; i < Math.max( nbrTokens, this.columnCount); ++i)
		{
			if(st.hasMoreTokens())
			{
				this.columnNames.addElement( st.nextToken());
			}
			else
			{
				this.columnNames.addElement( " ");
			}
		}
		fireTableStructureChanged();
		fireTableDataChanged();
		return;
	}
	public final void addRow( String inStr)
	{
		insertRow( inStr, this.rows.size());
		return;
	}
	public final void insertRow( String inStr, int row)
	{
		// Fires only the row-inserted event, because addRows is called with load false.
		addRows( inStr, row, false);
		fireTableRowsInserted( row, row);
		return;
	}
	public final void removeRow( int row)
	{
		this.rows.removeElementAt( row);
		this.rowChanged.removeElementAt( row);
		fireTableRowsDeleted( row, row);
		return;
	}
	public final void clearRows()
	{
		int max = this.rows.size();
		this.rows.removeAllElements();
		fireTableRowsDeleted( 0, max - 1);
		return;
	}
	public final int getRowTotal()
	{
		return this.rows.size();
	}
	/**
	 * Turns the checked ClassNotFoundException into an error, so callers such as getColumnClass
	 * need no try block.
	 */
	public final static Class loadClass( String className)
	{
		try
		{
			return Class.forName( className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError( e.getMessage());
		}
	}
}
