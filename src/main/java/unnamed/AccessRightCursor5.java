package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor for AccessRight
 */

public final class AccessRightCursor5 extends AbstractCursor {

    /**
     * Creates a cursor without a connection of its own.
     */
    public AccessRightCursor5() {
        super();
    }

    /**
     * Builds a new cursor that will 
     * use the specified connection.
     */
    public AccessRightCursor5(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Invokes a call given by its name.
     */
    public void invoke(String methodName, Object args[]) throws Exception {
    
        // These names must equal the strings given to scheduleCall below; other names go to the
        // superclass.
        if (methodName.equals("deleteFetched()")) {
            deleteFetched();
        } 
        else if (methodName.equals("updateFetched()")) {
            updateFetched();
        } 
        else {
            super.invoke(methodName, args) ;
        }
    
    }

    /**
     * Creates a new data object with this cursor's connection set
     * on it.
     */
    public Modifiable createDataObject() {
        AccessRight6 currentObject = (AccessRight6)newDataObject();
        currentObject.setConnection(this.connection);
        return currentObject;
    }

    /**
     * Mark the cursor as busy.
     */
    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Delete the current row.
     */
    public void deleteFetched() throws DAException { 
    
        PreparedStatement ps = null;

        // hand the call on to the remote side if needed.
        if (!beginCall () && remote) {
            // When beginCall returns false on a remote cursor, the call is only queued by name.
            scheduleCall ("deleteFetched()", null);
            return;
        }
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            // The quoted table name keeps its exact case. The schema prefix is joined directly, so
            // it must carry its own separator. The delete removes the row the open result set is
            // on.
            ps = 
                    getConnection().getConnection().prepareStatement(
                    "DELETE FROM "+AccessRight6.getSchemaPrefix()+"\"ACCESRIGHT\" " +
                        "WHERE CURRENT OF "+resultSet.getCursorName() );                    
            ps.executeUpdate();
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        }
        finally {
            // This runs even on failure; the state changes below run only after a successful
            // delete.
            setBusy(false);
            closeStatement(ps);
        }
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();   
    }

    /**
     * Returns the current row.
     */
    public AccessRight6 getCurrentRow() {
        return (AccessRight6)super.currentObject;
    }

    /** 
     * Obtains a connection object to use for this 
     * cursor. 
     */
    public JdbcConnection getConnection() {
        // Lookup order: the cursor's own connection, then AccessRight6's default, then
        // JdbcConnection.getInstance().
        if (super.connection != null)
            return super.connection;
        if (AccessRight6.getDefaultConnection() != null)
            return AccessRight6.getDefaultConnection();
        return JdbcConnection.getInstance();

    }

    /**
     * Creates the select statement for this Modifiable.
     */
    public static final String buildSelectSql() {
        // Quoted names are case-sensitive in SQL. The seven columns come back at positions 1 to 7
        // in this order, and caller SQL follows the T1 alias directly.
        return 
            new StringBuffer().append(
                "SELECT T1.\"ELEMKEY\",                   " + 
                " T1.\"NAME\",                   " +   
                " T1.\"FIRSTNAME\",                   " +   
                " T1.\"TYP\",                   " +   
                " T1.\"COD\",                   " +   
                " T1.\"LASTACC\",                   " +   
                " T1.\"TLASTACC\"         FROM ").append(AccessRight6.getSchemaPrefix()
                ).append("\"ACCESRIGHT\" T1 ").
                toString();
    }

    /**
     * Creates and initializes a new data object for use by the cursor.
     */
    public Modifiable newDataObject() {
        return new AccessRight6();
    }

