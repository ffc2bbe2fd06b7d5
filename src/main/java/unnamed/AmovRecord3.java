/*
 * Maps one keyed row of the amov table to a Java object and runs its SQL: insert, delete, select
 * by key, a full update, an update of only the changed columns, an update that also moves the key,
 * and a read followed by a write-back. Setters fill the public column fields, and the setXChanged
 * methods also raise per-column flags in changedFlags, which decide what a partial UPDATE binds.
 * Each database method first calls acquireLock; if that fails while the record is dirty, the call
 * is queued through startTask and later replayed by invoke under the same name. Connections come
 * from a static default, then the inherited datastore, then JdbcConnection.getInstance(), and the
 * static schema prefix goes into every statement's text. After a successful operation, all change
 * tracking is cleared and the inherited errorHandler is notified.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of table "amov". The key is kept in a PrimaryKey9 and the eight other columns are kept as
 * public string fields. Every database operation checks column lengths before binding and expects
 * exactly one row to be affected.
 */
public final class AmovRecord3 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Key holder read by getPrimkey, isModified, equals and every statement; the constructors and
     * setDataId never leave it null, so those methods dereference it without a check.
     */
    private PrimaryKey9 dataId;
    /**
     * Public, so a direct write skips both property events and changedFlags; update() then writes
     * cod only if flag 0 is raised by setCodChanged or markAllChanged.
     */
    public String cod = null;
    public String type = null;
    public String pgdir = null;
    public String pgname = null;
    public String dirname = null;
    public String filename = null;
    public String dname = null;
    public String mountext = null;
    /**
     * One flag per data column in tableMeta order: 0 cod, 1 type, 2 pgdir, 3 pgname, 4 dirname, 5
     * filename, 6 dname, 7 mountext. The setXChanged methods and markAllChanged raise them,
     * setModified(false) lowers all of them, and update() binds only the raised ones.
     */
    public boolean[] changedFlags = { false, false, false, false, false, false, false, false };
    /**
     * Shared table description: name "amov", key column primkey, the eight data columns in
     * changedFlags order, then primkey again as the row-selecting column. update(), updateByDataId
     * and retrieveAndUpdate build their SQL from it, so their bind order must follow this column
     * order.
     */
    public static UpdateStatement tableMeta = new UpdateStatement("amov", new String[] { "primkey" }, new String[] { "cod", "type", "pgdir", "pgname", "dirname", "filename", "dname", "mountext" }, new String[] { "primkey" }, null);
    /**
     * Transient, so it is left out of serialized state; setDataId repoints it with setSource
     * whenever the key holder is replaced.
     */
    private transient PropertyRelay dataIdBinder;
    /**
     * Static and shared by all instances; when set, getConnection returns it ahead of any
     * per-record datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the quoted table name, giving dbo."amov" by default; setSchemaPrefix adds a
     * trailing dot to new values that lack one.
     */
    private static String schemaPrefix = "dbo.";
    
    /**
     * Both convenience constructors start from a fresh empty key holder; this one passes no
     * connection, so getConnection falls back to the static default or the shared instance.
     */
    public AmovRecord3() {
        this(null, null);
    }
    
    public AmovRecord3(final JdbcConnection conn) {
        this(null, conn);
    }
    
    /**
     * A null dataId is replaced by a new empty PrimaryKey9, so this.dataId is never null. The binder is
     * bound to whichever holder ends up in use.
     */
    public AmovRecord3(final PrimaryKey9 dataId, final JdbcConnection connection) {
        super(connection);
        if (dataId == null) {
            this.dataId = new PrimaryKey9();
        }
        else {
            this.dataId = dataId;
        }
        this.dataIdBinder = new PropertyRelay(this.dataId, this);
    }
    
    // Dispatches an operation by its name.
    public final void invoke(final String s, final Object[] array) throws Exception {
        // These strings must match the names given to startTask in each operation. An unknown name
        // is ignored without error. For "update(dataId)", array[0] must hold a PrimaryKey9.
        if (s.equals("retrieve()")) {
            this.retrieve();
        }
        else if (s.equals("add()")) {
            // The queued name for insert is "add()", so a replayed insert arrives here.
            this.insert();
        }
        else if (s.equals("delete()")) {
            this.delete();
        }
        else if (s.equals("updateAll()")) {
            this.updateAll();
        }
        else if (s.equals("update(dataId)")) {
            // The cast fails with ClassCastException if array[0] holds anything but a PrimaryKey9;
            // a null element reaches updateByDataId, which rejects it.
            this.updateByDataId((PrimaryKey9)array[0]);
        }
        else if (s.equals("retrieveAndUpdate(int)")) {
            // The timeout was boxed into an Integer when the call was queued and is unboxed here.
            this.retrieveAndUpdate(((Integer)array[0]).intValue());
        }
        else if (s.equals("update()")) {
            // update() queues itself with a null array, and this branch never reads it.
            this.update();
        }
    }
    
    /**
     * Delegates to the inherited busy setter; every database method calls it with false in its
     * finally block.
     */
    public final void setBusy(final boolean busy) {
        super.setBusy(busy);
    }
    
    /**
     * Plain setter, also used when loading rows: with the inherited enabled flag on, listeners get
     * a "cod" event with old and new values; otherwise the field changes silently. changedFlags
     * and the modified state stay untouched, unlike setCodChanged.
     */
    public final void setCod(final String cod) {
        if (super.enabled) {
            final String cod2 = this.cod;
            this.cod = cod;
            super.changeNotifier.firePropertyChange("cod", cod2, cod);
        }
        else {
            this.cod = cod;
        }
    }
    
    /**
     * Same pattern as setCod for dirname; flag 4 is not raised.
     */
    public final void setDirname(final String dirname) {
        if (super.enabled) {
            final String dirname2 = this.dirname;
            this.dirname = dirname;
            super.changeNotifier.firePropertyChange("dirname", dirname2, dirname);
        }
        else {
            this.dirname = dirname;
        }
    }
    
    /**
     * Same pattern as setCod for dname; flag 6 is not raised.
     */
    public final void setDname(final String dname) {
        if (super.enabled) {
            final String dname2 = this.dname;
            this.dname = dname;
            super.changeNotifier.firePropertyChange("dname", dname2, dname);
        }
        else {
            this.dname = dname;
        }
    }
    
    /**
     * Same pattern as setCod for filename; flag 5 is not raised.
     */
    public final void setFilename(final String filename) {
        if (super.enabled) {
            final String filename2 = this.filename;
            this.filename = filename;
            super.changeNotifier.firePropertyChange("filename", filename2, filename);
        }
        else {
            this.filename = filename;
        }
    }
    
    /**
     * Same pattern as setCod for mountext; flag 7 is not raised.
     */
    public final void setMountext(final String mountext) {
        if (super.enabled) {
            final String mountext2 = this.mountext;
            this.mountext = mountext;
            super.changeNotifier.firePropertyChange("mountext", mountext2, mountext);
        }
        else {
            this.mountext = mountext;
        }
    }
    
    /**
     * Same pattern as setCod for pgdir; flag 2 is not raised.
     */
    public final void setPgdir(final String pgdir) {
        if (super.enabled) {
            final String pgdir2 = this.pgdir;
            this.pgdir = pgdir;
            super.changeNotifier.firePropertyChange("pgdir", pgdir2, pgdir);
        }
        else {
            this.pgdir = pgdir;
        }
    }
    
    /**
     * Same pattern as setCod for pgname; flag 3 is not raised.
     */
    public final void setPgname(final String pgname) {
        if (super.enabled) {
            final String pgname2 = this.pgname;
            this.pgname = pgname;
            super.changeNotifier.firePropertyChange("pgname", pgname2, pgname);
        }
        else {
            this.pgname = pgname;
        }
    }
    
    /**
     * Same pattern as setCod for type; flag 1 is not raised.
     */
    public final void setType(final String type) {
        if (super.enabled) {
            final String type2 = this.type;
            this.type = type;
            super.changeNotifier.firePropertyChange("type", type2, type);
        }
        else {
            this.type = type;
        }
    }
    
    /**
     * Writes the key and all eight columns as a new row, whatever changedFlags say. If the lock is
     * refused while dirty, the call is queued as "add()" and returns without touching the
     * database.
     */
    public final void insert() throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            // getConnection can still yield null when no default, no datastore and no shared
            // instance exist, so this is checked before preparing anything.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The column order in this text fixes the parameter indexes: 1 primkey, 2 cod, 3 type,
            // 4 pgdir, 5 pgname, 6 dirname, 7 filename, 8 dname, 9 mountext.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("\"amov\" (").append("                   \"primkey\",").append("                   \"cod\",").append("                   \"type\",").append("                   \"pgdir\",").append("                   \"pgname\",").append("                   \"dirname\",").append("                   \"filename\",").append("                   \"dname\",").append("                   \"mountext\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            // primkey is the only value that must be non-null; every other column binds SQL NULL
            // when its field is null.
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            // Length limits enforced before binding: primkey 10, cod and type 1, dname 5, the rest
            // 255. For example, cod "AB" has length 2 and raises INVALID_LENGTH for "cod" before
            // anything runs.
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimkey(), Types.CHAR);
            // A null field is bound as SQL NULL with the column's JDBC type, so absent values
            // never fail the insert.
            if (this.cod == null) {
                this.statement.setNull(2, Types.CHAR);
            }
            else {
                if (this.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                this.statement.setObject(2, this.cod, Types.CHAR);
            }
            if (this.type == null) {
                this.statement.setNull(3, Types.CHAR);
            }
            else {
                if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                this.statement.setObject(3, this.type, Types.CHAR);
            }
            if (this.pgdir == null) {
                this.statement.setNull(4, Types.VARCHAR);
            }
            else {
                if (this.pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }
                this.statement.setObject(4, this.pgdir, Types.VARCHAR);
            }
            if (this.pgname == null) {
                this.statement.setNull(5, Types.VARCHAR);
            }
            else {
                if (this.pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                this.statement.setObject(5, this.pgname, Types.VARCHAR);
            }
            if (this.dirname == null) {
                this.statement.setNull(6, Types.VARCHAR);
            }
            else {
                if (this.dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }
                this.statement.setObject(6, this.dirname, Types.VARCHAR);
            }
            if (this.filename == null) {
                this.statement.setNull(7, Types.VARCHAR);
            }
            else {
                if (this.filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                this.statement.setObject(7, this.filename, Types.VARCHAR);
            }
            if (this.dname == null) {
                this.statement.setNull(8, Types.VARCHAR);
            }
            else {
                if (this.dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                }
                this.statement.setObject(8, this.dname, Types.VARCHAR);
            }
            if (this.mountext == null) {
                this.statement.setNull(9, Types.VARCHAR);
            }
            else {
                if (this.mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }
                this.statement.setObject(9, this.mountext, Types.VARCHAR);
            }
            final int executeUpdate;
            // The count must be exactly one: zero raises METHOD_AFFCTD_NOROWS and more than one
            // METHOD_AFFCTD_MULTROWS, each after closing the statement.
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException ex) {
            // JDBC failures are wrapped with the label "add() " so callers see the queue name
            // rather than the method name.
            throw new DAException("ERROR_IN_METHOD", "add() ", ex);
        }
        finally {
            // Runs on success and on every failure, including a length check that throws after the
            // statement was prepared, so the statement slot is emptied and busy is cleared either
            // way.
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only when nothing was thrown, so a failed insert keeps its modified state and
        // flags for a retry.
        this.setModified(false);
        super.errorHandler.notifyModified("add()", null);
    }
    
    /**
     * Copies the key through PrimaryKey9.clone and the eight column values, and passes this
     * record's datastore. changedFlags are not copied, so the copy's flags start all false.
     */
    public final Object clone() {
        final AmovRecord3 amovRecord3 = new AmovRecord3((PrimaryKey9)this.dataId.clone(), super.datastore);
        amovRecord3.cod = this.cod;
        amovRecord3.type = this.type;
        amovRecord3.pgdir = this.pgdir;
        amovRecord3.pgname = this.pgname;
        amovRecord3.dirname = this.dirname;
        amovRecord3.filename = this.filename;
        amovRecord3.dname = this.dname;
        amovRecord3.mountext = this.mountext;
        return amovRecord3;
    }
    
    /**
     * Removes the row whose primkey matches; only the key is bound and the column fields are
     * ignored. Queued as "delete()" when the lock is refused while dirty.
     */
    public final void delete() throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("\"amov\" WHERE ").append("             \"primkey\" = ? ").toString());
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimkey(), Types.CHAR);
            final int executeUpdate;
            // Deleting nothing or several rows raises a distinct error after closing the
            // statement, so the method succeeds only when exactly one row matched.
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // The column values stay in the object after the row is gone, so a later insert() would
        // write them back under the same key.
        this.setModified(false);
        super.errorHandler.notifyModified("delete()", null);
    }
    
    /**
     * Equal when the keys match by PrimaryKey9.equals and each of the eight columns matches;
     * changedFlags, connection and modified state play no part.
     */
    public final boolean equals(final Object o) {
        if (!(o instanceof AmovRecord3)) {
            return false;
        }
        final AmovRecord3 amovRecord3 = (AmovRecord3)o;
        if (!this.dataId.equals(amovRecord3.dataId)) {
            return false;
        }
        // A reference test comes first: the same String or two nulls pass at once, exactly one
        // null fails, and only two distinct non-null values reach equals. For example, null
        // against "x" returns false here.
        if (this.cod != amovRecord3.cod) {
            if (this.cod == null || amovRecord3.cod == null) {
                return false;
            }
            if (!this.cod.equals(amovRecord3.cod)) {
                return false;
            }
        }
        if (this.type != amovRecord3.type) {
            if (this.type == null || amovRecord3.type == null) {
                return false;
            }
            if (!this.type.equals(amovRecord3.type)) {
                return false;
            }
        }
        if (this.pgdir != amovRecord3.pgdir) {
            if (this.pgdir == null || amovRecord3.pgdir == null) {
                return false;
            }
            if (!this.pgdir.equals(amovRecord3.pgdir)) {
                return false;
            }
        }
        if (this.pgname != amovRecord3.pgname) {
            if (this.pgname == null || amovRecord3.pgname == null) {
                return false;
            }
            if (!this.pgname.equals(amovRecord3.pgname)) {
                return false;
            }
        }
        if (this.dirname != amovRecord3.dirname) {
            if (this.dirname == null || amovRecord3.dirname == null) {
                return false;
            }
            if (!this.dirname.equals(amovRecord3.dirname)) {
                return false;
            }
        }
        if (this.filename != amovRecord3.filename) {
            if (this.filename == null || amovRecord3.filename == null) {
                return false;
            }
            if (!this.filename.equals(amovRecord3.filename)) {
                return false;
            }
        }
        if (this.dname != amovRecord3.dname) {
            if (this.dname == null || amovRecord3.dname == null) {
                return false;
            }
            if (!this.dname.equals(amovRecord3.dname)) {
                return false;
            }
        }
        if (this.mountext != amovRecord3.mountext) {
            if (this.mountext == null || amovRecord3.mountext == null) {
                return false;
            }
            if (!this.mountext.equals(amovRecord3.mountext)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Built from the eight columns only, so records that are equal always share a hash code.
     */
    public final int hashCode() {
        final String[] values = { this.cod, this.type, this.pgdir, this.pgname, this.dirname, this.filename, this.dname, this.mountext };
        int h = 0;
        for (int i = 0; i < values.length; ++i) {
            // The usual 31-multiplier fold with null counting as 0. For example, when only
            // mountext is non-null, h stays 0 through the first seven steps and ends as
            // mountext.hashCode().
            h = 31 * h + (values[i] == null ? 0 : values[i].hashCode());
        }
        return h;
    }
    
    /**
     * Lookup order: the static default wins, then this record's datastore, then
     * JdbcConnection.getInstance(). Setting a default therefore redirects every instance, even
     * those built with their own connection.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (super.datastore != null) {
            return super.datastore;
        }
        return JdbcConnection.getInstance();
    }
    
    public static final JdbcConnection getDefaultConnection() {
        return AmovRecord3.defaultConnection;
    }
    
    /**
     * Returns the key holder, which the binder also follows.
     */
    public final BaseBean getOwner() {
        return this.dataId;
    }
    
    /**
     * Read straight from the holder and possibly null; every database method rejects a null key
     * before binding.
     */
    public final String getPrimkey() {
        return this.dataId.primkey;
    }
    
    public static final String getSchemaPrefix() {
        return AmovRecord3.schemaPrefix;
    }
    
    /**
     * Returns true regardless of state.
     */
    public final boolean hasChildren() {
        return true;
    }
    
    /**
     * True when either the inherited flag or the key holder's modified flag is set, so a changed
     * key alone lets update() proceed, and update() then writes every column.
     */
    public final boolean isModified() {
        return super.isModified() || this.dataId.modified;
    }
    
    /**
     * Loads the eight columns of the row matching primkey into the fields; only the first result
     * row is read. Queued as "retrieve()" when the lock is refused while dirty.
     */
    public final void retrieve() throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The select list order fixes the result indexes 1 to 8 read below.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"cod\",             \"type\",             \"pgdir\",             \"pgname\",             \"dirname\",             \"filename\",             \"dname\",             \"mountext\"         FROM ").append(getSchemaPrefix()).append("\"amov\" WHERE ").append("             \"primkey\" = ? ").toString());
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimkey(), Types.CHAR);
            final ResultSet resultSet;
            // No matching row closes the statement and raises METHOD_NO_RESULTS, leaving the
            // fields as they were.
            if (!(resultSet = this.statement.executeQuery()).next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the plain setters, so enabled listeners hear each one, and no
            // change flag is raised.
            this.setCod(resultSet.getString(1));
            // wasNull reports on the getString just before it, so each check must follow its own
            // read; for SQL NULL the setter runs once more with null.
            if (resultSet.wasNull()) {
                this.setCod(null);
            }
            this.setType(resultSet.getString(2));
            if (resultSet.wasNull()) {
                this.setType(null);
            }
            this.setPgdir(resultSet.getString(3));
            if (resultSet.wasNull()) {
                this.setPgdir(null);
            }
            this.setPgname(resultSet.getString(4));
            if (resultSet.wasNull()) {
                this.setPgname(null);
            }
            this.setDirname(resultSet.getString(5));
            if (resultSet.wasNull()) {
                this.setDirname(null);
            }
            this.setFilename(resultSet.getString(6));
            if (resultSet.wasNull()) {
                this.setFilename(null);
            }
            this.setDname(resultSet.getString(7));
            if (resultSet.wasNull()) {
                this.setDname(null);
            }
            this.setMountext(resultSet.getString(8));
            if (resultSet.wasNull()) {
                this.setMountext(null);
            }
            this.statement.close();
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Clears every flag and the modified state, so a freshly loaded record counts as unchanged
        // and update() would refuse it with NO_CHANGES_MADE.
        this.setModified(false);
        // Reported through notifyRetrieved, unlike the write methods, which use notifyModified.
        super.errorHandler.notifyRetrieved("retrieve()", null);
    }
    
    /**
     * Raises all eight flags so the next partial update writes every column; update() and
     * updateByDataId call it when the key holder is modified.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.changedFlags.length; ++i) {
            this.changedFlags[i] = true;
        }
    }
    
    /**
     * Unlike setCod, this always fires the event, raises flag 0 and marks the record modified, so
     * the next update() writes cod. The old value is captured before the field is overwritten.
     */
    public final void setCodChanged(final String cod) {
        final String cod2 = this.cod;
        this.changedFlags[0] = true;
        this.cod = cod;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("cod", cod2, cod);
    }
    
    /**
     * Replaces the key holder, rejecting null, repoints the binder, marks the record modified and
     * every modified9 slot of the new holder true, then fires "dataId" and "primkey" events. For
     * example, moving from key "A" to "B" fires a "primkey" event from "A" to "B".
     */
    public final void setDataId(final PrimaryKey9 dataId) throws DAException {
        if (dataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        final PrimaryKey9 dataId2 = this.dataId;
        this.dataId = dataId;
        this.dataIdBinder.setSource(this.dataId);
        // Raising the record's modified state makes a later update() proceed rather than throw
        // NO_CHANGES_MADE.
        this.setModified(true);
        for (int i = 0; i < this.dataId.modified9.length; ++i) {
            this.dataId.modified9[i] = true;
        }
        this.firePropertyChange("dataId", dataId2, dataId);
        this.firePropertyChange("primkey", dataId2.primkey, dataId.primkey);
    }
    
    /**
     * Static, so it changes getConnection for every instance; null restores the fallback to each
     * record's datastore.
     */
    public static final void setDefaultConnection(final JdbcConnection defaultConnection) {
        AmovRecord3.defaultConnection = defaultConnection;
    }
    
    /**
     * Same as setCodChanged for dirname, raising flag 4.
     */
    public final void setDirnameChanged(final String dirname) {
        final String dirname2 = this.dirname;
        this.changedFlags[4] = true;
        this.dirname = dirname;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("dirname", dirname2, dirname);
    }
    
    /**
     * Same as setCodChanged for dname, raising flag 6.
     */
    public final void setDnameChanged(final String dname) {
        final String dname2 = this.dname;
        this.changedFlags[6] = true;
        this.dname = dname;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("dname", dname2, dname);
    }
    
    /**
     * Same as setCodChanged for filename, raising flag 5.
     */
    public final void setFilenameChanged(final String filename) {
        final String filename2 = this.filename;
        this.changedFlags[5] = true;
        this.filename = filename;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("filename", filename2, filename);
    }
    
    /**
     * Clearing also resets the key holder's modified state and lowers every flag before the parent
     * flag; setting true leaves the flags alone, so a partial update still knows which columns
     * changed.
     */
    public final void setModified(final boolean b) {
        if (!b) {
            this.dataId.setModified(false);
            for (int i = 0; i < this.changedFlags.length; ++i) {
                this.changedFlags[i] = false;
            }
        }
        super.setModified(b);
    }
    
    /**
     * Same as setCodChanged for mountext, raising flag 7.
     */
    public final void setMountextChanged(final String mountext) {
        final String mountext2 = this.mountext;
        this.changedFlags[7] = true;
        this.mountext = mountext;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("mountext", mountext2, mountext);
    }
    
    /**
     * Same as setCodChanged for pgdir, raising flag 2.
     */
    public final void setPgdirChanged(final String pgdir) {
        final String pgdir2 = this.pgdir;
        this.changedFlags[2] = true;
        this.pgdir = pgdir;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("pgdir", pgdir2, pgdir);
    }
    
    /**
     * Same as setCodChanged for pgname, raising flag 3.
     */
    public final void setPgnameChanged(final String pgname) {
        final String pgname2 = this.pgname;
        this.changedFlags[3] = true;
        this.pgname = pgname;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("pgname", pgname2, pgname);
    }
    
    /**
     * Changes the key inside the current holder; setDataId instead swaps the whole holder and
     * fires the record's own events.
     */
    public final void setPrimkey(final String primkey) {
        this.dataId.setPrimkey(primkey);
    }
    
    /**
     * Normalises so a table name can follow directly: "app" becomes "app.", "app." is kept as is,
     * and null is stored as an empty prefix.
     */
    public static final void setSchemaPrefix(final String s) {
        if (s == null) {
            AmovRecord3.schemaPrefix = "";
        }
        else if (s.equals("")) {
            AmovRecord3.schemaPrefix = s;
        }
        else if (!s.endsWith(".")) {
            AmovRecord3.schemaPrefix = new StringBuffer().append(s).append(".").toString();
        }
        else {
            AmovRecord3.schemaPrefix = s;
        }
    }
    
    public final void setTypeChanged(final String type) {
        final String type2 = this.type;
        this.changedFlags[1] = true;
        this.type = type;
        this.setModified(true);
        super.changeNotifier.firePropertyChange("type", type2, type);
    }
    
    /**
     * Uses "." as the delimiter.
     */
    public final String toString() {
        return this.toDelimitedString(".");
    }
    
    /**
     * Key first, then the eight columns in tableMeta order; null values appear as the text "null".
     * For example, key "K1" with every column null gives
     * "K1.null.null.null.null.null.null.null.null".
     */
    public final String toDelimitedString(final String str) {
        return new StringBuffer().append(this.getPrimkey()).append(str).append(this.cod).append(str).append(this.type).append(str).append(this.pgdir).append(str).append(this.pgname).append(str).append(this.dirname).append(str).append(this.filename).append(str).append(this.dname).append(str).append(this.mountext).toString();
    }
    
    /**
     * Writes only the flagged columns to the row matching the current key. It refuses to run with
     * NO_CHANGES_MADE when nothing is modified, and it queues itself as "update()" with a null
     * argument array.
     */
    public final void update() throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("update()", null);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Checked before the statement is prepared, so an unmodified record never reaches the
            // database.
            if (!this.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A changed key raises every flag, so the statement sets all eight columns.
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            // The binding below assumes the built text lists only the flagged columns, in
            // tableMeta order, followed by primkey as the last parameter.
            this.statement = this.getConnection().getConnection().prepareStatement(AmovRecord3.tableMeta.buildUpdate(getSchemaPrefix(), this.changedFlags));
            // n is the next parameter index and advances only for flagged columns. For example,
            // with only flags 1 and 3 raised, type binds at 1, pgname at 2 and primkey at 3.
            int n = 1;
            if (this.changedFlags[0]) {
                if (this.cod == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(n++, this.cod, Types.CHAR);
                }
            }
            if (this.changedFlags[1]) {
                if (this.type == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(n++, this.type, Types.CHAR);
                }
            }
            if (this.changedFlags[2]) {
                if (this.pgdir == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(n++, this.pgdir, Types.VARCHAR);
                }
            }
            if (this.changedFlags[3]) {
                if (this.pgname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(n++, this.pgname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[4]) {
                if (this.dirname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(n++, this.dirname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[5]) {
                if (this.filename == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(n++, this.filename, Types.VARCHAR);
                }
            }
            if (this.changedFlags[6]) {
                if (this.dname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(n++, this.dname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[7]) {
                if (this.mountext == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(n++, this.mountext, Types.VARCHAR);
                }
            }
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // n is not advanced: the key takes the final slot after however many columns were
            // bound.
            this.statement.setObject(n, this.getPrimkey(), Types.CHAR);
            final int executeUpdate;
            // Here the statement is not closed before throwing; the finally block closes it.
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex);
        }
        finally {
            // Closes the statement directly instead of through closeStatement, and a failure to
            // close is also wrapped as a DAException with the "update() " label.
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException ex2) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex2);
            }
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only on success, so a failed update keeps its flags for another attempt.
        this.setModified(false);
        super.errorHandler.notifyModified("update()", null);
    }
    
    /**
     * Writes a new key together with the flagged columns in one statement, selecting the row by
     * the current key, and on success adopts the new key holder. Unlike update(), it has no
     * NO_CHANGES_MADE check, so with no flags raised only the key is written.
     */
    public final void updateByDataId(final PrimaryKey9 dataId) throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("update(dataId)", new Object[] { dataId });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The new key is validated only after the connection check and before the statement is
            // prepared.
            if (dataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            // The binding below assumes this text has the new primkey as the first parameter, then
            // the flagged columns in tableMeta order, then the current primkey last.
            this.statement = this.getConnection().getConnection().prepareStatement(AmovRecord3.tableMeta.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
            int n = 1;
            if (dataId.primkey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (dataId.primkey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // The new key takes index 1. For example, with only cod flagged: new key at 1, cod at
            // 2, current key at 3.
            this.statement.setObject(n++, dataId.primkey, Types.CHAR);
            if (this.changedFlags[0]) {
                if (this.cod == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(n++, this.cod, Types.CHAR);
                }
            }
            if (this.changedFlags[1]) {
                if (this.type == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(n++, this.type, Types.CHAR);
                }
            }
            if (this.changedFlags[2]) {
                if (this.pgdir == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(n++, this.pgdir, Types.VARCHAR);
                }
            }
            if (this.changedFlags[3]) {
                if (this.pgname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(n++, this.pgname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[4]) {
                if (this.dirname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(n++, this.dirname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[5]) {
                if (this.filename == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(n++, this.filename, Types.VARCHAR);
                }
            }
            if (this.changedFlags[6]) {
                if (this.dname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(n++, this.dname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[7]) {
                if (this.mountext == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(n++, this.mountext, Types.VARCHAR);
                }
            }
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            // Still the old holder's key, because setDataId runs only after the update has matched
            // exactly one row.
            this.statement.setObject(n, this.getPrimkey(), Types.CHAR);
            final int executeUpdate;
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Swapping holders after the row-count checks means a failed update keeps the old key.
            // setDataId marks the record modified, and the setModified(false) after the finally
            // block clears that again, including the new holder's modified state.
            this.setDataId(dataId);
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        }
        finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException ex2) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex2);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        super.errorHandler.notifyModified("update(dataId)", null);
    }
    
    /**
     * Writes all eight columns to the row matching the key, ignoring changedFlags and skipping the
     * NO_CHANGES_MADE check. Queued as "updateAll()" when the lock is refused while dirty.
     */
    public final void updateAll() throws DAException {
        if (!this.acquireLock() && super.dirty) {
            this.startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Fixed positions: the eight columns at indexes 1 to 8 in tableMeta order, and the key
            // at 9.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("\"amov\" SET ").append("                   \"cod\" = ?, ").append("                   \"type\" = ?, ").append("                   \"pgdir\" = ?, ").append("                   \"pgname\" = ?, ").append("                   \"dirname\" = ?, ").append("                   \"filename\" = ?, ").append("                   \"dname\" = ?, ").append("                   \"mountext\" = ?").append("         WHERE ").append("             \"primkey\" = ? ").toString());
            if (this.cod == null) {
                this.statement.setNull(1, Types.CHAR);
            }
            else {
                if (this.cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                this.statement.setObject(1, this.cod, Types.CHAR);
            }
            if (this.type == null) {
                this.statement.setNull(2, Types.CHAR);
            }
            else {
                if (this.type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                }
                this.statement.setObject(2, this.type, Types.CHAR);
            }
            if (this.pgdir == null) {
                this.statement.setNull(3, Types.VARCHAR);
            }
            else {
                if (this.pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                }
                this.statement.setObject(3, this.pgdir, Types.VARCHAR);
            }
            if (this.pgname == null) {
                this.statement.setNull(4, Types.VARCHAR);
            }
            else {
                if (this.pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                this.statement.setObject(4, this.pgname, Types.VARCHAR);
            }
            if (this.dirname == null) {
                this.statement.setNull(5, Types.VARCHAR);
            }
            else {
                if (this.dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                }
                this.statement.setObject(5, this.dirname, Types.VARCHAR);
            }
            if (this.filename == null) {
                this.statement.setNull(6, Types.VARCHAR);
            }
            else {
                if (this.filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                }
                this.statement.setObject(6, this.filename, Types.VARCHAR);
            }
            if (this.dname == null) {
                this.statement.setNull(7, Types.VARCHAR);
            }
            else {
                if (this.dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                }
                this.statement.setObject(7, this.dname, Types.VARCHAR);
            }
            if (this.mountext == null) {
                this.statement.setNull(8, Types.VARCHAR);
            }
            else {
                if (this.mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                }
                this.statement.setObject(8, this.mountext, Types.VARCHAR);
            }
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(9, this.getPrimkey(), Types.CHAR);
            final int executeUpdate;
            // As in insert, the count must be exactly one, and the statement is closed before
            // either error is thrown.
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only on success, so every flag stays raised when the write fails.
        this.setModified(false);
        super.errorHandler.notifyModified("updateAll()", null);
    }
    
    // Re-reads the row and writes it back with cod marked as changed, both with the given query timeout.
    public final void retrieveAndUpdate(final int queryTimeout) throws DAException {
        // If the lock can't be taken while the record is dirty, the call is queued and returns.
        if (!this.acquireLock() && super.dirty) {
            this.startTask("retrieveAndUpdate(int)", new Object[] { new Integer(queryTimeout) });
            return;
        }
        try {
            // Only this first phase checks for a missing connection; the write phase calls
            // getConnection again without a check.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"COD\",             \"TYPE\",             \"PGDIR\",             \"PGNAME\",             \"DIRNAME\",             \"FILENAME\",             \"DNAME\",             \"MOUNTEXT\"         FROM ").append(getSchemaPrefix()).append("\"AMOV\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimkey(), Types.CHAR);
            // JDBC query timeouts are in seconds, and 0 means no limit; the same value is applied
            // again to the write below.
            this.statement.setQueryTimeout(queryTimeout);
            final ResultSet resultSet;
            if (!(resultSet = this.statement.executeQuery()).next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Loaded through the plain setters, exactly as retrieve does.
            this.setCod(resultSet.getString(1));
            if (resultSet.wasNull()) {
                this.setCod(null);
            }
            this.setType(resultSet.getString(2));
            if (resultSet.wasNull()) {
                this.setType(null);
            }
            this.setPgdir(resultSet.getString(3));
            if (resultSet.wasNull()) {
                this.setPgdir(null);
            }
            this.setPgname(resultSet.getString(4));
            if (resultSet.wasNull()) {
                this.setPgname(null);
            }
            this.setDirname(resultSet.getString(5));
            if (resultSet.wasNull()) {
                this.setDirname(null);
            }
            this.setFilename(resultSet.getString(6));
            if (resultSet.wasNull()) {
                this.setFilename(null);
            }
            this.setDname(resultSet.getString(7));
            if (resultSet.wasNull()) {
                this.setDname(null);
            }
            this.setMountext(resultSet.getString(8));
            if (resultSet.wasNull()) {
                this.setMountext(null);
            }
            this.statement.close();
        }
        catch (SQLException ex) {
            // Read-phase JDBC failures carry the "retrieve() " label, and write-phase failures the
            // "update() " label.
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Lowers every flag, so the setCodChanged call that follows leaves cod as the only flagged
        // column.
        this.setModified(false);
        super.errorHandler.notifyRetrieved("retrieve()", null);
        // Re-marks cod with its own loaded value, raising flag 0 and the modified state and firing
        // a "cod" event. For example, when cod was read as "A", the write binds "A" at index 1 and
        // the key at index 2.
        this.setCodChanged(this.cod);
        try {
            // A second statement is prepared into the same field, which the first phase's finally
            // block left null.
            this.statement = this.getConnection().getConnection().prepareStatement(AmovRecord3.tableMeta.buildUpdate(getSchemaPrefix(), this.changedFlags));
            int n = 1;
            if (this.changedFlags[0]) {
                if (this.cod == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.cod.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "cod");
                    }
                    this.statement.setObject(n++, this.cod, Types.CHAR);
                }
            }
            if (this.changedFlags[1]) {
                if (this.type == null) {
                    this.statement.setNull(n++, Types.CHAR);
                }
                else {
                    if (this.type.length() > 1) {
                        throw new DAException("INVALID_LENGTH", "type");
                    }
                    this.statement.setObject(n++, this.type, Types.CHAR);
                }
            }
            if (this.changedFlags[2]) {
                if (this.pgdir == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgdir.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgdir");
                    }
                    this.statement.setObject(n++, this.pgdir, Types.VARCHAR);
                }
            }
            if (this.changedFlags[3]) {
                if (this.pgname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.pgname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(n++, this.pgname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[4]) {
                if (this.dirname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dirname.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "dirname");
                    }
                    this.statement.setObject(n++, this.dirname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[5]) {
                if (this.filename == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.filename.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "filename");
                    }
                    this.statement.setObject(n++, this.filename, Types.VARCHAR);
                }
            }
            if (this.changedFlags[6]) {
                if (this.dname == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.dname.length() > 5) {
                        throw new DAException("INVALID_LENGTH", "dname");
                    }
                    this.statement.setObject(n++, this.dname, Types.VARCHAR);
                }
            }
            if (this.changedFlags[7]) {
                if (this.mountext == null) {
                    this.statement.setNull(n++, Types.VARCHAR);
                }
                else {
                    if (this.mountext.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "mountext");
                    }
                    this.statement.setObject(n++, this.mountext, Types.VARCHAR);
                }
            }
            if (this.getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(n, this.getPrimkey(), Types.CHAR);
            this.statement.setQueryTimeout(queryTimeout);
            // Only a zero count raises an error here.
            if (this.statement.executeUpdate() == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
        }
        catch (SQLException ex2) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex2);
        }
        finally {
            // As in update(), the close failure is wrapped rather than passed through
            // closeStatement.
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException ex3) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex3);
            }
            this.statement = null;
            this.setBusy(false);
        }
        // Listeners receive notifyRetrieved under "retrieve()" and then notifyModified under
        // "update()", and the record ends with every flag lowered.
        this.setModified(false);
        super.errorHandler.notifyModified("update()", null);
    }
}
