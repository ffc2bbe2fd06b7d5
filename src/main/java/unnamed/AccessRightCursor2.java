/*
 * Wraps a JDBC query over the "accesright" table in a cursor that loads AccessRight2 rows and can
 * delete or update the row it is positioned on. open2 runs the seven-column select from
 * buildSelectSql plus a caller clause and leaves the result set open. select2 runs the same query,
 * fetches every row and closes the cursor at once. deleteFetched and updateFetched act on the
 * fetched row through the result set's cursor name, so they need an open cursor with a fetched
 * row. Each of these four operations first checks beginCall(); when that fails on a remote cursor,
 * the call is queued by name with scheduleCall instead of running.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class AccessRightCursor2 extends AbstractCursor
{
    public AccessRightCursor2()
    {
    }

    public AccessRightCursor2(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }

    /**
     * Dispatches a queued call by its signature string. Only "deleteFetched()" and
     * "updateFetched()" are handled here, so the "open(String)" and "select(String)" names queued
     * by open2 and select2 pass to super.invoke together with aobj.
     */
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        if(s.equals("deleteFetched()"))
        {
            deleteFetched();
            return;
        }
        if(s.equals("updateFetched()"))
        {
            updateFetched();
            return;
        }
        else
        {
            super.invoke(s, aobj);
            return;
        }
    }

    /**
     * Builds the row object through newDataObject and attaches this cursor's own connection field,
     * not the fallback chain that getConnection uses.
     */
    public final Modifiable createDataObject()
    {
        AccessRight2 accessRight2;
        (accessRight2 = (AccessRight2)newDataObject()).setConnection(connection);
        return accessRight2;
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * Deletes the fetched row with a positioned DELETE ... WHERE CURRENT OF <cursor name>, so the
     * statement targets whichever row resultSet currently sits on.
     */
    public final void deleteFetched()
        throws DAException
    {
        // When the call is queued, the method returns before the try, so setBusy(false) is not
        // reached on that path.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        try
        {
            if(!isOpen())
            {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if(!isFetched())
            {
                throw new DAException("ROW_NOT_FETCHED");
            }
            PreparedStatement preparedstatement;
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(AccessRight2.getSchemaPrefix()).append("\"accesright\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            try
            {
                preparedstatement.executeUpdate();
            }
            finally
            {
                closeStatement(preparedstatement);
            }
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        // These steps run only after a successful delete. A DAException skips them, though the
        // finally block above has already cleared the busy flag.
        setFetched(false);
        getRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final AccessRight2 getRow()
    {
        return (AccessRight2)currentObject;
    }

    /**
     * Picks a connection in fixed order: this cursor's own, else AccessRight2's default, else the
     * shared JdbcConnection instance.
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
        {
            return connection;
        }
        if(AccessRight2.getDefaultConnection() != null)
        {
            return AccessRight2.getDefaultConnection();
        } else
        {
            return JdbcConnection.getInstance();
        }
    }

    /**
     * The string ends with the table alias and a trailing space, so a caller's clause can be
     * appended directly. The column order elemkey, name, firstname, typ, cod, lastacc, tlastacc
     * fixes result-set positions 1 to 7.
     */
    public static final String buildSelectSql()
    {
        return (new StringBuffer()).append("SELECT T1.\"elemkey\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"typ\",                    T1.\"cod\",                    T1.\"lastacc\",                    T1.\"tlastacc\"         FROM ").append(AccessRight2.getSchemaPrefix()).append("\"accesright\" T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        return new AccessRight2();
    }

    /**
     * A null clause becomes empty and selects every row. Otherwise s is appended verbatim, e.g.
     * WHERE T1."typ" = 'A' gives ... "accesright" T1 WHERE T1."typ" = 'A'. An already open cursor
     * is released first, so its statement and result set are replaced.
     */
    public final void open2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isOpen())
            {
                release();
            }
            if(s == null)
            {
                s = "";
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new AccessRight2RowMapper();
            setOpen(true);
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }

    /**
     * Runs the same query as open2 but fetches every row with fetchAll. close() sits in finally,
     * so the cursor never stays open afterwards, even when the query fails.
     */
    public final void select2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("select(String)", new Object[] {
                s
            });
            return;
        }
        try
        {
            if(getConnection() == null)
            {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isOpen())
            {
                release();
            }
            if(s == null)
            {
                s = "";
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new AccessRight2RowMapper();
            fetchAll();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("SELECT_FAILED", sqlexception);
        }
        finally
        {
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)");
    }

    /**
     * Writes the fetched row's changes back with an UPDATE built from the row's dirty and changed
     * flags, ending with the cursor name. A row with no modifications is rejected with
     * NO_CHANGES_MADE before any SQL runs.
     */
    public final void updateFetched()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        AccessRight2 accessRight2 = getRow();
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
            {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if(!isFetched())
            {
                throw new DAException("ROW_NOT_FETCHED");
            }
            if(!accessRight2.isModified())
            {
                throw new DAException("NO_CHANGES_MADE");
            }
            // identifierQuote is static, so the quote set here is shared by every later use of
            // UpdateStatement.
            if(getConnection().quoteIdentifiers)
            {
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            }
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(AccessRight2.tableInfo.buildUpdateCursor(AccessRight2.getSchemaPrefix(), accessRight2.dataId.dirty, accessRight2.changed)).append(resultSet.getCursorName()).toString());
            // i is the next placeholder index. Only flagged columns take one, in the order
            // dirty[0..2] then changed[0..3]. E.g. with only name and cod flagged, name binds to 1
            // and cod to 2.
            int i = 1;
            // Each string column is checked for null and a maximum length before binding: elemkey
            // 10, name 40, firstname 30, typ and cod 1. The two timestamps are checked only for
            // null.
            if(accessRight2.dataId.dirty[0])
            {
                if(accessRight2.getElemKey() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                }
                if(accessRight2.getElemKey().length() > 10)
                {
                    throw new DAException("INVALID_LENGTH", "elemkey");
                }
                // Incrementing i and then binding index 1 has the same effect as setObject(i++),
                // because elemkey is always the first placeholder when it is flagged.
                i++;
                preparedstatement.setObject(1, accessRight2.getElemKey(), Types.CHAR);
            }
            if(accessRight2.dataId.dirty[1])
            {
                if(accessRight2.getName() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                }
                if(accessRight2.getName().length() > 40)
                {
                    throw new DAException("INVALID_LENGTH", "name");
                }
                preparedstatement.setObject(i++, accessRight2.getName(), Types.VARCHAR);
            }
            if(accessRight2.dataId.dirty[2])
            {
                if(accessRight2.getFirstName() == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                }
                if(accessRight2.getFirstName().length() > 30)
                {
                    throw new DAException("INVALID_LENGTH", "firstname");
                }
                preparedstatement.setObject(i++, accessRight2.getFirstName(), Types.VARCHAR);
            }
            if(accessRight2.changed[0])
            {
                if(accessRight2.type == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if(accessRight2.type.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                preparedstatement.setObject(i++, accessRight2.type, Types.CHAR);
            }
            if(accessRight2.changed[1])
            {
                if(accessRight2.code == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if(accessRight2.code.length() > 1)
                {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                preparedstatement.setObject(i++, accessRight2.code, Types.CHAR);
            }
            if(accessRight2.changed[2])
            {
                if(accessRight2.lastAccess == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                preparedstatement.setObject(i++, accessRight2.lastAccess, Types.TIMESTAMP);
            }
            if(accessRight2.changed[3])
            {
                if(accessRight2.tLastAccess == null)
                {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                // The last parameter uses i without incrementing, since nothing is bound after it.
                preparedstatement.setObject(i, accessRight2.tLastAccess, Types.TIMESTAMP);
            }
            preparedstatement.executeUpdate();
            preparedstatement.close();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", sqlexception);
        }
        finally
        {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        // Reached only if the update succeeded; a failed update leaves the row marked modified.
        accessRight2.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
