/*
 * Maps one row of the LICKEY table, keyed by PRIMKEY held in a PrimaryKeyRecord6, onto a bean with
 * seven string columns, and issues JDBC insert, select, delete and update statements for it. Field
 * writes come in two kinds: the setX methods only store the value and fire a change event when
 * enabled, while the changeX methods also raise the matching changedFlags slot and mark the bean
 * modified, and update() writes only flagged columns. Each database operation follows the same
 * order: try acquireLock(), hand off to startTask when the lock is refused and the bean is dirty,
 * pick a connection, prepare SQL using the shared static table prefix, validate and bind every
 * value, and check the outcome (exactly one affected row for writes, at least one row for
 * retrieve). It then releases the statement and busy state and, only on success, clears the
 * modified state and notifies errorHandler. invoke() dispatches these operations by the same
 * string ids they pass to startTask.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * LICKEY bean... ;)
 */
public final class LicenseKeyBean extends PersistentObject
    implements Cloneable, Serializable {

  /**
   * Class-wide connection that, when set, takes precedence over every instance's datastore in
   * getConnectionSource(); it is set through setGlobalConnectionSource.
   */
  private static JdbcConnection globalConnectionSource;
  /**
   * Schema qualifier placed before "LICKEY" in every generated statement; shared by all instances
   * and kept by setTablePrefix either empty or ending with a dot.
   */
  private static String tablePrefix = "";
  /**
   * Key record holding primkey; never null after construction, since the constructors substitute a
   * new PrimaryKeyRecord6 for null and setDataId rejects null. Its modified flag feeds
   * isModified() and makes the update methods rewrite every column.
   */
  public PrimaryKeyRecord6 dataId;
  /**
   * Created in the constructor around dataId and this bean, and re-pointed by setDataId when the
   * key object is replaced; transient, so it is not serialised with the bean.
   */
  private transient PropertyRelay dataIdHandler;
  //
  // scalar attributes
  //
  public String originKey = null;
  /**
   * Limited to one character by every write method, as are release and version; null is rejected
   * for type and release, while version may be written as SQL NULL.
   */
  public String type = null;
  public String release = null;
  public String version = null;
  /**
   * name allows up to 40 characters and firstName up to 30 in every write; both may be written as
   * SQL NULL.
   */
  public String name = null;
  public String firstName = null;
  /**
   * Required and at most 30 characters in every write; the only value bound as VARCHAR rather than
   * CHAR.
   */
  public String globalKey = null;
  /**
   * A set of flags indicating that a scalar attribute has changed.
   */
  public boolean[] changedFlags = {false, false, false, false, false, false, false};
  /**
   * Column layout handed to the UPDATE builders: the table, the key column, then the seven data
   * columns in the same order as the changedFlags slots (ORIGINKEY at 0 through GLOBALKEY at 6),
   * then the key column again. update() and updateWithDataId() bind parameters on the assumption
   * that the generated SQL lists placeholders in that column order.
   */
  public static UpdateStatement tableMetadata = new UpdateStatement(
      "LICKEY",
      new String[] {
          "PRIMKEY"
      },
      new String[] {
          "ORIGINKEY",
          "TYPE",
          "RELEASE",
          "VERSION",
          "NAME",
          "FIRSTNAME",
          "GLOBALKEY"
      },
      new String[] {
          "PRIMKEY"
      },
      null
      );

  /**
   * Builds a bean with a fresh empty key and no datastore, so getConnectionSource falls back to
   * the global source or JdbcConnection.getInstance().
   */
  public LicenseKeyBean() {
    this(null, null);
  }

  public LicenseKeyBean(JdbcConnection datastore) {
    this(null, datastore);
  }

  /**
   * A null key is replaced with a new PrimaryKeyRecord6 so dataId is never null; a given key
   * object is assigned as is, not cloned, so the caller and this bean share it.
   */
  public LicenseKeyBean(PrimaryKeyRecord6 key, JdbcConnection datastore) {
    super(datastore);
    if (key == null) {
      dataId = new PrimaryKeyRecord6();
    } else {
      dataId = key;
    }
    // Built after dataId is settled so the relay wraps the key this instance actually uses.
    dataIdHandler = new PropertyRelay(dataId, this);
  }

  /**
   * Dispatches on the same ids that the operations pass to startTask; "add()" maps to insert(). An
   * id matching none of these does nothing, and "update(dataId)" casts params[0] to
   * PrimaryKeyRecord6, so any other type there raises a ClassCastException.
   */
  public final void invoke(String stmtId, Object[] params) throws Exception {
    if (stmtId.equals("retrieve()")) {
      retrieve();
      return;
    }
    if (stmtId.equals("add()")) {
      insert();
      return;
    }
    if (stmtId.equals("delete()")) {
      delete();
      return;
    }
    if (stmtId.equals("updateAll()")) {
      updateAll();
      return;
    }
    if (stmtId.equals("update(dataId)")) {
      updateWithDataId((PrimaryKeyRecord6) params[0]);
      return;
    }
    if (stmtId.equals("update()")) {
      update();
    }
  }

  /**
   * Overridden only to make it final; every database operation calls it with false in its finally
   * block to release the busy state.
   */
  public final void setBusy(boolean locked) {
    super.setBusy(locked);
  }

  /**
   * Used while loading, as retrieve() does: stores the value and fires a "firstname" change only
   * when enabled, leaving changedFlags and the modified state untouched, so update() will not
   * write it unless changeFirstName or markAllChanged flags slot 5.
   */
  public final void setFirstName(String newFirstName) {
    if (enabled) {
      String oldFirstName = firstName;
      firstName = newFirstName;
      changeNotifier.firePropertyChange("firstname", oldFirstName, newFirstName);
    } else {
      firstName = newFirstName;
    }
  }

  /**
   * Same pattern as setFirstName; fires "globalkey" only when enabled and leaves slot 6 untouched.
   */
  public final void setGlobalKey(String newGlobalKey) {
    if (enabled) {
      String oldGlobalKey = globalKey;
      globalKey = newGlobalKey;
      changeNotifier.firePropertyChange("globalkey", oldGlobalKey, newGlobalKey);
    } else {
      globalKey = newGlobalKey;
    }
  }

  /**
   * Same pattern as setFirstName for the name column, slot 4.
   */
  public final void setName(String newName) {
    if (enabled) {
      String oldName = name;
      name = newName;
      changeNotifier.firePropertyChange("name", oldName, newName);
    } else {
      name = newName;
    }
  }

  /**
   * Same pattern as setFirstName for the originkey column, slot 0.
   */
  public final void setOriginKey(String newOriginKey) {
    if (enabled) {
      String oldOriginKey = originKey;
      originKey = newOriginKey;
      changeNotifier.firePropertyChange("originkey", oldOriginKey, newOriginKey);
    } else {
      originKey = newOriginKey;
    }
  }

  /**
   * Delegates to the key record's setPrimkey; setPrimKeyChanged goes through setPrimkeyChanged
   * instead.
   */
  public final void setPrimKey(String newPrimKey) {
    dataId.setPrimkey(newPrimKey);
  }

  /**
   * Same pattern as setFirstName for the release column, slot 2.
   */
  public final void setRelease(String newRelease) {
    if (enabled) {
      String oldRelease = release;
      release = newRelease;
      changeNotifier.firePropertyChange("release", oldRelease, newRelease);
    } else {
      release = newRelease;
    }
  }

  /**
   * Same pattern as setFirstName for the type column, slot 1.
   */
  public final void setType(String newType) {
    if (enabled) {
      String oldType = type;
      type = newType;
      changeNotifier.firePropertyChange("type", oldType, newType);
    } else {
      type = newType;
    }
  }

  /**
   * Same pattern as setFirstName for the version column, slot 3.
   */
  public final void setVersion(String newVersion) {
    if (enabled) {
      String oldVersion = version;
      version = newVersion;
      changeNotifier.firePropertyChange("version", oldVersion, newVersion);
    } else {
      version = newVersion;
    }
  }

  /**
   * Issue INSERT statement in relational DBMS.
   */
  public final void insert() throws DAException {
    // If acquireLock() refuses and the bean is dirty, the insert is handed to startTask under
    // "add()" and this call returns without touching the database; if the lock is refused and the
    // bean is not dirty, execution continues and the insert runs here.
    if (!acquireLock()) {
      if (dirty) {
        startTask("add()", new Object[] {
        });
        return;
      }
    }
    try {
      //
      // Build SQL INSERT statement and prepare it
      //
      if (getConnectionSource() == null) {
        // This DAException is not an SQLException, so it bypasses the catch below, but the finally
        // block still releases the busy state.
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Column list and placeholder order fix parameter positions 1 to 8 used below, with PRIMKEY
      // first and GLOBALKEY last. With prefix "APP." the table reads APP."LICKEY"; the quoted
      // names keep their exact case.
      String queryText = "INSERT INTO "
          + getTablePrefix()
          + "\"LICKEY\" ("
          + "                   \"PRIMKEY\","
          + "                   \"ORIGINKEY\","
          + "                   \"TYPE\","
          + "                   \"RELEASE\","
          + "                   \"VERSION\","
          + "                   \"NAME\","
          + "                   \"FIRSTNAME\","
          + "                   \"GLOBALKEY\" )"
          + "           VALUES (?,"
          + "                   ?,"
          + "                   ?,"
          + "                   ?,"
          + "                   ?,"
          + "                   ?,"
          + "                   ?,"
          + "                   ?) ";
      // Prepared before any value is checked, so a validation DAException below leaves an open
      // statement for the finally block to release.
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      //
      // Assign positional parameters
      //
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The key must be non-null and at most 10 characters: "ABC" passes, while an 11-character
      // key throws INVALID_LENGTH before this bind.
      statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
      if (originKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
      }
      if (originKey.length() > 10) {
        throw new DAException("INVALID_LENGTH", "originkey");
      }
      statement.setObject(2, originKey, java.sql.Types.CHAR);
      if (type == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      }
      if (type.length() > 1) {
        throw new DAException("INVALID_LENGTH", "type");
      }
      statement.setObject(3, type, java.sql.Types.CHAR);
      if (release == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "release");
      }
      if (release.length() > 1) {
        throw new DAException("INVALID_LENGTH", "release");
      }
      statement.setObject(4, release, java.sql.Types.CHAR);
      if (version == null) {
        // version, name and firstName are nullable here: null is bound as SQL NULL of type CHAR
        // instead of being rejected.
        statement.setNull(5, java.sql.Types.CHAR);
      } else {
        if (version.length() > 1) {
          throw new DAException("INVALID_LENGTH", "version");
        }
        statement.setObject(5, version, java.sql.Types.CHAR);
      }
      if (name == null) {
        statement.setNull(6, java.sql.Types.CHAR);
      } else {
        if (name.length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        statement.setObject(6, name, java.sql.Types.CHAR);
      }
      if (firstName == null) {
        statement.setNull(7, java.sql.Types.CHAR);
      } else {
        if (firstName.length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        statement.setObject(7, firstName, java.sql.Types.CHAR);
      }
      if (globalKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
      }
      if (globalKey.length() > 30) {
        throw new DAException("INVALID_LENGTH", "globalkey");
      }
      statement.setObject(8, globalKey, java.sql.Types.VARCHAR);
      //
      // Execute statement and trap info/error messages
      //
      int rowCount;
      // executeUpdate returns the affected row count; anything other than exactly one becomes a
      // DAException, which passes through the SQLException catch unchanged.
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      //
      // Release PreparedStatement object
      //
      statement.close();
    } catch (SQLException e) {
      // Only JDBC failures are wrapped here, tagged with the operation name; the validation
      // DAExceptions above propagate as thrown.
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
      // Runs on success and on every failure, so the statement reference and busy state are reset
      // whichever way the method leaves.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only when nothing was thrown: clears changedFlags and the key's modified flag
    // through setModified, then reports the add to errorHandler.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  /**
   * Copies the key through its own clone() and reuses the same datastore; the seven strings are
   * shared references, which is harmless because strings are immutable. changedFlags is not
   * copied, so the copy starts with its own all-false array.
   */
  public final Object clone() {
    LicenseKeyBean nnc;
    nnc = new LicenseKeyBean((PrimaryKeyRecord6) dataId.clone(), datastore);
    nnc.originKey = originKey;
    nnc.type = type;
    nnc.release = release;
    nnc.version = version;
    nnc.name = name;
    nnc.firstName = firstName;
    nnc.globalKey = globalKey;
    return nnc;
  }

  /**
   * Issue DELETE statement in relational DBMS.
   */
  public final void delete() throws DAException {
    // Same lock and hand-off rule as insert(), under the id "delete()".
    if (!acquireLock()) {
      if (dirty) {
        startTask("delete()", new Object[] {
        });
        return;
      }
    }
    try {
      //
      // Build SQL DELETE statement and prepare it
      //
      if (getConnectionSource() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Only the key is bound and the other fields are ignored; a missing row ends in
      // METHOD_AFFCTD_NOROWS.
      String queryText = "DELETE FROM " + getTablePrefix() + "\"LICKEY\" WHERE "
          + "             \"PRIMKEY\" = ? ";
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      //
      // Assign positional parameters
      //
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
      //
      // Execute statement and trap info/error messages
      //
      int rowCount;
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      //
      // Release PreparedStatement object
      //
      statement.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // After a successful delete the bean still holds the removed row's values, now marked
    // unmodified.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

  /**
   * Beans are equal when their keys are equal by PrimaryKeyRecord6.equals and each of the seven
   * strings is the same reference, null on both sides, or equal by String.equals; null on one side
   * only makes them unequal. changedFlags and the modified state are not compared.
   */
  public final boolean equals(Object aLicenseKeyBean) {
    if (!(aLicenseKeyBean instanceof LicenseKeyBean)) {
      return false;
    }
    LicenseKeyBean obj = (LicenseKeyBean) aLicenseKeyBean;
    if (!dataId.equals(obj.dataId)) {
      return false;
    }
    if (originKey != obj.originKey) {
      if (originKey == null || obj.originKey == null) {
        return false;
      }
      if (!originKey.equals(obj.originKey)) {
        return false;
      }
    }
    if (type != obj.type) {
      if (type == null || obj.type == null) {
        return false;
      }
      if (!type.equals(obj.type)) {
        return false;
      }
    }
    if (release != obj.release) {
      if (release == null || obj.release == null) {
        return false;
      }
      if (!release.equals(obj.release)) {
        return false;
      }
    }
    if (version != obj.version) {
      if (version == null || obj.version == null) {
        return false;
      }
      if (!version.equals(obj.version)) {
        return false;
      }
    }
    if (name != obj.name) {
      if (name == null || obj.name == null) {
        return false;
      }
      if (!name.equals(obj.name)) {
        return false;
      }
    }
    if (firstName != obj.firstName) {
      if (firstName == null || obj.firstName == null) {
        return false;
      }
      if (!firstName.equals(obj.firstName)) {
        return false;
      }
    }
    if (globalKey != obj.globalKey) {
      if (globalKey == null || obj.globalKey == null) {
        return false;
      }
      if (!globalKey.equals(obj.globalKey)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Precedence is the static global source, then this instance's datastore, then
   * JdbcConnection.getInstance(). Callers call this once for the null check and again to prepare,
   * so the choice is re-evaluated on each call.
   */
  public final JdbcConnection getConnectionSource() {
    if (getGlobalConnectionSource() != null) {
      return getGlobalConnectionSource();
    }
    if (datastore != null) {
      return datastore;
    }
    return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getGlobalConnectionSource() {
    return globalConnectionSource;
  }

  /**
   * The key record serves as this bean's owner.
   */
  public final BaseBean getOwner() {
    return dataId;
  }

  public final String getPrimKey() {
    return dataId.primkey;
  }

  public static final String getTablePrefix() {
    return tablePrefix;
  }

  public final boolean hasChildren() {
    return true;
  }

  /**
   * Combines the superclass flag with dataId.modified, so a change to the key alone still reports
   * the bean as modified.
   */
  public final boolean isModified() {
    if (super.isModified()) {
      return true;
    } else if (dataId.modified) {
      return true;
    }
    return false;
  }

  /**
   * Retrieve data into bean from relational database.
   */
  public final void retrieve() throws DAException {
    // Handed to startTask under "retrieve()" on the same terms as insert().
    if (!acquireLock()) {
      if (dirty) {
        startTask("retrieve()", new Object[] {
        });
        return;
      }
    }
    try {
      if (getConnectionSource() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Selected column positions 1 to 7 match the getString indexes below; the key is used only
      // as the filter and is not selected.
      String queryText = "SELECT"
          + "              \"ORIGINKEY\","
          + "             \"TYPE\","
          + "             \"RELEASE\","
          + "             \"VERSION\","
          + "             \"NAME\","
          + "             \"FIRSTNAME\","
          + "             \"GLOBALKEY\""
          + "         FROM "
          + getTablePrefix()
          + "\"LICKEY\" WHERE "
          + "             \"PRIMKEY\" = ? ";
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(1, getPrimKey(), java.sql.Types.CHAR);
      ResultSet resultSet;
      // Only the first row is read; an empty result throws METHOD_NO_RESULTS and leaves the fields
      // as they were.
      resultSet = statement.executeQuery();
      if (!resultSet.next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Loading goes through the set methods, so changedFlags stay as they were; the
      // setModified(false) after a successful read clears them.
      setOriginKey(resultSet.getString(1));
      // wasNull() reports whether the column just read was SQL NULL, and in that case the field is
      // set to null explicitly.
      if (resultSet.wasNull()) {
        setOriginKey(null);
      }
      setType(resultSet.getString(2));
      if (resultSet.wasNull()) {
        setType(null);
      }
      setRelease(resultSet.getString(3));
      if (resultSet.wasNull()) {
        setRelease(null);
      }
      setVersion(resultSet.getString(4));
      if (resultSet.wasNull()) {
        setVersion(null);
      }
      setName(resultSet.getString(5));
      if (resultSet.wasNull()) {
        setName(null);
      }
      setFirstName(resultSet.getString(6));
      if (resultSet.wasNull()) {
        setFirstName((String) null);
      }
      setGlobalKey(resultSet.getString(7));
      if (resultSet.wasNull()) {
        setGlobalKey((String) null);
      }
      statement.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Marks the bean unmodified and reports the read through notifyRetrieved rather than
    // notifyModified.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Set all changed flags to true.
   */
  public final void markAllChanged() {
    // Called by the update methods when the key has changed, so every column is rewritten, not
    // just the flagged ones.
    for (int I = 0; I < changedFlags.length; I++) {
      changedFlags[I] = true;
    }
  }

  public final void setDataId(PrimaryKeyRecord6 newDataId)
      throws DAException {
    // A null key is refused before anything changes, keeping dataId non-null.
    if (newDataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    PrimaryKeyRecord6 oldDataId = dataId;
    dataId = newDataId;
    // Re-points the relay at the new key object so it follows the one now in use.
    dataIdHandler.setSource(dataId);
    // setModified(true) leaves changedFlags as they are, since only setModified(false) clears
    // them; the loop then sets every null flag on the passed key record itself.
    setModified(true);
    for (int I = 0; I < dataId.nullFlags.length; I++) {
      dataId.nullFlags[I] = true;
    }
    // Two events fire: one for the whole key object, and one for primkey carrying the old and new
    // strings.
    firePropertyChange("dataId", oldDataId, newDataId);
    firePropertyChange("primkey", oldDataId.primkey, newDataId.primkey);
  }

  /**
   * Affects every LicenseKeyBean because the field is static; passing null restores per-instance
   * selection in getConnectionSource.
   */
  public static final void setGlobalConnectionSource(JdbcConnection connectionSource) {
    globalConnectionSource = connectionSource;
  }

  /**
   * Unlike setFirstName, this always records the change: it raises changedFlags[5], marks the bean
   * modified and fires "firstname" whatever enabled is, so the next update() writes FIRSTNAME.
   */
  public final void changeFirstName(String newFirstName) {
    String oldFirstName = firstName;
    changedFlags[5] = true;
    firstName = newFirstName;
    setModified(true);
    changeNotifier.firePropertyChange("firstname", oldFirstName, newFirstName);
  }

  /**
   * Same as changeFirstName for GLOBALKEY, slot 6.
   */
  public final void changeGlobalKey(String newGlobalKey) {
    String oldGlobalKey = globalKey;
    changedFlags[6] = true;
    globalKey = newGlobalKey;
    setModified(true);
    changeNotifier.firePropertyChange("globalkey", oldGlobalKey, newGlobalKey);
  }

  /**
   * Set the dirty flag.  When cleared, the key's flag and all changed flags are cleared too.
   */
  public final void setModified(boolean newValue) {
    // Setting true touches only the superclass flag, leaving changedFlags and the key's flag as
    // they are.
    if (!newValue) {
      dataId.setModified(false);
      for (int I = 0; I < changedFlags.length; I++) {
        changedFlags[I] = false;
      }
    }
    super.setModified(newValue);
  }

  /**
   * Same as changeFirstName for NAME, slot 4.
   */
  public final void changeName(String newName) {
    String oldName = name;
    changedFlags[4] = true;
    name = newName;
    setModified(true);
    changeNotifier.firePropertyChange("name", oldName, newName);
  }

  /**
   * Same as changeFirstName for ORIGINKEY, slot 0.
   */
  public final void changeOriginKey(String newOriginKey) {
    String oldOriginKey = originKey;
    changedFlags[0] = true;
    originKey = newOriginKey;
    setModified(true);
    changeNotifier.firePropertyChange("originkey", oldOriginKey, newOriginKey);
  }

  /**
   * Delegates to dataId.setPrimkeyChanged rather than setPrimkey.
   */
  public final void setPrimKeyChanged(String newPrimKey) {
    dataId.setPrimkeyChanged(newPrimKey);
  }

  /**
   * Normalises the qualifier: null becomes "", empty stays empty, "APP" becomes "APP." and "APP."
   * is kept as given, so the prefix can always be placed directly before the table name.
   */
  public static final void setTablePrefix(String newTablePrefix) {
    if (newTablePrefix == null) {
      tablePrefix = "";
    } else if (newTablePrefix.equals("")) {
      tablePrefix = newTablePrefix;
    } else if (!newTablePrefix.endsWith(".")) {
      tablePrefix = newTablePrefix + ".";
    } else {
      tablePrefix = newTablePrefix;
    }
  }

  /**
   * Same as changeFirstName for RELEASE, slot 2.
   */
  public final void changeRelease(String newRelease) {
    String oldRelease = release;
    changedFlags[2] = true;
    release = newRelease;
    setModified(true);
    changeNotifier.firePropertyChange("release", oldRelease, newRelease);
  }

  /**
   * Same as changeFirstName for TYPE, slot 1.
   */
  public final void changeType(String newType) {
    String oldType = type;
    changedFlags[1] = true;
    type = newType;
    setModified(true);
    changeNotifier.firePropertyChange("type", oldType, newType);
  }

  /**
   * Same as changeFirstName for VERSION, slot 3.
   */
  public final void changeVersion(String newVersion) {
    String oldVersion = version;
    changedFlags[3] = true;
    version = newVersion;
    setModified(true);
    changeNotifier.firePropertyChange("version", oldVersion, newVersion);
  }

  /**
   * Uses "." as the separator; see toDelimitedString.
   */
  public final String toString() {
    return toDelimitedString(".");
  }

  /**
   * Joins the key and the seven fields in column order; StringBuffer writes null as "null".
   * Example: key "A1", then "O", "T", "R", null, "N", "F", "G" with "." gives
   * "A1.O.T.R.null.N.F.G".
   */
  public final String toDelimitedString(String delimiter) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getPrimKey());
    buffer.append(delimiter);
    buffer.append(originKey);
    buffer.append(delimiter);
    buffer.append(type);
    buffer.append(delimiter);
    buffer.append(release);
    buffer.append(delimiter);
    buffer.append(version);
    buffer.append(delimiter);
    buffer.append(name);
    buffer.append(delimiter);
    buffer.append(firstName);
    buffer.append(delimiter);
    buffer.append(globalKey);
    return buffer.toString();
  }

  /**
   * Issue UPDATE statement in relational DBMS.
   */
  public final void update() throws DAException {
    // Handed to startTask with a null parameter array under "update()", whereas the other
    // operations pass an empty array.
    if (!acquireLock()) {
      if (dirty) {
        startTask("update()", null);
        return;
      }
    }
    try {
      // Next parameter position; it advances only for flagged columns, so positions stay
      // consecutive. Example: with only type (slot 1) and name (slot 4) flagged, type binds at 1,
      // name at 2 and primkey at 3.
      int colNum = 1;
      if (getConnectionSource() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // isModified() also counts the key's allChanged, so a key change alone is enough to pass this
      // check.
      if (!isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      //
      // A changed key marks every column as changed
      //
      if (dataId.modified) {
        markAllChanged();
      }
      //
      // Build SQL UPDATE statement and prepare it
      //
      String queryText = tableMetadata.buildUpdate(getTablePrefix(), changedFlags);
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      if (changedFlags[0]) {
        if (originKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
        }
        if (originKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "originkey");
        }
        statement.setObject(colNum++, originKey, java.sql.Types.CHAR);
      }
      if (changedFlags[1]) {
        if (type == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if (type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        statement.setObject(colNum++, type, java.sql.Types.CHAR);
      }
      if (changedFlags[2]) {
        if (release == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        }
        if (release.length() > 1) {
          throw new DAException("INVALID_LENGTH", "release");
        }
        statement.setObject(colNum++, release, java.sql.Types.CHAR);
      }
      if (changedFlags[3]) {
        if (version == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (version.length() > 1) {
            throw new DAException("INVALID_LENGTH", "version");
          }
          statement.setObject(colNum++, version, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[4]) {
        if (name == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (name.length() > 40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          statement.setObject(colNum++, name, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[5]) {
        if (firstName == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (firstName.length() > 30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          statement.setObject(colNum++, firstName, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[6]) {
        if (globalKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
        }
        if (globalKey.length() > 30) {
          throw new DAException("INVALID_LENGTH", "globalkey");
        }
        statement.setObject(colNum++, globalKey, java.sql.Types.VARCHAR);
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The key placeholder comes last and uses colNum without advancing it.
      statement.setObject(colNum, getPrimKey(), java.sql.Types.CHAR);
      //
      // Execute statement and trap info/error messages
      //
      int rowCount;
      // Unlike insert(), the row-count errors are thrown without closing here; the finally block
      // closes the statement.
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (rowCount > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    } finally {
      try {
        // the statement is not prepared yet when a check fails early
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException e) {
        // A DAException thrown from this finally block replaces any exception already propagating
        // from the try block.
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      statement = null;
      setBusy(false);
    }
    // Clears all flags after a successful write, including those forced by markAllChanged.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Issue UPDATE statement in relational DBMS.
   */
  public final void updateWithDataId(PrimaryKeyRecord6 argDataId) throws DAException {
    // Handed to startTask with argDataId as the single parameter, which invoke() casts back under
    // "update(dataId)".
    if (!acquireLock()) {
      if (dirty) {
        startTask("update(dataId)", new Object[] {
            argDataId
              });
        return;
      }
    }
    try {
      int colNum = 1;
      if (getConnectionSource() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // argDataId carries the new key, while the bean's current dataId still supplies the WHERE
      // value.
      if (argDataId == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
      }
      //
      // A changed key marks every column as changed
      //
      if (dataId.modified) {
        markAllChanged();
      }
      //
      // Build SQL UPDATE statement and prepare it
      //
      String queryText = tableMetadata.buildUpdateMixed(getTablePrefix(), changedFlags);
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      if (argDataId.primkey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (argDataId.primkey.length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(colNum++, argDataId.primkey, java.sql.Types.CHAR);
      if (changedFlags[0]) {
        if (originKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
        }
        if (originKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "originkey");
        }
        statement.setObject(colNum++, originKey, java.sql.Types.CHAR);
      }
      if (changedFlags[1]) {
        if (type == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if (type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        statement.setObject(colNum++, type, java.sql.Types.CHAR);
      }
      if (changedFlags[2]) {
        if (release == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        }
        if (release.length() > 1) {
          throw new DAException("INVALID_LENGTH", "release");
        }
        statement.setObject(colNum++, release, java.sql.Types.CHAR);
      }
      if (changedFlags[3]) {
        if (version == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (version.length() > 1) {
            throw new DAException("INVALID_LENGTH", "version");
          }
          statement.setObject(colNum++, version, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[4]) {
        if (name == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (name.length() > 40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          statement.setObject(colNum++, name, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[5]) {
        if (firstName == null) {
          statement.setNull(colNum++, java.sql.Types.CHAR);
        } else {
          if (firstName.length() > 30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          statement.setObject(colNum++, firstName, java.sql.Types.CHAR);
        }
      }
      if (changedFlags[6]) {
        if (globalKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
        }
        if (globalKey.length() > 30) {
          throw new DAException("INVALID_LENGTH", "globalkey");
        }
        statement.setObject(colNum++, globalKey, java.sql.Types.VARCHAR);
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The WHERE value is the key still held in dataId, that is, the row's key before this
      // update.
      statement.setObject(colNum, getPrimKey(), java.sql.Types.CHAR);
      //
      // Execute statement and trap info/error messages
      //
      int rowCount;
      // Once exactly one row is affected, setDataId(argDataId) swaps in the new key, marks the
      // bean modified and fires the key events; the setModified(false) after the finally block
      // then clears that state. On any failure the bean keeps its old key.
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (rowCount > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      //
      // Update key field in object
      //
      setDataId(argDataId);
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    } finally {
      try {
        // the statement is not prepared yet when a check fails early
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }

  /**
   * Issue UPDATE statement in relational DBMS.
   */
  public final void updateAll() throws DAException {
    // Handed to startTask under "updateAll()" on the same terms as insert().
    if (!acquireLock()) {
      if (dirty) {
        startTask("updateAll()", new Object[] {
        });
        return;
      }
    }
    try {
      //
      // Build SQL UPDATE statement and prepare it
      //
      if (getConnectionSource() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Writes all seven columns regardless of changedFlags, with the key as parameter 8.
      String queryText = "UPDATE " + getTablePrefix() + "\"LICKEY\" SET "
          + "                   \"ORIGINKEY\" = ?, "
          + "                   \"TYPE\" = ?, "
          + "                   \"RELEASE\" = ?, "
          + "                   \"VERSION\" = ?, "
          + "                   \"NAME\" = ?, "
          + "                   \"FIRSTNAME\" = ?, "
          + "                   \"GLOBALKEY\" = ?"
          + "         WHERE "
          + "             \"PRIMKEY\" = ? ";
      // Validation matches insert(): the same four required columns and the same length limits,
      // with the parameter positions shifted because the key comes last.
      statement = getConnectionSource().getConnection().prepareStatement(queryText);
      //
      // Assign positional parameters
      //
      if (originKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
      }
      if (originKey.length() > 10) {
        throw new DAException("INVALID_LENGTH", "originkey");
      }
      statement.setObject(1, originKey, java.sql.Types.CHAR);
      if (type == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "type");
      }
      if (type.length() > 1) {
        throw new DAException("INVALID_LENGTH", "type");
      }
      statement.setObject(2, type, java.sql.Types.CHAR);
      if (release == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "release");
      }
      if (release.length() > 1) {
        throw new DAException("INVALID_LENGTH", "release");
      }
      statement.setObject(3, release, java.sql.Types.CHAR);
      if (version == null) {
        statement.setNull(4, java.sql.Types.CHAR);
      } else {
        if (version.length() > 1) {
          throw new DAException("INVALID_LENGTH", "version");
        }
        statement.setObject(4, version, java.sql.Types.CHAR);
      }
      if (name == null) {
        statement.setNull(5, java.sql.Types.CHAR);
      } else {
        if (name.length() > 40) {
          throw new DAException("INVALID_LENGTH", "name");
        }
        statement.setObject(5, name, java.sql.Types.CHAR);
      }
      if (firstName == null) {
        statement.setNull(6, java.sql.Types.CHAR);
      } else {
        if (firstName.length() > 30) {
          throw new DAException("INVALID_LENGTH", "firstname");
        }
        statement.setObject(6, firstName, java.sql.Types.CHAR);
      }
      if (globalKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
      }
      if (globalKey.length() > 30) {
        throw new DAException("INVALID_LENGTH", "globalkey");
      }
      statement.setObject(7, globalKey, java.sql.Types.VARCHAR);
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimKey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      statement.setObject(8, getPrimKey(), java.sql.Types.CHAR);
      //
      // Execute statement and trap info/error messages
      //
      int rowCount;
      // Same exactly-one-row rule as insert(); a missing row reports METHOD_AFFCTD_NOROWS and
      // nothing is inserted.
      rowCount = statement.executeUpdate();
      if (rowCount == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else if (rowCount > 1) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      //
      // Release PreparedStatement object
      //
      statement.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Clears changedFlags even though they played no part in building this statement.
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }
}
