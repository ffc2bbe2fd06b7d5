/*
 * A cursor over the taskpers table whose rows are TaskPers4 objects. open2 prepares the fixed
 * select plus a caller's tail clause and leaves the result set open for fetching; select2 runs the
 * same query, fetches every row and closes. deleteFetched and updateFetched act on the fetched row
 * through WHERE CURRENT OF the result set's cursor name, so they need an open cursor and a fetched
 * row. Each operation calls beginCall first: if that returns false and the cursor is remote, the
 * call is queued by name through scheduleCall, and invoke later maps the two fetched-row names
 * back to their methods. Every path runs setBusy(false) in finally.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PersonTaskCursor extends AbstractCursor {
	public void invoke(String methodName, Object[] params)
throws Exception {
	// These strings must match the names deleteFetched and updateFetched pass to scheduleCall
	// exactly, or the call falls through to the superclass.
	if (methodName.equals("deleteFetched()")) {
       this.deleteFetched();
       return;
	}
	if (methodName.equals("updateFetched()")) {
       this.updateFetched();
       return;
	}
	super.invoke(methodName, params);
}
public PersonTaskCursor() {
	super();
}
public PersonTaskCursor(JdbcConnection connection) {
	super(connection);
}
public Modifiable createDataObject() {
	// newDataObject always returns a TaskPers4, so the cast holds; the record gets this cursor's
	// own connection field.
	TaskPers4 newRec = (TaskPers4) newDataObject();
	newRec.setConnection(connection);
	return newRec;
}
public void setBusy(boolean flag) {
    super.setBusy(flag);
}
public void deleteFetched() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("deleteFetched()", null);
		return;
	}
	// If a check throws before prepareStatement, stmt is still null when finally hands it to
	// closeStatement.
	PreparedStatement stmt = null;
	try {
		if (!isOpen()) {
			throw new DAException("CURSOR_NOT_OPEN");
		}
		if (!isFetched()) {
			throw new DAException("ROW_NOT_FETCHED");
		}
		// The schema prefix is placed directly before the quoted table name, and the cursor name
		// ties the delete to the row the result set is on.
		stmt = getConnection().getConnection().prepareStatement("DELETE FROM " + TaskPers4.getSchema() +
"\"taskpers\" WHERE CURRENT OF " + resultSet.getCursorName());
		stmt.executeUpdate();
	} catch (SQLException sqlEx) {
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlEx);
	} finally {
		closeStatement(stmt);
		setBusy(false);
	}
	// Reached only after a successful delete: the fetched flag is cleared, so a further delete or
	// update needs a new fetch.
	setFetched(false);
	getRowData().setModified(false);
	exceptionNotifier.deleteFetched();
}
public TaskPers4 getRowData() {
	return (TaskPers4) currentObject;
}
public JdbcConnection getConnection() {
	// Lookup order is this cursor's connection, then the TaskPers4 default, then
	// JdbcConnection.getInstance().
	if (connection != null) return connection;
	if (TaskPers4.getDefaultConnection() != null) return TaskPers4.getDefaultConnection();
	return JdbcConnection.getInstance();
}
public static String getSelectSql() {
	// The trailing space after the alias T1 lets a caller's clause be appended directly, as in
	// "ORDER BY T1.\"name\"".
	return "SELECT T1.\"name\"," +
"                    T1.\"firstname\"," +
"                    T1.\"typ\"," +
"                    T1.\"taskkey\"," +
"                    T1.\"etat\"" +
"         FROM " + TaskPers4.getSchema() + "\"taskpers\" T1 ";
}
public Modifiable newDataObject() {
	return new TaskPers4();
}
public void open2(String sqlFrom)
	throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("open(String)", new Object[] {sqlFrom});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		// Reopening first releases the earlier statement and result set.
		if (isOpen()) {
			release();
		}
		// A null tail becomes empty, which selects the whole table.
		if (sqlFrom == null)
			sqlFrom = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + sqlFrom);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new DetailRowMapper();
		// The cursor is marked open only after the query has run.
		setOpen(true);
	} catch (SQLException sqx) {
		throw new DAException("OPEN_FAILED", sqx);
	} finally {
		setBusy(false);
	}
	exceptionNotifier.traceNull("open(String)");
}
public void select2(String sqlFrom) throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("select(String)", new Object[] {sqlFrom});
		return;
	}
	try {
		if (getConnection() == null) {
			throw new DAException("NO_CONNECT_EXIST");
		}
		if (isOpen()) {
			release();
		}
		if (sqlFrom == null)
			sqlFrom = "";
		statement = getConnection().getConnection().prepareStatement(getSelectSql() + sqlFrom);
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new DetailRowMapper();
		fetchAll();
	} catch (SQLException sqx) {
		throw new DAException("SELECT_FAILED", sqx);
	} finally {
		// Runs even when the query fails, so select2 never leaves the cursor open.
		close();
		setBusy(false);
	}
	exceptionNotifier.traceNull("select(String)");
}
public void updateFetched() throws DAException {
	if (!beginCall() && remote) {
		scheduleCall("updateFetched()", null);
		return;
	}
	TaskPers4 changeRec = getRowData();
	PreparedStatement stmt = null;
	try {
		if (!isOpen()) {
			throw new DAException("CURSOR_NOT_OPEN");
		}
		if (!isFetched()) {
			throw new DAException("ROW_NOT_FETCHED");
		}
		// At least one field must be marked changed, or no SET list can be built.
		if (!changeRec.isModified()) {
			throw new DAException("NO_CHANGES_MADE");
		}
		// This is a class-level field, set before the SQL is built; when quoting is off it keeps
		// whatever value it had.
		if (getConnection().quoteIdentifiers) {
			UpdateStatement.identifierQuote = getConnection().identifierQuote;
		}
		// The dataId dirty flags cover name, firstname and taskkey, and changed covers typ and
		// etat; the text is built so the cursor name can be appended right after it.
		StringBuffer stmtBuf = new StringBuffer(TaskPers4.tableInfo.buildUpdateCursor(TaskPers4.getSchema(), changeRec.dataId.dirty, changeRec.changed));
		stmt = getConnection().getConnection().prepareStatement(stmtBuf.toString() + resultSet.getCursorName());
		// Ordinal starts at 1 and advances only for included columns, so binding follows the flag
		// order name, firstname, taskkey, typ, etat. If only firstname and etat changed, firstname
		// binds at 1 and etat at 2.
		int ordinal = 1;
		if (changeRec.dataId.dirty[0]) {
			// Limits are 40, 30, 10, 1 and 1 characters; a null or longer value throws DAException
			// before anything runs, and finally still closes the statement.
			if (changeRec.getName() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			} else
				if (changeRec.getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				} else {
					stmt.setObject(ordinal++, changeRec.getName(), Types.VARCHAR);
				}
		}
		if (changeRec.dataId.dirty[1]) {
			if (changeRec.getFirstname() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			} else
				if (changeRec.getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				} else {
					stmt.setObject(ordinal++, changeRec.getFirstname(), Types.VARCHAR);
				}
		}
		if (changeRec.dataId.dirty[2]) {
			if (changeRec.getTaskkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
			} else
				if (changeRec.getTaskkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "taskkey");
				} else {
					stmt.setObject(ordinal++, changeRec.getTaskkey(), Types.CHAR);
				}
		}
		if (changeRec.changed[0]) {
			if (changeRec.type == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			} else
				if (changeRec.type.length() > 1) {
					throw new DAException("INVALID_LENGTH", "typ");
				} else {
					stmt.setObject(ordinal++, changeRec.type, Types.CHAR);
				}
		}
		if (changeRec.changed[1]) {
			if (changeRec.state == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			} else
				if (changeRec.state.length() > 1) {
					throw new DAException("INVALID_LENGTH", "etat");
				} else {
					// etat is the last column, so ordinal is not advanced after it.
					stmt.setObject(ordinal, changeRec.state, Types.CHAR);
				}
		}
		stmt.executeUpdate();
	} catch (SQLException sqlEx) {
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlEx);
	} finally {
		closeStatement(stmt);
		setBusy(false);
	}
	// The row's changes are cleared only after the update succeeds.
	changeRec.setModified(false);
	exceptionNotifier.updateFetched();
}
}
