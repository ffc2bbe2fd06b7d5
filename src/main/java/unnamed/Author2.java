/*
 * Maps one row of the AUTHOR table onto an object: the four key columns (elemkey, name, firstname,
 * typ) live in the PersonRecord4 held in data, and the four other columns (titre, e_mail,
 * maildate, mailkey) live in fields here. Each database method (add5, retrieve5, delete5, update6,
 * updateFrom, updateAll5) first calls acquireLock. If that returns false while dirty is set, the
 * method hands its call to startTask under a name string that invoke maps back to the same method.
 * Otherwise it checks each column for null and length, binds a PreparedStatement from
 * getConnection(), and the write methods demand exactly one affected row. Every method then clears
 * the modification state with setModified(false) and notifies errorHandler; update6 and updateFrom
 * send only the columns whose dirtyFlags entry the update* methods have set.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Types;

/**
* The Author class represents one item within the Author's database table.
* The key columns are held in a PersonRecord4, the other columns in this class.
*/

public final class Author2 extends PersistentObject 
  implements Cloneable, Serializable {
  /**
   * Shared by all instances; while it is non-null, getConnection returns it ahead of each object's
   * own datastore, and it changes only through setDefaultConnection.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Schema prefix placed directly before "AUTHOR" in every SQL string; setTablePrefix keeps it
   * either empty or ending in ".", so an empty prefix leaves the plain table name "AUTHOR".
   */
  private static String tablePrefix = "";

  /**
   * Holds the four key columns and is never null after construction, since the constructor creates
   * a record when given none and setData rejects null.
   */
  public PersonRecord4 data;

  /**
   * Ties data to this object; it is transient, so it is not serialized, and setData points it at
   * the new record whenever data is replaced.
   */
  private transient PropertyRelay dataBinder;
  /**
   * Non-key columns: null is written as SQL NULL, and the write methods reject titre longer than
   * 40, email longer than 70 and mailkey longer than 10; maildate has no length check.
   */
  public String titre = null;
  public String email = null;
  public Date maildate = null;
  public String mailkey = null;

  // Flags to check for the update property
  public boolean[] dirtyFlags = {false, false, false, false};

  /**
   * AuthorTable defines the AUTHOR table columns used to build the update statements.
   */
  public static UpdateStatement 
  authorTable =
   new UpdateStatement("AUTHOR",
   new String[] { "ELEMKEY","NAME","FIRSTNAME","TYP" },
   new String[] { "TITRE","E_MAIL","MAILDATE","MAILKEY" },
   new String[] { "ELEMKEY","NAME","FIRSTNAME","TYP" }, null );
  /**
   * Constructor for Author.
   */
  public Author2() 
  {
        this(null, null);
  }
  
  public Author2(JdbcConnection accessor) 
  {
        this(null, accessor);
  }
  
  /**
   * Constructor for Author.
   */
  public Author2(PersonRecord4 dataStore, JdbcConnection accessor)
  {
    super(accessor);
    // A null record is replaced by a fresh PersonRecord4, so data is never null, and the binder is
    // created only afterwards so that it binds the record actually kept.
    if (dataStore == null) 
    data = new PersonRecord4();
    else 
    data = dataStore;
    dataBinder = new PropertyRelay(data, this);
  }
  
  /**
   * Runs a database method chosen by its name string; these are the same strings the database
   * methods pass to startTask when they defer themselves. Only "update(dataId)" reads args,
   * casting args[0] to PersonRecord4, so that call needs a record at index 0. The other names
   * ignore args, and a name that matches none of them does nothing.
   */
  public final void invoke(String method, Object[] args) throws Exception
  {
    if (method.equals("retrieve()")) 
    {
      retrieve5();
      return;
    }
    if (method.equals("add()")) 
    {
      add5();
      return;
    }
    if (method.equals("delete()")) 
    {
      delete5();
      return;
    }
    if (method.equals("updateAll()")) 
    {
      updateAll5();
      return;
    }
    if (method.equals("update(dataId)")) 
    {
      updateFrom((PersonRecord4) args[0]);
      return;
    }
    if (method.equals("update()")) 
    {
      update6();
    }
  }

  // yes, this call is to the inherited overloaded methods
  public final void setBusy(boolean b)
  {
        super.setBusy(b);
  }
  
/**
 * Unlike updateEmail, this setter sets no dirtyFlags entry and does not mark the object modified.
 * A value set here is therefore written by add5 or updateAll5, but update6 writes it only if
 * dirtyFlags[1] gets set some other way, such as by markAllDirty. Listeners hear of the change
 * only while enabled is true.
 */
public final void setEmail(String value) {
    if (enabled) {
      String old = email;
      email = value;
      changeNotifier.firePropertyChange("e_mail", old, value);
    }
    else email = value;
  }
  
public final void setElemkey(String value) {  data.setElemKey(value); }
public final void setName(String value) {  data.setFirstName(value); }
  
/**
 * Follows the same pattern as setEmail: it fires "maildate" only while enabled is true and leaves
 * dirtyFlags[2] and the modified state alone.
 */
public final void setMaildate(Date value) {
    if (enabled) {
      Date old = maildate;
      maildate = value;
      changeNotifier.firePropertyChange("maildate", old, value);
    }
    else maildate = value;
  }
  
/**
 * Follows the same pattern as setEmail for mailkey; dirtyFlags[3] is not touched.
 */
public final void setMailkey(String value) {
    if (enabled) {
      String old = mailkey;
      mailkey = value;
      changeNotifier.firePropertyChange("mailkey", old, value);
    }
    else mailkey = value;
  }
  
public final void setFirstname(String value) {  data.setName(value); }
  
/**
 * Follows the same pattern as setEmail for titre; dirtyFlags[0] is not touched.
 */
public final void setTitre(String value) {
    if (enabled) {
      String old = titre;
      titre = value;
      changeNotifier.firePropertyChange("titre", old, value);
    }
    else titre = value;
  }
  
public final void setKind(String value) {  data.setType(value); }

  /**
   * add   insert into the database the new table entry defined by the data.
   */
  public final void add5() throws DAException
  {
    // When acquireLock returns false while dirty is true, the insert is not run now: startTask
    // receives "add()", the name invoke maps back to add5. The method then returns before the try
    // block, so the database is not touched and setBusy(false) is not called.
    if (acquireLock() == false && dirty == true)
    {
      startTask("add()", new Object[0]);
      return;
    }
    try 
    {
      // getConnection returns null only when there is no default connection, no datastore, and
      // JdbcConnection.getInstance() itself returns null.
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // The column order in this INSERT fixes the parameter indexes bound below: 1 to 4 are the
      // key columns, and 5 to 8 are titre, e_mail, maildate and mailkey.
      statement = getConnection().getConnection()
        .prepareStatement(
            new StringBuffer().append("INSERT INTO ").append(getTablePrefix()).append("AUTHOR (").
            append("                   ELEMKEY,").
            append("                   NAME,").
            append("                   FIRSTNAME,").
            append("                   TYP,").
            append("                   TITRE,").
            append("                   E_MAIL,").
            append("                   MAILDATE,").
            append("                   MAILKEY )").
            append("           VALUES (?,").
            append("                   ?,").
            append("                   ?,").
            append("                   ?,").
            append("                   ?,").
            append("                   ?,").
            append("                   ?,").
            append("                   ?) ").toString());
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(1, (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(2, (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(3, (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(4, (Object) getTyp(), Types.CHAR);
      // Setting column : "titre"
      if (titre == null) statement.setNull(5, Types.VARCHAR);
      else if (titre.length() > 40) 
        throw new DAException("INVALID_LENGTH", "titre");
      else statement.setObject(5, (Object) titre, Types.VARCHAR);
      // Setting column : "e_mail"
      if (email == null) statement.setNull(6, Types.VARCHAR);
      else if (email.length() > 70) 
        throw new DAException("INVALID_LENGTH", "e_mail");
      else statement.setObject(6, (Object) email, Types.VARCHAR);
      // Setting column : "maildate"
      if (maildate == null) statement.setNull(7, Types.DATE);
      else statement.setDate(7, maildate);
      // Setting column : "mailkey"
      if (mailkey == null) statement.setNull(8, Types.CHAR);
      else if (mailkey.length() > 10) 
        throw new DAException("INVALID_LENGTH", "mailkey");
      else statement.setObject(8, (Object) mailkey, Types.CHAR);
      // Reached only after every value is bound. A null key column or an over-long value throws
      // DAException before execution. That exception passes through the finally block and skips
      // setModified(false), so the object stays modified. The key limits are elemkey 10, name 40,
      // firstname 30 and typ 1.
      int resultCount = 0;
      // The insert must affect exactly one row: 0 rows throws METHOD_AFFCTD_NOROWS and more than 1
      // throws METHOD_AFFCTD_MULTROWS.
      if ((resultCount = statement.executeUpdate()) == 0) 
      { 
        statement.close(); 
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (resultCount > 1) 
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch (java.sql.SQLException bye) 
    {
      // Only SQLException is wrapped here, with "add() " as context; the DAException thrown by the
      // column checks propagates unchanged.
      throw new DAException("ERROR_IN_METHOD", "add() ", bye);
    }
    finally 
    {
      // Runs on success and on every failure, so statement is reset and the busy flag is cleared
      // even after a failed column check.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only on success: data.modified and all dirtyFlags are cleared before the inherited
    // flag, and then the insert is reported.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }
  public final Object clone()
  {
    // The copy gets a cloned key record and the same datastore. titre, email, maildate and mailkey
    // are copied by reference, so both objects share one Date instance. The copy's dirtyFlags
    // start all false instead of being carried over.
    Author2 secondCopy =
    new Author2(
      (PersonRecord4) data.clone(),
      datastore);
      secondCopy.titre = this.titre;
      secondCopy.email = this.email;
      secondCopy.maildate = this.maildate;
      secondCopy.mailkey = this.mailkey;
    return (Object) secondCopy;
  }

  /**
   * delete   remove from the database the entry defined by the key.
   */
  public final void delete5() throws DAException
  {
    // Deferral as in add5, passing the name "delete()".
    if (acquireLock() == false && dirty == true) 
    {
      startTask("delete()", new Object[0]);
      return;
    }
    try 
    {
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // Deletes by all four key columns, bound as parameters 1 to 4 with the same null and length
      // checks as add5; the non-key fields play no part.
      statement = getConnection().getConnection()
        .prepareStatement(new StringBuffer()
          .append("DELETE FROM ").append(getTablePrefix()).append("AUTHOR WHERE ")
          .append("             ELEMKEY = ? AND ")
          .append("             NAME = ? AND ")
          .append("             FIRSTNAME = ? AND ")
          .append("             TYP = ? ").toString());
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(1, (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(2, (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(3, (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(4, (Object) getTyp(), Types.CHAR);
      int rowsDeleted = 0;
      // Exactly one row must be deleted; 0 rows or more than 1 row each throws its own DAException
      // after the statement is closed.
      if ( (rowsDeleted = statement.executeUpdate()) == 0) 
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rowsDeleted > 1) 
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch (java.sql.SQLException badnews) 
    {
      throw new DAException("ERROR_IN_METHOD", "delete() ", badnews);
    }
    finally 
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only when the delete succeeded; a failure leaves the modified state as it was.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

  /**
   * equals   objects are equal if all of their attributes are equal.
   */
  public final boolean equals(Object beingComparedTo) {
    // Also returns false for null, since instanceof is false for null.
    if (!(beingComparedTo instanceof Author2)) return false;
    Author2 other = (Author2) beingComparedTo;
    // Key equality is left to PersonRecord4.equals.
    if (data.equals(other.data) == false) return false;
    // Comparing references first lets two nulls, or the same object, pass. If only one side is
    // null the objects differ; otherwise equals decides. For example, null against "Dr" gives
    // false, and null against null passes.
    if (titre != other.titre) {
      if (titre == null || other.titre == null) return false;
      else if (titre.equals(other.titre) == false) return false;
    }
    if (email != other.email) {
      if (email == null || other.email == null) return false;
      else if (email.equals(other.email) == false) return false;
    }
    if (maildate != other.maildate) {
      if (maildate == null || other.maildate == null) return false;
      else if (maildate.equals(other.maildate) == false) return false;
    }
    if (mailkey != other.mailkey) {
      if (mailkey == null || other.mailkey == null) return false;
      else if (mailkey.equals(other.mailkey) == false) return false;
    }
    return true;
  }

  /**
   * getConnection   prefers the default connection, then this object's own,
   * then the shared instance.
   */
  public final JdbcConnection getConnection()
  {
    // Order of choice: the static default connection, then this object's datastore, then the
    // shared JdbcConnection.getInstance(); setting a default therefore overrides every instance's
    // own connection.
    if (getDefaultConnection() != null) return getDefaultConnection();
    if (datastore != null) return datastore;
    return JdbcConnection.getInstance();
  }

  /**
   * getDefaultConnection
   */
  static public final JdbcConnection getDefaultConnection()
  {return defaultConnection; }

  /** column: elemkey **/
  public final String getElemkey() {return data.elemKey; }

  /** column: firstname **/
  public final String getFirstname() { return data.firstName; }

  /** column: name **/
  public final String getName() { return data.name; }

  /**
   * getOwner returns the object bound to by dataBinder
   */
  public final BaseBean getOwner()
  { return data; }

  static public final String getTablePrefix()
  { return tablePrefix; }

  /** column: typ **/
  public final String getTyp() { return data.type; }

  /**
   * hasChildren always returns true for this table
   */
  public final boolean hasChildren()
  {
    return true;
  }

  /**
   * isModified returns true if any field has been changed
   */
  public final boolean isModified() {
    // The non-short-circuit | reads both flags. The method returns true when either the inherited
    // modified state or data.modified is set.
    if ((super.isModified() | data.modified) == false) return false;
    else return true;
  }
  /**
   * retrieve   load the non-key columns of the row selected by the key fields.
   */
  public final void retrieve5() throws DAException {
    // Deferral as in add5, passing the name "retrieve()".
    if (acquireLock() == false && dirty == true) {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try {
      // Creating a new Statement and ResultSet to populate the attributes
      java.sql.ResultSet resultSet;
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // Selects only the four non-key columns; the key values already held in data choose the row
      // through parameters 1 to 4.
      statement = getConnection().getConnection().prepareStatement(
        new StringBuffer()
          .append("SELECT              TITRE,")
          .append("             E_MAIL,")
          .append("             MAILDATE,")
          .append("             MAILKEY         FROM ")
          .append(getTablePrefix())
          .append("AUTHOR WHERE ")
          .append("             ELEMKEY = ? AND ")
          .append("             NAME = ? AND ")
          .append("             FIRSTNAME = ? AND ")
          .append("             TYP = ? ").toString());
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(1, (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(2, (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(3, (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1)
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(4, (Object) getTyp(), Types.CHAR);
      // An empty result throws METHOD_NO_RESULTS. If more than one row matches, only the first is
      // read, because next() is called once.
      if ((resultSet = statement.executeQuery()).next() == false) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
        // Values go through the setters, so listeners get change events while enabled is true, and
        // each wasNull check stores null for an SQL NULL column. The setters leave dirtyFlags
        // alone, and setModified(false) below clears everything anyway.
        setTitre(resultSet.getString(1));
        if (resultSet.wasNull()) setTitre(null);
        setEmail(resultSet.getString(2));
        if (resultSet.wasNull()) setEmail((String) null);
        setMaildate(resultSet.getDate(3));
        if (resultSet.wasNull()) setMaildate((Date) null);
        setMailkey(resultSet.getString(4));
        if (resultSet.wasNull()) setMailkey(null);

      statement.close();
    }
    catch (java.sql.SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
    }
    finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reports through notifyRetrieved, whereas the write methods call notifyModified.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }
  public final void markAllDirty()
  {
    // Sets every flag, so the next update6 or updateFrom writes all four non-key columns.
    for (int i = 0; i < dirtyFlags.length; i++)
      dirtyFlags[i] = true;
  }
  /**
   * setData
   */
  public final void setData(PersonRecord4 dataStore)
    throws DAException
  {
    // Rejecting null keeps data non-null, which the event calls below rely on when they read
    // oldValue's fields.
    if (dataStore == null)
    {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    PersonRecord4 oldValue = data;
    data = dataStore;
    // Re-pointing the binder makes it follow the new record instead of the one being replaced.
    dataBinder.setSource(data);
    // Marks this object modified and sets every entry of the new record's modified13 array.
    setModified(true);
    for (int i = 0; i < data.modified13.length; i++)
      data.modified13[i] = true;

    // Fires one event for the whole record and one for each key column, with the replaced record's
    // values as the old values.
    firePropertyChange("dataId",oldValue,dataStore);
    firePropertyChange("elemkey",oldValue.elemKey,dataStore.elemKey);
    firePropertyChange("name",oldValue.name,dataStore.name);
    firePropertyChange("firstname",oldValue.firstName,dataStore.firstName);
    firePropertyChange("typ",oldValue.type,dataStore.type);
  }
  /**
   * setDefaultConnection
   */
  static public final void setDefaultConnection(JdbcConnection dbc)
  {
    defaultConnection = dbc;
  }

  /** update the column value(s) of this instance **/
  public final void updateEmail(String newValue)
  {
    // Unlike setEmail, this records the change: dirtyFlags[1] (e_mail) is set, so update6 and
    // updateFrom include the column, and the object is marked modified. The event fires whether or
    // not enabled is true.
    String oldValue = email;
    dirtyFlags[1] = true;
    email = newValue;
    setModified(true);
    changeNotifier.firePropertyChange("e_mail", oldValue, newValue);
  }

  public final void setKeyword(String keyword)
  { data.updateElemKey (keyword); }
  
  public final void setSuffix(String suffix)
  {
    data.updateFirstName(suffix);
  }

  /** update the column value(s) of this instance **/
  public final void updateMaildate(Date newValue)
  {
    // dirtyFlags[2] stands for maildate, matching its place after titre and e_mail in
    // authorTable's non-key column list.
    Date oldValue = maildate;
    dirtyFlags[2] = true;
    maildate = newValue;
    setModified(true);
    changeNotifier.firePropertyChange("maildate", oldValue, newValue);
  }

  /** update the column value(s) of this instance **/
  public final void updateMailkey(String newValue)
  {
    // dirtyFlags[3] stands for mailkey, the last non-key column.
    String oldValue = mailkey;
    dirtyFlags[3] = true;
    mailkey = newValue;
    setModified(true);
    changeNotifier.firePropertyChange("mailkey", oldValue, newValue);
  }

  public final void setModified(boolean b1)
  {
    // Clearing resets data's flag and every dirtyFlags entry, so the next update starts with no
    // dirty columns. setModified(true) leaves the flags as they are and only reaches the inherited
    // state.
    if (b1 == false)
    {
      data.setModified(false);
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(b1);
  }

  public final void setStatus(String newValue)
  { data.updateType(newValue);  }

  public final void setTyp(String newValue)
  {
     data.updateName(newValue);
  }
  /**
   * setTablePrefix   set the schema prefix put before the table name; a missing
   * trailing "." is added.
   */
  static public final void setTablePrefix(String newPrefix)
  {
    // Examples: null or "" gives "", "SCHEMA" gives "SCHEMA.", and "SCHEMA." is kept unchanged.
    if (newPrefix == null) 
      tablePrefix = "";
    else if (newPrefix.equals("")) 
      tablePrefix = newPrefix;
    else if (newPrefix.endsWith(".") == false) 
      tablePrefix = new StringBuffer().append(newPrefix).append(".").toString();
    else 
      tablePrefix = newPrefix;
  }

  /** update the column value(s) of this instance **/
  public final void updateTitre(String newValue)
  {
    // dirtyFlags[0] stands for titre, the first non-key column.
    String oldValue = titre;
    dirtyFlags[0] = true;
    titre = newValue;
    setModified(true);
    changeNotifier.firePropertyChange("titre", oldValue, newValue);
  }
  public final String toString()
  {
    // Joins all eight column values with "." as the separator.
    return join(".");
  }
  public final String join(String delim)
  {
    // Key columns come first, then titre, email, maildate and mailkey; null values appear as the
    // text "null". For example, keys "K1", "N", "F", "A" with no other values give
    // "K1.N.F.A.null.null.null.null".
    return  new StringBuffer()
      .append(getElemkey())
      .append(delim)
      .append(getName())
      .append(delim)
      .append(getFirstname())
      .append(delim)
      .append(getTyp())
      .append(delim)
      .append(titre)
      .append(delim)
      .append(email)
      .append(delim)
      .append(maildate)
      .append(delim)
      .append(mailkey)
      .toString();
  }

  /**
   * update   puts the dirty columns back into the datastore via the key
   */
  public final void update6() throws DAException
  {
    // Deferral as in add5, passing the name "update()" with null args; invoke's "update()" branch
    // does not read args.
    if (acquireLock() == false && dirty == true)
    {
      startTask("update()", (Object[]) null);
      return;
    }
    try
    {
      // Index of the next placeholder. It advances once for each bound value, so its final value
      // depends on how many columns are dirty.
      int parameterTarget = 1;
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // When neither this object nor data is marked modified, nothing is sent and NO_CHANGES_MADE
      // is thrown.
      if (isModified() == false) throw new DAException("NO_CHANGES_MADE");
      // A changed key record forces all four non-key columns into the statement.
      if (data.modified) markAllDirty();
        // Binding below assumes the placeholders run titre, e_mail, maildate, mailkey for the set
        // flags only, followed by the four key columns. For example, with only flags 1 and 3 set,
        // email is parameter 1, mailkey is parameter 2, and the keys are parameters 3 to 6.
        statement = getConnection().getConnection().prepareStatement(
          authorTable.buildUpdate(getTablePrefix(), dirtyFlags));

      // Setting column : "titre"
      if (dirtyFlags[0])
      {
        if (titre == null) statement.setNull(parameterTarget++, Types.VARCHAR);
        else if (titre.length() > 40) 
          throw new DAException("INVALID_LENGTH", "titre");
        else statement.setObject(parameterTarget++, (Object) titre, Types.VARCHAR);
      }
      // Setting column : "e_mail"
      if (dirtyFlags[1]) 
      {
        if (email == null) statement.setNull(parameterTarget++, Types.VARCHAR);
        else if (email.length() > 70) 
          throw new DAException("INVALID_LENGTH", "e_mail");
        else statement.setObject(parameterTarget++, (Object) email, Types.VARCHAR);
      }
      // Setting column : "maildate"
      if (dirtyFlags[2]) 
      {
        if (maildate == null) statement.setNull(parameterTarget++, Types.DATE);
        else statement.setDate(parameterTarget++, maildate);
      }
      // Setting column : "mailkey"
      if (dirtyFlags[3]) 
      {
        if (mailkey == null) statement.setNull(parameterTarget++, Types.CHAR);
        else if (mailkey.length() > 10) 
          throw new DAException("INVALID_LENGTH", "mailkey");
        else statement.setObject(parameterTarget++, (Object) mailkey, Types.CHAR);
      }
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(parameterTarget++, 
        (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(parameterTarget++, 
        (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(parameterTarget++, 
        (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(parameterTarget, 
        (Object) getTyp(), Types.CHAR);
      // Exactly one row must change. The throws here do not close the statement themselves; the
      // finally block below does.
      int rowsUpdated = 0;
      if ( (rowsUpdated = statement.executeUpdate()) == 0)
      {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rowsUpdated > 1)
      {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    }
    catch (java.sql.SQLException bye)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", bye);
    }
    finally
    {
      // A failure to close is itself wrapped in DAException, and the inner finally still resets
      // statement and the busy flag.
      try
      {
        // no statement exists when a check failed before it was prepared
        if (statement != null) statement.close();
      }
      catch (java.sql.SQLException bye)
      {
        throw new DAException("ERROR_IN_METHOD", "update() ", bye);
      }
      finally
      {
        statement = null;
        setBusy(false);
      }
    }
    // Reached only on success, so a failed update keeps its dirtyFlags for a retry.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }
  /**
   * update   update this object's database entry via the key fields in the dataId record instance.
   */
  public final void updateFrom(PersonRecord4 dataStore)
    throws DAException
  {
    // Deferral as in add5, passing "update(dataId)" with dataStore as args[0], which is where
    // invoke reads it.
    if (acquireLock() == false && dirty == true)
    {
      startTask("update(dataId)", new Object[]{dataStore});
      return;
    }
    try
    {
      int parameterTarget = 1;
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // Checked after the connection check and before any statement is prepared, so a null record
      // leaves the database untouched.
      if (dataStore == null) throw new DAException("CANT_SET_DATAID_NULL");
      // data.modified refers to the current record, not to dataStore; when it is set, all four
      // non-key columns are included.
      if (data.modified) markAllDirty();
        // Parameter order: dataStore's four key values first, then the dirty non-key columns in
        // flag order, then data's current key values. For example, with only titre dirty,
        // dataStore's keys are parameters 1 to 4, titre is 5, and the current keys are 6 to 9.
        statement = getConnection().getConnection().prepareStatement(
          authorTable.buildUpdateMixed(getTablePrefix(), dirtyFlags));

      // Setting column : "elemkey"
      if (dataStore.elemKey == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else
      if (dataStore.elemKey.length() > 10) throw new DAException("INVALID_LENGTH", "elemkey");
      else
      statement.setObject(parameterTarget++, (Object) dataStore.elemKey, Types.CHAR);
      // Setting column : "name"
      if (dataStore.name == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (dataStore.name.length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(parameterTarget++, (Object) dataStore.name, Types.VARCHAR);
      // Setting column : "firstname"
      if (dataStore.firstName == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (dataStore.firstName.length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(parameterTarget++, 
        (Object) dataStore.firstName, Types.VARCHAR);
      // Setting column : "typ"
      if (dataStore.type == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (dataStore.type.length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(parameterTarget++, 
        (Object) dataStore.type, Types.CHAR);
      // Setting column : "titre"
      if (dirtyFlags[0]) 
      {
        if (titre == null) statement.setNull(parameterTarget++, Types.VARCHAR);
        else if (titre.length() > 40) 
          throw new DAException("INVALID_LENGTH", "titre");
        else statement.setObject(parameterTarget++, (Object) titre, Types.VARCHAR);
      }
      // Setting column : "e_mail"
      if (dirtyFlags[1]) 
      {
        if (email == null) statement.setNull(parameterTarget++, Types.VARCHAR);
        else if (email.length() > 70) 
          throw new DAException("INVALID_LENGTH", "e_mail");
        else statement.setObject(parameterTarget++, (Object) email, Types.VARCHAR);
      }
      // Setting column : "maildate"
      if (dirtyFlags[2]) 
      {
        if (maildate == null) statement.setNull(parameterTarget++, Types.DATE);
        else statement.setDate(parameterTarget++, maildate);
      }
      // Setting column : "mailkey"
      if (dirtyFlags[3]) 
      {
        if (mailkey == null) statement.setNull(parameterTarget++, Types.CHAR);
        else if (mailkey.length() > 10) 
          throw new DAException("INVALID_LENGTH", "mailkey");
        else statement.setObject(parameterTarget++, (Object) mailkey, Types.CHAR);
      }
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(parameterTarget++, 
        (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(parameterTarget++, 
        (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(parameterTarget++, 
        (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(parameterTarget, 
        (Object) getTyp(), Types.CHAR);
      // Exactly one row must change before dataStore is adopted; any other count throws, and data
      // stays as it was.
      int rowsUpdated = 0;
      if ( (rowsUpdated = statement.executeUpdate()) == 0) 
        throw new DAException("METHOD_AFFCTD_NOROWS");
      else if (rowsUpdated > 1) 
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // After a one-row update, dataStore becomes data through setData, which fires the key events
      // and marks everything modified. setModified(false) after the finally block then clears
      // those marks again.
      setData(dataStore);
    }
    catch (java.sql.SQLException ex) 
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
    }
    finally
    {
      try
      {
        // no statement exists when a check failed before it was prepared
        if (statement != null) statement.close();
      }
      catch (java.sql.SQLException bye)
      {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", bye);
      }
      finally
      {
        statement = null;
        setBusy(false);
      }
    }
    // Clears the flags that setData set a moment earlier, then reports under "update(dataId)".
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }
/**
  * updateAll   changes all the columns in a row whose key fields match those of the update evoker
  */
  public final void updateAll5() throws DAException
  {
    // Deferral as in add5, passing the name "updateAll()".
    if (acquireLock() == false && dirty == true)
    {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try
    {
      // Here the count is fixed, so the parameters always run 1 to 8.
      int parameterTarget = 1;
      if (getConnection() == null) throw new DAException("NO_CONNECT_EXIST");
      // Writes all four non-key columns regardless of dirtyFlags, so parameters 1 to 4 are titre,
      // e_mail, maildate and mailkey, and 5 to 8 are the keys.
      statement = getConnection().getConnection().prepareStatement(
              new StringBuffer()
                .append("UPDATE ")
                .append(getTablePrefix())
                .append("AUTHOR SET ")
                .append("                   TITRE = ?, ")
                .append("                   E_MAIL = ?, ")
                .append("                   MAILDATE = ?, ")
                .append("                   MAILKEY = ?")
                .append("         WHERE ")
                .append("             ELEMKEY = ? AND ")
                .append("             NAME = ? AND ")
                .append("             FIRSTNAME = ? AND ")
                .append("             TYP = ? ").toString());

      // Setting column : "titre"
      if (titre == null) statement.setNull(parameterTarget++, Types.VARCHAR);
      else if (titre.length() > 40) 
      throw new DAException("INVALID_LENGTH", "titre");
      else statement.setObject(parameterTarget++, (Object) titre, Types.VARCHAR);
      // Setting column : "e_mail"
      if (email == null) statement.setNull(parameterTarget++, Types.VARCHAR);
      else if (email.length() > 70) 
        throw new DAException("INVALID_LENGTH", "e_mail");
      else statement.setObject(parameterTarget++, (Object) email, Types.VARCHAR);
      // Setting column : "maildate"
      if (maildate == null) statement.setNull(parameterTarget++, Types.DATE);
      else statement.setDate(parameterTarget++, maildate);
      // Setting column : "mailkey"
      if (mailkey == null) statement.setNull(parameterTarget++, Types.CHAR);
      else if (mailkey.length() > 10) 
        throw new DAException("INVALID_LENGTH", "mailkey");
      else statement.setObject(parameterTarget++, (Object) mailkey, Types.CHAR);
      // Setting column : "elemkey"
      if (getElemkey() == null) throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      else if (getElemkey().length() > 10) 
        throw new DAException("INVALID_LENGTH", "elemkey");
      else statement.setObject(parameterTarget++, 
        (Object) getElemkey(), Types.CHAR);
      // Setting column : "name"
      if (getName() == null) throw new DAException("COLUMN_NOT_NULLABLE", "name");
      else if (getName().length() > 40) 
        throw new DAException("INVALID_LENGTH", "name");
      else statement.setObject(parameterTarget++, 
        (Object) getName(), Types.VARCHAR);
      // Setting column : "firstname"
      if (getFirstname() == null) 
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      else if (getFirstname().length() > 30) 
        throw new DAException("INVALID_LENGTH", "firstname");
      else statement.setObject(parameterTarget++, 
       (Object) getFirstname(), Types.VARCHAR);
      // Setting column : "typ"
      if (getTyp() == null) throw new DAException("COLUMN_NOT_NULLABLE", "typ");
      else if (getTyp().length() > 1) 
        throw new DAException("INVALID_LENGTH", "typ");
      else statement.setObject(parameterTarget++, 
        (Object) getTyp(), Types.CHAR);
      int rowsUpdated = 0;
      // Exactly one row must change; the statement is closed before either exception is thrown.
      if ( (rowsUpdated = statement.executeUpdate()) == 0)
      {
        statement.close(); 
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      else if (rowsUpdated > 1) 
      {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    }
    catch (java.sql.SQLException badnews) 
    {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", badnews);
    }
    finally 
    {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only on success, so a failed update leaves the modified state as it was.
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }
}
