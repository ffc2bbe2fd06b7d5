/*
 * Maps one TKEYNBER row to an object, with the row keyed by a department code and a user code held
 * in a CodeKey and a single data column, SERIALCOD; it offers insert, delete, retrieve, locked
 * retrieve and three kinds of update over JDBC. Every statement method first tries acquireLock,
 * and when that fails while the record is dirty it queues itself with startTask under a name that
 * invoke later dispatches back. Each method then resolves a connection, checks and binds its
 * parameters, and demands one affected row or a found row. In finally it closes the statement and
 * clears the busy state. On success it clears the modified state and reports to errorHandler;
 * changedFlags and the key's modified flag decide which columns update writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class KeyNumberRecord2 extends PersistentObject implements Cloneable, java.io.Serializable
{
	/**
	 * Class-wide connection shared by every instance; when set, it takes precedence over each
	 * instance's datastore in getConnection().
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to TKEYNBER in every statement; setSchemaPrefix keeps it either empty or ending
	 * with a dot, and being static it applies to all instances at once.
	 */
	private static String schemaPrefix = "";
	/**
	 * Primary key holding departmentCode and userCode; it is never null after construction,
	 * because the constructor replaces null with a new CodeKey and setDataId rejects null.
	 */
	private CodeKey dataId;
	/**
	 * Relays property changes between the key and this record; setDataId repoints it at a
	 * replacement key. It is transient, so it is not written when the record is serialized.
	 */
	private transient PropertyRelay dataIdHandler;
	
	/**
	 * The only non-key column, limited to 5 characters when written; because it is public, direct
	 * assignment bypasses change events and changedFlags.
	 */
	public String serialCod = null;
	
	/**
	 * One flag per non-key column, here only SERIALCOD at index 0; update() and updateByDataId
	 * bind that column only when its flag is set, and they pass the same array to the statement
	 * builders.
	 */
	public boolean[] changedFlags = {	
			false
	};
	
	/**
	 * Column layout for TKEYNBER used by buildUpdate and buildUpdateMixed; the parameter binding
	 * order in update() and updateByDataId must match the placeholders those builders emit.
	 */
	public static UpdateStatement keyDefinition = new UpdateStatement("TKEYNBER", new String[] {
		"DEPCOD", "USERCOD"}
	,
	new String[] {
		"SERIALCOD"}
	, 
	new String[] {
		"DEPCOD", "USERCOD"}
	, null);
/**
 * Passes no key and no datastore, so a fresh empty key is created and getConnection falls through
 * to the default connection or the shared instance.
 */
public KeyNumberRecord2()
{
	this(null, null);
}
public KeyNumberRecord2(JdbcConnection datastore)
{
	this(null, datastore);
}
/**
 * The relay is built only after the key is settled, so it never wraps a null key.
 */
public KeyNumberRecord2(CodeKey dataId, JdbcConnection datastore)
{
	super(datastore);
	if (dataId == null)
		this.dataId = new CodeKey();
	else
		this.dataId = dataId;
	dataIdHandler = new PropertyRelay(this.dataId, this);
}
/**
 * Runs a deferred operation by its name.
 */
public final void invoke(String taskName, Object[] args) throws Exception
{
	// Names here must match the strings each method hands to startTask exactly; an unknown name
	// falls through and does nothing. update(dataId) expects args[0] to be the new CodeKey, and
	// retrieveWithTimeout(int) expects an Integer.
	if (taskName.equals("retrieve()"))
	{
		retrieve();
		return;
	}
	if (taskName.equals("retrieveWithTimeout(int)"))
	{
		retrieveWithTimeout(((Integer)args[0]).intValue());
		return;
	}
	if (taskName.equals("add()"))
	{
		add();
		return;
	}
	if (taskName.equals("delete()"))
	{
		delete();
		return;
	}
	if (taskName.equals("updateAll()"))
	{
		updateAll();
		return;
	}
	if (taskName.equals("update(dataId)"))
	{
		updateByDataId((CodeKey)args[0]);
		return;
	}
	if (taskName.equals("update()"))
		update();
}
public final void setBusy(boolean locked)
{
	super.setBusy(locked);
}
public final void setSerialCod(String value)
{
	// enabled is inherited; when it is false, the value changes without notifying listeners. This
	// setter never touches changedFlags or the modified state, so retrieve() can load a value
	// without marking the record dirty.
	if (enabled)
	{
		String prevValue = serialCod;
		serialCod = value;
		changeNotifier.firePropertyChange(
		"serialcod",
		prevValue,
		value);
	}
	else
		serialCod = value;
}
/**
 * Inserts the key and serial code as a new row. If the lock cannot be taken while the record is
 * dirty, the insert is queued and the method returns at once; if the lock fails but the record is
 * clean, the insert still runs now.
 */
