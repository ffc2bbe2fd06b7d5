/*
 * Maps one row of the TQUERY table onto a bean whose three key columns (QUERYNAME, NAME,
 * FIRSTNAME) live in the dataId object and whose five value columns (DISPLAY, QUERYSTRING1 to
 * QUERYSTRING4) are plain fields. It can read, insert, delete and update the row: fully, partially
 * from the changedFlags array, or partially while also moving the row to a new key. Every database
 * method checks acquireLock and dirty first and may defer itself through startTask under a name
 * string that invoke later dispatches back to the same method. Otherwise it prepares a statement,
 * checks each bound value for null and length, executes, insists on exactly one affected row, and
 * always releases the statement and the busy state. On success it clears the modification state
 * and notifies errorHandler; the schema prefix and default connection are static and shared by
 * every instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class TQueryBean extends PersistentObject implements Cloneable, Serializable {
  /**
   * Shared by all instances; when non-null, getConnection returns it ahead of the instance's own
   * datastore.
   */
  private static JdbcConnection defaultConnection = null;
  /**
   * Holds the three key values that getQueryName, getName and getFirstName read. Its modified flag
   * alone is enough to make isModified true, and it makes update and updateWithDataId rewrite
   * every value column.
   */
  public PersonName11 dataId;
  /**
   * Created over dataId and this bean, and repointed with setSource whenever setDataId installs a
   * new key object. Being transient, it is not written when the bean is serialized.
   */
  private transient PropertyRelay dataIdHandler;
  /**
   * Prepended to the table name in every statement; setSchemaPrefix keeps it either empty or
   * ending with a dot.
   */
  private static String schemaPrefix = "";
  /**
   * DISPLAY column: bound as CHAR, at most one character, and rejected when null by add, updateAll
   * and the flagged updates.
   */
  public String display = null;
  /**
   * QUERYSTRING1 must be non-null and at most 255 characters wherever it is written; QUERYSTRING2
   * to QUERYSTRING4 below may be null and are then written as SQL NULL.
   */
  public String queryString1 = null;
  public String queryString2 = null;
  public String queryString3 = null;
  public String queryString4 = null;
  /**
   * One flag per value column, in the order DISPLAY, QUERYSTRING1, QUERYSTRING2, QUERYSTRING3,
   * QUERYSTRING4. The update* methods set one flag each, and update and updateWithDataId bind only
   * flagged columns. setModified(false) clears them all.
   */
  public boolean changedFlags[] = { false, false, false, false, false };
  /**
   * Receives the table name, the key columns, the value columns and the key columns again. update
   * and updateWithDataId pass changedFlags to it to get their statement text, and their binding
   * code assumes the placeholders come in the order they bind them.
   */
  public static UpdateStatement sqlBuilder = new UpdateStatement( "TQUERY",
                                                  new String[] {"QUERYNAME",
                                                                "NAME",
                                                                "FIRSTNAME"},
                                                  new String[] {
                                                             "DISPLAY",
                                                             "QUERYSTRING1",
                                                             "QUERYSTRING2",
                                                             "QUERYSTRING3",
                                                             "QUERYSTRING4"},
                                                  new String[] {"QUERYNAME",
                                                                "NAME",
                                                                "FIRSTNAME"}, 
                                                  null);

/**
 * Starts with an empty key and no connection of its own, so getConnection resolves through the
 * default connection or the shared instance.
 */
public TQueryBean()
{
  this(null, null);
}

public TQueryBean(JdbcConnection newConnection)
{
  this(null, newConnection);
}

/**
 * When argDataId is given, the bean keeps that very object as its key, so changes made through
 * either reference are visible to both; clone passes in a cloned key to avoid this.
 */
public TQueryBean(PersonName11 argDataId, JdbcConnection newConnection)
{
  super( newConnection );
  if (argDataId == null) {
    dataId = new PersonName11();
  } else
  {
    dataId = argDataId; 
  }
  // The handler must be built after dataId is settled, because it is constructed over the current
  // key object.
  dataIdHandler = new PropertyRelay(dataId, this);
}

