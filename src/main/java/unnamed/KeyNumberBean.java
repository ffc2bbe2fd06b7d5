/*
 * Maps one row of table tkeynber, keyed by depcod and usercod with serialcod as its data column.
 * The key values live in a DepartmentUser4 object and the serial number lives here. Each database
 * method tries acquireLock first, and when that fails while dirty is set it queues its signature
 * string through startTask, which invoke maps back to the method. Otherwise it checks the
 * connection, validates and binds each value, and runs the statement; writes must affect exactly
 * one row. Every successful path ends with setModified(false) and an errorHandler notification.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Data access bean for the table 'tkeynber'.
 */
public final class KeyNumberBean extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Built with dataId and this; setDataId repoints its source so events follow the current key
	 * object. Being transient, Java serialization skips it.
	 */
	private transient PropertyRelay eventHelper;
	public String serialNumber = null;
	/**
	 * Index 0 stands for serialcod and decides whether updateRecord and updateByKey bind it. It is
	 * raised by updateSerialNumber and markAllChanged and cleared by setModified(false).
	 */
	public boolean[] changedFlags = {false};
	/**
	 * Column layout handed to the partial-update builders; the bind order in updateRecord and
	 * updateByKey must follow the SQL these builders return.
	 */
	public static UpdateStatement keyMetadata = new UpdateStatement("tkeynber", new String[] {"depcod", "usercod"}, new String[] {"serialcod"}, new String[] {"depcod", "usercod"}, null);
	private static JdbcConnection defaultConnection;
	/**
	 * Placed directly before the quoted table name in every statement; setSchemaPrefix keeps it
	 * empty or ending in a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds depcod and usercod. It is never null, because the constructor substitutes a new
	 * DepartmentUser4 and setDataId rejects null.
	 */
	private DepartmentUser4 dataId;

public KeyNumberBean() {
	this((DepartmentUser4)null, (JdbcConnection)null);
	return;
}
public KeyNumberBean(JdbcConnection aConnection) {
	this((DepartmentUser4)null, aConnection);
	return;
}
/**
 * A null aDataId is replaced with a fresh key object, so the key getters can always dereference
 * dataId.
 */
public KeyNumberBean(DepartmentUser4 aDataId, JdbcConnection aConnection) {
	super(aConnection);
	if(aDataId == null) {
		dataId = new DepartmentUser4();
	} else {
		dataId = aDataId;
	}
	eventHelper = new PropertyRelay(dataId, this);
	return;
}
/**
 * Replays calls deferred through startTask by matching the same signature strings. Unknown
 * signatures do nothing, and only "update(dataId)" reads args, casting args[0] to the new key.
 */
