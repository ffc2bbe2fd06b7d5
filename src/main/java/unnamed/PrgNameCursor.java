/*
 * Reads rows of the PRGNAME table into ProgramNameRecord objects and deletes or updates the row
 * last fetched, using positioned "WHERE CURRENT OF" statements built from the open result set's
 * cursor name. The SELECT is a fixed column list plus the schema prefix, followed by a clause the
 * caller supplies; CodeRowReader maps each row. Each statement-running method first calls
 * beginCall(); when that returns false on a remote cursor, the call is queued under a signature
 * string, and invoke maps the delete and update strings back to their methods. Deletes and updates
 * need an open cursor with a fetched row, so open2 must come first; select2 closes the cursor when
 * it finishes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PrgNameCursor
    extends AbstractCursor
{
public PrgNameCursor()
{
}

public PrgNameCursor(JdbcConnection c)
{
    super(c);
}

/**
 * Handles the two signature strings that deleteFetched49 and updateFetched49 queue; every other
 * name, including "open(String)" and "select(String)", goes to the superclass.
 */
public final void invoke(String methodName, Object args[]) throws Exception {
    
    if (methodName.equals("deleteFetched()")) {
        deleteFetched49();
        return;
    }
    if (methodName.equals("updateFetched()")) {
        updateFetched49();
        return;
    }  
                
    super.invoke(methodName, args);
}

/**
 * Create a new data object bound to this cursor's connection.
 */
public final Modifiable createDataObject()
{
    ProgramNameRecord o = (ProgramNameRecord)newDataObject();
    // Uses the connection field directly rather than getConnection(), so the record gets no
    // fallback connection.
    o.setConnection(connection);
    return o;
}

/**
 * Set the cursor busy flag.
 */
public final void setBusy(boolean busy)
{
    super.setBusy(busy);
}

/**
 * delete a fetched row
 */
 
public final void deleteFetched49()
    throws DAException
{
    // When the call is queued nothing else runs, not even the busy reset in the finally block.
    if (!beginCall() && remote) {
        scheduleCall("deleteFetched()", null);
        return;
    }
    PreparedStatement ps = null;
    try {
        // must be open with a fetched row
        if (!isOpen())
            throw new DAException("CURSOR_NOT_OPEN");
        if (!isFetched())
            throw new DAException("ROW_NOT_FETCHED");
        
        // The positioned delete hits whatever row resultSet currently sits on, so it relies on the
        // result set opened by open2 still being live.
        ps = getConnection().getConnection().prepareStatement("DELETE FROM " + ProgramNameRecord.getSchemaPrefix() +
          "PRGNAME WHERE CURRENT OF " + resultSet.getCursorName());
        ps.executeUpdate();
    } catch (SQLException e)
    {
        throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
    } finally
    {
        closeStatement(ps);
        setBusy(false);
    }
    // Reached only after a successful delete; dropping the fetched flag makes a second delete or
    // update on the same row fail with ROW_NOT_FETCHED.
    setFetched(false);
    getCurrentRecord().setModified(false);
    exceptionNotifier.deleteFetched();
}


/**
 * Return the current record (typed).
 */
public final ProgramNameRecord getCurrentRecord()
{
     return (ProgramNameRecord)currentObject;
}

/**
 * Return the connection
 */
public final JdbcConnection getConnection()
{
    // Lookup order is this cursor's connection, then the record class default, then the shared
    // JdbcConnection instance.
    if (connection != null)
        return connection;
    if (ProgramNameRecord.getDefaultConnection() != null)
        return ProgramNameRecord.getDefaultConnection();
    return JdbcConnection.getInstance();
}

/**
 * Build the SELECT statement for the PRGNAME table.
 */
public final static String buildSelectSql()
{
	StringBuffer sb = new StringBuffer();
	// The caller's clause is appended after the "T1 " alias, so it can refer to the T1 columns.
	sb.append("SELECT T1.CONFIGNAME,                    T1.EXTENSION,                    T1.DIRECTORYNAME,                    T1.FILENAME,                    T1.NICON         FROM ");
    sb.append(ProgramNameRecord.getSchemaPrefix());
    sb.append("PRGNAME T1 ");
    return sb.toString();
}

/**
 * Get a new empty data object to fill.
 */
public final Modifiable newDataObject()
{
    return new ProgramNameRecord();
}


/**
 * Open a cursor with caller-provided text string
 *@param whereClause the SQL text to be appended after the FROM clause
 */
