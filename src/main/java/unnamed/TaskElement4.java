/*
 * Maps one row of the TASKELEM table to JDBC insert, select, delete and key-changing update. The
 * row's only two columns, ELEMKEY and TASKKEY, are held in the ElementTaskKeys2 dataId. Each
 * operation first tries acquireLock; if that fails while the object is dirty, it passes its own
 * method name to startTask, and invoke later dispatches that name back. Otherwise it resolves a
 * connection, prepends the static schema prefix to the table name, requires both keys to be
 * non-null and at most 10 characters, and insists on exactly one affected row. Only then does it
 * clear the modified state and notify errorHandler. The schema prefix and the default connection
 * are static, so every instance shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TaskElement4 extends PersistentObject implements
    Cloneable, Serializable
{

  // TASKELEM table access object.
  private static JdbcConnection defaultConnection = null;
  private static String schemaPrefix = "";
  // table key
  private ElementTaskKeys2 dataId;
  /**
   * Relays from the key object. setDataId points it at the new key so it never keeps the replaced
   * one.
   */
  private transient PropertyRelay handler;

  // vector of dirty flags (must be synchronized with the datamembers)
  public boolean loaded[] = new boolean[0];

  // resident table meta information
  public static UpdateStatement tableMeta = new UpdateStatement("TASKELEM",new String[] {
    "ELEMKEY",
    "TASKKEY" },null,new String[] { "ELEMKEY",
    "TASKKEY" },null);

  public TaskElement4()
  {
    // With no key and no connection, a fresh empty key is created below, and getConnection picks a
    // connection at call time.
    this(null,null);
  }

  public TaskElement4(JdbcConnection conn)
  {
    this(null,conn);
  }

  public TaskElement4(ElementTaskKeys2 id,JdbcConnection conn)
  {
    super(conn);

    // set identifier first
    if (id == null) {
      // The new key starts empty; setElemKey and setTaskKey fill it before any statement can pass
      // the null checks.
      dataId = new ElementTaskKeys2(); // anon dataId
    } else {
      dataId = id;
    }

    handler = new PropertyRelay(dataId,this);

  }

  /**
   * The names must match exactly the strings the operations pass to startTask. For update, args[0]
   * is the new key; an unknown name does nothing.
   */
  public void invoke(String aMethod,Object args[]) throws Exception
  {
    if (aMethod.equals("retrieve()")) {
      retrieve();
      return;
    }
    if (aMethod.equals("add()")) {
      add();
      return;
    }
    if (aMethod.equals("delete()")) {
      delete();
      return;
    }
    if (aMethod.equals("update(dataId)")) {
      update((ElementTaskKeys2)args[0]);
    }
  }

  public void setBusy(boolean newState)
  {

    super.setBusy(newState);

  }

  public void setElemKey(String newElemKey)
  {

    dataId.setElementKey(newElemKey);

  }

  public void setTaskKey(String newTaskKey)
  {

    dataId.setTaskKey(newTaskKey);

  }

  public void add() throws DAException
  {

    int rowCount;

    // run as a separate task if the lock cannot be acquired
    if ((this.acquireLock() == false) && (dirty == true)) {
      // Deferral needs both a refused lock and a dirty object; a refused lock on a clean object
      // still runs the statement here.
      startTask("add()",new Object[] {  });
      return;
    }

    try {

      // check if there is a connection
      if (this.getConnection() == null) {
        // getConnection returns null only when the default, the datastore and
        // JdbcConnection.getInstance() are all null.
        throw new DAException("NO_CONNECT_EXIST");
      }

      // prepare jdbc statement
      statement = this.getConnection().getConnection().prepareStatement(
          "INSERT INTO " +
          this.getSchema() +
          "TASKELEM (" + "                   ELEMKEY," +
          "                   TASKKEY )" + "           VALUES (?," +
          "                   ?) ");

      // set elemKey
      if (this.getElemKey() == null) {
        // Validation runs after the statement is prepared, so a failure here leaves the statement
        // for closeStatement in finally.
        throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
      }
      // The limit matches a 10-character CHAR column; an 11-character key such as "ABCDEFGHIJ1" is
      // rejected before reaching the database.
      if (this.getElemKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","elemkey");
      }
      statement.setObject(1,this.getElemKey(),Types.CHAR);

      // set taskKey
      if (this.getTaskKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","taskkey");
      }
      if (this.getTaskKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","taskkey");
      }
      statement.setObject(2,this.getTaskKey(),Types.CHAR);

      // execute the query perform extra error checks
      rowCount = statement.executeUpdate();
      // Exactly one row must be inserted; 0 or more than 1 each raise their own error code.
      if (rowCount == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();

    } catch (SQLException se) {
      // SQL errors are rethrown with the method name and the original exception attached.
      throw new DAException("ERROR_IN_METHOD","add() ",se);
    } finally {
      // Runs on every path, including the validation throws above, so the busy state is always
      // cleared.
      closeStatement();
      statement = null;
      this.setBusy(false);
    }

    // Reached only when nothing was thrown, so a failed insert keeps its modified state.
    setModified(false);
    errorHandler.notifyModified("add()",null);

  }

  /**
   * The twin gets its own key object from dataId.clone() and the same datastore. Its loaded flags
   * and modified state come from a fresh construction.
   */
  public Object clone()
  {

    TaskElement4 twin;

    twin = new TaskElement4((ElementTaskKeys2)dataId.clone(),
        datastore);

    return twin;

  }

  /**
   * Removes the row whose two key columns both match; the binding and checks mirror add.
   */
  public void delete() throws DAException
  {

    int rowCount;

    // run as a separate task if the lock cannot be acquired
    if ((this.acquireLock() == false) && (dirty == true)) {
      startTask("delete()",new Object[] {  });
      return;
    }

    try {

      // check if there is a connection
      if (this.getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }

      // prepare jdbc statement
      statement = this.getConnection().getConnection().prepareStatement(
          "DELETE FROM " +
          this.getSchema() +
          "TASKELEM WHERE " + "             ELEMKEY = ? AND " +
          "             TASKKEY = ? ");

      // set elemKey
      if (this.getElemKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
      }
      if (this.getElemKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","elemkey");
      }
      statement.setObject(1,this.getElemKey(),Types.CHAR);

      // set taskKey
      if (this.getTaskKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","taskkey");
      }
      if (this.getTaskKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","taskkey");
      }
      statement.setObject(2,this.getTaskKey(),Types.CHAR);

      // execute the query perform extra error checks
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();

    } catch (SQLException se) {
      throw new DAException("ERROR_IN_METHOD","delete() ",se);
    } finally {
      closeStatement();
      statement = null;
      this.setBusy(false);
    }

    setModified(false);
    errorHandler.notifyModified("delete()",null);

  }

  /**
   * Identity is the key alone; two objects with equal keys match whatever their modified or busy
   * state.
   */
  public boolean equals(Object partner)
  {
    TaskElement4 partnerBean;

    if (!(partner instanceof TaskElement4)) {
      return false;
    }

    partnerBean = (TaskElement4)partner;

    if (!dataId.equals(partnerBean.dataId)) {
      return false;
    }

    return true;
  }

  /**
   * The static default set by setDefaultConnection overrides the connection given to the
   * constructor for every instance. The datastore is used only when no default is set, and
   * getInstance only when neither is.
   */
  public JdbcConnection getConnection()
  {
    if (getDefaultConnection() != null) {      // use default if set
      return getDefaultConnection();
    }

    if (datastore != null) {               // use local if present
      return datastore;
    }

    return JdbcConnection.getInstance(); // use generic as fail safe
  }

  public static JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }

  public String getElemKey()
  {
    return dataId.elementKey;
  }

  public BaseBean getOwner()
  {

    return dataId;

  }

  public static String getSchema()
  {
    return schemaPrefix;
  }

  public String getTaskKey()
  {
    return dataId.taskKey;
  }

  public boolean hasChildren()
  {

    // Always reports children, whatever the state of the object.
    return true;

  }

  // determine if there are any changes in object or children
  public boolean isModified()
  {
    // Counts as modified when either the base state or the key's own flag is set.
    if ((super.isModified() == false) && (dataId.modified == false)) {
      return false;
    }
    return true;
  }

  public void retrieve() throws DAException
  {

    // run as a separate task if the lock cannot be acquired
    if ((this.acquireLock() == false) && (dirty == true)) {
      startTask("retrieve()",new Object[] {  });
      return;
    }

    try {
      ResultSet result;

      // check if there is a connection
      if (this.getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }

      // prepare jdbc statement
      statement = this.getConnection().getConnection().prepareStatement(
          "SELECT              ELEMKEY,             TASKKEY         FROM " +
          this.getSchema() +
          "TASKELEM WHERE " + "             ELEMKEY = ? AND " +
          "             TASKKEY = ? ");
      // set elemKey
      if (this.getElemKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
      }
      if (this.getElemKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","elemkey");
      }
      statement.setObject(1,this.getElemKey(),Types.CHAR);

      // set taskKey
      if (this.getTaskKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","taskkey");
      }
      if (this.getTaskKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","taskkey");
      }
      statement.setObject(2,this.getTaskKey(),Types.CHAR);

      // execute the query and perform extra error checks
      result = statement.executeQuery();
      // No matching row raises METHOD_NO_RESULTS; the statement is closed here and closeStatement
      // runs again in finally.
      if (result.next() == false) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }

      // set elemKey
      setElemKey(result.getString(1));
      if (result.wasNull()) {
        setElemKey((String)null);
      }

      // set taskKey
      setTaskKey(result.getString(2));
      if (result.wasNull()) {
        setTaskKey((String)null);
      }

      statement.close();

    } catch (SQLException se) {
      throw new DAException("ERROR_IN_METHOD","retrieve() ",se);
    } finally {
      // closing the statement also closes its result set
      closeStatement();
      statement = null;
      this.setBusy(false);
    }

    setModified(false);
    errorHandler.notifyRetrieved("retrieve()",null);

  }

  /**
   * With loaded at its initial length of zero the loop sets nothing. The same array is what
   * buildUpdateMixed receives in update.
   */
  public void markAllDirty()
  {

    int i;

    for (i = 0; i < loaded.length; i++) {
      loaded[i] = true;
    }

  }

  public void setDataId(ElementTaskKeys2 newDataId)
      throws DAException
  {

    // check that the dataId exists
    if (newDataId == null) {
      // A null key is refused before any state changes.
      throw new DAException("CANT_SET_DATAID_NULL");
    }

    ElementTaskKeys2 oldDataId;

    // store old value
    oldDataId = dataId;

    // assign dataId
    dataId = newDataId;

    // Both dataId and handler now refer to the new key.
    handler.setSource(dataId);

    this.setModified(true);

    // set all modified flags
    int i;
    // Every flag on the new key is set, so the whole key counts as changed.
    for (i = 0; i < dataId.modifiedFlags.length; i++) {
      dataId.modifiedFlags[i] = true;
    }

    firePropertyChange("dataId",oldDataId,newDataId);
    // The old values come from the key captured before the swap, so listeners see old and new
    // values for each key column.
    firePropertyChange("elemkey",oldDataId.elementKey,newDataId.elementKey);
    firePropertyChange("taskkey",oldDataId.taskKey,newDataId.taskKey);

  }

  public static void setDefaultConnection(JdbcConnection inc)
  {
    // Static, so it changes the connection of every instance that resolves one through
    // getConnection afterwards.
    TaskElement4.defaultConnection = inc;
  }

  public void setDataIdTag(String newTag)
  {

    // Changes the element key through the key object's changeElementKey, not through setElementKey
    // as setElemKey does.
    dataId.changeElementKey(newTag);

  }

  public void setModified(boolean newState)
  {

    int i;

    // A false argument also clears the key's modified state and every loaded flag. A true argument
    // is only forwarded to the base class.
    if (newState == false) {
      dataId.setModified(false);
      for (i = 0; i < loaded.length; i++) {
        loaded[i] = false;
      }
    }

    super.setModified(newState);

  }

  public static void setSchema(String newSchema)
  {
    // The prefix is concatenated directly before the table name. A null or empty value gives
    // "TASKELEM", "APP" becomes "APP." and "APP." is kept as is.
    if (newSchema == null) {
      schemaPrefix = "";
      return;
    }

    if (newSchema.equals("")) {
      schemaPrefix = newSchema;
      return;
    }

    if (!newSchema.endsWith(".")) {
      schemaPrefix = newSchema + ".";
    } else {
      schemaPrefix = newSchema;
    }
  }

  public void setDataIdName(String newName)
  {

    dataId.changeTaskKey(newName);

  }

  public String toString()
  {

    return joinKeys(".");

  }

  public String joinKeys(String sep)
  {

    // Null keys appear as "null", for example "null.T1".
    return new String(getElemKey() + sep + getTaskKey());

  }

  /**
   * Moves the row from the current key to newDataId. The in-memory key follows only after the
   * database has changed exactly one row.
   */
  public void update(ElementTaskKeys2 newDataId)
      throws DAException
  {

    int rowCount;

    // run as a separate task if the lock cannot be acquired
    if ((this.acquireLock() == false) && (dirty == true)) {
      startTask("update(dataId)",new Object[] { newDataId });
      return;
    }

    try {

      // check if there is a connection
      if (this.getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }

      // check if the DAL object exists
      if (newDataId == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
      }

      // if the key itself changed, mark all properties for the update
      if (dataId.modified == true) {
        this.markAllDirty();
      }

      // prepare jdbc statement
      statement = this.getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(
          this.getSchema(),loaded));

      // set new elemKey
      int jdbcIndex = 0;

      if (newDataId.elementKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
      }
      if (newDataId.elementKey.length() > 10) {
        throw new DAException("INVALID_LENGTH","elemkey");
      }
      statement.setObject(++jdbcIndex,(Object)newDataId.elementKey,
          Types.CHAR);

      // set new taskKey
      if (newDataId.taskKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","taskkey");
      }
      if (newDataId.taskKey.length() > 10) {
        throw new DAException("INVALID_LENGTH","taskkey");
      }
      statement.setObject(++jdbcIndex,(Object)newDataId.taskKey,
          Types.CHAR);

      // set elemKey
      if (this.getElemKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","elemkey");
      }
      if (this.getElemKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","elemkey");
      }
      statement.setObject(++jdbcIndex,this.getElemKey(),Types.CHAR);

      // set taskKey
      if (this.getTaskKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE","taskkey");
      }
      if (this.getTaskKey().length() > 10) {
        throw new DAException("INVALID_LENGTH","taskkey");
      }
      statement.setObject(++jdbcIndex,this.getTaskKey(),Types.CHAR);

      // execute the query and perform extra error checks
      rowCount = statement.executeUpdate();
      // The statement is not closed here as in add and delete; the finally block closes it.
      if (rowCount == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rowCount > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      // set modified identifier in this object
      setDataId(newDataId);

    } catch (SQLException se) {
      throw new DAException("ERROR_IN_METHOD","update(dataId) ",se);
    } finally {
      // The statement is closed in finally; a failing close raises its own DAException.
      try {
        // statement may still be null if the throw came before prepareStatement, for example when
        // there is no connection.
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException se) {
        // A failing close throws from finally, which replaces any exception already being thrown.
        throw new DAException("ERROR_IN_METHOD","update(dataId) ",
            se);
      }
      statement = null;
      this.setBusy(false);
    }

    // Clears the modified state that setDataId just set, so after a successful update the object
    // reports no changes.
    setModified(false);
    errorHandler.notifyModified("update(dataId)",null);

  }

}
