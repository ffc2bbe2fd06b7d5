/*
 * Maps one HIERAR row to fields and runs insert, fetch, save and delete against it as single-row
 * JDBC statements keyed by ELEMKEY, checking null and length rules before it binds any value. The
 * flagging setters fill changedColumns, and save writes only the flagged columns through an UPDATE
 * built by the shared statementBuilder; insert and fetch cover every column, and delete uses the
 * key alone. Each of the four operations first calls acquireLock, and when that fails while dirty
 * is set it queues itself by name for invoke instead of running. The connection choice and the
 * table prefix are static, so every row shares them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

/**
 * One row of the HIERAR table in the PostgreSQL database, the place of one element in the room,
 * cabinet, binder and folder tree. The key column ELEMKEY lives in key. The row mapper loads the
 * columns through the setters it names (setAccessKey holds PAREKEY, setUrlName CHILNB, and so on);
 * the hierarchy wrapper changes them through its own names (setStatus for PAREKEY, setSeq for
 * CHILNB, ...), which mark the column for the next save unless a cursor is loading the row.
 */
public final class HierarchyRow extends PersistentObject implements Cloneable, Serializable {
  /**
   * Static, so one call to bindSession applies to every HierarchyRow and takes precedence over any
   * connection a row was built with.
   */
  private static JdbcConnection defaultConnection = null;
  /**
   * Prepended to HIERAR in every statement, read again at each call, so a change affects the next
   * statement of every row; setTablePrefix keeps it either empty or ending in a dot.
   */
  private static String schemaPrefix = "";
  /**
   * Holds ELEMKEY, which is bound as the key in every statement; its own modified flag counts
   * toward isModified, and when set it makes save write every column.
   */
  public ElemKeyData key;
  private transient PropertyRelay keyRelay;
  /**
   * The column fields are public, and assigning them directly sets no flag in changedColumns, so
   * save will not write such a value unless its column is flagged some other way.
   */
  public String parekey = null;
  /**
   * CHILNB is the only numeric column; it may be null and has no length check.
   */
  public Integer chilnb = null;
  public String sallekey = null;
  public String armkey = null;
  public String doskey = null;
  public String claskey = null;
  public String interkey1 = null;
  public String interkey2 = null;
  public String interkey3 = null;
  public String interkey4 = null;
  public String interkey5 = null;
  public String interkey6 = null;
  public String interkey7 = null;
  public String interkey8 = null;
  public String foldkey = null;
  /**
   * The seven date and time fields from here to tmodif must be non-null for insert, and for save
   * whenever their slot is flagged; a null raises COLUMN_NOT_NULLABLE naming the field.
   */
  public Date creation = null;
  public Date modif = null;
  public Date lastacc = null;
  public Time tlastacc = null;
  public Date dupcop = null;
  public Time tdupcop = null;
  public Time tmodif = null;
  /**
   * Required and at most one character long; protacc below has the same one-character limit but
   * may be null.
   */
  public String etat = null;
  public String protacc = null;
  /** One flag per value column, in the column order of statementBuilder. */
  public boolean changedColumns[] = { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
  /**
   * The 24 value columns line up with the 24 slots of changedColumns, so slot i names the column
   * that the flagging setter for slot i marks; for example slot 0 is PAREKEY and slot 15 is
   * CREATION.
   */
  public static UpdateStatement statementBuilder = new UpdateStatement("HIERAR",
      new String[] {"ELEMKEY"},
      new String[] {"PAREKEY", "CHILNB", "SALLEKEY", "ARMKEY", "DOSKEY", "CLASKEY", "INTERKEY1", "INTERKEY2", "INTERKEY3", "INTERKEY4", "INTERKEY5", "INTERKEY6", "INTERKEY7", "INTERKEY8", "FOLDKEY", "CREATION", "MODIF", "LASTACC", "TLASTACC", "DUPCOP", "TDUPCOP", "TMODIF", "ETAT", "PROTACC"},
      new String[] {"ELEMKEY"}, null);

  /**
   * With no key and no connection, the row falls back on getConnection's chain each time it needs
   * a connection.
   */
  public HierarchyRow() {
    this(null, null);
  }

  public HierarchyRow(JdbcConnection connection) {
    this(null, connection);
  }

  /**
   * A null key gives a fresh, empty ElemKeyData, so key is never null after construction.
   */
  public HierarchyRow(ElemKeyData newKey, JdbcConnection connection) {
    super(connection);
    // Because key is never left null, getElemkey, isModified and setModified can read key without
    // a null check.
    key = newKey == null ? new ElemKeyData() : newKey;
    keyRelay = new PropertyRelay(key, this);
  }

  /**
   * Replays a call queued by startTask; the names must match the ones given there.
   */
  public final void invoke(String methodName, Object[] args) throws Exception {
    // Any other name falls through and nothing happens; args is unused because all four operations
    // take no arguments.
    if (methodName.equals("insert()"))
      insert();
    else if (methodName.equals("fetch()"))
      fetch();
    else if (methodName.equals("save()"))
      save();
    else if (methodName.equals("delete()"))
      delete();
  }

  public final String getElemkey() {
    return key.elemKey;
  }

  /**
   * No changedColumns slot is set here; save notices a key change only through key.modified.
   */
  public final void setElemkey(String value) {
    key.setElemKey(value);
  }

  /**
   * Writes the same key field as setElemkey, through the same call.
   */
  public final void setPrimKey(String value) {
    key.setElemKey(value);
  }

  public final void setStatus(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    // column is marked for the next update.
    if (enabled) {
      String oldValue = parekey;
      // Slot 0 matches PAREKEY, the first value column of statementBuilder, so save binds this
      // value before any other flagged one.
      changedColumns[0] = true;
      parekey = value;
      // setModified(true) leaves the flags untouched, so the slot set just above survives until
      // the next successful operation clears it.
      setModified(true);
      // The event carries the field name, not the setter name, together with the old and new
      // value.
      firePropertyChange("parekey", oldValue, value);
    } else {
      parekey = value;
    }
  }

  public final void setSeq(Integer value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Integer oldValue = chilnb;
      // Slot 1 is CHILNB; a null here is accepted and save writes it as an INTEGER NULL.
      changedColumns[1] = true;
      chilnb = value;
      setModified(true);
      firePropertyChange("chilnb", oldValue, value);
    } else {
      chilnb = value;
    }
  }

