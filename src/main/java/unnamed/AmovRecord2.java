/*
 * Maps one row of the AMOV table onto eight string columns plus a single CHAR primary key, which
 * is held in a separate PrimaryKeyRecord4, and moves that row to and from the database over JDBC.
 * Each database operation first calls acquireLock; if that fails while dirty is set, the operation
 * hands itself to startTask under a text name, and invoke later dispatches that name back to the
 * matching method. Plain setters fire property-change events, and the AndMark setters also set an
 * entry in dirtyFlags so that partial updates bind only the marked columns. Every operation except
 * retrieveViaProcedure checks the connector and value lengths before executing, closes its
 * statement and clears the busy flag in finally, and, only on success, resets the modified state
 * and notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Final, so the setters, the lock-and-dispatch pattern and the column order below cannot be
 * overridden. Instances are cloneable and serializable, but the property relay is transient and is
 * left out of the serialized form.
 */
public final class AmovRecord2 extends PersistentObject implements Cloneable, Serializable
{
  /**
   * Shared by every instance. When it is non-null, getConnector returns it ahead of the instance's
   * own datastore.
   */
  private static JdbcConnection defaultConnector = null;
  /**
   * Put in front of the quoted table and procedure names in every statement. setSchemaPrefix keeps
   * it either empty or ending with a dot, so "PROD" gives PROD."AMOV".
   */
  private static String schemaPrefix = "";
  /**
   * Key record for the row. getPrimkey reads its primaryKey, and its modified flag counts toward
   * isModified. It is never null: the constructor creates one when given null, and setDataId
   * rejects null.
   */
  private PrimaryKeyRecord4 dataId;
  /**
   * Created in the constructor to link dataId and this record. setDataId points it at a new key
   * record whenever dataId is replaced.
   */
  private transient PropertyRelay binder;
  /**
   * The column fields are public, so assigning them directly skips both the change events and the
   * dirtyFlags marks that the setters provide.
   */
  public String cod = null;
  public String type = null;
  public String pgdir = null;
  public String pgname = null;
  public String dirname = null;
  public String filename = null;
  public String dname = null;
  public String mountext = null;
  /**
   * One flag per non-key column, in the order COD, TYPE, PGDIR, PGNAME, DIRNAME, FILENAME, DNAME,
   * MOUNTEXT. The AndMark setters use these indices, and the partial-update methods bind
   * parameters in this order. Its length of eight must match the value-column list in descriptor.
   */
  public boolean[] dirtyFlags = { false, false, false, false, false, false, false, false };
  /**
   * Describes the table, its key column and its eight value columns in dirtyFlags order.
   * buildUpdate and buildUpdateMixed turn the flags into SQL, and the binding code assumes the
   * placeholders come out in this same order, with the key last. For the mixed form, the new key
   * comes first.
   */
  public static UpdateStatement descriptor = new UpdateStatement("AMOV", new String[] { "PRIMKEY" }, 
                                                                        new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME", "DNAME", "MOUNTEXT" }, 
                                                                        new String[] { "PRIMKEY" }, 
                                                                        null);
  
  /**
   * Uses no explicit connection and a fresh, empty key record.
   */
  public AmovRecord2()
  {
    this(null, null);
  }
  
  /**
   * Uses a fresh, empty key record with the given connection.
   */
  public AmovRecord2(JdbcConnection connection)
  {
    this(null, connection);
  }
  
  /**
   * The connection goes to the superclass; clone passes datastore back through here. The binder is
   * created only after dataId is settled, so it never refers to a null key.
   */
  public AmovRecord2(PrimaryKeyRecord4 id, JdbcConnection connection)
  {
    super(connection);
    if (id == null)
      this.dataId = new PrimaryKeyRecord4();
    else
      this.dataId = id;
    binder = new PropertyRelay(this.dataId, this);
  }
  
  /**
   * Replays the operation names that the database methods pass to startTask. The update(dataId)
   * name expects args[0] to be a PrimaryKeyRecord4, and the updateWithTimeout(int) name expects an
   * Integer. All other names ignore args, and an unknown name does nothing.
   */
  public final void invoke(String method, Object[] args) throws Exception 
  {
    if (method.equals("retrieve()"))
    { 
      retrieveRecord();
      return;
    }
    if (method.equals("add()"))
    { 
      insertRecord();
      return;
    }
    if (method.equals("delete()"))
    { 
      deleteRecord();
      return;
    }
    if (method.equals("updateAll()"))
    { 
      updateAllRecords();
      return;
    }
    if (method.equals("update(dataId)"))
    { 
      updateWithDataId((PrimaryKeyRecord4)args[0]);
      return;
    }
    if (method.equals("updateWithTimeout(int)"))
    { 
      updateWithTimeout(((Integer)args[0]).intValue());
      return;
    }
    if (method.equals("update()"))
      updateChangedRecord();
  }
  
