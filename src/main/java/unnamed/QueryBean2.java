/*
 * Maps one row of the TQUERY table to this bean. The row's key is queryname, name and firstname,
 * held in a PersonQuery, and the bean carries five data fields. It runs insert, select, delete and
 * update statements for that row over a JDBC connection. Each database method first checks
 * acquireLock and dirty. If it cannot run now, it passes its own name and arguments to startTask,
 * and invoke later maps that name back to the method. Tracked setters record changed data columns
 * in the changed array, and update() binds only those columns into the statement built by
 * queryBuilder. On success, every database method calls setModified(false), which resets the
 * column flags and the key's modified state.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class QueryBean2
  extends PersistentObject
  implements Cloneable, Serializable
{
   /**
    * Holds the three key values. It is never null after construction, because the constructor
    * creates one when given null and setDataId refuses null.
    */
   public PersonQuery dataId;

   /**
    * Prepended to the table name in every statement. setSchemaPrefix keeps it either empty or
    * ending in a dot.
    */
   private static String schemaPrefix = "";

   /**
    * When non-null, getSession returns it ahead of the per-instance datastore. Because it is
    * static, it applies to every instance at once.
    */
   private static JdbcConnection defaultSession;

   public String display;

   public String querystring1;

   public String querystring2;

   public String querystring3;

   public String querystring4;

   /**
    * One flag per data column in table order: 0 is display, and 1 to 4 are querystring1 to
    * querystring4. Only the Tracked setters and markAllChanged set them, and setModified(false)
    * clears them.
    */
   public boolean[] changed;

   /**
    * Shared by all instances. It builds the partial UPDATE statements used by update() and
    * update(PersonQuery) from the changed flags.
    */
   public static UpdateStatement queryBuilder;

   /**
    * Links dataId to this bean, and setDataId moves its source to the new key. Being transient, it
    * is not written when the bean is serialized.
    */
   private transient PropertyRelay dataIdBinder;

   static {
      // Registers table TQUERY with its three key columns, its five data columns in the same order
      // as the changed indexes, the key columns again, and a null final argument.
      queryBuilder = new UpdateStatement(
         "TQUERY",
         new String[] { "QUERYNAME", "NAME", "FIRSTNAME" },
         new String[] { "DISPLAY", "QUERYSTRING1", "QUERYSTRING2", "QUERYSTRING3", "QUERYSTRING4" },
         new String[] { "QUERYNAME", "NAME", "FIRSTNAME" },
         null);
   }

public  QueryBean2()  {

   // With no key and no session, a fresh PersonQuery is created and getSession looks past the null
   // datastore.
   this(null, null);
}

public  QueryBean2(JdbcConnection session)  {

   this(null, session);
}

public  QueryBean2(PersonQuery dataId, JdbcConnection session)  {

   super(session);   
   display = null;
   querystring1 = null;
   querystring2 = null;
   querystring3 = null;
   querystring4 = null;
   changed = new boolean[5];
   // A null key becomes an empty PersonQuery, so the getters and setters that reach into dataId
   // never meet null.
   if (dataId == null)
   this.dataId = new PersonQuery();
   else
   this.dataId = dataId;
   // The relay is created after dataId is settled because it binds to this.dataId, not to the
   // argument, which may be null.
   dataIdBinder = new PropertyRelay(this.dataId, this);
   // All columns start unchanged. An update() before any Tracked setter call binds no data
   // columns, unless dataId reports a change and markAllChanged runs.
   for (int index = 0; index<5; index++) {
      changed[index] = false;
   }
}
/**
   Runs the operation named by a deferred task.
*/
public void invoke(String name, Object[] args)
   throws Exception
{

   // Dispatches on the exact text the database methods give to startTask. Only update(dataId)
   // reads args, taking args[0] as the new key. A name that matches none of the six is ignored
   // without error.
   if ((name.equals("retrieve()"))) {
      retrieve();
   }
   else {
      if ((name.equals("add()"))) {
         add();
      }
      else {
         if ((name.equals("delete()"))) {
            delete();
         }
         else {
            if ((name.equals("updateAll()"))) {
               updateAll();
            }
            else {
               if ((name.equals("update(dataId)"))) {
                  update((PersonQuery)args[0]);
               }
               else {
                  if ((name.equals("update()"))) {
                     update();
                  }
               }
            }
         }
      }
   }
}

