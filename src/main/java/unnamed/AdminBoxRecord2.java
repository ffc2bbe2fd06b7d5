/*
 * Maps one row of the ADMBOX table to an object: the NAME, FIRSTNAME and ELEMKEY key columns live
 * in a PersonNameKey, and TYPE and TITLE are held here. Each persistence method first tries
 * acquireLock; when that fails and the record is dirty, the call is handed to startTask under a
 * signature string, which invoke maps back to the same method. Otherwise the method checks for a
 * connection, length-checks and binds each parameter, runs one statement, clears the modified
 * state and notifies errorHandler. Insert, delete and the update methods throw when zero or
 * several rows are affected, and retrieve throws when no row is found. changedFlags records which
 * of type and title changed, so update writes only those columns; a modified key marks both.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AdminBoxRecord2 extends PersistentObject implements Cloneable, Serializable {
	/**
	 * When set, getConnection returns this ahead of the instance's datastore and the
	 * JdbcConnection.getInstance fallback.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to the quoted table name in every statement; setTablePrefix keeps it either empty
	 * or ending with a dot.
	 */
	private static String tablePrefix;
	private PersonNameKey dataId;
	/**
	 * Rebound to the current key in setDataId; transient, so it is not written when the record is
	 * serialized.
	 */
	private transient PropertyRelay dataIdTracker;
	public String type;
	public String title;
	/**
	 * Index 0 stands for type and index 1 for title; update and updateByDataId bind only flagged
	 * columns, and setModified(false) clears both.
	 */
	public boolean[] changedFlags;
	/**
	 * Turned into partial UPDATE text with changedFlags by update and updateByDataId; those
	 * methods bind type before title, so the generated placeholders must come in that order.
	 */
	public static UpdateStatement tableDescriptor;
	static {
		defaultConnection = null;
		tablePrefix = "";
		// table name, key columns, value columns, key columns
		tableDescriptor = new UpdateStatement(
			"ADMBOX",
			new String[] { "NAME", "FIRSTNAME", "ELEMKEY" },
			new String[] { "TYPE", "TITLE" },
			new String[] { "NAME", "FIRSTNAME", "ELEMKEY" },
			null);
	}
public AdminBoxRecord2() {
	this(null, null);
}
public AdminBoxRecord2(JdbcConnection datastore) {
	this(null, datastore);
}
/**
 * A null key is replaced by an empty PersonNameKey so the key getters always have an object to
 * read; both change flags start false.
 */
public AdminBoxRecord2(PersonNameKey newDataId, JdbcConnection datastore) {
	super(datastore);
	type = null;
	title = null;
	changedFlags = new boolean[] { false, false };
	if (newDataId == null)
		dataId = new PersonNameKey();
	else
		dataId = newDataId;
	// Created only after dataId is assigned, because the relay is given the key object itself.
	this.dataIdTracker = new PropertyRelay(dataId, this);
}
// Runs the persistence method named by its signature.
public final void invoke(String signature, Object[] arguments) throws Exception {
	// These strings are the ones each persistence method passes to startTask; an unmatched
	// signature does nothing, and update(dataId) expects a PersonNameKey as its first argument.
	if (signature.equals("retrieve()"))
		retrieve();
	else if (signature.equals("add()"))
		insert();
	else if (signature.equals("delete()"))
		delete();
	else if (signature.equals("updateAll()"))
		updateAll();
	else if (signature.equals("update(dataId)"))
		updateByDataId((PersonNameKey) arguments[0]);
	else if (signature.equals("update()"))
		update();
}
public final void setBusy(boolean flag) {
	super.setBusy(flag);
}
/**
 * With enabled false the value is only stored; otherwise a "title" change event is fired. Neither
 * setTitle nor setType sets changedFlags or marks the record modified, and retrieve loads its
 * values through them.
 */
public final void setTitle(String newTitle) {
	if (!enabled)
		title = newTitle;
	else {
		String oldTitle = this.title;
		title = newTitle;
		changeNotifier.firePropertyChange("title", oldTitle, newTitle);
	}
}
public final void setType(String newType) {
	if (!enabled)
		type = newType;
	else {
		String oldType = this.type;
		type = newType;
		changeNotifier.firePropertyChange("type", oldType, newType);
	}
}
/**
 * Writes all five columns in one INSERT; the key columns and type must be non-null, and only title
 * may be stored as NULL.
 */