public final void add() throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty)
		{
			startTask("add()", new Object[0]); 
			return;
		}
	}
	
	// Any exception raised here propagates after finally runs, so the trailing setModified(false)
	// and notification happen only when the insert succeeded; a failed insert leaves the record
	// modified.
	try {
		// The check sits inside try so that finally still clears the busy state when no connection
		// exists.
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		//
		// prepare the SQL statement//
		//
		statement =  getConnection().getConnection().prepareStatement	(
				new StringBuffer()
				.append(("INSERT INTO "))
				.append(getSchemaPrefix())
				.append(("TKEYNBER ("))
				.append(("                   DEPCOD,"))
				.append(("                   USERCOD,"))
				.append(("                   SERIALCOD )"))
				.append(("           VALUES ("))
				.append(("                   ?,"))
				.append(("                   ?,"))
				.append(("                   ?) "))
				.toString());		
		// set the parameter = DEPCOD //
		if (getDepcod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
		// Limits are depcod up to 2, usercod up to 3 and serialcod up to 5 characters; for
		// example, a depcod of "ABC" fails here before anything is sent to the database.
		if (getDepcod().length() > 2)
			throw new DAException	("INVALID_LENGTH", "depcod");
		statement.setObject(1, getDepcod(), Types.CHAR); 
		// set the parameter = USERCOD //
		if (getUsercod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
		if (getUsercod().length() > 3)
			throw new DAException	("INVALID_LENGTH", "usercod");
		statement.setObject(2, getUsercod(), Types.CHAR); 
		// set the parameter = SERIALCOD //
		if (serialCod == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "serialcod");
		if (serialCod.length() > 5)
			throw new DAException	("INVALID_LENGTH", "serialcod");
		statement.setObject(3, serialCod, Types.CHAR); 
		//
		// execute the SQL statement//
		//
		int rowsAffected = statement.executeUpdate();		
		// Exactly one row must change. The statement is closed before throwing; the finally block
		// also closes it on every other exit.
		if (rowsAffected == 0)
		{
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else
		{
			if (rowsAffected > 1) 
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		statement.close();		
		} catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "add() ", ex);}
		finally { closeStatement(); statement = null; setBusy(false);};

	// this is an insert, the state is no longer dirty
	setModified(false);

	// report the completed operation//
	errorHandler.notifyModified("add()", null);
	}
/**
 * Copies this record with a cloned key.
 */
public final Object clone() {
	// Only the key is cloned; serialCod is shared as the same immutable String, the copy's
	// changedFlags start from their false initializer, and the copy reuses this record's datastore
	// reference.
	KeyNumberRecord2 theCopy = new KeyNumberRecord2((CodeKey)dataId.clone(), datastore);
	
	theCopy.serialCod = serialCod;
	
	return theCopy;
	}
/**
 * Deletes the row matching the current key; like add(), it queues itself when locked out while
 * dirty and expects exactly one row to be removed.
 */
public final void delete() throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty)
		{
			startTask("delete()", new Object[0]); 
			return;
		}
	}
	
	try { // prepare the SQL statement//
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement	(
				new StringBuffer()
				.append(("DELETE FROM "))
				.append(getSchemaPrefix())
				.append(("TKEYNBER WHERE "))
				.append(("             DEPCOD = ? AND "))
				.append(("             USERCOD = ? "))
				.toString());				
		// set the parameter = DEPCOD //
		if (getDepcod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
		if (getDepcod().length() > 2)
			throw new DAException	("INVALID_LENGTH", "depcod");
		statement.setObject(1, getDepcod(), Types.CHAR); 
		// set the parameter = USERCOD //
		if (getUsercod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
		if (getUsercod().length() > 3)
			throw new DAException	("INVALID_LENGTH", "usercod");
		statement.setObject(2, getUsercod(), Types.CHAR); 
		// execute the SQL statement//
		int rowsAffected = statement.executeUpdate();
		// Zero rows means no row had this key; more than one means the two key columns did not
		// single out one row.
		if (rowsAffected == 0)
		{
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else
		{
			if (rowsAffected  > 1) 
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
		statement.close();
	} catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "delete() ", ex);}
		
	finally { closeStatement(); statement = null; setBusy(false);}
		
	// Clears changedFlags and the key's modified flag once the row is gone; this is skipped
	// whenever an exception propagates.
	setModified(false);
		
	// report the completed operation//
	errorHandler.notifyModified("delete()", null);
	}
/**
 * Two records are equal when their keys are equal and their serial codes match, with two nulls
 * counting as a match.
 */
public final boolean equals(Object other) {
	
	if (!(other instanceof KeyNumberRecord2))
		return false;
	
	KeyNumberRecord2 that = (KeyNumberRecord2)other;
	
	if (!this.dataId.equals(that.dataId))
		return false;
		
	
	// The reference check handles both-null and identical strings; past it, a single null means
	// unequal. For example, null against "00001" gives false, while null against null gives true.
	if (this.serialCod != that.serialCod)
	{   
			// take into account possible null values
				if (this.serialCod == null) 
					return false;
		
			// take into account possible null values
				if (that.serialCod == null) 
					return false;
		
			if (!this.serialCod.equals(that.serialCod))
				return false;
	}	

	return true;
	}
/**
 * Precedence is the class-wide default connection, then this record's datastore, then the shared
 * JdbcConnection instance; every statement method calls this twice, once to test for null and once
 * to prepare the statement.
 */
public final JdbcConnection getConnection() {
	// use the class level connection if available//
	if (getDefaultConnection() != null)
		return getDefaultConnection();
	// use datastore if the it is set//
	else if (datastore != null)
		return datastore;		
	// if neither is available, the use the DAB level connection//
	else return JdbcConnection.getInstance ();
	}
public final static JdbcConnection getDefaultConnection() {
	return defaultConnection;
	}
/**
 * Key columns live on dataId, so these accessors read straight through it, and replacing the key
 * via setDataId changes what they return.
 */
public final String getDepcod() {
	return dataId.departmentCode;
}
/**
 * Reports the key object as the owner.
 */
public final BaseBean getOwner() {
	return dataId;
}
public final static String getSchemaPrefix() {
	return schemaPrefix;
}
public final String getUsercod() {
	return dataId.userCode;
}
/**
 * Always true, whatever the data holds.
 */
public final boolean hasChildren() {
	return true;
}
/**
 * True if either the inherited flag or the key's own modified flag is set, so a modified key
 * counts as a change even when this record's own flag is clear.
 */
public final boolean isModified() {
	if (!super.isModified() &&
		!dataId.modified)
		return false;
		
	return true;
}
/**
 * Loads SERIALCOD for the current key; a missing row raises METHOD_NO_RESULTS and leaves serialCod
 * unchanged.
 */
public final void retrieve() throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty) 
		{
			startTask("retrieve()", new Object[0]); 
			return;
		}
	}
	
	try
	{ 
	if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement	(
				new StringBuffer()
				.append(("SELECT              SERIALCOD         FROM "))
				.append(getSchemaPrefix())
				.append(("TKEYNBER WHERE "))
				.append(("             DEPCOD = ? AND "))
				.append(("             USERCOD = ? "))
				.toString());				
		// Set the parameter = depcod //
		if (getDepcod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
		if (getDepcod().length() > 2)
			throw new DAException	("INVALID_LENGTH", "depcod");
		statement.setObject(1, getDepcod(), Types.CHAR); 
		// Set the parameter = usercod //
		if (getUsercod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
		if (getUsercod().length() > 3)
			throw new DAException	("INVALID_LENGTH", "usercod");
		statement.setObject(2, getUsercod(), Types.CHAR); 
		// execute the SQL statement//
		ResultSet rs = statement.executeQuery();
		// set local member(s)//
			if (rs.next())
			{
			// serialcod//
				setSerialCod(rs.getString(1));
				// Explicitly stores null when the column was SQL NULL.
				if (rs.wasNull())
					setSerialCod((String)null);
			}
				else
				{
					// close the statement if a row was not found//
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}
			statement.close();
		} catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);}
			
		finally { closeStatement(); statement = null; setBusy(false);}

	// The loaded value now matches the database, so changedFlags and the key's modified flag are
	// cleared.
	setModified(false);

	// report the completed retrieval//
	errorHandler.notifyRetrieved("retrieve()", null);

	}
