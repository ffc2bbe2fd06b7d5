/*
 * Maps one USERCONFIG row onto public fields, keyed by the NAME and FIRSTNAME held in dataId. add,
 * retrieve, update and delete run a prepared statement from getConnection, with the class-wide
 * schema prefix before the table name. Values reach the fields in two ways: setColumnN only stores
 * them, while each named setter, once enabled is on, also sets the column's changedFlags entry,
 * marks the record modified and fires a property change named after the column. update writes only
 * the flagged columns, or every column when the key changed. Each operation is queued through
 * startTask when the lock cannot be taken on a dirty record, and ends with setModified(false) and
 * an errorHandler notice on success.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of the USERCONFIG table, the settings of one user. The key columns NAME and FIRSTNAME
 * live in dataId. setColumnN stores the N-th column of the cursor's select list as it is loaded;
 * the other setters, named as the user-configuration wrapper calls them, mark the column for
 * update. Index i of changedFlags stands for the i-th value column of sqlTemplate.
 */
public final class ItemRecord extends PersistentObject implements Cloneable, Serializable {
  /**
   * Shared by every ItemRecord; when it is set, getConnection uses it ahead of each record's own
   * datastore.
   */
  private static JdbcConnection defaultConnection = null;
  /**
   * Class-wide, so a change affects the statements of every record; the empty default leaves the
   * table name unqualified.
   */
  private static String schemaPrefix = "";
  /**
   * Holds the two key columns; the key getters, the WHERE bindings and isModified all read it.
   */
  public PersonName13 dataId;
  /**
   * Built in the constructor from dataId and this record; being transient, it is left out of
   * serialization.
   */
  private transient PropertyRelay keyRelay;
  public String depCode = null;
  public String userCode = null;
  public String bcaseKey = null;
  public String bcase1Key = null;
  public String trashKey = null;
  public String homeKey = null;
  public String rmailKey = null;
  public String smailKey = null;
  public String logsmailKey = null;
  public String panel1 = null;
  public String panel2 = null;
  public String panel3 = null;
  public String panel4 = null;
  public String panel5 = null;
  public String modest = null;
  public String cod = null;
  /**
   * A primitive, so it starts at 0 and is never null; add and update bind it without checks.
   */
  public int userRight;
  public String baseDir = null;
  public String configName = null;
  public String cKey = null;
  public String mailUserId = null;
  public String mailPassword = null;
  public String mailStoreServer = null;
  public String mailTransportServer = null;
  public String mailStoreProtocol = null;
  public String mailTransportProtocol = null;
  public String mailStoreClass = null;
  public String mailTransportClass = null;
  public String edition = null;
  public String release = null;
  public String rfu = null;
  /** One flag per value column, in the column order of sqlTemplate. */
  public boolean changedFlags[] = { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
  /**
   * The value-column list fixes what each changedFlags index means: DEPCOD is 0, BASEDIR is 17 and
   * RFU is 30. update passes the flags and the schema prefix to buildUpdate to get its statement
   * text.
   */
  public static UpdateStatement sqlTemplate = new UpdateStatement("USERCONFIG",
      new String[] {"NAME", "FIRSTNAME"},
      new String[] {"DEPCOD", "USERCOD", "BCASEKEY", "BCASE1KEY", "TRASHKEY", "HOMEKEY", "RMAILKEY", "SMAILKEY", "LOGSMAILKEY", "PANEL1", "PANEL2", "PANEL3", "PANEL4", "PANEL5", "MODEST", "COD", "USERIGHT", "BASEDIR", "CONFIGNAME", "CKEY", "MAILUSERID", "MAILPSW", "MAILSTORSER", "MAILTRANSSER", "MAILSTORPROT", "MAILTRANSPROT", "MAILSTORCLAS", "MAILTRANSCLAS", "EDITION", "RELEASE", "RFU"},
      new String[] {"NAME", "FIRSTNAME"}, null);

  public ItemRecord() {
    // No key and no connection, so getConnection relies on the static default or the shared
    // instance.
    this(null, null);
  }

  public ItemRecord(JdbcConnection connection) {
    this(null, connection);
  }

  /**
   * A null key gives a fresh, empty PersonName13, so dataId is never null after construction.
   */
  public ItemRecord(PersonName13 newKey, JdbcConnection connection) {
    super(connection);
    dataId = newKey == null ? new PersonName13() : newKey;
    keyRelay = new PropertyRelay(dataId, this);
  }

  /**
   * Replays a call queued by startTask; the names must match the ones given there.
   */
  public final void invoke(String methodName, Object[] args) throws Exception {
    // Each name includes its parentheses, exactly as it was given to startTask; an unknown name
    // does nothing.
    if (methodName.equals("add()"))
      add();
    else if (methodName.equals("retrieve()"))
      retrieve();
    else if (methodName.equals("update()"))
      update();
    else if (methodName.equals("delete()"))
      delete();
  }

  public final String getName() {
    return dataId.name;
  }

  public final String getFirstName() {
    return dataId.firstName;
  }

  /**
   * setColumn1 and setColumn2 go through dataId's set methods, while setLocation and setTitle use
   * its update methods; the key is never stored on this record itself.
   */
  public final void setColumn1(String value) {
    dataId.setName(value);
  }

  public final void setColumn2(String value) {
    dataId.setFirstName(value);
  }

  /**
   * If this marks dataId modified, the next update rewrites every value column, because update
   * sets all flags for a changed key.
   */
  public final void setLocation(String value) {
    dataId.updateName(value);
  }

  public final void setTitle(String value) {
    dataId.updateFirstName(value);
  }

  /**
   * From here to setColumn33, N follows the column order of a select that lists NAME and FIRSTNAME
   * first, so setColumn3 is DEPCOD and setColumn33 is RFU. These setters only assign: they set no
   * flag, fire no event and leave the modified state alone. A value set this way is therefore not
   * written by update unless its flag is set elsewhere.
   */
  public final void setColumn3(String value) {
    depCode = value;
  }

  public final void setColumn4(String value) {
    userCode = value;
  }

  public final void setColumn5(String value) {
    bcaseKey = value;
  }

  public final void setColumn6(String value) {
    bcase1Key = value;
  }

  public final void setColumn7(String value) {
    trashKey = value;
  }

  public final void setColumn8(String value) {
    homeKey = value;
  }

  public final void setColumn9(String value) {
    rmailKey = value;
  }

  public final void setColumn10(String value) {
    smailKey = value;
  }

  public final void setColumn11(String value) {
    logsmailKey = value;
  }

  public final void setColumn12(String value) {
    panel1 = value;
  }

  public final void setColumn13(String value) {
    panel2 = value;
  }

  public final void setColumn14(String value) {
    panel3 = value;
  }

  public final void setColumn15(String value) {
    panel4 = value;
  }

  public final void setColumn16(String value) {
    panel5 = value;
  }

  public final void setColumn17(String value) {
    modest = value;
  }

  public final void setColumn18(String value) {
    cod = value;
  }

  /**
   * USERIGHT is the only integer column, hence the int parameter.
   */
  public final void setColumn19(int value) {
    userRight = value;
  }

  public final void setColumn20(String value) {
    baseDir = value;
  }

  public final void setColumn21(String value) {
    configName = value;
  }

  public final void setColumn22(String value) {
    cKey = value;
  }

  public final void setColumn23(String value) {
    mailUserId = value;
  }

  public final void setColumn24(String value) {
    mailPassword = value;
  }

  public final void setColumn25(String value) {
    mailStoreServer = value;
  }

  public final void setColumn26(String value) {
    mailTransportServer = value;
  }

  public final void setColumn27(String value) {
    mailStoreProtocol = value;
  }

  public final void setColumn28(String value) {
    mailTransportProtocol = value;
  }

  public final void setColumn29(String value) {
    mailStoreClass = value;
  }

  public final void setColumn30(String value) {
    mailTransportClass = value;
  }

  public final void setColumn31(String value) {
    edition = value;
  }

  public final void setColumn32(String value) {
    release = value;
  }

  public final void setColumn33(String value) {
    rfu = value;
  }

  public final void setName(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      // The old value is captured before the assignment so that the change event carries both old
      // and new values.
      String oldValue = baseDir;
      // Flag 17 is BASEDIR in sqlTemplate; listeners see the property as basedir, the column name,
      // not as the setter's name.
      changedFlags[17] = true;
      baseDir = value;
      setModified(true);
      firePropertyChange("basedir", oldValue, value);
    } else {
      // With enabled off this acts like setColumn20: the value is stored, but update will not pick
      // it up.
      baseDir = value;
    }
  }

