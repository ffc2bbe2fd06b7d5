/*
 * Maps one row of the DAPPLI table to this object: a CHAR key of at most 10 characters, held in a
 * PrimkeyKey, and two VARCHAR columns of at most 255 characters each. The add, retrieve, delete,
 * updateAll and both update methods share one pattern. Each prepares a statement on the connection
 * from getConnection() and checks and binds values. It requires exactly one row to be affected or
 * found, closes the statement, clears busy and modified state, and notifies errorHandler. The
 * changedFlags array, set by updatePgName, updateParam or markAllChanged, tells the two update
 * methods which columns to write, and tableMeta builds their SQL. When acquireLock() returns false
 * on a dirty object, a call is handed to startTask under a name that invoke() later maps back to
 * the same method.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AppPageParam extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Never null: the constructor substitutes a fresh key for null, and setDataId rejects null.
	 */
	private PrimkeyKey dataId;
	public String pgName = null;
	public String param = null;

	/**
	 * Transient, so it is not serialized; it is built from dataId and this, and setDataId points
	 * it at each new key.
	 */
	private transient PropertyRelay dataIdTracker;
	/**
	 * Index 0 is pgName and index 1 is param, the same order as the column array in tableMeta;
	 * setModified(false) clears both.
	 */
	public boolean[] changedFlags = {false, false};

	/**
	 * The order of the PGNAME, PARAM array must match the changedFlags indexes, because the update
	 * methods pass changedFlags to buildUpdate and buildUpdateMixed and then bind values in that
	 * order.
	 */
	public static UpdateStatement tableMeta = new UpdateStatement("DAPPLI",
		new String[]{"PRIMKEY"},
		new String[]{"PGNAME", "PARAM"},
		new String[]{"PRIMKEY"},
		null);
	/**
	 * Prepended to DAPPLI in every statement; setTablePrefix keeps it either empty or ending in a
	 * period.
	 */
	private static String tablePrefix = "";
	/**
	 * Shared by all instances and, when non-null, chosen by getConnection() over each instance's
	 * own datastore.
	 */
	private static JdbcConnection defaultConnection = null;

public AppPageParam() {
	this(null, null);
}
public AppPageParam(JdbcConnection newDatastore) {
	this(null, newDatastore);
}
public AppPageParam(PrimkeyKey newDataId, JdbcConnection newDatastore) {
	super(newDatastore);

	if (newDataId == null) {
		dataId = new PrimkeyKey();
	} else {
		dataId = newDataId;
	}
	
	dataIdTracker = new PropertyRelay(dataId, this);
}
/**
 * When acquireLock() fails and the object is dirty, the call is handed to startTask as "add()" and
 * returns without touching the database.
 */