public final void invoke(String signature, Object args[]) throws Exception {
	if(signature.equals("retrieve()")) {
		retrieve49();
		return;
	}
	if(signature.equals("add()")) {
		insert();
		return;
	}
	if(signature.equals("delete()")) {
		delete49();
		return;
	}
	if(signature.equals("updateAll()")) {
		updateAll44();
		return;
	}
	if(signature.equals("update(dataId)")) {
		updateByKey((DepartmentUser4)args[0]);
		return;
	}
	if(signature.equals("update()")) {
		updateRecord();
		return;
	}
	return;
}
public final void setBusy(boolean aFlag) {
	super.setBusy(aFlag);
	return;
}
public final void setSerialNumber(String aSerialNumber) {
	if(enabled) {
		String oldValue = serialNumber;
		serialNumber = aSerialNumber;
		changeNotifier.firePropertyChange("serialcod", oldValue, aSerialNumber);
	} else {
		serialNumber = aSerialNumber;
	}
	return;
}
public final void insert() throws DAException {
	// acquireLock is always called. Only when it fails and dirty is set does the call get queued,
	// and then nothing reaches the database.
	if((!acquireLock()) && dirty) {
		startTask("add()", new Object[0]);
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// Every name is quoted and the schema prefix goes in front of the table, e.g. prefix
		// "APP." yields APP."tkeynber".
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("\"tkeynber\" (").append("                   \"depcod\",").append("                   \"usercod\",").append("                   \"serialcod\" )").append("           VALUES (?,").append("                   ?,").append("                   ?) ").toString());
		// Width limits checked before each bind: depcod at most 2 chars, usercod 3, serialcod 5.
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
		if(serialNumber == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
		}
		if(serialNumber.length() > 5) {
			throw new DAException("INVALID_LENGTH", "serialcod");
		}
		statement.setObject(3, serialNumber, java.sql.Types.CHAR);
		int retNumRows = 0;
		// Exactly one row must be inserted; zero or several rows close the statement and raise a
		// DAException.
		if((retNumRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if(retNumRows > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "add() ", _ex);
	} finally {
		try {
			closeStatement();
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	// Reached only without an exception; clears the modified state and changed flags of both this
	// bean and dataId.
	setModified(false);
	errorHandler.notifyModified("add()", null);
	return;
}
public final Object clone() {
	// The key is copied through DepartmentUser4.clone and the same datastore is shared; the
	// clone's changed flags start false.
	KeyNumberBean theClone = new KeyNumberBean((DepartmentUser4)dataId.clone(), datastore);
	theClone.serialNumber = serialNumber;
	return theClone;
}
public final void delete49() throws DAException {
	// Same lock, validation and row-count path as insert, but it binds only the two key columns
	// used in the WHERE clause.
	if((!acquireLock()) && dirty) {
		startTask("delete()", new Object[0]);
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("\"tkeynber\" WHERE ").append("             \"depcod\" = ? AND ").append("             \"usercod\" = ? ").toString());
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
		int retNumRows = 0;
		if((retNumRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if(retNumRows > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", _ex);
	} finally {
		try {
			closeStatement();
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	setModified(false);
	errorHandler.notifyModified("delete()", null);
	return;
}
public final boolean equals(Object anObject) {
	if(anObject instanceof KeyNumberBean) {
		KeyNumberBean theKeyNumberBean = (KeyNumberBean)anObject;
		// Equal when the key objects are equal and the serial numbers match, where two nulls count
		// as a match.
		if(dataId.equals(theKeyNumberBean.dataId)) {
			if(serialNumber != theKeyNumberBean.serialNumber) {
				if(serialNumber == null || theKeyNumberBean.serialNumber == null) {
					return false;
				}
				if(!serialNumber.equals(theKeyNumberBean.serialNumber)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	} else {
		return false;
	}
}
/**
 * Order of resolution: the instance's datastore, then the static default connection, then
 * JdbcConnection.getInstance().
 */
public final JdbcConnection getConnection() {
	if(datastore != null) {
		return datastore;
	}
	if(getDefaultConnection() != null) {
		return getDefaultConnection();
	} else {
		return JdbcConnection.getInstance();
	}
}
public static final JdbcConnection getDefaultConnection() {
	return defaultConnection;
}
public final String getDepartmentCode() {
	return dataId.departmentCode;
}
public final BaseBean getOwner() {
	return dataId;
}
public static final String getSchemaPrefix() {
	return schemaPrefix;
}
public final String getUserCode() {
	return dataId.userCode;
}
public final boolean hasChildren() {
	return true;
}
/**
 * A change to the key object alone also counts, which lets updateRecord proceed without a serial
 * number change.
 */
public final boolean isModified() {
	if(super.isModified() || dataId.modified) {
		return true;
	} else {
		return false;
	}
}
public final void retrieve49() throws DAException {
	if((!acquireLock()) && dirty) {
		startTask("retrieve()", new Object[0]);
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"serialcod\"         FROM ").append(getSchemaPrefix()).append("\"tkeynber\" WHERE ").append("             \"depcod\" = ? AND ").append("             \"usercod\" = ? ").toString());
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
		// Only the first row is read; when no row exists, METHOD_NO_RESULTS is raised after
		// closing the statement.
		java.sql.ResultSet retResultSet = statement.executeQuery();
		if(!retResultSet.next()) {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		// setSerialNumber fires "serialcod" only while enabled is set. A SQL NULL is stored
		// through a second setter call with null.
		setSerialNumber(retResultSet.getString(1));
		if(retResultSet.wasNull()) {
			setSerialNumber((String)null);
		}
		retResultSet.close();
		statement.close();
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", _ex);
	} finally {
		try {
			closeStatement();
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	// The fields now match the stored row, so the bean is marked unmodified.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
	return;
}
public final void markAllChanged() {
	int i;
	for(i = 0; i < changedFlags.length; i++) {
		changedFlags[i] = true;
	}
	return;
}
/**
 * Null is rejected before any state changes. Otherwise the new key object is swapped in,
 * eventHelper is repointed, this bean is marked modified, every key flag is raised, and then
 * dataId, depcod and usercod events fire with the old and new values.
 */
public final void setDataId(DepartmentUser4 aDataId) throws DAException {
	if(aDataId == null) {
		throw new DAException("CANT_SET_DATAID_NULL");
	} else {
		DepartmentUser4 oldValue = dataId;
		dataId = aDataId;
		eventHelper.setSource(dataId);
		setModified(true);
		for(int i = 0; i < dataId.changedFlags.length; i++) {
			dataId.changedFlags[i] = true;
		}
		firePropertyChange("dataId", oldValue, aDataId);
		firePropertyChange("depcod", oldValue.departmentCode, aDataId.departmentCode);
		firePropertyChange("usercod", oldValue.userCode, aDataId.userCode);
		return;
	}
}
public final void setDepartmentCode(String aDepartmentCode) {
	dataId.setDepartmentCode(aDepartmentCode);
	return;
}
/**
 * Clearing also clears dataId's modified state and this bean's flags; setting true leaves dataId
 * untouched.
 */
public final void setModified(boolean aFlag) {
	if(!aFlag) {
		dataId.setModified(false);
		for(int elemKey = 0; elemKey < changedFlags.length; elemKey++) {
			changedFlags[elemKey] = false;
		}
	}
	super.setModified(aFlag);
	return;
}
/**
 * Normalizes the prefix so it can be concatenated before the table name: null becomes empty, empty
 * stays empty, "APP" becomes "APP.", and "APP." is kept.
 */
public static final void setSchemaPrefix(String newSchemaPrefix) {
	if(newSchemaPrefix == null) {
		schemaPrefix = "";
		return;
	}
	if(newSchemaPrefix.equals("")) {
		schemaPrefix = newSchemaPrefix;
		return;
	}
	if(!newSchemaPrefix.endsWith(".")) {
		schemaPrefix = new StringBuffer().append(newSchemaPrefix).append(".").toString();
		return;
	} else {
		schemaPrefix = newSchemaPrefix;
		return;
	}
}
/**
 * Unlike setSerialNumber, this always fires the event, raises changedFlags[0] and marks the bean
 * modified, so the next updateRecord binds serialcod.
 */
public final void updateSerialNumber(String aSerialNumber) {
	String oldValue = serialNumber;
	changedFlags[0] = true;
	serialNumber = aSerialNumber;
	setModified(true);
	changeNotifier.firePropertyChange("serialcod", oldValue, aSerialNumber);
	return;
}
public final void setUserCode(String aUserCode) {
	dataId.setUserCode(aUserCode);
	return;
}
public final String toString() {
	return joinKey(".");
}
/**
 * Joins department code, user code and serial number with aDelim. For example "01", "ABC" and
 * "12345" with "." give "01.ABC.12345", and a null part appears as "null".
 */
public final String joinKey(String aDelim) {
	return new StringBuffer().append(getDepartmentCode()).append(aDelim).append(getUserCode()).append(aDelim).append(serialNumber).toString();
}
/**
 * Partial update that binds only flagged data columns. It raises NO_CHANGES_MADE when neither this
 * bean nor dataId is modified.
 */
public final void updateRecord() throws DAException {
	if((!acquireLock()) && dirty) {
		startTask("update()", null);
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if(!isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// A modified key object forces every data column into the update.
		if(dataId.modified) {
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(keyMetadata.buildUpdate(getSchemaPrefix(), changedFlags));
		// i advances only for bound parameters. With serialcod flagged the order is serial 1,
		// depcod 2, usercod 3; unflagged it is depcod 1, usercod 2.
		int i = 1;
		if(changedFlags[0]) {
			if(serialNumber == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
			}
			if(serialNumber.length() > 5) {
				throw new DAException("INVALID_LENGTH", "serialcod");
			}
			statement.setObject(i++, serialNumber, java.sql.Types.CHAR);
		}
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(i, getUserCode(), java.sql.Types.CHAR);
		int retNumRows = 0;
		if((retNumRows = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if(retNumRows > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "update() ", _ex);
	} finally {
		try {
			// the statement is not prepared yet when an early check fails
			if(statement != null) {
				statement.close();
			}
		} catch(SQLException _ex) {
			throw new DAException("ERROR_IN_METHOD", "update() ", _ex);
		}
		try {
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	setModified(false);
	errorHandler.notifyModified("update()", null);
	return;
}
/**
 * Moves the row to keyValue. Any queued call replays through invoke with keyValue as args[0].
 */
public final void updateByKey(DepartmentUser4 keyValue) throws DAException {
	if((!acquireLock()) && dirty) {
		startTask("update(dataId)", new Object[] {keyValue});
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// Checked before preparing, so a null key never reaches the builder or the binds.
		if(keyValue == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		if(dataId.modified) {
			markAllChanged();
		}
		statement = getConnection().getConnection().prepareStatement(keyMetadata.buildUpdateMixed(getSchemaPrefix(), changedFlags));
		int i = 1;
		if(keyValue.departmentCode == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(keyValue.departmentCode.length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		// The new key values are bound first, ahead of the optional serialcod and the current key.
		statement.setObject(i++, keyValue.departmentCode, java.sql.Types.CHAR);
		if(keyValue.userCode == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(keyValue.userCode.length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(i++, keyValue.userCode, java.sql.Types.CHAR);
		if(changedFlags[0]) {
			if(serialNumber == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
			}
			if(serialNumber.length() > 5) {
				throw new DAException("INVALID_LENGTH", "serialcod");
			}
			statement.setObject(i++, serialNumber, java.sql.Types.CHAR);
		}
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		// The current key from dataId follows. With serialcod flagged the parameters run: new
		// depcod, new usercod, serialcod, old depcod, old usercod.
		statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(i, getUserCode(), java.sql.Types.CHAR);
		int retNumRows = 0;
		if((retNumRows = statement.executeUpdate()) == 0) {
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if(retNumRows > 1) {
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		// Adopts keyValue only after exactly one row changed, firing the key events. The
		// setModified(false) after the finally block then clears the flags setDataId raised.
		setDataId(keyValue);
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", _ex);
	} finally {
		try {
			// the statement is not prepared yet when an early check fails
			if(statement != null) {
				statement.close();
			}
		} catch(SQLException _ex) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", _ex);
		}
		try {
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
	return;
}
/**
 * Full update that always sets serialcod, whatever changedFlags holds, using a fixed statement
 * instead of keyMetadata.
 */
public final void updateAll44() throws DAException {
	if((!acquireLock()) && dirty) {
		startTask("updateAll()", new Object[0]);
		return;
	}
	try {
		if(getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("\"tkeynber\" SET ").append("                   \"serialcod\" = ?").append("         WHERE ").append("             \"depcod\" = ? AND ").append("             \"usercod\" = ? ").toString());
		// serialcod is bound unconditionally here, so a null or over-five-character serial number
		// stops the update before any key check.
		if(serialNumber == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
		}
		if(serialNumber.length() > 5) {
			throw new DAException("INVALID_LENGTH", "serialcod");
		}
		statement.setObject(1, serialNumber, java.sql.Types.CHAR);
		if(getDepartmentCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
		}
		if(getDepartmentCode().length() > 2) {
			throw new DAException("INVALID_LENGTH", "depcod");
		}
		statement.setObject(2, getDepartmentCode(), java.sql.Types.CHAR);
		if(getUserCode() == null) {
			throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
		}
		if(getUserCode().length() > 3) {
			throw new DAException("INVALID_LENGTH", "usercod");
		}
		statement.setObject(3, getUserCode(), java.sql.Types.CHAR);
		int retNumRows = 0;
		if((retNumRows = statement.executeUpdate()) == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		}
		if(retNumRows > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	} catch(SQLException _ex) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", _ex);
	} finally {
		try {
			closeStatement();
			statement = null;
		} finally {
			setBusy(false);
		}
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
	return;
}
}
