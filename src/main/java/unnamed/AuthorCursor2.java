/*
 * Maps rows of the AUTHOR table to Author3 objects through a database cursor: it opens or selects
 * with the fixed column list from selectSql plus a caller clause, and deletes or updates the row
 * the cursor is on. When beginCall() returns false and remote is set, each public operation queues
 * itself through scheduleCall instead of running. Calls that run their body end with
 * setBusy(false) in a finally block. Positioned delete and update need an open cursor and a
 * fetched row, because both name the result set's cursor in a WHERE CURRENT OF clause.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AuthorCursor2 extends AbstractCursor {

public AuthorCursor2() {
	super();
}
public AuthorCursor2(JdbcConnection connection) {
	super(connection);
}
/**
 * Runs the named action; actions not handled here go to the superclass.
 */
public final void invoke(String action, Object[] args) throws Exception {

	// These action strings are the same names deleteFetched31 and updateFetched31 pass to
	// scheduleCall; "open(String)" and "select(String)" are not matched here and go to the
	// superclass.
	if (action.equals("deleteFetched()")) {
		deleteFetched31();
		return;
	}
	if (action.equals("updateFetched()")) {
		updateFetched31();
		return;
	}
	super.invoke(action, args);
}
public final Modifiable createDataObject() {

	Author3 dto = (Author3)newDataObject();
	// Passes the cursor's own connection field, which can be null, not the shared connection that
	// getConnection() would prefer.
	dto.setConnection(connection);
	return(dto);
}
/**
 * @param status boolean
 */
public final void setBusy(boolean status) {

	super.setBusy(status);
}
/**
 * Deletes the row the cursor is positioned on.
 */