  /**
   * Only delegates to the superclass. Each database method calls it with false in its finally
   * block.
   */
  public final void setBusy(boolean flag) 
  {
    super.setBusy(flag);
  }
  
  /**
   * When enabled is set, the old and new values are sent to listeners; otherwise the field is
   * simply assigned. Neither path touches dirtyFlags or the modified state, so values set here are
   * not written by updateChangedRecord unless marked some other way. The other plain setters below
   * follow the same pattern.
   */
  public final void setCod(String value)
  {
    if (enabled)
    {
      String oldValue = cod;
      cod = value;
      changeNotifier.firePropertyChange("cod", oldValue, value);
      return;
    }
    cod = value;
  }
  
  public final void setDirname(String value)
  {
    if (enabled)
    {
      String oldValue = dirname;
      dirname = value;
      changeNotifier.firePropertyChange("dirname", oldValue, value);
      return;
    }
    dirname = value;
  }
  
  public final void setDname(String value)
  {
    if (enabled)
    {
      String oldValue = dname;
      dname = value;
      changeNotifier.firePropertyChange("dname", oldValue, value);
      return;
    }
    dname = value;
  }
  
  public final void setFilename(String value)
  {
    if (enabled)
    {
      String oldValue = filename;
      filename = value;
      changeNotifier.firePropertyChange("filename", oldValue, value);
      return;
    }
    filename = value;
  }
  
  public final void setMountext(String value)
  {
    if (enabled)
    {
      String oldValue = mountext;
      mountext = value;
      changeNotifier.firePropertyChange("mountext", oldValue, value);
      return;
    }
    mountext = value;
  }
  
  public final void setPgdir(String value)
  {
    if (enabled)
    {
      String oldValue = pgdir;
      pgdir = value;
      changeNotifier.firePropertyChange("pgdir", oldValue, value);
      return;
    }
    pgdir = value;
  }
  
  public final void setPgname(String value)
  {
    if (enabled)
    {
      String oldValue = pgname;
      pgname = value;
      changeNotifier.firePropertyChange("pgname", oldValue, value);
      return;
    }
    pgname = value;
  }
  
  public final void setType(String value)
  {
    if (enabled)
    {
      String oldValue = type;
      type = value;
      changeNotifier.firePropertyChange("type", oldValue, value);
      return;
    }
    type = value;
  }
  
