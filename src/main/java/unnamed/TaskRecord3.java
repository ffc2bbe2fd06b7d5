/*
 * Maps one row of the "task" table, keyed by primkey, onto this record and runs single-row SQL
 * against it: insert, select, delete, a full update, an update of only the flagged columns, and an
 * update that also changes the key. Each database method takes the lock from acquireLock() or
 * hands itself to startTask under the same name that invoke() dispatches on. It then resolves a
 * connection, validates and binds the fields, and checks that exactly one row was affected. The
 * plain setters only assign and fire property events, while the *Changed setters also raise the
 * matching changedFlags entry that update() and updateDataId() use to choose columns. A successful
 * call ends with setModified(false), which clears those flags and the key's modified state.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class TaskRecord3 extends PersistentObject implements Cloneable, Serializable {

	/**
	 * Shared by every instance and put in front of the quoted table name in all SQL built here, so
	 * a change affects every record at once; setSchemaPrefix keeps it ending in a dot or empty.
	 */
	private static String schemaPrefix = "";

	/**
	 * Second choice in getConnection(), used only when this record has no datastore of its own; it
	 * is static, so it is shared by all records.
	 */
	private static JdbcConnection defaultSource;

	/**
	 * Never null after construction, because the constructor substitutes a new PrimKeyRecord2 and
	 * setDataId rejects null; its primkey is the WHERE key for every statement.
	 */
	public PrimKeyRecord2 dataId;
	/**
	 * The public fields can be written directly, which skips both the property events and the
	 * changedFlags that update() depends on.
	 */
	public String state = null;
	public java.sql.Timestamp startDate = null;
	public java.sql.Timestamp endDate = null;
	public String title = null;
	public String description = null;
	public String result = null;
	/**
	 * Created in the constructor from dataId and this record, and repointed by setDataId through
	 * setSource, so it follows whichever key object is current.
	 */
	private transient PropertyRelay tracker;

	//
	// Array of booleans used to track changes to fields.
	//
	public boolean changedFlags[] = { false, // etat
		false, // debut
		false, // fin
		false, // intitule
		false, // description
		false,	// resultat
	};

	/**
	 * The attribute column order here matches the changedFlags indexes 0 to 5 and the order in
	 * which update() and updateDataId() bind parameters, so the three must change together.
	 */
	public static UpdateStatement taskTable = new UpdateStatement(
			"task", 			/* table name  */
			new String [] { "primkey" }, 	/* dataId fields  */
			new String [] {  		/* attribute fields  */
				"etat", 
				"debut", 
				"fin", 
				"intitule", 
				"description", 
				"resultat" 
			},
			new String [] {		/* primary key fields */
				"primkey"
			},
			null
			);

	/**
	 * Constructor for TaskRecord3.
	 */
	public TaskRecord3() {
		// Leaves both key and connection null; the key becomes a fresh PrimKeyRecord2, and
		// getConnection() falls back to the default source or the shared instance.
		this(null, null);
	}

	/**
	 * Constructor for TaskRecord3.
	 */
	public TaskRecord3(JdbcConnection ds) {
		this(null, ds);
	}

	/**
	 * Passes ds to the superclass, where it is read back as datastore by getConnection() and
	 * clone().
	 */
	public TaskRecord3(PrimKeyRecord2 dataId, JdbcConnection ds) {
		super(ds);
		// A null key is replaced rather than kept, so getPrimkey() and the other dataId accesses
		// never meet a null dataId, although primkey itself may still be null.
		if (dataId == null)
			this.dataId = new PrimKeyRecord2();
		else
			this.dataId = dataId;
		tracker = new PropertyRelay(this.dataId, this);
	}

	/**
	 * Runs the operation named by its method signature.
	 */
	public final void invoke(String methodName, Object[] params)
		throws Exception {

		// Any name not listed here is ignored without error; params is read only for
		// "update(dataId)", whose first element must be a PrimKeyRecord2 or the cast fails.
		if (methodName.equals("retrieve()")) {
			retrieve();
		} else if (methodName.equals("add()")) {
			add();
		} else if (methodName.equals("delete()")) {
			delete();
		} else if (methodName.equals("updateAll()")) {
			updateAll();
		} else if (methodName.equals("update(dataId)")) {
			updateDataId((PrimKeyRecord2) (params[0]));
		} else if (methodName.equals("update()")) {
			update();
		}

	}

	/**
	 * Each database method calls this with false in its finally block, so the busy state is
	 * cleared on both success and failure.
	 */
	public final void setBusy(boolean busy) {
		super.setBusy(busy);
	}

	/**
	 * When enabled, the event is fired under the column name "debut" with the old and new values;
	 * either way no changed flag is set and setModified is not called.
	 */
	public final void setStartDate(Timestamp newStartDate) {
		if (enabled) {
			Timestamp old = startDate;
			startDate = newStartDate;
			changeNotifier.firePropertyChange("debut", old, newStartDate);
			return;
		}
		startDate = newStartDate;

	}

	public final void setDescription(String newDescription) {
		if (enabled) {
			String old = description;
			description = newDescription;
			changeNotifier.firePropertyChange("description", old, newDescription);
			return;
		}
		description = newDescription;

	}

	public final void setState(String newState) {
		if (enabled) {
			String old = state;
			state = newState;
			changeNotifier.firePropertyChange("etat", old, newState);
			return;
		}
		state = newState;

	}

	public final void setEndDate(Timestamp newEndDate) {
		if (enabled) {
			Timestamp old = endDate;
			endDate = newEndDate;
			changeNotifier.firePropertyChange("fin", old, newEndDate);
			return;
		}
		endDate = newEndDate;

	}

	public final void setTitle(String newTitle) {
		if (enabled) {
			String old = title;
			title = newTitle;
			changeNotifier.firePropertyChange("intitule", old, newTitle);
			return;
		}
		title = newTitle;

	}

	/**
	 * Delegates to the key object; compare setPrimkeyChanged, which calls setPrimkeyTracked
	 * instead.
	 */
	public final void setPrimkey(String pk0) {
		dataId.setPrimkey(pk0);

	}

	public final void setResult(String newResult) {
		if (enabled) {
			String old = result;
			result = newResult;
			changeNotifier.firePropertyChange("resultat", old, newResult);
			return;
		}
		result = newResult;

	}

	/**
	 * Inserts all seven columns; primkey, etat, debut and fin must be non-null, and intitule,
	 * description and resultat are bound as SQL NULL when null.
	 */
	public final void add() throws DAException {

		// When the lock is refused and dirty is set, the call is handed to startTask under the
		// name invoke() accepts and returns at once; when the lock is refused but dirty is clear,
		// execution carries on into the insert.
		if (!acquireLock()) {
			if (dirty) {
				startTask("add()", new Object[]{
					});
				return;
			}
		}

		try {
			if (getConnection() == null) {	// connection has been set?
				throw new DAException("NO_CONNECT_EXIST");
			}

			// The statement is prepared before any field is validated, so a validation failure
			// still leaves a statement for closeStatement() in the finally block.
			statement =
				getConnection().getConnection().prepareStatement(
					"INSERT INTO "
						+ getSchemaPrefix()
						+ "\"task\" ("
						+ "                   \"primkey\","
						+ "                   \"etat\","
						+ "                   \"debut\","
						+ "                   \"fin\","
						+ "                   \"intitule\","
						+ "                   \"description\","
						+ "                   \"resultat\" )"
						+ "           VALUES (?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?) ");

			// primkey must have 1 to 10 characters in the null and length sense: null gives
			// COLUMN_NOT_NULLABLE, and an 11-character key gives INVALID_LENGTH.
			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (getPrimkey() != null
				&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					1,
					getPrimkey(),
					Types.CHAR);
			}

			// etat allows at most one character, so "O" is bound while "OK" raises INVALID_LENGTH
			// with the column name.
			if (state == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"etat");
			} else if (state != null
				&& state.length() > 1) {
				throw new DAException(
					"INVALID_LENGTH",
					"etat");
			} else {
				statement.setObject(
					2,
					state,
					Types.CHAR);
			}

			if (startDate == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"debut");
			} else {
				statement.setObject(
					3,
					startDate,
					Types.TIMESTAMP);
			}

			if (endDate == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"fin");
			} else {
				statement.setObject(
					4,
					endDate,
					Types.TIMESTAMP);
			}

			// The three text columns accept null and are capped at 255 characters; a 256-character
			// title is rejected before any SQL runs.
			if (title == null) {
				statement.setNull(
					5,
					Types.VARCHAR);
			} else if (title.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"intitule");
			} else {
				statement.setObject(
					5,
					title,
					Types.VARCHAR);
			}

			if (description == null) {
				statement.setNull(
					6,
					Types.VARCHAR);
			} else if (description.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"description");
			} else {
				statement.setObject(
					6,
					description,
					Types.VARCHAR);
			}

			if (result == null) {
				statement.setNull(
					7,
					Types.VARCHAR);
			} else if (result.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"resultat");
			} else {
				statement.setObject(
					7,
					result,
					Types.VARCHAR);
			}

			// Exactly one inserted row counts as success; 0 or more than 1 raises a DAException
			// after the statement is closed.
			int updCount = statement.executeUpdate();

			if (updCount == 0) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_NOROWS");
			} else if (updCount > 1) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_MULTROWS");
			}

			statement.close();

		} catch (SQLException e) {

			throw new DAException("ERROR_IN_METHOD", "add() ", e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		// This is reached only when no exception was thrown, so a failed insert keeps the changed
		// flags and modified state for a retry.
		setModified(false);

		errorHandler.notifyModified("add()", null);

	}

	/** 
	* Copies this record with a cloned data id.
	* @return The copy of this object.
	*/
	public final Object clone() {

		// The copy shares the datastore and gets its own cloned key, but its changedFlags start
		// all false, and its Timestamp fields refer to the same objects as this record.
		TaskRecord3 copy = new TaskRecord3((PrimKeyRecord2) (dataId.clone()), datastore);

		copy.state = state;
		copy.startDate = startDate;
		copy.endDate = endDate;
		copy.title = title;
		copy.description = description;
		copy.result = result;

		return copy;
	}

	/**
	 * Deletes the row whose primkey matches; the same key validation as in add() applies, and a
	 * missing row raises METHOD_AFFCTD_NOROWS.
	 */
	public final void delete() throws DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("delete()", new Object[]{
					});
				return;
			}
		}

		try {
			if (getConnection() == null) {	// connection has been set?
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement =
				getConnection().getConnection().prepareStatement(
					"DELETE FROM "
						+ getSchemaPrefix()
						+ "\"task\" WHERE "
						+ "             \"primkey\" = ? ");

			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (getPrimkey() != null
				&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					1,
					getPrimkey(),
					Types.CHAR);
			}

			int updCount = statement.executeUpdate();

			if (updCount == 0) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_NOROWS");
			} else if (updCount > 1) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_MULTROWS");
			}

			statement.close();

		} catch (SQLException e) {

			throw new DAException(
				"ERROR_IN_METHOD",
				"delete() ",
				e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		setModified(false);

		errorHandler.notifyModified("delete()", null);

	}

	/**
	 * Two records are equal when their keys are equal and each of the six fields is either the
	 * same reference, both null, or equal by equals().
	 */
	public final boolean equals(Object arg) {

		if (!(arg instanceof TaskRecord3))
			return false;
		TaskRecord3 comp = (TaskRecord3) arg;

		if (!dataId.equals(comp.dataId))
			return false;

		if (state != comp.state) {
			if (state == null || comp.state == null)
				return false;
			if (!state.equals(comp.state))
				return false;
		}

		if (startDate != comp.startDate) {
			if (startDate == null || comp.startDate == null)
				return false;
			if (!startDate.equals(comp.startDate))
				return false;
		}

		if (endDate != comp.endDate) {
			if (endDate == null || comp.endDate == null)
				return false;
			if (!endDate.equals(comp.endDate))
				return false;
		}

		if (title != comp.title) {
			if (title == null || comp.title == null)
				return false;
			if (!title.equals(comp.title))
				return false;
		}

		if (description != comp.description) {
			if (description == null || comp.description == null)
				return false;
			if (!description.equals(comp.description))
				return false;
		}

		if (result != comp.result) {
			if (result == null || comp.result == null)
				return false;
			if (!result.equals(comp.result))
				return false;
		}

		return true;
	}

	/**
	 * Resolution order is the instance datastore, then the static default source, then
	 * JdbcConnection.getInstance().
	 */
	public final JdbcConnection getConnection() {

		if (datastore != null)
			return datastore;
		else if (getDefaultSource() != null)
			return getDefaultSource();
		else
			return JdbcConnection.getInstance();

	}

	public static final JdbcConnection getDefaultSource() {
		return defaultSource;

	}

	public final BaseBean getOwner() {
		return dataId;

	}

	public final String getPrimkey() {
		return dataId.primkey;

	}

	public static final String getSchemaPrefix() {
		return schemaPrefix;

	}

	public final boolean hasChildren() {
		return true;

	}

	/**
	 * True when either this record or its key object is marked modified, so a key change alone is
	 * enough to let update() proceed.
	 */
	public final boolean isModified() {
		return (super.isModified() || dataId.modified);

	}

	/**
	 * Loads the six non-key columns for the current primkey through the plain setters; when no row
	 * is found it throws METHOD_NO_RESULTS and leaves the fields as they were.
	 */
	public final void retrieve() throws DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("retrieve()", new Object[]{
					});
				return;
			}
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement =
				getConnection().getConnection().prepareStatement(
					"SELECT "
						+ "             \"etat\","
						+ "             \"debut\","
						+ "             \"fin\","
						+ "             \"intitule\","
						+ "             \"description\","
						+ "             \"resultat\" "
						+ "        FROM "
						+ getSchemaPrefix()
						+ "\"task\" WHERE "
						+ "             \"primkey\" = ? ");

			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (getPrimkey() != null
				&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					1,
					getPrimkey(),
					Types.CHAR);
			}

			// Only the first row is read, because the WHERE clause matches on the key column.
			ResultSet resultSet = statement.executeQuery();

			// The columns are read by index 1 to 6 in the same order as the SELECT list, so
			// reordering that list requires renumbering these reads.
			if (resultSet.next() ) {

				// The plain setters raise no change flags while loading, and setModified(false) at
				// the end clears the state in any case.
				setState(resultSet.getString(1));
				if (resultSet.wasNull()) {
					setState((String) null);
				}
				setStartDate(resultSet.getTimestamp(2));
				if (resultSet.wasNull()) {
					setStartDate((java.sql.Timestamp) null);
				}
				setEndDate(resultSet.getTimestamp(3));
				if (resultSet.wasNull()) {
					setEndDate((java.sql.Timestamp) null);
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

			} else {
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
			}

			resultSet.close();
			statement.close();

		} catch (SQLException e) {
			throw new DAException(
				"ERROR_IN_METHOD",
				"retrieve() ",
				e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		// Runs only after a row was found and read, so the loaded values start out unmodified.
		setModified(false);

		errorHandler.notifyRetrieved("retrieve()", null);

	}

	/**
	 * Forces update() and updateDataId() to write all six attribute columns on the next call.
	 */
	public final void markAllChanged() {

		for (int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = true;
		}

	}

	/**
	 * Unlike updateDataId, this only changes the record in memory; it marks the record modified
	 * and flags every field of the new key as changed, so a later update() rewrites all columns.
	 */
	public final void setDataId(PrimKeyRecord2 newDataId) throws DAException {
		if (newDataId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}

		PrimKeyRecord2 old = this.dataId;
		this.dataId = newDataId;
		tracker.setSource(dataId);

		setModified(true);

		for (int i = 0; i < dataId.changed.length; i++) {
			dataId.changed[i] = true;
		}

		// Two events are fired, one for the whole key object and one for primkey alone, carrying
		// the old and new key strings.
		firePropertyChange("dataId", old, newDataId);

		firePropertyChange("primkey", old.primkey, newDataId.primkey);

	}

	/**
	 * Sets changedFlags[1] (debut) and marks the record modified, which is what update() needs in
	 * order to include this column.
	 */
	public final void setStartDateChanged(java.sql.Timestamp newStartDate) {
		java.sql.Timestamp old = startDate;
		changedFlags[1] = true;
		startDate = newStartDate;

		setModified(true);
		changeNotifier.firePropertyChange("debut", old, newStartDate);

	}

	public static final void setDefaultSource(JdbcConnection ds) {

		defaultSource = ds;

	}

	public final void setDescriptionChanged(String newDescription) {
		String old = description;
		changedFlags[4] = true;
		description = newDescription;

		setModified(true);
		changeNotifier.firePropertyChange("description", old, newDescription);

	}

	public final void setStateChanged(String newState) {
		String old = state;
		changedFlags[0] = true;
		state = newState;

		setModified(true);
		changeNotifier.firePropertyChange("etat", old, newState);

	}

	public final void setEndDateChanged(java.sql.Timestamp newEndDate) {
		java.sql.Timestamp old = endDate;
		changedFlags[2] = true;
		endDate = newEndDate;

		setModified(true);
		changeNotifier.firePropertyChange("fin", old, newEndDate);

	}

	public final void setTitleChanged(String newTitle) {
		String old = title;
		changedFlags[3] = true;
		title = newTitle;

		setModified(true);
		changeNotifier.firePropertyChange("intitule", old, newTitle);

	}

	/**
	 * Passing false clears the key's modified state and all six flags before the superclass is
	 * told; passing true leaves the flags as they are.
	 */
	public final void setModified(boolean newState) {
		if (!newState) {
			dataId.setModified(newState);
			// Clear the update flags
			for (int i = 0; i < changedFlags.length; i++) {
				changedFlags[i] = false;
			}

		}
		super.setModified(newState);
	}

	/**
	 * Goes through setPrimkeyTracked on the key rather than setPrimkey.
	 */
	public final void setPrimkeyChanged(String pk0) {
		dataId.setPrimkeyTracked(pk0);

	}

	/**
	 * Keeps the prefix empty or ending in a dot: null gives "", "" stays "", "app" becomes "app.",
	 * and "app." stays as it is.
	 */
	public static final void setSchemaPrefix(String newSchemaPrefix) {
		if (newSchemaPrefix == null) {
			schemaPrefix = "";
		} else if (newSchemaPrefix.equals("")) {
			schemaPrefix = newSchemaPrefix;
		} else if (newSchemaPrefix.endsWith(".") == false) {
			schemaPrefix = newSchemaPrefix + ".";
		} else {
			schemaPrefix = newSchemaPrefix;
		}

	}

	public final void setResultChanged(String newResult) {
		String old = result;
		changedFlags[5] = true;
		result = newResult;

		setModified(true);
		changeNotifier.firePropertyChange("resultat", old, newResult);

	}

	public final String toString() {
		return toDelimited(".");
	}

	/**
	 * Joins the key and the six fields with the delimiter; null fields appear as "null" through
	 * string concatenation, for example key "T1" with only state "O" set gives
	 * "T1.O.null.null.null.null.null".
	 */
	public final String toDelimited(String delimiter) {

		return getPrimkey() + delimiter + state + delimiter + startDate + delimiter + endDate + delimiter + title + delimiter + description + delimiter + result;
	}

	/**
	 * Writes only the flagged columns; it refuses to run when nothing is modified, and when the
	 * key object is modified it writes every column.
	 */
	public final void update() throws DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("update()", null);
				return;
			}
		}

		try {
			if (getConnection() == null) {	// connection has been set?
				throw new DAException("NO_CONNECT_EXIST");
			}

			if (!isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}

			// A modified key means the row must be fully rewritten, so every flag is raised before
			// the SQL is built.
			if (dataId.modified) {
				markAllChanged();
			}

			// The SQL text depends on changedFlags, so the flags must not change between this call
			// and the parameter binding below.
			statement = getConnection().getConnection().prepareStatement(
				taskTable.buildUpdate(getSchemaPrefix(), changedFlags));

			// Placeholders are filled in flag order and the key comes last. For example, with only
			// flags 1 and 3 set, startDate binds to 1, title to 2 and primkey to 3, so the SQL
			// from buildUpdate must list them in that order.
			int paramNbr = 1;

			if (changedFlags[0]) {
				if (state == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"etat");
				} else if (state != null
					&& state.length() > 1) {
					throw new DAException(
						"INVALID_LENGTH",
						"etat");
				} else {
					statement.setObject(
						paramNbr++,
						state,
						Types.CHAR);
				}
			}

			if (changedFlags[1]) {
				if (startDate == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"debut");
				} else {
					statement.setObject(
						paramNbr++,
						startDate,
						Types.TIMESTAMP);
				}
			}

			if (changedFlags[2]) {
				if (endDate == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"fin");
				} else {
					statement.setObject(
						paramNbr++,
						endDate,
						Types.TIMESTAMP);
				}
			}

			if (changedFlags[3]) {
				if (title == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (title.length() > 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"intitule");
				} else {
					statement.setObject(
						paramNbr++,
						title,
						Types.VARCHAR);
				}
			}

			if (changedFlags[4]) {
				if (description == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (description.length() > 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"description");
				} else {
					statement.setObject(
						paramNbr++,
						description,
						Types.VARCHAR);
				}
			}

			if (changedFlags[5]) {
				if (result == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (result.length() > 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"resultat");
				} else {
					statement.setObject(
						paramNbr++,
						result,
						Types.VARCHAR);
				}
			}

			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (getPrimkey() != null
				&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					paramNbr,
					getPrimkey(),
					Types.CHAR);
			}

			int updCount = statement.executeUpdate();

			// Unlike add(), the statement is not closed here, because the finally block below
			// closes it whenever it is non-null.
			if (updCount == 0) {
				throw new DAException(
					"METHOD_AFFCTD_NOROWS");
			} else if (updCount > 1) {
				throw new DAException(
					"METHOD_AFFCTD_MULTROWS");
			}

		} catch (SQLException e) {
			throw new DAException(
				"ERROR_IN_METHOD",
				"update() ",
				e);
				
		} finally {
			try {
				// the statement is not prepared yet when an early check fails
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException ex) {
				throw new DAException(
					"ERROR_IN_METHOD",
					"update() ",
					ex);
			}
			statement = null;
			setBusy(false);
		}
		// Reached only on success, so a failed update keeps its flags for a retry.
		setModified(false);

		errorHandler.notifyModified("update()", null);

	}

	/**
	 * Changes the row's key in the database and then adopts newDataId. Unlike update(), it runs
	 * even when nothing is modified, binding just the new and old keys in that case.
	 */
	public final void updateDataId(PrimKeyRecord2 newDataId)
		throws DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask(
					"update(dataId)",
					new Object[]{ newDataId });
				return;
			}
		}

		try {
			if (getConnection() == null) {	// connection has been set?
				throw new DAException("NO_CONNECT_EXIST");
			}

			if (newDataId == null) {
				throw new DAException("CANT_SET_DATAID_NULL");
			}

			if (dataId.modified) {
				markAllChanged();
			}

			// The mixed update binds the new key first, then the flagged columns, then the current
			// key. For example, moving key "A" to "B" with only flag 3 set binds "B", then title,
			// then "A".
			statement = getConnection().getConnection().prepareStatement(
				taskTable.buildUpdateMixed(getSchemaPrefix(), changedFlags));

			int paramNbr = 1;

			// The new key gets the same null and ten-character checks as the current key.
			if (newDataId.primkey == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (
				newDataId.primkey != null
					&& newDataId.primkey.length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					paramNbr++,
					newDataId.primkey,
					Types.CHAR);
			}

			if (changedFlags[0]) {
				if (state == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"etat");
				} else if (
					state != null // length validation
					&& state.length() > 1) {
					throw new DAException(
						"INVALID_LENGTH",
						"etat");
				} else {
					statement.setObject(
						paramNbr++,
						state,
						Types.CHAR);
				}
			}

			if (changedFlags[1]) {
				if (startDate == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"debut");
				} else {
					statement.setObject(
						paramNbr++,
						startDate,
						Types.TIMESTAMP);
				}
			}

			if (changedFlags[2]) {
				if (endDate == null) {
					throw new DAException(
						"COLUMN_NOT_NULLABLE",
						"fin");
				} else {
					statement.setObject(
						paramNbr++,
						endDate,
						Types.TIMESTAMP);
				}
			}

			if (changedFlags[3]) {
				if (title == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (
					title.length() > 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"intitule");
				} else {
					statement.setObject(
						paramNbr++,
						title,
						Types.VARCHAR);
				}
			}

			if (changedFlags[4]) {
				if (description == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (
					description.length()
						> 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"description");
				} else {
					statement.setObject(
						paramNbr++,
						description,
						Types.VARCHAR);
				}
			}

			if (changedFlags[5]) {
				if (result == null) {
					statement.setNull(
						paramNbr++,
						Types.VARCHAR);
				} else if (
					result.length() > 255) {
					throw new DAException(
						"INVALID_LENGTH",
						"resultat");
				} else {
					statement.setObject(
						paramNbr++,
						result,
						Types.VARCHAR);
				}
			}

			// The current key, still the old one at this point, goes into the WHERE clause.
			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (
				getPrimkey() != null
					&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					paramNbr,
					getPrimkey(),
					Types.CHAR);
			}

			int updCount = statement.executeUpdate();

			if (updCount == 0) {
				throw new DAException(
					"METHOD_AFFCTD_NOROWS");
			} else if (updCount > 1) {
				throw new DAException(
					"METHOD_AFFCTD_MULTROWS");
			}

			// The key is swapped only after exactly one row was updated. setDataId sets modified
			// and the flags, which setModified(false) below clears again.
			setDataId(newDataId);

		} catch (SQLException e) {
			throw new DAException(
				"ERROR_IN_METHOD",
				"update(dataId) ",
				e);
				
		} finally {
			try {
				// the statement is not prepared yet when an early check fails
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException ex) {
				throw new DAException(
					"ERROR_IN_METHOD",
					"update(dataId) ",
					ex);
			}
			statement = null;
			setBusy(false);
		}
		setModified(false);
		
		errorHandler.notifyModified("update(dataId)", null);
		
	}

	/**
	 * Writes all six columns whatever the flags say, using fixed positions 1 to 6 with the key at
	 * 7, and applies the same null and length rules as add().
	 */
	public final void updateAll() throws DAException {

		if (!acquireLock()) {
			if (dirty) {
				startTask("updateAll()", new Object[]{
					});
				return;
			}
		}

		try {
			if (getConnection() == null) {	// connection has been set?
				throw new DAException("NO_CONNECT_EXIST");
			}

			statement =
				getConnection().getConnection().prepareStatement(
					"UPDATE "
						+ getSchemaPrefix()
						+ "\"task\" SET "
						+ "                   \"etat\" = ?, "
						+ "                   \"debut\" = ?, "
						+ "                   \"fin\" = ?, "
						+ "                   \"intitule\" = ?, "
						+ "                   \"description\" = ?, "
						+ "                   \"resultat\" = ?"
						+ "         WHERE "
						+ "             \"primkey\" = ? ");

			// Validation stops at the first bad field, so with both etat and debut invalid only
			// the etat error is reported.
			if (state == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"etat");
			} else if (state != null
				&& state.length() > 1) {
				throw new DAException(
					"INVALID_LENGTH",
					"etat");
			} else {
				statement.setObject(
					1,
					state,
					Types.CHAR);
			}

			if (startDate == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"debut");
			} else {
				statement.setObject(
					2,
					startDate,
					Types.TIMESTAMP);
			}

			if (endDate == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"fin");
			} else {
				statement.setObject(
					3,
					endDate,
					Types.TIMESTAMP);
			}

			if (title == null) {
				statement.setNull(
					4,
					Types.VARCHAR);
			} else if (title.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"intitule");
			} else {
				statement.setObject(
					4,
					title,
					Types.VARCHAR);
			}

			if (description == null) {
				statement.setNull(
					5,
					Types.VARCHAR);
			} else if (description.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"description");
			} else {
				statement.setObject(
					5,
					description,
					Types.VARCHAR);
			}

			if (result == null) {
				statement.setNull(
					6,
					Types.VARCHAR);
			} else if (result.length() > 255) {
				throw new DAException(
					"INVALID_LENGTH",
					"resultat");
			} else {
				statement.setObject(
					6,
					result,
					Types.VARCHAR);
			}

			if (getPrimkey() == null) {
				throw new DAException(
					"COLUMN_NOT_NULLABLE",
					"primkey");
			} else if (getPrimkey() != null
				&& getPrimkey().length() > 10) {
				throw new DAException(
					"INVALID_LENGTH",
					"primkey");
			} else {
				statement.setObject(
					7,
					getPrimkey(),
					Types.CHAR);
			}

			int updCount = statement.executeUpdate();

			if (updCount == 0) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_NOROWS");
			} else if (updCount > 1) {
				statement.close();
				throw new DAException(
					"METHOD_AFFCTD_MULTROWS");
			}

			statement.close();

		} catch (SQLException e) {

			throw new DAException(
				"ERROR_IN_METHOD",
				"updateAll() ",
				e);
		} finally {
			closeStatement();
			statement = null;
			setBusy(false);
		}

		setModified(false);

		errorHandler.notifyModified("updateAll()", null);

	}

}
