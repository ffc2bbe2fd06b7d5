/*
 * Maps one row of the DOCFILE table, keyed by PRIMKEY, onto a bean holding six string columns, and
 * reads, inserts, deletes and updates that row over JDBC. The key lives in a separate AuthorKey
 * held in dataId, while the static default connection and schema prefix are shared by every
 * instance and applied to every statement. Values set through the plain setters are written by
 * add() and updateAll(); update() writes only the columns whose changedFlags entry was set by a
 * marked setter, by markAllChanged(), or by a modified key. Set the key before any database call,
 * since each one validates it first. When acquireLock() fails while dirty is set, each operation
 * is queued through startTask under the name that invoke() later matches to replay it.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class DocFile3 extends PersistentObject implements Cloneable, Serializable
{
 /**
  * Static and shared by every instance; whenever it is non-null, getConnection() returns it ahead
  * of the instance's own datastore.
  */
 private static JdbcConnection defaultConnection;
 /**
  * Concatenated directly in front of table and procedure names. setSchemaPrefix keeps it either
  * empty or ending in a dot, so "APP" yields "APP.DOCFILE".
  */
 private static String schemaPrefix = "";
 /**
  * Holds the primary key read by getPrimkey(). It is never null: the constructor substitutes a new
  * AuthorKey for null, and setDataId rejects null.
  */
 private AuthorKey dataId;
 /**
  * Built in the constructor from dataId and this bean, and re-pointed by setDataId whenever dataId
  * is replaced.
  */
 private transient PropertyRelay dataIdBinder;
 /**
  * These fields are public, so direct assignment bypasses the setters: no change event fires and
  * no changedFlags entry is set.
  */
 public  String cod  = null;
 public  String type  = null;
 public  String pgdir  = null;
 public  String pgname  = null;
 public  String dirname  = null;
 public  String filename  = null;

 //Used to track which fields have update changes made to them.
 public  boolean[] changedFlags = { false, false, false, false, false, false};
 /**
  * Lists the columns in the same order as the changedFlags indexes 0 to 5 (COD, TYPE, PGDIR,
  * PGNAME, DIRNAME, FILENAME) that the marked setters and update() use; keep the two orders
  * aligned.
  */
 public static UpdateStatement tableMeta = new UpdateStatement("DOCFILE", new String[] {"PRIMKEY"},new String[] {"COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME"} ,new String[] {"PRIMKEY"}, null);
/**
 * With no key and a null datastore, getConnection() falls back to the default connection or to
 * JdbcConnection.getInstance().
 */
public  DocFile3() {
 this(null, null);
}
public  DocFile3(JdbcConnection datastore) {
 this(null, datastore);
}
/**
 * The datastore goes to the superclass. A null key helper is replaced by a fresh AuthorKey, so
 * dataId is always usable afterwards.
 */
public  DocFile3(AuthorKey dataIdHelper, JdbcConnection datastore) {

 super(datastore);
 if (dataIdHelper == null)
 {
  dataId = new AuthorKey();
 }
 else
 {
  dataId = dataIdHelper;
 }
 // Must follow the dataId assignment above, because the binder is built around the key that has
 // just been chosen.
 dataIdBinder = new PropertyRelay(dataId, this);
}
/**
 * This replays calls stored by startTask(). Each name must match the string used there exactly, and
 * names not listed here do nothing. "update(dataId)" expects an AuthorKey in args[0].
 */
public void invoke(String methodName, Object[] args) throws Exception {
 if (methodName.equals("retrieve()"))
 {
  retrieve();
 }
 else if (methodName.equals("add()"))
 {
  add();
 }
 else if (methodName.equals("delete()"))
 {
  delete();
 }
 else if (methodName.equals("updateAll()"))
 {
  updateAll();
 }
 else if (methodName.equals("update(dataId)"))
 {
  update((AuthorKey)args[0]);
 }
 else if (methodName.equals("update()"))
 {
  update();
 }
 else if (methodName.equals("retrieveWithTimeout(int)"))
 {
  // args[0] must be an Integer, which matches how retrieveWithTimeout boxes its argument with
  // Integer.valueOf before queuing.
  retrieveWithTimeout(((Integer)args[0]).intValue());
 }
}
/**
 * Every database method calls setBusy(false) in its finally block, so the busy state is cleared on
 * both success and failure.
 */
public void setBusy(boolean flag) {
 super.setBusy(flag);
}
/**
 * When enabled, the old value is captured first so the event carries both values; otherwise the
 * field is assigned silently. Neither branch sets changedFlags or the modified state, so update()
 * will not write this value unless it is also marked.
 */