/**
 * Receives the deferred calls queued by startTask. The strings must match exactly the names the
 * database methods pass there, and an unmatched string does nothing. Only "update(dataId)" reads
 * args, taking args[0] as the new key.
 */
public final void invoke(java.lang.String argString, java.lang.Object[] args) throws java.lang.Exception {
  if (argString.equals("retrieve()"))
  {
    retrieve();
    return;
  }
  if (argString.equals("add()"))
  {
    add();
    return;
  }
  if (argString.equals("delete()"))
  {
    delete();
    return;
  }
  if (argString.equals("updateAll()"))
  {
    updateAll();
    return;
  }
  if (argString.equals("update(dataId)"))
  {
    // This local shadows the dataId field; it is the replacement key, not the current one.
    PersonName11 dataId = (PersonName11)args[0]; 
    updateWithDataId(dataId);
    return;
  }
  if (argString.equals("update()"))
  {
    update();
    return;
  }
}

public final void setBusy(boolean argBoolean)
{
  super.setBusy(argBoolean);
}

/**
 * When enabled is true, fires a "display" change with the old and new value; otherwise it only
 * stores the value. It sets no changed flag and leaves the modified state alone, so a later
 * update() writes it only if flag 0 is already set.
 */
public final void setDisplay(java.lang.String value) {
  if ( enabled )
  {
    String oldValue = this.display;
    this.display = value;
    changeNotifier.firePropertyChange( "display", oldValue, value);
  } else
  {
    this.display = value;
  }
}

public final void setQueryName(java.lang.String value)
  { dataId.setFirstName( value ); }
public final void setFirstName(java.lang.String value)
  { dataId.setQueryName( value ); }
public final void setName(java.lang.String value)
  { dataId.setLastName( value ); }

/**
 * Same pattern as setDisplay, with the lowercase event name "querystring1"; the next three setters
 * differ only in field and event name.
 */
public final void setQueryString1(java.lang.String value) {
  if ( enabled )
  {
    String oldValue = this.queryString1;
    this.queryString1 = value;
    changeNotifier.firePropertyChange( "querystring1", oldValue, value);
  } else
  {
    this.queryString1 = value;
  }
}

public final void setQueryString2(java.lang.String value) {
  if ( enabled )
  {
    String oldValue = this.queryString2;
    this.queryString2 = value;
    changeNotifier.firePropertyChange( "querystring2", oldValue, value);
  } else
  {
    this.queryString2 = value;
  }
}

public final void setQueryString3(java.lang.String value) {
  if ( enabled )
  {
    String oldValue = this.queryString3;
    this.queryString3 = value;
    changeNotifier.firePropertyChange( "querystring3", oldValue, value);
  } else
  {
    this.queryString3 = value;
  }
}

public final void setQueryString4(java.lang.String value) {
  if ( enabled )
  {
    String oldValue = this.queryString4;
    this.queryString4 = value;
    changeNotifier.firePropertyChange( "querystring4", oldValue, value);
  } else
  {
    this.queryString4 = value;
  }
}

/**
 * Inserts all eight columns: placeholders 1 to 3 carry the key and 4 to 8 the values. Each value
 * is checked before execution, so a 41-character name, for example, fails with INVALID_LENGTH and
 * nothing is sent to the database.
 */
