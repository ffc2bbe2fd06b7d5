/*
 * Maps one row of the prgname table to three value fields, and reads, inserts, updates and deletes
 * that row over JDBC. The row is identified by the configname and extension held in a ConfigFile
 * key object. Each database method first tries to take a lock; if that fails while dirty is set,
 * it queues itself by signature through startTask so invoke can run it later. The change methods
 * set per-column flags in changedFlags and mark the record modified, so update66 and updateWith
 * write only flagged columns, while updateAll60 writes all three. A successful call clears the
 * modified state and reports to errorHandler; a row count other than one ends in a DAException.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

// Persistent row of the "prgname" table, keyed by configname and extension.
public final class ProgramConfigRecord extends PersistentObject
                                       implements Cloneable, Serializable {

/**
 * Key object holding configname and extension. It is never null after construction, because the
 * constructor and setDataId both reject or replace null.
 */
public ConfigFile dataId;

public String directoryName = null;
/**
 * When enabled is set, a "directoryname" property change fires. Otherwise the value is assigned
 * silently. Unlike changeDirectoryName, this touches neither changedFlags nor the modified state,
 * so update66 will not write the value on its own.
 */
public final void setDirectoryName(String newDirectoryName) {
  if (enabled) {
    String oldDirectoryName = directoryName;
    directoryName = newDirectoryName;
    changeNotifier.firePropertyChange("directoryname", oldDirectoryName, directoryName);
  }
  else
    directoryName = newDirectoryName;
}

public String fileName = null;
/**
 * Same pattern as setDirectoryName, for the filename column. The event is named "filename", and
 * changedFlags[1] is left untouched.
 */
public final void setFileName(String newFileName) {
  if (enabled) {
    String oldFileName = fileName;
    fileName = newFileName;
    changeNotifier.firePropertyChange("filename", oldFileName, fileName);
  }
  else
    fileName = newFileName;
}

public short iconNumber = 0;
/**
 * Same pattern for the nicon column. The short values are boxed as Short for the event.
 */
public final void setIconNumber(short newIconNumber) {
  if (enabled) {
    short oldIconNumber = iconNumber;
    iconNumber = newIconNumber;
    changeNotifier.firePropertyChange("nicon", new Short(oldIconNumber), new Short(iconNumber));
  }
  else
    iconNumber = newIconNumber;
}

  /**
   * Marked transient, so it is not serialized with the record. It is rebuilt only by the
   * constructor and re-pointed by setDataId.
   */
  private transient PropertyRelay relay;
  /**
   * Shared by all instances and put in front of the quoted table name in every statement.
   * Normalised by setSchemaPrefix.
   */
  private static String schemaPrefix = "";

  // One flag per non-key column, set when that column has to be written by update()
  public boolean[] changedFlags = {false, false, false};
/**
 * Key columns are configname and extension. The data columns are listed in the order
 * directoryname, filename, nicon, which is the index order of changedFlags. update66 and
 * updateWith bind parameters in that same order.
 */
public static  UpdateStatement sqlBuilder = 
                   new UpdateStatement("prgname",
                                       new String[] { "configname","extension" },
                                       new String[] { "directoryname","filename","nicon" },
                                       new String[] { "configname","extension" },
                                       null );
  /**
   * No setter for this appears in this class, so unless assigned elsewhere it stays null and
   * getConnection falls through to JdbcConnection.getInstance().
   */
  private static JdbcConnection defaultConnection = null;



  public ProgramConfigRecord() {
    this(null,null);
  }

  public ProgramConfigRecord(JdbcConnection ds) {
    this(null,ds);
  }

  /**
   * A null id is replaced by a fresh ConfigFile, so the key getters always have an object to read
   * from. The relay is created only after dataId is settled, so it is built over the final key
   * object.
   */
  public ProgramConfigRecord(ConfigFile id, JdbcConnection ds){
    super(ds);
    if (id == null)
      dataId = new ConfigFile();
    else
      dataId = id;
    relay = new PropertyRelay(dataId,this);
    
  }

