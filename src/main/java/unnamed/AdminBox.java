/*
 * Maps one ADMBOX row, keyed by the three-part PersonName2 held in dataId, to an object carrying
 * the TYPE and TITLE columns, with JDBC insert, select, delete and update routines. Each database
 * method first calls acquireLock; when that fails while dirty is set, it passes its own signature
 * string to startTask and returns, and invoke dispatches those same strings back to the methods.
 * Otherwise it takes a connection from getConnection, builds SQL with the static table prefix,
 * checks each bound value's nullability and length, and requires exactly one affected row. On
 * success it clears modified state and notifies errorHandler. changedFlags decides which value
 * columns the partial updates write.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AdminBox extends PersistentObject implements Cloneable, Serializable {

  /**
   * Built over dataId and this object; setDataId moves its source to the new key object so it
   * keeps tracking the current one. Being transient, it is left out of default serialization.
   */
  private transient PropertyRelay dataIdObserver;

  /**
   * Static connection that, when non-null, getConnection prefers over the instance datastore for
   * every AdminBox.
   */
  private static JdbcConnection sharedConnection;

  /**
   * Schema prefix put before ADMBOX in all hand-built SQL and passed to tableInfo; shared by all
   * instances and normalized by setTablePrefix.
   */
  private static String tablePrefix = "";

  /**
   * Composite key (name, firstname, elemkey); the constructors make sure it is never null and
   * setDataId rejects null.
   */
  private PersonName2 dataId;
  public String type = null;
  public String title = null;

  /**
   * Index 0 marks TYPE and index 1 marks TITLE as changed; update() and updateWithDataId bind only
   * the flagged columns, and setModified(false) clears both.
   */
  public boolean changedFlags[] = { false, false };

  /**
   * Column metadata for ADMBOX: key columns, then value columns TYPE and TITLE in the same order
   * as changedFlags, then the key columns again. update() binds flagged value columns first and
   * the three key columns last, so the generated SQL must place its placeholders in that order.
   */
  public static UpdateStatement tableInfo = new UpdateStatement("ADMBOX",

  new String[] { "NAME", "FIRSTNAME", "ELEMKEY" }, new String[] { "TYPE",
      "TITLE" }, new String[] { "NAME", "FIRSTNAME", "ELEMKEY" }, null);

  
  /**
   * No key and no connection: gets an empty PersonName2, and the connection is resolved through
   * getConnection when each operation runs.
   */
  public AdminBox() {
    this(null, null);
  }

  
  public AdminBox(JdbcConnection con) {
    this(null, con);
  }


  /**
   * A null dataId is replaced by a fresh PersonName2 so the key getters never dereference null.
   */
  public AdminBox(PersonName2 dataId, JdbcConnection con) {
    super(con);
    if (dataId == null)
      this.dataId = new PersonName2();
    else
      this.dataId = dataId;

    // Created after the field is set so the relay watches the object actually stored, not a null
    // argument.
    dataIdObserver = new PropertyRelay(this.dataId, this);
  }

  
    // Runs a deferred operation by its method signature.
    public final void invoke(String s, Object aobj[]) throws Exception {
    // Matches the exact strings the database methods pass to startTask; for update(dataId) the
    // first argument is cast to PersonName2. An unrecognized signature returns without doing
    // anything.
    if (s.equals("retrieve()")) {
      retrieve();
      return;
    }
    if (s.equals("add()")) {
      add();
      return;
    }
    if (s.equals("delete()")) {
      delete();
      return;
    }
    if (s.equals("updateAll()")) {
      updateAll();
      return;
    }
    if (s.equals("update(dataId)")) {
      updateWithDataId((PersonName2) aobj[0]);
      return;
    }
    if (s.equals("update()")) {
      update();
      return;
    }
  }

  public final void setBusy(boolean flag) {
    super.setBusy(flag);
  }

  
    /**
     * Fires a title event only while enabled is set; it neither sets changedFlags[1] nor marks the
     * object modified, so by itself it does not put TITLE into the next update().
     */
    public final void setTitle(String s) {
    String s2 = title;
    title = s;
    if (enabled) {
      changeNotifier.firePropertyChange("title", s2, s);
    }
  }

  
    /**
     * Also used by retrieve to load TYPE; unlike updateType it sets no change flag and no modified
     * mark.
     */
    public final void setType(String s) {
    String s2 = type;
    type = s;
    if (enabled) {
      changeNotifier.firePropertyChange("type", s2, s);
    }
  }

  
    /**
     * Deferred through startTask when the lock is not acquired and dirty is set; the later call
     * comes back through invoke.
     */
    public final void add() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("add()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Inserts all five columns: parameters 1 to 3 are the key, 4 is TYPE, 5 is TITLE.
      statement = getConnection().getConnection().prepareStatement(
          new StringBuffer().append("INSERT INTO ").append(getTablePrefix())
              .append("ADMBOX (")
              .append("                   NAME,")
              .append("                   FIRSTNAME,")
              .append("                   ELEMKEY,")
              .append("                   TYPE,")
              .append("                   TITLE )")
              .append("           VALUES (?,")
              .append("                   ?,")
              .append("                   ?,")
              .append("                   ?,")
              .append("                   ?) ").toString());
      // Limits checked before executing: name up to 40 characters, firstname 30, elemkey 10, type
      // non-null and at most 1, title nullable up to 60. The first failing check throws and
      // nothing is sent.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      if (type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      if (type.length() > 1)
        throw new DAException("INVALID_LENGTH", "type");
      statement.setObject(4, type, Types.CHAR);
      // TITLE is the only nullable column, so a null title is bound as SQL NULL instead of being
      // rejected.
      if (title == null) {
        statement.setNull(5, Types.VARCHAR);
      } else {
        if (title.length() > 60)
          throw new DAException("INVALID_LENGTH", "title");
        statement.setObject(5, title, Types.VARCHAR);
      }
      int i;
      // Exactly one affected row counts as success; 0 or more than 1 closes the statement and
      // throws.
      if ((i = statement.executeUpdate()) == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (i > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "add() ", ex);
    } finally {
      // Runs on success and on failure, so the statement reference is dropped and busy cleared
      // even when a DAException escapes.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only on success: modified state and change flags are cleared before listeners are
    // told.
    setModified(false);
    errorHandler.notifyModified("add()", null);
    return;
  }

  
    /**
     * Copies the key through PersonName2.clone plus the two values, and reuses the same datastore;
     * changedFlags is not copied, so the clone starts with both flags false.
     */
    public final Object clone() {
    AdminBox adminBox = new AdminBox((PersonName2) dataId.clone(), datastore);
    adminBox.type = type;
    adminBox.title = title;
    return adminBox;
  }

  
    /**
     * Deletes the row matching all three key columns; key validation and the row-count checks are
     * the same as in add().
     */
    public final void delete() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("delete()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      statement = getConnection()
          .getConnection()
          .prepareStatement(
              new StringBuffer().append("DELETE FROM ")
                  .append(getTablePrefix()).append("ADMBOX WHERE ")
                  .append("             NAME = ? AND ")
                  .append("             FIRSTNAME = ? AND ")
                  .append("             ELEMKEY = ? ").toString());
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      int i;
      if ((i = statement.executeUpdate()) == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (i > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("delete()", null);
    return;
  }

  
    /**
     * Compares the key through PersonName2.equals, then type and title null-safely: the reference
     * test covers identical strings and both-null, and a single null makes the objects unequal.
     */
    public final boolean equals(Object obj) {
    if (!(obj instanceof AdminBox))
      return false;
    AdminBox adminBox = (AdminBox) obj;
    if (!dataId.equals(adminBox.dataId))
      return false;
    if (type != adminBox.type) {
      if (type == null || adminBox.type == null)
        return false;
      if (!type.equals(adminBox.type))
        return false;
    }
    if (title != adminBox.title) {
      if (title == null || adminBox.title == null)
        return false;
      if (!title.equals(adminBox.title))
        return false;
    }
    return true;
  }

  
  /**
   * Order is shared static connection, then the instance datastore, then
   * JdbcConnection.getInstance(); each caller still checks for null and throws NO_CONNECT_EXIST.
   */
  public final JdbcConnection getConnection() {
    if (getSharedConnection() != null)
      return getSharedConnection();
    else if (datastore != null)
      return datastore;
    else
      return JdbcConnection.getInstance();
  }

  
  public static final JdbcConnection getSharedConnection() {
    return sharedConnection;
  }

  
  public final String getElemkey() {
    return dataId.elemKey;
  }

  
  public final String getFirstname() {
    return dataId.firstName;
  }

  
  public final String getName() {
    return dataId.name;
  }

  
    public final BaseBean getOwner() {
    return dataId;
  }

  
  public static final String getTablePrefix() {
    return tablePrefix;
  }

  
  public final boolean hasChildren() {
    return true;
  }

  
    /**
     * True when either this object's own flag or the key's modified flag is set, so editing only
     * the key is enough for update() to proceed.
     */
    public final boolean isModified() {
    if (!super.isModified() && !dataId.modified)
      return false;
    else
      return true;
  }

  
    public final void retrieve() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("retrieve()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Selects TYPE and TITLE by the full key; only the first result row is read.
      statement = getConnection()
          .getConnection()
          .prepareStatement(
              new StringBuffer()
                  .append("SELECT              TYPE,             TITLE         FROM ")
                  .append(getTablePrefix()).append("ADMBOX WHERE ")
                  .append("             NAME = ? AND ")
                  .append("             FIRSTNAME = ? AND ")
                  .append("             ELEMKEY = ? ").toString());
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(3, getElemkey(), Types.CHAR);
      ResultSet resultset;
      // An empty result throws METHOD_NO_RESULTS and leaves type and title unchanged.
      if (!(resultset = statement.executeQuery()).next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Values go through the setters, so listeners receive change events while enabled is set.
      setType(resultset.getString(1));
      if (resultset.wasNull())
        setType((String) null);
      setTitle(resultset.getString(2));
      if (resultset.wasNull())
        setTitle((String) null);
      statement.close();
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // The loaded values now match the database, so modified state is cleared; listeners are told
    // through notifyRetrieved instead of notifyModified.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
    return;
  }

  
    /**
     * Forces both value columns into the next partial update; update() and updateWithDataId call
     * it when the key has changed.
     */
    public final void markAllChanged() {
    for (int i = 0; i < changedFlags.length; i++)
      changedFlags[i] = true;

  }

  
    public final void setDataId(PersonName2 personname) throws DAException {
    // Null is rejected before any state changes, so a failed call leaves the old key in place.
    if (personname == null)
      throw new DAException("CANT_SET_DATAID_NULL");
    PersonName2 personname2 = dataId;
    dataId = personname;
    // Keeps the relay tracking the new key object instead of the replaced one.
    dataIdObserver.setSource(dataId);
    setModified(true);
    // Marks every part of the new key dirty, on top of the modified mark set just above.
    for (int i = 0; i < dataId.dirtyFlags.length; i++)
      dataId.dirtyFlags[i] = true;

    // Events carry the old and new whole key first and then each part; personname2 still refers to
    // the previous object here.
    firePropertyChange("dataId", personname2, personname);
    firePropertyChange("name", personname2.name, personname.name);
    firePropertyChange("firstname", personname2.firstName,
        personname.firstName);
    firePropertyChange("elemkey", personname2.elemKey, personname.elemKey);
  }

  
  public final void setName(String s) {
    dataId.setElemKey(s);
  }

  
  public final void setFirstname(String s) {
    dataId.setFirstName(s);
  }

  
    // Clearing the modified state also resets the per-column change flags.
    public final void setModified(boolean flag) {
    // Both the key's flag and this object's flag must be cleared, because isModified reports true
    // while either is set.
    if (!flag) {
      dataId.setModified(false);
      for (int i = 0; i < changedFlags.length; i++)
        changedFlags[i] = false;

    }
    // Passing true only reaches the superclass flag; the key and changedFlags stay as they are.
    super.setModified(flag);
  }

  
  public final void setElemkey(String s) {
    dataId.setName(s);
  }

  
  /**
   * Normalizes to end with a dot: null gives an empty prefix, an empty string is kept, "SCHEMA"
   * becomes "SCHEMA." and "SCHEMA." is kept, so SQL reads SCHEMA.ADMBOX.
   */
  public static final void setTablePrefix(String s) {
    if (s == null) {
      tablePrefix = "";
      return;
    }
    if (s.equals("")) {
      tablePrefix = s;
      return;
    }
    if (!s.endsWith(".")) {
      tablePrefix = new StringBuffer().append(s).append(".").toString();
      return;
    } else {
      tablePrefix = s;
      return;
    }
  }

  
    /**
     * Unlike setType, sets changedFlags[0] and the modified flag so update() writes TYPE, and
     * fires the event even when enabled is off.
     */
    public final void updateType(String s) {
    String s2 = type;
    changedFlags[0] = true;
    type = s;
    setModified(true);
    changeNotifier.firePropertyChange("type", s2, s);
    return;
  }

  
    /**
     * Joins the key parts, type and title with dots.
     */
    public final String toString() {
    return toDelimitedString(".");
  }

  
  /**
   * StringBuffer.append writes a null value as the text null, so an object whose title is unset
   * yields a string ending in ".null" when dots are used.
   */
  public final String toDelimitedString(String s) {
    return new StringBuffer().append(getName()).append(s).append(
        getFirstname()).append(s).append(getElemkey()).append(s).append(
        type).append(s).append(title).toString();
  }

  
    public final void update() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("update()", null);
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Refuses to run when neither this object nor its key reports a change.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");
      // A changed key forces both value columns into the SET list, so every value is rewritten.
      if (dataId.modified)
        markAllChanged();
      // Parameters are bound as flagged value columns first, then name, firstname and elemkey for
      // the WHERE clause. Example: with only changedFlags[1] set, title is parameter 1 and the key
      // takes parameters 2 to 4.
      statement = getConnection().getConnection().prepareStatement(
          tableInfo.buildUpdate(getTablePrefix(), changedFlags));
      int i = 1;
      if (changedFlags[0]) {
        if (type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        statement.setObject(i++, type, Types.CHAR);
      }
      if (changedFlags[1]) {
        if (title == null)
          statement.setNull(i++, Types.VARCHAR);
        else {
          if (title.length() > 60)
            throw new DAException("INVALID_LENGTH", "title");
          statement.setObject(i++, title, Types.VARCHAR);
        }
      }
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      // i already points at the last placeholder here, so it is not incremented.
      statement.setObject(i, getElemkey(), Types.CHAR);
      int k;
      // Unlike add(), the statement is not closed before throwing; the finally block closes it.
      if ((k = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (k > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "update() ", ex);
    } finally {
      // Closing can itself fail; that failure is reported as a DAException from the finally block.
      try {
        if (statement != null)
          statement.close();
      } catch (SQLException ex) {
        throw new DAException("ERROR_IN_METHOD", "update() ", ex);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
    return;
  }

  
    /**
     * Rewrites the row under the new key personname2 together with any flagged value columns, then
     * adopts that key.
     */
    public final void updateWithDataId(PersonName2 personname2)
      throws DAException {
    if (!acquireLock() && dirty) {
      startTask("update(dataId)", new Object[] { personname2 });
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Unlike update(), there is no NO_CHANGES_MADE check, so a key change with no flagged values
      // still runs.
      if (personname2 == null)
        throw new DAException("CANT_SET_DATAID_NULL");
      if (dataId.modified)
        markAllChanged();
      statement = getConnection().getConnection().prepareStatement(
          tableInfo.buildUpdateMixed(getTablePrefix(), changedFlags));
      // Binding order is new key, then flagged values, then the current key for WHERE. With both
      // flags set: new name 1, new firstname 2, new elemkey 3, type 4, title 5, old name 6, old
      // firstname 7, old elemkey 8.
      int i = 1;
      if (personname2.name == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (personname2.name.length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, personname2.name, Types.VARCHAR);
      if (personname2.firstName == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (personname2.firstName.length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, personname2.firstName, Types.VARCHAR);
      if (personname2.elemKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (personname2.elemKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(i++, personname2.elemKey, Types.CHAR);
      if (changedFlags[0]) {
        if (type == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        if (type.length() > 1)
          throw new DAException("INVALID_LENGTH", "type");
        statement.setObject(i++, type, Types.CHAR);
      }
      if (changedFlags[1]) {
        if (title == null)
          statement.setNull(i++, Types.VARCHAR);
        else {
          if (title.length() > 60)
            throw new DAException("INVALID_LENGTH", "title");
          statement.setObject(i++, title, Types.VARCHAR);
        }
      }
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(i++, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(i++, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(i, getElemkey(), Types.CHAR);
      int j;
      if ((j = statement.executeUpdate()) == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (j > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      // Adopted only after exactly one row changed; setDataId marks everything modified, which
      // setModified(false) below clears again.
      setDataId(personname2);
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
    } finally {
      try {
        if (statement != null)
          statement.close();
      } catch (SQLException ex) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
    return;
  }

  
    /**
     * Writes both TYPE and TITLE whatever changedFlags says, so it runs even when nothing is
     * flagged; TYPE must be non-null and at most 1 character.
     */
    public final void updateAll() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("updateAll()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      statement = getConnection()
          .getConnection()
          .prepareStatement(
              new StringBuffer().append("UPDATE ").append(getTablePrefix())
                  .append("ADMBOX SET ")
                  .append("                   TYPE = ?, ")
                  .append("                   TITLE = ?")
                  .append("         WHERE ")
                  .append("             NAME = ? AND ")
                  .append("             FIRSTNAME = ? AND ")
                  .append("             ELEMKEY = ? ").toString());
      if (type == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      if (type.length() > 1)
        throw new DAException("INVALID_LENGTH", "type");
      // Fixed positions: TYPE 1, TITLE 2, then the key columns 3 to 5 in the WHERE clause.
      statement.setObject(1, type, Types.CHAR);
      if (title == null) {
        statement.setNull(2, Types.VARCHAR);
      } else {
        if (title.length() > 60)
          throw new DAException("INVALID_LENGTH", "title");
        statement.setObject(2, title, Types.VARCHAR);
      }
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(3, getName(), Types.VARCHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(4, getFirstname(), Types.VARCHAR);
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(5, getElemkey(), Types.CHAR);
      int l;
      if ((l = statement.executeUpdate()) == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
      if (l > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      statement.close();
    } catch (SQLException ex) {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
    return;
  }
}
