/*
 * Maps one user's configuration row between Java fields and a SQL table with hand-written JDBC
 * statements, checking each value's nullability and length before it is bound. A row is loaded
 * either by retrieve or by the setColumnN calls, neither of which flags changes; edits made
 * through the named setters while enabled is on set a per-column flag, mark the record modified
 * and fire a property change. update writes only the flagged columns (all of them once the key has
 * changed), add writes every column and delete uses only the key. Each of the four database
 * methods may instead queue itself through startTask, to be replayed later by invoke, and on
 * success clears all flags through setModified(false) before notifying errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of the USERCONFIG table in the PostgreSQL database, the settings of one user. The key
 * columns NAME and FIRSTNAME live in dataId. setColumnN stores the N-th column of the cursor's
 * select list as it is loaded; the other setters, named as the user-configuration wrapper calls
 * them, mark the column for update. Index i of changedFlags stands for the i-th value column.
 */
public final class ClassTableBinder extends PersistentObject implements Cloneable, Serializable {
  /**
   * Static, so one value serves every record in the JVM; while it is non-null, getConnection
   * returns it ahead of the record's own datastore.
   */
  private static JdbcConnection defaultConnection = null;
  /**
   * Static and shared by all records; every INSERT, SELECT, UPDATE and DELETE string is built as
   * this prefix followed by USERCONFIG, so changing it redirects statements for every record at
   * once.
   */
  private static String schemaPrefix = "";
  /**
   * Holds NAME and FIRSTNAME; getName and getFirstname read it, and its modified flag decides in
   * update whether every value column is written.
   */
  public PersonNameData dataId;
  /**
   * Built once in the three-argument constructor from dataId and this record; being transient, it
   * is not written when the record is serialized.
   */
  private transient PropertyRelay keyRelay;
  /**
   * Each String field holds one value column; null stands for SQL NULL, which add and update
   * reject for the required columns and bind as NULL for the others.
   */
  public String depcod = null;
  public String usercod = null;
  public String bcasekey = null;
  public String bcase1key = null;
  public String trashkey = null;
  public String homekey = null;
  public String rmailkey = null;
  public String smailkey = null;
  public String logsmailkey = null;
  public String panel1 = null;
  public String panel2 = null;
  public String panel3 = null;
  public String panel4 = null;
  public String panel5 = null;
  public String modest = null;
  public String cod = null;
  /**
   * A primitive, so it starts at 0 and can never be null; add always binds it with setInt, and
   * update does so only when flag 16 is set.
   */
  public int userRight;
  public String basedir = null;
  public String configname = null;
  public String ckey = null;
  public String mailuserid = null;
  public String mailpsw = null;
  public String mailstorser = null;
  public String mailtransser = null;
  public String mailstorprot = null;
  public String mailtransprot = null;
  public String mailstorclas = null;
  public String mailtransclas = null;
  public String edition = null;
  public String release = null;
  public String rfu = null;
  /** One flag per value column, in the column order of updateStatement. */
  public boolean changedFlags[] = { false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
  /**
   * Static and shared by every record; the value-column list fixes the meaning of each
   * changedFlags index (DEPCOD is 0, USERIGHT 16, RFU 30), which update must follow when it binds
   * parameters.
   */
  public static UpdateStatement updateStatement = new UpdateStatement("USERCONFIG",
      new String[] {"NAME", "FIRSTNAME"},
      new String[] {"DEPCOD", "USERCOD", "BCASEKEY", "BCASE1KEY", "TRASHKEY", "HOMEKEY", "RMAILKEY", "SMAILKEY", "LOGSMAILKEY", "PANEL1", "PANEL2", "PANEL3", "PANEL4", "PANEL5", "MODEST", "COD", "USERIGHT", "BASEDIR", "CONFIGNAME", "CKEY", "MAILUSERID", "MAILPSW", "MAILSTORSER", "MAILTRANSSER", "MAILSTORPROT", "MAILTRANSPROT", "MAILSTORCLAS", "MAILTRANSCLAS", "EDITION", "RELEASE", "RFU"},
      new String[] {"NAME", "FIRSTNAME"}, null);

  /**
   * Builds a record with an empty key and no connection of its own, so getConnection uses the
   * static default or the shared instance.
   */
  public ClassTableBinder() {
    this(null, null);
  }

  /**
   * Keeps the given connection but starts from an empty key.
   */
  public ClassTableBinder(JdbcConnection connection) {
    this(null, connection);
  }

  /**
   * A null key gives a fresh, empty PersonNameData, so dataId is never null after construction.
   */
  public ClassTableBinder(PersonNameData newKey, JdbcConnection connection) {
    // The superclass receives the connection first; dataId must then be set before keyRelay, since
    // the relay is built from it.
    super(connection);
    // Accepting the caller's key object means edits to it outside this record show up here too,
    // because the same object is kept.
    dataId = newKey == null ? new PersonNameData() : newKey;
    keyRelay = new PropertyRelay(dataId, this);
  }

  /**
   * Replays a call queued by startTask; the names must match the ones given there.
   */
  public final void invoke(String methodName, Object[] args) throws Exception {
    // Only the four exact strings are matched; any other name does nothing and args is never read,
    // and a null methodName throws NullPointerException.
    if (methodName.equals("add()"))
      add();
    else if (methodName.equals("retrieve()"))
      retrieve();
    else if (methodName.equals("update()"))
      update();
    else if (methodName.equals("delete()"))
      delete();
  }

  /**
   * Reads the key object directly, so the result is null until a name is assigned; add, retrieve,
   * update and delete all reject that case.
   */
  public final String getName() {
    return dataId.name;
  }

  /**
   * Same as getName for the second key column, whose length limit in the statements is 30 instead
   * of 40.
   */
  public final String getFirstname() {
    return dataId.firstName;
  }

  /**
   * Key columns go through dataId rather than a field here, so whether the change is tracked
   * depends on dataId's own modified flag, not on changedFlags.
   */
  public final void setColumn1(String value) {
    dataId.assignName(value);
  }

  /**
   * Fills the second key column the same way setColumn1 fills the first.
   */
  public final void setColumn2(String value) {
    dataId.assignFirstName(value);
  }

  /**
   * Does exactly what setColumn1 does, so the wrapper can set the first key column under another
   * name.
   */
  public final void setLocation(String value) {
    dataId.assignName(value);
  }

  /**
   * Same as setColumn2 under the wrapper's name.
   */
  public final void setTitle(String value) {
    dataId.assignFirstName(value);
  }

  /**
   * setColumn3 to setColumn33 follow the SELECT order of retrieve: setColumnN fills the column at
   * flag index N-3 (setColumn3 is DEPCOD at 0, setColumn33 is RFU at 30). They assign directly,
   * whatever enabled is, with no flag, event or modified mark.
   */
  public final void setColumn3(String value) {
    depcod = value;
  }

  public final void setColumn4(String value) {
    usercod = value;
  }

  public final void setColumn5(String value) {
    bcasekey = value;
  }

  public final void setColumn6(String value) {
    bcase1key = value;
  }

  public final void setColumn7(String value) {
    trashkey = value;
  }

  public final void setColumn8(String value) {
    homekey = value;
  }

  public final void setColumn9(String value) {
    rmailkey = value;
  }

  public final void setColumn10(String value) {
    smailkey = value;
  }

  public final void setColumn11(String value) {
    logsmailkey = value;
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
   * The only int-valued column setter, matching USERIGHT at flag index 16.
   */
  public final void setColumn19(int value) {
    userRight = value;
  }

  public final void setColumn20(String value) {
    basedir = value;
  }

  public final void setColumn21(String value) {
    configname = value;
  }

  public final void setColumn22(String value) {
    ckey = value;
  }

  public final void setColumn23(String value) {
    mailuserid = value;
  }

  public final void setColumn24(String value) {
    mailpsw = value;
  }

  public final void setColumn25(String value) {
    mailstorser = value;
  }

  public final void setColumn26(String value) {
    mailtransser = value;
  }

  public final void setColumn27(String value) {
    mailstorprot = value;
  }

  public final void setColumn28(String value) {
    mailtransprot = value;
  }

  public final void setColumn29(String value) {
    mailstorclas = value;
  }

  public final void setColumn30(String value) {
    mailtransclas = value;
  }

  public final void setColumn31(String value) {
    edition = value;
  }

  public final void setColumn32(String value) {
    release = value;
  }

  /**
   * Last of the column setters, index 30; a missed column in this sequence would leave that field
   * stale after a cursor load.
   */
  public final void setColumn33(String value) {
    rfu = value;
  }

  /**
   * Despite its name, this setter writes BASEDIR, value column 17 in updateStatement; each named
   * setter maps to exactly one value column, covering all 31 between them.
   */
  public final void setName(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = basedir;
      // Flag 17 makes the next update bind basedir; the old value is captured first so listeners
      // receive the previous and new values.
      changedFlags[17] = true;
      basedir = value;
      // Marking the record modified is what lets update pass its NO_CHANGES_MADE check.
      setModified(true);
      firePropertyChange("basedir", oldValue, value);
    } else {
      basedir = value;
    }
  }

  /**
   * Writes BCASE1KEY, flag index 3, and fires under the lowercase column name bcase1key.
   */
  public final void setFolder(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = bcase1key;
      changedFlags[3] = true;
      bcase1key = value;
      setModified(true);
      firePropertyChange("bcase1key", oldValue, value);
    } else {
      bcase1key = value;
    }
  }

