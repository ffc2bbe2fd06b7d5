/*
 * Maps one row of table LICKEY, keyed by PRIMKEY held in a TaskKey, onto seven public column
 * fields, and reads or writes that row over JDBC. Each database method (retrieve, add, delete,
 * update, updateAll, updateByDataId) runs at once when acquireLock() succeeds or dirty is false.
 * Otherwise it hands its name to startTask, and invoke accepts those same name strings to run the
 * method later. setX methods only assign and fire property events, while updateX methods also flag
 * the column in changed and mark the object modified. update() writes only flagged columns, and
 * successful writes clear all flags through setModified(false). The schema prefix and default
 * connection are static and shared by every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class LicKey2 extends PersistentObject implements Cloneable,Serializable {
  /**
   * Shared by all instances; when non-null, getConnection() returns it ahead of the instance's own
   * datastore. It is set only through setDefaultConnection.
   */
  private static JdbcConnection defaultConnection;                                    
  /**
   * Always empty or ending in a dot, as setSchema enforces, because every SQL string below
   * prefixes it directly to LICKEY.
   */
  private static String schema;                                                       //Schema for Database Table
  /**
   * Holds the primary key, which getPrimKey reads from its primkey field. Replace it only through
   * setDataId, so that dataIdBinder follows the new object.
   */
  public TaskKey dataId;                                                              //dataId of this bean 
  public String originKey;                                                            //Column : ORIGINKEY
  public String type;                                                                 //Column : TYPE
  public String release;                                                              //Column : RELEASE
  public String version;                                                              //Column : VERSION
  public String name;                                                                 //Column : NAME
  public String firstName;                                                            //Column : FIRSTNAME
  public String globalKey;                                                            //Column : GLOBALKEY
  /**
   * Indexes 0 to 6 follow ORIGINKEY, TYPE, RELEASE, VERSION, NAME, FIRSTNAME, GLOBALKEY. Only the
   * updateX methods and markAllChanged set entries, and setModified(false) clears them all.
   */
  public boolean changed[];                                                           //Boolean changed flag for each column
  private transient PropertyRelay dataIdBinder;                                       //Property relay for dataId
  /**
   * update() and updateByDataId pass the changed array to it to build their SQL, so its column
   * list must keep the same order as changed.
   */
  static public UpdateStatement keyDescriptor;                                        //Information about table

  static {
     LicKey2.schema = "";
     // Table LICKEY with key column PRIMKEY and the seven data columns in changed order; with the
     // empty schema, SQL names the table unqualified until setSchema is called.
     keyDescriptor = new UpdateStatement("LICKEY", new String[]{"PRIMKEY"}, new String[]{"ORIGINKEY","TYPE","RELEASE","VERSION","NAME","FIRSTNAME","GLOBALKEY"}, new String[]{"PRIMKEY"}, null);
  }
  
  /**
   * Uses a fresh TaskKey and no datastore, so getConnection falls back to the default or the
   * shared instance.
   */
  public LicKey2() {
    this(null, null);
  }

  public LicKey2(JdbcConnection datastore) {
    this(null, datastore);
  }

  /**
   * Starts with every column null and no change flag set. A null dataId is replaced by a new
   * TaskKey, so getPrimKey has a key object to read.
   */
  public LicKey2(TaskKey dataId, JdbcConnection datastore) {
    super(datastore);
    originKey = null;
    type = null;
    release = null;
    version = null;
    name = null;
    firstName = null;
    globalKey = null;
    // One flag per non-key column of keyDescriptor, seven in all.
    changed = new boolean[]{false, false, false, false, false, false, false};
    if(dataId == null)
      this.dataId = new TaskKey();
    else
      this.dataId = dataId;
    dataIdBinder = new PropertyRelay(this.dataId, this);
  }

  // Runs a queued task by its name
  public final void invoke(String s, Object aobj[])throws Exception {
   // Dispatches on the exact name strings the database methods pass to startTask; a name matching
   // none of them does nothing. For "update(dataId)", aobj[0] must be a TaskKey or the cast fails.
   // The other names ignore aobj, so the null array queued by update() is never read.
   if(s.equals("retrieve()"))
   { retrieve(); return; }
   if(s.equals("add()"))
   { add(); return; }
   if(s.equals("delete()"))
   { delete(); return; }
   if(s.equals("updateAll()"))
   { updateAll(); return; }
   if(s.equals("update(dataId)"))
   { updateByDataId((TaskKey)aobj[0]); return; }
   if(s.equals("update()"))
   { update(); return; }
  }

  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  /**
   * Setters assign and, when enabled, fire an event with the old and new value. They set no
   * changed flag and do not mark the object modified, so update() will not write a value set only
   * this way; retrieve() loads columns through them.
   */
  public final void setFirstName(String s)  {
    if(enabled)  {
      String s1 = firstName;
      firstName = s;
      changeNotifier.firePropertyChange("firstname", s1, s);
    } else {
      firstName = s;
    }
  }

  public final void setGlobalKey(String s)  {
    if(enabled)  {
      String s1 = globalKey;
      globalKey = s;
      changeNotifier.firePropertyChange("globalkey", s1, s);
    } else {
      globalKey = s;
    }
  }

  public final void setName(String s)  {
    if(enabled)  {
      String s1 = name;
      name = s;
      changeNotifier.firePropertyChange("name", s1, s);
    } else {
      name = s;
    }
  }

  public final void setOriginKey(String s)  {
    if(enabled)  {
      String s1 = originKey;
      originKey = s;
      changeNotifier.firePropertyChange("originkey", s1, s);
    } else {
      originKey = s;
    }
  }

  /**
   * Goes straight to dataId, without touching changed or the modified state of this object.
   */
  public final void setPrimKey(String s)  {
    dataId.setPrimkey(s);
  }

  public final void setRelease(String s)  {
    if(enabled)  {
      String s1 = release;
      release = s;
      changeNotifier.firePropertyChange("release", s1, s);
    } else {
      release = s;
    }
  }

  public final void setType(String s)  {
    if(enabled)  {
      String s1 = type;
      type = s;
      changeNotifier.firePropertyChange("type", s1, s);
    } else {
      type = s;
    }
  }

  public final void setVersion(String s)  {
    if(enabled)  {
      String s1 = version;
      version = s;
      changeNotifier.firePropertyChange("version", s1, s);
    } else {
      version = s;
    }
  }

  /**
   * Inserts the key and all seven columns as one new row, then clears change state on success.
   */
  public final void add()throws DAException {
   // Runs now when the lock is acquired or the object is not dirty; otherwise control falls to the
   // queueing branch at the end.
   if(acquireLock() || !dirty) {
    try {
     if(getConnection() == null)
     { throw new DAException("NO_CONNECT_EXIST"); }

     // The eight placeholders are PRIMKEY followed by the seven columns in keyDescriptor order,
     // and the checks below bind them in that same order.
     statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchema()).append("LICKEY (").append("                   PRIMKEY,").append("                   ORIGINKEY,").append("                   TYPE,").append("                   RELEASE,").append("                   VERSION,").append("                   NAME,").append("                   FIRSTNAME,").append("                   GLOBALKEY )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
     // Validation runs after prepare. A failed check throws before execution, the finally block
     // still closes the statement and clears busy, and setModified(false) is skipped, so the
     // change flags survive.
     if(getPrimKey() == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

     if(getPrimKey().length() > 10)
     { throw new DAException("INVALID_LENGTH", "primkey"); }

     // Type code 1 is java.sql.Types.CHAR; only GLOBALKEY is bound with 12, Types.VARCHAR.
     statement.setObject(1, getPrimKey(), 1);
     // ORIGINKEY, TYPE, RELEASE and GLOBALKEY are rejected when null, while VERSION, NAME and
     // FIRSTNAME are written as SQL NULL. Length limits in column order are 10, 1, 1, 1, 40, 30
     // and 30 characters, and PRIMKEY allows 10.
     if(originKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); }

     if(originKey.length() > 10)
     { throw new DAException("INVALID_LENGTH", "originkey"); }

     statement.setObject(2, originKey, 1);
     if(type == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "type"); }

     if(type.length() > 1)
     { throw new DAException("INVALID_LENGTH", "type"); }

     statement.setObject(3, type, 1);
     if(release == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "release"); }

     if(release.length() > 1)
     { throw new DAException("INVALID_LENGTH", "release"); }

     statement.setObject(4, release, 1);
     if(version == null)
     { statement.setNull(5, 1); }
     else
     {
      if(version.length() > 1)
      { throw new DAException("INVALID_LENGTH", "version"); }

      statement.setObject(5, version, 1);
     }

     if(name == null)
     { statement.setNull(6, 1); }
     else
     {
      if(name.length() > 40)
      { throw new DAException("INVALID_LENGTH", "name"); }

      statement.setObject(6, name, 1);
     }

     if(firstName == null)
     { statement.setNull(7, 1); }
     else
     {
      if(firstName.length() > 30)
      { throw new DAException("INVALID_LENGTH", "firstname"); }

      statement.setObject(7, firstName, 1);
     }

     if(globalKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); }

     if(globalKey.length() > 30)
     { throw new DAException("INVALID_LENGTH", "globalkey"); }

     statement.setObject(8, globalKey, 12);
     int i;
     // Exactly one row must be inserted; zero rows and several rows are reported as distinct
     // errors.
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
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "add() ", ex); }
    finally
    {
     // Runs on success and failure alike, so busy is reset after every attempt.
     closeStatement();
     statement = null;
     setBusy(false);
    }

    // Reached only after a successful insert: every change flag is cleared, then the error handler
    // is told.
    setModified(false);
    errorHandler.notifyModified("add()", null);
    return;
   }

   // The object is dirty and the lock was not taken, so the call is deferred under a name that
   // invoke recognises.
   if(dirty)
   { startTask("add()", new Object[0]); }
  }

  public final Object clone()
  {
   // Clones dataId so the copy does not share the key object. datastore and the seven column
   // values are carried over, while the copy's changed flags start all false from the constructor.
   LicKey2 licclone = new LicKey2((TaskKey)dataId.clone(), datastore);
   licclone.originKey = originKey;
   licclone.type = type;
   licclone.release = release;
   licclone.version = version;
   licclone.name = name;
   licclone.firstName = firstName;
   licclone.globalKey = globalKey;
   return licclone;
  }

  /**
   * Deletes the row whose PRIMKEY equals the current key, with the same lock-or-queue rule and the
   * same cleanup as add().
   */
  public final void delete()throws DAException {
   if(acquireLock() || !dirty)
   {
    try {
     if(getConnection() == null)
     { throw new DAException("NO_CONNECT_EXIST"); }

     // Deletes by PRIMKEY only; the same non-null rule and 10-character limit apply as in the
     // insert.
     statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchema()).append("LICKEY WHERE ").append("             PRIMKEY = ? ").toString());
     if(getPrimKey() == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

     if(getPrimKey().length() > 10)
     { throw new DAException("INVALID_LENGTH", "primkey"); }

     statement.setObject(1, getPrimKey(), 1);
     int i;
     // A key with no matching row raises METHOD_AFFCTD_NOROWS, and setModified(false) is not
     // reached.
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
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "delete() ", ex); }
    finally
    {
     closeStatement();
     statement = null;
     setBusy(false);
    }

    setModified(false);
    errorHandler.notifyModified("delete()", null);
    return;
   }

   if(dirty)
   { startTask("delete()", new Object[0]); }
  }

  public final boolean equals(Object obj)
  {
   // Compares dataId first, then each column null-safely: two nulls or the same reference match,
   // one null does not, and otherwise String.equals decides. Change flags and the connection are
   // not compared.
   if(!(obj instanceof LicKey2))
    return false;
   
   LicKey2 local = (LicKey2)obj;
   if(!dataId.equals(local.dataId))
    return false;
   
   if(originKey != local.originKey)
   {
    if(originKey == null || local.originKey == null)
     return false;
    
    if(!originKey.equals(local.originKey))
     return false;
   }
   
   if(type != local.type)
   {
    if(type == null || local.type == null)
     return false;
    
    if(!type.equals(local.type))
     return false;
   }
   
   if(release != local.release)
   {
    if(release == null || local.release == null)
     return false;
    
    if(!release.equals(local.release))
     return false;
   }
   
   if(version != local.version)
   {
    if(version == null || local.version == null)
     return false;
    
    if(!version.equals(local.version))
     return false;
   }
   
   if(name != local.name)
   {
    if(name == null || local.name == null)
     return false;
    
    if(!name.equals(local.name))
     return false;
   }
   
   if(firstName != local.firstName)
   {
    if(firstName == null || local.firstName == null)
     return false;
    
    if(!firstName.equals(local.firstName))
     return false;
   }
   
   if(globalKey != local.globalKey)
   {
    if(globalKey == null || local.globalKey == null)
     return false;
    
    if(!globalKey.equals(local.globalKey))
     return false;
   }
   return true;
  }
  
  public final JdbcConnection getConnection()
  {
   // Resolution order is the static default, then the datastore given at construction, then
   // JdbcConnection.getInstance().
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

  public final BaseBean getOwner()
  {
   return dataId;
  }
  
  public final String getPrimKey()
  {
   return dataId.primkey;
  }
  
  public static final String getSchema()
  {
   return schema;
  }
  
  public final boolean hasChildren()
  {
   return true;
  }

  public final boolean isModified()
  {
   // True when either this object or its dataId reports a modification, so a changed key alone
   // counts as a change.
   if(!super.isModified() && !dataId.modified)
    return false;
   return true;
  }
  
  /**
   * Loads the seven columns for the current key into the fields and treats the result as
   * unmodified.
   */
  public final void retrieve()throws DAException {
   if(acquireLock() || !dirty)
   {
    try {
     if(getConnection() == null)
     { throw new DAException("NO_CONNECT_EXIST"); }

     // Reads the seven data columns for the current PRIMKEY; only the first result row is used.
     statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              ORIGINKEY,").append("             TYPE,").append("             RELEASE,").append("             VERSION,").append("             NAME,").append("             FIRSTNAME,").append("             GLOBALKEY").append("         FROM ").append(getSchema()).append("LICKEY WHERE ").append("             PRIMKEY = ? ").toString());
     if(getPrimKey() == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

     if(getPrimKey().length() > 10)
     { throw new DAException("INVALID_LENGTH", "primkey"); }

     statement.setObject(1, getPrimKey(), 1);
     ResultSet resultset;
     // An absent key raises METHOD_NO_RESULTS and leaves every field as it was.
     if(!(resultset = statement.executeQuery()).next())
     {
      statement.close();
      throw new DAException("METHOD_NO_RESULTS");
     }

     // getString already yields null for SQL NULL; the wasNull check then sets null explicitly
     // through the same setter.
     setOriginKey(resultset.getString(1));
     if(resultset.wasNull())
     { setOriginKey(null); }

     setType(resultset.getString(2));
     if(resultset.wasNull())
     { setType(null); }

     setRelease(resultset.getString(3));
     if(resultset.wasNull())
     { setRelease(null); }

     setVersion(resultset.getString(4));
     if(resultset.wasNull())
     { setVersion(null); }

     setName(resultset.getString(5));
     if(resultset.wasNull())
     { setName(null); }

     setFirstName(resultset.getString(6));
     if(resultset.wasNull())
     { setFirstName((String)null); }

     setGlobalKey(resultset.getString(7));
     if(resultset.wasNull())
     { setGlobalKey((String)null); }

     statement.close();
    }
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex); }
    finally
    {
     closeStatement();
     statement = null;
     setBusy(false);
    }

    // Loaded values count as unmodified, so change flags clear and notifyRetrieved is sent rather
    // than notifyModified.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
    return;
   }

   if(dirty)
   { startTask("retrieve()", new Object[0]); }
  }
  
  public final void markAllChanged()
  {
   // Both update methods call this when dataId is modified, so every column is written.
   for(int i = 0; i < changed.length; i++)
    changed[i] = true;
  }
  
  public final void setDataId(TaskKey taskKey) throws DAException
  {
   // A null key is refused before anything changes, so dataId never becomes null.
   if(taskKey == null)
   { throw new DAException("CANT_SET_DATAID_NULL"); }
   TaskKey taskKey1 = dataId;
   dataId = taskKey;
   // Re-points the relay at the new key before any event fires.
   dataIdBinder.setSource(dataId);
   setModified(true);
   // Sets every entry of the new key's changedFlags and marks this object modified.
   for(int i = 0; i < dataId.changedFlags.length; i++)
    dataId.changedFlags[i] = true;

   // Both events carry the replaced key as the old value, so listeners see the old and the new
   // primkey.
   firePropertyChange("dataId", taskKey1, taskKey);
   firePropertyChange("primkey", taskKey1.primkey, taskKey.primkey);
  }

  public static final void setDefaultConnection(JdbcConnection defaultConn)
  { defaultConnection = defaultConn; }

  public final void updateFirstName(String s)
  {
   // updateX methods differ from setters: they set the column's flag (FIRSTNAME is index 5), mark
   // the object modified and fire the event whether or not enabled is set.
   String s1 = firstName;
   changed[5] = true;
   firstName = s;
   setModified(true);
   changeNotifier.firePropertyChange("firstname", s1, s);
  }

  public final void updateGlobalKey(String s)
  {
   String s1 = globalKey;
   changed[6] = true;
   globalKey = s;
   setModified(true);
   changeNotifier.firePropertyChange("globalkey", s1, s);
  }

  public final void setModified(boolean flag)
  {
   // Clearing also resets dataId's modified state and every changed flag; setting true leaves the
   // flags as they are.
   if(!flag)
   {
    dataId.setModified(false);
    for(int i = 0; i < changed.length; i++)
     changed[i] = false;

   }
   super.setModified(flag);
  }

  public final void updateName(String s)
  {
   String s1 = name;
   changed[4] = true;
   name = s;
   setModified(true);
   changeNotifier.firePropertyChange("name", s1, s);
  }

  public final void updateOriginKey(String s)
  {
   String s1 = originKey;
   changed[0] = true;
   originKey = s;
   setModified(true);
   changeNotifier.firePropertyChange("originkey", s1, s);
  }

  // Sets the primary key through the data id's update path
  public final void setPrimKeyQuietly(String s)  {
    dataId.updatePrimkey(s);
  }

  public static final void setSchema(String s) {
    // Normalises the prefix: null or "" gives "", "APP" becomes "APP." and "APP." is kept, so the
    // SQL reads APP.LICKEY. The value is static and affects every instance.
    if(s == null)
     LicKey2.schema = "";
    else
     if(s.equals(""))
      LicKey2.schema = s;
     else
      if(!s.endsWith("."))
       LicKey2.schema = (new StringBuffer()).append(s).append(".").toString();
      else
       LicKey2.schema = s;
  }

  public final void updateRelease(String s)
  {
   String s1 = release;
   changed[2] = true;
   release = s;
   setModified(true);
   changeNotifier.firePropertyChange("release", s1, s);
  }

  public final void updateType(String s)
  {
   String s1 = type;
   changed[1] = true;
   type = s;
   setModified(true);
   changeNotifier.firePropertyChange("type", s1, s);
  }
  
  public final void updateVersion(String s)
  {
   String s1 = version;
   changed[3] = true;
   version = s;
   setModified(true);
   changeNotifier.firePropertyChange("version", s1, s);
  }

  public final String toString()
  {
   return joinValues(".");
  }

  public final String joinValues(String s)
  {
   // Joins the key and the seven columns in table order with s, and a null field appears as the
   // text "null". With s "-", key "K1", originKey "O1", type "A", release "B" and the rest null,
   // the result is "K1-O1-A-B-null-null-null-null".
   return (new StringBuffer()).append(getPrimKey()).append(s).append(originKey).append(s).append(type).append(s).append(release).append(s).append(version).append(s).append(name).append(s).append(firstName).append(s).append(globalKey).toString();
  }

  /**
   * Writes only the flagged columns for the current key, or every column when dataId is modified.
   */
  public final void update()throws DAException {
   // Queued when the lock is not acquired and the object is dirty.
   if(!acquireLock() && dirty)
   {
    startTask("update()", null);
    return;
   }
   
   try {
    if(getConnection() == null)
    { throw new DAException("NO_CONNECT_EXIST"); }

    // With no flag set and an unmodified dataId there is nothing to write, so this is reported as
    // an error instead of running an empty update.
    if(!isModified())
    { throw new DAException("NO_CHANGES_MADE"); }

    if(dataId.modified)
    { markAllChanged(); }

    // buildUpdate receives the flags, and parameters are bound below in index order with PRIMKEY
    // last. After only updateType and updateName, changed is [F,T,F,F,T,F,F], so TYPE is parameter
    // 1, NAME is 2 and PRIMKEY is 3.
    statement = getConnection().getConnection().prepareStatement(keyDescriptor.buildUpdate(getSchema(), changed));
    // i is the next parameter index and advances only for flagged columns.
    int i = 1;
    if(changed[0])
    {
     if(originKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); }

     if(originKey.length() > 10)
     { throw new DAException("INVALID_LENGTH", "originkey"); }

     statement.setObject(i++, originKey, 1);
    }

    if(changed[1])
    {
     if(type == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "type"); }

     if(type.length() > 1)
     { throw new DAException("INVALID_LENGTH", "type"); }

     statement.setObject(i++, type, 1);
    }

    if(changed[2])
    {
     if(release == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "release"); }

     if(release.length() > 1)
     { throw new DAException("INVALID_LENGTH", "release"); }

     statement.setObject(i++, release, 1);
    }

    if(changed[3])
    {
     if(version == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(version.length() > 1)
      { throw new DAException("INVALID_LENGTH", "version"); }

      statement.setObject(i++, version, 1);
     }
    }

    if(changed[4])
    {
     if(name == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(name.length() > 40)
      { throw new DAException("INVALID_LENGTH", "name"); }

      statement.setObject(i++, name, 1);
     }
    }

    if(changed[5])
    {
     if(firstName == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(firstName.length() > 30)
      { throw new DAException("INVALID_LENGTH", "firstname"); }

      statement.setObject(i++, firstName, 1);
     }
    }

    if(changed[6])
    {
     if(globalKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); }

     if(globalKey.length() > 30)
     { throw new DAException("INVALID_LENGTH", "globalkey"); }

     statement.setObject(i++, globalKey, 12);
    }

    if(getPrimKey() == null)
    { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

    if(getPrimKey().length() > 10)
    { throw new DAException("INVALID_LENGTH", "primkey"); }

    // Binds the key at the final index i, after all flagged columns.
    statement.setObject(i, getPrimKey(), 1);
    int j;
    if((j = statement.executeUpdate()) == 0)
    { throw new DAException("METHOD_AFFCTD_NOROWS"); }

    if(j > 1)
    { throw new DAException("METHOD_AFFCTD_MULTROWS"); }
   }
   catch(SQLException ex)
   { throw new DAException("ERROR_IN_METHOD", "update() ", ex); }
   finally
   {
    // The statement is closed here directly rather than through closeStatement, and a failed close
    // is itself reported as ERROR_IN_METHOD.
    try {
     if(statement != null)
      statement.close();
    }
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "update() ", ex); }
    statement = null;
    setBusy(false);
   }
   
   // Only a successful update reaches this point, clearing the flags and notifying the handler.
   setModified(false);
   errorHandler.notifyModified("update()", null);
  }
  
  /**
   * Moves the row to a new key: dataId1's primkey is bound first, then the flagged columns in
   * index order, then the current key last. That order must match the placeholders of the
   * statement buildUpdateMixed returns.
   */
  public final void updateByDataId(TaskKey dataId1)throws DAException {
   if(!acquireLock() && dirty)
   {
    startTask("update(dataId)", new Object[]{dataId1});
    return;
   }
   
   try {
    if(getConnection() == null)
    { throw new DAException("NO_CONNECT_EXIST"); }

    // A null target key is rejected after the connection check and before any SQL is prepared.
    if(dataId1 == null)
    { throw new DAException("CANT_SET_DATAID_NULL"); }

    // As in update(), a modified key forces every column into the statement.
    if(dataId.modified)
    { markAllChanged(); }

    statement = getConnection().getConnection().prepareStatement(keyDescriptor.buildUpdateMixed(getSchema(), changed));
    int i = 1;
    if(dataId1.primkey == null)
    { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

    if(dataId1.primkey.length() > 10)
    { throw new DAException("INVALID_LENGTH", "primkey"); }

    statement.setObject(i++, dataId1.primkey, 1);
    if(changed[0])
    {
     if(originKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); }

     if(originKey.length() > 10)
     { throw new DAException("INVALID_LENGTH", "originkey"); }

     statement.setObject(i++, originKey, 1);
    }

    if(changed[1])
    {
     if(type == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "type"); }

     if(type.length() > 1)
     { throw new DAException("INVALID_LENGTH", "type"); }

     statement.setObject(i++, type, 1);
    }

    if(changed[2])
    {
     if(release == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "release"); }

     if(release.length() > 1)
     { throw new DAException("INVALID_LENGTH", "release"); }

     statement.setObject(i++, release, 1);
    }

    if(changed[3])
    {
     if(version == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(version.length() > 1)
      { throw new DAException("INVALID_LENGTH", "version"); }

      statement.setObject(i++, version, 1);
     }
    }

    if(changed[4])
    {
     if(name == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(name.length() > 40)
      { throw new DAException("INVALID_LENGTH", "name"); }

      statement.setObject(i++, name, 1);
     }
    }

    if(changed[5])
    {
     if(firstName == null)
     { statement.setNull(i++, 1); }
     else
     {
      if(firstName.length() > 30)
      { throw new DAException("INVALID_LENGTH", "firstname"); }

      statement.setObject(i++, firstName, 1);
     }
    }

    if(changed[6])
    {
     if(globalKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); }

     if(globalKey.length() > 30)
     { throw new DAException("INVALID_LENGTH", "globalkey"); }

     statement.setObject(i++, globalKey, 12);
    }

    if(getPrimKey() == null)
    { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

    if(getPrimKey().length() > 10)
    { throw new DAException("INVALID_LENGTH", "primkey"); }

    statement.setObject(i, getPrimKey(), 1);
    int j;
    if((j = statement.executeUpdate()) == 0)
    { throw new DAException("METHOD_AFFCTD_NOROWS"); }

    if(j > 1)
    { throw new DAException("METHOD_AFFCTD_MULTROWS"); }

    // The new key is adopted only after exactly one row changed, and the setModified(false) that
    // follows clears the modified state setDataId just raised.
    setDataId(dataId1);
   }
   catch(SQLException ex)
   { throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex); }
   finally
   {
    try {
     if(statement != null)
      statement.close();
    }
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex); }
    statement = null;
    setBusy(false);
   }
   
   setModified(false);
   errorHandler.notifyModified("update(dataId)", null);
  }
  
  /**
   * Writes all seven columns by PRIMKEY whatever the changed flags say, with PRIMKEY as parameter
   * 8; the null and length rules match add().
   */
  public final void updateAll()throws DAException {
   if(acquireLock() || !dirty)
   {
    try {
     if(getConnection() == null)
     { throw new DAException("NO_CONNECT_EXIST"); }

     statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchema()).append("LICKEY SET ").append("                   ORIGINKEY = ?, ").append("                   TYPE = ?, ").append("                   RELEASE = ?, ").append("                   VERSION = ?, ").append("                   NAME = ?, ").append("                   FIRSTNAME = ?, ").append("                   GLOBALKEY = ?").append("         WHERE ").append("             PRIMKEY = ? ").toString());
     if(originKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "originkey"); }

     if(originKey.length() > 10)
     { throw new DAException("INVALID_LENGTH", "originkey"); }

     statement.setObject(1, originKey, 1);
     if(type == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "type"); }

     if(type.length() > 1)
     { throw new DAException("INVALID_LENGTH", "type"); }

     statement.setObject(2, type, 1);
     if(release == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "release"); }

     if(release.length() > 1)
     { throw new DAException("INVALID_LENGTH", "release"); }

     statement.setObject(3, release, 1);
     if(version == null)
     { statement.setNull(4, 1); }
     else
     {
      if(version.length() > 1)
      { throw new DAException("INVALID_LENGTH", "version"); }

      statement.setObject(4, version, 1);
     }

     if(name == null)
     { statement.setNull(5, 1); }
     else
     {
      if(name.length() > 40)
      { throw new DAException("INVALID_LENGTH", "name"); }

      statement.setObject(5, name, 1);
     }

     if(firstName == null)
     { statement.setNull(6, 1); }
     else
     {
      if(firstName.length() > 30)
      { throw new DAException("INVALID_LENGTH", "firstname"); }

      statement.setObject(6, firstName, 1);
     }

     if(globalKey == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "globalkey"); }

     if(globalKey.length() > 30)
     { throw new DAException("INVALID_LENGTH", "globalkey"); }

     statement.setObject(7, globalKey, 12);
     if(getPrimKey() == null)
     { throw new DAException("COLUMN_NOT_NULLABLE", "primkey"); }

     if(getPrimKey().length() > 10)
     { throw new DAException("INVALID_LENGTH", "primkey"); }

     statement.setObject(8, getPrimKey(), 1);
     int i;
     // One row must match the key; zero or several rows leave the change flags set, because
     // setModified(false) is not reached.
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
    catch(SQLException ex)
    { throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex); }
    finally
    {
     closeStatement();
     statement = null;
     setBusy(false);
    }

    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
    return;
   }

   // Deferred under the name "updateAll()", which invoke maps back to this method.
   if(dirty)
   { startTask("updateAll()", new Object[0]); }
  }
}
