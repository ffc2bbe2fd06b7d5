/*
 * Cursor over the ACCESRIGHT table that opens or fully reads a SELECT with a caller-supplied tail,
 * and deletes or updates the row last fetched through a positioned WHERE CURRENT OF statement.
 * Each operation first checks beginCall and, for a remote cursor, hands the call to scheduleCall
 * under a string name, and invoke maps the two positioned names back to their methods. open2
 * leaves the result set open for later fetches, while select2 fetches every row and closes the
 * cursor in its finally block. Whenever an operation gets past that check, its finally block
 * clears the busy flag, whether it succeeded or threw.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AccessRightCursor3
		extends AbstractCursor {

	/**
	 * Creates a cursor that uses the default connection.
	 */
	public AccessRightCursor3() {


	}

	/**
	 * Creates a cursor bound to the given connection.
	 * @param  con the connection instance to use.
	 */
	public AccessRightCursor3(JdbcConnection con) {
		super(con);


	}

	public final void invoke(String methodName, Object[] parms)
			throws Exception {

		// These strings are the same names deleteFetchedRow and updateFetchedRow pass to
		// scheduleCall, so a scheduled positioned call is routed back to its method; any other
		// name goes to the superclass.
		if (methodName.equals("deleteFetched()")) {
			deleteFetchedRow();
			return;
		} else if (methodName.equals("updateFetched()")) {
			updateFetchedRow();
			return;
		}

		super.invoke(methodName, parms);

	} // end invoke

	/**
	 * The new row receives this cursor's own connection field, which may be null, because
	 * getConnection's fallbacks are not applied here.
	 */
	public final Modifiable createDataObject() {
		Modifiable newdata;

		newdata = newDataObject();

		((AccessRight5) newdata).setConnection(connection);

		return newdata;

	}

	public final void setBusy(boolean newState) {
		super.setBusy(newState);
	}

	public final void deleteFetchedRow() throws DAException {
		// When beginCall returns false on a remote cursor, the call is handed to scheduleCall and
		// the method returns at once, so the finally block that clears the busy flag is not
		// reached on that path.
		if (!beginCall() && remote) {
			scheduleCall("deleteFetched()", null);
			return;
		}

		try {

			PreparedStatement ps = null;

			if (!isOpen()) {
				throw new DAException("CURSOR_NOT_OPEN");
			}
			if (!isFetched()) {
				throw new DAException("ROW_NOT_FETCHED");
			}

			// Builds DELETE FROM <prefix>ACCESRIGHT WHERE CURRENT OF <cursor name>, which removes
			// the row the open result set is positioned on; that is why the cursor must be open
			// and a row fetched.
			StringBuffer cmdBuf = new StringBuffer(1024);
			cmdBuf.append("DELETE FROM ");
			cmdBuf.append(AccessRight5.getSchemaPrefix());
			cmdBuf.append("ACCESRIGHT WHERE CURRENT OF ");
			cmdBuf.append(resultSet.getCursorName());
			String theCmd = cmdBuf.toString();

			ps = getConnection().getConnection().prepareStatement(theCmd);
			try {
				ps.executeUpdate();
			} finally {
				closeStatement(ps);
			}
		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqle);
		} finally {
			setBusy(false);
		}

		// The fetched row is gone.
		setFetched(false);

		// Runs only after a successful delete, since any failure has already thrown; the row
		// object is kept but marked unmodified.
		getRow().setModified(false);

		exceptionNotifier.deleteFetched();

	} // end deleteFetched

	public final AccessRight5 getRow() {
		return (AccessRight5) currentObject;

	} // end getRow

	/**
	 * Returns the cursor's connection, else the default one, else the shared instance.
	 */
	public final JdbcConnection getConnection() {

		// Fallback order is the cursor's connection, then AccessRight5's default connection, then
		// the JdbcConnection instance.
		if (connection != null) {
			return connection;
		} else if (AccessRight5.getDefaultConnection() != null) {
			return AccessRight5.getDefaultConnection();
		} else {
			return JdbcConnection.getInstance();
		}

	} // end getConnection

	public static final String getSelectSql() {
		// The string ends with the alias T1 and a space, so a caller's clause such as WHERE T1.TYP
		// = 'A' can be appended directly by open2 and select2.
		return "SELECT T1.ELEMKEY,                    T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.COD,                    T1.LASTACC,                    T1.TLASTACC         FROM "
				+ AccessRight5.getSchemaPrefix() + "ACCESRIGHT T1 ";
	} // end getSelectSql

	/**
	 * Creates an empty row object.
	 */
	public final Modifiable newDataObject() {
		return new AccessRight5();
	} // end newDataObject


	/**
	 * Opens this cursor.
	 * @param whereClause text appended to the select statement.
	 */
	public final void open2(String whereClause)
			throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("open(String)", new Object[]
					{
							whereClause});
			return;
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			if (isOpen()) {
				release();
			}

			String tempClause = whereClause;
			if (tempClause == null)
				tempClause = "";

			StringBuffer cmdBuf = new StringBuffer(1024);
			cmdBuf.append(getSelectSql());
			cmdBuf.append(tempClause);
			String theCmd = cmdBuf.toString();

			statement = getConnection().getConnection().prepareStatement(theCmd);

			// Called after the statement is prepared and before executeQuery, so whatever it sets
			// on the statement applies to this query.
			applyLimits();

			resultSet = statement.executeQuery();

			resultMapper = new ResultRowMapper();

			// The cursor is marked open only after the query succeeded; on SQLException it stays
			// closed and the error is wrapped as OPEN_FAILED.
			setOpen(true);

		} catch (SQLException sqle) {
			throw new DAException("OPEN_FAILED", sqle);
		} finally {
			setBusy(false);
		}

		exceptionNotifier.traceNull("open(String)");

	}  // end open


	/**
	 * Runs the query, fetches all rows and closes the cursor.
	 * @param whereClause text appended to the select statement.
	 */
	public final void select2(String whereClause)
			throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("select(String)", new Object[]
					{
							whereClause});
			return;
		}

		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			}

			if (isOpen()) {
				release();
			}

			String tempClause = whereClause;
			if (tempClause == null)
				tempClause = "";

			StringBuffer cmdBuf = new StringBuffer(1024);
			cmdBuf.append(getSelectSql());
			cmdBuf.append(tempClause);
			String theCmd = cmdBuf.toString();

			statement = getConnection().getConnection().prepareStatement(theCmd);
			applyLimits();

			resultSet = statement.executeQuery();
			resultMapper = new ResultRowMapper();

			// Reads every row while the result set is open; the finally block then closes the
			// cursor whether fetching succeeded or failed, so select2 never leaves it open.
			fetchAll();

		} catch (SQLException sqle) {
			throw new DAException("SELECT_FAILED", sqle);
		} finally {
			close();
			setBusy(false);
		}

		exceptionNotifier.traceNull("select(String)");

	} // end select


	/**
	 * Updates the current fetched row, writing only the changed columns.
	 */
	public final void updateFetchedRow() throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}

		AccessRight5 currentRow = getRow();
		PreparedStatement ps = null;

		try {
			if (!isOpen()) {
				throw new DAException("CURSOR_NOT_OPEN");
			}
			if (!isFetched()) {
				throw new DAException("ROW_NOT_FETCHED");
			}
			// An unmodified row is refused before any statement is prepared, so nothing is sent to
			// the database.
			if (!currentRow.isModified()) {
				throw new DAException("NO_CHANGES_MADE");
			}

			if (getConnection().quoteIdentifiers) {
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			}

			// The SET list follows the key flags in dataId and then the row's data flags, and the
			// placeholders below are bound in that same order, with colnum counting only changed
			// columns; if only name and cod changed, name binds to 1 and cod to 2.
			ps = getConnection().getConnection().prepareStatement(AccessRight5.tableInfo.buildUpdateCursor(AccessRight5.getSchemaPrefix(), currentRow.dataId.changedFlags, currentRow.changedFlags) + resultSet.getCursorName());

			int colnum = 1;
			// Each changed column is checked for null and, for strings, for its maximum length
			// before binding; an 11-character elemkey fails INVALID_LENGTH because the limit is
			// 10.
			if (currentRow.dataId.changedFlags[0]) {

				if (currentRow.getElemkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				}

				if (currentRow.getElemkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "elemkey");
				}

				ps.setObject(colnum++, currentRow.getElemkey(), Types.CHAR);

			}
			if (currentRow.dataId.changedFlags[1]) {

				if (currentRow.getName() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				}

				if (currentRow.getName().length() > 40) {
					throw new DAException("INVALID_LENGTH", "name");
				}

				ps.setObject(colnum++, currentRow.getName(), Types.VARCHAR);

			}
			if (currentRow.dataId.changedFlags[2]) {

				if (currentRow.getFirstname() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				}

				if (currentRow.getFirstname().length() > 30) {
					throw new DAException("INVALID_LENGTH", "firstname");
				}

				ps.setObject(colnum++, currentRow.getFirstname(), Types.VARCHAR);

			}
			if (currentRow.changedFlags[0]) {

				if (currentRow.typ == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				}

				if (currentRow.typ.length() > 1) {
					throw new DAException("INVALID_LENGTH", "typ");
				}

				ps.setObject(colnum++, currentRow.typ, Types.CHAR);

			}
			if (currentRow.changedFlags[1]) {

				if (currentRow.cod == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "cod");
				}

				if (currentRow.cod.length() > 1) {
					throw new DAException("INVALID_LENGTH", "cod");
				}

				ps.setObject(colnum++, currentRow.cod, Types.CHAR);

			}
			if (currentRow.changedFlags[2]) {

				if (currentRow.lastacc == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
				}

				ps.setDate(colnum++, currentRow.lastacc);

			}
			if (currentRow.changedFlags[3]) {

				if (currentRow.tlastacc == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
				}

				// tlastacc is the last possible placeholder, so colnum is not advanced.
				ps.setTime(colnum, currentRow.tlastacc);

			}
			ps.executeUpdate();
			ps.close();

		} catch (SQLException sqle) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqle);
		} finally {
			closeStatement(ps);
			setBusy(false);
		}

		// Cleared only after a successful update; on any exception the row stays modified.
		currentRow.setModified(false);

		exceptionNotifier.updateFetched();

	} // end updateFetched

} // end AccessRightCursor3