public void setCod(String newValue) {
 if (enabled) {
  String oldValue = cod;
  cod = newValue;
  changeNotifier.firePropertyChange("cod", oldValue, newValue);
 } else {
  cod = newValue;
 }
}
public void setDirname(String newValue) {
 if (enabled) {
  String oldValue = dirname;
  dirname = newValue;
  changeNotifier.firePropertyChange("dirname", oldValue, newValue);
 } else {
  dirname = newValue;
 }
}
public void setFilename(String newValue) {
 if (enabled) {
  String oldValue = filename;
  filename = newValue;
  changeNotifier.firePropertyChange("filename", oldValue, newValue);
 } else {
  filename = newValue;
 }
}
public void setPgdir(String newValue) {
 if (enabled) {
  String oldValue = pgdir;
  pgdir = newValue;
  changeNotifier.firePropertyChange("pgdir", oldValue, newValue);
 } else {
  pgdir = newValue;
 }
}
public void setPgname(String newValue) {
 if (enabled) {
  String oldValue = pgname;
  pgname = newValue;
  changeNotifier.firePropertyChange("pgname", oldValue, newValue);
 } else {
  pgname = newValue;
 }
}
public void setType(String newValue) {
 if (enabled) {
  String oldValue = type;
  type = newValue;
  changeNotifier.firePropertyChange("type", oldValue, newValue);
 } else {
  type = newValue;
 }
}
/**
 *  Inserts the row represented by this bean.
 */
public void add()
 throws
  com.ibm.ivj.eab.dab.DAException {
 // When the lock is not acquired and dirty is set, the call is recorded as "add()" for invoke() to
 // replay, and nothing reaches the database now.
 if (!acquireLock() && dirty) {
  startTask("add()", new Object[0]);
  return;
 }
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 // statement is an inherited field. The finally block below closes it and sets it to null, so it
 // must not be reused after this method returns.
 statement = getConnection().getConnection().prepareStatement(
  "INSERT INTO "
   + getSchemaPrefix()
   + "DOCFILE ("
   + "                   PRIMKEY,"
   + "                   COD,"
   + "                   TYPE,"
   + "                   PGDIR,"
   + "                   PGNAME,"
   + "                   DIRNAME,"
   + "                   FILENAME )"
   + "           VALUES (?,"
   + "                   ?,"
   + "                   ?,"
   + "                   ?,"
   + "                   ?,"
   + "                   ?,"
   + "                   ?) ");
 int numRows;
 // The key and length checks run after the statement is prepared. The limits are 10 for primkey, 1
 // for cod and type, and 255 for the other four, and they are repeated in every write method.
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 // Parameter indexes 1 to 7 follow the column list of the INSERT above, with the key first.
 statement.setObject(1, this.getPrimkey(), Types.CHAR);
 if (cod == null)
 {
  statement.setNull(2, Types.CHAR);
 }
 else
 {
  if (cod.length() > 1)
  {
   throw new DAException ("INVALID_LENGTH", "cod");
  }
  statement.setObject(2, cod, Types.CHAR);
 }
 if (type == null)
 {
  statement.setNull(3, Types.CHAR);
 }
 else
 {
  if (type.length() > 1)
  {
   throw new DAException ("INVALID_LENGTH", "type");
  }
  statement.setObject(3, type, Types.CHAR);
 }
 if (pgdir == null)
 {
  statement.setNull(4, Types.VARCHAR);
 }
 else
 {
  if (pgdir.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "pgdir");
  }
  statement.setObject(4, pgdir, Types.VARCHAR);
 }
 if (pgname == null)
 {
  statement.setNull(5, Types.VARCHAR);
 }
 else
 {
  if (pgname.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "pgname");
  }
  statement.setObject(5, pgname, Types.VARCHAR);
 }
 if (dirname == null)
 {
  statement.setNull(6, Types.VARCHAR);
 }
 else
 {
  if (dirname.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "dirname");
  }
  statement.setObject(6, dirname, Types.VARCHAR);
 }
 if (filename == null)
 {
  statement.setNull(7, Types.VARCHAR);
 }
 else
 {
  if (filename.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "filename");
  }
  statement.setObject(7, filename, Types.VARCHAR);
 }
 // Exactly one row must be affected. A count of zero or of more than one closes the statement and
 // throws, so the bean is not marked unmodified.
 numRows = statement.executeUpdate();
 if (numRows == 0)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_NOROWS");
 } else if (numRows > 1)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_MULTROWS");
 }
 statement.close();
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "add()" + " ",
   error);
 } finally {
  // Runs on every exit, so the statement is closed even when a validation exception left it open.
  closeStatement();
  statement = null;
  setBusy(false);
 }
 // Reached only on success. It clears all six changedFlags and the key's modified state before the
 // listener is notified.
 setModified(false);
 errorHandler.notifyModified("add()", null);
}
/**
 * Builds a new instance around a cloned key and the same datastore, then copies the six strings.
 * The copy gets its own changedFlags, all false, and its modified state is not copied.
 */
