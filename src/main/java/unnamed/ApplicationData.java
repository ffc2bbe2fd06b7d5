/*
 * Maps one DAPPLI row, keyed by PRIMKEY kept in a separate KeyOnlyRecord, to a bean holding the
 * pgname and param columns, and reads and writes it through JDBC prepared statements. Every
 * database method first calls acquireLock; when that fails while dirty is set, it passes its own
 * signature string to startTask and returns, and invoke maps that string back to the method. The
 * changed flags decide which columns update() writes, and setModified(false) clears them after
 * each successful call. The connection comes from the class-wide default, then the instance
 * datastore, then JdbcConnection.getInstance(). The schema prefix is static and shared by all
 * instances.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class ApplicationData extends PersistentObject implements
		Cloneable, Serializable {
	/**
	 * Holds the primary key. When an owner is passed to the constructor, that same object is used
	 * here, so key changes made through either reference are seen by both.
	 */
	private KeyOnlyRecord dataId;

	public String pgname = null;

	public String param = null;

	/**
	 * One flag per data column: index 0 is pgname and index 1 is param. update() and
	 * updateByDataId() bind a value only for a set flag, in that index order.
	 */
	public boolean[] changed = { false, false };

	/**
	 * Relays events between dataId and this bean. It is transient, so it is not written when the
	 * bean is serialized. setDataId points it at each new key record.
	 */
	private transient PropertyRelay dataIdWatcher;

	/**
	 * When this is set, getConnection returns it for every instance, ahead of each instance's own
	 * datastore.
	 */
	private static JdbcConnection defaultConnection;

	/**
	 * Prepended directly to "DAPPLI" in every statement. setSchema keeps it either empty or ending
	 * in a dot.
	 */
	private static String schema = "";

	/**
	 * Passed to buildUpdate and buildUpdateMixed together with the changed flags. The update
	 * methods bind pgname before param, so the statement text built from these lists must place
	 * its markers in the same order.
	 */
	public static UpdateStatement table = new UpdateStatement(
			"DAPPLI",
			new String[] { "PRIMKEY" },
			new String[] { "PGNAME", "PARAM" },
			new String[] { "PRIMKEY" },
			null);

	/**
	 * Uses a fresh key record and no datastore, so getConnection falls back to the default
	 * connection or JdbcConnection.getInstance().
	 */
	public ApplicationData() {
		this(null, null);
	}

	public ApplicationData(JdbcConnection myDatastore) {
		this(null, myDatastore);
	}

	/**
	 * A null owner gets a new empty KeyOnlyRecord. Otherwise the owner itself, not a copy, becomes
	 * dataId.
	 */
	public ApplicationData(KeyOnlyRecord myOwner,
			JdbcConnection myDatastore) {
		super(myDatastore);
		if (myOwner == null) {
			dataId = new KeyOnlyRecord();
		} else {
			dataId = myOwner;
		}
		dataIdWatcher = new PropertyRelay(dataId, this);
	}

	/**
	 * Invokes methods by their string signature.
	 */
	public final void invoke(String methodSignature, Object[] parms)
			throws Exception {
		// These strings must match the ones the database methods pass to startTask. An unknown
		// signature does nothing, and "update(dataId)" expects parms[0] to be a KeyOnlyRecord.
		if (methodSignature.equals("retrieve()")) {
			retrieve();
		} else if (methodSignature.equals("add()")) {
			add();
		} else if (methodSignature.equals("delete()")) {
			delete();
		} else if (methodSignature.equals("updateAll()")) {
			updateAll();
		} else if (methodSignature.equals("update(dataId)")) {
			updateByDataId((KeyOnlyRecord) parms[0]);
		} else if (methodSignature.equals("update()")) {
			update();
		}
	}

	public final void setBusy(boolean wantResults) {
		super.setBusy(wantResults);
	}

	/**
	 * Set method for param
	 */
	public final void setParam(String newValue) {
		String oldValue;
		// Neither branch sets changed[1] or the modified state, so a value set here is not written
		// by update(). retrieve() loads columns through this setter.
		if (enabled) {
			oldValue = param;
			param = newValue;
			changeNotifier.firePropertyChange("param", oldValue, newValue);
		} else {
			param = newValue;
		}
	}

	/**
	 * Set method for pgname
	 */
	public final void setPgname(String newValue) {
		String oldValue;
		// As in setParam, changed[0] stays untouched. An event is fired only while enabled is set.
		if (enabled) {
			oldValue = pgname;
			pgname = newValue;
			changeNotifier.firePropertyChange("pgname", oldValue, newValue);
		} else {
			pgname = newValue;
		}
	}

	/**
	 * Creates a new record in the table DAPPLI represented by this bean.
	 *  
	 */
	public final void add() throws DAException {
		// The call is deferred only when the lock fails and dirty is set. If the lock fails while
		// the bean is clean, the insert still runs here.
		if (!acquireLock() && dirty) {
			startTask("add()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer q = new StringBuffer();
			// Three markers: 1 is primkey, 2 is pgname, 3 is param. With schema "APP." the table
			// reads "APP.DAPPLI".
			q.append("INSERT INTO ").append(this.getSchema()).append(
					"DAPPLI (").append("                   PRIMKEY,").append(
					"                   PGNAME,").append(
					"                   PARAM )").append(
					"           VALUES (?,").append("                   ?,")
					.append("                   ?) ");
			statement = getConnection().getConnection().prepareStatement(
					q.toString());
			// The key must be non-null and at most 10 characters, and it is bound as CHAR. A
			// failure here throws after the statement was prepared, and the finally block closes
			// it.
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, this.getPrimkey(), Types.CHAR);
			}
			// A null pgname is stored as SQL NULL. More than 255 characters is rejected before
			// anything runs.
			if (pgname == null) {
				statement.setNull(2, Types.VARCHAR);
			} else if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH", "pgname");
			} else {
				statement.setObject(2, pgname, Types.VARCHAR);
			}
			if (param == null) {
				statement.setNull(3, Types.VARCHAR);
			} else if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH", "param");
			} else {
				statement.setObject(3, param, Types.VARCHAR);
			}
			// Exactly one row must be affected. Zero or more than one row raises a DAException
			// instead of returning normally.
			int result = statement.executeUpdate();
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			// Wraps driver errors with the method name, so callers only ever see DAException.
			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			// Runs on success and failure. It clears the statement field so the next call prepares
			// its own, and calls setBusy(false).
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Reached only after a successful insert. It clears the modified state and all change
		// flags before errorHandler is told.
		setModified(false);
		errorHandler.notifyModified("add()", null);
		return;
	}

	/**
	 * Creates a clone of this bean instance.
	 */
	public final Object clone() {
		// The copy gets a cloned key record, so the two beans do not share a key. Its changed
		// flags start false, and it gets its own watcher through the constructor.
		ApplicationData obj = new ApplicationData((KeyOnlyRecord) dataId
				.clone(), datastore);
		obj.pgname = pgname;
		obj.param = param;
		return obj;
	}

	/**
	 * Deletes the record from the table DAPPLI represented by this bean.
	 *  
	 */
	public final void delete() throws DAException {
		if (!acquireLock() && dirty) {
			startTask("delete()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer q = new StringBuffer();
			q.append("DELETE FROM ").append(this.getSchema()).append(
					"DAPPLI WHERE ").append(
					"             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(
					q.toString());
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, this.getPrimkey(), Types.CHAR);
			}
			int result = statement.executeUpdate();
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("delete()", null);
		return;
	}

	/**
	 * Return true if the passed in object is equivalent to this object.
	 */
	public final boolean equals(Object obj) {
		// Compares the key record and both columns. Change flags and connections are ignored.
		if (!(obj instanceof ApplicationData)) {
			return false;
		}
		ApplicationData other = (ApplicationData) obj;
		if (!dataId.equals(other.dataId)) {
			return false;
		}
		// The reference test covers two nulls or the same string. Otherwise both must be non-null
		// and equal.
		if (pgname != other.pgname) {
			if (pgname == null || other.pgname == null) {
				return false;
			} else if (!pgname.equals(other.pgname)) {
				return false;
			}
		}
		if (param != other.param) {
			if (param == null || other.param == null) {
				return false;
			} else if (!param.equals(other.param)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get method for connection
	 */
	public final JdbcConnection getConnection() {
		// Order of choice: the static default connection, then the datastore given at
		// construction, then JdbcConnection.getInstance().
		if (this.getDefaultConnection() != null) {
			return this.getDefaultConnection();
		}
		if (datastore != null) {
			return datastore;
		} else {
			return JdbcConnection.getInstance();
		}
	}

	/**
	 * Get method for defaultConnection
	 */
	public final static JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	/**
	 * Get method for dataId
	 */
	public final BaseBean getOwner() {
		// Returns the live key record, so changes made through it affect this bean.
		return dataId;
	}

	/**
	 * Get method for primkey
	 */
	public final String getPrimkey() {
		return dataId.primkey;
	}

	/**
	 * Get method for schema
	 */
	public final static String getSchema() {
		return schema;
	}

	public final boolean hasChildren() {
		return true;
	}

	/**
	 * @return true if the object has changed.
	 */
	public final boolean isModified() {
		// True when either this bean's own state or the key record's modified flag is set.
		if (!super.isModified() && !dataId.modified) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Retrieve the first record in the table DAPPLI represented by this bean.
	 *  
	 */
	public final void retrieve() throws DAException {
		// Same lock and deferral rule as add().
		if (!acquireLock() && dirty) {
			startTask("retrieve()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer q = new StringBuffer();
			// Selects pgname (column 1) and param (column 2) for the single primkey marker.
			q.append("SELECT              PGNAME,").append(
					"             PARAM").append(
					"         FROM ").append(this.getSchema()).append(
					"DAPPLI WHERE ").append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(
					q.toString());
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(1, this.getPrimkey(), Types.CHAR);
			}
			ResultSet results = statement.executeQuery();
			// No row raises METHOD_NO_RESULTS. If several rows match, only the first is read.
			if (!results.next()) {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			} else {
				// Values go through the setters, so listeners hear of them while enabled. A SQL
				// NULL is stored as a Java null.
				setPgname(results.getString(1));
				if (results.wasNull()) {
					setPgname((String) (null));
				}
				setParam(results.getString(2));
				if (results.wasNull()) {
					setParam((String) (null));
				}
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		// Clears the flags so freshly loaded values don't count as changes. It reports through
		// notifyRetrieved rather than notifyModified.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", null);
		return;
	}

	/**
	 * Mark all columns as changed.
	 */
	public final void markAllChanged() {
		// Used by update() and updateByDataId() when the key record has changed, so that every
		// column gets written.
		for (int i = 0; i < changed.length; i++) {
			changed[i] = true;
		}
	}

	/**
	 * Set method for dataId
	 * 
	 * @exception DAException
	 *                if the new value is null
	 */
	public final void setDataId(KeyOnlyRecord arg) throws DAException {
		// Null is refused before any state changes.
		if (arg == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		// The old record is kept so the events below can report the old key.
		KeyOnlyRecord old = dataId;
		dataId = arg;
		// Re-targets the relay so events from the new key record still reach this bean.
		dataIdWatcher.setSource(dataId);
		setModified(true);
		// Marks the whole new key as changed and the bean as modified, even when the key value is
		// the same.
		for (int i = 0; i < dataId.changedFlags.length; i++) {
			dataId.changedFlags[i] = true;
		}
		firePropertyChange("dataId", old, arg);
		firePropertyChange("primkey", old.primkey, arg.primkey);
	}

	/**
	 * Set a default connection for all instances of this class to use.
	 */
	public final static void setDefaultConnection(JdbcConnection myDatastore) {
		// Static, so it takes effect at once for existing instances too, because getConnection
		// checks it first.
		defaultConnection = myDatastore;
	}

	/**
	 * Sets the change state of this object. Clearing it also clears the
	 * change flags of all columns and of the dataId.
	 */
	public final void setModified(boolean changeState) {
		// setModified(true) leaves the column flags as they are. Only false clears them and the key
		// record's state.
		if (!changeState) {
			dataId.setModified(changeState);
			for (int i = 0; i < changed.length; i++) {
				changed[i] = false;
			}
		}
		// The super call runs for both true and false.
		super.setModified(changeState);
	}

	/**
	 * Set method for param
	 */
	public final void updateParam(String newValue) {
		String oldValue = param;
		// Unlike setParam, this records the change for update(). It also fires the event whether
		// or not enabled is set.
		changed[1] = true;
		param = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("param", oldValue, newValue);
	}

	/**
	 * Set method for pgname
	 */
	public final void updatePgname(String newValue) {
		String oldValue = pgname;
		// Records the change in changed[0] for update() and fires the event regardless of enabled.
		changed[0] = true;
		pgname = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", oldValue, newValue);
	}

	/**
	 * Set method for primkey
	 */
	public final void setPrimkey(String arg) {
		// The key lives only in dataId. This bean's changed flags are not touched here.
		dataId.setPrimkey(arg);
	}

	/**
	 * Set a default schema for all instances of this class to use.
	 */
	public final static void setSchema(String schemaPrefix) {
		// null gives "", "" stays "", "APP" becomes "APP.", and "APP." stays as it is.
		if (schemaPrefix == null) {
			schema = "";
		} else if (schemaPrefix.equals("")) {
			schema = schemaPrefix;
		} else if (!schemaPrefix.endsWith(".")) {
			schema = schemaPrefix + ".";
		} else {
			schema = schemaPrefix;
		}
	}

	/**
	 * getAll Strings
	 */
	public final String toString() {
		return join(".");
	}

	/**
	 * getAll Strings
	 */
	public final String join(String delim) {
		// Null values print as "null": key "K1", a null pgname and param "x" give "K1.null.x" with
		// ".".
		return getPrimkey() + delim + pgname + delim + param;
	}

	/**
	 * Update the first record in the table DAPPLI represented by this bean.
	 *  
	 */
	public final void update() throws DAException {
		// The deferred call passes null parameters, which invoke never reads for "update()".
		if (!acquireLock() && dirty) {
			startTask("update()", null);
			return;
		}
		int result;
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			// Without any change, the call fails instead of issuing a no-op update.
			if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// A changed key forces every column into the statement.
			if (dataId.modified) {
				markAllChanged();
			}
			// Markers are the flagged columns in index order, then primkey. Example: if only
			// changed[1] is set, param goes to marker 1 and primkey to marker 2.
			statement = getConnection().getConnection().prepareStatement(
					table.buildUpdate(this.getSchema(), changed));
			int i = 1;
			if (changed[0]) {
				if (pgname == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				} else {
					statement.setObject(i++, pgname, Types.VARCHAR);
				}
			}
			if (changed[1]) {
				if (param == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH", "param");
				} else {
					statement.setObject(i++, param, Types.VARCHAR);
				}
			}
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(i, this.getPrimkey(), Types.CHAR);
			}
			// As in add(), anything other than one affected row is an error.
			result = statement.executeUpdate();
			if (result == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update() ", e);
		} finally {
			// An SQLException from close is rethrown as DAException. Because it is thrown from
			// finally, it takes the place of any exception already in flight.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update() ", e);
			}
			statement = null;
			setBusy(false);
		}
		// Only reached on success. It clears all flags so the same changes are not sent again.
		setModified(false);
		errorHandler.notifyModified("update()", null);
		return;
	}

	/**
	 * Update the first record in the table DAPPLI represented by this bean.
	 *  
	 */
	public final void updateByDataId(KeyOnlyRecord dataId) throws DAException {
		// The parameter shadows the field: dataId is the argument and this.dataId is the current
		// key.
		if (!acquireLock() && dirty) {
			startTask("update(dataId)", new Object[] { dataId });
			return;
		}
		int result;
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			if (dataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (this.dataId.modified) {
				markAllChanged();
			}
			// Binding order: the argument's primkey first, then the flagged columns, then the
			// current primkey last. With both flags set that is markers 1 to 4. The text from
			// buildUpdateMixed must use this order.
			statement = getConnection().getConnection().prepareStatement(
					table.buildUpdateMixed(this.getSchema(), changed));
			int i = 1;
			if (dataId.primkey == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (dataId.primkey.length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(i++, dataId.primkey, Types.CHAR);
			}
			if (changed[0]) {
				if (pgname == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else if (pgname.length() > 255) {
					throw new DAException("INVALID_LENGTH", "pgname");
				} else {
					statement.setObject(i++, pgname, Types.VARCHAR);
				}
			}
			if (changed[1]) {
				if (param == null) {
					statement.setNull(i++, Types.VARCHAR);
				} else if (param.length() > 255) {
					throw new DAException("INVALID_LENGTH", "param");
				} else {
					statement.setObject(i++, param, Types.VARCHAR);
				}
			}
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(i, this.getPrimkey(), Types.CHAR);
			}
			result = statement.executeUpdate();
			if (result == 0) {
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// After the row is updated, the argument becomes this bean's key record, which fires
			// the dataId and primkey events. setModified(false) below then clears the flags that
			// setDataId set.
			setDataId(dataId);
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
		return;
	}

	/**
	 * Update the first record in the table DAPPLI represented by this bean.
	 *  
	 */
	public final void updateAll() throws DAException {
		// Writes both columns whether or not their flags are set, and does not require
		// isModified().
		if (!acquireLock() && dirty) {
			startTask("updateAll()", new Object[] {});
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			StringBuffer q = new StringBuffer();
			// Markers: 1 is pgname, 2 is param, 3 is primkey.
			q.append("UPDATE ").append(this.getSchema()).append(
					"DAPPLI SET ").append(
					"                   PGNAME = ?, ").append(
					"                   PARAM = ?").append(
					"         WHERE ").append("             PRIMKEY = ? ");
			statement = getConnection().getConnection().prepareStatement(
					q.toString());
			if (pgname == null) {
				statement.setNull(1, Types.VARCHAR);
			} else if (pgname.length() > 255) {
				throw new DAException("INVALID_LENGTH", "pgname");
			} else {
				statement.setObject(1, pgname, Types.VARCHAR);
			}
			if (param == null) {
				statement.setNull(2, Types.VARCHAR);
			} else if (param.length() > 255) {
				throw new DAException("INVALID_LENGTH", "param");
			} else {
				statement.setObject(2, param, Types.VARCHAR);
			}
			if (this.getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else if (this.getPrimkey().length() > 10) {
				throw new DAException("INVALID_LENGTH", "primkey");
			} else {
				statement.setObject(3, this.getPrimkey(), Types.CHAR);
			}
			int result = statement.executeUpdate();
			if (result == 0) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			} else if (result > 1) {
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}
		setModified(false);
		errorHandler.notifyModified("updateAll()", null);
		return;
	}
}
