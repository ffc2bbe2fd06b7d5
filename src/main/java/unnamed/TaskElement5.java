/*
 * Persists one TASKELEM row identified by the key pair ELEMKEY and TASKKEY, both held in an
 * ElementKey2 dataId. Each of the four database operations first calls acquireLock; if that fails
 * while dirty is set, it queues itself under a signature string through startTask and returns, and
 * invoke later maps that string back to the method. Otherwise it picks a connection, prepares SQL
 * with the class-wide schema prefix, checks that both keys are non-null and at most 10 characters,
 * requires exactly one affected row, closes the statement and clears busy, then clears modified
 * state and notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class TaskElement5 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Class-wide fallback used by getConnection when this instance has no datastore of its own.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Either empty or ending in a dot, as setDefaultSchema ensures; it is prepended directly to
     * TASKELEM.
     */
    private static String defaultSchema;
    private ElementKey2 dataId;
    /**
     * Tied to the current dataId; setDataId repoints it. Being transient, it is not serialized.
     */
    private transient PropertyRelay eventHandler;
    /**
     * Created with zero length, so markAllDirty and the clearing loop in setModified change
     * nothing, and buildUpdate receives an empty array.
     */
    public boolean[] dirtyFlags;
    /**
     * Shared by all instances; update125 builds its UPDATE text from it.
     */
    public static UpdateStatement metadata;
    
    static {
        TaskElement5.defaultSchema = "";
        TaskElement5.metadata = new UpdateStatement("TASKELEM", new String[] { "ELEMKEY", "TASKKEY" }, null, new String[] { "ELEMKEY", "TASKKEY" }, null);
    }
    
    public TaskElement5() {
        this(null, null);
    }
    
    public TaskElement5(final JdbcConnection connection) {
        this(null, connection);
    }
    
    /**
     * A null dataId is replaced by a fresh ElementKey2, and setDataId rejects null, so the field
     * is never null.
     */
    public TaskElement5(final ElementKey2 dataId, final JdbcConnection connection) {
        super(connection);
        this.dirtyFlags = new boolean[0];
        if (dataId == null) {
            this.dataId = new ElementKey2();
        }
        else {
            this.dataId = dataId;
        }
        this.eventHandler = new PropertyRelay(this.dataId, this);
    }
    
    // Runs a deferred operation by its signature
    @Override
    public final void invoke(final String s, final Object[] array) throws Exception {
        // Strings must match the ones passed to startTask exactly; any other string does nothing.
        // For the update case, array[0] must be an ElementKey2.
        if (s.equals("retrieve()")) {
            this.retrieve127();
        }
        else if (s.equals("add()")) {
            this.insert();
        }
        else if (s.equals("delete()")) {
            this.delete128();
        }
        else if (s.equals("update(dataId)")) {
            this.update125((ElementKey2)array[0]);
        }
    }
    
    @Override
    public final void setBusy(final boolean b) {
        super.setBusy(b);
    }
    
    public final void setElemKey(final String s) {
        this.dataId.setElemKey(s);
    }
    
    public final void setTaskKey(final String s) {
        this.dataId.setTaskKey(s);
    }
    
    public final void insert() throws DAException {
        // The call is deferred only when acquireLock returns false and dirty is set; it then
        // returns at once without touching the database, so the caller sees a normal return before
        // the row is written.
        if (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            // Only possible if all three fallbacks in getConnection are null.
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The statement is prepared before the keys are checked, so a failed check still
            // leaves it for the finally block to close.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getDefaultSchema()).append("TASKELEM (").append("                   ELEMKEY,").append("                   TASKKEY )").append("           VALUES (?,").append("                   ?) ").toString());
            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            // Keys go into 10-character columns: a 10-character key passes, while an 11-character
            // key such as "ABCDEFGHIJK" throws. The null check must come first since length() is
            // called here.
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(1, this.getElemKey(), java.sql.Types.CHAR);
            if (this.getTaskKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (this.getTaskKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "taskkey");
            }
            this.statement.setObject(2, this.getTaskKey(), java.sql.Types.CHAR);
            final int executeUpdate;
            // Zero rows and more than one row are both errors; the statement is closed here and
            // again by closeStatement in finally.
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
            throw new DAException("ERROR_IN_METHOD", "add() ", ex);
        }
        finally {
            // Runs after success or failure, though not on the deferred path, which returns before
            // the try.
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only on success: clears modified state on this object and on dataId before
        // listeners are told.
        this.setModified(false);
        this.errorHandler.notifyModified("add()", null);
    }
    
    @Override
    public final Object clone() {
        // The copy shares the same datastore connection but gets a cloned dataId and its own event
        // handler.
        return new TaskElement5((ElementKey2)this.dataId.clone(), this.datastore);
    }
    
    public final void delete128() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Both key columns are in the WHERE clause, so exactly one row must match or an error
            // is thrown.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getDefaultSchema()).append("TASKELEM WHERE ").append("             ELEMKEY = ? AND ").append("             TASKKEY = ? ").toString());
            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(1, this.getElemKey(), java.sql.Types.CHAR);
            if (this.getTaskKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (this.getTaskKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "taskkey");
            }
            this.statement.setObject(2, this.getTaskKey(), java.sql.Types.CHAR);
            final int executeUpdate;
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
        this.setModified(false);
        this.errorHandler.notifyModified("delete()", null);
    }
    
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TaskElement5)) {
            return false;
        }
        final TaskElement5 other = (TaskElement5)o;
        // Equality depends only on dataId; connection and modified state are ignored.
        if (!this.dataId.equals(other.dataId)) {
            return false;
        }
        return true;
    }
    
    /**
     * Order: the instance's datastore, then the class default, then JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection() {
        if (this.datastore != null) {
            return this.datastore;
        }
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return TaskElement5.defaultConnection;
    }
    
    public final String getElemKey() {
        return this.dataId.elemKey;
    }
    
    @Override
    public final BaseBean getOwner() {
        return this.dataId;
    }

    public static final String getDefaultSchema() {
        return TaskElement5.defaultSchema;
    }

    public final String getTaskKey() {
        return this.dataId.taskKey;
    }
    
    @Override
    public final boolean hasChildren() {
        return true;
    }
    
    @Override
    public final boolean isModified() {
        // True if either this object or its dataId is modified.
        if (!super.isModified() && !this.dataId.modified) {
            return false;
        }
        return true;
    }
    
    public final void retrieve127() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              ELEMKEY,             TASKKEY         FROM ").append(getDefaultSchema()).append("TASKELEM WHERE ").append("             ELEMKEY = ? AND ").append("             TASKKEY = ? ").toString());
            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(1, this.getElemKey(), java.sql.Types.CHAR);
            if (this.getTaskKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (this.getTaskKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "taskkey");
            }
            this.statement.setObject(2, this.getTaskKey(), java.sql.Types.CHAR);
            final ResultSet set;
            // No row throws METHOD_NO_RESULTS; only the first row is read even if more match.
            if (!(set = this.statement.executeQuery()).next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // The loaded keys are written back into dataId through the setters; an SQL NULL ends
            // up as a null key.
            this.setElemKey(set.getString(1));
            if (set.wasNull()) {
                this.setElemKey((String)null);
            }
            this.setTaskKey(set.getString(2));
            if (set.wasNull()) {
                this.setTaskKey((String)null);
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
        // Clears modified state after the key setters above, then reports a retrieval rather than
        // a modification.
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
    }
    
    public final void markAllDirty() {
        for (int i = 0; i < this.dirtyFlags.length; ++i) {
            this.dirtyFlags[i] = true;
        }
    }
    
    public final void setDataId(final ElementKey2 newDataId) throws DAException {
        // Rejecting null keeps dataId non-null for the getters and for eventHandler.
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        final ElementKey2 oldDataId = this.dataId;
        this.dataId = newDataId;
        this.eventHandler.setSource(this.dataId);
        this.setModified(true);
        // Every flag of the new dataId is set dirty, so all key columns count as changed.
        for (int i = 0; i < this.dataId.dirtyFlags.length; ++i) {
            this.dataId.dirtyFlags[i] = true;
        }
        // Fires three events, each with old and new values: the whole dataId first, then each key.
        this.firePropertyChange("dataId", oldDataId, newDataId);
        this.firePropertyChange("elemkey", oldDataId.elemKey, newDataId.elemKey);
        this.firePropertyChange("taskkey", oldDataId.taskKey, newDataId.taskKey);
    }
    
    public static final void setDefaultConnection(final JdbcConnection defaultConnection) {
        TaskElement5.defaultConnection = defaultConnection;
    }
    
    public final void setAuxKey(final String s) {
        // Uses markElemKey, not the setElemKey that this class's setElemKey calls.
        this.dataId.markElemKey(s);
    }
    
    @Override
    public final void setModified(final boolean b) {
        // false also clears dataId's modified state; true leaves dataId as it is.
        if (!b) {
            this.dataId.setModified(false);
            for (int i = 0; i < this.dirtyFlags.length; ++i) {
                this.dirtyFlags[i] = false;
            }
        }
        super.setModified(b);
    }
    
    public static final void setDefaultSchema(final String s) {
        // Normalizes to empty or dot-terminated: null and "" give "", "APP" gives "APP.", and
        // "APP." is kept.
        if (s == null) {
            TaskElement5.defaultSchema = "";
        }
        else if (s.equals("")) {
            TaskElement5.defaultSchema = s;
        }
        else if (!s.endsWith(".")) {
            TaskElement5.defaultSchema = new StringBuffer().append(s).append(".").toString();
        }
        else {
            TaskElement5.defaultSchema = s;
        }
    }
    
    public final void setDataIdValue(final String s) {
        // Writes taskKey through markTaskKey.
        this.dataId.markTaskKey(s);
    }
    
    @Override
    public final String toString() {
        return this.toDelimitedString(".");
    }
    
    /**
     * Joins the two keys with s; a null key appears as "null", per StringBuffer.append.
     */
    public final String toDelimitedString(final String s) {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.getElemKey()).append(s).append(this.getTaskKey());
        return sb.toString();
    }
    
    /**
     * Runs an UPDATE built from metadata, binding the new key pair from dataId first and this
     * object's current pair after, so the text from buildUpdate must take its parameters in that
     * order; on success this object adopts dataId.
     */
    public final void update125(final ElementKey2 dataId) throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("update(dataId)", new Object[] { dataId });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // The parameter shadows the field; its null check comes after the connection check.
            if (dataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            // With the zero-length dirtyFlags this has no effect on the statement text.
            if (this.dataId.modified) {
                this.markAllDirty();
            }
            this.statement = this.getConnection().getConnection().prepareStatement(this.metadata.buildUpdate(getDefaultSchema(), this.dirtyFlags));
            // n counts bound parameters: new elemKey goes to 1, new taskKey to 2, current elemKey
            // to 3, and current taskKey to 4.
            int n = 0;
            if (dataId.elemKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (dataId.elemKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(n + 1, dataId.elemKey, java.sql.Types.CHAR);
            ++n;
            if (dataId.taskKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (dataId.taskKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "taskkey");
            }
            this.statement.setObject(n + 1, dataId.taskKey, java.sql.Types.CHAR);
            ++n;
            if (this.getElemKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "elemkey");
            }
            if (this.getElemKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "elemkey");
            }
            this.statement.setObject(n + 1, this.getElemKey(), java.sql.Types.CHAR);
            ++n;
            if (this.getTaskKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "taskkey");
            }
            if (this.getTaskKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "taskkey");
            }
            this.statement.setObject(n + 1, this.getTaskKey(), java.sql.Types.CHAR);
            final int executeUpdate;
            // Unlike the other operations, the statement is not closed here; the finally block
            // closes it.
            if ((executeUpdate = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (executeUpdate > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // setDataId marks this object modified and fires change events; the setModified(false)
            // after the try then clears that.
            this.setDataId(dataId);
        }
        catch (SQLException ex) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", ex);
        }
        finally {
            // A close failure is wrapped too, and an exception thrown here takes the place of any
            // exception already leaving the try block.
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
        // Reached only when the try and finally blocks complete without throwing.
        this.errorHandler.notifyModified("update(dataId)", null);
    }
}