public final void insert() throws DAException {
	// The work is handed to a task only when the lock is not acquired and the record is
	// dirty. Otherwise it runs here, even without the lock.
	if (!acquireLock() && dirty) {
		startTask("add()", new Object[0]);
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			this.statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getTablePrefix() +
									"\"ADMBOX\" (" + "                   \"NAME\"," + "                   \"FIRSTNAME\"," + "                   \"ELEMKEY\"," + "                   \"TYPE\"," + "                   \"TITLE\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
			// The checks run after prepareStatement, so a failing check leaves the statement to
			// the finally block to close.
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			// Limits are name 40, firstname 30 and elemkey 10 characters.
			this.statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(2, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(3, getElemkey(), Types.CHAR);
			// Type may hold at most one character and is bound as CHAR.
			if (type == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "type");
			if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "type");
			this.statement.setObject(4, type, Types.CHAR);
			if (title == null)
				this.statement.setNull(5, Types.VARCHAR);
			else {
				if (title.length() > 60)
					throw new DAException("INVALID_LENGTH", "title");
				this.statement.setObject(5, title, Types.VARCHAR);
			}
			int returnValue;
			// executeUpdate returns the affected row count; anything other than exactly one closes
			// the statement and throws.
			if ((returnValue = this.statement.executeUpdate()) == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnValue > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		}
		finally {
			// Runs on success and failure alike, so the statement is released and the busy flag
			// cleared even when a check throws.
			this.closeStatement();
			this.statement = null;
			setBusy(false);
		}
		// Reached only when no exception escaped, so a failed insert leaves the dirty state and
		// change flags as they were.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}
}
public final Object clone() {
	// The key is cloned so the copy does not share the key object; changedFlags is not copied, so
	// the copy starts with both flags false.
	AdminBoxRecord2 toReturn = new AdminBoxRecord2((PersonNameKey) dataId.clone(), datastore);
	toReturn.type = type;
	toReturn.title = title;
	return toReturn;
}
/**
 * Deletes the single row matched by the three key columns; the value columns are neither read nor
 * checked.
 */
public final void delete() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("delete()", new Object[0]);
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			this.statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getTablePrefix() +
									"\"ADMBOX\" WHERE " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? AND " + "             \"ELEMKEY\" = ? ");
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(2, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(3, getElemkey(), Types.CHAR);
			int returnValue;
			if ((returnValue = this.statement.executeUpdate()) == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnValue > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		}
		finally {
			this.closeStatement();
			this.statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}
}
/**
 * Compares the key through PersonNameKey.equals, then type and title: two nulls count as equal,
 * one null against a value does not.
 */
public final boolean equals(Object toCompare) {
	if (!(toCompare instanceof AdminBoxRecord2))
		return false;
	AdminBoxRecord2 compared = (AdminBoxRecord2) toCompare;
	if (!dataId.equals(compared.dataId))
		return false;
	if (type != compared.type) {
		if (type == null || compared.type == null)
			return false;
		if (!type.equals(compared.type))
			return false;
	}
	if (title != compared.title) {
		if (title == null || compared.title == null)
			return false;
		if (!title.equals(compared.title))
			return false;
	}
	return true;
}
/**
 * Chooses in order defaultConnection, the instance datastore, then JdbcConnection.getInstance; for
 * example, with no default set and a datastore given to the constructor, the datastore is used.
 */
