/*
 * Cursor over rows of the schema-qualified TQUERY table, mapped to QueryRecord2 objects. open2
 * runs the shared SELECT plus a caller suffix and leaves the cursor open, while select2 runs it,
 * calls fetchAll and closes. updateFetched15 and deleteFetched15 change the fetched row with WHERE
 * CURRENT OF the result set's cursor name. Each operation is queued through scheduleCall when
 * beginCall fails on a remote cursor, and each clears busy in finally.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class QueryCursor extends AbstractCursor {

public QueryCursor() {
}

public QueryCursor(JdbcConnection jdbcconnection) {
    super(jdbcconnection);
}

/**
 * Routes the two row-changing calls by name, so queued "deleteFetched()" and "updateFetched()"
 * reach this class's versions; every other name goes to the superclass.
 */
public final void invoke(String s, Object aobj[])
    throws Exception
{
    if(s.equals("deleteFetched()"))
    {
        deleteFetched15();
        return;
    }
    if(s.equals("updateFetched()"))
    {
        updateFetched15();
        return;
    } else
    {
        super.invoke(s, aobj);
        return;
    }
}

/**
 * Falls back from this cursor's own connection to QueryRecord2's shared connection, then to
 * JdbcConnection.getInstance.
 */
public final JdbcConnection getConnection() {
    if(connection != null)
        return connection;
    if(QueryRecord2.getSharedConnection() != null)
        return QueryRecord2.getSharedConnection();
    else
        return JdbcConnection.getInstance();
}

/**
 * Holds only the column list and FROM clause. The text ends with a space after the alias, so a
 * caller's WHERE or ORDER BY suffix can be appended directly.
 */
public static final String selectSql() {
    return new StringBuffer().append("SELECT T1.\"QUERYNAME\",                    T1.\"NAME\",                    T1.\"FIRSTNAME\",                    T1.\"DISPLAY\",                    T1.\"QUERYSTRING1\",                    T1.\"QUERYSTRING2\",                    T1.\"QUERYSTRING3\",                    T1.\"QUERYSTRING4\"         FROM ").append(QueryRecord2.getSchemaName()).append("\"TQUERY\" T1 ").toString();
}

public final QueryRecord2 getCurrentRecord() {
    return (QueryRecord2)currentObject;
}

/**
 * Gives the new record this cursor's own connection field, which may be null even when
 * getConnection would fall back.
 */
public final Modifiable createDataObject() {
    Modifiable modifiable = newDataObject();
    ((QueryRecord2)modifiable).setConnection(connection);
    return modifiable;
}

public final Modifiable newDataObject() {
    return new QueryRecord2();
}

public final void setBusy(boolean flag) {
    super.setBusy(flag);
}

/**
 * s is appended to the SELECT, with null treated as empty, and an already open cursor is released
 * first. A SQLException becomes OPEN_FAILED. On success the cursor stays open for fetching, and a
 * remote call is queued as "open(String)".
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
        statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(s).toString());
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new QueryRecordRowMapper();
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
 * Requires an open cursor, a fetched row and a modified record. Only flagged columns are bound, by
 * position, in a fixed order: queryname, name and firstname from dataId.dirtyFlags, then display
 * and querystring1 to 4 from changedFlags. The SET list built from the same flags needs that
 * order. Example: with only name and querystring2 flagged, name binds at 1 and querystring2 at 2.
 */
