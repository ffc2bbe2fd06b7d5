/*
 * Cursor over the TELEM table, with TelemDao as the row object and ItemRowLoader as the row
 * mapper. open2 executes the shared SELECT plus a caller clause and keeps the result set open,
 * while select2 runs fetchAll and then close(). deleteFetchedRow and updateFetchedRow change the
 * current fetched row through WHERE CURRENT OF statements named after the result set's cursor.
 * These four database operations first check beginCall and, on a remote cursor, pass themselves to
 * scheduleCall by name. invoke routes the two row-operation names back here.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class TelemCursor extends AbstractCursor
{
    public TelemCursor()
    {
    }

    public TelemCursor(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }

    /**
     * Both names must match the strings that deleteFetchedRow and updateFetchedRow pass to
     * scheduleCall; anything else falls through to the superclass.
     */
    public final void invoke(String s, Object args[])
        throws Exception
    {
        if(s.equals("deleteFetched()"))
        {
            deleteFetchedRow();
            return;
        }
        if(s.equals("updateFetched()"))
        {
            updateFetchedRow();
            return;
        } else
        {
            super.invoke(s, args);
            return;
        }
    }

    /**
     * The new TelemDao receives this cursor's connection field as it stands, even when it is null.
     */
    public final Modifiable createDataObject()
    {
        TelemDao telemdao = (TelemDao)newDataObject();
        telemdao.setConnection(connection);
        return telemdao;
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * Requires an open cursor positioned on a fetched row. After a successful delete the fetched
     * state is cleared, so update and delete both fail with ROW_NOT_FETCHED until the next fetch.
     */
    public final void deleteFetchedRow()
        throws DAException
    {
        // On a remote cursor where beginCall returns false, the call is queued under its invoke
        // name instead of running now.
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // Unlike "hierar" in HierarCursor, TELEM is written unquoted; the schema prefix from
            // TelemDao.getSchema() is placed directly in front of it.
            preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(TelemDao.getSchema()).append("TELEM WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            preparedstatement.executeUpdate();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally
        {
            // Closes the statement and clears busy whether or not the delete succeeded.
            closeStatement(preparedstatement);
            setBusy(false);
        }
        setFetched(false);
        getCurrentRecord().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final TelemDao getCurrentRecord()
    {
        return (TelemDao)currentObject;
    }

    /**
     * Falls back from the cursor's own connection to TelemDao's default connection, and then to
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;
        if(TelemDao.getDefaultConnection() != null)
            return TelemDao.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }

    /**
     * Selects 14 columns aliased T1. After PRIMKEY, the order TYPE through COD matches
     * dirtyFlags[0] to dirtyFlags[12] in updateFetchedRow. The trailing space lets a clause be
     * appended directly.
     */
    public static final String buildSelectSql()
    {
        return new StringBuffer().append("SELECT T1.PRIMKEY,                    T1.TYPE,                    T1.NICON,                    T1.NAME,                    T1.DIRNAME,                    T1.TYPELEM,                    T1.REF1,                    T1.REF2,                    T1.REF3,                    T1.NBCONT,                    T1.POSTIT,                    T1.OBJET,                    T1.MODEST,                    T1.COD         FROM ").append(TelemDao.getSchema()).append("TELEM T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        return new TelemDao();
    }

    /**
     * A null clause is treated as empty, so the whole table is read. A previously open cursor is
     * released before its statement and result set are replaced, and the open flag is set only
     * once the query has run.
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
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            if(s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new ItemRowLoader();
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
     * Fetches every matching row through fetchAll; the finally block calls close() on success and
     * failure alike.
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
                throw new DAException("NO_CONNECT_EXIST");
            if(isOpen())
                release();
            if(s == null)
                s = "";
            statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new ItemRowLoader();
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
     * Positioned UPDATE of the current TelemDao. buildUpdateCursor produces the SQL from
     * dataId.modifiedFlags and dirtyFlags, and parameters are bound in that same column order,
     * with i advancing once per bound column. Example: if only name (flag 2) and cod (flag 12)
     * changed, name is parameter 1 and cod is parameter 2.
     */
    public final void updateFetchedRow()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        TelemDao telemdao = getCurrentRecord();
        // Declared outside the try so the finally block can close it however the method exits.
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            // Checks isModified, where HierarCursor asks hasChanges; an unmodified row throws
            // NO_CHANGES_MADE before any SQL is built.
            if(!telemdao.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // Sets the static quote character shared by all UpdateStatement builders; without
            // quoteIdentifiers the previously stored value stays in effect.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            String s = TelemDao.tableDefinition.buildUpdateCursor(TelemDao.getSchema(), telemdao.dataId.modifiedFlags, telemdao.dirtyFlags);
            preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append(s).append(resultSet.getCursorName()).toString());
            int i = 1;
            // The key primkey must be non-null and at most 10 characters, and it is bound ahead of
            // every data column.
            if(telemdao.dataId.modifiedFlags[0])
            {
                if(telemdao.getPrimkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                if(telemdao.getPrimkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "primkey");
                preparedstatement.setObject(i++, telemdao.getPrimkey(), Types.CHAR);
            }
            if(telemdao.dirtyFlags[0])
            {
                if(telemdao.type == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "type");
                if(telemdao.type.length() > 1)
                    throw new DAException("INVALID_LENGTH", "type");
                preparedstatement.setObject(i++, telemdao.type, Types.CHAR);
            }
            // nicon, and nbcont below, are bound as longs through new Integer(...).longValue(),
            // with no null branch and no length check.
            if(telemdao.dirtyFlags[1])
                preparedstatement.setLong(i++, (new Integer(telemdao.nicon)).longValue());
            // name is required and capped at 255 characters. dirname, postit and objet share the
            // 255 limit but accept null, while typelem and ref1 to ref3 accept null and are capped
            // at 40.
            if(telemdao.dirtyFlags[2])
            {
                if(telemdao.name == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if(telemdao.name.length() > 255)
                    throw new DAException("INVALID_LENGTH", "name");
                preparedstatement.setObject(i++, telemdao.name, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[3])
            {
                if(telemdao.dirname == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.dirname.length() > 255)
                    throw new DAException("INVALID_LENGTH", "dirname");
                else
                    preparedstatement.setObject(i++, telemdao.dirname, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[4])
            {
                if(telemdao.typelem == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.typelem.length() > 40)
                    throw new DAException("INVALID_LENGTH", "typelem");
                else
                    preparedstatement.setObject(i++, telemdao.typelem, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[5])
            {
                if(telemdao.ref1 == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.ref1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref1");
                else
                    preparedstatement.setObject(i++, telemdao.ref1, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[6])
            {
                if(telemdao.ref2 == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.ref2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref2");
                else
                    preparedstatement.setObject(i++, telemdao.ref2, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[7])
            {
                if(telemdao.ref3 == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.ref3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "ref3");
                else
                    preparedstatement.setObject(i++, telemdao.ref3, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[8])
                preparedstatement.setLong(i++, (new Integer(telemdao.nbcont)).longValue());
            if(telemdao.dirtyFlags[9])
            {
                if(telemdao.postit == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.postit.length() > 255)
                    throw new DAException("INVALID_LENGTH", "postit");
                else
                    preparedstatement.setObject(i++, telemdao.postit, Types.VARCHAR);
            }
            if(telemdao.dirtyFlags[10])
            {
                if(telemdao.objet == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                if(telemdao.objet.length() > 255)
                    throw new DAException("INVALID_LENGTH", "objet");
                else
                    preparedstatement.setObject(i++, telemdao.objet, Types.VARCHAR);
            }
            // modest and cod are required single-character CHAR values.
            if(telemdao.dirtyFlags[11])
            {
                if(telemdao.modest == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modest");
                if(telemdao.modest.length() > 1)
                    throw new DAException("INVALID_LENGTH", "modest");
                preparedstatement.setObject(i++, telemdao.modest, Types.CHAR);
            }
            if(telemdao.dirtyFlags[12])
            {
                if(telemdao.cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if(telemdao.cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                // cod is the last possible parameter, so i is used without incrementing.
                preparedstatement.setObject(i, telemdao.cod, Types.CHAR);
            }
            // Reached only when every changed column passed its checks, so a rejected value never
            // reaches the database.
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
        // Runs only after a successful update: the row is marked unmodified and exceptionNotifier
        // is told. On failure the pending changes remain.
        telemdao.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
