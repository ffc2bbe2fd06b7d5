/*
 * Maps one row of table AMOV, keyed by the PRIMKEY value held in a PrimKeyEntity, to eight string
 * columns, and moves it to and from the database through JDBC prepared statements and one stored
 * procedure call. Most persistence methods start the same way: if acquireLock() fails while dirty
 * is set, they pass their signature string to startTask and return, and invoke dispatches those
 * same strings back to the methods. Plain setters only notify listeners, while the Tracked setters
 * also set a slot in changedFlags and mark the record modified, which lets updateChanged bind only
 * the changed columns. A successful read or write ends with setModified(false), which clears the
 * column flags and resets the key entity, followed by a notify call on errorHandler. Connections
 * come from the static shared connection first, then the instance datastore, then
 * JdbcConnection.getInstance(), and every table name is prefixed with the static schema prefix.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class PageMovementRecord extends PersistentObject implements Cloneable, Serializable
{
  /**
   * Describes table AMOV with key column PRIMKEY and eight data columns; their order matches the
   * changedFlags slots cod 0, type 1, pgdir 2, pgname 3, dirname 4, filename 5, dname 6, mountext
   * 7. buildUpdate and buildUpdateMixed read those flags to produce the SQL that updateChanged,
   * updateByDataId and updateWithTimeout then bind in that order.
   */
  public static UpdateStatement tableDescriptor = new UpdateStatement("AMOV", new String[] { "PRIMKEY" }, new String[] { "COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME", "DNAME", "MOUNTEXT" }, new String[] { "PRIMKEY" }, null);
  /**
   * The key entity for this row; the constructor and setDataId together keep it non-null.
   */
  private PrimKeyEntity dataId;
  /**
   * Relays property events between the key entity and this record; setDataId rebinds it to each
   * new key object.
   */
  private transient PropertyRelay dataIdTracker;
  /**
   * Static, so one prefix is shared by every instance and applies to every generated statement.
   */
  private static String schemaPrefix = "";
  /**
   * Static, so when set it overrides every instance's own datastore in getConnection.
   */
  private static JdbcConnection sharedConnection = null;
  public String cod = null;
  public String type = null;
  public String pgdir = null;
  public String pgname = null;
  public String dirname = null;
  public String filename = null;
  public String dname = null;
  public String mountext = null;

  /**
   * One flag per data column, in tableDescriptor order; the array length must stay equal to the
   * column count, because markAllChanged, setModified and the update methods all walk it by index.
   */
  public boolean[] changedFlags = { false, false, false, false, false, false, false, false };

  public PageMovementRecord()
  {
    this(null, null);
  }
  public PageMovementRecord(JdbcConnection datastore) {
    this(null, datastore);
  }

  /**
   * A null key is replaced by a fresh PrimKeyEntity, so dataId is non-null from here on. The
   * tracker is created only after that assignment so that it watches the key object actually
   * stored.
   */
  public PageMovementRecord(PrimKeyEntity dataId, JdbcConnection datastore) {
    super(datastore);
    if (dataId == null)
      this.dataId = new PrimKeyEntity();
    else
      this.dataId = dataId;
    this.dataIdTracker = new PropertyRelay(this.dataId, this);
  }

  // Runs a deferred operation identified by its signature string.
  public final void invoke(String methodName, Object[] args) throws Exception {
    // The accepted strings are the ones the persistence methods hand to startTask; "add()" routes
    // to insert and "update()" to updateChanged. An unknown string does nothing. The two cases
    // with arguments cast args[0], so the array must carry a PrimKeyEntity or an Integer
    // respectively.
    if (methodName.equals("retrieve()")) {
      retrieve();
    } else if (methodName.equals("add()")) {
      insert();
    } else if (methodName.equals("delete()")) {
      delete();
    } else if (methodName.equals("updateAll()")) {
      updateAll();
    } else if (methodName.equals("update(dataId)")) {
      updateByDataId((PrimKeyEntity)args[0]);
    } else if (methodName.equals("updateWithTimeout(int)")) {
      updateWithTimeout(((Integer)args[0]).intValue());
    } else if (methodName.equals("update()"))
      updateChanged();
  }

  /**
   * Every persistence method calls this with false in its finally block to clear the busy state
   * set up around the operation.
   */
  public final void setBusy(boolean locked)
  {
    super.setBusy(locked);
  }

  /**
   * When enabled, the old and new values are sent as a "cod" property change; otherwise the field
   * is just assigned. Neither path touches changedFlags or the modified state, so the retrieve
   * methods can use these setters without marking columns for updateChanged. The other seven plain
   * setters follow the same pattern.
   */
  public final void setCod(String cod)
  {
    if (this.enabled)
    {
      String oldValue = this.cod;
      this.cod = cod;
      this.changeNotifier.firePropertyChange("cod", oldValue, cod);
    }
    else {
      this.cod = cod;
    }
  }

  public final void setDirname(String dirname)
  {
    if (this.enabled)
    {
      String oldValue = this.dirname;
      this.dirname = dirname;
      this.changeNotifier.firePropertyChange("dirname", oldValue, dirname);
    }
    else {
      this.dirname = dirname;
    }
  }

  public final void setDname(String dname)
  {
    if (this.enabled)
    {
      String oldValue = this.dname;
      this.dname = dname;
      this.changeNotifier.firePropertyChange("dname", oldValue, dname);
    }
    else {
      this.dname = dname;
    }
  }

  public final void setFilename(String filename)
  {
    if (this.enabled)
    {
      String oldValue = this.filename;
      this.filename = filename;
      this.changeNotifier.firePropertyChange("filename", oldValue, filename);
    }
    else {
      this.filename = filename;
    }
  }

  public final void setMountext(String mountext)
  {
    if (this.enabled)
    {
      String oldValue = this.mountext;
      this.mountext = mountext;
      this.changeNotifier.firePropertyChange("mountext", oldValue, mountext);
    }
    else {
      this.mountext = mountext;
    }
  }

  public final void setPgdir(String pgdir)
  {
    if (this.enabled)
    {
      String oldValue = this.pgdir;
      this.pgdir = pgdir;
      this.changeNotifier.firePropertyChange("pgdir", oldValue, pgdir);
    }
    else {
      this.pgdir = pgdir;
    }
  }

  public final void setPgname(String pgname)
  {
    if (this.enabled)
    {
      String oldValue = this.pgname;
      this.pgname = pgname;
      this.changeNotifier.firePropertyChange("pgname", oldValue, pgname);
    }
    else {
      this.pgname = pgname;
    }
  }

  public final void setType(String type)
  {
    if (this.enabled)
    {
      String oldValue = this.type;
      this.type = type;
      this.changeNotifier.firePropertyChange("type", oldValue, type);
    }
    else {
      this.type = type;
    }
  }

  public final void insert()
    throws DAException
  {
    // The operation is deferred only when the lock is refused and the record is dirty; a refused
    // lock on a clean record still goes ahead with the insert.
    if (!acquireLock() && this.dirty)
    {
      super.startTask("add()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // All nine columns are bound by fixed position, with the key at 1 and the data columns at 2
      // to 9 in the column-list order.
      PreparedStatement p = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "AMOV (" + "                   PRIMKEY," + "                   COD," + "                   TYPE," + "                   PGDIR," + "                   PGNAME," + "                   DIRNAME," + "                   FILENAME," + "                   DNAME," + "                   MOUNTEXT )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");

      // Kept in the field so that closeStatement in the finally block can close it even when a
      // validation throw stops the method before execution.
      this.statement = p;
      // The key is checked after prepare but before any binding; a null key or one longer than 10
      // characters aborts the insert without running it.
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      // The length limits are 10 for the key, 1 for cod and type, 5 for dname and 255 for the
      // other columns.
      p.setObject(1, getPrimkey(), Types.CHAR);
      // A null field becomes a typed SQL NULL, while a non-null one is length-checked first; for
      // example, cod "AB" has length 2 > 1 and raises INVALID_LENGTH naming cod.
      if (this.cod == null)
        p.setNull(2, Types.CHAR);
      else {
        if (this.cod.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }
        p.setObject(2, this.cod, Types.CHAR);
      }
      if (this.type == null)
        p.setNull(3, Types.CHAR);
      else {
        if (this.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        p.setObject(3, this.type, Types.CHAR);
      }
      if (this.pgdir == null)
        p.setNull(4, Types.VARCHAR);
      else {
        if (this.pgdir.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgdir");
        }
        p.setObject(4, this.pgdir, Types.VARCHAR);
      }
      if (this.pgname == null)
        p.setNull(5, Types.VARCHAR);
      else {
        if (this.pgname.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgname");
        }
        p.setObject(5, this.pgname, Types.VARCHAR);
      }
      if (this.dirname == null)
        p.setNull(6, Types.VARCHAR);
      else {
        if (this.dirname.length() > 255) {
          throw new DAException("INVALID_LENGTH", "dirname");
        }
        p.setObject(6, this.dirname, Types.VARCHAR);
      }
      if (this.filename == null)
        p.setNull(7, Types.VARCHAR);
      else {
        if (this.filename.length() > 255) {
          throw new DAException("INVALID_LENGTH", "filename");
        }
        p.setObject(7, this.filename, Types.VARCHAR);
      }
      if (this.dname == null)
        p.setNull(8, Types.VARCHAR);
      else {
        if (this.dname.length() > 5) {
          throw new DAException("INVALID_LENGTH", "dname");
        }
        p.setObject(8, this.dname, Types.VARCHAR);
      }
      if (this.mountext == null)
        p.setNull(9, Types.VARCHAR);
      else {
        if (this.mountext.length() > 255) {
          throw new DAException("INVALID_LENGTH", "mountext");
        }
        p.setObject(9, this.mountext, Types.VARCHAR);
      }
      // An insert must affect exactly one row; a count of 0 or of 2 or more raises, after closing
      // the statement.
      int rowCount = p.executeUpdate();
      if (rowCount == 0) {
        p.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }if (rowCount > 1) {
        p.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      p.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "add() ", e);
    } finally {
      closeStatement();
      this.statement = null;
      setBusy(false); }
    // Reached only when nothing was thrown, so a failed insert leaves the modified state and flags
    // as they were for a retry.
    setModified(false);
    this.errorHandler.notifyModified("add()", null);
  }

  public final Object clone()
  {
    // The key is cloned, so changing the copy's key does not affect this record, while the
    // datastore is shared. changedFlags is not copied, so the copy starts with all eight flags
    // false.
    PageMovementRecord copy = new PageMovementRecord((PrimKeyEntity)this.dataId.clone(), this.datastore);

    copy.cod = this.cod;
    copy.type = this.type;
    copy.pgdir = this.pgdir;
    copy.pgname = this.pgname;
    copy.dirname = this.dirname;
    copy.filename = this.filename;
    copy.dname = this.dname;
    copy.mountext = this.mountext;
    return copy;
  }

  public final void delete()
    throws DAException
  {
    // Same deferral rule as insert, registered under the "delete()" signature.
    if (!acquireLock() && this.dirty)
    {
      super.startTask("delete()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // The row is located by key alone, so the data fields do not affect which row is removed.
      PreparedStatement p = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "AMOV WHERE " + "             PRIMKEY = ? ");

      this.statement = p;
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(1, getPrimkey(), Types.CHAR);
      // A delete must remove exactly one row; a missing key gives METHOD_AFFCTD_NOROWS.
      int rowCount = p.executeUpdate();
      if (rowCount == 0) {
        p.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }if (rowCount > 1) {
        p.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      p.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "delete() ", e);
    } finally {
      closeStatement();
      this.statement = null;
      setBusy(false); }
    setModified(false);
    this.errorHandler.notifyModified("delete()", null);
  }

  public final boolean equals(Object other)
  {
    // Also rejects null, since instanceof is false for null.
    if (!(other instanceof PageMovementRecord)) {
      return false;
    }

    PageMovementRecord r = (PageMovementRecord)other;

    // Records with different keys are unequal even when all columns match; changedFlags and the
    // connection are not compared.
    if (!this.dataId.equals(r.dataId)) {
      return false;
    }
    // Each column follows a null-aware rule: the same reference, including both null, passes; one
    // side null fails; otherwise String.equals decides. For example, cod "A" against null returns
    // false at the second null check.
    if (this.cod != r.cod)
    {
      if (this.cod == null)
        return false;
      if (r.cod == null)
        return false;
      if (!this.cod.equals(r.cod)) {
        return false;
      }
    }
    if (this.type != r.type)
    {
      if (this.type == null)
        return false;
      if (r.type == null)
        return false;
      if (!this.type.equals(r.type)) {
        return false;
      }
    }
    if (this.pgdir != r.pgdir)
    {
      if (this.pgdir == null)
        return false;
      if (r.pgdir == null)
        return false;
      if (!this.pgdir.equals(r.pgdir)) {
        return false;
      }
    }
    if (this.pgname != r.pgname)
    {
      if (this.pgname == null)
        return false;
      if (r.pgname == null)
        return false;
      if (!this.pgname.equals(r.pgname)) {
        return false;
      }
    }
    if (this.dirname != r.dirname)
    {
      if (this.dirname == null)
        return false;
      if (r.dirname == null)
        return false;
      if (!this.dirname.equals(r.dirname)) {
        return false;
      }
    }
    if (this.filename != r.filename)
    {
      if (this.filename == null)
        return false;
      if (r.filename == null)
        return false;
      if (!this.filename.equals(r.filename)) {
        return false;
      }
    }
    if (this.dname != r.dname)
    {
      if (this.dname == null)
        return false;
      if (r.dname == null)
        return false;
      if (!this.dname.equals(r.dname)) {
        return false;
      }
    }
    if (this.mountext != r.mountext)
    {
      if (this.mountext == null)
        return false;
      if (r.mountext == null)
        return false;
      if (!this.mountext.equals(r.mountext)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Callers still check for null, which the fallback order allows only if
   * JdbcConnection.getInstance() itself returns null.
   */
  public final JdbcConnection getConnection() {
    if (getSharedConnection() != null) {
      return getSharedConnection();
    }
    if (this.datastore != null) {
      return this.datastore;
    }
    return JdbcConnection.getInstance();
  }

  public static final JdbcConnection getSharedConnection() {
    return sharedConnection;
  }

  public final BaseBean getOwner() {
    return this.dataId;
  }

  public final String getPrimkey()
  {
    return this.dataId.primKey;
  }

  public static final String getSchemaPrefix()
  {
    return schemaPrefix;
  }

  public final boolean hasChildren() {
    return true;
  }

  /**
   * True when either the record or its key entity is modified; updateChanged relies on this to
   * refuse a write when nothing has changed.
   */
  public final boolean isModified() {
    if ((super.isModified()) || (this.dataId.modified))
      return true;
    return false;
  }

  public final void retrieve()
    throws DAException
  {
    // Deferred under "retrieve()" with the same lock and dirty rule as the writes.
    if (!acquireLock() && this.dirty)
    {
      super.startTask("retrieve()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Selects the eight data columns in table order; the result columns are then read by
      // position 1 to 8 in that same order.
      PreparedStatement p = getConnection().getConnection().prepareStatement("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME,             DNAME,             MOUNTEXT         FROM " + 
        getSchemaPrefix() + "AMOV WHERE " + "             PRIMKEY = ? ");

      this.statement = p;
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(1, getPrimkey(), Types.CHAR);
      ResultSet r = p.executeQuery();
      // A key with no row raises METHOD_NO_RESULTS and leaves the fields untouched.
      if (!r.next()) {
        p.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // Each value goes through the plain setter, so listeners are notified but no change flag is
      // set; the wasNull check stores null when the column held SQL NULL.
      setCod(r.getString(1));
      if (r.wasNull()) {
        setCod(null);
      }
      setType(r.getString(2));
      if (r.wasNull()) {
        setType(null);
      }
      setPgdir(r.getString(3));
      if (r.wasNull()) {
        setPgdir(null);
      }
      setPgname(r.getString(4));
      if (r.wasNull()) {
        setPgname(null);
      }
      setDirname(r.getString(5));
      if (r.wasNull()) {
        setDirname(null);
      }
      setFilename(r.getString(6));
      if (r.wasNull()) {
        setFilename(null);
      }
      setDname(r.getString(7));
      if (r.wasNull()) {
        setDname(null);
      }
      setMountext(r.getString(8));
      if (r.wasNull()) {
        setMountext(null);
      }
      p.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      closeStatement();
      this.statement = null;
      setBusy(false); }
    // Clearing the modified state makes the freshly loaded values count as unchanged, so a
    // following updateChanged fails with NO_CHANGES_MADE until a Tracked setter or key change
    // happens.
    setModified(false);
    this.errorHandler.notifyRetrieved("retrieve()", null);
  }

  /**
   * Used when the key itself was modified, so that every column is rewritten along with the key.
   */
  public final void markAllChanged() {
    for (int i = 0; i < this.changedFlags.length; i++)
      this.changedFlags[i] = true;
  }

  /**
   * Unlike setCod, this always fires the event regardless of enabled, sets slot 0 and marks the
   * record modified, so updateChanged will write cod. Setting the same value still counts as a
   * change.
   */
  public final void setCodTracked(String cod)
  {
    String oldValue = this.cod;
    this.changedFlags[0] = true;
    this.cod = cod;
    setModified(true);
    this.changeNotifier.firePropertyChange("cod", oldValue, cod);
  }

  /**
   * Null is refused before any state changes. The new key gets all of its own change flags set and
   * the record is marked modified, and the two events carry the old and new key objects and their
   * primKey strings.
   */
  public final void setDataId(PrimKeyEntity dataId)
    throws DAException
  {
    if (dataId == null) {
      throw new DAException("CANT_SET_DATAID_NULL");
    }

    PrimKeyEntity oldDataId = this.dataId;
    this.dataId = dataId;
    this.dataIdTracker.setSource(this.dataId);
    setModified(true);
    for (int i = 0; i < this.dataId.changedFlags.length; i++)
      this.dataId.changedFlags[i] = true;
    firePropertyChange("dataId", oldDataId, dataId);
    firePropertyChange("primkey", oldDataId.primKey, dataId.primKey);
  }

  /**
   * Static, so this affects all instances; passing null returns them to their datastore or the
   * default instance.
   */
  public static final void setSharedConnection(JdbcConnection con) {
    sharedConnection = con;
  }

  /**
   * Slot 4 is dirname, matching its position in tableDescriptor.
   */
  public final void setDirnameTracked(String dirname)
  {
    String oldValue = this.dirname;
    this.changedFlags[4] = true;
    this.dirname = dirname;
    setModified(true);
    this.changeNotifier.firePropertyChange("dirname", oldValue, dirname);
  }

  public final void setDnameTracked(String dname)
  {
    String oldValue = this.dname;
    this.changedFlags[6] = true;
    this.dname = dname;
    setModified(true);
    this.changeNotifier.firePropertyChange("dname", oldValue, dname);
  }

  public final void setFilenameTracked(String filename)
  {
    String oldValue = this.filename;
    this.changedFlags[5] = true;
    this.filename = filename;
    setModified(true);
    this.changeNotifier.firePropertyChange("filename", oldValue, filename);
  }

  /**
   * Passing false also resets the key entity and clears every column flag; passing true leaves the
   * flags alone, so flags set by Tracked setters survive until the next successful operation.
   */
  public final void setModified(boolean modified)
  {
    if (!modified) {
      this.dataId.setModified(false);
      for (int i = 0; i < this.changedFlags.length; i++)
        this.changedFlags[i] = false;
    }
    super.setModified(modified);
  }

  public final void setMountextTracked(String mountext)
  {
    String oldValue = this.mountext;
    this.changedFlags[7] = true;
    this.mountext = mountext;
    setModified(true);
    this.changeNotifier.firePropertyChange("mountext", oldValue, mountext);
  }

  public final void setPgdirTracked(String pgdir)
  {
    String oldValue = this.pgdir;
    this.changedFlags[2] = true;
    this.pgdir = pgdir;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgdir", oldValue, pgdir);
  }

  public final void setPgnameTracked(String pgname)
  {
    String oldValue = this.pgname;
    this.changedFlags[3] = true;
    this.pgname = pgname;
    setModified(true);
    this.changeNotifier.firePropertyChange("pgname", oldValue, pgname);
  }

  public final void setPrimkey(String newValue)
  {
    this.dataId.setPrimKey(newValue);
  }

  /**
   * Normalises to a trailing dot. For example, "APP" becomes "APP." and "APP." stays as it is,
   * while null and "" both give an empty prefix, so table names stay unqualified.
   */
  public static final void setSchemaPrefix(String schemaName) {
    if (schemaName == null) {
      schemaPrefix = "";
      return;
    }

    if (schemaName.equals(""))
      schemaPrefix = schemaName;
    else if (!schemaName.endsWith(".")) {
      schemaPrefix = schemaName + ".";
    }
    else
      schemaPrefix = schemaName;
  }

  public final void setTypeTracked(String type)
  {
    String oldValue = this.type;
    this.changedFlags[1] = true;
    this.type = type;
    setModified(true);
    this.changeNotifier.firePropertyChange("type", oldValue, type);
  }

  public final String toString() {
    // The output is the key and the eight columns joined with dots; null fields print as "null",
    // so key "K1" with only cod "A" set gives "K1.A.null.null.null.null.null.null.null".
    return joinFields(".");
  }

  public final String joinFields(String delim)
  {
    StringBuffer s = new StringBuffer();
    s.append(getPrimkey());
    s.append(delim);
    s.append(this.cod);
    s.append(delim);
    s.append(this.type);
    s.append(delim);
    s.append(this.pgdir);
    s.append(delim);
    s.append(this.pgname);
    s.append(delim);
    s.append(this.dirname);
    s.append(delim);
    s.append(this.filename);
    s.append(delim);
    s.append(this.dname);
    s.append(delim);
    s.append(this.mountext);
    return s.toString();
  }

  public final void updateChanged()
    throws DAException
  {
    // Deferred with a null argument array; invoke's "update()" branch does not read args, so this
    // is accepted.
    if (!acquireLock() && this.dirty)
    {
      super.startTask("update()", null);
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Refuses to run when neither the record nor its key is modified, so no empty UPDATE is ever
      // issued.
      if (!isModified()) {
        throw new DAException("NO_CHANGES_MADE");
      }
      // A modified key forces every column flag on, so the statement rewrites all eight columns.
      if (this.dataId.modified) {
        markAllChanged();
      }
      // The SQL depends on the flags, so the binding below must skip exactly the unflagged columns
      // to keep the placeholder positions aligned.
      this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), this.changedFlags));
      PreparedStatement p = this.statement;
      // The index advances only for flagged columns. For example, with only pgdir and dname
      // flagged, pgdir binds at 1, dname at 2 and the key at 3.
      int index = 1;
      if (this.changedFlags[0]) {
        if (this.cod == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.cod.length() > 1) {
            throw new DAException("INVALID_LENGTH", "cod");
          }
          p.setObject(index++, this.cod, Types.CHAR);
        }
      }
      if (this.changedFlags[1]) {
        if (this.type == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          p.setObject(index++, this.type, Types.CHAR);
        }
      }
      if (this.changedFlags[2]) {
        if (this.pgdir == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgdir.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgdir");
          }
          p.setObject(index++, this.pgdir, Types.VARCHAR);
        }
      }
      if (this.changedFlags[3]) {
        if (this.pgname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgname");
          }
          p.setObject(index++, this.pgname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[4]) {
        if (this.dirname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dirname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }
          p.setObject(index++, this.dirname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[5]) {
        if (this.filename == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.filename.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          }
          p.setObject(index++, this.filename, Types.VARCHAR);
        }
      }
      if (this.changedFlags[6]) {
        if (this.dname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dname.length() > 5) {
            throw new DAException("INVALID_LENGTH", "dname");
          }
          p.setObject(index++, this.dname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[7]) {
        if (this.mountext == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.mountext.length() > 255) {
            throw new DAException("INVALID_LENGTH", "mountext");
          }
          p.setObject(index++, this.mountext, Types.VARCHAR);
        }
      }
      // The key is bound last as the WHERE value, after all the SET values.
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(index++, getPrimkey(), Types.CHAR);
      int rowCount = p.executeUpdate();
      // The statement is not closed here; the finally block closes it through the field on every
      // path.
      if (rowCount == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rowCount > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    } finally {
      // An SQLException raised by close is rethrown as DAException, replacing any exception
      // already leaving the try block.
      try {
        if (this.statement != null)
          this.statement.close();
      } catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      this.statement = null;
      setBusy(false); }
    // Clearing the flags only after a successful write keeps them intact for a retry after a
    // failure.
    setModified(false);
    this.errorHandler.notifyModified("update()", null);
  }

  public final void updateByDataId(PrimKeyEntity dataId)
    throws DAException
  {
    // The new key travels in the argument array, so a deferred call can be replayed through
    // invoke.
    if (!acquireLock() && this.dirty)
    {
      super.startTask("update(dataId)", new Object[] { dataId });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // A null new key is rejected before the statement is prepared.
      if (dataId == null) {
        throw new DAException("CANT_SET_DATAID_NULL");
      }
      if (this.dataId.modified) {
        markAllChanged();
      }
      // The mixed statement sets the key column together with any flagged data columns.
      this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
      PreparedStatement p = this.statement;
      // Binding order is the new key at 1, then the flagged columns, then the current key as the
      // WHERE value. For example, with only cod flagged that gives the new key at 1, cod at 2 and
      // the old key at 3.
      int index = 1;
      if (dataId.primKey == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (dataId.primKey.length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(index++, dataId.primKey, Types.CHAR);
      if (this.changedFlags[0]) {
        if (this.cod == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.cod.length() > 1) {
            throw new DAException("INVALID_LENGTH", "cod");
          }
          p.setObject(index++, this.cod, Types.CHAR);
        }
      }
      if (this.changedFlags[1]) {
        if (this.type == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          p.setObject(index++, this.type, Types.CHAR);
        }
      }
      if (this.changedFlags[2]) {
        if (this.pgdir == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgdir.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgdir");
          }
          p.setObject(index++, this.pgdir, Types.VARCHAR);
        }
      }
      if (this.changedFlags[3]) {
        if (this.pgname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgname");
          }
          p.setObject(index++, this.pgname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[4]) {
        if (this.dirname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dirname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }
          p.setObject(index++, this.dirname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[5]) {
        if (this.filename == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.filename.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          }
          p.setObject(index++, this.filename, Types.VARCHAR);
        }
      }
      if (this.changedFlags[6]) {
        if (this.dname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dname.length() > 5) {
            throw new DAException("INVALID_LENGTH", "dname");
          }
          p.setObject(index++, this.dname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[7]) {
        if (this.mountext == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.mountext.length() > 255) {
            throw new DAException("INVALID_LENGTH", "mountext");
          }
          p.setObject(index++, this.mountext, Types.VARCHAR);
        }
      }
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(index++, getPrimkey(), Types.CHAR);
      int rowCount = p.executeUpdate();
      if (rowCount == 0)
        throw new DAException("METHOD_AFFCTD_NOROWS");
      if (rowCount > 1) {
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      setDataId(dataId);
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
    } finally {
      try {
        if (this.statement != null)
          this.statement.close();
      } catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
      }
      this.statement = null;
      setBusy(false); }
    setModified(false);
    this.errorHandler.notifyModified("update(dataId)", null);
  }

  public final void updateAll()
    throws DAException
  {
    // Same deferral rule, registered under "updateAll()".
    if (!acquireLock() && this.dirty)
    {
      super.startTask("updateAll()", new Object[0]);
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      // Writes all eight columns whatever the flags say and does not check isModified, so
      // unchanged values are rewritten as well.
      PreparedStatement p = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "AMOV SET " + "                   COD = ?, " + "                   TYPE = ?, " + "                   PGDIR = ?, " + "                   PGNAME = ?, " + "                   DIRNAME = ?, " + "                   FILENAME = ?, " + "                   DNAME = ?, " + "                   MOUNTEXT = ?" + "         WHERE " + "             PRIMKEY = ? ");

      this.statement = p;
      if (this.cod == null) {
        p.setNull(1, Types.CHAR);
      } else {
        if (this.cod.length() > 1) {
          throw new DAException("INVALID_LENGTH", "cod");
        }
        p.setObject(1, this.cod, Types.CHAR);
      }
      if (this.type == null) {
        p.setNull(2, Types.CHAR);
      } else {
        if (this.type.length() > 1) {
          throw new DAException("INVALID_LENGTH", "type");
        }
        p.setObject(2, this.type, Types.CHAR);
      }
      if (this.pgdir == null) {
        p.setNull(3, Types.VARCHAR);
      } else {
        if (this.pgdir.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgdir");
        }
        p.setObject(3, this.pgdir, Types.VARCHAR);
      }
      if (this.pgname == null) {
        p.setNull(4, Types.VARCHAR);
      } else {
        if (this.pgname.length() > 255) {
          throw new DAException("INVALID_LENGTH", "pgname");
        }
        p.setObject(4, this.pgname, Types.VARCHAR);
      }
      if (this.dirname == null) {
        p.setNull(5, Types.VARCHAR);
      } else {
        if (this.dirname.length() > 255) {
          throw new DAException("INVALID_LENGTH", "dirname");
        }
        p.setObject(5, this.dirname, Types.VARCHAR);
      }
      if (this.filename == null) {
        p.setNull(6, Types.VARCHAR);
      } else {
        if (this.filename.length() > 255) {
          throw new DAException("INVALID_LENGTH", "filename");
        }
        p.setObject(6, this.filename, Types.VARCHAR);
      }
      if (this.dname == null) {
        p.setNull(7, Types.VARCHAR);
      } else {
        if (this.dname.length() > 5) {
          throw new DAException("INVALID_LENGTH", "dname");
        }
        p.setObject(7, this.dname, Types.VARCHAR);
      }
      if (this.mountext == null) {
        p.setNull(8, Types.VARCHAR);
      } else {
        if (this.mountext.length() > 255) {
          throw new DAException("INVALID_LENGTH", "mountext");
        }
        p.setObject(8, this.mountext, Types.VARCHAR);
      }
      // The key is bound at position 9, after the eight SET values, as the WHERE value.
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(9, getPrimkey(), Types.CHAR);
      int rowCount = p.executeUpdate();
      if (rowCount == 0) {
        p.close();
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }if (rowCount > 1) {
        p.close();
        throw new DAException("METHOD_AFFCTD_MULTROWS");
      }
      p.close();
    } catch (SQLException e) {
      throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
    } finally {
      closeStatement();
      this.statement = null;
      setBusy(false); }
    setModified(false);
    this.errorHandler.notifyModified("updateAll()", null);
  }

  public final void retrieveByProcedure(int procedureType)
    throws DAException
  {
    // Declared outside the try block so the finally block can close it.
    CallableStatement c = null;
    try
    {
      // Calls the stored procedure AMOVUPRET with three parameters: the procedure type at 1, the
      // key at 2 and the schema prefix at 3. This method takes no lock, does not touch busy and
      // skips setModified and the notify call.
      c = getConnection().getConnection().prepareCall("Call " + getSchemaPrefix() + "AMOVUPRET" + "(?,?,?) ");

      c.setString(2, getPrimkey());
      c.setInt(1, procedureType);
      c.setString(3, getSchemaPrefix());
      // execute returns false when the first result is an update count rather than a result set,
      // which is treated here the same as an empty result.
      if (c.execute() == false) {
        throw new DAException("METHOD_NO_RESULTS");
      }

      ResultSet r = c.getResultSet();
      if (!r.next()) {
        c.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      // The procedure's result set is read by position with the same column order as the SELECT in
      // retrieve, using the plain setters.
      setCod(r.getString(1));
      if (r.wasNull()) {
        setCod(null);
      }
      setType(r.getString(2));
      if (r.wasNull()) {
        setType(null);
      }
      setPgdir(r.getString(3));
      if (r.wasNull()) {
        setPgdir(null);
      }
      setPgname(r.getString(4));
      if (r.wasNull()) {
        setPgname(null);
      }
      setDirname(r.getString(5));
      if (r.wasNull()) {
        setDirname(null);
      }
      setFilename(r.getString(6));
      if (r.wasNull()) {
        setFilename(null);
      }
      setDname(r.getString(7));
      if (r.wasNull()) {
        setDname(null);
      }
      setMountext(r.getString(8));
      if (r.wasNull()) {
        setMountext(null);
      }
      c.close();
    } catch (SQLException e) {
      // The error is reported under the name "retrieve() ", not under this method's own name.
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      // Closing a second time after a normal close is allowed; errors from this close are ignored.
      try { if (c != null) c.close(); } catch (SQLException e) {}
    }
  }

  /**
   * Runs in two phases: it reloads the row as retrieve does, then writes cod back by key, with the
   * same timeout on both statements. The second phase runs after the first finally block has
   * already released busy, and it does not take the lock again.
   */
  public final void updateWithTimeout(int timeout) throws DAException {
    if (!acquireLock() && this.dirty) {
      // The timeout is boxed into the argument array so that invoke can unbox it when replaying.
      super.startTask("updateWithTimeout(int)", new Object[] { new Integer(timeout) });
      return;
    }
    try {
      if (getConnection() == null) {
        throw new DAException("NO_CONNECT_EXIST");
      }
      PreparedStatement p = getConnection().getConnection().prepareStatement("SELECT              COD,             TYPE,             PGDIR,             PGNAME,             DIRNAME,             FILENAME,             DNAME,             MOUNTEXT         FROM " + 
        getSchemaPrefix() + "AMOV WHERE " + "             PRIMKEY = ? ");

      this.statement = p;
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(1, getPrimkey(), Types.CHAR);
      // JDBC query timeouts are in seconds, and 0 means no limit.
      p.setQueryTimeout(timeout);
      ResultSet r = p.executeQuery();
      if (!r.next()) {
        p.close();
        throw new DAException("METHOD_NO_RESULTS");
      }
      setCod(r.getString(1));
      if (r.wasNull()) {
        setCod(null);
      }
      setType(r.getString(2));
      if (r.wasNull()) {
        setType(null);
      }
      setPgdir(r.getString(3));
      if (r.wasNull()) {
        setPgdir(null);
      }
      setPgname(r.getString(4));
      if (r.wasNull()) {
        setPgname(null);
      }
      setDirname(r.getString(5));
      if (r.wasNull()) {
        setDirname(null);
      }
      setFilename(r.getString(6));
      if (r.wasNull()) {
        setFilename(null);
      }
      setDname(r.getString(7));
      if (r.wasNull()) {
        setDname(null);
      }
      setMountext(r.getString(8));
      if (r.wasNull()) {
        setMountext(null);
      }
      p.close();
    } catch (SQLException e) {
      // Load failures are reported as "retrieve() ".
      throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
    } finally {
      closeStatement();
      this.statement = null;
      setBusy(false); }
    // Clears every flag and notifies listeners as a completed read before the write phase starts.
    setModified(false);
    this.errorHandler.notifyRetrieved("retrieve()", null);
    setCodTracked(this.cod);
    try
    {
      this.statement = getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchemaPrefix(), this.changedFlags));
      PreparedStatement p = this.statement;
      int index = 1;
      if (this.changedFlags[0]) {
        if (this.cod == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.cod.length() > 1) {
            throw new DAException("INVALID_LENGTH", "cod");
          }
          p.setObject(index++, this.cod, Types.CHAR);
        }
      }
      if (this.changedFlags[1]) {
        if (this.type == null) {
          p.setNull(index++, Types.CHAR);
        } else {
          if (this.type.length() > 1) {
            throw new DAException("INVALID_LENGTH", "type");
          }
          p.setObject(index++, this.type, Types.CHAR);
        }
      }
      if (this.changedFlags[2]) {
        if (this.pgdir == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgdir.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgdir");
          }
          p.setObject(index++, this.pgdir, Types.VARCHAR);
        }
      }
      if (this.changedFlags[3]) {
        if (this.pgname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.pgname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "pgname");
          }
          p.setObject(index++, this.pgname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[4]) {
        if (this.dirname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dirname.length() > 255) {
            throw new DAException("INVALID_LENGTH", "dirname");
          }
          p.setObject(index++, this.dirname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[5]) {
        if (this.filename == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.filename.length() > 255) {
            throw new DAException("INVALID_LENGTH", "filename");
          }
          p.setObject(index++, this.filename, Types.VARCHAR);
        }
      }
      if (this.changedFlags[6]) {
        if (this.dname == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.dname.length() > 5) {
            throw new DAException("INVALID_LENGTH", "dname");
          }
          p.setObject(index++, this.dname, Types.VARCHAR);
        }
      }
      if (this.changedFlags[7]) {
        if (this.mountext == null) {
          p.setNull(index++, Types.VARCHAR);
        } else {
          if (this.mountext.length() > 255) {
            throw new DAException("INVALID_LENGTH", "mountext");
          }
          p.setObject(index++, this.mountext, Types.VARCHAR);
        }
      }
      if (getPrimkey() == null) {
        throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
      }
      if (getPrimkey().length() > 10) {
        throw new DAException("INVALID_LENGTH", "primkey");
      }
      p.setObject(index++, getPrimkey(), Types.CHAR);
      p.setQueryTimeout(timeout);
      // Only a zero row count raises an error here; a count above one is accepted.
      if (p.executeUpdate() == 0) {
        throw new DAException("METHOD_AFFCTD_NOROWS");
      }
    }
    catch (SQLException e)
    {
      throw new DAException("ERROR_IN_METHOD", "update() ", e);
    } finally {
      try {
        if (this.statement != null)
          this.statement.close();
      } catch (SQLException e) {
        throw new DAException("ERROR_IN_METHOD", "update() ", e);
      }
      this.statement = null;
      setBusy(false); }
    // After a successful write-back, cod's flag and the modified state are cleared and listeners
    // are told of an "update()".
    setModified(false);
    this.errorHandler.notifyModified("update()", null);
  }
}
