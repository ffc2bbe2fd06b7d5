/*
 * Reads and changes rows of the ITEM table through JDBC, with each row held as an Item object.
 * select2 and open2 both run buildSelectSql plus an SQL suffix from the caller. select2 fetches
 * every row and closes, while open2 leaves the result set open so that updateFetched50 and
 * deleteFetched50 can act on the current row through its cursor name. Each of these four methods
 * first calls beginCall; when that returns false on a remote cursor, the call is scheduled by name
 * instead. invoke later maps the update and delete names back to their methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class ItemCursor3
    extends AbstractCursor
{
    
    
    public ItemCursor3()
    {
    }
    
    public ItemCursor3(JdbcConnection jdbcconnection)
    {
        super(jdbcconnection);
    }
    
    /**
     * Attaches the connection field itself, not the getConnection fallback.
     */
    public final Modifiable createDataObject()
    {
        Item item = (Item)newDataObject();
        item.setConnection(connection);
        return item;
    }
    
    public final Modifiable newDataObject()
    {
        return new Item();
    }
    
    public final void setBusy(boolean flag)
    {
        super.setBusy(flag);
    }
    
    /**
     * Falls back in order: this cursor's connection, then the default connection of Item, then
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection()
    {
        if(connection != null)
            return connection;
        if(Item.getDefaultConnection() != null)
            return Item.getDefaultConnection();
        else
            return JdbcConnection.getInstance();
    }
    
    /**
     * Casts the inherited currentObject to Item; updateFetched50 reads its values and
     * deleteFetched50 clears its modified flag.
     */
    public final Item getRecord()
    {
        return (Item)currentObject;
    }
    
    /**
     * Lists the seventeen columns in the same order as the dirtyFlags indexes 0 to 16 in
     * updateFetched50. It ends with the table alias and a space, so a suffix such as a WHERE
     * clause can be appended directly.
     */
    public static final String buildSelectSql()
    {
        return new StringBuffer().append("SELECT T1.ITEMNUMBER, ").append("                   T1.ROOMNUMBER, ").append("                   T1.CABNUMBER, ").append("                   T1.BSTACKNUMBER, ").append("                   T1.BINDERNUMBER, ").append("                   T1.FOLDERNUMBER, ").append("                   T1.CREATIONDATE, ").append("                   T1.MODIFDATA, ").append("                   T1.ITEMSTATE, ").append("                   T1.ITEMTYPE, ").append("                   T1.ITEMNAME, ").append("                   T1.CONTENTTYPE, ").append("                   T1.REFERENCE1, ").append("                   T1.REFERENCE2, ").append("                   T1.REFERENCE3, ").append("                   T1.AUTHORNAME, ").append("                   T1.AUTHORFIRSTNAME ").append("        FROM ").append(Item.getSchemaPrefix()).append("ITEM T1 ").toString();
    }
    
    /**
     * s is appended unchanged to the select text; null is treated as empty and selects every row.
     * An open cursor is released first. close() and setBusy(false) run in the finally block even
     * when the query fails, so this method leaves nothing open.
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
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
            // applyLimits runs on the prepared statement before it is executed.
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper =  new PersonRowReader ();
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
        // Reached only when no exception was thrown.
        exceptionNotifier.traceNull("select(String)");
    }
    
    /**
     * Needs an open cursor with a fetched row, as open2 leaves it. The delete names the result
     * set's cursor, so only that row is removed. Afterwards the row counts as not fetched and the
     * Item as unmodified.
     */
    public final void deleteFetched50()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("deleteFetched()", null);
            return;
        }
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            PreparedStatement curstatement;
            curstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(Item.getSchemaPrefix()).append("ITEM WHERE CURRENT OF ").append(resultSet.getCursorName()).toString());
            try
            {
                curstatement.executeUpdate();
            }
            finally
            {
                // The delete statement is closed even if executeUpdate fails.
                closeStatement(curstatement);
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
        setFetched(false);
        getRecord().setModified(false);
        exceptionNotifier.deleteFetched();
    }
    
    /**
     * Runs the same query as select2, but the result set stays open and the cursor is marked open.
     * On an SQLException the statement is closed before the DAException is thrown, and the trace
     * runs only after success.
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
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(s).toString());
            applyLimits();
            resultSet = statement.executeQuery();
            resultMapper =  new PersonRowReader ();
            setOpen(true);
        }
        catch(SQLException sqlexception)
        {
            closeStatement(statement);
            throw new DAException("OPEN_FAILED", sqlexception);
        }
        finally
        {
            setBusy(false);
        }
        exceptionNotifier.traceNull("open(String)");
    }
    
    /**
     * Needs an open cursor, a fetched row and a modified Item. The SQL built from dirtyFlags must
     * have one placeholder for each set flag, in index order, because the binding below follows
     * that order. For example, if only flags 1 and 10 are set, roomNumber binds to placeholder 1
     * and itemName to placeholder 2.
     */
    public final void updateFetched50()
        throws DAException
    {
        if(!beginCall() && remote)
        {
            scheduleCall("updateFetched()", null);
            return;
        }
        Item item = getRecord();
        PreparedStatement preparedstatement = null;
        try
        {
            if(!isOpen())
                throw new DAException("CURSOR_NOT_OPEN");
            if(!isFetched())
                throw new DAException("ROW_NOT_FETCHED");
            if(!item.isModified())
                throw new DAException("NO_CHANGES_MADE");
            // The quote character is written to a static field of UpdateStatement, so every user
            // of that class shares it.
            if(getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            preparedstatement = getConnection().getConnection().prepareStatement((new StringBuffer()).append(Item.tableInfo.buildUpdateCursor(Item.getSchemaPrefix(), null, item.dirtyFlags)).append(resultSet.getCursorName()).toString());
            // i is the next placeholder number, starting at 1 as JDBC numbering does.
            int i = 1;
            if(item.dirtyFlags[0])
            {
                // Required columns are checked for null and length before binding, so a bad value
                // fails with a DAException before any SQL runs.
                if(item.itemNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemnumber");
                if(item.itemNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "itemnumber");
                preparedstatement.setObject(i++, item.itemNumber, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[1])
            {
                if(item.roomNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "roomnumber");
                if(item.roomNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "roomnumber");
                preparedstatement.setObject(i++, item.roomNumber, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[2])
            {
                if(item.cabNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "cabnumber");
                if(item.cabNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "cabnumber");
                preparedstatement.setObject(i++, item.cabNumber, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[3])
            {
                if(item.bstackNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bstacknumber");
                if(item.bstackNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bstacknumber");
                preparedstatement.setObject(i++, item.bstackNumber, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[4])
            {
                if(item.binderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "bindernumber");
                if(item.binderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "bindernumber");
                preparedstatement.setObject(i++, item.binderNumber, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[5])
            {
                if(item.folderNumber == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "foldernumber");
                if(item.folderNumber.length() > 10)
                    throw new DAException("INVALID_LENGTH", "foldernumber");
                preparedstatement.setObject(i++, item.folderNumber, java.sql.Types.CHAR);
            }
            // The two date columns get only a null check, with no length limit.
            if(item.dirtyFlags[6])
            {
                if(item.creationDate == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "creationdate");
                preparedstatement.setDate(i++, item.creationDate);
            }
            if(item.dirtyFlags[7])
            {
                if(item.modifData == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "modifdata");
                preparedstatement.setDate(i++, item.modifData);
            }
            if(item.dirtyFlags[8])
            {
                if(item.itemState == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemstate");
                if(item.itemState.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemstate");
                preparedstatement.setObject(i++, item.itemState, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[9])
            {
                if(item.itemType == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemtype");
                if(item.itemType.length() > 1)
                    throw new DAException("INVALID_LENGTH", "itemtype");
                preparedstatement.setObject(i++, item.itemType, java.sql.Types.CHAR);
            }
            if(item.dirtyFlags[10])
            {
                if(item.itemName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "itemname");
                if(item.itemName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "itemname");
                preparedstatement.setObject(i++, item.itemName, java.sql.Types.VARCHAR);
            }
            // Columns 11 to 14 accept null, which is bound as an SQL NULL of type VARCHAR; a
            // non-null value still has its length checked.
            if(item.dirtyFlags[11])
                if(item.contentType == null)
                {
                    preparedstatement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else
                {
                    if(item.contentType.length() > 40)
                        throw new DAException("INVALID_LENGTH", "contenttype");
                    preparedstatement.setObject(i++, item.contentType, java.sql.Types.VARCHAR);
                }
            if(item.dirtyFlags[12])
                if(item.reference1 == null)
                {
                    preparedstatement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else
                {
                    if(item.reference1.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference1");
                    preparedstatement.setObject(i++, item.reference1, java.sql.Types.VARCHAR);
                }
            if(item.dirtyFlags[13])
                if(item.reference2 == null)
                {
                    preparedstatement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else
                {
                    if(item.reference2.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference2");
                    preparedstatement.setObject(i++, item.reference2, java.sql.Types.VARCHAR);
                }
            if(item.dirtyFlags[14])
                if(item.reference3 == null)
                {
                    preparedstatement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else
                {
                    if(item.reference3.length() > 40)
                        throw new DAException("INVALID_LENGTH", "reference3");
                    preparedstatement.setObject(i++, item.reference3, java.sql.Types.VARCHAR);
                }
            if(item.dirtyFlags[15])
            {
                if(item.authorName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorname");
                if(item.authorName.length() > 40)
                    throw new DAException("INVALID_LENGTH", "authorname");
                preparedstatement.setObject(i++, item.authorName, java.sql.Types.VARCHAR);
            }
            if(item.dirtyFlags[16])
            {
                if(item.authorFirstName == null)
                    throw new DAException("COLUMN_NOT_NULLABLE", "authorfirstname");
                if(item.authorFirstName.length() > 30)
                    throw new DAException("INVALID_LENGTH", "authorfirstname");
                // The last column binds at i without an increment, since no placeholder follows
                // it.
                preparedstatement.setObject(i, item.authorFirstName, java.sql.Types.VARCHAR);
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
        // The modified flag is cleared and exceptionNotifier.updateFetched is called only after
        // the update has succeeded.
        item.setModified(false);
        exceptionNotifier.updateFetched();
    }
    
    /**
     * Runs calls that were scheduled by name. The names used by deleteFetched50 and
     * updateFetched50 go to those methods, and any other name goes to the superclass. s must not
     * be null.
     */
    public final void invoke(String s, Object aobj[])
        throws Exception
    {
        if(s.equals("deleteFetched()"))
        {
            deleteFetched50();
            return;
        }
        if(s.equals("updateFetched()"))
        {
            updateFetched50();
            return;
        }
        else
        {
            super.invoke(s, aobj);
            return;
        }
    }
}