public void add() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("add()", new Object[0]);
		return;
	}

	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
				
		// Kept in the inherited statement field so that closeStatement() in the finally block can
		// close it even when a check below throws.
		statement = getConnection().getConnection().prepareStatement(
			"INSERT INTO " + getTablePrefix() + "DAPPLI (" +
			"                   PRIMKEY," +
			"                   PGNAME," +
			"                   PARAM )" +
			"           VALUES (?," +
			"                   ?," +
			"                   ?) ");

		
		// Check for NOT NULL constraint!
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {

			// Check size of column!
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, getPrimKey(), Types.CHAR);
			}
		}
		
		if (pgName == null) {
			statement.setNull(2, Types.VARCHAR);
		} else {
			if (pgName.length() > 255) {
				throw new DAException("INVALID_LENGTH", "pgname");
			} else {
				statement.setObject(2, pgName, Types.VARCHAR);
			}
		}
		
		if (param == null) {
			statement.setNull(3, Types.VARCHAR);
		} else {
			if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH", "param");
			} else {
				statement.setObject(3, param, Types.VARCHAR);
			}
		}
		
		int rows;
		// Exactly one inserted row counts as success; 0 or more than 1 closes the statement and
		// throws, and the finally block still runs.
		if ((rows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (rows > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else
				statement.close();
		}
		
	} catch (SQLException e) {
		// Only SQLExceptions are wrapped here, with the method name as context.
		throw new DAException("ERROR_IN_METHOD", "add() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	
	// Reached only when nothing was thrown, so a failed insert leaves the object marked modified.
	setModified(false);
	errorHandler.notifyModified("add()", null);
}
public void setBusy(boolean flag) {
	super.setBusy(flag);
}
/**
 * Copies the key through its own clone and shares the datastore; changedFlags and modified state
 * are not copied, so the copy starts with both flags false.
 */
public final Object clone() {
	AppPageParam copy = new AppPageParam((PrimkeyKey)dataId.clone(), datastore);
	
	copy.pgName = pgName;
	copy.param = param;
		
	return copy;
}
public void delete() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("delete()", new Object[0]);
		return;
	}

	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
				
		statement = getConnection().getConnection().prepareStatement(
			"DELETE FROM " + getTablePrefix() + "DAPPLI WHERE " +
			"             PRIMKEY = ? ");

		
		// Check for NOT NULL constraint!
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {

			// Check size of column!
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, getPrimKey(), Types.CHAR);
			}
		}
		
		int rows;
		if ((rows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (rows > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else
				statement.close();
		}
		
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	
	setModified(false);
	errorHandler.notifyModified("delete()", null);
}
/**
 * Two objects are equal when their keys are equal and each column is either null in both or equal
 * by String.equals.
 */
public boolean equals(Object obj) {
	if (!(obj instanceof AppPageParam))
		return false;
	
	AppPageParam bridge = (AppPageParam)obj;

	if (!dataId.equals(bridge.dataId))
		return false;

	// The reference test also covers the case where both values are null, which then counts as
	// equal.
	if (pgName != bridge.pgName) {
		if ((pgName == null) || (bridge.pgName == null))
			return false;
		
		if (!pgName.equals(bridge.pgName))
			return false;
	}
	
	
	if (param != bridge.param) {
		if ((param == null) || (bridge.param == null))
			return false;
		
		if (!param.equals(bridge.param))
			return false;
	}
	
	return true;
}
/**
 * Priority is the static default connection, then this instance's datastore, then
 * JdbcConnection.getInstance().
 */
public JdbcConnection getConnection() {
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	} else if (datastore != null) {
		return datastore;
	} else {
		return JdbcConnection.getInstance();
	}
}
public static JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
public BaseBean getOwner() {
	return dataId;
}
public String getPrimKey() {
	return dataId.primkey;
}
public static String getTablePrefix() {
	return tablePrefix;
}
public boolean hasChildren() {
	return true;
}
/**
 * The names match those passed to startTask by the deferred methods; an unknown name does nothing,
 * and "update(dataId)" expects a PrimkeyKey in parameters[0].
 */
public void invoke(String methodName, Object[] parameters) throws Exception {
	if (methodName.equals("retrieve()")) {
		retrieve();
	} else if (methodName.equals("add()")) {
		add();
	} else if (methodName.equals("delete()")) {
		delete();
	} else if (methodName.equals("updateAll()")) {
		updateAll();
	} else if (methodName.equals("update(dataId)")) {
		update((PrimkeyKey)parameters[0]);
	} else if (methodName.equals("update()")) {
		update();
	}
}
/**
 * True when either this object or its key is marked modified.
 */
public boolean isModified() {
	if ((!super.isModified()) && (!dataId.modified))
		return false;

	return true;
}
public void retrieve() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("retrieve()", new Object[0]);
		return;
	}

	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
				
		statement = getConnection().getConnection().prepareStatement(
			"SELECT              PGNAME,             PARAM         FROM " + 
			getTablePrefix() + "DAPPLI WHERE " +
			"             PRIMKEY = ? ");

		
		// Check primary key for NOT NULL constraint!
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {
			// Check size of column!
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, getPrimKey(), Types.CHAR);
			}
		}
		
		ResultSet theResults;
		// A missing row closes the statement and throws METHOD_NO_RESULTS; if several rows match,
		// only the first is read.
		if ((theResults = statement.executeQuery()).next() == false) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		
		// The wasNull() check stores a database NULL as null; the setters fire change events only
		// when enabled is set.
		setPgName(theResults.getString(1));
		if (theResults.wasNull())
			setPgName(null);
		
		setParam(theResults.getString(2));
		if (theResults.wasNull())
			setParam(null);
		
		statement.close();
		
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	
	// Values just read count as unchanged, so all change flags are cleared.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
}
public void markAllChanged() {
	for (int i = 0; i < changedFlags.length; ++i) {
		changedFlags[i] = true;
	}
}
/**
 * Swaps in the new key, marks the object and every key flag as changed, and fires events for both
 * the key object and its primkey value.
 */
