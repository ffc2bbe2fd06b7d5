package unnamed;

import java.io.Serializable;

/**
 * Java value class for TACCES Table
 */

public final class KeyAccessHandle extends DatabaseStore  implements Serializable {
	public DatabaseAccess accessor;
	public DocumentItem item = null;
	public DbSession owner;

/**
 * Creates the handle with its access record; key and value are taken
 * from the given item when there is one.
 */
public KeyAccessHandle(String label, DocumentItem item, String userPass, DbSession session) throws DataException {
	// The session must be set first, since createAccess and the later registry calls use it.
	owner = session;
	accessor = DatabaseAccess.createAccess(owner);
	accessor.setLabel(label);
	accessor.setValue(userPass);
	if (item != null) {
		/* items of type "2" hand over value and key of their loaded content */
		if (item.getType().equals("2")) {
			item.loadContent(false);
			KeyAccessHandle tacces = (KeyAccessHandle)item.content;
			accessor.setValue(tacces.accessor.getValue());
			accessor.setKey (tacces.accessor.getKey());
		}
		else {
		accessor.setKey (item.getKeyValue());
		}
	}
}
/**
 * Gets the item attribute of the KeyAccessHandle object
 *
 * @return   The item value
 */
public DocumentItem resolve() throws DataException {
	return getRecord();
}

public DocumentItem getRecord() throws DataException {
	// Looked up on first use and then reused while it is non-null.
	if (item == null) item = AppMain.findDocument(accessor.getKey(), owner);
	return item;
}
/**
 * Adds the access record; failures are reported and give false.
 */

public boolean tryAdd() {
	boolean result=false;
	try {
		accessor.add();
		owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		result=true;
	}
	catch (DataException e){
		// On failure the registry still gets the current record, the error is shown, and false is
		// returned.
		owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		String s = "Tacces key  " + accessor.getLabel();
		new ErrorDialog(e, "ADD" ,s);
		result=false;
	}
	return result;
}
/**
 * Writes a modified access record; failures are reported and give false.
 */

public boolean isEmpty() {
	boolean result=false;
	try {
		// Only a modified record is written. An unmodified one returns true without
		// work.
		if (accessor.isModified()) {
			accessor.update();
			owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		}
		result = true;
	}	
	catch (DataException e){
		owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		String s = "Tacces key  " + accessor.getLabel();
		new ErrorDialog(e, "UPDATE" ,s);
		result=false;
	}
	return result;	
}
/**
 * Deletes the data of the access record and returns the given key.
 * @exception DataException reported and thrown again
 */

public int getColumnCount(int currentKey) throws DataException {
	try {
		accessor.delete();
		owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		// Returns the given key unchanged.
		return currentKey;
	}
	catch (DataException e){
		owner.dbAccess.commitTransaction(accessor.toRecord(), "tacces");
		String s = "Tacces key  " + accessor.getLabel();
		new ErrorDialog(e, "DELETEDATA" ,s);
		throw e;
	}
}
/**
 * Returns the key of the access record.
 */

public String  getKeyName() {
	return accessor.getKey();
}

/**
 * Fills the access record and looks up its item.
 * @exception DataException reported and thrown again
 */

public boolean fill() throws DataException {
	try {
		accessor.retrieve();
	}
	catch (DataException e) {
		String s = "Tacces key  " + accessor.getLabel();
		new ErrorDialog(e, "FILLER" ,s);
		throw e;
	}
	// The item is looked up only after the retrieve succeeded.
	item = AppMain.findDocument (accessor.getKey(), owner); 
	return true;
}

/**
 * Tells whether the item is loaded and can be refreshed.
 */

public boolean isOpen() {
	// Without a loaded item, this is false.
	if (item != null) return item.canRefresh();
	return false;
}

public ApplicationSummary getRowAt(int index) {
	return null;
}

public boolean isReadOnly() {
	return false;
}

public String queryColumn(
	String table,
	String column,
	String oper,
	String value,
	boolean b,
	DocumentItem docitem)
	throws DataException {
	return null;
}

public void setTableName(String tableName) {
}

public void setIndexName(String name) {
}

public void setKeyName(String name) {
}

public boolean hasColumn(String column) {
	return true;
}

public boolean exists2(String indexField) {
	return true;
}

public void setSchema(String currentSchema) {
}

public String formatColumn(
	String table,
	String column,
	boolean bool,
	DocumentItem docitem) {
	return null;
}
}