public Object clone()
{
 DocFile3 copy = null;
 copy = new DocFile3((AuthorKey)dataId.clone(), datastore);
 // Copy by value.
 copy.cod = cod;
 copy.type = type;
 copy.pgdir = pgdir;
 copy.pgname = pgname;
 copy.dirname = dirname;
 copy.filename = filename;
 return copy;
}
/**
 *  Deletes the row with this bean's primary key.
 */
public void delete()
 throws
  com.ibm.ivj.eab.dab.DAException {
 if (!acquireLock() && dirty) {
  startTask("delete()", new Object[0]);
  return;
 }
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 // Matches on PRIMKEY only; the six column values play no part in the delete.
 statement = getConnection().getConnection().prepareStatement(
  "DELETE FROM "
   + getSchemaPrefix()
   + "DOCFILE WHERE "
   + "             PRIMKEY = ? ");
 int numRows;
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 statement.setObject(1, this.getPrimkey(), Types.CHAR);
 numRows = statement.executeUpdate();
 if (numRows == 0)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_NOROWS");
 } else if (numRows > 1)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_MULTROWS");
 }
 statement.close();
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "delete()" + " ",
   error);
 } finally {
  closeStatement();
  statement = null;
  setBusy(false);
 }
 // After a successful delete, the bean keeps its field values but is marked unmodified.
 setModified(false);
 errorHandler.notifyModified("delete()", null);
}
/**
 * Compares the key with AuthorKey.equals and then all six fields, treating two nulls as equal. The
 * connection and changedFlags are ignored.
 */
public boolean equals(Object obj) {
 if (!(obj instanceof DocFile3)) {
  return false;
 }
 DocFile3 dataObj = (DocFile3)obj;
 if (!dataId.equals(dataObj.dataId))
 {
  return false;
 }
 // The reference test skips the rest when both values are the same object or both are null. For
 // example, "A" against a separate "A" falls through to equals() and passes, while null against
 // "A" returns false.
 if (cod != dataObj.cod)
 {
  if (cod == null || dataObj.cod == null)
  {
   return false;
  }
  if (! cod.equals(dataObj.cod))
  {
   return false;
  }
 }
 if (type != dataObj.type)
 {
  if (type == null || dataObj.type == null)
  {
   return false;
  }
  if (! type.equals(dataObj.type))
  {
   return false;
  }
 }
 if (pgdir != dataObj.pgdir)
 {
  if (pgdir == null || dataObj.pgdir == null)
  {
   return false;
  }
  if (! pgdir.equals(dataObj.pgdir))
  {
   return false;
  }
 }
 if (pgname != dataObj.pgname)
 {
  if (pgname == null || dataObj.pgname == null)
  {
   return false;
  }
  if (! pgname.equals(dataObj.pgname))
  {
   return false;
  }
 }
 if (dirname != dataObj.dirname)
 {
  if (dirname == null || dataObj.dirname == null)
  {
   return false;
  }
  if (! dirname.equals(dataObj.dirname))
  {
   return false;
  }
 }
 if (filename != dataObj.filename)
 {
  if (filename == null || dataObj.filename == null)
  {
   return false;
  }
  if (! filename.equals(dataObj.filename))
  {
   return false;
  }
 }
 return true;
}
/**
 * Precedence is the static default, then this instance's datastore, then
 * JdbcConnection.getInstance(). Setting a default connection therefore overrides the datastore of
 * every instance.
 */
public JdbcConnection getConnection()
 {
 if (getDefaultConnection() != null)
 {
  return getDefaultConnection();
 }
 else if (datastore != null)
 {
  return datastore;
 }
 else
 {
  return JdbcConnection.getInstance();
 }
}
public static JdbcConnection getDefaultConnection() {
 return defaultConnection;
}
public BaseBean getOwner() {
 return dataId;
}
public String getPrimkey() {
 return dataId.primKey;
}
public static String getSchemaPrefix() {
 return schemaPrefix;
}
public boolean hasChildren() {

 return true;

}
/**
 * Also reports modified when only the key changed, which is what lets update() run after
 * setPrimkey alone.
 */
