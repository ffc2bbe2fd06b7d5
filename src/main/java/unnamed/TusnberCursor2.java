/*
 * Cursor over the TUSNBER table, reading DEPCOD and USERCOD for each row. It either opens the
 * result for fetching or fetches everything and closes. The current row can be deleted or updated
 * through WHERE CURRENT OF on the result set's cursor name. Each operation is queued by name
 * instead when beginCall returns false on a remote cursor. Rows are DepartmentUser objects, and
 * the connection comes from the cursor, the DepartmentUser default or the shared instance, in that
 * order.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TusnberCursor2 extends AbstractCursor {
	/**
	 * Only delete and update are dispatched here; open and select, queued as "open(String)" and
	 * "select(String)", are left to the superclass.
	 */
	public void invoke(String s, Object args[]) throws Exception {
		if (s.equals("deleteFetched()"))
			deleteFetched();
		else if (s.equals("updateFetched()"))
			updateFetched();
		else
			super.invoke(s, args);
	}

	public TusnberCursor2() {
	}

	public TusnberCursor2(JdbcConnection cDAEnv) {
		super(cDAEnv);
	}

	public Modifiable createDataObject() {
		Modifiable modifiable = newDataObject();
		((DepartmentUser) modifiable).setConnection(connection);
		return modifiable;
	}

	public DepartmentUser getRow() {
		return (DepartmentUser) currentObject;
	}

	public JdbcConnection getConnection() {
		if (connection != null)
			return connection;
		if (DepartmentUser.getDefaultConnection() != null)
			return DepartmentUser.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	public static String getSelectSql() {
		// Any caller tail goes after "T1 ", so it must be a whole clause such as WHERE; null means
		// every row.
		return "SELECT T1.DEPCOD,                    T1.USERCOD         FROM " + DepartmentUser.getSchemaPrefix() + "TUSNBER T1 ";
	}

	public Modifiable newDataObject() {
		return new DepartmentUser();
	}

	/**
	 * An open cursor is released before the new statement is prepared. Busy is cleared in finally
	 * on success or failure.
	 */
	public void open2(String s) throws DAException {
		if (!beginCall() && remote) {
			Object args[] = new Object[1];
			args[0] = s;
			scheduleCall("open(String)", args);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				if (isOpen())
					release();
				if (s == null)
					s = "";
				statement = getConnection().getConnection().prepareStatement(getSelectSql() + s);
				applyLimits();
				resultSet = statement.executeQuery();
				resultMapper = new NameRowReader();
				setOpen(true);
			}
		} catch (SQLException sqlexception) {
			throw new DAException("OPEN_FAILED", sqlexception);
		} finally {
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
		return;
	}

	/**
	 * Fetches all rows and closes in finally, so no cursor stays open after a select, even a
	 * failed one.
	 */
	public void select2(String s) throws DAException {
		if (!beginCall() && remote) {
			Object args[] = new Object[1];
			args[0] = s;
			scheduleCall("select(String)", args);
			return;
		}
		try {
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				if (isOpen())
					release();
				if (s == null)
					s = "";
				statement = getConnection().getConnection().prepareStatement(getSelectSql() + s);
				applyLimits();
				resultSet = statement.executeQuery();
				resultMapper = new NameRowReader();
				fetchAll();
			}
		} catch (SQLException sqlexception) {
			throw new DAException("SELECT_FAILED", sqlexception);
		} finally {
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
		return;
	}

	public void setBusy(boolean flag) {
		super.setBusy(flag);
	}

	/**
	 * Requires a fetched row on an open cursor. After a successful delete, the row is no longer
	 * fetched and its modified state is reset.
	 */
	public void deleteFetched() throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("deleteFetched()", null);
			return;
		}
		PreparedStatement preparedstatement = null;
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			String s = "DELETE FROM " + DepartmentUser.getSchemaPrefix() + "TUSNBER " + "WHERE CURRENT OF " + resultSet.getCursorName();
			preparedstatement = getConnection().getConnection().prepareStatement(s);
			preparedstatement.executeUpdate();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
		} finally {
			closeStatement(preparedstatement);
			setBusy(false);
		}
		setFetched(false);
		getRow().setModified(false);
		exceptionNotifier.deleteFetched();
		return;
	}

	/**
	 * Update SQL comes from the key dirty flag (DEPCOD) and the data changed flag (USERCOD).
	 * Parameters bind in that order, and only for changed columns. If both changed, DEPCOD binds
	 * to 1 and USERCOD to 2; if only USERCOD changed, it binds to 1. The statement is closed in
	 * finally on every path past the remote check.
	 */
	public void updateFetched() throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}
		DepartmentUser tusnber = getRow();
		PreparedStatement preparedstatement = null;
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if (!tusnber.isModified())
				throw new DAException("NO_CHANGES_MADE");
			// Sets the static quote shared by every UpdateStatement build; it is left unchanged
			// when quoting is off.
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			String s = DepartmentUser.table.buildUpdateCursor(DepartmentUser.getSchemaPrefix(), tusnber.dataId.dirtyFlags, tusnber.changedFlags) + resultSet.getCursorName();
			preparedstatement = getConnection().getConnection().prepareStatement(s);
			int index = 1;
			// DEPCOD is non-null and at most 2 characters; USERCOD is non-null and at most 3. Both
			// are bound as CHAR.
			if (tusnber.dataId.dirtyFlags[0]) {
				if (tusnber.getDepartmentCode() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
				if (tusnber.getDepartmentCode().length() > 2)
					throw new DAException("INVALID_LENGTH", "depcod");
				preparedstatement.setObject(index++, tusnber.getDepartmentCode(), Types.CHAR);
			}
			if (tusnber.changedFlags[0]) {
				if (tusnber.userCode == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
				if (tusnber.userCode.length() > 3)
					throw new DAException("INVALID_LENGTH", "usercod");
				preparedstatement.setObject(index, tusnber.userCode, Types.CHAR);
			}
			preparedstatement.executeUpdate();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
		} finally {
			closeStatement(preparedstatement);
			setBusy(false);
		}
		// Runs only after a successful executeUpdate, clearing the dirty and changed flags for the
		// next edit.
		tusnber.setModified(false);
		exceptionNotifier.updateFetched();
		return;
	}
}