/**
 * Flags every non-key column so the next update writes all of them; the key's own changedFlags are
 * left untouched.
 */
public final void markAllChanged() {
	for(int x=0; x<changedFlags.length; x++)
	{
		changedFlags[x] = true;
	}
}
/**
 * Swaps in a whole new key, repoints the relay, marks the record modified and flags each key
 * column as changed, then fires three events carrying the previous key and its two codes. A null
 * key is rejected before any state changes.
 */
public final void setDataId(CodeKey dataId) throws DAException {
	if (dataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");
		
	CodeKey prevVal = this.dataId;
	// point the relay at the new key//
	this.dataId = dataId;
	dataIdHandler.setSource(this.dataId);
	
	// mark the object as modified and every key column as changed
	setModified(true);
	for(int x=0; x<this.dataId.changedFlags.length; x++)
	{
		this.dataId.changedFlags[x] = true;	
	}
	firePropertyChange("dataId", prevVal, dataId);

	// prevVal cannot be null here, because dataId is non-null from construction on.
	firePropertyChange("depcod", prevVal.departmentCode, dataId.departmentCode);

	firePropertyChange("usercod", prevVal.userCode, dataId.userCode);

}
/**
 * Delegates to the key object; this record's changedFlags stay as they are.
 */
public final void setDepcod(String value){
	dataId.setDepartmentCode(value);
}
/**
 * Only clearing cascades: false also clears the key's flag and all changedFlags, while true sets
 * just the inherited flag and leaves the flags alone.
 */
public final void setModified(boolean dirty) {
	if (!dirty)
	{
		this.dataId.setModified(dirty);
		for(int x=0; x<changedFlags.length; x++)
		{
			changedFlags[x] = false;
		}
	}
	super.setModified(dirty);
}
/**
 * Normalizes to empty or dot-terminated: null becomes "", "" stays, "LIB" becomes "LIB." and
 * "LIB." is kept, so statements read LIB.TKEYNBER or bare TKEYNBER.
 */
public final static void setSchemaPrefix(String prefixValue) {
	if (prefixValue == null)
		schemaPrefix = "";
	else if (prefixValue.equals(""))
		schemaPrefix = prefixValue;
	else if (!prefixValue.endsWith("."))
		 //With dot!
		 schemaPrefix = prefixValue + ".";
		 else 
				 schemaPrefix = prefixValue;
}
/**
 * Unlike setSerialCod, this marks SERIALCOD as changed and the record as modified, so a later
 * update() writes it; its event fires even when enabled is false.
 */
public final void updateSerialCod(String value) {
	String oldValue = this.serialCod;
	
	changedFlags[0] = true;
	this.serialCod = value;
				
	setModified(true);

	changeNotifier.firePropertyChange("serialcod", oldValue, value);
				
}
public final void setUsercod(String value) {
	dataId.setUserCode(value);
}
public final java.lang.String toString() {
	return toKeyString(".");
}
/**
 * Joins depcod, usercod and serialCod; for "01", "ABC" and "00001" with "." it yields
 * "01.ABC.00001", and a null part prints as "null".
 */
public final String toKeyString(String delimiter) {
	return getDepcod() + delimiter + getUsercod() + delimiter + serialCod;
}
/**
 * Writes only the flagged non-key columns of the row keyed by the current dataId. A clean record
 * fails with NO_CHANGES_MADE, and if the key itself is modified every column is flagged first.
 */
public final void update() throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty)
		{
			startTask("update()", null); 
			return;
		}	
	}
	
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
	
		// verify if any values have been changed//
		if (!isModified())
			throw new DAException("NO_CHANGES_MADE");
		else
		{
			// a fully changed key updates every column//
			if (dataId.modified)
				markAllChanged();
			// prepare the SQL statement//
			statement = getConnection().getConnection().prepareStatement	
				(keyDefinition.buildUpdate(getSchemaPrefix(), changedFlags));
			// Binding assumes the built SQL lists flagged SET columns before the DEPCOD and
			// USERCOD of the WHERE clause. With SERIALCOD flagged the indexes run 1, 2, 3; without
			// it, DEPCOD takes 1 and USERCOD takes 2.
			int index = 1;
			// set the parameter = SERIALCOD	 //	
			if (changedFlags[0])
			{
				if (serialCod == null)
					throw new DAException	("COLUMN_NOT_NULLABLE", "serialcod");
				if (serialCod.length() > 5)
					throw new DAException	("INVALID_LENGTH", "serialcod");
				statement.setObject(index++, serialCod, Types.CHAR);
			}
			// set the parameter = DEPCOD		 //	
			if (getDepcod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2)
				throw new DAException	("INVALID_LENGTH", "depcod");
			statement.setObject(index++, getDepcod(), Types.CHAR);
			// set the parameter = USERCOD		 //	
			if (getUsercod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3)
				throw new DAException	("INVALID_LENGTH", "usercod");
			statement.setObject(index, getUsercod(), Types.CHAR);
			// execute the SQL statement//
			int rowsAffected = statement.executeUpdate();
			if (rowsAffected == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			else
				if (rowsAffected > 1)
					throw new DAException("METHOD_AFFCTD_MULTROWS");	
		}
	
	} catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "update() ", ex);} 
	finally
	{
		// A failure to close is rethrown as DAException and, under Java's finally rules, replaces
		// any exception already propagating.
		try { if (statement != null) statement.close(); } catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "update() ", ex);} 
		statement = null;
		setBusy(false);
	}
		
	// report the completed operation//
	setModified(false);
	errorHandler.notifyModified("update()", null);
	}
