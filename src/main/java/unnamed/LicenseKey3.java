/*
 * Maps one row of the LICKEY table, keyed by the PRIMKEY value held in a KeyedRecord2, onto public
 * string fields, and reads, inserts, deletes and updates that row through JDBC prepared
 * statements. Each persistence method runs only when acquireLock() succeeds or the object is not
 * dirty; otherwise it passes its signature string to startTask, and invoke maps those same strings
 * back to the methods. The set* methods change a field and may fire a property change, while the
 * update* methods also set a per-column entry in changedFlags, which update() and updateByDataId
 * read to write only the flagged columns. After a statement succeeds, setModified(false) clears
 * every flag and the key record's modified state, and then errorHandler is notified. The
 * connection and the schema prefix are static and shared by all instances unless an instance
 * datastore is used.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Fields are public, so code can assign them directly without firing events or setting
 * changedFlags; insert() and updateAll() still write such values, but update() writes only columns
 * whose flag is set.
 */
public final class LicenseKey3 extends PersistentObject implements Cloneable, Serializable {
  /**
   * Static, so once it is set it takes precedence over every instance's datastore in
   * getConnection.
   */
  private static JdbcConnection defaultConnection = null;
  /**
   * Placed directly before the quoted table name in every SQL string, so it must be empty or end
   * with a dot; setSchema enforces this.
   */
  private static String schemaPrefix = "";
  public String originKey = null;
  public String type = null;
  public String release = null;
  public String version = null;
  public String name = null;
  public String firstName = null;
  public String globalKey = null;
  /**
   * Holds the primary key; the constructor and setDataId together ensure it is never null.
   */
  public KeyedRecord2 dataId;
  /**
   * Relays between the key record and this object; setDataId points it at the new record through
   * setSource.
   */
  private transient PropertyRelay dataIdHelper;
  /**
   * One flag per non-key column, indexed in the order of the table's column list: 0 ORIGINKEY, 1
   * TYPE, 2 RELEASE, 3 VERSION, 4 NAME, 5 FIRSTNAME, 6 GLOBALKEY. The update* methods set them,
   * and setModified(false) clears them.
   */
  public boolean[] changedFlags = {false, false, false, false, false, false, false};
  /**
   * Describes the table, its key column and its non-key columns for the statement builders used by
   * update() and updateByDataId; the non-key column order must match the changedFlags indexes and
   * the binding order in those methods.
   */
  public static UpdateStatement table = new UpdateStatement("LICKEY", new String[]{"PRIMKEY"},
      new String[]{"ORIGINKEY", "TYPE", "RELEASE", "VERSION", "NAME", "FIRSTNAME", "GLOBALKEY"},
      new String[]{"PRIMKEY"}, null);

