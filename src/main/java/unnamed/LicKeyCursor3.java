/*
 * Reads, deletes and updates rows of the quoted "LICKEY" table through a JDBC cursor, with
 * LicenseKey2 as the row object type and a BrResultMapper installed for each query. open2 prepares
 * selectSql plus a caller condition and keeps the cursor open; select2 runs the same query,
 * fetches every row and then calls close. deleteFetched74 and updateFetched74 act on the row last
 * fetched from an open cursor, naming it through the result set's cursor name. Each of the four
 * operations first calls beginCall and queues itself by event name for a refused remote call, and
 * invoke turns the two row-level names back into calls.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class LicKeyCursor3 extends AbstractCursor {
    public LicKeyCursor3() {
        
    }

    public LicKeyCursor3(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Only deleteFetched() and updateFetched() are handled here, matching the names the two row
     * methods queue; the open and select names go on to AbstractCursor.
     */
    public final void invoke(String event, Object[] params) throws Exception {
        if (event.equals("deleteFetched()"))
        {
            deleteFetched74();
            return;
        }
        if (event.equals("updateFetched()"))
        {
            updateFetched74();
            return;
        }
        super.invoke(event, params);
    }

    /**
     * New row objects get this cursor's connection field directly rather than the result of
     * getConnection.
     */
    public final Modifiable createDataObject() {
        LicenseKey2 licenseKey2 = (LicenseKey2) newDataObject();
        licenseKey2.setConnection(connection);
        return licenseKey2;
    }

    public final void setBusy(boolean b) {
        super.setBusy(b);
    }

    public final void deleteFetched74() throws DAException {
        // A refused call on a remote cursor is queued and returns at once; a refused call on a
        // local cursor carries on.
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
            // The table name is LicenseKey2.getTablePrefix followed by the quoted LICKEY, and
            // WHERE CURRENT OF with the result set's cursor name targets only the row the cursor
            // sits on.
            PreparedStatement pstmt = getConnection().getConnection().prepareStatement("DELETE FROM " + LicenseKey2.getTablePrefix() + "\"LICKEY\" WHERE CURRENT OF " + resultSet.getCursorName());
            pstmt.executeUpdate();
        }
        catch (SQLException sqlex)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlex);
        }
        finally
        {
            // Busy is cleared whether the delete succeeded, failed in SQL or was rejected by the
            // open and fetched checks.
            setBusy(false);
        }
        // Only after a successful delete the fetched flag drops, so another delete or update needs
        // a new fetch, and the deleted row object is marked unmodified.
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final LicenseKey2 getCurrentRow() {
        return (LicenseKey2)currentObject;
    }

    /**
     * LicenseKey2's default session is checked before this cursor's own connection, so a default
     * session, once set, overrides a connection passed to the constructor;
     * JdbcConnection.getInstance is the last fallback.
     */
    public final JdbcConnection getConnection() {
        if (LicenseKey2.getDefaultSession() != null)
        {
            return LicenseKey2.getDefaultSession();
        }
        if (connection != null)
        {
            return connection;
        }
        return JdbcConnection.getInstance();
    }

    /**
     * The trailing space after the alias T1 lets a caller condition be appended directly to the
     * text.
     */
    public static final String selectSql() {
        return "SELECT T1.\"PRIMKEY\", " +
        "                   T1.\"ORIGINKEY\", " +
        "                   T1.\"TYPE\", " +
        "                   T1.\"RELEASE\", " +
        "                   T1.\"VERSION\", " +
        "                   T1.\"NAME\", " +
        "                   T1.\"FIRSTNAME\", " +
        "                   T1.\"GLOBALKEY\" " +
        "        FROM " + LicenseKey2.getTablePrefix() + "\"LICKEY\" T1 ";
    }

    public final Modifiable newDataObject() {
        return new LicenseKey2();
    }

    /**
     * Releases a cursor that is already open, prepares selectSql with the condition (null meaning
     * no filter), applies limits between preparing and executing, and marks the cursor open only
     * when the query succeeded.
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
            if (condition == null)
            {
                condition = "";
            }
            statement = getConnection().getConnection().prepareStatement(selectSql() + condition);
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new BrResultMapper();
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
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but reads every row through fetchAll; the finally calls close
     * and then clears busy, on success and on SELECT_FAILED alike.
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
            resultMapper = new BrResultMapper();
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
     * Writes the changed fields of the fetched row back through the cursor; it rejects a closed
     * cursor, then a missing fetch, then a row with no modification, in that order.
     */
    public final void updateFetched74() throws DAException {
        if (!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        LicenseKey2 currentRow = getCurrentRow();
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
            // The connection's quote character is copied into the static UpdateStatement field
            // before the statement text is built, so it affects every later build too.
            if (getConnection().quoteIdentifiers)
            {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            // The primary key is driven by dataId.dirtyFlags and all other columns by
            // changedFlags; the bindings below follow that order, so the placeholders in the built
            // text must appear in it as well.
            PreparedStatement pstmt = getConnection().getConnection().prepareStatement(LicenseKey2.statementBuilder.buildUpdateCursor(
                LicenseKey2.getTablePrefix(), currentRow.dataId.dirtyFlags, currentRow.changedFlags) + resultSet.getCursorName());
            // If primkey is dirty and only changedFlags[4] (name) is set, primkey binds at 1 and
            // name at 2.
            int parameterIndex = 1;
            // primkey may not be null and is limited to 10 characters.
            if (currentRow.dataId.dirtyFlags[0])
            {
                if (currentRow.getPrimKey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }
                if (currentRow.getPrimKey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }
                pstmt.setObject(parameterIndex++, currentRow.getPrimKey(), 1);
            }
            // originkey, type and release may not be null and are limited to 10, 1 and 1
            // characters; a two-character type fails with INVALID_LENGTH.
            if (currentRow.changedFlags[0])
            {
                if (currentRow.originKey == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
                }
                if (currentRow.originKey.length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "originkey");
                }
                pstmt.setObject(parameterIndex++, currentRow.originKey, 1);
            }
            if (currentRow.changedFlags[1])
            {
                if (currentRow.type == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                }
                if (currentRow.type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                pstmt.setObject(parameterIndex++, currentRow.type, 1);
            }
            if (currentRow.changedFlags[2])
            {
                if (currentRow.release == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "release");
                }
                if (currentRow.release.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "release");
                }
                pstmt.setObject(parameterIndex++, currentRow.release, 1);
            }
            // version, name and firstname accept null, binding an SQL NULL, and are limited to 1,
            // 40 and 30 characters.
            if (currentRow.changedFlags[3])
            {
                if (currentRow.version == null)
                {
                    pstmt.setNull(parameterIndex++, 1);
                }
                else
                {
                    if (currentRow.version.length() > 1)
                    {
                        throw new DAException("INVALID_LENGTH", "version");
                    }
                    pstmt.setObject(parameterIndex++, currentRow.version, 1);
                }
            }
            if (currentRow.changedFlags[4])
            {
                if (currentRow.name == null)
                {
                    pstmt.setNull(parameterIndex++, 1);
                }
                else
                {
                    if (currentRow.name.length() > 40)
                    {
                        throw new DAException("INVALID_LENGTH", "name");
                    }
                    pstmt.setObject(parameterIndex++, currentRow.name, 1);
                }
            }
            if (currentRow.changedFlags[5])
            {
                if (currentRow.firstName == null)
                {
                    pstmt.setNull(parameterIndex++, 1);
                }
                else
                {
                    if (currentRow.firstName.length() > 30)
                    {
                        throw new DAException("INVALID_LENGTH", "firstname");
                    }
                    pstmt.setObject(parameterIndex++, currentRow.firstName, 1);
                }
            }
            // globalkey may not be null and is limited to 30 characters; as the last parameter it
            // uses the index without incrementing, and it is bound with a different SQL type code
            // from every other column here.
            if (currentRow.changedFlags[6])
            {
                if (currentRow.globalKey == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
                }
                if (currentRow.globalKey.length() > 30)
                {
                    throw new DAException("INVALID_LENGTH", "globalkey");
                }
                pstmt.setObject(parameterIndex, currentRow.globalKey, 12);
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
            // Busy is cleared on every exit, including validation failures, which are DAExceptions
            // and skip the SQLException catch.
            setBusy(false);
        }
        // Runs only after executeUpdate succeeded, so a rejected update leaves the row marked
        // modified.
        currentRow.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
