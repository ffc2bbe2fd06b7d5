/*
 * KeyStore maps one row of the "tkeynber" table, whose key columns depcod and usercod live in a
 * DepartmentUserKey2 held as data and whose only other column, serialcod, lives in serialCode.
 * Each database operation runs the same way: a lock check that may hand the call to startTask,
 * then a connection lookup, a prepared statement built on the static schema prefix, length and
 * null checks before each bind, a row-count check, cleanup in finally, and finally
 * setModified(false) and a notification to errorHandler. invoke maps the method-name strings given
 * to startTask back to these methods. changedFlags, together with the shared tableInfo descriptor,
 * decides which columns a partial update writes.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class KeyStore extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; whenever it is non-null, getConnection returns it ahead of the
     * instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Prepended to the table name in every SQL statement, for example "dbo." gives dbo."tkeynber";
     * setSchemaPrefix keeps it either empty or ending in a dot, and being static it affects all
     * instances at once.
     */
    private static String schemaPrefix = "dbo.";
    /**
     * Key columns of the row; the constructor substitutes a fresh object for null and setDataId
     * rejects null, so this field is never null.
     */
    private DepartmentUserKey2 data;
    /**
     * Built over data and this object; setDataId calls setSource so it follows a replaced key
     * object; being transient it is not written during serialization.
     */
    private transient PropertyRelay mapper;
    /**
     * Public, so a direct assignment bypasses both the property event and the changedFlags and
     * modified bookkeeping done by the setters.
     */
    public String serialCode = null;
    /**
     * One flag per non-key column, so index 0 stands for serialcod, matching the single entry in
     * tableInfo's third array; setModified(false) clears it and the update methods build their SET
     * clause from it.
     */
    public boolean[] changedFlags = new boolean[1];
    /**
     * Arguments are the table name, the key columns, the data columns, the key columns again, and
     * null; update() and update(DepartmentUserKey2) turn it into SQL through buildUpdate and
     * buildUpdateMixed, passing changedFlags.
     */
    public static UpdateStatement tableInfo = new UpdateStatement("tkeynber", new String[] {"depcod", "usercod"}, new String[] {"serialcod"}, new String[] {"depcod", "usercod"}, null);
    /**
     * Empty key and no explicit connection, so getConnection falls through to the static default
     * or the shared instance.
     */
    public KeyStore() {
        this(null, null);
    }
    public KeyStore(JdbcConnection connection) {
        this(null, connection);
    }
    /**
     * A null value is replaced by a new DepartmentUserKey2; mapper is built only after data is
     * final so it wraps the object actually in use.
     */
    public KeyStore(DepartmentUserKey2 value, JdbcConnection connection) {
        super(connection);
        if(value == null) {
            data = new DepartmentUserKey2();
        } else {
            data = value;
        }
        mapper = new PropertyRelay(data, this);
    }
    /**
     * Matches the exact strings each operation hands to startTask; an unknown name does nothing.
     * arguments is read only for "update(dataId)" (a DepartmentUserKey2 at index 0) and
     * "retrieveAndUpdate(timeout)" (an Integer at index 0), and the cast throws ClassCastException
     * on a wrong type.
     */
    public final void invoke(String methodName, Object[] arguments) throws Exception {
        if(methodName.equals("retrieve()")) {
            retrieve();
        } else if(methodName.equals("add()")) {
            add();
        } else if(methodName.equals("delete()")) {
            delete();
        } else if(methodName.equals("updateAll()")) {
            updateAll();
        } else if(methodName.equals("update(dataId)")) {
            update((DepartmentUserKey2)arguments[0]);
        } else if(methodName.equals("update()")) {
            update();
        } else if(methodName.equals("retrieveAndUpdate(timeout)")) {
            retrieveAndUpdate(((Integer)arguments[0]).intValue());
        }
    }
    public final void setBusy(boolean value) {
        super.setBusy(value);
    }
    /**
     * Fires a "serialcod" change with the old and new values only while enabled; unlike
     * assignSerialCode it neither sets changedFlags[0] nor marks the object modified, which is why
     * retrieve uses it to load a value.
     */
    public final void setSerialCode(String value) {
        if(enabled) {
            String old = serialCode;
            serialCode = value;
            changeNotifier.firePropertyChange("serialcod", old, value);
        } else {
            serialCode = value;
        }
    }
    /**
     * Inserts one row with all three columns; no changedFlags are consulted, since an insert
     * always writes every column.
     */
    public final void add() throws DAException {
        // When acquireLock fails and dirty is set, the call is handed to startTask under its
        // invoke name and returns without touching the database.
        if(!acquireLock() && dirty) {
            startTask("add()", new Object[0]);
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Column order depcod, usercod, serialcod fixes parameter indexes 1, 2 and 3; the
            // checks below run after preparing, so a rejected value still leaves a statement for
            // the finally block to close.
            statement = getConnection().getConnection().prepareStatement("INSERT INTO " + getSchemaPrefix() + "\"tkeynber\" (" + "                   \"depcod\"," + "                   \"usercod\"," + "                   \"serialcod\" )" + "           VALUES (?," + "                   ?," + "                   ?) ");
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            // Length limits are 2 for depcod, 3 for usercod and 5 for serialcod, and they are
            // checked before each bind.
            statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
            if(serialCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
            }
            if(serialCode.length() > 5) {
                throw new DAException("INVALID_LENGTH", "serialcod");
            }
            statement.setObject(3, serialCode, java.sql.Types.CHAR);
            int rowCount = statement.executeUpdate();
            // Exactly one affected row counts as success; 0 and more than 1 both raise, after
            // closing the statement.
            if(rowCount == 0) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowCount > 1) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e) {
            // Only SQLException is wrapped; a DAException from the checks above passes through
            // unchanged, and in both cases finally still clears statement and the busy flag.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Reached only when no exception was thrown, so a failed insert keeps its modified state
        // and changedFlags.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }
    /**
     * The copy gets a clone of data, the same datastore and the same serialCode reference; its
     * changedFlags is a fresh array, all false.
     */
    public final Object clone() {
        KeyStore copy = new KeyStore((DepartmentUserKey2)data.clone(), datastore);
        copy.serialCode = serialCode;
        return copy;
    }
    /**
     * Deletes by key alone, so only depcod and usercod are checked and bound.
     */
    public final void delete() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("delete()", new Object[0]);
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchemaPrefix() + "\"tkeynber\" WHERE " + "             \"depcod\" = ? AND " + "             \"usercod\" = ? ");
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
            int rowCount = statement.executeUpdate();
            if(rowCount == 0) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowCount > 1) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }
    /** 
     * Compare to this object for equality.
     * 
     * @param that other object
     * @return true if the test object is equal
     **/
    public final boolean equals(Object that) {
        if((that instanceof KeyStore) == false) {
            return false;
        }
        KeyStore test = (KeyStore)that;
        // Key equality is left to DepartmentUserKey2.equals.
        if(data.equals(test.data) == false) {
            return false;
        }
        // The empty branch covers the same reference, including both null; exactly one null
        // reaches the last else, so null against "00001" is unequal.
        if(test.serialCode == serialCode) {
        } else if(serialCode != null && test.serialCode != null) {
            if(test.serialCode.equals(serialCode) == false) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    /**
     * Priority is the static default connection, then datastore, then
     * JdbcConnection.getInstance(); the NO_CONNECT_EXIST checks in the operations fire only when
     * all three give null.
     */
    public final JdbcConnection getConnection() {
        if(getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if(datastore != null) {
            return datastore;
        }
        return JdbcConnection.getInstance();
    }
    public final static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }
    public final String getDepartmentCode() {
        return data.depCod;
    }
    public final BaseBean getOwner() {
        return data;
    }
    public final static String getSchemaPrefix() {
        return schemaPrefix;
    }
    public final String getUserCode() {
        return data.userCode;
    }
    public final boolean hasChildren() {
        return true;
    }
    /**
     * Key edits recorded on data count as modifications of this object too, which lets update()
     * proceed after only a key change.
     */
    public final boolean isModified() {
        if(super.isModified() || data.modified) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Reads serialcod for the current key; only the first result row is used, and no row raises
     * METHOD_NO_RESULTS.
     */
    public final void retrieve() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement("SELECT              \"serialcod\"         FROM " + getSchemaPrefix() + "\"tkeynber\" WHERE " + "             \"depcod\" = ? AND " + "             \"usercod\" = ? ");
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
            ResultSet resultSet = statement.executeQuery();
            if(resultSet.next() == false) {
                statement.close();
                throw new  DAException("METHOD_NO_RESULTS");
            }
            // JDBC getString already returns null for SQL NULL, so the wasNull branch stores null
            // a second time through the same setter.
            setSerialCode(resultSet.getString(1));
            if(resultSet.wasNull()) {
                setSerialCode((String)null);
            }
            resultSet.close();
            statement.close();
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        // Clears changedFlags and the modified state of both this object and data, so a freshly
        // loaded row has nothing to update.
        setModified(false);
        // Reports a retrieval rather than a modification, unlike the writing operations.
        errorHandler.notifyRetrieved("retrieve()", null);
    }
    /**
     * Marks every non-key column so the next update() writes all of them.
     */
    public final void markAllChanged() {
        for(int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }
    /**
     * Swaps in a new key object, so the object now counts as modified with every key column
     * flagged changed; events use the previous object's fields, so listeners see real old and new
     * key values.
     */
    public final void setDataId(DepartmentUserKey2 value) throws DAException {
        if(value == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        DepartmentUserKey2 old = data;
        data = value;
        mapper.setSource(data);
        setModified(true);
        // Flags every key column of the new object as changed; these are data's own flags,
        // separate from changedFlags.
        for(int i = 0; i < data.changed.length; i++) {
            data.changed[i] = true;
        }
        firePropertyChange("dataId", old, value);
        firePropertyChange("depcod", old.depCod, value.depCod);
        firePropertyChange("usercod", old.userCode, value.userCode);
    }
    public final void setDepartmentCode(String value) {
        data.setDepCod(value);
    }
    /**
     * Only false cascades, clearing data's modified state and every changedFlags entry; true goes
     * only to the superclass, so callers set the right flag themselves, as assignSerialCode sets
     * index 0 first.
     */
    public final void setModified(boolean value) {
        if(value == false) {
            data.setModified(false);
            for(int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(value);
    }
    /**
     * null becomes "", "" is kept, and a missing dot is appended: "sales" becomes "sales." while
     * "sales." is stored unchanged.
     */
    public final static void setSchemaPrefix(String value) {
        if(value == null) {
            schemaPrefix = "";
            return;
        }
        if(value.equals("")) {
            schemaPrefix = value;
            return;
        }
        if(value.endsWith(".") == false) {
            schemaPrefix = value + ".";
            return;
        }
        schemaPrefix = value;
    }
    /**
     * The setter that schedules serialcod for writing: it flags index 0, marks the object modified
     * and fires the event even when enabled is false.
     */
    public final void assignSerialCode(String parameter) {
        String old = serialCode;
        changedFlags[0] = true;
        serialCode = parameter;
        setModified(true);
        changeNotifier.firePropertyChange("serialcod", old, parameter);
    }
    public final void setUserCode(String value) {
        data.setUserCode(value);
    }
    public final String toString() {
        return composeKey(".");
    }
    /**
     * Joins depcod, usercod and serialcod with the separator; "01", "ABC", "00042" with "." gives
     * "01.ABC.00042", and a null part is appended by StringBuffer as "null".
     */
    public final String composeKey(String separator) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getDepartmentCode());
        buffer.append(separator);
        buffer.append(getUserCode());
        buffer.append(separator);
        buffer.append(serialCode);
        return buffer.toString();
    }
    /**
     * Writes only the flagged data columns for the current key and fails with NO_CHANGES_MADE when
     * nothing is modified; both checks sit inside try so finally still runs.
     */
    public final void update() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            // Next parameter index; the bind order here must follow the placeholder order
            // buildUpdate produces from changedFlags.
            int i = 1;
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isModified() == false) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A changed key object forces every data column into the SET clause.
            if(data.modified) {
                markAllChanged();
            }
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
            // With the flag set, serialcod binds at 1, depcod at 2 and usercod at 3; without it,
            // depcod takes 1 and usercod 2.
            if(changedFlags[0]) {
                if(serialCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
                }
                if(serialCode.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "serialcod");
                }
                statement.setObject(i++, serialCode, java.sql.Types.CHAR);
            }
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(i++, getUserCode(), java.sql.Types.CHAR);
            int rowCount = statement.executeUpdate();
            if(rowCount == 0) {
                throw new  DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowCount > 1) {
                throw new  DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        }
        finally {
            // The statement is closed here directly; a close failure is wrapped and, by Java's
            // finally rules, replaces any exception already leaving the try.
            try {
                if(statement != null) {
                    statement.close();
                }
            }
            catch(SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
            }
            statement = null;
            setBusy(false);
        }
        // Clears changedFlags and both modified states only after a successful write.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }
    /**
     * Moves the row to the key in value: the new depcod and usercod fill the SET clause first,
     * then serialcod if flagged, then the current key for the WHERE. With the flag set the indexes
     * are new depcod 1, new usercod 2, serialcod 3, old depcod 4 and old usercod 5. Unlike
     * update(), it has no NO_CHANGES_MADE check.
     */
    public final void update(DepartmentUserKey2 value) throws DAException {
        if(!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] {value});
            return;
        }
        try {
            int i = 1;
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The null check comes after the connection check, so with no connection
            // NO_CONNECT_EXIST wins.
            if(value == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            if(data.modified) {
                markAllChanged();
            }
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdateMixed(getSchemaPrefix(), changedFlags));
            if(value.depCod == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(value.depCod.length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(i++, value.depCod, java.sql.Types.CHAR);
            if(value.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(value.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(i++, value.userCode, java.sql.Types.CHAR);
            if(changedFlags[0]) {
                if(serialCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
                }
                if(serialCode.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "serialcod");
                }
                statement.setObject(i++, serialCode, java.sql.Types.CHAR);
            }
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(i++, getUserCode(), java.sql.Types.CHAR);
            int rowCount = statement.executeUpdate();
            if(rowCount == 0) {
                throw new  DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowCount > 1) {
                throw new  DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Adopting the new key only after exactly one row changed keeps data in step with the
            // database; the modified marks setDataId sets are cleared again after the finally
            // block.
            setDataId(value);
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        }
        finally {
            try {
                if(statement != null) {
                    statement.close();
                }
            }
            catch(SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqle);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }
    /**
     * Always writes serialcod with fixed SQL, whatever changedFlags holds.
     */
    public final void updateAll() throws DAException {
        if(!acquireLock() && dirty) {
            startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement("UPDATE " + getSchemaPrefix() + "\"tkeynber\" SET " + "                   \"serialcod\" = ?" + "         WHERE " + "             \"depcod\" = ? AND " + "             \"usercod\" = ? ");
            if(serialCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
            }
            if(serialCode.length() > 5) {
                throw new DAException("INVALID_LENGTH", "serialcod");
            }
            statement.setObject(1, serialCode, java.sql.Types.CHAR);
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(2, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(3, getUserCode(), java.sql.Types.CHAR);
            int rowCount = statement.executeUpdate();
            if(rowCount == 0) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_NOROWS");
            }
            if(rowCount > 1) {
                statement.close();
                throw new  DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
    /**
     * Reads the serial code and writes it back as changed, both with the given query timeout.
     **/
    public final void retrieveAndUpdate(int timeout) throws DAException {
        // The lock check and the deferral through startTask happen once, before the read; the
        // write phase below has no check of its own.
        if(!acquireLock() && dirty) {
            startTask("retrieveAndUpdate(timeout)", new Object[] {new Integer(timeout)});
            return;
        }
        try {
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            statement = getConnection().getConnection().prepareStatement("SELECT              \"serialcod\"         FROM " + getSchemaPrefix() + "\"tkeynber\" WHERE " + "             \"depcod\" = ? AND " + "             \"usercod\" = ? ");
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(1, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(2, getUserCode(), java.sql.Types.CHAR);
            // JDBC query timeout in seconds; 0 means no limit.
            statement.setQueryTimeout(timeout);
            ResultSet resultSet = statement.executeQuery();
            if(resultSet.next() == false) {
                statement.close();
                throw new  DAException("METHOD_NO_RESULTS");
            }
            setSerialCode(resultSet.getString(1));
            if(resultSet.wasNull()) {
                setSerialCode((String)null);
            }
            resultSet.close();
            statement.close();
        }
        catch(SQLException e) {
            // This phase reports itself under the plain retrieve() name in errors and
            // notifications.
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        }
        finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
        // Re-assigning the just-read value sets changedFlags[0] and the modified state, so the
        // isModified check passes and buildUpdate includes serialcod; a NULL read from the
        // database then fails below with COLUMN_NOT_NULLABLE.
        assignSerialCode(serialCode);
        try {
            int i = 1;
            if(getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if(isModified() == false) {
                throw new DAException("NO_CHANGES_MADE");
            }
            statement = getConnection().getConnection().prepareStatement(tableInfo.buildUpdate(getSchemaPrefix(), changedFlags));
            // The same timeout is applied to the write as to the read.
            statement.setQueryTimeout(timeout);
            if(changedFlags[0]) {
                if(serialCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "serialcod");
                }
                if(serialCode.length() > 5) {
                    throw new DAException("INVALID_LENGTH", "serialcod");
                }
                statement.setObject(i++, serialCode, java.sql.Types.CHAR);
            }
            if(getDepartmentCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if(getDepartmentCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(i++, getDepartmentCode(), java.sql.Types.CHAR);
            if(getUserCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if(getUserCode().length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            statement.setObject(i++, getUserCode(), java.sql.Types.CHAR);
            // Unlike update(), the affected-row count is not checked here, so a row that vanished
            // between the read and the write raises nothing.
            statement.executeUpdate();
        }
        catch(SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        }
        finally {
            try {
                if(statement != null) {
                    statement.close();
                }
            }
            catch(SQLException sqle) {
                throw new DAException("ERROR_IN_METHOD", "update() ", sqle);
            }
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }
}
