/*
 * Keeps one row of the TKEYNBER table in memory, keyed by a department code and a user code held
 * in a DepartmentCodes object, with SERIALCOD as its only data column, and reads, inserts, updates
 * and deletes that row over JDBC. Each database method first calls acquireLock(); when that fails
 * while dirty is set, it hands its own name to startTask and returns, and invoke later maps that
 * name back to the method. Otherwise the method takes a connection from getConnection(), checks
 * every bound value for null and length, runs its prepared statement (updateWithTimeout runs two),
 * and in finally closes the statement and clears the busy state. Change tracking is spread over
 * the changed array, the inherited modified state and the key's own modified flag: setters raise
 * it, successful database calls clear it through setModified(false), and update26 and updateById
 * read it to decide which columns to write. The static prefix and connection apply to every
 * instance at once.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

public final class KeyNumberRecord extends PersistentObject implements Cloneable, Serializable
{

  /**
   * Table description passed to buildUpdate and buildUpdateMixed. It lists DEPCOD and USERCOD
   * twice and SERIALCOD once. The binding code in update26 and updateById expects the statements
   * built from it to take SERIALCOD first, and only when flagged, followed by DEPCOD and USERCOD.
   * Being public and static, one instance serves every record.
   */
  public static UpdateStatement tableInfo = new UpdateStatement("TKEYNBER", 
                                                                new String[] { 
                                                                "DEPCOD", 
                                                                "USERCOD" }, 
                                                                new String[] { 
                                                                "SERIALCOD" }, 
                                                                new String[] { 
                                                                "DEPCOD", 
                                                                "USERCOD" }, 
                                                                null);

  /**
   * Schema prefix put in front of TKEYNBER in every statement. It is static, so setPrefix changes
   * the SQL of all instances at once. Empty means the bare table name.
   */
  private static String prefix = "";

  /**
   * Value of SERIALCOD; it must be non-null and at most 5 characters whenever it is written to the
   * database. Assigning the field directly skips change tracking; updateSerialCode is the path
   * that sets changed[0] and the modified state.
   */
  public String serialCode = null;

  
  /**
   * Starts with an empty DepartmentCodes key and no connection of its own, so getConnection falls
   * back to the static default or the shared instance.
   */
  public KeyNumberRecord()
  {
    this((DepartmentCodes)null, (JdbcConnection)null);
  }

  public KeyNumberRecord(JdbcConnection datajdbcconnection)
  {
    this((DepartmentCodes)null, datajdbcconnection);
  }

  /**
   * A null key is replaced by a new DepartmentCodes, so dataId is never null after construction;
   * setDataId keeps that rule by rejecting null. The PropertyRelay ties the key object to this
   * record and is re-pointed whenever the key is replaced.
   */
  public KeyNumberRecord(DepartmentCodes datadepartmentcodes, JdbcConnection datajdbcconnection)
  {
    super(datajdbcconnection);
    if(datadepartmentcodes == null)
      dataId = new DepartmentCodes();
    else
      dataId = datadepartmentcodes;
    dataWatcher = new PropertyRelay(dataId, this);
  }

  /**
   * The copy gets a cloned key, so changing its department or user code leaves this record alone,
   * while the connection is shared. Only serialCode is carried over; the copy's changed flags
   * start at false from the field initializer.
   */
  public final Object clone()
  {
    KeyNumberRecord copy = new KeyNumberRecord((DepartmentCodes)dataId.clone(), datastore);
    copy.serialCode = serialCode;

    return copy;
  }

  /**
   * Two records are equal when their keys are equal and their serial codes match. The connection
   * and the change flags play no part.
   */
  public final boolean equals(Object obj)
  {
    if(!(obj instanceof KeyNumberRecord))
      return false;
    KeyNumberRecord other = (KeyNumberRecord)obj;
    if(!dataId.equals(other.dataId))
      return false;
    // The same reference, including both being null, passes at once; otherwise a single null means
    // unequal before equals is called on the string.
    if(serialCode != other.serialCode)
    {
      if(serialCode == null || other.serialCode == null)
        return false;
      if(!serialCode.equals(other.serialCode))
        return false;
    }
    return true;
  }

  /**
   * Clearing also resets the key's modified flag and every changed entry, so a following update26
   * sees no changes until a setter runs again. Passing true touches only the inherited state.
   */
  public final void setModified(boolean flag)
  {
    if(!flag)
    {
      dataId.setModified(false);
      for(int i = 0; i < changed.length; i++)
        changed[i] = false;
    }
    super.setModified(flag);
  }

  /**
   * Loads SERIALCOD for the current key. Both key values must be non-null and within length, and a
   * missing row raises METHOD_NO_RESULTS. The value is stored through setSerialCode, which leaves
   * changed[0] alone, and setModified(false) then marks the record as matching the database.
   */
  public final void retrieve25()
    throws DAException
  {
    DAException daexception;
    // When the lock is not acquired and dirty is set, the call is deferred under the name
    // "retrieve()", which invoke maps back to this method; no query runs and no exception is
    // thrown. If acquireLock() fails while dirty is false, the method still goes on.
    if(!acquireLock() && dirty)
    {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      statement = jdbcconnection.getConnection().prepareStatement("SELECT              SERIALCOD         FROM " + getPrefix() + "TKEYNBER WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? ");
      // Validation failures throw DAException rather than SQLException, so they pass the catch
      // below unchanged. The finally block still closes the statement and clears busy, but
      // setModified(false) and the notification after it are skipped.
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      // DEPCOD may hold at most 2 characters and USERCOD at most 3.
      // Both are checked before binding, so an overlong key fails as INVALID_LENGTH rather than as
      // a database error.
      statement.setObject(1, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(2, getUsercod(), java.sql.Types.CHAR);
      java.sql.ResultSet resultset;
      if(!(resultset = statement.executeQuery()).next())
      {
        statement.close();
        daexception = new DAException("METHOD_NO_RESULTS");
        throw daexception;
      }
      setSerialCode(resultset.getString(1));
      if(resultset.wasNull())
        setSerialCode((String)null);
      statement.close();
    }
    catch(java.sql.SQLException sqlexception)
    {
      // Any driver error is wrapped with the method label, so callers only ever see DAException.
      daexception = new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
      throw daexception;
    }
    finally
    {
        closeStatement();
        statement = null;
        setBusy(false);
    }
    // Reached only when the read succeeded, so the record is marked unmodified and listeners are
    // notified only on success.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Setter for a change meant to be written back. It flags SERIALCOD in changed[0] and raises the
   * modified state, so update26 will not refuse with NO_CHANGES_MADE. It fires a "serialcod"
   * property change every time, whatever enabled is.
   */
  public final void updateSerialCode(String value)
  {
    String oldValue = serialCode;
    changed[0] = true;
    serialCode = value;
    setModified(true);
    changeNotifier.firePropertyChange("serialcod", oldValue, value);
  }

  /**
   * Stores a value without flagging it as changed, which is why the read paths use it for values
   * just fetched. A property change fires only while enabled is true; otherwise the field is set
   * silently.
   */
  public final void setSerialCode(String value)
  {
    if(enabled)
    {
      String oldValue = serialCode;
      serialCode = value;
      changeNotifier.firePropertyChange("serialcod", oldValue, value);
      return;
    }
    serialCode = value;
  }

  /**
   * Joins the department code, user code and serial code with the separator. For example, "01",
   * "ABC" and "00042" with "/" give "01/ABC/00042". A null part appears as the text "null".
   */
  public final String formatKey(String separator)
  {
    return getDepcod() + separator + getUsercod() + separator + serialCode;
  }

  /**
   * Uses "." as the separator, so the example key above prints as "01.ABC.00042".
   */
  public final String toString()
  {
    return formatKey(".");
  }

  /**
   * Key of the row. It is never null once the record is constructed, and every statement's WHERE
   * clause reads it through getDepcod and getUsercod.
   */
  private DepartmentCodes dataId;
  /**
   * Relay attached to dataId. It is transient, so it is not part of the serialized form.
   */
  private transient PropertyRelay dataWatcher;
  /**
   * One flag per data column, with index 0 for SERIALCOD. It is passed to buildUpdate and
   * buildUpdateMixed, and the binding code adds the SERIALCOD parameter only when changed[0] is
   * true, so the SQL and the bindings must agree.
   */
  public boolean[] changed = { false };
  /**
   * Static connection that getConnection prefers over the record's own connection whenever it is
   * non-null.
   */
  private static JdbcConnection defaultConnection;

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }

  public final BaseBean getOwner()
  {
    return dataId;
  }

  public final boolean hasChildren()
  {
    return true;
  }

  /**
   * Reports a change when either the inherited state or the key's modified flag is set, so editing
   * only the department or user code still counts.
   */
  public final boolean isModified()
  {
    if(!super.isModified())
    {
      if(dataId.modified)
        return true;
      return false;
    }
    return true;
  }

  /**
   * Sets every changed entry, so the next update writes all data columns. update26 and updateById
   * call it when the key itself was modified.
   */
  public final void markAllChanged()
  {
    for(int i = 0; i < changed.length; i++)
      changed[i] = true;
  }

  /**
   * Replaces the key object, for example after updateById has moved the row. The relay is moved to
   * the new key, every dirty flag of the new key is raised, and three property changes fire: one
   * for the whole key, then depcod and usercod with their old and new values. The old key is read
   * after the swap, so it must be non-null, which the constructor guarantees.
   */
  public final void setDataId(DepartmentCodes newId)
    throws DAException
  {
    if(newId == null)
    {
      DAException daexception = new DAException("CANT_SET_DATAID_NULL");
      throw daexception;
    }
    DepartmentCodes oldId = dataId;
    dataId = newId;
    dataWatcher.setSource(dataId);
    setModified(true);
    for(int i = 0; i < dataId.dirtyFlags.length; i++)
      dataId.dirtyFlags[i] = true;

    firePropertyChange("dataId", oldId, newId);
    firePropertyChange("depcod", oldId.departmentCode, newId.departmentCode);
    firePropertyChange("usercod", oldId.userCode, newId.userCode);
  }


  public final void setDepcod(String value)
  {
    dataId.setDepartmentCode(value);
  }

  public final void setUsercod(String value)
  {
    dataId.setUserCode(value);
  }

  /**
   * Normalises the schema prefix. Null becomes empty, and empty stays empty. Any other value gets
   * a trailing dot: "LIB" becomes "LIB." and "LIB." is kept, giving "LIB.TKEYNBER" in the SQL.
   */
  public static final void setPrefix(String s)
  {
    if(s == null)
    {
      prefix = "";
      return;
    }
    if(s.equals(""))
    {
      prefix = s;
      return;
    }
    if(!s.endsWith("."))
      s += ".";
    prefix = s;
  }


  public static final JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }

  public static final String getPrefix()
  {
    return prefix;
  }

  /**
   * Chooses the connection in this order: the static default when it is set, then the record's own
   * datastore, then the shared JdbcConnection.getInstance(). Callers still check for null and
   * throw NO_CONNECT_EXIST.
   */
  public final JdbcConnection getConnection()
  {
    if(getDefaultConnection() != null)
      return getDefaultConnection();
    if(datastore != null)
      return datastore;
    else
      return JdbcConnection.getInstance();
  }

  public final String getDepcod()
  {
    return dataId.departmentCode;
  }

  public final String getUsercod()
  {
    return dataId.userCode;
  }

  // Reads the serial code with a row lock (FOR UPDATE) and writes it back within the given timeout.
  public final void updateWithTimeout(int i)
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("updateWithTimeout(int)", new Object[]{ new Integer(i) });
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      // FOR UPDATE makes the database lock the row being read. The timeout i, in seconds as
      // setQueryTimeout defines, applies both to this query and to the update below.
      statement = jdbcconnection.getConnection().prepareStatement("SELECT              SERIALCOD         FROM " + getPrefix() + "TKEYNBER WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? FOR UPDATE ");
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(1, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(2, getUsercod(), java.sql.Types.CHAR);
      statement.setQueryTimeout(i);
      java.sql.ResultSet resultset;
      if(!(resultset = statement.executeQuery()).next())
      {
        statement.close();
        daexception = new DAException("METHOD_NO_RESULTS");
        throw daexception;
      }
      setSerialCode(resultset.getString(1));
      if(resultset.wasNull())
        setSerialCode((String)null);
      statement.close();
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
      throw daexception;
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // The read finishes before the write starts. The record is marked clean, then updateSerialCode
    // marks SERIALCOD as changed again with the value just read, so the built UPDATE always
    // carries SERIALCOD as its first parameter.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
    updateSerialCode(serialCode);
    try
    {
      // The statement field was cleared in the finally block above, so a new statement is prepared
      // here from a fresh getConnection() call.
      statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getPrefix(), changed));
      int j = 1;
      // changed[0] is always true at this point because of the updateSerialCode call above, so the
      // checks on serialCode always run here.
      if(changed[0])
      {
        if(serialCode == null)
        {
          daexception = new DAException("COLUMN_NOT_NULLABLE", "serialcod");
          throw daexception;
        }
        if(serialCode.length() > 5)
        {
          daexception = new DAException("INVALID_LENGTH", "serialcod");
          throw daexception;
        }
        statement.setObject(j++, serialCode, java.sql.Types.CHAR);
      }
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(j++, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(j, getUsercod(), java.sql.Types.CHAR);
      statement.setQueryTimeout(i);
      statement.executeUpdate();
    }
    catch(java.sql.SQLException sqlexception1)
    {
      daexception = new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
      throw daexception;
    }
    finally
    {
      try
      {
        if(statement != null)
          statement.close();
      }
      catch(java.sql.SQLException sqlexception2)
      {
        daexception = new DAException("ERROR_IN_METHOD", "update() ", sqlexception2);
        throw daexception;
      }
      statement = null;
      setBusy(false);
    }
    // Reached only after both statements have run, so the record ends clean and listeners get a
    // single modified notification.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Writes the flagged data columns for the current key through the statement built by
   * buildUpdate. It refuses with NO_CHANGES_MADE when isModified() is false. Exactly one row must
   * be affected: none gives METHOD_AFFCTD_NOROWS and more than one gives METHOD_AFFCTD_MULTROWS.
   */
  public final void update26()
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("update()", null);
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      if(!isModified())
      {
        daexception = new DAException("NO_CHANGES_MADE");
        throw daexception;
      }
      // When the key was modified, every data column is marked, so SERIALCOD is written and bound
      // even if only the key changed.
      if(dataId.modified)
        markAllChanged();
      statement = jdbcconnection.getConnection().prepareStatement(tableInfo.buildUpdate(getPrefix(), changed));
      int i = 1;
      // Parameter numbers shift with the flags. With changed[0] set, SERIALCOD is 1, DEPCOD 2 and
      // USERCOD 3; without it, DEPCOD is 1 and USERCOD 2.
      if(changed[0])
      {
        if(serialCode == null)
        {
          daexception = new DAException("COLUMN_NOT_NULLABLE", "serialcod");
          throw daexception;
        }
        if(serialCode.length() > 5)
        {
          daexception = new DAException("INVALID_LENGTH", "serialcod");
          throw daexception;
        }
        statement.setObject(i++, serialCode, java.sql.Types.CHAR);
      }
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(i++, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(i, getUsercod(), java.sql.Types.CHAR);
      int j;
      if((j = statement.executeUpdate()) == 0)
      {
        daexception = new DAException("METHOD_AFFCTD_NOROWS");
        throw daexception;
      }
      if(j > 1)
      {
        daexception = new DAException("METHOD_AFFCTD_MULTROWS");
        throw daexception;
      }
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
      throw daexception;
    }
    finally
    {
      try
      {
        if(statement != null)
          statement.close();
      }
      catch(java.sql.SQLException sqlexception2)
      {
        daexception = new DAException("ERROR_IN_METHOD", "update() ", sqlexception2);
        throw daexception;
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Inserts a new row with the current key and serial code. All three values must be non-null and
   * within length (2, 3 and 5 characters), and exactly one row must be inserted.
   */
  public final void add16()
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("add()", new Object[0]);
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      statement = jdbcconnection.getConnection().prepareStatement("INSERT INTO " + getPrefix() + "TKEYNBER (" + "                   DEPCOD," + "                   USERCOD," + "                   SERIALCOD )" + "           VALUES (?," + "                   ?," + "                   ?) ");
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(1, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(2, getUsercod(), java.sql.Types.CHAR);
      // SERIALCOD is required here even when changed[0] is false, because the INSERT always lists
      // all three columns.
      if(serialCode == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "serialcod");
        throw daexception;
      }
      if(serialCode.length() > 5)
      {
        daexception = new DAException("INVALID_LENGTH", "serialcod");
        throw daexception;
      }
      statement.setObject(3, serialCode, java.sql.Types.CHAR);
      int i;
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_NOROWS");
        throw daexception;
      }
      if(i > 1)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_MULTROWS");
        throw daexception;
      }
      statement.close();
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
      throw daexception;
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  /**
   * Deletes the row for the current key and expects exactly one affected row. The in-memory values
   * stay as they are; only the modified state is cleared afterwards.
   */
  public final void delete25()
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      statement = jdbcconnection.getConnection().prepareStatement("DELETE FROM " + getPrefix() + "TKEYNBER WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? ");
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(1, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(2, getUsercod(), java.sql.Types.CHAR);
      int i;
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_NOROWS");
        throw daexception;
      }
      if(i > 1)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_MULTROWS");
        throw daexception;
      }
      statement.close();
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
      throw daexception;
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

  /**
   * Writes SERIALCOD for the current key with a fixed UPDATE. It ignores the changed flags and
   * isModified(), so it runs even when nothing was flagged. Exactly one row must match.
   */
  public final void updateAll23()
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      statement = jdbcconnection.getConnection().prepareStatement("UPDATE " + getPrefix() + "TKEYNBER SET " + "                   SERIALCOD = ?" + "         WHERE " + "             DEPCOD = ? AND " + "             USERCOD = ? ");
      if(serialCode == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "serialcod");
        throw daexception;
      }
      if(serialCode.length() > 5)
      {
        daexception = new DAException("INVALID_LENGTH", "serialcod");
        throw daexception;
      }
      statement.setObject(1, serialCode, java.sql.Types.CHAR);
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(2, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(3, getUsercod(), java.sql.Types.CHAR);
      int i;
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_NOROWS");
        throw daexception;
      }
      if(i > 1)
      {
        statement.close();
        daexception = new DAException("METHOD_AFFCTD_MULTROWS");
        throw daexception;
      }
      statement.close();
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
      throw daexception;
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }

  // Updates the row found by the current key, moving it to the key given.
  public final void updateById(DepartmentCodes newId)
    throws DAException
  {
    DAException daexception;
    if(!acquireLock() && dirty)
    {
      startTask("update(dataId)", new Object[]{ newId });
      return;
    }
    try
    {
      JdbcConnection jdbcconnection;
      if((jdbcconnection = getConnection()) == null)
      {
        daexception = new DAException("NO_CONNECT_EXIST");
        throw daexception;
      }
      // newId is checked before the statement is prepared, so a null key fails without touching
      // the database.
      if(newId == null)
      {
        daexception = new DAException("CANT_SET_DATAID_NULL");
        throw daexception;
      }
      if(dataId.modified)
        markAllChanged();
      // Parameters are bound in this order: the new DEPCOD and USERCOD, then SERIALCOD only when
      // changed[0] is set, then the current DEPCOD and USERCOD for the WHERE clause. With
      // changed[0] set that makes five parameters, otherwise four.
      statement = jdbcconnection.getConnection().prepareStatement(tableInfo.buildUpdateMixed(getPrefix(), changed));
      int i = 1;
      if(newId.departmentCode == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(newId.departmentCode.length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(i++, newId.departmentCode, java.sql.Types.CHAR);
      if(newId.userCode == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(newId.userCode.length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(i++, newId.userCode, java.sql.Types.CHAR);
      if(changed[0])
      {
        if(serialCode == null)
        {
          daexception = new DAException("COLUMN_NOT_NULLABLE", "serialcod");
          throw daexception;
        }
        if(serialCode.length() > 5)
        {
          daexception = new DAException("INVALID_LENGTH", "serialcod");
          throw daexception;
        }
        statement.setObject(i++, serialCode, java.sql.Types.CHAR);
      }
      if(getDepcod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "depcod");
        throw daexception;
      }
      if(getDepcod().length() > 2)
      {
        daexception = new DAException("INVALID_LENGTH", "depcod");
        throw daexception;
      }
      statement.setObject(i++, getDepcod(), java.sql.Types.CHAR);
      if(getUsercod() == null)
      {
        daexception = new DAException("COLUMN_NOT_NULLABLE", "usercod");
        throw daexception;
      }
      if(getUsercod().length() > 3)
      {
        daexception = new DAException("INVALID_LENGTH", "usercod");
        throw daexception;
      }
      statement.setObject(i, getUsercod(), java.sql.Types.CHAR);
      int j;
      if((j = statement.executeUpdate()) == 0)
      {
        daexception = new DAException("METHOD_AFFCTD_NOROWS");
        throw daexception;
      }
      if(j > 1)
      {
        daexception = new DAException("METHOD_AFFCTD_MULTROWS");
        throw daexception;
      }
      // The in-memory key is replaced only after exactly one row has moved, so a failed update
      // leaves dataId pointing at the old row. setDataId raises the new key's dirty flags and the
      // modified state. The setModified(false) call below then clears the modified state and the
      // changed flags on the new key.
      setDataId(newId);
    }
    catch(java.sql.SQLException sqlexception)
    {
      daexception = new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
      throw daexception;
    }
    finally
    {
      try
      {
        if(statement != null)
          statement.close();
      }
      catch(java.sql.SQLException sqlexception2)
      {
        daexception = new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception2);
        throw daexception;
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }

  // Runs the operation named by a deferred task.
  public final void invoke(String operation, Object[] args)
    throws Exception
  {
    // The names match the strings each method passes to startTask. The two operations that take an
    // argument unpack it from args: a DepartmentCodes for "update(dataId)" and an Integer for
    // "updateWithTimeout(int)". An unrecognised name does nothing, and operation must be non-null
    // because equals is called on it.
    if(operation.equals("retrieve()"))
    {
      retrieve25();
      return;
    }
    if(operation.equals("add()"))
    {
      add16();
      return;
    }
    if(operation.equals("delete()"))
    {
      delete25();
      return;
    }
    if(operation.equals("updateAll()"))
    {
      updateAll23();
      return;
    }
    if(operation.equals("update(dataId)"))
    {
      updateById((DepartmentCodes)args[0]);
      return;
    }
    if(operation.equals("updateWithTimeout(int)"))
    {
      updateWithTimeout(((Integer)args[0]).intValue());
      return;
    }
    if(operation.equals("update()"))
    {
      update26();
    }
  }
}