public final void updateFetched15()
    throws DAException
{
    if(!beginCall() && remote)
    {
        scheduleCall("updateFetched()", null);
        return;
    }
    QueryRecord2 queryrecord2 = getCurrentRecord();
    PreparedStatement preparedstatement = null;
    try
    {
        if(!isOpen())
            throw new DAException("CURSOR_NOT_OPEN");
        if(!isFetched())
            throw new DAException("ROW_NOT_FETCHED");
        if(!queryrecord2.isModified())
            throw new DAException("NO_CHANGES_MADE");
        if(getConnection().quoteIdentifiers)
            UpdateStatement.identifierQuote = getConnection().identifierQuote;
        preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append(QueryRecord2.queryBuilder.buildUpdateCursor(QueryRecord2.getSchemaName(), queryrecord2.dataId.dirtyFlags, queryrecord2.changedFlags)).append(resultSet.getCursorName()).toString());
        int i = 1;
        // Limits are queryname 150, name 40, firstname 30, display 1 and querystring1 to 4 255.
        // The first five are required, while querystring2 to 4 may be bound as SQL NULL. Any
        // violation throws before the update runs.
        if(queryrecord2.dataId.dirtyFlags[0])
        {
            if(queryrecord2.getQueryName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
            if(queryrecord2.getQueryName().length() > 150)
                throw new DAException("INVALID_LENGTH", "queryname");
            preparedstatement.setObject(i++, queryrecord2.getQueryName(), Types.VARCHAR);
        }
        if(queryrecord2.dataId.dirtyFlags[1])
        {
            if(queryrecord2.getName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            if(queryrecord2.getName().length() > 40)
                throw new DAException("INVALID_LENGTH", "name");
            preparedstatement.setObject(i++, queryrecord2.getName(), Types.VARCHAR);
        }
        if(queryrecord2.dataId.dirtyFlags[2])
        {
            if(queryrecord2.getFirstName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            if(queryrecord2.getFirstName().length() > 30)
                throw new DAException("INVALID_LENGTH", "firstname");
            preparedstatement.setObject(i++, queryrecord2.getFirstName(), Types.VARCHAR);
        }
        if(queryrecord2.changedFlags[0])
        {
            if(queryrecord2.display == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "display");
            if(queryrecord2.display.length() > 1)
                throw new DAException("INVALID_LENGTH", "display");
            preparedstatement.setObject(i++, queryrecord2.display, Types.CHAR);
        }
        if(queryrecord2.changedFlags[1])
        {
            if(queryrecord2.queryString1 == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
            if(queryrecord2.queryString1.length() > 255)
                throw new DAException("INVALID_LENGTH", "querystring1");
            preparedstatement.setObject(i++, queryrecord2.queryString1, Types.VARCHAR);
        }
        if(queryrecord2.changedFlags[2])
        {
            if(queryrecord2.queryString2 == null)
                preparedstatement.setNull(i++, Types.VARCHAR);
            else
            {
                if(queryrecord2.queryString2.length() > 255)
                    throw new DAException("INVALID_LENGTH", "querystring2");
                preparedstatement.setObject(i++, queryrecord2.queryString2, Types.VARCHAR);
            }
        }
        if(queryrecord2.changedFlags[3])
        {
            if(queryrecord2.queryString3 == null)
                preparedstatement.setNull(i++, Types.VARCHAR);
            else
            {
                if(queryrecord2.queryString3.length() > 255)
                    throw new DAException("INVALID_LENGTH", "querystring3");
                preparedstatement.setObject(i++, queryrecord2.queryString3, Types.VARCHAR);
            }
        }
        // Last possible parameter, so i is not advanced.
        if(queryrecord2.changedFlags[4])
        {
            if(queryrecord2.queryString4 == null)
                preparedstatement.setNull(i, Types.VARCHAR);
            else
            {
                if(queryrecord2.queryString4.length() > 255)
                    throw new DAException("INVALID_LENGTH", "querystring4");
                preparedstatement.setObject(i, queryrecord2.queryString4, Types.VARCHAR);
            }
        }
        // The record's modified flag is cleared only after a successful update; on any exception
        // it stays set.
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
    queryrecord2.setModified(false);
    exceptionNotifier.updateFetched();
}

/**
 * Like open2, but calls fetchAll and then closes the cursor in finally, even after a failure.
 * Errors become SELECT_FAILED, and a remote call is queued as "select(String)".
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
        statement = getConnection().getConnection().prepareStatement(new StringBuffer().append(selectSql()).append(s).toString());
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new QueryRecordRowMapper();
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
 * Deletes the fetched row with a positioned DELETE after the same open and fetched checks. On
 * success the cursor is marked not fetched and the current record unmodified.
 */
public final void deleteFetched15()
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
        preparedstatement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(QueryRecord2.getSchemaName()).append("\"TQUERY\" WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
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
    getCurrentRecord().setModified(false);
    exceptionNotifier.deleteFetched();
}

}
