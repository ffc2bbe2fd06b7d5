/*
 * Maps one row of the MAILDB table, keyed by PRIMKEY, onto an object holding five text columns and
 * a binary DATA column kept in a StreamCopier. Every row method except retrieveByProcedure first
 * calls acquireLock. If that returns false while dirty is set, the method queues its own name
 * through startTask and returns, and invoke later turns that name back into the same call. The
 * changed array records which columns the Dirty setters touched. update, updateWithDataId and
 * refreshAndUpdate bind only those columns, and setModified(false) clears the array after each
 * successful read or write. SQL failures are rethrown as DAException, and each finally block drops
 * the statement and clears the busy flag.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

public final class MailRecord2 extends PersistentObject implements Cloneable, Serializable {
  /**
   * These fields mirror COD, TYPE, PGDIR, PGNAME and FILENAME. The SQL methods accept cod and type
   * only up to 1 character and the other three up to 255, and they write null as SQL NULL.
   */
  public String cod = null;
  public String type = null;
  public String pgdir = null;
  public String pgname = null;
  public String filename = null;
  /**
   * Holds the DATA column. Writes stream it with data.available() as the length, and reads refill
   * it through readFrom instead of replacing the object.
   */
  public StreamCopier data = new StreamCopier();
  /**
   * One flag per column, in the same order as the column list given to table: 0 cod, 1 type, 2
   * pgdir, 3 pgname, 4 filename, 5 data. buildUpdate receives this array, so its six entries must
   * stay aligned with those six columns.
   */
  public boolean[] changed = {false, false, false, false, false, false};
  /**
   * Ties the key bean to this record. It is transient, so it is not written when the object is
   * serialized.
   */
  private transient PropertyRelay binder;

  /**
   * Shared by every instance and prepended to table and procedure names. setSchemaPrefix keeps it
   * either empty or ending in a dot.
   */
  private static String schemaPrefix = "";
  /**
   * Shared by every instance. When set, getConnection returns it ahead of an instance's own
   * connection.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Holds the PRIMKEY value in its value field. Its modified flag also makes the whole record
   * count as modified.
   */
  public KeyValueBean dataId;
  /**
   * Describes MAILDB with PRIMKEY as the key and the six data columns in changed-array order.
   * update and updateWithDataId ask it to build SQL that names only the flagged columns.
   */
  public static UpdateStatement table = new UpdateStatement(
    "MAILDB",
    new String [] { "PRIMKEY" },
    new String [] { "COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA" },
    new String [] { "PRIMKEY" },
    null
  );
/**
 * Starts with a fresh key bean and passes no connection, so getConnection falls back to the
 * default connection or the shared instance.
 */
public MailRecord2() {
  this((KeyValueBean)null,(JdbcConnection)null);
}
public MailRecord2(JdbcConnection con) {
  this((KeyValueBean)null,con);
}
/**
 * A null key gets a fresh KeyValueBean, and the binder links the key to this record.
 */
public MailRecord2(KeyValueBean newDataId, JdbcConnection conn) {
  super(conn);
  if (newDataId == null)
    dataId = new KeyValueBean();
  else
    dataId = newDataId;
  // Built last because it must bind the key object just chosen, whether it was supplied or newly
  // created.
  binder = new PropertyRelay(dataId, this);
}
public final void setBusy(boolean val) {
  super.setBusy(val);
}
/**
 * Clearing also resets the key bean's modified flag and every changed flag, so a later update
 * starts with nothing flagged. Setting true leaves the flags as they are.
 */
public final void setModified(boolean val) {
  if (!val) {
    dataId.setModified(false);
    for (int i = 0; i < changed.length; i++)
      changed[i] = false;
  }
  super.setModified(val);
}
/**
 * The key and data go through their own clone methods, while the strings are shared as references.
 * The changed array is not copied, so the copy starts with all six flags false. It is given the
 * same datastore.
 */
public final Object clone() {
  MailRecord2 copy = new MailRecord2((KeyValueBean)dataId.clone(), datastore);
  copy.cod = cod;
  copy.type = type;
  copy.pgdir = pgdir;
  copy.pgname = pgname;
  copy.filename = filename;
  copy.data = (StreamCopier)data.clone();
  return copy;
}

