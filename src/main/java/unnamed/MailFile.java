/*
 * Maps one row of the "mailfile" table, found by a key of at most 10 characters held in a
 * PrimaryKey8, onto six public string fields, and reads or writes that row through JDBC prepared
 * statements. retrieve, add4, delete4, updateAll, update and update2 each first call acquireLock;
 * if that fails while the object is dirty, the call is handed to startTask under a name that
 * invoke later maps back to the same method. The plain setters only fire property change events,
 * while the *Changed setters also set a changedFlags entry and the modified state. update and
 * update2 use those flags to write only the changed columns through SQL built by the shared
 * metadata. Each successful database call ends with setModified(false), which clears the flags,
 * followed by an errorHandler notification.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The data fields are public, so assigning them directly fires no property change and sets no
 * changedFlags entry. Such a value is written by add4 and updateAll, but update only sends it when
 * its flag is set.
 */
public final class MailFile
  extends PersistentObject
  implements Cloneable, Serializable
{
  /**
   * Shared by every instance; getConnection falls back to it only when the instance was built
   * without its own connection.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Placed in front of the quoted table name in every statement; setSchemaPrefix keeps it either
   * empty or ending in a dot.
   */
  private static String schemaPrefix = "";
  /**
   * Holds the row key, read through getPrimKey. The constructor and setDataId guarantee it is
   * never null, and setDataId replaces it as a whole.
   */
  private PrimaryKey8 dataId;
  /**
   * Created in the constructor with the key and this object, and repointed by setDataId. Being
   * transient, it is not serialized with the object.
   */
  private transient PropertyRelay binder;
  public String code = null;
  public String type = null;
  public String pageDir = null;
  public String pageName = null;
  public String dirName = null;
  public String fileName = null;
  /**
   * Entries follow column order: 0 cod, 1 type, 2 pgdir, 3 pgname, 4 dirname, 5 filename. The
   * metadata column list and the binding order in update and update2 follow the same order.
   */
  public boolean[] changedFlags = { false, false, false, false, false, false };
  /**
   * Built once in the static initializer and shared by all instances; update and update2 ask it
   * for SQL that matches the current changedFlags.
   */
  public static UpdateStatement metadata;
  
  /**
   * A null key makes the three-argument constructor create a fresh PrimaryKey8. A null connection
   * makes getConnection fall back to the default or shared instance.
   */
  public MailFile()
  {
    this(null, null);
  }
  
  public MailFile(JdbcConnection connection)
  {
    this(null, connection);
  }
  
  /**
   * The key is settled before the PropertyRelay is created, so the relay is bound to the key this
   * object actually keeps.
   */
  public MailFile(PrimaryKey8 dataId, JdbcConnection connection)
  {
    super(connection);
    if (dataId == null) {
      this.dataId = new PrimaryKey8();
    } else {
      this.dataId = dataId;
    }
    this.binder = new PropertyRelay(this.dataId, this);
  }
  
  /**
   * Dispatches on the exact names that the database methods pass to startTask; an unknown name
   * does nothing. "update(dataId)" needs args[0] to be a PrimaryKey8, or the cast fails.
   */
  public final void invoke(String methodName, Object[] args)
    throws Exception
  {
    if (methodName.equals("retrieve()"))
    {
      retrieve();
    }
    else if (methodName.equals("add()"))
    {
      add4();
    }
    else if (methodName.equals("delete()"))
    {
      delete4();
    }
    else if (methodName.equals("updateAll()"))
    {
      updateAll();
    }
    else if (methodName.equals("update(dataId)"))
    {
      update2((PrimaryKey8)args[0]);
    }
    else if (methodName.equals("update()"))
    {
      update();
    }
  }
  
  public final void setBusy(boolean busy)
  {
    super.setBusy(busy);
  }
  
  /**
   * Fires its event under "cod", the column name, not the field name. Neither branch touches
   * changedFlags or the modified state, which is why retrieve can use these setters and still
   * leave the object unmodified.
   */
  public final void setCode(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.code;
      this.code = value;
      this.changeNotifier.firePropertyChange("cod", oldValue, value);
    }
    else
    {
      this.code = value;
    }
  }
  
  public final void setDirName(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.dirName;
      this.dirName = value;
      this.changeNotifier.firePropertyChange("dirname", oldValue, value);
    }
    else
    {
      this.dirName = value;
    }
  }
  
  public final void setFileName(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.fileName;
      this.fileName = value;
      this.changeNotifier.firePropertyChange("filename", oldValue, value);
    }
    else
    {
      this.fileName = value;
    }
  }
  
  public final void setPageDir(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.pageDir;
      this.pageDir = value;
      this.changeNotifier.firePropertyChange("pgdir", oldValue, value);
    }
    else
    {
      this.pageDir = value;
    }
  }
  
  public final void setPageName(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.pageName;
      this.pageName = value;
      this.changeNotifier.firePropertyChange("pgname", oldValue, value);
    }
    else
    {
      this.pageName = value;
    }
  }
  
  public final void setType(String value)
  {
    if (this.enabled)
    {
      String oldValue = this.type;
      this.type = value;
      this.changeNotifier.firePropertyChange("type", oldValue, value);
    }
    else
    {
      this.type = value;
    }
  }
  
  /**
   * Inserts a new row with the key and all six columns, ignoring changedFlags, and requires the
   * insert to report exactly one row. The length checks run after the statement is prepared, so a
   * rejected value throws DAException with nothing executed; the finally block still releases the
   * statement and the busy state.
   */
  public final void add4()
    throws DAException
  {
    // Same guard as every database method: when the lock is not acquired and the object is dirty,
    // the work is queued under "add()" and nothing reaches the database now.
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("add()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // The column list orders the parameters as key 1, cod 2, type 3, pgdir 4, pgname 5, dirname
      // 6, filename 7; the bindings below must keep those indexes.
      this.statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"mailfile\" (" + "                   \"primkey\"," + "                   \"cod\"," + "                   \"type\"," + "                   \"pgdir\"," + "                   \"pgname\"," + "                   \"dirname\"," + "                   \"filename\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The key must be non-null and at most 10 characters; cod and type may hold at most 1
      // character, and the other columns at most 255.
      this.statement.setObject(1, getPrimKey(), Types.CHAR);
      if (this.code == null)
      {
        this.statement.setNull(2, Types.CHAR);
      }
      else
      {
        if (this.code.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }
        this.statement.setObject(2, this.code, Types.CHAR);
      }
      if (this.type == null)
      {
        this.statement.setNull(3, Types.CHAR);
      }
      else
      {
        if (this.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        this.statement.setObject(3, this.type, Types.CHAR);
      }
      if (this.pageDir == null)
      {
        this.statement.setNull(4, Types.VARCHAR);
      }
      else
      {
        if (this.pageDir.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgdir");
        }
        this.statement.setObject(4, this.pageDir, Types.VARCHAR);
      }
      if (this.pageName == null)
      {
        this.statement.setNull(5, Types.VARCHAR);
      }
      else
      {
        if (this.pageName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgname");
        }
        this.statement.setObject(5, this.pageName, Types.VARCHAR);
      }
      if (this.dirName == null)
      {
        this.statement.setNull(6, Types.VARCHAR);
      }
      else
      {
        if (this.dirName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "dirname");
        }
        this.statement.setObject(6, this.dirName, Types.VARCHAR);
      }
      if (this.fileName == null)
      {
        this.statement.setNull(7, Types.VARCHAR);
      }
      else
      {
        if (this.fileName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "filename");
        }
        this.statement.setObject(7, this.fileName, Types.VARCHAR);
      }
      int rows;
      // Any count other than exactly one is an error: zero rows gives METHOD_AFFCTD_NOROWS and two
      // or more give METHOD_AFFCTD_MULTROWS.
      if ((rows = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rows > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException e)
    {
      // Only SQLException is wrapped; a DAException from the checks above passes through
      // unchanged, and in both cases the code after finally does not run.
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    // Reached only on success. Clearing the modified state also resets every changedFlags entry
    // and the key's modified flag.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }
  
  /**
   * The key is cloned, so the copy gets its own key object, and the copy uses the same datastore
   * connection field as the original. The copy gets a fresh all-false changedFlags array, because
   * neither the flags nor the modified state are copied.
   */
  public final Object clone()
  {
    MailFile copy = new MailFile((PrimaryKey8)this.dataId.clone(), this.datastore);
    copy.code = this.code;
    copy.type = this.type;
    copy.pageDir = this.pageDir;
    copy.pageName = this.pageName;
    copy.dirName = this.dirName;
    copy.fileName = this.fileName;
    return copy;
  }
  
  /**
   * Deletes by key alone and requires exactly one affected row; the field values play no part.
   */
  public final void delete4()
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try
    {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      this.statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"mailfile\" WHERE " + "             \"primkey\" = ? ");
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      this.statement.setObject(1, getPrimKey(), Types.CHAR);
      int rows;
      if ((rows = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rows > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }
  
  /**
   * Two objects are equal when their keys are equal and each of the six fields is either the same
   * reference, both null, or equal by String.equals. A null on one side only makes them unequal;
   * changedFlags and the modified state are ignored.
   */
  public final boolean equals(Object obj)
  {
    if (!(obj instanceof MailFile)) {
      return false;
    }
    MailFile other = (MailFile)obj;
    if (!this.dataId.equals(other.dataId)) {
      return false;
    }
    if (this.code != other.code)
    {
      if ((this.code == null) || (other.code == null)) {
        return false;
      }
      if (!this.code.equals(other.code)) {
        return false;
      }
    }
    if (this.type != other.type)
    {
      if ((this.type == null) || (other.type == null)) {
        return false;
      }
      if (!this.type.equals(other.type)) {
        return false;
      }
    }
    if (this.pageDir != other.pageDir)
    {
      if ((this.pageDir == null) || (other.pageDir == null)) {
        return false;
      }
      if (!this.pageDir.equals(other.pageDir)) {
        return false;
      }
    }
    if (this.pageName != other.pageName)
    {
      if ((this.pageName == null) || (other.pageName == null)) {
        return false;
      }
      if (!this.pageName.equals(other.pageName)) {
        return false;
      }
    }
    if (this.dirName != other.dirName)
    {
      if ((this.dirName == null) || (other.dirName == null)) {
        return false;
      }
      if (!this.dirName.equals(other.dirName)) {
        return false;
      }
    }
    if (this.fileName != other.fileName)
    {
      if ((this.fileName == null) || (other.fileName == null)) {
        return false;
      }
      if (!this.fileName.equals(other.fileName)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Connection precedence is the instance's own datastore, then the static default, then
   * JdbcConnection.getInstance().
   */
  public final JdbcConnection getConnection()
  {
    if (this.datastore != null) {
      return this.datastore;
    }
    if (getDefaultConnection() != null) {
      return getDefaultConnection();
    }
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
  
  public final String getPrimKey()
  {
    return this.dataId.primkey;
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
   * Counts a changed key as a modification even when no data field changed, so update proceeds
   * after only the key was touched.
   */
  public final boolean isModified()
  {
    return (super.isModified()) || (this.dataId.modified);
  }
  
  /**
   * Reads the six columns for the current key from the first matching row; no matching row raises
   * METHOD_NO_RESULTS. Values are applied through the plain setters, so listeners hear each change
   * when events are enabled, and setModified(false) afterwards marks the object as matching the
   * database.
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
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      this.statement = getConnection().getConnection().prepareStatement("SELECT " + "             \"cod\"," + "             \"type\"," + "             \"pgdir\"," + "             \"pgname\"," + "             \"dirname\"," + "             \"filename\"" + "         FROM " + getSchemaPrefix() + "\"mailfile\" WHERE " + "             \"primkey\" = ? ");
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      this.statement.setObject(1, getPrimKey(), Types.CHAR);
      ResultSet resultSet;
      if (!(resultSet = this.statement.executeQuery()).next())
      {
        this.statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // wasNull reports on the column read last, so each check must directly follow its own
      // getString.
      setCode(resultSet.getString(1));
      if (resultSet.wasNull()) {
        setCode((String)null);
      }
      setType(resultSet.getString(2));
      if (resultSet.wasNull()) {
        setType((String)null);
      }
      setPageDir(resultSet.getString(3));
      if (resultSet.wasNull()) {
        setPageDir((String)null);
      }
      setPageName(resultSet.getString(4));
      if (resultSet.wasNull()) {
        setPageName((String)null);
      }
      setDirName(resultSet.getString(5));
      if (resultSet.wasNull()) {
        setDirName((String)null);
      }
      setFileName(resultSet.getString(6));
      if (resultSet.wasNull()) {
        setFileName((String)null);
      }
      this.statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    }
    finally
    {
      // closing the statement also closes its result set
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }
  
  /**
   * Used when the key itself has changed, so that update and update2 write every column and not
   * just the flagged ones.
   */
  public final void markAllChanged()
  {
    for (int i = 0; i < this.changedFlags.length; i++) {
      this.changedFlags[i] = true;
    }
  }
  
  /**
   * Unlike setCode, this setter fires its event whether or not events are enabled, and it marks
   * the cod column for the next update.
   */
  public final void setCodeChanged(String value)
  {
    String oldValue = this.code;
    this.changedFlags[0] = true;
    this.code = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("cod", oldValue, value);
  }
  
  /**
   * Rejects null and repoints the relay to the new key. It sets every dirtyFlags entry on the new
   * key object itself and marks this object modified. Two events follow: one for the key object
   * and one for its primkey value, both using the old key as the old value.
   */
  public final void setDataId(PrimaryKey8 newDataId)
    throws DAException
  {
    if (newDataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    PrimaryKey8 oldDataId = this.dataId;
    this.dataId = newDataId;
    this.binder.setSource(this.dataId);
    setModified(true);
    for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
      this.dataId.dirtyFlags[i] = true;
    }
    firePropertyChange("dataId", oldDataId, newDataId);
    firePropertyChange("primkey", oldDataId.primkey, newDataId.primkey);
  }
  
  /**
   * Affects every instance built without its own connection, including ones already created,
   * because getConnection reads the value on each call.
   */
  public static final void setDefaultConnection(JdbcConnection connection)
  {
    defaultConnection = connection;
  }
  
  public final void setDirNameChanged(String value)
  {
    String oldValue = this.dirName;
    this.changedFlags[4] = true;
    this.dirName = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("dirname", oldValue, value);
  }
  
  public final void setFileNameChanged(String value)
  {
    String oldValue = this.fileName;
    this.changedFlags[5] = true;
    this.fileName = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("filename", oldValue, value);
  }
  
  /**
   * Passing false resets the key's modified flag and every changedFlags entry before the base
   * state is updated. Passing true leaves the flags as they are.
   */
  public final void setModified(boolean modified)
  {
    if (!modified)
    {
      this.dataId.setModified(false);
      for (int i = 0; i < this.changedFlags.length; i++) {
        this.changedFlags[i] = false;
      }
    }
    super.setModified(modified);
  }
  
  public final void setPageDirChanged(String value)
  {
    String oldValue = this.pageDir;
    this.changedFlags[2] = true;
    this.pageDir = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgdir", oldValue, value);
  }
  
  public final void setPageNameChanged(String value)
  {
    String oldValue = this.pageName;
    this.changedFlags[3] = true;
    this.pageName = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgname", oldValue, value);
  }
  
  /**
   * Changes the key value in place on the current key object, unlike setDataId, which swaps in a
   * whole new key object.
   */
  public final void setPrimKey(String value)
  {
    this.dataId.setPrimaryKey(value);
  }
  
  /**
   * Normalises the prefix so the table name can follow directly: null gives "", "app" gives
   * "app.", and "app." stays "app.".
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
      schemaPrefix = (prefix + ".");
    }
    else
    {
      schemaPrefix = prefix;
    }
  }
  
  public final void setTypeChanged(String value)
  {
    String oldValue = this.type;
    this.changedFlags[1] = true;
    this.type = value;
    setModified(true);
    this.changeNotifier.firePropertyChange("type", oldValue, value);
  }
  
  public final String toString()
  {
    return joinFields(".");
  }
  
  /**
   * Null fields are joined as the text "null". For example, key "K1", code "A" and all other
   * fields null give "K1.A.null.null.null.null.null".
   */
  public final String joinFields(String separator)
  {
    return getPrimKey() + separator + this.code + separator + this.type + separator + this.pageDir + separator + this.pageName + separator + this.dirName + separator + this.fileName;
  }
  
  /**
   * Writes only the flagged columns, or all of them when the key changed, and needs exactly one
   * affected row. The SQL from buildUpdate must list its SET placeholders in flag order with the
   * key placeholder last, because binding follows that order.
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
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Checked before anything is prepared, so calling update with no change fails with
      // NO_CHANGES_MADE and the statement stays null.
      if (!isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      if (this.dataId.modified) {
        markAllChanged();
      }
      this.statement = getConnection().getConnection().prepareStatement(metadata.buildUpdate(getSchemaPrefix(), this.changedFlags));
      // The parameter index advances only for flagged columns. For example, with only flags 1 and
      // 5 set, type binds to 1, filename to 2, and the key to 3.
      int index = 1;
      if (this.changedFlags[0])
      {
        if (this.code == null)
        {
          this.statement.setNull(index++, Types.CHAR);
        }
        else
        {
          if (this.code.length() > 1) {
            throw new DAException("INVALID_LENGTH", "cod");
          }
          this.statement.setObject(index++, this.code, Types.CHAR);
        }
      }
      if (this.changedFlags[1])
      {
        if (this.type == null)
        {
          this.statement.setNull(index++, Types.CHAR);
        }
        else
        {
          if (this.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          this.statement.setObject(index++, this.type, Types.CHAR);
        }
      }
      if (this.changedFlags[2])
      {
        if (this.pageDir == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.pageDir.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgdir");
          }
          this.statement.setObject(index++, this.pageDir, Types.VARCHAR);
        }
      }
      if (this.changedFlags[3])
      {
        if (this.pageName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.pageName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgname");
          }
          this.statement.setObject(index++, this.pageName, Types.VARCHAR);
        }
      }
      if (this.changedFlags[4])
      {
        if (this.dirName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.dirName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }
          this.statement.setObject(index++, this.dirName, Types.VARCHAR);
        }
      }
      if (this.changedFlags[5])
      {
        if (this.fileName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.fileName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          }
          this.statement.setObject(index++, this.fileName, Types.VARCHAR);
        }
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The key is bound last at whatever index the flagged columns left, which is 1 when no flag
      // is set.
      this.statement.setObject(index, getPrimKey(), Types.CHAR);
      int rows;
      if ((rows = this.statement.executeUpdate()) == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rows > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    }
    finally
    {
      try
      {
        // the statement is not prepared yet when an early check fails
        if (this.statement != null) {
          this.statement.close();
        }
      }
      catch (SQLException closeException)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", closeException);
      }
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }
  
  /**
   * Moves the row to a new key while writing the flagged columns, and unlike update it does not
   * require a prior change. The new key binds first, then the flagged columns, then the current
   * key for the WHERE clause. For example, with only flag 0 set: new key 1, cod 2, current key 3.
   */
  public final void update2(PrimaryKey8 newDataId)
    throws DAException
  {
    if ((!acquireLock()) && (this.dirty))
    {
      startTask("update(dataId)", new Object[] { newDataId });
      return;
    }
    try
    {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (newDataId == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
      }
      // A changed current key forces every column to be written, the same as in update.
      if (this.dataId.modified) {
        markAllChanged();
      }
      this.statement = getConnection().getConnection().prepareStatement(metadata.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
      int index = 1;
      // The new key is held to the same non-null, at-most-10-characters rule as the current key,
      // and it is checked before any column is bound.
      if (newDataId.primkey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (newDataId.primkey.length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      this.statement.setObject(index++, newDataId.primkey, Types.CHAR);
      if (this.changedFlags[0])
      {
        if (this.code == null)
        {
          this.statement.setNull(index++, Types.CHAR);
        }
        else
        {
          if (this.code.length() > 1) {
            throw new DAException("INVALID_LENGTH", "cod");
          }
          this.statement.setObject(index++, this.code, Types.CHAR);
        }
      }
      if (this.changedFlags[1])
      {
        if (this.type == null)
        {
          this.statement.setNull(index++, Types.CHAR);
        }
        else
        {
          if (this.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          this.statement.setObject(index++, this.type, Types.CHAR);
        }
      }
      if (this.changedFlags[2])
      {
        if (this.pageDir == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.pageDir.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgdir");
          }
          this.statement.setObject(index++, this.pageDir, Types.VARCHAR);
        }
      }
      if (this.changedFlags[3])
      {
        if (this.pageName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.pageName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgname");
          }
          this.statement.setObject(index++, this.pageName, Types.VARCHAR);
        }
      }
      if (this.changedFlags[4])
      {
        if (this.dirName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.dirName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }
          this.statement.setObject(index++, this.dirName, Types.VARCHAR);
        }
      }
      if (this.changedFlags[5])
      {
        if (this.fileName == null)
        {
          this.statement.setNull(index++, Types.VARCHAR);
        }
        else
        {
          if (this.fileName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          }
          this.statement.setObject(index++, this.fileName, Types.VARCHAR);
        }
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      this.statement.setObject(index, getPrimKey(), Types.CHAR);
      int rows;
      if ((rows = this.statement.executeUpdate()) == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rows > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      // The object adopts the new key only after the database accepted the change. The modified
      // state this sets is cleared again by setModified(false) after the finally block.
      setDataId(newDataId);
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    }
    finally
    {
      try
      {
        // the statement is not prepared yet when an early check fails
        if (this.statement != null) {
          this.statement.close();
        }
      }
      catch (SQLException closeException)
      {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", closeException);
      }
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }
  
  /**
   * Writes all six columns by key no matter what changedFlags holds, and does not require the
   * object to be modified. Parameters 1 to 6 are the columns in flag order, and 7 is the key.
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
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      this.statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"mailfile\" SET " + "                   \"cod\" = ?, " + "                   \"type\" = ?, " + "                   \"pgdir\" = ?, " + "                   \"pgname\" = ?, " + "                   \"dirname\" = ?, " + "                   \"filename\" = ?" + "         WHERE " + "             \"primkey\" = ? ");
      if (this.code == null)
      {
        this.statement.setNull(1, Types.CHAR);
      }
      else
      {
        if (this.code.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }
        this.statement.setObject(1, this.code, Types.CHAR);
      }
      if (this.type == null)
      {
        this.statement.setNull(2, Types.CHAR);
      }
      else
      {
        if (this.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        this.statement.setObject(2, this.type, Types.CHAR);
      }
      if (this.pageDir == null)
      {
        this.statement.setNull(3, Types.VARCHAR);
      }
      else
      {
        if (this.pageDir.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgdir");
        }
        this.statement.setObject(3, this.pageDir, Types.VARCHAR);
      }
      if (this.pageName == null)
      {
        this.statement.setNull(4, Types.VARCHAR);
      }
      else
      {
        if (this.pageName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgname");
        }
        this.statement.setObject(4, this.pageName, Types.VARCHAR);
      }
      if (this.dirName == null)
      {
        this.statement.setNull(5, Types.VARCHAR);
      }
      else
      {
        if (this.dirName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "dirname");
        }
        this.statement.setObject(5, this.dirName, Types.VARCHAR);
      }
      if (this.fileName == null)
      {
        this.statement.setNull(6, Types.VARCHAR);
      }
      else
      {
        if (this.fileName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "filename");
        }
        this.statement.setObject(6, this.fileName, Types.VARCHAR);
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      this.statement.setObject(7, getPrimKey(), Types.CHAR);
      int rows;
      if ((rows = this.statement.executeUpdate()) == 0)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (rows > 1)
      {
        this.statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      this.statement.close();
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
    }
    finally
    {
      closeStatement();
      this.statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }
  
  /**
   * Describes the table as the name "mailfile", the key column primkey and the six data columns in
   * changedFlags order, which buildUpdate and buildUpdateMixed use to produce their SQL.
   */
  static
  {
    metadata = new UpdateStatement("mailfile", new String[] { "primkey" }, new String[] { "cod", "type", "pgdir", "pgname", "dirname", "filename" }, new String[] { "primkey" }, null);
  }
}