public final void open2(String whereClause)
    throws DAException
{
    if (!beginCall() && remote) {
        scheduleCall("open(String)", new Object[] {whereClause});
        return;
    }
    try
    {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

        // Releasing first means only one statement and result set are held at a time.
        if (isOpen())
            release();

        // A null clause becomes empty, which selects every row.
        if (whereClause == null)
            whereClause = "";
        statement =  getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
        // Limits are applied after preparing and before executing, so they govern this query.
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new CodeRowReader();
        setOpen(true);
    } catch (SQLException e)
    {
        throw new DAException("OPEN_FAILED", e);
    } finally
    {
        setBusy(false);
    }
    exceptionNotifier.traceNull("open(String)");
}

/**
 * Open, Fetch all, Close at once with caller-provided text string
 *@param whereClause the SQL text to be appended after the FROM clause
 */
public final void select2(String whereClause) throws DAException
{
    if (!beginCall() && remote) {
        scheduleCall("select(String)", new Object[] {whereClause});
        return;
    }
    try
    {
        if (getConnection() == null)
            throw new DAException("NO_CONNECT_EXIST");

        if (isOpen())
            release();

        if (whereClause == null)
            whereClause = "";
        statement =  getConnection().getConnection().prepareStatement(buildSelectSql() + whereClause);
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new CodeRowReader();
        fetchAll();
    } catch (SQLException e)
    {
        throw new DAException("SELECT_FAILED", e);
    } finally
    {
        // Runs even when the query or fetchAll fails, so select2 never leaves the cursor open.
        close();
        setBusy(false);
    }
    exceptionNotifier.traceNull("select(String)");
}
/**
 * update a fetched row
 */
 
public final void updateFetched49()
    throws DAException
{
    if (!beginCall() && remote) {
        scheduleCall("updateFetched()", null);
        return;
    }
     ProgramNameRecord dataObject = getCurrentRecord();
    PreparedStatement ps = null;
    try {
        // must be open with a fetched row and changed row
        if (!isOpen())
            throw new DAException("CURSOR_NOT_OPEN");
        if (!isFetched())
            throw new DAException("ROW_NOT_FETCHED");
        if (!dataObject.isModified())
            throw new DAException("NO_CHANGES_MADE");

       // The quote character is copied into a static field of UpdateStatement, so it also affects
       // updates built later through that class.
       if (getConnection().quoteIdentifiers)
            UpdateStatement.identifierQuote = getConnection().identifierQuote;

        int psIndex = 1;
        // Parameters are bound below in the order configname, extension, directoryname, filename,
        // nicon, skipping unflagged columns, and psIndex counts only the bound ones.
        ps =  getConnection().getConnection().prepareStatement(dataObject.tableInfo.buildUpdateCursor(ProgramNameRecord.getSchemaPrefix(), dataObject.dataId.changedFlags, dataObject.changedFlags) + resultSet.getCursorName());

        // configname must be non-null and at most 20 characters; a 21-character value throws
        // INVALID_LENGTH before executing, and the finally still closes the statement.
        if (dataObject.dataId.changedFlags[0]) {
            if (dataObject.getConfigName() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "configname");
            if (dataObject.getConfigName() != null && dataObject.getConfigName().length() > 20)
            throw new DAException("INVALID_LENGTH", "configname");

            ps.setObject(psIndex++, (Object)dataObject.getConfigName(), Types.CHAR);        
        }

        if (dataObject.dataId.changedFlags[1]) {
            if (dataObject.getExtension() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "extension");
            if (dataObject.getExtension() != null && dataObject.getExtension().length() > 10)
            throw new DAException("INVALID_LENGTH", "extension");

            ps.setObject(psIndex++, (Object)dataObject.getExtension(), Types.CHAR);        
        }

        
        // directoryname is the only column here that accepts null, which is bound as SQL NULL; a
        // non-null value longer than 255 characters is rejected.
        if (dataObject.changedFlags[0]) {
            if (dataObject.directoryName == null)
                ps.setNull(psIndex++, Types.VARCHAR);    
            else {   
                if (dataObject.directoryName != null && dataObject.directoryName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "directoryname");

                ps.setObject(psIndex++, (Object)dataObject.directoryName, Types.VARCHAR);    
            }
        }
                        
        if (dataObject.changedFlags[1]) {
            if (dataObject.fileName == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "filename");
            if (dataObject.fileName != null && dataObject.fileName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "filename");

            ps.setObject(psIndex++, (Object)dataObject.fileName, Types.VARCHAR);    
        }
                        
        if (dataObject.changedFlags[2]) {
            // nicon is the last possible parameter, so psIndex is not advanced; with only this
            // flag set it binds at index 1.
            ps.setLong(psIndex, new Integer(dataObject.nicon).longValue());    
        }
                        
        
        ps.executeUpdate();
    } catch (java.sql.SQLException e)
    {
        throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
    } finally
    {
        closeStatement(ps);
        setBusy(false);
    }
    // Clearing the flag means a repeated update without new changes throws NO_CHANGES_MADE.
    dataObject.setModified(false);
    exceptionNotifier.updateFetched();
}

}