public final void deleteFetched31() throws DAException {

	// On the queued path the method returns before the try block, so setBusy(false) and the
	// notifier are not reached.
	if ((!beginCall()) && remote)
	{
		scheduleCall("deleteFetched()", null);
		return;
	}
	// Stays null when the open or fetched check throws, and closeStatement still receives it in
	// the finally block.
	PreparedStatement pStmt = null;
	try
	{
		if (!isOpen())
		{
			throw new DAException("CURSOR_NOT_OPEN");
		}
		if (!isFetched())
		{
			throw new DAException("ROW_NOT_FETCHED");
		}
		// Deletes only the row the result set is positioned on, by naming its cursor; the schema
		// prefix goes in front of the quoted table name.
		pStmt = getConnection().getConnection().prepareStatement(new StringBuffer("DELETE FROM ").append(Author3.getSchemaPrefix()).append("\"AUTHOR\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
		pStmt.executeUpdate();
	}
	catch(SQLException se)
	{
		throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", se);
	}
	finally
	{
		closeStatement(pStmt);
		setBusy(false);
	}
	// Runs only when the delete succeeded; an exception skips the fetched reset, the row's
	// modified reset and the notification.
	setFetched(false);
	getRow().setModified(false);
	exceptionNotifier.deleteFetched();
}
/**
 * @return the current row
 */
public final Author3 getRow() {

	return((Author3)currentObject);
}
/**
 * @return The shared connection if one is set, else the JdbcConnection held by the cursor.
 * If neither is defined, it returns a singleton instance
 */
public final JdbcConnection getConnection() {

	// Precedence is shared connection first, then this cursor's connection, then the
	// JdbcConnection singleton.
	if (Author3.getSharedConnection() != null)
		return(Author3.getSharedConnection());
	if (connection != null)
		return(connection);
	return(JdbcConnection.getInstance());
}
/**
 * Query string for select
 * @return java.lang.String
 */
public static final String selectSql() {

	// Column order here fixes the result set positions 1 to 8 (ELEMKEY through MAILKEY). The text
	// ends with "T1 ", so a clause appended by open2 or select2 needs no leading space.
	return(new StringBuffer()
		.append("SELECT T1.\"ELEMKEY\",")
		.append("                    T1.\"NAME\",")
		.append("                    T1.\"FIRSTNAME\",")
		.append("                    T1.\"TYP\",")
		.append("                    T1.\"TITRE\",")
		.append("                    T1.\"E_MAIL\",")
		.append("                    T1.\"MAILDATE\",")
		.append("                    T1.\"MAILKEY\"")
		.append("         FROM ").append(Author3.getSchemaPrefix())
		.append("\"AUTHOR\" T1 ")
		.toString());
}
public final Modifiable newDataObject() {

	return(new Author3());
}

	/**
	 * Opens the cursor on the select query followed by the given search clause.
	 */
	public final void open2(String search) throws DAException {
		if ((!beginCall()) && remote) {
			scheduleCall("open(String)", new Object[] { search });
			return;
		}

		try {
			if (getConnection() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// A cursor that is already open is released before its statement and result set fields
			// are replaced.
			if (isOpen())
				release();
			// A null search means no clause, so every row of the table is read.
			if (search == null)
				search = "";
			statement =
				getConnection().getConnection().prepareStatement(new StringBuffer(selectSql()).append(search).toString());
			// applyLimits runs after the statement is prepared and before the query executes,
			// while the statement exists but no rows have been read.
			applyLimits();
			resultSet = statement.executeQuery();
			resultMapper = new LicKeyRowReader();
			// Unlike select2, the cursor stays open so rows can be fetched later, and
			// deleteFetched31 or updateFetched31 can act on them.
			setOpen(true);
		} catch (SQLException se) {
			throw new DAException("OPEN_FAILED", se);
		} finally {
			setBusy(false);
		}
		exceptionNotifier.traceNull("open(String)");
	}
/**
 * Runs the select query followed by the given where clause and fetches all rows.
 * @param where java.lang.String
 */
public final void select2(String where) throws DAException {

	if ((!beginCall()) && remote)
	{
		scheduleCall("select(String)", new Object[] { where });
		return;
	}

	try
	{
		if (getConnection() == null)
			throw new DAException("NO_CONNECT_EXIST");
		if (isOpen())
			release();
		if (where == null)
			where = "";
		statement = getConnection().getConnection().prepareStatement(new StringBuffer(selectSql()).append(where).toString());
		applyLimits();
		resultSet = statement.executeQuery();
		resultMapper = new LicKeyRowReader();
		// All rows are read at once; the finally block then closes the cursor, so nothing stays
		// open after select2 returns, even on failure.
		fetchAll();
	}
	catch(SQLException se)
	{
		throw new DAException("SELECT_FAILED", se);
	}
	finally
	{
		close();
		setBusy(false);
	}
	// Reached only when the select succeeded, because an exception leaves the method before this
	// line.
	exceptionNotifier.traceNull("select(String)");
}
/**
 * Writes the changed columns of the current row at the cursor position.
 */
public final void updateFetched31() throws DAException {

	if ((!beginCall()) && remote)
	{
		scheduleCall("updateFetched()", null);
		return;
	}
	Author3 dto = getRow();
	try
	{
		if (!isOpen())
		{
			throw new DAException("CURSOR_NOT_OPEN");
		}
		if (!isFetched())
		{
			throw new DAException("ROW_NOT_FETCHED");
		}
		// An update with no changed fields is rejected, not run as an empty statement.
		if (!dto.isModified())
		{
			throw new DAException("NO_CHANGES_MADE");
		}
		// When the connection quotes identifiers, its quote character is copied into the static
		// UpdateStatement field before the update text is built; otherwise the field keeps its
		// earlier value.
		if (getConnection().quoteIdentifiers)
			UpdateStatement.identifierQuote = getConnection().identifierQuote;
		// The change flags passed here pick the SET columns, and the cursor name is appended to
		// the returned text.
		PreparedStatement pStmt = getConnection().getConnection().prepareStatement(new StringBuffer(Author3.tableMeta.buildUpdateCursor(Author3.getSchemaPrefix(), dto.dataId.changed, dto.changedFlags)).append(resultSet.getCursorName()).toString());
		// Parameters are bound in flag order and index grows only for set flags. Example: if only
		// name and e_mail changed, name binds at 1 and e_mail at 2.
		int index=1;
		if (dto.dataId.changed[0])
		{
			// The four columns tracked in dataId.changed reject null with COLUMN_NOT_NULLABLE and
			// have length limits of 10, 40, 30 and 1.
			if (dto.getElemkey() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
			}
			if (dto.getElemkey().length() > 10)
			{
				throw new DAException("INVALID_LENGTH", "elemkey");
			}
			pStmt.setObject(index++, dto.getElemkey(), Types.CHAR);
		}
		if (dto.dataId.changed[1])
		{
			if (dto.getName() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "name");
			}
			if (dto.getName().length() > 40)
			{
				throw new DAException("INVALID_LENGTH", "name");
			}
			pStmt.setObject(index++, dto.getName(), Types.VARCHAR);
		}
		if (dto.dataId.changed[2])
		{
			if (dto.getFirstname() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
			}
			if(dto.getFirstname().length() > 30)
			{
				throw new DAException("INVALID_LENGTH", "firstname");
			}
			pStmt.setObject(index++, dto.getFirstname(), Types.VARCHAR);
		}
		if (dto.dataId.changed[3])
		{
			if (dto.getTyp() == null)
			{
				throw new DAException("COLUMN_NOT_NULLABLE", "typ");
			}
			if (dto.getTyp().length() > 1)
			{
				throw new DAException("INVALID_LENGTH", "typ");
			}
			pStmt.setObject(index++, dto.getTyp(), Types.CHAR);
		}
		// The four columns tracked in changedFlags accept null and bind SQL NULL of the matching
		// type instead of failing.
		if (dto.changedFlags[0])
		{
			if (dto.titre == null)
			{
				pStmt.setNull(index++, Types.VARCHAR);
			}
			else
			{
				if (dto.titre.length() > 40)
				{
					throw new DAException("INVALID_LENGTH", "titre");
				}
				pStmt.setObject(index++, dto.titre, Types.VARCHAR);
			}
		}
		if (dto.changedFlags[1])
		{
			if (dto.eMail == null)
			{
				pStmt.setNull(index++, Types.VARCHAR);
			}
			else
			{
				if (dto.eMail.length() > 70)
				{
					throw new DAException("INVALID_LENGTH", "e_mail");
				}
				pStmt.setObject(index++, dto.eMail, Types.VARCHAR);
			}
		}
		if (dto.changedFlags[2])
		{
			if (dto.mailDate == null)
			{
				pStmt.setNull(index++, Types.DATE);
			}
			else
			{
				// The date column has no length check; a non-null value is bound directly.
				pStmt.setDate(index++, dto.mailDate);
			}
		}
		if (dto.changedFlags[3])
		{
			if (dto.mailKey == null)
			{
				// This is the last possible parameter, so index is used without being incremented.
				pStmt.setNull(index, Types.CHAR);
			}
			else
			{
				if (dto.mailKey.length() > 10)
				{
					throw new DAException("INVALID_LENGTH", "mailkey");
				}
				pStmt.setObject(index, dto.mailKey, Types.CHAR);
			}
		}
		pStmt.executeUpdate();
		pStmt.close();
	}
	catch(SQLException se)
	{
		throw new DAException("ERROR_IN_METHOD", "updateFetched() ", se);
	}
	finally
	{
		setBusy(false);
	}
	// Clears the row's modified state only after a successful update; on failure the row keeps its
	// changes and can be retried.
	dto.setModified(false);
	exceptionNotifier.updateFetched();
}
}
