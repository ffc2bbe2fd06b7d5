package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor over the quoted table "task" that loads each row into a TaskRecord5.
 */
public final class TaskCursor4 extends AbstractCursor {
	/**
	 * Creates a new cursor using the default connection for all new records.
	 */
	public TaskCursor4() {
		super();
	}

	/**
	 * Creates a new cursor using the given connection for all new records.
	 * 
	 * @param connection the connection to use for new data objects.
	 */
	public TaskCursor4(JdbcConnection connection) {
		super(connection);
	}

    /**
     * Decodes the message String <I>rcMsg</I> and invokes the corresponding
     * method with the arguments <I>argObjs</I>.
     * 
     * @exception java.lang.Exception a generic exception that can be thrown by the invoked method
     */
    public final void invoke(String rcMsg, Object[] argObjs) throws Exception {
        // Only the positioned delete and update are handled here; every other message goes to the
        // superclass.
        if (rcMsg.equals("deleteFetched()"))
            deleteFetched();
        else if (rcMsg.equals("updateFetched()"))
            updateFetched();
        else
            super.invoke(rcMsg, argObjs);
    }

	/**
	 * Creates a new RecordBean for this cursor object.
	 * 
	 * @return the new record, using this cursor's connection
	 */
	public final Modifiable createDataObject() {
		// The record gets this cursor's own connection field, which may be null, not the
		// connection resolved by getConnection().
		TaskRecord5 result = (TaskRecord5) newDataObject();
		result.setConnection(this.connection);
		return result;
	}

    public final void setBusy(boolean newVal) {
        super.setBusy(newVal);
    }