  public final void setFolder(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = bcase1Key;
      // Flag 3 is BCASE1KEY, and the event is named bcase1key.
      changedFlags[3] = true;
      bcase1Key = value;
      setModified(true);
      firePropertyChange("bcase1key", oldValue, value);
    } else {
      bcase1Key = value;
    }
  }

  public final void setDate(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = bcaseKey;
      // Flag 2 is BCASEKEY, so setDate changes the bcasekey column and fires bcasekey.
      changedFlags[2] = true;
      bcaseKey = value;
      setModified(true);
      firePropertyChange("bcasekey", oldValue, value);
    } else {
      bcaseKey = value;
    }
  }

  public final void setOwner(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = cKey;
      // Flag 19 is CKEY, which is written as VARCHAR of up to 50 characters and must not be null
      // when written.
      changedFlags[19] = true;
      cKey = value;
      setModified(true);
      firePropertyChange("ckey", oldValue, value);
    } else {
      cKey = value;
    }
  }

  public final void setKey(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = cod;
      // Flag 15 is COD, a required column of one character.
      changedFlags[15] = true;
      cod = value;
      setModified(true);
      firePropertyChange("cod", oldValue, value);
    } else {
      cod = value;
    }
  }

  public final void setDescription(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = configName;
      // Flag 18 is CONFIGNAME, CHAR of up to 20 characters; null is written as SQL NULL.
      changedFlags[18] = true;
      configName = value;
      setModified(true);
      firePropertyChange("configname", oldValue, value);
    } else {
      configName = value;
    }
  }

  public final void setUrl(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = depCode;
      // Flag 0 is DEPCOD, the first value column, which is required and at most 2 characters;
      // setUrl fires depcod.
      changedFlags[0] = true;
      depCode = value;
      setModified(true);
      firePropertyChange("depcod", oldValue, value);
    } else {
      depCode = value;
    }
  }

  public final void setType(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = edition;
      // Flag 28 is EDITION, nullable and at most 10 characters.
      changedFlags[28] = true;
      edition = value;
      setModified(true);
      firePropertyChange("edition", oldValue, value);
    } else {
      edition = value;
    }
  }

  public final void setAuthor(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = homeKey;
      // Flag 5 is HOMEKEY, and the event is homekey.
      changedFlags[5] = true;
      homeKey = value;
      setModified(true);
      firePropertyChange("homekey", oldValue, value);
    } else {
      homeKey = value;
    }
  }

  public final void setStatus(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = logsmailKey;
      // Flag 8 is LOGSMAILKEY, the last of the required key columns of up to 10 characters.
      changedFlags[8] = true;
      logsmailKey = value;
      setModified(true);
      firePropertyChange("logsmailkey", oldValue, value);
    } else {
      logsmailKey = value;
    }
  }

  public final void setCategory(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailPassword;
      // Flag 21 is the MAILPSW column, and the property fired is mailpsw.
      changedFlags[21] = true;
      mailPassword = value;
      setModified(true);
      firePropertyChange("mailpsw", oldValue, value);
    } else {
      mailPassword = value;
    }
  }

  public final void setComment(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailStoreClass;
      // Flag 26 is MAILSTORCLAS, VARCHAR of up to 70 characters and nullable.
      changedFlags[26] = true;
      mailStoreClass = value;
      setModified(true);
      firePropertyChange("mailstorclas", oldValue, value);
    } else {
      mailStoreClass = value;
    }
  }

  public final void setPath(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailStoreProtocol;
      // Flag 24 is MAILSTORPROT, CHAR of up to 10 characters.
      changedFlags[24] = true;
      mailStoreProtocol = value;
      setModified(true);
      firePropertyChange("mailstorprot", oldValue, value);
    } else {
      mailStoreProtocol = value;
    }
  }

  public final void setLabel(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailStoreServer;
      // Flag 22 is MAILSTORSER, VARCHAR of up to 70 characters.
      changedFlags[22] = true;
      mailStoreServer = value;
      setModified(true);
      firePropertyChange("mailstorser", oldValue, value);
    } else {
      mailStoreServer = value;
    }
  }

  public final void setVersion(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailTransportClass;
      // Flag 27 is MAILTRANSCLAS, and the event is mailtransclas.
      changedFlags[27] = true;
      mailTransportClass = value;
      setModified(true);
      firePropertyChange("mailtransclas", oldValue, value);
    } else {
      mailTransportClass = value;
    }
  }

  public final void setRevision(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailTransportProtocol;
      // Flag 25 is MAILTRANSPROT, and the event is mailtransprot.
      changedFlags[25] = true;
      mailTransportProtocol = value;
      setModified(true);
      firePropertyChange("mailtransprot", oldValue, value);
    } else {
      mailTransportProtocol = value;
    }
  }

  public final void setSource(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailTransportServer;
      // Flag 23 is MAILTRANSSER, and the event is mailtransser.
      changedFlags[23] = true;
      mailTransportServer = value;
      setModified(true);
      firePropertyChange("mailtransser", oldValue, value);
    } else {
      mailTransportServer = value;
    }
  }

  public final void setTarget(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailUserId;
      // Flag 20 is MAILUSERID, VARCHAR of up to 40 characters and nullable.
      changedFlags[20] = true;
      mailUserId = value;
      setModified(true);
      firePropertyChange("mailuserid", oldValue, value);
    } else {
      mailUserId = value;
    }
  }

  public final void setSize(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = modest;
      // Flag 14 is MODEST, which is required and one character long.
      changedFlags[14] = true;
      modest = value;
      setModified(true);
      firePropertyChange("modest", oldValue, value);
    } else {
      modest = value;
    }
  }

  public final void setRegion(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel1;
      // Flags 9 to 13 are PANEL1 to PANEL5, each nullable and at most 10 characters; setRegion
      // covers PANEL1.
      changedFlags[9] = true;
      panel1 = value;
      setModified(true);
      firePropertyChange("panel1", oldValue, value);
    } else {
      panel1 = value;
    }
  }

  public final void setChannel(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel2;
      // Flag 10 is PANEL2.
      changedFlags[10] = true;
      panel2 = value;
      setModified(true);
      firePropertyChange("panel2", oldValue, value);
    } else {
      panel2 = value;
    }
  }

  public final void setGroup(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel3;
      // Flag 11 is PANEL3.
      changedFlags[11] = true;
      panel3 = value;
      setModified(true);
      firePropertyChange("panel3", oldValue, value);
    } else {
      panel3 = value;
    }
  }

  public final void setStage(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel4;
      // Flag 12 is PANEL4.
      changedFlags[12] = true;
      panel4 = value;
      setModified(true);
      firePropertyChange("panel4", oldValue, value);
    } else {
      panel4 = value;
    }
  }

  public final void setTag(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel5;
      // Flag 13 is PANEL5.
      changedFlags[13] = true;
      panel5 = value;
      setModified(true);
      firePropertyChange("panel5", oldValue, value);
    } else {
      panel5 = value;
    }
  }

  public final void setPrefix(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = release;
      // Flag 29 is RELEASE, which is required and one character long, so setPrefix with null or
      // two characters makes the next update fail.
      changedFlags[29] = true;
      release = value;
      setModified(true);
      firePropertyChange("release", oldValue, value);
    } else {
      release = value;
    }
  }

  public final void setNote(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = rfu;
      // Flag 30 is RFU, the last value column.
      changedFlags[30] = true;
      rfu = value;
      setModified(true);
      firePropertyChange("rfu", oldValue, value);
    } else {
      rfu = value;
    }
  }

  public final void setSuffix(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = rmailKey;
      // Flag 6 is RMAILKEY.
      changedFlags[6] = true;
      rmailKey = value;
      setModified(true);
      firePropertyChange("rmailkey", oldValue, value);
    } else {
      rmailKey = value;
    }
  }

  public final void setMarker(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = smailKey;
      // Flag 7 is SMAILKEY.
      changedFlags[7] = true;
      smailKey = value;
      setModified(true);
      firePropertyChange("smailkey", oldValue, value);
    } else {
      smailKey = value;
    }
  }

  public final void setMime(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = trashKey;
      // Flag 4 is TRASHKEY.
      changedFlags[4] = true;
      trashKey = value;
      setModified(true);
      firePropertyChange("trashkey", oldValue, value);
    } else {
      trashKey = value;
    }
  }

  public final void setEncoding(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = userCode;
      // Flag 1 is USERCOD, which is required and at most 3 characters.
      changedFlags[1] = true;
      userCode = value;
      setModified(true);
      firePropertyChange("usercod", oldValue, value);
    } else {
      userCode = value;
    }
  }

  public final void setCount(int value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      int oldValue = userRight;
      // Flag 16 is USERIGHT; the ints are boxed as Integer because a property change carries
      // objects.
      changedFlags[16] = true;
      userRight = value;
      setModified(true);
      firePropertyChange("useright", new Integer(oldValue), new Integer(value));
    } else {
      userRight = value;
    }
  }

  public static final String getSchemaPrefix() {
    return schemaPrefix;
  }

  /** A non-empty prefix is stored with a trailing dot, e.g. "APP" becomes "APP.". */
  public static final void setSchemaPrefix(String prefix) {
    // null and the empty string both leave names unqualified, and a prefix that already ends in a
    // dot is kept as it is, so "APP." stays "APP.".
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

  public static final void setDefaultConnection(JdbcConnection connection) {
    // Affects every ItemRecord, including records built with their own connection.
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
    // Used only when neither the static default nor the record's datastore is set; the operations
    // still test the result for null and throw NO_CONNECT_EXIST.
    return JdbcConnection.getInstance();
  }

  public final BaseBean getOwner() {
    // Returns the key object itself, so changes made through it change this record's key.
    return dataId;
  }

  public final boolean hasChildren() {
    // Constant true, whatever the row holds.
    return true;
  }

  /** The record counts as modified when either it or its key is modified. */
  public final boolean isModified() {
    return super.isModified() || dataId.modified;
  }

  /** false also clears the key's state and every column flag. */
  public final void setModified(boolean flag) {
    if (!flag) {
      // The key's flag is cleared as well, otherwise isModified would stay true after a successful
      // write.
      dataId.setModified(false);
      for (int i = 0; i < changedFlags.length; i++)
        changedFlags[i] = false;
    }
    // A true flag leaves the column flags as they are; only false resets them.
    super.setModified(flag);
  }

  public final void add() throws DAException {
    // If the lock fails while the record is dirty, the call is queued under the name invoke
    // matches, and the method returns with nothing written and the modified state unchanged.
    if (!acquireLock() && dirty) {
      startTask("add()", new Object[] {});
      return;
    }
    try {
      // Checked before preparing, so no statement is opened without a connection.
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Bind positions 1 to 33 follow this column list, key first; with the prefix "APP." the
      // table is APP.USERCONFIG.
      statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "USERCONFIG ("
          + "NAME, FIRSTNAME, DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, RELEASE, RFU)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Validation happens while binding, after the statement is prepared. A failure throws
      // straight out, the finally block still releases the statement, and setModified(false) is
      // skipped, so the record stays modified.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstName().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstName(), Types.CHAR);
      // Required columns throw COLUMN_NOT_NULLABLE on null, and limits are checked with length():
      // a depCode of "ABC" (3 > 2) gives INVALID_LENGTH.
      if (depCode == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      if (depCode.length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(3, depCode, Types.CHAR);
      if (userCode == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (userCode.length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(4, userCode, Types.CHAR);
      if (bcaseKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
      if (bcaseKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "bcasekey");
      statement.setObject(5, bcaseKey, Types.CHAR);
      if (bcase1Key == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
      if (bcase1Key.length() > 10)
        throw new DAException("INVALID_LENGTH", "bcase1key");
      statement.setObject(6, bcase1Key, Types.CHAR);
      if (trashKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
      if (trashKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "trashkey");
      statement.setObject(7, trashKey, Types.CHAR);
      if (homeKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
      if (homeKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "homekey");
      statement.setObject(8, homeKey, Types.CHAR);
      if (rmailKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
      if (rmailKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "rmailkey");
      statement.setObject(9, rmailKey, Types.CHAR);
      if (smailKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
      if (smailKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "smailkey");
      statement.setObject(10, smailKey, Types.CHAR);
      if (logsmailKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
      if (logsmailKey.length() > 10)
        throw new DAException("INVALID_LENGTH", "logsmailkey");
      statement.setObject(11, logsmailKey, Types.CHAR);
      // Nullable columns bind an SQL NULL of the column's own type instead of failing.
      if (panel1 == null)
        statement.setNull(12, Types.CHAR);
      else if (panel1.length() > 10)
        throw new DAException("INVALID_LENGTH", "panel1");
      else
        statement.setObject(12, panel1, Types.CHAR);
      if (panel2 == null)
        statement.setNull(13, Types.CHAR);
      else if (panel2.length() > 10)
        throw new DAException("INVALID_LENGTH", "panel2");
      else
        statement.setObject(13, panel2, Types.CHAR);
      if (panel3 == null)
        statement.setNull(14, Types.CHAR);
      else if (panel3.length() > 10)
        throw new DAException("INVALID_LENGTH", "panel3");
      else
        statement.setObject(14, panel3, Types.CHAR);
      if (panel4 == null)
        statement.setNull(15, Types.CHAR);
      else if (panel4.length() > 10)
        throw new DAException("INVALID_LENGTH", "panel4");
      else
        statement.setObject(15, panel4, Types.CHAR);
      if (panel5 == null)
        statement.setNull(16, Types.CHAR);
      else if (panel5.length() > 10)
        throw new DAException("INVALID_LENGTH", "panel5");
      else
        statement.setObject(16, panel5, Types.CHAR);
      if (modest == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "modest");
      if (modest.length() > 1)
        throw new DAException("INVALID_LENGTH", "modest");
      statement.setObject(17, modest, Types.CHAR);
      if (cod == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "cod");
      if (cod.length() > 1)
        throw new DAException("INVALID_LENGTH", "cod");
      statement.setObject(18, cod, Types.CHAR);
      // Bound with no check, so a userRight that was never set inserts 0.
      statement.setInt(19, userRight);
      // BASEDIR is VARCHAR with the widest limit, 255 characters.
      if (baseDir == null)
        statement.setNull(20, Types.VARCHAR);
      else if (baseDir.length() > 255)
        throw new DAException("INVALID_LENGTH", "basedir");
      else
        statement.setObject(20, baseDir, Types.VARCHAR);
      if (configName == null)
        statement.setNull(21, Types.CHAR);
      else if (configName.length() > 20)
        throw new DAException("INVALID_LENGTH", "configname");
      else
        statement.setObject(21, configName, Types.CHAR);
      // CKEY is required like the CHAR columns before it, but it is bound as VARCHAR.
      if (cKey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
      if (cKey.length() > 50)
        throw new DAException("INVALID_LENGTH", "ckey");
      statement.setObject(22, cKey, Types.VARCHAR);
      if (mailUserId == null)
        statement.setNull(23, Types.VARCHAR);
      else if (mailUserId.length() > 40)
        throw new DAException("INVALID_LENGTH", "mailuserid");
      else
        statement.setObject(23, mailUserId, Types.VARCHAR);
      if (mailPassword == null)
        statement.setNull(24, Types.VARCHAR);
      else if (mailPassword.length() > 50)
        throw new DAException("INVALID_LENGTH", "mailpsw");
      else
        statement.setObject(24, mailPassword, Types.VARCHAR);
      if (mailStoreServer == null)
        statement.setNull(25, Types.VARCHAR);
      else if (mailStoreServer.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailstorser");
      else
        statement.setObject(25, mailStoreServer, Types.VARCHAR);
      if (mailTransportServer == null)
        statement.setNull(26, Types.VARCHAR);
      else if (mailTransportServer.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailtransser");
      else
        statement.setObject(26, mailTransportServer, Types.VARCHAR);
      if (mailStoreProtocol == null)
        statement.setNull(27, Types.CHAR);
      else if (mailStoreProtocol.length() > 10)
        throw new DAException("INVALID_LENGTH", "mailstorprot");
      else
        statement.setObject(27, mailStoreProtocol, Types.CHAR);
      if (mailTransportProtocol == null)
        statement.setNull(28, Types.CHAR);
      else if (mailTransportProtocol.length() > 10)
        throw new DAException("INVALID_LENGTH", "mailtransprot");
      else
        statement.setObject(28, mailTransportProtocol, Types.CHAR);
      if (mailStoreClass == null)
        statement.setNull(29, Types.VARCHAR);
      else if (mailStoreClass.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailstorclas");
      else
        statement.setObject(29, mailStoreClass, Types.VARCHAR);
      if (mailTransportClass == null)
        statement.setNull(30, Types.VARCHAR);
      else if (mailTransportClass.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailtransclas");
      else
        statement.setObject(30, mailTransportClass, Types.VARCHAR);
      if (edition == null)
        statement.setNull(31, Types.CHAR);
      else if (edition.length() > 10)
        throw new DAException("INVALID_LENGTH", "edition");
      else
        statement.setObject(31, edition, Types.CHAR);
      if (release == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "release");
      if (release.length() > 1)
        throw new DAException("INVALID_LENGTH", "release");
      statement.setObject(32, release, Types.CHAR);
      if (rfu == null)
        statement.setNull(33, Types.CHAR);
      else if (rfu.length() > 10)
        throw new DAException("INVALID_LENGTH", "rfu");
      else
        statement.setObject(33, rfu, Types.CHAR);
      // Exactly one row must change; 0 rows, or more than 1, is reported as an error after the
      // statement is closed.
      int rows = statement.executeUpdate();
      statement.close();
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      // Only SQLException is wrapped here, together with the method name; DAExceptions from
      // validation pass through unchanged.
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
      // Runs on every path, so the statement field is cleared and the busy state dropped even
      // after a failure.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only after a successful insert: clears the key and column flags, then notifies
    // errorHandler.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  public final void retrieve() throws DAException {
    // Same deferral as in add, under the name retrieve().
    if (!acquireLock() && dirty) {
      startTask("retrieve()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Only the value columns are selected, in the order of the fields assigned below; the key
      // columns are the WHERE arguments and are not read back.
      statement = getConnection().getConnection().prepareStatement("SELECT DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, RELEASE, RFU"
          + " FROM " + getSchemaPrefix() + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstName().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstName(), Types.CHAR);
      ResultSet resultSet = statement.executeQuery();
      // Only the first matching row is read. With no match, METHOD_NO_RESULTS is thrown and the
      // fields keep their old values.
      if (!resultSet.next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Fields are assigned directly, not through the named setters, so loading sets no flags and
      // fires no events.
      depCode = resultSet.getString(1);
      if (resultSet.wasNull())
        depCode = null;
      userCode = resultSet.getString(2);
      if (resultSet.wasNull())
        userCode = null;
      bcaseKey = resultSet.getString(3);
      if (resultSet.wasNull())
        bcaseKey = null;
      bcase1Key = resultSet.getString(4);
      if (resultSet.wasNull())
        bcase1Key = null;
      trashKey = resultSet.getString(5);
      if (resultSet.wasNull())
        trashKey = null;
      homeKey = resultSet.getString(6);
      if (resultSet.wasNull())
        homeKey = null;
      rmailKey = resultSet.getString(7);
      if (resultSet.wasNull())
        rmailKey = null;
      smailKey = resultSet.getString(8);
      if (resultSet.wasNull())
        smailKey = null;
      logsmailKey = resultSet.getString(9);
      if (resultSet.wasNull())
        logsmailKey = null;
      panel1 = resultSet.getString(10);
      if (resultSet.wasNull())
        panel1 = null;
      panel2 = resultSet.getString(11);
      if (resultSet.wasNull())
        panel2 = null;
      panel3 = resultSet.getString(12);
      if (resultSet.wasNull())
        panel3 = null;
      panel4 = resultSet.getString(13);
      if (resultSet.wasNull())
        panel4 = null;
      panel5 = resultSet.getString(14);
      if (resultSet.wasNull())
        panel5 = null;
      modest = resultSet.getString(15);
      if (resultSet.wasNull())
        modest = null;
      cod = resultSet.getString(16);
      if (resultSet.wasNull())
        cod = null;
      // There is no wasNull check here, and getInt gives 0 for an SQL NULL, so a NULL USERIGHT
      // reads as 0.
      userRight = resultSet.getInt(17);
      baseDir = resultSet.getString(18);
      if (resultSet.wasNull())
        baseDir = null;
      configName = resultSet.getString(19);
      if (resultSet.wasNull())
        configName = null;
      cKey = resultSet.getString(20);
      if (resultSet.wasNull())
        cKey = null;
      mailUserId = resultSet.getString(21);
      if (resultSet.wasNull())
        mailUserId = null;
      mailPassword = resultSet.getString(22);
      if (resultSet.wasNull())
        mailPassword = null;
      mailStoreServer = resultSet.getString(23);
      if (resultSet.wasNull())
        mailStoreServer = null;
      mailTransportServer = resultSet.getString(24);
      if (resultSet.wasNull())
        mailTransportServer = null;
      mailStoreProtocol = resultSet.getString(25);
      if (resultSet.wasNull())
        mailStoreProtocol = null;
      mailTransportProtocol = resultSet.getString(26);
      if (resultSet.wasNull())
        mailTransportProtocol = null;
      mailStoreClass = resultSet.getString(27);
      if (resultSet.wasNull())
        mailStoreClass = null;
      mailTransportClass = resultSet.getString(28);
      if (resultSet.wasNull())
        mailTransportClass = null;
      edition = resultSet.getString(29);
      if (resultSet.wasNull())
        edition = null;
      release = resultSet.getString(30);
      if (resultSet.wasNull())
        release = null;
      rfu = resultSet.getString(31);
      if (resultSet.wasNull())
        rfu = null;
      statement.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Clears every flag, so edits made before retrieve are no longer marked for update.
    setModified(false);
    // retrieve reports through notifyRetrieved, while the writes report through notifyModified.
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  public final void update() throws DAException {
    // Same deferral as in add, under the name update().
    if (!acquireLock() && dirty) {
      startTask("update()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Nothing to write is an error. A changed key marks every column, so the whole row is
      // written.
      if (!isModified())
        throw new DAException("NO_CHANGES_MADE");
      if (dataId.modified)
        for (int i = 0; i < changedFlags.length; i++)
          changedFlags[i] = true;
      // The statement text depends on the flags, so it is built only after the key check above may
      // have set them all.
      statement = getConnection().getConnection().prepareStatement(sqlTemplate.buildUpdate(getSchemaPrefix(), changedFlags));
      // Placeholders are filled in flag order, then the key. After only setUrl and setCount, for
      // example, depCode is bound at 1, userRight at 2, NAME at 3 and FIRSTNAME at 4, so the text
      // from buildUpdate must list its parameters in that order.
      int next = 1;
      // Each flagged column gets the same null and length checks as in add; unflagged columns are
      // skipped and take no position.
      if (changedFlags[0]) {
        if (depCode == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if (depCode.length() > 2)
          throw new DAException("INVALID_LENGTH", "depcod");
        statement.setObject(next++, depCode, Types.CHAR);
      }
      if (changedFlags[1]) {
        if (userCode == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        if (userCode.length() > 3)
          throw new DAException("INVALID_LENGTH", "usercod");
        statement.setObject(next++, userCode, Types.CHAR);
      }
      if (changedFlags[2]) {
        if (bcaseKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
        if (bcaseKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "bcasekey");
        statement.setObject(next++, bcaseKey, Types.CHAR);
      }
      if (changedFlags[3]) {
        if (bcase1Key == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
        if (bcase1Key.length() > 10)
          throw new DAException("INVALID_LENGTH", "bcase1key");
        statement.setObject(next++, bcase1Key, Types.CHAR);
      }
      if (changedFlags[4]) {
        if (trashKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
        if (trashKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "trashkey");
        statement.setObject(next++, trashKey, Types.CHAR);
      }
      if (changedFlags[5]) {
        if (homeKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
        if (homeKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "homekey");
        statement.setObject(next++, homeKey, Types.CHAR);
      }
      if (changedFlags[6]) {
        if (rmailKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
        if (rmailKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "rmailkey");
        statement.setObject(next++, rmailKey, Types.CHAR);
      }
      if (changedFlags[7]) {
        if (smailKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
        if (smailKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "smailkey");
        statement.setObject(next++, smailKey, Types.CHAR);
      }
      if (changedFlags[8]) {
        if (logsmailKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
        if (logsmailKey.length() > 10)
          throw new DAException("INVALID_LENGTH", "logsmailkey");
        statement.setObject(next++, logsmailKey, Types.CHAR);
      }
      if (changedFlags[9]) {
        // A null in a nullable column is written as SQL NULL rather than skipped, so
        // setRegion(null) blanks the stored PANEL1.
        if (panel1 == null)
          statement.setNull(next++, Types.CHAR);
        else if (panel1.length() > 10)
          throw new DAException("INVALID_LENGTH", "panel1");
        else
          statement.setObject(next++, panel1, Types.CHAR);
      }
      if (changedFlags[10]) {
        if (panel2 == null)
          statement.setNull(next++, Types.CHAR);
        else if (panel2.length() > 10)
          throw new DAException("INVALID_LENGTH", "panel2");
        else
          statement.setObject(next++, panel2, Types.CHAR);
      }
      if (changedFlags[11]) {
        if (panel3 == null)
          statement.setNull(next++, Types.CHAR);
        else if (panel3.length() > 10)
          throw new DAException("INVALID_LENGTH", "panel3");
        else
          statement.setObject(next++, panel3, Types.CHAR);
      }
      if (changedFlags[12]) {
        if (panel4 == null)
          statement.setNull(next++, Types.CHAR);
        else if (panel4.length() > 10)
          throw new DAException("INVALID_LENGTH", "panel4");
        else
          statement.setObject(next++, panel4, Types.CHAR);
      }
      if (changedFlags[13]) {
        if (panel5 == null)
          statement.setNull(next++, Types.CHAR);
        else if (panel5.length() > 10)
          throw new DAException("INVALID_LENGTH", "panel5");
        else
          statement.setObject(next++, panel5, Types.CHAR);
      }
      if (changedFlags[14]) {
        if (modest == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "modest");
        if (modest.length() > 1)
          throw new DAException("INVALID_LENGTH", "modest");
        statement.setObject(next++, modest, Types.CHAR);
      }
      if (changedFlags[15]) {
        if (cod == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "cod");
        if (cod.length() > 1)
          throw new DAException("INVALID_LENGTH", "cod");
        statement.setObject(next++, cod, Types.CHAR);
      }
      if (changedFlags[16]) {
        // As in add, userRight is bound without checks when flagged.
        statement.setInt(next++, userRight);
      }
      if (changedFlags[17]) {
        if (baseDir == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (baseDir.length() > 255)
          throw new DAException("INVALID_LENGTH", "basedir");
        else
          statement.setObject(next++, baseDir, Types.VARCHAR);
      }
      if (changedFlags[18]) {
        if (configName == null)
          statement.setNull(next++, Types.CHAR);
        else if (configName.length() > 20)
          throw new DAException("INVALID_LENGTH", "configname");
        else
          statement.setObject(next++, configName, Types.CHAR);
      }
      if (changedFlags[19]) {
        if (cKey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
        if (cKey.length() > 50)
          throw new DAException("INVALID_LENGTH", "ckey");
        statement.setObject(next++, cKey, Types.VARCHAR);
      }
      if (changedFlags[20]) {
        if (mailUserId == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailUserId.length() > 40)
          throw new DAException("INVALID_LENGTH", "mailuserid");
        else
          statement.setObject(next++, mailUserId, Types.VARCHAR);
      }
      if (changedFlags[21]) {
        if (mailPassword == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailPassword.length() > 50)
          throw new DAException("INVALID_LENGTH", "mailpsw");
        else
          statement.setObject(next++, mailPassword, Types.VARCHAR);
      }
      if (changedFlags[22]) {
        if (mailStoreServer == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailStoreServer.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailstorser");
        else
          statement.setObject(next++, mailStoreServer, Types.VARCHAR);
      }
      if (changedFlags[23]) {
        if (mailTransportServer == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailTransportServer.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailtransser");
        else
          statement.setObject(next++, mailTransportServer, Types.VARCHAR);
      }
      if (changedFlags[24]) {
        if (mailStoreProtocol == null)
          statement.setNull(next++, Types.CHAR);
        else if (mailStoreProtocol.length() > 10)
          throw new DAException("INVALID_LENGTH", "mailstorprot");
        else
          statement.setObject(next++, mailStoreProtocol, Types.CHAR);
      }
      if (changedFlags[25]) {
        if (mailTransportProtocol == null)
          statement.setNull(next++, Types.CHAR);
        else if (mailTransportProtocol.length() > 10)
          throw new DAException("INVALID_LENGTH", "mailtransprot");
        else
          statement.setObject(next++, mailTransportProtocol, Types.CHAR);
      }
      if (changedFlags[26]) {
        if (mailStoreClass == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailStoreClass.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailstorclas");
        else
          statement.setObject(next++, mailStoreClass, Types.VARCHAR);
      }
      if (changedFlags[27]) {
        if (mailTransportClass == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailTransportClass.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailtransclas");
        else
          statement.setObject(next++, mailTransportClass, Types.VARCHAR);
      }
      if (changedFlags[28]) {
        if (edition == null)
          statement.setNull(next++, Types.CHAR);
        else if (edition.length() > 10)
          throw new DAException("INVALID_LENGTH", "edition");
        else
          statement.setObject(next++, edition, Types.CHAR);
      }
      if (changedFlags[29]) {
        if (release == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        if (release.length() > 1)
          throw new DAException("INVALID_LENGTH", "release");
        statement.setObject(next++, release, Types.CHAR);
      }
      if (changedFlags[30]) {
        if (rfu == null)
          statement.setNull(next++, Types.CHAR);
        else if (rfu.length() > 10)
          throw new DAException("INVALID_LENGTH", "rfu");
        else
          statement.setObject(next++, rfu, Types.CHAR);
      }
      // The key is bound last, for the WHERE clause, and is checked even after the values have
      // been bound.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(next++, getName(), Types.CHAR);
      if (getFirstName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstName().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(next++, getFirstName(), Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // 0 rows means no row had these key values; more than 1 means several rows share them.
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    } finally {
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Runs only on success; a failure keeps the flags, so the same update can be retried.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  public final void delete() throws DAException {
    // Same deferral as in add, under the name delete().
    if (!acquireLock() && dirty) {
      startTask("delete()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Deletes by key alone; the value fields are neither checked nor used.
      statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstName().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstName(), Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // A missing row is an error here as well, not a silent no-op.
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
    // The fields keep their values after the row is gone; only the modified state is reset.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }
}
