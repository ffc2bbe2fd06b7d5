/*
 * Works a JDBC cursor over the AUTHOR table. It builds an eight-column SELECT with the table
 * prefix, then either leaves the result set open for fetching or reads every row and closes it. It
 * can delete or update the fetched row in place through positioned SQL on the result set's cursor
 * name. When beginCall returns false and the cursor is remote, each operation is queued by its
 * name instead of run. Every executed path clears the busy flag in a finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AuthorCursor3
extends AbstractCursor {

	/**
	 * Runs the two names that deleteFetched45 and updateFetched45 queue with scheduleCall; any
	 * other name goes to the superclass.
	 */
	public final void invoke(String s, Object args[])
		throws Exception {
		if (s.equals("deleteFetched()")) {
			deleteFetched45();
			return;
		}
		if (s.equals("updateFetched()")) {
			updateFetched45();
			return;
		} else {
			super.invoke(s, args);
			return;
		}
	}
	/**
	 * Binds the new row to the raw connection field, which may be null, rather than to the
	 * fallback chosen by getConnection.
	 */
	public final Modifiable createDataObject() {
		Modifiable dataObject;
		((Author5) (dataObject = newDataObject())).setConnection(connection);
		return dataObject;
	}
	public final void setBusy(boolean flag) {
		super.setBusy(flag);
	}
	/**
	 * Requires an open cursor positioned on a fetched row. The fetched and modified flags are
	 * reset only after the DELETE succeeds; on an exception, busy is still cleared but both flags
	 * keep their values.
	 */
	public final void deleteFetched45()
		throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("deleteFetched()", null);
			return;
		}
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			// The prefix is joined straight onto AUTHOR, so it must carry its own separator. The
			// result is DELETE FROM <prefix>AUTHOR WHERE CURRENT OF <cursor name>.
			getConnection().getConnection().prepareStatement((new StringBuffer()).append((new StringBuffer()).append("DELETE FROM ").append(Author5.getPrefix()).append("AUTHOR").toString()).append(" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString()).executeUpdate();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
		}
		finally {
			setBusy(false);
		}
		setFetched(false);
		getCurrentRow().setModified(false);
		exceptionNotifier.deleteFetched();
	}
	public final Author5 getCurrentRow() {
		return (Author5)currentObject;
	}
	/**
	 * Looks first at this cursor's own connection, then at the default connection on Author5, then
	 * at the shared JdbcConnection instance.
	 */
	public final JdbcConnection getConnection() {
		if (connection != null)
			return connection;
		if (Author5.getDefaultConnection() != null)
			return Author5.getDefaultConnection();
		return JdbcConnection.getInstance();
	}
	/**
	 * Ends with "AUTHOR T1 " and its trailing space, so a caller's clause such as "WHERE T1.TYP =
	 * 'A'" can be appended directly.
	 */
	public static final String buildSelectSql() {
		return (new StringBuffer()).append((new StringBuffer()).append("SELECT T1.ELEMKEY,                    T1.NAME,                    T1.FIRSTNAME,                    T1.TYP,                    T1.TITRE,                    T1.E_MAIL,                    T1.MAILDATE,                    T1.MAILKEY         FROM ").append(Author5.getPrefix()).append("AUTHOR T1 ").toString()).toString();
	}
	public final Modifiable newDataObject() {
		return new Author5();
	}
	/**
	 * A null clause selects every row. Any open result is released before a new one is prepared,
	 * and applyLimits runs before executeQuery.
	 */
	public final void open2(String s)
		throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("open(String)", new Object[] {
	s
	});
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (isOpen())
				release();
			if (s == null)
				s = "";
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ItemRowMapper3();
			setOpen(true);
		}
		catch(SQLException sqlexception) {
			throw new DAException("OPEN_FAILED", sqlexception);
		}
		finally {
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}
	/**
	 * Like open2, but every row is fetched at once and close() runs in finally, so the cursor is
	 * left closed even on failure.
	 */
	public final void select2(String s)
		throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("select(String)", new Object[] {
	s
	});
			return;
		}
		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			if (isOpen())
				release();
			if (s == null)
				s = "";
			statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new ItemRowMapper3();
			fetchAll();
		}
		catch(SQLException sqlexception) {
			throw new DAException("SELECT_FAILED", sqlexception);
		}
		finally {
			close();
			setBusy(false);
		}
		exceptionNotifier.traceNull("select(String)");
	}
	/**
	 * Builds a positioned UPDATE from the row's two change-flag arrays. Only changed columns are
	 * bound, in the same order that buildUpdateCursor lists them.
	 */
	public final void updateFetched45()
		throws DAException {
		if (!beginCall() && remote) {
			scheduleCall("updateFetched()", null);
			return;
		}
		Author5 row = getCurrentRow();
		try {
			if (!isOpen())
				throw new DAException("CURSOR_NOT_OPEN");
			if (!isFetched())
				throw new DAException("ROW_NOT_FETCHED");
			if (!row.isModified())
				throw new DAException("NO_CHANGES_MADE");
			if (getConnection().quoteIdentifiers)
				UpdateStatement.identifierQuote = getConnection().identifierQuote;
			PreparedStatement preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(Author5.metadata.buildUpdateCursor(Author5.getPrefix(), row.dataId.changedFlags, row.changed)).append(resultSet.getCursorName()).toString());
			// i holds the next parameter index. For example, if only name and titre changed, name
			// binds at 1 and titre at 2.
			int i = 1;
			// The first four columns reject null and are checked for maximum length (10, 40, 30
			// and 1) before binding.
			if (row.dataId.changedFlags[0]) {
				if (row.getElemKey() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
				if (row.getElemKey().length() > 10)
					throw new DAException("INVALID_LENGTH", "elemkey");
				i++;
				preparedstatement.setObject(1, row.getElemKey(), Types.CHAR);
			}
			if (row.dataId.changedFlags[1]) {
				if (row.getName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "name");
				if (row.getName().length() > 40)
					throw new DAException("INVALID_LENGTH", "name");
				preparedstatement.setObject(i++, row.getName(), Types.VARCHAR);
			}
			if (row.dataId.changedFlags[2]) {
				if (row.getFirstName() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
				if (row.getFirstName().length() > 30)
					throw new DAException("INVALID_LENGTH", "firstname");
				preparedstatement.setObject(i++, row.getFirstName(), Types.VARCHAR);
			}
			if (row.dataId.changedFlags[3]) {
				if (row.getTyp() == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "typ");
				if (row.getTyp().length() > 1)
					throw new DAException("INVALID_LENGTH", "typ");
				preparedstatement.setObject(i++, row.getTyp(), Types.CHAR);
			}
			// The last four columns accept null and bind SQL NULL of their column type.
			if (row.changed[0])
				if (row.titre == null)
					preparedstatement.setNull(i++, Types.VARCHAR);
				else if (row.titre.length() > 40)
					throw new DAException("INVALID_LENGTH", "titre");
				else
					preparedstatement.setObject(i++, row.titre, Types.VARCHAR);
			if (row.changed[1])
				if (row.email == null)
					preparedstatement.setNull(i++, Types.VARCHAR);
				else if (row.email.length() > 70)
					throw new DAException("INVALID_LENGTH", "e_mail");
				else
					preparedstatement.setObject(i++, row.email, Types.VARCHAR);
			if (row.changed[2])
				if (row.mailDate == null)
					preparedstatement.setNull(i++, Types.DATE);
				else
					preparedstatement.setDate(i++, row.mailDate);
			// i is not advanced here because no parameter follows mailkey.
			if (row.changed[3])
				if (row.mailKey == null)
					preparedstatement.setNull(i, Types.CHAR);
				else if (row.mailKey.length() > 10)
					throw new DAException("INVALID_LENGTH", "mailkey");
				else
					preparedstatement.setObject(i, row.mailKey, Types.CHAR);
			preparedstatement.executeUpdate();
			preparedstatement.close();
		}
		catch(SQLException sqlexception) {
			throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
		}
		finally {
			setBusy(false);
		}
		// The modified flag is cleared only after the update succeeds, so a failed attempt leaves
		// the changes pending.
		row.setModified(false);
		exceptionNotifier.updateFetched();
	}
}