public boolean isModified() {
 if (super.isModified() || dataId.modified) {
  return true;
 }

 return false;
}
/**
 *  Reads the row with this bean's primary key into the bean.
 */
public void retrieve()
 throws
  com.ibm.ivj.eab.dab.DAException {
 // Queued as "retrieve()" under the same lock rule as add().
 if (!acquireLock() && dirty) {
  startTask("retrieve()", new Object[0]);
  return;
 }
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 statement = getConnection().getConnection().prepareStatement(
  "SELECT "
   + "             COD,"
   + "             TYPE,"
   + "             PGDIR,"
   + "             PGNAME,"
   + "             DIRNAME,"
   + "             FILENAME "
   + "        FROM "
   + getSchemaPrefix()
   + "DOCFILE WHERE "
   + "             PRIMKEY = ? ");
 ResultSet rs;
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 statement.setObject(1, this.getPrimkey(), Types.CHAR);
 rs = statement.executeQuery();
 // Only the first row is read. An empty result throws METHOD_NO_RESULTS and leaves the fields
 // unchanged.
 if (! rs.next())
 {
  statement.close();
  throw new DAException("METHOD_NO_RESULTS");
 }
 // Map the first result set value to the Bean
 setCod(rs.getString(1));
 // Values are stored through the plain setters, so when enabled each column fires a change event,
 // but no changedFlags entry is set.
 if (rs.wasNull())
  setCod((String)null);
 // Map the second result set value to the Bean
 setType(rs.getString(2));
 if (rs.wasNull())
  setType((String)null);
 // Map the third result set value to the Bean
 setPgdir(rs.getString(3));
 if (rs.wasNull()) setPgdir((String)null);
 // Map the fourth result set value to the Bean
 setPgname(rs.getString(4));
 if (rs.wasNull())
  setPgname((String)null);
 // Map the fifth result set value to the Bean
 setDirname(rs.getString(5));
 if (rs.wasNull())
  setDirname((String)null);
 // Map the sixth result set value to the Bean
 setFilename(rs.getString(6));
 if (rs.wasNull())
  setFilename((String)null);
 statement.close();
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ",
   error);
 } finally {
  closeStatement();
  statement = null;
  setBusy(false);
 }
 // A retrieve leaves the bean unmodified, so a following update() throws NO_CHANGES_MADE until
 // something is marked.
 setModified(false);
 errorHandler.notifyRetrieved("retrieve()", null);
}
/**
 * Once every flag is set, update() writes all six columns.
 */
public void markAllChanged() {
 for (int j=0; j < changedFlags.length; ++j)
 {
  changedFlags[j] = true;
 }
}
/**
 *  Sets <CODE>cod</CODE> and marks it as changed for the next update.
 */

public void setCodMarked (String newValue) {

 // Unlike setCod, this always fires the event whatever enabled is, and it also sets flag 0, which
 // is COD in tableMeta, and marks the bean modified.
 String oldValue = cod;
 changedFlags[0] = true;
 cod = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("cod", oldValue, newValue);
}
/**
 * The new key object is adopted as it is: its changed entries are all set to true, the binder is
 * re-pointed to it, and events fire for both the key object and its primKey value.
 */
public void setDataId(AuthorKey newValue) throws DAException {
 if (newValue == null)
 {
  throw new DAException("CANT_SET_DATAID_NULL");
 }
 AuthorKey oldValue = dataId;
 this.dataId = newValue;
 dataIdBinder.setSource(this.dataId);
 setModified(true);
 for (int x=0; x < this.dataId.changed.length; ++x)
 {
  this.dataId.changed[x] = true;
 }
 firePropertyChange("dataId", oldValue, newValue);
 // oldValue cannot be null here, because dataId is never null.
 firePropertyChange("primkey", oldValue.primKey, newValue.primKey);
}
/**
 * Static, so the connection applies to all instances from the next getConnection() call onward.
 */
public static void setDefaultConnection(JdbcConnection connection)
 {
 defaultConnection = connection;
}
/**
 *  Sets <CODE>dirname</CODE> and marks it as changed for the next update.
 */

public void setDirnameMarked (String newValue) {

 String oldValue = dirname;
 changedFlags[4] = true;
 dirname = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("dirname", oldValue, newValue);
}
/**
 *  Sets <CODE>filename</CODE> and marks it as changed for the next update.
 */