    /**
     * Deletes the row at the current cursor position in the target database table.
     */
    public final void deleteFetched() throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement statement = null;
        try {
            if (!isOpen()) // data access to released cursor not allowed
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched()) // no data object availabe to delete
                throw new DAException("ROW_NOT_FETCHED");
            // Positioned delete: removes the row the result set is currently on, named by its
            // cursor name, so the cursor must still be open and on a fetched row.
            String s = "DELETE FROM " + TaskRecord5.getTablePrefix() + "\"task\" WHERE CURRENT OF " + resultSet.getCursorName();
            statement = getConnection().getConnection().prepareStatement(s);
            statement.executeUpdate();
        } catch (SQLException sqle) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
        } finally { // always releases the busy state
            closeStatement(statement);
            setBusy(false);
        }
        // Cleared so a second deleteFetched() without a new fetch fails with ROW_NOT_FETCHED.
        setFetched(false); // the cargo is no longer current
        currentRecord().setModified(false); // restores the status of the record to unmodified
        exceptionNotifier.deleteFetched();
    }

	/**
	 * Gets the most recently fetched row of this cursor.
	 * 
	 * @return the target of this cursor
	 */
	final public TaskRecord5 currentRecord() {
		return (TaskRecord5) currentObject;
	}

	/**
	 * Gets the Connection this cursor uses, defaulting as necessary to a
	 * default connection.
	 * 
	 * @return the Connection
	 */
	final public JdbcConnection getConnection() {
		// Same resolution order as the records: own connection, then the TaskRecord5 default, then
		// the shared instance.
		if (connection != null)
			return connection;
		if (TaskRecord5.getDefaultConnection() != null)
			return TaskRecord5.getDefaultConnection();
	return JdbcConnection.getInstance();
	}

	/**
	 * Builds up the SQL select statement without its where clause.
	 * 
	 * @return java.lang.String
	 */
	final public static String selectSql() {
		// Seven columns in this order, table aliased T1. Callers' where clauses are appended
		// directly after the trailing space, so they carry their own WHERE keyword and may refer
		// to T1.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T1.\"primkey\",                    ");
		sb.append("T1.\"etat\",                    ");
		sb.append("T1.\"debut\",                    ");
		sb.append("T1.\"fin\",                    ");
		sb.append("T1.\"intitule\",                    ");
		sb.append("T1.\"description\",                    ");
		sb.append("T1.\"resultat\"         FROM ");
		sb.append(TaskRecord5.getTablePrefix());
		sb.append("\"task\" T1 ");
		return sb.toString();
	}

	/**
	 * Creates a new RecordBean for this cursor object.
	 * 
	 * @return a new TaskRecord5
	 */
	final public Modifiable newDataObject() {
		return new TaskRecord5();
	}

	public final void open2(String whereClause)
			throws com.ibm.ivj.eab.dab.DAException {
		if (!beginCall() && remote) {
			scheduleCall("open(String)", new Object[] { whereClause });
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
//Checks if the cursor has already been opened
			if (isOpen())
				release();
//Creates the statement handle with the appropriate SQL text to perform the requested query
			if (whereClause == null) // to avoid NPE
				whereClause = "";
			String s = selectSql() + whereClause;
			statement = getConnection().getConnection().prepareStatement(s);
			// Limits are applied between prepare and execute so they take effect on this query.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new TimedRowMapper();
//Changes the active cursor state to open
			setOpen(true);
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("OPEN_FAILED", sqle);
		} finally {
			setBusy(false);
		}
//Fires open() method completion notification
		exceptionNotifier.traceNull("open(String)");
	}

	public final void select2(String whereClause)
			throws com.ibm.ivj.eab.dab.DAException {
		if (!beginCall() && remote) {
			scheduleCall("select(String)", new Object[] { whereClause });
			return;
		}
		try {
			if (getConnection() == null)
				throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");
//Checks if the cursor has already been opened
			if (isOpen())
				release();
//Creates the statement handle with the appropriate SQL text to perform the requested query
			if (whereClause == null) // to avoid NPE
				whereClause = "";
			String s = selectSql() + whereClause;
			statement = getConnection().getConnection().prepareStatement(s);
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new TimedRowMapper();
//Fetches all the rows
			fetchAll();
		} catch (SQLException sqle) {
			throw new com.ibm.ivj.eab.dab.DAException("SELECT_FAILED", sqle);
		} finally {
			close();
			setBusy(false);
		}
//Fires select() method completion notification
		exceptionNotifier.traceNull("select(String)");
	}

	/**
     * Updates the current row of the target database table from the most recently fetched record.
     * 
     * @exception com.ibm.ivj.eab.dab.DAException when any database error occurs.
     */
    public final void updateFetched() throws DAException {
        if (!beginCall() && remote) {
            scheduleCall("updateFetched()", null);
            return;
        }
        // Read before the checks so the record is the one fetched when the call started.
        TaskRecord5 taskRecord = currentRecord();
        {
            PreparedStatement statement = null;
            try {
                if (!isOpen()) // data access to released cursor not allowed
                    throw new DAException("CURSOR_NOT_OPEN");
                if (!isFetched()) // Invoking updateFetched() without any data object is undefined.
                    throw new DAException("ROW_NOT_FETCHED");
                if (!taskRecord.isModified())
                    throw new DAException("NO_CHANGES_MADE");
                // Sets a static field, so the quote character then applies to every
                // UpdateStatement, not only this cursor.
                if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
                // The SET list follows the key flags, then the data flags, and the cursor name is
                // appended as the target of the positioned update.
                statement = getConnection().getConnection().prepareStatement(TaskRecord5.table.buildUpdateCursor(TaskRecord5.getTablePrefix(), taskRecord.dataId.primkeySet, taskRecord.changedFlags) + resultSet.getCursorName());
                int i = 1;
                // Parameters are bound in the same order as the SET list: key first, then "etat",
                // "debut", "fin", "intitule", "description", "resultat" for data flags 0 to 5.
                if (taskRecord.dataId.primkeySet[0]) {
					if (taskRecord.getPrimkey() == null)
						throw new DAException("COLUMN_NOT_NULLABLE",
								"primkey");
					else if (taskRecord.getPrimkey().length() > 10)
						throw new DAException("INVALID_LENGTH",
								"primkey");
					statement.setObject(i++, taskRecord.getPrimkey(),
							Types.CHAR);
				}
				if (taskRecord.changedFlags[0]) {
					// "etat" must be non-null and at most 1 character; "debut" and "fin" must be
					// non-null; the last three columns accept null and at most 255 characters.
					if (taskRecord.state == null)
						throw new DAException("COLUMN_NOT_NULLABLE",
								"etat");
					else if (taskRecord.state.length() > 1)
						throw new DAException("INVALID_LENGTH",
								"etat");
					statement.setObject(i++, taskRecord.state, Types.CHAR);
				}
				if (taskRecord.changedFlags[1]) {
					if (taskRecord.start == null)
						throw new DAException("COLUMN_NOT_NULLABLE",
								"debut");
					statement.setObject(i++, taskRecord.start, Types.TIMESTAMP);
				}
				if (taskRecord.changedFlags[2]) {
					if (taskRecord.end == null)
						throw new DAException("COLUMN_NOT_NULLABLE",
								"fin");
					statement.setObject(i++, taskRecord.end, Types.TIMESTAMP);
				}
				if (taskRecord.changedFlags[3]) {
					if (taskRecord.title == null)
						statement.setNull(i++, Types.VARCHAR);
					else if (taskRecord.title.length() > 255)
						throw new DAException("INVALID_LENGTH",
								"intitule");
					else
						statement.setObject(i++, taskRecord.title,
								Types.VARCHAR);
				}
				if (taskRecord.changedFlags[4]) {
					if (taskRecord.description == null)
						statement.setNull(i++, Types.VARCHAR);
					else if (taskRecord.description.length() > 255)
						throw new DAException("INVALID_LENGTH",
								"description");
					else
						statement.setObject(i++, taskRecord.description,
								Types.VARCHAR);
				}
				// Last possible parameter, so the index is not advanced.
				if (taskRecord.changedFlags[5]) {
					if (taskRecord.result == null)
						statement.setNull(i, Types.VARCHAR);
					else if (taskRecord.result.length() > 255)
						throw new DAException("INVALID_LENGTH",
								"resultat");
					else
						statement
								.setObject(i, taskRecord.result, Types.VARCHAR);
				}
				statement.executeUpdate();
            } catch (SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
            } finally {
                closeStatement(statement);
                setBusy(false);
            }
            taskRecord.setModified(false); // restores the status of the record to unmodified
            exceptionNotifier.updateFetched();
        }
    }
}