public final void add() throws DAException {
  // The method proceeds when the lock is acquired, or when dirty is false even without the lock.
  // Only when both fail is the call queued as "add()" and the method returns without touching the
  // database.
  if (!acquireLock() && dirty)
  {
    startTask("add()", new Object [] {});
    return;
  }
  try
  {
    // getConnection falls back in turn to the static default, the datastore and
    // JdbcConnection.getInstance(), so this trips only when that last call yields null.
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    statement = getConnection().getConnection().prepareStatement("INSERT INTO " +
                         getSchemaPrefix() + "TQUERY (" +
                         "                   QUERYNAME," +
                         "                   NAME," +
                         "                   FIRSTNAME," +
                         "                   DISPLAY," +
                         "                   QUERYSTRING1," +
                         "                   QUERYSTRING2," +
                         "                   QUERYSTRING3," +
                         "                   QUERYSTRING4 )" +
                         "           VALUES (?," +
                         "                   ?," +
                         "                   ?," +
                         "                   ?," +
                         "                   ?," +
                         "                   ?," +
                         "                   ?," +
                         "                   ?) ");
    // Key limits used throughout the class: queryname up to 150 characters, name up to 40,
    // firstname up to 30; none may be null.
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(1, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(2, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject(3, getFirstName(), Types.VARCHAR);
    if (display == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "display");
    if (display.length() > 1)
      throw new DAException("INVALID_LENGTH", "display");
    statement.setObject(4, display, Types.CHAR);
    if (queryString1 == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
    if (queryString1.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring1");
    statement.setObject(5, queryString1, Types.VARCHAR);
    // The three optional query strings are bound as typed VARCHAR nulls when absent, and are
    // otherwise length-checked like QUERYSTRING1.
    if (queryString2 == null) {
      statement.setNull(6, Types.VARCHAR);
    }
    else {
    if (queryString2.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring2");
    statement.setObject(6, queryString2, Types.VARCHAR);
    }
    if (queryString3 == null) {
      statement.setNull(7, Types.VARCHAR);
    }
    else {
    if (queryString3.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring3");
    statement.setObject(7, queryString3, Types.VARCHAR);
    }
    if (queryString4 == null) {
      statement.setNull(8, Types.VARCHAR);
    }
    else {
    if (queryString4.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring4");
    statement.setObject(8, queryString4, Types.VARCHAR);
    }
    int affectedRows;
    // Exactly one row must be affected. Zero or several rows each raise their own DAException
    // after the statement is closed.
    if ((affectedRows = statement.executeUpdate()) == 0)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (affectedRows > 1)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  }
  catch (SQLException localsqlException1)
  {
    // Driver errors are wrapped with the method name, so callers only ever see DAException from
    // this method.
    throw new DAException("ERROR_IN_METHOD", "add() ", localsqlException1);
  } finally
  {
    // Runs after success and after every exception, so the statement field is always cleared and
    // the busy state always reset, even when a check fails before the statement is executed.
    closeStatement();
    statement = null;
    setBusy(false);
  } 
  // Reached only when no exception escaped. It clears dataId's modified state and every changed
  // flag, then reports the write.
  setModified(false);
  errorHandler.notifyModified("add()", null);
}

/**
 * The clone gets its own copy of the key through dataId.clone(), shares the same datastore
 * connection and copies the five value references. Its changedFlags array is freshly initialised,
 * so all flags start false.
 */
public final Object clone() {
  TQueryBean clone;
  (clone = new TQueryBean((PersonName11)dataId.clone(), datastore)).display = display;
  clone.queryString1 = queryString1;
  clone.queryString2 = queryString2;
  clone.queryString3 = queryString3;
  clone.queryString4 = queryString4;
  return clone;
}

/**
 * Deletes the row matched by all three key columns, with the same key checks as add and the same
 * rule that exactly one row must be affected.
 */
public final void delete() throws DAException {
  if (!acquireLock() && dirty)
  {
    startTask("delete()", new Object [] {});
    return;
  }
  try
  {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "TQUERY WHERE " +
                         "             QUERYNAME = ? AND " +
                         "             NAME = ? AND " +
                         "             FIRSTNAME = ? ");
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(1, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(2, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject(3, getFirstName(), Types.VARCHAR);
    int affectedRows;
    if ((affectedRows = statement.executeUpdate()) == 0)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (affectedRows > 1)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  }
  catch (SQLException localsqlException2)
  {
    throw new DAException("ERROR_IN_METHOD", "delete() ", localsqlException2);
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
 * Compares the key through dataId.equals, then each value string null-tolerantly. Identical
 * references, including both null, pass; exactly one null fails; otherwise String.equals decides.
 */
public final boolean equals(Object paramBaseBean) {
  if (!(paramBaseBean instanceof TQueryBean))
    return false;
  TQueryBean paramTQueryBean = (TQueryBean)paramBaseBean;
  if (!dataId.equals(paramTQueryBean.dataId))
    return false;
  if (display != paramTQueryBean.display)
  {
    if (display == null || paramTQueryBean.display == null) return false;
    if (!display.equals(paramTQueryBean.display)) {
      return false;
    }
  }
  if (queryString1 != paramTQueryBean.queryString1)
  {
    if (queryString1 == null || paramTQueryBean.queryString1 == null) return false;
    if (!queryString1.equals(paramTQueryBean.queryString1)) {
      return false;
    }
  }
  if (queryString2 != paramTQueryBean.queryString2)
  {
    if (queryString2 == null || paramTQueryBean.queryString2 == null) return false;
    if (!queryString2.equals(paramTQueryBean.queryString2)) {
      return false;
    }
  }
  if (queryString3 != paramTQueryBean.queryString3)
  {
    if (queryString3 == null || paramTQueryBean.queryString3 == null) return false;
    if (!queryString3.equals(paramTQueryBean.queryString3)) {
      return false;
    }
  }
  if (queryString4 != paramTQueryBean.queryString4) {
    if (queryString4 == null || paramTQueryBean.queryString4 == null) return false;
    if (!queryString4.equals(paramTQueryBean.queryString4)) {
      return false;
    }
  }
  return true;
}

/**
 * The precedence is the static default connection, then this bean's datastore, then the shared
 * JdbcConnection instance.
 */
public final JdbcConnection getConnection() {
  if (getDefaultConnection() != null)
    return getDefaultConnection();
  else if (this.datastore != null)
    return this.datastore;
  return JdbcConnection.getInstance();
}

public static final JdbcConnection getDefaultConnection() {
  return defaultConnection;
}

public final java.lang.String getFirstName() { return dataId.firstName; }
public final java.lang.String getName() { return dataId.lastName; }

public final BaseBean getOwner() { return dataId; }
public static final String getSchemaPrefix() { return schemaPrefix; }
public final java.lang.String getQueryName() { return dataId.queryName; }
public final boolean hasChildren() { return true; }
/**
 * Reports a change if either the superclass state or the key object says it was modified.
 */
public final boolean isModified()
{
  if ( super.isModified() == false && dataId.modified == false )
  {
    return false;
  }
  return true;
}
/**
 * Selects the five value columns by key and fills the fields through the setters, so change events
 * fire when enabled. If no row is found it throws METHOD_NO_RESULTS and the fields keep their
 * previous values.
 */
public final void retrieve() throws DAException {
  if (!acquireLock() && dirty)
  {
    startTask("retrieve()", new Object [] {});
    return;
  }
  try
  {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    statement = getConnection().getConnection().prepareStatement("SELECT" +
                         "              DISPLAY," +
                         "             QUERYSTRING1," +
                         "             QUERYSTRING2," +
                         "             QUERYSTRING3," +
                         "             QUERYSTRING4" +
                         "         FROM " + getSchemaPrefix() + "TQUERY WHERE " +
                         "             QUERYNAME = ? AND " +
                         "             NAME = ? AND " +
                         "             FIRSTNAME = ? ");
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(1, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(2, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject(3, getFirstName(), Types.VARCHAR);
    ResultSet resultSet;
    if ((resultSet = statement.executeQuery()).next() == false)
    {
      statement.close();
      throw new DAException("METHOD_NO_RESULTS");
    }
    // Result columns are read by position 1 to 5, matching the SELECT list order. After each read,
    // wasNull triggers a second setter call with an explicit null.
    setDisplay(resultSet.getString(1));
    if (resultSet.wasNull())
    {
    setDisplay((String)null);
    }
    setQueryString1(resultSet.getString(2));
    if (resultSet.wasNull())
    {
    setQueryString1((String)null);
    }
    setQueryString2(resultSet.getString(3));
    if (resultSet.wasNull())
    {
    setQueryString2((String)null);
    }
    setQueryString3(resultSet.getString(4));
    if (resultSet.wasNull())
    {
    setQueryString3((String)null);
    }
    setQueryString4(resultSet.getString(5));
    if (resultSet.wasNull())
    {
    setQueryString4((String)null);
    }
    statement.close();
  }
  catch (SQLException localsqlException3)
  {
    throw new DAException("ERROR_IN_METHOD", "retrieve() ", localsqlException3);
  }
  finally
  {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // The fields now match the stored row, so modification state and flags are cleared; listeners
  // are told of a retrieval rather than a modification.
  setModified(false);
  errorHandler.notifyRetrieved("retrieve()", null);
}

/**
 * Flags every value column so the next partial update writes all five; update and updateWithDataId
 * call this when the key object is modified.
 */
public final void markAllChanged() {
  for ( int i = 0; i < changedFlags.length; i++ )
  {
    changedFlags[i] = true;
  }
}

/**
 * Rejects null, swaps in the new key, repoints dataIdHandler and marks the bean modified. It then
 * sets every entry of the new key's changed array before firing change events.
 */
public final void setDataId( PersonName11 newDataId ) throws DAException
{
  if ( newDataId == null )
  {
    throw new DAException("CANT_SET_DATAID_NULL");
  }
  PersonName11 oldKeyFields = dataId;
  dataId = newDataId;
  dataIdHandler.setSource( dataId );
  setModified(true); 
  for ( int i=0; i< dataId.changed.length; i++)
  {
    dataId.changed[i] = true;
  }
  {
    // These events go out after the new key is installed, each carrying the old and new value of
    // one key field taken from the two key objects.
    firePropertyChange( "dataId", oldKeyFields, newDataId );
    firePropertyChange( "queryname", oldKeyFields.queryName, newDataId.queryName );
    firePropertyChange( "name", oldKeyFields.lastName, newDataId.lastName );
    firePropertyChange( "firstname", oldKeyFields.firstName, newDataId.firstName );
  }    
}

/**
 * Unlike setDisplay, this always fires the event and also sets flag 0 and the modified state. For
 * example, updateDisplay("Y") followed by update() binds only DISPLAY plus the three key values.
 */
public final void updateDisplay(java.lang.String newvalue)
{
  String oldValue = this.display;
  changedFlags[0] = true;
  this.display = newvalue;
  setModified(true);
  changeNotifier.firePropertyChange( "display", oldValue, newvalue);
}

public final void setLabel(java.lang.String value)
  { dataId.setFirstNameChanged( value ); }
public final void setDescription(java.lang.String value)
  { dataId.setLastNameChanged( value ); }
/**
 * Clearing resets dataId's modified state and every changed flag before delegating. Setting to
 * true only delegates, leaving the flags as they are.
 */
public final void setModified(boolean newDirty)
{
  int lcv;
  if ( newDirty == false )
  {
    dataId.setModified( false );
    for (lcv = 0; lcv < changedFlags.length; lcv = lcv + 1)
    {
      changedFlags[lcv] = false;
    }
  }
  super.setModified(newDirty);
}

/**
 * Normalises the prefix: null gives "", "" stays "", "APP" becomes "APP." and "APP." stays "APP.".
 */
public static final void setSchemaPrefix(String newvalue) {
  if (newvalue == null)
    schemaPrefix = "";
  else if (newvalue.equals(""))
    schemaPrefix = newvalue;
  else if (!newvalue.endsWith("."))
    schemaPrefix = newvalue + ".";
  else
    schemaPrefix = newvalue;
}

public final void setAlias(java.lang.String value)
  { dataId.setQueryNameChanged( value ); }
/**
 * Marks flag 1 and the modified state, so the next update() includes QUERYSTRING1; the following
 * three methods use flags 2, 3 and 4 the same way.
 */
public final void updateQueryString1(java.lang.String newvalue)
{
  String oldValue = this.queryString1;
  changedFlags[1] = true;
  this.queryString1 = newvalue;
  setModified(true);
  changeNotifier.firePropertyChange( "querystring1", oldValue, newvalue);
}

public final void updateQueryString2(java.lang.String newvalue)
{
  String oldValue = this.queryString2;
  changedFlags[2] = true;
  this.queryString2 = newvalue;
  setModified(true);
  changeNotifier.firePropertyChange( "querystring2", oldValue, newvalue);
}

public final void updateQueryString3(java.lang.String newvalue)
{
  String oldValue = this.queryString3;
  changedFlags[3] = true;
  this.queryString3 = newvalue;
  setModified(true);
  changeNotifier.firePropertyChange( "querystring3", oldValue, newvalue);
}

public final void updateQueryString4(java.lang.String newvalue)
{
  String oldValue = this.queryString4;
  changedFlags[4] = true;
  this.queryString4 = newvalue;
  setModified(true);
  changeNotifier.firePropertyChange( "querystring4", oldValue, newvalue);
}

public final String toString() {
  return toDelimitedString(".");
}

/**
 * Joins key then values in column order. StringBuffer.append writes a null String as "null", so
 * key Q, Doe, Jane with display "Y", queryString1 "a" and the rest null gives
 * "Q.Doe.Jane.Y.a.null.null.null" from toString.
 */
public final String toDelimitedString(String paramString) {
  return new StringBuffer().append(getQueryName()).append(paramString).append(getName()).append(paramString).append(getFirstName()).append(paramString).append(display).append(paramString).append(queryString1).append(paramString).append(queryString2).append(paramString).append(queryString3).append(paramString).append(queryString4).toString();
}

/**
 * Writes only flagged value columns and requires isModified to be true, otherwise it throws
 * NO_CHANGES_MADE. Parameters follow the flag order and then the three key values. For example,
 * flags [false,true,false,true,false] bind 1=queryString1, 2=queryString3, 3=queryname, 4=name,
 * 5=firstname.
 */
public final void update() throws DAException {
  if (!acquireLock() && dirty)
  {
    // Queued with null arguments; invoke never reads args for "update()".
    startTask("update()", null);
    return;
  }
  try
  {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    if (!isModified())
      throw new DAException("NO_CHANGES_MADE");
    // A changed key forces every value column into the statement.
    if ( dataId.modified == true )
    {
      markAllChanged();
    }
    statement = getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdate(getSchemaPrefix(), changedFlags));
    int paramIndex = 1;
    if (changedFlags[0] == true)
    {
      if (display == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "display");
      if (display.length() > 1)
        throw new DAException("INVALID_LENGTH", "display");
      statement.setObject(paramIndex++, display, Types.CHAR);
    }
    if (changedFlags[1] == true)
    {
      if (queryString1 == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
      if (queryString1.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring1");
    statement.setObject(paramIndex++, queryString1, Types.VARCHAR);
    }
    if (changedFlags[2] == true)
    {
      if (queryString2 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString2.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring2");
      statement.setObject(paramIndex++, queryString2, Types.VARCHAR);
      }
    }
    if (changedFlags[3] == true)
    {
      if (queryString3 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString3.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring3");
      statement.setObject(paramIndex++, queryString3, Types.VARCHAR);
      }
    }
    if (changedFlags[4] == true)
    {
      if (queryString4 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString4.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring4");
      statement.setObject(paramIndex++, queryString4, Types.VARCHAR);
      }
    }
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(paramIndex++, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(paramIndex++, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    // The last key value is bound at the current index without advancing it, because no
    // placeholder follows.
    statement.setObject(paramIndex, getFirstName(), Types.VARCHAR);
    int affectedRows;
    // Unlike add and delete, these branches do not close the statement themselves; the finally
    // block does it for every path.
    if ((affectedRows = statement.executeUpdate()) == 0)
    {
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    else
    {
      if (affectedRows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
  }
  catch (SQLException localsqlException4)
  {
    throw new DAException("ERROR_IN_METHOD", "update() ", localsqlException4);
  }
  finally
  {
    // the statement is not yet prepared when an early check fails
    try{if (statement != null) statement.close();}catch(SQLException localsqlException4) {throw new DAException("ERROR_IN_METHOD", "update() ", localsqlException4); }
    statement = null;
    setBusy(false);
  }

  // Runs only if the update and the statement close both succeeded.
  setModified(false);
  errorHandler.notifyModified("update()", null);
}

/**
 * Moves the row to the key in paramKeys while writing the flagged values. It binds the new key
 * first, then the flagged values, then the current key from dataId for the WHERE part. Unlike
 * update, it does not require isModified.
 */
public final void updateWithDataId(PersonName11 paramKeys) throws DAException {
  if (!acquireLock() && dirty)
  {
    // The new key travels as args[0], which invoke casts back and passes to this method.
    startTask("update(dataId)", new Object [] {paramKeys});
    return;
  }
  try
  {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");
    // Checked before the statement is prepared, so a null key never reaches the database.
    if ( paramKeys == null )
    {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    if ( dataId.modified == true )
    {
      markAllChanged();
    }
    statement = getConnection().getConnection().prepareStatement( sqlBuilder.buildUpdateMixed(getSchemaPrefix(), changedFlags));
    int paramIndex = 1;

    // The new key gets the same null and length limits as the current key: 150, 40 and 30
    // characters.
    if ( paramKeys.queryName == null )
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if ( paramKeys.queryName.length() > 150 )
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject( paramIndex++, paramKeys.queryName, Types.VARCHAR );
    if ( paramKeys.lastName == null )
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if ( paramKeys.lastName.length() > 40 )
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject( paramIndex++, paramKeys.lastName, Types.VARCHAR );
    if ( paramKeys.firstName == null )
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if ( paramKeys.firstName.length() > 30 )
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject( paramIndex++, paramKeys.firstName, Types.VARCHAR );

    if (changedFlags[0] == true)
    {
      if (display == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "display");
      if (display.length() > 1)
        throw new DAException("INVALID_LENGTH", "display");
      statement.setObject(paramIndex++, display, Types.CHAR);
    }
    if (changedFlags[1] == true)
    {
      if (queryString1 == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
      if (queryString1.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring1");
      statement.setObject(paramIndex++, queryString1, Types.VARCHAR);
    }
    if (changedFlags[2] == true)
    {
      if (queryString2 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString2.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring2");
      statement.setObject(paramIndex++, queryString2, Types.VARCHAR);
      }
    }
    if (changedFlags[3] == true)
    {
      if (queryString3 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString3.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring3");
      statement.setObject(paramIndex++, queryString3, Types.VARCHAR);
      }
    }
    if (changedFlags[4] == true)
    {
      if (queryString4 == null) {
        statement.setNull(paramIndex++, Types.VARCHAR);
      }
      else {
      if (queryString4.length() > 255)
        throw new DAException("INVALID_LENGTH", "querystring4");
      statement.setObject(paramIndex++, queryString4, Types.VARCHAR);
      }
    }
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(paramIndex++, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(paramIndex++, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject(paramIndex, getFirstName(), Types.VARCHAR);

    int affectedRows;
    if ((affectedRows = statement.executeUpdate()) == 0)
    {
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    else
    {
      if (affectedRows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    // The new key is adopted only after exactly one row was updated. setDataId marks the bean
    // modified, and setModified(false) after the finally block clears that again.
    setDataId(paramKeys);
  }
  catch (SQLException localsqlException5)
  {
    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", localsqlException5);
  }
  finally
  {
    // the statement is not yet prepared when an early check fails
    try{if (statement != null) statement.close();}catch(SQLException localsqlException5) {throw new DAException("ERROR_IN_METHOD", "update(dataId) ", localsqlException5); }
    statement = null;
    setBusy(false);
  }

  setModified(false);
  errorHandler.notifyModified("update(dataId)", null);
}

/**
 * Writes all five value columns whatever the flags say, with no isModified check. Placeholders 1
 * to 5 carry DISPLAY and the query strings, and 6 to 8 the key.
 */
public final void updateAll() throws DAException {
  if (!acquireLock() && dirty)
  {
    startTask("updateAll()", new Object [] {});
    return;
  }
  try
  {
    if (getConnection() == null)
      throw new DAException("NO_CONNECT_EXIST");

    statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "TQUERY SET " +
                         "                   DISPLAY = ?, " +
                         "                   QUERYSTRING1 = ?, " +
                         "                   QUERYSTRING2 = ?, " +
                         "                   QUERYSTRING3 = ?, " +
                         "                   QUERYSTRING4 = ?" +
                         "         WHERE " +
                         "             QUERYNAME = ? AND " +
                         "             NAME = ? AND " +
                         "             FIRSTNAME = ? ");
    // The same per-column rules as add apply: display non-null with at most one character, and
    // queryString1 non-null with at most 255.
    if (display == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "display");
    if (display.length() > 1)
      throw new DAException("INVALID_LENGTH", "display");
    statement.setObject(1, display, Types.CHAR);
    if (queryString1 == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "querystring1");
    if (queryString1.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring1");
    statement.setObject(2, queryString1, Types.VARCHAR);
    if (queryString2 == null) {
      statement.setNull(3, Types.VARCHAR);
    }
    else {
    if (queryString2.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring2");
    statement.setObject(3, queryString2, Types.VARCHAR);
    }
    if (queryString3 == null) {
      statement.setNull(4, Types.VARCHAR);
    }
    else {
    if (queryString3.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring3");
    statement.setObject(4, queryString3, Types.VARCHAR);
    }
    if (queryString4 == null) {
      statement.setNull(5, Types.VARCHAR);
    }
    else {
    if (queryString4.length() > 255)
      throw new DAException("INVALID_LENGTH", "querystring4");
    statement.setObject(5, queryString4, Types.VARCHAR);
    }
    if (getQueryName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "queryname");
    if (getQueryName().length() > 150)
      throw new DAException("INVALID_LENGTH", "queryname");
    statement.setObject(6, getQueryName(), Types.VARCHAR);
    if (getName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "name");
    if (getName().length() > 40)
      throw new DAException("INVALID_LENGTH", "name");
    statement.setObject(7, getName(), Types.VARCHAR);
    if (getFirstName() == null)
      throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
    if (getFirstName().length() > 30)
      throw new DAException("INVALID_LENGTH", "firstname");
    statement.setObject(8, getFirstName(), Types.VARCHAR);
    int affectedRows;
    // As in add, exactly one row must match the key, otherwise the statement is closed and a
    // DAException reports zero or several rows.
    if ((affectedRows = statement.executeUpdate()) == 0)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_NOROWS");
    }
    if (affectedRows > 1)
    {
      statement.close();
      throw new DAException("METHOD_AFFCTD_MULTROWS");
    }
    statement.close();
  }
  catch (SQLException localsqlException6)
  {
    throw new DAException("ERROR_IN_METHOD", "updateAll() ", localsqlException6);
  }
  finally
  {
    closeStatement();
    statement = null;
    setBusy(false);
  }
  // Clears flags and dataId's modified state after the full write, as the other write methods do.
  setModified(false);
  errorHandler.notifyModified("updateAll()", null);
}
}
