package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cursor for Item
 */

public final class ItemCursor6 extends AbstractCursor {

    /**
     * Creates a cursor without a connection of its own.
     */
    public ItemCursor6() {
        super();
    }

    /**
     * Builds a new cursor that will 
     * use the specified connection.
     */
    public ItemCursor6(JdbcConnection connection) {
        super(connection);
    }

    /**
     * Invokes a call given by its name.
     */
    public void invoke(String methodName, Object args[]) throws Exception {
    
        // These names must equal the strings passed to scheduleCall in deleteFetched and
        // updateFetched; any other name goes to the superclass.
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
        // The cast relies on newDataObject returning an ItemRecord2. The cursor's own connection
        // field is set, not the fallback from getConnection, so it may be null.
        ItemRecord2 currentObject = (ItemRecord2)newDataObject();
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
            // When beginCall returns false on a remote cursor, the call is queued by name and the
            // database is not touched here.
            scheduleCall ("deleteFetched()", null);
            return;
        }
        try {
            if (!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if (!isFetched())
                throw new DAException("ROW_NOT_FETCHED");

            // A positioned delete removes the row the open result set stands on, so the cursor
            // must still be open on the fetched row. getSchema is joined directly to ITEM, so it
            // must be empty or end with its own separator.
            ps = 
                    getConnection().getConnection().prepareStatement(
                    "DELETE FROM "+ItemRecord2.getSchema()+"ITEM " +
                        "WHERE CURRENT OF "+resultSet.getCursorName() );                    
            ps.executeUpdate();
        }
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
        }
        finally {
            // This runs on success and failure alike; the state changes below run only if the
            // delete succeeded.
            closeStatement(ps);
            setBusy(false);
        }
        // The deleted row is no longer fetched, and its pending changes are dropped.
        setFetched(false);
        getCurrentRow().setModified(false);
        exceptionNotifier.deleteFetched();   
    }

    /**
     * Returns the current row.
     */
    public ItemRecord2 getCurrentRow() {
        return (ItemRecord2)super.currentObject;
    }

    /** 
     * Obtains a connection object to use for this 
     * cursor. 
     */
    public JdbcConnection getConnection() {
        // Lookup order: the cursor's own connection, then the shared ItemRecord2 connection, then
        // JdbcConnection.getInstance().
        if (super.connection != null)
            return super.connection;
        if (ItemRecord2.getSharedConnection() != null)
            return ItemRecord2.getSharedConnection();
        return JdbcConnection.getInstance();

    }

    /**
     * Creates the select statement for this Modifiable.
     */
    public static final String buildSelectSql() {
        // Caller SQL is appended right after the T1 alias, so it must begin with a clause such as
        // WHERE or ORDER BY and may refer to T1. The column order here fixes result positions 1 to
        // 17.
        return 
            new StringBuffer().append(
                "SELECT T1.ITEMNUMBER,                   " + 
                " T1.ROOMNUMBER,                   " +   
                " T1.CABNUMBER,                   " +   
                " T1.BSTACKNUMBER,                   " +   
                " T1.BINDERNUMBER,                   " +   
                " T1.FOLDERNUMBER,                   " +   
                " T1.CREATIONDATE,                   " +   
                " T1.MODIFDATA,                   " +   
                " T1.ITEMSTATE,                   " +   
                " T1.ITEMTYPE,                   " +   
                " T1.ITEMNAME,                   " +   
                " T1.CONTENTTYPE,                   " +   
                " T1.REFERENCE1,                   " +   
                " T1.REFERENCE2,                   " +   
                " T1.REFERENCE3,                   " +   
                " T1.AUTHORNAME,                   " +   
                " T1.AUTHORFIRSTNAME         FROM ").append(ItemRecord2.getSchema()
                ).append("ITEM T1 ").
                toString();
    }

    /**
     * Creates and initializes a new data object for use by the cursor.
     */
    public Modifiable newDataObject() {
        return new ItemRecord2();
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

            // The previous statement is released before the field is reused.
            if (isOpen())
                release();

            // A null where selects every row of ITEM.
            if (where == null)
                where = "";

            statement =
                getConnection().getConnection().prepareStatement(
                buildSelectSql() + where);

            // Limits are applied to the new statement before it runs.
            applyLimits();
            // Run the query and set up the row mapper
            resultSet = statement.executeQuery();         
            resultMapper = new ResultSetLoader2();

            // The cursor is marked open only after the query ran. On SQLException it is not marked
            // open and OPEN_FAILED is thrown.
            setOpen(true);  
        }
        catch (SQLException e) {
            throw new DAException("OPEN_FAILED", e);
        }
        finally {
            setBusy(false);
        }
        // Listeners are notified only on success, since any exception leaves the method before
        // this line.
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
            resultMapper = new ResultSetLoader2();

            // All rows are read while the result set is open; the finally block closes the cursor
            // even when fetching fails.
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
        ItemRecord2 record = getCurrentRow();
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
            // identifierQuote is a static shared by every update, and when quoteIdentifiers is
            // false it keeps the last value set. The cursor name is appended directly, so the
            // generated SQL must end where a positioned update names its cursor.
            ps = getConnection().getConnection().prepareStatement(
            ItemRecord2.itemTable.buildUpdateCursor(ItemRecord2.getSchema(), null, record.fieldChanged)+resultSet.getCursorName());

            // Positions are counted only for changed fields, in field order, and must match the
            // columns buildUpdateSql emits for fieldChanged. Example: if only fields 2 and 10
            // changed, cabNumber binds to 1 and itemName to 2.
            int i = 1;
            // Bind the variables to be updated
            if (record.fieldChanged[0]) {
                if (record.itemNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
                if (record.itemNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "itemnumber");
                // The limits are 10 characters for the number columns and 1 for itemstate and
                // itemtype.
                ps.setObject(i++, record.itemNumber, Types.CHAR);
            }
            if (record.fieldChanged[1]) {
                if (record.roomNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
                if (record.roomNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "roomnumber");
                ps.setObject(i++, record.roomNumber, Types.CHAR);
            }
            if (record.fieldChanged[2]) {
                if (record.cabNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
                if (record.cabNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "cabnumber");
                ps.setObject(i++, record.cabNumber, Types.CHAR);
            }
            if (record.fieldChanged[3]) {
                if (record.bstackNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
                if (record.bstackNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bstacknumber");
                ps.setObject(i++, record.bstackNumber, Types.CHAR);
            }
            if (record.fieldChanged[4]) {
                if (record.binderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
                if (record.binderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bindernumber");
                ps.setObject(i++, record.binderNumber, Types.CHAR);
            }
            if (record.fieldChanged[5]) {
                if (record.folderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
                if (record.folderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldernumber");
                ps.setObject(i++, record.folderNumber, Types.CHAR);
            }
            if (record.fieldChanged[6]) {
                // Dates are only checked for null; no length limit applies.
                if (record.creationDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
                ps.setDate(i++, record.creationDate);
            }
            if (record.fieldChanged[7]) {
                if (record.modifDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
                ps.setDate(i++, record.modifDate);
            }
            if (record.fieldChanged[8]) {
                if (record.itemState == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
                if (record.itemState.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemstate");
                ps.setObject(i++, record.itemState, Types.CHAR);
            }
            if (record.fieldChanged[9]) {
                if (record.itemType == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
                if (record.itemType.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemtype");
                ps.setObject(i++, record.itemType, Types.CHAR);
            }
            if (record.fieldChanged[10]) {
                if (record.itemName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
                if (record.itemName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "itemname");
                ps.setObject(i++, record.itemName, Types.VARCHAR);
            }
            if (record.fieldChanged[11]) {
                // contenttype and reference1 to reference3 are the only nullable columns. A null
                // binds SQL NULL and still takes a parameter position.
                if (record.contentType == null)
                    ps.setNull(i++, Types.VARCHAR);
                else if (record.contentType.length() > 40)
                    throw new DAException("INVALID_LENGTH", "contenttype");
                else    
                    ps.setObject(i++, record.contentType, Types.VARCHAR);
            }
            if (record.fieldChanged[12]) {
                if (record.reference1 == null)
                    ps.setNull(i++, Types.VARCHAR);
                else if (record.reference1.length() > 40)
                    throw new DAException("INVALID_LENGTH", "reference1");
                else    
                    ps.setObject(i++, record.reference1, Types.VARCHAR);
            }
            if (record.fieldChanged[13]) {
                if (record.reference2 == null)
                    ps.setNull(i++, Types.VARCHAR);
                else if (record.reference2.length() > 40)
                    throw new DAException("INVALID_LENGTH", "reference2");
                else    
                    ps.setObject(i++, record.reference2, Types.VARCHAR);
            }
            if (record.fieldChanged[14]) {
                if (record.reference3 == null)
                    ps.setNull(i++, Types.VARCHAR);
                else if (record.reference3.length() > 40)
                    throw new DAException("INVALID_LENGTH", "reference3");
                else    
                    ps.setObject(i++, record.reference3, Types.VARCHAR);
            }
            if (record.fieldChanged[15]) {
                if (record.authorName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
                if (record.authorName.length() > 40)
                    throw new DAException("INVALID_LENGTH", "authorname");
                ps.setObject(i++, record.authorName, Types.VARCHAR);
            }
            if (record.fieldChanged[16]) {
                if (record.authorFirstName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
                if (record.authorFirstName.length() > 30)
                    throw new DAException("INVALID_LENGTH", "authorfirstname");
                ps.setObject(i++, record.authorFirstName, Types.VARCHAR);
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
            closeStatement(ps);
            setBusy(false);
        }
        // Changes are cleared only after a successful update, so a failed one leaves them pending.
        record.setModified(false);
        exceptionNotifier.updateFetched();
    }
}