public void setDataId(PrimkeyKey newDataId) throws DAException {
	if (newDataId == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	
	PrimkeyKey oldValue = dataId;
	dataId = newDataId;
	dataIdTracker.setSource(dataId);
	
	setModified(true);
	for (int i = 0; i < dataId.changedFlags.length; ++i) {
		dataId.changedFlags[i] = true;
	}
	firePropertyChange("dataId", oldValue, newDataId);
	firePropertyChange("primkey", oldValue.primkey, newDataId.primkey);
}
public static void setDefaultConnection(JdbcConnection newConnection) {
	defaultConnection = newConnection;
}
/**
 * Only false clears flags, on the key and on both columns; true leaves changedFlags as they are.
 */
public void setModified(boolean dirty) {
	if (!dirty) {
		dataId.setModified(false);
		
		for (int i = 0; i < changedFlags.length; ++i) {
			changedFlags[i] = false;
		}
	}
	
	super.setModified(dirty);
}
/**
 * Unlike updateParam, this setter sets neither changedFlags nor the modified state, so update()
 * will not write the value unless a flag is set some other way.
 */
public void setParam(String newValue) {
	if (enabled) {
		String oldValue = param;
		param = newValue;
		changeNotifier.firePropertyChange("param", oldValue, newValue);
	} else {
		param = newValue;
	}
}
public void setPgName(String newValue) {
	if (enabled) {
		String oldValue = pgName;
		pgName = newValue;
		changeNotifier.firePropertyChange("pgname", oldValue, newValue);
	} else {
		pgName = newValue;
	}
}
public void setPrimKey(String newPrimkey) {
	dataId.setPrimkey(newPrimkey);
}
/**
 * Examples: null gives "", "SCHEMA" gives "SCHEMA.", and "SCHEMA." stays unchanged.
 */
public static void setTablePrefix(String prefix) {

	// Make sure tablePrefix is "" or ends with a period.
	if (prefix == null) {
		tablePrefix = "";
	} else if (prefix.equals("")) {
		tablePrefix = prefix;
	} else if (!prefix.endsWith(".")) {
		tablePrefix = prefix + ".";
	} else {
	    tablePrefix = prefix;
	}
}
public String toString() {
	return joinFields(".");
}
/**
 * Null parts are appended as the text "null": key "K1", pgName null and param "x" give
 * "K1.null.x".
 */
public String joinFields(String delimiter) {
	StringBuffer concatString = new StringBuffer().append(getPrimKey());
		concatString.append(delimiter);
		concatString.append(pgName);
		concatString.append(delimiter);
		concatString.append(param);
	return concatString.toString();
}
/**
 * Writes only the columns whose changedFlags are set, through SQL built by tableMeta, and throws
 * NO_CHANGES_MADE when neither this object nor its key is modified.
 */
public void update() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update()", null);
		return;
	}
	
	try { 
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");

		if (!isModified())
			throw new DAException("NO_CHANGES_MADE");
				
		// A modified key forces both columns into the SET list.
		if (dataId.modified) {
			markAllChanged();
		}
				
		statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getTablePrefix(), changedFlags));
		
		// Tracks the next placeholder to bind. If only param changed, param goes to placeholder 1
		// and the key to 2.
		int usedCount = 1;

		
		if (changedFlags[0]) {
			
			if ( pgName == null ) {
				statement.setNull(usedCount++, Types.VARCHAR);
			} else {
				if (pgName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				} else {
					statement.setObject(usedCount++, pgName, Types.VARCHAR);
				}
			}
			
		}
		
		if (changedFlags[1]) {
			
			if ( param == null ) {
				statement.setNull(usedCount++, Types.VARCHAR);
			} else {
				if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH", "param");
				} else {
					statement.setObject(usedCount++, param, Types.VARCHAR);
				}
			}
			
		}

			
		// Check primary key for NOT NULL constraint!
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				// The key fills the last placeholder, so the count is not advanced.
				statement.setObject(usedCount, getPrimKey(), Types.CHAR);
			}
		}
		int rows;
		if ((rows = statement.executeUpdate()) == 0)
			throw new DAException("METHOD_AFFCTD_NOROWS");
		else
			if (rows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "update() ", e);
	} finally {
		// Closes the statement directly; an error while closing throws from the finally block and
		// replaces any earlier exception.
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		statement = null;
		setBusy(false);
	}
	
	setModified(false);
	errorHandler.notifyModified("update()", null);
}
/**
 * Changes the row's key to newKey along with any changed columns. The new key is bound first, then
 * the changed columns, and the current key last to select the row; with only pgName changed the
 * order is 1 new key, 2 pgName, 3 old key.
 */
