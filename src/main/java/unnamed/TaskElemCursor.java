/*
 * Reads rows of the PRGNAME table into ProgramRecord objects, then deletes or updates the row the
 * result set currently points at through positioned SQL built on its cursor name. Each public
 * operation runs at once when beginCall() returns true or remote is false; otherwise it is queued
 * by name through scheduleCall. open2 leaves the result set open for row-by-row fetching, while
 * select2 fetches every row and then closes. deleteFetched and updateFetched both need an open
 * cursor and a fetched row.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskElemCursor extends AbstractCursor {
	public final static String getSelectQuery() {
		// The query ends with "PRGNAME T1 ", so the text appended by open2 and select2 must be a
		// whole clause such as "WHERE T1.EXTENSION = ?", including its keyword.
		return "SELECT T1.CONFIGNAME,                    T1.EXTENSION,                    T1.DIRECTORYNAME,                    T1.FILENAME,                    T1.NICON         FROM " +
			ProgramRecord.getSchemaPrefix() +
			"PRGNAME T1 ";
	}

	// Runs a deferred call by its name
	public final void invoke(java.lang.String methodName, Object[] args) throws Exception {
		// These names match the ones this class passes to scheduleCall; any other name goes to the
		// superclass.
		if (methodName.equals("deleteFetched()")) {
			deleteFetched();
			return;
		} else if (methodName.equals("updateFetched()")) {
			updateFetched();
			return;
		}
		super.invoke(methodName, args);
	}

	public final Modifiable createDataObject() {
		Modifiable obj = newDataObject();
		((ProgramRecord)obj).setConnection(connection);
		return obj;
	}


	public final void setBusy(boolean bus) {
		super.setBusy(bus);

	}

	public final void deleteFetched() throws DAException {
		// The work runs now unless beginCall() is false and the cursor is remote, in which case it
		// is queued.
		if (beginCall() || !remote) {
			PreparedStatement statement = null;
			try {
				if (!isOpen())
					throw new DAException("CURSOR_NOT_OPEN");

				if (!isFetched())
					throw new DAException("ROW_NOT_FETCHED");

				// A positioned delete removes only the row under the open result set's cursor, so
				// that result set must still be open.
				statement = getConnection().getConnection().prepareStatement("DELETE FROM " + ProgramRecord.getSchemaPrefix() + "PRGNAME WHERE CURRENT OF " + resultSet.getCursorName());
				statement.executeUpdate();
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", ex);
			} finally {
				closeStatement(statement);
				setBusy(false);
			}
			// After the delete there is no current row, and the deleted record is marked
			// unmodified.
			this.setFetched(false);
			getFetchedRow().setModified(false);
			exceptionNotifier.deleteFetched();
		} else
			scheduleCall("deleteFetched()", null);
	}

	public final ProgramRecord getFetchedRow() {
		return (ProgramRecord)currentObject;
	}

	public final JdbcConnection getConnection() {
		JdbcConnection connection;
		// Precedence is this cursor's connection, then ProgramRecord's default, then the shared
		// instance.
		if (this.connection != null)
			connection = this.connection;
		else if (ProgramRecord.getDefaultConnection() != null)
			connection = ProgramRecord.getDefaultConnection();
		else
			connection = JdbcConnection.getInstance();
		return connection;
	}

	public final Modifiable newDataObject() {
		return new ProgramRecord();
	}

	public final void open2(String whereClause) throws DAException {
		if (beginCall() || !remote) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");

				// Reopening releases the earlier result set before a new query replaces it.
				if (isOpen())
					release();

				// A null clause selects every row of the table.
				if (whereClause == null)
					whereClause = "";

				statement = getConnection().getConnection().prepareStatement(getSelectQuery() + whereClause);

				// Limits are applied after the statement is prepared and before it executes, so
				// they take effect on this query.
				applyLimits();
				resultSet = statement.executeQuery();
				resultMapper = new TaskRowMapper();

				// The cursor stays open so rows can be fetched later.
				setOpen(true);

			} catch (SQLException ex) {
				throw new DAException("OPEN_FAILED", ex);
			} finally {
				setBusy(false);
			}
			exceptionNotifier.traceNull("open(String)");
		} else
			scheduleCall("open(String)", new Object[] { whereClause });
	}

	public final void select2(String whereClause) throws DAException {
		if (beginCall() || !remote) {
			try {
				if (getConnection() == null)
					throw new DAException("NO_CONNECT_EXIST");

				if (isOpen())
					release();
				if (whereClause == null)
					whereClause = "";
				statement = getConnection().getConnection().prepareStatement(getSelectQuery() + whereClause);

				applyLimits();
				resultSet = statement.executeQuery();
				resultMapper = new TaskRowMapper();

				// All rows are read here; the finally block closes the cursor even if the fetch
				// fails.
				this.fetchAll();
			} catch (SQLException ex) {
				throw new DAException("SELECT_FAILED", ex);
			} finally {
				close();
				setBusy(false);
			}

			exceptionNotifier.traceNull("select(String)");
		} else
			scheduleCall("select(String)", new Object[] { whereClause });
	}

	public final void updateFetched() throws DAException {
		if (beginCall() || !remote) {
			ProgramRecord dO_iObject = getFetchedRow();
			PreparedStatement statement = null;
			try {
				if (!isOpen())
					throw new DAException("CURSOR_NOT_OPEN");
				if (!isFetched())
					throw new DAException("ROW_NOT_FETCHED");
				if (!dO_iObject.isModified())
					throw new DAException("NO_CHANGES_MADE");
				// The quote character is copied into static UpdateStatement state before the
				// statement is built.
				if (getConnection().quoteIdentifiers)
					UpdateStatement.identifierQuote = getConnection().identifierQuote;
				// The update is built from both flag arrays, so only changed columns appear; the
				// binding below must follow the same column order.
				statement = getConnection().getConnection().prepareStatement(ProgramRecord.statements.buildUpdateCursor(ProgramRecord.getSchemaPrefix(), dO_iObject.dataId.changedFlags, dO_iObject.changed)+ resultSet.getCursorName());
				// Only the changed columns are bound, in statement order
				int index = 1;
				// Each bound column advances index. If only extension and nicon changed, extension
				// binds to 1 and nicon to 2.
				if (dO_iObject.dataId.changedFlags[0]) {
					if (dO_iObject.getConfigName() == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "configname");
					if (dO_iObject.getConfigName().length() > 20)
						throw new DAException("INVALID_LENGTH", "configname");
					statement.setObject(index++, (Object)dO_iObject.getConfigName(), Types.CHAR);
				}
				if (dO_iObject.dataId.changedFlags[1]) {
					if (dO_iObject.getExtension() == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "extension");
					if (dO_iObject.getExtension().length() > 10)
						throw new DAException("INVALID_LENGTH", "extension");
					statement.setObject(index++, (Object)dO_iObject.getExtension(), Types.CHAR);
				}
				if (dO_iObject.changed[0]) {
					// directoryname may be NULL; filename may not.
					if (dO_iObject.directoryName == null)
						statement.setNull(index++, Types.VARCHAR);
					else {
						if (dO_iObject.directoryName.length() > 255)
							throw new DAException("INVALID_LENGTH", "directoryname");
						statement.setObject(index++, (Object)dO_iObject.directoryName, Types.VARCHAR);
					}
				}
				if (dO_iObject.changed[1]) {
					if (dO_iObject.fileName == null)
						throw new DAException("COLUMN_NOT_NULLABLE", "filename");
					if (dO_iObject.fileName.length() > 255)
						throw new DAException("INVALID_LENGTH", "filename");
					statement.setObject(index++, (Object)dO_iObject.fileName, Types.VARCHAR);
				}
				if (dO_iObject.changed[2])
					statement.setLong(index, new Integer(dO_iObject.icon).longValue());
				statement.executeUpdate();
			} catch (SQLException ex) {
				throw new DAException("ERROR_IN_METHOD", "updateFetched() ", ex);
			} finally {
				closeStatement(statement);
				setBusy(false);
			}
			// The record is cleared only after the update succeeds; on any failure it stays
			// modified.
			dO_iObject.setModified(false);
			exceptionNotifier.updateFetched();
		} else
			scheduleCall("updateFetched()", null);
	}
}
