/*
 * Ties a three-part key bean (AuthorRecord) to two data columns and runs one SQL statement per
 * operation through the inherited statement field. Each operation first calls acquireLock. When
 * that fails and dirty is set, it passes its call name to startTask and returns; invoke maps those
 * same names back to the methods. Otherwise it binds the values and requires exactly one affected
 * row. It then clears the flags, closes the statement, resets busy, and notifies errorHandler only
 * on success.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of the admbox table (instantDb), keyed by elemkey, name and firstname, under the call names
 * of its wrapper DataAccessRecord: rollback inserts, commit reads, remove deletes, and setTitle sets
 * the TYPE column.
 */
public final class DataAccessDelegate extends PersistentObject implements Cloneable, Serializable {
    /**
     * Class-wide fallback connection, shared by all instances and used only when an instance has
     * no datastore of its own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Put in front of the quoted table name in every SQL string. It starts empty, so names are
     * unqualified until setTablePrefix is called.
     */
    private static String schemaPrefix = "";
    /** Non-key columns in the order of the flags below. */
    public static UpdateStatement tableInfo = new UpdateStatement("admbox", new String[] {"elemkey", "name", "firstname"},
            new String[] {"type", "title"},
            new String[] {"elemkey", "name", "firstname"}, null);
    /**
     * Never null after construction: the constructor makes an empty AuthorRecord when given null,
     * and setDataId rejects null.
     */
    public AuthorRecord dataId;
    /**
     * Built over the key and this object. setDataId calls setSource so it follows a newly set key.
     */
    private transient PropertyRelay keyRelay;
    public String type = null;
    public String title = null;
    /** One flag per non-key column; update() writes only the flagged ones. */
    public boolean[] changedFlags = new boolean[2];

    public DataAccessDelegate() {
        this((AuthorRecord) null, (JdbcConnection) null);
    }

    public DataAccessDelegate(JdbcConnection connection) {
        this((AuthorRecord) null, connection);
    }

    public DataAccessDelegate(AuthorRecord key, JdbcConnection connection) {
        super(connection);
        dataId = key != null ? key : new AuthorRecord();
        keyRelay = new PropertyRelay(dataId, this);
    }

    /**
     * Names must match exactly, parentheses included. Unknown names are ignored without error.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        if (methodName.equals("add()")) {
            rollback();
            return;
        }
        if (methodName.equals("retrieve()")) {
            commit();
            return;
        }
        if (methodName.equals("update()")) {
            update();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAll();
            return;
        }
        if (methodName.equals("delete()")) {
            remove();
            return;
        }
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    public final boolean hasChildren() {
        return false;
    }

    public final void setBusy(boolean flag) {
        super.setBusy(flag);
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public static final void setDefaultConnection(JdbcConnection connection) {
        defaultConnection = connection;
    }

    /** The own connection first, then the class default, then the shared instance. */
    public final JdbcConnection getConnection() {
        if (datastore != null)
            return datastore;
        if (defaultConnection != null)
            return defaultConnection;
        return JdbcConnection.getInstance();
    }

    public static final String getSchema() {
        return schemaPrefix;
    }

    /** null gives no prefix; a non-empty prefix gets a trailing dot. */
    public static final void setTablePrefix(String prefix) {
        // For example, "sales" becomes "sales.", "sales." is kept as is, and "" stays "".
        if (prefix == null)
            schemaPrefix = "";
        else if (prefix.length() > 0 && !prefix.endsWith("."))
            schemaPrefix = prefix + ".";
        else
            schemaPrefix = prefix;
    }

    public static final void setDefaultCode(String prefix) {
        setTablePrefix(prefix);
    }

    public final String getCode() {
        return dataId.elemkey;
    }

    /**
     * setComment writes the key's name and setDescription its firstname. These change which row is
     * addressed, not the row's columns.
     */
    public final void setComment(String value) {
        dataId.setName(value);
    }

    public final void setCode(String value) {
        dataId.setElemkey(value);
    }

    public final void setDescription(String value) {
        dataId.setFirstname(value);
    }

    public final void setTitle(String value) {
        String old = type;
        // Flag 0 puts type into the SET clause of the next update(). The event goes out on
        // changeNotifier under the column name "type".
        changedFlags[0] = true;
        type = value;
        setModified(true);
        changeNotifier.firePropertyChange("type", old, value);
    }

    /** Clearing the modified state also clears the column flags and the key's state. */
    public final void setModified(boolean state) {
        if (!state) {
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        }
        super.setModified(state);
    }

    public final boolean hasChanges() {
        // True if either this row or its key was modified. update() refuses to run otherwise.
        return super.isModified() || dataId.modified;
    }

    public final void markAllChanged() {
        for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = true;
    }

    /**
     * After the swap, this row is marked modified and every modified2 flag of the new key is set
     * before listeners hear of the change.
     */
    public final void setDataId(AuthorRecord key) throws DAException {
        if (key == null)
            throw new DAException("CANT_SET_DATAID_NULL");
        AuthorRecord old = dataId;
        dataId = key;
        keyRelay.setSource(dataId);
        setModified(true);
        for (int i = 0; i < dataId.modified2.length; i++)
            dataId.modified2[i] = true;
        firePropertyChange("dataId", old, key);
    }

