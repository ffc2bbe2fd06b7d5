/*
 * Maps one row of the DAPPLI table, keyed by PRIMKEY and holding PGNAME and PARAM, onto an object
 * with JDBC insert, delete, select and update operations. Each database method first calls
 * acquireLock. When that fails and dirty is set, the method queues itself by name through
 * startTask and returns, and invoke later replays that name. Otherwise it resolves a connection
 * through getConnection, checks lengths, binds parameters in column order and runs the statement,
 * expecting exactly one affected row. On success the change state is cleared and errorHandler is
 * notified.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class ApplicationRecord extends PersistentObject implements Cloneable, java.io.Serializable {
    // Values for columns
    private PrimaryKey14 dataId;

    /**
     * Built over the current key and this record. It is transient, so it is not serialized, and
     * setDataId repoints it with setSource when the key object is replaced.
     */
    private transient PropertyRelay dataIdListener;

    public String pgName = null;
    public String param = null;
    /**
     * Per-column change flags: index 0 is pgName and index 1 is param. setPgName and setParam
     * raise one flag each, markAllDirty raises both, and setModified(false) clears them.
     * updateChanged and updateRowById bind only the columns whose flag is set.
     */
    public boolean[] changedFlags = { false, false };

    /**
     * When set, this static connection takes precedence over every instance's own datastore; see
     * getConnection.
     */
    private static JdbcConnection defaultConnection = null;
    /**
     * Placed directly before the table name in every statement. setSchemaPrefix keeps it either
     * empty or ending in a dot.
     */
    private static String schemaPrefix = "";

    /**
     * Shared static description of DAPPLI. updateChanged and updateRowById use it to build
     * statements that cover only the flagged columns.
     */
    public static UpdateStatement tableMetadata = new UpdateStatement(
            "DAPPLI", // table name
            new String[] { "PRIMKEY" }, // primary key column names
            new String[] { "PGNAME", "PARAM" }, // nonkey column names
            new String[] { "PRIMKEY" }, // column names used to construct
                                        // WHERE clause in update statement
            null);

    public ApplicationRecord() {
        this(null, null);
    }

    public ApplicationRecord(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * The key is settled before the listener is created, so the listener is always built over a
     * real key object.
     */
    public ApplicationRecord(PrimaryKey14 dataId, JdbcConnection datastore) {

        super(datastore);

        if (dataId == null) {
            this.dataId = new PrimaryKey14();
        } else {
            this.dataId = dataId;
        }
        dataIdListener = new PropertyRelay(this.dataId, this);
    }

    /**
     * Replays a queued operation; the names match exactly the strings the database methods pass to
     * startTask. For "update(dataId)", args[0] must be a PrimaryKey14 or the cast fails. An
     * unknown name falls through and does nothing.
     */
    public final void invoke(String methodName, Object[] args) throws Exception {
        if (methodName.equals("retrieve()")) {
            retrieveRow();
            return;
        }
        if (methodName.equals("add()")) {
            insertRow();
            return;
        }
        if (methodName.equals("delete()")) {
            deleteRow();
            return;
        }
        if (methodName.equals("updateAll()")) {
            updateAllRows();
            return;
        }
        if (methodName.equals("update(dataId)")) {
            PrimaryKey14 arg0 = (PrimaryKey14) args[0];
            updateRowById(arg0);
            return;
        }
        if (methodName.equals("update()")) {
            updateChanged();
            return;
        }
    }

    public final void setBusy(boolean newConstraint) {
        super.setBusy(newConstraint);
    }

    /**
     * Unlike setParam, this leaves changedFlags and the modified state untouched, so retrieveRow
     * can load values without marking the record as changed. The event fires only while enabled is
     * set.
     */
    public final void setParamValue(String newValue) {
        if (enabled)
        {
            String oldValue = this.param;
            this.param = newValue;
            changeNotifier.firePropertyChange("param", oldValue, newValue);
        } else {
            this.param = newValue;
        }
    }

    /**
     * Works like setParamValue, but for pgName: no change flag, no modified state, and an event
     * only while enabled is set.
     */
    public final void setPgNameValue(String newValue) {
        if (enabled)
        {
            String oldValue = this.pgName;
            this.pgName = newValue;
            changeNotifier.firePropertyChange("pgname", oldValue, newValue);
        } else {
            this.pgName = newValue;
        }
    }

    /**
     * Inserts all three columns with parameter 1 as PRIMKEY, 2 as PGNAME and 3 as PARAM. colIndex
     * advances once per bound value, so the binding order must follow the column list in the SQL.
     */
    public final void insertRow() throws DAException
    {
        int i;
        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("add()", new Object[0]);
                return;
            }
        }

        // Update the database.
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Pass SQL string to java.sql.Connection with IN params bracketed
            statement = getConnection().getConnection().prepareStatement(
                new StringBuffer().append("INSERT INTO ").append(
                getSchemaPrefix()).append("DAPPLI (").append("                   PRIMKEY,").append(
                "                   PGNAME,").append("                   PARAM )").append(
                "           VALUES (?,").append("                   ?,").append(
                "                   ?) ").toString());

            int colIndex = 1;

            // PRIMKEY must be non-null and at most 10 characters. An 11-character key such as
            // "ABCDEFGHIJK" throws INVALID_LENGTH before anything is executed.
            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(colIndex++, this.getPrimkey(), Types.CHAR);

            // A null pgName is bound as SQL NULL. A value longer than 255 characters throws
            // instead of being cut short.
            if (pgName == null)
                statement.setNull(colIndex++, Types.VARCHAR);
            else if (pgName.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgname");
            else
                statement.setObject(colIndex++, pgName, Types.VARCHAR);

            if (param == null)
                statement.setNull(colIndex++, Types.VARCHAR);
            else if (param.length() > 255)
                throw new DAException("INVALID_LENGTH", "param");
            else
                statement.setObject(colIndex++, param, Types.VARCHAR);

            // Exactly one row must change. A count of 0 throws METHOD_AFFCTD_NOROWS and a count of
            // 2 or more throws METHOD_AFFCTD_MULTROWS, each after closing the statement.
            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        } // Database operation successful.
        catch (SQLException e) {
            // A JDBC failure is rethrown as a DAException that names the operation and carries the
            // SQLException as its cause.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and on every throw inside the try, so the statement field is
            // released and busy is cleared even when a validation check failed.
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        // Reached only when no exception escaped the try, so change state is cleared and the
        // handler is notified only after a stored row.
        errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy gets a cloned key, the same datastore and the same two values. Its changedFlags
     * come from the field initializer, so they start all false.
     */
    public final Object clone() {
        ApplicationRecord copy = new ApplicationRecord((PrimaryKey14) dataId.clone(), datastore);
        copy.pgName = this.pgName;
        copy.param = this.param;
        return copy;
    }

    /**
     * Deletes the row whose PRIMKEY equals the current key. The only parameter is that key,
     * checked the same way as in insertRow.
     */
    public final void deleteRow() throws DAException {
        int i;

        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("delete()", new Object[0]);
                return;
            }
        }

        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Pass SQL string to java.sql.Connection with IN params bracketed
            statement = getConnection().getConnection().prepareStatement(
                new StringBuffer().append("DELETE FROM ").append(
                getSchemaPrefix()).append("DAPPLI WHERE ").append(
                "             PRIMKEY = ? ").toString());

            int colIndex = 1;

            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(colIndex++, this.getPrimkey(), Types.CHAR);

            // The same one-row rule as insertRow applies: a missing row is an error, not a silent
            // no-op.
            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        } // Database operation successful.
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two records are equal when their keys are equal by PrimaryKey14.equals and both pgName and
     * param match. Two nulls count as equal; a null against a value does not.
     */
    public final boolean equals(Object another) {
        if (!(another instanceof ApplicationRecord)) {
            return false;
        }
        ApplicationRecord that = (ApplicationRecord) another;
        if (!this.dataId.equals(that.dataId)) {
            return false;
        }

        // The reference comparison covers both-null and identical strings before the null-aware
        // equals call.
        if (this.pgName != that.pgName) {
            if (this.pgName == null || that.pgName == null) {
                return false;
            } else {
                if (!this.pgName.equals(that.pgName)) {
                    return false;
                }
            }
        }

        if (this.param != that.param) {
            if (this.param == null || that.param == null) {
                return false;
            } else {
                if (!this.param.equals(that.param)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Resolution order is the static default connection, then this record's datastore, then
     * JdbcConnection.getInstance(). Because the default wins, setting it redirects every record at
     * once.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }

        if (datastore != null) {
            // datastore of this instance has been set
            return datastore;
        }
        // otherwise use the shared instance
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    /**
     * Returns the key object itself rather than this record.
     */
    public final BaseBean getOwner() {
        return dataId;
    }

    public final String getPrimkey() {
        return dataId.primkey;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * A change to the nonkey columns, tracked by the superclass, or to the key, tracked by
     * dataId.modified, counts as a modification.
     */
    public final boolean isModified() {
        if (super.isModified() || dataId.modified) {
            return true;
        }
        return false;
    }

    /**
     * Loads PGNAME and PARAM for the current key through the Value setters, so no change flags are
     * raised. If no row matches, it throws METHOD_NO_RESULTS; otherwise only the first row of the
     * result is read.
     */
    public final void retrieveRow() throws DAException {
        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("retrieve()", new Object[0]);
                return;
            }
        }

        // Update the database.
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Pass SQL string to java.sql.Connection with IN params bracketed
            statement = getConnection().getConnection().prepareStatement(
                new StringBuffer().append("SELECT              PGNAME,             PARAM         FROM ").append(
                getSchemaPrefix()).append("DAPPLI WHERE ").append(
                "             PRIMKEY = ? ").toString());

            int colIndex = 1;

            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(colIndex++, this.getPrimkey(), Types.CHAR);

            ResultSet rs = statement.executeQuery();

            // must position to the first row first ...
            if (rs.next()) {
                // Columns are read by position: 1 is PGNAME and 2 is PARAM, matching the SELECT
                // list.
                setPgNameValue(rs.getString(1));
                // wasNull reports whether the column just read was SQL NULL. In that case the
                // field is set to null explicitly.
                if (rs.wasNull()) {
                    setPgNameValue((String) null);
                }
                setParamValue(rs.getString(2));
                if (rs.wasNull()) {
                    setParamValue((String) null);
                }
            } else {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            statement.close();
        } // Database operation successful.
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        // Reports through notifyRetrieved rather than notifyModified, because a read changes no
        // row.
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Forces both nonkey columns into the next partial update. The update methods call it when
     * dataId.modified is set, so every nonkey column is bound.
     */
    public final void markAllDirty() {
        for (int i = 0; i < changedFlags.length; i++) {
            changedFlags[i] = true;
        }
    }

    /**
     * Rejects null with CANT_SET_DATAID_NULL and stores the given object without copying it. It
     * then moves the listener to it, marks the record modified and sets every entry of the new
     * key's modifiedFlags. Finally it fires dataId and primkey events carrying the old and new
     * values.
     */
    public final void setDataId(PrimaryKey14 newDataId) throws DAException {
        if (newDataId == null) {
            DAException daex = new DAException("CANT_SET_DATAID_NULL");
            throw daex;
        }
        PrimaryKey14 oldDataId = this.dataId;
        this.dataId = newDataId;
        dataIdListener.setSource(this.dataId);
        setModified(true);
        for (int i = 0; i < this.dataId.modifiedFlags.length; i++) {
            this.dataId.modifiedFlags[i] = true;
        }

        firePropertyChange("dataId", oldDataId, newDataId);
        firePropertyChange("primkey", oldDataId.primkey, newDataId.primkey);

    }

    public static final void setDefaultConnection(JdbcConnection newValue) {
        defaultConnection = newValue;
    }

    /**
     * Passing false first resets the key's modified state and both column flags, then the
     * superclass flag. Passing true changes only the superclass flag.
     */
    public final void setModified(boolean newDirtyFlag) {
        if (!newDirtyFlag) {
            dataId.setModified(false);
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(newDirtyFlag);
    }

    /**
     * Records an edit: it raises flag 1 so partial updates include PARAM, marks the record
     * modified and always fires the event, unlike setParamValue.
     */
    public final void setParam(String newValue) {
        String oldValue = this.param;
        changedFlags[1] = true;
        this.param = newValue;
        setModified(true);

        changeNotifier.firePropertyChange("param", oldValue, newValue);

    }

    /**
     * Works like setParam, but for pgName, using flag 0.
     */
    public final void setPgName(String newValue) {
        String oldValue = this.pgName;
        changedFlags[0] = true;
        this.pgName = newValue;
        setModified(true);

        changeNotifier.firePropertyChange("pgname", oldValue, newValue);

    }

    /**
     * Delegates to the key object, so a key edit is tracked in dataId rather than in changedFlags.
     */
    public final void setPrimkey(String newValue) {
        dataId.setPrimkey(newValue);
    }

    /**
     * Normalizes the prefix so it can sit directly before the table name. For example, null
     * becomes "", "APP" becomes "APP." and "APP." is kept, giving "APP.DAPPLI".
     */
    public static final void setSchemaPrefix(String newValue) {
        if (newValue == null) {
            schemaPrefix = "";
        } else if (newValue.equals("")) {
            schemaPrefix = newValue;
        } else if (!newValue.endsWith(".")) {
            schemaPrefix = newValue + ".";
        } else {
            schemaPrefix = newValue;
        }
    }

    public final String toString() {
        return join(".");
    }

    /**
     * Joins the key, pgName and param with the separator. String concatenation writes null as
     * "null", so key "A1", a null pgName and param "x" joined with "." give "A1.null.x".
     */
    public final String join(String separator) {
        String sep = separator;
        String newLine = getPrimkey() + sep + this.pgName + sep + this.param;

        return newLine;
    }

    /**
     * Updates only the flagged nonkey columns. It binds pgName, then param (each only if flagged),
     * then the key, so the SQL from buildUpdate must place its placeholders in that order. With
     * only param flagged, param is parameter 1 and the key is parameter 2.
     */
    public final void updateChanged() throws DAException {
        int i;
        int updateValue = 1;
        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("update()", null);
                return;
            }
        }

        // Update the database.
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Check if there are any changes worth updating
            if (!isModified()) {
                // With nothing modified, the call fails rather than running an update. The finally
                // block still clears busy.
                throw new DAException("NO_CHANGES_MADE");
            }

            // A changed key marks every column as dirty, so all nonkey values are written.
            if (dataId.modified) {
                markAllDirty();
            }

            // The SQL text depends on changedFlags, so the flags must not change between this line
            // and the end of binding.
            statement = getConnection().getConnection().prepareStatement(
                tableMetadata.buildUpdate(getSchemaPrefix(), changedFlags));

            if (changedFlags[0]) {
                if (pgName == null)
                    statement.setNull(updateValue++, Types.VARCHAR);
                else if (pgName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                else {
                    statement.setObject(updateValue++, pgName, Types.VARCHAR);
                }
            }

            if (changedFlags[1]) {
                if (param == null)
                    statement.setNull(updateValue++, Types.VARCHAR);
                else if (param.length() > 255)
                    throw new DAException("INVALID_LENGTH", "param");
                else {
                    statement.setObject(updateValue++, param, Types.VARCHAR);
                }
            }

            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(updateValue++, this.getPrimkey(), Types.CHAR);

            // No explicit close is needed here, because the finally block closes the statement for
            // every outcome.
            if ((i = statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } // Database operation successful.
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            // Closing in finally covers success and each throw above. A failure while closing is
            // itself reported as an "update() " DAException.
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        errorHandler.notifyModified("update()", null);
    }

    /**
     * Binds the primkey of oldDataId as parameter 1, then pgName and param if flagged, then the
     * current primkey. buildUpdateMixed must lay out its placeholders in that order. With both
     * columns flagged, the old key is 1, pgName 2, param 3 and the current key 4.
     */
    public final void updateRowById(PrimaryKey14 oldDataId) throws DAException {
        int i;
        int updateValue = 1;
        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("update(dataId)", new Object[] { oldDataId });
                return;
            }
        }

        // Update the database.
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Checked before preparing, so a null argument never reaches the binding below.
            if (oldDataId == null) {
                DAException daex = new DAException(
                    "CANT_SET_DATAID_NULL");
                throw daex;
            }
            if (this.dataId.modified) {
                markAllDirty();
            }
            statement = getConnection().getConnection().prepareStatement(
                tableMetadata.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));

            if (oldDataId.primkey == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (oldDataId.primkey.length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(updateValue++, oldDataId.primkey, Types.CHAR);

            if (changedFlags[0]) {
                if (pgName == null)
                    statement.setNull(updateValue++, Types.VARCHAR);
                else if (pgName.length() > 255)
                    throw new DAException("INVALID_LENGTH", "pgname");
                else {
                    statement.setObject(updateValue++, pgName, Types.VARCHAR);
                }
            }

            if (changedFlags[1]) {
                if (param == null)
                    statement.setNull(updateValue++, Types.VARCHAR);
                else if (param.length() > 255)
                    throw new DAException("INVALID_LENGTH", "param");
                else {
                    statement.setObject(updateValue++, param, Types.VARCHAR);
                }
            }

            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(updateValue++, this.getPrimkey(), Types.CHAR);

            if ((i = statement.executeUpdate()) == 0)
                throw new DAException("METHOD_AFFCTD_NOROWS");
            if (i > 1)
                throw new DAException("METHOD_AFFCTD_MULTROWS");

            // After exactly one row changed, the argument becomes this record's key through
            // setDataId, which marks the record modified and fires key events. The
            // setModified(false) after the finally block then resets that change state.
            setDataId(oldDataId);

        } // Database operation successful.
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes both nonkey columns regardless of changedFlags, binding 1 as PGNAME, 2 as PARAM and 3
     * as PRIMKEY for the WHERE clause.
     */
    public final void updateAllRows() throws DAException
    {
        int i;

        // Check if lock is free. If not, then enqueue pending update and return
        if (!acquireLock()) {
            if (dirty) {
                startTask("updateAll()", new Object[0]);
                return;
            }
        }

        // Update the database.
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Pass SQL string to java.sql.Connection with IN params bracketed
            statement = getConnection().getConnection().prepareStatement(
                new StringBuffer().append("UPDATE ").append(
                getSchemaPrefix()).append("DAPPLI SET ").append(
                "                   PGNAME = ?, ").append("                   PARAM = ?").append("         WHERE ").append(
                "             PRIMKEY = ? ").toString());

            int colIndex = 1;

            if (pgName == null)
                statement.setNull(colIndex++, Types.VARCHAR);
            else if (pgName.length() > 255)
                throw new DAException("INVALID_LENGTH", "pgname");
            else
                statement.setObject(colIndex++, pgName, Types.VARCHAR);

            if (param == null)
                statement.setNull(colIndex++, Types.VARCHAR);
            else if (param.length() > 255)
                throw new DAException("INVALID_LENGTH", "param");
            else
                statement.setObject(colIndex++, param, Types.VARCHAR);

            if (this.getPrimkey() == null)
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            if (this.getPrimkey().length() > 10)
                throw new DAException("INVALID_LENGTH", "primkey");

            statement.setObject(colIndex++, this.getPrimkey(), Types.CHAR);

            if ((i = statement.executeUpdate()) == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (i > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            statement.close();
        } // Database operation successful.
        catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Clear the change flags after a successful operation
        setModified(false);

        errorHandler.notifyModified("updateAll()", null);
    }
}
