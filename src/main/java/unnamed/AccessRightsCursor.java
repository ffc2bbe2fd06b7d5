/*
 * Database cursor over the accesright table that yields AccessRight7 rows: open2 or select2 run a
 * fixed seven-column SELECT with a caller-supplied SQL tail, and deleteFetched27 and
 * updateFetched27 then act on the currently fetched row through a positioned statement naming the
 * result set's cursor. Each of the four operations runs locally when beginCall() returns true or
 * the cursor is not remote; otherwise it is handed to scheduleCall under a method id string.
 * invoke maps the two row-level ids back onto their methods. Each local path clears the busy flag
 * in a finally block, whether it succeeds or throws.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**** Cursor Class    ****/
public final class AccessRightsCursor extends AbstractCursor
{
  /**
   *Constructor - 
   * Sets up default connection.
   */
  public AccessRightsCursor () 
  {
  }

  /**
   *Constructor - 
   * Sets up the connection to be used for this Cursor.
   * @param con the sql-connection.
   */
  public AccessRightsCursor (JdbcConnection con) 
  {
    super(con);
  }
  
  /**
   * Only the ids "deleteFetched()" and "updateFetched()" are handled here. Any other id goes to
   * the superclass with its parameters, including the "open(String)" and "select(String)" ids that
   * open2 and select2 pass to scheduleCall.
   */
  public void invoke(String method_Id, Object[]
    param) throws Exception 
  {
    if (method_Id.equals("deleteFetched()"))
      deleteFetched27();
    else if (method_Id.equals("updateFetched()"))
      updateFetched27();
    else
      super.invoke(method_Id, param);
  }
  
  /**
   * Uses the connection field directly rather than getConnection(), so the new row gets exactly
   * what that field holds, without the default-connection fallback.
   */
  public Modifiable createDataObject () 
  {
    AccessRight7  ds = (AccessRight7) newDataObject();
    ds.setConnection(connection);
    return ds;
  }
  
  public void setBusy(boolean fb) 
  {
    super.setBusy(fb);
 
  }
  
  /**
   * Deletes the row fetched by the Cursor in the Database.
   * This method has no parameters.
   */
  public void deleteFetched27 () throws DAException 
  {
    if (beginCall() || (! remote)) 
    {
      try 
      {
        // Both checks must pass because the positioned DELETE needs an open result set with a
        // current row; these DAExceptions are not caught below and leave the method unchanged.
        if ( (! isOpen()) ) 
          throw new DAException("CURSOR_NOT_OPEN");
        
        if ( (! isFetched()) ) 
          throw new DAException("ROW_NOT_FETCHED");
        
        // WHERE CURRENT OF targets the row the result set is positioned on, identified by its JDBC
        // cursor name; the inner finally closes the statement even if the delete fails.
        PreparedStatement pd = getConnection().getConnection().prepareStatement("DELETE FROM " + AccessRight7.getSchemaPrefix() + "\"accesright\"" + " WHERE CURRENT OF " + resultSet.getCursorName());
        try
        {
          pd.executeUpdate();
        }
        finally
        {
          closeStatement(pd);
        }
      }
      catch (SQLException jdb) 
      {
        // Only SQLExceptions are wrapped here, tagged with the method name.
        throw new DAException("ERROR_IN_METHOD","deleteFetched() ",jdb);
      }
      finally 
      {
        setBusy(false);
      }
      // Reached only after a successful delete.
      setFetched(false); // Cursor has not fetched row!
 
      this.getRow().setModified(false);
      exceptionNotifier.deleteFetched();
    }
    else 
    {
      scheduleCall("deleteFetched()",null);
    }
  }

  /**
   * Returns the row currently held by the Cursor.
   * @return the row as a AccessRight7 object.
   */
  public AccessRight7   getRow () 
  {
          return (AccessRight7)currentObject;
  }

  /**
   * Fallback order is the cursor's own connection, then AccessRight7's default connection, then
   * JdbcConnection.getInstance().
   */
  public JdbcConnection getConnection () 
  {
    if (this.connection != null)
      return this.connection;
    if (AccessRight7.getDefaultConnection() != null)
      return AccessRight7.getDefaultConnection();
    return JdbcConnection.getInstance();
  }

  /**
   * Columns come in the fixed order elemkey, name, firstname, typ, cod, lastacc, tlastacc from
   * alias T1. The text ends with a space after the alias, so a condition such as WHERE T1."name" =
   * 'x' can be appended directly.
   */
  public static String getSelectSql () 
  {
    return 
    "SELECT T1.\"elemkey\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"typ\",                    T1.\"cod\",                    T1.\"lastacc\",                    T1.\"tlastacc\"         FROM " +
    AccessRight7.getSchemaPrefix() + "\"accesright\" T1 ";
  }

  public Modifiable newDataObject () 
  {
    return new AccessRight7();
  }