/**
 * Moves the row to newDataId: the new key codes go first as SET values, then any flagged non-key
 * column, then the current key in WHERE. With SERIALCOD flagged, the indexes are 1 new depcod, 2
 * new usercod, 3 serialcod, 4 old depcod and 5 old usercod.
 */
public final void updateByDataId(CodeKey newDataId) throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty)
		{
			startTask("update(dataId)", new Object[] 
			{newDataId});
			return;		
		}
	}
	
	try {
		// fail if no connection is available//
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");	
		if (newDataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		// A modified current key forces every non-key column into the statement.
		if (dataId.modified)
			markAllChanged();
		// prepare the SQL statement//
		statement =  getConnection().getConnection().prepareStatement(	
				keyDefinition.buildUpdateMixed(getSchemaPrefix(), changedFlags));
			
		int index = 1;
			
		// Set the PKEY's parameters // 
		if (newDataId.departmentCode == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
		if (newDataId.departmentCode.length() > 2)
			throw new DAException	("INVALID_LENGTH", "depcod");
		statement.setObject(index++,  newDataId.departmentCode, Types.CHAR); 
			
		if (newDataId.userCode == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
		if (newDataId.userCode.length() > 3)
			throw new DAException	("INVALID_LENGTH", "usercod");
		statement.setObject(index++,  newDataId.userCode, Types.CHAR); 
			
		// set the parameter = SERIALCOD	 //	
		if (changedFlags[0])  
		{
			if (serialCod == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "serialcod");
			if (serialCod.length() > 5)
				throw new DAException	("INVALID_LENGTH", "serialcod");
			statement.setObject(index++, serialCod, Types.CHAR);
		}
			
			
		// set the parameter = DEPCOD		 //	
		if (getDepcod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
		if (getDepcod().length() > 2)
			throw new DAException	("INVALID_LENGTH", "depcod");
		statement.setObject(index++, getDepcod(), Types.CHAR);
			
		// set the parameter = USERCOD		 //	
		if (getUsercod() == null)
			throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
		if (getUsercod().length() > 3)
			throw new DAException	("INVALID_LENGTH", "usercod");
		statement.setObject(index, getUsercod(), Types.CHAR);
			
		// execute the SQL statement//
		int rowsAffected = statement.executeUpdate();
			
		// Only after exactly one row changes does setDataId adopt the new key; its
		// setModified(true) is undone by setModified(false) after finally, leaving the record
		// clean under the new key.
		if (rowsAffected == 0)
			throw new DAException("METHOD_AFFCTD_NOROWS");
		else
			if (rowsAffected  > 1) 
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			
		// set the key value after verifying that the update was successful
		this.setDataId(newDataId);
	} catch (SQLException ex) {throw 		
			new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);} 
	finally
	{
		try { if (statement != null) statement.close(); } catch (SQLException ex) {throw 		
				new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);} 
		statement = null;	
		setBusy(false);
	}
	
	// report the completed operation//
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Writes SERIALCOD unconditionally for the row matching the current key, ignoring changedFlags and
 * the modified state; serialCod must be non-null.
 */
public final void updateAll() throws DAException {
	// check the dirtyFlag//
	if (!acquireLock())
	{
		if (dirty)
		{
			startTask("updateAll()", new Object[0]);
			return;
		}
	}
	
	try 
	{
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// prepare the SQL statement//
		statement =  getConnection().getConnection().prepareStatement	(
				new StringBuffer()
				.append(("UPDATE "))
				.append(getSchemaPrefix())
				.append(("TKEYNBER SET "))
				.append(("                   SERIALCOD = ?"))
				.append(("         WHERE "))
				.append(("             DEPCOD = ? AND "))
				.append(("             USERCOD = ? "))
				.toString());			
	// set the parameter = SERIALCOD	 //
	 
		if (serialCod == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "serialcod");
			if (serialCod.length() > 5)
				throw new DAException	("INVALID_LENGTH", "serialcod");
			statement.setObject(1, serialCod, Types.CHAR);
	// set the parameter = DEPCOD		 //
		if (getDepcod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2)
				throw new DAException	("INVALID_LENGTH", "depcod");
			statement.setObject(2, getDepcod(), Types.CHAR);
	// set the parameter = USERCOD		 //
		if (getUsercod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3)
				throw new DAException	("INVALID_LENGTH", "usercod");
			statement.setObject(3, getUsercod(), Types.CHAR);
	// execute the SQL statement //
	 
		int rowsAffected = statement.executeUpdate();
		if (rowsAffected == 0)
		{
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		else
		{
			if (rowsAffected  > 1) 
			{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		}
	statement.close();  
	} catch (SQLException ex) {throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);} 
	finally
	{
		closeStatement();
		statement = null;
		setBusy(false);
	}
	
		
		// report the completed operation
	
	setModified(false);
	errorHandler.notifyModified("updateAll()", null); 
	}

	/**
	 * Retrieves the record with a row lock, using the given query timeout.
	 */
	public final void retrieveWithTimeout(int timeOut) throws DAException
	{
		// check the dirtyFlag
		if (!acquireLock())
		{
			if (dirty)
			{
				// The deferred call keeps the timeout, so the replay also reads with FOR UPDATE.
				startTask("retrieveWithTimeout(int)", new Object[] {Integer.valueOf(timeOut)});
				return;
			}
		}
		
		// Follows the same flow as retrieve(), but the SELECT ends with FOR UPDATE so the database
		// locks the row for the current transaction, and a query timeout bounds the wait.
		try
		{
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// prepare the SQL statement
			statement =  getConnection().getConnection().prepareStatement	(
					new StringBuffer()
					.append(("SELECT              SERIALCOD         FROM "))
					.append(getSchemaPrefix())
					.append(("TKEYNBER WHERE "))
					.append(("             DEPCOD = ? AND "))
					.append(("             USERCOD = ? "))
					.append(("FOR UPDATE "))					
					.toString());		
			// Set the parameter = depcod 
			if (getDepcod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "depcod");
			if (getDepcod().length() > 2)
				throw new DAException	("INVALID_LENGTH", "depcod");
			statement.setObject(1, getDepcod(), Types.CHAR); 
			// Set the parameter = usercod 
			if (getUsercod() == null)
				throw new DAException	("COLUMN_NOT_NULLABLE", "usercod");
			if (getUsercod().length() > 3)
				throw new DAException	("INVALID_LENGTH", "usercod");
			statement.setObject(2, getUsercod(), Types.CHAR); 
			// execute the SQL statement
			statement.setQueryTimeout(timeOut);
			// setQueryTimeout on the line above takes seconds, with zero meaning no limit; a
			// timeout surfaces as an SQLException and is wrapped in DAException below.
			ResultSet rs = statement.executeQuery();
			// set local member(s) 
				if (rs.next())
				{
				// serialcod 
					setSerialCod(rs.getString(1));
					if (rs.wasNull())
						setSerialCod((String)null);
				}
					else
					{
						// close the statement if a row was not found
						statement.close();
						throw new DAException("METHOD_NO_RESULTS");
					}
				statement.close();
			}
			catch (SQLException ex) 
			{
				// The error and the completion notice reuse the label retrieve(), so listeners see
				// the same name as for a plain retrieve.
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
			}
			finally
			{
				closeStatement();
				statement = null;
				setBusy(false);
			}
			// report the completed retrieval
			setModified(false);
			errorHandler.notifyRetrieved("retrieve()", null);
	}
}
