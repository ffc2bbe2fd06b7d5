/*
 * Reads, deletes and updates rows of the quoted "author" table through a JDBC cursor, with Author4
 * as the row object type. open2 and select2 both prepare selectSql plus a caller condition and
 * install a RowRecordMapper. open2 leaves the cursor open for row-by-row use, while select2
 * fetches everything and then calls close. deleteFetched73 works on the row last fetched, using
 * WHERE CURRENT OF the result set's cursor name, and updateFetched73 appends the same cursor name
 * to its built update; both require an open cursor and a fetched row. Each of these four
 * operations first calls beginCall, and a refused call on a remote cursor is queued by event name,
 * which invoke maps back to the two row-level methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AuthorCursor5 extends AbstractCursor {
    public AuthorCursor5() {
        
    }

    public AuthorCursor5(JdbcConnection connection) {
        super(connection);
    }

    /**
     * The two strings matched here are exactly the names deleteFetched73 and updateFetched73 pass
     * to scheduleCall; every other event, including the open and select names queued by open2 and
     * select2, falls through to AbstractCursor.
     */
    public final void invoke(String event, Object[] params) throws Exception {
        if (event.equals("deleteFetched()"))
        {
            deleteFetched73();
            return;
        }
        if (event.equals("updateFetched()"))
        {
            updateFetched73();
            return;
        }
        super.invoke(event, params);
    }

    /**
     * The new Author4 receives this cursor's own connection field directly, not the fallback that
     * getConnection may choose.
     */
    public final Modifiable createDataObject() {
        Author4 author4 = (Author4) newDataObject();
        author4.setConnection(connection);
        return author4;
    }

    public final void setBusy(boolean b) {
        super.setBusy(b);
    }

    public final void deleteFetched73() throws DAException {
        // When beginCall refuses and the cursor is remote, the delete is queued under the name
        // invoke recognizes and nothing runs now; a refused call on a local cursor still proceeds.
        if (!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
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
            // The schema from Author4.getSchema is prefixed to the quoted table name, and WHERE
            // CURRENT OF removes only the row the result set is positioned on; the inner finally
            // closes the statement even when executeUpdate fails.
            PreparedStatement pstmt = getConnection().getConnection().prepareStatement("DELETE FROM " + Author4.getSchema() + "\"author\" WHERE CURRENT OF " + resultSet.getCursorName());
            try
            {
                pstmt.executeUpdate();
            }
            finally
            {
                pstmt.close();
            }
        }
        catch (SQLException sqlex)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlex);
        }
        finally
        {
            // Busy is cleared on every exit, including the CURSOR_NOT_OPEN and ROW_NOT_FETCHED
            // throws.
            setBusy(false);
        }
        // Reached only after a successful delete: the fetched flag drops, so a second
        // deleteFetched73 without a new fetch fails with ROW_NOT_FETCHED, and the removed row
        // object is marked unmodified before the notifier is told.
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final Author4 getCurrentRow() {
        return (Author4)currentObject;
    }

    /**
     * Picks the connection in priority order: this cursor's own connection, then Author4's
     * default, then the shared JdbcConnection instance; with no own connection and a default set,
     * the default wins.
     */
    public final JdbcConnection getConnection() {
        if (connection != null)
        {
            return connection;
        }
        if (Author4.getDefaultConnection() != null)
        {
            return Author4.getDefaultConnection();
        }
        return JdbcConnection.getInstance();
    }

    /**
     * The text ends with the alias T1 and a trailing space, so a caller condition such as a WHERE
     * or ORDER BY clause can be appended directly.
     */
    public static final String selectSql() {
        return "SELECT T1.\"elemkey\", " +
        "                   T1.\"name\", " +
        "                   T1.\"firstname\", " +
        "                   T1.\"typ\", " +
        "                   T1.\"titre\", " +
        "                   T1.\"e_mail\", " +
        "                   T1.\"maildate\", " +
        "                   T1.\"mailkey\" " +
        "        FROM " + Author4.getSchema() + "\"author\" T1 ";
    }

    public final Modifiable newDataObject() {
        return new Author4();
    }

    /**
     * Prepares and runs the select and leaves the result set open for later fetches; an already
     * open cursor is released first so its earlier statement and results are not left behind.
     */
    public final void open2(String condition) throws DAException {
        if (!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[]
            {
                condition
            });
            return;
        }
        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (isOpen())
            {
                release();
            }
            // A null condition becomes empty, so the query covers every row of the table.
            if (condition == null)
            {
                condition = "";
            }
            statement = getConnection().getConnection().prepareStatement(selectSql() + condition);
            // applyLimits is called after the statement is assigned and before it executes, so
            // whatever it applies reaches this query.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new RowRecordMapper();
            // The open flag is set only after the query succeeded; on OPEN_FAILED the cursor stays
            // closed while the finally still clears busy.
            setOpen(true);
        }
        catch (SQLException sqlex)
        {
            throw new DAException("OPEN_FAILED", sqlex);
        }
        finally
        {
            setBusy(false);
        }
        // The trace runs only on success, since any thrown DAException skips it.
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Same preparation as open2, but fetchAll reads all rows in one call and the finally calls
     * close whether or not fetching succeeded, before clearing busy.
     */
    public final void select2(String condition) throws DAException {
        if (!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[]
            {
                condition
            });
            return;
        }
        try
        {
            if (getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (isOpen())
            {
                release();
            }
            if (condition == null)
            {
                condition = "";
            }
            statement = getConnection().getConnection().prepareStatement(selectSql() + condition);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new RowRecordMapper();
            fetchAll();
        }
        catch (SQLException sqlex)
        {
            throw new DAException("SELECT_FAILED", sqlex);
        }
        finally
        {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes the changed fields of the fetched row back through the cursor. The checks run in
     * order open cursor, fetched row, then at least one modification, so an unchanged row fails
     * with NO_CHANGES_MADE before any SQL is prepared.
     */
    public final void updateFetched73() throws DAException {
        if (!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        Author4 currentRow = getCurrentRow();
        PreparedStatement pstmt = null;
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
            if (!currentRow.isModified())
            {
                throw new DAException("NO_CHANGES_MADE");
            }
            // The quote character goes into the static UpdateStatement field before building, so
            // the generated text uses this connection's quoting; that field is shared by every
            // user of UpdateStatement.
            if (getConnection().quoteIdentifiers)
            {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            // The bindings below follow key.modifiedFlags and then changed in fixed order, so the
            // text built from the same flags must list its placeholders in that order; the cursor
            // name is appended to the built text.
            pstmt = getConnection().getConnection().prepareStatement(Author4.tableInfo.buildUpdateCursor(
                Author4.getSchema(), currentRow.key.modifiedFlags, currentRow.changed) + resultSet.getCursorName());
            // Only fields whose flag is set take a placeholder; if only name (key flag 1) and
            // e_mail (changed flag 1) are set, name binds at 1 and e_mail at 2.
            int parameterIndex = 1;
            // The key-flag columns elemkey, name, firstname and typ reject null with
            // COLUMN_NOT_NULLABLE and are limited to 10, 40, 30 and 1 characters; an 11-character
            // elemkey fails with INVALID_LENGTH before anything executes.
            if (currentRow.key.modifiedFlags[0])
            {
                if (currentRow.getElemkey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if (currentRow.getElemkey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                pstmt.setObject(parameterIndex++, currentRow.getElemkey(), Types.CHAR);
            }
            if (currentRow.key.modifiedFlags[1])
            {
                if (currentRow.getName() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if (currentRow.getName().length() > 40)
                {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                pstmt.setObject(parameterIndex++, currentRow.getName(), Types.VARCHAR);
            }
            if (currentRow.key.modifiedFlags[2])
            {
                if (currentRow.getFirstname() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if (currentRow.getFirstname().length() > 30)
                {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                pstmt.setObject(parameterIndex++, currentRow.getFirstname(), Types.VARCHAR);
            }
            if (currentRow.key.modifiedFlags[3])
            {
                if (currentRow.getTyp() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (currentRow.getTyp().length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                pstmt.setObject(parameterIndex++, currentRow.getTyp(), Types.CHAR);
            }
            // The changed-flag columns accept null and bind an SQL NULL of the column's type;
            // titre is limited to 40 characters, e_mail to 70 and mailkey to 10, while maildate
            // has no length check.
            if (currentRow.changed[0])
            {
                if (currentRow.title == null)
                {
                    pstmt.setNull(parameterIndex++, Types.VARCHAR);
                }
                else
                {
                    if (currentRow.title.length() > 40)
                    {
                        throw new DAException("INVALID_LENGTH", "titre");
                    }
                    pstmt.setObject(parameterIndex++, currentRow.title, Types.VARCHAR);
                }
            }
            if (currentRow.changed[1])
            {
                if (currentRow.email == null)
                {
                    pstmt.setNull(parameterIndex++, Types.VARCHAR);
                }
                else
                {
                    if (currentRow.email.length() > 70)
                    {
                        throw new DAException("INVALID_LENGTH", "e_mail");
                    }
                    pstmt.setObject(parameterIndex++, currentRow.email, Types.VARCHAR);
                }
            }
            if (currentRow.changed[2])
            {
                if (currentRow.mailDate == null)
                {
                    pstmt.setNull(parameterIndex++, Types.TIMESTAMP);
                }
                else
                {
                    pstmt.setObject(parameterIndex++, currentRow.mailDate, Types.TIMESTAMP);
                }
            }
            // mailkey is the last possible parameter, so its index is used without incrementing.
            if (currentRow.changed[3])
            {
                if (currentRow.mailKey == null)
                {
                    pstmt.setNull(parameterIndex, Types.CHAR);
                }
                else
                {
                    if (currentRow.mailKey.length() > 10)
                    {
                        throw new DAException("INVALID_LENGTH", "mailkey");
                    }
                    pstmt.setObject(parameterIndex, currentRow.mailKey, Types.CHAR);
                }
            }
            pstmt.executeUpdate();
            pstmt.close();
        }
        catch (SQLException sqlex)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlex);
        }
        finally
        {
            // closeStatement also covers exits where the statement was never closed in the try,
            // and busy is cleared on every exit, including validation failures that pass the
            // SQLException catch unchanged.
            closeStatement(pstmt);
            setBusy(false);
        }
        // Runs only after executeUpdate succeeded, so a failed validation leaves the row still
        // marked modified.
        currentRow.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
