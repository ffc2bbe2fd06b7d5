/*
 * Maps one row of the ADMBOX table to a bean whose composite key (name, firstname, elemkey) lives
 * in a PersonName8 and whose payload is the type and title columns. Each persistence method first
 * calls acquireLock; if that fails while dirty is set, it passes its own name to startTask and
 * returns, and invoke maps those same names back to the methods. Otherwise it takes a connection
 * from getConnection, prepares SQL, checks and binds each value, expects exactly one affected row,
 * closes the statement and clears busy in finally, then resets the modified flags and reports to
 * errorHandler. Partial updates combine the dirty3 flags with the static tableMetadata so the SQL
 * holds only flagged columns. The schema prefix and default connection are static and shared by
 * every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AdmBox2 extends PersistentObject
  implements Cloneable, Serializable
{
  /**
   * Key object behind getName, getFirstname and getElemkey; never null after construction, because
   * the constructor replaces null and setDataId rejects it.
   */
  private PersonName8 dataId;
  public String type = null;
  public String title = null;
  /**
   * Per-column change flags: index 0 is TYPE and index 1 is TITLE, the same order as the non-key
   * columns given to tableMetadata, which reads this array to choose the SET columns.
   */
  public boolean dirty3[] = new boolean[2];
  /**
   * Transient, so it is not serialized; setDataId points it at each new key object.
   */
  private transient PropertyRelay tracker;
  /**
   * Kept either empty or ending in "." by setSchemaPrefix, so it can be placed directly before the
   * quoted table name.
   */
  private static String schemaPrefix = "";
  /**
   * When non-null, getConnection returns this for every instance, ahead of the instance's own
   * datastore.
   */
  private static JdbcConnection defaultConnection = null;
  public static UpdateStatement tableMetadata;

  public AdmBox2()
  {
    this((PersonName8)null, ((JdbcConnection) (null)));
  }

  public AdmBox2(JdbcConnection jdbcconnection)
  {
    this((PersonName8)null, jdbcconnection);
  }

  /**
   * A null key is replaced by a fresh PersonName8, and the tracker is then bound to whichever key
   * object was kept.
   */
  public AdmBox2(PersonName8 personname8, JdbcConnection jdbcconnection)
  {
    super(jdbcconnection);
    if(personname8 == null)
      dataId = new PersonName8();
    else
      dataId = personname8;
    tracker = new PropertyRelay(dataId, this);
  }

  /**
   * Matches the exact strings used with startTask; an unknown name does nothing. Only
   * "update(dataId)" reads aobj, and it casts aobj[0] to PersonName8, so aobj may be null for
   * every other name.
   */
  public final void invoke(String s, Object aobj[])
    throws Exception
  {
    if(s.equals("retrieve()"))
    {
      retrieve59();
      return;
    }
    if(s.equals("add()"))
    {
      add41();
      return;
    }
    if(s.equals("delete()"))
    {
      delete59();
      return;
    }
    if(s.equals("updateAll()"))
    {
      updateAll53();
      return;
    }
    if(s.equals("update(dataId)"))
    {
      updateByDataId((PersonName8)aobj[0]);
      return;
    }
    if(s.equals("update()"))
      update59();
  }

  public final void setBusy(boolean flag)
  {
    super.setBusy(flag);
  }

  /**
   * When enabled, the old value is captured before assignment so listeners get both values. Unlike
   * assignType, this leaves dirty3 and the modified state unchanged, so a later update() includes
   * title only if something else flags it.
   */
  public final void setTitle(String s)
  {
    if(enabled)
    {
      String s1 = title;
      title = s;
      changeNotifier.firePropertyChange("title", s1, s);
    } else
    {
      title = s;
    }
  }

  /**
   * Same pattern as setTitle: it fires only when enabled and does not set dirty3[0].
   */
  public final void setType(String s)
  {
    if(enabled)
    {
      String s1 = type;
      type = s;
      changeNotifier.firePropertyChange("type", s1, s);
    } else
    {
      type = s;
    }
  }

  public final void add41()
    throws DAException
  {
    // Work goes ahead when the lock is acquired or dirty is false; otherwise the call is queued
    // under the name "add()" and returns without touching the database.
    if(!acquireLock() && dirty)
    {
      startTask("add()", new Object[0]);
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Placeholders follow column order: name, firstname, elemkey, type, title.
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"ADMBOX\" (").append("                   \"NAME\",").append("                   \"FIRSTNAME\",").append("                   \"ELEMKEY\",").append("                   \"TYPE\",").append("                   \"TITLE\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
      // Key columns are required and length-checked before binding: name up to 40, firstname up to
      // 30, elemkey up to 10.
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      // Type is required and may be at most one character.
      if(type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      if(type.length() > 1)
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject(4, type, Types.CHAR);
      // Title is optional; null is bound as SQL NULL, and any other value may be at most 60
      // characters.
      if(title == null)
      {
        statement.setNull(5, Types.VARCHAR);
      } else
      {
        if(title.length() > 60)
          throw new DAException("INVALID_LENGTH", "title");
        statement.setObject(5, title, Types.VARCHAR);
      }
      int i;
      // An insert must affect exactly one row: zero raises METHOD_AFFCTD_NOROWS and more than one
      // raises METHOD_AFFCTD_MULTROWS, and the statement is closed before either is thrown.
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if(i > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "add() ", sqlexception);
    }
    finally
    {
      // Runs on success and failure alike, so the statement reference is cleared and busy is reset
      // even when a check throws.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only on success, so after a failed insert the modified flags still show pending
    // changes.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  /**
   * The key is cloned via dataId.clone and the type and title strings are shared; the copy's
   * dirty3 flags start all false and its modified state is not copied.
   */
  public final Object clone()
  {
    AdmBox2 admbox2 = new AdmBox2((PersonName8)dataId.clone(), datastore);
    admbox2.type = type;
    admbox2.title = title;
    return admbox2;
  }

  public final void delete59()
    throws DAException
  {
    // Same lock-or-queue rule as add41, under the name "delete()".
    if(!acquireLock() && dirty)
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Deletes by the full three-column key; the bound values are checked with the same limits as
      // in add41.
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"ADMBOX\" WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"ELEMKEY\" = ? ").toString());
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      int i;
      // A delete that matches no row also fails with METHOD_AFFCTD_NOROWS rather than succeeding
      // quietly.
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if(i > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", sqlexception);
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
   * Two boxes are equal when their keys are equal by PersonName8.equals and type and title match,
   * with two nulls counting as equal.
   */
  public final boolean equals(Object obj)
  {
    if(!(obj instanceof AdmBox2))
      return false;
    AdmBox2 admbox2 = (AdmBox2)obj;
    if(!dataId.equals(admbox2.dataId))
      return false;
    if(type != admbox2.type)
    {
      if(type == null || admbox2.type == null)
        return false;
      if(!type.equals(admbox2.type))
        return false;
    }
    if(title != admbox2.title)
    {
      if(title == null || admbox2.title == null)
        return false;
      if(!title.equals(admbox2.title))
        return false;
    }
    return true;
  }

  /**
   * Precedence is the static default connection, then this instance's datastore, then
   * JdbcConnection.getInstance(). For example, with no default set and a datastore given to the
   * constructor, the datastore is used.
   */
  public final JdbcConnection getConnection()
  {
    if(getDefaultConnection() != null)
      return getDefaultConnection();
    if(datastore != null)
      return datastore;
    return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }

  public final String getElemkey()
  {
    return dataId.elemKey;
  }

  public final String getFirstname()
  {
    return dataId.firstName;
  }

  public final String getName()
  {
    return dataId.name;
  }

  public final BaseBean getOwner()
  {
    return dataId;
  }

  public static final String getSchemaPrefix()
  {
    return schemaPrefix;
  }

  public final boolean hasChildren()
  {
    return true;
  }

  /**
   * A change to the key object alone also counts as a modification.
   */
  public final boolean isModified()
  {
    if(super.isModified() || dataId.modified)
      return true;
    return false;
  }

  public final void retrieve59()
    throws DAException
  {
    // Same lock-or-queue rule as add41, under the name "retrieve()".
    if(!acquireLock() && dirty)
    {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Loads only TYPE and TITLE for the current key; the key itself must already be set.
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"TYPE\",             \"TITLE\"         FROM ").append(getSchemaPrefix()).append("\"ADMBOX\" WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"ELEMKEY\" = ? ").toString());
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      ResultSet resultset;
      // No matching row raises METHOD_NO_RESULTS, and only the first row is read.
      if(!(resultset = statement.executeQuery()).next())
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Loaded values go through the setters, so listeners see them when change notification is
      // enabled.
      setType(resultset.getString(1));
      if(resultset.wasNull())
        setType((String)null);
      setTitle(resultset.getString(2));
      if(resultset.wasNull())
        setTitle((String)null);
      statement.close();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlexception);
    }
    finally
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // After loading, the bean matches the row, so every change flag is cleared and notifyRetrieved
    // is called instead of notifyModified.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Forces both TYPE and TITLE into the next partial update.
   */
  public final void markAllDirty()
  {
    for(int i = 0; i < dirty3.length; i++)
      dirty3[i] = true;

  }

  /**
   * Captures the old key before the swap so that each property event carries both the old and new
   * values. It then marks this bean modified and sets every dirty flag on the new key.
   */
  public final void setDataId(PersonName8 personname8)
    throws DAException
  {
    if(personname8 == null)
      throw new DAException("CANT_SET_DATAID_NULL");
    PersonName8 personname8_1 = dataId;
    dataId = personname8;
    tracker.setSource(dataId);
    setModified(true);
    for(int i = 0; i < dataId.dirty.length; i++)
      dataId.dirty[i] = true;

    firePropertyChange("dataId", personname8_1, personname8);
    firePropertyChange("name", personname8_1.name, personname8.name);
    firePropertyChange("firstname", personname8_1.firstName, personname8.firstName);
    firePropertyChange("elemkey", personname8_1.elemKey, personname8.elemKey);
  }

  /**
   * Change tracking for key parts is handled by the key object, not by dirty3.
   */
  public final void setName(String s)
  {
    dataId.setName(s);
  }

  public final void setFirstname(String s)
  {
    dataId.setFirstName(s);
  }

  /**
   * Passing false clears the key's modified state and every dirty3 flag; passing true only reaches
   * the superclass and leaves dirty3 as it is.
   */
  public final void setModified(boolean flag)
  {
    if(!flag)
    {
      dataId.setModified(false);
      for(int i = 0; i < dirty3.length; i++)
        dirty3[i] = false;

    }
    super.setModified(flag);
  }

  public final void setElemkey(String s)
  {
    dataId.setElemKey(s);
  }

  /**
   * Normalizes the prefix. For example, null gives "", "" stays "", "APP" becomes "APP." and
   * "APP." is kept unchanged.
   */
  public static final void setSchemaPrefix(String s)
  {
    if(s == null)
      schemaPrefix = "";
    else
    if(s.equals(""))
      schemaPrefix = s;
    else
    if(!s.endsWith("."))
      schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
    else
      schemaPrefix = s;
  }

  /**
   * Unlike setType, this sets dirty3[0], marks the bean modified and fires the change even when
   * notification is disabled.
   */
  public final void assignType(String s)
  {
    String s1 = type;
    dirty3[0] = true;
    type = s;
    setModified(true);
    changeNotifier.firePropertyChange("type", s1, s);
  }

  public final String toString()
  {
    return toDelimitedString(".");
  }

  /**
   * Fields are joined in the order name, firstname, elemkey, type, title, and nulls print as
   * "null"; with separator "." a box with no title gives "n.f.k.A.null".
   */
  public final String toDelimitedString(String s)
  {
    return (new StringBuffer()).append(getName()).append(s).append(getFirstname()).append(s).append(getElemkey()).append(s).append(type).append(s).append(title).toString();
  }

  public final void update59()
    throws DAException
  {
    if(!acquireLock() && dirty)
    {
      // This is the only method that queues with null arguments; invoke ignores the arguments for
      // "update()".
      startTask("update()", null);
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Throws NO_CHANGES_MADE when neither the bean nor its key is modified.
      if(!isModified())
        throw new DAException("NO_CHANGES_MADE");
      // A changed key marks both payload columns dirty, so the SET clause then covers TYPE and
      // TITLE.
      if(dataId.modified)
        markAllDirty();
      // The generated SQL holds one placeholder per flagged column in dirty3 order, followed by
      // the three key columns, and the binding below must follow that order.
      statement = getConnection().getConnection().prepareStatement(tableMetadata.buildUpdate(getSchemaPrefix(), dirty3));
      // Running placeholder index. For example, with only dirty3[1] set, title is bound at 1, name
      // at 2, firstname at 3 and elemkey at 4.
      int i = 1;
      if(dirty3[0])
      {
        if(type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        if(type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        statement.setObject(i++, type, Types.CHAR);
      }
      if(dirty3[1])
        if(title == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        } else
        {
          if(title.length() > 60)
            throw new DAException("INVALID_LENGTH", "title");
          statement.setObject(i++, title, Types.VARCHAR);
        }
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(i, getElemkey(), Types.CHAR);
      int j;
      // Here the statement is not closed before throwing; the finally block closes it.
      if((j = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if(j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception);
    }
    finally
    {
      // A failure while closing throws a new DAException, which replaces any exception already
      // propagating from the try block.
      try
      {
        if(statement != null)
          statement.close();
      }
      catch(SQLException sqlexception1)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", sqlexception1);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Moves the row to the key in personname8. The SQL from buildUpdateMixed is bound as: new key
   * values, then flagged payload columns, then the current key for WHERE. For example, with dirty3
   * {true,false}, the new name, firstname and elemkey take 1 to 3, type takes 4, and the current
   * name, firstname and elemkey take 5 to 7.
   */
  public final void updateByDataId(PersonName8 personname8)
    throws DAException
  {
    if(!acquireLock() && dirty)
    {
      startTask("update(dataId)", new Object[] {
        personname8
      });
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // This check runs inside try, after the connection check, so busy is still reset when it
      // fails.
      if(personname8 == null)
        throw new DAException("CANT_SET_DATAID_NULL");
      if(dataId.modified)
        markAllDirty();
      statement = getConnection().getConnection().prepareStatement(tableMetadata.buildUpdateMixed(getSchemaPrefix(), dirty3));
      int i = 1;
      if(personname8.name == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(personname8.name.length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, personname8.name, Types.VARCHAR);
      if(personname8.firstName == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(personname8.firstName.length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, personname8.firstName, Types.VARCHAR);
      if(personname8.elemKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(personname8.elemKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(i++, personname8.elemKey, Types.CHAR);
      if(dirty3[0])
      {
        if(type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        if(type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        statement.setObject(i++, type, Types.CHAR);
      }
      if(dirty3[1])
        if(title == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        } else
        {
          if(title.length() > 60)
            throw new DAException("INVALID_LENGTH", "title");
          statement.setObject(i++, title, Types.VARCHAR);
        }
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(i, getElemkey(), Types.CHAR);
      int j;
      if((j = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if(j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // The new key is adopted only after exactly one row was updated; setDataId marks the bean
      // modified, and setModified(false) below then clears that.
      setDataId(personname8);
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception);
    }
    finally
    {
      try
      {
        if(statement != null)
          statement.close();
      }
      catch(SQLException sqlexception1)
      {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlexception1);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }

  /**
   * Writes both payload columns whatever dirty3 holds, so type must be non-null even if only title
   * changed.
   */
  public final void updateAll53()
    throws DAException
  {
    if(!acquireLock() && dirty)
    {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try
    {
      if(getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"ADMBOX\" SET ").append("                   \"TYPE\" = ?, ").append("                   \"TITLE\" = ?").append("         WHERE ").append("             \"NAME\" = ? AND ").append("             \"FIRSTNAME\" = ? AND ").append("             \"ELEMKEY\" = ? ").toString());
      if(type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      if(type.length() > 1)
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject(1, type, Types.CHAR);
      if(title == null)
      {
        statement.setNull(2, Types.VARCHAR);
      } else
      {
        if(title.length() > 60)
          throw new DAException("INVALID_LENGTH", "title");
        statement.setObject(2, title, Types.VARCHAR);
      }
      if(getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if(getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(3, getName(), Types.VARCHAR);
      if(getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if(getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(4, getFirstname(), Types.VARCHAR);
      if(getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if(getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(5, getElemkey(), Types.CHAR);
      int i;
      if((i = statement.executeUpdate()) == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if(i > 1)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch(SQLException sqlexception)
    {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlexception);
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

  /**
   * The table name, the key columns (listed twice), and the payload columns whose order defines
   * the dirty3 indices.
   */
  static 
  {
    tableMetadata = new UpdateStatement("ADMBOX", new String[] {
      "NAME", "FIRSTNAME", "ELEMKEY"
    }, new String[] {
      "TYPE", "TITLE"
    }, new String[] {
      "NAME", "FIRSTNAME", "ELEMKEY"
    }, null);
  }
}