public void setFilenameMarked (String newValue) {

 String oldValue = filename;
 changedFlags[5] = true;
 filename = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("filename", oldValue, newValue);
}
/**
 * Clearing also resets the key's modified state and all six flags before the superclass is told.
 * Passing true only marks the bean and leaves every flag as it was.
 */
public void setModified(boolean flag) {
 if (!flag)
 {
  // Unmark all of the attribute of the Bean.
  dataId.setModified(false);
  for (int x = 0; x< changedFlags.length; ++x)
  {
   changedFlags[x] = false;
  }
 }
 super.setModified(flag);
}
/**
 *  Sets <CODE>pgdir</CODE> and marks it as changed for the next update.
 */

public void setPgdirMarked (String newValue) {

 String oldValue = pgdir;
 changedFlags[2] = true;
 pgdir = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("pgdir", oldValue, newValue);
}
/**
 *  Sets <CODE>pgname</CODE> and marks it as changed for the next update.
 */

public void setPgnameMarked (String newValue) {

 String oldValue = pgname;
 changedFlags[3] = true;
 pgname = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("pgname", oldValue, newValue);
}
/**
 * Delegates to the key object; no event is fired from this class.
 */
public void setPrimkey(String newValue) {
 dataId.setPrimKey(newValue);
}
/**
 * A null value becomes empty and an empty value stays empty; otherwise a dot is appended if it is
 * missing. For example, "APP" becomes "APP." and "APP." stays as it is. The value is static, so it
 * affects every instance.
 */
public static void setSchemaPrefix(String newValue) {
 if (newValue == null) {
  schemaPrefix = "";
 } else if (newValue.equals("")) {
  schemaPrefix = newValue;
 } else {
  if (!newValue.endsWith("."))
   schemaPrefix = newValue + ".";
  else
   schemaPrefix = newValue;
 }
}
/**
 *  Sets <CODE>type</CODE> and marks it as changed for the next update.
 */

public void setTypeMarked (String newValue) {

 String oldValue = type;
 changedFlags[1] = true;
 type = newValue;
 setModified(true);
 changeNotifier.firePropertyChange("type", oldValue, newValue);
}
/**
 * With key "K1", cod "A" and everything else null, the result is "K1.A.null.null.null.null.null",
 * since a null String is appended as "null".
 */
public String toString()
{
 return toDelimitedString(".");
}
public String toDelimitedString(String delimiter)
{
 return new StringBuffer().append(this.getPrimkey()).append(delimiter).append(cod).append(delimiter)
  .append(type).append(delimiter).append(pgdir).append(delimiter).append(pgname).append(delimiter)
  .append(dirname).append(delimiter).append(filename).toString();
}
/**
 *  Updates the changed columns of the row with this bean's primary key.
 *  If the dataId was modified, all columns are written.
 */
public void update()
 throws
  com.ibm.ivj.eab.dab.DAException {
 // Queued with null args, which invoke() ignores for "update()".
 if (!acquireLock() && dirty) {
  startTask("update()", null);
  return;
 }
 int nextElement=1;
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 // Throws when neither this bean nor its key is marked modified. A changed key then marks every
 // column, so the row is rewritten in full.
 if (! isModified())
  throw new DAException("NO_CHANGES_MADE");

 //If anything was changed in the dataId, mark everything changed
  if (dataId.modified)
   this.markAllChanged();
 // Values are bound in flag order 0 to 5 with the key last, so the statement built from
 // changedFlags must place its placeholders in that same order.
 statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(getSchemaPrefix(),changedFlags));
 // For example, with only flags 1 and 4 set, type is bound at 1, dirname at 2 and the key at 3.
 if (changedFlags[0])
 {
  if (cod == null)
  {
   statement.setNull(nextElement++, Types.CHAR);
  }
  else
  {
   if (cod.length() > 1)
   {
    throw new DAException ("INVALID_LENGTH", "cod");
   }
   statement.setObject(nextElement++, cod, Types.CHAR);
  }
 }
 if (changedFlags[1])
 {
  if (type == null)
  {
   statement.setNull(nextElement++, Types.CHAR);
  }
  else
  {
   if (type.length() > 1)
   {
    throw new DAException ("INVALID_LENGTH", "type");
   }
   statement.setObject(nextElement++, type, Types.CHAR);
  }
 }
 if (changedFlags[2])
 {
  if (pgdir == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (pgdir.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "pgdir");
   }
   statement.setObject(nextElement++, pgdir, Types.VARCHAR);
  }
 }
 if (changedFlags[3])
 {
  if (pgname == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (pgname.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "pgname");
   }
   statement.setObject(nextElement++, pgname, Types.VARCHAR);
  }
 }
 if (changedFlags[4])
 {
  if (dirname == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (dirname.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "dirname");
   }
   statement.setObject(nextElement++, dirname, Types.VARCHAR);
  }
 }
 if (changedFlags[5])
 {
  if (filename == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (filename.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "filename");
   }
   statement.setObject(nextElement++, filename, Types.VARCHAR);
  }
 }
 int numRows;
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 // The key fills the last parameter, after however many changed columns were bound.
 statement.setObject(nextElement++, this.getPrimkey(), Types.CHAR);
 // This path throws without closing the statement first; the finally block below closes it.
 numRows = statement.executeUpdate();
 if (numRows ==0)
 {
  throw new DAException("METHOD_AFFCTD_NOROWS");
 } else if (numRows >1)
 {
  throw new DAException("METHOD_AFFCTD_MULTROWS");
 }
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "update()" + " ",error);
 } finally {
  // A DAException from close() here takes the place of any exception the try block threw.
  try
  {
  if (statement != null)
   statement.close();
  }
  catch (SQLException error)
  {
   throw new DAException("ERROR_IN_METHOD", "update()" + " ", error);
  }
  statement = null;
  setBusy(false);
 }
 setModified(false);
 errorHandler.notifyModified("update()", null);
}
/**
 *  Updates the changed columns of the row with this bean's primary key
 *  and writes the primary key of the passed dataId. On success the
 *  passed dataId becomes this bean's dataId.
 */