    /**
     * A null is bound as SQL NULL unless required, in which case COLUMN_NOT_NULLABLE is thrown.
     * With length above zero the value is cast to String and checked. For example, a 41-character
     * name against 40 throws INVALID_LENGTH before anything executes.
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
     * Binds the key in the order elemkey, name, firstname, matching every SQL string here, and
     * returns the next free index. Starting at 1 it fills 1 to 3 and returns 4.
     */
    private int bindKey(int index) throws DAException, SQLException {
        bind(index++, dataId.elemkey, java.sql.Types.CHAR, "elemkey", 10, true);
        bind(index++, dataId.name, java.sql.Types.CHAR, "name", 40, true);
        bind(index++, dataId.firstname, java.sql.Types.CHAR, "firstname", 30, true);
        return index;
    }

    public final void rollback() throws DAException {
        // When the lock is not acquired but dirty is false, the insert still runs here.
        if (!acquireLock() && dirty) {
            startTask("add()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Placeholders 1 to 3 take the key, 4 takes type and 5 takes title, in the order of
            // the column list.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + schemaPrefix + "\"admbox\" (\"elemkey\", \"name\", \"firstname\", \"type\", \"title\") VALUES (?, ?, ?, ?, ?)");
            int index = bindKey(1);
            bind(index++, type, java.sql.Types.CHAR, "type", 1, true);
            bind(index++, title, java.sql.Types.CHAR, "title", 60, false);
            int rows = statement.executeUpdate();
            // Anything but one row throws, and setModified(false) is then skipped, so the flags
            // stay set.
            if (rows == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (rows > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            setModified(false);
        } catch (SQLException e) {
            // Only SQLException is wrapped. A DAException thrown inside the try passes out
            // unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and on failure. A close error is swallowed so that busy is still
            // reset.
            try {
                if (statement != null)
                    statement.close();
            } catch (SQLException e) {
            }
            setBusy(false);
        }
        // Reached only when no exception left the try, so listeners hear only of completed
        // inserts.
        errorHandler.notifyModified("add()", null);
    }

    public final void commit() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("retrieve()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("SELECT \"type\", \"title\" FROM " + schemaPrefix + "\"admbox\" WHERE \"elemkey\" = ? AND \"name\" = ? AND \"firstname\" = ?");
            bindKey(1);
            ResultSet rs = statement.executeQuery();
            if (!rs.next())
                throw new DAException("METHOD_NO_RESULTS");
            // Switched off around the two assignments and then restored to its earlier value, not
            // forced on.
            boolean wasEnabled = enabled;
            setEnabled(false);
            type = rs.getString(1);
            title = rs.getString(2);
            setEnabled(wasEnabled);
            // A second matching row is an error, found after type and title were already
            // overwritten from the first.
            if (rs.next())
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            rs.close();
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

    public final void update() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // The check runs after the connection check, so a missing connection is reported
            // first.
            if (!hasChanges())
                throw new DAException("NO_CHANGES_MADE");
            // A changed key flags both columns, so the statement rewrites the whole row.
            if (dataId.modified)
                markAllChanged();
            // identifierQuote is static on UpdateStatement, so it also applies to statements built
            // later by other callers.
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            // buildUpdate receives the flags. The binds below must follow the same order: type,
            // then title, then the key. With only flag 1 set, title goes to index 1 and the key to
            // 2 to 4.
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(schemaPrefix, changedFlags));
            int index = 1;
            if (changedFlags[0])
                bind(index++, type, java.sql.Types.CHAR, "type", 1, true);
            if (changedFlags[1])
                bind(index++, title, java.sql.Types.CHAR, "title", 60, false);
            // The key values fill the WHERE placeholders after the SET values.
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

    public final void updateAll() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("updateAll()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Unlike update(), there is no hasChanges check, so this runs even when nothing was
            // modified.
            markAllChanged();
            if (getConnection().quoteIdentifiers)
                UpdateStatement.identifierQuote = getConnection().identifierQuote;
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(schemaPrefix, changedFlags));
            int index = 1;
            // Both columns are bound unconditionally, in step with the flags that markAllChanged
            // just set.
            bind(index++, type, java.sql.Types.CHAR, "type", 1, true);
            bind(index++, title, java.sql.Types.CHAR, "title", 60, false);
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

    public final void remove() throws DAException {
        if (!acquireLock() && dirty) {
            startTask("delete()", null);
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + schemaPrefix + "\"admbox\" WHERE \"elemkey\" = ? AND \"name\" = ? AND \"firstname\" = ?");
            bindKey(1);
            // Deleting requires exactly one matching row, the same as the other operations.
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

    public final Object clone() {
        // The key is cloned and the datastore is shared. Only type and title are copied, so the
        // copy's flags start false.
        DataAccessDelegate copy = new DataAccessDelegate((AuthorRecord) dataId.clone(), datastore);
        copy.type = type;
        copy.title = title;
        return copy;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof DataAccessDelegate))
            return false;
        // Only the key is compared, so rows with the same key but different type or title are
        // equal.
        return dataId.equals(((DataAccessDelegate) other).dataId);
    }

    public final String toString() {
        return dataId.toString();
    }
}
