/*
 * Presents a list of item records as a read-only Swing table of up to three columns: a
 * description, an owner text and an access-right label. setItems must run before the row methods,
 * because items starts null and only getRowCount guards against that. setItems fills two vectors
 * indexed like items: loadedItems with records and filteredItems with owner links. Each lookup
 * uses the cached entry only when its key equals the row's access key, and otherwise queries
 * again. bindSelection attaches a single-selection model and three buttons, and valueChanged then
 * sets the buttons' enabled state according to mode.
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

public final class FileListTableModel extends AbstractTableModel implements ListSelectionListener {
	/**
	 * Mode values are fixed per instance in the constructor. They choose how filteredItems is
	 * built, which buttons valueChanged enables, and whether one or three columns are shown.
	 */
	public static int             MODE_ONE = 1;
	public static int             MODE_TWO = 2;
	public static int   MODE_THREE = 3;
	public static int   MODE_FOUR = 4;
	
	
	public final String[]                 columnNames;	
	/**
	 * Records from queryTelemsByKeys, read as AbstractRecord2 by row index and trusted only when
	 * their suffix equals that row's access key.
	 */
	public Vector        loadedItems = new Vector();
	public Vector        items = null;
	/**
	 * In modes two to four this becomes the very same Vector as items. In mode one it is a
	 * separate vector of "o" access links from queryAccessRightsByKeys.
	 */
	public Vector        filteredItems = new Vector();
	public ListSelectionModel       selectionModel = null;
	public int              mode;
	public JButton               firstButton;
	public JButton               secondButton;
	public JButton               thirdButton;
	/**
	 * ownerFilter and rightsFilter are compared in mode one with the selected owner link's url
	 * name and schema prefix to decide whether the second button is enabled.
	 */
	public String                ownerFilter = null;
	public String                rightsFilter = null;	
	public DbSession session;	

	
	public FileListTableModel(int mode,DbSession session) {
		super();
		columnNames = new String[3];
		columnNames[0] = Messages.messages.getMessage("NAME");
		columnNames[1] = Messages.messages.getMessage("OWNER");
		columnNames[2] = Messages.messages.getMessage("ACCESSRIGHT");
		this.mode = mode;
		this.session = session;
	}

	
	public final void setItems(Vector items,String owner,String rights) {
		this.items = items;
		int size = this.items.size();
		ownerFilter = owner;
		rightsFilter = rights;
		
		// Assigning items here makes filteredItems an alias, so in these modes column 1 and
		// valueChanged see each row's own item.
		if (mode == MODE_TWO || mode == MODE_THREE || mode == MODE_FOUR )
			filteredItems = items;
		else if (mode == MODE_ONE)
			filteredItems.removeAllElements();		

		// Emptied before the query so that records from an earlier list do not remain at the new
		// rows' indices.
		loadedItems.removeAllElements();
		session.dataOps.queryTelemsByKeys(loadedItems,this.items);
				
		if (mode == MODE_ONE)
			session.dataOps.queryAccessRightsByKeys(filteredItems,this.items,"o");
		
	}

	
	/**
	 * The selection model is forced to single selection, so getMaxSelectionIndex in valueChanged
	 * is simply the selected row, or -1 when nothing is selected.
	 */
	public final void bindSelection(ListSelectionModel selectionModel,JButton first,JButton second,JButton third) {
		firstButton = first;
		secondButton = second;
		thirdButton = third;
		this.selectionModel = selectionModel;
		this.selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.selectionModel.addListSelectionListener(this);
	}	

	
	public final void valueChanged(ListSelectionEvent e) {
		boolean empty = selectionModel.isSelectionEmpty();
		DbItem item;
		if (mode == MODE_FOUR)
			firstButton.setEnabled(true);
						
		// The second button is enabled before the empty-selection check, so it stays enabled even
		// when the selection is cleared. The first button is enabled only when the row's data id
		// key is "p".
		if (mode == MODE_TWO) {
			secondButton.setEnabled(true);
			
			int selection = selectionModel.getMaxSelectionIndex();
			if (selection == -1)
				return;
			
			item = (DbItem) filteredItems.elementAt(selection);
			if (item.getDataIdKey().equals("p")) {
				firstButton.setEnabled(true);
			}
			else {
				firstButton.setEnabled(false);				
			}
							
			if (thirdButton != null) {
				// The third button is enabled only when both the row's url name and its schema
				// prefix match the user name and server name in the user settings.
				if (item.getUrlName().equals(AppMain.userSettings.userName) && item.getSchemaPrefix().equals(AppMain.userSettings.serverName))
					thirdButton.setEnabled(true);
				else
					thirdButton.setEnabled(false);								
			}			
		}
		
		if (mode == MODE_THREE)
			firstButton.setEnabled(true);
		
		if (mode == MODE_ONE) {
			// The first button is enabled even when the early return below fires for an empty
			// selection.
			firstButton.setEnabled(true);
			
			int selection = selectionModel.getMaxSelectionIndex();
			if (selection == -1)
				return;
			
			// The cached link is used only when it belongs to the selected row's key. Otherwise the
			// first "o" link found for that key is used.
			String key = ((DbItem) items.elementAt(selection)).getAccessKey();
			item = null;
			if (selection < filteredItems.size())
				item = (DbItem) filteredItems.elementAt(selection);
			if (item == null || !item.getAccessKey().equals(key)) {
				Vector filterVector = new Vector();
				if (session.dataOps.queryAccessRightsByCodeAndElement(filterVector,key,"o") > 0)
					item = (DbItem) filterVector.elementAt(0);
				else
					item = null;
			}
			// A missing owner link, for example when the query returns no rows, disables the
			// second button.
			if (item != null && item.getUrlName().equals(ownerFilter) && item.getSchemaPrefix().equals(rightsFilter)) 
				secondButton.setEnabled(true);
			else
				secondButton.setEnabled(false);
		}
	}

	
	/**
	 * Returns null when the row is past the end of items or loadedItems. The cached record is
	 * reused only if its key equals the row's access key. A failed load yields no
	 * DocumentItem.
	 */
	public final DocumentItem openItem(int selection) {
		DocumentItem targetItem = null;
		AbstractRecord2 targetRecord = null;
		
		if (selection < items.size()) {
			String label = ((DbItem) items.elementAt(selection)).getAccessKey();
			
			if (selection < loadedItems.size()) {
				targetRecord = (AbstractRecord2) loadedItems.elementAt(selection);
				
				if (targetRecord != null && targetRecord.getSuffix().equals(label)) {
					;
				}
				else {
					// A freshly retrieved record is not stored back into loadedItems, so every
					// later call for this row retrieves it again.
					targetRecord = AbstractRecord2.forSession(session);
					targetRecord.setSuffix(label);
					try {
						targetRecord.retrieve();
					}
					catch (DataException error) {
						targetRecord = null;					
					}
				}
				try { targetItem = new DocumentItem(targetRecord,false,null,session); } catch (DataException error) { }															
			}					
		}
		return targetItem;		
	}
	
	
	/**
	 * Returns null for an index past the end. A negative index still reaches elementAt, which
	 * throws.
	 */
	public final DbItem getItem(int selection) {
		DbItem item = null;

		if (selection < items.size())
			item = (DbItem) items.elementAt(selection);
		return item;
	}

	
	/**
	 * Takes the class from row 0's value in the column, and falls back to String when that value
	 * is null.
	 */
	public final Class getColumnClass(int c0) {
		Object value = getValueAt(0,c0);
		Class clazz = null;
		if (value != null)
			clazz =  value.getClass();
		else			
			clazz = " ".getClass();
		return clazz;
	}

	
	public final int getColumnCount() {
		// Mode four shows only the name column. columnNames still holds all three headers, and
		// getColumnName indexes it directly.
		if (mode == MODE_FOUR)
			return 1; 
		return columnNames.length;
	}


	public final String getColumnName(int c0) {
		return columnNames[c0];
	}


	public final int getRowCount() {
		if (items == null)
			return 0;		
		return items.size();
	}


	/**
	 * Column 0 gives the record description, or the OWNERDELETED message when the record cannot be
	 * retrieved. Column 1 joins the owner link's url name and schema prefix with a space, so "u1"
	 * and "s1" give "u1 s1", or a single space when there is no link. Column 2 gives NPROT when
	 * the data id key is "f" and PROT otherwise.
	 */
	public final Object getValueAt(int row,int column) {
		AbstractRecord2 record = null;
		String temp;
		Object returnValue = null;
		DbSession current = session;
		DbItem item = null;
		DbItem item2 = null;
		String key;
		// The row is not checked against items, but filteredItems and loadedItems are checked
		// because they may hold fewer entries.
		item = (DbItem) items.elementAt(row);
		key = item.getAccessKey();
		
		if (row < filteredItems.size())
			item2 = (DbItem) filteredItems.elementAt(row);
		if (row < loadedItems.size()) 
			record = (AbstractRecord2) loadedItems.elementAt(row);
		
		switch (column) {
		case 0: 
			// A missing cached record, or one whose suffix differs from the row key, is retrieved
			// again by key. A DataException leaves record null.
			if (record == null || !record.getSuffix().equals(key)) {
				record = AbstractRecord2.forSession(current);
				record.setSuffix(key);
				try {					
					record.retrieve();
				}
				catch (DataException error) {
					record = null;
				}
			}
			
			if (record != null)
				returnValue = record.getDescription();
			else 
				returnValue = Messages.messages.getMessage("OWNERDELETED");
			
			break;
		case 1: 
			// As in valueChanged, the first "o" link found for the key replaces a missing or
			// mismatched cached link.
			if (item2 == null || !item2.getAccessKey().equals(key)) {
				Vector filterVector = new Vector();							
				if (session.dataOps.queryAccessRightsByCodeAndElement(filterVector,key,"o") > 0) {
					item2 = (DbItem) filterVector.elementAt(0);
				}
				else
					item2 = null;
			}
			
			if (item2 != null) {
				temp = item2.getUrlName() + " " + item2.getSchemaPrefix();			
				returnValue = temp;
			}
			else
				returnValue = " ";						
			break;
		case 2: 
			if (item.getDataIdKey().equals("f"))
				returnValue = Messages.messages.getMessage("NPROT");
			else
				returnValue = Messages.messages.getMessage("PROT");
			break;
		default: 
			returnValue = "   ";
		}
		return returnValue;
	}


	/**
	 * Every cell is read-only, whatever the row or column.
	 */
	public final boolean isCellEditable(int c,int row) {
		return false;
	}

	
	public final JScrollPane createTablePane(JTable table) {
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		
		TableColumn col;
		if (mode == MODE_FOUR) {
			// getColumn looks columns up by header identifier, which here is the localized message
			// text, so these lookups must use the same message keys as columnNames.
			col = table.getColumn(Messages.messages.getMessage("NAME"));
			col.setPreferredWidth(162);
		}
		else {
			col = table.getColumn(Messages.messages.getMessage("NAME"));
			// With three columns the preferred widths add up to 190 + 190 + 92 = 472 pixels, and
			// AUTO_RESIZE_LAST_COLUMN lets only the access-right column absorb a change in width.
			col.setPreferredWidth(190);
			col = table.getColumn(Messages.messages.getMessage("OWNER"));
			col.setPreferredWidth(190);
			col = table.getColumn(Messages.messages.getMessage("ACCESSRIGHT"));
			col.setPreferredWidth(92);
		}		
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setOpaque(true);		
		scrollPane.getViewport().add(table);
		return scrollPane;
	}
}
