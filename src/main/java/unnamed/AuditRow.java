/*
 * Holds one row of the hierar table in memory and runs its insert, select, update and delete by
 * the elemkey value kept in a PropertyHolder. The 24 non-key columns live in public fields, and
 * each setter sets that column's index in dirtyFlags, marks the row modified and fires a property
 * change. save() writes only the flagged columns, while insert() and updateAll() bind them all. A
 * successful statement calls setModified(false), which clears the flags and the key's modified
 * state. The connection comes from the instance, then a class-wide default, then the shared
 * JdbcConnection instance, and the schema prefix is also class-wide.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the hierar table (instantDb): one node of the room, cabinet, file, class and folder tree,
 * keyed by elemkey. Every setter marks its column for update(); a cursor clears the marks after loading.
 */
public final class AuditRow extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every AuditRow and used by getConnection only when an instance has no datastore of
     * its own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the quoted table name in every statement; setSchema keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";
    /** Non-key columns in the order of the flags below. */
    public static UpdateStatement updateStatement = new UpdateStatement("hierar", new String[] {"elemkey"},
            new String[] {"parekey", "chilnb", "sallekey", "armkey", "doskey", "claskey", "interkey1", "interkey2", "interkey3", "interkey4", "interkey5", "interkey6", "interkey7", "interkey8", "foldkey", "creation", "modif", "lastacc", "tlastacc", "dupcop", "tdupcop", "tmodif", "etat", "protacc"},
            new String[] {"elemkey"}, null);
    /**
     * Holds the elemkey value and its modified state. It is never null after construction, and
     * setDataId refuses null.
     */
    public PropertyHolder holder;
    /**
     * Transient, so it is not written with the serialized row; setDataId points it at each new
     * holder.
     */
    private transient PropertyRelay keyRelay;
    /**
     * Column fields start as null. parekey through protacc follow the order of the update column
     * list and of dirtyFlags indexes 0 to 23, and the setter for each column, whatever its name,
     * sets the flag of that index.
     */
    public String parekey = null;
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
    public java.sql.Timestamp creation = null;
    public java.sql.Timestamp modif = null;
    public java.sql.Timestamp lastacc = null;
    public java.sql.Timestamp tlastacc = null;
    public java.sql.Timestamp dupcop = null;
    public java.sql.Timestamp tdupcop = null;
    public java.sql.Timestamp tmodif = null;
    public String etat = null;
    public String protacc = null;
    /** One flag per non-key column; update() writes only the flagged ones. */
    public boolean[] dirtyFlags = new boolean[24];

    /**
     * Has no key holder and no connection, so a fresh PropertyHolder is made and getConnection
     * falls back to the default or shared connection.
     */
    public AuditRow() {
        this((PropertyHolder) null, (JdbcConnection) null);
    }

    public AuditRow(JdbcConnection connection) {
        this((PropertyHolder) null, connection);
    }

    public AuditRow(PropertyHolder key, JdbcConnection connection) {
        super(connection);
        // A null key gets a fresh, empty PropertyHolder, so holder is never null.
        holder = key != null ? key : new PropertyHolder();
        // Built over the current holder and this row; setDataId retargets it with setSource
        // whenever holder is replaced.
        keyRelay = new PropertyRelay(holder, this);
    }

    /**
     * Maps the same method-name strings that the operations pass to startTask onto the matching
     * call, so "add()" runs insert and "update()" runs save. args is not read, and an unknown name
     * does nothing.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        if (methodName.equals("add()")) {
            insert();
            return;
        }
        if (methodName.equals("retrieve()")) {
            fetch();
            return;
        }
        if (methodName.equals("update()")) {
            save();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        if (methodName.equals("delete()")) {
            delete();
            return;
        }
    }

    public final BaseBean getOwner() {
        return holder;
    }

    /**
     * Always false.
     */
    public final boolean hasChildren() {
        return false;
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Sets the class-wide fallback connection for every AuditRow that has no datastore; null makes
     * the fallback JdbcConnection.getInstance() again.
     */
    public static final void setDataObject(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /** The own connection first, then the class default, then the shared instance. */
    public final JdbcConnection getConnection() {
        // Returns the first non-null of the three. For example, a row built with no connection,
        // while no class default is set, uses JdbcConnection.getInstance().
        if (datastore != null)
            return datastore;
        if (defaultConnection != null)
            return defaultConnection;
        return JdbcConnection.getInstance();
    }

    /**
     * Both schema getters return the same class-wide prefix.
     */
    public static final String getSchema() {
        return schemaPrefix;
    }

    public static final String getDefaultSchema() {
        return schemaPrefix;
    }

    /** null gives no prefix; a non-empty prefix gets a trailing dot. */
    public static final void setSchema(String prefix) {
        // For example "app" becomes "app.", "app." is kept as it is, and an empty string stays
        // empty so table names are unqualified.
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.length() > 0 && !prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    /**
     * Only sets the schema prefix; nothing about the key holder is touched.
     */
    public static final void initKey(String prefix) {
        setSchema(prefix);
    }

    /**
     * The key lives in the holder, not in a field of this row.
     */
    public final String getElemkey() {
        return holder.elemKey;
    }

    /**
     * Goes through the holder's updateKey rather than a dirty flag. save() checks holder.modified
     * and, when it is set, rewrites every column.
     */
    public final void setElemkey(String value) {
        holder.updateKey(value);
    }

    /**
     * Writes parekey under flag 0. Each setter from here to setOwner takes the same steps: keep
     * the old value, set its flag, assign, mark the row modified and fire a change named after the
     * column, so listeners see the column name rather than the setter's.
     */
    public final void setStatus(String value) {
        String old = parekey;
        // The flag must be set before the next save so that buildUpdate includes this column.
        dirtyFlags[0] = true;
        parekey = value;
        // setModified(true) leaves every flag as it is; only false clears them.
        setModified(true);
        changeNotifier.firePropertyChange("parekey", old, value);
    }

    /**
     * Writes chilnb under flag 1. null is allowed here and is later bound as SQL NULL.
     */
    public final void setSeq(Integer value) {
        Integer old = chilnb;
        dirtyFlags[1] = true;
        chilnb = value;
        setModified(true);
        changeNotifier.firePropertyChange("chilnb", old, value);
    }

    /**
     * Writes sallekey under flag 2, bound as CHAR of at most 10 characters.
     */
    public final void setTitle(String value) {
        String old = sallekey;
        dirtyFlags[2] = true;
        sallekey = value;
        setModified(true);
        changeNotifier.firePropertyChange("sallekey", old, value);
    }

    public final void setQueryName(String value) {
        String old = armkey;
        dirtyFlags[3] = true;
        armkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("armkey", old, value);
    }

    public final void setFirstname(String value) {
        String old = doskey;
        dirtyFlags[4] = true;
        doskey = value;
        setModified(true);
        changeNotifier.firePropertyChange("doskey", old, value);
    }

    public final void setName(String value) {
        String old = claskey;
        dirtyFlags[5] = true;
        claskey = value;
        setModified(true);
        changeNotifier.firePropertyChange("claskey", old, value);
    }

    /**
     * interkey1 to interkey8 take flags 6 to 13 in order, and each is bound as CHAR of at most 10
     * characters.
     */
    public final void setDisplay(String value) {
        String old = interkey1;
        dirtyFlags[6] = true;
        interkey1 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey1", old, value);
    }

    public final void setQuerystring1(String value) {
        String old = interkey2;
        dirtyFlags[7] = true;
        interkey2 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey2", old, value);
    }

    public final void setQuerystring2(String value) {
        String old = interkey3;
        dirtyFlags[8] = true;
        interkey3 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey3", old, value);
    }

    public final void setQuerystring3(String value) {
        String old = interkey4;
        dirtyFlags[9] = true;
        interkey4 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey4", old, value);
    }

    public final void setQuerystring4(String value) {
        String old = interkey5;
        dirtyFlags[10] = true;
        interkey5 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey5", old, value);
    }

    public final void setUsercod(String value) {
        String old = interkey6;
        dirtyFlags[11] = true;
        interkey6 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey6", old, value);
    }

    public final void setRemark(String value) {
        String old = interkey7;
        dirtyFlags[12] = true;
        interkey7 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey7", old, value);
    }

    public final void setCode(String value) {
        String old = interkey8;
        dirtyFlags[13] = true;
        interkey8 = value;
        setModified(true);
        changeNotifier.firePropertyChange("interkey8", old, value);
    }

    /**
     * Writes foldkey under flag 14, the last of the 10-character key columns.
     */
    public final void setTaskkey(String value) {
        String old = foldkey;
        dirtyFlags[14] = true;
        foldkey = value;
        setModified(true);
        changeNotifier.firePropertyChange("foldkey", old, value);
    }

    /**
     * Writes creation under flag 15. From here to setStartTime the columns are required
     * timestamps, so a null stored here makes the next insert, or the next write of this column,
     * fail with COLUMN_NOT_NULLABLE.
     */
    public final void setStartDate(java.sql.Timestamp value) {
        java.sql.Timestamp old = creation;
        dirtyFlags[15] = true;
        creation = value;
        setModified(true);
        changeNotifier.firePropertyChange("creation", old, value);
    }

    public final void setExpiryDate(java.sql.Timestamp value) {
        java.sql.Timestamp old = modif;
        dirtyFlags[16] = true;
        modif = value;
        setModified(true);
        changeNotifier.firePropertyChange("modif", old, value);
    }

    public final void setCreatedDate(java.sql.Timestamp value) {
        java.sql.Timestamp old = lastacc;
        dirtyFlags[17] = true;
        lastacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", old, value);
    }

    public final void setUpdatedTime(java.sql.Timestamp value) {
        java.sql.Timestamp old = tlastacc;
        dirtyFlags[18] = true;
        tlastacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", old, value);
    }

    public final void setEndDate(java.sql.Timestamp value) {
        java.sql.Timestamp old = dupcop;
        dirtyFlags[19] = true;
        dupcop = value;
        setModified(true);
        changeNotifier.firePropertyChange("dupcop", old, value);
    }

    public final void setEndTime(java.sql.Timestamp value) {
        java.sql.Timestamp old = tdupcop;
        dirtyFlags[20] = true;
        tdupcop = value;
        setModified(true);
        changeNotifier.firePropertyChange("tdupcop", old, value);
    }

    public final void setStartTime(java.sql.Timestamp value) {
        java.sql.Timestamp old = tmodif;
        dirtyFlags[21] = true;
        tmodif = value;
        setModified(true);
        changeNotifier.firePropertyChange("tmodif", old, value);
    }

    /**
     * Writes etat under flag 22. It is required and bound with length 1, so null or a value longer
     * than one character fails at write time.
     */
    public final void setDepcod(String value) {
        String old = etat;
        dirtyFlags[22] = true;
        etat = value;
        setModified(true);
        changeNotifier.firePropertyChange("etat", old, value);
    }

    /**
     * Writes protacc under flag 23, the last index. It may be null but is also limited to one
     * character.
     */
    public final void setOwner(String value) {
        String old = protacc;
        dirtyFlags[23] = true;
        protacc = value;
        setModified(true);
        changeNotifier.firePropertyChange("protacc", old, value);
    }

    /** Clearing the modified state also clears the column flags and the key's state. */
    public final void setModified(boolean state) {
        // Only a clear resets the flags and the holder's state; marking the row modified keeps
        // whichever flags are already set.
        if (!state) {
            holder.setModified(false);
            for (int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;
        }
        // The base modified state is set in both cases, after any clear.
        super.setModified(state);
    }

    /**
     * True if any column setter or setDataId ran since the last clear, or if the holder reports
     * its key as changed; save() refuses to run when this is false.
     */
    public final boolean hasChanges() {
        return super.isModified() || holder.modified;
    }

    /**
     * Marks every column for writing without changing any value or the modified state. save() and
     * updateAll() use it so that buildUpdate lists all 24 columns.
     */
    public final void markAllChanged() {
        for (int i = 0; i < dirtyFlags.length; i++)
            dirtyFlags[i] = true;
    }

    public final void setDataId(PropertyHolder key) throws DAException {
        // Throws before any change when key is null, so the current holder stays in place.
        if (key == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        PropertyHolder old = holder;
        holder = key;
        // Without this the relay would still point at the old holder.
        keyRelay.setSource(holder);
        setModified(true);
        // The holder passed in is changed in place, so every keyChanged entry is true afterwards,
        // also for a caller that keeps a reference to it.
        for (int i = 0; i < holder.keyChanged.length; i++)
            holder.keyChanged[i] = true;
        firePropertyChange("dataId", old, key);
    }

    /**
     * Binds one parameter of the current statement. A null value fails for a required column and
     * is otherwise sent as SQL NULL of the given type. A positive length casts the value to String
     * and rejects a longer one, so only string columns pass a length and the others pass 0. For
     * example, an 11-character parekey throws INVALID_LENGTH before the statement runs.
     */
    private void bind(int index, Object value, int type, String column, int length, boolean required) throws DAException, SQLException {
        if (value == null) {
            if (required)
                throw new DAException("COLUMN_NOT_NULLABLE", column);
            statement.setNull(index, type);
            return;
        }
        if (length > 0 && ((String) value).length() > length)
            throw new DAException("INVALID_LENGTH", column);
        statement.setObject(index, value, type);
    }

    /**
     * Binds elemkey, which is required and at most 10 characters, at the given index and returns
     * the next index. insert binds it first, save and updateAll bind it last for their WHERE, and
     * fetch and delete bind it as their only parameter.
     */
    private int bindKey(int index) throws DAException, SQLException {
        bind(index++, holder.elemKey, java.sql.Types.CHAR, "elemkey", 10, true);
        return index;
    }

    /**
     * Inserts the key and all 24 columns. When acquireLock fails while dirty is set, the call is
     * passed to startTask as "add()" and returns without touching the database; invoke dispatches
     * on that same string.
     */
    public final void insert() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("add()", null);
            return;
        }
        // Any SQLException becomes a DAException naming add(). DAExceptions from bind or from the
        // row checks pass through unchanged, and the finally block still closes the statement and
        // clears the busy state.
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Has 25 placeholders: elemkey first, then the columns in flag order. The bind calls
            // below must keep that order.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + schemaPrefix + "\"hierar\" (\"elemkey\", \"parekey\", \"chilnb\", \"sallekey\", \"armkey\", \"doskey\", \"claskey\", \"interkey1\", \"interkey2\", \"interkey3\", \"interkey4\", \"interkey5\", \"interkey6\", \"interkey7\", \"interkey8\", \"foldkey\", \"creation\", \"modif\", \"lastacc\", \"tlastacc\", \"dupcop\", \"tdupcop\", \"tmodif\", \"etat\", \"protacc\") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            int index = bindKey(1);
            bind(index++, parekey, java.sql.Types.CHAR, "parekey", 10, false);
            bind(index++, chilnb, java.sql.Types.INTEGER, "chilnb", 0, false);
            bind(index++, sallekey, java.sql.Types.CHAR, "sallekey", 10, false);
            bind(index++, armkey, java.sql.Types.CHAR, "armkey", 10, false);
            bind(index++, doskey, java.sql.Types.CHAR, "doskey", 10, false);
            bind(index++, claskey, java.sql.Types.CHAR, "claskey", 10, false);
            bind(index++, interkey1, java.sql.Types.CHAR, "interkey1", 10, false);
            bind(index++, interkey2, java.sql.Types.CHAR, "interkey2", 10, false);
            bind(index++, interkey3, java.sql.Types.CHAR, "interkey3", 10, false);
            bind(index++, interkey4, java.sql.Types.CHAR, "interkey4", 10, false);
            bind(index++, interkey5, java.sql.Types.CHAR, "interkey5", 10, false);
            bind(index++, interkey6, java.sql.Types.CHAR, "interkey6", 10, false);
            bind(index++, interkey7, java.sql.Types.CHAR, "interkey7", 10, false);
            bind(index++, interkey8, java.sql.Types.CHAR, "interkey8", 10, false);
            bind(index++, foldkey, java.sql.Types.CHAR, "foldkey", 10, false);
            // The seven timestamps and etat are required, so a row whose timestamps were never set
            // fails here without reaching the database.
            bind(index++, creation, java.sql.Types.TIMESTAMP, "creation", 0, true);
            bind(index++, modif, java.sql.Types.TIMESTAMP, "modif", 0, true);
            bind(index++, lastacc, java.sql.Types.TIMESTAMP, "lastacc", 0, true);
            bind(index++, tlastacc, java.sql.Types.TIMESTAMP, "tlastacc", 0, true);
            bind(index++, dupcop, java.sql.Types.TIMESTAMP, "dupcop", 0, true);
            bind(index++, tdupcop, java.sql.Types.TIMESTAMP, "tdupcop", 0, true);
            bind(index++, tmodif, java.sql.Types.TIMESTAMP, "tmodif", 0, true);
            bind(index++, etat, java.sql.Types.CHAR, "etat", 1, true);
            bind(index++, protacc, java.sql.Types.CHAR, "protacc", 1, false);
            // Exactly one row must change. With 0 or more than 1 an error is raised, and the
            // modified state and flags are kept.
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            // Clears the dirty flags and the holder's modified state only after a one-row insert.
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        // Reached only when no exception left the try block, so listeners are told only of
        // successful inserts.
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Loads every non-key column for holder.elemKey, assigning the fields directly so no flags are
     * set and no per-column change events fire. Passes to startTask under "retrieve()" in the same
     * case as insert.
     */
    public final void fetch() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("SELECT \"parekey\", \"chilnb\", \"sallekey\", \"armkey\", \"doskey\", \"claskey\", \"interkey1\", \"interkey2\", \"interkey3\", \"interkey4\", \"interkey5\", \"interkey6\", \"interkey7\", \"interkey8\", \"foldkey\", \"creation\", \"modif\", \"lastacc\", \"tlastacc\", \"dupcop\", \"tdupcop\", \"tmodif\", \"etat\", \"protacc\" FROM " + schemaPrefix + "\"hierar\" WHERE \"elemkey\" = ?");
            bindKey(1);
            ResultSet rs = statement.executeQuery();
            // A key with no row fails with METHOD_NO_RESULTS and leaves the fields as they were.
            if (!rs.next())
                throw new DAException("METHOD_NO_RESULTS");
            // enabled is switched off while the fields are filled and is set back to its previous
            // value afterwards.
            boolean wasEnabled = enabled;
            setEnabled(false);
            parekey = rs.getString(1);
            // getInt returns 0 for SQL NULL, so wasNull must be checked right after it to restore
            // null. The string and timestamp getters already return null.
            chilnb = new Integer(rs.getInt(2));
            if (rs.wasNull())
                chilnb = null;
            sallekey = rs.getString(3);
            armkey = rs.getString(4);
            doskey = rs.getString(5);
            claskey = rs.getString(6);
            interkey1 = rs.getString(7);
            interkey2 = rs.getString(8);
            interkey3 = rs.getString(9);
            interkey4 = rs.getString(10);
            interkey5 = rs.getString(11);
            interkey6 = rs.getString(12);
            interkey7 = rs.getString(13);
            interkey8 = rs.getString(14);
            foldkey = rs.getString(15);
            creation = rs.getTimestamp(16);
            modif = rs.getTimestamp(17);
            lastacc = rs.getTimestamp(18);
            tlastacc = rs.getTimestamp(19);
            dupcop = rs.getTimestamp(20);
            tdupcop = rs.getTimestamp(21);
            tmodif = rs.getTimestamp(22);
            etat = rs.getString(23);
            protacc = rs.getString(24);
            setEnabled(wasEnabled);
            // A second row for the same key is an error, raised after the fields were already
            // filled from the first row.
            if (rs.next())
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            rs.close();
            // Clears any flags left from earlier setters, since the fields now match the database.
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Writes only the flagged columns, with the key last for the WHERE. Passes to startTask under
     * "update()" in the same case as insert.
     */
    public final void save() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // With neither a column setter nor a key change since the last clear, nothing is
            // written and NO_CHANGES_MADE is raised.
            if (!hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            // When the key holder reports a change, every column is written rather than only the
            // flagged ones.
            if (holder.modified)
                markAllChanged();
            // identifierQuote is a static field of UpdateStatement, so setting it affects the SQL
            // built afterwards by every class that uses it.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // buildUpdate receives the prefix and the flags. The binds below must follow the same
            // order and skip the unflagged columns.
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, dirtyFlags));
            // Parameter numbers count only flagged columns. For example, after setTitle and
            // setOwner alone, flags 2 and 23 are set: sallekey binds at 1, protacc at 2 and
            // elemkey at 3.
            int index = 1;
            if (dirtyFlags[0])
                bind(index++, parekey, java.sql.Types.CHAR, "parekey", 10, false);
            if (dirtyFlags[1])
                bind(index++, chilnb, java.sql.Types.INTEGER, "chilnb", 0, false);
            if (dirtyFlags[2])
                bind(index++, sallekey, java.sql.Types.CHAR, "sallekey", 10, false);
            if (dirtyFlags[3])
                bind(index++, armkey, java.sql.Types.CHAR, "armkey", 10, false);
            if (dirtyFlags[4])
                bind(index++, doskey, java.sql.Types.CHAR, "doskey", 10, false);
            if (dirtyFlags[5])
                bind(index++, claskey, java.sql.Types.CHAR, "claskey", 10, false);
            if (dirtyFlags[6])
                bind(index++, interkey1, java.sql.Types.CHAR, "interkey1", 10, false);
            if (dirtyFlags[7])
                bind(index++, interkey2, java.sql.Types.CHAR, "interkey2", 10, false);
            if (dirtyFlags[8])
                bind(index++, interkey3, java.sql.Types.CHAR, "interkey3", 10, false);
            if (dirtyFlags[9])
                bind(index++, interkey4, java.sql.Types.CHAR, "interkey4", 10, false);
            if (dirtyFlags[10])
                bind(index++, interkey5, java.sql.Types.CHAR, "interkey5", 10, false);
            if (dirtyFlags[11])
                bind(index++, interkey6, java.sql.Types.CHAR, "interkey6", 10, false);
            if (dirtyFlags[12])
                bind(index++, interkey7, java.sql.Types.CHAR, "interkey7", 10, false);
            if (dirtyFlags[13])
                bind(index++, interkey8, java.sql.Types.CHAR, "interkey8", 10, false);
            if (dirtyFlags[14])
                bind(index++, foldkey, java.sql.Types.CHAR, "foldkey", 10, false);
            if (dirtyFlags[15])
                bind(index++, creation, java.sql.Types.TIMESTAMP, "creation", 0, true);
            if (dirtyFlags[16])
                bind(index++, modif, java.sql.Types.TIMESTAMP, "modif", 0, true);
            if (dirtyFlags[17])
                bind(index++, lastacc, java.sql.Types.TIMESTAMP, "lastacc", 0, true);
            if (dirtyFlags[18])
                bind(index++, tlastacc, java.sql.Types.TIMESTAMP, "tlastacc", 0, true);
            if (dirtyFlags[19])
                bind(index++, dupcop, java.sql.Types.TIMESTAMP, "dupcop", 0, true);
            if (dirtyFlags[20])
                bind(index++, tdupcop, java.sql.Types.TIMESTAMP, "tdupcop", 0, true);
            if (dirtyFlags[21])
                bind(index++, tmodif, java.sql.Types.TIMESTAMP, "tmodif", 0, true);
            if (dirtyFlags[22])
                bind(index++, etat, java.sql.Types.CHAR, "etat", 1, true);
            if (dirtyFlags[23])
                bind(index++, protacc, java.sql.Types.CHAR, "protacc", 1, false);
            // The key goes after the last column, at the index the flagged binds left behind.
            bindKey(index);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Writes all 24 columns whatever was changed, and passes to startTask under "updateAll()" in
     * the same case as insert. Unlike save, it does not require any change.
     */
    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Setting every flag keeps the SQL from buildUpdate in step with the 24 unconditional
            // binds below.
            markAllChanged();
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(updateStatement.buildUpdate(schemaPrefix, dirtyFlags));
            int index = 1;
            bind(index++, parekey, java.sql.Types.CHAR, "parekey", 10, false);
            bind(index++, chilnb, java.sql.Types.INTEGER, "chilnb", 0, false);
            bind(index++, sallekey, java.sql.Types.CHAR, "sallekey", 10, false);
            bind(index++, armkey, java.sql.Types.CHAR, "armkey", 10, false);
            bind(index++, doskey, java.sql.Types.CHAR, "doskey", 10, false);
            bind(index++, claskey, java.sql.Types.CHAR, "claskey", 10, false);
            bind(index++, interkey1, java.sql.Types.CHAR, "interkey1", 10, false);
            bind(index++, interkey2, java.sql.Types.CHAR, "interkey2", 10, false);
            bind(index++, interkey3, java.sql.Types.CHAR, "interkey3", 10, false);
            bind(index++, interkey4, java.sql.Types.CHAR, "interkey4", 10, false);
            bind(index++, interkey5, java.sql.Types.CHAR, "interkey5", 10, false);
            bind(index++, interkey6, java.sql.Types.CHAR, "interkey6", 10, false);
            bind(index++, interkey7, java.sql.Types.CHAR, "interkey7", 10, false);
            bind(index++, interkey8, java.sql.Types.CHAR, "interkey8", 10, false);
            bind(index++, foldkey, java.sql.Types.CHAR, "foldkey", 10, false);
            bind(index++, creation, java.sql.Types.TIMESTAMP, "creation", 0, true);
            bind(index++, modif, java.sql.Types.TIMESTAMP, "modif", 0, true);
            bind(index++, lastacc, java.sql.Types.TIMESTAMP, "lastacc", 0, true);
            bind(index++, tlastacc, java.sql.Types.TIMESTAMP, "tlastacc", 0, true);
            bind(index++, dupcop, java.sql.Types.TIMESTAMP, "dupcop", 0, true);
            bind(index++, tdupcop, java.sql.Types.TIMESTAMP, "tdupcop", 0, true);
            bind(index++, tmodif, java.sql.Types.TIMESTAMP, "tmodif", 0, true);
            bind(index++, etat, java.sql.Types.CHAR, "etat", 1, true);
            bind(index++, protacc, java.sql.Types.CHAR, "protacc", 1, false);
            // With all 24 columns bound, the key lands at parameter 25.
            bindKey(index);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Removes the row for holder.elemKey and passes to startTask under "delete()" in the same case
     * as insert. The fields keep their values afterwards.
     */
    public final void delete() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + schemaPrefix + "\"hierar\" WHERE \"elemkey\" = ?");
            bindKey(1);
            int rows = statement.executeUpdate();
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * The copy gets a cloned holder and the same datastore. Column values are copied by reference,
     * so both rows share the Timestamp objects, and the copy's dirtyFlags is a new all-false
     * array.
     */
    public final Object clone() {
        AuditRow copy = new AuditRow((PropertyHolder) holder.clone(), datastore);
        copy.parekey = parekey;
        copy.chilnb = chilnb;
        copy.sallekey = sallekey;
        copy.armkey = armkey;
        copy.doskey = doskey;
        copy.claskey = claskey;
        copy.interkey1 = interkey1;
        copy.interkey2 = interkey2;
        copy.interkey3 = interkey3;
        copy.interkey4 = interkey4;
        copy.interkey5 = interkey5;
        copy.interkey6 = interkey6;
        copy.interkey7 = interkey7;
        copy.interkey8 = interkey8;
        copy.foldkey = foldkey;
        copy.creation = creation;
        copy.modif = modif;
        copy.lastacc = lastacc;
        copy.tlastacc = tlastacc;
        copy.dupcop = dupcop;
        copy.tdupcop = tdupcop;
        copy.tmodif = tmodif;
        copy.etat = etat;
        copy.protacc = protacc;
        return copy;
    }

    /**
     * Equality depends only on the key holders, not on the column values.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof AuditRow))
            return false;
        return holder.equals(((AuditRow) other).holder);
    }

    /**
     * Uses elemKey alone; a null key hashes to 0.
     */
    public final int hashCode() {
        return holder.elemKey == null ? 0 : holder.elemKey.hashCode();
    }

    /**
     * Delegates to the key holder, so column values do not appear.
     */
    public final String toString() {
        return holder.toString();
    }
}
