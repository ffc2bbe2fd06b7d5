/*
 * Cursor over the tquery table. It prepares a fixed eight-column SELECT with a caller-supplied
 * tail, then either leaves the result open for fetching (open2) or reads every row and closes
 * (select2). The fetched row can be deleted or updated in place through WHERE CURRENT OF, using
 * the result set's cursor name. Every public operation first checks beginCall: when that is false
 * and the cursor is remote, the call is queued under a string name and the method returns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TQueryCursor extends AbstractCursor {
	/**
	 * Handles the names that deleteFetched and updateFetched queue for themselves. Every other
	 * name, including "open(String)" and "select(String)", goes to the superclass.
	 */
	public void invoke(String s, Object args[]) throws Exception {
		if (s.equals("deleteFetched()"))
			deleteFetched();
		else if (s.equals("updateFetched()"))
			updateFetched();
		else
			super.invoke(s, args);
	}

	public TQueryCursor() {
	}

	public TQueryCursor(JdbcConnection cDAEnv) {
		super(cDAEnv);
	}

	public Modifiable createDataObject() {
		Modifiable modifiable = newDataObject();
		((QueryRecord) modifiable).setConnection(connection);
		return modifiable;
	}

	public QueryRecord getRow() {
		return (QueryRecord) currentObject;
	}

	/**
	 * Tries the cursor's own connection first, then the QueryRecord default, then the shared
	 * JdbcConnection instance.
	 */
	public JdbcConnection getConnection() {
		if (connection != null)
			return connection;
		if (QueryRecord.getDefaultConnection() != null)
			return QueryRecord.getDefaultConnection();
		else
			return JdbcConnection.getInstance();
	}

	/**
	 * The caller's string is appended right after the "T1 " alias, so it must be a complete clause
	 * such as WHERE or ORDER BY.
	 */
	public static String getSelectSql() {
		return "SELECT T1.\"queryname\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"display\",                    T1.\"querystring1\",                    T1.\"querystring2\",                    T1.\"querystring3\",                    T1.\"querystring4\"         FROM " + QueryRecord.getSchemaPrefix() + "\"tquery\" T1 ";
	}

	public Modifiable newDataObject() {
		return new QueryRecord();
	}

	/**
	 * Releases any cursor already open, so one instance never holds two result sets. The busy flag
	 * is cleared in finally whether the open succeeds or throws.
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
				// A null tail becomes empty, which selects every row.
				if (s == null)
					s = "";
				statement = getConnection().getConnection().prepareStatement(getSelectSql() + s);
				applyLimits();
				resultSet = statement.executeQuery();
				resultMapper = new QueryRowReader();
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
	 * Unlike open2, it fetches every row and then closes in finally, so the cursor is not left
	 * open even when the query fails. traceNull runs only on success, since any exception leaves
	 * the method first.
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
				resultMapper = new QueryRowReader();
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
	 * Needs an open cursor positioned on a fetched row. Afterwards that row counts as not fetched
	 * and its modified state is cleared, so it cannot be updated or deleted again.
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
			String s1 = "DELETE FROM " + QueryRecord.getSchemaPrefix() + "\"tquery\" WHERE CURRENT OF " + resultSet.getCursorName();
			preparedstatement = getConnection().getConnection().prepareStatement(s1);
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
	 * Needs an open cursor, a fetched row and at least one change. The SQL is built from the key
	 * dirty flags in dataId and the other columns' changedFlags. Parameters are then bound in the
	 * same fixed column order, and the index advances only for columns that changed. For example,
	 * if only name and querystring2 changed, name binds to 1 and querystring2 to 2.
	 */
	public void updateFetched() throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}
		QueryRecord paxquery = getRow();
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if (!paxquery.isModified())
				throw new DAException("NO_CHANGES_MADE");
			// Assigns the static quote used by UpdateStatement, which then applies to all later
			// builds. When quoting is off, the earlier value stays.
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			String s = QueryRecord.sqlBuilder.buildUpdateCursor(QueryRecord.getSchemaPrefix(), paxquery.dataId.dirty, paxquery.changedFlags) + resultSet.getCursorName();
			PreparedStatement preparedstatement = getConnection().getConnection().prepareStatement(s);
			int index = 1;
			// Key columns and display/querystring1 reject null. Lengths are capped at 255, 40, 30,
			// 1 and 255 characters, as in the checks below.
			if (paxquery.dataId.dirty[0]) {
				if (paxquery.getQueryName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
				if (paxquery.getQueryName().length() > 255)
					throw new DAException("INVALID_LENGTH", "queryname");
				preparedstatement.setObject(index++, paxquery.getQueryName(), Types.VARCHAR);
			}
			if (paxquery.dataId.dirty[1]) {
				if (paxquery.getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if (paxquery.getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				preparedstatement.setObject(index++, paxquery.getName(), Types.VARCHAR);
			}
			if (paxquery.dataId.dirty[2]) {
				if (paxquery.getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if (paxquery.getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				preparedstatement.setObject(index++, paxquery.getFirstName(), Types.VARCHAR);
			}
			if (paxquery.changedFlags[0]) {
				if (paxquery.display == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "display");
				if (paxquery.display.length() > 1)
					throw new DAException("INVALID_LENGTH", "display");
				preparedstatement.setObject(index++, paxquery.display, Types.CHAR);
			}
			if (paxquery.changedFlags[1]) {
				if (paxquery.querystring1 == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
				if (paxquery.querystring1.length() > 255)
					throw new DAException("INVALID_LENGTH", "querystring1");
				preparedstatement.setObject(index++, paxquery.querystring1, Types.VARCHAR);
			}
			// The optional querystring2 to querystring4 columns bind SQL NULL instead of rejecting
			// a null value.
			if (paxquery.changedFlags[2])
				if (paxquery.querystring2 == null)
					preparedstatement.setNull(index++, Types.VARCHAR);
				else {
					if (paxquery.querystring2.length() > 255)
						throw new DAException("INVALID_LENGTH", "querystring2");
					preparedstatement.setObject(index++, paxquery.querystring2, Types.VARCHAR);
				}
			if (paxquery.changedFlags[3])
				if (paxquery.querystring3 == null)
					preparedstatement.setNull(index++, Types.VARCHAR);
				else {
					if (paxquery.querystring3.length() > 255)
						throw new DAException("INVALID_LENGTH", "querystring3");
					preparedstatement.setObject(index++, paxquery.querystring3, Types.VARCHAR);
				}
			// The last column needs no increment, because no later parameter follows it.
			if (paxquery.changedFlags[4])
				if (paxquery.querystring4 == null)
					preparedstatement.setNull(index, Types.VARCHAR);
				else {
					if (paxquery.querystring4.length() > 255)
						throw new DAException("INVALID_LENGTH", "querystring4");
					preparedstatement.setObject(index, paxquery.querystring4, Types.VARCHAR);
				}
			preparedstatement.executeUpdate();
			preparedstatement.close();
		} catch (SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
		} finally {
			setBusy(false);
		}
		// Reached only after executeUpdate succeeds. It clears the flags, so a further update
		// needs new changes.
		paxquery.setModified(false);
		exceptionNotifier.updateFetched();
		return;
	}
}