public void update(AuthorKey newDataId)
 throws
  com.ibm.ivj.eab.dab.DAException {
 // newDataId is stored as args[0], which is what invoke() casts back to AuthorKey.
 if (!acquireLock() && dirty) {
  startTask("update(dataId)", new Object[] {newDataId});
  return;
 }
 int nextElement=1;
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 // Unlike update(), this path does not check isModified(). With no flags set and an unchanged key,
 // only the key column is written.
 if (newDataId == null)
 {
  throw new DAException("CANT_SET_DATAID_NULL");
 }
 //If anything was changed in the dataId, mark everything changed
  if (dataId.modified)
   this.markAllChanged();
 // Parameter order here is the new key, then the flagged columns in order 0 to 5, then the current
 // key. For example, with only cod flagged: new key at 1, cod at 2, current key at 3.
 statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(getSchemaPrefix(),changedFlags));

 //The primary key of the passed dataId is the first parameter.
 if (newDataId.primKey == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (newDataId.primKey.length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 statement.setObject(nextElement++, newDataId.primKey, Types.CHAR);
 if (changedFlags[0])
 {
  if (cod == null)
  {
   statement.setNull(nextElement++, Types.CHAR);
  }
  else
  {
   if (cod.length() > 1)
   {
    throw new DAException ("INVALID_LENGTH", "cod");
   }
   statement.setObject(nextElement++, cod, Types.CHAR);
  }
 }
 if (changedFlags[1])
 {
  if (type == null)
  {
   statement.setNull(nextElement++, Types.CHAR);
  }
  else
  {
   if (type.length() > 1)
   {
    throw new DAException ("INVALID_LENGTH", "type");
   }
   statement.setObject(nextElement++, type, Types.CHAR);
  }
 }
 if (changedFlags[2])
 {
  if (pgdir == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (pgdir.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "pgdir");
   }
   statement.setObject(nextElement++, pgdir, Types.VARCHAR);
  }
 }
 if (changedFlags[3])
 {
  if (pgname == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (pgname.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "pgname");
   }
   statement.setObject(nextElement++, pgname, Types.VARCHAR);
  }
 }
 if (changedFlags[4])
 {
  if (dirname == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (dirname.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "dirname");
   }
   statement.setObject(nextElement++, dirname, Types.VARCHAR);
  }
 }
 if (changedFlags[5])
 {
  if (filename == null)
  {
   statement.setNull(nextElement++, Types.VARCHAR);
  }
  else
  {
   if (filename.length() > 255)
   {
    throw new DAException ("INVALID_LENGTH", "filename");
   }
   statement.setObject(nextElement++, filename, Types.VARCHAR);
  }
 }
 int numRows;
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 // The current key, which is not yet replaced, fills the last parameter.
 statement.setObject(nextElement++, this.getPrimkey(), Types.CHAR);
 numRows = statement.executeUpdate();
 if (numRows ==0)
 {
  throw new DAException("METHOD_AFFCTD_NOROWS");
 } else if (numRows >1)
 {
  throw new DAException("METHOD_AFFCTD_MULTROWS");
 }
 // The new dataId is adopted only after exactly one row was changed. The setModified(false) below
 // then clears the flags that setDataId sets.
 this.setDataId(newDataId);

 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "update(dataId)" + " ",error);
 } finally {
  try
  {
  if (statement != null)
   statement.close();
  }
  catch (SQLException error)
  {
   throw new DAException("ERROR_IN_METHOD", "update(dataId)" + " ", error);
  }
  statement = null;
  setBusy(false);
 }
 // Clears the flags that setDataId set on the newly adopted key.
 setModified(false);
 errorHandler.notifyModified("update(dataId)", null);
}
/**
 *  Updates all columns of the row with this bean's primary key.
 */