  /**
   * Writes BCASEKEY, flag index 2; after only this setter, update binds bcasekey as parameter 1,
   * then NAME as 2 and FIRSTNAME as 3.
   */
  public final void setDate(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = bcasekey;
      changedFlags[2] = true;
      bcasekey = value;
      setModified(true);
      firePropertyChange("bcasekey", oldValue, value);
    } else {
      bcasekey = value;
    }
  }

  /**
   * Writes CKEY, flag index 19; the value is required and at most 50 characters when update binds
   * it.
   */
  public final void setOwner(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = ckey;
      changedFlags[19] = true;
      ckey = value;
      setModified(true);
      firePropertyChange("ckey", oldValue, value);
    } else {
      ckey = value;
    }
  }

  /**
   * Writes COD, flag index 15; update accepts at most one character, so "AB" fails there with
   * INVALID_LENGTH rather than here.
   */
  public final void setKey(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = cod;
      changedFlags[15] = true;
      cod = value;
      setModified(true);
      firePropertyChange("cod", oldValue, value);
    } else {
      cod = value;
    }
  }

  /**
   * Writes CONFIGNAME, flag index 18; null is allowed and is sent as SQL NULL.
   */
  public final void setDescription(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = configname;
      changedFlags[18] = true;
      configname = value;
      setModified(true);
      firePropertyChange("configname", oldValue, value);
    } else {
      configname = value;
    }
  }

  /**
   * Writes DEPCOD, flag index 0, which is always the first SET parameter when its flag is on.
   */
  public final void setUrl(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = depcod;
      changedFlags[0] = true;
      depcod = value;
      setModified(true);
      firePropertyChange("depcod", oldValue, value);
    } else {
      depcod = value;
    }
  }

  /**
   * Writes EDITION, flag index 28.
   */
  public final void setType(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = edition;
      changedFlags[28] = true;
      edition = value;
      setModified(true);
      firePropertyChange("edition", oldValue, value);
    } else {
      edition = value;
    }
  }

  /**
   * Writes HOMEKEY, flag index 5.
   */
  public final void setAuthor(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = homekey;
      changedFlags[5] = true;
      homekey = value;
      setModified(true);
      firePropertyChange("homekey", oldValue, value);
    } else {
      homekey = value;
    }
  }

  /**
   * Writes LOGSMAILKEY, flag index 8.
   */
  public final void setStatus(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = logsmailkey;
      changedFlags[8] = true;
      logsmailkey = value;
      setModified(true);
      firePropertyChange("logsmailkey", oldValue, value);
    } else {
      logsmailkey = value;
    }
  }

  /**
   * Writes MAILPSW, flag index 21, limited to 50 characters when written.
   */
  public final void setCategory(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailpsw;
      changedFlags[21] = true;
      mailpsw = value;
      setModified(true);
      firePropertyChange("mailpsw", oldValue, value);
    } else {
      mailpsw = value;
    }
  }

  /**
   * Writes MAILSTORCLAS, flag index 26.
   */
  public final void setComment(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailstorclas;
      changedFlags[26] = true;
      mailstorclas = value;
      setModified(true);
      firePropertyChange("mailstorclas", oldValue, value);
    } else {
      mailstorclas = value;
    }
  }

  /**
   * Writes MAILSTORPROT, flag index 24.
   */
  public final void setPath(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailstorprot;
      changedFlags[24] = true;
      mailstorprot = value;
      setModified(true);
      firePropertyChange("mailstorprot", oldValue, value);
    } else {
      mailstorprot = value;
    }
  }

  /**
   * Writes MAILSTORSER, flag index 22.
   */
  public final void setLabel(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailstorser;
      changedFlags[22] = true;
      mailstorser = value;
      setModified(true);
      firePropertyChange("mailstorser", oldValue, value);
    } else {
      mailstorser = value;
    }
  }

  /**
   * Writes MAILTRANSCLAS, flag index 27.
   */
  public final void setVersion(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailtransclas;
      changedFlags[27] = true;
      mailtransclas = value;
      setModified(true);
      firePropertyChange("mailtransclas", oldValue, value);
    } else {
      mailtransclas = value;
    }
  }

  /**
   * Writes MAILTRANSPROT, flag index 25.
   */
  public final void setRevision(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailtransprot;
      changedFlags[25] = true;
      mailtransprot = value;
      setModified(true);
      firePropertyChange("mailtransprot", oldValue, value);
    } else {
      mailtransprot = value;
    }
  }

  /**
   * Writes MAILTRANSSER, flag index 23.
   */
  public final void setSource(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailtransser;
      changedFlags[23] = true;
      mailtransser = value;
      setModified(true);
      firePropertyChange("mailtransser", oldValue, value);
    } else {
      mailtransser = value;
    }
  }

  /**
   * Writes MAILUSERID, flag index 20.
   */
  public final void setTarget(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = mailuserid;
      changedFlags[20] = true;
      mailuserid = value;
      setModified(true);
      firePropertyChange("mailuserid", oldValue, value);
    } else {
      mailuserid = value;
    }
  }

  /**
   * Writes MODEST, flag index 14; the column is required and one character long.
   */
  public final void setSize(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = modest;
      changedFlags[14] = true;
      modest = value;
      setModified(true);
      firePropertyChange("modest", oldValue, value);
    } else {
      modest = value;
    }
  }

  /**
   * Writes PANEL1, flag index 9; PANEL1 to PANEL5 are consecutive indexes 9 to 13.
   */
  public final void setRegion(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel1;
      changedFlags[9] = true;
      panel1 = value;
      setModified(true);
      firePropertyChange("panel1", oldValue, value);
    } else {
      panel1 = value;
    }
  }

  /**
   * Writes PANEL2, flag index 10.
   */
  public final void setChannel(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel2;
      changedFlags[10] = true;
      panel2 = value;
      setModified(true);
      firePropertyChange("panel2", oldValue, value);
    } else {
      panel2 = value;
    }
  }

  /**
   * Writes PANEL3, flag index 11.
   */
  public final void setGroup(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel3;
      changedFlags[11] = true;
      panel3 = value;
      setModified(true);
      firePropertyChange("panel3", oldValue, value);
    } else {
      panel3 = value;
    }
  }

  /**
   * Writes PANEL4, flag index 12.
   */
  public final void setStage(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel4;
      changedFlags[12] = true;
      panel4 = value;
      setModified(true);
      firePropertyChange("panel4", oldValue, value);
    } else {
      panel4 = value;
    }
  }

  /**
   * Writes PANEL5, flag index 13.
   */
  public final void setTag(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = panel5;
      changedFlags[13] = true;
      panel5 = value;
      setModified(true);
      firePropertyChange("panel5", oldValue, value);
    } else {
      panel5 = value;
    }
  }

  /**
   * Writes RELEASE, flag index 29; required and one character long.
   */
  public final void setPrefix(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = release;
      changedFlags[29] = true;
      release = value;
      setModified(true);
      firePropertyChange("release", oldValue, value);
    } else {
      release = value;
    }
  }

  /**
   * Writes RFU, flag index 30, the last value column.
   */
  public final void setNote(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = rfu;
      changedFlags[30] = true;
      rfu = value;
      setModified(true);
      firePropertyChange("rfu", oldValue, value);
    } else {
      rfu = value;
    }
  }

  /**
   * Writes RMAILKEY, flag index 6.
   */
  public final void setSuffix(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = rmailkey;
      changedFlags[6] = true;
      rmailkey = value;
      setModified(true);
      firePropertyChange("rmailkey", oldValue, value);
    } else {
      rmailkey = value;
    }
  }

  /**
   * Writes SMAILKEY, flag index 7.
   */
  public final void setMarker(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = smailkey;
      changedFlags[7] = true;
      smailkey = value;
      setModified(true);
      firePropertyChange("smailkey", oldValue, value);
    } else {
      smailkey = value;
    }
  }

  /**
   * Writes TRASHKEY, flag index 4.
   */
  public final void setMime(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = trashkey;
      changedFlags[4] = true;
      trashkey = value;
      setModified(true);
      firePropertyChange("trashkey", oldValue, value);
    } else {
      trashkey = value;
    }
  }

  /**
   * Writes USERCOD, flag index 1, limited to three characters when written.
   */
  public final void setEncoding(String value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      String oldValue = usercod;
      changedFlags[1] = true;
      usercod = value;
      setModified(true);
      firePropertyChange("usercod", oldValue, value);
    } else {
      usercod = value;
    }
  }

  /**
   * Writes USERIGHT, flag index 16; the event name is useright and both values are boxed as
   * Integer, since the change event carries objects.
   */
  public final void setCount(int value) {
    // While a cursor loads the row (enabled is off) the value is only stored; otherwise the
    if (enabled) {
      int oldValue = userRight;
      changedFlags[16] = true;
      userRight = value;
      setModified(true);
      // Boxing happens only in the enabled branch, so loading a row creates no Integer objects.
      firePropertyChange("useright", new Integer(oldValue), new Integer(value));
    } else {
      userRight = value;
    }
  }

  /**
   * Read anew by every statement builder, so a prefix change takes effect on the next call, not on
   * a statement already prepared.
   */
  public static final String getSchemaPrefix() {
    return schemaPrefix;
  }

  /** A non-empty prefix is stored with a trailing dot, e.g. "APP" becomes "APP.". */
  public static final void setSchemaPrefix(String prefix) {
    // Null and "" both end as the empty prefix, and "APP." is kept as given, so the dot is never
    // doubled.
    if (prefix == null)
      schemaPrefix = "";
    else if (prefix.length() == 0 || prefix.endsWith("."))
      schemaPrefix = prefix;
    else
      schemaPrefix = prefix + ".";
  }

  /**
   * Returns the static value only; the connection a given record will actually use comes from
   * getConnection.
   */
  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }

  /**
   * Passing null removes the override, after which each record falls back to its datastore or the
   * shared instance.
   */
  public static final void setDefaultConnection(JdbcConnection connection) {
    defaultConnection = connection;
  }

  /**
   * The static default connection comes first, then this record's datastore, then the shared
   * instance.
   */
  public final JdbcConnection getConnection() {
    // A set default wins even when this record was built with its own connection.
    if (defaultConnection != null)
      return defaultConnection;
    if (datastore != null)
      return datastore;
    // Reached only when neither source is set; if this too returns null, each database method
    // throws NO_CONNECT_EXIST.
    return JdbcConnection.getInstance();
  }

  /**
   * Returns the key object itself, typed as its BaseBean supertype.
   */
  public final BaseBean getOwner() {
    return dataId;
  }

  /**
   * A constant answer, independent of any field.
   */
  public final boolean hasChildren() {
    return true;
  }

  /** The record counts as modified when either it or its key is modified. */
  public final boolean isModified() {
    // Lets a change to NAME or FIRSTNAME alone satisfy update's modified check even when
    // changedFlags are all false.
    return super.isModified() || dataId.modified;
  }

  /** false also clears the key's state and every column flag. */
  public final void setModified(boolean flag) {
    // Only a reset clears anything; setModified(true) leaves the key state and column flags as
    // they are.
    if (!flag) {
      dataId.setModified(false);
      for (int i = 0; i < changedFlags.length; i++)
        changedFlags[i] = false;
    }
    // Called last so the superclass sees the final state after the key and flags are cleared.
    super.setModified(flag);
  }

  /**
   * Inserts the whole row; unlike update it ignores changedFlags and binds every one of the 33
   * placeholders.
   */
  public final void add() throws DAException {
    // When the lock is not acquired and dirty is set, the call is queued under the name invoke
    // matches and returns at once, with no statement and no notification.
    if (!acquireLock() && dirty) {
      startTask("add()", new Object[] {});
      return;
    }
    try {
      // Checked inside try so the finally block still runs setBusy(false) on this failure too.
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The column list matches the placeholders one to one: NAME and FIRSTNAME are 1 and 2, and
      // the value columns follow in updateStatement order as 3 to 33.
      statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "USERCONFIG ("
          + "NAME, FIRSTNAME, DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, RELEASE, RFU)"
          + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Validation happens after the statement is prepared, so a rejected value still leaves a
      // statement for closeStatement in the finally block to close.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      // Length is String.length, counted in UTF-16 units; a 41-character name fails here before
      // anything is executed.
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.CHAR);
      // Required columns throw COLUMN_NOT_NULLABLE on null; optional ones such as PANEL1 are bound
      // as SQL NULL instead.
      if (depcod == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
      // For example, depcod "ABC" has length 3 > 2 and fails with INVALID_LENGTH.
      if (depcod.length() > 2)
        throw new DAException("INVALID_LENGTH", "depcod");
      statement.setObject(3, depcod, Types.CHAR);
      if (usercod == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
      if (usercod.length() > 3)
        throw new DAException("INVALID_LENGTH", "usercod");
      statement.setObject(4, usercod, Types.CHAR);
      if (bcasekey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
      if (bcasekey.length() > 10)
        throw new DAException("INVALID_LENGTH", "bcasekey");
      statement.setObject(5, bcasekey, Types.CHAR);
      if (bcase1key == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
      if (bcase1key.length() > 10)
        throw new DAException("INVALID_LENGTH", "bcase1key");
      statement.setObject(6, bcase1key, Types.CHAR);
      if (trashkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
      if (trashkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "trashkey");
      statement.setObject(7, trashkey, Types.CHAR);
      if (homekey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
      if (homekey.length() > 10)
        throw new DAException("INVALID_LENGTH", "homekey");
      statement.setObject(8, homekey, Types.CHAR);
      if (rmailkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
      if (rmailkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "rmailkey");
      statement.setObject(9, rmailkey, Types.CHAR);
      if (smailkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
      if (smailkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "smailkey");
      statement.setObject(10, smailkey, Types.CHAR);
      if (logsmailkey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
      if (logsmailkey.length() > 10)
        throw new DAException("INVALID_LENGTH", "logsmailkey");
      statement.setObject(11, logsmailkey, Types.CHAR);
      // The optional columns check null first, so a null value never reaches the length test.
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
      // Written unconditionally, so an unset userRight is inserted as 0.
      statement.setInt(19, userRight);
      // BASEDIR is bound as VARCHAR up to 255, the widest limit in the row.
      if (basedir == null)
        statement.setNull(20, Types.VARCHAR);
      else if (basedir.length() > 255)
        throw new DAException("INVALID_LENGTH", "basedir");
      else
        statement.setObject(20, basedir, Types.VARCHAR);
      if (configname == null)
        statement.setNull(21, Types.CHAR);
      else if (configname.length() > 20)
        throw new DAException("INVALID_LENGTH", "configname");
      else
        statement.setObject(21, configname, Types.CHAR);
      if (ckey == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
      if (ckey.length() > 50)
        throw new DAException("INVALID_LENGTH", "ckey");
      // CKEY is required but bound as VARCHAR, unlike the CHAR key-like columns before it.
      statement.setObject(22, ckey, Types.VARCHAR);
      if (mailuserid == null)
        statement.setNull(23, Types.VARCHAR);
      else if (mailuserid.length() > 40)
        throw new DAException("INVALID_LENGTH", "mailuserid");
      else
        statement.setObject(23, mailuserid, Types.VARCHAR);
      if (mailpsw == null)
        statement.setNull(24, Types.VARCHAR);
      else if (mailpsw.length() > 50)
        throw new DAException("INVALID_LENGTH", "mailpsw");
      else
        statement.setObject(24, mailpsw, Types.VARCHAR);
      if (mailstorser == null)
        statement.setNull(25, Types.VARCHAR);
      else if (mailstorser.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailstorser");
      else
        statement.setObject(25, mailstorser, Types.VARCHAR);
      if (mailtransser == null)
        statement.setNull(26, Types.VARCHAR);
      else if (mailtransser.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailtransser");
      else
        statement.setObject(26, mailtransser, Types.VARCHAR);
      if (mailstorprot == null)
        statement.setNull(27, Types.CHAR);
      else if (mailstorprot.length() > 10)
        throw new DAException("INVALID_LENGTH", "mailstorprot");
      else
        statement.setObject(27, mailstorprot, Types.CHAR);
      if (mailtransprot == null)
        statement.setNull(28, Types.CHAR);
      else if (mailtransprot.length() > 10)
        throw new DAException("INVALID_LENGTH", "mailtransprot");
      else
        statement.setObject(28, mailtransprot, Types.CHAR);
      if (mailstorclas == null)
        statement.setNull(29, Types.VARCHAR);
      else if (mailstorclas.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailstorclas");
      else
        statement.setObject(29, mailstorclas, Types.VARCHAR);
      if (mailtransclas == null)
        statement.setNull(30, Types.VARCHAR);
      else if (mailtransclas.length() > 70)
        throw new DAException("INVALID_LENGTH", "mailtransclas");
      else
        statement.setObject(30, mailtransclas, Types.VARCHAR);
      if (edition == null)
        statement.setNull(31, Types.CHAR);
      else if (edition.length() > 10)
        throw new DAException("INVALID_LENGTH", "edition");
      else
        statement.setObject(31, edition, Types.CHAR);
      // RELEASE is the last required column; RFU after it is optional.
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
      // Any validation failure above throws before this line, so the database is touched only when
      // every value passed.
      int rows = statement.executeUpdate();
      statement.close();
      // An insert is expected to affect exactly one row; zero or several are both reported as
      // errors.
      if (rows == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rows > 1)
        throw new DAException("METHOD_AFFCTD_MULTROWS");
    } catch (SQLException e) {
      // Only SQLException is wrapped here; a DAException thrown inside the try passes out
      // unchanged.
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
      // Runs on success and on every failure, releasing the statement and clearing the busy state.
      closeStatement();
      statement = null;
      setBusy(false);
    }
    // Reached only after a successful insert, so a failed add keeps the record's flags and
    // modified state for a retry.
    setModified(false);
    errorHandler.notifyModified("add()", null);
  }

  /**
   * Reloads every value column for the current key, overwriting the fields without flags or
   * events.
   */
  public final void retrieve() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("retrieve()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // The SELECT list has the same order as setColumn3 to setColumn33, so result index k here
      // matches setColumn(k+2).
      statement = getConnection().getConnection().prepareStatement("SELECT DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY, SMAILKEY, LOGSMAILKEY, PANEL1, PANEL2, PANEL3, PANEL4, PANEL5, MODEST, COD, USERIGHT, BASEDIR, CONFIGNAME, CKEY, MAILUSERID, MAILPSW, MAILSTORSER, MAILTRANSSER, MAILSTORPROT, MAILTRANSPROT, MAILSTORCLAS, MAILTRANSCLAS, EDITION, RELEASE, RFU"
          + " FROM " + getSchemaPrefix() + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
      // The key is validated with the same rules as add, so a lookup with a name longer than 40
      // fails before querying.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.CHAR);
      ResultSet resultSet = statement.executeQuery();
      // No matching row throws METHOD_NO_RESULTS and leaves all fields as they were.
      if (!resultSet.next()) {
        statement.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Only the first row is read; with a NAME and FIRSTNAME key more than one row is not
      // expected.
      depcod = resultSet.getString(1);
      if (resultSet.wasNull())
        depcod = null;
      usercod = resultSet.getString(2);
      if (resultSet.wasNull())
        usercod = null;
      bcasekey = resultSet.getString(3);
      if (resultSet.wasNull())
        bcasekey = null;
      bcase1key = resultSet.getString(4);
      if (resultSet.wasNull())
        bcase1key = null;
      trashkey = resultSet.getString(5);
      if (resultSet.wasNull())
        trashkey = null;
      homekey = resultSet.getString(6);
      if (resultSet.wasNull())
        homekey = null;
      rmailkey = resultSet.getString(7);
      if (resultSet.wasNull())
        rmailkey = null;
      smailkey = resultSet.getString(8);
      if (resultSet.wasNull())
        smailkey = null;
      logsmailkey = resultSet.getString(9);
      if (resultSet.wasNull())
        logsmailkey = null;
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
      // JDBC getInt returns 0 for SQL NULL, and no wasNull check follows here, so a NULL USERIGHT
      // reads as 0.
      userRight = resultSet.getInt(17);
      basedir = resultSet.getString(18);
      if (resultSet.wasNull())
        basedir = null;
      configname = resultSet.getString(19);
      if (resultSet.wasNull())
        configname = null;
      ckey = resultSet.getString(20);
      if (resultSet.wasNull())
        ckey = null;
      mailuserid = resultSet.getString(21);
      if (resultSet.wasNull())
        mailuserid = null;
      mailpsw = resultSet.getString(22);
      if (resultSet.wasNull())
        mailpsw = null;
      mailstorser = resultSet.getString(23);
      if (resultSet.wasNull())
        mailstorser = null;
      mailtransser = resultSet.getString(24);
      if (resultSet.wasNull())
        mailtransser = null;
      mailstorprot = resultSet.getString(25);
      if (resultSet.wasNull())
        mailstorprot = null;
      mailtransprot = resultSet.getString(26);
      if (resultSet.wasNull())
        mailtransprot = null;
      mailstorclas = resultSet.getString(27);
      if (resultSet.wasNull())
        mailstorclas = null;
      mailtransclas = resultSet.getString(28);
      if (resultSet.wasNull())
        mailtransclas = null;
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
    // Clears flags left by earlier edits; those edits' values were just overwritten from the
    // database, so nothing stale stays flagged.
    setModified(false);
    errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Writes only the flagged columns and identifies the row by NAME and FIRSTNAME.
   */
  public final void update() throws DAException {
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
      // Setting every flag before the SQL is built turns the statement into a full-row write.
      if (dataId.modified)
        for (int i = 0; i < changedFlags.length; i++)
          changedFlags[i] = true;
      // The statement text comes from updateStatement and the current flags, so its placeholders
      // must appear in flag order followed by the key columns, which is the order bound below.
      statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(getSchemaPrefix(), changedFlags));
      // Parameter positions are assigned as flags are met; for example with only flags 2 and 16
      // set, bcasekey is 1, userRight 2, NAME 3 and FIRSTNAME 4.
      int next = 1;
      // Each block applies the same null and length rules as add, but only when its flag is on.
      if (changedFlags[0]) {
        if (depcod == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
        if (depcod.length() > 2)
          throw new DAException("INVALID_LENGTH", "depcod");
        statement.setObject(next++, depcod, Types.CHAR);
      }
      if (changedFlags[1]) {
        if (usercod == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
        if (usercod.length() > 3)
          throw new DAException("INVALID_LENGTH", "usercod");
        statement.setObject(next++, usercod, Types.CHAR);
      }
      if (changedFlags[2]) {
        if (bcasekey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "bcasekey");
        if (bcasekey.length() > 10)
          throw new DAException("INVALID_LENGTH", "bcasekey");
        statement.setObject(next++, bcasekey, Types.CHAR);
      }
      if (changedFlags[3]) {
        if (bcase1key == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "bcase1key");
        if (bcase1key.length() > 10)
          throw new DAException("INVALID_LENGTH", "bcase1key");
        statement.setObject(next++, bcase1key, Types.CHAR);
      }
      if (changedFlags[4]) {
        if (trashkey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "trashkey");
        if (trashkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "trashkey");
        statement.setObject(next++, trashkey, Types.CHAR);
      }
      if (changedFlags[5]) {
        if (homekey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "homekey");
        if (homekey.length() > 10)
          throw new DAException("INVALID_LENGTH", "homekey");
        statement.setObject(next++, homekey, Types.CHAR);
      }
      if (changedFlags[6]) {
        if (rmailkey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "rmailkey");
        if (rmailkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "rmailkey");
        statement.setObject(next++, rmailkey, Types.CHAR);
      }
      if (changedFlags[7]) {
        if (smailkey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "smailkey");
        if (smailkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "smailkey");
        statement.setObject(next++, smailkey, Types.CHAR);
      }
      if (changedFlags[8]) {
        if (logsmailkey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "logsmailkey");
        if (logsmailkey.length() > 10)
          throw new DAException("INVALID_LENGTH", "logsmailkey");
        statement.setObject(next++, logsmailkey, Types.CHAR);
      }
      if (changedFlags[9]) {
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
      // No validation is needed for the int column; it is bound whenever its flag is set.
      if (changedFlags[16]) {
        statement.setInt(next++, userRight);
      }
      if (changedFlags[17]) {
        if (basedir == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (basedir.length() > 255)
          throw new DAException("INVALID_LENGTH", "basedir");
        else
          statement.setObject(next++, basedir, Types.VARCHAR);
      }
      if (changedFlags[18]) {
        if (configname == null)
          statement.setNull(next++, Types.CHAR);
        else if (configname.length() > 20)
          throw new DAException("INVALID_LENGTH", "configname");
        else
          statement.setObject(next++, configname, Types.CHAR);
      }
      if (changedFlags[19]) {
        if (ckey == null)
          throw new DAException("COLUMN_NOT_NULLABLE", "ckey");
        if (ckey.length() > 50)
          throw new DAException("INVALID_LENGTH", "ckey");
        statement.setObject(next++, ckey, Types.VARCHAR);
      }
      if (changedFlags[20]) {
        if (mailuserid == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailuserid.length() > 40)
          throw new DAException("INVALID_LENGTH", "mailuserid");
        else
          statement.setObject(next++, mailuserid, Types.VARCHAR);
      }
      if (changedFlags[21]) {
        if (mailpsw == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailpsw.length() > 50)
          throw new DAException("INVALID_LENGTH", "mailpsw");
        else
          statement.setObject(next++, mailpsw, Types.VARCHAR);
      }
      if (changedFlags[22]) {
        if (mailstorser == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailstorser.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailstorser");
        else
          statement.setObject(next++, mailstorser, Types.VARCHAR);
      }
      if (changedFlags[23]) {
        if (mailtransser == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailtransser.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailtransser");
        else
          statement.setObject(next++, mailtransser, Types.VARCHAR);
      }
      if (changedFlags[24]) {
        if (mailstorprot == null)
          statement.setNull(next++, Types.CHAR);
        else if (mailstorprot.length() > 10)
          throw new DAException("INVALID_LENGTH", "mailstorprot");
        else
          statement.setObject(next++, mailstorprot, Types.CHAR);
      }
      if (changedFlags[25]) {
        if (mailtransprot == null)
          statement.setNull(next++, Types.CHAR);
        else if (mailtransprot.length() > 10)
          throw new DAException("INVALID_LENGTH", "mailtransprot");
        else
          statement.setObject(next++, mailtransprot, Types.CHAR);
      }
      if (changedFlags[26]) {
        if (mailstorclas == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailstorclas.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailstorclas");
        else
          statement.setObject(next++, mailstorclas, Types.VARCHAR);
      }
      if (changedFlags[27]) {
        if (mailtransclas == null)
          statement.setNull(next++, Types.VARCHAR);
        else if (mailtransclas.length() > 70)
          throw new DAException("INVALID_LENGTH", "mailtransclas");
        else
          statement.setObject(next++, mailtransclas, Types.VARCHAR);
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
      // Key parameters are bound last, after however many SET parameters the flags produced.
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(next++, getName(), Types.CHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(next++, getFirstname(), Types.CHAR);
      // With no flag set and an unchanged key, update never gets this far, because NO_CHANGES_MADE
      // is thrown first.
      int rows = statement.executeUpdate();
      statement.close();
      // Zero rows means no row has this key; the flags are kept, since setModified(false) is
      // skipped on any exception.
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
    // A successful write clears all column flags and the key's modified state.
    setModified(false);
    errorHandler.notifyModified("update()", null);
  }

  /**
   * Removes the row by key only; the value fields are neither checked nor changed.
   */
  public final void delete() throws DAException {
    if (!acquireLock() && dirty) {
      startTask("delete()", new Object[] {});
      return;
    }
    try {
      if (getConnection() == null)
        throw new DAException("NO_CONNECT_EXIST");
      // Only two placeholders, NAME and FIRSTNAME, both checked with the same limits as the other
      // statements.
      statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "USERCONFIG WHERE NAME = ? AND FIRSTNAME = ?");
      if (getName() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "name");
      if (getName().length() > 40)
        throw new DAException("INVALID_LENGTH", "name");
      statement.setObject(1, getName(), Types.CHAR);
      if (getFirstname() == null)
        throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
      if (getFirstname().length() > 30)
        throw new DAException("INVALID_LENGTH", "firstname");
      statement.setObject(2, getFirstname(), Types.CHAR);
      int rows = statement.executeUpdate();
      statement.close();
      // Deleting a key that is not in the table throws METHOD_AFFCTD_NOROWS instead of passing
      // silently.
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
    // The fields keep their values after the delete; only the modified state and flags are
    // cleared, so a following add could insert the same row again.
    setModified(false);
    errorHandler.notifyModified("delete()", null);
  }

}