public void update(PrimkeyKey newKey) throws DAException {
	if (!acquireLock() && dirty) {
		startTask("update(dataId)", new Object[] {newKey});
		return;
	}

	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");

		if (newKey == null)
			throw new DAException("CANT_SET_DATAID_NULL");

		if (dataId.modified) {
			markAllChanged();
		}

		// Prepare the statement
		statement =
			getConnection().getConnection().prepareStatement(
				tableMeta.buildUpdateMixed(getTablePrefix(), changedFlags));

		// Count how many ?'s we have populated to account for field updating beyond the primary key.
		int usedCount = 1;

		// newKey is checked only after the statement is prepared, so a bad key throws while the
		// finally block still closes the statement.
		if (newKey.primkey == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {
			if (newKey.primkey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(usedCount++, newKey.primkey, Types.CHAR);
			}
		}
		

		// bind the changed columns
		
		if (changedFlags[0]) {
			
			if ( pgName == null ) {
				statement.setNull(usedCount++, Types.VARCHAR);
			} else {
				if (pgName.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				} else {
					statement.setObject(usedCount++, pgName, Types.VARCHAR);
				}
			}
			
		}
		
		if (changedFlags[1]) {
			
			if ( param == null ) {
				statement.setNull(usedCount++, Types.VARCHAR);
			} else {
				if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH", "param");
				} else {
					statement.setObject(usedCount++, param, Types.VARCHAR);
				}
			}
			
		}

		// the current primary key selects the row to update
		
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(usedCount, getPrimKey(), Types.CHAR);
			}
		}
		int rows;
		if ((rows = statement.executeUpdate()) == 0)
			throw new DAException("METHOD_AFFCTD_NOROWS");
		else
			if (rows > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				
		// update our key so that it reflects the database.
		setDataId(newKey);
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
	} finally {
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		statement = null;
		setBusy(false);
	}

	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Writes both columns no matter what changedFlags say and ignores the modified state.
 */
public void updateAll() throws DAException {
	if (!acquireLock() && dirty) {
		startTask("updateAll()", new Object[0]);
		return;
	}

	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
				
		statement = getConnection().getConnection().prepareStatement(
			"UPDATE " + getTablePrefix() + "DAPPLI SET " +
			"                   PGNAME = ?, " +
			"                   PARAM = ?" +
			"         WHERE " +
			"             PRIMKEY = ? ");

		
		if (pgName == null) {
			statement.setNull(1, Types.VARCHAR);
		} else {
			if (pgName.length() > 255) {
				throw new DAException("INVALID_LENGTH", "pgname");
			} else {
				statement.setObject(1, pgName, Types.VARCHAR);
			}
		}
		
		if (param == null) {
			statement.setNull(2, Types.VARCHAR);
		} else {
			if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH", "param");
			} else {
				statement.setObject(2, param, Types.VARCHAR);
			}
		}
		
		
		// Check for NOT NULL constraint!
		if (getPrimKey() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
		} else {
			if (getPrimKey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(3, getPrimKey(), Types.CHAR);
			}
		}
		
		int rows;
		if ((rows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else {
			if (rows > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			} else
				statement.close();
		}
		
	} catch (SQLException e) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
	} finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
}
/**
 * Sets the column's change flag and the modified state, then fires a change event whether or not
 * enabled is set.
 */
public void updateParam(String param) {
	String oldValue = this.param;
	changedFlags[1] = true;
	this.param = param;
	setModified(true);
	changeNotifier.firePropertyChange("param", oldValue, param);
}
/**
 * Same as updateParam, but for pgName, which is flag index 0.
 */
public void updatePgName(String pgName) {
	String oldValue = this.pgName;
	changedFlags[0] = true;
	this.pgName = pgName;
	setModified(true);
	changeNotifier.firePropertyChange("pgname", oldValue, pgName);
}
}
