/*
 * Keeps one row of the DOCURL table, a key held in a PrimKey2 plus the URLSTR column, and reads,
 * inserts, updates and deletes it over JDBC. Each database method either runs at once or, when
 * acquireLock fails while dirty is set, hands its signature to startTask so that invoke can replay
 * it later. Every operation checks column nulls and lengths, demands that exactly one row be
 * affected, and in its finally block releases the statement and clears busy. Only a successful
 * call reaches setModified(false), which clears the column flags and the key's modified state
 * before the error handler is notified.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class DocUrlRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Static connection shared by all instances; when set, it takes precedence over the instance
     * datastore in getConnection.
     */
    private static JdbcConnection sharedConnection;
    /**
     * Schema prefix shared by all instances and put in front of DOCURL in every statement;
     * setTablePrefix keeps it empty or ending in a dot.
     */
    private static String tablePrefix;
    /**
     * Key of the row; never null, since the constructor supplies an empty PrimKey2 and setDataId
     * rejects null.
     */
    private PrimKey2 dataId;
    /**
     * Relays events between the key and this record; transient, so it is not written when the
     * record is serialized, and setDataId repoints it at each new key.
     */
    private transient PropertyRelay updater;
    public String urlStr;
    /**
     * One flag per non-key column, index 0 for URLSTR; update67 and updateByDataId bind only the
     * flagged columns.
     */
    public boolean[] changed;
    /**
     * Describes DOCURL with PRIMKEY, URLSTR and PRIMKEY column lists; buildUpdate and
     * buildUpdateMixed combine it with the changed flags into UPDATE text, and the update methods
     * must bind parameters in that text's order.
     */
    public static UpdateStatement docUrlTemplate;
    
    static {
        DocUrlRecord.tablePrefix = "";
        DocUrlRecord.docUrlTemplate = new UpdateStatement("DOCURL", new String[] { "PRIMKEY" }, new String[] { "URLSTR" }, new String[] { "PRIMKEY" }, null);
    }
    
    public DocUrlRecord() {
        this(null, null);
    }
    
    public DocUrlRecord(final JdbcConnection connection) {
        this(null, connection);
    }
    
    public DocUrlRecord(final PrimKey2 dataId, final JdbcConnection connection) {
        super(connection);
        this.urlStr = null;
        this.changed = new boolean[] { false };
        // A missing key is replaced with an empty PrimKey2 so that getPrimKey always has an object
        // to read; its primKey may still be null, and each database method then rejects it.
        if (dataId == null) {
            this.dataId = new PrimKey2();
        }
        else {
            this.dataId = dataId;
        }
        this.updater = new PropertyRelay(this.dataId, this);
    }
    
    // Runs a deferred call identified by its signature
    @Override
    public final void invoke(final String signature, final Object[] container) throws Exception {
        // Each signature string here must match the one its method passes to startTask, otherwise
        // a queued call falls through and does nothing; only update(dataId) carries an argument,
        // read from container[0].
        if (signature.equals("retrieve()")) {
            this.retrieve66();
            return;
        }
        if (signature.equals("add()")) {
            this.add45();
            return;
        }
        if (signature.equals("delete()")) {
            this.delete67();
            return;
        }
        if (signature.equals("updateAll()")) {
            this.updateAll61();
            return;
        }
        if (signature.equals("update(dataId)")) {
            this.updateByDataId((PrimKey2)container[0]);
            return;
        }
        if (signature.equals("update()")) {
            this.update67();
        }
    }
    
    @Override
    public final void setBusy(final boolean bl) {
        super.setBusy(bl);
    }
    
    /**
     * Fires urlstr only when enabled and never sets changed[0] or modified, so retrieve66 can load
     * a value without it counting as an edit; setUrlStrAndMark is the editing path.
     */
    public final void setUrlStr(final String newStr) {
        if (this.enabled) {
            final String oldStr = this.urlStr;
            this.urlStr = newStr;
            this.changeNotifier.firePropertyChange("urlstr", oldStr, newStr);
        }
        else {
            this.urlStr = newStr;
        }
    }
    
    public final void add45() throws DAException {
        // When the lock is not acquired and dirty is set, the call is queued under add() and
        // returns without touching the database; if acquireLock fails but dirty is false, the
        // method still runs directly.
        if (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Placeholders bind PRIMKEY then URLSTR. The checks below run after prepare, and a
            // DAException they throw bypasses the SQLException handler but still passes through
            // finally.
            this.statement = this.getConnection().getConnection().prepareStatement("INSERT INTO " + this.getTablePrefix() + "DOCURL (" + "                   PRIMKEY," + "                   URLSTR )" + "           VALUES (?," + "                   ?) ");
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            // PRIMKEY is limited to 10 characters and URLSTR to 255, so a longer value fails here
            // before the insert is sent.
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), Types.CHAR);
            if (this.urlStr == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
            }
            if (this.urlStr.length() > 255) {
                throw new DAException("INVALID_LENGTH", "urlstr");
            }
            this.statement.setObject(2, this.urlStr, Types.VARCHAR);
            final int updateRows;
            // Exactly one affected row counts as success. A count of 0 or more than 1 closes the
            // statement and throws, which also skips setModified(false) below, so the edit flags
            // survive.
            if ((updateRows = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (updateRows > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "add() ", exception);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only after success; clears the URLSTR flag and the key's modified state before
        // telling the error handler the row was changed.
        this.setModified(false);
        this.errorHandler.notifyModified("add()", null);
    }
    
    @Override
    public final Object clone() {
        // The key is cloned and the datastore shared; the copy gets new all-false changed flags
        // and its own relay, so column edits of the original are not carried over.
        final DocUrlRecord docUrlRecord = new DocUrlRecord((PrimKey2)this.dataId.clone(), this.datastore);
        docUrlRecord.urlStr = this.urlStr;
        return docUrlRecord;
    }
    
    public final void delete67() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Deletes by PRIMKEY alone; urlStr is not checked, so a record with only its key set
            // can be removed.
            this.statement = this.getConnection().getConnection().prepareStatement("DELETE FROM " + this.getTablePrefix() + "DOCURL WHERE " + "             PRIMKEY = ? ");
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), Types.CHAR);
            final int updateRows;
            if ((updateRows = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (updateRows > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", exception);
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
    public final boolean equals(final Object obj) {
        if (!(obj instanceof DocUrlRecord)) {
            return false;
        }
        final DocUrlRecord rowData = (DocUrlRecord)obj;
        // Keys compare with PrimKey2.equals, then urlStr compares null-safely: two nulls match,
        // one null does not.
        if (!this.dataId.equals(rowData.dataId)) {
            return false;
        }
        if (this.urlStr != rowData.urlStr) {
            if (this.urlStr == null || rowData.urlStr == null) {
                return false;
            }
            if (!this.urlStr.equals(rowData.urlStr)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Picks the static shared connection first, then the datastore given at construction, then the
     * global JdbcConnection instance; the null check in each operation fails only if all three are
     * null.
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
        return DocUrlRecord.sharedConnection;
    }
    
    @Override
    public final BaseBean getOwner() {
        return this.dataId;
    }
    
    public final String getPrimKey() {
        return this.dataId.primKey;
    }
    
    public static final String getTablePrefix() {
        return DocUrlRecord.tablePrefix;
    }
    
    @Override
    public final boolean hasChildren() {
        return true;
    }
    
    /**
     * Counts the record as modified when either its own state or the key's modified flag is set,
     * so changing only the key still lets update67 proceed.
     */
    @Override
    public final boolean isModified() {
        if (!super.isModified() && !this.dataId.modified) {
            return false;
        }
        return true;
    }
    
    public final void retrieve66() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement("SELECT              URLSTR         FROM " + this.getTablePrefix() + "DOCURL WHERE " + "             PRIMKEY = ? ");
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), Types.CHAR);
            final ResultSet results;
            // An empty result means no row has this key and raises METHOD_NO_RESULTS; only the
            // first row is read.
            if (!(results = this.statement.executeQuery()).next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Loaded through setUrlStr so the change flag stays clear; the value is reset to null
            // when the column was SQL NULL.
            this.setUrlStr(results.getString(1));
            if (results.wasNull()) {
                this.setUrlStr(null);
            }
            this.statement.close();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", exception);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Marks the freshly loaded state clean and reports a retrieve rather than a modification.
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
    }
    
    /**
     * Forces every column into the next partial UPDATE; the update methods call it when the key
     * changed, so the statement is built with all columns.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.changed.length; ++i) {
            this.changed[i] = true;
        }
    }
    
    /**
     * Swaps in a new key, repoints the relay to it, and marks both the record and every key flag
     * as changed, so a following update writes the key too. Listeners get two events, one for the
     * whole key and one for its primkey string, each with old and new values. A null key throws
     * before anything changes.
     */
    public final void setDataId(final PrimKey2 newPrimKey) throws DAException {
        if (newPrimKey == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        final PrimKey2 oldPrimKey = this.dataId;
        this.dataId = newPrimKey;
        this.updater.setSource(this.dataId);
        this.setModified(true);
        for (int i = 0; i < this.dataId.changedFlags.length; ++i) {
            this.dataId.changedFlags[i] = true;
        }
        this.firePropertyChange("dataId", oldPrimKey, newPrimKey);
        this.firePropertyChange("primkey", oldPrimKey.primKey, newPrimKey.primKey);
    }
    
    @Override
    public final void setModified(final boolean bl) {
        // Clearing also resets the key's modified state and all column flags, which is how every
        // successful operation resets edit tracking; setting true leaves existing flags alone.
        if (!bl) {
            this.dataId.setModified(false);
            for (int i = 0; i < this.changed.length; ++i) {
                this.changed[i] = false;
            }
        }
        super.setModified(bl);
    }
    
    public final void setPrimKey(final String primKey) {
        this.dataId.setPrimKey(primKey);
    }
    
    /**
     * Normalises the prefix: null becomes empty, empty stays empty, SALES becomes SALES., and
     * SALES. is kept as is. The result can then be placed directly before DOCURL.
     */
    public static final void setTablePrefix(final String tablePrefix) {
        if (tablePrefix == null) {
            DocUrlRecord.tablePrefix = "";
            return;
        }
        if (tablePrefix.equals("")) {
            DocUrlRecord.tablePrefix = tablePrefix;
            return;
        }
        if (!tablePrefix.endsWith(".")) {
            DocUrlRecord.tablePrefix = tablePrefix + ".";
            return;
        }
        DocUrlRecord.tablePrefix = tablePrefix;
    }
    
    /**
     * Editing setter: unlike setUrlStr, it always flags URLSTR as changed, marks the record
     * modified and fires urlstr, so update67 will include the column.
     */
    public final void setUrlStrAndMark(final String urlStr) {
        final String oldStr = this.urlStr;
        this.changed[0] = true;
        this.urlStr = urlStr;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("urlstr", oldStr, urlStr);
    }
    
    @Override
    public final String toString() {
        return this.formatKey(".");
    }
    
    /**
     * Joins the key and the URL around the separator; null parts appear as the text null.
     */
    public final String formatKey(final String separator) {
        return this.getPrimKey() + separator + this.urlStr;
    }
    
    public final void update67() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("update()", null);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Refuses to run an UPDATE with nothing to write; through isModified, the key's
            // modified flag also counts as a change.
            if (!this.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            // A changed key flags every column, so the generated statement carries all of them.
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            this.statement = this.getConnection().getConnection().prepareStatement(DocUrlRecord.docUrlTemplate.buildUpdate(this.getTablePrefix(), this.changed));
            // Parameters follow the order of the generated SQL: URLSTR if flagged, then PRIMKEY
            // last. With changed[0] true, PRIMKEY binds at 2; with it false, PRIMKEY binds at 1.
            int parmIndex = 1;
            if (this.changed[0]) {
                if (this.urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }
                if (this.urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }
                this.statement.setObject(parmIndex++, this.urlStr, Types.VARCHAR);
            }
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(parmIndex, this.getPrimKey(), Types.CHAR);
            final int updateRows;
            // Unlike add45, the statement is not closed here; the finally block below closes it
            // whether the update succeeded or threw.
            if ((updateRows = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (updateRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "update() ", exception);
        }
        finally {
            // Closing may itself fail; that SQLException is wrapped the same way as errors in the
            // body.
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException exception2) {
                throw new DAException("ERROR_IN_METHOD", "update() ", exception2);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("update()", null);
    }
    
    /**
     * Binds the new key's primKey as parameter 1, then URLSTR if flagged, then the record's
     * current key last. With changed[0] true, the order is new key at 1, URLSTR at 2 and current
     * key at 3. Unlike update67, it does not check that anything was modified.
     */
    public final void updateByDataId(final PrimKey2 dataId) throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("update(dataId)", new Object[] { dataId });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (dataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            if (this.dataId.modified) {
                this.markAllChanged();
            }
            this.statement = this.getConnection().getConnection().prepareStatement(DocUrlRecord.docUrlTemplate.buildUpdateMixed(this.getTablePrefix(), this.changed));
            int parmIndex = 1;
            if (dataId.primKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (dataId.primKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(parmIndex++, dataId.primKey, Types.CHAR);
            if (this.changed[0]) {
                if (this.urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }
                if (this.urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }
                this.statement.setObject(parmIndex++, this.urlStr, Types.VARCHAR);
            }
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(parmIndex, this.getPrimKey(), Types.CHAR);
            final int updateRows;
            if ((updateRows = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (updateRows > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The record adopts the new key only after exactly one row changed. setDataId marks
            // everything modified, and the setModified(false) after finally then clears it.
            this.setDataId(dataId);
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
        }
        finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException exception2) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception2);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("update(dataId)", null);
    }
    
    /**
     * Writes URLSTR unconditionally, ignoring the changed flags and isModified, and matches the
     * row by PRIMKEY.
     */
    public final void updateAll61() throws DAException {
        if (!this.acquireLock() && this.dirty) {
            this.startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement("UPDATE " + this.getTablePrefix() + "DOCURL SET " + "                   URLSTR = ?" + "         WHERE " + "             PRIMKEY = ? ");
            if (this.urlStr == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
            }
            if (this.urlStr.length() > 255) {
                throw new DAException("INVALID_LENGTH", "urlstr");
            }
            this.statement.setObject(1, this.urlStr, Types.VARCHAR);
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(2, this.getPrimKey(), Types.CHAR);
            final int updateRows;
            if ((updateRows = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (updateRows > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException exception) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", exception);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("updateAll()", null);
    }
}