    /**
     * Opens the cursor to allow fetching of records.
     *
     * @param where The extra SQL to follow the SELECT clause.  This
     * allows additional control over the from, where and order by
     * clauses of the select statement built
     */
    public void open2(String where) throws DAException {

        // hand the call on to the remote side if needed.
        if (!beginCall () && remote) {
            scheduleCall ("open(String)", 
                new Object [] { where });
            return;
        }
        try {
            // Make sure that we have a connection.                
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (isOpen())
                release();

            // A null where selects every row.
            if (where == null)
                where = "";

            statement =
                getConnection().getConnection().prepareStatement(
                buildSelectSql() + where);

            applyLimits();
            // Run the query and set up the row mapper
            resultSet = statement.executeQuery();         
            resultMapper = new DocFileMapper();

            // The cursor is marked open only after the query ran; on SQLException it is not marked
            // open.
            setOpen(true);  
        }
        catch (SQLException e) {
            throw new DAException("OPEN_FAILED", e);
        }
        finally {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");         
    }

    /**
     * Executes the query used to fill the contents of this cursor.
     * The cursor is automatically closed.
     *
     * @param where The extra SQL to follow the SELECT clause.  This
     * allows additional control over the from, where and order by
     * clauses of the select statement built
     */
    public void select2(String where) throws DAException {

        // hand the call on to the remote side if needed.
        if (!beginCall () && remote) {
            scheduleCall ("select(String)", 
                new Object [] { where });
            return;
        }
        try {
            // Make sure that we have a connection.                
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (isOpen())
                release();

            if (where == null)
                where = "";

            statement =
                getConnection().getConnection().prepareStatement(
                buildSelectSql() + where);

            applyLimits();
            // Run the query and set up the row mapper
            resultSet = statement.executeQuery();         
            resultMapper = new DocFileMapper();

            // Rows are read while the result set is open; the finally block closes the cursor even
            // if fetching fails.
            fetchAll();
        }
        catch (SQLException e) {
            throw new DAException("SELECT_FAILED", e);
        }
        finally {
            // close the cursor and the result set.
            close();
            setBusy(false);
        }
        exceptionNotifier.traceNull("select(String)"); 
    }

    /**
      * Updates the current row.
      */
    public void updateFetched() throws DAException { 
        PreparedStatement ps = null;

        // hand the call on to the remote side if needed.
        if (!beginCall () && remote) {
            scheduleCall ("updateFetched()", null);
            return;
        }
        AccessRight6 record = getCurrentRow();
        try {
            // Ensure that the cursor is open.
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");

            // Ensure that a row is fetched
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            // Ensure that locally-modified data exists.
            if (!record.isModified())
                throw new DAException("NO_CHANGES_MADE");

            // assign the identifier quote in the case where the SQL statement dumps out the table name in quotes.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;            
            // Two flag arrays are passed: dataId.dirtyFlags for elemkey, name and firstname, and
            // changedFlags for the rest. The binding below must follow the same order, key columns
            // first.
            ps = getConnection().getConnection().prepareStatement(
            AccessRight6.tableMeta.buildUpdateCursor(AccessRight6.getSchemaPrefix(), record.dataId.changedFlags, record.changedFlags)+resultSet.getCursorName());

            // Positions count only changed columns. Example: if only name and cod changed, name
            // binds to 1 and cod to 2.
            int i = 1;
            // Bind the variables to be updated
            if (record.dataId.changedFlags[0]) {
                if (record.getElemkey() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
                if (record.getElemkey().length() > 10)
                    throw new DAException("INVALID_LENGTH", "elemkey");
                ps.setObject(i++, record.getElemkey(), Types.CHAR);
            }
            if (record.dataId.changedFlags[1]) {
                if (record.getName() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "name");
                if (record.getName().length() > 40)
                    throw new DAException("INVALID_LENGTH", "name");
                ps.setObject(i++, record.getName(), Types.VARCHAR);
            }
            if (record.dataId.changedFlags[2]) {
                if (record.getFirstname() == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
                if (record.getFirstname().length() > 30)
                    throw new DAException("INVALID_LENGTH", "firstname");
                ps.setObject(i++, record.getFirstname(), Types.VARCHAR);
            }
            if (record.changedFlags[0]) {
                if (record.typ == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                if (record.typ.length() > 1)
                    throw new DAException("INVALID_LENGTH", "typ");
                ps.setObject(i++, record.typ, Types.CHAR);
            }
            if (record.changedFlags[1]) {
                if (record.cod == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                if (record.cod.length() > 1)
                    throw new DAException("INVALID_LENGTH", "cod");
                ps.setObject(i++, record.cod, Types.CHAR);
            }
            if (record.changedFlags[2]) {
                if (record.lastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                // lastacc and tlastacc both bind as TIMESTAMP and are only checked for null.
                ps.setObject(i++, record.lastacc, Types.TIMESTAMP);
            }
            if (record.changedFlags[3]) {
                if (record.tlastacc == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                ps.setObject(i++, record.tlastacc, Types.TIMESTAMP);
            }
                                
            // Every check above throws before this call, so an invalid field leaves the database
            // row unchanged.
            ps.executeUpdate();
            ps.close();
        }
        catch (SQLException e) { 
            // Catch any SQLException and reassign it.
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
        }          
        finally {
            // the cursor is no longer busy.
            setBusy(false);
            closeStatement(ps);
        }
        // Changes are cleared only after a successful update, so a failed one stays pending.
        record.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
