/*
 * Runs a cursor over the quoted "tusnber" table, reading its depcod and usercod columns into
 * DataRecord rows, and can delete or update the row the cursor currently stands on. open2 opens
 * the cursor and leaves it open for row-by-row work, while select2 fetches every row and then
 * closes it. deleteFetched and updateFetched need an open cursor with a fetched row, and they
 * reach that row through the result set's cursor name. When beginCall() is false on a remote
 * instance, each public operation queues itself under a signature string and returns, and invoke
 * later replays the queued call by that string.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class ProgramNameFetchQuery extends AbstractCursor {
	public ProgramNameFetchQuery() {
	}

	public ProgramNameFetchQuery(JdbcConnection datastore) {
		super(datastore);
	}

	// Runs a deferred call by its signature string
	public final void invoke(String signature, Object pl[])
			throws Exception {
		// Only the two positioned-row signatures are handled here, and every other signature,
		// including "open(String)" and "select(String)" queued below, is passed to the superclass.
		if (signature.equals("deleteFetched()")) {
			deleteFetched();
			return;
		}
		if (signature.equals("updateFetched()")) {
			updateFetched();
			return;
		} else {
			super.invoke(signature, pl);
			return;
		}
	}

	public final Modifiable createDataObject() {
		DataRecord rec = (DataRecord) newDataObject();
		rec.setConnection(connection);
		return rec;
	}

	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	public final void deleteFetched() throws DAException {
		// A queued call returns at once, so when this path is taken nothing has been deleted yet
		// on return.
		if (!beginCall() && remote) {
			scheduleCall("deleteFetched()", null);
			return;
		}
		PreparedStatement statement = null;
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			// WHERE CURRENT OF with the result set's cursor name limits the delete to the row the
			// cursor is on; the schema string goes straight in front of the quoted table name.
			statement = getConnection().getConnection()
					.prepareStatement(
					(new StringBuffer()).append(
							"DELETE FROM ").append(
							DataRecord.getSchema()).append(
							"\"tusnber\" WHERE CURRENT OF ").append(
							resultSet.getCursorName()).toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"deleteFetched() ", e);
		} finally {
			// The statement is closed and the busy flag cleared on failure as well, but the
			// fetched state is reset and the delete reported only after a successful delete.
			closeStatement(statement);
			setBusy(false);
		}
		setFetched(false);
		getFetchedRow().setModified(false);
		exceptionNotifier.deleteFetched();
	}

	public final DataRecord getFetchedRow() {
		return (DataRecord) currentObject;
	}

	/**
	 * Tries this cursor's own connection first, then DataRecord's default connection, then the
	 * shared JdbcConnection instance.
	 */
	public final JdbcConnection getConnection() {
		if (connection != null)
			return connection;
		else if (DataRecord.getDefaultConnection() != null)
			return DataRecord.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * The query ends with the table alias and a space, so callers append criteria such as a WHERE
	 * or ORDER BY clause directly.
	 */
	public static final String selectQuery() {
		return (new StringBuffer()).append(
				"SELECT T1.\"depcod\",          ").append(
				"          T1.\"usercod\"         FROM ").append(
				DataRecord.getSchema()).append("\"tusnber\" T1 ").toString();
	}

	public final Modifiable newDataObject() {
		DataRecord rec = new DataRecord();
		return rec;
	}

	/**
	 * This call is queued under "open(String)", and a cursor that is already open is released
	 * first, so calling it again reopens with the new criteria; null criteria become empty and
	 * select every row.
	 */
	public final void open2(String selectCriteria) throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("open(String)", new Object[] { selectCriteria });
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (isOpen())
				release();
			if (selectCriteria == null)
				selectCriteria = "";
			statement = getConnection().getConnection()
					.prepareStatement(
					(new StringBuffer()).append(selectQuery()).append(selectCriteria).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new DataRecordResultMapper();
			setOpen(true);
		} catch (SQLException e) {
			throw new DAException("OPEN_FAILED",
					e);
		} finally {
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}

	/**
	 * Queued under "select(String)"; all rows are fetched and close() runs in finally, so the
	 * cursor never stays open after this call, even when it fails.
	 */
	public final void select2(String selectCriteria) throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("select(String)", new Object[] { selectCriteria });
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (isOpen())
				release();
			if (selectCriteria == null)
				selectCriteria = "";
			statement = getConnection().getConnection()
					.prepareStatement(
					(new StringBuffer()).append(selectQuery()).append(selectCriteria).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new DataRecordResultMapper();
			fetchAll();
		} catch (SQLException e) {
			throw new DAException("SELECT_FAILED",
					e);
		} finally {
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}

	public final void updateFetched() throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}
		// The row is read before the checks, so the same object is validated, bound and then
		// marked unmodified at the end.
		DataRecord row = getFetchedRow();
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if (!row.isModified())
				throw new DAException("NO_CHANGES_MADE");
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote =
						getConnection().identifierQuote;
			// The SET list comes from two flag arrays, row.data.dirtyFlags for depcod and
			// row.modified12 for usercod, and the cursor name is appended to complete the
			// positioned update.
			PreparedStatement statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(DataRecord.tableInfo.buildUpdateCursor(DataRecord.getSchema(), row.data.dirtyFlags, row.modified12)).append(resultSet.getCursorName()).toString());
			// Parameters are numbered in flag order, depcod before usercod, so when only usercod
			// changed it binds to parameter 1.
			int i = 1;
			// depcod must be non-null and at most 2 characters, and usercod non-null and at most
			// 3; a violation throws before the update executes.
			if (row.data.dirtyFlags[0])
				if (row.getDepCode() == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"depcod");
				else if (row.getDepCode().length() > 2)
					throw new DAException("INVALID_LENGTH",
							"depcod");
				else
					statement.setObject(i++, row.getDepCode(), Types.CHAR);
			if (row.modified12[0])
				if (row.userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE",
							"usercod");
				else if (row.userCode.length() > 3)
					throw new DAException("INVALID_LENGTH",
							"usercod");
				else
					statement.setObject(i++, row.userCode, Types.CHAR);
			statement.executeUpdate();
			statement.close();
		} catch (SQLException e) {
			throw new DAException("ERROR_IN_METHOD",
					"updateFetched() ", e);
		} finally {
			setBusy(false);
		}
		// The row's modified state is cleared only after the update succeeds.
		row.setModified(false);
		exceptionNotifier.updateFetched();
	}
}