public void updateAll()
 throws
  com.ibm.ivj.eab.dab.DAException {
 // Queued as "updateAll()" under the same lock rule as add().
 if (!acquireLock() && dirty) {
  startTask("updateAll()", new Object[0]);
  return;
 }
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 // Writes all six columns whatever changedFlags holds, and skips the isModified() check that
 // update() makes.
 statement = getConnection().getConnection().prepareStatement(
  "UPDATE "
   + getSchemaPrefix()
   + "DOCFILE SET "
   + "                   COD = ?, "
   + "                   TYPE = ?, "
   + "                   PGDIR = ?, "
   + "                   PGNAME = ?, "
   + "                   DIRNAME = ?, "
   + "                   FILENAME = ?"
   + "         WHERE "
   + "             PRIMKEY = ? ");
 int numRows;
 if (cod == null)
 {
  statement.setNull(1, Types.CHAR);
 }
 else
 {
  if (cod.length() > 1)
  {
   throw new DAException ("INVALID_LENGTH", "cod");
  }
  statement.setObject(1, cod, Types.CHAR);
 }
 if (type == null)
 {
  statement.setNull(2, Types.CHAR);
 }
 else
 {
  if (type.length() > 1)
  {
   throw new DAException ("INVALID_LENGTH", "type");
  }
  statement.setObject(2, type, Types.CHAR);
 }
 if (pgdir == null)
 {
  statement.setNull(3, Types.VARCHAR);
 }
 else
 {
  if (pgdir.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "pgdir");
  }
  statement.setObject(3, pgdir, Types.VARCHAR);
 }
 if (pgname == null)
 {
  statement.setNull(4, Types.VARCHAR);
 }
 else
 {
  if (pgname.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "pgname");
  }
  statement.setObject(4, pgname, Types.VARCHAR);
 }
 if (dirname == null)
 {
  statement.setNull(5, Types.VARCHAR);
 }
 else
 {
  if (dirname.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "dirname");
  }
  statement.setObject(5, dirname, Types.VARCHAR);
 }
 if (filename == null)
 {
  statement.setNull(6, Types.VARCHAR);
 }
 else
 {
  if (filename.length() > 255)
  {
   throw new DAException ("INVALID_LENGTH", "filename");
  }
  statement.setObject(6, filename, Types.VARCHAR);
 }
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 // The key fills parameter 7, after the six column values.
 statement.setObject(7, this.getPrimkey(), Types.CHAR);
 numRows = statement.executeUpdate();
 if (numRows ==0)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_NOROWS");
 } else if (numRows >1)
 {
  statement.close();
  throw new DAException("METHOD_AFFCTD_MULTROWS");
 }
 statement.close();
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "updateAll()" + " ",error);
 } finally {
  closeStatement();
  statement = null;
  setBusy(false);
 }
 // Reached only after exactly one row was updated.
 setModified(false);
 errorHandler.notifyModified("updateAll()", null);
}
/**
 *  Reads the bean's values through the DOCFILEUPRET stored procedure.
 */
