/*
 * Supplies a read-only Swing table of rows in one of three layouts chosen at construction: full,
 * subject or simple. Each mode fixes the column count, the header names, the type that getValueAt
 * casts each row to, and the widths set by configureTable. bindControls attaches a
 * single-selection model and two buttons; after that, selection changes record the selected index
 * and enable the buttons. Callers fill the public rows vector directly, and in every mode the
 * first column maps a one-letter code from the row to an icon.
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

public final class ItemTableModel
    extends AbstractTableModel
    implements ListSelectionListener
{

    /**
     * Filled by callers. Null counts as an empty table in getRowCount, but selectRow and
     * getValueAt expect the vector to be set. Its elements must be FieldSet, AbstractRecord2 or
     * DocumentItem, depending on the mode.
     */
    public Vector rows = null;
    public ListSelectionModel selectionModel = null;

    /**
     * Mode constants that mode is compared against. They are static but not final, so reassigning
     * one changes how every model interprets its mode.
     */
    public static int MODE_FULL = 0;
    public static int MODE_SUBJECT = 1;
    public static int MODE_SIMPLE = 2;

    public JButton firstButton;
    public JButton secondButton;
    public int mode;
    
    /**
     * Index of the lowest selected row as reported by the selection model, or -1 before the first
     * selection event.
     */
    public int selectedRow = -1;

    /**
     * These header texts are also the keys that configureTable passes to JTable.getColumn, so both
     * places must build identical strings. Full-mode column order: icon, content type, item name,
     * reference 1, UTSK, author, reference 2, reference 3.
     */
    public final String [] fullColumnNames = {
	" ",
	Messages.messages.getMessage("CONTENTTYPE"), 
	Messages.messages.getMessage("ITEMNAME"),
	Messages.messages.getMessage("REFERENCE") + " 1", 
	Messages.messages.getMessage("UTSK"),
	Messages.messages.getMessage("AUTHORNAME"),
	Messages.messages.getMessage("REFERENCE") + " 2",
	Messages.messages.getMessage("REFERENCE") + " 3"
    };

    public final String [] subjectColumnNames = {
	" ",
	Messages.messages.getMessage("CONTENTTYPE"), 
	Messages.messages.getMessage("ITEMNAME"),
	Messages.messages.getMessage("SUBJECT")
    };
    
    public final String [] simpleColumnNames = {
	" ",
	Messages.messages.getMessage("CONTENTTYPE"), 
	Messages.messages.getMessage("SUBJECT")
    };
    

    public ItemTableModel(int p_mode)
    {
	mode = p_mode;
    }

    public final void valueChanged(ListSelectionEvent e) 
    {
	// getMinSelectionIndex gives -1 when the selection is cleared, and the buttons are enabled in
	// that case too.
	selectedRow = selectionModel.getMinSelectionIndex();
	secondButton.setEnabled(true);
	// The first button is enabled only in full mode; in the other modes it keeps whatever state it
	// already had.
	if (mode == MODE_FULL)
	    firstButton.setEnabled(true);
    }
    /**
     * Must be called before any selection event or selectRow call, since both use selectionModel
     * and the buttons, which start as null.
     */
    public final void bindControls(
	ListSelectionModel p_selectionModel, 
	JButton p_firstButton, 
	JButton p_secondButton)
    {
	firstButton = p_firstButton;
	secondButton = p_secondButton;
	selectionModel = p_selectionModel;
	// Single selection makes the minimum selection index equal to the one selected row.
	selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	selectionModel.addListSelectionListener(this);
    }
    public final void selectRow(int p_row)
    {
	// An index of -1, or one at or beyond rows.size(), leaves the selection unchanged; rows must
	// not be null here.
	if (p_row != -1 && p_row < rows.size())
	    selectionModel.setSelectionInterval(p_row, p_row);
    }

    public final Class getColumnClass(int p_column) {
            
	// The class comes from row 0's value, so every row is expected to hold the same type in a
	// given column, such as an icon in column 0. A null value falls back to String.
	Object value = getValueAt(0, p_column);
	if (value != null)
            return getValueAt(0, p_column).getClass();
	else {
	    String  dummy = " ";
	    return dummy.getClass();
        }
    }

    public final int getColumnCount() 
    {
	// The counts 8, 4 and 3 match the lengths of the full, subject and simple name arrays; an
	// unknown mode also reports 3.
	if (mode == MODE_FULL)
	    return 8;
	else
	    if (mode == MODE_SUBJECT)
		return 4;
	    else
		if (mode == MODE_SIMPLE)
		    return 3;
		else
		    return 3; 
    }

    public final String getColumnName(int p_column) 
    {
	// p_column must lie within the array for the current mode; an unknown mode gives a blank
	// header for every column.
	if (mode == MODE_FULL)
	    return fullColumnNames[p_column];
	else
	    if (mode == MODE_SUBJECT)
		return subjectColumnNames[p_column];
	    else
		if (mode == MODE_SIMPLE)
		    return simpleColumnNames[p_column];
		else
		    return " ";
    }


    public final int getRowCount() 
    {
	if (rows == null) return 0;
	return rows.size();
    }

    public final Object getValueAt(int aRow, int aColumn) 
    {
	// Each mode casts the row to a different type, so rows must contain only that type for the
	// current mode.
	if (mode == MODE_FULL) {

	    FieldSetInterface  fs = (FieldSet) rows.elementAt(aRow);

	    switch(aColumn) { 
	    case 0:
	    {
		// The code is compared against one letter at a time. The codes e and T share an icon, and
		// any unmatched code gets AppMain.videoIcon.
		String dummy = fs.getPattern();		
            	if (dummy.equals("q"))
            	    return AppMain.iconList[103];
            	if (dummy.equals("p"))
            	    return AppMain.iconList[102];
            	if (dummy.equals("o"))
            	    return AppMain.iconList[101];
            	if (dummy.equals("e") || dummy.equals("T"))
            	    return AppMain.iconList[104];
            	if (dummy.equals("a"))
            	    return AppMain.iconList[106];
            	if (dummy.equals("b"))
            	    return AppMain.iconList[105];
            	if (dummy.equals("c"))
            	    return AppMain.iconList[107];
            	// Only full mode maps d to its own icon; in subject and simple modes, d falls
            	// through to the video icon.
            	if (dummy.equals("d"))
            	    return AppMain.iconList[108];
            	if (dummy.equals("f"))
            	    return AppMain.iconList[100];
        	if (dummy.equals("g"))
            	    return AppMain.iconList[123];
        	if (dummy.equals("h"))
            	    return AppMain.iconList[122];
        	if (dummy.equals("i"))
            	    return AppMain.iconList[121];
        	if (dummy.equals("j"))
            	    return AppMain.iconList[120];
        	if (dummy.equals("k"))
            	    return AppMain.iconList[119];
        	if (dummy.equals("l"))
            	    return AppMain.iconList[118];
        	if (dummy.equals("m"))
            	    return AppMain.iconList[117];
        	if (dummy.equals("n"))
            	    return AppMain.iconList[116];
        	else
            	    return AppMain.videoIcon;
	    }
	    case 1:
		return fs.getDescription();
	    case 2:
		return fs.getSource();
	    case 3:
		return fs.getLabel();
	    case 4:
	    {
		// A format of exactly 0 shows the NO message; any other value, including an empty one,
		// shows YES.
		String dummy = fs.getFormat();
		if (dummy.equals("0"))
		    return Messages.messages.getMessage("NO");
		else 
		    return Messages.messages.getMessage("YES");
	    }
	    case 5:
		return fs.getTitle();		
	    case 6:
		return fs.getPrefix();		
	    case 7:
		return fs.getSuffix();		
	    }
	} else
	    if (mode == MODE_SUBJECT) {
		// Subject mode takes the icon code from getRemark, then fills the three text columns with
		// tag, owner and alias.
		AbstractRecord2  r2 = (AbstractRecord2) rows.elementAt(aRow);
		
		switch(aColumn) { 
		case 0:
		{
		    String dummy = r2.getRemark();		
            	    if (dummy.equals("q"))
                	return AppMain.iconList[103];
            	    if (dummy.equals("p"))
                	return AppMain.iconList[102];
            	    if (dummy.equals("o"))
                	return AppMain.iconList[101];
            	    if (dummy.equals("e") || dummy.equals("T"))
                	return AppMain.iconList[104];
            	    if (dummy.equals("a"))
                	return AppMain.iconList[106];
            	    if (dummy.equals("b"))
                	return AppMain.iconList[105];
            	    if (dummy.equals("c"))
                	return AppMain.iconList[107];
            	    if (dummy.equals("f"))
                	return AppMain.iconList[100];
        	    if (dummy.equals("g"))
            		return AppMain.iconList[123];
        	    if (dummy.equals("h"))
            		return AppMain.iconList[122];
        	    if (dummy.equals("i"))
            		return AppMain.iconList[121];
        	    if (dummy.equals("j"))
            		return AppMain.iconList[120];
        	    if (dummy.equals("k"))
            		return AppMain.iconList[119];
        	    if (dummy.equals("l"))
			return AppMain.iconList[118];
        	    if (dummy.equals("m"))
            		return AppMain.iconList[117];
        	    if (dummy.equals("n"))
            		return AppMain.iconList[116];
        	    else
			return AppMain.videoIcon;
		}
		case 1:
		    return r2.getTag(); 
		case 2:
		    return r2.getOwner();
		case 3:
		    return r2.getAlias();
		}
	    } else
		if (mode == MODE_SIMPLE) {
		    // Simple mode takes the icon code from getRecordType and fills the two text columns
		    // with extra and description.
		    DocumentItem di = (DocumentItem) rows.elementAt(aRow);

		    switch(aColumn) { 
		    case 0:
		    {
		       String dummy = di.getRecordType();
		        if (dummy.equals("q"))
                            return AppMain.iconList[103];
                        if (dummy.equals("p"))
                            return AppMain.iconList[102];
                        if (dummy.equals("o"))
                            return AppMain.iconList[101];
                        if (dummy.equals("e") || dummy.equals("T"))
                            return AppMain.iconList[104];
                        if (dummy.equals("a"))
                            return AppMain.iconList[106];
                        if (dummy.equals("b"))
                            return AppMain.iconList[105];
                        if (dummy.equals("c"))
                            return AppMain.iconList[107];
                        if (dummy.equals("f"))
                            return AppMain.iconList[100];
        		if (dummy.equals("g"))
            		    return AppMain.iconList[123];
        		if (dummy.equals("h"))
            		    return AppMain.iconList[122];
        		if (dummy.equals("i"))
            		    return AppMain.iconList[121];
        		if (dummy.equals("j"))
            		    return AppMain.iconList[120];
        		if (dummy.equals("k"))
            		    return AppMain.iconList[119];
        		if (dummy.equals("l"))
            		    return AppMain.iconList[118];
        		if (dummy.equals("m"))
            		    return AppMain.iconList[117];
        		if (dummy.equals("n"))
                            return AppMain.iconList[116];
			else
			    return AppMain.videoIcon;                                      
		    }
		    case 1:
			return di.getExtra(); 
		    case 2:
			return di.getDescription();
		    }

	    }

	// Reached for a column outside the current mode's switch or for an unknown mode, so such cells
	// show blank text.
	return "   ";
    }

    public final boolean isCellEditable(int row, int column)
    {
        // Every cell is read-only, so selecting a row is the only interaction the table allows.
        return false;
    }
    
    /**
     * Call this only after the table uses this model, since getColumn looks columns up by header
     * text. A header that is not found makes JTable.getColumn throw IllegalArgumentException.
     */
    public final JScrollPane configureTable(JTable table)
    {
	if (mode == MODE_FULL) {
	    // With auto resize off, the preferred widths are kept and the scroll pane scrolls
	    // horizontally when the columns exceed the view.
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    // 16 * 2 + 6 gives rows 38 pixels high, and the first column gets 16 * 2 + 8 = 40 pixels.
	    table.setRowHeight(16 * 2 + 6);

            // Full-mode widths total 40 + 85 + 160 + 80 * 4 + 120 = 725 pixels.
            TableColumn column0 = table.getColumn(" ");
            column0.setPreferredWidth(16 * 2 + 8);
            TableColumn column1 = table.getColumn(
		Messages.messages.getMessage("CONTENTTYPE"));
            column1.setPreferredWidth(85);
            TableColumn column2 = table.getColumn(
		Messages.messages.getMessage("ITEMNAME"));
            column2.setPreferredWidth(160);
            TableColumn column3 = table.getColumn(
		Messages.messages.getMessage("REFERENCE") + " 1");
            column3.setPreferredWidth(80);
            TableColumn column4 = table.getColumn(
		Messages.messages.getMessage("REFERENCE") + " 2");
            column4.setPreferredWidth(80);
            TableColumn column5 = table.getColumn(
		Messages.messages.getMessage("REFERENCE") + " 3");
            column5.setPreferredWidth(80);
            TableColumn column6 = table.getColumn(
		Messages.messages.getMessage("UTSK"));
            column6.setPreferredWidth(80);
            TableColumn column7 = table.getColumn(
		Messages.messages.getMessage("AUTHORNAME"));
            column7.setPreferredWidth(120);
	} else 
	    if (mode == MODE_SUBJECT) {
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setRowHeight(16 * 2 + 6);

            	// Subject widths add up to 43 + 105 + 220 + 225 = 593 pixels, the same total as
            	// simple mode's 43 + 130 + 420.
            	TableColumn column0 = table.getColumn(" ");
            	column0.setPreferredWidth(16 * 2 + 11);
            	TableColumn column1 = table.getColumn(
			Messages.messages.getMessage("CONTENTTYPE"));
            	column1.setPreferredWidth(105);
            	TableColumn column2 = table.getColumn(
			Messages.messages.getMessage("ITEMNAME"));
            	column2.setPreferredWidth(220);
            	TableColumn column3 = table.getColumn(
			Messages.messages.getMessage("SUBJECT"));
            	column3.setPreferredWidth(225);
	    } else
		if (mode == MODE_SIMPLE) {
		    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		    table.setRowHeight(16 * 2 + 6);

		    TableColumn column0 = table.getColumn(" ");
		    column0.setPreferredWidth(16 * 2 + 11);
		    TableColumn column1 = table.getColumn(
			Messages.messages.getMessage("CONTENTTYPE"));
		    column1.setPreferredWidth(130);
		    TableColumn column2 = table.getColumn(
			Messages.messages.getMessage("SUBJECT"));
		    column2.setPreferredWidth(420);
		}

	// The table goes into the scroll pane's viewport in every mode, including an unknown mode
	// where no sizing was applied; the caller adds the returned pane instead of the table.
	JScrollPane scrollPane = new JScrollPane();
	    scrollPane.setOpaque(true);
	scrollPane.getViewport().add(table);

	return scrollPane;

    }
}