public final void delete() throws DAException {
  // When acquireLock fails while dirty is set, the call is queued as "delete()" for invoke to
  // replay, and nothing touches the database now.
  if (!acquireLock() && dirty) {
    startTask("delete()", new Object[] {});
    return;
  }
  try {
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    String sql = "DELETE FROM " + getSchemaPrefix() + "MAILDB WHERE " +
                 "             PRIMKEY = ? ";
    // The statement is prepared before the key is checked, so a null or overlong key throws after
    // preparation and relies on the finally block to close it.
    statement = getConnection().getConnection().prepareStatement(sql);
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    // PRIMKEY holds at most 10 characters. For example, an 11-character key such as "ABCDEFGHIJK"
    // is rejected before any SQL runs.
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
    int rowCount = statement.executeUpdate();
    // Exactly one row must be removed. A key with no matching row gives METHOD_AFFCTD_NOROWS, and
    // the same key on two rows gives METHOD_AFFCTD_MULTROWS.
    if (rowCount == 0) {
      statement.close(); 
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (rowCount > 1) {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "delete() "
                          , e);
  } finally {
    // Runs on every exit, including the DAExceptions thrown inside try, so the busy flag is
    // cleared even on failure. The setModified and notify steps below run only after success.
    closeStatement();
    statement = null;
    setBusy(false);
  }
  setModified(false);
  
    errorHandler.notifyModified("delete()", null);
   
}
/**
 * The key beans are compared first. Each field then passes if both sides are the same reference
 * (including both null), fails if only one side is null, and otherwise compares with equals. data
 * uses StreamCopier.equals.
 */
public final boolean equals(Object obj) {
  if (!(obj instanceof MailRecord2)) return false;
  MailRecord2 testObj = (MailRecord2)obj;
  if (!dataId.equals(testObj.dataId)) return false;
  if (cod != testObj.cod)
    if ((cod == null) || (testObj.cod == null)) return false;
    else if (!cod.equals(testObj.cod)) 
      return false;
  if (type != testObj.type)
    if ((type == null) || (testObj.type == null)) return false;
    else if (!type.equals(testObj.type)) 
      return false;
  if (pgdir != testObj.pgdir)
    if ((pgdir == null) || (testObj.pgdir == null)) return false;
    else if (!pgdir.equals(testObj.pgdir)) 
      return false;
  if (pgname != testObj.pgname)
    if ((pgname == null) || (testObj.pgname == null)) return false;
    else if (!pgname.equals(testObj.pgname)) 
      return false;
  if (filename != testObj.filename)
    if ((filename == null) || (testObj.filename == null)) return false;
    else if (!filename.equals(testObj.filename)) 
      return false;
  if (data != testObj.data)
    if ((data == null) || (testObj.data == null)) return false;
    else if (!data.equals(testObj.data)) 
      return false;
  return true;
}
public final JdbcConnection getConnection() {
  // The connection is chosen in this order: the class-wide default connection, then the one given
  // to this instance, then the shared JdbcConnection instance.
  if (getDefaultConnection() != null) {
    return getDefaultConnection();
  } else if (datastore != null) {
    return datastore;
  } else {
    return JdbcConnection.getInstance();
  }
}

public static final JdbcConnection getDefaultConnection() {
  return defaultConnection;
}
/**
 * The key bean serves as this record's owner.
 */
public final BaseBean getOwner() {
  return dataId;
}
public final String getPrimkey() {
  return dataId.value;
}
public static final String getSchemaPrefix() {
  return schemaPrefix;
}
/**
 * Always reports that children exist.
 */
public final boolean hasChildren() {
  return true;
}
/* Runs the operation named by a deferred task. */
public final void invoke(String methodName, Object [] args) throws Exception {
  // Names must match exactly the strings given to startTask. For example, insert queues "add()",
  // so that name maps back to insert. For "update(dataId)", args[0] is the new KeyValueBean. For
  // "refreshAndUpdate(int)", args[0] is an Integer timeout. An unknown name does nothing.
  if (methodName.equals("retrieve()")) {
    retrieve();
  } else if (methodName.equals("add()")) {
    insert();
  } else if (methodName.equals("delete()")) {
    delete();
  } else if (methodName.equals("updateAll()")) {
    updateAll();
  } else if (methodName.equals("update(dataId)")) {
    updateWithDataId((KeyValueBean)args[0]);
  } else if (methodName.equals("update()")) {
    update();
  } else if (methodName.equals("refreshAndUpdate(int)")) {
    refreshAndUpdate(((Integer)args[0]).intValue());
  }
}
public final boolean isModified() {
  // A change to the key bean alone is enough for the record to count as modified.
  if (!super.isModified() && !dataId.modified) {
    return false;
  }
  return true;
}
public final void insert() throws DAException {
  // Deferred under the name "add()", which invoke maps back to this method.
  if (!acquireLock() && dirty) {
    startTask("add()", new Object[] {});
    return;
  }
  try {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    // All seven columns are bound at fixed positions, with the key at 1 and DATA at 7. The changed
    // flags play no part here.
    String sql = "INSERT INTO " + getSchemaPrefix() + "MAILDB (" +
                 "                   PRIMKEY," +
                 "                   COD," +
                 "                   TYPE," +
                 "                   PGDIR," +
                 "                   PGNAME," +
                 "                   FILENAME," +
                 "                   DATA )" +
                 "           VALUES (?," +
                 "                   ?," +
                 "                   ?," +
                 "                   ?," +
                 "                   ?," +
                 "                   ?," +
                 "                   ?) ";
    statement = getConnection().getConnection().prepareStatement(sql);
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
    // A length over the column limit throws before executeUpdate, so no row is written. For
    // example, cod "AB" fails because cod and type allow only 1 character.
    if (cod == null) {
      statement.setNull(2, java.sql.Types.CHAR);
    } else if (cod.length() > 1) {
      throw new DAException("INVALID_LENGTH", "cod");
    } else {
      statement.setObject(2, cod, java.sql.Types.CHAR);
    }
    if (type == null) {
      statement.setNull(3, java.sql.Types.CHAR);
    } else if (type.length() > 1) {
      throw new DAException("INVALID_LENGTH", "type");
    } else {
      statement.setObject(3, type, java.sql.Types.CHAR);
    }
    if (pgdir == null) {
      statement.setNull(4, java.sql.Types.VARCHAR);
    } else if (pgdir.length() > 255) {
      throw new DAException("INVALID_LENGTH", "pgdir");
    } else {
      statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
    }
    if (pgname == null) {
      statement.setNull(5, java.sql.Types.VARCHAR);
    } else if (pgname.length() > 255) {
      throw new DAException("INVALID_LENGTH", "pgname");
    } else {
      statement.setObject(5, pgname, java.sql.Types.VARCHAR);
    }
    if (filename == null) {
      statement.setNull(6, java.sql.Types.VARCHAR);
    } else if (filename.length() > 255) {
      throw new DAException("INVALID_LENGTH", "filename");
    } else {
      statement.setObject(6, filename, java.sql.Types.VARCHAR);
    }
    // The stream length comes from data.available() at the moment of binding.
    statement.setBinaryStream(7, data.getInputStream(), data.available());
    int rowCount = statement.executeUpdate();
    if (rowCount == 0) {
      statement.close(); 
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (rowCount > 1) {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "add() "
                          , e);
  } finally {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // After a successful insert, the in-memory state counts as saved and all flags are cleared.
  setModified(false);
  
    errorHandler.notifyModified("add()", null);
   
}
/**
 * Used when the key bean is modified, so that every column is written again, not just the ones the
 * Dirty setters touched.
 */
public final void markAllChanged() {
  for (int i = 0; i < changed.length; i++)
    changed[i] = true;
}
public final void retrieve() throws DAException {
  if (!acquireLock() && dirty) {
    startTask("retrieve()", new Object[] {});
    return;
  }
  try {
    java.sql.ResultSet resultSet;
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    // DATA is read as a binary stream at column 6. The five text columns come back in the order
    // they are listed here.
    String sql = "SELECT              COD," +
                 "             TYPE," +
                 "             PGDIR," +
                 "             PGNAME," +
                 "             FILENAME," +
                 "             DATA " +
                 "        FROM " + getSchemaPrefix() + "MAILDB WHERE " +
                 "             PRIMKEY = ? ";
    statement = getConnection().getConnection().prepareStatement(sql);
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
    resultSet = statement.executeQuery();
    // No matching row gives METHOD_NO_RESULTS.
    if (!resultSet.next()) {
      statement.close(); 
      throw new DAException("METHOD_NO_RESULTS");
    }
    // Loads through the plain setters, not the Dirty variants, so no changed flag is set.
    // Listeners hear about each value only while enabled is true. The wasNull check writes an
    // explicit null for SQL NULL.
    setCod(resultSet.getString(1));
    if (resultSet.wasNull()) {
      setCod((String)null);
    }
    setType(resultSet.getString(2));
    if (resultSet.wasNull()) {
      setType((String)null);
    }
    setPgdir(resultSet.getString(3));
    if (resultSet.wasNull()) {
      setPgdir((String)null);
    }
    setPgname(resultSet.getString(4));
    if (resultSet.wasNull()) {
      setPgname((String)null);
    }
    setFilename(resultSet.getString(5));
    if (resultSet.wasNull()) {
      setFilename((String)null);
    }
    // The existing StreamCopier is refilled from the column stream rather than replaced.
    data.readFrom(resultSet.getBinaryStream(6),false);
    statement.close();
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "retrieve() "
                          , e);
  } finally {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Marks the freshly loaded values as clean, clearing any flags set before the read.
  setModified(false);
  
    errorHandler.notifyRetrieved("retrieve()", null);
   
}
/**
 * Each Dirty setter flags its column, marks the record modified and fires a change event whatever
 * enabled is. This is the route by which update learns what to write.
 */
public final void setCodDirty(String newCod) {
  String oldVal = cod;
  changed[0] = true;
  cod = newCod;
  setModified(true);
  changeNotifier.firePropertyChange("cod", oldVal, newCod);
}
/**
 * Each plain setter stores the value without flagging it, and fires a change event only when
 * enabled is true. The read methods use these setters.
 */
public final void setCod(String newCod) {
  if (enabled) {
    String oldVal = cod;
    cod = newCod;
    changeNotifier.firePropertyChange("cod", oldVal, newCod);
  } else {
    cod = newCod;
  }
}
/**
 * A null argument keeps the current data but still flags column 5 and fires an event whose new
 * value is null.
 */
public final void setDataDirty(StreamCopier newData) {
  StreamCopier oldVal = data;
  changed[5] = true;
  if (newData != null)
    data = newData;
  setModified(true);
  changeNotifier.firePropertyChange("data", oldVal, newData);
}
public final void setDataId(KeyValueBean newDataId) throws DAException {
  // A null key is refused, so dataId is never left null.
  if (newDataId == null)
    throw new DAException("CANT_SET_DATAID_NULL");
  KeyValueBean oldVal = dataId;
  dataId = newDataId;
  binder.setSource(dataId);
  setModified(true);
  // Every key dirty flag is set, and the record is marked modified. As a result, the next update
  // sees dataId.modified and rewrites all columns.
  for (int i = 0; i < dataId.dirtyFlags.length; i++)
    dataId.dirtyFlags[i] = true;
  firePropertyChange("dataId", oldVal, newDataId);
  // A second event reports the raw key values under the name "primkey", alongside the "dataId"
  // event for the bean itself.
  firePropertyChange("primkey", oldVal.value, newDataId.value);
}
public static final void setDefaultConnection(JdbcConnection newDefaultConnection) {
  defaultConnection = newDefaultConnection;
}
public final void setFilenameDirty(String newFilename) {
  String oldVal = filename;
  changed[4] = true;
  filename = newFilename;
  setModified(true);
  changeNotifier.firePropertyChange("filename", oldVal, newFilename);
}
public final void setFilename(String newFilename) {
  if (enabled) {
    String oldVal = filename;
    filename = newFilename;
    changeNotifier.firePropertyChange("filename", oldVal, newFilename);
  } else {
    filename = newFilename;
  }
}
public final void setPgdirDirty(String newPgdir) {
  String oldVal = pgdir;
  changed[2] = true;
  pgdir = newPgdir;
  setModified(true);
  changeNotifier.firePropertyChange("pgdir", oldVal, newPgdir);
}
public final void setPgdir(String newPgdir) {
  if (enabled) {
    String oldVal = pgdir;
    pgdir = newPgdir;
    changeNotifier.firePropertyChange("pgdir", oldVal, newPgdir);
  } else {
    pgdir = newPgdir;
  }
}
public final void setPgnameDirty(String newPgname) {
  String oldVal = pgname;
  changed[3] = true;
  pgname = newPgname;
  setModified(true);
  changeNotifier.firePropertyChange("pgname", oldVal, newPgname);
}
public final void setPgname(String newPgname) {
  if (enabled) {
    String oldVal = pgname;
    pgname = newPgname;
    changeNotifier.firePropertyChange("pgname", oldVal, newPgname);
  } else {
    pgname = newPgname;
  }
}
public final void setPrimkey(String newPrimkey) {
  // The change goes to the key bean. No entry in changed is touched here.
  dataId.setValue(newPrimkey);
}
public static final void setSchemaPrefix(String newSchemaPrefix) {
  // The result is normalised so it can be glued directly before "MAILDB". For example, "PROD"
  // becomes "PROD.", "PROD." stays as it is, and both null and "" give "".
  if (newSchemaPrefix == null) {
    schemaPrefix = "";
  } else if (newSchemaPrefix.equals("")) {
    schemaPrefix = newSchemaPrefix;
  } else if (!newSchemaPrefix.endsWith(".")) {
    schemaPrefix = newSchemaPrefix + ".";
  } else {
    schemaPrefix = newSchemaPrefix;
  }
}
public final void setTypeDirty(String newType) {
  String oldVal = type;
  changed[1] = true;
  type = newType;
  setModified(true);
  changeNotifier.firePropertyChange("type", oldVal, newType);
}
public final void setType(String newType) {
  if (enabled) {
    String oldVal = type;
    type = newType;
    changeNotifier.firePropertyChange("type", oldVal, newType);
  } else {
    type = newType;
  }
}
public final String toString() {
  return toDelimited(".");
}
/**
 * Joins the key and the five text columns, each followed by delim, and leaves out DATA. Null
 * fields print as "null". For example, key "K1", cod "A" and the rest null with "." give
 * "K1.A.null.null.null.null.".
 */
public final String toDelimited(String delim) {
  return getPrimkey() + delim +
         cod + delim +
         type + delim +
         pgdir + delim +
         pgname + delim +
         filename + delim +
         "";
}
public final void update() throws DAException {
  if (!acquireLock() && dirty) {
    // Unlike the other deferred calls, this one queues a null argument array.
    startTask("update()", null);
    return;
  }
  try {
    int parm = 1;
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    // Refuses to run when neither the record nor its key has been modified.
    if (!isModified()) {
      throw new DAException("NO_CHANGES_MADE");
    }
    // A modified key forces every column into the statement.
    if (dataId.modified) {
      markAllChanged();
    }
    // Parameters must follow the SQL column order: flagged columns in index order, then the key
    // last. For example, with changed = {true,false,false,false,true,false}, cod goes to 1,
    // filename to 2 and primkey to 3.
    String sql = table.buildUpdate(getSchemaPrefix(), changed);
    statement = getConnection().getConnection().prepareStatement(sql);
    if (changed[0]) {
      if (cod == null) {
        statement.setNull(parm++, java.sql.Types.CHAR);
      } else if (cod.length() > 1) {
        throw new DAException("INVALID_LENGTH", "cod");
      } else {
        statement.setObject(parm++, cod, java.sql.Types.CHAR);
      }
    }
    if (changed[1]) {
      if (type == null) {
        statement.setNull(parm++, java.sql.Types.CHAR);
      } else if (type.length() > 1) {
        throw new DAException("INVALID_LENGTH", "type");
      } else {
        statement.setObject(parm++, type, java.sql.Types.CHAR);
      }
    }
    if (changed[2]) {
      if (pgdir == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (pgdir.length() > 255) {
        throw new DAException("INVALID_LENGTH", "pgdir");
      } else {
        statement.setObject(parm++, pgdir, java.sql.Types.VARCHAR);
      }
    }
    if (changed[3]) {
      if (pgname == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (pgname.length() > 255) {
        throw new DAException("INVALID_LENGTH", "pgname");
      } else {
        statement.setObject(parm++, pgname, java.sql.Types.VARCHAR);
      }
    }
    if (changed[4]) {
      if (filename == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (filename.length() > 255) {
        throw new DAException("INVALID_LENGTH", "filename");
      } else {
        statement.setObject(parm++, filename, java.sql.Types.VARCHAR);
      }
    }
    if (changed[5]) {
      // The flagged DATA column is streamed with data.available() as its length.
      statement.setBinaryStream(parm++, data.getInputStream(), data.available());
    }
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(parm++, getPrimkey(), java.sql.Types.CHAR);
    int rowCount = statement.executeUpdate();
    // Here the statement is left open when throwing. The finally block below closes it.
    if (rowCount == 0) {
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (rowCount > 1) {
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "update() "
                          , e);
  } finally {
    // A failure while closing is rethrown as DAException. Under Java rules, that replaces any
    // exception already leaving the try block.
    try {if (statement != null) statement.close();} catch (java.sql.SQLException ex) {throw new DAException("ERROR_IN_METHOD"
                          , "update() "
                          , ex);}
    statement = null;
    setBusy(false);
  }
  setModified(false);
  
    errorHandler.notifyModified("update()", null);
   
}
/**
 * Writes all six columns whatever the changed flags say, and does not check isModified first.
 */
public final void updateAll() throws DAException {
  if (!acquireLock() && dirty) {
    startTask("updateAll()", new Object[] {});
    return;
  }
  try {
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    // Parameters 1 to 6 are the columns in table order, and the key is bound last at 7.
    String sql = "UPDATE " + getSchemaPrefix() + "MAILDB SET " +
                 "                   COD = ?, " +
                 "                   TYPE = ?, " +
                 "                   PGDIR = ?, " +
                 "                   PGNAME = ?, " +
                 "                   FILENAME = ?, " +
                 "                   DATA = ?" +
                 "         WHERE " +
                 "             PRIMKEY = ? ";
    statement = getConnection().getConnection().prepareStatement(sql);
    if (cod == null) {
      statement.setNull(1, java.sql.Types.CHAR);
    } else if (cod.length() > 1) {
      throw new DAException("INVALID_LENGTH", "cod");
    } else {
      statement.setObject(1, cod, java.sql.Types.CHAR);
    }
    if (type == null) {
      statement.setNull(2, java.sql.Types.CHAR);
    } else if (type.length() > 1) {
      throw new DAException("INVALID_LENGTH", "type");
    } else {
      statement.setObject(2, type, java.sql.Types.CHAR);
    }
    if (pgdir == null) {
      statement.setNull(3, java.sql.Types.VARCHAR);
    } else if (pgdir.length() > 255) {
      throw new DAException("INVALID_LENGTH", "pgdir");
    } else {
      statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
    }
    if (pgname == null) {
      statement.setNull(4, java.sql.Types.VARCHAR);
    } else if (pgname.length() > 255) {
      throw new DAException("INVALID_LENGTH", "pgname");
    } else {
      statement.setObject(4, pgname, java.sql.Types.VARCHAR);
    }
    if (filename == null) {
      statement.setNull(5, java.sql.Types.VARCHAR);
    } else if (filename.length() > 255) {
      throw new DAException("INVALID_LENGTH", "filename");
    } else {
      statement.setObject(5, filename, java.sql.Types.VARCHAR);
    }
    statement.setBinaryStream(6, data.getInputStream(), data.available());
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(7, getPrimkey(), java.sql.Types.CHAR);
    int rowCount = statement.executeUpdate();
    if (rowCount == 0) {
      statement.close(); 
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (rowCount > 1) {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "updateAll() "
                          , e);
  } finally {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  setModified(false);
  
    errorHandler.notifyModified("updateAll()", null);
   
}
/**
 * The SQL comes from buildUpdateMixed. Parameters are bound as the new key value first, then the
 * flagged columns, then the current key last. For example, with only pgname flagged, the new key
 * goes to 1, pgname to 2 and the old key to 3.
 */
public final void updateWithDataId(KeyValueBean newDataId) throws DAException {
  if (!acquireLock() && dirty) {
    startTask("update(dataId)", new Object[] {newDataId});
    return;
  }
  try {
    int parm = 1;
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    // The null check comes before anything is prepared. This path does not require isModified to
    // be true.
    if (newDataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    if (dataId.modified) {
      markAllChanged();
    }
    String sql = table.buildUpdateMixed(getSchemaPrefix(), changed);
    statement = getConnection().getConnection().prepareStatement(sql);
    // The new key obeys the same rules as PRIMKEY: non-null and at most 10 characters.
    if (newDataId.value == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (newDataId.value.length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(parm++, newDataId.value, java.sql.Types.CHAR);
    if (changed[0]) {
      if (cod == null) {
        statement.setNull(parm++, java.sql.Types.CHAR);
      } else if (cod.length() > 1) {
        throw new DAException("INVALID_LENGTH", "cod");
      } else {
        statement.setObject(parm++, cod, java.sql.Types.CHAR);
      }
    }
    if (changed[1]) {
      if (type == null) {
        statement.setNull(parm++, java.sql.Types.CHAR);
      } else if (type.length() > 1) {
        throw new DAException("INVALID_LENGTH", "type");
      } else {
        statement.setObject(parm++, type, java.sql.Types.CHAR);
      }
    }
    if (changed[2]) {
      if (pgdir == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (pgdir.length() > 255) {
        throw new DAException("INVALID_LENGTH", "pgdir");
      } else {
        statement.setObject(parm++, pgdir, java.sql.Types.VARCHAR);
      }
    }
    if (changed[3]) {
      if (pgname == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (pgname.length() > 255) {
        throw new DAException("INVALID_LENGTH", "pgname");
      } else {
        statement.setObject(parm++, pgname, java.sql.Types.VARCHAR);
      }
    }
    if (changed[4]) {
      if (filename == null) {
        statement.setNull(parm++, java.sql.Types.VARCHAR);
      } else if (filename.length() > 255) {
        throw new DAException("INVALID_LENGTH", "filename");
      } else {
        statement.setObject(parm++, filename, java.sql.Types.VARCHAR);
      }
    }
    if (changed[5]) {
      statement.setBinaryStream(parm++, data.getInputStream(), data.available());
    }
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(parm++, getPrimkey(), java.sql.Types.CHAR);
    int rowCount = statement.executeUpdate();
    if (rowCount == 0) {
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (rowCount > 1) {
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    // The bean swaps to the new key only after exactly one row was updated. setModified(false)
    // below then clears the modified state that setDataId sets.
    setDataId(newDataId);
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "update(dataId) "
                          , e);
  } finally {
    try {if (statement != null) statement.close();} catch (java.sql.SQLException ex) {throw new DAException("ERROR_IN_METHOD"
                          , "update(dataId) "
                          , ex);}
    statement = null;
    setBusy(false);
  }
  setModified(false);
  
    errorHandler.notifyModified("update(dataId)", null);
   
}
/**
 * Reads the row through the stored procedure MAILDBUPRET instead of a SELECT. procType is bound at
 * 1, the key at 2 and the schema prefix at 3. It takes no lock, leaves the busy and modified state
 * untouched, and sends no notification.
 */
public final void retrieveByProcedure(int procType) throws DAException {
  java.sql.CallableStatement cstatement = null;
  try {
    java.sql.ResultSet resultSet;
    cstatement = getConnection().getConnection().prepareCall("Call " + getSchemaPrefix() + "MAILDBUPRET" + "(?,?,?) ");
    cstatement.setString(2, getPrimkey());
    cstatement.setInt(1, procType);
    cstatement.setString(3, getSchemaPrefix());
    // execute returns false when the first result is not a result set, and that is treated as no
    // data.
    if (!cstatement.execute()) {
      throw new DAException("METHOD_NO_RESULTS");
    }
    resultSet = cstatement.getResultSet();
    if (!resultSet.next()) {
      cstatement.close(); 
      throw new DAException("METHOD_NO_RESULTS");
    }
    // The procedure's result set is expected to carry the same six columns, in the same order, as
    // the SELECT in retrieve.
    setCod(resultSet.getString(1));
    if (resultSet.wasNull()) {
      setCod((String)null);
    }
    setType(resultSet.getString(2));
    if (resultSet.wasNull()) {
      setType((String)null);
    }
    setPgdir(resultSet.getString(3));
    if (resultSet.wasNull()) {
      setPgdir((String)null);
    }
    setPgname(resultSet.getString(4));
    if (resultSet.wasNull()) {
      setPgname((String)null);
    }
    setFilename(resultSet.getString(5));
    if (resultSet.wasNull()) {
      setFilename((String)null);
    }
    data.readFrom(resultSet.getBinaryStream(6),false);
    cstatement.close();
  } catch (java.sql.SQLException e) {
    // Errors are reported under the "retrieve() " label.
    throw new DAException("ERROR_IN_METHOD"
                          , "retrieve() "
                          , e);
  } finally {
    // The callable statement is a local, so it is closed through AbstractCursor rather than
    // through the instance's statement field.
    AbstractCursor.closeStatement(cstatement);
  }
}
/**
 * Reads the row with SELECT ... FOR UPDATE and then writes it back under the same timeout, in two
 * separate try blocks, each with its own cleanup.
 */
public final void refreshAndUpdate(int timeout) throws DAException {
  if (!acquireLock() && dirty) {
    // A deferred call is queued under its own name with its timeout.
    startTask("refreshAndUpdate(int)", new Object[] {new Integer(timeout)});
    return;
  }
  try {
    java.sql.ResultSet resultSet;
    if (getConnection() == null) {
      throw new DAException("NO_CONNECT_EXIST");
    }
    String sql = "SELECT              COD," +
                 "             TYPE," +
                 "             PGDIR," +
                 "             PGNAME," +
                 "             FILENAME," +
                 "             DATA " +
                 "        FROM " + getSchemaPrefix() + "MAILDB WHERE " +
                 "             PRIMKEY = ? FOR UPDATE ";
    statement = getConnection().getConnection().prepareStatement(sql);
    if (getPrimkey() == null) {
      throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
    }
    if (getPrimkey().length() > 10) {
      throw new DAException("INVALID_LENGTH", "primkey");
    }
    statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
    // Under JDBC, the timeout is in seconds, and 0 means no limit.
    statement.setQueryTimeout(timeout);
    resultSet = statement.executeQuery();
    if (!resultSet.next()) {
      statement.close(); 
      throw new DAException("METHOD_NO_RESULTS");
    }
    setCod(resultSet.getString(1));
    if (resultSet.wasNull()) {
      setCod((String)null);
    }
    setType(resultSet.getString(2));
    if (resultSet.wasNull()) {
      setType((String)null);
    }
    setPgdir(resultSet.getString(3));
    if (resultSet.wasNull()) {
      setPgdir((String)null);
    }
    setPgname(resultSet.getString(4));
    if (resultSet.wasNull()) {
      setPgname((String)null);
    }
    setFilename(resultSet.getString(5));
    if (resultSet.wasNull()) {
      setFilename((String)null);
    }
    data.readFrom(resultSet.getBinaryStream(6),false);
    statement.close();
  } catch (java.sql.SQLException e) {
    throw new DAException("ERROR_IN_METHOD"
                          , "retrieve() "
                          , e);
  } finally {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Clears the flags left from before the read, so the write that follows carries only the flag
  // set just below.
  setModified(false);
  
    // Listeners are told about the read before the write begins.
    errorHandler.notifyRetrieved("retrieve()", null);
  // mark the locked row as changed so the update below writes it back
  setCodDirty(cod);
    // Only changed[0] is set at this point, so buildUpdate writes just COD with its current value.
    // cod binds at 1 and primkey at 2.
    try {
      int parm = 1;
      String sql = table.buildUpdate(getSchemaPrefix(), changed);
      statement = getConnection().getConnection().prepareStatement(sql);
      statement.setQueryTimeout(timeout);
      if (changed[0]) {
        if (cod == null) {
          statement.setNull(parm++, java.sql.Types.CHAR);
        } else if (cod.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        } else {
          statement.setObject(parm++, cod, java.sql.Types.CHAR);
        }
      }
      if (changed[1]) {
        if (type == null) {
          statement.setNull(parm++, java.sql.Types.CHAR);
        } else if (type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        } else {
          statement.setObject(parm++, type, java.sql.Types.CHAR);
        }
      }
      if (changed[2]) {
        if (pgdir == null) {
          statement.setNull(parm++, java.sql.Types.VARCHAR);
        } else if (pgdir.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgdir");
        } else {
          statement.setObject(parm++, pgdir, java.sql.Types.VARCHAR);
        }
      }
      if (changed[3]) {
        if (pgname == null) {
          statement.setNull(parm++, java.sql.Types.VARCHAR);
        } else if (pgname.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgname");
        } else {
          statement.setObject(parm++, pgname, java.sql.Types.VARCHAR);
        }
      }
      if (changed[4]) {
        if (filename == null) {
          statement.setNull(parm++, java.sql.Types.VARCHAR);
        } else if (filename.length() > 255) {
          throw new DAException("INVALID_LENGTH", "filename");
        } else {
          statement.setObject(parm++, filename, java.sql.Types.VARCHAR);
        }
      }
      if (changed[5]) {
        statement.setBinaryStream(parm++, data.getInputStream(), data.available());
      }
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(parm++, getPrimkey(), java.sql.Types.CHAR);
      // The returned row count is ignored here, so a zero-row update raises no error, unlike
      // update().
      statement.executeUpdate();
    } catch (java.sql.SQLException e) {
      throw new DAException("ERROR_IN_METHOD"
                            , "update() "
                            , e);
    } finally {
      try {if (statement != null) statement.close();} catch (java.sql.SQLException ex) {throw new DAException("ERROR_IN_METHOD"
                            , "update() "
                            , ex);}
      statement = null;
      setBusy(false);
    }
    // Clears the changed[0] and modified flags set by setCodDirty before the final notification.
    setModified(false);
    
      errorHandler.notifyModified("update()", null);
     
}
}