/**
 * Called with false from the finally block of every database method.
 */
public void setBusy(boolean newValue) {

   super.setBusy(newValue);
}

public void setDisplay(String newValue) {

   // The plain setters change only the field: they set no changed flag and do not mark the bean
   // modified, so update() does not write a value set this way unless something else marks its
   // column. Events fire only while enabled is set.
   if (enabled) {
      String oldValue = display;
      display = newValue;
      changeNotifier.firePropertyChange("display", oldValue, newValue);
   }
   else {
      display = newValue;
   }
}

public void setFirstname(String newValue) {

   // Key values live only in dataId. This setter and the next two forward to it and record no
   // column flag in this bean.
   dataId.setFirstname(newValue);
}

public void setName(String newValue) {

   dataId.setName(newValue);
}

public void setQueryname(String newValue) {

   dataId.setQueryname(newValue);
}

public void setQuerystring1(String newValue) {

   if (enabled) {
      String oldValue = querystring1;
      querystring1 = newValue;
      changeNotifier.firePropertyChange("querystring1", oldValue, newValue);
   }
   else {
      querystring1 = newValue;
   }
}

public void setQuerystring2(String newValue) {

   if (enabled) {
      String oldValue = querystring2;
      querystring2 = newValue;
      changeNotifier.firePropertyChange("querystring2", oldValue, newValue);
   }
   else {
      querystring2 = newValue;
   }
}

public void setQuerystring3(String newValue) {

   if (enabled) {
      String oldValue = querystring3;
      querystring3 = newValue;
      changeNotifier.firePropertyChange("querystring3", oldValue, newValue);
   }
   else {
      querystring3 = newValue;
   }
}

public void setQuerystring4(String newValue) {

   if (enabled) {
      String oldValue = querystring4;
      querystring4 = newValue;
      changeNotifier.firePropertyChange("querystring4", oldValue, newValue);
   }
   else {
      querystring4 = newValue;
   }
}
/**
   "INSERT INTO "+schemaPrefix+"\"TQUERY\" ("+
   "                   \"QUERYNAME\","+
   "                   \"NAME\","+
   "                   \"FIRSTNAME\","+
   "                   \"DISPLAY\","+
   "                   \"QUERYSTRING1\","+
   "                   \"QUERYSTRING2\","+
   "                   \"QUERYSTRING3\","+
   "                   \"QUERYSTRING4\" )"+
   "           VALUES (?,"+
   "                   ?,"+
   "                   ?,"+
   "                   ?,"+
   "                   ?,"+
   "                   ?,"+
   "                   ?,"+
   "                   ?) "

   @return void
*/

