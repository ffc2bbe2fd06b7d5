package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Persistent bean for a row of the taskpers table.
 **/

public final class TaskPers4 extends PersistentObject
implements Cloneable, Serializable
{
  static private JdbcConnection defaultConnection;
  static private String schema = "";


  /** Key columns identifying this row */
  public PersonTaskSnapshot dataId;


  /** Binds this bean to its data id */
  transient private PropertyRelay binder;

  /**
   * le type de tache
   **/
  public String type = null;

  /**
   * statut
   **/
  public  String state = null;

  /** Flags for the columns that have been modified */
  public boolean[] changed = { false, false };

  /** Column info used to build update statements */
  public   static UpdateStatement tableInfo =
    new UpdateStatement("taskpers",
      new String[] { "name", "firstname", "taskkey" },
      new String[] { "typ", "etat" },
      new String[] { "name", "firstname", "taskkey" }, null);


  /**
   * Constructs an TaskPers4 with default settings.
   */
  public TaskPers4()
  {
    this(null, null);
  }


  /**
   * Constructs an TaskPers4 on a connection.
   */
  public TaskPers4(JdbcConnection datastore)
  {
    this(null, datastore);
  }


  /**
   * Constructs an TaskPers4
   * This object's fields will be bound to dataId.
   */
  public TaskPers4(PersonTaskSnapshot dataId, JdbcConnection datastore)
  {
    super(datastore);

    // A null data id is replaced with an empty snapshot so the key getters always have an object
    // to read.
    if (dataId == null)
      this.dataId = new PersonTaskSnapshot();
    else
      this.dataId = dataId;

    // The binder is built after dataId is settled; setDataId later repoints it with setSource.
    binder = new PropertyRelay(this.dataId, this);
  }


   /**
    * Runs delayed operations. The operation's name is specified in the
    * message parameter. The objects in the arguments array depend on
    * the operation.
    */
  public final void invoke(String message, Object[] arguments)
    throws Exception
  {
    // Names here must match the ones passed to startTask by the deferred branches below; an
    // unknown name is ignored without error, and "add()" runs insert().
    if (message.equals("retrieve()"))
      retrieve();
    else if (message.equals("add()"))
      insert();
    else if (message.equals("delete()"))
      delete();
    else if (message.equals("updateAll()"))
      updateAll();
    else if (message.equals("update(dataId)"))
      updateWith((PersonTaskSnapshot)arguments[0]);
    else if (message.equals("update()"))
      update();
  }


  /**
   * Sets the busy state of this bean.
   */
  public final void setBusy(boolean busy)
  {
    super.setBusy(busy);
  }


  /**
   * Sets the value for this field.
   */
  public final void setState(String newState)
  {
    // While disabled the field is set with no event; the event name is the column name "etat", not
    // the field name.
    if (!enabled)
    {
      state = newState;
      return;
    }

    String old = state;
    state = newState;
    changeNotifier.firePropertyChange("etat", old, newState);
  }


  /**
   * Sets the value for this field.
   */
  public final void setName(String newName)
  {
    dataId.setName(newName);
  }


  /**
   * Sets the value for this field.
   */
  public final void setFirstname(String newFirstname)
  {
    dataId.setFirstname(newFirstname);
  }


  /**
   * Sets the value for this field.
   */
  public final void setTaskkey(String newTaskkey)
  {
    dataId.setTaskkey(newTaskkey);
  }


  /**
   * Sets the value for this field.
   */
  public final void setType(String newType)
  {
    // While disabled the field is set with no event; the event name is the column name "typ".
    if (!enabled)
    {
      type = newType;
      return;
    }

    String old = type;
    type = newType;
    changeNotifier.firePropertyChange("typ", old, newType);
  }


  /**
   * Adds this object as a new row to the data store.
   */
  public final void insert() throws DAException
  {
    // When the lock is not acquired and dirty is set, the insert is handed to startTask as "add()"
    // to run later through invoke, and this call returns without touching the store.
    if (!acquireLock() && dirty)
    {
      startTask("add()", new Object[] {  });
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
        "INSERT INTO " + getSchema() + "\"taskpers\" ("+
        "                   \"name\","+
        "                   \"firstname\","+
        "                   \"typ\","+
        "                   \"taskkey\","+
        "                   \"etat\" )"+
        "           VALUES (?,"+
        "                   ?,"+
        "                   ?,"+
        "                   ?,"+
        "                   ?) ");

      // Checks run after the statement is prepared and before each value is bound: name up to 40,
      // firstname up to 30, typ and etat exactly one character or empty, taskkey up to 10.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);

      if (type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (type.length() > 1)
        throw new DAException("INVALID_LENGTH", "typ");
      // typ and etat are bound as CHAR; an empty string passes the length check.
      statement.setObject(3, type, Types.CHAR);

      if (getTaskkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(4, getTaskkey(), Types.CHAR);

      if (state == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      else if (state.length() > 1)
        throw new DAException("INVALID_LENGTH", "etat");
      statement.setObject(5, state, Types.CHAR);

      int rows;
      // Zero or several matched rows both raise; the statement has already run by then.
      if ((rows = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rows > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }

    // Reached only on success; any exception skips this, so the change flags stay set for a retry.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }


  /**
   * Clones this object.
   */
  public final Object clone()
  {
    TaskPers4 result;

    // The copy gets a cloned data id and the same datastore; its change flags start cleared rather
    // than copied.
    result = new TaskPers4((PersonTaskSnapshot)dataId.clone(), this.datastore);

    result.type = this.type;
    result.state = this.state;

    return result;
  }


  /**
   * Deletes a row from the data store that matches the primary key for this
   * object.
   */
  public final void delete() throws DAException
  {
    if (!acquireLock() && dirty)
    {
      startTask("delete()", new Object[] {  });
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
        "DELETE FROM " + getSchema() + "\"taskpers\" WHERE "+
        "             \"name\" = ? AND "+
        "             \"firstname\" = ? AND "+
        "             \"taskkey\" = ? ");

      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);

      if (getTaskkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(3, getTaskkey(), Types.CHAR);

      int rows;
      if ((rows = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rows > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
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
   * Tests for equality between this data store object and another.
   * True is returned if each field of the data store object equals
   * the corresponding field of this data store object.
   */
  public final boolean equals(Object obj)
  {
    TaskPers4 compare;

    if (!(obj instanceof TaskPers4))
      return false;
    else
      compare = (TaskPers4)obj;

    if (!this.dataId.equals(compare.dataId))
      return false;

    // A reference check first, so two nulls count as equal and one null does not.
    if (this.type != compare.type)
    {
      if (this.type == null || compare.type == null)
        return false;
      else if (!this.type.equals(compare.type))
        return false;
    }

    if (this.state != compare.state)
    {
      if (this.state == null || compare.state == null)
        return false;
      else if (!this.state.equals(compare.state))
        return false;
    }

    return true;
  }


  /**
   * Returns the connection object on which this bean is working.
   */
  public final JdbcConnection getConnection()
  {
    // Lookup order is the bean's own datastore, then the class-wide default, then
    // JdbcConnection.getInstance().
    if (datastore != null)
      return datastore;
    else if (this.getDefaultConnection() != null)
      return this.getDefaultConnection();
    return JdbcConnection.getInstance();
  }


  /**
   * Returns the default connection all of this type of bean uses.
   */
  final static public JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }


  /**
   * Returns the value of this field.
   * @return java.lang.String
   */
  public final java.lang.String getFirstname()
  {
    return dataId.firstname;
  }


  /**
   * Returns the value of this field.
   * @return java.lang.String
   */
  public final java.lang.String getName()
  {
    return dataId.name;
  }


  /**
   * Returns the data id of this bean.
   */
  public final BaseBean getOwner()
  {
    return dataId;
  }


  /**
   * Returns the schema prefix of an object name, including a trailing
   * period ('.'). If no schema name was previously set, an empty string
   * ("") is returned.
   */
  final static public String getSchema()
  {
    return schema;
  }


  /**
   * Returns the value of this field.
   * @return java.lang.String
   */
  public final java.lang.String getTaskkey()
  {
    return dataId.taskkey;
  }


  /**
   * Returns true if this is a parent object.
   */
  public final boolean hasChildren()
  {
    return true;
  }


  /**
   * Returns true if this object or its data id has been changed.
   */
  public final boolean isModified()
  {
    // A bean counts as changed when its data id is flagged allChanged, even if no column of its
    // own was edited.
    if (super.isModified() || dataId.modified)
      return true;
    else
      return false;
  }


  /**
   * Fetches the data object whos primary key matches this object's
   * primary key. The fetched data object's values are copied into
   * this object.
   */
  public final void retrieve() throws DAException
  {
    if (!acquireLock() && dirty)
    {
      startTask("retrieve()", new Object[] {  });
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
        "SELECT              \"typ\",             \"etat\"         FROM " + getSchema() + "\"taskpers\" WHERE "+
        "             \"name\" = ? AND "+
        "             \"firstname\" = ? AND "+
        "             \"taskkey\" = ? ");

      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);

      if (getTaskkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(3, getTaskkey(), Types.CHAR);

      ResultSet result;
      // Only the first row is read; no row at all raises METHOD_NO_RESULTS.
      if ((result = statement.executeQuery()).next())
      {
        // Going through the setters fires "typ" and "etat" events when enabled, but no change flag
        // is raised, and setModified(false) below clears the rest.
        setType(result.getString(1));
        if (result.wasNull())
          setType(null);

        setState(result.getString(2));
        if (result.wasNull())
          setState((String)null);
      }
      else
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }

      result.close();
      statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }

    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }


  /**
   * Sets the flags for each column as changed. All columns will force
   * an update to occur.
   */
  public final void markAllChanged()
  {
    for (int i = 0; i < changed.length; i++)
      changed[i] = true;
  }


  /**
   * Sets the data id identifying this bean.
   */
  public final void setDataId(PersonTaskSnapshot newValue) throws DAException
  {
    // A null data id is refused before anything changes.
    if (newValue == null)
      throw new DAException("CANT_SET_DATAID_NULL");

    PersonTaskSnapshot old = this.dataId;
    this.dataId = newValue;
    binder.setSource(dataId);

    setModified(true);
    // Every dirty flag of the new snapshot is raised and the bean is marked changed.
    for (int i = 0; i < dataId.dirty.length; i++) { dataId.dirty[i] = true; }

    firePropertyChange("dataId", old, newValue);
    // The key events take their old values from the replaced snapshot.
    firePropertyChange("name", old.name, newValue.name);
    firePropertyChange("firstname", old.firstname, newValue.firstname);
    firePropertyChange("taskkey", old.taskkey, newValue.taskkey);
  }


  /**
   * Sets the default connection all of this type of bean will use.
   */
  final static public void setDefaultConnection(JdbcConnection newValue)
  {
    defaultConnection = newValue;
  }


  /**
   * Sets the value for this field.
   */
  public final void updateState(String updateState)
  {
    String old = state;
    // Unlike setState, this marks the etat column for the next update().
    changed[1] = true;
    state = updateState;
    setModified(true);
    changeNotifier.firePropertyChange("etat", old, updateState);
  }


  /**
   * Sets the value for the referenced property in the data id.
   */
  public final void updateName(String newName)
  {
    dataId.changeName(newName);
  }


  /**
   * Marks if the columns have been changed. The flags for the columns
   * are reset to false if the boolean parameter is false.
   */
  public final void setModified(boolean hasChanged)
  {
    if (!hasChanged)
    {
      dataId.setModified(false);
      for (int i = 0; i < changed.length; i++)
        changed[i] = false;
    }

    super.setModified(hasChanged);
  }


  /**
   * Sets the value for the referenced property in the data id.
   */
  public final void updateFirstname(String newFirstname)
  {
    dataId.changeFirstname(newFirstname);
  }


  /**
   * Sets the schema qualifier for this bean.
   * The schemaName parameter must end with a period ('.') if it
   * does not equal an empty string (""). If the schemaName
   * parameter is not an empty string, and does not end with a period ('.'),
   * then one is added automatically.
   */
  final static public void setSchema(String name)
  {
    // Null becomes "", "" stays, and a trailing period is added when missing: "app" becomes "app."
    // and "app." is kept. The value is static, so it applies to every instance and is placed
    // before the quoted table name.
    if (name == null)
    {
      schema = "";
      return;
    }
    else if (name.equals(""))
    {
      schema = name;
      return;
    }
    else if (!name.endsWith("."))
    {
      schema = name + ".";
      return;
    }

    schema = name;
  }


  /**
   * Sets the value for the referenced property in the data id.
   */
  public final void updateTaskkey(String newTaskkey)
  {
    dataId.changeTaskkey(newTaskkey);
  }


  /**
   * Sets the value for this field.
   */
  public final void updateType(String updateType)
  {
    String old = type;
    // Unlike setType, this marks the typ column for the next update().
    changed[0] = true;
    type = updateType;
    setModified(true);
    changeNotifier.firePropertyChange("typ", old, updateType);
  }


  /**
   * Returns a string representation of this object.
   */
  public final String toString()
  {
    return joinFields(".");
  }


  /**
   * Joins the string representations of this bean's fields together using
   * the specified separator String between the fields.
   */
  public final String joinFields(String sep)
  {
    // Field order is name, firstname, type, taskkey, state. With "N", "F", "A", "K1", "S" and ".",
    // the result is "N.F.A.K1.S"; a null field appears as "null".
    StringBuffer result = new StringBuffer();

    result.append(getName());
    result.append(sep);
    result.append(getFirstname());
    result.append(sep);
    result.append(type);
    result.append(sep);
    result.append(getTaskkey());
    result.append(sep);
    result.append(state);

    return result.toString();
  }


  /**
   * Updates the row matching this object's primary key with the fields
   * that have been changed.
   */
  public final void update() throws DAException
  {
    if (!acquireLock() && dirty)
    {
      // The arguments are null here, which works only because invoke reads no arguments for
      // "update()".
      startTask("update()", null);
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      // Unlike updateWith, this refuses to run when neither this bean nor its data id reports a
      // change.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");

      // When the data id is flagged allChanged, every column goes into the SET list, not just the
      // edited ones.
      if (dataId.modified)
        markAllChanged();

      // Placeholders follow the SET list built from changed, then the three key columns. With only
      // changed[1] set, etat is 1, name 2, firstname 3 and taskkey 4.
      statement = getConnection().getConnection().prepareStatement(
        tableInfo.buildUpdate(getSchema(), changed));

      // Statement parameter indexes start at 1, not 0.
      int i = 1;

      // The changed indexes follow the second column array of tableInfo: 0 is typ, 1 is etat.
      if (changed[0])
      {
        if (type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "typ");
        else if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "typ");
        statement.setObject(i++, type, Types.CHAR);
      }

      if (changed[1])
      {
        if (state == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        else if (state.length() > 1)
          throw new DAException("INVALID_LENGTH", "etat");
        statement.setObject(i++, state, Types.CHAR);
      }

      // Set primary key for where clause
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);

      if (getTaskkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(i, getTaskkey(), Types.CHAR);

      int rows;
      if ((rows = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      else if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    }
    finally
    {
      // The close runs on every path, including a validation failure after the statement was
      // prepared.
      try
      {
        if (statement != null)
          statement.close();
      }
      catch (SQLException x)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", x);
      }

      statement = null;
      setBusy(false);

    } //Surrounding 'finally'

    setModified(false);
    errorHandler.notifyModified("update()", null);

  } //End update


  /**
   * Updates the row matching this object's primary key: its key columns
   * are set from <i>updateData</i> along with the fields that have been
   * changed. Afterwards <i>updateData</i> becomes this object's data id.
   */
  public final void updateWith(PersonTaskSnapshot updateData) throws DAException
  {
    if (!acquireLock() && dirty)
    {
      // The snapshot travels as arguments[0], which invoke casts back to PersonTaskSnapshot.
      startTask("update(dataId)", new Object[] { updateData });
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      if (updateData == null)
        throw new DAException("CANT_SET_DATAID_NULL");

      if (dataId.modified)
        markAllChanged();

      // Placeholders follow buildUpdateMixed's layout: new key values, then changed columns, then
      // the current key for the WHERE clause. With only changed[0] set, 1-3 take the new key, 4
      // takes typ and 5-7 take the old key.
      statement = getConnection().getConnection().prepareStatement(
        tableInfo.buildUpdateMixed(getSchema(), changed));

      // Statement parameter indexes start at 1, not 0.
      int i = 1;

      // Set the primary key
      if (updateData.name == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (updateData.name.length() > 40)
        throw
          new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, updateData.name, Types.VARCHAR);

      if (updateData.firstname == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (updateData.firstname.length() > 30)
        throw
          new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, updateData.firstname, Types.VARCHAR);

      if (updateData.taskkey == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (updateData.taskkey.length() > 10)
        throw
          new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(i++, updateData.taskkey, Types.CHAR);

      // Set the changed values
      if (changed[0])
      {
        if (type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "typ");
        else if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "typ");
        statement.setObject(i++, type, Types.CHAR);
      }

      if (changed[1])
      {
        if (state == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        else if (state.length() > 1)
          throw new DAException("INVALID_LENGTH", "etat");
        statement.setObject(i++, state, Types.CHAR);
      }

      // Set the primary key in the where clause after the new values in
      // the SET portion
      if (getName() == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw
          new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw
          new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);

      if (getTaskkey() == null)
        throw
          new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw
          new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(i, getTaskkey(), Types.CHAR);

      int rows;
      if ((rows = statement.executeUpdate()) == 0)
        throw
          new DAException("METHOD_AFFCTD_NOROWS");
      else if (rows > 1)
        throw
          new DAException("METHOD_AFFCTD_MULTROWS");

      // The data id is replaced only after exactly one row was updated, so on any failure the bean
      // keeps its old key.
      this.setDataId(updateData);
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
      catch (SQLException x)
      {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", x);
      }

      statement = null;
      setBusy(false);

    } //End 'finally'

    // Clears the changed state that setDataId raised just above, so the new key is not taken as a
    // pending edit.
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);

  } //End updateWith


 /**
  * Updates the row matching this object's primary key with the values
  * of all of this object's fields.
  */
  public final void updateAll() throws DAException
  {
    if (!acquireLock() && dirty)
    {
      startTask("updateAll()", new Object[] {  });
      return;
    }

    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");

      statement = getConnection().getConnection().prepareStatement(
        "UPDATE " + getSchema() + "\"taskpers\" SET "+
        "                   \"typ\" = ?, "+
        "                   \"etat\" = ?"+
        "         WHERE "+
        "             \"name\" = ? AND "+
        "             \"firstname\" = ? AND "+
        "             \"taskkey\" = ? ");

      if (type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (type.length() > 1)
        throw new DAException("INVALID_LENGTH", "typ");
      statement.setObject(1, type, Types.CHAR);

      if (state == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      else if (state.length() > 1)
        throw new DAException("INVALID_LENGTH", "etat");
      statement.setObject(2, state, Types.CHAR);

      // primary key
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(3, getName(), Types.VARCHAR);

      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(4, getFirstname(), Types.VARCHAR);

      if (getTaskkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
      else if (getTaskkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "taskkey");
      statement.setObject(5, getTaskkey(), Types.CHAR);

      int rows;
      if ((rows = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rows > 1)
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
      closeStatement();
      statement = null;
      setBusy(false);
    }

    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }
}
