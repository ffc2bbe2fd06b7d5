/*
 * Maps one row of the TACCES table to a bean: PRIMKEY is held in a separate PrimkeyRecord, and
 * ACCKEY and URLNM are held as fields. Each persistence method builds a JDBC statement using the
 * static schema prefix and checks nulls and lengths before binding. The write methods require
 * exactly one affected row, and each method then clears the change state and notifies
 * errorHandler. The update* setters record edits in changedFlags, so update() writes only those
 * columns; the plain setters leave the flags alone.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class AccessRecord extends PersistentObject implements Cloneable, Serializable {
  /**
   * Never null: the constructor substitutes an empty PrimkeyRecord, and setDataId rejects null.
   */
  private PrimkeyRecord dataId;
  public String accessKey = null;
  public String urlName = null;
  /**
   * One flag per non-key column, in SET order. Index 0 is ACCKEY (accessKey) and index 1 is URLNM
   * (urlName). Only the update* setters and markAllChanged raise them, and setModified(false)
   * clears them.
   */
  public boolean[] changedFlags = {
      false,
      false
  };
  /**
   * Shared by every instance; when non-null, getConnection() uses it ahead of each record's own
   * datastore.
   */
  private static JdbcConnection defaultConnection;
  /**
   * Prepended to TACCES in all SQL; setSchemaPrefix keeps it either empty or ending in a dot.
   */
  private static String schemaPrefix = "";
  /**
   * setDataId rebinds it to each new key object, so it follows whichever dataId is current.
   */
  private transient PropertyRelay dataIdBinder;
  /**
   * Describes TACCES for the partial UPDATEs in update() and updateDataId(). Its value columns
   * ACCKEY and URLNM are paired with changedFlags indexes 0 and 1.
   */
  public static UpdateStatement tableDescriptor = new UpdateStatement("TACCES", new String[]{"PRIMKEY"}, new String[]{"ACCKEY", "URLNM"}, new String[]{"PRIMKEY"}, null);

  public AccessRecord() {
    this(null, null);
  }

  public AccessRecord(JdbcConnection dc) {
    this(null, dc);
  }

  public AccessRecord(PrimkeyRecord ot, JdbcConnection dc) {
    super(dc);
    if (ot == null) {
      dataId = new PrimkeyRecord();
    } else {
      dataId = ot;
    }
    dataIdBinder = new PropertyRelay(dataId, this);
  }

  /**
   * Dispatches a method key string, matching those the persistence methods pass to startTask, back
   * to the matching call. An unrecognised key does nothing. Only "update(dataId)" reads params,
   * and it needs params[0] to be a PrimkeyRecord.
   */
  public final void invoke(String methodKey, Object[] params) throws Exception {
    if (methodKey.equals("retrieve()")) {
      retrieve();
    } else {
      if (methodKey.equals("add()")) {
        add();
      } else {
        if (methodKey.equals("delete()")) {
          delete();
        } else {
          if (methodKey.equals("updateAll()")) {
            updateAll();
          } else {
            if (methodKey.equals("update(dataId)")) {
              updateDataId((PrimkeyRecord) (params[0]));
            } else {
              if (methodKey.equals("update()")) {
                update();
              }
            }
          }
        }
      }
    }
  }

  public final void setAccessKey(String accessKey) {
    // While events are disabled, the field changes without enabled listeners.
    if (enabled) {
      String oldValue = this.accessKey;
      this.accessKey = accessKey;
      changeNotifier.firePropertyChange("acckey", oldValue, accessKey);
    } else {
      this.accessKey = accessKey;
    }
  }

  public final void setBusy(boolean value) {
    super.setBusy(value);
  }

  /**
   * Like setAccessKey, this leaves changedFlags and the modified state alone. A value set only
   * here is therefore not written by update() unless something else marks the record changed.
   */
  public final void setUrlName(String urlName) {
    if (enabled) {
      String oldValue = this.urlName;
      this.urlName = urlName;
      changeNotifier.firePropertyChange("urlnm", oldValue, urlName);
    } else {
      this.urlName = urlName;
    }
  }

  public final void add() throws DAException {
    // If acquireLock() returns false while dirty is set, the call goes to startTask under its
    // invoke() key and returns without touching the database. Otherwise it carries on, even when
    // the lock was refused. retrieve, delete, update, updateDataId and updateAll use the same
    // pattern.
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("add()", new Object[]{});
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      statement = getConnection().getConnection().prepareStatement(("INSERT INTO " + getSchemaPrefix() + "TACCES (") + "                   PRIMKEY," + "                   ACCKEY," + "                   URLNM )" + "           VALUES (?," + "                   ?," + "                   ?) ");
      int exrows = 0;
      // PRIMKEY and ACCKEY are required CHAR columns of at most 10 characters, checked before
      // execution. For example, an 11-character key raises INVALID_LENGTH for primkey rather than
      // an SQL error.
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(1, getPrimKey(), Types.CHAR);
        }
      }
      if (accessKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
      } else {
        if (accessKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "acckey");
        } else {
          statement.setObject(2, accessKey, Types.CHAR);
        }
      }
      // URLNM is optional: null is bound as SQL NULL, and otherwise up to 255 characters are bound
      // as VARCHAR.
      if (urlName == null) {
        statement.setNull(3, Types.VARCHAR);
      } else {
        if (urlName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "urlnm");
        } else {
          statement.setObject(3, urlName, Types.VARCHAR);
        }
      }
      exrows = statement.executeUpdate();
      // Only exactly one inserted row counts as success; zero or several rows raise DAException.
      if (exrows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else {
        if (exrows > 1) {
          statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      }
      statement.close();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "add() ", sqle);
    } finally {
      // The finally block runs on both success and failure, so busy is released either way. A
      // thrown DAException skips the setModified(false) below, which leaves the change flags set.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Through the override below, clearing modified also resets changedFlags and the key's
    // modified state.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  public final Object clone() {
    // The key object is cloned while the connection is shared. changedFlags are not copied, so the
    // copy starts with no column marked changed.
    AccessRecord copy = new AccessRecord((PrimkeyRecord) (dataId.clone()), datastore);
    copy.accessKey = accessKey;
    copy.urlName = urlName;
    return copy;
  }

  public final void delete() throws DAException {
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("delete()", new Object[]{});
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Deletes by the current key alone; ACCKEY and URLNM play no part.
      statement = getConnection().getConnection().prepareStatement((("DELETE FROM " + getSchemaPrefix() + "TACCES WHERE ") + "             PRIMKEY = ? "));
      int exrows = 0;
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(1, getPrimKey(), Types.CHAR);
        }
      }
      exrows = statement.executeUpdate();
      if (exrows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else {
        if (exrows > 1) {
          statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      }
      statement.close();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", sqle);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

  /**
   * Equal when the keys are equal and both string fields match. Two nulls count as equal, and null
   * against a value counts as different.
   */
  public final boolean equals(Object object) {
    if (!(object instanceof AccessRecord)) {
      return false;
    }
    AccessRecord typed = (AccessRecord) object;
    {
      if (dataId.equals(typed.dataId) == false) {
        return false;
      }
    }
    {
      if (accessKey != typed.accessKey) {
        if ((accessKey == null) || (typed.accessKey == null)) {
          return false;
        }
        if (accessKey.equals(typed.accessKey) == false) {
          return false;
        }
      }
    }
    {
      if (urlName != typed.urlName) {
        if ((urlName == null) || (typed.urlName == null)) {
          return false;
        }
        if (urlName.equals(typed.urlName) == false) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Order of choice: the static default connection, then this record's datastore, then
   * JdbcConnection.getInstance(). The null checks in the persistence methods trigger only if that
   * last call yields null.
   */
  public final JdbcConnection getConnection() {
    if (getDefaultConnection() != null) {
      return getDefaultConnection();
    }
    if (datastore != null) {
      return datastore;
    }
    return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }

  public final BaseBean getOwner() {
    return dataId;
  }

  public final String getPrimKey() {
    return dataId.primkey;
  }

  public static final String getSchemaPrefix() {
    return schemaPrefix;
  }

  public final boolean hasChildren() {
    return true;
  }

  /**
   * A change to the key object counts as a change to the record, and it makes update() write every
   * column.
   */
  public final boolean isModified() {
    if (super.isModified()) {
      return true;
    }
    if (dataId.modified) {
      return true;
    }
    return false;
  }

  public final void retrieve() throws DAException {
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("retrieve()", new Object[]{});
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Only the first matching row is read; no row at all raises METHOD_NO_RESULTS.
      statement = getConnection().getConnection().prepareStatement((("SELECT              ACCKEY,             URLNM         FROM " + getSchemaPrefix() + "TACCES WHERE ") + "             PRIMKEY = ? "));
      ResultSet resultSet;
      int exrows = 0;
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(1, getPrimKey(), Types.CHAR);
        }
      }
      resultSet = statement.executeQuery();
      if (resultSet.next() == true) {
        // Values load through the plain setters, which never touch changedFlags. The
        // setModified(false) below then marks the loaded values as saved.
        setAccessKey(resultSet.getString(1));
        if (resultSet.wasNull())
          setAccessKey((String) null);
        setUrlName(resultSet.getString(2));
        if (resultSet.wasNull())
          setUrlName((String) null);
      } else {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      statement.close();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqle);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Unlike setAccessKey, this marks ACCKEY for the next update() and flags the record modified. It
   * fires the acckey event without checking enabled.
   */
  public final void updateAccessKey(String accessKey) {
    String oldValue = this.accessKey;
    changedFlags[0] = true;
    this.accessKey = accessKey;
    setModified(true);
    changeNotifier.firePropertyChange("acckey", oldValue, accessKey);
  }

  /**
   * Called when the key object has changed, so the UPDATE rewrites every non-key column.
   */
  public final void markAllChanged() {
    for (int i = 0; i < changedFlags.length; ++i) {
      changedFlags[i] = true;
    }
  }

  /**
   * Installs the new key object and rebinds the relay to it. It marks every key field changed and
   * the record modified, then fires dataId and primkey events with the old and new values.
   */
  public final void setDataId(PrimkeyRecord dataId) throws DAException {
    if (dataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    PrimkeyRecord previousDataId = this.dataId;
    this.dataId = dataId;
    dataIdBinder.setSource(this.dataId);
    setModified(true);
    for (int i = 0; i < this.dataId.changedFlags.length; ++i) {
      this.dataId.changedFlags[i] = true;
    }
    firePropertyChange("dataId", previousDataId, dataId);
    firePropertyChange("primkey", previousDataId.primkey, dataId.primkey);
  }

  /**
   * Only false resets anything: it clears the key's modified state and every column flag, then
   * passes on. true simply passes through to the superclass.
   */
  public final void setModified(boolean flag) {
    if (flag == false) {
      dataId.setModified(false);
      for (int i = 0; i < changedFlags.length; ++i) {
        changedFlags[i] = false;
      }
    }
    super.setModified(flag);
  }

  public final void setPrimKey(String primKey) {
    dataId.setPrimkey(primKey);
  }

  /**
   * Normalises the prefix: null gives an empty prefix, "APP" becomes "APP.", and "APP." is kept as
   * is.
   */
  public static final void setSchemaPrefix(String value) {
    if (value == null) {
      schemaPrefix = "";
      return;
    }
    if (value.equals("")) {
      schemaPrefix = value;
      return;
    }
    if (!value.endsWith(".")) {
      schemaPrefix = value + ".";
      return;
    }
    schemaPrefix = value;
  }

  public final void updateUrlName(String urlName) {
    String oldValue = this.urlName;
    changedFlags[1] = true;
    this.urlName = urlName;
    setModified(true);
    changeNotifier.firePropertyChange("urlnm", oldValue, urlName);
  }

  public final String toString() {
    return joinWith(".");
  }

  /**
   * Null fields print as the text null. For example, key K1, access key A and no URL give
   * K1.A.null.
   */
  public final String joinWith(String delimiter) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getPrimKey());
    buffer.append(delimiter);
    buffer.append(accessKey);
    buffer.append(delimiter);
    buffer.append(urlName);
    return buffer.toString();
  }

  public final void update() throws DAException {
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("update()", null);
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // An update with nothing changed is refused with NO_CHANGES_MADE instead of being sent.
      if (!isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      if (dataId.modified) {
        markAllChanged();
      }
      // The built SQL must hold one placeholder per flagged column, ACCKEY before URLNM, followed
      // by the key; arg walks that order. Example: after only updateUrlName the flags are {false,
      // true}, so URLNM binds to 1 and PRIMKEY to 2. If dataId was modified, both flags are set
      // and the key binds to 3.
      statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), changedFlags));
      int arg = 1;
      int exrows = 0;
      if (changedFlags[0] == true) {
        if (accessKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
        } else {
          if (accessKey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "acckey");
          } else {
            statement.setObject(arg++, accessKey, Types.CHAR);
          }
        }
      }
      if (changedFlags[1] == true) {
        if (urlName == null) {
          statement.setNull(arg++, Types.VARCHAR);
        } else {
          if (urlName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "urlnm");
          } else {
            statement.setObject(arg++, urlName, Types.VARCHAR);
          }
        }
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(arg, getPrimKey(), Types.CHAR);
        }
      }
      exrows = statement.executeUpdate();
      // Unlike add(), the statement stays open here and is closed in the finally block below.
      if (exrows == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else {
        if (exrows > 1) {
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      }
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
    } finally {
      // A failure while closing is raised as DAException and replaces any exception already
      // leaving the try block. The inner finally still clears statement and busy.
      try {
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException sqle) {
        throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
      } finally {
        statement = null;
        setBusy(false);
      }
    }
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Changes the row's key: the new key is bound first for SET, then any flagged columns, then the
   * old key for WHERE. Example: current key K1, new key K2 and flags {true, false} give parameter
   * 1 = K2, 2 = accessKey, 3 = K1.
   */
  public final void updateDataId(PrimkeyRecord dataId) throws DAException {
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("update(dataId)", new Object[]{
            dataId
        });
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      if (dataId == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
      }
      // this.dataId is the current key, distinct from the dataId parameter that holds the new one.
      if (this.dataId.modified) {
        markAllChanged();
      }
      statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), changedFlags));
      int arg = 1;
      int exrows = 0;
      if (dataId.primkey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (dataId.primkey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(arg++, dataId.primkey, Types.CHAR);
        }
      }
      if (changedFlags[0] == true) {
        if (accessKey == null) {
          throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
        } else {
          if (accessKey.length() > 10) {
            throw new DAException("INVALID_LENGTH", "acckey");
          } else {
            statement.setObject(arg++, accessKey, Types.CHAR);
          }
        }
      }
      if (changedFlags[1] == true) {
        if (urlName == null) {
          statement.setNull(arg++, Types.VARCHAR);
        } else {
          if (urlName.length() > 255) {
            throw new DAException("INVALID_LENGTH", "urlnm");
          } else {
            statement.setObject(arg++, urlName, Types.VARCHAR);
          }
        }
      }
      // getPrimKey() still returns the old key here, because the new key object is installed only
      // after the statement succeeds.
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(arg, getPrimKey(), Types.CHAR);
        }
      }
      exrows = statement.executeUpdate();
      if (exrows == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else {
        if (exrows > 1) {
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      }
      // setDataId() marks everything changed, but setModified(false) below clears those flags
      // again.
      setDataId(dataId);
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
    } finally {
      try {
        if (statement != null) {
          statement.close();
        }
      } catch (SQLException sqle) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
      } finally {
        statement = null;
        setBusy(false);
      }
    }
    setModified(false);
    errorHandler.notifyModified("update(dataId)", null);
  }

  public final void updateAll() throws DAException {
    if (acquireLock() == false) {
      if (this.dirty) {
        startTask("updateAll()", new Object[]{});
        return;
      }
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Writes both columns regardless of changedFlags, using fixed SQL with three parameter
      // positions.
      statement = getConnection().getConnection().prepareStatement(((("UPDATE " + getSchemaPrefix() + "TACCES SET ") + "                   ACCKEY = ?, " + "                   URLNM = ?") + "         WHERE " + "             PRIMKEY = ? "));
      int exrows = 0;
      if (accessKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "acckey");
      } else {
        if (accessKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "acckey");
        } else {
          statement.setObject(1, accessKey, Types.CHAR);
        }
      }
      if (urlName == null) {
        statement.setNull(2, Types.VARCHAR);
      } else {
        if (urlName.length() > 255) {
          throw new DAException("INVALID_LENGTH", "urlnm");
        } else {
          statement.setObject(2, urlName, Types.VARCHAR);
        }
      }
      if (getPrimKey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      } else {
        if (getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        } else {
          statement.setObject(3, getPrimKey(), Types.CHAR);
        }
      }
      exrows = statement.executeUpdate();
      if (exrows == 0) {
        statement.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      } else {
        if (exrows > 1) {
          statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
      }
      statement.close();
    } catch (SQLException sqle) {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqle);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    setModified(false);
    errorHandler.notifyModified("updateAll()", null);
  }
}