  public LicenseKey3() {
    this(null, null);
  }
  public LicenseKey3(JdbcConnection connection) {
    this(null, connection);
  }
  /**
   * A null dataId is replaced by a fresh KeyedRecord2, so getPrimKey and setDataId can dereference
   * the key record without a null check.
   */
  public LicenseKey3(KeyedRecord2 dataId, JdbcConnection connection) {
    super(connection);
    if(dataId == null) {
      this.dataId = new KeyedRecord2();
    } else {
      this.dataId = dataId;
    }
    this.dataIdHelper = new PropertyRelay(this.dataId, this);
  }
  // Runs a deferred call identified by its method signature.
  public final void invoke(String methodSig, Object[] args) throws Exception {
    // Signatures are matched as exact strings; "add()" maps to insert(), and any unknown signature
    // returns without doing anything.
    if(methodSig.equals("retrieve()")) { 
      retrieve();
      return;
    }
    if(methodSig.equals("add()")) { 
      insert();
      return;
    }
    if(methodSig.equals("delete()")) { 
      delete();
      return;
    }
    if(methodSig.equals("updateAll()")) { 
      updateAll();
      return;
    }
    if(methodSig.equals("update(dataId)")) { 
      // The deferred call must carry the new KeyedRecord2 as its first argument; any other type
      // fails the cast with a ClassCastException.
      updateByDataId((KeyedRecord2)args[0]);
      return;
    }
    if(methodSig.equals("update()")) { 
      update();
      return;
    }
    return;
  }
  public final void setBusy(boolean flag) {
    super.setBusy(flag);
    return;
  }
  /**
   * Like the other set* methods, it fires a change event only while enabled and never touches
   * changedFlags or the modified state, so retrieve() can load values through it without marking
   * columns for update().
   */
  public final void setFirstName(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.firstName;
  	 this.firstName = newValue;
  	 this.changeNotifier.firePropertyChange("firstname", oldValue, newValue);
  	 return;
  	} else {
  	  this.firstName = newValue;
  	 return;
  	}
  }
  public final void setGlobalKey(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.globalKey;
  	 this.globalKey = newValue;
  	 this.changeNotifier.firePropertyChange("globalkey", oldValue, newValue);
  	 return;
  	} else {
  	  this.globalKey = newValue;
  	 return;
  	}
  }
  public final void setName(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.name;
  	 this.name = newValue;
  	 this.changeNotifier.firePropertyChange("name", oldValue, newValue);
  	 return;
  	} else {
  	  this.name = newValue;
  	 return;
  	}
  }
  public final void setOriginKey(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.originKey;
  	 this.originKey = newValue;
  	 this.changeNotifier.firePropertyChange("originkey", oldValue, newValue);
  	 return;
  	} else {
  	  this.originKey = newValue;
  	 return;
  	}
  }
  /**
   * Delegates to the key record's setPrimaryKey, which differs from updatePrimKey's call to
   * updatePrimaryKey.
   */
  public final void setPrimKey(String value) {
    this.dataId.setPrimaryKey(value);
  }
  public final void setRelease(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.release;
  	 this.release = newValue;
  	 this.changeNotifier.firePropertyChange("release", oldValue, newValue);
  	 return;
  	} else {
  	  this.release = newValue;
  	 return;
  	}
  }
  public final void setType(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.type;
  	 this.type = newValue;
  	 this.changeNotifier.firePropertyChange("type", oldValue, newValue);
  	 return;
  	} else {
  	  this.type = newValue;
  	 return;
  	}
  }
  public final void setVersion(String newValue) {
  	String oldValue = null;
  	if(this.enabled) {
  	 oldValue = this.version;
  	 this.version = newValue;
  	 this.changeNotifier.firePropertyChange("version", oldValue, newValue);
  	 return;
  	} else {
  	  this.version = newValue;
  	 return;
  	}
  }
  /**
   * The condition short-circuits, so dirty is consulted only when acquireLock() returns false; if
   * the lock fails and the object is dirty, the insert is deferred as "add()" and nothing is
   * written now.
   */
  public final void insert() throws DAException {
    if((acquireLock() ||!this.dirty)) {
      try {
        if((this.getConnection() == null)) {
          throw new DAException("NO_CONNECT_EXIST");
        }
        // The statement is prepared before any field is validated, so a validation exception
        // leaves it open until the finally block closes it. The eight placeholders follow the
        // column list with PRIMKEY first.
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchema()).append("\"LICKEY\" (").toString() + "                   \"PRIMKEY\"," + "                   \"ORIGINKEY\"," + "                   \"TYPE\"," + "                   \"RELEASE\"," + "                   \"VERSION\"," + "                   \"NAME\"," + "                   \"FIRSTNAME\"," + "                   \"GLOBALKEY\" )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");
        if((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        // Column limits checked here and in every writer: primkey and originkey up to 10
        // characters, type, release and version 1, name 40, and firstname and globalkey 30. For
        // example, a 41-character name throws INVALID_LENGTH before executeUpdate, so no row is
        // written.
        if(this.getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        // The third argument is a java.sql.Types code: 1 is CHAR, which is used for every column
        // except globalkey.
        this.statement.setObject(1, this.getPrimKey(), 1);
        if((this.originKey == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
        }
        if(this.originKey.length() > 10) {
          throw new DAException("INVALID_LENGTH", "originkey");
        }
        this.statement.setObject(2, this.originKey, 1);
        if((this.type == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if(this.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        this.statement.setObject(3, this.type, 1);
        if((this.release == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        }
        if(this.release.length() > 1) {
          throw new DAException("INVALID_LENGTH", "release");
        }
        this.statement.setObject(4, this.release, 1);
        // Version, name and firstname are the only nullable columns; null is bound as a typed CHAR
        // null rather than rejected.
        if((this.version == null)) {
          this.statement.setNull(5, 1);
        } else {
          if(this.version.length() > 1) {
            throw new DAException("INVALID_LENGTH", "version");
          }
          this.statement.setObject(5, this.version, 1);
        }
        if((this.name == null)) {
          this.statement.setNull(6, 1);
        } else {
          if(this.name.length() > 40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          this.statement.setObject(6, this.name, 1);
        }
        if((this.firstName == null)) {
          this.statement.setNull(7, 1);
        } else {
          if(this.firstName.length() > 30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          this.statement.setObject(7, this.firstName, 1);
        }
        if((this.globalKey == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
        }
        if(this.globalKey.length() > 30) {
          throw new DAException("INVALID_LENGTH", "globalkey");
        }
        // globalkey alone is bound as type 12, VARCHAR.
        this.statement.setObject(8, this.globalKey, 12);
        int returnCode = this.statement.executeUpdate();
        // The write must affect exactly one row; zero or more than one row is turned into a
        // DAException after the statement is closed.
        if(returnCode == 0) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if(returnCode > 1) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        this.statement.close();
      } catch(SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "add() ", exception);
      } finally {
        // Runs on every path, so the statement is released and the busy flag is cleared even when
        // validation or SQL fails.
        closeStatement();
        this.statement = null;
        setBusy(false);
      }
      // Reached only if the try block did not throw, so flags stay set after a failed insert.
      setModified(false);
      this.errorHandler.notifyModified("add()", null);
    } else {
      startTask("add()", new Object[]{}  );
      return;
    }
  }
  /**
   * The key record is cloned and field values are copied by reference, but the clone gets a fresh
   * changedFlags array, all false, and uses this object's datastore.
   */
  public final Object clone() {
    KeyedRecord2 newDataId = (KeyedRecord2)this.dataId.clone();
    LicenseKey3 newObj = new LicenseKey3(newDataId, this.datastore );
    newObj.originKey = originKey;
    newObj.type = type;
    newObj.release = release;
    newObj.version = version;
    newObj.name = name;
    newObj.firstName = firstName;
    newObj.globalKey = globalKey;
    return newObj;
  }
  /**
   * Same lock, defer and finally pattern as insert(); the delete is matched only by PRIMKEY, and
   * it must remove exactly one row.
   */
  public final void delete() throws DAException {
    if((acquireLock() ||!this.dirty)) {
      try {
        if((this.getConnection() == null)) {
          throw new DAException("NO_CONNECT_EXIST");
        }
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchema()).append("\"LICKEY\" WHERE ").toString() + "             \"PRIMKEY\" = ? ");
        if((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if(this.getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(1, this.getPrimKey(), 1);
        int returnCode = this.statement.executeUpdate();
        if(returnCode == 0) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if(returnCode > 1) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        this.statement.close();
      } catch(SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "delete() ", exception);
      } finally {
        closeStatement();
        this.statement = null;
        setBusy(false);
      }
      setModified(false);
      this.errorHandler.notifyModified("delete()", null);
    } else {
      startTask("delete()", new Object[]{}  );
      return;
    }
  }
  /**
   * Compares the key record and all seven column fields; changedFlags and modified state are
   * ignored, so two objects with equal values compare equal even if only one has pending changes.
   */
  public final boolean equals(Object obj) {
    if(!(obj instanceof LicenseKey3)) {
      return false;
    }
    LicenseKey3 other = (LicenseKey3)obj;
    if(!this.dataId.equals(other.dataId)) {
      return false;
    }
    // The reference test covers the both-null case; when the references differ, a null on either
    // side means not equal, and otherwise String.equals decides.
    if((this.originKey != other.originKey)) {
      if((this.originKey == null)||(other.originKey == null)) {
        return false;
      }
      if(!this.originKey.equals(other.originKey)) {
        return false;
      }
    } 
    if((this.type != other.type)) {
      if((this.type == null)||(other.type == null)) {
        return false;
      }
      if(!this.type.equals(other.type)) {
        return false;
      }
    } 
    if((this.release != other.release)) {
      if((this.release == null)||(other.release == null)) {
        return false;
      }
      if(!this.release.equals(other.release)) {
        return false;
      }
    } 
    if((this.version != other.version)) {
      if((this.version == null)||(other.version == null)) {
        return false;
      }
      if(!this.version.equals(other.version)) {
        return false;
      }
    } 
    if((this.name != other.name)) {
      if((this.name == null)||(other.name == null)) {
        return false;
      }
      if(!this.name.equals(other.name)) {
        return false;
      }
    } 
    if((this.firstName != other.firstName)) {
      if((this.firstName == null)||(other.firstName == null)) {
        return false;
      }
      if(!this.firstName.equals(other.firstName)) {
        return false;
      }
    } 
    if((this.globalKey != other.globalKey)) {
      if((this.globalKey == null)||(other.globalKey == null)) {
        return false;
      }
      if(!this.globalKey.equals(other.globalKey)) {
        return false;
      }
    } 
    return true;
  }
  /**
   * Precedence: the static default connection, then this instance's datastore, then
   * JdbcConnection.getInstance(). A set default connection therefore overrides any connection
   * passed to the constructor.
   */
  public final JdbcConnection getConnection() {
    if(getDefaultConnection() != null) {
      return getDefaultConnection();
    }
    if(this.datastore != null) {
      return this.datastore;
    }
    return JdbcConnection.getInstance();
  }
  public static final JdbcConnection getDefaultConnection() {
    return defaultConnection;
  }
  public final BaseBean getOwner() {
    return this.dataId;
  }
  public final String getPrimKey() {
    return this.dataId.primaryKey;
  }
  public static final String getSchema() {
    return schemaPrefix;
  }
  public final boolean hasChildren() {
    return true;
  }
  /**
   * Pending changes to the key record count as well, which is why update() proceeds when only the
   * key record is modified.
   */
  public final boolean isModified() {
    if((super.isModified() || this.dataId.modified)) {
      return true;
    }
    return false;
  }
  public final void retrieve() throws DAException {
    if((acquireLock() ||!this.dirty)) {
      try {
        if((this.getConnection() == null)) {
          throw new DAException("NO_CONNECT_EXIST");
        }
        // Selects the seven non-key columns in changedFlags order, so result column n corresponds
        // to flag index n-1.
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"ORIGINKEY\",             \"TYPE\",             \"RELEASE\",             \"VERSION\",             \"NAME\",             \"FIRSTNAME\",             \"GLOBALKEY\"         FROM ").toString() + getSchema() + "\"LICKEY\" WHERE " + "             \"PRIMKEY\" = ? ");
        if((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if(this.getPrimKey().length() > 10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(1, this.getPrimKey(), 1);
        ResultSet results = this.statement.executeQuery();
        // Only the first matching row is read; with no matching row, the statement is closed and
        // METHOD_NO_RESULTS is thrown.
        if(!results.next()) {
          this.statement.close();
          throw new DAException("METHOD_NO_RESULTS");
        }
        // Values are loaded through the set* methods, so listeners are notified while enabled, but
        // no column is marked changed.
        this.setOriginKey(results.getString(1));
        if(results.wasNull()) {
          this.setOriginKey(null);
        }
        this.setType(results.getString(2));
        if(results.wasNull()) {
          this.setType(null);
        }
        this.setRelease(results.getString(3));
        if(results.wasNull()) {
          this.setRelease(null);
        }
        this.setVersion(results.getString(4));
        if(results.wasNull()) {
          this.setVersion(null);
        }
        this.setName(results.getString(5));
        if(results.wasNull()) {
          this.setName(null);
        }
        this.setFirstName(results.getString(6));
        if(results.wasNull()) {
          this.setFirstName((String)null);
        }
        this.setGlobalKey(results.getString(7));
        if(results.wasNull()) {
          this.setGlobalKey((String)null);
        }
        this.statement.close();
      } catch(SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "retrieve() ", exception);
      } finally {
        closeStatement();
        this.statement = null;
        setBusy(false);
      }
      // A successful load clears all change flags, making the loaded values the baseline, and
      // reports through notifyRetrieved rather than notifyModified.
      setModified(false);
      this.errorHandler.notifyRetrieved("retrieve()", null);
    } else {
      this.startTask("retrieve()", new Object[]{}  );
      return;
    }
  }
  /**
   * Forces update() and updateByDataId to write every non-key column.
   */
  public final void markAllChanged() {
    for(int i = 0; i < this.changedFlags.length; i++) {
      this.changedFlags[i] = true;
    }
  }
  /**
   * Rejects null so the never-null rule for dataId holds. This also lets the event below read
   * oldDataId.primaryKey safely.
   */
  public final void setDataId(KeyedRecord2 newDataId) throws DAException {
    if(newDataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }
    KeyedRecord2 oldDataId = this.dataId;
    this.dataId = newDataId;
    this.dataIdHelper.setSource(this.dataId);
    // The object and every flag of the new key record are marked modified, so a following update()
    // sees isModified() true and marks all columns changed.
    setModified(true);
    for(int i = 0; i < this.dataId.modifiedFlags.length; i++) {
      this.dataId.modifiedFlags[i] = true;
    }
    firePropertyChange("dataId", oldDataId, newDataId);
    firePropertyChange("primkey", oldDataId.primaryKey, newDataId.primaryKey);
  }
  public static final void setDefaultConnection(JdbcConnection newConnection) {
    defaultConnection = newConnection;
  }
  /**
   * Unlike setFirstName, this always fires the event, whether or not the object is enabled, and
   * marks flag 5 so update() writes FIRSTNAME.
   */
  public final void updateFirstName(String newValue) {
    String oldValue = this.firstName;
    this.changedFlags[5] = true;
    this.firstName = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("firstname", oldValue, newValue);
  }
  public final void updateGlobalKey(String newValue) {
    String oldValue = this.globalKey;
    this.changedFlags[6] = true;
    this.globalKey = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("globalkey", oldValue, newValue);
  }
  /**
   * Passing false clears changedFlags and the key record's modified state before the superclass
   * flag; passing true only forwards to the superclass and sets no column flag.
   */
  public final void setModified(boolean flag) {
    if(!flag) {
      this.dataId.setModified(false);
      for(int i = 0; i < this.changedFlags.length; i++) {
        this.changedFlags[i] = false;
      }
    }
    super.setModified(flag);
  }
  public final void updateName(String newValue) {
    String oldValue = this.name;
    this.changedFlags[4] = true;
    this.name = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("name", oldValue, newValue);
  }
  public final void updateOriginKey(String newValue) {
    String oldValue = this.originKey;
    this.changedFlags[0] = true;
    this.originKey = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("originkey", oldValue, newValue);
  }
  /**
   * Goes through the key record's updatePrimaryKey, unlike setPrimKey.
   */
  public final void updatePrimKey(String value) {
    this.dataId.updatePrimaryKey(value);
  }
  /**
   * Static, so the prefix applies to every instance. Example: "APP" becomes "APP.", "APP." is kept
   * as is, and null or "" gives no prefix, so the table name stays unqualified.
   */
  public static final void setSchema(String schemaName) {
    if(schemaName == null) {
      schemaPrefix = "";
    } else if(schemaName.equals("")) {
      schemaPrefix = schemaName;
    } else if(!schemaName.endsWith(".")) {
      schemaPrefix = new StringBuffer().append(schemaName).append(".").toString();
    } else {
      schemaPrefix = schemaName;
    }
  }
  public final void updateRelease(String newValue) {
    String oldValue = this.release;
    this.changedFlags[2] = true;
    this.release = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("release", oldValue, newValue);
  }
  public final void updateType(String newValue) {
    String oldValue = this.type;
    this.changedFlags[1] = true;
    this.type = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("type", oldValue, newValue);
  }
  public final void updateVersion(String newValue) {
    String oldValue = this.version;
    this.changedFlags[3] = true;
    this.version = newValue;
    setModified(true);
    this.changeNotifier.firePropertyChange("version", oldValue, newValue);
  }
  /**
   * The primary key and seven columns are joined with dots; null fields appear as the text "null".
   */
  final public String toString() {
    return this.joinFields(".");
  }
  /**
   * StringBuffer.append writes a null String as "null". For example, key "K1" with every column
   * null and delimiter "," gives "K1,null,null,null,null,null,null,null".
   */
  final public String joinFields(String delim) {
    return new StringBuffer().append(this.getPrimKey()).append(delim).append(this.originKey).append(delim).append(this.type).append(delim).append(this.release).append(delim).append(this.version).append(delim).append(this.name).append(delim).append(this.firstName).append(delim).append(this.globalKey).toString();
  }
  // Writes only the columns whose change flags are set.
  public  final  void update() throws com.ibm.ivj.eab.dab.DAException {
    // Counts JDBC placeholders from 1. Each flagged column takes the next number, and the key
    // takes the one after. Example: with only flags 1 and 4 set, type is bound at 1, name at 2 and
    // primkey at 3.
    int parmNumber =1;
    if ( (acquireLock()||!this.dirty)) {
      try {
        if ((this.getConnection()==null)) {
          throw new DAException("NO_CONNECT_EXIST");}
        // Throws NO_CHANGES_MADE when neither this object nor its key record is modified, so an
        // unchanged object never reaches the database.
        if (!isModified()) {
          throw new DAException("NO_CHANGES_MADE");}
        // A modified key record causes every column to be written, not only those changed through
        // update* methods.
        if (this.dataId.modified)
          markAllChanged();
        // The built statement must list the flagged columns in changedFlags order, followed by the
        // key, to match the binding order below.
        this.statement = this.getConnection().getConnection().prepareStatement(table.buildUpdate(getSchema(),changedFlags));
        if (this.changedFlags[0]) {
          if ((this.originKey == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
          }
          if (this.originKey.length()>10) {
            throw new DAException("INVALID_LENGTH", "originkey");
          }
          this.statement.setObject(parmNumber++, this.originKey, 1);
        }
        if (this.changedFlags[1]) {
          if ((this.type == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "type");
          }
          if (this.type.length()>1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          this.statement.setObject(parmNumber++, this.type, 1);
        }
        if (this.changedFlags[2]) {
          if ((this.release == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "release");
          }
          if (this.release.length()>1) {
            throw new DAException("INVALID_LENGTH", "release");
          }
          this.statement.setObject(parmNumber++, this.release, 1);
        }
        if (this.changedFlags[3]) {
          if ((this.version == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.version.length()>1) {
              throw new DAException("INVALID_LENGTH", "version");
            }
            this.statement.setObject(parmNumber++, this.version, 1);
          }
        }
        if (this.changedFlags[4]) {
          if ((this.name == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.name.length()>40) {
              throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(parmNumber++, this.name, 1);
          }
        }
        if (this.changedFlags[5]) {
          if ((this.firstName == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.firstName.length()>30) {
              throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(parmNumber++, this.firstName, 1);
          }
        }
        if (this.changedFlags[6]) {
          if ((this.globalKey == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
          }
          if (this.globalKey.length()>30) {
            throw new DAException("INVALID_LENGTH", "globalkey");
          }
          this.statement.setObject(parmNumber++, this.globalKey, 12);
        }
        // The current key is bound last, for the WHERE clause.
        if ((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (this.getPrimKey().length()>10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(parmNumber, this.getPrimKey(), 1);
        int returnCode = this.statement.executeUpdate();
        // No explicit close here; the finally block closes any open statement. If that close
        // throws, the new DAException replaces whatever exception was already propagating.
        if (returnCode==0)
          throw new DAException("METHOD_AFFCTD_NOROWS");
        if (returnCode>1)
          throw new DAException("METHOD_AFFCTD_MULTROWS");
      } catch (SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "update() ", exception);
      } finally {
        try {
          if (this.statement != null) {
            this.statement.close();
          }
        } catch (SQLException exception) {
          throw new DAException("ERROR_IN_METHOD", "update() ", exception);
        }
        this.statement = null;
        this.setBusy(false);
      }
      // Flags are cleared only after a successful write, so a failed update can be retried with
      // the same flags.
      this.setModified(false);
      this.errorHandler.notifyModified("update()", null);
    } else {
      // Deferred with null arguments; invoke ignores args for "update()".
      this.startTask("update()", null);
      return;
    }
  }
  // Moves the row to the new primary key and writes the changed columns.
  public final  void updateByDataId(KeyedRecord2 newDataId) throws com.ibm.ivj.eab.dab.DAException {
    // Binding order is the new key at 1, then the flagged columns, then the current key for the
    // WHERE clause. Example: with only flag 0 set, the new key is at 1, originKey at 2 and the old
    // key at 3.
    int parmNumber =1;
    if ( (this.acquireLock()||!this.dirty)) {
      try {
        if ((this.getConnection()==null)) {
          throw new DAException("NO_CONNECT_EXIST");}
        // Checked after the connection test but before the statement is prepared, so a null
        // argument fails without touching the database.
        if (newDataId==null) {
          throw new DAException("CANT_SET_DATAID_NULL");}
        if (this.dataId.modified)
          markAllChanged();
        // Built by buildUpdateMixed, whose placeholder order must match the new-key-first binding
        // below.
        this.statement = this.getConnection().getConnection().prepareStatement(table.buildUpdateMixed(getSchema(),changedFlags));
        if ((newDataId.primaryKey == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (newDataId.primaryKey.length()>10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(parmNumber++, newDataId.primaryKey, 1);
        if (this.changedFlags[0]) {
          if ((this.originKey == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
          }
          if (this.originKey.length()>10) {
            throw new DAException("INVALID_LENGTH", "originkey");
          }
          this.statement.setObject(parmNumber++, this.originKey, 1);
        }
        if (this.changedFlags[1]) {
          if ((this.type == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "type");
          }
          if (this.type.length()>1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          this.statement.setObject(parmNumber++, this.type, 1);
        }
        if (this.changedFlags[2]) {
          if ((this.release == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "release");
          }
          if (this.release.length()>1) {
            throw new DAException("INVALID_LENGTH", "release");
          }
          this.statement.setObject(parmNumber++, this.release, 1);
        }
        if (this.changedFlags[3]) {
          if ((this.version == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.version.length()>1) {
              throw new DAException("INVALID_LENGTH", "version");
            }
            this.statement.setObject(parmNumber++, this.version, 1);
          }
        }
        if (this.changedFlags[4]) {
          if ((this.name == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.name.length()>40) {
              throw new DAException("INVALID_LENGTH", "name");
            }
            this.statement.setObject(parmNumber++, this.name, 1);
          }
        }
        if (this.changedFlags[5]) {
          if ((this.firstName == null)) {
            this.statement.setNull(parmNumber++, 1);
          } else {
            if (this.firstName.length()>30) {
              throw new DAException("INVALID_LENGTH", "firstname");
            }
            this.statement.setObject(parmNumber++, this.firstName, 1);
          }
        }
        if (this.changedFlags[6]) {
          if ((this.globalKey == null)) {
            throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
          }
          if (this.globalKey.length()>30) {
            throw new DAException("INVALID_LENGTH", "globalkey");
          }
          this.statement.setObject(parmNumber++, this.globalKey, 12);
        }
        if ((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (this.getPrimKey().length()>10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(parmNumber, this.getPrimKey(), 1);
        int returnCode =this.statement.executeUpdate();
        if (returnCode==0)
          throw new DAException("METHOD_AFFCTD_NOROWS");
        if (returnCode>1)
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        // The object switches to the new key record only after exactly one row was changed; on
        // failure it keeps the old key.
        setDataId(newDataId);
      } catch (SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
      } finally {
        try {
          if (this.statement != null) {
            this.statement.close();
          }
        } catch (SQLException exception) {
          throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
        }
        this.statement = null;
        this.setBusy(false);
      }
      // Clears the flags that setDataId just set, since the row already holds the new key and
      // columns.
      this.setModified(false);
      this.errorHandler.notifyModified("update(dataId)", null);
    } else {
      this.startTask("update(dataId)", new Object[]{newDataId});
      return;
    }
  }
  // Writes every non-key column of the row.
  public  final  void updateAll() throws com.ibm.ivj.eab.dab.DAException {
    // Uses no changedFlags and no isModified check, so it rewrites all seven columns even when
    // nothing changed; parmNumber reaches 8 for the key.
    int parmNumber =1;
    if ( (acquireLock()||!this.dirty)) {
      try {
        if ((this.getConnection()==null)) {
          throw new DAException("NO_CONNECT_EXIST");}
        // The placeholder order in this hand-written SQL must match the parmNumber sequence below:
        // seven columns, then PRIMKEY.
        this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchema()).append("\"LICKEY\" SET ").toString() + "                   \"ORIGINKEY\" = ?, " + "                   \"TYPE\" = ?, " + "                   \"RELEASE\" = ?, " + "                   \"VERSION\" = ?, " + "                   \"NAME\" = ?, " + "                   \"FIRSTNAME\" = ?, " + "                   \"GLOBALKEY\" = ?" + "         WHERE " + "             \"PRIMKEY\" = ? ");
        if ((this.originKey == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "originkey");
        }
        if (this.originKey.length()>10) {
          throw new DAException("INVALID_LENGTH", "originkey");
        }
        this.statement.setObject(parmNumber++, this.originKey, 1);
        if ((this.type == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "type");
        }
        if (this.type.length()>1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        this.statement.setObject(parmNumber++, this.type, 1);
        if ((this.release == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "release");
        }
        if (this.release.length()>1) {
          throw new DAException("INVALID_LENGTH", "release");
        }
        this.statement.setObject(parmNumber++, this.release, 1);
        if ((this.version == null)) {
          this.statement.setNull(parmNumber++, 1);
        } else {
          if (this.version.length()>1) {
            throw new DAException("INVALID_LENGTH", "version");
          }
          this.statement.setObject(parmNumber++, this.version, 1);
        }
        if ((this.name == null)) {
          this.statement.setNull(parmNumber++, 1);
        } else {
          if (this.name.length()>40) {
            throw new DAException("INVALID_LENGTH", "name");
          }
          this.statement.setObject(parmNumber++, this.name, 1);
        }
        if ((this.firstName == null)) {
          this.statement.setNull(parmNumber++, 1);
        } else {
          if (this.firstName.length()>30) {
            throw new DAException("INVALID_LENGTH", "firstname");
          }
          this.statement.setObject(parmNumber++, this.firstName, 1);
        }
        if ((this.globalKey == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "globalkey");
        }
        if (this.globalKey.length()>30) {
          throw new DAException("INVALID_LENGTH", "globalkey");
        }
        this.statement.setObject(parmNumber++, this.globalKey, 12);
        if ((this.getPrimKey() == null)) {
          throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
        }
        if (this.getPrimKey().length()>10) {
          throw new DAException("INVALID_LENGTH", "primkey");
        }
        this.statement.setObject(parmNumber, this.getPrimKey(), 1);
        int returnCode = this.statement.executeUpdate();
        // Exactly one row must be updated. A missing key row gives METHOD_AFFCTD_NOROWS, and the
        // statement is closed before throwing.
        if (returnCode==0) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_NOROWS");
        }
        if (returnCode>1) {
          this.statement.close();
          throw new DAException("METHOD_AFFCTD_MULTROWS");
        }
        this.statement.close();
      } catch (SQLException exception) {
        throw new DAException("ERROR_IN_METHOD", "updateAll() ", exception);
      } finally {
        closeStatement();
        this.statement = null;
        this.setBusy(false);
      }
      // Clears every change flag and the key record's modified state only after a successful
      // write, then reports "updateAll()" to the error handler.
      this.setModified(false);
      this.errorHandler.notifyModified("updateAll()", null);
    } else {
      this.startTask("updateAll()", new Object[]{});
      return;
    }
  }
}
