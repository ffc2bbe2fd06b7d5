/*
 * Maps one row of the TQUERY table, keyed by the three columns QUERYNAME, NAME and FIRSTNAME held
 * in a NameCriteria, onto five value fields, and reads, inserts, deletes and updates that row
 * through JDBC prepared statements. Each database method first calls acquireLock, and if that
 * fails while dirty is set it hands its invoke key to startTask and returns; invoke later maps the
 * same key back to the method. Values change along two paths: the setX methods only assign and may
 * fire a property change, while the updateX methods also raise a per-column flag in changedFlags
 * and mark the record modified. update() and updateByDataId() write only flagged columns. A
 * successful operation ends with setModified(false), which clears those flags and the key's
 * modified state, and then reports to errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * clone() builds a fresh record instead of calling super.clone(). For Serializable, the binder is
 * marked transient, so it is left out of the serialized form.
 */
public final class QueryRecord2 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Class-wide connection that getConnection() prefers over the instance's own datastore
	 * whenever it is not null.
	 */
	private static JdbcConnection defaultConnection;
	/**
	 * Prefix placed before "TQUERY" in every statement. setSchemaName keeps it either empty or
	 * ending with a dot, so "APP" becomes "APP." and the table reads APP."TQUERY".
	 */
	private static String schemaName = "";
	/**
	 * Holds the three key column values. The constructors never leave it null and setDataId
	 * refuses null.
	 */
	public NameCriteria dataId;
	/**
	 * Ties dataId to this record; setDataId repoints it with setSource whenever the key object is
	 * replaced.
	 */
	private transient PropertyRelay dataIdBinder;
	public String display = null;
	public String queryString1 = null;
	public String queryString2 = null;
	public String queryString3 = null;
	public String queryString4 = null;
	/**
	 * One flag per value column: index 0 is DISPLAY and 1 to 4 are QUERYSTRING1 to QUERYSTRING4.
	 * The updateX methods and markAllChanged raise them, setModified(false) clears them, and
	 * update() and updateByDataId() read them to pick which columns to write.
	 */
	public boolean[] changedFlags = { false, false, false, false, false };
	/**
	 * Statement builder for TQUERY. Its five-name list matches changedFlags index for index, and
	 * buildUpdate and buildUpdateMixed receive the flags in the same order the update methods bind
	 * parameters.
	 */
	public static UpdateStatement queryBuilder = new UpdateStatement("TQUERY", new String[] { "QUERYNAME",
			"NAME", "FIRSTNAME" }, new String[] { "DISPLAY", "QUERYSTRING1",
			"QUERYSTRING2", "QUERYSTRING3", "QUERYSTRING4" }, new String[] {
			"QUERYNAME", "NAME", "FIRSTNAME" }, null);

	/**
	 * Starts with an empty key and no connection of its own, so getConnection() uses the shared
	 * connection if one is set, else JdbcConnection.getInstance().
	 */
	public QueryRecord2() {
		this((NameCriteria) null, (JdbcConnection) null);
	}

	public QueryRecord2(JdbcConnection connection) {
		this((NameCriteria) null, connection);
	}

	/**
	 * A null key is replaced with a new NameCriteria. The binder is created last because it needs
	 * the final key object.
	 */
	public QueryRecord2(NameCriteria newDataId, JdbcConnection con) {
		super(con);
		if (newDataId == null)
			dataId = new NameCriteria();
		else
			dataId = newDataId;
		dataIdBinder = new PropertyRelay(dataId, this);
	}

	/**
	 * Maps the keys passed to startTask back to the operations: "add()" runs insert,
	 * "update(dataId)" casts args[0] to the new key, and any other name returns without doing
	 * anything.
	 */
	public final void invoke(String methodName, Object args[])
			throws Exception {
		if (methodName.equals("retrieve()")) {
			retrieve();
			return;
		}
		if (methodName.equals("add()")) {
			insert();
			return;
		}
		if (methodName.equals("delete()")) {
			delete();
			return;
		}
		if (methodName.equals("updateAll()")) {
			updateAll();
			return;
		}
		if (methodName.equals("update(dataId)")) {
			updateByDataId((NameCriteria) args[0]);
			return;
		}
		if (methodName.equals("update()")) {
			update();
			return;
		} else {
			return;
		}
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	/**
	 * retrieve uses this to load values. It neither raises a changed flag nor marks the record
	 * modified, and it fires a property change only when enabled is set.
	 */
	public final void setDisplay(String aDisplay) {
		if (enabled) {
			String s = display;
			display = aDisplay;
			changeNotifier.firePropertyChange("display", s, aDisplay);
		} else {
			display = aDisplay;
		}
	}

	/**
	 * Writes to the key's first-name field through setFirstName; setRevision is the one that sets
	 * the key's query name.
	 */
	public final void setQueryName(String aQueryName) {
		dataId.setFirstName(aQueryName);
	}

	public final void setName(String aName) {
		dataId.setName(aName);
	}

	public final void setRevision(String value) {
		dataId.setQueryName(value);
	}

	/**
	 * Same pattern as setDisplay: assigns the value and notifies listeners under the lower-case
	 * name "querystring1" only when enabled is set.
	 */
	public final void setQueryString1(String aQueryString1) {
		if (enabled) {
			String s = queryString1;
			queryString1 = aQueryString1;
			changeNotifier.firePropertyChange("querystring1", s, aQueryString1);
		} else {
			queryString1 = aQueryString1;
		}
	}

	public final void setQueryString2(String aQueryString2) {
		if (enabled) {
			String s = queryString2;
			queryString2 = aQueryString2;
			changeNotifier.firePropertyChange("querystring2", s, aQueryString2);
		} else {
			queryString2 = aQueryString2;
		}
	}

	public final void setQueryString3(String aQueryString3) {
		if (enabled) {
			String s = queryString3;
			queryString3 = aQueryString3;
			changeNotifier.firePropertyChange("querystring3", s, aQueryString3);
		} else {
			queryString3 = aQueryString3;
		}
	}

	public final void setQueryString4(String aQueryString4) {
		if (enabled) {
			String s = queryString4;
			queryString4 = aQueryString4;
			changeNotifier.firePropertyChange("querystring4", s, aQueryString4);
		} else {
			queryString4 = aQueryString4;
		}
	}

	/**
	 * Inserts all eight columns as one new row. The key must already be filled, because each key
	 * column is checked for null and length before binding.
	 */
	public final void insert() throws DAException {
		// If the lock cannot be taken while dirty is set, the insert is queued under "add()" and
		// nothing is written now; invoke maps that key back to insert.
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[0]);
			return;
		}
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			/* Prepare and execute the INSERT statement */
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							"INSERT INTO "
									+ getSchemaName()
									+ "\"TQUERY\" ("
									+ "                   \"QUERYNAME\","
									+ "                   \"NAME\","
									+ "                   \"FIRSTNAME\","
									+ "                   \"DISPLAY\","
									+ "                   \"QUERYSTRING1\","
									+ "                   \"QUERYSTRING2\","
									+ "                   \"QUERYSTRING3\","
									+ "                   \"QUERYSTRING4\" )"
									+ "           VALUES (?,"
									+ "                   ?,"
									+ "                   ?," + "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?,"
									+ "                   ?) ");

			// Key limits checked before execution are queryname up to 150 characters, name 40 and
			// firstname 30. For example, a 151-character query name stops the insert with
			// INVALID_LENGTH before any row is written.
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(1, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(3, getFirstName(), Types.VARCHAR);
			// DISPLAY must be non-null and at most one character long, and QUERYSTRING1 must be
			// non-null and at most 255 characters.
			if (display == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "display");
			if (display.length() > 1)
				throw new DAException("INVALID_LENGTH", "display");
			else
				statement.setObject(4, display, Types.CHAR);
			if (queryString1 == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
			if (queryString1.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring1");
			else
				statement.setObject(5, queryString1, Types.VARCHAR);
			// QUERYSTRING2 to QUERYSTRING4 may be null and are then bound as SQL NULL; a non-null
			// value still has to fit in 255 characters.
			if (queryString2 == null)
				statement.setNull(6, Types.VARCHAR);
			else if (queryString2.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring2");
			else
				statement.setObject(6, queryString2, Types.VARCHAR);
			if (queryString3 == null)
				statement.setNull(7, Types.VARCHAR);
			else if (queryString3.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring3");
			else
				statement.setObject(7, queryString3, Types.VARCHAR);
			if (queryString4 == null)
				statement.setNull(8, Types.VARCHAR);
			else if (queryString4.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring4");
			else
				statement.setObject(8, queryString4, Types.VARCHAR);

			// Exactly one row must be affected. Zero or more than one raises a DAException after
			// the statement is closed.
			int j = statement.executeUpdate();
			if (j == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (j > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
		} finally {
			// Runs on success and failure alike, so the statement field is cleared and the busy
			// state reset even when validation throws.
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only when no exception was thrown, so a failed insert leaves the modified state
		// and changed flags as they were.
		setModified(false);
		errorHandler.notifyModified("add()", null);
	}

	/**
	 * Gives the copy a cloned key, the same datastore and the same values. changedFlags is not
	 * copied, so the copy starts with every flag false.
	 */
	public final Object clone() {
		QueryRecord2 other = new QueryRecord2((NameCriteria) dataId.clone(),
				datastore);
		other.display = display;
		other.queryString1 = queryString1;
		other.queryString2 = queryString2;
		other.queryString3 = queryString3;
		other.queryString4 = queryString4;
		return other;
	}

	/**
	 * Deletes the row matching the current key, checking the key columns against the same limits
	 * as insert; the value fields are not used.
	 */
	public final void delete() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[0]);
			return;
		}
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			/* Prepare and execute the DELETE statement */
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							"DELETE FROM "
									+ getSchemaName()
									+ "\"TQUERY\" WHERE "
									+ "             \"QUERYNAME\" = ? AND "
									+ "             \"NAME\" = ? AND "
									+ "             \"FIRSTNAME\" = ? ");
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(1, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(3, getFirstName(), Types.VARCHAR);

			int j = statement.executeUpdate();
			if (j == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (j > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// The fields keep their values after the row is removed; only the modified state and flags
		// are cleared.
		setModified(false);
		errorHandler.notifyModified("delete()", null);
	}

	/**
	 * Two records are equal when their keys are equal and all five values match. Each value check
	 * treats two nulls as equal and one null as unequal, so null and "" differ.
	 */
	public final boolean equals(Object obj) {
		if (!(obj instanceof QueryRecord2))
			return false;
		QueryRecord2 other = (QueryRecord2) obj;
		if (!dataId.equals(other.dataId))
			return false;
		// The reference test is a shortcut that also covers both sides being null; the null and
		// equals checks run only when the references differ.
		if (display != other.display) {
			if (display == null || other.display == null)
				return false;
			if (!display.equals(other.display))
				return false;
		}
		if (queryString1 != other.queryString1) {
			if (queryString1 == null || other.queryString1 == null)
				return false;
			if (!queryString1.equals(other.queryString1))
				return false;
		}
		if (queryString2 != other.queryString2) {
			if (queryString2 == null || other.queryString2 == null)
				return false;
			if (!queryString2.equals(other.queryString2))
				return false;
		}
		if (queryString3 != other.queryString3) {
			if (queryString3 == null || other.queryString3 == null)
				return false;
			if (!queryString3.equals(other.queryString3))
				return false;
		}
		if (queryString4 != other.queryString4) {
			if (queryString4 == null || other.queryString4 == null)
				return false;
			if (!queryString4.equals(other.queryString4))
				return false;
		}
		return true;
	}

	/*
	 * Returns the shared connection if one is set, otherwise this object's
	 * own connection, otherwise the default instance.
	 * 
	 * @return unnamed.JdbcConnection
	 */
	public final JdbcConnection getConnection() {
		if (getSharedConnection() != null)
			return getSharedConnection();
		else if (datastore != null)
			return datastore;
		return JdbcConnection.getInstance();
	}

	/*
	 * Gets default connection - that is, the connection that is set on the
	 * static variable.
	 * 
	 * @return unnamed.JdbcConnection
	 */
	public static final JdbcConnection getSharedConnection() {
		return defaultConnection;
	}

	/*
	 * get the value of firstName
	 * 
	 * @return String
	 */
	public final String getFirstName() {
		return dataId.firstName;
	}

	/*
	 * Get the value of the name
	 * 
	 * @return String
	 */
	public final String getName() {
		return dataId.name;
	}

	/**
	 * Returns the key object itself, so changes made through it change this record's key.
	 */
	public final BaseBean getOwner() {
		return dataId;
	}

	/**
	 * Gets the name of the schema, if any, under which this table is stored. If
	 * the name was stored properly, it should end with a ".".
	 * 
	 * @return String
	 */
	public static final String getSchemaName() {
		return schemaName;
	}

	/*
	 * get the value of queryName
	 * 
	 * @return String
	 */
	public final String getQueryName() {
		return dataId.queryName;
	}

	/**
	 * Reports true without looking at any data.
	 */
	public final boolean hasChildren() {
		return true;
	}

	/*
	 * Modified if this object or its dataId has been modified.
	 * 
	 * @return boolean
	 */
	public final boolean isModified() {
		// A change made only to the key, with no value change, still counts as modified, which
		// lets update() proceed and write every column.
		if (!super.isModified() && !dataId.modified)
			return false;
		return true;
	}

	/**
	 * Loads the five value columns of the row matching the current key; the key columns are only
	 * read here, never changed.
	 */
	public final void retrieve() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[0]);
			return;
		}
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			/* Prepare and execute the SELECT statement */
			statement = getConnection()
					.getConnection()
					.prepareStatement(
							"SELECT              \"DISPLAY\","
									+ "             \"QUERYSTRING1\","
									+ "             \"QUERYSTRING2\","
									+ "             \"QUERYSTRING3\","
									+ "             \"QUERYSTRING4\"         FROM "
									+ getSchemaName() + "\"TQUERY\" WHERE "
									+ "             \"QUERYNAME\" = ? AND "
									+ "             \"NAME\" = ? AND "
									+ "             \"FIRSTNAME\" = ? ");

			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(1, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(2, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(3, getFirstName(), Types.VARCHAR);

			/* Execute SQL statement. */
			ResultSet rs = statement.executeQuery();
			// A key with no matching row raises METHOD_NO_RESULTS. If several rows match, only the
			// first is read.
			if (!rs.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			} else {
				// The setX methods are used so that loading does not raise changed flags. A SQL
				// NULL comes back from getString as null and is stored as null.
				setDisplay(rs.getString(1));
				if (rs.wasNull())
					setDisplay((String) null);
				setQueryString1(rs.getString(2));
				if (rs.wasNull())
					setQueryString1((String) null);
				setQueryString2(rs.getString(3));
				if (rs.wasNull())
					setQueryString2((String) null);
				setQueryString3(rs.getString(4));
				if (rs.wasNull())
					setQueryString3((String) null);
				setQueryString4(rs.getString(5));
				if (rs.wasNull())
					setQueryString4((String) null);

				statement.close();
			}
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the modified state so freshly loaded values are not treated as pending changes.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
	}

	/**
	 * Called when the key has changed, so that an update writes all five value columns instead of
	 * only the edited ones.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = true;
	}

	/**
	 * Replaces the key object and marks the record and every key dirty flag as changed. It then
	 * fires one event for the object and one per key column, so listeners see the old and new
	 * value of each.
	 */
	public final void setDataId(NameCriteria newDataId) throws DAException {
		if (newDataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		NameCriteria old = dataId;
		dataId = newDataId;
		dataIdBinder.setSource(dataId);
		setModified(true);
		for (int i = 0; i < dataId.dirtyFlags.length; i++)
			dataId.dirtyFlags[i] = true;
		firePropertyChange("dataId", old, newDataId);
		firePropertyChange("queryname", old.queryName, newDataId.queryName);
		firePropertyChange("name", old.name, newDataId.name);
		firePropertyChange("firstname", old.firstName, newDataId.firstName);
	}

	/**
	 * Unlike setDisplay, this raises changedFlags[0] and marks the record modified, so the next
	 * update() writes DISPLAY. The event fires whether or not enabled is set.
	 */
	public final void updateDisplay(String s) {
		String s1 = display;
		changedFlags[0] = true;
		display = s;
		setModified(true);
		changeNotifier.firePropertyChange("display", s1, s);
	}

	/**
	 * Delegates to the key's updateFirstName. setStatus and setFlag do the same for updateName and
	 * updateQueryName.
	 */
	public final void setVersion(String value) {
		dataId.updateFirstName(value);
	}

	/*
	 * Clearing the modified state also clears the dataId's state and the
	 * changed column flags.
	 * 
	 * @param flag - boolean
	 */
	public final void setModified(boolean flag) {

		// Only clearing cascades. setModified(true) leaves the flags and the key's state alone, so
		// a true call marks no columns for writing.
		if (!flag) {
			dataId.setModified(false);
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		}
		super.setModified(flag);
	}

	public final void setStatus(String value) {
		dataId.updateName(value);
	}

	/*
	 * Sets the name of the schema, if any, under which this table is stored. If
	 * the name does not end with a ".", the "." is appended here.
	 * 
	 * If the parameter is null, the schemaName is set to the empty string.
	 * 
	 * @param value - String
	 */
	public static final void setSchemaName(String value) {
		// For example, null gives an empty prefix, "APP" gives "APP." and "APP." is kept as is, so
		// the last two both produce APP."TQUERY".
		if (value == null)
			schemaName = "";
		else if (value.equals(""))
			schemaName = value;
		else if (!value.endsWith("."))
			schemaName = value + ".";
		else
			schemaName = value;
	}

	public final void setFlag(String value) {
		dataId.updateQueryName(value);
	}

	/**
	 * Raises changedFlags[1] so the next update() includes QUERYSTRING1. updateQueryString2 to 4
	 * do the same at indices 2 to 4.
	 */
	public final void updateQueryString1(String s) {
		String s1 = queryString1;
		changedFlags[1] = true;
		queryString1 = s;
		setModified(true);
		changeNotifier.firePropertyChange("querystring1", s1, s);
	}

	public final void updateQueryString2(String s) {
		String s1 = queryString2;
		changedFlags[2] = true;
		queryString2 = s;
		setModified(true);
		changeNotifier.firePropertyChange("querystring2", s1, s);
	}

	public final void updateQueryString3(String s) {
		String s1 = queryString3;
		changedFlags[3] = true;
		queryString3 = s;
		setModified(true);
		changeNotifier.firePropertyChange("querystring3", s1, s);
	}

	public final void updateQueryString4(String s) {
		String s1 = queryString4;
		changedFlags[4] = true;
		queryString4 = s;
		setModified(true);
		changeNotifier.firePropertyChange("querystring4", s1, s);
	}

	/**
	 * Joins the key and the values with dots through toDelimited.
	 */
	public final String toString() {
		return toDelimited(".");
	}

	/**
	 * Appends the fields in column order with the delimiter between them, and a null field is
	 * written as the text "null". For example, key q, n, f with display Y and querystring1 a gives
	 * "q.n.f.Y.a.null.null.null".
	 */
	public final String toDelimited(String delimiter) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getQueryName()).append(delimiter).append(getName())
				.append(delimiter).append(getFirstName()).append(delimiter)
				.append(display).append(delimiter).append(queryString1)
				.append(delimiter).append(queryString2).append(delimiter)
				.append(queryString3).append(delimiter).append(queryString4);
		return buffer.toString();
	}

	/*
	 * Updates all modified columns except the key ones in the currently keyed
	 * row. The method complains if the statement affects NO ROWS or MULTIPLE
	 * ROWS.
	 *
	 * @exception com.ibm.ivj.eab.dab.DAException If some problem
	 */
	public final void update() throws DAException {

		// A queued update passes null as its arguments, which invoke does not read for "update()".
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		// The record must be modified, through an updateX call or a key change, or NO_CHANGES_MADE
		// is raised before any statement is prepared.
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			/* Validate that something has been modified */
			if (!isModified())
				throw new DAException("NO_CHANGES_MADE");

			// If the id is modified, update all the columns.
			if (dataId.modified)
				markAllChanged();

			/* Prepare the UPDATE statement for the changed columns */
			String statementString = queryBuilder.buildUpdate(getSchemaName(),
					changedFlags);
			// Parameters are numbered in flag order, followed by the three key values. With flags
			// {false, true, false, true, false}, queryString1 takes 1, queryString3 takes 2, and
			// QUERYNAME, NAME and FIRSTNAME take 3 to 5.
			statement = getConnection().getConnection()
					.prepareStatement(statementString);

			/* Set the new values for the updatable columns */
			int i = 1;
			// Each flagged column is checked with the same null and length rules as insert;
			// unflagged columns are skipped without advancing i.
			if (changedFlags[0]) {
				if (display == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "display");
				if (display.length() > 1)
					throw new DAException("INVALID_LENGTH", "display");
				else
					statement.setObject(i++, display, Types.CHAR);
			}
			if (changedFlags[1]) {
				if (queryString1 == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"querystring1");
				if (queryString1.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring1");
				else
					statement.setObject(i++, queryString1, Types.VARCHAR);
			}
			if (changedFlags[2]) {
				if (queryString2 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString2.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring2");
				else
					statement.setObject(i++, queryString2, Types.VARCHAR);
			}
			if (changedFlags[3]) {
				if (queryString3 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString3.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring3");
				else
					statement.setObject(i++, queryString3, Types.VARCHAR);
			}
			if (changedFlags[4]) {
				if (queryString4 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString4.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring4");
				else
					statement.setObject(i++, queryString4, Types.VARCHAR);
			}

			/* Set the values for the WHERE conditions. */
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			// The WHERE values come from the current key, so the row changed is the one this
			// record is keyed to.
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(i++, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(i++, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(i, getFirstName(), Types.VARCHAR);

			/* Execute SQL statement. */
			int j = statement.executeUpdate();
			// Unlike insert, the statement is not closed here; the finally block closes it.
			if (j == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");

		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
		} finally {
			// Closes the statement on every path, success or failure, then clears the field and
			// the busy state.
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqle) {
				throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
			}
			statement = null;
			setBusy(false);
		}
		// Clears the changed flags, so the same edits are not written again by a second update().
		setModified(false);
		errorHandler.notifyModified("update()", null);
	}

	/*
	 * Updates all changed columns in the currently keyed row, including the
	 * key columns, which take the values of the given key. The method
	 * complains if the statement affects NO ROWS or MULTIPLE ROWS.
	 *
	 * @exception com.ibm.ivj.eab.dab.DAException If some problem
	 */
	public final void updateByDataId(NameCriteria key) throws DAException {

		// The new key travels as the only argument of the queued task, matching the args[0] cast
		// in invoke.
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { key });
			return;
		}
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// Validate that a dataId (key) has been given
			if (key == null)
				throw new DAException("CANT_SET_DATAID_NULL");

			// If the id is modified, update all the columns.
			if (dataId.modified)
				markAllChanged();

			// Prepare the UPDATE statement for the key and changed columns
			String statementString = queryBuilder.buildUpdateMixed(
					getSchemaName(), changedFlags);
			// Parameters are bound as the new key, then the flagged values in flag order, then the
			// current key for WHERE. With only changedFlags[0] raised, the new key takes 1 to 3,
			// display takes 4 and the old key takes 5 to 7.
			statement = getConnection().getConnection()
					.prepareStatement(statementString);

			// Set the new value for the updatable PK columns
			int i = 1;
			// The given key must pass the same null and length checks as the stored key.
			if (key.queryName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			if (key.queryName.length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(i++, key.queryName, Types.VARCHAR);
			if (key.name == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (key.name.length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(i++, key.name, Types.VARCHAR);
			if (key.firstName == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (key.firstName.length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(i++, key.firstName, Types.VARCHAR);

			// Set the new values for the updatable columns
			if (changedFlags[0]) {
				if (display == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "display");
				if (display.length() > 1)
					throw new DAException("INVALID_LENGTH", "display");
				else
					statement.setObject(i++, display, Types.CHAR);
			}
			if (changedFlags[1]) {
				if (queryString1 == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"querystring1");
				if (queryString1.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring1");
				else
					statement.setObject(i++, queryString1, Types.VARCHAR);
			}
			if (changedFlags[2]) {
				if (queryString2 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString2.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring2");
				else
					statement.setObject(i++, queryString2, Types.VARCHAR);
			}
			if (changedFlags[3]) {
				if (queryString3 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString3.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring3");
				else
					statement.setObject(i++, queryString3, Types.VARCHAR);
			}
			if (changedFlags[4]) {
				if (queryString4 == null)
					statement.setNull(i++, Types.VARCHAR);
				else if (queryString4.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring4");
				else
					statement.setObject(i++, queryString4, Types.VARCHAR);
			}

			// Set the values for the WHERE conditions (original dataId).
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			// The stored dataId still holds the old key at this point, so the row is found under
			// its old key values and moved to the new ones.
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(i++, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(i++, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(i, getFirstName(), Types.VARCHAR);

			/* Execute SQL statement. */
			int j = statement.executeUpdate();
			// setDataId runs only after exactly one row has changed, so a failed statement leaves
			// dataId as it was.
			if (j == 0)
				throw new DAException("METHOD_AFFCTD_NOROWS");
			if (j > 1)
				throw new DAException("METHOD_AFFCTD_MULTROWS");

			// Maintain the (possibly new) dataId
			setDataId(key);
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
		} finally {
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException sqle) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
						sqle);
			}
			statement = null;
			setBusy(false);
		}
		// setDataId has just marked the record and key as modified. This call clears that again,
		// since the database now matches the new key.
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
	}

	/**
	 * Writes all five value columns regardless of changedFlags. The values take fixed positions 1
	 * to 5 and the current key takes 6 to 8.
	 */
	public final void updateAll() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[0]);
			return;
		}
		try {
			/* Validate the connection - if un-available signal an error */
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");

			/* Prepare and execute the UPDATE statement for all columns */
			statement = getConnection().getConnection()
					.prepareStatement(
							"UPDATE " + getSchemaName() + "\"TQUERY\" SET "
							+ "                   \"DISPLAY\" = ?, "
							+ "                   \"QUERYSTRING1\" = ?, "
							+ "                   \"QUERYSTRING2\" = ?, "
							+ "                   \"QUERYSTRING3\" = ?, "
							+ "                   \"QUERYSTRING4\" = ?"
							+ "         WHERE " 
							+ "             \"QUERYNAME\" = ? AND "
							+ "             \"NAME\" = ? AND "
							+ "             \"FIRSTNAME\" = ? ");

			// Unlike update(), DISPLAY and QUERYSTRING1 must be non-null here even if they were
			// never changed, because every column is written.
			if (display == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "display");
			if (display.length() > 1)
				throw new DAException("INVALID_LENGTH", "display");
			else
				statement.setObject(1, display, Types.CHAR);
			if (queryString1 == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
			if (queryString1.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring1");
			else
				statement.setObject(2, queryString1, Types.VARCHAR);
			if (queryString2 == null)
				statement.setNull(3, Types.VARCHAR);
			else if (queryString2.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring2");
			else
				statement.setObject(3, queryString2, Types.VARCHAR);
			if (queryString3 == null)
				statement.setNull(4, Types.VARCHAR);
			else if (queryString3.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring3");
			else
				statement.setObject(4, queryString3, Types.VARCHAR);
			if (queryString4 == null)
				statement.setNull(5, Types.VARCHAR);
			else if (queryString4.length() > 255)
				throw new DAException("INVALID_LENGTH", "querystring4");
			else
				statement.setObject(5, queryString4, Types.VARCHAR);
			if (getQueryName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
			if (getQueryName().length() > 150)
				throw new DAException("INVALID_LENGTH", "queryname");
			else
				statement.setObject(6, getQueryName(), Types.VARCHAR);
			if (getName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			if (getName().length() > 40)
				throw new DAException("INVALID_LENGTH", "name");
			else
				statement.setObject(7, getName(), Types.VARCHAR);
			if (getFirstName() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			if (getFirstName().length() > 30)
				throw new DAException("INVALID_LENGTH", "firstname");
			else
				statement.setObject(8, getFirstName(), Types.VARCHAR);

			int j = statement.executeUpdate();
			if (j == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (j > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears flags left by earlier updateX calls, since all columns have just been written.
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
	}
}
