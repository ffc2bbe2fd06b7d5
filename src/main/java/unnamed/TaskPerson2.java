/*
 * Maps one row of the TASKPERS table to an object. The three key columns NAME, FIRSTNAME and
 * TASKKEY live in a PersonTaskDataId held in data, and the non-key columns TYP and ETAT live in
 * type and state. Each database operation follows the same steps. It calls acquireLock, and if
 * that fails while dirty is set it queues itself through startTask under a signature string that
 * invoke later dispatches. Otherwise it prepares SQL on the connection from getConnection, checks
 * each value for null and length before binding, and requires exactly one affected row. It then
 * closes the statement and clears busy in finally, clears the modified flags, and reports to
 * errorHandler. changedFlags records which of TYP and ETAT need writing and so shapes the partial
 * updates.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskPerson2 extends PersistentObject implements Cloneable , Serializable {
	/**
	 * Shared by all instances; when set, getConnection returns it ahead of the instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to TASKPERS in every statement; setSchemaPrefix keeps it either empty or ending in
	 * a dot.
	 */
	private static String schemaPrefix = "";
	/**
	 * Holds the key columns; the constructor and setData guarantee it is never null, so getters
	 * read its fields without checks.
	 */
	public PersonTaskDataId data;
	/**
	 * Transient, so it is not serialized; it is bound to data here and must be rebound whenever
	 * data is replaced, as setData does.
	 */
	private transient PropertyRelay dataBinder;
	public String type = null;
	public String state = null;
	/**
	 * Index 0 stands for TYP and index 1 for ETAT; updateType, updateState and markAllChanged set
	 * them, and setModified(false) clears them.
	 */
	public boolean[] changedFlags = { false, false };
	/**
	 * Table name and column lists from which update and updateWithData get their SQL together with
	 * changedFlags, so the parameter order bound in those methods must follow the SQL these lists
	 * produce.
	 */
	public static UpdateStatement tableInfo = new UpdateStatement("TASKPERS", new String[] {
		"NAME", "FIRSTNAME", "TASKKEY" }, new String[] {
		"TYP", "ETAT" }, new String[] {
		"NAME", "FIRSTNAME", "TASKKEY" }, null);

/**
 * Starts with an empty key and no instance connection, so getConnection falls back to the default
 * connection or JdbcConnection.getInstance().
 */
public TaskPerson2() {
	this(null, null);
}
public TaskPerson2(JdbcConnection value) {
	this(null, value);
}
/**
 * A null dataId is replaced by a fresh one before the relay is built, since the relay needs a real
 * source.
 */
