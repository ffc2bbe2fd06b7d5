/*
 * Maps one row of table TKEYNBER, keyed by DEPCOD and USERCOD and holding one data column
 * SERIALCOD, onto a record object whose key lives in a DepartmentUserKey held in dataId. Each
 * database method follows the same order. It checks the lock, or hands the call to startTask and
 * returns. It resolves a connection, validates and binds columns, and requires exactly one row
 * affected or returned. It then releases the statement and clears busy in finally, and only on
 * success clears change flags and notifies errorHandler. Change tracking uses changedFlags for
 * SERIALCOD and the key's own flags, which update() turns into column-specific UPDATE text through
 * metadata.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Cloneable through clone() below; Serializable, with the listener field marked transient so it is
 * not written out.
 */
public final class DepartmentSerialRecord extends PersistentObject
  implements Cloneable, Serializable
{
/**
 * Default constructor for DepartmentSerialRecord.
 *
 */
public DepartmentSerialRecord ()
{
  // Both nulls fall through to the valued constructor: a fresh empty key is created, and
  // getConnection() later falls back past the missing connection.
  this (null, null);
}
public DepartmentSerialRecord (JdbcConnection connection)
{
  this (null, connection);
}
/**
 * Valued constructor for DepartmentSerialRecord.
 *
 */
public DepartmentSerialRecord (DepartmentUserKey value, JdbcConnection connection)
{
  // The connection is passed to the superclass; clone() reads it back as datastore.
  super (connection);
  // Initialize DataId and Listener
  if (value == null)
    dataId = new DepartmentUserKey ();
  else
    dataId = value;
  // The relay is bound to the current key; setDataId() retargets it with setSource so events keep
  // following whichever key is installed.
  listener = new PropertyRelay (dataId, this);
}
public final void invoke (String method, Object[] value) throws Exception
{
  // Accepts the same method names and argument arrays the lock guards pass to startTask, matched
  // exactly, parentheses included. Unknown names do nothing. "update(dataId)" needs a
  // DepartmentUserKey in value[0] and "retrieveForUpdate(seconds)" an Integer, or the cast throws.
  if (method.equals ("retrieve()"))
    retrieve ();
  else if (method.equals ("add()"))
    add ();
  else if (method.equals ("delete()"))
    delete ();
  else if (method.equals ("updateAll()"))
    updateAll ();
  else if (method.equals ("update(dataId)"))
    updateByDataId ((DepartmentUserKey) value[0]);
  else if (method.equals ("update()"))
    update ();
  else if (method.equals ("retrieveForUpdate(seconds)"))
    retrieveForUpdate (((Integer) value[0]).intValue ());
}
public final void setBusy (boolean c)
{
  super.setBusy (c);
}
/**
 * Does not raise changedFlags[0], so a value set here is left out of the SET list that update()
 * builds unless the flags are raised elsewhere.
 */
public final void setSerialCod (String v)
{
   // Fires "serialcod" with old and new values only while enabled; otherwise the field is assigned
   // silently.
   if (enabled)
    {
      String p = serialCod;
      serialCod = v;
      changeNotifier.firePropertyChange ("serialcod", p, v);
    }
  else
      serialCod = v;
}
/**
 * Adds the record to the persistent datastore using prepared statements.
 *
 * @exception DAException database access class exception
 */
public final void add () throws DAException
{
  // The call is deferred only when the lock fails and dirty is set; if the lock fails with dirty
  // false, execution still goes on to the database.
  if (!acquireLock() && dirty) 
    {
      startTask ("add()", new Object[0]);
      return ;
    }
  try
    {
/*
 * Detailed Create Datalink Member
 */
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    // Column order DEPCOD, USERCOD, SERIALCOD fixes parameter indexes 1, 2 and 3 below.
    statement = getConnection().getConnection().prepareStatement(
                      "INSERT INTO " +
                      getTablePrefix() + "\"TKEYNBER\" (" + "                   \"DEPCOD\"," + "                   \"USERCOD\"," +
                      "                   \"SERIALCOD\" )" + "           VALUES (?," + "                   ?," + "                   ?) ");
/*
 * Detailed Add Intrinsic Parms
 */
    if (getDepCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
    // Limits are 2 chars for depcod, 3 for usercod and 5 for serialcod, checked before binding; a
    // depcod of "ABC" (length 3) throws INVALID_LENGTH before any SQL runs.
    if (getDepCod().length() > 2)
      throw new DAException("INVALID_LENGTH", "depcod");
    statement.setObject(1, getDepCod(), Types.CHAR);
    if (getUserCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
    if (getUserCod().length() > 3)
      throw new DAException("INVALID_LENGTH", "usercod");
    statement.setObject(2, getUserCod(), Types.CHAR);
    if (serialCod == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
    if (serialCod.length() > 5)
      throw new DAException("INVALID_LENGTH", "serialcod");
    statement.setObject(3, serialCod, Types.CHAR);
      int rcount = statement.executeUpdate();

    // An insert must touch exactly one row; zero or several rows are reported as distinct
    // DAException codes.
    if (rcount == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
    if (rcount > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    statement.close();
    }
  catch (SQLException exc)
    {
    // Only SQLException is wrapped here; a DAException from the validation above propagates as is,
    // and finally still runs.
    throw new DAException("ERROR_IN_METHOD", "add() ", exc);
    }
  finally
  {
    // Runs on success and failure alike. setModified(false) and the notification below run only on
    // success.
    closeStatement ();
    // Clearing the shared statement field leaves no stale statement for the next method on this
    // record.
    statement = null;
    setBusy (false);
  }
  setModified(false);
  errorHandler.notifyModified ("add()", null);
}
public final Object clone ()
{
  // The copy gets the cloned key and the same datastore; its changedFlags and modification state
  // start fresh from the constructor and field initializers rather than being copied.
  DepartmentSerialRecord dataObject =
    new DepartmentSerialRecord ((DepartmentUserKey) dataId.clone (), datastore);

  dataObject.serialCod = serialCod;

  return dataObject;
}
/**
 * Delete the record from the data store.
 *
 * @exception DAException Data Access exception
 */
public final void delete () throws DAException
{
  if (!acquireLock() && dirty) 
    {
      startTask ("delete()", new Object[0]);
      return ;
    }
  try
    {
/*
 * Detailed Simple Delete Statement
 */
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Only the key columns are bound; serialCod plays no part in which row is deleted.
      statement = getConnection().getConnection().prepareStatement(
                          "DELETE FROM " + getTablePrefix() + "\"TKEYNBER\" WHERE " +
                          "             \"DEPCOD\" = ? AND " + "             \"USERCOD\" = ? ");
    /*
     * Detailed Delete Bind Statements
     */
      if (getDepCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      if (getDepCod().length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(1, getDepCod(), Types.CHAR);
      if (getUserCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (getUserCod().length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(2, getUserCod(), Types.CHAR);
 /*
  * Delete Statement Execute
  */
      int rcount = statement.executeUpdate();

      if (rcount == 0)
        {
          statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
      if (rcount > 1)
        {
          statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      statement.close();
    }
  catch (SQLException exc)
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", exc);
    }
  finally
    {
      closeStatement ();
      statement = null;
      setBusy (false);
    }
  setModified(false);
  errorHandler.notifyModified ("delete()", null);
}
/**
 * This method is to determine whether two DepartmentSerialRecords are equal.
 */
public final boolean equals (Object value)
{
  // Equal when keys are equal and serialCod matches null-safely: two nulls are equal, while one
  // null against a value is not.
  if (!(value instanceof DepartmentSerialRecord))
    return false;
  else
    {
      DepartmentSerialRecord obj = (DepartmentSerialRecord) value;

    if (!dataId.equals (obj.dataId))
      return false;
    else
      {
        // Check if attributes are equal. Do not compare transient attributes
    if (serialCod != obj.serialCod)
      {
        if (serialCod == null || obj.serialCod == null)
          return false;
        else if (!serialCod.equals (obj.serialCod))
          return false;
      }
      return true;
      }
    }
}
public final JdbcConnection getConnection()
{
  // Precedence is static default, then this record's datastore, then JdbcConnection.getInstance();
  // once a default is set, every instance uses it even if it has its own connection.
  if (getDefaultConnection() != null)
    return getDefaultConnection();
  else if (datastore != null)
    return datastore;
  else
    return JdbcConnection.getInstance();
}
public final static JdbcConnection getDefaultConnection()
{
  return defaultConnection;
}
public final String getDepCod()
{
  return dataId.departmentCode;
}
/**
 * The key object stands as owner of this record.
 */
public final BaseBean getOwner()
{
  return dataId;
}
public final static String getTablePrefix()
{
  return tablePrefix;
}
public final String getUserCod()
{
  return dataId.userCode;
}
public final boolean hasChildren()
{
  return true;
}
/**
 * True when either the base flag or the key's modified flag is set, so a key change alone counts
 * as a modification for update().
 */
public final boolean isModified()
{
  if (!super.isModified() && !dataId.modified)
    return false;
  else
    return true;
}
/**
 * Retrieves the record from the data store.
 *
 * @exception DAException Data Access exception
 */
public final void retrieve () throws DAException
{
  if (!acquireLock() && dirty) 
    {
      startTask ("retrieve()", new Object[0]);
      return ;
    }
  try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Reads only SERIALCOD; the key columns are already known from dataId.
      statement = getConnection().getConnection().prepareStatement(
                     "SELECT              \"SERIALCOD\"         FROM " +
                     getTablePrefix() + "\"TKEYNBER\" WHERE " + "             \"DEPCOD\" = ? AND " +
                     "             \"USERCOD\" = ? ");
    /*
     * Detailed Retrieve Bind Statements
     */
    if (getDepCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
    if (getDepCod().length() > 2)
      throw new DAException("INVALID_LENGTH", "depcod");
    statement.setObject(1, getDepCod(), Types.CHAR);
    if (getUserCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
    if (getUserCod().length() > 3)
      throw new DAException("INVALID_LENGTH", "usercod");
    statement.setObject(2, getUserCod(), Types.CHAR);
    ResultSet result = statement.executeQuery();           // Retrieve Statement Execute

    // Only the first row is read; an empty result throws METHOD_NO_RESULTS, so a missing row is
    // never treated as an empty value.
    if (result.next())
      {
        /*
         * Detailed Retrieve Col Bind
         */
        setSerialCod(result.getString(1));
        // An SQL NULL is stored explicitly as null; setSerialCod fires a change event if enabled
        // but raises no change flag.
        if (result.wasNull())
          setSerialCod((String) null);
        statement.close();
      }
    else
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
    }
  catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
  finally
    {
      closeStatement ();
      statement = null;
      setBusy (false);
    }
  // Loading counts as unchanged, so flags raised while reading are cleared, and listeners get
  // notifyRetrieved rather than notifyModified.
  setModified(false);
  errorHandler.notifyRetrieved ("retrieve()", null);
}
public final void markAllChanged ()
{
  // Raises every data-column flag, currently only SERIALCOD; the key's own changed flags are left
  // alone.
  for (int i = 0; i < changedFlags.length; i++)
    changedFlags[i] = true;
}
/**
 * Rejects null, swaps in the new key, retargets the listener and marks the record and every key
 * column as changed. It then fires "dataId", "depcod" and "usercod" with old and new values.
 */
public final void setDataId(DepartmentUserKey obj) throws DAException
{
  if (obj == null)
    throw new DAException("CANT_SET_DATAID_NULL");
  DepartmentUserKey temp = dataId;
  dataId = obj;
  listener.setSource (dataId);
  setModified(true);
  for (int i = 0; i < dataId.changed.length; i++)
    dataId.changed[i] = true;
  firePropertyChange ("dataId", temp, obj);
  firePropertyChange ("depcod", temp.departmentCode, obj.departmentCode);
  firePropertyChange ("usercod", temp.userCode, obj.userCode);
}
public final void setDepCod(String p_depCod)
{
  dataId.setDepartmentCode(p_depCod);
}
/**
 * false also clears the key's modified state and every changedFlags entry; true leaves the
 * per-column flags as they are.
 */
public final void setModified(boolean c)
{
  if (!c)
    {
      // Set dependency keys changed flags to false
    dataId.setModified (false);
    for (int i = 0; i < changedFlags.length; i++)
      changedFlags[i] = false;
    }
  super.setModified(c);
}
/**
 * Static, so the prefix applies to every instance. "APP" becomes "APP.", while "APP." and "" are
 * kept as given, and null becomes "", leaving the table name unqualified.
 */
public final static void setTablePrefix(String prefix)
{
  if (prefix == null)
    tablePrefix = "";
  else
  {
    if (prefix.equals(""))
      tablePrefix = prefix;
    else if (!prefix.endsWith("."))
      tablePrefix = prefix + ".";
    else
      tablePrefix = prefix;
  }
}
/**
 * Unlike setSerialCod, this raises changedFlags[0] and marks the record modified, so the next
 * update() includes SERIALCOD. The event fires whether or not enabled is set.
 */
public final void setSerialCodAndLog(String p_serialCod)
{
  String temp = serialCod;
      changedFlags[0] = true;
  serialCod = p_serialCod;
  setModified(true);
  changeNotifier.firePropertyChange ("serialcod", temp, serialCod);
}
public final void setUserCod(String p_userCod)
{
  dataId.setUserCode(p_userCod);
}
public final String toString()
{
  return joinKey (".");
}
/**
 * With depcod "01", usercod "ABC", serialCod "00042" and delimiter ".", the result is
 * "01.ABC.00042"; a null part appears as "null".
 */
public final String joinKey (String delim)
{
  return getDepCod() + delim + getUserCod() + delim + serialCod;
}
/**
 * Persist the state of a data record back to the data store.  
 *
 * @exception DAException Data Access exception
 */
public final void update () throws DAException
{
  // The deferred call passes null rather than an empty array; invoke() ignores value for
  // "update()".
  if (!acquireLock() && dirty) 
    {
      startTask ("update()", null);
      return ;
    }
  try
    {
/*
 * Detailed Simple Update
 */
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Nothing changed on the record or the key means NO_CHANGES_MADE rather than a no-op update.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");
      // A changed key flags all data columns, so SERIALCOD is written as well.
      if (dataId.modified)
        markAllChanged();
      // The binding below assumes flagged data columns come first, followed by DEPCOD and USERCOD
      // in the WHERE clause.
      statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getTablePrefix(), changedFlags));
/*
 * Detailed Update Bind Statements
 */
      int index = 1;
        // With flags {true}, serialCod is parameter 1, depcod 2 and usercod 3; with {false},
        // depcod is 1 and usercod 2.
        if (changedFlags[0])
        {
      if (serialCod == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
      if (serialCod.length() > 5)
        throw new DAException("INVALID_LENGTH", "serialcod");
      statement.setObject(index++, serialCod, Types.CHAR);
        }
      if (getDepCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      if (getDepCod().length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(index++, getDepCod(), Types.CHAR);
      if (getUserCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (getUserCod().length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(index, getUserCod(), Types.CHAR);
/*
 * Update Statement Execute
*/
      int j = statement.executeUpdate();

      if (j == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch (SQLException e)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
    finally
      {
        // Closes the statement directly; if close throws, the wrapped exception leaves finally at
        // once and the two lines after it do not run.
        try
          {
            if (statement != null)
              statement.close();
          }
        catch (SQLException e)
          {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
          }
        statement = null;
        setBusy (false);
      }
    setModified(false);
    errorHandler.notifyModified ("update()",null);
}
/**
 * Persist the state of a data record back to the data store.
 * This Update method should be used when the primary key of the row
 * being updated is at least partially being changed. The new key
 * value is input into the method.
 *
 * @param newDataId The desired new DataId
 * @exception DAException Data Access exception
 */
public final void updateByDataId (DepartmentUserKey newDataId) throws DAException
{
  if (!acquireLock() && dirty) 
    {
      startTask ("update(dataId)", new Object[] {newDataId});
      return ;
    }
  try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Checked after the connection, so a missing connection is reported first.
      if (newDataId == null)
        throw new DAException("CANT_SET_DATAID_NULL");
      if (dataId.modified)
        markAllChanged();
      // Binding order is new key values for SET, then flagged data columns, then the current key
      // for WHERE. With flags {true}, that gives new depcod 1, new usercod 2, serialCod 3, old
      // depcod 4 and old usercod 5.
      statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getTablePrefix(), changedFlags));
/*
 * Detailed Update Bind Statements
 */
      int index = 1;
      // The new key gets the same null and length rules as the current key.
      if (newDataId.departmentCode == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      if (newDataId.departmentCode.length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(index++, newDataId.departmentCode, Types.CHAR);
      if (newDataId.userCode == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (newDataId.userCode.length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(index++, newDataId.userCode, Types.CHAR);
        if (changedFlags[0])
        {
      if (serialCod == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
      if (serialCod.length() > 5)
        throw new DAException("INVALID_LENGTH", "serialcod");
          statement.setObject(index++, serialCod, Types.CHAR);
        }
      if (getDepCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      if (getDepCod().length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(index++, getDepCod(), Types.CHAR);
      if (getUserCod() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (getUserCod().length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(index, getUserCod(), Types.CHAR);
/*
 * Update Statement Execute
 */
      int j = statement.executeUpdate();

      if (j == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // Adopts the new key only after exactly one row changed. The flags setDataId() raises are
      // cleared by setModified(false) below.
      setDataId (newDataId);
    }
  catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    }
  finally
    {
      try
        {
          if (statement != null)
            statement.close();
        }
      catch (SQLException e)
        {
          throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
          }
          statement = null;
          setBusy (false);
        }
      setModified(false);
      errorHandler.notifyModified ("update(dataId)", null);
}
/**
 * Persist the state of all data records back to the data store.
 *
 * @exception DAException Data Access exception
 */
public final void updateAll () throws DAException
{
  // Writes SERIALCOD unconditionally, ignoring changedFlags and with no NO_CHANGES_MADE check.
  if (!acquireLock() && dirty) 
    {
      startTask ("updateAll()", new Object[0]);
      return ;
    }
  try
    {
/*
 * Detailed Simple Update
 */
      if (getConnection() == null)
       throw new DAException("NO_CONNECT_EXIST");
      // The statement is fixed text with three parameters: serialCod, then depcod and usercod in
      // WHERE.
      statement = getConnection().getConnection().prepareStatement(
                      "UPDATE " + getTablePrefix() + "\"TKEYNBER\" SET " +
                      "                   \"SERIALCOD\" = ?" +
                      "         WHERE " + "             \"DEPCOD\" = ? AND " + "             \"USERCOD\" = ? ");
/*
 * Detailed Update Bind Statements
 */
    if (serialCod == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
    if (serialCod.length() > 5)
      throw new DAException("INVALID_LENGTH", "serialcod");
    statement.setObject(1, serialCod, Types.CHAR);
    if (getDepCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
    if (getDepCod().length() > 2)
      throw new DAException("INVALID_LENGTH", "depcod");
    statement.setObject(2, getDepCod(), Types.CHAR);
    if (getUserCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
    if (getUserCod().length() > 3)
      throw new DAException("INVALID_LENGTH", "usercod");
    statement.setObject(3, getUserCod(), Types.CHAR);
/*
 * Update Statement Execute
 */
    int rcount = statement.executeUpdate();

    if (rcount == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
    if (rcount > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    statement.close();
    }
  catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
    }
  finally
    {
      closeStatement ();
      statement = null;
      setBusy (false);
    }
  setModified(false);
  errorHandler.notifyModified ("updateAll()", null);
}
/**
 * Retrieves the record from the data store for update.
 *
 * @param seconds query timeout in seconds.
 * @exception DAException Data Access exception
 */
public final void retrieveForUpdate (int seconds) throws DAException
{
  // seconds is boxed into an Integer for the deferred call, which invoke() unboxes.
  if (!acquireLock() && dirty) 
    {
      startTask ("retrieveForUpdate(seconds)", new Object[] {new Integer (seconds)});
      return ;
    }
  try
    {
      if (getConnection() == null)
          throw new DAException("NO_CONNECT_EXIST");
    // Identical to retrieve() apart from the FOR UPDATE clause and the query timeout.
    statement = getConnection().getConnection().prepareStatement(
                    "SELECT              \"SERIALCOD\"         FROM " +
                    getTablePrefix() + "\"TKEYNBER\" WHERE " + "             \"DEPCOD\" = ? AND " +
                    "             \"USERCOD\" = ?  FOR UPDATE ");
/*
 * Detailed Retrieve Bind Statements
 */
    if (getDepCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
    if (getDepCod().length() > 2)
      throw new DAException("INVALID_LENGTH", "depcod");
    statement.setObject(1, getDepCod(), Types.CHAR);
    if (getUserCod() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
    if (getUserCod().length() > 3)
      throw new DAException("INVALID_LENGTH", "usercod");
    statement.setObject(2, getUserCod(), Types.CHAR);
    // Per JDBC, 0 means no time limit; a negative value makes the driver throw SQLException, which
    // is wrapped below.
    statement.setQueryTimeout(seconds);
    ResultSet result = statement.executeQuery();     // Retrieve Statement Execute

    if (result.next())
      {
/*
 * Detailed Retrieve Col Bind
 */
        setSerialCod(result.getString(1));
        if (result.wasNull())
          setSerialCod((String) null);
        statement.close();
      }
    else
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
    }
  catch (SQLException e)
    {
      // Errors and the notification below carry the label "retrieve()", the same as plain
      // retrieve().
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
  finally
    {
      closeStatement ();
      statement = null;
      setBusy (false);
    }
  setModified(false);
  errorHandler.notifyRetrieved ("retrieve()", null);
}
     
/**
 * Static and shared by all instances; when non-null it overrides each record's own connection in
 * getConnection().
 */
private static JdbcConnection defaultConnection;

/**
 * Empty means unqualified table names; set only through setTablePrefix in this class.
 */
private static String tablePrefix = "";

/**
 * Relays key property events to this record; transient, so it is null after deserialization.
 */
private transient PropertyRelay listener;

private DepartmentUserKey dataId;

/**
 * Public; direct assignment bypasses both the change event and changedFlags.
 */
public String serialCod = null;

  /**
  * Defines an array for flagging whether attributes have been updated
  */
public boolean[] changedFlags = { false };
/**
 * Shared description of the table, key columns and data columns, from which update() and
 * updateByDataId() build their UPDATE text.
 */
public static UpdateStatement metadata = new UpdateStatement("TKEYNBER", new String[] {"DEPCOD", "USERCOD"}, new String[] {"SERIALCOD"}, new String[] {"DEPCOD", "USERCOD"}, null);
  }
