/*
 * Persists one row of the TUSNBER table through insert, retrieve, update and delete methods. The
 * row is keyed by a department code held in a DependencyKey2 and carries a user code. Each method
 * prepares a JDBC statement on the connection chosen by getConnection. Every operation first tries
 * acquireLock(); if that fails while the record is dirty, the call is queued with startTask under
 * a signature string, and invoke maps those same strings back to the methods. Column changes are
 * tracked in the changed array and in the key object's modified state, and setModified(false)
 * clears both after each successful write or read. The schema prefix and default connection are
 * static, so all instances share them.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class DepartmentUser2 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Relays property events between the key object and this record. setDataId repoints it when
     * the key object is replaced, and it is transient, so it is not serialized.
     */
    private transient PropertyRelay binder;
    /**
     * Key holder whose depcod is the DEPCOD column. It is never null after construction: a null
     * constructor argument is replaced by a fresh DependencyKey2, and setDataId rejects null.
     */
    public DependencyKey2 data;
    public String userCode = null;
    /**
     * Prepended to the table name in every statement. setSchemaPrefix keeps it either empty or
     * ending in a dot.
     */
    private static String schemaPrefix = "";
    /**
     * When set, this overrides each instance's own datastore in getConnection.
     */
    private static JdbcConnection defaultConnection = null;

    /**
     * One flag per updatable column, with index 0 standing for USERCOD. update71 and
     * updateByDataId read it to decide whether USERCOD is bound, and pass it to tableMeta to build
     * the statement text.
     */
    public boolean[] changed = { false };

    public DepartmentUser2() {
        this(null, (JdbcConnection) null);
    }

    public DepartmentUser2(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null anObject gets a new empty key. The binder is created last so that it is attached to
     * the key actually kept.
     */
    public DepartmentUser2(DependencyKey2 anObject, JdbcConnection connection) {
        super(connection);
        if (anObject == null) {
            this.data = new DependencyKey2();
        } else {
            this.data = anObject;
        }
        this.binder = new PropertyRelay(this.data, this);
    }

    /**
     * Dispatches on the same signature strings this class passes to startTask, and an unknown name
     * does nothing. The two parameterized forms expect parameterValues[0] to be a DependencyKey2
     * or an Integer respectively; anything else throws ClassCastException.
     */
    public void invoke(String methodName, Object[] parameterValues) throws Exception {
        if (methodName.equals("retrieve()")) {
            this.retrieve69();
        } else if (methodName.equals("add()")) {
            this.insert();
        } else if (methodName.equals("delete()")) {
            this.delete70();
        } else if (methodName.equals("updateAll()")) {
            this.updateAll64();
        } else if (methodName.equals("update(dataId)")) {
            this.updateByDataId((DependencyKey2) parameterValues[0]);
        } else if (methodName.equals("update()")) {
            this.update71();
        } else if (methodName.equals("retrieveLocked(int)")) {
            this.retrieveLocked(((Integer) parameterValues[0]).intValue());
        }
    }

    /**
     * Describes TUSNBER with DEPCOD as key and USERCOD as its one updatable column, matching the
     * single entry in changed. update71 and updateByDataId build their SQL text from it.
     */
    public static UpdateStatement tableMeta = new UpdateStatement("TUSNBER", new String[] { "DEPCOD" }, new String[] { "USERCOD" }, new String[] { "DEPCOD" }, null);

    public void setBusy(boolean aBoolean) {
        super.setBusy(aBoolean);
    }

    public void setDepCode(String depCode) {
        this.data.setDepcod(depCode);
    }

    /**
     * Fires a "usercod" change event only when enabled is set. Neither branch marks the column
     * changed or the record modified, so the retrieve methods can load values through it without
     * dirtying the object; setUserCodeTracked is the tracking variant.
     */
    public void setUserCode(String userCode) {
        if (enabled) {
            String oldValue = this.userCode;
            this.userCode = userCode;
            this.changeNotifier.firePropertyChange("usercod", oldValue, userCode);
        } else {
            this.userCode = userCode;
        }
    }

    /**
     * Runs at once when acquireLock() succeeds or the record is not dirty; otherwise the call is
     * deferred through startTask as "add()". The statement is prepared before the column checks,
     * so a validation DAException still passes through finally, which closes the statement and
     * clears busy. Exactly one row must be affected, and zero or several rows raise a DAException.
     */
    public void insert() throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");

                this.statement = getConnection().getConnection().prepareStatement("INSERT INTO " + this.getSchemaPrefix() + "TUSNBER (" + "                   DEPCOD," + "                   USERCOD )" + "           VALUES (?," + "                   ?) ");

                // DEPCOD must be non-null and at most 2 characters. For example, "123" is rejected
                // with INVALID_LENGTH before anything is executed.
                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                statement.setObject(1, getDepCode(), Types.CHAR);
                // USERCOD must be non-null and at most 3 characters, the same limits every write
                // method in this class enforces.
                if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                statement.setObject(2, this.userCode, Types.CHAR);

                int rowcount = statement.executeUpdate();
                if (rowcount == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rowcount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                this.statement.close();

            } catch (SQLException se) {
                // Only SQL failures are wrapped here. DAExceptions thrown by the checks above pass
                // through unchanged.
                throw new DAException("ERROR_IN_METHOD", "add() ", se);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }
            // Reached only when nothing escaped the try block, so a failed insert leaves the
            // change flags as they were.
            this.setModified(false);
            this.errorHandler.notifyModified("add()", null);

        } else {
            this.startTask("add()", new Object[] {});
        }
    }

    /**
     * The copy gets a cloned key and the same datastore, so it shares the connection but not the
     * key object. Its changed flags start cleared whatever this object's flags are.
     */
    public Object clone() {
        DependencyKey2 theData = (DependencyKey2) this.data.clone();
        DepartmentUser2 newObject = new DepartmentUser2(theData, datastore);
        newObject.userCode = this.userCode;
        return newObject;
    }

    /**
     * Deletes the row whose DEPCOD equals the current key. It follows the same lock, validation,
     * single-row and cleanup rules as insert and is queued as "delete()".
     */
    public void delete70() throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");

                this.statement = getConnection().getConnection().prepareStatement("DELETE FROM " + this.getSchemaPrefix() + "TUSNBER WHERE " + "             DEPCOD = ? ");

                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                this.statement.setObject(1, getDepCode(), Types.CHAR);

                int rowcount = statement.executeUpdate();
                if (rowcount == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rowcount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();

            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", se);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }
            this.setModified(false);
            this.errorHandler.notifyModified("delete()", null);

        } else {
            this.startTask("delete()", new Object[] {});
        }
    }

    /**
     * Two records are equal when their keys are equal and their user codes are both null or equal
     * strings. The reference comparison first settles the identical and both-null cases.
     */
    public boolean equals(Object anObject) {
        if (anObject instanceof DepartmentUser2 == false) {
            return false;
        }

        DepartmentUser2 other = (DepartmentUser2) anObject;

        if (this.data.equals(other.data) == false)
            return false;

        if (this.userCode != other.userCode) {
            if ((this.userCode == null) || (other.userCode == null)) {
                return false;
            }
            if (this.userCode.equals(other.userCode) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the connection in a fixed order: the static default if set, else this instance's
     * datastore, else JdbcConnection.getInstance(). Setting a default connection therefore
     * redirects every instance.
     */
    public final JdbcConnection getConnection() {
        if (DepartmentUser2.getDefaultConnection() != null) {
            return DepartmentUser2.getDefaultConnection();
        } else if (datastore != null) {
            return datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return DepartmentUser2.defaultConnection;
    }

    public String getDepCode() {
        return this.data.depcod;
    }

    public BaseBean getOwner() {
        return this.data;
    }

    public static final String getSchemaPrefix() {
        return DepartmentUser2.schemaPrefix;
    }

    public boolean hasChildren() {
        return true;
    }

    /**
     * Also counts changes made on the key object, so editing only the department code makes the
     * record modified.
     */
    public boolean isModified() {
        if (super.isModified() || this.data.modified) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads USERCOD for the current department code. Only the first row is read, and no row at all
     * raises METHOD_NO_RESULTS. The call is queued as "retrieve()" when the lock cannot be taken
     * on a dirty record.
     */
    public void retrieve69() throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");

                this.statement = getConnection().getConnection().prepareStatement("SELECT              USERCOD         FROM " + this.getSchemaPrefix() + "TUSNBER WHERE " + "             DEPCOD = ? ");

                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                statement.setObject(1, getDepCode(), Types.CHAR);

                ResultSet rs = this.statement.executeQuery();
                if (!rs.next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }
                // setUserCode is used so the loaded value does not mark the column changed. The
                // wasNull check then stores null explicitly for an SQL NULL.
                this.setUserCode(rs.getString(1));
                if (rs.wasNull() == true)
                    this.setUserCode((String) null);

                this.statement.close();

            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }
            // Clears all flags so a freshly read record counts as unmodified.
            this.setModified(false);
            this.errorHandler.notifyRetrieved("retrieve()", null);

        } else {
            this.startTask("retrieve()", new Object[] {});
        }
    }

    /**
     * Forces every column into the next update. Both update methods call it when the key object
     * itself was modified.
     */
    public void markAllChanged() {
        for (int i = 0; i < this.changed.length; i++) {
            this.changed[i] = true;
        }
    }

    /**
     * Rejects null before touching any state. Otherwise it swaps in the new key, repoints the
     * binder, marks the record and every key flag modified, and fires "dataId" then "depcod"
     * events carrying the old and new values.
     */
    public void setDataId(DependencyKey2 newData) throws DAException {
        DependencyKey2 oldData;
        if (newData != null) {
            oldData = this.data;
            this.data = newData;
            this.binder.setSource(this.data);
        } else {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        this.setModified(true);
        for (int i = 0; i < this.data.modifiedFlags.length; i++) {
            this.data.modifiedFlags[i] = true;
        }
        this.firePropertyChange("dataId", oldData, newData);
        this.firePropertyChange("depcod", oldData.depcod, newData.depcod);
    }

    public void setDataKey(String depCode) {
        data.setDepcodAndFlag(depCode);
    }

    /**
     * Only false reaches the key object and the changed array; true is passed to the base class
     * alone. Per-column flags must therefore be set separately, as setUserCodeTracked does.
     */
    public void setModified(boolean aBoolean) {
        if (aBoolean == false) {
            this.data.setModified(false);
            for (int i = 0; i < this.changed.length; i++) {
                this.changed[i] = false;
            }
        }
        super.setModified(aBoolean);
    }

    /**
     * Normalizes the shared prefix: null and "" both give "", "APP" becomes "APP.", and "APP." is
     * kept as it is. The result applies to all instances.
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null) {
            DepartmentUser2.schemaPrefix = "";
        } else if (prefix.equals("")) {
            DepartmentUser2.schemaPrefix = prefix;
        } else if (prefix.endsWith(".") == false) {
            DepartmentUser2.schemaPrefix = prefix + ".";
        } else {
            DepartmentUser2.schemaPrefix = prefix;
        }
    }

    /**
     * Unlike setUserCode, this always marks USERCOD changed and the record modified and always
     * fires the event, so the next update71 includes the column.
     */
    public void setUserCodeTracked(String userCode) {
        String oldValue = this.userCode;
        this.changed[0] = true;
        this.userCode = userCode;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("usercod", oldValue, userCode);
    }

    public String toString() {
        return formatKey(".");
    }

    /**
     * Joins the key and the user code with d; for example, "01" and "abc" with "." give "01.abc".
     * A null part appears as "null".
     */
    public String formatKey(String d) {
        return (getDepCode() + d + this.userCode);
    }

    /**
     * Writes only the columns flagged in changed and throws NO_CHANGES_MADE when isModified() is
     * false. The call is queued as "update()" with a null argument array.
     */
    public void update71() throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                if (this.isModified() == false) {
                    throw new DAException("NO_CHANGES_MADE");
                }
                // A modified key forces all columns into the statement.
                if (this.data.modified) {
                    this.markAllChanged();
                }
                this.statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdate(this.getSchemaPrefix(), this.changed));

                // With changed[0] set, USERCOD is bound as parameter 1 and DEPCOD as parameter 2.
                // Otherwise DEPCOD alone is parameter 1.
                int bindIndex = 0;

                if (this.changed[0]) {
                    bindIndex++;
                    if (this.userCode == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                    }
                    if (this.userCode.length() > 3) {
                        throw new DAException("INVALID_LENGTH", "usercod");
                    }
                    this.statement.setObject(bindIndex, this.userCode, Types.CHAR);
                }

                bindIndex++;
                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                this.statement.setObject(bindIndex, getDepCode(), Types.CHAR);

                int rowcount = this.statement.executeUpdate();
                if (rowcount == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rowcount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "update() ", se);
            } finally {
                // Close failures are wrapped too. A throw from this finally replaces any exception
                // already propagating from the try block.
                try {
                    // the statement is not prepared yet when an early check fails
                    if (this.statement != null) {
                        this.statement.close();
                    }
                } catch (SQLException se) {
                    throw new DAException("ERROR_IN_METHOD", "update() ", se);
                }
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("update()", null);
        } else {
            startTask("update()", null);
        }
    }

    /**
     * Moves the row to a new key. It binds newData.depcod first, then USERCOD if changed[0] is
     * set, then the current department code last. For example, with current "01", new "02" and the
     * user code changed, it binds "02", the user code and "01" in that order. Unlike update71, it
     * makes no isModified check.
     */
    public void updateByDataId(DependencyKey2 newData) throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }
                if (newData == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }

                if (this.data.modified) {
                    this.markAllChanged();
                }
                this.statement = getConnection().getConnection().prepareStatement(tableMeta.buildUpdateMixed(this.getSchemaPrefix(), this.changed));

                int bindIndex = 0;

                bindIndex++;
                if (newData.depcod == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (newData.depcod.length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                this.statement.setObject(bindIndex, newData.depcod, Types.CHAR);

                if (this.changed[0]) {
                    bindIndex++;
                    if (this.userCode == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                    }
                    if (this.userCode.length() > 3) {
                        throw new DAException("INVALID_LENGTH", "usercod");
                    }
                    this.statement.setObject(bindIndex, this.userCode, Types.CHAR);
                }

                bindIndex++;
                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                this.statement.setObject(bindIndex, getDepCode(), Types.CHAR);

                int rowcount = this.statement.executeUpdate();
                if (rowcount == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rowcount > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                // The new key is adopted only after exactly one row was affected. setDataId marks
                // everything modified, and the setModified(false) after the try block clears it
                // again.
                this.setDataId(newData);

            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
            } finally {
                try {
                    // the statement is not prepared yet when an early check fails
                    if (this.statement != null) {
                        this.statement.close();
                    }
                } catch (SQLException se) {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
                }
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("update(dataId)", null);
        } else {
            startTask("update(dataId)", new Object[] { newData });
        }
    }

    /**
     * Always writes USERCOD whatever the changed flags hold. The user code is bound as parameter 1
     * and the department code as parameter 2, and the call is queued as "updateAll()".
     */
    public void updateAll64() throws DAException {
        if (acquireLock() || dirty == false) {
            try {
                if (getConnection() == null)
                    throw new DAException("NO_CONNECT_EXIST");

                this.statement = getConnection().getConnection().prepareStatement("UPDATE " + this.getSchemaPrefix() + "TUSNBER SET " + "                   USERCOD = ?" + "         WHERE " + "             DEPCOD = ? ");

                if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                statement.setObject(1, this.userCode, Types.CHAR);
                if (getDepCode() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
                }
                if (getDepCode().length() > 2) {
                    throw new DAException("INVALID_LENGTH", "depcod");
                }
                statement.setObject(2, getDepCode(), Types.CHAR);

                int rowcount = statement.executeUpdate();
                if (rowcount == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }
                if (rowcount > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
                this.statement.close();

            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", se);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }
            this.setModified(false);
            this.errorHandler.notifyModified("updateAll()", null);

        } else {
            this.startTask("updateAll()", new Object[] {});
        }
    }

    /**
     * Reads with SELECT ... FOR UPDATE. When queued, it goes under the name "retrieveLocked(int)"
     * with timeOut as its argument.
     */
    public void retrieveLocked(int timeOut) throws DAException {
        // Same guard as the other operations, written inverted: the call is deferred only when the
        // lock fails on a dirty record.
        if (acquireLock() == false && dirty) {
            this.startTask("retrieveLocked(int)", new Object[] { new Integer(timeOut) });
            return;
        }
        try {
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            this.statement = getConnection().getConnection().prepareStatement("SELECT              USERCOD         FROM " + this.getSchemaPrefix() + "TUSNBER WHERE " + "             DEPCOD = ? FOR UPDATE ");

            if (getDepCode() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCode().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            statement.setObject(1, getDepCode(), Types.CHAR);
            // The JDBC query timeout is in seconds, and zero means no limit.
            statement.setQueryTimeout(timeOut);

            ResultSet rs = this.statement.executeQuery();
            if (!rs.next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            this.setUserCode(rs.getString(1));
            if (rs.wasNull() == true)
                this.setUserCode((String) null);

            this.statement.close();

        } catch (SQLException se) {
            // Errors and the final notification are reported under "retrieve()" rather than
            // "retrieveLocked(int)".
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", se);
        } finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
    }
}