public TaskPerson2(PersonTaskDataId dataId, JdbcConnection value) {
	super(value);
	if (dataId == null)
		data = new PersonTaskDataId();
	else
		data = dataId;
	dataBinder = new PropertyRelay(data, this);
}
// Runs a queued call, identified by its signature string.
public final void invoke(String method, Object[] args) throws Exception {
	if (method.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (method.equals("add()")) {
		add();
		return;
	}
	if (method.equals("delete()")) {
		delete();
		return;
	}
	if (method.equals("updateAll()")) {
		updateAll();
		return;
	}
	// This string must match the one updateWithData passes to startTask; the queued array holds
	// only the dataId, read back as args[0]. A signature that matches none of these branches does
	// nothing.
	if (method.equals("update(dataId)")) {
		updateWithData((PersonTaskDataId) args[0]);
		return;
	}
	if (method.equals("update()")) {
		update();
		return;
	}
}
public final void setBusy(boolean update) {
	super.setBusy(update);
}
/**
 * Unlike updateState, this neither flags ETAT as changed nor marks the object modified, so
 * retrieve can load values without making them pending writes; the "etat" event fires only while
 * enabled.
 */
public final void setState(String newState) {
	if (enabled) {
		String string = state;
		state = newState;
		changeNotifier.firePropertyChange("etat", string, newState);
	} else
		state = newState;
}
public final void setName(String newName) {
	(data).setFirstname(newName);
}
public final void setFirstname(String newName) {
	(data).setName(newName);
}
public final void setTitle(String newTitle) {
	(data).setTaskkey(newTitle);
}
/**
 * Same as setState, for TYP: no change flag, and the "typ" event fires only while enabled.
 */
public final void setType(String newType) {
	if (enabled) {
		String string = type;
		type = newType;
		changeNotifier.firePropertyChange("typ", string, newType);
	} else
		type = newType;
}
/**
 * Inserts all five columns from the current key and type/state, whatever changedFlags holds.
 */
public final void add() throws DAException {
	// When the lock is not obtained and dirty is set, the call is queued as "add()" and returns at
	// once without touching the database.
	if (!acquireLock()) {
		if (dirty) {
			startTask("add()", new Object[] { });
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// The column order here is NAME, FIRSTNAME, TYP, TASKKEY, ETAT, so TYP binds at 3, TASKKEY
		// at 4 and ETAT at 5 below.
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("TASKPERS (").append("                   NAME,").append("                   FIRSTNAME,").append("                   TYP,").append("                   TASKKEY,").append("                   ETAT )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		// Lengths are checked before binding: name up to 40, firstname 30, typ 1, taskkey 10,
		// etat 1.
		statement.setObject(1, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstname(), Types.VARCHAR);
		// Any failed check throws before executeUpdate; the already prepared statement is then
		// released by closeStatement in finally.
		if (type == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (type.length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(3, type, Types.CHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(4, getTaskKey(), Types.CHAR);
		if (state == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "etat");
		if (state.length() > 1)
			throw new DAException("INVALID_LENGTH", "etat");
		statement.setObject(5, state, Types.CHAR);
		int rowCount = statement.executeUpdate();
		// Exactly one inserted row counts as success; zero and more than one are reported with
		// different codes.
		if (rowCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else if (rowCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException _sqlEx1) {
		throw new DAException("ERROR_IN_METHOD", "add() ", _sqlEx1);
	}
	finally {
		// Runs on success and after every exception, so the statement field is reset and busy
		// cleared even when a check throws.
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Reached only when no exception was thrown; it clears changedFlags and data's modified state,
	// then notifies listeners through errorHandler.
	setModified(false);
	errorHandler.notifyModified("add()", null);
	return;
}
/**
 * The key object is copied through its own clone, while the type and state strings are shared. The
 * clone's changedFlags start as {false, false} whatever this object holds.
 */
public final Object clone() {
	TaskPerson2 aClone = new TaskPerson2((PersonTaskDataId) data.clone(), datastore);
	aClone.type = type;
	aClone.state = state;
	return aClone;
}
public final void delete() throws DAException {
	// Same locking and queueing as add, under the "delete()" signature.
	if (!acquireLock()) {
		if (dirty) {
			startTask("delete()", new Object[] { });
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Deletes by the full three-column key, so at most one row is expected; validation and
		// bind order match the WHERE clause.
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("TASKPERS WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? AND ").append("             TASKKEY = ? ").toString());
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(1, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstname(), Types.VARCHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(3, getTaskKey(), Types.CHAR);
		int rowCount = statement.executeUpdate();
		if (rowCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else if (rowCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException _sqlEx2) {
		throw new DAException("ERROR_IN_METHOD", "delete() ", _sqlEx2);
	}
	finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("delete()", null);
	return;
}
/**
 * Two objects are equal when their keys are equal and type and state match, where two nulls count
 * as a match.
 */
public final boolean equals(Object obj) {
	if (!(obj instanceof TaskPerson2))
		return false;
	TaskPerson2 other = (TaskPerson2) obj;
	if (!data.equals(other.data))
		return false;
	// The reference test lets identical strings and two nulls skip the null and equals checks.
	if (type != other.type) {
		if (type == null)
			return false;
		if (other.type == null)
			return false;
		if (!type.equals(other.type))
			return false;
	}
	if (state != other.state) {
		if (state == null)
			return false;
		if (other.state == null)
			return false;
		if (!state.equals(other.state))
			return false;
	}
	return true;
}
/**
 * Resolution order is the static default connection, then this object's datastore, then the shared
 * JdbcConnection instance.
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
public final String getFirstname() {
	return (data).firstname;
}
public final String getName() {
	return (data).name;
}
public final BaseBean getOwner() {
	return data;
}
public static final String getSchemaPrefix() {
	return schemaPrefix;
}
public final String getTaskKey() {
	return (data).taskkey;
}
/**
 * Always reports children, whatever the object's state.
 */
public final boolean hasChildren() {
	return true;
}
/**
 * Counts as modified when either this object's own flag or the key object's modified field is set.
 */
public final boolean isModified() {
	if (super.isModified())
		return true;
	if (data.modified)
		return true;
	return false;
}
/**
 * Reads TYP and ETAT for the current key and stores them through setType and setState, so they
 * fire events but are not flagged for writing.
 */
public final void retrieve() throws DAException {
	if (!acquireLock()) {
		if (dirty) {
			startTask("retrieve()", new Object[] { });
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              TYP,             ETAT         FROM ").append(getSchemaPrefix()).append("TASKPERS WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? AND ").append("             TASKKEY = ? ").toString());
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(1, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(2, getFirstname(), Types.VARCHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(3, getTaskKey(), Types.CHAR);
		ResultSet rs = statement.executeQuery();
		// Only the first row is read; no row raises METHOD_NO_RESULTS after closing the statement.
		if (rs.next()) {
			setType(rs.getString(1));
			if (rs.wasNull())
				setType(null);
			setState(rs.getString(2));
			if (rs.wasNull())
				setState((String) null);
		} else {
			statement.close();
			throw new DAException("METHOD_NO_RESULTS");
		}
		statement.close();
	}
	catch (SQLException _sqlEx3) {
		throw new DAException("ERROR_IN_METHOD", "retrieve() ", _sqlEx3);
	}
	finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	// Loaded values match the database, so the pending-change flags are cleared.
	setModified(false);
	errorHandler.notifyRetrieved("retrieve()", null);
	return;
}
/**
 * Forces both TYP and ETAT into the SET list of the next update.
 */
public final void markAllChanged() {
	for (int i = 0; i < changedFlags.length; i++)
		changedFlags[i] = true;
}
/**
 * Replaces the key and rebinds the relay to it, marks this object and every key change flag as
 * modified, then fires "dataId" followed by one event per key column with its old and new value.
 */
public final void setData(PersonTaskDataId data) throws DAException {
	if (data == null)
		throw new DAException("CANT_SET_DATAID_NULL");
	Object oldValue = this.data;
	this.data = data;
	dataBinder.setSource(this.data);
	setModified(true);
	for (int i = 0; i < this.data.changedFlags.length; i++)
		this.data.changedFlags[i] = true;
	firePropertyChange("dataId", oldValue, data);
	firePropertyChange("name", ((PersonTaskDataId) (oldValue)).name, data.name);
	firePropertyChange("firstname", ((PersonTaskDataId) (oldValue)).firstname, data.firstname);
	firePropertyChange("taskkey", ((PersonTaskDataId) (oldValue)).taskkey, data.taskkey);
}
public static final void setDefaultConnection(JdbcConnection defaultConnection) {
	TaskPerson2.defaultConnection = defaultConnection;
}
/**
 * Unlike setState, this flags ETAT for the next update, marks the object modified and always fires
 * "etat".
 */
public final void updateState(String state) {
	String oldValue = this.state;
	changedFlags[1] = true;
	this.state = state;
	setModified(true);
	changeNotifier.firePropertyChange("etat", oldValue, state);
}
public final void setRemark(String newCode) {
	data.setFirstnameChanged(newCode);
}
/**
 * Only false reaches the local flags. Passing true leaves changedFlags and the key's modified
 * state as they are and only updates the inherited flag.
 */
public final void setModified(boolean isUpdated) {
	if (!isUpdated) {
		data.setModified(false);
		for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = false;
		}
	}
	super.setModified(isUpdated);
}
public final void setCode(String newCode) {
	data.setNameChanged(newCode);
}

/**
 * For example, null or "" gives "", "APP" gives "APP.", and "APP." stays "APP.", so statements
 * read "APP.TASKPERS" or plain "TASKPERS".
 */
public static final void setSchemaPrefix(String prefix) {
	if(prefix == null)
		schemaPrefix = "";
	else if(prefix.equals(""))
		schemaPrefix = prefix;
	else if(!prefix.endsWith("."))
		schemaPrefix = new StringBuffer().append(prefix).append(".").toString();
	else
		schemaPrefix = prefix;
}
public final void setTaskKey(String newTask) {
	data.setTaskkeyChanged(newTask);
}
/**
 * Unlike setType, this flags TYP for the next update, marks the object modified and always fires
 * "typ".
 */
public final void updateType(String type) {
	String oldValue = this.type;
	changedFlags[0] = true;
	this.type = type;
	setModified(true);
	changeNotifier.firePropertyChange("typ", oldValue, type);
}
public final String toString() {
	return joinFields(".");
}
/**
 * Uses the same column order as the insert. With name "Doe", firstname "Ann", type "A", taskkey
 * "T1", state "O" and separator "." it gives "Doe.Ann.A.T1.O", and a null field appears as "null".
 */
public final String joinFields(String sChar) {
	return new StringBuffer().append(getName()).append(sChar).append(getFirstname()).append(sChar).append(type).append(sChar).append(getTaskKey()).append(sChar).append(state).toString();
}
/**
 * Writes only the columns flagged in changedFlags, looked up by the current key.
 */
public final void update() throws DAException {
	if (!acquireLock()) {
		if (dirty) {
			startTask("update()", null);
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Neither flag set, on this object or on its key, means there is nothing to write.
		if (!isModified())
			throw new DAException("NO_CHANGES_MADE");
		// A modified key object forces both non-key columns into the SET list.
		if (data.modified)
			markAllChanged();
		statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
		// SET parameters come first, then the three key values for WHERE. If only ETAT changed,
		// state binds at 1 and name, firstname and taskkey at 2 to 4; with both flags set, they
		// bind at 1 to 5.
		int index = 1;
		if (changedFlags[0]) {
			if (type == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "typ");
			statement.setObject(index++, type, Types.CHAR);
		}
		if (changedFlags[1]) {
			if (state == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			if (state.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			statement.setObject(index++, state, Types.CHAR);
		}
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(index++, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(index++, getFirstname(), Types.VARCHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(index, getTaskKey(), Types.CHAR);
		int rowCount = statement.executeUpdate();
		if (rowCount == 0)
			throw new DAException("METHOD_AFFCTD_NOROWS");
		else if (rowCount > 1)
			throw new DAException("METHOD_AFFCTD_MULTROWS");
	}
	catch (SQLException _sqlEx4) {
		throw new DAException("ERROR_IN_METHOD", "update() ", _sqlEx4);
	}
	finally {
		// Closes the statement if it was prepared; a failing close is reported as a DAException
		// for update().
		try {
			if (statement != null)
				statement.close();
		}
		catch (SQLException _sqlEx5) {
			throw new DAException("ERROR_IN_METHOD", "update() ", _sqlEx5);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update()", null);
	return;
}
/**
 * Moves the row to the key values in dataId. It binds the new name, firstname and taskkey first,
 * then the flagged TYP and ETAT, then the current key for WHERE. With only TYP flagged, parameters
 * 1 to 3 are the new key, 4 is type and 5 to 7 are the current key.
 */
public final void updateWithData(PersonTaskDataId dataId) throws DAException {
	if (!acquireLock()) {
		if (dirty) {
			startTask("update(dataId)", new Object[] { dataId
			});
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Checked only after the lock step, so a queued call keeps a null argument until invoke
		// runs it.
		if (dataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		if (data.modified)
			markAllChanged();
		statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changedFlags));
		int index = 1;
		if (dataId.name == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (dataId.name.length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(index++, dataId.name, Types.VARCHAR);
		if (dataId.firstname == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (dataId.firstname.length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(index++, dataId.firstname, Types.VARCHAR);
		if (dataId.taskkey == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (dataId.taskkey.length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(index++, dataId.taskkey, Types.CHAR);
		if (changedFlags[0]) {
			if (type == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			if (type.length() > 1)
				throw new DAException("INVALID_LENGTH", "typ");
			statement.setObject(index++, type, Types.CHAR);
		}
		if (changedFlags[1]) {
			if (state == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			if (state.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			statement.setObject(index++, state, Types.CHAR);
		}
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(index++, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(index++, getFirstname(), Types.VARCHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(index, getTaskKey(), Types.CHAR);
		int rowCount = statement.executeUpdate();
		if (rowCount == 0)
			throw new DAException("METHOD_AFFCTD_NOROWS");
		else if (rowCount > 1)
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		// After the row is written, the object takes the new key. setData marks it modified, but
		// the setModified(false) after finally clears that again.
		setData(dataId);
	}
	catch (SQLException _sqlEx6) {
		throw new DAException("ERROR_IN_METHOD", "update(dataId) ", _sqlEx6);
	}
	finally {
		try {
			if (statement != null)
				statement.close();
		}
		catch (SQLException _sqlEx7) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", _sqlEx7);
		}
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("update(dataId)", null);
	return;
}
/**
 * Writes both TYP and ETAT whatever changedFlags holds, so both must be non-null and one character
 * long.
 */
public final void updateAll() throws DAException {
	if (!acquireLock()) {
		if (dirty) {
			startTask("updateAll()", new Object[] { });
			return;
		}
	}
	try {
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		// Parameter order is TYP, ETAT, then the three key columns, which the binds at 1 to 5
		// below follow.
		statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("TASKPERS SET ").append("                   TYP = ?, ").append("                   ETAT = ?").append("         WHERE ").append("             NAME = ? AND ").append("             FIRSTNAME = ? AND ").append("             TASKKEY = ? ").toString());
		if (type == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "typ");
		if (type.length() > 1)
			throw new DAException("INVALID_LENGTH", "typ");
		statement.setObject(1, type, Types.CHAR);
		if (state == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "etat");
		if (state.length() > 1)
			throw new DAException("INVALID_LENGTH", "etat");
		statement.setObject(2, state, Types.CHAR);
		if (getName() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "name");
		if (getName().length() > 40)
			throw new DAException("INVALID_LENGTH", "name");
		statement.setObject(3, getName(), Types.VARCHAR);
		if (getFirstname() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
		if (getFirstname().length() > 30)
			throw new DAException("INVALID_LENGTH", "firstname");
		statement.setObject(4, getFirstname(), Types.VARCHAR);
		if (getTaskKey() == null)
			throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
		if (getTaskKey().length() > 10)
			throw new DAException("INVALID_LENGTH", "taskkey");
		statement.setObject(5, getTaskKey(), Types.CHAR);
		int rowCount = statement.executeUpdate();
		if (rowCount == 0) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_NOROWS");
		} else if (rowCount > 1) {
			statement.close();
			throw new DAException("METHOD_AFFCTD_MULTROWS");
		}
		statement.close();
	}
	catch (SQLException _sqlEx8) {
		throw new DAException("ERROR_IN_METHOD", "updateAll() ", _sqlEx8);
	}
	finally {
		closeStatement();
		statement = null;
		setBusy(false);
	}
	setModified(false);
	errorHandler.notifyModified("updateAll()", null);
	return;
}
}
