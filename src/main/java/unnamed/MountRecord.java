/*
 * Maps one row of the AMOV table, identified by a PRIMKEY of at most 10 characters, to a bean with
 * eight nullable text columns, and reads, inserts, updates and deletes that row through JDBC
 * prepared statements. The ...Changed setters record per-column flags in changed and set the
 * modified state, and update() builds its SQL from those flags so only flagged columns are
 * written, while insert() and updateAll() write every field. insert, delete, retrieve,
 * retrieveLocked, update, updateKeyed and updateAll each first call acquireLock; if that fails on
 * a dirty record, the call is queued through startTask under a name that invoke dispatches. Each
 * of those seven operations ends, on success, with setModified(false), which clears the flags, and
 * a report to errorHandler; the static prefix set by setSchema goes before AMOV in the SQL text
 * written out here.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class MountRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; when set, getConnection returns it ahead of an instance's own
     * datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Static prefix put directly before the table name AMOV; setSchema keeps it either empty or
     * ending in a dot.
     */
    private static String schema                    = "";
    /**
     * Holds the key; its key string is what getPrimkey returns and what the statements bind as
     * PRIMKEY.
     */
    private        PrimaryKey7 dataId;
    /**
     * Relays between dataId and this record; it is transient, so Java serialization skips it.
     * setDataId repoints it at a new key with setSource.
     */
    private transient PropertyRelay binder;
    /**
     * Describes table AMOV with key column PRIMKEY and the eight data columns; update and
     * updateKeyed pass it the changed flags to get their SQL text, so the column order here has to
     * stay the same as the indexes of changed.
     */
    public static  UpdateStatement tableDescriptor  = new UpdateStatement("AMOV", new String[]{"PRIMKEY"}, new String[]{"COD", "TYPE", "PGDIR", "PGNAME", "DIRNAME", "FILENAME", "DNAME", "MOUNTEXT"}, new String[]{"PRIMKEY"}, null);
    public  String cod         = null;
    public  String type        = null;
    public  String pgdir       = null;
    public  String pgname      = null;
    public  String dirname     = null;
    public  String filename    = null;
    public  String dname       = null;
    public  String mountext    = null;
    /**
     * One flag per data column, indexed cod 0, type 1, pgdir 2, pgname 3, dirname 4, filename 5,
     * dname 6, mountext 7; the ...Changed setters set single flags, markAllChanged sets all, and
     * setModified(false) clears all.
     */
    public  boolean[] changed       = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * Passes both as null to the main constructor, so getConnection later falls back to the
     * default connection or JdbcConnection.getInstance().
     */
    public MountRecord() {
        this((PrimaryKey7) null, null);
    }

    /**
     * Uses the given datastore with a fresh key; a static default connection, if one is set, still
     * wins over it.
     */
    public MountRecord(JdbcConnection datastore) {
        this((PrimaryKey7) null, datastore);
    }

    /**
     * A null key is replaced by a fresh PrimaryKey7, so dataId is never null afterwards, and
     * setDataId keeps it that way.
     */
    public MountRecord(PrimaryKey7 _k, JdbcConnection datastore) {
        super(datastore);

        if(_k == null) {
            this.dataId = new PrimaryKey7();
        } else {
            this.dataId = _k;
        }

        // Built after dataId is settled, so it relays the key actually held and not the possibly
        // null argument.
        binder = new PropertyRelay(this.dataId, this);
    }

    // dispatches a deferred operation by its name
    public final void invoke(String methodName, Object params[]) throws Exception {
        // Names must match those passed to startTask by the operations below; the string add()
        // maps to insert, and an unknown name is ignored with no error. The two branches with
        // arguments read params[0] and cast it, to PrimaryKey7 and to Integer, so an argument of
        // another type raises ClassCastException.
        if(methodName.equals("retrieve()")) {
            this.retrieve();
        } else if(methodName.equals("add()")) {
            this.insert();
        } else if(methodName.equals("delete()")) {
            this.delete();
        } else if(methodName.equals("updateAll()")) {
            this.updateAll();
        } else if(methodName.equals("update(dataId)")) {
            this.updateKeyed((PrimaryKey7) params[0]);
        } else if(methodName.equals("retrieveLocked(int)")) {
            this.retrieveLocked(((Integer) params[0]).intValue());
        } else if(methodName.equals("update()")) {
            this.update();
        }
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    /**
     * This setter and the seven like it below fire a property change with old and new values only
     * when enabled is true, and otherwise just store the value. They set no changed flag and do
     * not call setModified themselves, so update() writes their values only when something else
     * has marked the column changed; insert() and updateAll() write every field regardless.
     */
    public final void setCod(String _v) {
        if(enabled) {
            String _old = cod;
            cod = _v;
            changeNotifier.firePropertyChange("cod", _old, _v);

            return;
        }

        cod = _v;
    }

    public final void setDirname(String _v) {
        if(enabled) {
            String _old = dirname;
            dirname = _v;
            changeNotifier.firePropertyChange("dirname", _old, _v);

            return;
        }

        dirname = _v;
    }

    public final void setDname(String _v) {
        if(enabled) {
            String _old = dname;
            dname = _v;
            changeNotifier.firePropertyChange("dname", _old, _v);

            return;
        }

        dname = _v;
    }

    public final void setFilename(String _v) {
        if(enabled) {
            String _old = filename;
            filename = _v;
            changeNotifier.firePropertyChange("filename", _old, _v);

            return;
        }

        filename = _v;
    }

    public final void setMountext(String _v) {
        if(enabled) {
            String _old = mountext;
            mountext = _v;
            changeNotifier.firePropertyChange("mountext", _old, _v);

            return;
        }

        mountext = _v;
    }

    public final void setPgdir(String _v) {
        if(enabled) {
            String _old = pgdir;
            pgdir = _v;
            changeNotifier.firePropertyChange("pgdir", _old, _v);

            return;
        }

        pgdir = _v;
    }

    public final void setPgname(String _v) {
        if(enabled) {
            String _old = pgname;
            pgname = _v;
            changeNotifier.firePropertyChange("pgname", _old, _v);

            return;
        }

        pgname = _v;
    }

    public final void setType(String _v) {
        if(enabled) {
            String _old = type;
            type = _v;
            changeNotifier.firePropertyChange("type", _old, _v);

            return;
        }

        type = _v;
    }

    /**
     * Writes one new row holding the key and all eight fields, nulls included, then clears the
     * modified state and changed flags and reports add() to errorHandler. A validation or database
     * failure throws before those last two steps, so the record keeps its modified state.
     */
    public final void insert() throws DAException {
        // When the lock is not acquired and dirty is true, the call is handed to startTask under
        // the name add() and returns at once; when dirty is false, the insert goes ahead without
        // the lock.
        if(!acquireLock()) {
            if(dirty) {
                startTask("add()", new Object[0]);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // The nine placeholders are bound by fixed index: 1 is PRIMKEY and 2 to 9 follow the
            // column list, so changing the column list here means renumbering every setObject and
            // setNull below.
            statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + getSchema() + "AMOV (" + "                   PRIMKEY," + "                   COD," + "                   TYPE," + "                   PGDIR," + "                   PGNAME," + "                   DIRNAME," + "                   FILENAME," + "                   DNAME," + "                   MOUNTEXT )" + "           VALUES (?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?," + "                   ?) ");

            // The key is checked after the statement is prepared; a null key or one longer than 10
            // characters throws, and the finally block still runs closeStatement.
            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            }

            // cod and type hold at most 1 character, dname at most 5, and the other text columns at
            // most 255. A longer value throws INVALID_LENGTH before the statement is executed.
            // Length counts Java chars, not bytes.
            if(cod == null) {
                statement.setNull(2, java.sql.Types.CHAR);
            } else if(cod.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            } else {
                statement.setObject(2, cod, java.sql.Types.CHAR);
            }

            if(type == null) {
                statement.setNull(3, java.sql.Types.CHAR);
            } else if(type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "type");
            } else {
                statement.setObject(3, type, java.sql.Types.CHAR);
            }

            if(pgdir == null) {
                statement.setNull(4, java.sql.Types.VARCHAR);
            } else if(pgdir.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgdir");
            } else {
                statement.setObject(4, pgdir, java.sql.Types.VARCHAR);
            }

            if(pgname == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else if(pgname.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgname");
            } else {
                statement.setObject(5, pgname, java.sql.Types.VARCHAR);
            }

            if(dirname == null) {
                statement.setNull(6, java.sql.Types.VARCHAR);
            } else if(dirname.length() > 255) {
                throw new DAException("INVALID_LENGTH", "dirname");
            } else {
                statement.setObject(6, dirname, java.sql.Types.VARCHAR);
            }

            if(filename == null) {
                statement.setNull(7, java.sql.Types.VARCHAR);
            } else if(filename.length() > 255) {
                throw new DAException("INVALID_LENGTH", "filename");
            } else {
                statement.setObject(7, filename, java.sql.Types.VARCHAR);
            }

            if(dname == null) {
                statement.setNull(8, java.sql.Types.VARCHAR);
            } else if(dname.length() > 5) {
                throw new DAException("INVALID_LENGTH", "dname");
            } else {
                statement.setObject(8, dname, java.sql.Types.VARCHAR);
            }

            if(mountext == null) {
                statement.setNull(9, java.sql.Types.VARCHAR);
            } else if(mountext.length() > 255) {
                throw new DAException("INVALID_LENGTH", "mountext");
            } else {
                statement.setObject(9, mountext, java.sql.Types.VARCHAR);
            }

            int numRows = statement.executeUpdate();
            // Exactly one row must be affected.
            if(numRows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if(numRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "add() ", ex);
        } finally {
            // Resets statement and the busy state for the next operation on this record, on
            // success and on failure alike.
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Reached only when nothing was thrown, so a failed insert leaves the changed flags and
        // modified state in place for another attempt.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Builds a new record on a cloned key and the same datastore, then copies the eight field
     * references. The copy's changed flags come from the field initializer, so they all start
     * false whatever the original's flags were.
     */
    public final Object clone() {
        MountRecord copy = new MountRecord((PrimaryKey7) dataId.clone(), datastore);
        copy.cod = cod;
        copy.type = type;
        copy.pgdir = pgdir;
        copy.pgname = pgname;
        copy.dirname = dirname;
        copy.filename = filename;
        copy.dname = dname;
        copy.mountext = mountext;

        return copy;
    }

    /**
     * Removes the row whose PRIMKEY equals the current key, requiring exactly one affected row;
     * zero rows gives METHOD_AFFCTD_NOROWS and more than one gives METHOD_AFFCTD_MULTROWS. The
     * field values stay in memory after the delete; only the modified state and flags are cleared.
     */
    public final void delete() throws DAException {
        // Same lock rule as insert: a dirty record that cannot lock is queued as delete().
        if(!acquireLock()) {
            if(dirty) {
                startTask("delete()", new Object[0]);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "AMOV WHERE " + "             PRIMKEY = ? ");

            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            }

            int numRows = statement.executeUpdate();
            if(numRows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if(numRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two records are equal when their keys are equal under PrimaryKey7.equals and each of the
     * eight fields matches; changed flags, connection and modified state are not compared.
     */
    public final boolean equals(Object obj) {
        if(!(obj instanceof MountRecord)) {
            return false;
        }
        MountRecord copy = (MountRecord) obj;
        if(!dataId.equals(copy.dataId)) {
            return false;
        }
        // Each field check treats identical references, two nulls included, as equal, returns
        // false when exactly one side is null, and otherwise compares with String.equals. Example:
        // cod null against null passes, null against A fails.
        if(cod != copy.cod) {
            if((cod == null) || (copy.cod == null)) {
                return false;
            }
            if(!cod.equals(copy.cod)) {
                return false;
            }
        }
        if(type != copy.type) {
            if((type == null) || (copy.type == null)) {
                return false;
            }
            if(!type.equals(copy.type)) {
                return false;
            }
        }
        if(pgdir != copy.pgdir) {
            if((pgdir == null) || (copy.pgdir == null)) {
                return false;
            }
            if(!pgdir.equals(copy.pgdir)) {
                return false;
            }
        }
        if(pgname != copy.pgname) {
            if((pgname == null) || (copy.pgname == null)) {
                return false;
            }
            if(!pgname.equals(copy.pgname)) {
                return false;
            }
        }
        if(dirname != copy.dirname) {
            if((dirname == null) || (copy.dirname == null)) {
                return false;
            }
            if(!dirname.equals(copy.dirname)) {
                return false;
            }
        }
        if(filename != copy.filename) {
            if((filename == null) || (copy.filename == null)) {
                return false;
            }
            if(!filename.equals(copy.filename)) {
                return false;
            }
        }
        if(dname != copy.dname) {
            if((dname == null) || (copy.dname == null)) {
                return false;
            }
            if(!dname.equals(copy.dname)) {
                return false;
            }
        }
        if(mountext != copy.mountext) {
            if((mountext == null) || (copy.mountext == null)) {
                return false;
            }
            if(!mountext.equals(copy.mountext)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The static default connection comes first, then the instance datastore, then
     * JdbcConnection.getInstance(). Setting a default therefore redirects every MountRecord.
     */
    public final JdbcConnection getConnection() {
        if(getDefaultConnection() != null) {
            return getDefaultConnection();
        } else if(datastore != null) {
            return datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Hands back the key object itself, the same instance this record binds as PRIMKEY.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    /**
     * Reads the key string straight from dataId; it may be null, which each statement-building
     * method rejects with COLUMN_NOT_NULLABLE.
     */
    public final String getPrimkey() {
        return dataId.key;
    }

    public static final String getSchema() {
        return schema;
    }

    /**
     * Answers true unconditionally, whatever the record holds.
     */
    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either the superclass modified state or the key's own modified flag is set, so
     * changing only the key still counts as a change for update().
     */
    public final boolean isModified() {
        if(!super.isModified()
           && !dataId.modified) {
            return false;
        }

        return true;
    }

    /**
     * Reads the row for the current key and loads the eight fields through the plain setters, so
     * listeners hear each value when enabled is true. No matching row throws METHOD_NO_RESULTS and
     * leaves the fields untouched; on success the modified state and changed flags are cleared and
     * errorHandler is told retrieve().
     */
    public final void retrieve() throws DAException {
        // A dirty record that cannot lock is queued as retrieve(); otherwise the read runs.
        if(!acquireLock()) {
            if(dirty) {
                startTask("retrieve()", new Object[0]);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement = this.getConnection().getConnection().prepareStatement("SELECT " + "             COD," + "             TYPE," + "             PGDIR," + "             PGNAME," + "             DIRNAME," + "             FILENAME," + "             DNAME," + "             MOUNTEXT" + "         FROM " + getSchema() + "AMOV WHERE " + "             PRIMKEY = ? ");

            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            }

            // Only the first row is read; any rows after it are not looked at.
            ResultSet resultSet = statement.executeQuery();
            if(!resultSet.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // wasNull reports on the column read just before it, so each check has to follow its
            // own getString directly; result columns 1 to 8 follow the SELECT list order.
            setCod(resultSet.getString(1));
            if(resultSet.wasNull()) {
                setCod((String) null);
            }
            setType(resultSet.getString(2));
            if(resultSet.wasNull()) {
                setType((String) null);
            }
            setPgdir(resultSet.getString(3));
            if(resultSet.wasNull()) {
                setPgdir((String) null);
            }
            setPgname(resultSet.getString(4));
            if(resultSet.wasNull()) {
                setPgname((String) null);
            }
            setDirname(resultSet.getString(5));
            if(resultSet.wasNull()) {
                setDirname((String) null);
            }
            setFilename(resultSet.getString(6));
            if(resultSet.wasNull()) {
                setFilename((String) null);
            }
            setDname(resultSet.getString(7));
            if(resultSet.wasNull()) {
                setDname((String) null);
            }
            setMountext(resultSet.getString(8));
            if(resultSet.wasNull()) {
                setMountext((String) null);
            }
            statement.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Clearing after the setters matters: the loaded values now count as the stored state, not
        // as pending changes.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Used when the key itself has changed, so that update writes every column rather than only
     * the flagged ones.
     */
    public final void markAllChanged() {
        for(int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }
    }

    /**
     * Unlike setCod, this setter and the seven ...Changed setters below it fire the change event
     * unconditionally, set the column's flag in changed and set the modified state, which is what
     * lets update() pick the column up. The flag index has to match the column's place in
     * tableDescriptor: here 0 for cod.
     */
    public final void setCodChanged(String _v) {
        String _old = cod;

        changed[0] = true;
        cod = _v;

        setModified(true);
        changeNotifier.firePropertyChange("cod", _old, _v);
    }

    /**
     * Swaps in a new key object and treats the whole record as changed: the modified state is set
     * and every flag of the key's own changed array is set.
     */
    public final void setDataId(PrimaryKey7 _k) throws DAException {
        PrimaryKey7 _old = dataId;

        if(_k == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }

        dataId = _k;
        // The relay is repointed right after the swap so it does not keep the old key as its
        // source.
        binder.setSource(dataId);

        setModified(true);

        for(int i = 0; i < dataId.changed.length; i++) {
            dataId.changed[i] = true;
        }

        // Two events go out, one for the key object and one for its key string; _old is not null
        // here because dataId is never null after construction.
        firePropertyChange("dataId", _old, _k);
        firePropertyChange("primkey", _old.key, _k.key);
    }

    /**
     * Static and shared: setting it affects every MountRecord, including ones built with their own
     * datastore; passing null restores the per-instance choice in getConnection.
     */
    public static final void setDefaultConnection(JdbcConnection defConnection) {
        defaultConnection = defConnection;
    }

    public final void setDirnameChanged(String _v) {
        String _old = dirname;

        changed[4] = true;
        dirname = _v;

        setModified(true);
        changeNotifier.firePropertyChange("dirname", _old, _v);
    }

    public final void setDnameChanged(String _v) {
        String _old = dname;

        changed[6] = true;
        dname = _v;

        setModified(true);
        changeNotifier.firePropertyChange("dname", _old, _v);
    }

    public final void setFilenameChanged(String _v) {
        String _old = filename;

        changed[5] = true;
        filename = _v;

        setModified(true);
        changeNotifier.firePropertyChange("filename", _old, _v);
    }

    /**
     * Clearing also resets the key's modified state and all eight flags before the superclass is
     * told, so the next update() starts with no flagged columns; setting true leaves the flags as
     * they are.
     */
    public final void setModified(boolean state) {
        if(!state) {
            dataId.setModified(false);

            for(int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }
        }

        super.setModified(state);
    }

    public final void setMountextChanged(String _v) {
        String _old = mountext;

        changed[7] = true;
        mountext = _v;

        setModified(true);
        changeNotifier.firePropertyChange("mountext", _old, _v);
    }

    public final void setPgdirChanged(String _v) {
        String _old = pgdir;

        changed[2] = true;
        pgdir = _v;

        setModified(true);
        changeNotifier.firePropertyChange("pgdir", _old, _v);
    }

    public final void setPgnameChanged(String _v) {
        String _old = pgname;

        changed[3] = true;
        pgname = _v;

        setModified(true);
        changeNotifier.firePropertyChange("pgname", _old, _v);
    }

    /**
     * Changes the key string inside the current key object rather than replacing it, so binder
     * keeps the same source and no flag in changed is set here.
     */
    public final void setPrimkey(String k) {
        dataId.setKey(k);
    }

    /**
     * Normalises the prefix: null becomes empty, an empty name stays empty, and a name without a
     * trailing dot gets one. Example: APP becomes APP., so statements name APP.AMOV; APP. is kept
     * as it is.
     */
    public static final void setSchema(String schemaName) {
        if(schemaName == null) {
            schemaName = "";
        } else if(!schemaName.equals("") &&!schemaName.endsWith(".")) {
            schemaName = new StringBuffer().append(schemaName).append(".").toString();
        }

        schema = schemaName;
    }

    public final void setTypeChanged(String _v) {
        String _old = type;

        changed[1] = true;
        type = _v;

        setModified(true);
        changeNotifier.firePropertyChange("type", _old, _v);
    }

    /**
     * Example: key K1 with cod A and every other field null gives
     * K1.A.null.null.null.null.null.null.null.
     */
    public final String toString() {
        return toDelimitedString(".");
    }

    /**
     * Joins the key and the eight fields in column order with eight delimiters between them; a
     * null value appears as the text null, because StringBuffer.append writes a null String that
     * way.
     */
    public final String toDelimitedString(String delimiter) {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(getPrimkey()).append(delimiter);
        strbuf.append(cod).append(delimiter);
        strbuf.append(type).append(delimiter);
        strbuf.append(pgdir).append(delimiter);
        strbuf.append(pgname).append(delimiter);
        strbuf.append(dirname).append(delimiter);
        strbuf.append(filename).append(delimiter);
        strbuf.append(dname).append(delimiter);
        strbuf.append(mountext);
        return strbuf.toString();
    }

    /**
     * Writes only the columns whose flags are set, or all of them when the key object is marked
     * modified, then clears that state on success. It throws NO_CHANGES_MADE when neither the
     * record nor its key is modified.
     */
    public final void update() throws DAException {
        // A dirty record that cannot lock is queued as update() with a null argument array.
        if(!acquireLock()) {
            if(dirty) {
                startTask("update()", (Object[]) null);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A modified key forces every column into the statement, so the row is rewritten in
            // full.
            if(dataId.modified) {
                markAllChanged();
            }
            // The SQL text depends on the flags, so it is rebuilt on each call; the binding below
            // walks the same flags in the same order to stay in step with its placeholders.
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdate(getSchema(), changed));
            // k is the next placeholder index, and each set flag consumes one. Example: with only
            // changed[2] and changed[6] set, pgdir goes to 1, dname to 2 and the key to 3.
            int k = 1;
            if(changed[0]) {
                if(cod == null) {
                    statement.setNull(k++, java.sql.Types.CHAR);
                } else if(cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else {
                    statement.setObject(k++, cod, java.sql.Types.CHAR);
                }
            }
            if(changed[1]) {
                if(type == null) {
                    statement.setNull(k++, java.sql.Types.CHAR);
                } else if(type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                } else {
                    statement.setObject(k++, type, java.sql.Types.CHAR);
                }
            }
            if(changed[2]) {
                if(pgdir == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else {
                    statement.setObject(k++, pgdir, java.sql.Types.VARCHAR);
                }
            }
            if(changed[3]) {
                if(pgname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else {
                    statement.setObject(k++, pgname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[4]) {
                if(dirname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                } else {
                    statement.setObject(k++, dirname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[5]) {
                if(filename == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else {
                    statement.setObject(k++, filename, java.sql.Types.VARCHAR);
                }
            }
            if(changed[6]) {
                if(dname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                } else {
                    statement.setObject(k++, dname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[7]) {
                if(mountext == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                } else {
                    statement.setObject(k++, mountext, java.sql.Types.VARCHAR);
                }
            }
            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                // The key is bound last, at the index left after the changed columns, so it fills
                // the final placeholder.
                statement.setObject(k, getPrimkey(), java.sql.Types.CHAR);
            }
            // Unlike insert, the statement is not closed here on a bad row count; the finally
            // block closes it.
            int numRows = statement.executeUpdate();
            if(numRows == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if(numRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex);
        } finally {
            try {
                // the statement is not yet prepared when a check fails early
                if(statement != null) {
                    statement.close();
                }
            } catch(SQLException ex) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex);
            }

            statement = null;
            setBusy(false);
        }

        // Flags are cleared only after a successful write, so a failed update can be run again
        // with the same flags.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes the changed columns and moves the row to the key _k in one statement, then adopts _k
     * as this record's key. A null _k throws CANT_SET_DATAID_NULL before any SQL is prepared.
     */
    public final void updateKeyed(PrimaryKey7 _k) throws DAException {
        if(!acquireLock()) {
            if(dirty) {
                Object _values[] = new Object[1];
                _values[0] = _k;
                startTask("update(dataId)", _values);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(_k == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            // Same rule as update: a modified current key makes every column count as changed.
            // There is no NO_CHANGES_MADE check here, so with no flags set only the two key values
            // are bound.
            if(dataId.modified) {
                markAllChanged();
            }
            // The binding below fixes the placeholder order the text from buildUpdateMixed has to
            // match: the new key first, then the flagged columns in index order, then the current
            // key last.
            this.statement = this.getConnection().getConnection().prepareStatement(tableDescriptor.buildUpdateMixed(getSchema(), changed));
            int k = 1;
            // The new key gets the same null and 10-character checks as the current one.
            if(_k.key == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(_k.key.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(k++, _k.key, java.sql.Types.CHAR);
            }
            if(changed[0]) {
                if(cod == null) {
                    statement.setNull(k++, java.sql.Types.CHAR);
                } else if(cod.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                } else {
                    statement.setObject(k++, cod, java.sql.Types.CHAR);
                }
            }
            if(changed[1]) {
                if(type == null) {
                    statement.setNull(k++, java.sql.Types.CHAR);
                } else if(type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "type");
                } else {
                    statement.setObject(k++, type, java.sql.Types.CHAR);
                }
            }
            if(changed[2]) {
                if(pgdir == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(pgdir.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgdir");
                } else {
                    statement.setObject(k++, pgdir, java.sql.Types.VARCHAR);
                }
            }
            if(changed[3]) {
                if(pgname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(pgname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                } else {
                    statement.setObject(k++, pgname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[4]) {
                if(dirname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(dirname.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "dirname");
                } else {
                    statement.setObject(k++, dirname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[5]) {
                if(filename == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(filename.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "filename");
                } else {
                    statement.setObject(k++, filename, java.sql.Types.VARCHAR);
                }
            }
            if(changed[6]) {
                if(dname == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(dname.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "dname");
                } else {
                    statement.setObject(k++, dname, java.sql.Types.VARCHAR);
                }
            }
            if(changed[7]) {
                if(mountext == null) {
                    statement.setNull(k++, java.sql.Types.VARCHAR);
                } else if(mountext.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "mountext");
                } else {
                    statement.setObject(k++, mountext, java.sql.Types.VARCHAR);
                }
            }
            // The current key still names the stored row here because dataId is replaced only
            // after executeUpdate succeeds. Example: current key A1 and _k.key B2 bind B2 first
            // and A1 last.
            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(k, getPrimkey(), java.sql.Types.CHAR);
            }
            int numRows = statement.executeUpdate();
            if(numRows == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if(numRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // setDataId sets the modified state and the key's flags and fires the dataId and
            // primkey events; the setModified(false) after the finally block then clears that
            // state again.
            setDataId(_k);
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        } finally {
            try {
                // the statement is not yet prepared when a check fails early
                if(statement != null) {
                    statement.close();
                }
            } catch(SQLException ex) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
            }

            statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Rewrites all eight columns for the current key whatever the changed flags say, so values set
     * through plain setters are written too; no NO_CHANGES_MADE check is made.
     */
    public final void updateAll() throws DAException {
        if(!acquireLock()) {
            if(dirty) {
                startTask("updateAll()", new Object[0]);

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Indexes are fixed: 1 to 8 for the columns in list order and 9 for PRIMKEY in the
            // WHERE clause.
            statement = this.getConnection().getConnection().prepareStatement("UPDATE " + getSchema() + "AMOV SET " + "                   COD = ?, " + "                   TYPE = ?, " + "                   PGDIR = ?, " + "                   PGNAME = ?, " + "                   DIRNAME = ?, " + "                   FILENAME = ?, " + "                   DNAME = ?, " + "                   MOUNTEXT = ?" + "         WHERE " + "             PRIMKEY = ? ");

            if(cod == null) {
                statement.setNull(1, java.sql.Types.CHAR);
            } else if(cod.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            } else {
                statement.setObject(1, cod, java.sql.Types.CHAR);
            }

            if(type == null) {
                statement.setNull(2, java.sql.Types.CHAR);
            } else if(type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "type");
            } else {
                statement.setObject(2, type, java.sql.Types.CHAR);
            }

            if(pgdir == null) {
                statement.setNull(3, java.sql.Types.VARCHAR);
            } else if(pgdir.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgdir");
            } else {
                statement.setObject(3, pgdir, java.sql.Types.VARCHAR);
            }

            if(pgname == null) {
                statement.setNull(4, java.sql.Types.VARCHAR);
            } else if(pgname.length() > 255) {
                throw new DAException("INVALID_LENGTH", "pgname");
            } else {
                statement.setObject(4, pgname, java.sql.Types.VARCHAR);
            }

            if(dirname == null) {
                statement.setNull(5, java.sql.Types.VARCHAR);
            } else if(dirname.length() > 255) {
                throw new DAException("INVALID_LENGTH", "dirname");
            } else {
                statement.setObject(5, dirname, java.sql.Types.VARCHAR);
            }

            if(filename == null) {
                statement.setNull(6, java.sql.Types.VARCHAR);
            } else if(filename.length() > 255) {
                throw new DAException("INVALID_LENGTH", "filename");
            } else {
                statement.setObject(6, filename, java.sql.Types.VARCHAR);
            }

            if(dname == null) {
                statement.setNull(7, java.sql.Types.VARCHAR);
            } else if(dname.length() > 5) {
                throw new DAException("INVALID_LENGTH", "dname");
            } else {
                statement.setObject(7, dname, java.sql.Types.VARCHAR);
            }

            if(mountext == null) {
                statement.setNull(8, java.sql.Types.VARCHAR);
            } else if(mountext.length() > 255) {
                throw new DAException("INVALID_LENGTH", "mountext");
            } else {
                statement.setObject(8, mountext, java.sql.Types.VARCHAR);
            }

            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(9, getPrimkey(), java.sql.Types.CHAR);
            }

            int numRows = statement.executeUpdate();
            if(numRows == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if(numRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // As with the other writes, flags and modified state are cleared only after the statement
        // succeeded.
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Loads the eight fields from the first row returned by the stored procedure AMOVUPRET rather
     * than from a SELECT. It takes no lock, does not touch the busy state, does not clear the
     * modified state or flags and does not notify errorHandler; fields go through the plain
     * setters, so events fire only when enabled is true.
     */
    public final void loadByProcedure(int sequence) throws DAException {
        CallableStatement callable = null;
        try {
            // The call has three placeholders, bound by index below: 1 the sequence number, 2 the
            // current key, 3 the schema prefix passed as a plain string.
            callable = this.getConnection().getConnection().prepareCall("Call " + getSchema() + "AMOVUPRET" + "(?,?,?) ");

            // binding input parameters
            callable.setString(2, getPrimkey());
            callable.setInt(1, sequence);
            callable.setString(3, getSchema());

            // execute returns true only when the first result is a ResultSet; an update count or
            // no result throws METHOD_NO_RESULTS.
            if(!callable.execute()) {
                throw new DAException("METHOD_NO_RESULTS");
            }

            ResultSet resultSet = callable.getResultSet();

            // reading resultset
            if(!resultSet.next()) {
                callable.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            setCod(resultSet.getString(1));
            if(resultSet.wasNull()) {
                setCod((String) null);
            }
            setType(resultSet.getString(2));
            if(resultSet.wasNull()) {
                setType((String) null);
            }
            setPgdir(resultSet.getString(3));
            if(resultSet.wasNull()) {
                setPgdir((String) null);
            }
            setPgname(resultSet.getString(4));
            if(resultSet.wasNull()) {
                setPgname((String) null);
            }
            setDirname(resultSet.getString(5));
            if(resultSet.wasNull()) {
                setDirname((String) null);
            }
            setFilename(resultSet.getString(6));
            if(resultSet.wasNull()) {
                setFilename((String) null);
            }
            setDname(resultSet.getString(7));
            if(resultSet.wasNull()) {
                setDname((String) null);
            }
            setMountext(resultSet.getString(8));
            if(resultSet.wasNull()) {
                setMountext((String) null);
            }
            callable.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            // Closes the call on every exit; an SQLException from this close is ignored, so it
            // cannot replace an exception already on its way out.
            try { if (callable != null) callable.close(); } catch (SQLException e) {}
        }
    }

    /**
     * Like retrieve, but the SELECT carries FOR UPDATE so the database locks the row it reads, and
     * the query waits at most timeout seconds.
     */
    public final void retrieveLocked(int timeout) throws DAException {
        if(!acquireLock()) {
            if(dirty) {
                // The timeout is boxed into an Integer because the retrieveLocked(int) branch of
                // invoke casts params[0] to Integer.
                startTask("retrieveLocked(int)", new Object[] { new Integer(timeout) });

                return;
            }
        }
        try {
            if(this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement = this.getConnection().getConnection().prepareStatement("SELECT " + "             COD," + "             TYPE," + "             PGDIR," + "             PGNAME," + "             DIRNAME," + "             FILENAME," + "             DNAME," + "             MOUNTEXT" + "         FROM " + getSchema() + "AMOV WHERE " + "             PRIMKEY = ? FOR UPDATE ");

            if(getPrimkey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            } else if(getPrimkey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            } else {
                statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            }
            // JDBC counts the timeout in seconds and treats 0 as no limit; a negative value makes
            // setQueryTimeout throw SQLException, which the catch below wraps in DAException.
            statement.setQueryTimeout(timeout);

            ResultSet resultSet = statement.executeQuery();
            if(!resultSet.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            setCod(resultSet.getString(1));
            if(resultSet.wasNull()) {
                setCod((String) null);
            }
            setType(resultSet.getString(2));
            if(resultSet.wasNull()) {
                setType((String) null);
            }
            setPgdir(resultSet.getString(3));
            if(resultSet.wasNull()) {
                setPgdir((String) null);
            }
            setPgname(resultSet.getString(4));
            if(resultSet.wasNull()) {
                setPgname((String) null);
            }
            setDirname(resultSet.getString(5));
            if(resultSet.wasNull()) {
                setDirname((String) null);
            }
            setFilename(resultSet.getString(6));
            if(resultSet.wasNull()) {
                setFilename((String) null);
            }
            setDname(resultSet.getString(7));
            if(resultSet.wasNull()) {
                setDname((String) null);
            }
            setMountext(resultSet.getString(8));
            if(resultSet.wasNull()) {
                setMountext((String) null);
            }
            statement.close();
        } catch(SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }
}
