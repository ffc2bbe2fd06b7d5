/*
 * Maps one row of the TUSNBER table, keyed by DEPCOD held in a DependencyCode2 dataId and carrying
 * a USERCOD value, onto JDBC insert, select, delete and update calls. Each database method runs at
 * once when acquireLock() returns true or the record is not dirty; otherwise it passes its name
 * and arguments to startTask, and invoke maps those names back to the methods. An immediate call
 * checks nulls and lengths, binds values as CHAR, closes the statement and clears busy. On success
 * it resets the modified state and notifies errorHandler. Change flags on this record and on
 * dataId decide which columns an UPDATE sets.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TusnberRecord extends PersistentObject implements Cloneable, Serializable {
	public DependencyCode2 dataId;
	public String userCode = null;
	/**
	 * Single flag for the only non-key column, usercod; update, updateByDataId and the second
	 * phase of updateWithTimeout bind usercod only while it is true.
	 */
	public boolean[] changedFlags = { false };
	/**
	 * Relays property events between dataId and this record. It is transient, so it is not written
	 * when the record is serialized, and setDataId retargets it to each new dataId.
	 */
	private transient PropertyRelay dataIdAdapter;
	/**
	 * Column metadata for TUSNBER, built from the table name and DEPCOD and USERCOD name arrays.
	 * update and updateWithTimeout build their UPDATE text from it with buildUpdate, and
	 * updateByDataId with buildUpdateMixed, each driven by changedFlags. It is static, so every
	 * instance shares it.
	 */
	public static UpdateStatement tableMetadata = new UpdateStatement("TUSNBER",
			new String[] { "DEPCOD" }, new String[] { "USERCOD" },
			new String[] { "DEPCOD" }, null);
	/**
	 * Shared by all instances and placed in front of the quoted table name, so "APP." yields
	 * APP."TUSNBER"; setSchemaPrefix normalizes it.
	 */
	private static String schemaPrefix = "";
	/**
	 * Static connection that, once set, getConnection prefers over the instance datastore for
	 * every record of this class.
	 */
	private static JdbcConnection defaultConnection = null;

	public TusnberRecord() {
		this(null, null);
	}

	public TusnberRecord(JdbcConnection connection) {
		this(null, connection);
	}

	public TusnberRecord(DependencyCode2 dataId, JdbcConnection connection) {
		super(connection);

		// A null argument is replaced with a fresh DependencyCode2, so dataId is never null after
		// construction and getDepcod can read depcod directly.
		if (dataId == null) {
			this.dataId = new DependencyCode2();
		} else {
			this.dataId = dataId;
		}

		// The adapter is created last so it binds to the dataId actually kept, not the possibly
		// null argument.
		this.dataIdAdapter = new PropertyRelay(this.dataId, this);
	}

	/**
	 * Accepts the same names that are passed to startTask, so a deferred call can run here later.
	 * Unknown names are ignored, and args[0] is read only for "update(dataId)" and
	 * "updateWithTimeout(int)".
	 */
	public final void invoke(String name, Object[] args) throws Exception {
		// Names are matched as exact strings, parentheses included; "update(dataId)" dispatches to
		// updateByDataId.
		if (name.equals("retrieve()")) {
			this.retrieve();
		} else if (name.equals("add()")) {
			this.add();
		} else if (name.equals("delete()")) {
			this.delete();
		} else if (name.equals("updateAll()")) {
			this.updateAll();
		} else if (name.equals("update(dataId)")) {
			this.updateByDataId((DependencyCode2) args[0]);
		} else if (name.equals("update()")) {
			this.update();
		} else if (name.equals("updateWithTimeout(int)")) {
			this.updateWithTimeout(((Integer) args[0]).intValue());
		}
	}

	public final void setBusy(boolean busy) {
		super.setBusy(busy);
	}

	public final void add() throws DAException {
		// Runs now when acquireLock() grants the lock or the record is not dirty; otherwise the
		// else branch defers the whole call through startTask.
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				// Both columns are always inserted, DEPCOD then USERCOD, which fixes bind
				// positions 1 and 2.
				StringBuffer sql = new StringBuffer();
				sql.append("INSERT INTO ").append(this.getSchemaPrefix())
						.append("\"TUSNBER\" (");
				sql.append("                   \"DEPCOD\",");
				sql.append("                   \"USERCOD\" )");
				sql.append("           VALUES (?,");
				sql.append("                   ?) ");
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql.toString());

				int position = 1;

				// Validation runs after the statement is prepared; any failure here throws before
				// executeUpdate, and the finally block still closes the statement.
				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				// DEPCOD holds at most 2 characters and USERCOD at most 3, so a depcod of "ABC"
				// fails with INVALID_LENGTH.
				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				if (this.userCode == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				}

				if (this.userCode.length() > 3) {
					throw new DAException("INVALID_LENGTH", "usercod");
				}

				this.statement.setObject(position++, this.userCode, Types.CHAR);

				int count = this.statement.executeUpdate();
				// The insert must touch exactly one row; 0 or more than 1 is reported as a
				// DAException after the statement is closed.
				if (count == 0) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (count > 1) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				this.statement.close();
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "add() ", Sex);
			} finally {
				this.closeStatement();
				this.statement = null;
				this.setBusy(false);
			}

			// Reached only on success; the in-memory values now match the row, so flags and
			// modified state are cleared before the errorHandler is told.
			this.setModified(false);
			this.errorHandler.notifyModified("add()", null);
		} else {
			// Deferred path: the name matches a branch in invoke, which replays the call later.
			this.startTask("add()", new Object[0]);
		}
	}

	public final Object clone() {
		// dataId is cloned so the copy does not share the key object, and this record's datastore
		// is passed as the copy's connection.
		TusnberRecord recordCopy = new TusnberRecord((DependencyCode2) this.dataId
				.clone(), this.datastore);
		recordCopy.userCode = this.userCode;
		return recordCopy;
	}

	public final void delete() throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				StringBuffer sql = new StringBuffer();
				sql.append("DELETE FROM ").append(this.getSchemaPrefix())
						.append("\"TUSNBER\" WHERE ");
				// Only the key column is bound, so the delete matches on DEPCOD alone and must
				// remove exactly one row.
				sql.append("             \"DEPCOD\" = ? ");
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql.toString());

				int position = 1;

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				int count = this.statement.executeUpdate();
				if (count == 0) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (count > 1) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				this.statement.close();
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "delete() ", Sex);
			} finally {
				this.closeStatement();
				this.statement = null;
				this.setBusy(false);
			}

			this.setModified(false);
			this.errorHandler.notifyModified("delete()", null);
		} else {
			this.startTask("delete()", new Object[0]);
		}
	}

	public final boolean equals(Object key) {
		if (!(key instanceof TusnberRecord)) {
			return false;
		}

		TusnberRecord recordInstance = (TusnberRecord) key;

		// Key equality is handed to DependencyCode2.equals, and userCode then uses the same
		// null-tolerant comparison as the key classes, where two nulls match.
		if (!this.dataId.equals(recordInstance.dataId)) {
			return false;
		}

		if (this.userCode != recordInstance.userCode) {
			if (this.userCode == null || recordInstance.userCode == null) {
				return false;
			}
			if (this.userCode.equals(recordInstance.userCode) == false) {
				return false;
			}
		}

		return true;
	}

	public final JdbcConnection getConnection() {
		// Lookup order is the static default connection, then this record's datastore, then
		// JdbcConnection.getInstance(). A static default therefore overrides every instance's own
		// connection.
		if (getDefaultConnection() != null)
			return getDefaultConnection();
		else if (this.datastore != null)
			return this.datastore;
		else
			return JdbcConnection.getInstance();
	}

	public final static JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}

	public final String getDepcod() {
		return this.dataId.depcod;
	}

	public final BaseBean getOwner() {
		return dataId;
	}

	public final static String getSchemaPrefix() {
		return schemaPrefix;
	}

	public final boolean hasChildren() {
		return true;
	}

	public final boolean isModified() {
		// A record also counts as modified when only its key object is, which lets update accept a
		// key-only change.
		if (super.isModified() || this.dataId.modified)
			return true;
		else
			return false;
	}

	public final void retrieve() throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				StringBuffer sql = new StringBuffer();
				// Only USERCOD is selected; DEPCOD is already known from dataId and is the single
				// bind parameter.
				sql.append("SELECT              \"USERCOD\"         FROM ")
						.append(this.getSchemaPrefix())
						.append("\"TUSNBER\" WHERE ");
				sql.append("             \"DEPCOD\" = ? ");
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql.toString());

				int position = 1;

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				ResultSet results = this.statement.executeQuery();

				// A missing row raises METHOD_NO_RESULTS. A matching row fills userCode through
				// setUsercod, so listeners fire when enabled.
				if (results.next()) {
					this.setUsercod(results.getString(1));

					// When the column was SQL NULL, userCode is set to null explicitly after the
					// read.
					if (results.wasNull()) {
						this.setUsercod((String) null);
					}
				} else {
					this.statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}

				this.statement.close();
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", Sex);
			} finally {
				this.closeStatement();
				this.statement = null;
				this.setBusy(false);
			}

			// The loaded value now matches the row, so the modified state and flags are reset.
			this.setModified(false);
			this.errorHandler.notifyRetrieved("retrieve()", null);
		} else {
			this.startTask("retrieve()", new Object[0]);
		}
	}

	/**
	 * Sets every flag on this record, not on dataId; the update paths call it when the key
	 * changed, so usercod is bound too.
	 */
	public final void markAllChanged() {
		for (int i = 0; i < this.changedFlags.length; i++) {
			this.changedFlags[i] = true;
		}
	}

	public final void setDataId(DependencyCode2 dataId) throws DAException {
		// Null is rejected before any state changes.
		if (dataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");
		DependencyCode2 oldValue = this.dataId;
		this.dataId = dataId;
		// The adapter must follow the new dataId so that events from the new key object still
		// reach this record.
		this.dataIdAdapter.setSource(this.dataId);
		this.setModified(true);
		// Every flag on the new key object is set, so the whole key counts as changed.
		for (int i = 0; i < this.dataId.flags.length; i++) {
			this.dataId.flags[i] = true;
		}

		this.firePropertyChange("dataId", oldValue, dataId);
		// oldValue still refers to the replaced key object, so the depcod event carries old and
		// new values, for example "01" to "02".
		this.firePropertyChange("depcod", oldValue.depcod, dataId.depcod);
	}

	public final void setDepcod(String depcod) {
		this.dataId.setDepcod(depcod);
	}

	public final void setDepcodRaw(String depcod) {
		this.dataId.setDepcodFlagged(depcod);
	}

	public final void setUsercod(String usercod) {
		// Events go through changeNotifier only while enabled is true; otherwise the value is
		// stored without notice.
		if (this.enabled) {
			String oldCode = this.userCode;
			this.userCode = usercod;
			ObservablePropertySupport eventRegistry = this.changeNotifier;
			changeNotifier.firePropertyChange("usercod", oldCode, usercod);
		} else
			this.userCode = usercod;
	}

	public final void setModified(boolean dirty) {
		if (!dirty) {
			// Clearing is passed on to dataId as well, because isModified also checks
			// dataId.modified.
			this.dataId.setModified(false);

			for (int i = 0; i < this.changedFlags.length; i++) {
				this.changedFlags[i] = false;
			}
		}

		super.setModified(dirty);
	}

	public final static void setSchemaPrefix(String prefix) {
		// Normalizes the prefix: null becomes empty, empty stays empty, "APP" becomes "APP.", and
		// "APP." is kept as is.
		if (prefix == null)
			schemaPrefix = "";
		else if (prefix.equals(""))
			schemaPrefix = prefix;
		else if (!prefix.endsWith("."))
			schemaPrefix = prefix + ".";
		else
			schemaPrefix = prefix;
	}

	public final void setUsercodChanged(String usercod) {
		String oldCode = this.userCode;
		// Unlike setUsercod, this always flags usercod, marks the record modified and fires the
		// event, whatever enabled is.
		this.changedFlags[0] = true;
		this.userCode = usercod;
		this.setModified(true);
		this.changeNotifier.firePropertyChange("usercod", oldCode, usercod);
	}

	public final String toString() {
		return this.toKeyString(".");
	}

	public final String toKeyString(String delimeter) {
		// NOTE: This operation may produce a null key element.
		return this.getDepcod() + delimeter + this.userCode;
	}

	public final void update() throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				// An unmodified record is rejected with NO_CHANGES_MADE before any SQL is built.
				if (!this.isModified()) {
					throw new DAException("NO_CHANGES_MADE");
				}

				// A modified dataId marks every column as changed.
				boolean mixedUpdate = this.dataId.modified;
				if (mixedUpdate) {
					this.markAllChanged();
				}

				// The bind order below must match the text buildUpdate returns for these flags:
				// usercod first when flagged, then the DEPCOD value.
				String sql = this.tableMetadata.buildUpdate(this
						.getSchemaPrefix(), this.changedFlags);
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql);

				int position = 1;

				// With changedFlags {true}, usercod is bound at 1 and depcod at 2; with {false},
				// depcod is bound at 1.
				if (this.changedFlags[0]) {
					if (this.userCode == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
					else if (this.userCode.length() > 3)
						throw new DAException("INVALID_LENGTH", "usercod");

					this.statement.setObject(position++, this.userCode,
							Types.CHAR);
				}

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				int count = this.statement.executeUpdate();

				// The statement is not closed here before throwing; the finally block closes it
				// and wraps any close failure as a DAException.
				if (count == 0) {
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (count > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "update() ", Sex);
			} finally {
				try {
					if (this.statement != null)
						this.statement.close();
				} catch (SQLException closeex) {
					throw new DAException("ERROR_IN_METHOD", "update() ",
							closeex);
				}
				this.statement = null;
				this.setBusy(false);
			}

			// After a successful update the record and its key are marked clean.
			this.setModified(false);
			this.errorHandler.notifyModified("update()", null);
		} else {
			// Deferred with null arguments, since invoke reads no args for "update()".
			this.startTask("update()", null);
		}
	}

	public final void updateByDataId(DependencyCode2 dataId)
			throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				// dataId here is the new key; it is checked after the connection and before the
				// SQL is built.
				if (dataId == null)
					throw new DAException("CANT_SET_DATAID_NULL");

				// A modified dataId marks every column as changed.
				boolean mixedUpdate = this.dataId.modified;
				if (mixedUpdate) {
					this.markAllChanged();
				}

				String sql = this.tableMetadata.buildUpdateMixed(this
						.getSchemaPrefix(), this.changedFlags);
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql);

				// Three parameters in order: the new key's depcod, usercod when flagged, then the
				// current depcod. Moving key "01" to "02" with usercod flagged binds "02", the
				// usercod, then "01".
				int position = 1;
				if (dataId.depcod == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				} else if (dataId.depcod.length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				} else {
					this.statement.setObject(position++, dataId.depcod,
							Types.CHAR);
				}

				if (this.changedFlags[0]) {
					if (this.userCode == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
					else if (this.userCode.length() > 3)
						throw new DAException("INVALID_LENGTH", "usercod");

					this.statement.setObject(position++, this.userCode,
							Types.CHAR);
				}

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				int count = this.statement.executeUpdate();

				if (count == 0) {
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (count > 1) {
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				// Only after the row is updated does the record switch to the new key, which marks
				// it modified and fires the dataId and depcod events; setModified(false) below
				// then clears it.
				this.setDataId(dataId);
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
						Sex);
			} finally {
				try {
					if (this.statement != null)
						this.statement.close();
				} catch (SQLException closeex) {
					throw new DAException("ERROR_IN_METHOD", "update(dataId) ",
							closeex);
				}
				this.statement = null;
				this.setBusy(false);
			}

			this.setModified(false);
			this.errorHandler.notifyModified("update(dataId)", null);
		} else {
			// The target key travels as args[0], which invoke casts back to DependencyCode2.
			this.startTask("update(dataId)", new Object[] { dataId });
		}
	}

	public final void updateAll() throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				// Unlike update, this always sets USERCOD whatever changedFlags holds, so usercod
				// must be non-null and at most 3 characters.
				StringBuffer sql = new StringBuffer();
				sql.append("UPDATE ").append(this.getSchemaPrefix())
						.append("\"TUSNBER\" SET ");
				sql.append("                   \"USERCOD\" = ?");
				sql.append("         WHERE ");
				sql.append("             \"DEPCOD\" = ? ");
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql.toString());

				int position = 1;

				if (this.userCode == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				}

				if (this.userCode.length() > 3) {
					throw new DAException("INVALID_LENGTH", "usercod");
				}

				this.statement.setObject(position++, this.userCode, Types.CHAR);

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				int count = this.statement.executeUpdate();
				if (count == 0) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (count > 1) {
					this.statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				this.statement.close();
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "updateAll() ", Sex);
			} finally {
				this.closeStatement();
				this.statement = null;
				this.setBusy(false);
			}

			this.setModified(false);
			this.errorHandler.notifyModified("updateAll()", null);
		} else {
			this.startTask("updateAll()", new Object[0]);
		}
	}

	public final void updateWithTimeout(int queryTimeout) throws DAException {
		if (this.acquireLock() || !this.dirty) {
			try {
				if (this.getConnection() == null) {
					throw new DAException("NO_CONNECT_EXIST");
				}

				// Phase one is a SELECT ... FOR UPDATE on the current DEPCOD that reads USERCOD;
				// phase two below writes it back with an UPDATE.
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT              \"USERCOD\"         FROM ")
						.append(this.getSchemaPrefix())
						.append("\"TUSNBER\" WHERE ");
				sql.append("             \"DEPCOD\" = ? ");
				sql.append(" FOR UPDATE ");

				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql.toString());

				int position = 1;

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				// JDBC takes the timeout in seconds; the same value is applied again to the UPDATE
				// in phase two.
				this.statement.setQueryTimeout(queryTimeout);
				ResultSet results = this.statement.executeQuery();

				if (results.next()) {
					this.setUsercod(results.getString(1));

					if (results.wasNull()) {
						this.setUsercod((String) null);
					}
				} else {
					this.statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				}

				this.statement.close();
			} catch (SQLException Sex) {
				// Errors in this first phase are labelled "retrieve() ", and its success is
				// notified as a retrieve.
				throw new DAException("ERROR_IN_METHOD", "retrieve() ", Sex);
			} finally {
				this.closeStatement();
				this.statement = null;
				this.setBusy(false);
			}

			this.setModified(false);
			this.errorHandler.notifyRetrieved("retrieve()", null);

			// Setting userCode to its own value through setUsercodChanged flags it and marks the
			// record modified, so the UPDATE below always binds usercod and then DEPCOD.
			this.setUsercodChanged(this.userCode);
			try {
				String sql = this.tableMetadata.buildUpdate(this
						.getSchemaPrefix(), this.changedFlags);
				this.statement = this.getConnection().getConnection()
						.prepareStatement(sql);

				int position = 1;

				if (this.changedFlags[0]) {
					if (this.userCode == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
					else if (this.userCode.length() > 3)
						throw new DAException("INVALID_LENGTH", "usercod");

					this.statement.setObject(position++, this.userCode,
							Types.CHAR);
				}

				if (this.getDepcod() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				}

				if (this.getDepcod().length() > 2) {
					throw new DAException("INVALID_LENGTH", "depcod");
				}

				this.statement.setObject(position++, this.getDepcod(),
						Types.CHAR);

				this.statement.setQueryTimeout(queryTimeout);
				this.statement.executeUpdate();
			} catch (SQLException Sex) {
				throw new DAException("ERROR_IN_METHOD", "update() ", Sex);
			} finally {
				try {
					if (this.statement != null)
						this.statement.close();
				} catch (SQLException closeex) {
					throw new DAException("ERROR_IN_METHOD", "update() ",
							closeex);
				}
				this.statement = null;
				this.setBusy(false);
			}

			// Both phases notify: a retrieve after the locking read and a modified notice after
			// the write.
			this.setModified(false);
			this.errorHandler.notifyModified("update()", null);
		} else {
			// The timeout is boxed as args[0] for invoke, which unboxes it with intValue.
			this.startTask("updateWithTimeout(int)", new Object[] { Integer.valueOf(queryTimeout) });
		}
	}

}
