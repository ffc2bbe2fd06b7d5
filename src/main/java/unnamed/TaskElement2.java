package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of TASKELEM. ELEMKEY and TASKKEY together form the whole key, and both live in dataId,
 * so every statement here binds only those two columns.
 */
public final class TaskElement2
    extends PersistentObject
    implements Cloneable, Serializable
{
  private ElemTaskKey dataId;
  private transient PropertyRelay dataIdHelper;
  /**
   * This array has length 0, so markAllModified and the clearing loop in setDirty do nothing.
   * updateWithDataId hands this same empty array to buildUpdateMixed.
   */
  public boolean modified[] = new boolean[0];

  /**
   * This is shared by every instance. When it is set, getConnection returns it ahead of the
   * instance's own datastore.
   */
  static private JdbcConnection defaultConnection = null;
  /**
   * setSchemaPrefix keeps this non-null and either empty or ending in ".", so "TASKELEM" can be
   * appended to it directly.
   */
  private static String schemaPrefix = "";

  /**
   * Table name and key columns. updateWithDataId uses this to build the UPDATE text.
   */
  public static UpdateStatement tableDescriptor = new UpdateStatement(
      "TASKELEM", new String[] { "ELEMKEY", "TASKKEY" },
      null,
      new String[] { "ELEMKEY", "TASKKEY" },
      null);


/**==============================================================================
    TaskElement2()
    directive: Creates the bean with a new dataId and no datastore.
*/
  public TaskElement2()
  {
    this(null, null);
  }


/**==============================================================================
    TaskElement2(JdbcConnection connection)
    directive: Creates the bean with a new dataId on the given datastore.

    @param      unnamed.JdbcConnection
                connection -- The datastore.
*/
  public TaskElement2(JdbcConnection connection)
  {
    this(null, connection);
  }


/**==============================================================================
    TaskElement2(ElemTaskKey dataId, JdbcConnection connection)
    directive: Creates the bean; a null dataId is replaced by a new one.

    @param      unnamed.ElemTaskKey
                dataId -- The dataId to use.
    @param      unnamed.JdbcConnection
                connection -- The datastore.
*/
  public TaskElement2(ElemTaskKey dataId, JdbcConnection connection)
  {
    super(connection);
    // A null key is replaced by a fresh ElemTaskKey, so dataId is never null after construction.
    // setDataId keeps that rule too.
    if (dataId == null)
      this.dataId = new ElemTaskKey();
    else
      this.dataId = dataId;
    // The relay is bound to the current dataId. setDataId repoints it whenever the key object is
    // replaced.
    dataIdHelper = new PropertyRelay(this.dataId, this);
  }


/**==============================================================================
    setBusy(boolean status)
    directive: Sets the lock state of the bean.
*/
  public final void setBusy(boolean status)
  {
    super.setBusy(status);
  }


/**==============================================================================
    setElemKey(String elemkey)
    directive: Sets the elemkey property.

    @param      java.lang.String
                elemkey -- Value to be used.
*/
  public final void setElemKey(String elemkey)
  {
    dataId.setElemkey(elemkey);
  }


/**==============================================================================
    setTaskKey(String taskkey)
    directive: Sets the taskkey property.

    @param      java.lang.String
                taskkey -- Value to be used.
*/
  public final void setTaskKey(String taskkey)
  {
    dataId.setTaskkey(taskkey);
  }


/**==============================================================================
    invoke2(String theMethod, Object args[])
    directive: Runs the deferred operation named by its method signature.

    @param      java.lang.String
                theMethod -- Method signature
    @param      java.lang.Object
                args --
*/
  public final void invoke(String theMethod, Object args[]) throws Exception
  {
    // These names must match the ones each method passes to startTask when it defers itself. An
    // unmatched name does nothing. Only "update(dataId)" reads args, and it takes the new key from
    // args[0].
    if (theMethod.equals("retrieve()"))
      retrieve40();
    else if (theMethod.equals("add()"))
      add();
    else if (theMethod.equals("delete()"))
      delete40();
    else if (theMethod.equals("update(dataId)"))
      updateWithDataId((ElemTaskKey) args[0]);
  }


/**==============================================================================
    add()
    directive: Adds "this" to the database.

    @exception  com.ibm.ivj.eab.dab.DAException
                  METHOD_AFFCTD_NOROWS   -- No rows affected.
                  METHOD_AFFCTD_MULTROWS -- Multiple rows affected.
                  INVALID_LENGTH         -- Invalid column length.
                  COLUMN_NOT_NULLABLE    -- Column isn't nullable but value is null.
*/
  public final void add()
      throws DAException
  {
    DAException tmpException;


    // When the lock is not acquired and the bean is dirty, the call is queued under the
    // name invoke2 dispatches on. It returns before touching the database, so the dirty flag and
    // the notifier are left as they were.
    if (acquireLock() == false && dirty) {
      startTask("add()", new Object[] {});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
          "INSERT INTO " + getSchemaPrefix() + "TASKELEM (" +
          "                   ELEMKEY," +
          "                   TASKKEY )" +
          "           VALUES (?," +
          "                   ?) ");

      // Null is checked before length so the length call cannot fail. Keys longer than 10
      // characters are rejected before binding. The same checks repeat in every method that binds
      // a key.
      if (getElemKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemKey(),
          Types.CHAR);

      if (getTaskKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      if (getTaskKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(2, getTaskKey(),
          Types.CHAR);

      int rowCount;
      // Exactly one row must be inserted. Zero or more than one is raised as an error after the
      // statement is closed.
      if ( (rowCount = statement.executeUpdate()) == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
    }
    catch (SQLException e) {
      // Only SQLException is wrapped, as ERROR_IN_METHOD. The DAExceptions thrown above pass
      // through unchanged, and the finally block still clears the statement and releases the lock.
      tmpException = new DAException("ERROR_IN_METHOD", "add() ", e);

      throw tmpException;
    }
    finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }

    // This is reached only on success, so a failed insert leaves the dirty state and listeners
    // untouched.
    setModified(false);

    errorHandler.notifyModified("add()", null);
  }


/**==============================================================================
    clone()
    directive: Returns a copy of this object.
*/
  public final Object clone()
  {
	  TaskElement2 result;

      // Only the cloned key and the datastore carry over to the copy. The dirty and modified state
      // of this bean is not copied.
      result = new TaskElement2((ElemTaskKey) dataId.clone(), datastore);


      return result;
  }


/**==============================================================================
    delete40()
    directive: Deletes "this" from the database.

    @exception  com.ibm.ivj.eab.dab.DAException
                  METHOD_AFFCTD_NOROWS   -- No rows affected.
                  METHOD_AFFCTD_MULTROWS -- Multiple rows affected.
                  INVALID_LENGTH         -- Invalid column length.
                  COLUMN_NOT_NULLABLE    -- Column isn't nullable but value is null.
*/
  public final void delete40()
      throws DAException
  {
    DAException tmpException;


    if (acquireLock() == false && dirty) {
      startTask("delete()", new Object[] {});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
          "DELETE FROM " + getSchemaPrefix() + "TASKELEM WHERE " +
          "             ELEMKEY = ? AND " +
          "             TASKKEY = ? ");

      if (getElemKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemKey(),
          Types.CHAR);

      if (getTaskKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      if (getTaskKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(2, getTaskKey(),
          Types.CHAR);

      int rowCount;
      if ( (rowCount = statement.executeUpdate()) == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
    }
    catch (SQLException e) {
      tmpException = new DAException("ERROR_IN_METHOD", "delete() ", e);

      throw tmpException;
    }
    finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }

    setModified(false);

    errorHandler.notifyModified("delete()", null);
  }


/**==============================================================================
    equals(Object object)
    directive: Compares two objects.

    @param      java.lang.Object
                object -- Compared object.

    @return     Same or not
*/
  public final boolean equals(Object object)
  {
    TaskElement2 that;


    if( object instanceof TaskElement2 ) {
      that = (TaskElement2) object;

      // Two beans are equal when their keys are equal. The connection and dirty state play no
      // part.
      if (!dataId.equals(that.dataId)) return false;

      return true;
    }

    return false;
  }


/**==============================================================================
    getConnection()
    directive: Gets the default connection, else the datastore, else the shared
    instance.

    @return     unnamed.JdbcConnection -- Database wrapper.
*/
  public final JdbcConnection getConnection()
  {
    // Priority is the static default connection, then this bean's datastore, then the shared
    // JdbcConnection instance.
    if ( getDefaultConnection() != null )
      return getDefaultConnection();
    if ( datastore != null )
      return datastore;
    return JdbcConnection.getInstance();
  }


/**==============================================================================
    getDefaultConnection()
    directive: Gets the value of the static defaultConnection.

    @return     unnamed.JdbcConnection -- Default connection
*/
  public final static JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }


/**==============================================================================
    getElemKey()
    directive: Gets the elemkey property.

    @return     java.lang.String -- Value to be used.
*/
  public final String getElemKey()
  {
    return dataId.elemkey;
  }


/**==============================================================================
    getOwner();
    directive: Find owner of attribute.

    @return     unnamed.BaseBean
*/
  public final BaseBean getOwner()
  {
    // The key object is reported as the owner of the attributes.
    return dataId;
  }


/**==============================================================================
    getSchemaPrefix()
    directive: Gets the static schemaPrefix variable.  Return value is always non-null.

    @return     java.lang.String -- The schema prefix.
*/
  public final static String getSchemaPrefix()
  {
    return schemaPrefix;
  }


/**==============================================================================
    getTaskKey()
    directive: Gets the taskkey property.

    @return     java.lang.String -- Value to be used.
*/
  public final String getTaskKey()
  {
    return dataId.taskkey;
  }


/**==============================================================================
    hasChildren()
    directive: Tells whether this object has dependants.

    @return        boolean  If true, dependants exist
*/
  public final boolean hasChildren()
  {
    // This always reports dependants, whatever the row holds.
    return true;
  }


/**==============================================================================
    isModified()
    directive: Gets the dirty flag for this object and on which it is dependent

    @return     A boolean representing the state of updatedness.
*/
  public final boolean isModified()
  {
    // The bean counts as dirty when either the bean itself or its key object is dirty.
    if ( !super.isModified() && !dataId.modified )
      return false;
    return true;
  }


/**==============================================================================
    retrieve40()
    directive: Retrieves from the database the row identified by "this."

    @exception  com.ibm.ivj.eab.dab.DAException
                  METHOD_NO_RESULTS --- No rows found for primary key.
                  INVALID_LENGTH -- Invalid column length.
                  COLUMN_NOT_NULLABLE -- Column isn't nullable but value is null.
*/
  public final void retrieve40()
      throws DAException
  {
    ResultSet tempRs;
    DAException tmpException;


    if (acquireLock() == false && dirty) {
      startTask("retrieve()", new Object[] {});
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
          "SELECT " +
          "             ELEMKEY," +
          "             TASKKEY " +
          "        FROM " + getSchemaPrefix() + "TASKELEM WHERE " +
          "             ELEMKEY = ? AND " +
          "             TASKKEY = ? ");

      if (getElemKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemKey(),
          Types.CHAR);

      if (getTaskKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      if (getTaskKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(2, getTaskKey(),
          Types.CHAR);

      tempRs = statement.executeQuery();

      // With no matching row this raises METHOD_NO_RESULTS. When a row exists, only the first row
      // is read.
      if (tempRs.next() == false) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }

      // The values go through the setters, so SQL NULL comes back as a null key. Any dirty marking
      // the setters cause is cleared by setModified(false) at the end.
      setElemKey(tempRs.getString(1));
      if (tempRs.wasNull())
        setElemKey( (String)null);

      setTaskKey(tempRs.getString(2));
      if (tempRs.wasNull())
        setTaskKey( (String)null);

      statement.close();
    }
    catch (SQLException e) {
      tmpException = new DAException("ERROR_IN_METHOD", "retrieve() ", e);

      throw tmpException;
    }
    finally {
      // Closing the statement also closes its result set.
      closeStatement();
      statement = null;
      setBusy(false);
    }

    setModified(false);

    errorHandler.notifyRetrieved("retrieve()", null);
  }


/**==============================================================================
    markAllModified()
    directive: Mark all attributes as modified.
*/
  public final void markAllModified()
  {
    int i;


    for (i = 0; i < modified.length; i++)
      modified[i] = true;
  }


/**==============================================================================
    setDataId(ElemTaskKey dataId)
    directive: Replaces the dataId and fires the property changes.

    @param      unnamed.ElemTaskKey
                dataId -- The dataId to set.

    @exception  com.ibm.ivj.eab.dab.DAException
                  CANT_SET_DATAID_NULL -- Can't set dataId to null.
*/
  public final void setDataId(ElemTaskKey dataId)
      throws DAException
  {
    ElemTaskKey oldDataId;


    if (dataId == null)
      throw new DAException("CANT_SET_DATAID_NULL");

    // The old key is kept so the change events below can report old and new values.
    oldDataId = this.dataId;
    this.dataId = dataId;
    dataIdHelper.setSource(this.dataId);
    setModified(true);

    // Every flag on the new key is set, so the whole key counts as changed.
    for(int i = 0; i < this.dataId.dirtyFlags.length; i++)
      this.dataId.dirtyFlags[i] = true;

    // Events fire only after the new key is in place, so listeners reading the bean see the new
    // values.
    firePropertyChange("dataId",oldDataId,dataId);
      firePropertyChange("elemkey",oldDataId.elemkey,dataId.elemkey);
        firePropertyChange("taskkey",oldDataId.taskkey,dataId.taskkey);
    }


/**==============================================================================
    setDefaultConnection(JdbcConnection connection)
    directive: Set the static defaultConnection variable.

    @param      unnamed.JdbcConnection
                connection -- The default connection.
*/
  public final static void setDefaultConnection(JdbcConnection connection)
  {
    TaskElement2.defaultConnection = connection;
  }


/**==============================================================================
    setDataIdName(String elemkey)
    directive: Assigns the elemkey piece of the dataId.

    @param      java.lang.String
                elemkey -- One of the pieces of the dataId attribute.
*/
  public final void setDataIdName(String elemkey)
  {
    // This goes through assignElemkey, not setElemkey as setElemKey does.
    dataId.assignElemkey(elemkey);
  }


/**==============================================================================
    setModified(boolean update)
    directive: Sets the dirty state; clearing it also clears the dataId and all
    modified flags.

    @param         boolean update -- The new dirty state.
*/
  public final void setModified(boolean update)
  {
    int i;


    // Only clearing reaches into the key and the modified flags. Setting true is passed straight
    // to the superclass.
    if (update == false) {
      dataId.setModified(false);
      for (i = 0; i < modified.length; i++)
        modified[i] = false;
    }

    super.setModified(update);
  }


/**==============================================================================
    setSchemaPrefix(String prefix)
    directive: Set the static schemaPrefix variable.

    @param      java.lang.String
                prefix -- The schema prefix.
*/
  public final static void setSchemaPrefix(String prefix)
  {
    // Examples: null gives "", "" stays "", "APP" becomes "APP.", and "APP." is kept as it is.
    if (prefix == null) {
      TaskElement2.schemaPrefix = "";
      return;
    }

    if (prefix.equals("")) {
      TaskElement2.schemaPrefix = prefix;
      return;
    }

    if (prefix.endsWith(".") == false) {
      TaskElement2.schemaPrefix = prefix + ".";
      return;
    }
    else
      TaskElement2.schemaPrefix = prefix;
  }


/**==============================================================================
    setDataIdSuffix(String taskkey)
    directive: Assigns the taskkey piece of the dataId.

    @param      java.lang.String
                taskkey -- One of the pieces of the dataId attribute.
*/
  public final void setDataIdSuffix(String taskkey)
  {
    // This goes through assignTaskkey, not setTaskkey as setTaskKey does.
    dataId.assignTaskkey(taskkey);
  }


/**==============================================================================
    toString()
    directive: Converts to a string (key1.key2.key3 ...).

    @return        java.lang.String
*/
  public final String toString()
  {
    return joinKeys(".");
  }


/**==============================================================================
    joinKeys(String delimiter)
    directive: Joins the keys with the delimiter.

    @param      java.lang.String
                delimiter -- Delimiter
    @return     java.lang.String
*/
  public final String joinKeys(String delimiter)
  {
    // Keys "E1" and "T1" with "." give "E1.T1". A null key appears as "null".
    return (getElemKey() + delimiter + getTaskKey());
  }


/**==============================================================================
    updateWithDataId(ElemTaskKey newDataId)
    directive: Updates from "this" to the database using newDataId as the new proper-
    ties dataId.

    @param      unnamed.ElemTaskKey
                newDataId -- The new key values.

    @exception  com.ibm.ivj.eab.dab.DAException
                  METHOD_AFFCTD_NOROWS   -- No rows affected.
                  METHOD_AFFCTD_MULTROWS -- Multiple rows affected.
                  INVALID_LENGTH         -- Invalid column length.
                  CANT_SET_DATAID_NULL   -- Can't set dataId to null.
                  COLUMN_NOT_NULLABLE    -- Column isn't nullable but value is null.
*/
  public final void updateWithDataId(ElemTaskKey newDataId)
      throws DAException
  {
    DAException tmpException;


    if (acquireLock() == false && dirty) {
      startTask("update(dataId)", new Object[] { newDataId });
      return;
    }

    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");


      if (newDataId == null)
        throw new DAException("CANT_SET_DATAID_NULL");

      // When the key is dirty, every modified flag is set before the statement text is built from
      // them.
      if (dataId.modified == true)
        markAllModified();
      statement = getConnection().getConnection().prepareStatement(
          tableDescriptor.buildUpdateMixed(getSchemaPrefix(), modified));

      // Bind order is the new elemkey and taskkey at positions 1 and 2, then the current keys at 3
      // and 4. This order must match the placeholders in the generated text.
      int updateIndex = 0;

      if (newDataId.elemkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (newDataId.elemkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(++updateIndex, newDataId.elemkey,
          Types.CHAR);

      if (newDataId.taskkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      if (newDataId.taskkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(++updateIndex, newDataId.taskkey,
          Types.CHAR);

      if (getElemKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(++updateIndex, getElemKey(),
          Types.CHAR);

      if (getTaskKey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      if (getTaskKey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(++updateIndex, getTaskKey(),
          Types.CHAR);

      int rowCount;
      if ( (rowCount = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      else if (rowCount > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");

      // The key is swapped only after exactly one row changed. On any error the bean keeps its old
      // key. setDataId marks the bean dirty, and setModified(false) below clears that.
      setDataId(newDataId);
    }
    catch (SQLException e) {
      tmpException = new DAException("ERROR_IN_METHOD", "update(dataId) ", e);

      throw tmpException;
    }
    finally {
      // A failure to close is raised as ERROR_IN_METHOD. Because it is thrown from finally, it
      // replaces any exception already on its way out.
      try {
        if (statement != null)
          statement.close();
      }
      catch (SQLException e) {
        tmpException = new DAException("ERROR_IN_METHOD", "update(dataId) ", e);

        throw tmpException;
      }

      statement = null;
      setBusy(false);
    }

    setModified(false);

    errorHandler.notifyModified("update(dataId)", null);
  }
}