public final JdbcConnection getConnection() {
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	if (datastore != null)
		return datastore;
	return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
public final String getElemkey() {
	return dataId.elemKey;
}
public final String getFirstname() {
	return dataId.firstName;
}
public final String getName() {
	return dataId.name;
}
public final BaseBean getOwner() {
	return dataId;
}
public static final String getTablePrefix() {
	return tablePrefix;
}
public final boolean hasChildren() {
	return true;
}
/**
 * A key changed through setName, setFirstname or setElemkey counts here through dataId.modified,
 * which is why update accepts it.
 */
public final boolean isModified() {
	if (super.isModified())
		return true;
	if (dataId.modified)
		return true;
	return false;
}
/**
 * Loads type and title for the current key; only the first row of the result is read.
 */
public final void retrieve() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("retrieve()", new Object[0]);
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			this.statement = getConnection().getConnection().prepareStatement("SELECT              \"TYPE\",             \"TITLE\"         FROM " + getTablePrefix() +
									"\"ADMBOX\" WHERE " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? AND " + "             \"ELEMKEY\" = ? ");
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(1, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(2, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(3, getElemkey(), Types.CHAR);
			ResultSet set;
			// An empty result ends in METHOD_NO_RESULTS and leaves type and title as they were.
			if (!(set = this.statement.executeQuery()).next()) {
				this.statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			setType(set.getString(1));
			if (set.wasNull())
				setType((String) null);
			setTitle(set.getString(2));
			if (set.wasNull())
				setTitle((String) null);
			this.statement.close();
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		}
		finally {
			this.closeStatement();
			this.statement = null;
			setBusy(false);
		}
		// Clearing the modified state keeps freshly loaded values from being treated as pending
		// changes; notifyRetrieved is used here rather than notifyModified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}
}
public final void markAllChanged() {
	for (int i = 0; i < changedFlags.length; i++)
		changedFlags[i] = true;
}
/**
 * Replaces the whole key: null is rejected, the relay is pointed at the new key, the record and
 * every key flag are marked changed, and events are fired for the key and each of its three parts.
 */
public final void setDataId(PersonNameKey newDataId) throws DAException {
	if (newDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	// The old key is kept only so the change events can report the values before and after.
	PersonNameKey oldDataId = dataId;
	dataId = newDataId;
	dataIdTracker.setSource(dataId);
	setModified(true);
	for (int i = 0; i < dataId.changedFlags.length; i++)
		dataId.changedFlags[i] = true;
	firePropertyChange("dataId", oldDataId, newDataId);
	firePropertyChange("name", oldDataId.name, newDataId.name);
	firePropertyChange("firstname", oldDataId.firstName, newDataId.firstName);
	firePropertyChange("elemkey", oldDataId.elemKey, newDataId.elemKey);
}
/**
 * Changes the key object in place instead of replacing it, so no "dataId" event is fired here.
 */
public final void setName(String keyFieldValueParam) {
	dataId.updateName(keyFieldValueParam);
}
public final void setFirstname(String keyFieldValueParam) {
	dataId.updateFirstName(keyFieldValueParam);
}
/**
 * Clearing resets the key's modified state and both column flags; setting true leaves the flags as
 * they are, so the columns already flagged stay flagged.
 */
public final void setModified(boolean newDirty) {
	if (!newDirty) {
		dataId.setModified(false);
		for (int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = false;
	}
	super.setModified(newDirty);
}
public final void setElemkey(String keyFieldValueParam) {
	dataId.updateElemKey(keyFieldValueParam);
}
/**
 * Adds a trailing dot when missing: "SCHEMA" becomes "SCHEMA." and "SCHEMA." stays as it is; null
 * is stored as an empty prefix.
 */
public static final void setTablePrefix(String newTablePrefix) {
	if (newTablePrefix == null)
		tablePrefix = "";
	else 
	if (newTablePrefix.equals(""))
		tablePrefix = newTablePrefix;
	else if (!newTablePrefix.endsWith("."))
		tablePrefix = newTablePrefix + ".";
	else
		tablePrefix = newTablePrefix;
}
/**
 * Unlike setType, this flags the type column, marks the record modified, and fires the event
 * whatever enabled holds.
 */
public final void setTypeTracked(String newValue) {
	String oldValue = this.type;
	changedFlags[0] = true;
	type = newValue;
	setModified(true);
	changeNotifier.firePropertyChange("type", oldValue, newValue);
}
public final String toString() {
	return toDelimitedString(".");
}
/**
 * Null parts appear as the text "null" through string concatenation; with name "A", firstname "B",
 * elemkey "K", type "X" and no title the result is "A.B.K.X.null".
 */
public final String toDelimitedString(String delimiter) {
	return 		getName() + 
	delimiter + 
	getFirstname() + 
	delimiter + 
	getElemkey() + 
	delimiter + 
		type + 
	delimiter + 
		title;
}
/**
 * Writes only the flagged value columns of the row found by the current key, and refuses with
 * NO_CHANGES_MADE when nothing is modified.
 */
public final void update() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update()", null);
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");	
			// A changed key flags both value columns, so type and title are written together with
			// it.
			if (dataId.modified)
				markAllChanged();	
			this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getTablePrefix(), changedFlags));
			// Counts placeholders as they are bound: with only title flagged, title takes 1 and
			// the key columns take 2 to 4.
			int index = 1;
			if (changedFlags[0])
			{
				if (type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "type");
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				this.statement.setObject(index++, type, Types.CHAR);
			}
			if (changedFlags[1])
			{
				if (title == null)
					this.statement.setNull(index++, Types.VARCHAR);
				else {
					if (title.length() > 60)
						throw new DAException("INVALID_LENGTH", "title");
					this.statement.setObject(index++, title, Types.VARCHAR);
				}
			}
			// The key columns are bound last because they fill the WHERE clause.
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(index++, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(index++, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(index, getElemkey(), Types.CHAR);
			int returnValue;
			// Unlike insert, the statement is not closed before these throws; the finally block
			// closes it.
			if ((returnValue = this.statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (returnValue > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		finally {
			try {
				// the statement is not yet prepared when an earlier check fails
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException e) {
				
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			this.statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}
}
/**
 * Rewrites the key of the row found by the current key to the values in primaryKeyParam, together
 * with any flagged value columns, then adopts that key. Unlike update it has no isModified check,
 * so with no flags set it changes only the key columns.
 */
public final void updateByDataId(PersonNameKey primaryKeyParam) throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update(dataId)", new Object[] { primaryKeyParam });
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			if (primaryKeyParam == null)
				throw new DAException("CANT_SET_DATAID_NULL");
			if (this.dataId.modified)
				markAllChanged();	
			// Placeholders come as the three new key values, then the flagged values, then the
			// three current key values; with only type flagged that gives new key 1 to 3, type 4,
			// and current key 5 to 7.
			this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getTablePrefix(), changedFlags));
			int index = 1;
			if (primaryKeyParam.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (primaryKeyParam.name.length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(index++, primaryKeyParam.name, Types.VARCHAR);
			if (primaryKeyParam.firstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (primaryKeyParam.firstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(index++, primaryKeyParam.firstName, Types.VARCHAR);
			if (primaryKeyParam.elemKey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (primaryKeyParam.elemKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(index++, primaryKeyParam.elemKey, Types.CHAR);
			if (changedFlags[0])
			{
				if (type == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "type");
				if (type.length() > 1)
					throw new DAException("INVALID_LENGTH", "type");
				this.statement.setObject(index++, type, Types.CHAR);
			}
			if (changedFlags[1])
			{
				if (title == null)
					this.statement.setNull(index++, Types.VARCHAR);
				else {
					if (title.length() > 60)
						throw new DAException("INVALID_LENGTH", "title");
					this.statement.setObject(index++, title, Types.VARCHAR);
				}
			}
			// The current key, read through the getters, locates the row to rewrite before
			// setDataId replaces it.
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(index++, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(index++, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(index, getElemkey(), Types.CHAR);
			int returnValue;
			if ((returnValue = this.statement.executeUpdate()) == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (returnValue > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			
			// The key is switched only after exactly one row was affected. The setModified(false)
			// that follows undoes the dirty state this sets.
			setDataId(primaryKeyParam);
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally {
			try {
				// the statement is not yet prepared when an earlier check fails
				if (this.statement != null)
					this.statement.close();
			} catch (SQLException e) {
				
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			this.statement = null;
			setBusy(false);
		}
		// Runs after setDataId, so the key flags and modified state that setDataId set are cleared
		// again.
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}
}
/**
 * Writes both value columns whatever changedFlags holds; a null title is stored as NULL while a
 * null type is rejected.
 */
public final void updateAll() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("updateAll()", new Object[0]);
		
	} else {
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			
			this.statement = getConnection().getConnection().prepareStatement("UPDATE " + getTablePrefix() +
									"\"ADMBOX\" SET " + "                   \"TYPE\" = ?, " + "                   \"TITLE\" = ?" + "         WHERE " + "             \"NAME\" = ? AND " + "             \"FIRSTNAME\" = ? AND " + "             \"ELEMKEY\" = ? ");
			if (type == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "type");
			if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "type");
			this.statement.setObject(1, type, Types.CHAR);
			if (title == null)
				this.statement.setNull(2, Types.VARCHAR);
			else {
				if (title.length() > 60)
					throw new DAException("INVALID_LENGTH", "title");
				this.statement.setObject(2, title, Types.VARCHAR);
			}
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			this.statement.setObject(3, getName(), Types.VARCHAR);
			if (getFirstname() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstname().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			this.statement.setObject(4, getFirstname(), Types.VARCHAR);
			if (getElemkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			if (getElemkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "elemkey");
			this.statement.setObject(5, getElemkey(), Types.CHAR);
			int returnValue;
			if ((returnValue = this.statement.executeUpdate()) == 0) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (returnValue > 1) {
				this.statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			this.statement.close();
		}
		catch (SQLException e) {
			
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		}
		finally {
			this.closeStatement();
			this.statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
}