public void retrieveByProc(int updateOrRet) throws DAException
{
 // Takes no lock and does not touch the busy or modified state or notify listeners; it only stores
 // the returned values through the plain setters.
 CallableStatement proc = null;
 try
 {
  // The schema prefix both qualifies the procedure name and is passed to the procedure as its
  // third argument.
  proc = getConnection().getConnection().prepareCall("Call " + getSchemaPrefix() +"DOCFILEUPRET" + "(?,?,?) ");
  // Parameters may be set in any order. Here 1 is updateOrRet, 2 is the key and 3 is the prefix.
  proc.setString(2,getPrimkey());
  proc.setInt(1,updateOrRet);
  proc.setString(3, getSchemaPrefix());
  // execute() returns false when the first result is not a result set, and that case is reported
  // as METHOD_NO_RESULTS.
  if (!proc.execute())
  {
  throw new DAException("METHOD_NO_RESULTS");
  }
  ResultSet rs = proc.getResultSet();
  if (!rs.next())
 {
   proc.close();
   throw new DAException("METHOD_NO_RESULTS");
  }
  // Columns are read by position, so the procedure's result must list the six values in the same
  // order as the SELECT in retrieve().
  setCod(rs.getString(1));
 if (rs.wasNull())
  setCod((String)null);
 // Map the second result set value to the Bean
 setType(rs.getString(2));
 if (rs.wasNull())
  setType((String)null);
 // Map the third result set value to the Bean
 setPgdir(rs.getString(3));
 if (rs.wasNull()) setPgdir((String)null);
 // Map the fourth result set value to the Bean
 setPgname(rs.getString(4));
 if (rs.wasNull())
  setPgname((String)null);
 // Map the fifth result set value to the Bean
 setDirname(rs.getString(5));
 if (rs.wasNull())
  setDirname((String)null);
 // Map the sixth result set value to the Bean
 setFilename(rs.getString(6));
 if (rs.wasNull())
  setFilename((String)null);
 proc.close();
 }
  catch (java.sql.SQLException error)
    {
      throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ",
       error);
    }
  finally
    {
      // Runs on every exit, so the callable statement is passed for closing even after a failure.
      AbstractCursor.closeStatement(proc);
    }
}
/**
 *  Reads the row with this bean's primary key into the bean.
 *
 *  @param timeoutValue <B>The number of seconds to wait for the select
 *         method to execute. This value must be greater than or equal
 *         to zero. A value of zero means that queries will never time
 *         out, irrespective of how long they take to execute.</B>
 */
public void retrieveWithTimeout(int timeoutValue)
 throws
  com.ibm.ivj.eab.dab.DAException {
 if (!acquireLock() && dirty) {
  // The timeout is boxed as an Integer so that invoke() can unbox it when the call is replayed.
  startTask("retrieveWithTimeout(int)", new Object[] {Integer.valueOf(timeoutValue)});
  return;
 }
 try {
 if (getConnection() == null)
  throw new DAException("NO_CONNECT_EXIST");
 statement = getConnection().getConnection().prepareStatement(
  "SELECT "
   + "             COD,"
   + "             TYPE,"
   + "             PGDIR,"
   + "             PGNAME,"
   + "             DIRNAME,"
   + "             FILENAME "
   + "        FROM "
   + getSchemaPrefix()
   + "DOCFILE WHERE "
   + "             PRIMKEY = ?  ");
 ResultSet rs;
 if (getPrimkey() == null)
 {
  throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
 }
 if (getPrimkey().length() > 10)
 {
  throw new DAException ("INVALID_LENGTH", "primkey");
 }
 statement.setObject(1, getPrimkey(), Types.CHAR);
 // The value is in seconds and zero means no limit. JDBC rejects negative values with
 // SQLException, which surfaces here as ERROR_IN_METHOD.
 statement.setQueryTimeout(timeoutValue);
 rs = statement.executeQuery();
 if (! rs.next())
 {
  statement.close();
  throw new DAException("METHOD_NO_RESULTS");
 }
 // Map the first result set value to the Bean
 setCod(rs.getString(1));
 if (rs.wasNull())
  setCod((String)null);
 // Map the second result set value to the Bean
 setType(rs.getString(2));
 if (rs.wasNull())
  setType((String)null);
 // Map the third result set value to the Bean
 setPgdir(rs.getString(3));
 if (rs.wasNull()) setPgdir((String)null);
 // Map the fourth result set value to the Bean
 setPgname(rs.getString(4));
 if (rs.wasNull())
  setPgname((String)null);
 // Map the fifth result set value to the Bean
 setDirname(rs.getString(5));
 if (rs.wasNull())
  setDirname((String)null);
 // Map the sixth result set value to the Bean
 setFilename(rs.getString(6));
 if (rs.wasNull())
  setFilename((String)null);
 statement.close();
 } catch (java.sql.SQLException error) {
  throw new DAException("ERROR_IN_METHOD", "retrieve()" + " ",
   error);
 } finally {
  closeStatement();
  statement = null;
  setBusy(false);
 }
 // As with retrieve(), a successful read leaves the bean unmodified and reports it to the
 // listener.
 setModified(false);
 errorHandler.notifyRetrieved("retrieve()", null);
}
}
