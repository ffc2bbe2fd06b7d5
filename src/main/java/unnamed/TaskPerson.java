/*
 * Maps one TASKPERS row to a Java object and runs its SQL. add inserts the row, retrieve reads TYP
 * and ETAT, delete removes it, and updateAll, update and updateWithData write it back, each
 * matched on the key held in the PersonName7 record in data. Every database method has the same
 * shape: it runs now when acquireLock() returns true or dirty is false, and otherwise hands its
 * signature to startTask, which invoke later maps back to the method. The updateTyp and
 * updateState setters set the changed flags that update() reads to choose which non-key columns to
 * write, while setTyp and setState, which retrieve uses, leave them alone. A successful call ends
 * with setModified(false), which clears those flags and the record's modified state.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of the TASKPERS table. The key columns NAME, FIRSTNAME and TASKKEY live in the
 * PersonName7 held in data, while the non-key columns TYP and ETAT live in the type and state
 * fields of this object.
 */
public final class TaskPerson extends PersistentObject implements Cloneable, Serializable {
	/**
	 * Static, so one value set through setDefaultConnection is shared by every instance and takes
	 * precedence over each instance's own datastore in getConnection().
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Placed directly before the quoted table name in every SQL string, so it is either empty or
	 * ends with a dot; setSchemaPrefix keeps that form.
	 */
	private static String schemaPrefix = "";
	public String type = null;
	public String state = null;
	/**
	 * One flag per non-key column: index 0 is TYP and index 1 is ETAT, the same order as the
	 * second column array of tableDescriptor. update() writes only the flagged columns, and
	 * setModified(false) resets both.
	 */
	public boolean[] changed = new boolean[] {
		false, false	};
	public PersonName7 data;
	/**
	 * Transient, so it is left out of serialization; the constructor creates it for the initial
	 * record and setData points it at each new one.
	 */
	private transient PropertyRelay dataBinder;
	/**
	 * The first array lists the key columns and the second the non-key columns; update and
	 * updateWithData build their SQL from it together with the changed flags.
	 */
	public static UpdateStatement tableDescriptor = new UpdateStatement(
		"TASKPERS",
		new String[] {
			"NAME", "FIRSTNAME", "TASKKEY"		},
		new String[] {
			"TYP", "ETAT"		},
		new String[] {
			"NAME", "FIRSTNAME", "TASKKEY"		},
		null);

public TaskPerson() {
	// Passing null for both arguments gives a fresh PersonName7 and no datastore of its own, so
	// getConnection() falls back to the default or shared connection.
	this(null, null);
}

public TaskPerson(JdbcConnection conn) {
	this(null, conn);
}

public TaskPerson(PersonName7 recordObj, JdbcConnection conn) {

	// The connection passed in becomes the datastore that getConnection() consults after the
	// class-wide default.
	super(conn);
	// A null record is replaced by a new PersonName7, so the key getters can read data's fields
	// without a null check on data.
	if (recordObj == null) {
		data = new PersonName7();
	} else {
		data = recordObj;
	}
	// The relay is created after data is final for this constructor, so it is bound to the record
	// that this object holds.
	dataBinder = new PropertyRelay(data, this);
}

/**
 * Runs the method named by the given signature; used for calls that were scheduled for later.
 */
public final void invoke(String signature, Object[] parms) throws Exception {
	// Each signature must equal, character for character, the string handed to scheduleMethod by
	// the matching method. An unknown signature does nothing. For "update(dataId)", parms[0] must
	// be a PersonName7.
	if (signature.equals("retrieve()")) {
		retrieve();
		return;
	}
	if (signature.equals("add()")) {
		add();
		return;
	}
	if (signature.equals("delete()")) {
		delete();
		return;
	}
	if (signature.equals("updateAll()")) {
		updateAll();
		return;
	}
	if (signature.equals("update(dataId)")) {
		updateWithData((PersonName7) parms[0]);
		return;
	}
	if (signature.equals("update()")) {
		update();
		return;
	}
}

public final void setBusy(boolean condition) {
	super.setBusy(condition);
}

/**
 * Set the etat field without marking it changed; a change event is fired only when notifications are enabled.
 * @param newState java.lang.String
 */
public final void setState(String newState) {
	// When notifications are off the value is stored silently. In both cases no changed flag is
	// set, so a later update() will not write ETAT because of this call alone.
	if (this.enabled) {
		String oldValue = this.state;
		this.state = newState;
		changeNotifier.firePropertyChange("etat", oldValue, newState);
	} else {
		this.state = newState;
	}
}

/**
 * @param newValue java.lang.String
 */
public final void setName(String newValue) {
	// Key setters go straight to the record, so a key change shows in data.modified rather than in
	// this object's changed array.
	data.setName(newValue);
}

/**
 * @param newValue java.lang.String
 */
public final void setFirstname(String newValue) {
	data.setFirstname(newValue);
}

/**
 * @param newValue java.lang.String
 */
public final void setTypRaw(String newValue) {
	// Writes the TASKKEY field of the record, the same as setTaskkey.
	data.setTaskkey(newValue);
}

/**
 * Set the typ field without marking it changed; a change event is fired only when notifications are enabled.
 * @param newType java.lang.String
 */
public final void setTyp(String newType) {
	// retrieve calls this to load TYP, which is why it does not set changed[0]; only updateTyp
	// marks the column for update().
	if (this.enabled) {
		String oldValue = this.type;
		this.type = newType;
		changeNotifier.firePropertyChange("typ", oldValue, newType);
	} else {
		this.type = newType;
	}
}

/**
 * Inserts this row into the TASKPERS table.
 */
public final void add() throws DAException {
	// Runs now when acquireLock() returns true or dirty is false; otherwise the call is handed to
	// startTask with the "add()" signature that invoke() recognises.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				// All five columns are written. The placeholders follow the column list, NAME,
				// FIRSTNAME, TYP, TASKKEY, ETAT, and not the key and non-key grouping of
				// tableDescriptor.
				statement = getConnection().getConnection().prepareStatement("INSERT INTO "+getSchemaPrefix()+"\"TASKPERS\" (" +
"                   \"NAME\"," +
"                   \"FIRSTNAME\"," +
"                   \"TYP\"," +
"                   \"TASKKEY\"," +
"                   \"ETAT\" )" +
"           VALUES (?," +
"                   ?," +
"                   ?," +
"                   ?," +
"                   ?) ");
				
				// Each column is checked before binding: null is refused and the length limits are
				// 40 for NAME, 30 for FIRSTNAME, 10 for TASKKEY and 1 for TYP and ETAT. A
				// 41-character name fails here before any SQL runs.
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(1, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(2, getFirstname(), Types.VARCHAR);
				
				if (type == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				}
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH", "typ");
				}
				statement.setObject(3, type, Types.CHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(4, getTaskkey(), Types.CHAR);
				
				if (state == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				}
				if (state.length() > 1) {
					throw new DAException("INVALID_LENGTH", "etat");
				}
				statement.setObject(5, state, Types.CHAR);
				
				int ret = statement.executeUpdate();
			
				// Exactly one inserted row counts as success. The statement is closed before each
				// throw and again through closeStatement in the finally block.
				if (ret == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (ret > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		}
		finally {
			// This runs on success and on every exception, so the busy state is always cleared.
			// The setModified(false) and notify steps after the block are skipped when an
			// exception leaves the method.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("add()", null);
	} else {
		startTask("add()", new Object[0]);
		return;
	}
}

public final Object clone() {
	// The record is cloned and the datastore is shared. The new object gets its own changed array,
	// all false, and its own relay bound to the cloned record.
	TaskPerson newObj = new TaskPerson((PersonName7) data.clone(), this.datastore);
	newObj.type = this.type;
	newObj.state = this.state;
	return newObj;
}

/**
 * Deletes the row with this object's NAME, FIRSTNAME and TASKKEY.
 */
public final void delete() throws DAException {
	// Same run-now-or-schedule rule as add(), with "delete()" as the scheduled signature.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				// Only the three key columns are bound, so TYP and ETAT play no part in choosing
				// the row.
				statement = getConnection().getConnection().prepareStatement("DELETE FROM "+getSchemaPrefix()+"\"TASKPERS\" WHERE " +
"             \"NAME\" = ? AND " +
"             \"FIRSTNAME\" = ? AND " +
"             \"TASKKEY\" = ? ");
				
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(1, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(2, getFirstname(), Types.VARCHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(3, getTaskkey(), Types.CHAR);
				
				int ret = statement.executeUpdate();
			
				// A zero count means no row had this key; more than one means the key matched
				// several rows. Both are reported as DAException.
				if (ret == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (ret > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	} else {
		startTask("delete()", new Object[0]);
		return;
	}
}

public final boolean equals(Object o) {
	if (!(o instanceof TaskPerson)) {
		return false;
	}

	TaskPerson compareWith = (TaskPerson) o;
	// Records are compared first, then type and state. The reference test lets two nulls or the
	// same string pass without calling equals. For example, type null on both sides passes, but
	// null against "A" returns false.
	if (!data.equals(compareWith.data)) {
		return false;
	}

	/* Compare type. */
	if (type != compareWith.type) {
		if ((type == null) || (compareWith.type == null)) {
			return false;
		}
		if (!type.equals(compareWith.type)) {
			return false;
		}
	}

	/* Compare state. */
	if (state != compareWith.state) {
		if ((state == null) || (compareWith.state == null)) {
			return false;
		}
		if (!state.equals(compareWith.state)) {
			return false;
		}
	}

	return true;
}

/**
 * Returns the class-wide default connection if set, else this object's own datastore, else the shared instance.
 */
public final JdbcConnection getConnection() {
	// Precedence is the class-wide default, then this instance's datastore, then
	// JdbcConnection.getInstance(). Setting a default therefore redirects every instance,
	// including those built with their own connection.
	if (getDefaultConnection() != null) {
		return getDefaultConnection();
	} else if (datastore != null) {
		return datastore;
	} else {
		return JdbcConnection.getInstance();
	}
}

/**
 * Gets the defaultConnection property value.
 * @return The defaultConnection property value.
 * @see #setDefaultConnection
 */
public final static JdbcConnection getDefaultConnection() {
	return defaultConnection;
}

/**
 * @return java.lang.String
 */
public String getFirstname() {
	// The key getters read the record's public fields directly, not through its getters.
	return data.firstname;
}

/**
 * @return java.lang.String
 */
public String getName() {
	return data.name;
}

/**
 * @return the data record of this object
 */
public BaseBean getOwner() {
	return data;
}

/**
 * Gets the schemaPrefix property (java.lang.String) value.
 * @return The schemaPrefix property value.
 * @see #setSchemaPrefix
 */
public final static String getSchemaPrefix() {
	return schemaPrefix;
}

/**
 * @return java.lang.String
 */
public String getTaskkey() {
	return data.taskkey;
}

public final boolean hasChildren() {
	// Returns true whatever the state of the object.
	return true;
}

/**
 * @return whether this object or its data record has been modified
 */
public final boolean isModified() {
	// True when either this object or its key record is flagged, so a key change alone is enough
	// for update() to pass its NO_CHANGES_MADE check.
	return (super.isModified() || data.modified);
}

/**
 * Reads TYP and ETAT of the row with this object's NAME, FIRSTNAME and TASKKEY.
 */
public final void retrieve() throws DAException {
	// Same run-now-or-schedule rule as the other database methods, with "retrieve()" as the
	// scheduled signature.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				statement = getConnection().getConnection().prepareStatement("SELECT              \"TYP\",             \"ETAT\"         FROM "+getSchemaPrefix()+"\"TASKPERS\" WHERE " +
"             \"NAME\" = ? AND " +
"             \"FIRSTNAME\" = ? AND " +
"             \"TASKKEY\" = ? ");
				
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(1, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(2, getFirstname(), Types.VARCHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(3, getTaskkey(), Types.CHAR);
				
				// Only the first row of the result is read. A key with no row raises
				// METHOD_NO_RESULTS and leaves type and state as they were.
				ResultSet result = statement.executeQuery();
				
				if (result.next()) { 
					// getString returns null for SQL NULL, so the wasNull checks set the value to
					// null again. They go through setTyp and setState, so the changed flags are
					// not set.
					setTyp(result.getString(1));
					if (result.wasNull()) {setTyp(null);}
					setState(result.getString(2));
					if (result.wasNull()) {setState((String)null);}
					statement.close();
				} else {
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The values just read now match the database, so the modified flags and changed flags are
		// cleared before listeners are told.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	} else {
		startTask("retrieve()", new Object[0]);
		return;
	}
}

/**
 * Marks every non-key column as changed.
 */
public final void markAllChanged() {
	// Used by update() and updateWithData when the key record was modified, so both TYP and ETAT
	// get bound.
	for (int i = 0; i < changed.length; i++) {
		changed[i] = true;
	}
}

/**
 * Sets the data property (PersonName7).
 * @param newDataId The new value for the property.
 * @exception com.ibm.ivj.eab.dab.DAException The exception description.
 */
public final void setData(PersonName7 newDataId) throws DAException {
	// A null record is refused before anything changes, so data and the relay still point at the
	// old record.
	if (newDataId == null) {
		throw new DAException("CANT_SET_DATAID_NULL");
	}

	PersonName7 oldDataId = data;
	data = newDataId;
	dataBinder.setSource(data);

	// Every field of the new record is flagged and this object is marked modified. After
	// updateWithData, its closing setModified(false) clears these flags again.
	setModified(true);

	/* Mark all fields of the new record as changed. */
	for (int i = 0; i < data.changedFlags.length; i++) {
		data.changedFlags[i] = true;
	}

	/* Notify the data objects properties. */
	firePropertyChange("dataId", oldDataId, newDataId);
	// Events carry the old and new values of each key field, so listeners bound to name, firstname
	// or taskkey see the switch to the new record.
	firePropertyChange("name", oldDataId.name, newDataId.name);
	firePropertyChange("firstname", oldDataId.firstname, newDataId.firstname);
	firePropertyChange("taskkey", oldDataId.taskkey, newDataId.taskkey);
}

/**
 * Sets the defaultConnection property 
 * @param defaultConnection The new value for the property.
 * @see #getDefaultConnection
 */
public final static void setDefaultConnection(JdbcConnection defaultConnection) {
	TaskPerson.defaultConnection = defaultConnection;
}

/**
 * Sets the etat field, marks it changed and fires a change event.
 * @param newState java.lang.String
 */
public final void updateState(String newState) {
	// Unlike setState, this always fires the event and sets changed[1], so the next update()
	// writes ETAT.
	String oldValue = this.state;
	changed[1] = true;
	this.state = newState;
	setModified(true);
	changeNotifier.firePropertyChange("etat", oldValue, newState);
}

public final void setCodeValue(String newValue) {
	// Writes the NAME field of the record.
	data.setName(newValue);
}

public final void setModified(boolean modified) {
	// Only false clears anything: the record's modified state and both changed flags. Passing true
	// is handed on to the superclass unchanged.
	if (!modified) {
		data.setModified(false);
		for (int i = 0; i < changed.length; i++) {
			changed[i] = false;
		}
	}
	super.setModified(modified);
}

public final void setStateRaw(String newValue) {
	// Writes the FIRSTNAME field of the record.
	data.setFirstname(newValue);
}

/**
 * Sets the schemaPrefix property 
 * @param schemaPrefix The new value for the property.
 * @see #getSchemaPrefix
 */
public final static void setSchemaPrefix(String schemaPrefix) {
	// Normalises the prefix: null becomes "", "" stays "", "APP" becomes "APP.", and "APP." is
	// kept as it is. This makes "APP.\"TASKPERS\"" in every SQL string.
	if (schemaPrefix == null) {
		TaskPerson.schemaPrefix = "";
	} else if (schemaPrefix.equals("")) {
		TaskPerson.schemaPrefix = schemaPrefix;
	} else if (!schemaPrefix.endsWith(".")) {
		TaskPerson.schemaPrefix = schemaPrefix + ".";
	} else {
		TaskPerson.schemaPrefix = schemaPrefix;
	}
}

/**
 * @param newValue java.lang.String
 */
public final void setTaskkey(String newValue) {
	data.setTaskkey(newValue);
}

/**
 * Sets the typ field, marks it changed and fires a change event.
 * @param newType java.lang.String
 */
public final void updateTyp(String newType) {
	// Unlike setTyp, this always fires the event and sets changed[0], so the next update() writes
	// TYP.
	String oldValue = this.type;
	changed[0] = true;
	this.type = newType;
	setModified(true);
	changeNotifier.firePropertyChange("typ", oldValue, newType);
}

public final String toString() {
	// For example, name Doe, firstname Jo, type A, taskkey T1 and state O give "Doe.Jo.A.T1.O"; a
	// null field prints as "null".
	return toStringWith(".");
}

/**
 * @param delim String
 * @return String
 */
public final String toStringWith(String delim) {
	return getName() + delim
		+  getFirstname() + delim
		+  type + delim
		+  getTaskkey() + delim
		+  state;
}

/**
 * Updates the changed columns of the row with this object's NAME, FIRSTNAME and TASKKEY.
 */
public final void update() throws DAException {
	// Same run-now-or-schedule rule as the other database methods, with "update()" as the
	// scheduled signature.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			} else {
				
				// A modified key record means every column is written.
				if (data.modified) {
					markAllChanged();
				}

				// Placeholders are numbered as they are bound. The flagged SET columns come first
				// in TYP then ETAT order, and the three key columns after them. With only
				// changed[1] set, ETAT is 1, NAME 2, FIRSTNAME 3 and TASKKEY 4. This order has to
				// match the SQL that buildUpdate returns.
				int nextParm = 1;
				statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changed));
				
				if (changed[0]) {
					if (type == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "typ");
					}
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "typ");
					}
					statement.setObject(nextParm++, type, Types.CHAR);
				}
				if (changed[1]) {
					if (state == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "etat");
					}
					if (state.length() > 1) {
						throw new DAException("INVALID_LENGTH", "etat");
					}
					statement.setObject(nextParm++, state, Types.CHAR);
				}
				
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				// The WHERE values come from the current record. If the key was changed through
				// the key setters, the statement looks for the row under the new key.
				statement.setObject(nextParm++, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(nextParm++, getFirstname(), Types.VARCHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(nextParm, getTaskkey(), Types.CHAR);
				
				int ret = statement.executeUpdate();

				// Unlike add(), the statement is left open here; the finally block closes it
				// whenever it is non-null.
				if (ret == 0) {
					throw  new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (ret > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			}
		} // End try
		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		}
		finally {
			// A failure to close is turned into a DAException. It is thrown from the finally
			// block, so it takes the place of any exception already on its way out.
			try{
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException d) {
				throw new DAException("ERROR_IN_METHOD", "update() ", d);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()", null);
	} else {
		// Passes null arguments rather than an empty array; invoke() does not read parms for this
		// signature.
		startTask("update()", null);
		return;
	}
}

/**
 * Updates the row with this object's key, writing the key columns from the given record, and then takes that record as this object's data.
 */
public final void updateWithData(PersonName7 data) throws DAException {
	// Same run-now-or-schedule rule, with the new record passed as the single argument so that
	// invoke() can hand it back.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else if (data == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			} else {
				
				// A modified key record means every column is written.
				if (this.data.modified) {
					markAllChanged();
				}

				// The new key goes into placeholders 1 to 3, then the flagged non-key columns,
				// then the old key from this.data for the WHERE clause. With both flags set, that
				// is 1 to 3 new key, 4 TYP, 5 ETAT and 6 to 8 old key.
				int nextParm = 1;
				statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changed));

				if (data.name == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (data.name.length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(nextParm++, data.name, Types.VARCHAR);
				
				if (data.firstname == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (data.firstname.length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(nextParm++, data.firstname, Types.VARCHAR);
				
				if (data.taskkey == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (data.taskkey.length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(nextParm++, data.taskkey, Types.CHAR);
				
				if (changed[0]) {
					if (type == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "typ");
					}
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "typ");
					}
					statement.setObject(nextParm++, type, Types.CHAR);
				}
				if (changed[1]) {
					if (state == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "etat");
					}
					if (state.length() > 1) {
						throw new DAException("INVALID_LENGTH", "etat");
					}
					statement.setObject(nextParm++, state, Types.CHAR);
				}
				
				// These read this.data through the getters, so they bind the key the row has now,
				// not the new one.
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(nextParm++, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(nextParm++, getFirstname(), Types.VARCHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(nextParm, getTaskkey(), Types.CHAR);
				
				int ret = statement.executeUpdate();

				if (ret == 0) {
					throw  new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (ret > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				// The new record is taken only after exactly one row changed. setData marks it
				// modified, and the setModified(false) after the finally block clears that again.
				setData(data);
			}
		} // End try
		catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		}
		finally {
			try{
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException d) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", d);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	} else {
		// The record is scheduled as parms[0], which invoke() casts back to PersonName7.
		startTask("update(dataId)", new Object[] {data});
		return;
	}
}

/**
 * Writes TYP and ETAT of the row with this object's NAME, FIRSTNAME and TASKKEY.
 */
public final void updateAll() throws DAException {
	// Same run-now-or-schedule rule, with "updateAll()" as the scheduled signature.
	if (this.acquireLock() || !this.dirty) {
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				// Writes TYP and ETAT whatever the changed flags say, so both must be non-null and
				// at most one character long.
				statement = getConnection().getConnection().prepareStatement("UPDATE "+getSchemaPrefix()+"\"TASKPERS\" SET " +
"                   \"TYP\" = ?, " +
"                   \"ETAT\" = ?" + 
"         WHERE " +
"             \"NAME\" = ? AND " +
"             \"FIRSTNAME\" = ? AND " +
"             \"TASKKEY\" = ? ");
				
				if (type == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				}
				if (type.length() > 1) {
					throw new DAException("INVALID_LENGTH", "typ");
				}
				statement.setObject(1, type, Types.CHAR);
				
				if (state == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				}
				if (state.length() > 1) {
					throw new DAException("INVALID_LENGTH", "etat");
				}
				statement.setObject(2, state, Types.CHAR);
				
				if (getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}
				if (getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}
				statement.setObject(3, getName(), Types.VARCHAR);
				
				if (getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}
				if (getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}
				statement.setObject(4, getFirstname(), Types.VARCHAR);
				
				if (getTaskkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
				}
				if (getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				}
				statement.setObject(5, getTaskkey(), Types.CHAR);
				
				// Exactly one updated row counts as success. Zero or several rows close the
				// statement and raise DAException, and the modified flags stay as they were.
				int ret = statement.executeUpdate();
			
				if (ret == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				}
				if (ret > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
				statement.close();
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		}
		finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	} else {
		startTask("updateAll()", new Object[0]);
		return;
	}
}
}