  /**
   * Binds all nine columns at positions 1 to 9, with nulls sent as typed SQL NULL. The length
   * limits are 10 for primkey, 1 for cod and type, 5 for dname and 255 for the rest. For example,
   * cod "AB" has length 2, so INVALID_LENGTH is thrown before anything executes.
   */
  public final void insertRecord() throws DAException 
  {
    // When the lock is not obtained and the record is dirty, the insert is queued by name and this
    // call returns without touching the database.
    if ((!acquireLock()) && (dirty))
    {
      startTask("add()", new Object[0]);
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      // The statement is prepared before the values are validated, so a validation exception
      // leaves it for the finally block to close.
      statement = getConnector().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("\"AMOV\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",").append("                   \"PGNAME\",").append("                   \"DIRNAME\",").append("                   \"FILENAME\",").append("                   \"DNAME\",").append("                   \"MOUNTEXT\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
      // The key column cannot be null, so a missing key stops the insert here.
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(1, getPrimkey(), Types.CHAR);
      if (cod == null)
      {
        statement.setNull(2, Types.CHAR);
      }
      else
      {
        if (cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod"); 
        statement.setObject(2, cod, Types.CHAR);
      }
      if (type == null)
      {
        statement.setNull(3, Types.CHAR);
      }
      else
      {
        if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type"); 
        statement.setObject(3, type, Types.CHAR);
      }
      if (pgdir == null)
      {
        statement.setNull(4, Types.VARCHAR);
      }
      else
      {
        if (pgdir.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgdir"); 
        statement.setObject(4, pgdir, Types.VARCHAR);
      }
      if (pgname == null)
      {
        statement.setNull(5, Types.VARCHAR);
      }
      else
      {
        if (pgname.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgname"); 
        statement.setObject(5, pgname, Types.VARCHAR);
      }
      if (dirname == null)
      {
        statement.setNull(6, Types.VARCHAR);
      }
      else
      {
        if (dirname.length() > 255)
          throw new DAException("INVALID_LENGTH", "dirname"); 
        statement.setObject(6, dirname, Types.VARCHAR);
      }
      if (filename == null)
      {
        statement.setNull(7, Types.VARCHAR);
      }
      else
      {
        if (filename.length() > 255)
          throw new DAException("INVALID_LENGTH", "filename"); 
        statement.setObject(7, filename, Types.VARCHAR);
      }
      if (dname == null)
      {
        statement.setNull(8, Types.VARCHAR);
      }
      else
      {
        if (dname.length() > 5)
          throw new DAException("INVALID_LENGTH", "dname"); 
        statement.setObject(8, dname, Types.VARCHAR);
      }
      if (mountext == null)
      {
        statement.setNull(9, Types.VARCHAR);
      }
      else
      {
        if (mountext.length() > 255)
          throw new DAException("INVALID_LENGTH", "mountext"); 
        statement.setObject(9, mountext, Types.VARCHAR);
      }
      // Exactly one affected row counts as success; zero or more than one rows throws.
      int i = statement.executeUpdate();
      if (i == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS"); 
      }
      if (i > 1)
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
      // Runs on every path, including a validation failure, so the statement field never outlives
      // the call and the busy flag is always cleared.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only when no exception was thrown. This clears dirtyFlags and the key's modified
    // flag.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }
  
  /**
   * The copy gets a clone of dataId rather than the same reference, plus its own binder and
   * all-false dirtyFlags. Marks on the original are therefore not carried over.
   */
  public final Object clone()
  {
    AmovRecord2 copy = new AmovRecord2((PrimaryKeyRecord4)dataId.clone(), datastore);
    copy.cod = cod;
    copy.type = type;
    copy.pgdir = pgdir;
    copy.pgname = pgname;
    copy.dirname = dirname;
    copy.filename = filename;
    copy.dname = dname;
    copy.mountext = mountext;
    return copy;
  }
  
  /**
   * Identifies the row by key alone; the eight column values play no part.
   */
  public final void deleteRecord() throws DAException 
  {
    // Same queuing rule as insertRecord, under the name delete().
    if ((!acquireLock()) && (dirty))
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      statement = getConnector().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("\"AMOV\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(1, getPrimkey(), Types.CHAR);
      // As with insert, exactly one affected row is required.
      int i = statement.executeUpdate();
      if (i == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS"); 
      }
      if (i > 1)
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
   * Two records are equal only when their key records are equal and each column matches. Two nulls
   * count as equal, and null against a value does not; for example, cod null versus "A" gives
   * false. The reference test first skips the equals call when both fields hold the same object or
   * are both null.
   */
  public final boolean equals(Object other)
  {
    if (!(other instanceof AmovRecord2))
      return false;
    AmovRecord2 record = (AmovRecord2)other;
    if (!dataId.equals(record.dataId))
      return false;
    if (cod != record.cod)
      if ((cod == null) || (record.cod == null))
        return false;
      else if (!cod.equals(record.cod))
        return false;
    if (type != record.type)
      if ((type == null) || (record.type == null))
        return false;
      else if (!type.equals(record.type))
        return false;
    if (pgdir != record.pgdir)
      if ((pgdir == null) || (record.pgdir == null))
        return false;
      else if (!pgdir.equals(record.pgdir))
        return false;
    if (pgname != record.pgname)
      if ((pgname == null) || (record.pgname == null))
        return false;
      else if (!pgname.equals(record.pgname))
        return false;
    if (dirname != record.dirname)
      if ((dirname == null) || (record.dirname == null))
        return false;
      else if (!dirname.equals(record.dirname))
        return false;
    if (filename != record.filename)
      if ((filename == null) || (record.filename == null))
        return false;
      else if (!filename.equals(record.filename))
        return false;
    if (dname != record.dname)
      if ((dname == null) || (record.dname == null))
        return false;
      else if (!dname.equals(record.dname))
        return false;
    if (mountext != record.mountext)
      if ((mountext == null) || (record.mountext == null))
        return false;
      else if (!mountext.equals(record.mountext))
        return false;
    return true;
  }
  
  /**
   * Lookup order is the static default, then this instance's datastore, then
   * JdbcConnection.getInstance(). The database methods still test the result for null before using
   * it.
   */
  public final JdbcConnection getConnector()
  {
    if (getDefaultConnector() != null)
      return getDefaultConnector();
    if (datastore != null)
      return datastore;
    return JdbcConnection.getInstance();
  }
  
  public static final JdbcConnection getDefaultConnector()
  {
    return defaultConnector;
  }
  
  /**
   * Returns the key record, not this record.
   */
  public final BaseBean getOwner()
  {
    return dataId;
  }
  
  public final String getPrimkey()
  {
    return dataId.primaryKey; 
  }
  
  public static final String getSchemaPrefix()
  {
    return schemaPrefix;
  }
  
  /**
   * Always returns true, whatever the data.
   */
  public final boolean hasChildren()
  {
    return true;
  }
  
  /**
   * A change to the key alone is enough to make the record count as modified.
   */
  public final boolean isModified()
  {
    if ((!super.isModified()) && (!dataId.modified))
      return false;
    return true;
  }
  
  /**
   * Reads the eight columns for the current key and takes the first row only; no row gives
   * METHOD_NO_RESULTS. Values go through the plain setters, so listeners see them, but nothing is
   * marked.
   */
  public final void retrieveRecord() throws DAException 
  {
    if ((!acquireLock()) && (dirty))
    {
      // When the lock is not obtained while dirty, the read is queued under retrieve() for invoke
      // to replay.
      startTask("retrieve()", new Object[0]);
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      // The select list order, from COD to MOUNTEXT, fixes the column indices 1 to 8 used below.
      statement = getConnector().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\",             \"DNAME\",             \"MOUNTEXT\"         FROM ").append(getSchemaPrefix()).append("\"AMOV\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(1, getPrimkey(), Types.CHAR);
      ResultSet resultSet = statement.executeQuery();
      if (!resultSet.next())
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS"); 
      }
      setCod(resultSet.getString(1));
      // wasNull refers to the getString just before it, so each check must stay right after its
      // own read.
      if (resultSet.wasNull())
        setCod(null);
      setType(resultSet.getString(2));
      if (resultSet.wasNull())
        setType(null);
      setPgdir(resultSet.getString(3));
      if (resultSet.wasNull())
        setPgdir(null);
      setPgname(resultSet.getString(4));
      if (resultSet.wasNull())
        setPgname(null);
      setDirname(resultSet.getString(5));
      if (resultSet.wasNull())
        setDirname(null);
      setFilename(resultSet.getString(6));
      if (resultSet.wasNull())
        setFilename(null);
      setDname(resultSet.getString(7));
      if (resultSet.wasNull())
        setDname(null);
      setMountext(resultSet.getString(8));
      if (resultSet.wasNull())
        setMountext(null);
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
    // Clears any marks set before the read, so the loaded values match the row and nothing is
    // pending. errorHandler is told of a retrieve rather than a modification.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }
  
  /**
   * Used when the key has changed, so that every column is written along with the key.
   */
  public final void markAllChanged()
  {
    for (int i = 0; i < dirtyFlags.length; i++)
      dirtyFlags[i] = true;
  }
  
  /**
   * Unlike setCod, this always fires the event, whatever enabled is. It also sets flag 0 and marks
   * the record modified, so the next partial update writes COD.
   */
  public final void setCodAndMark(String value)
  {
    String oldValue = cod;
    dirtyFlags[0] = true;
    cod = value;
    setModified(true);
    changeNotifier.firePropertyChange("cod", oldValue, value);
  }
  
  /**
   * Replacing the key marks the record modified and sets every entry of the new key's changed
   * array. Events are fired for both dataId and primkey, carrying the old and new objects and
   * their key strings.
   */
  public final void setDataId(PrimaryKeyRecord4 newDataId)
          throws DAException
  {
    if (newDataId == null)
      throw new DAException("CANT_SET_DATAID_NULL"); 
    PrimaryKeyRecord4 oldDataId = dataId;
    dataId = newDataId;
    binder.setSource(dataId);
    setModified(true);
    // The loop bound comes from the new key's changed array, not from dirtyFlags.
    for (int i = 0; i < dataId.changed.length; i++)
      dataId.changed[i] = true;
    firePropertyChange("dataId", oldDataId, newDataId);
    firePropertyChange("primkey", oldDataId.primaryKey, newDataId.primaryKey);
  }
  
  /**
   * Affects every instance at once. Setting null returns each instance to its datastore and then
   * getInstance.
   */
  public static final void setDefaultConnector(JdbcConnection connection)
  {
    defaultConnector = connection;
  }
  
  /**
   * Flag 4 is DIRNAME in the column order.
   */
  public final void setDirnameAndMark(String value)
  {
    String oldValue = dirname;
    dirtyFlags[4] = true;
    dirname = value;
    setModified(true);
    changeNotifier.firePropertyChange("dirname", oldValue, value);
  }
  
  /**
   * Flag 6 is DNAME.
   */
  public final void setDnameAndMark(String value)
  {
    String oldValue = dname;
    dirtyFlags[6] = true;
    dname = value;
    setModified(true);
    changeNotifier.firePropertyChange("dname", oldValue, value);
  }
  
  /**
   * Flag 5 is FILENAME.
   */
  public final void setFilenameAndMark(String value)
  {
    String oldValue = filename;
    dirtyFlags[5] = true;
    filename = value;
    setModified(true);
    changeNotifier.firePropertyChange("filename", oldValue, value);
  }
  
  /**
   * Only false clears state: it clears the key's modified flag and every dirty flag. True leaves
   * existing marks in place and only updates the superclass flag.
   */
  public final void setModified(boolean flag) 
  {
    if (!flag)
    {
      dataId.setModified(false);
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(flag);
  }
  
  /**
   * Flag 7 is MOUNTEXT.
   */
  public final void setMountextAndMark(String value)
  {
    String oldValue = mountext;
    dirtyFlags[7] = true;
    mountext = value;
    setModified(true);
    changeNotifier.firePropertyChange("mountext", oldValue, value);
  }
  
  /**
   * Flag 2 is PGDIR.
   */
  public final void setPgdirAndMark(String value)
  {
    String oldValue = pgdir;
    dirtyFlags[2] = true;
    pgdir = value;
    setModified(true);
    changeNotifier.firePropertyChange("pgdir", oldValue, value);
  }
  
  /**
   * Flag 3 is PGNAME.
   */
  public final void setPgnameAndMark(String value)
  {
    String oldValue = pgname;
    dirtyFlags[3] = true;
    pgname = value;
    setModified(true);
    changeNotifier.firePropertyChange("pgname", oldValue, value);
  }
  
  /**
   * Writes straight to the key record, with no event fired here.
   */
  public final void setPrimkey(String value)
  {
    dataId.setPrimaryKey(value);
  }
  
  /**
   * Normalizes the prefix. Null becomes empty, empty stays empty, "S" becomes "S." and "S." stays
   * as it is.
   */
  public static final void setSchemaPrefix(String prefix)
  {
    if (prefix == null)
    {
      schemaPrefix = "";
    }
    else if (prefix.equals(""))
    {
      schemaPrefix = prefix;
    }
    else if (!prefix.endsWith("."))
    {
      schemaPrefix = new StringBuffer().append(prefix).append(".").toString();
    }
    else
    {
      schemaPrefix = prefix;
    }
    return;
  }
  
  /**
   * Flag 1 is TYPE.
   */
  public final void setTypeAndMark(String value)
  {
    String oldValue = type;
    dirtyFlags[1] = true;
    type = value;
    setModified(true);
    changeNotifier.firePropertyChange("type", oldValue, value);
  }
  
  public final String toString()
  {
    return toDelimitedString(".");
  }
  
  /**
   * Nine values joined by eight separators, with the key first. Null fields print as "null"
   * through StringBuffer.append. For example, key "K1", cod "A" and the rest null gives
   * "K1.A.null.null.null.null.null.null.null" with ".".
   */
  public final String toDelimitedString(String separator)
  {
    return new StringBuffer().append(getPrimkey()).append(separator).append(cod).append(separator).append(type).append(separator).append(pgdir).append(separator).append(pgname).append(separator).append(dirname).append(separator).append(filename).append(separator).append(dname).append(separator).append(mountext).toString();
  }
  
  /**
   * Writes only the marked columns and needs isModified to be true, otherwise it throws
   * NO_CHANGES_MADE. If the key itself changed, every column is marked first. Parameters are bound
   * in flag order starting at 1, then the key. For example, with flags 0 and 4 set, cod goes to 1,
   * dirname to 2 and the key to 3.
   */
  public final void updateChangedRecord() throws DAException 
  {
    if ((!acquireLock()) && (dirty))
    {
      startTask("update()", null);
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE"); 
      // This must happen before buildUpdate, because the SQL text is built from the flags as they
      // stand at that moment.
      if (dataId.modified)
        markAllChanged();
      statement = getConnector().getConnection().prepareStatement(descriptor.buildUpdate(getSchemaPrefix(), dirtyFlags));
      // Running parameter index. Each marked column moves it on by one, so it always points at the
      // next placeholder.
      int i = 1;
      if (dirtyFlags[0])
      {
        if (cod == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod"); 
          statement.setObject(i++, cod, Types.CHAR);
        }
      }
      if (dirtyFlags[1])
      {
        if (type == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type"); 
          statement.setObject(i++, type, Types.CHAR);
        }
      }
      if (dirtyFlags[2])
      {
        if (pgdir == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir"); 
          statement.setObject(i++, pgdir, Types.VARCHAR);
        }
      }
      if (dirtyFlags[3])
      {
        if (pgname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname"); 
          statement.setObject(i++, pgname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[4])
      {
        if (dirname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dirname.length() > 255)
            throw new DAException("INVALID_LENGTH", "dirname"); 
          statement.setObject(i++, dirname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[5])
      {
        if (filename == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename"); 
          statement.setObject(i++, filename, Types.VARCHAR);
        }
      }
      if (dirtyFlags[6])
      {
        if (dname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dname.length() > 5)
            throw new DAException("INVALID_LENGTH", "dname"); 
          statement.setObject(i++, dname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[7])
      {
        if (mountext == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (mountext.length() > 255)
            throw new DAException("INVALID_LENGTH", "mountext"); 
          statement.setObject(i++, mountext, Types.VARCHAR);
        }
      }
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      // The key takes the slot after the last marked column, which is the WHERE placeholder.
      statement.setObject(i, getPrimkey(), Types.CHAR);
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
      // Closes the statement on every path. An SQLException from the close is rethrown as a
      // DAException of its own.
      try { if (statement != null) statement.close();
      }
      catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      statement = null;
      setBusy(false);
    }
    // Reached only on success. This clears the flags that were written.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }
  
  // Writes the changed columns and moves the row to the key of newDataId.
  public final void updateWithDataId(PrimaryKeyRecord4 newDataId) throws DAException 
  {
    // Queued under update(dataId) with the new key as its single argument, which invoke casts
    // back.
    if ((!acquireLock()) && (dirty))
    {
      startTask("update(dataId)", new Object[] { newDataId });
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      // Unlike updateChangedRecord, this does not check isModified. The new key is bound whatever
      // the flags are.
      if (newDataId == null)
        throw new DAException("CANT_SET_DATAID_NULL"); 
      if (dataId.modified)
        markAllChanged();
      // Binding order here is the new key first, then the marked columns, then the current key for
      // the WHERE clause. For example, with new key "K2" and only pgdir marked: 1 is K2, 2 is
      // pgdir and 3 is the old key.
      statement = getConnector().getConnection().prepareStatement(descriptor.buildUpdateMixed(getSchemaPrefix(), dirtyFlags));
      int i = 1;
      // The new key gets the same not-null and 10-character checks as the current key.
      if (newDataId.primaryKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (newDataId.primaryKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(i++, newDataId.primaryKey, Types.CHAR);
      if (dirtyFlags[0])
      {
        if (cod == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod"); 
          statement.setObject(i++, cod, Types.CHAR);
        }
      }
      if (dirtyFlags[1])
      {
        if (type == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type"); 
          statement.setObject(i++, type, Types.CHAR);
        }
      }
      if (dirtyFlags[2])
      {
        if (pgdir == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir"); 
          statement.setObject(i++, pgdir, Types.VARCHAR);
        }
      }
      if (dirtyFlags[3])
      {
        if (pgname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname"); 
          statement.setObject(i++, pgname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[4])
      {
        if (dirname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dirname.length() > 255)
            throw new DAException("INVALID_LENGTH", "dirname"); 
          statement.setObject(i++, dirname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[5])
      {
        if (filename == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename"); 
          statement.setObject(i++, filename, Types.VARCHAR);
        }
      }
      if (dirtyFlags[6])
      {
        if (dname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dname.length() > 5)
            throw new DAException("INVALID_LENGTH", "dname"); 
          statement.setObject(i++, dname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[7])
      {
        if (mountext == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (mountext.length() > 255)
            throw new DAException("INVALID_LENGTH", "mountext"); 
          statement.setObject(i++, mountext, Types.VARCHAR);
        }
      }
      // The current key still identifies the row here, because dataId is swapped only after the
      // update succeeds.
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(i, getPrimkey(), Types.CHAR);
      int j = statement.executeUpdate();
      if (j == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS"); 
      if (j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS"); 
      // Runs only after exactly one row was changed. It swaps in the new key, rebinds the relay
      // and fires the dataId and primkey events.
      setDataId(newDataId);
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    }
    finally
    {
      try { if (statement != null) statement.close();
      }
      catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      statement = null;
      setBusy(false);
    }
    // Clears the modified state that setDataId just set, so the record starts clean under its new
    // key.
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }
  
  /**
   * Writes all eight columns whatever dirtyFlags holds, and does not require isModified. Columns
   * take positions 1 to 8 and the key takes 9.
   */
  public final void updateAllRecords() throws DAException 
  {
    if ((!acquireLock()) && (dirty))
    {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      statement = getConnector().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("\"AMOV\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ").append("                   \"PGNAME\" = ?, ").append("                   \"DIRNAME\" = ?, ").append("                   \"FILENAME\" = ?, ").append("                   \"DNAME\" = ?, ").append("                   \"MOUNTEXT\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (cod == null)
      {
        statement.setNull(1, Types.CHAR);
      }
      else
      {
        if (cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod"); 
        statement.setObject(1, cod, Types.CHAR);
      }
      if (type == null)
      {
        statement.setNull(2, Types.CHAR);
      }
      else
      {
        if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type"); 
        statement.setObject(2, type, Types.CHAR);
      }
      if (pgdir == null)
      {
        statement.setNull(3, Types.VARCHAR);
      }
      else
      {
        if (pgdir.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgdir"); 
        statement.setObject(3, pgdir, Types.VARCHAR);
      }
      if (pgname == null)
      {
        statement.setNull(4, Types.VARCHAR);
      }
      else
      {
        if (pgname.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgname"); 
        statement.setObject(4, pgname, Types.VARCHAR);
      }
      if (dirname == null)
      {
        statement.setNull(5, Types.VARCHAR);
      }
      else
      {
        if (dirname.length() > 255)
          throw new DAException("INVALID_LENGTH", "dirname"); 
        statement.setObject(5, dirname, Types.VARCHAR);
      }
      if (filename == null)
      {
        statement.setNull(6, Types.VARCHAR);
      }
      else
      {
        if (filename.length() > 255)
          throw new DAException("INVALID_LENGTH", "filename"); 
        statement.setObject(6, filename, Types.VARCHAR);
      }
      if (dname == null)
      {
        statement.setNull(7, Types.VARCHAR);
      }
      else
      {
        if (dname.length() > 5)
          throw new DAException("INVALID_LENGTH", "dname"); 
        statement.setObject(7, dname, Types.VARCHAR);
      }
      if (mountext == null)
      {
        statement.setNull(8, Types.VARCHAR);
      }
      else
      {
        if (mountext.length() > 255)
          throw new DAException("INVALID_LENGTH", "mountext"); 
        statement.setObject(8, mountext, Types.VARCHAR);
      }
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(9, getPrimkey(), Types.CHAR);
      // As with insert and delete, anything other than exactly one affected row throws.
      int i = statement.executeUpdate();
      if (i == 0)
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS"); 
      }
      if (i > 1)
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
  
  /**
   * Loads the columns from the first result set of the AMOVUPRET stored procedure, using the same
   * setters as retrieveRecord. It does not go through acquireLock or startTask and does not change
   * the busy or modified state. The code fills parameter 1, the key fills 2 and the schema prefix
   * fills 3.
   */
  public final void retrieveViaProcedure(int code) throws DAException
  {
    CallableStatement call = null;
    try
    {
      // JDBC binds by index, so the order of the set calls below does not have to follow the
      // placeholder order.
      call = getConnector().getConnection().prepareCall(new StringBuffer().append("Call ").append(getSchemaPrefix()).append("\"AMOVUPRET\"").append("(?,?,?) ").toString());
      call.setString(2, getPrimkey());
      call.setInt(1, code);
      call.setString(3, getSchemaPrefix());
      // execute returns false when the first result is an update count or there is no result. Both
      // cases are treated as no results.
      if (!call.execute())
        throw new DAException("METHOD_NO_RESULTS"); 
      ResultSet resultSet = call.getResultSet();
      if (!resultSet.next())
      {
        call.close();
        throw new DAException("METHOD_NO_RESULTS"); 
      }
      setCod(resultSet.getString(1));
      if (resultSet.wasNull())
        setCod(null);
      setType(resultSet.getString(2));
      if (resultSet.wasNull())
        setType(null);
      setPgdir(resultSet.getString(3));
      if (resultSet.wasNull())
        setPgdir(null);
      setPgname(resultSet.getString(4));
      if (resultSet.wasNull())
        setPgname(null);
      setDirname(resultSet.getString(5));
      if (resultSet.wasNull())
        setDirname(null);
      setFilename(resultSet.getString(6));
      if (resultSet.wasNull())
        setFilename(null);
      setDname(resultSet.getString(7));
      if (resultSet.wasNull())
        setDname(null);
      setMountext(resultSet.getString(8));
      if (resultSet.wasNull())
        setMountext(null);
      call.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally
    {
      // A second close is harmless in JDBC, and any exception from it is dropped so it cannot hide
      // the outcome of the try block.
      try { if (call != null) call.close();
      }
      catch (SQLException e) {
      }
    }
    return;
  }
  
  // Reads the row with SELECT ... FOR UPDATE, then writes the marked columns back, both under the given timeout.
  public final void updateWithTimeout(int timeout) throws DAException 
  {
    if ((!acquireLock()) && (dirty))
    {
      // Boxed so that invoke can unbox it with intValue when the task is replayed.
      startTask("updateWithTimeout(int)", new Object[] { new Integer(timeout) });
      return;
    }
    try 
    {
      if (getConnector() == null)
        throw new DAException("NO_CONNECT_EXIST"); 
      // FOR UPDATE makes the database lock the selected row. Both this query and the later update
      // run under the same timeout.
      statement = getConnector().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\",             \"DNAME\",             \"MOUNTEXT\"         FROM ").append(getSchemaPrefix()).append("\"AMOV\" WHERE ").append("             \"PRIMKEY\" = ? FOR UPDATE ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(1, getPrimkey(), Types.CHAR);
      // A JDBC query timeout, given in seconds; zero means no limit.
      statement.setQueryTimeout(timeout);
      ResultSet resultSet = statement.executeQuery();
      if (!resultSet.next())
      {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS"); 
      }
      setCod(resultSet.getString(1));
      if (resultSet.wasNull())
        setCod(null);
      setType(resultSet.getString(2));
      if (resultSet.wasNull())
        setType(null);
      setPgdir(resultSet.getString(3));
      if (resultSet.wasNull())
        setPgdir(null);
      setPgname(resultSet.getString(4));
      if (resultSet.wasNull())
        setPgname(null);
      setDirname(resultSet.getString(5));
      if (resultSet.wasNull())
        setDirname(null);
      setFilename(resultSet.getString(6));
      if (resultSet.wasNull())
        setFilename(null);
      setDname(resultSet.getString(7));
      if (resultSet.wasNull())
        setDname(null);
      setMountext(resultSet.getString(8));
      if (resultSet.wasNull())
        setMountext(null);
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
    // This clears any flags marked before the call, so the values just read replace all pending
    // changes.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
    // Marks only COD, with the value just read. With the flags cleared, the update that follows
    // binds cod at 1 and the key at 2.
    setCodAndMark(cod);
    try 
    {
      // Uses the same statement field again after the first try block set it to null.
      statement = getConnector().getConnection().prepareStatement(descriptor.buildUpdate(getSchemaPrefix(), dirtyFlags));
      int i = 1;
      if (dirtyFlags[0])
      {
        if (cod == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod"); 
          statement.setObject(i++, cod, Types.CHAR);
        }
      }
      if (dirtyFlags[1])
      {
        if (type == null)
        {
          statement.setNull(i++, Types.CHAR);
        }
        else
        {
          if (type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type"); 
          statement.setObject(i++, type, Types.CHAR);
        }
      }
      if (dirtyFlags[2])
      {
        if (pgdir == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir"); 
          statement.setObject(i++, pgdir, Types.VARCHAR);
        }
      }
      if (dirtyFlags[3])
      {
        if (pgname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname"); 
          statement.setObject(i++, pgname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[4])
      {
        if (dirname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dirname.length() > 255)
            throw new DAException("INVALID_LENGTH", "dirname"); 
          statement.setObject(i++, dirname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[5])
      {
        if (filename == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename"); 
          statement.setObject(i++, filename, Types.VARCHAR);
        }
      }
      if (dirtyFlags[6])
      {
        if (dname == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (dname.length() > 5)
            throw new DAException("INVALID_LENGTH", "dname"); 
          statement.setObject(i++, dname, Types.VARCHAR);
        }
      }
      if (dirtyFlags[7])
      {
        if (mountext == null)
        {
          statement.setNull(i++, Types.VARCHAR);
        }
        else
        {
          if (mountext.length() > 255)
            throw new DAException("INVALID_LENGTH", "mountext"); 
          statement.setObject(i++, mountext, Types.VARCHAR);
        }
      }
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); 
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey"); 
      statement.setObject(i, getPrimkey(), Types.CHAR);
      statement.setQueryTimeout(timeout);
      // Zero affected rows is treated as a failure; the count is otherwise not checked.
      if (statement.executeUpdate() == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    }
    finally
    {
      try { if (statement != null) statement.close();
      }
      catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      statement = null;
      setBusy(false);
    }
    // Reached only when the write succeeded, clearing the COD mark set above.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }
}
