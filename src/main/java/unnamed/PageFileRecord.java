/*
 * Maps one row of the FILEDB table, keyed by PRIMKEY, onto an in-memory record with five string
 * columns and one binary column held in a StreamCopier. Each database method follows the same
 * shape: it takes the inherited lock or queues itself by command name through startTask, for
 * invoke to dispatch later; it resolves a connection through getConnection; it validates and binds
 * parameters and executes; then it closes the statement, clears busy, resets the modified state
 * and notifies the inherited error handler. The updateX methods raise per-column flags in
 * modifiedColumns, and update, updateByDataId and refreshAndUpdate write only the flagged columns,
 * while insert and updateAll write all six. The setX setters only assign and may fire a change
 * event, and the read paths use them to load result columns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class PageFileRecord extends PersistentObject
  implements Cloneable, Serializable
{
  /**
   * Class-wide fallback connection shared by every instance; getConnection uses it only when the
   * instance has no datastore of its own.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Schema prefix shared by every instance and prepended to "FILEDB" in all SQL; setSchema keeps
   * it either empty or ending in a dot.
   */
  private static String schema = "";
  /**
   * Key object holding the PRIMKEY value; getPrimkey reads its value field, and its own modified
   * flag counts toward isModified.
   */
  public KeyValue dataId;
  /**
   * Relay built over the current key object and this record; setDataId repoints it through
   * setSource whenever the key object is replaced.
   */
  private transient PropertyRelay dataIdListener;
  public String cod;
  public String type;
  public String pgdir;
  public String pgname;
  public String filename;
  /**
   * Binary DATA column; the constructor always creates one, and insert, updateAll and the flagged
   * update paths stream it out with its available() count as the length.
   */
  public StreamCopier data;
  // Change flags per column: cod, type, pgdir, pgname, filename, data
  public boolean[] modifiedColumns;
  /**
   * Describes FILEDB for the partial updates, with PRIMKEY as key and the six data columns in the
   * same order as the modifiedColumns flags; buildUpdate and buildUpdateMixed generate SQL from
   * it.
   */
  public static UpdateStatement fileDbTable = new UpdateStatement("FILEDB", new String[] {
    "PRIMKEY"
  }
  , new String[] {
    "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA"
  }
  , new String[] {
    "PRIMKEY"
  }
  , null);

  public PageFileRecord()
  {
    this(null, null);
  }

  public PageFileRecord(JdbcConnection connection)
  {
    this(null, connection);
  }

  /**
   * All constructors end here; a null key is replaced by a fresh KeyValue, so dataId and
   * dataIdListener are never null after construction.
   */
  public PageFileRecord(KeyValue dataId, JdbcConnection connection)
  {
    super(connection);
    this.cod = null;
    this.type = null;
    this.pgdir = null;
    this.pgname = null;
    this.filename = null;
    this.data = new StreamCopier();
    // Six flags, one per data column, all false; a new record therefore has nothing queued for a
    // partial update.
    this.modifiedColumns = new boolean[] { false, false, false, false, false, false };
    if (dataId == null)
    {
      this.dataId = new KeyValue();
    }
    else
    {
      this.dataId = dataId;
    }
    // Created after dataId is settled so the relay watches the same key object that getPrimkey
    // reads.
    this.dataIdListener = new PropertyRelay(this.dataId, this);
  }

  // Runs a queued operation by its name
  public final void invoke(String command, Object[] args)
    throws Exception
  {
    // Each command string matches the name a database method passes to startTask when it cannot
    // take the lock, so a queued call comes back through here to the same method.
    if (command.equals("retrieve()"))
    {
      retrieve();
      return;
    }
    // The queued name for insert is "add()", the same name insert reports to the error handler.
    if (command.equals("add()"))
    {
      insert();
      return;
    }
    if (command.equals("delete()"))
    {
      delete();
      return;
    }
    if (command.equals("updateAll()"))
    {
      updateAll();
      return;
    }
    // The single argument is the new key object that updateByDataId was queued with.
    if (command.equals("update(dataId)"))
    {
      updateByDataId((KeyValue)args[0]);
      return;
    }
    if (command.equals("update()"))
      update();
    // The boxed Integer is the query timeout that refreshAndUpdate queued.
    if (command.equals("refreshAndUpdate(int)"))
      refreshAndUpdate(((Integer)args[0]).intValue());
  }

  public final void setBusy(boolean busy)
  {
    super.setBusy(busy);
  }

  /**
   * Plain setter used by the read paths: when the inherited enabled flag is on it fires a "cod"
   * change with the old and new values, otherwise it assigns silently; it never touches
   * modifiedColumns or the modified state, unlike updateCod.
   */
  public final void setCod(String value)
  {
    if (this.enabled)
    {
      String str = this.cod;
      this.cod = value;
      this.changeNotifier.firePropertyChange("cod", str, value);
    }
    else
    {
      this.cod = value;
    }
  }

  /**
   * Same pattern as setCod for filename: a change event only when enabled, no column flag raised.
   */
  public final void setFilename(String value)
  {
    if (this.enabled)
    {
      String str = this.filename;
      this.filename = value;
      this.changeNotifier.firePropertyChange("filename", str, value);
    }
    else
    {
      this.filename = value;
    }
  }

  /**
   * Same pattern as setCod for pgdir: a change event only when enabled, no column flag raised.
   */
  public final void setPgdir(String value)
  {
    if (this.enabled)
    {
      String str = this.pgdir;
      this.pgdir = value;
      this.changeNotifier.firePropertyChange("pgdir", str, value);
    }
    else
    {
      this.pgdir = value;
    }
  }

  /**
   * Same pattern as setCod for pgname: a change event only when enabled, no column flag raised.
   */
  public final void setPgname(String value)
  {
    if (this.enabled)
    {
      String str = this.pgname;
      this.pgname = value;
      this.changeNotifier.firePropertyChange("pgname", str, value);
    }
    else
    {
      this.pgname = value;
    }
  }

  /**
   * Same pattern as setCod for type: a change event only when enabled, no column flag raised.
   */
  public final void setType(String value)
  {
    if (this.enabled)
    {
      String str = this.type;
      this.type = value;
      this.changeNotifier.firePropertyChange("type", str, value);
    }
    else
    {
      this.type = value;
    }
  }

  /**
   * Inserts the key and all six columns as one new row, whatever the column flags say; success
   * requires exactly one affected row.
   */
  public final void insert()
    throws DAException
  {
    // When the lock is not obtained and the inherited dirty flag is set, the call is queued as
    // "add()" and returns without touching the database.
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("add()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The statement is prepared before any validation, so a length or null check that throws
      // below still leaves an open statement for the finally block to deal with.
      this.statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchema()).append("\"FILEDB\" (").append("                   \"PRIMKEY\",").append("                   \"COD\",").append("                   \"TYPE\",").append("                   \"PGDIR\",").append("                   \"PGNAME\",").append("                   \"FILENAME\",").append("                   \"DATA\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
      // Key checks come first: a null key or one over 10 characters aborts before any column is
      // bound.
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      // The length limits are 10 for the key, 1 for cod and type, and 255 for the three names.
      this.statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
      // For each nullable column, null is bound as SQL NULL of the column type, and otherwise the
      // value is length-checked and bound; for example a cod of "AB" (length 2) fails the limit of
      // 1.
      if (this.cod == null)
      {
        this.statement.setNull(2, java.sql.Types.CHAR);
      }
      else
      {
        if (this.cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod");
        this.statement.setObject(2, this.cod, java.sql.Types.CHAR);
      }
      if (this.type == null)
      {
        this.statement.setNull(3, java.sql.Types.CHAR);
      }
      else
      {
        if (this.type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        this.statement.setObject(3, this.type, java.sql.Types.CHAR);
      }
      if (this.pgdir == null)
      {
        this.statement.setNull(4, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.pgdir.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgdir");
        this.statement.setObject(4, this.pgdir, java.sql.Types.VARCHAR);
      }
      if (this.pgname == null)
      {
        this.statement.setNull(5, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.pgname.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgname");
        this.statement.setObject(5, this.pgname, java.sql.Types.VARCHAR);
      }
      if (this.filename == null)
      {
        this.statement.setNull(6, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.filename.length() > 255)
          throw new DAException("INVALID_LENGTH", "filename");
        this.statement.setObject(6, this.filename, java.sql.Types.VARCHAR);
      }
      // The data column is bound with no null check, since the constructor guarantees a
      // StreamCopier exists.
      this.statement.setBinaryStream(7, this.data.getInputStream(), this.data.available());
      int count;
      // Zero or more than one affected row both count as failure and raise distinct DAException
      // codes.
      if ((count = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (count > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException ex)
    {
      // Only SQLException is wrapped here; a DAException thrown inside the try passes through
      // unchanged, and the finally block still runs in both cases.
      throw new DAException("ERROR_IN_METHOD", "add() ", ex);
    }
    finally
    {
      // Runs on success and on every failure path, so busy is cleared even when the insert threw.
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    // Reached only on success: clears the key flag and every column flag, then reports the change
    // under "add()".
    setModified(false);
    this.errorHandler.notifyModified("add()", null);
  }

  /**
   * Builds a new record over a cloned key and the same datastore, copies the strings and clones
   * the data; the copy's column flags start all false from the constructor.
   */
  public final Object clone()
  {
    PageFileRecord copy = new PageFileRecord((KeyValue)this.dataId.clone(), this.datastore);
    copy.cod = this.cod;
    copy.type = this.type;
    copy.pgdir = this.pgdir;
    copy.pgname = this.pgname;
    copy.filename = this.filename;
    copy.data = ((StreamCopier)this.data.clone());
    return copy;
  }

  /**
   * Deletes the row whose PRIMKEY equals the current key; exactly one row must be affected, and
   * local field values are left as they were.
   */
  public final void delete()
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The key is bound as CHAR after the same null and 10-character checks used by every other
      // statement.
      this.statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchema()).append("\"FILEDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
      int count;
      if ((count = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (count > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    // After a successful delete the modified state is cleared, so a following update would fail
    // with NO_CHANGES_MADE until a column changes again.
    setModified(false);
    this.errorHandler.notifyModified("delete()", null);
  }

  /**
   * Two records are equal when their keys compare equal through KeyValue.equals and every column
   * matches: each field first tries reference identity, which lets two nulls pass, then rejects a
   * null on either side, then uses equals.
   */
  public final boolean equals(Object obj)
  {
    if (!(obj instanceof PageFileRecord))
      return false;
    PageFileRecord other = (PageFileRecord)obj;
    if (!this.dataId.equals(other.dataId))
      return false;
    if (this.cod != other.cod)
    {
      if (this.cod == null)
        return false;
      if (other.cod == null)
        return false;
      if (!this.cod.equals(other.cod))
        return false;
    }
    if (this.type != other.type)
    {
      if (this.type == null)
        return false;
      if (other.type == null)
        return false;
      if (!this.type.equals(other.type))
        return false;
    }
    if (this.pgdir != other.pgdir)
    {
      if (this.pgdir == null)
        return false;
      if (other.pgdir == null)
        return false;
      if (!this.pgdir.equals(other.pgdir))
        return false;
    }
    if (this.pgname != other.pgname)
    {
      if (this.pgname == null)
        return false;
      if (other.pgname == null)
        return false;
      if (!this.pgname.equals(other.pgname))
        return false;
    }
    if (this.filename != other.filename)
    {
      if (this.filename == null)
        return false;
      if (other.filename == null)
        return false;
      if (!this.filename.equals(other.filename))
        return false;
    }
    // The data copiers are compared with StreamCopier.equals, not by reference alone.
    if (this.data != other.data)
    {
      if (this.data == null)
        return false;
      if (other.data == null)
        return false;
      if (!this.data.equals(other.data))
        return false;
    }
    return true;
  }

  /**
   * Resolution order is the instance datastore, then the class-wide default, then
   * JdbcConnection.getInstance(); callers still check for null because the last source is not
   * null-checked here.
   */
  public final JdbcConnection getConnection()
  {
    if (this.datastore != null)
      return this.datastore;
    if (getDefaultConnection() != null)
      return getDefaultConnection();
    return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getDefaultConnection()
  {
    return defaultConnection;
  }

  public final BaseBean getOwner()
  {
    return this.dataId;
  }

  public final String getPrimkey()
  {
    return this.dataId.value;
  }

  public static final String getSchema()
  {
    return schema;
  }

  public final boolean hasChildren()
  {
    return true;
  }

  /**
   * True when either the inherited state or the key object reports a change; a changed key alone
   * is enough for update to proceed.
   */
  public final boolean isModified()
  {
    if ((super.isModified()) || (this.dataId.modified))
      return true;
    return false;
  }

  /**
   * Loads the six columns of the row matching the current key into this record through the plain
   * setters, then clears all modified state.
   */
  public final void retrieve()
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The select lists the columns in the same order that the result indexes 1 to 6 below read
      // them.
      this.statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM ").append(getSchema()).append("\"FILEDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
      ResultSet resultSet;
      // An empty result raises METHOD_NO_RESULTS; only the first matching row is read.
      if (!(resultSet = this.statement.executeQuery()).next())
      {
        this.statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // After each getString, wasNull is checked and, if true, the setter is called again with
      // null, so a SQL NULL fires a second change event with null.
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
      setFilename(resultSet.getString(5));
      if (resultSet.wasNull())
        setFilename(null);
      // The binary stream is read into the existing copier rather than replacing it, so other
      // holders of the same copier see the new content.
      this.data.readFrom(resultSet.getBinaryStream(6), false);
      this.statement.close();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    // Clears flags raised during loading; the plain setters raise none, but a prior updateX call
    // could have left some set.
    setModified(false);
    this.errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Sets every column flag, so the next partial update writes all six columns; update and
   * updateByDataId call this when the key has changed.
   */
  public final void markAllModified()
  {
    for (int i = 0; i < this.modifiedColumns.length; i++)
      this.modifiedColumns[i] = true;
  }

  /**
   * Tracked change for column 0: keeps the old value, flags the column, marks the record modified,
   * then fires the change event regardless of enabled.
   */
  public final void updateCod(String value)
  {
    String str = this.cod;
    this.modifiedColumns[0] = true;
    this.cod = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("cod", str, value);
  }

  /**
   * Tracked change for column 5; a null argument still flags the column and marks the record
   * modified while keeping the current copier, and the event carries the old copier and the
   * argument as passed.
   */
  public final void setData(StreamCopier value)
  {
    StreamCopier previous = this.data;
    this.modifiedColumns[5] = true;
    if (value != null)
      this.data = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("data", previous, value);
  }

  /**
   * Replaces the key object; a null key throws before any state changes.
   */
  public final void setDataId(KeyValue value)
    throws DAException
  {
    if (value == null)
      throw new DAException("CANT_SET_DATAID_NULL");
    KeyValue previous = this.dataId;
    this.dataId = value;
    // The relay follows the new key object so it does not keep watching the replaced one.
    this.dataIdListener.setSource(this.dataId);
    setModified(true);
    // Every entry of the new key's changed array is set, so the whole key reads as changed.
    for (int i = 0; i < this.dataId.changed.length; i++)
      this.dataId.changed[i] = true;
    // Two events fire: one for the key object and one for its PRIMKEY string, each with the old
    // and new values.
    firePropertyChange("dataId", previous, value);
    firePropertyChange("primkey", previous.value, value.value);
  }

  public static final void setDefaultConnection(JdbcConnection connection)
  {
    defaultConnection = connection;
  }

  public final void updateFilename(String value)
  {
    String str = this.filename;
    this.modifiedColumns[4] = true;
    this.filename = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("filename", str, value);
  }

  /**
   * Passing false resets the key's flag and every column flag before the inherited state; passing
   * true only forwards to the parent and leaves the column flags as they are.
   */
  public final void setModified(boolean modified)
  {
    if (!modified)
    {
      this.dataId.setModified(false);
      for (int i = 0; i < this.modifiedColumns.length; i++)
        this.modifiedColumns[i] = false;
    }
    super.setModified(modified);
  }

  public final void updatePgdir(String value)
  {
    String str = this.pgdir;
    this.modifiedColumns[2] = true;
    this.pgdir = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgdir", str, value);
  }

  public final void updatePgname(String value)
  {
    String str = this.pgname;
    this.modifiedColumns[3] = true;
    this.pgname = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgname", str, value);
  }

  /**
   * Changes the value inside the current key object rather than replacing the object, so no dataId
   * event fires here.
   */
  public final void setPrimkey(String value)
  {
    this.dataId.setPrimaryKey(value);
  }

  /**
   * Normalises the schema prefix: null becomes "", "" stays "", "APP" becomes "APP." and "APP."
   * stays as is, so SQL text reads APP."FILEDB".
   */
  public static final void setSchema(String value)
  {
    if (value == null)
    {
      schema = "";
      return;
    }
    if (value.equals(""))
    {
      schema = value;
      return;
    }
    if (!value.endsWith("."))
      schema = new StringBuffer().append(value).append(".").toString();
    else
      schema = value;
  }

  public final void updateType(String value)
  {
    String str = this.type;
    this.modifiedColumns[1] = true;
    this.type = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("type", str, value);
  }

  public final String toString()
  {
    return joinFields(".");
  }

  /**
   * Joins the key and the five string columns, each followed by the separator, so the result ends
   * with one; null fields are appended as the text null, e.g. "K1.A.B.null.page.f1." with
   * separator ".".
   */
  public final String joinFields(String separator)
  {
    return new StringBuffer().append(getPrimkey()).append(separator).append(this.cod).append(separator).append(this.type).append(separator).append(this.pgdir).append(separator).append(this.pgname).append(separator).append(this.filename).append(separator).append("").toString();
  }

  /**
   * Writes only the flagged columns of the row matching the current key; it requires some change
   * to be pending and exactly one affected row.
   */
  public final void update()
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("update()", null);
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // With no pending change on the record or its key, the call fails with NO_CHANGES_MADE
      // instead of running an empty update.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");
      // A changed key flags every column, so the full row is written.
      if (this.dataId.modified)
        markAllModified();
      // The binding below assumes the generated SQL lists the flagged columns in flag order,
      // followed by the key placeholder.
      this.statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdate(getSchema(), this.modifiedColumns));
      // Parameter positions advance only for flagged columns; e.g. flags
      // {false,true,false,false,true,false} bind type at 1, filename at 2 and the key at 3.
      int index = 1;
      if (this.modifiedColumns[0])
      {
        if (this.cod == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod");
          this.statement.setObject(index++, this.cod, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[1])
      {
        if (this.type == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type");
          this.statement.setObject(index++, this.type, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[2])
      {
        if (this.pgdir == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir");
          this.statement.setObject(index++, this.pgdir, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[3])
      {
        if (this.pgname == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname");
          this.statement.setObject(index++, this.pgname, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[4])
      {
        if (this.filename == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename");
          this.statement.setObject(index++, this.filename, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[5])
        this.statement.setBinaryStream(index++, this.data.getInputStream(), this.data.available());
      // The key is validated only after the column values, and its position is whatever index the
      // flagged columns left.
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
      int count;
      if ((count = this.statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (count > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", ex);
    }
    finally
    {
      // The close happens here, and a failing close is itself reported as a DAException from the
      // finally block.
      try
      {
        if (this.statement != null)
          this.statement.close();
      }
      catch (SQLException ex)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", ex);
      }
      this.statement = null;
      setBusy(false);
    }
    // Reached only on success, so a failed update keeps its flags for a retry.
    setModified(false);
    this.errorHandler.notifyModified("update()", null);
  }

  /**
   * Runs the mixed update: the first placeholder takes the new key, then the flagged columns, then
   * the current key in the WHERE position, and on success the record adopts the new key object.
   */
  public final void updateByDataId(KeyValue newDataId)
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("update(dataId)", new Object[] { newDataId });
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // A null new key is rejected before a statement is prepared.
      if (newDataId == null)
        throw new DAException("CANT_SET_DATAID_NULL");
      if (this.dataId.modified)
        markAllModified();
      this.statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdateMixed(getSchema(), this.modifiedColumns));
      int index = 1;
      if (newDataId.value == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (newDataId.value.length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      // The new key goes to position 1, so with only cod flagged the order is new key 1, cod 2,
      // current key 3.
      this.statement.setObject(index++, newDataId.value, java.sql.Types.CHAR);
      if (this.modifiedColumns[0])
      {
        if (this.cod == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod");
          this.statement.setObject(index++, this.cod, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[1])
      {
        if (this.type == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type");
          this.statement.setObject(index++, this.type, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[2])
      {
        if (this.pgdir == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir");
          this.statement.setObject(index++, this.pgdir, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[3])
      {
        if (this.pgname == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname");
          this.statement.setObject(index++, this.pgname, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[4])
      {
        if (this.filename == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename");
          this.statement.setObject(index++, this.filename, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[5])
        this.statement.setBinaryStream(index++, this.data.getInputStream(), this.data.available());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
      int count;
      if ((count = this.statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (count > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // Adopting the new key marks the record modified and fires the key events; the
      // setModified(false) after the finally block clears that mark again.
      setDataId(newDataId);
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
    }
    finally
    {
      try
      {
        if (this.statement != null)
          this.statement.close();
      }
      catch (SQLException ex)
      {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
      }
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    this.errorHandler.notifyModified("update(dataId)", null);
  }

  /**
   * Writes all six columns, ignoring the flags, to the row matching the current key: positions 1
   * to 6 are the columns in table order and 7 is the key.
   */
  public final void updateAll()
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      this.statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchema()).append("\"FILEDB\" SET ").append("                   \"COD\" = ?, ").append("                   \"TYPE\" = ?, ").append("                   \"PGDIR\" = ?, ").append("                   \"PGNAME\" = ?, ").append("                   \"FILENAME\" = ?, ").append("                   \"DATA\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (this.cod == null)
      {
        this.statement.setNull(1, java.sql.Types.CHAR);
      }
      else
      {
        if (this.cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod");
        this.statement.setObject(1, this.cod, java.sql.Types.CHAR);
      }
      if (this.type == null)
      {
        this.statement.setNull(2, java.sql.Types.CHAR);
      }
      else
      {
        if (this.type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        this.statement.setObject(2, this.type, java.sql.Types.CHAR);
      }
      if (this.pgdir == null)
      {
        this.statement.setNull(3, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.pgdir.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgdir");
        this.statement.setObject(3, this.pgdir, java.sql.Types.VARCHAR);
      }
      if (this.pgname == null)
      {
        this.statement.setNull(4, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.pgname.length() > 255)
          throw new DAException("INVALID_LENGTH", "pgname");
        this.statement.setObject(4, this.pgname, java.sql.Types.VARCHAR);
      }
      if (this.filename == null)
      {
        this.statement.setNull(5, java.sql.Types.VARCHAR);
      }
      else
      {
        if (this.filename.length() > 255)
          throw new DAException("INVALID_LENGTH", "filename");
        this.statement.setObject(5, this.filename, java.sql.Types.VARCHAR);
      }
      // The data column is always rewritten here, even when its flag is clear.
      this.statement.setBinaryStream(6, this.data.getInputStream(), this.data.available());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
      int count;
      if ((count = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (count > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    this.errorHandler.notifyModified("updateAll()", null);
  }

  /**
   * Loads the row through the stored procedure FILEDBUPRET instead of a select, closing the call
   * through AbstractCursor; unlike retrieve, it does not take the lock, queue itself, clear busy
   * or reset the modified state.
   */
  public final void retrieveByProcedure(int mode)
    throws DAException
  {
    CallableStatement callableStatement = null;
    try
    {
      (callableStatement = getConnection().getConnection().prepareCall(new StringBuffer().append("Call ").append(getSchema()).append("\"FILEDBUPRET\"").append("(?,?,?) ").toString())).setString(2, getPrimkey());
      // Parameter 1 is the mode and parameter 2 the key; parameter 3 passes the schema prefix to
      // the procedure itself.
      callableStatement.setInt(1, mode);
      callableStatement.setString(3, getSchema());
      // JDBC execute returns true only when the first result is a ResultSet, so an update count or
      // no result raises METHOD_NO_RESULTS.
      if (!callableStatement.execute())
        throw new DAException("METHOD_NO_RESULTS");
      ResultSet resultSet = callableStatement.getResultSet();
      if (!resultSet.next())
      {
        callableStatement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Columns are read by position in the same order as in retrieve, with the same wasNull
      // handling.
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
      setFilename(resultSet.getString(5));
      if (resultSet.wasNull())
        setFilename(null);
      this.data.readFrom(resultSet.getBinaryStream(6), false);
      callableStatement.close();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
    }
    finally
    {
      AbstractCursor.closeStatement(callableStatement);
    }
  }

  // Reads the row, then writes it back with the cod column marked as changed
  public final void refreshAndUpdate(int timeout)
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("refreshAndUpdate(int)", new Object[] { new Integer(timeout) });
      return;
    }
    try
    {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The read phase repeats retrieve but adds a query timeout in seconds, applied to this
      // select and again to the update below.
      this.statement = getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"FILENAME\",             \"DATA\"         FROM ").append(getSchema()).append("\"FILEDB\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      this.statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
      this.statement.setQueryTimeout(timeout);
      ResultSet resultSet;
      if (!(resultSet = this.statement.executeQuery()).next())
      {
        this.statement.close();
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
      setFilename(resultSet.getString(5));
      if (resultSet.wasNull())
        setFilename(null);
      this.data.readFrom(resultSet.getBinaryStream(6), false);
      this.statement.close();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    // Clears all flags after loading, so the updateCod call below leaves cod as the only flagged
    // column.
    setModified(false);
    this.errorHandler.notifyRetrieved("retrieve()", null);
    // Writing cod back to itself raises flag 0 and marks the record modified, so the update below
    // sets cod at position 1 and the key at position 2.
    updateCod(this.cod);
    try
    {
      // Uses the same partial-update builder as update, with the flags just reduced to cod alone.
      this.statement = getConnection().getConnection().prepareStatement(fileDbTable.buildUpdate(getSchema(), this.modifiedColumns));
      this.statement.setQueryTimeout(timeout);
      int index = 1;
      if (this.modifiedColumns[0])
      {
        if (this.cod == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.cod.length() > 1)
            throw new DAException("INVALID_LENGTH", "cod");
          this.statement.setObject(index++, this.cod, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[1])
      {
        if (this.type == null)
        {
          this.statement.setNull(index++, java.sql.Types.CHAR);
        }
        else
        {
          if (this.type.length() > 1)
            throw new DAException("INVALID_LENGTH", "type");
          this.statement.setObject(index++, this.type, java.sql.Types.CHAR);
        }
      }
      if (this.modifiedColumns[2])
      {
        if (this.pgdir == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgdir.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgdir");
          this.statement.setObject(index++, this.pgdir, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[3])
      {
        if (this.pgname == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.pgname.length() > 255)
            throw new DAException("INVALID_LENGTH", "pgname");
          this.statement.setObject(index++, this.pgname, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[4])
      {
        if (this.filename == null)
        {
          this.statement.setNull(index++, java.sql.Types.VARCHAR);
        }
        else
        {
          if (this.filename.length() > 255)
            throw new DAException("INVALID_LENGTH", "filename");
          this.statement.setObject(index++, this.filename, java.sql.Types.VARCHAR);
        }
      }
      if (this.modifiedColumns[5])
        this.statement.setBinaryStream(index++, this.data.getInputStream(), this.data.available());
      if (getPrimkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      if (getPrimkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "primkey");
      // The key lands at position 2, since only cod was bound before it.
      this.statement.setObject(index, getPrimkey(), java.sql.Types.CHAR);
      this.statement.executeUpdate();
    }
    catch (SQLException ex)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", ex);
    }
    finally
    {
      try
      {
        if (this.statement != null)
          this.statement.close();
      }
      catch (SQLException ex)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", ex);
      }
      this.statement = null;
      setBusy(false);
    }
    // Clears the cod flag after the write, then reports it under the "update()" name.
    setModified(false);
    this.errorHandler.notifyModified("update()", null);
  }
}