  public final void setTitle(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = sallekey;
      // No length check happens at this point; a value longer than 10 characters is only rejected
      // when insert or save binds it.
      changedColumns[2] = true;
      sallekey = value;
      setModified(true);
      firePropertyChange("sallekey", oldValue, value);
    } else {
      sallekey = value;
    }
  }

  public final void setQueryName(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = armkey;
      changedColumns[3] = true;
      armkey = value;
      setModified(true);
      firePropertyChange("armkey", oldValue, value);
    } else {
      armkey = value;
    }
  }

  public final void setFirstname(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = doskey;
      changedColumns[4] = true;
      doskey = value;
      setModified(true);
      firePropertyChange("doskey", oldValue, value);
    } else {
      doskey = value;
    }
  }

  public final void setName(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = claskey;
      // Marks CLASKEY, the sixth value column.
      changedColumns[5] = true;
      claskey = value;
      setModified(true);
      firePropertyChange("claskey", oldValue, value);
    } else {
      claskey = value;
    }
  }

  public final void setDisplay(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey1;
      changedColumns[6] = true;
      interkey1 = value;
      setModified(true);
      firePropertyChange("interkey1", oldValue, value);
    } else {
      interkey1 = value;
    }
  }

  public final void setQuerystring1(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey2;
      // Slot 7 is INTERKEY2; save binds it after every flagged slot with a lower number.
      changedColumns[7] = true;
      interkey2 = value;
      setModified(true);
      firePropertyChange("interkey2", oldValue, value);
    } else {
      interkey2 = value;
    }
  }

  public final void setQuerystring2(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey3;
      changedColumns[8] = true;
      interkey3 = value;
      setModified(true);
      firePropertyChange("interkey3", oldValue, value);
    } else {
      interkey3 = value;
    }
  }

  public final void setQuerystring3(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey4;
      changedColumns[9] = true;
      interkey4 = value;
      setModified(true);
      firePropertyChange("interkey4", oldValue, value);
    } else {
      interkey4 = value;
    }
  }

  public final void setQuerystring4(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey5;
      changedColumns[10] = true;
      interkey5 = value;
      setModified(true);
      firePropertyChange("interkey5", oldValue, value);
    } else {
      interkey5 = value;
    }
  }

  public final void setUsercod(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey6;
      changedColumns[11] = true;
      interkey6 = value;
      setModified(true);
      firePropertyChange("interkey6", oldValue, value);
    } else {
      interkey6 = value;
    }
  }

  public final void setRemark(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey7;
      changedColumns[12] = true;
      interkey7 = value;
      setModified(true);
      firePropertyChange("interkey7", oldValue, value);
    } else {
      interkey7 = value;
    }
  }

  public final void setCode(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = interkey8;
      // Slot 13 is INTERKEY8, the last of the eight intermediate key columns.
      changedColumns[13] = true;
      interkey8 = value;
      setModified(true);
      firePropertyChange("interkey8", oldValue, value);
    } else {
      interkey8 = value;
    }
  }

  public final void setTaskkey(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = foldkey;
      // Slot 14 is FOLDKEY, the last nullable ten-character column in statementBuilder's order.
      changedColumns[14] = true;
      foldkey = value;
      setModified(true);
      firePropertyChange("foldkey", oldValue, value);
    } else {
      foldkey = value;
    }
  }

  public final void setStartDate(Date value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Date oldValue = creation;
      // Setting null here is accepted, but the next save then fails with COLUMN_NOT_NULLABLE for
      // creation, because slot 15 is now flagged.
      changedColumns[15] = true;
      creation = value;
      setModified(true);
      firePropertyChange("creation", oldValue, value);
    } else {
      creation = value;
    }
  }

  public final void setExpiryDate(Date value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Date oldValue = modif;
      // Like creation, modif may not be null once its slot is flagged for save.
      changedColumns[16] = true;
      modif = value;
      setModified(true);
      firePropertyChange("modif", oldValue, value);
    } else {
      modif = value;
    }
  }

  public final void setCreatedDate(Date value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Date oldValue = lastacc;
      changedColumns[17] = true;
      lastacc = value;
      setModified(true);
      firePropertyChange("lastacc", oldValue, value);
    } else {
      lastacc = value;
    }
  }

  public final void setEndTime(Time value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Time oldValue = tlastacc;
      // Slot 18 is TLASTACC, bound with setTime rather than setDate.
      changedColumns[18] = true;
      tlastacc = value;
      setModified(true);
      firePropertyChange("tlastacc", oldValue, value);
    } else {
      tlastacc = value;
    }
  }

  public final void setEndDate(Date value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Date oldValue = dupcop;
      changedColumns[19] = true;
      dupcop = value;
      setModified(true);
      firePropertyChange("dupcop", oldValue, value);
    } else {
      dupcop = value;
    }
  }

  public final void setStartTime(Time value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Time oldValue = tdupcop;
      // Slot 20 is TDUPCOP; a null fails at save just like the dates.
      changedColumns[20] = true;
      tdupcop = value;
      setModified(true);
      firePropertyChange("tdupcop", oldValue, value);
    } else {
      tdupcop = value;
    }
  }

  public final void setUpdatedTime(Time value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      Time oldValue = tmodif;
      // Slot 21 is TMODIF, the last of the required time columns.
      changedColumns[21] = true;
      tmodif = value;
      setModified(true);
      firePropertyChange("tmodif", oldValue, value);
    } else {
      tmodif = value;
    }
  }

  public final void setDepcod(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = etat;
      // Slot 22 is ETAT; at save it must be non-null and at most one character, though this setter
      // checks neither.
      changedColumns[22] = true;
      etat = value;
      setModified(true);
      firePropertyChange("etat", oldValue, value);
    } else {
      etat = value;
    }
  }

  public final void setOwner(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = protacc;
      // Slot 23 is PROTACC, the last value column; null is allowed, more than one character is
      // not.
      changedColumns[23] = true;
      protacc = value;
      setModified(true);
      firePropertyChange("protacc", oldValue, value);
    } else {
      protacc = value;
    }
  }

  public final void setAccessKey(String value) {
    // Writes the field only: no flag, no modified mark and no event, so values set through this
    // group of setters are not written by save on their own.
    parekey = value;
  }

  public final void setUrlName(Integer value) {
    chilnb = value;
  }

  public final void setSchemaPrefix(String value) {
    // Despite its name, this stores the SALLEKEY column value and has no effect on the static
    // table prefix held in schemaPrefix.
    sallekey = value;
  }

  public final void setAliasFirstname(String value) {
    armkey = value;
  }

  public final void setAliasName(String value) {
    doskey = value;
  }

  public final void setSource(String value) {
    interkey1 = value;
  }

  public final void setTag1(String value) {
    interkey2 = value;
  }

  public final void setTag2(String value) {
    interkey3 = value;
  }

  public final void setElem37(String value) {
    interkey4 = value;
  }

  public final void setElem36(String value) {
    interkey5 = value;
  }

  public final void setElem35(String value) {
    interkey6 = value;
  }

  public final void setElem34(String value) {
    interkey7 = value;
  }

  public final void setElem33(String value) {
    interkey8 = value;
  }

  public final void setTag(String value) {
    foldkey = value;
  }

  public final void setCreationDate(Date value) {
    // A null stored through this plain setter stays in place, and insert would then reject the row
    // with COLUMN_NOT_NULLABLE for creation.
    creation = value;
  }

  public final void setLastDate(Date value) {
    modif = value;
  }

  public final void setLastCheck(Date value) {
    lastacc = value;
  }

  public final void setLastTimeCheck(Time value) {
    tlastacc = value;
  }

  public final void setLastMessageDate(Date value) {
    dupcop = value;
  }

  public final void setLastMessageTime(Time value) {
    tdupcop = value;
  }

  public final void setCreationTime(Time value) {
    tmodif = value;
  }

  public final void setLastRecordType(String value) {
    // Stores ETAT without checking its one-character limit; that check happens only at insert or
    // save.
    etat = value;
  }

  public final void setCountRecordType(String value) {
    protacc = value;
  }

  public static final String getTablePrefix() {
    return schemaPrefix;
  }

  /** A non-empty prefix is stored with a trailing dot, e.g. "APP" becomes "APP.". */
  public static final void setTablePrefix(String prefix) {
    // null becomes empty; an empty prefix or one already ending in a dot is kept as it is, so
    // "APP." stays "APP." and is not doubled.
    if (prefix == null)
      schemaPrefix = "";
    else if (prefix.length() == 0 || prefix.endsWith("."))
      schemaPrefix = prefix;
    else
      schemaPrefix = prefix + ".";
  }

  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }

  /**
   * Until this is called with a non-null connection, each row uses its own datastore or the shared
   * instance; once it is bound, a connection passed to a constructor is ignored.
   */
  public static final void bindSession(JdbcConnection connection) {
    defaultConnection = connection;
  }

  /**
   * The static default connection comes first, then this record's datastore, then the shared
   * instance.
   */
  public final JdbcConnection getConnection() {
    if (defaultConnection != null)
      return defaultConnection;
    if (datastore != null)
      return datastore;
    // Reached only when neither a session connection nor a per-row datastore is set.
    return JdbcConnection.getInstance();
  }

  public final BaseBean getOwner() {
    return key;
  }

  public final boolean hasChildren() {
    return true;
  }

  /** The record counts as modified when either it or its key is modified. */
  public final boolean isModified() {
    // So a row whose key alone changed still counts as modified and can be saved.
    return super.isModified() || key.modified;
  }

  /** false also clears the key's state and every column flag. */
  public final void setModified(boolean flag) {
    if (!flag) {
      key.setModified(false);
      for (int i = 0; i < changedColumns.length; i++)
        changedColumns[i] = false;
    }
    // super runs last, after any clearing; with true nothing is cleared, so the flags set by the
    // setters remain.
    super.setModified(flag);
  }

  public final void insert() throws DAException {
    // Only when acquireLock fails and dirty is set is the call queued under the name invoke
    // matches, returning without touching the database; in every other case the insert runs now.
    if (!acquireLock() && dirty) {
      startTask("insert()", new Object[] {});
      return;
    }
    try {
      // Checked before anything is prepared, so no statement exists yet if this throws.
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Parameter 1 is ELEMKEY and parameters 2 to 25 follow the field order, so changedColumns
      // slot i binds at position i + 2 here; for example creation, slot 15, binds at 17.
      statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getTablePrefix() + "HIERAR ("
          + "ELEMKEY, PAREKEY, CHILNB, SALLEKEY, ARMKEY, DOSKEY, CLASKEY, INTERKEY1, INTERKEY2, INTERKEY3, INTERKEY4, INTERKEY5, INTERKEY6, INTERKEY7, INTERKEY8, FOLDKEY, CREATION, MODIF, LASTACC, TLASTACC, DUPCOP, TDUPCOP, TMODIF, ETAT, PROTACC)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Validation runs after the statement is prepared, so a failing check still leaves that
      // statement for the finally block to close.
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      // ELEMKEY is limited to 10 characters; an 11-character key fails here before any value is
      // bound.
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemkey(), Types.CHAR);
      // For each nullable key column, null binds a CHAR NULL and anything over 10 characters
      // aborts the insert with INVALID_LENGTH naming the field.
      if (parekey == null)
        statement.setNull(2, Types.CHAR);
      else if (parekey.length() > 10)
        throw new DAException("INVALID_LENGTH", "parekey");
      else
        statement.setObject(2, parekey, Types.CHAR);
      // No length rule applies to the integer column, so only null is treated specially.
      if (chilnb == null)
        statement.setNull(3, Types.INTEGER);
      else
        statement.setObject(3, chilnb, Types.INTEGER);
      if (sallekey == null)
        statement.setNull(4, Types.CHAR);
      else if (sallekey.length() > 10)
        throw new DAException("INVALID_LENGTH", "sallekey");
      else
        statement.setObject(4, sallekey, Types.CHAR);
      if (armkey == null)
        statement.setNull(5, Types.CHAR);
      else if (armkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "armkey");
      else
        statement.setObject(5, armkey, Types.CHAR);
      if (doskey == null)
        statement.setNull(6, Types.CHAR);
      else if (doskey.length() > 10)
        throw new DAException("INVALID_LENGTH", "doskey");
      else
        statement.setObject(6, doskey, Types.CHAR);
      if (claskey == null)
        statement.setNull(7, Types.CHAR);
      else if (claskey.length() > 10)
        throw new DAException("INVALID_LENGTH", "claskey");
      else
        statement.setObject(7, claskey, Types.CHAR);
      if (interkey1 == null)
        statement.setNull(8, Types.CHAR);
      else if (interkey1.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey1");
      else
        statement.setObject(8, interkey1, Types.CHAR);
      if (interkey2 == null)
        statement.setNull(9, Types.CHAR);
      else if (interkey2.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey2");
      else
        statement.setObject(9, interkey2, Types.CHAR);
      if (interkey3 == null)
        statement.setNull(10, Types.CHAR);
      else if (interkey3.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey3");
      else
        statement.setObject(10, interkey3, Types.CHAR);
      if (interkey4 == null)
        statement.setNull(11, Types.CHAR);
      else if (interkey4.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey4");
      else
        statement.setObject(11, interkey4, Types.CHAR);
      if (interkey5 == null)
        statement.setNull(12, Types.CHAR);
      else if (interkey5.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey5");
      else
        statement.setObject(12, interkey5, Types.CHAR);
      if (interkey6 == null)
        statement.setNull(13, Types.CHAR);
      else if (interkey6.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey6");
      else
        statement.setObject(13, interkey6, Types.CHAR);
      if (interkey7 == null)
        statement.setNull(14, Types.CHAR);
      else if (interkey7.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey7");
      else
        statement.setObject(14, interkey7, Types.CHAR);
      if (interkey8 == null)
        statement.setNull(15, Types.CHAR);
      else if (interkey8.length() > 10)
        throw new DAException("INVALID_LENGTH", "interkey8");
      else
        statement.setObject(15, interkey8, Types.CHAR);
      if (foldkey == null)
        statement.setNull(16, Types.CHAR);
      else if (foldkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "foldkey");
      else
        statement.setObject(16, foldkey, Types.CHAR);
      // From here to tmodif the columns are required: each null aborts before the row reaches the
      // database.
      if (creation == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "creation");
      statement.setDate(17, creation);
      if (modif == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "modif");
      statement.setDate(18, modif);
      if (lastacc == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
      statement.setDate(19, lastacc);
      if (tlastacc == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
      statement.setTime(20, tlastacc);
      if (dupcop == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
      statement.setDate(21, dupcop);
      if (tdupcop == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
      statement.setTime(22, tdupcop);
      if (tmodif == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
      statement.setTime(23, tmodif);
      // ETAT is required and at most one character, so both checks run before it is bound.
      if (etat == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "etat");
      if (etat.length() > 1)
        throw new DAException("INVALID_LENGTH", "etat");
      statement.setObject(24, etat, Types.CHAR);
      // PROTACC may be null but otherwise also takes at most one character.
      if (protacc == null)
        statement.setNull(25, Types.CHAR);
      else if (protacc.length() > 1)
        throw new DAException("INVALID_LENGTH", "protacc");
      else
        statement.setObject(25, protacc, Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // An insert is expected to affect exactly one row; zero or several rows are reported as
      // distinct errors.
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      // Any SQL failure is wrapped with the method name so the caller sees which operation failed.
      throw new DAException("ERROR_IN_METHOD", "insert() ", e);
    } finally {
      // Runs after success and after any failure alike, so the statement is closed and the busy
      // state is cleared either way.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only when nothing was thrown in the try block, so a failed insert keeps its flags
    // and its modified state.
    setModified(false);
    errorHandler.notifyModified("insert()", null);
  }

  public final void fetch() throws DAException {
    // Same queueing rule as insert: the fetch is deferred only when acquireLock fails while dirty
    // is set.
    if (!acquireLock() && dirty) {
      startTask("fetch()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Result column n maps to changedColumns slot n - 1; for example CREATION is result column
      // 16 and slot 15.
      statement = getConnection().getConnection().prepareStatement("SELECT PAREKEY, CHILNB, SALLEKEY, ARMKEY, DOSKEY, CLASKEY, INTERKEY1, INTERKEY2, INTERKEY3, INTERKEY4, INTERKEY5, INTERKEY6, INTERKEY7, INTERKEY8, FOLDKEY, CREATION, MODIF, LASTACC, TLASTACC, DUPCOP, TDUPCOP, TMODIF, ETAT, PROTACC"
          + " FROM " + getTablePrefix() + "HIERAR WHERE ELEMKEY = ?");
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemkey(), Types.CHAR);
      ResultSet resultSet = statement.executeQuery();
      // With no matching row the call fails with METHOD_NO_RESULTS, and the fields keep their
      // previous values.
      if (!resultSet.next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Fields are assigned directly instead of through the flagging setters, so loading marks
      // nothing, and setModified(false) afterwards clears any earlier flags.
      parekey = resultSet.getString(1);
      if (resultSet.wasNull())
        parekey = null;
      // getInt returns 0 for SQL NULL, so the wasNull check just below is what turns a missing
      // CHILNB into null rather than 0.
      chilnb = new Integer(resultSet.getInt(2));
      if (resultSet.wasNull())
        chilnb = null;
      sallekey = resultSet.getString(3);
      if (resultSet.wasNull())
        sallekey = null;
      armkey = resultSet.getString(4);
      if (resultSet.wasNull())
        armkey = null;
      doskey = resultSet.getString(5);
      if (resultSet.wasNull())
        doskey = null;
      claskey = resultSet.getString(6);
      if (resultSet.wasNull())
        claskey = null;
      interkey1 = resultSet.getString(7);
      if (resultSet.wasNull())
        interkey1 = null;
      interkey2 = resultSet.getString(8);
      if (resultSet.wasNull())
        interkey2 = null;
      interkey3 = resultSet.getString(9);
      if (resultSet.wasNull())
        interkey3 = null;
      interkey4 = resultSet.getString(10);
      if (resultSet.wasNull())
        interkey4 = null;
      interkey5 = resultSet.getString(11);
      if (resultSet.wasNull())
        interkey5 = null;
      interkey6 = resultSet.getString(12);
      if (resultSet.wasNull())
        interkey6 = null;
      interkey7 = resultSet.getString(13);
      if (resultSet.wasNull())
        interkey7 = null;
      interkey8 = resultSet.getString(14);
      if (resultSet.wasNull())
        interkey8 = null;
      foldkey = resultSet.getString(15);
      if (resultSet.wasNull())
        foldkey = null;
      // A stored NULL in a required date column comes back as null here, even though insert and
      // save would refuse to write one.
      creation = resultSet.getDate(16);
      if (resultSet.wasNull())
        creation = null;
      modif = resultSet.getDate(17);
      if (resultSet.wasNull())
        modif = null;
      lastacc = resultSet.getDate(18);
      if (resultSet.wasNull())
        lastacc = null;
      tlastacc = resultSet.getTime(19);
      if (resultSet.wasNull())
        tlastacc = null;
      dupcop = resultSet.getDate(20);
      if (resultSet.wasNull())
        dupcop = null;
      tdupcop = resultSet.getTime(21);
      if (resultSet.wasNull())
        tdupcop = null;
      tmodif = resultSet.getTime(22);
      if (resultSet.wasNull())
        tmodif = null;
      etat = resultSet.getString(23);
      if (resultSet.wasNull())
        etat = null;
      protacc = resultSet.getString(24);
      if (resultSet.wasNull())
        protacc = null;
      // Only the first row is read, which matches the single-row lookup by ELEMKEY.
      statement.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "fetch() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Marks the loaded state as unchanged, so a save right after a fetch finds nothing to write
    // unless something changes.
    setModified(false);
    errorHandler.notifyRetrieved("fetch()", null);
  }

  public final void save() throws DAException {
    // Same queueing rule as insert: the save is deferred only when acquireLock fails while dirty
    // is set.
    if (!acquireLock() && dirty) {
      startTask("save()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Nothing to write is an error. A changed key marks every column, so the whole row is
      // written.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");
      if (key.modified)
        for (int i = 0; i < changedColumns.length; i++)
          changedColumns[i] = true;
      // The UPDATE text depends on which slots are flagged, so it is built again at every save
      // from the current flag array.
      statement = getConnection().getConnection().prepareStatement(statementBuilder.buildUpdate(getTablePrefix(), changedColumns));
      // Bind positions follow the flag array: each flagged column takes the next position and
      // ELEMKEY comes last. With only slots 1 and 22 flagged, chilnb binds at 1, etat at 2 and the
      // key at 3, so the built statement has to list its placeholders in that order.
      int next = 1;
      if (changedColumns[0]) {
        if (parekey == null)
          statement.setNull(next++, Types.CHAR);
        else if (parekey.length() > 10)
          throw new DAException("INVALID_LENGTH", "parekey");
        else
          statement.setObject(next++, parekey, Types.CHAR);
      }
      if (changedColumns[1]) {
        if (chilnb == null)
          statement.setNull(next++, Types.INTEGER);
        else
          statement.setObject(next++, chilnb, Types.INTEGER);
      }
      if (changedColumns[2]) {
        if (sallekey == null)
          statement.setNull(next++, Types.CHAR);
        else if (sallekey.length() > 10)
          throw new DAException("INVALID_LENGTH", "sallekey");
        else
          statement.setObject(next++, sallekey, Types.CHAR);
      }
      if (changedColumns[3]) {
        if (armkey == null)
          statement.setNull(next++, Types.CHAR);
        else if (armkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "armkey");
        else
          statement.setObject(next++, armkey, Types.CHAR);
      }
      if (changedColumns[4]) {
        if (doskey == null)
          statement.setNull(next++, Types.CHAR);
        else if (doskey.length() > 10)
          throw new DAException("INVALID_LENGTH", "doskey");
        else
          statement.setObject(next++, doskey, Types.CHAR);
      }
      if (changedColumns[5]) {
        if (claskey == null)
          statement.setNull(next++, Types.CHAR);
        else if (claskey.length() > 10)
          throw new DAException("INVALID_LENGTH", "claskey");
        else
          statement.setObject(next++, claskey, Types.CHAR);
      }
      if (changedColumns[6]) {
        if (interkey1 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey1.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey1");
        else
          statement.setObject(next++, interkey1, Types.CHAR);
      }
      if (changedColumns[7]) {
        if (interkey2 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey2.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey2");
        else
          statement.setObject(next++, interkey2, Types.CHAR);
      }
      if (changedColumns[8]) {
        if (interkey3 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey3.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey3");
        else
          statement.setObject(next++, interkey3, Types.CHAR);
      }
      if (changedColumns[9]) {
        if (interkey4 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey4.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey4");
        else
          statement.setObject(next++, interkey4, Types.CHAR);
      }
      if (changedColumns[10]) {
        if (interkey5 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey5.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey5");
        else
          statement.setObject(next++, interkey5, Types.CHAR);
      }
      if (changedColumns[11]) {
        if (interkey6 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey6.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey6");
        else
          statement.setObject(next++, interkey6, Types.CHAR);
      }
      if (changedColumns[12]) {
        if (interkey7 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey7.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey7");
        else
          statement.setObject(next++, interkey7, Types.CHAR);
      }
      if (changedColumns[13]) {
        if (interkey8 == null)
          statement.setNull(next++, Types.CHAR);
        else if (interkey8.length() > 10)
          throw new DAException("INVALID_LENGTH", "interkey8");
        else
          statement.setObject(next++, interkey8, Types.CHAR);
      }
      if (changedColumns[14]) {
        if (foldkey == null)
          statement.setNull(next++, Types.CHAR);
        else if (foldkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "foldkey");
        else
          statement.setObject(next++, foldkey, Types.CHAR);
      }
      // A flagged required column that is null aborts the save before executeUpdate, so no partial
      // update reaches the table.
      if (changedColumns[15]) {
        if (creation == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "creation");
        statement.setDate(next++, creation);
      }
      if (changedColumns[16]) {
        if (modif == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "modif");
        statement.setDate(next++, modif);
      }
      if (changedColumns[17]) {
        if (lastacc == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
        statement.setDate(next++, lastacc);
      }
      if (changedColumns[18]) {
        if (tlastacc == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
        statement.setTime(next++, tlastacc);
      }
      if (changedColumns[19]) {
        if (dupcop == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "dupcop");
        statement.setDate(next++, dupcop);
      }
      if (changedColumns[20]) {
        if (tdupcop == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "tdupcop");
        statement.setTime(next++, tdupcop);
      }
      if (changedColumns[21]) {
        if (tmodif == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "tmodif");
        statement.setTime(next++, tmodif);
      }
      if (changedColumns[22]) {
        if (etat == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "etat");
        if (etat.length() > 1)
          throw new DAException("INVALID_LENGTH", "etat");
        statement.setObject(next++, etat, Types.CHAR);
      }
      if (changedColumns[23]) {
        if (protacc == null)
          statement.setNull(next++, Types.CHAR);
        else if (protacc.length() > 1)
          throw new DAException("INVALID_LENGTH", "protacc");
        else
          statement.setObject(next++, protacc, Types.CHAR);
      }
      // The key is checked and bound last, after every flagged value, as the WHERE parameter.
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(next++, getElemkey(), Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // Zero rows means no row with this ELEMKEY exists, so save cannot create a row; insert is
      // needed for that.
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "save() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Clears every flag and the key's modified state, so the next save writes only what is changed
    // after this point.
    setModified(false);
    errorHandler.notifyModified("save()", null);
  }

  public final void delete() throws DAException {
    // Same queueing rule as insert: the delete is deferred only when acquireLock fails while dirty
    // is set.
    if (!acquireLock() && dirty) {
      startTask("delete()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Only ELEMKEY is used; the column fields play no part in a delete.
      statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getTablePrefix() + "HIERAR WHERE ELEMKEY = ?");
      if (getElemkey() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
      if (getElemkey().length() > 10)
        throw new DAException("INVALID_LENGTH", "elemkey");
      statement.setObject(1, getElemkey(), Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // Deleting a key that has no row is reported as METHOD_AFFCTD_NOROWS, not ignored.
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // The in-memory fields keep their values after the row is gone; only the flags and the
    // modified state are cleared.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

  /** The name of the user working on the hierarchy, shared by every row. */
  private static String defaultUser = null;

  public static final String getDefaultUser() {
    return defaultUser;
  }

  /**
   * Stores the name as given, null included, for all rows at once.
   */
  public static final void setDefaultUser(String name) {
    defaultUser = name;
  }
}
