package unnamed;

/**
 * <pre>
 *
 * Cursor over the TASKPERS table, reading the columns
 * NAME, FIRSTNAME, TYP, TASKKEY and ETAT.
 * </pre>
 */
public final class TaskPersCursor2
	extends AbstractCursor
{


public TaskPersCursor2() {
	super();
}
/**
 * @param connection the connection used by this cursor
 */
public TaskPersCursor2(JdbcConnection connection) {
	super(connection);
}
/*
 * Runs a deferred call by its method name.
 */
public final void invoke(String methodName, Object[] args) throws Exception {
    // The names matched here must equal the strings passed to scheduleCall by deleteFetched26 and
    // updateFetched26. Any other name, including "open(String)" and "select(String)", goes to the
    // superclass.
    if (methodName.equals("deleteFetched()")) {
        deleteFetched26();
        return;
    }
    if (methodName.equals("updateFetched()")) {
        updateFetched26();
        return;
    }
    super.invoke(methodName, args);
}
/*
 * Creates a new data object bound to this cursor's connection.
 */
public final Modifiable createDataObject() {
	TaskPers record;
	(record = (TaskPers)newDataObject()).setConnection(connection);
	return record;
}
public final void setBusy(boolean flag) {
	
	super.setBusy(flag);

}
/**
 * Deletes the current row of this cursor
 */
public final void deleteFetched26()
	throws com.ibm.ivj.eab.dab.DAException
{
    // On a remote cursor, when beginCall returns false, the delete is only queued under the name
    // invoke2 recognizes, and nothing reaches the database now.
    if (!beginCall() && remote) {
        scheduleCall("deleteFetched()", null);
        return;
    }
	java.sql.PreparedStatement pstmt = null;
	try {
		if(! isOpen())
			throw new com.ibm.ivj.eab.dab.DAException("CURSOR_NOT_OPEN");
		if(! isFetched())
			throw new com.ibm.ivj.eab.dab.DAException("ROW_NOT_FETCHED");
		// A positioned delete names the result set's cursor, so it removes exactly the row fetched
		// last. It needs the result set that open2 created.
		pstmt = getConnection().getConnection().prepareStatement("DELETE FROM " + TaskPers.getSchemaPrefix() + "TASKPERS WHERE CURRENT OF " + resultSet.getCursorName());
		pstmt.executeUpdate();
	}
	catch(java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
	}
	finally {
        // Busy is cleared even when a check throws. The steps after the finally block run only
        // when the delete succeeded.
        closeStatement(pstmt);
        setBusy(false);
    }

	// Data object instance is no longer valid
	setFetched(false);

	// The deleted row's object must not count as having pending changes, so the flag is cleared
	// only after a successful delete.
	getCursorRecord().setModified(false);

	exceptionNotifier.deleteFetched();
}
/**
 * @return the data object of the current row
 */
public final TaskPers getCursorRecord() {
	return (TaskPers)currentObject;
}
/*
 * Returns the cursor's own connection, else the default one.
 */
public final JdbcConnection getConnection() {
	// The connection is resolved in a fixed order: the cursor's own connection, then the TaskPers
	// default, then the shared instance.
	if(connection != null)
		return connection;
	if(TaskPers.getDefaultConnection() != null)
		return TaskPers.getDefaultConnection();
	return JdbcConnection.getInstance();
}
/**
 * @return the select statement without a where clause
 */
static public final String buildSelectQuery () {
// The trailing space after the alias T1 lets a where clause such as "WHERE T1.ETAT = 'A'" be
// appended directly.
return new StringBuffer()
.append("SELECT T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.TASKKEY,                    T1.ETAT         FROM ").append(TaskPers.getSchemaPrefix()).append("TASKPERS T1 ")
.toString();}
/**
 * Creates a new data object instance into which the row fetched
 * from this cursor may be loaded.
 */
public final Modifiable newDataObject()
{
	return new TaskPers();
}
/**
 * <pre>
 * Opens the cursor.
 * 
 * @exception com.ibm.ivj.eab.dab.DAException Thrown if an SQLException occurs during processing;
 * 	its cause exception indicates the cause of the
 * 	exception.
 * </pre>
 * @param whereClause 
 */
public final void open2(String whereClause)
	throws com.ibm.ivj.eab.dab.DAException
{
    if (!beginCall() && remote) {
        scheduleCall("open(String)", new Object[]{whereClause});
        return;
    }
	try {
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

		// A reopen releases the previous result first, so the cursor never holds two result sets.
		if (isOpen())
			release();

		// A null where clause selects every row.
		if (whereClause == null) whereClause = "";

		statement =
			getConnection().getConnection().prepareStatement(
				buildSelectQuery() + whereClause);
		// Limits are applied after the statement is prepared and before it executes, because they
		// act on that statement.
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new AuthorRowLoader();
		setOpen(true);
	}
	catch (java.sql.SQLException err) {
		throw new com.ibm.ivj.eab.dab.DAException("OPEN_FAILED", err);
	} 
    finally {
        setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
}
/**
 * <pre>
 * This method is equivalent to open followed by
 * fetchAll, and ends by calling close.
 * 
 * @exception com.ibm.ivj.eab.dab.DAException Thrown if an SQLException occurs during processing;
 * 	its cause exception indicates the cause of the
 * 	exception.
 * </pre>
 * @param whereClause 
 */
public final void select2(String whereClause)
	throws com.ibm.ivj.eab.dab.DAException
{
    if (!beginCall() && remote) {
        scheduleCall("select(String)", new Object[]{whereClause});
        return;
    }
	try {
		if (getConnection() == null)
			throw new com.ibm.ivj.eab.dab.DAException("NO_CONNECT_EXIST");

		if (isOpen())
			release();

		if (whereClause == null) whereClause = "";

		statement =
			getConnection().getConnection().prepareStatement(
				buildSelectQuery() + whereClause);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new AuthorRowLoader();
		fetchAll();
	}
	catch (java.sql.SQLException err) {
		throw new com.ibm.ivj.eab.dab.DAException("SELECT_FAILED", err);
	}
    finally {
		// Select always closes the cursor, even after a failure, so fetchAll must have read every
		// row by now.
		close();
	    setBusy(false);
    }
    // Listeners hear of the select only when no exception left the method.
    exceptionNotifier.traceNull("select(String)");
}

/**
 * <pre>
 * Updates the current row of this cursor with the changed columns
 * of the current data object.
 * 
 * @exception com.ibm.ivj.eab.dab.DAException Thrown if an SQLException occurs during processing;
 * 	its cause exception indicates the cause of the
 * 	exception.
 * </pre>
 */
public final void updateFetched26()
	throws com.ibm.ivj.eab.dab.DAException
{
    if (!beginCall() && remote) {
        scheduleCall("updateFetched()", null);
        return;
    }
	TaskPers theObject = getCursorRecord();
	java.sql.PreparedStatement pstmt = null;
	try {
		if (!isOpen())
			throw new com.ibm.ivj.eab.dab.DAException("CURSOR_NOT_OPEN");
		if (!isFetched())
			throw new com.ibm.ivj.eab.dab.DAException("ROW_NOT_FETCHED");
		if (!theObject.isModified())
			throw new com.ibm.ivj.eab.dab.DAException("NO_CHANGES_MADE");

		// Use the connection's identifier quote when quoting is on
		if (getConnection().quoteIdentifiers)
			UpdateStatement.identifierQuote = getConnection().identifierQuote;

		// i is the next parameter index. The setObject calls must follow the column order that
		// buildUpdateCursor gives the changed flags. For example, if only firstname and etat
		// changed, firstname binds to 1 and etat to 2.
		int i = 1;
		pstmt =
			getConnection().getConnection().prepareStatement(
				TaskPers.metadata.buildUpdateCursor(
					TaskPers.getSchemaPrefix(),
					theObject.dataId.changed,
					theObject.changed)
					+ resultSet.getCursorName());
		// Each changed column is checked for null and for its length limit before execution: name
		// 40, firstname 30, taskkey 10, typ and etat 1.
		if (theObject.dataId.changed[0]) {
			if (theObject.getName() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "name");
			}
		    if (theObject.getName().length() > 40)
		    	throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "name");
			// Name is always the first possible column, so it binds to index 1, and i moves on to
			// 2.
			++i;
			pstmt.setObject(1, theObject.getName(), java.sql.Types.VARCHAR);
		}
		if (theObject.dataId.changed[1]) {
			if (theObject.getFirstname() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
		    if (theObject.getFirstname().length() > 30)
		    	throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "firstname");
			pstmt.setObject(i++, theObject.getFirstname(), java.sql.Types.VARCHAR);
		}
		if (theObject.dataId.changed[2]) {
			if (theObject.getTaskkey() == null) {
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "taskkey");
			}
		    if (theObject.getTaskkey().length() > 10)
		    	throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "taskkey");
			pstmt.setObject(i++, theObject.getTaskkey(), java.sql.Types.CHAR);
		}
		if (theObject.changed[0]) {
			if (theObject.typ == null) {
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "typ");
			}
		    if (theObject.typ.length() > 1)
		    	throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "typ");
			pstmt.setObject(i++, theObject.typ, java.sql.Types.CHAR);
		}
		if (theObject.changed[1]) {
			if (theObject.etat == null) {
				throw new com.ibm.ivj.eab.dab.DAException("COLUMN_NOT_NULLABLE", "etat");
			}
		    if (theObject.etat.length() > 1)
		    	throw new com.ibm.ivj.eab.dab.DAException("INVALID_LENGTH", "etat");
			// Etat is the last possible column, so i is not advanced after it.
			pstmt.setObject(i, theObject.etat, java.sql.Types.CHAR);
		}
		pstmt.executeUpdate();
	}
	catch (java.sql.SQLException e) {
		throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "updateFetched() ", e);
	} 
	finally {
        closeStatement(pstmt);
        setBusy(false);
    }

	// Pending changes are cleared only after executeUpdate succeeded. A failed update leaves the
	// object modified.
	theObject.setModified(false);
	exceptionNotifier.updateFetched();
}
}