public void add()
   throws DAException
{

   // When acquireLock returns false and the bean is dirty, the insert is queued through startTask
   // under the name invoke recognises. This call then returns at once without touching the
   // database.
   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      startTask("add()", new Object[0]);
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // Values are bound in the column order of the INSERT: the three key columns first, then
      // display, then querystring1 to querystring4.
      statement = getSession().getConnection().prepareStatement("INSERT INTO "+schemaPrefix+"\"TQUERY\" ("+
      "                   \"QUERYNAME\","+
      "                   \"NAME\","+
      "                   \"FIRSTNAME\","+
      "                   \"DISPLAY\","+
      "                   \"QUERYSTRING1\","+
      "                   \"QUERYSTRING2\","+
      "                   \"QUERYSTRING3\","+
      "                   \"QUERYSTRING4\" )"+
      "           VALUES (?,"+
      "                   ?,"+
      "                   ?,"+
      "                   ?,"+
      "                   ?,"+
      "                   ?,"+
      "                   ?,"+
      "                   ?) ");
      int countAffectedRows = 0;
      // Checks run after the statement is prepared. A DAException thrown here is not an
      // SQLException, so it skips the catch below but still runs finally, which closes the
      // statement.
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      // display alone binds as CHAR.
      statement.setObject(1, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(2, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);
      // display must be non-null and at most one character long. For example, "Y" passes and "YN"
      // fails with INVALID_LENGTH.
      if (display==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "display");

      if (display.length() > 1)
      throw new DAException("INVALID_LENGTH", "display");

      statement.setObject(4, display, java.sql.Types.CHAR);
      if (querystring1==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");

      if (querystring1.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring1");

      statement.setObject(5, querystring1, java.sql.Types.VARCHAR);
      // querystring2 to querystring4 may be null and are then bound as SQL NULL. querystring1 may
      // not be null.
      if (querystring2==null)
      statement.setNull(6, java.sql.Types.VARCHAR);
      else {
         if (querystring2.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring2");

         statement.setObject(6, querystring2, java.sql.Types.VARCHAR);
      }
      if (querystring3==null)
      statement.setNull(7, java.sql.Types.VARCHAR);
      else {
         if (querystring3.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring3");

         statement.setObject(7, querystring3, java.sql.Types.VARCHAR);
      }
      if (querystring4==null)
      statement.setNull(8, java.sql.Types.VARCHAR);
      else {
         if (querystring4.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring4");

         statement.setObject(8, querystring4, java.sql.Types.VARCHAR);
      }
      countAffectedRows = statement.executeUpdate();
      // The insert must touch exactly one row. Zero or several rows become DAException codes after
      // the statement is closed.
      if (countAffectedRows == 0) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_NOROWS");
      }

      if (countAffectedRows > 1) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
   }
   catch (SQLException _e) {
      // Driver errors are wrapped with the method name, so callers see only DAException.
      throw new DAException("ERROR_IN_METHOD", "add() ", _e);
   }
   finally {
      // statement is closed and cleared and busy reset on every exit, success or exception. setModified(false)
      // and the log call after this block run only on success.
      closeStatement();
      statement = null;
      setBusy(false);
   }
   // Reached only on success: it resets the column flags and key state, then reports the change.
   setModified(false);
   errorHandler.notifyModified("add()", null);
}

public Object clone() {

   // The copy shares the session through datastore and gets a cloned key. Its changed flags are
   // not copied, so it starts with all five false from the constructor.
   QueryBean2 result = new QueryBean2((PersonQuery)dataId.clone(), datastore);
   result.display = display;
   result.querystring1 = querystring1;
   result.querystring2 = querystring2;
   result.querystring3 = querystring3;
   result.querystring4 = querystring4;
   return result;
}
/**
   "DELETE FROM "+schemaPrefix+"\"TQUERY\" WHERE "+
   "             \"QUERYNAME\" = ? AND "+
   "             \"NAME\" = ? AND "+
   "             \"FIRSTNAME\" = ? "

   @return void
*/

public void delete()
   throws DAException
{

   // Deferred the same way as add, under the name delete().
   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      startTask("delete()", new Object[0]);
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // Deletes by the full key only; the data fields are neither read nor validated.
      statement = getSession().getConnection().prepareStatement("DELETE FROM "+schemaPrefix+"\"TQUERY\" WHERE "+
      "             \"QUERYNAME\" = ? AND "+
      "             \"NAME\" = ? AND "+
      "             \"FIRSTNAME\" = ? ");
      int countAffectedRows = 0;
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(1, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(2, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);
      countAffectedRows = statement.executeUpdate();
      // Exactly one row must be removed. A key that matches nothing raises METHOD_AFFCTD_NOROWS.
      if (countAffectedRows == 0) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_NOROWS");
      }

      if (countAffectedRows > 1) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
   }
   catch (SQLException _e) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", _e);
   }
   finally {
      closeStatement();
      statement = null;
      setBusy(false);
   }
   // On success the bean is marked unmodified, even though the row it describes no longer exists.
   setModified(false);
   errorHandler.notifyModified("delete()", null);
}

public boolean equals(Object arg) {

   // Starts true and is narrowed field by field; once any comparison fails, the later ones are
   // skipped. Two null fields count as equal, while a null and a non-null field count as
   // different.
   boolean result = true;
   if (arg instanceof QueryBean2) {
      QueryBean2 other = (QueryBean2)arg;
      result = (result && (dataId.equals(other.dataId)));
      if (result == true) {
         result = (result && ((display == other.display) || ((display != null) && (other.display != null) && (display.equals(other.display)))));
      }
      if (result == true) {
         result = (result && ((querystring1 == other.querystring1) || ((querystring1 != null) && (other.querystring1 != null) && (querystring1.equals(other.querystring1)))));
      }
      if (result == true) {
         result = (result && ((querystring2 == other.querystring2) || ((querystring2 != null) && (other.querystring2 != null) && (querystring2.equals(other.querystring2)))));
      }
      if (result == true) {
         result = (result && ((querystring3 == other.querystring3) || ((querystring3 != null) && (other.querystring3 != null) && (querystring3.equals(other.querystring3)))));
      }
      if (result == true) {
         result = (result && ((querystring4 == other.querystring4) || ((querystring4 != null) && (other.querystring4 != null) && (querystring4.equals(other.querystring4)))));
      }
   }
   else
   result = false;

   return result;
}

public JdbcConnection getSession() {

   // Order of preference is the static default session, then this bean's datastore, then
   // JdbcConnection.getInstance(). The NO_CONNECT_EXIST checks fire only when all three give null.
   if (getDefaultSession() != null)
   return getDefaultSession();
   else {
      if (datastore != null)
      return datastore;
      else
      return JdbcConnection.getInstance();

   }
}

public static JdbcConnection getDefaultSession() {

   return defaultSession;
}

public String getFirstname() {

   return dataId.firstname;
}

public String getName() {

   return dataId.name;
}

/**
 * The key object is reported as the owner of this bean.
 */
public BaseBean getOwner() {

   return dataId;
}

static public String getSchemaPrefix() {

   return schemaPrefix;
}

public String getQueryname() {

   return dataId.queryname;
}

public boolean hasChildren() {

   return true;
}

public boolean isModified() {

   // The bean counts as modified when its own flag is set or its key reports a change. A key edit
   // alone is therefore enough for update() to run.
   boolean result = super.isModified();

   result = (result || dataId.modified);
   return result;
}
/**
   "SELECT              \"DISPLAY\","+
   "             \"QUERYSTRING1\","+
   "             \"QUERYSTRING2\","+
   "             \"QUERYSTRING3\","+
   "             \"QUERYSTRING4\""+
   "         FROM "+schemaPrefix+"\"TQUERY\" WHERE "+
   "             \"QUERYNAME\" = ? AND "+
   "             \"NAME\" = ? AND "+
   "             \"FIRSTNAME\" = ? "

   @return void
*/

public void retrieve()
   throws DAException
{

   // Deferred through startTask under retrieve(), like the other database methods.
   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      startTask("retrieve()", new Object[0]);
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // Selects the five data columns for the current key. Their order here is the order of the
      // getString indexes below.
      statement = getSession().getConnection().prepareStatement("SELECT              \"DISPLAY\","+
      "             \"QUERYSTRING1\","+
      "             \"QUERYSTRING2\","+
      "             \"QUERYSTRING3\","+
      "             \"QUERYSTRING4\""+
      "         FROM "+schemaPrefix+"\"TQUERY\" WHERE "+
      "             \"QUERYNAME\" = ? AND "+
      "             \"NAME\" = ? AND "+
      "             \"FIRSTNAME\" = ? ");
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(1, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(2, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(3, getFirstname(), java.sql.Types.VARCHAR);
      ResultSet resultSet = statement.executeQuery();
      // Only the first row is read. Values go through the plain setters, which leave the column
      // flags alone and fire events only when enabled. The setModified(false) afterwards marks the
      // bean as matching the database.
      if (resultSet.next() == true) {
         setDisplay(resultSet.getString(1));
         if (resultSet.wasNull()) {
            setDisplay((String)null);
         }
         setQuerystring1(resultSet.getString(2));
         if (resultSet.wasNull()) {
            setQuerystring1((String)null);
         }
         setQuerystring2(resultSet.getString(3));
         if (resultSet.wasNull()) {
            setQuerystring2((String)null);
         }
         setQuerystring3(resultSet.getString(4));
         if (resultSet.wasNull()) {
            setQuerystring3((String)null);
         }
         setQuerystring4(resultSet.getString(5));
         if (resultSet.wasNull()) {
            setQuerystring4((String)null);
         }
      }
      else {
         statement.close();
         // If no row matches, the fields stay unchanged and METHOD_NO_RESULTS is raised, so
         // setModified(false) is not reached.
         throw new DAException("METHOD_NO_RESULTS");
      }

      statement.close();
   }
   catch (SQLException _e) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", _e);
   }
   finally {
      closeStatement();
      statement = null;
      setBusy(false);
   }
   setModified(false);
   // Reports a retrieval rather than a modification, unlike the other database methods.
   errorHandler.notifyRetrieved("retrieve()", null);
}

public void markAllChanged() {

   {
      // Used when the key has changed, so every data column is written and the statement covers
      // the whole row.
      for (int index = 0; index<5; index++) {
         changed[index] = true;
      }
   }
}

public void setDataId(PersonQuery newValue)
   throws DAException
{

   // Rejects null so that dataId stays non-null for every getter.
   if (newValue == null)
   throw new DAException("CANT_SET_DATAID_NULL");
   else {
      PersonQuery oldValue = dataId;
      dataId = newValue;
      // The relay is pointed at the new key before any event fires.
      dataIdBinder.setSource(dataId);
      setModified(true);
      // Every entry of the new key's modifiedFlags is set to true, whatever the array's length.
      for (int index = 0; index<dataId.modifiedFlags.length; index++) {
         dataId.modifiedFlags[index] = true;
      }
      this.firePropertyChange("dataId", oldValue, newValue);
      // Each key part fires its own event with the old and new value. oldValue is never null here,
      // because dataId never is.
      this.firePropertyChange("queryname", oldValue.queryname, newValue.queryname);
      this.firePropertyChange("name", oldValue.name, newValue.name);
      this.firePropertyChange("firstname", oldValue.firstname, newValue.firstname);
   }
}

public void setDisplayTracked(String newValue) {

   String oldValue = display;
   // Tracked setters mark the column, mark the bean modified and always fire the event, whether or
   // not enabled is set. This one uses index 0.
   changed[0] = true;
   display = newValue;
   setModified(true);
   changeNotifier.firePropertyChange("display", oldValue, newValue);
}

public void setFirstnameTracked(String arg) {

   // Key changes are recorded inside dataId rather than in changed. update() sees them through
   // dataId.modified and then marks every data column.
   dataId.setFirstnameAndFlag(arg);
}

public void setModified(boolean arg) {

   // Only false clears state: it resets the key's modified flag and all five column flags before
   // passing to super. True leaves the flags as they are.
   if (arg == false) {
      dataId.setModified(false);
      {
         for (int index = 0; index<changed.length; index++) {
            changed[index] = false;
         }
      }
   }
   super.setModified(arg);
}

public void setNameTracked(String arg) {

   dataId.setNameAndFlag(arg);
}

static public void setSchemaPrefix(String value) {

   // Normalises the prefix so it can be placed before the table name. For example, null gives "",
   // "" stays "", "APP" becomes "APP.", and "APP." is kept as is.
   if (value == null)
   schemaPrefix = "";
   else if (value.equals(""))
   schemaPrefix = value;
   else if (value.endsWith(".") == false)
   schemaPrefix = value+".";
   else
   schemaPrefix = value;

}

public void setQuerynameTracked(String arg) {

   dataId.setQuerynameAndFlag(arg);
}

public void setQuerystring1Tracked(String newValue) {

   String oldValue = querystring1;
   // Index 1 marks querystring1 for the next partial update.
   changed[1] = true;
   querystring1 = newValue;
   setModified(true);
   changeNotifier.firePropertyChange("querystring1", oldValue, newValue);
}

public void setQuerystring2Tracked(String newValue) {

   String oldValue = querystring2;
   // Index 2 marks querystring2 for the next partial update.
   changed[2] = true;
   querystring2 = newValue;
   setModified(true);
   changeNotifier.firePropertyChange("querystring2", oldValue, newValue);
}

public void setQuerystring3Tracked(String newValue) {

   String oldValue = querystring3;
   // Index 3 marks querystring3 for the next partial update.
   changed[3] = true;
   querystring3 = newValue;
   setModified(true);
   changeNotifier.firePropertyChange("querystring3", oldValue, newValue);
}

public void setQuerystring4Tracked(String newValue) {

   String oldValue = querystring4;
   // Index 4 marks querystring4 for the next partial update.
   changed[4] = true;
   querystring4 = newValue;
   setModified(true);
   changeNotifier.firePropertyChange("querystring4", oldValue, newValue);
}

public String toString() {

   return toDelimited(".");
}

public String toDelimited(String delimiter) {

   // Joins the eight values in key then data order, and a null field prints as the text null. For
   // example, key q, n, f with display Y, querystring1 a and the rest null gives
   // q.n.f.Y.a.null.null.null.
   return ((((((((((((((getQueryname()+delimiter)+getName())+delimiter)+getFirstname())+delimiter)+display)+delimiter)+querystring1)+delimiter)+querystring2)+delimiter)+querystring3)+delimiter)+querystring4);
}
/**
   Writes only the changed columns; the statement comes from queryBuilder.
*/

public void update()
   throws DAException
{

   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      // Deferred with a null argument array, which is harmless because invoke ignores args for
      // this name.
      startTask("update()", null);
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // Refuses to run when neither the bean nor its key is marked modified.
      if (isModified() == false)
      throw new DAException("NO_CHANGES_MADE");

      // A changed key forces all five data columns into the statement.
      if (dataId.modified)
      markAllChanged();
      // The SET list is built from changed, so the bindings below must follow the same order:
      // flagged data columns first, then the three key columns.
      statement = getSession().getConnection().prepareStatement(queryBuilder.buildUpdate(schemaPrefix, changed));
      // Positions count up from 1 as each flagged column is bound. For example, with only
      // changed[0] and changed[2] set, display goes at 1, querystring2 at 2, then queryname at 3,
      // name at 4 and firstname at 5.
      int updateCount = 1;
      int countAffectedRows = 0;
      if (changed[0]) {
         if (display==null)
         throw new DAException("COLUMN_NOT_NULLABLE", "display");

         if (display.length() > 1)
         throw new DAException("INVALID_LENGTH", "display");

         statement.setObject(updateCount++, display, java.sql.Types.CHAR);
      }
      if (changed[1]) {
         if (querystring1==null)
         throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");

         if (querystring1.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring1");

         statement.setObject(updateCount++, querystring1, java.sql.Types.VARCHAR);
      }
      if (changed[2]) {
         if (querystring2==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring2.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring2");

            statement.setObject(updateCount++, querystring2, java.sql.Types.VARCHAR);
         }
      }
      if (changed[3]) {
         if (querystring3==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring3.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring3");

            statement.setObject(updateCount++, querystring3, java.sql.Types.VARCHAR);
         }
      }
      if (changed[4]) {
         if (querystring4==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring4.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring4");

            statement.setObject(updateCount++, querystring4, java.sql.Types.VARCHAR);
         }
      }
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(updateCount++, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(updateCount++, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      // The last key column uses updateCount without incrementing it, since no position follows.
      statement.setObject(updateCount, getFirstname(), java.sql.Types.VARCHAR);
      countAffectedRows = statement.executeUpdate();
      if (countAffectedRows == 0) {
         // The statement is left open on these throws; the finally block closes it.
         throw new DAException("METHOD_AFFCTD_NOROWS");
      }

      if (countAffectedRows > 1) {
         throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

   }
   catch (SQLException _e) {
      throw new DAException("ERROR_IN_METHOD", "update() ", _e);
   }
   finally {
      // A failure while closing becomes a DAException thrown from finally. That exception replaces
      // any exception already on its way out.
      try {
         if (statement != null)
         statement.close();
      }
      catch (java.sql.SQLException exception) {
         throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update() ", exception);
      }
      statement = null;
      setBusy(false);
   }
   // Clears the changed flags and key state only after a successful write.
   setModified(false);
   errorHandler.notifyModified("update()", null);
}
/**
   Moves the row to the key columns of key, writes the changed columns
   and then takes key as the new dataId.
*/

public void update(PersonQuery key)
   throws DAException
{

   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      // Deferred as update(dataId) with key in args[0], matching what invoke casts back.
      startTask("update(dataId)", new Object[] { key });
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // A null key is refused before any binding, using the same code as setDataId.
      if (key == null)
      throw new DAException("CANT_SET_DATAID_NULL");

      if (dataId.modified)
      markAllChanged();
      // The mixed statement sets the key columns to key's values as well as the flagged data
      // columns, and matches on the current key. Binding order is new key, then flagged data
      // columns, then current key.
      statement = getSession().getConnection().prepareStatement(queryBuilder.buildUpdateMixed(schemaPrefix, changed));
      // For example, with only changed[1] set: key.queryname is 1, key.name 2, key.firstname 3,
      // querystring1 4, then the current queryname 5, name 6 and firstname 7.
      int updateCount = 1;
      int countAffectedRows = 0;
      // The new key follows the same null and length rules as the current one: queryname up to
      // 150, name up to 40 and firstname up to 30 characters.
      if (key.queryname==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (key.queryname.length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(updateCount++, key.queryname, java.sql.Types.VARCHAR);
      if (key.name==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (key.name.length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(updateCount++, key.name, java.sql.Types.VARCHAR);
      if (key.firstname==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (key.firstname.length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(updateCount++, key.firstname, java.sql.Types.VARCHAR);
      if (changed[0]) {
         if (display==null)
         throw new DAException("COLUMN_NOT_NULLABLE", "display");

         if (display.length() > 1)
         throw new DAException("INVALID_LENGTH", "display");

         statement.setObject(updateCount++, display, java.sql.Types.CHAR);
      }
      if (changed[1]) {
         if (querystring1==null)
         throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");

         if (querystring1.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring1");

         statement.setObject(updateCount++, querystring1, java.sql.Types.VARCHAR);
      }
      if (changed[2]) {
         if (querystring2==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring2.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring2");

            statement.setObject(updateCount++, querystring2, java.sql.Types.VARCHAR);
         }
      }
      if (changed[3]) {
         if (querystring3==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring3.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring3");

            statement.setObject(updateCount++, querystring3, java.sql.Types.VARCHAR);
         }
      }
      if (changed[4]) {
         if (querystring4==null)
         statement.setNull(updateCount++, java.sql.Types.VARCHAR);
         else {
            if (querystring4.length() > 255)
            throw new DAException("INVALID_LENGTH", "querystring4");

            statement.setObject(updateCount++, querystring4, java.sql.Types.VARCHAR);
         }
      }
      // The current key, still the old dataId at this point, selects the row to move.
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(updateCount++, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(updateCount++, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(updateCount, getFirstname(), java.sql.Types.VARCHAR);
      countAffectedRows = statement.executeUpdate();
      if (countAffectedRows == 0) {
         throw new DAException("METHOD_AFFCTD_NOROWS");
      }

      if (countAffectedRows > 1) {
         throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      // dataId is replaced only after exactly one row matched. setDataId marks the new key as
      // changed, and the setModified(false) after the finally block clears that again on success.
      setDataId(key);
   }
   catch (SQLException _e) {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", _e);
   }
   finally {
      try {
         if (statement != null)
         statement.close();
      }
      catch (java.sql.SQLException exception) {
         throw new com.ibm.ivj.eab.dab.DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
      }
      statement = null;
      setBusy(false);
   }
   setModified(false);
   errorHandler.notifyModified("update(dataId)", null);
}
/**
   "UPDATE "+schemaPrefix+"\"TQUERY\" SET "+
   "                   \"DISPLAY\" = ?"+
   ", "+
   "                   \"QUERYSTRING1\" = ?"+
   ", "+
   "                   \"QUERYSTRING2\" = ?"+
   ", "+
   "                   \"QUERYSTRING3\" = ?"+
   ", "+
   "                   \"QUERYSTRING4\" = ?"+
   "         WHERE "+
   "             \"QUERYNAME\" = ? AND "+
   "             \"NAME\" = ? AND "+
   "             \"FIRSTNAME\" = ? "

   @return void
*/

public void updateAll()
   throws DAException
{

   boolean needsLock = (acquireLock()==false) && dirty;
   if (needsLock) {
      // Deferred under updateAll(), like the other methods.
      startTask("updateAll()", new Object[0]);
      return;
   }
   try {
      if (getSession() == null)
      throw new DAException("NO_CONNECT_EXIST");

      // Writes all five data columns regardless of the changed flags, and runs even when nothing
      // is marked modified.
      statement = getSession().getConnection().prepareStatement("UPDATE "+schemaPrefix+"\"TQUERY\" SET "+
      "                   \"DISPLAY\" = ?"+
      ", "+
      "                   \"QUERYSTRING1\" = ?"+
      ", "+
      "                   \"QUERYSTRING2\" = ?"+
      ", "+
      "                   \"QUERYSTRING3\" = ?"+
      ", "+
      "                   \"QUERYSTRING4\" = ?"+
      "         WHERE "+
      "             \"QUERYNAME\" = ? AND "+
      "             \"NAME\" = ? AND "+
      "             \"FIRSTNAME\" = ? ");
      // Positions are fixed: data columns at 1 to 5, then queryname at 6, name at 7 and firstname
      // at 8.
      int updateCount = 1;
      int countAffectedRows = 0;
      if (display==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "display");

      if (display.length() > 1)
      throw new DAException("INVALID_LENGTH", "display");

      statement.setObject(updateCount++, display, java.sql.Types.CHAR);
      if (querystring1==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");

      if (querystring1.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring1");

      statement.setObject(updateCount++, querystring1, java.sql.Types.VARCHAR);
      if (querystring2==null)
      statement.setNull(updateCount++, java.sql.Types.VARCHAR);
      else {
         if (querystring2.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring2");

         statement.setObject(updateCount++, querystring2, java.sql.Types.VARCHAR);
      }
      if (querystring3==null)
      statement.setNull(updateCount++, java.sql.Types.VARCHAR);
      else {
         if (querystring3.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring3");

         statement.setObject(updateCount++, querystring3, java.sql.Types.VARCHAR);
      }
      if (querystring4==null)
      statement.setNull(updateCount++, java.sql.Types.VARCHAR);
      else {
         if (querystring4.length() > 255)
         throw new DAException("INVALID_LENGTH", "querystring4");

         statement.setObject(updateCount++, querystring4, java.sql.Types.VARCHAR);
      }
      if (getQueryname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");

      if (getQueryname().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");

      statement.setObject(updateCount++, getQueryname(), java.sql.Types.VARCHAR);
      if (getName()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");

      if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");

      statement.setObject(updateCount++, getName(), java.sql.Types.VARCHAR);
      if (getFirstname()==null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");

      if (getFirstname().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");

      statement.setObject(updateCount, getFirstname(), java.sql.Types.VARCHAR);
      countAffectedRows = statement.executeUpdate();
      if (countAffectedRows == 0) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_NOROWS");
      }

      if (countAffectedRows > 1) {
         statement.close();
         throw new DAException("METHOD_AFFCTD_MULTROWS");
      }

      statement.close();
   }
   catch (SQLException _e) {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", _e);
   }
   finally {
      closeStatement();
      statement = null;
      setBusy(false);
   }
   // Clears every flag once the full write has succeeded.
   setModified(false);
   errorHandler.notifyModified("updateAll()", null);
}
}