  /**
   * Assign a condition to the Cursor. 
   * The condition is appended directly to the select statement.
   * @param condition the condition as a sql-String to be used for the Cursor.
   */
  public void open2 (String condition) throws DAException 
  {
    if (beginCall() || (! remote)) 
    {
      try 
      {
        if (getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");
        
        // Any previously open result is released first, so a cursor can be reopened with a new
        // condition.
        if (isOpen()) release();
 
        // A null condition becomes empty, which runs the select over the whole table.
        if (condition == null)
          condition = ""; 
        
        statement = getConnection().getConnection().prepareStatement(AccessRightsCursor.getSelectSql() + condition);
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new TimestampRowMapper();
        setOpen(true);
      }
      catch (SQLException jdb) 
      {
        throw new DAException("OPEN_FAILED",jdb);
      }
      finally 
      {
        setBusy(false);
      }
      exceptionNotifier.traceNull("open(String)");
    }
    else 
    {
      scheduleCall("open(String)",new Object[] { condition });
    }
  }

  /**
   * Open and fetch all result in one step.
   * The cursor is, after invocation of this method, closed. 
   * @param condition the condition as a sql-String appended to the
   * select statement of the Cursor.
   */
  public void select2 (String condition) throws DAException 
  {
    if (beginCall() || (! remote)) 
    {
      try 
      {
        if (getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");
    
        // close() sits in the finally block, so it runs even when the query or fetchAll throws.
        if (isOpen()) 
          release();
      
        if (condition == null)
          condition = ""; 
        
        statement = getConnection().getConnection().prepareStatement(AccessRightsCursor.getSelectSql() + condition);
        applyLimits();
        resultSet = statement.executeQuery();
        resultMapper = new TimestampRowMapper();
        fetchAll();
      }
      catch (SQLException jdb) 
      {
        throw new DAException("SELECT_FAILED",jdb);
      }
      finally 
      {
        close();
        setBusy(false);
      }
      exceptionNotifier.traceNull("select(String)");
    }
    else 
    {
      scheduleCall("select(String)",new Object[] { condition });
    }
  }

  /**
   * Save the fetched row back into the Database.
   */
  public void updateFetched27 () throws DAException 
  {
    if (beginCall() || (! remote)) 
    {
      AccessRight7 pojo = this.getRow();
      PreparedStatement pd = null;
      try 
      {
        // Update needs an open cursor, a current row and at least one change; NO_CHANGES_MADE is
        // thrown before any SQL is prepared.
        if ( (! isOpen()) ) 
          throw new DAException("CURSOR_NOT_OPEN");
        
        if ( (! isFetched()) ) 
          throw new DAException("ROW_NOT_FETCHED");
        
        if ( (! pojo.isModified()) )
          throw new DAException("NO_CHANGES_MADE");
        
        // When the connection quotes identifiers, its quote character is copied into
        // UpdateStatement's static field before the SQL is built, so the setting is shared by
        // every later user of that class.
        if (getConnection().quoteIdentifiers)
          UpdateStatement.identifierQuote = getConnection().identifierQuote;
      
        // The SET list is built from the same dirtyFlags and changed arrays that drive the
        // bindings below, and the cursor name is appended to the generated text.
        pd = getConnection().getConnection().prepareStatement(AccessRight7.tableInfo.buildUpdateCursor(AccessRight7.getSchemaPrefix(), pojo.dataId.dirtyFlags, pojo.changed) + resultSet.getCursorName());
        // index advances only for bound columns, so placeholders stay contiguous. For example, if
        // only name and cod changed, name binds to 1 and cod to 2.
        int index = 1;
        if (pojo.dataId.dirtyFlags[0]) 
        {
          if (pojo.getElemKey() == null)
            throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
          
          // Each column is checked for null and, for character columns, for its width: elemkey 10,
          // name 40, firstname 30, typ and cod 1. A failure aborts before executeUpdate.
          if (pojo.getElemKey().length() > 10)
            throw new DAException("INVALID_LENGTH","elemkey");
          
          pd.setObject(index++,pojo.getElemKey(),Types.CHAR);
        }
        if (pojo.dataId.dirtyFlags[1]) 
        {
          if (pojo.getName() == null)
            throw new DAException("COLUMN_NOT_NULLABLE","name");
          
          if (pojo.getName().length() > 40)
            throw new DAException("INVALID_LENGTH","name");
          
          pd.setObject(index++,pojo.getName(),Types.VARCHAR);
        }
        if (pojo.dataId.dirtyFlags[2]) 
        {
          if (pojo.getFirstName() == null)
            throw new DAException("COLUMN_NOT_NULLABLE","firstname");
          
          if (pojo.getFirstName().length() > 30)
            throw new DAException("INVALID_LENGTH","firstname");
          
          pd.setObject(index++,pojo.getFirstName(),Types.VARCHAR);
        }
        if (pojo.changed[0]) 
        {
          if (pojo.type == null)
            throw new DAException("COLUMN_NOT_NULLABLE","typ");
          
          if (pojo.type.length() > 1)
            throw new DAException("INVALID_LENGTH","typ");
          
          pd.setObject(index++,pojo.type,Types.CHAR);
        }
        if (pojo.changed[1]) 
        {
          if (pojo.code == null)
            throw new DAException("COLUMN_NOT_NULLABLE","cod");
          
          if (pojo.code.length() > 1)
            throw new DAException("INVALID_LENGTH","cod");
          
          pd.setObject(index++,pojo.code,Types.CHAR);
        }
        if (pojo.changed[2]) 
        {
          if (pojo.lastAccess == null)
            throw new DAException("COLUMN_NOT_NULLABLE","lastacc");
          
          pd.setObject(index++,pojo.lastAccess,Types.TIMESTAMP);
        }
        if (pojo.changed[3]) 
        {
          if (pojo.tLastAccess == null)
            throw new DAException("COLUMN_NOT_NULLABLE","tlastacc");
          
          // tlastacc is the last possible column, so index is not advanced.
          pd.setObject(index,pojo.tLastAccess,Types.TIMESTAMP);
        }
        pd.executeUpdate();
        pd.close();
      }
      catch (SQLException jdb) 
      {
        throw new DAException("ERROR_IN_METHOD","updateFetched() ",jdb);
      }
      finally 
      {
        closeStatement(pd);
        setBusy(false);
      }
      // Reached only after executeUpdate succeeds; a failed check or SQL error leaves the row
      // marked modified.
      pojo.setModified(false);
      exceptionNotifier.updateFetched();
    }
    else 
    {
      scheduleCall("updateFetched()",null);
    }
  }

}
