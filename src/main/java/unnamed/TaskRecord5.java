package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class TaskRecord5
		extends
		PersistentObject
		implements Cloneable, Serializable {
	
	private static JdbcConnection defaultConnection;
	/**
	 * Prepended to the table name in every statement built here, so it must end with '.' or be
	 * empty.
	 */
	private static String tablePrefix = "dbo.";
	
	
	// Fields
	public String state = null;
	public Timestamp start = null;
	public Timestamp end = null;
	public String title = null;
	public String description = null;
	public String result = null;
	public TaskKey2 dataId;
	// indicates whether column value has changed
	public boolean changedFlags[] = { false, false, false, false, false, false };
	public static UpdateStatement table =

	new UpdateStatement("task",
			new String[] { "primkey" },

			new String[] { "etat", "debut", "fin", "intitule", "description",
					"resultat",

					},
			new String[] { "primkey" }, null);

	public TaskRecord5() {
		this(null, null);
	}
	
	
	public TaskRecord5(JdbcConnection connection) {
		this(null, connection);
	}
	
	
	/**
	 * A null id gets a fresh TaskKey2, which keeps dataId non-null for every later call.
	 */
	public TaskRecord5(TaskKey2 id, JdbcConnection connection) {
		super(connection);
		if (id == null) {
			dataId = new TaskKey2();
		} else {
			dataId = id;
		}
		accessor =
		new PropertyRelay(dataId, this);
	}
	

	/**
	 * Runs a queued task by its name.
	 */
	public final void invoke(String methodName, Object[] args)
			throws Exception {

		if (methodName.equals("retrieve()")) {

			retrieve();
		} else if (methodName.equals("add()")) {

			add();
		} else if (methodName.equals("delete()")) {

			delete();
		} else if (methodName.equals("updateAll()")) {
			updateAll();
		} else if (methodName.equals("update(dataId)")) {

			updateWithDataId((TaskKey2) args[0]);
		} else if (methodName.equals("update()")) {

			update();
		}
	}
	
	/**
	 * Not serialized; after deserialization it is null until rebuilt.
	 */
	private transient PropertyRelay accessor;
	
	
	/**
	 * Creates a copy of this object
	 */
	public final Object clone() {
		
		TaskRecord5 obj =
			new TaskRecord5((TaskKey2) dataId
							.clone(),
							datastore);
		obj.state = this.state;
		obj.start = this.start;
		obj.end = this.end;
		obj.title = this.title;
		obj.description = this.description;
		obj.result = this.result;

		return obj;
	}
	
	
	/**
	 * Returns true if the other object is a TaskRecord5 with an equal dataId
	 * and equal column values.
	 */
	public final boolean equals(Object obj) {
		
		if (!(obj instanceof TaskRecord5)) {
			return false;
		}
		TaskRecord5 tmp =
			(TaskRecord5) obj;

		if (!this.dataId.equals(tmp.dataId)) {
			return false;
		}
		if (this.state != tmp.state) {
			if (this.state == null) {
				return false;
			}
			if (tmp.state == null) {
				return false;
			}
			if (!this.state.equals(tmp.state)) {
				return false;
			}
		}
		if (this.start != tmp.start) {
			if (this.start == null) {
				return false;
			}
			if (tmp.start == null) {
				return false;
			}
			if (!this.start.equals(tmp.start)) {
				return false;
			}
		}
		if (this.end != tmp.end) {
			if (this.end == null) {
				return false;
			}
			if (tmp.end == null) {
				return false;
			}
			if (!this.end.equals(tmp.end)) {
				return false;
			}
		}
		if (this.title != tmp.title) {
			if (this.title == null) {
				return false;
			}
			if (tmp.title == null) {
				return false;
			}
			if (!this.title.equals(tmp.title)) {
				return false;
			}
		}
		if (this.description != tmp.description) {
			if (this.description == null) {
				return false;
			}
			if (tmp.description == null) {
				return false;
			}
			if (!this.description.equals(tmp.description)) {
				return false;
			}
		}
		if (this.result != tmp.result) {
			if (this.result == null) {
				return false;
			}
			if (tmp.result == null) {
				return false;
			}
			if (!this.result.equals(tmp.result)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * @return this objects connection
	 */
	public final JdbcConnection getConnection() {
		
		if (getDefaultConnection() != null) {
			return getDefaultConnection();
		} else if (datastore != null) {
			return datastore;
		} else {
			return JdbcConnection.getInstance();
		}
	}

	public static final JdbcConnection getDefaultConnection() {
		return defaultConnection;
	}
	
	
	public final BaseBean getOwner() {
		return dataId;
	}
	
	
	public final String getPrimkey() {
		
		return dataId.primkey;
	}
	
	
	public static final String getTablePrefix() {
		
		return tablePrefix;
	}
	
	
	/**
	 * Always true for this record type.
	 */
	public final boolean hasChildren() {
		
		return true;
	}
	
	
	public final boolean isModified() {
		if (!super.isModified() && !dataId.modified) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Retrieve a unique row into column value objects.
	 * 
	 * @exception DAException
	 *                thrown if there was an error retrieving the row
	 */
	public final void retrieve() throws DAException {
		// When the lock is not acquired and dirty is set, the call is queued under the name
		// invoke() matches and returns at once; when dirty is clear it runs anyway.
		if (!acquireLock()) {
			if (dirty) {
				startTask("retrieve()",
						new Object[0]);
				return;
			}
		}

		try {
			if (getConnection() == null) {
				// Checked before preparing so a missing connection gives a DAException instead of
				// a NullPointerException.
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement =
				getConnection().getConnection()
						.prepareStatement(
								new StringBuffer()
										.append("SELECT              \"etat\",             \"debut\",             \"fin\",             \"intitule\",             \"description\",             \"resultat\"         FROM ")
										.append(getTablePrefix())
										.append("\"task\" ")
										.append("WHERE ")
										.append("             \"primkey\" = ? ")
										.toString());

			// primary key column
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				statement.setObject(1, getPrimkey(),
						Types.CHAR);
			}

			ResultSet resultSet = null;
			resultSet =
				this.statement.executeQuery();

			// test if a record was retrieved
			if (!resultSet.next()) {
				// no rows retrieved.
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}
			// data columns retrieved
			setState(resultSet.getString(1));
			if (resultSet.wasNull()) {
				setState((String) null);
			}
			setStart(resultSet.getTimestamp(2));
			if (resultSet.wasNull()) {
				setStart((Timestamp) null);
			}
			setEnd(resultSet.getTimestamp(3));
			if (resultSet.wasNull()) {
				setEnd((Timestamp) null);
			}
			setTitle(resultSet.getString(4));
			if (resultSet.wasNull()) {
				setTitle((String) null);
			}
			setDescription(resultSet.getString(5));
			if (resultSet.wasNull()) {
				setDescription((String) null);
			}
			setResult(resultSet.getString(6));
			if (resultSet.wasNull()) {
				setResult((String) null);
			}

			resultSet.close();
			statement.close();
		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"retrieve() ", e);
		} finally {
			closeStatement();
			statement = null;
			setLocked(false);
		}

		setModified(false);
		errorHandler.notifyModified("retrieve()",
				null);

	}
	
	
	/**
	 * set all changedFlags[] = true
	 */
	public final void markAllChanged() {
		for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = true;
		}
	}
	
	
	/**
	 * Set the primary key, dataId, for this column value object.
	 */
	public final void setDataId(TaskKey2 dataId) throws DAException {
		if (dataId == null) {
			// Critical error since this one
			// field can never be left without
			// a legal value.
			throw new DAException("CANT_SET_DATAID_NULL");
		}
		TaskKey2 oldDataId =
			this.dataId;
		this.dataId = dataId;
		// Sync the accessor since data id changed!
		accessor.setSource(this.dataId);

		// The object counts as modified afterwards even if nothing else changed, so a following
		// update() does not throw NO_CHANGES_MADE.
		setModified(true);
		// Since changing the primary key implies
		// a new row relation, we must update
		// every column.
		for (int i = 0; i < this.dataId.primkeySet.length; i++) {
			// Make sure every index field is marked
			// changed.
			this.dataId.primkeySet[i] = true;
		}
		firePropertyChange("dataId", oldDataId, dataId);
		// oldDataId is non-null here because every constructor path assigns a non-null dataId.
		firePropertyChange("primkey", oldDataId.primkey, dataId.primkey);
	}


	public final void setStart(Timestamp start) {
		if (enabled) {
			Timestamp oldValue = this.start;
			this.start = start;
			changeNotifier.firePropertyChange("debut", oldValue, start);
		} else {
			this.start = start;
		}
	}
	
	
	public final void setDescription(String description) {
		if (enabled) {
			String oldValue = this.description;
			this.description = description;
			changeNotifier.firePropertyChange("description", oldValue,
					description);
		} else {
			this.description = description;
		}
	}


	public final void setState(String state) {
		if (enabled) {
			String oldValue = this.state;
			this.state = state;
			changeNotifier.firePropertyChange("etat", oldValue, state);
		} else {
			this.state = state;
		}
	}


	public final void setEnd(Timestamp end) {
		if (enabled) {
			Timestamp oldValue = this.end;
			this.end = end;
			changeNotifier.firePropertyChange("fin", oldValue, end);
		} else {
			this.end = end;
		}
	}


	public final void setTitle(String title) {
		if (enabled) {
			String oldValue = this.title;
			this.title = title;
			changeNotifier.firePropertyChange("intitule", oldValue, title);
		} else {
			this.title = title;
		}
	}


	public final void setPrimkey(String primkey) {
		dataId.setPrimkey(primkey);
	}


	/**
	 * Set the result column's value.
	 */
	public final void setResult(String result) {
		if (enabled) {
			String oldValue = this.result;
			this.result = result;
			changeNotifier.firePropertyChange("resultat", oldValue,
					result);
		} else {
			this.result = result;
		}
	}


	/**
	 * Set the default connection
	 * 
	 * @param dbConn
	 *            the connection to use
	 */
	public static final void setDefaultConnection(JdbcConnection dbConn) {
		
		defaultConnection = dbConn;
	}
	
	
	/**
	 * Set this object's lock flag.
	 */
	public final void setLocked(boolean locked) {
		super.setBusy(locked);
	}
	
	
	/**
	 * Set this object's modified flag; clearing it also clears all changed
	 * flags.
	 */
	public final void setModified(boolean b) {
		
		if (!b) {
			dataId.setModified(false);
			// Clear all changed flags
			for (int i = 0; i < changedFlags.length; i++) {
				changedFlags[i] = false;
			}
		}
		super.setModified(b);
	}


	public final void setDataIdLabel(String primary) {
		dataId.setPrimkey(primary);
	}
	
	
	/**
	 * Set the table prefix; a trailing '.' is appended when missing.
	 */
	public static final void setTablePrefix(String prefix) {
		
		if (prefix == null) {
			tablePrefix = "";
		} else if (prefix.equals("")) {
			tablePrefix = prefix;
		} else if (!prefix.endsWith(".")) {
			tablePrefix =
				new StringBuffer()
						.append(prefix)
						.append(".")
						.toString();
		} else {
			tablePrefix = prefix;
		}
	}


	public final void setStateChanged(String state) {
		String oldValue = this.state;
		changedFlags[0] = true;
		this.state = state;
		setModified(true);
		changeNotifier.firePropertyChange("etat", oldValue, state);
	}


	public final void setStartChanged(Timestamp start) {
		Timestamp oldValue = this.start;
		changedFlags[1] = true;
		this.start = start;
		setModified(true);
		changeNotifier.firePropertyChange("debut", oldValue, start);
	}


	public final void setEndChanged(Timestamp end) {
		Timestamp oldValue = this.end;
		changedFlags[2] = true;
		this.end = end;
		setModified(true);
		changeNotifier.firePropertyChange("fin", oldValue, end);
	}


	public final void setTitleChanged(String title) {
		String oldValue = this.title;
		changedFlags[3] = true;
		this.title = title;
		setModified(true);
		changeNotifier.firePropertyChange("intitule", oldValue, title);
	}


	public final void setDescriptionChanged(String description) {
		String oldValue = this.description;
		changedFlags[4] = true;
		this.description = description;
		setModified(true);
		changeNotifier.firePropertyChange("description", oldValue,
				description);
	}


	public final void setResultChanged(String result) {
		String oldValue = this.result;
		changedFlags[5] = true;
		this.result = result;
		setModified(true);
		changeNotifier.firePropertyChange("resultat", oldValue,
				result);
	}


	/**
	 * Converts this ValueObject to a string representation.
	 */
	public final String toString() {
		return toDelimitedString(".");
	}


	/**
	 * Converts this ValueObject to a string representation. Column values are
	 * delimited by the aDelimStr parameter.
	 */
	public final String toDelimitedString(String aDelimStr) {
		return new StringBuffer()
				.append(getPrimkey())
				.append(aDelimStr)
				.append(state)
				.append(aDelimStr)
				.append(String.valueOf(start))
				.append(aDelimStr)
				.append(String.valueOf(end))
				.append(aDelimStr)
				.append(title)
				.append(aDelimStr)
				.append(description)
				.append(aDelimStr)
				.append(result)
				.toString();
	}

	/**
	 * Inserts this row.
	 */
	public final void add() throws DAException {
		if (!acquireLock()) {
			if (dirty) {
				startTask("add()", new Object[0]);
				return;
			}
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement =
				getConnection().getConnection()
						.prepareStatement(
								new StringBuffer()
										.append("INSERT INTO ")
										.append(getTablePrefix())
										.append("\"task\" (")
										.append("                   \"primkey\",")
										.append("                   \"etat\",")
										.append("                   \"debut\",")
										.append("                   \"fin\",")
										.append("                   \"intitule\",")
										.append("                   \"description\",")
										.append("                   \"resultat\" )")
										.append("           VALUES (?,")
										.append("                   ?,")
										.append("                   ?,")
										.append("                   ?,")
										.append("                   ?,")
										.append("                   ?,")
										.append("                   ?) ")
										.toString());

			// primary key column
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				statement.setObject(1, getPrimkey(),
						Types.CHAR);
			}
			//  if state is null then method call fails
			if (state == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"etat");
			} else {
				// check length of field
				if (state.length() > 1) {
					throw new DAException("INVALID_LENGTH",
							"etat");
				}
				statement.setObject(2, state, Types.CHAR);
			}
			//  if start is null then method call fails
			if (start == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"debut");
			} else {
				statement.setObject(3, start,
						Types.TIMESTAMP);
			}
			//  if end is null then method call fails
			if (end == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"fin");
			} else {
				statement.setObject(4, end,
						Types.TIMESTAMP);
			}
			// check for null field
			if (title == null) {
				// store SQL NULL
				statement.setNull(5, Types.VARCHAR);
			} else {
				if (title.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"intitule");
				}
				statement.setObject(5, title,
						Types.VARCHAR);
			}
			// check for null field
			if (description == null) {
				// store SQL NULL
				statement.setNull(6, Types.VARCHAR);
			} else {
				if (description.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"description");
				}
				statement.setObject(6, description,
						Types.VARCHAR);
			}
			// check for null field
			if (result == null) {
				// store SQL NULL
				statement.setNull(7, Types.VARCHAR);
			} else {
				if (result.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"resultat");
				}
				statement.setObject(7, result,
						Types.VARCHAR);
			}



			int i = 0;
			i =
				statement.executeUpdate();

			// exactly one row must be affected
			if (i == 0) {
				// no rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				// multiple rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"add() ", e);
		} finally {
			closeStatement();
			statement = null;
			setLocked(false);
		}

		setModified(false);
		errorHandler.notifyModified("add()",
				null);

	}

	/**
	 * Deletes this row.
	 */
	public final void delete() throws DAException {
		if (!acquireLock()) {
			if (dirty) {
				startTask("delete()",
						new Object[0]);
				return;
			}
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement =
				getConnection().getConnection()
						.prepareStatement(
								new StringBuffer()
										.append("DELETE FROM ")
										.append(getTablePrefix())
										.append("\"task\" ")
										.append("WHERE ")
										.append("             \"primkey\" = ? ")
										.toString());

			// primary key column
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				statement.setObject(1, getPrimkey(),
						Types.CHAR);
			}

			int i = 0;
			i =
				statement.executeUpdate();

			// exactly one row must be affected
			if (i == 0) {
				// no rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				// multiple rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"delete() ", e);
		} finally {
			closeStatement();
			statement = null;
			setLocked(false);
		}

		setModified(false);
		errorHandler.notifyModified("delete()",
				null);

	}

	/**
	 * Updates the changed columns of this row.
	 */
	public final void update()
			throws DAException {
		int i = 1;
		if (!acquireLock()) {
			// Check if the original execution
			// completed
			if (dirty) {
				// Tried to start a new task before
				// old task completed, queue this task.
				startTask("update()", null);
				return;
			}
		}

		try {
			// update() refuses to run without changes, unlike updateAll() which always writes
			// every column.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}
			// A changed primary key forces every column into the SET list, so the row is fully
			// rewritten under its key.
			if (dataId.modified) {
				// Force an update on every column.
				markAllChanged();
			}

			// Parameters are bound in the order of the column list in table, skipping unflagged
			// columns, with primkey bound last. With only flags 1 and 4 set: debut is 1,
			// description is 2, primkey is 3.
			statement =
				getConnection().getConnection()
						.prepareStatement(
								table.buildUpdate(getTablePrefix(),
										changedFlags));

			// Only flagged columns are validated, so an unflagged null or overlong value passes
			// unnoticed until it is flagged.
			if (changedFlags[0]) {
				if (state == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"etat");
				} else {
					// check length of field
					if (state.length() > 1) {
						throw new DAException("INVALID_LENGTH",
								"etat");
					}
					statement.setObject(i++, state,
							Types.CHAR);
				}
			}
			if (changedFlags[1]) {
				if (start == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"debut");
				} else {
					statement.setObject(i++, start,
							Types.TIMESTAMP);
				}
			}
			if (changedFlags[2]) {
				if (end == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"fin");
				} else {
					statement.setObject(i++, end,
							Types.TIMESTAMP);
				}
			}
			if (changedFlags[3]) {
				// check for null field
				if (title == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (title.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"intitule");
					}
					statement.setObject(i++, title,
							Types.VARCHAR);
				}
			}
			if (changedFlags[4]) {
				// check for null field
				if (description == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (description.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"description");
					}
					statement.setObject(i++, description,
							Types.VARCHAR);
				}
			}
			if (changedFlags[5]) {
				// check for null field
				if (result == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (result.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"resultat");
					}
					statement.setObject(i++, result,
							Types.VARCHAR);
				}
			}

			// primary key
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				// No i++ here because primkey is always the last parameter.
				statement.setObject(i, getPrimkey(),
						Types.CHAR);
			}
			int i_result = 0;
			i_result =
				statement.executeUpdate();
			// exactly one row must be affected
			if (i_result == 0) {
				// no rows affected.
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i_result > 1) {
				// multiple rows affected.
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}

		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"update() ", e);
		} finally {
			// Closing happens here so the statement is released even when a DAException is thrown
			// above; a failure while closing is reported as a DAException too.
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD",
						"update() ", e);
			}
			statement = null;
			setLocked(false);
		}
		setModified(false);
		errorHandler.notifyModified("update()",
				null);

	}


	/**
	 * Updates the changed columns of this row and moves it to a new primary
	 * key.
	 */
	public final void updateWithDataId(TaskKey2 newDataId)
			throws DAException {
		int i = 1;
		if (!acquireLock()) {
			// Check if the original execution
			// completed
			if (dirty) {
				// Tried to start a new task before
				// old task completed, queue this task.
				startTask(
						"update(dataId)",
						new Object[] { newDataId });
				return;
			}
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			if (newDataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}
			if (dataId.modified) {
				// Force an update on every column.
				markAllChanged();
			}

			// Parameter order here is new primkey first, then each flagged column in flag order,
			// then the current primkey for the WHERE clause. With flags 0 and 3 set: new key 1,
			// etat 2, intitule 3, old key 4.
			statement =
				getConnection().getConnection()
						.prepareStatement(
								table.buildUpdateMixed(getTablePrefix(),
										changedFlags));

			// primary key column
			if (newDataId.primkey == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (newDataId.primkey.length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				statement.setObject(i++, newDataId.primkey,
						Types.CHAR);
			}
			if (changedFlags[0]) {
				if (state == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"etat");
				} else {
					// check length of field
					if (state.length() > 1) {
						throw new DAException("INVALID_LENGTH",
								"etat");
					}
					statement.setObject(i++, state,
							Types.CHAR);
				}
			}
			if (changedFlags[1]) {
				if (start == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"debut");
				} else {
					statement.setObject(i++, start,
							Types.TIMESTAMP);
				}
			}
			if (changedFlags[2]) {
				if (end == null) {
					// field not nullable, generate exception
					throw new DAException("COLUMN_NOT_NULLABLE",
							"fin");
				} else {
					statement.setObject(i++, end,
							Types.TIMESTAMP);
				}
			}
			if (changedFlags[3]) {
				// check for null field
				if (title == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (title.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"intitule");
					}
					statement.setObject(i++, title,
							Types.VARCHAR);
				}
			}
			if (changedFlags[4]) {
				// check for null field
				if (description == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (description.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"description");
					}
					statement.setObject(i++, description,
							Types.VARCHAR);
				}
			}
			if (changedFlags[5]) {
				// check for null field
				if (result == null) {
					// store SQL NULL
					statement.setNull(i++, Types.VARCHAR);
				} else {
					if (result.length() > 255) {
						throw new DAException("INVALID_LENGTH",
								"resultat");
					}
					statement.setObject(i++, result,
							Types.VARCHAR);
				}
			}


			// primary key
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				// The current key selects the row; the new key bound first replaces it in the same
				// statement.
				statement.setObject(i, getPrimkey(),
						Types.CHAR);
			}
			int i_result = 0;
			i_result =
				statement.executeUpdate();
			// exactly one row must be affected
			if (i_result == 0) {
				// no rows affected.
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i_result > 1) {
				// multiple rows affected.
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			// The object takes on the new key only after exactly one row was rewritten, so a
			// failed update leaves dataId pointing at the row that still exists.
			setDataId(newDataId);

		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"update(dataId) ", e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				throw new DAException("ERROR_IN_METHOD",
						"update(dataId) ", e);
			}
			statement = null;
			setLocked(false);
		}
		setModified(false);
		errorHandler.notifyModified("update(dataId)",
				null);

	}
	
	
	/**
	 * Updates every column of this row.
	 */
	public final void updateAll() throws DAException {
		if (!acquireLock()) {
			// Check if the original execution
			// completed
			if (dirty) {
				// Tried to start a new task before
				// old task completed, queue this task.
				startTask("updateAll()",
						new Object[0]);
				return;
			}
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}
			statement =
				getConnection().getConnection()
						.prepareStatement(
								new StringBuffer()
										.append("UPDATE ")
										.append(getTablePrefix())
										.append("\"task\" ")
										.append("SET ")
										.append("                   \"etat\" = ?, ")
										.append("                   \"debut\" = ?, ")
										.append("                   \"fin\" = ?, ")
										.append("                   \"intitule\" = ?, ")
										.append("                   \"description\" = ?, ")
										.append("                   \"resultat\" = ?")
										.append("         WHERE ")
										.append("             \"primkey\" = ? ")
										.toString());

			//  if state is null then method call fails
			if (state == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"etat");
			} else {
				// check length of field
				if (state.length() > 1) {
					throw new DAException("INVALID_LENGTH",
							"etat");
				}
				statement.setObject(1, state, Types.CHAR);
			}
			//  if start is null then method call fails
			if (start == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"debut");
			} else {
				statement.setObject(2, start,
						Types.TIMESTAMP);
			}
			//  if end is null then method call fails
			if (end == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"fin");
			} else {
				statement.setObject(3, end,
						Types.TIMESTAMP);
			}
			// check for null field
			if (title == null) {
				// store SQL NULL
				statement.setNull(4, Types.VARCHAR);
			} else {
				if (title.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"intitule");
				}
				statement.setObject(4, title,
						Types.VARCHAR);
			}
			// check for null field
			if (description == null) {
				// store SQL NULL
				statement.setNull(5, Types.VARCHAR);
			} else {
				if (description.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"description");
				}
				statement.setObject(5, description,
						Types.VARCHAR);
			}
			// check for null field
			if (result == null) {
				// store SQL NULL
				statement.setNull(6, Types.VARCHAR);
			} else {
				if (result.length() > 255) {
					throw new DAException("INVALID_LENGTH",
							"resultat");
				}
				statement.setObject(6, result,
						Types.VARCHAR);
			}

			// primary key column
			if (getPrimkey() == null) {
				// field not nullable, generate exception
				throw new DAException("COLUMN_NOT_NULLABLE",
						"primkey");
			} else {
				// check length of field
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH",
							"primkey");
				}
				statement.setObject(7, getPrimkey(),
						Types.CHAR);
			}

			int i = 0;
			i =
				statement.executeUpdate();

			// exactly one row must be affected
			if (i == 0) {
				// no rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
			}
			if (i > 1) {
				// multiple rows affected.
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
			}
			statement.close();
		} catch (SQLException e) {
			// Something bad happened in SQL,
			// pass on up.
			throw new DAException("ERROR_IN_METHOD",
					"updateAll() ", e);
		} finally {
			closeStatement();
			statement = null;
			setLocked(false);
		}

		setModified(false);
		errorHandler.notifyModified("updateAll()",
				null);

	}
}
