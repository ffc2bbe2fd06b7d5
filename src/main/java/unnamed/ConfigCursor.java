/*
 * Runs queries over the PRGNAME table and maps rows to ProgramConfigRecord2 objects. It can delete
 * or update the row the cursor is positioned on through WHERE CURRENT OF. Each operation first
 * calls beginCall; when that returns false on a remote cursor, the call is queued by name with
 * scheduleCall and replayed later through invoke. open2 leaves the result set open for fetching,
 * while select2 fetches every row and then closes. The positioned delete and update need an open
 * cursor with a fetched row. The connection is taken from the record class default, then this
 * cursor's own, then the shared instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class ConfigCursor extends AbstractCursor
{

    public ConfigCursor()
    {
    }

    public ConfigCursor(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }

    /**
     * Replays queued calls by name. The two positioned-row names run here without arguments, and
     * any other name, including the open(String) and select(String) names queued below, goes to
     * the superclass.
     */
    public final void invoke(String s, Object aobj[])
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
            super.invoke(s, aobj);
            return;
        }
    }

    /**
     * Creates a record through newDataObject and binds it to this cursor's connection field. That
     * field is null after the no-argument constructor, because getConnection's fallbacks are not
     * applied here.
     */
    public final Modifiable createDataObject()
    {
        ProgramConfigRecord2 programconfigrecord2 = (ProgramConfigRecord2)newDataObject();
        programconfigrecord2.setConnection(connection);
        return programconfigrecord2;
    }

    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }

    /**
     * Deletes the fetched row with a positioned DELETE built from the schema prefix and the result
     * set's cursor name. For example, prefix APP. and cursor C1 give DELETE FROM APP."PRGNAME"
     * WHERE CURRENT OF C1. The open and fetched checks throw before any SQL is prepared. The
     * statement is closed and busy is cleared in every case. The fetched flag, the row's modified
     * flag and the notifier change only when nothing was thrown, so after a failure the row still
     * counts as fetched.
     */
    public final void deleteFetchedRow()
        throws DAException
    {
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
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(ProgramConfigRecord2.getSchemaPrefix()).append("\"PRGNAME\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            preparedstatement.executeUpdate();
        }
        catch(SQLException sqlexception)
        {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", sqlexception);
        }
        finally
        {
            closeStatement(preparedstatement);
            setBusy(false);
        }
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();
    }

    public final ProgramConfigRecord2 getCurrentRow()
    {
        return (ProgramConfigRecord2)currentObject;
    }

    /**
     * Picks the connection in a fixed order: the ProgramConfigRecord2 class default when set, else
     * the connection given to this cursor, else JdbcConnection.getInstance(). A default set on the
     * record class therefore overrides a connection passed to the constructor.
     */
    public final JdbcConnection getConnection()
    {
    	if(ProgramConfigRecord2.getDefaultConnection() != null)
            return ProgramConfigRecord2.getDefaultConnection();
        if(connection != null)
            return connection;
        else
            return JdbcConnection.getInstance();
    }

    /**
     * The SELECT ends with the table alias and a trailing space, so open2 and select2 can append a
     * WHERE or ORDER BY fragment directly.
     */
    public static final String getSelectSql()
    {
        return (new StringBuffer()).append("SELECT T1.\"CONFIGNAME\",                    T1.\"EXTENSION\",                    T1.\"DIRECTORYNAME\",                    T1.\"FILENAME\",                    T1.\"NICON\"         FROM ").append(ProgramConfigRecord2.getSchemaPrefix()).append("\"PRGNAME\" T1 ").toString();
    }

    public final Modifiable newDataObject()
    {
        return new ProgramConfigRecord2();
    }

    /**
     * Prepares and runs the select with the caller's fragment appended verbatim, then leaves the
     * cursor open for fetching. An already open cursor is released first, and a null fragment
     * becomes empty, which selects every row. applyLimits is called after the new statement is
     * assigned and before it executes. A SQLException becomes OPEN_FAILED, while a DAException
     * such as NO_CONNECT_EXIST passes through unchanged. The trace call is reached only on
     * success.
     */
    public final void open2(String s)
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("open(String)", new Object[] {s});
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
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new ResultHolder();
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
     * Builds the statement the same way as open2, but fetches every row at once. The finally block
     * always closes the cursor, even when fetching fails, so the cursor never stays open. SQL
     * errors become SELECT_FAILED.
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
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(getSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper = new ResultHolder();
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
     * Updates the fetched row with an UPDATE built from the record's flags and changed arrays,
     * followed by the cursor name. An unmodified record is rejected with NO_CHANGES_MADE before
     * anything is prepared. Length and null checks throw DAException rather than SQLException, so
     * they pass through the catch unchanged. In that case the statement is still closed and the
     * record keeps its modified state.
     */
    public final void updateFetchedRow()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        ProgramConfigRecord2 programconfigrecord2 = getCurrentRow();
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            if(!programconfigrecord2.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // The quote character is written to a static UpdateStatement field before the SQL is
            // built, so it stays set for later builds. When quoting is off, the earlier value is
            // left as it was.
            if(getConnection().quoteIdentifiers)
            	UpdateStatement.identifierQuote = getConnection().identifierQuote;
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(ProgramConfigRecord2.sqlBuilder.buildUpdateCursor(ProgramConfigRecord2.getSchemaPrefix(), programconfigrecord2.dataId.flags, programconfigrecord2.changed)).append(resultSet.getCursorName()).toString());
            // parameters are bound only for changed columns, in the order of the SET clause
            int i = 1;
            // configname and extension may not be null. They are bound as CHAR, with at most 20
            // and 10 characters.
            if(programconfigrecord2.dataId.flags[0])
            {
                if(programconfigrecord2.getConfigName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "configname");
                if(programconfigrecord2.getConfigName().length() > 20)
                    throw new DAException("INVALID_LENGTH", "configname");
                preparedstatement.setObject(i++, programconfigrecord2.getConfigName(), Types.CHAR);
            }
            if(programconfigrecord2.dataId.flags[1])
            {
                if(programconfigrecord2.getExtension() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "extension");
                if(programconfigrecord2.getExtension().length() > 10)
                    throw new DAException("INVALID_LENGTH", "extension");
                preparedstatement.setObject(i++, programconfigrecord2.getExtension(), Types.CHAR);
            }
            // directoryname is the only nullable text column here. A null is bound as VARCHAR;
            // otherwise the value may have at most 255 characters.
            if(programconfigrecord2.changed[0])
                if(programconfigrecord2.directoryName == null)
                    preparedstatement.setNull(i++, Types.VARCHAR);
                else
                {
                    if(programconfigrecord2.directoryName.length() > 255)
                        throw new DAException("INVALID_LENGTH", "directoryname");
                    preparedstatement.setObject(i++, programconfigrecord2.directoryName, Types.VARCHAR);
                }
            if(programconfigrecord2.changed[1])
            {
                if(programconfigrecord2.fileName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "filename");
                if(programconfigrecord2.fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");
                preparedstatement.setObject(i++, programconfigrecord2.fileName, Types.VARCHAR);
            }
            // nicon is the last possible parameter, so i is not incremented after it. For example,
            // if only extension and nicon changed, extension binds as parameter 1 and nicon as
            // parameter 2. The int is bound as a long through an Integer.
            if(programconfigrecord2.changed[2])
                preparedstatement.setLong(i, (new Integer(programconfigrecord2.nicon)).longValue());
            preparedstatement.executeUpdate();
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
        // Reached only when the try finished without an exception, so a failed update leaves the
        // record modified and ready for a retry.
        programconfigrecord2.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