// Runs a deferred operation by its signature
public final void invoke(String signature, Object[] params) throws Exception {
  // Each signature string matches one that a database method passes to startTask when it cannot
  // take the lock. A signature that matches none of the strings does nothing. For
  // "update(dataId)", params[0] must be the ConfigFile that was queued.
  if (signature.equals("retrieve()") ) {retrieve65(); return;}
  if (signature.equals("add()") ) {insert(); return;}
  if (signature.equals("delete()") ) {delete66(); return;}
  if (signature.equals("updateAll()") ) {updateAll60(); return;}
  if (signature.equals("update(dataId)") ) {updateWith((ConfigFile ) params[0]); return;}
  if (signature.equals("update()") ) {update66(); return;}
}
public final void setBusy(boolean update) {
  super.setBusy(update);
  }

public final void setConfigName(String newConfigname) {
  // Passes straight through to the key object. Whether that marks the key modified depends on
  // ConfigFile.
  dataId.setConfigname(newConfigname);
}
public final void setExtension(String newExtension) {
  dataId.setExtension(newExtension);
}
public final void insert() throws DAException {
  // When acquireLock() returns false and dirty is set, the insert is deferred under "add()" and
  // nothing is written. In every other case the insert runs now.
  if (!(this.acquireLock()) && dirty) {
    this.startTask("add()", new Object[0]);
    return;
   }
  try {
    // A null connection raises NO_CONNECT_EXIST inside the try, so the finally block still clears
    // the busy state.
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    statement = this.getConnection().getConnection().prepareStatement
      ("INSERT INTO "+getSchemaPrefix()+"\"prgname\" ("+
       "                   \"configname\","+
       "                   \"extension\","+
       "                   \"directoryname\","+
       "                   \"filename\","+
       "                   \"nicon\" )"+
       "           VALUES (?,"+
       "                   ?,"+
       "                   ?,"+
       "                   ?,"+
       "                   ?) ");
    // Checks run in parameter order before execution. For example, a 21-character configname fails
    // with INVALID_LENGTH and no SQL is sent.
    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(1, this.getConfigName(),Types.CHAR);
    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(2, this.getExtension(),Types.CHAR);
    // directoryname is the only nullable value column and is bound as SQL NULL. filename must be
    // non-null, and both are limited to 255 characters.
    if (directoryName == null)
      statement.setNull(3, java.sql.Types.VARCHAR);
    else if (directoryName.length() > 255)
      throw new DAException("INVALID_LENGTH","directoryname");
    else
      statement.setObject(3, directoryName,Types.VARCHAR);
    if (fileName == null)
      throw new DAException("COLUMN_NOT_NULLABLE","filename");
    else if (fileName.length() > 255)
      throw new DAException("INVALID_LENGTH","filename");
    statement.setObject(4, fileName,Types.VARCHAR);
    // The short icon number is widened to Integer and sent as INTEGER.
    statement.setObject(5, new Integer(iconNumber),Types.INTEGER);
    int uc = statement.executeUpdate();
    // Exactly one affected row counts as success. Zero or more than one raises a DAException,
    // which passes through the SQLException catch unchanged.
    if (uc == 0) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (uc > 1) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","add() ",err);
  }
  finally
  {
    // Runs on success and on every exception, so statement is always reset to null and the busy
    // flag is always cleared.
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Reached only when no exception was thrown. A failed insert keeps its modified state and sends
  // no notification.
  setModified(false);
  errorHandler.notifyModified("add()", null);
}
public final Object clone() {
  // The key is cloned and the three values are copied. changedFlags are not copied, so the clone
  // starts with all flags false and uses the same datastore.
  ProgramConfigRecord result = new ProgramConfigRecord((ConfigFile)dataId.clone(),datastore);
  result.directoryName = directoryName;
  result.fileName = fileName;
  result.iconNumber = iconNumber;
  return result;
}
public final void delete66() throws DAException {
  // Deferred under "delete()" in the same lock case as insert.
  if (!(this.acquireLock()) && dirty) {
    this.startTask("delete()", new Object[0]);
    return;
   }
  try {
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    statement = this.getConnection().getConnection().prepareStatement
      ("DELETE FROM "+getSchemaPrefix()+"\"prgname\" WHERE "+
       "             \"configname\" = ? AND "+
       "             \"extension\" = ? ");

    // Only the key is bound. The values held in this record are not checked or used by the delete.
    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(1, this.getConfigName(),Types.CHAR);

    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(2, this.getExtension(),Types.CHAR);
    int uc = statement.executeUpdate();
    if (uc == 0) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (uc > 1) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","delete() ",err);
  }
  finally
  {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // After a successful delete the record's fields still hold the deleted values, but the record is
  // marked unmodified.
  setModified(false);
  errorHandler.notifyModified("delete()", null);
}

/**
 * Two records are equal when their keys are equal per ConfigFile.equals, both strings match (two
 * nulls count as equal), and the icon numbers match.
 */
public final boolean equals(Object object) {
  if (!(object instanceof ProgramConfigRecord))
    return false;
  ProgramConfigRecord that = (ProgramConfigRecord) object;
  if (!dataId.equals( that.dataId ))
    return false;
  // The reference check short-circuits identical or both-null strings. Only after that is a single
  // null treated as unequal.
  if (directoryName != that.directoryName)
   if ((directoryName == null) || (that.directoryName == null))
    return false;
   else if (!directoryName.equals( that.directoryName ))
    return false;
  if (fileName != that.fileName)
   if ((fileName == null) || (that.fileName == null))
    return false;
   else if (!fileName.equals( that.fileName ))
    return false;
  if (iconNumber != that.iconNumber)
    return false;
  return true;
}
public final String getConfigName() {
  return dataId.configname;
}
/**
 * For example, with datastore null and a default set, the default is returned. With both null, the
 * JdbcConnection singleton is used.
 */
public final JdbcConnection getConnection() {
  // Fallback order: this record's connection, then the class default, then
  // JdbcConnection.getInstance().
  if (datastore != null)
    return datastore;
  else
    if (getDefaultConnection() != null)
      return getDefaultConnection();
    else
      return JdbcConnection.getInstance();
}
public static final JdbcConnection getDefaultConnection() {
  return defaultConnection;
}
public final String getExtension() {
  return dataId.extension;
}
public final BaseBean getOwner() {
  return dataId;
}
public static final String getSchemaPrefix() {
  return schemaPrefix;
}
public final boolean hasChildren() {return true;};
/**
 * True when either this record or its key object is modified. A key-only change therefore still
 * allows update66 to run.
 */
public final boolean isModified() {
  if (!(super.isModified()) && !(dataId.modified))
    return false;
  return true;
}
public final void retrieve65() throws DAException {
  // Deferred under "retrieve()" in the same lock case as the other database methods.
  if (!(this.acquireLock()) && dirty) {
    this.startTask("retrieve()", new Object[0]);
    return;
  }
  try {
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    statement = this.getConnection().getConnection().prepareStatement
      ("SELECT "+
       "             \"directoryname\","+
       "             \"filename\","+
       "             \"nicon\" "+
       "        FROM "+getSchemaPrefix()+"\"prgname\" WHERE "+
       "             \"configname\" = ? AND "+
       "             \"extension\" = ? ");

    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(1, this.getConfigName(),Types.CHAR);

    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(2, this.getExtension(),Types.CHAR);
    ResultSet rs = statement.executeQuery();
    // Only the first matching row is read. No row raises METHOD_NO_RESULTS after closing the
    // result set and the statement.
    if (rs.next()) {
      // Values go through the set methods, so listeners see change events when enabled is set, but
      // changedFlags stay as they were.
      this.setDirectoryName(rs.getString(1));
      // wasNull refers to the column just read. When it is true, the field is set explicitly to
      // null.
      if (rs.wasNull()) this.setDirectoryName((String)null);
      this.setFileName(rs.getString(2));
      if (rs.wasNull()) this.setFileName((String)null);
      // getShort yields 0 for SQL NULL, so a null nicon reads back as 0.
      this.setIconNumber(rs.getShort(3));
    } else {
      rs.close();
      statement.close();
      throw new DAException("METHOD_NO_RESULTS");
    };
    rs.close();
    statement.close();
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","retrieve() ",err);
  }
  finally
  {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Clearing the modified state also resets all changedFlags, so freshly read values are not
  // written back by the next update66.
  setModified(false);
  errorHandler.notifyRetrieved("retrieve()", null);
}

/**
 * Used when the key object is modified. It makes update66 and updateWith write every value column,
 * not just the edited ones.
 */
public final void markAllChanged() {
  for (int idx = 0; idx < changedFlags.length; idx++)
    changedFlags[idx] = true;
}

public final void setSchemaName(String newSchemaname) {
  // Forwards to changeConfigname on the key object, unlike setConfigName, which calls
  // setConfigname.
  dataId.changeConfigname(newSchemaname);
}

/**
 * The old key is kept only to fire events. Every dirty flag of the new key is set and the record
 * is marked modified. Events for dataId, configname and extension are fired through
 * firePropertyChange, not changeNotifier.
 */
public final void setDataId(ConfigFile id) throws DAException{
  if (id == null)
    throw new DAException("CANT_SET_DATAID_NULL");
  ConfigFile oldId = dataId;
  dataId = id;
  // The relay is re-pointed so it now follows the new key object instead of the old one.
  relay.setSource(dataId);
  setModified(true);
  for (int idx = 0; idx < dataId.dirty.length; idx++)
    dataId.dirty[idx] = true;
  firePropertyChange("dataId",oldId,id);
  firePropertyChange("configname",oldId.configname,id.configname);
  firePropertyChange("extension",oldId.extension,id.extension);
}
public final void changeDirectoryName(String newDirectoryName) {
  String oldDirectoryName = directoryName;
  // The flag is set before the event fires, so a listener that calls update66 will include this
  // column.
  changedFlags[0] = true;
  directoryName = newDirectoryName;
  setModified(true);
  changeNotifier.firePropertyChange("directoryname", oldDirectoryName, directoryName);
}
public final void setPartName(String newPartname) {
  // Forwards to changeExtension on the key object.
  dataId.changeExtension(newPartname);
}
public final void changeFileName(String newFileName) {
  String oldFileName = fileName;
  changedFlags[1] = true;
  fileName = newFileName;
  setModified(true);
  changeNotifier.firePropertyChange("filename", oldFileName, fileName);
}
/**
 * Only clearing has side effects here: it resets the key's modified state and every changedFlags
 * entry. Passing true leaves the flags as the change methods set them.
 */
public final void setModified(boolean changed) {
  if (!changed) {
    dataId.setModified(false);
    for (int idx = 0; idx < changedFlags.length; idx++)
      changedFlags[idx] = false;
  }
  super.setModified(changed);
}
public final void changeIconNumber(short newIconNumber) {
  short oldIconNumber = iconNumber;
  changedFlags[2] = true;
  iconNumber = newIconNumber;
  setModified(true);
  changeNotifier.firePropertyChange("nicon", new Short(oldIconNumber), new Short(iconNumber));
}
/**
 * For example, null becomes "", "" stays "", "app" becomes "app.", and "app." is kept as is. The
 * result is always empty or ends in a dot.
 */
public static final void setSchemaPrefix(String newSchemaPrefix) {
  if (newSchemaPrefix == null)
    schemaPrefix = "";
  else if (newSchemaPrefix.equals(""))
    schemaPrefix = newSchemaPrefix;
  else if (!newSchemaPrefix.endsWith("."))
    schemaPrefix = newSchemaPrefix+".";
  else
    schemaPrefix = newSchemaPrefix;
}

public final String toString() {
   return joinFields(".");
}

/**
 * Null fields appear as the text "null". For example, key cfg/txt with no directory, file run and
 * icon 3 joined by "." gives "cfg.txt.null.run.3".
 */
public final String joinFields(String separator) {
   return ""+
    getConfigName()+separator+
    getExtension()+separator+
    directoryName+separator+
    fileName+separator+
    iconNumber;
}
public final void update66() throws DAException {
  if (!(this.acquireLock()) && dirty) {
    // Unlike the other deferrals, this one passes null as the parameter array, which invoke does
    // not read for "update()".
    this.startTask("update()", null);
    return;
  }
  try {
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    // Checked before the statement is prepared, so an unchanged record raises NO_CHANGES_MADE
    // without touching the database.
    if (!this.isModified()) throw new DAException("NO_CHANGES_MADE");
    if (dataId.modified) markAllChanged();
    // The SQL text depends on which flags are set. The bindings below must follow the same order:
    // flagged columns first, then the two key columns.
    this.statement = this.getConnection().getConnection().
      prepareStatement(sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));

    // partIdx advances only for flagged columns. For example, with only filename flagged, filename
    // binds to 1, configname to 2 and extension to 3.
    int partIdx = 1;
    if (changedFlags[0]) {
      if (directoryName == null)
        statement.setNull(partIdx++, java.sql.Types.VARCHAR);
      else if (directoryName.length() > 255)
        throw new DAException("INVALID_LENGTH","directoryname");
      else
        statement.setObject(partIdx++, directoryName,Types.VARCHAR);
    }
    if (changedFlags[1]) {
      if (fileName == null)
        throw new DAException("COLUMN_NOT_NULLABLE","filename");
      else if (fileName.length() > 255)
        throw new DAException("INVALID_LENGTH","filename");
      else
        statement.setObject(partIdx++, fileName,Types.VARCHAR);
    }
    if (changedFlags[2]) {
      statement.setObject(partIdx++, new Integer(iconNumber),Types.INTEGER);
    }
    // The WHERE key is the current key, checked with the same null and length rules as insert.
    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(partIdx++, this.getConfigName(),Types.CHAR);
    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(partIdx, this.getExtension(),Types.CHAR);
    int uc = statement.executeUpdate();
    if (uc == 0)
       throw new DAException("METHOD_AFFCTD_NOROWS");
    if (uc > 1)
       throw new DAException("METHOD_AFFCTD_MULTROWS");
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","update() ",err);
  }
  finally
  {
    // The statement is closed here rather than through closeStatement. A failing close is itself
    // reported as a DAException from update().
    try { if (statement != null) statement.close(); } catch (SQLException ex) {
    throw new DAException("ERROR_IN_METHOD","update() ",ex);
    }
    statement = null;
    setBusy(false);
  }
  // Runs only on success, so on failure the flags stay set and a retry writes the same columns.
  setModified(false);
  errorHandler.notifyModified("update()", null);
}
// Writes the changed columns and moves the row to the key of newId
public final void updateWith(ConfigFile newId) throws DAException {
  // The target key is stored as the single queued parameter, so invoke can pass it back as
  // params[0].
  if (!(this.acquireLock()) && dirty) {
    this.startTask("update(dataId)", new Object[] {newId});
    return;
  }
  try {
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    // Checked after the connection test, so a missing connection is reported before a null target
    // key.
    if (newId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    if (dataId.modified) markAllChanged();
    this.statement = this.getConnection().getConnection().
       prepareStatement(sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));
    int partIdx = 1;
    if (newId.configname == null) {
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    }
    else if (newId.configname.length() > 20) {
      throw new DAException("INVALID_LENGTH","configname");
    }
    // For example, with only nicon flagged, parameters run new configname 1, new extension 2,
    // nicon 3, old configname 4, old extension 5.
    statement.setObject(partIdx++,newId.configname,Types.CHAR);
    if (newId.extension == null) {
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    }
    else if (newId.extension.length() > 10) {
      throw new DAException("INVALID_LENGTH","extension");
    }
    statement.setObject(partIdx++,newId.extension,Types.CHAR);

    if (changedFlags[0]) {
      if (directoryName == null)
        statement.setNull(partIdx++, java.sql.Types.VARCHAR);
      else if (directoryName.length() > 255)
        throw new DAException("INVALID_LENGTH","directoryname");
      else
        statement.setObject(partIdx++, directoryName,Types.VARCHAR);
    }
    if (changedFlags[1]) {
      if (fileName == null)
        throw new DAException("COLUMN_NOT_NULLABLE","filename");
      else if (fileName.length() > 255)
        throw new DAException("INVALID_LENGTH","filename");
      else
        statement.setObject(partIdx++, fileName,Types.VARCHAR);
    }
    if (changedFlags[2]) {
      statement.setObject(partIdx++, new Integer(iconNumber),Types.INTEGER);
    }
    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(partIdx++, this.getConfigName(),Types.CHAR);
    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(partIdx, this.getExtension(),Types.CHAR);
    int uc = statement.executeUpdate();
    if (uc == 0)
       throw new DAException("METHOD_AFFCTD_NOROWS");
    if (uc > 1)
       throw new DAException("METHOD_AFFCTD_MULTROWS");
    // The key is swapped only after exactly one row was changed. setDataId marks the record
    // modified, and the setModified(false) below then clears that.
    setDataId(newId);
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","update(dataId) ",err);
  }
  finally
  {
    // Closes the statement directly, as update66 does, and reports a close failure as an
    // update(dataId) error.
    try { if (statement != null) statement.close(); } catch (SQLException ex) {
    throw new DAException("ERROR_IN_METHOD","update(dataId) ",ex);
    }
    statement = null;
    setBusy(false);
  }
  // This now clears the new key's modified state, because setDataId has already replaced dataId.
  setModified(false);
  errorHandler.notifyModified("update(dataId)", null);
}
/**
 * Writes all three value columns whatever changedFlags say, and does not require isModified() to
 * be true.
 */
public final void updateAll60() throws DAException {
  if (!(this.acquireLock()) && dirty) {
    this.startTask("updateAll()", new Object[0]);
    return;
  }
  try {
    if (this.getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
    statement = this.getConnection().getConnection().prepareStatement
      ("UPDATE "+getSchemaPrefix()+"\"prgname\" SET "+
       "                   \"directoryname\" = ?, "+
       "                   \"filename\" = ?, "+
       "                   \"nicon\" = ?"+
       "         WHERE "+
       "             \"configname\" = ? AND "+
       "             \"extension\" = ? ");
    // Same null and length rules as insert: directoryname may be null, filename may not, and both
    // are limited to 255 characters.
    if (directoryName == null)
      statement.setNull(1, java.sql.Types.VARCHAR);
    else if (directoryName.length() > 255)
      throw new DAException("INVALID_LENGTH","directoryname");
    else
      statement.setObject(1, directoryName,Types.VARCHAR);
    if (fileName == null)
      throw new DAException("COLUMN_NOT_NULLABLE","filename");
    else if (fileName.length() > 255)
      throw new DAException("INVALID_LENGTH","filename");
    statement.setObject(2, fileName,Types.VARCHAR);
    statement.setObject(3, new Integer(iconNumber),Types.INTEGER);
    if (this.getConfigName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","configname");
    else if (this.getConfigName().length() > 20)
      throw new DAException("INVALID_LENGTH","configname");
    statement.setObject(4, this.getConfigName(),Types.CHAR);
    if (this.getExtension() == null)
      throw new DAException("COLUMN_NOT_NULLABLE","extension");
    else if (this.getExtension().length() > 10)
      throw new DAException("INVALID_LENGTH","extension");
    statement.setObject(5, this.getExtension(),Types.CHAR);
    int uc = statement.executeUpdate();
    if (uc == 0) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (uc > 1) {
       statement.close();
       throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (SQLException err) {
    throw new DAException("ERROR_IN_METHOD","updateAll() ",err);
  }
  finally
  {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Resets changedFlags and the key's modified state, as after the other successful writes.
  setModified(false);
  errorHandler.notifyModified("updateAll()", null);
}


}
