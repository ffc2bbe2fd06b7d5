/*
 * Maps one row of the accesright table to an object. The three key columns (elemkey, name,
 * firstname) live in the dataId owner, and the four value columns (typ, cod, lastacc, tlastacc)
 * live in fields here. insert, delete14, retrieve14, updateAll13, update14 and updateWithDataId
 * each prepare a statement with the shared schema prefix and check the bound values before
 * executing. After a successful run, each clears the modified state and reports to errorHandler.
 * When acquireLock fails while dirty is set, each instead passes its signature to startTask, and
 * invoke maps those same signatures back to the methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public final class AccessRight2 extends PersistentObject implements Cloneable, Serializable {

    /**
     * Created in the constructor over the current dataId and repointed by setDataId. It is
     * transient, so it is not serialized with the object.
     */
    private transient PropertyRelay dataIdWatcher;
    /**
     * Fallback connection shared by all instances; getConnection uses it only when the instance
     * has no datastore of its own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended directly to the quoted table name in every statement; setSchemaPrefix normalizes
     * it to either empty or ending with a dot.
     */
    private static String schemaPrefix;
    /**
     * Supplies the SQL text for update14 (buildUpdate) and updateWithDataId (buildUpdateMixed);
     * built once in the static block.
     */
    public static UpdateStatement tableInfo;
    /**
     * One flag per value column, in the order typ, cod, lastacc, tlastacc. The Forced setters and
     * markAllChanged set them, setModified(false) clears them, and update14 binds only the flagged
     * columns.
     */
    public boolean changed[] = {
        false, false, false, false
    };
    /**
     * Owner of the three key columns. getElemKey, getName and getFirstName read its fields
     * directly, and every statement but the insert uses them in its WHERE clause.
     */
    public ElementPerson dataId;
    public String type;
    public String code;
    public Timestamp lastAccess;
    public Timestamp tLastAccess;

    public AccessRight2() {
        this(null, null);
    }

    public AccessRight2(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * A null dataId gets a fresh ElementPerson, so the getters and the watcher have an owner to
     * work with. The watcher is built after the assignment so it observes the owner actually kept.
     */
    public AccessRight2(ElementPerson dataId, JdbcConnection datastore) {
        super(datastore);
        type = null;
        code = null;
        lastAccess = null;
        tLastAccess = null;
        if (dataId == null) {
            this.dataId = new ElementPerson();
        } else {
            this.dataId = dataId;
        }
        dataIdWatcher = new PropertyRelay(this.dataId, this);
    }

    /**
     * Runs a deferred operation selected by its signature.
     */
    public final void invoke(String signature, Object args[]) throws Exception {
        // Dispatches on the exact signature strings the data methods pass to startTask; an unknown
        // signature does nothing. Only update(dataId) reads args, taking args[0] as the new owner.
        if (signature.equals("retrieve()")) {
            retrieve14();
            return;
        }
        if (signature.equals("add()")) {
            insert();
            return;
        }
        if (signature.equals("delete()")) {
            delete14();
            return;
        }
        if (signature.equals("updateAll()")) {
            updateAll13();
            return;
        }
        if (signature.equals("update(dataId)")) {
            updateWithDataId((ElementPerson) args[0]);
            return;
        }
        if (signature.equals("update()")) {
            update14();
        }
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public final void setCode(String value) {
        // When enabled, the old value is kept so listeners receive both old and new. Either way
        // this setter leaves the changed flags and modified state alone, so update14 will not
        // write the column unless setCodeForced or markAllChanged flags it.
        if (enabled) {
            String tmp = code;
            code = value;
            changeNotifier.firePropertyChange("cod", tmp, value);
            return;
        } else {
            code = value;
            return;
        }
    }

    public final void setElemKey(String value) {
        dataId.setElemkey(value);
    }

    public final void setName(String value) {
        dataId.setFirstname(value);
    }

    /**
     * Same pattern as setCode, for the lastacc column; no changed flag is set.
     */
    public final void setLastAccess(Timestamp value) {
        if (enabled) {
            Timestamp tmp = lastAccess;
            lastAccess = value;
            changeNotifier.firePropertyChange("lastacc", tmp, value);
            return;
        } else {
            lastAccess = value;
            return;
        }
    }

    public final void setFirstName(String value) {
        dataId.setName(value);
    }

    /**
     * Same pattern as setCode, for the tlastacc column.
     */
    public final void setTLastAccess(Timestamp value) {
        if (enabled) {
            Timestamp tmp = tLastAccess;
            tLastAccess = value;
            changeNotifier.firePropertyChange("tlastacc", tmp, value);
            return;
        } else {
            tLastAccess = value;
            return;
        }
    }

    /**
     * Same pattern as setCode, for the typ column.
     */
    public final void setType(String value) {
        if (enabled) {
            String tmp = type;
            type = value;
            changeNotifier.firePropertyChange("typ", tmp, value);
            return;
        } else {
            type = value;
            return;
        }
    }

    public final void insert() throws DAException {
        // When the lock cannot be taken and dirty is set, the call is queued through startTask
        // under the add() signature, which invoke maps back here, and nothing is written now.
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The statement is prepared before any value is checked, so a failing check still
            // relies on the finally block to release it. Placeholders 1 to 7 follow the column
            // list; with setSchemaPrefix("APP") the text starts INSERT INTO APP."accesright".
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("INSERT INTO ").append(getSchemaPrefix()).append("\"accesright\" (").append("                   \"elemkey\",").append("                   \"name\",").append("                   \"firstname\",").append("                   \"typ\",").append("                   \"cod\",").append("                   \"lastacc\",").append("                   \"tlastacc\" )").append("           VALUES (?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?,").append("                   ?) ").toString());
            // Checks mirror the column limits: elemkey at most 10 characters, name 40, firstname
            // 30, typ and cod 1. A failed check throws DAException, which the SQLException handler
            // does not catch, so the modified state stays set.
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstName(), Types.VARCHAR);
            if (type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            }
            if (type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "typ");
            }
            statement.setObject(4, type, Types.CHAR);
            if (code == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            }
            if (code.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            }
            statement.setObject(5, code, Types.CHAR);
            // Timestamps only need to be non-null; there is no length limit for them.
            if (lastAccess == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            }
            statement.setObject(6, lastAccess, Types.TIMESTAMP);
            if (tLastAccess == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            }
            statement.setObject(7, tLastAccess, Types.TIMESTAMP);
            int affectedRows;
            // Exactly one row must be affected; zero or several raise DAException after the
            // statement is closed.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "add() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only after a successful insert: clears the change flags and the owner's modified
        // state, then reports through errorHandler.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone() {
        // Deep-copies only the owner; the four values are shared references. The copy gets its own
        // watcher and starts with all changed flags false.
        AccessRight2 cloned = new AccessRight2((ElementPerson) dataId.clone(), datastore);
        cloned.type = type;
        cloned.code = code;
        cloned.lastAccess = lastAccess;
        cloned.tLastAccess = tLastAccess;
        return cloned;
    }

    /**
     * Deletes the row matching the three key columns, with the same deferral, key checks, one-row
     * rule and cleanup as insert. The value fields are neither checked nor used.
     */
    public final void delete14() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(getSchemaPrefix()).append("\"accesright\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? ").toString());
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstName(), Types.VARCHAR);
            int affectedRows;
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException ex) {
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
     * Equal when the owners are equal and each value field is the same reference, both null, or
     * equal by equals. Any argument that is not an AccessRight2, including null, gives false.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof AccessRight2) {
            AccessRight2 other = (AccessRight2) obj;
            if (!dataId.equals(other.dataId)) {
                return false;
            }
            if (type != other.type) {
                if (type == null || other.type == null) {
                    return false;
                }
                if (!type.equals(other.type)) {
                    return false;
                }
            }
            if (code != other.code) {
                if (code == null || other.code == null) {
                    return false;
                }
                if (!code.equals(other.code)) {
                    return false;
                }
            }
            if (lastAccess != other.lastAccess) {
                if (lastAccess == null || other.lastAccess == null) {
                    return false;
                }
                if (!lastAccess.equals(other.lastAccess)) {
                    return false;
                }
            }
            if (tLastAccess != other.tLastAccess) {
                if (tLastAccess == null || other.tLastAccess == null) {
                    return false;
                }
                if (!tLastAccess.equals(other.tLastAccess)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public final JdbcConnection getConnection() {
        // Chooses the instance datastore first, then the class-wide default, then
        // JdbcConnection.getInstance(). The data methods still check the result for null.
        if (datastore != null) {
            return datastore;
        }
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final String getElemKey() {
        return dataId.elemkey;
    }

    public final String getFirstName() {
        return dataId.firstname;
    }

    public final String getName() {
        return dataId.name;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    public final boolean isModified() {
        // Pending key changes in the owner count as modifications even when this object's own flag
        // is clear. This lets update14 proceed when only the key was edited.
        if (super.isModified() || dataId.modified) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the four value columns of the row matching the current key, with the same deferral,
     * key checks and cleanup as insert.
     */
    public final void retrieve14() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("SELECT              \"typ\",             \"cod\",             \"lastacc\",             \"tlastacc\"         FROM ").append(getSchemaPrefix()).append("\"accesright\" WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? ").toString());
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(1, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(2, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(3, getFirstName(), Types.VARCHAR);
            ResultSet results;
            // No matching row raises METHOD_NO_RESULTS; if several rows match, only the first is
            // read.
            if (!(results = statement.executeQuery()).next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the plain setters, so listeners are notified when enabled but no
            // changed flag is set. Each wasNull check has to come right after its own getter,
            // because it reports on the last column read.
            setType(results.getString(1));
            if (results.wasNull()) {
                setType(null);
            }
            setCode(results.getString(2));
            if (results.wasNull()) {
                setCode(null);
            }
            setLastAccess(results.getTimestamp(3));
            if (results.wasNull()) {
                setLastAccess(null);
            }
            setTLastAccess(results.getTimestamp(4));
            if (results.wasNull()) {
                setTLastAccess(null);
            }
            results.close();
            statement.close();
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // The loaded values now match the row, so pending flags are cleared; listeners are told
        // through notifyRetrieved rather than notifyModified.
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    public final void markAllChanged() {
        // Flags all four value columns; update14 calls this when the owner's key was modified, so
        // the whole row gets written.
        for (int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }

    }

    /**
     * Unlike setCode, this marks the column changed, marks the object modified and fires the event
     * regardless of enabled. Indexes 0 to 3 of changed pair with typ, cod, lastacc and tlastacc.
     */
    public final void setCodeForced(String value) {
        String tmp = code;
        changed[1] = true;
        code = value;
        setModified(true);
        changeNotifier.firePropertyChange("cod", tmp, value);
    }

    public final void setDataId(ElementPerson newDataId) throws DAException {
        // Null is rejected before anything changes.
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        // The old owner is kept so listeners receive its key values as the old values.
        ElementPerson tmpDataId = dataId;
        dataId = newDataId;
        // Repointing the watcher keeps it on the owner now in use.
        dataIdWatcher.setSource(dataId);
        setModified(true);
        // Every dirty flag of the new owner is set, and this object is marked modified, so the
        // whole key counts as changed.
        for (int x = 0; x < dataId.dirty.length; x++) {
            dataId.dirty[x] = true;
        }

        firePropertyChange("dataId", tmpDataId, newDataId);
        firePropertyChange("elemkey", tmpDataId.elemkey, newDataId.elemkey);
        firePropertyChange("name", tmpDataId.name, newDataId.name);
        firePropertyChange("firstname", tmpDataId.firstname, newDataId.firstname);
    }

    public static final void setDefaultConnection(JdbcConnection aDefaultConnection) {
        defaultConnection = aDefaultConnection;
    }

    public final void setPrimaryKey(String key) {
        dataId.changeElemkey(key);
    }

    public final void setSecondaryKey(String key) {
        dataId.changeFirstname(key);
    }

    public final void setLastAccessForced(Timestamp value) {
        Timestamp tmp = lastAccess;
        changed[2] = true;
        lastAccess = value;
        setModified(true);
        changeNotifier.firePropertyChange("lastacc", tmp, value);
    }

    public final void setModified(boolean flag) {
        // Only false clears: it resets the owner's modified state and every changed flag before
        // the base flag. True leaves the flags as they are.
        if (!flag) {
            dataId.setModified(false);
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }

        }
        super.setModified(flag);
    }

    public final void setFirstNameForced(String value) {
        dataId.changeName(value);
    }

    public static final void setSchemaPrefix(String aSchemaPrefix) {
        // Normalizes so the prefix can be prepended straight to the table name. Null becomes
        // empty, empty stays empty rather than turning into a lone dot, "APP" becomes "APP." and
        // "APP." stays as it is.
        if (aSchemaPrefix == null) {
            schemaPrefix = "";
        } else if (aSchemaPrefix.equals("")) {
            schemaPrefix = aSchemaPrefix;
        } else if (!aSchemaPrefix.endsWith(".")) {
            schemaPrefix = (new StringBuffer()).append(aSchemaPrefix).append(".").toString();
        } else {
            schemaPrefix = aSchemaPrefix;
        }
    }

    public final void setTLastAccessForced(Timestamp value) {
        Timestamp tmp = tLastAccess;
        changed[3] = true;
        tLastAccess = value;
        setModified(true);
        changeNotifier.firePropertyChange("tlastacc", tmp, value);
    }

    public final void setTypeForced(String value) {
        String tmp = type;
        changed[0] = true;
        type = value;
        setModified(true);
        changeNotifier.firePropertyChange("typ", tmp, value);
    }

    public final String toString() {
        return joinFields(".");
    }

    public final String joinFields(String delimiter) {
        // Joins the key and then the values in column order, with null fields shown as the text
        // null. Example: key K1, Smith, Ann, typ A, cod R and no timestamps gives
        // K1.Smith.Ann.A.R.null.null with a dot.
        return (new StringBuffer()).append(getElemKey()).append(delimiter).append(getName()).append(delimiter).append(getFirstName()).append(delimiter).append(type).append(delimiter).append(code).append(delimiter).append(String.valueOf(lastAccess)).append(delimiter).append(String.valueOf(tLastAccess)).toString();
    }

    /**
     * Writes only the value columns flagged in changed, using SQL from tableInfo.buildUpdate. The
     * deferral and one-row rule match insert, but this method also refuses to run when nothing is
     * modified.
     */
    public final void update14() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A modified key in the owner flags all four value columns, so the full row is
            // written.
            if (dataId.modified) {
                markAllChanged();
            }
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changed));
            // Placeholders are filled in flag order and then the three keys, so buildUpdate's text
            // must list them the same way. With only changed[1] and changed[3] set: code at 1,
            // tLastAccess at 2, elemkey 3, name 4, firstname 5.
            int position = 1;
            if (changed[0]) {
                // Only flagged values are checked, so an unflagged null value column does not
                // block the update.
                if (type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(position++, type, Types.CHAR);
            }
            if (changed[1]) {
                if (code == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (code.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(position++, code, Types.CHAR);
            }
            if (changed[2]) {
                if (lastAccess == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setObject(position++, lastAccess, Types.TIMESTAMP);
            }
            if (changed[3]) {
                if (tLastAccess == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setObject(position++, tLastAccess, Types.TIMESTAMP);
            }
            // The key always comes last and is checked as in insert, since it fills the WHERE
            // clause.
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(position++, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(position++, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(position, getFirstName(), Types.VARCHAR);
            int affectedRows;
            // Here the statement is not closed before throwing; the finally block closes it
            // instead.
            if ((affectedRows = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update() ", ex);
        } finally {
            // A failure while closing is wrapped as DAException, like other JDBC failures.
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException ex) {
                throw new DAException("ERROR_IN_METHOD", "update() ", ex);
            }
            statement = null;
            setBusy(false);
        }
        // Reached only on success; a thrown DAException leaves the flags set, so the same update
        // can be tried again.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Updates the row found by the current key. It binds the argument's key values first, then the
     * flagged values, then the current key, so buildUpdateMixed's text must expect that order.
     * Example with new key K2, Smith, Ann and only changed[0]: positions 1 to 3 new key, 4 type, 5
     * to 7 old key. Unlike update14, it does not require pending changes.
     */
    public final void updateWithDataId(ElementPerson dataId) throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[]{
                dataId
            });
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (dataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            // The flags of the current owner decide whether all value columns are written, not
            // those of the argument.
            if (this.dataId.modified) {
                markAllChanged();
            }
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changed));
            int position = 1;
            if (dataId.elemkey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (dataId.elemkey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(position++, dataId.elemkey, Types.CHAR);
            if (dataId.name == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (dataId.name.length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(position++, dataId.name, Types.VARCHAR);
            if (dataId.firstname == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (dataId.firstname.length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(position++, dataId.firstname, Types.VARCHAR);
            if (changed[0]) {
                if (type == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "typ");
                }
                if (type.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "typ");
                }
                statement.setObject(position++, type, Types.CHAR);
            }
            if (changed[1]) {
                if (code == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "cod");
                }
                if (code.length() > 1) {
                    throw new DAException("INVALID_LENGTH", "cod");
                }
                statement.setObject(position++, code, Types.CHAR);
            }
            if (changed[2]) {
                if (lastAccess == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
                }
                statement.setObject(position++, lastAccess, Types.TIMESTAMP);
            }
            if (changed[3]) {
                if (tLastAccess == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
                }
                statement.setObject(position++, tLastAccess, Types.TIMESTAMP);
            }
            // The current key follows the values; it comes from this.dataId, not from the
            // argument.
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(position++, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(position++, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(position, getFirstName(), Types.VARCHAR);
            int affectedRows;
            if ((affectedRows = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affectedRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The new owner is adopted only after exactly one row changed. setDataId marks
            // everything modified, which setModified(false) below then clears.
            setDataId(dataId);
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException ex) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes all four value columns regardless of changed, at fixed positions 1 to 4 with the key
     * at 5 to 7. Every value must therefore be non-null and within length. Deferral, the one-row
     * rule and cleanup match insert.
     */
    public final void updateAll13() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement((new StringBuffer()).append("UPDATE ").append(getSchemaPrefix()).append("\"accesright\" SET ").append("                   \"typ\" = ?, ").append("                   \"cod\" = ?, ").append("                   \"lastacc\" = ?, ").append("                   \"tlastacc\" = ?").append("         WHERE ").append("             \"elemkey\" = ? AND ").append("             \"name\" = ? AND ").append("             \"firstname\" = ? ").toString());
            if (type == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "typ");
            }
            if (type.length() > 1) {
                throw new DAException("INVALID_LENGTH", "typ");
            }
            statement.setObject(1, type, Types.CHAR);
            if (code == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "cod");
            }
            if (code.length() > 1) {
                throw new DAException("INVALID_LENGTH", "cod");
            }
            statement.setObject(2, code, Types.CHAR);
            if (lastAccess == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "lastacc");
            }
            statement.setObject(3, lastAccess, Types.TIMESTAMP);
            if (tLastAccess == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "tlastacc");
            }
            statement.setObject(4, tLastAccess, Types.TIMESTAMP);
            if (getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            statement.setObject(5, getElemKey(), Types.CHAR);
            if (getName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "name");
            }
            if (getName().length() > 40) {
                throw new DAException("INVALID_LENGTH", "name");
            }
            statement.setObject(6, getName(), Types.VARCHAR);
            if (getFirstName() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
            }
            if (getFirstName().length() > 30) {
                throw new DAException("INVALID_LENGTH", "firstname");
            }
            statement.setObject(7, getFirstName(), Types.VARCHAR);
            int affectedRows;
            if ((affectedRows = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (affectedRows > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", ex);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    static {
        // The value column list is in the same order as changed indexes 0 to 3, and the key
        // columns are in the order the WHERE clauses bind them.
        schemaPrefix = "";
        tableInfo = new UpdateStatement("accesright", new String[]{
            "elemkey", "name", "firstname"
        }, new String[]{
            "typ", "cod", "lastacc", "tlastacc"
        }, new String[]{
            "elemkey", "name", "firstname"
        }, null);
    }
}
