/*
 * Maps one row of the DOCURL table, a CHAR key held in a PrimkeyRecord plus a URLSTR column, to an
 * object that can read, insert, delete and update it through JDBC. Each of the six database
 * methods first calls acquireLock; when that fails and the object is dirty, the call is handed to
 * startTask under a name that invoke later maps back to the same method. Otherwise the method
 * builds SQL with the static schema prefix, checks column nulls and lengths, and runs the
 * statement, and the writing methods require exactly one affected row. On success,
 * setModified(false) clears the key's and the URL's change flags and the error handler is
 * notified. Connections come from the static default first, then the instance datastore, then the
 * JdbcConnection singleton.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DocUrl2 extends PersistentObject implements Cloneable, Serializable {
    /**
     * Static connection shared by all instances; when it is set, getConnection returns it ahead of
     * each instance's own datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Put in front of DOCURL in every statement; setSchemaPrefix keeps it either empty or ending
     * with a dot.
     */
    private static String schemaPrefix;
    private PrimkeyRecord dataId;
    /**
     * Rebound by setDataId to each new key record; being transient, it is not written when the
     * object is serialized.
     */
    private transient PropertyRelay dataIdHelper;
    public String urlStr;
    /**
     * One flag per non-key column, with index 0 for URLSTR; updateRow and updateByDataId bind
     * URLSTR only when it is set and pass the array to sqlBuilder so the generated statement has
     * the same parameters.
     */
    public boolean[] changedFlags;
    public static UpdateStatement sqlBuilder;

    static {
        schemaPrefix = "";
        // Generates the UPDATE text for updateRow and updateByDataId from the DOCURL table and its
        // PRIMKEY and URLSTR columns.
        sqlBuilder = new UpdateStatement(
                "DOCURL", new String[]{"PRIMKEY"}, new String[]{"URLSTR"},
                new String[]{"PRIMKEY"}, null);
    }

    public DocUrl2() {
        // A null key makes the main constructor create an empty PrimkeyRecord, and a null
        // connection leaves getConnection to fall back to the static default or the singleton.
        this((PrimkeyRecord) null, (JdbcConnection) null);
    }

    public DocUrl2(JdbcConnection connection) {
        this((PrimkeyRecord) null, connection);
    }

    public DocUrl2(PrimkeyRecord dataId, JdbcConnection connection) {
        super(connection);
        this.urlStr = null;
        this.changedFlags = new boolean[]{false};
        if (dataId == null) {
            this.dataId = new PrimkeyRecord();
        } else {
            this.dataId = dataId;
        }
        // Created after dataId is settled, so the relay is bound to the key record actually in
        // use.
        this.dataIdHelper = new PropertyRelay(this.dataId, this);
    }


    /**
     * Replays a deferred call by the name that was given to startTask; an unknown name does
     * nothing, and only "update(dataId)" reads args, expecting a PrimkeyRecord at index 0.
     */
    public final void invoke(String method, Object[] args) throws Exception {
        if (method.equals("retrieve()")) {
            this.retrieve52();
        } else if (method.equals("add()")) {
            this.insert();
        } else if (method.equals("delete()")) {
            this.delete52();
        } else if (method.equals("updateAll()")) {
            this.updateAllRows();
        } else if (method.equals("update(dataId)")) {
            this.updateByDataId((PrimkeyRecord) args[0]);
        } else if (method.equals("update()")) {
            this.updateRow();
        }
    }

    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Used when loading from the database: it sets no change flag and does not mark the object
     * modified, and it fires the urlstr event only while enabled is true.
     */
    public final void setUrlStr(String urlStr) {
        if (this.enabled) {
            String oldValue = this.urlStr;
            this.urlStr = urlStr;
            this.changeNotifier.firePropertyChange("urlstr", oldValue, urlStr);
        } else {
            this.urlStr = urlStr;
        }
    }

    public final void insert() throws DAException {

        // When the lock is not obtained and the object is dirty, the insert is queued under
        // "add()" and nothing runs now; invoke replays it later.
        if (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
        } else {
            String sql = "";

            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // The String.valueOf calls return the prefix unchanged; with prefix "APP." the
                // statement reads INSERT INTO APP.DOCURL (PRIMKEY, URLSTR) VALUES (?, ?), apart
                // from spacing.
                sql = "INSERT INTO ".concat(String.valueOf(String.valueOf(getSchemaPrefix())));
                sql = sql.concat("DOCURL (");
                sql = sql.concat("                   PRIMKEY,");
                sql = sql.concat("                   URLSTR )");
                sql = sql.concat("           VALUES (?,");
                sql = sql.concat("                   ?) ");
                // The statement is prepared before the value checks below, so when a check throws,
                // cleanup is left to the finally block.
                this.statement = this.getConnection().getConnection().prepareStatement(sql);

                // PRIMKEY must be non-null and at most 10 characters.
                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);

                if (this.urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }

                // URLSTR must be non-null and at most 255 characters.
                if (this.urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }

                this.statement.setObject(2, this.urlStr, java.sql.Types.VARCHAR);
                int rows;

                // Exactly one row must change; zero rows or more than one throw after closing the
                // statement, which skips setModified(false) and the notification.
                if ((rows = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rows > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                // SQL errors are wrapped with the method name, and the finally block still clears
                // the statement and the busy state.
                throw new DAException("ERROR_IN_METHOD", "add() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            // Reached only on success; clears the change flags of both the key record and URLSTR.
            this.setModified(false);
            this.errorHandler.notifyModified("add()", (String) null);
        }
    }

    public final Object clone() {
        DocUrl2 copy;
        (copy = new DocUrl2((PrimkeyRecord) this.dataId.clone(), this.datastore)).urlStr = this.urlStr;
        return copy;
    }

    public final void delete52() throws DAException {

        // Same deferral as insert, queued under "delete()".
        if (!this.acquireLock() && this.dirty) {
            this.startTask("delete()", new Object[0]);
        } else {
            String sql = "";

            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // With an empty prefix this yields DELETE FROM DOCURL WHERE PRIMKEY = ?.
                sql = "DELETE FROM ".concat(String.valueOf(String.valueOf(getSchemaPrefix())));
                sql = sql.concat("DOCURL WHERE ");
                sql = sql.concat("             PRIMKEY = ? ");
                this.statement = this.getConnection().getConnection().prepareStatement(sql);

                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                int rows;

                if ((rows = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rows > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "delete() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("delete()", (String) null);
        }
    }

    /**
     * Equal when both key records are equal by PrimkeyRecord.equals and the URLs are both null or
     * equal strings; connection and change state are not compared.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof DocUrl2)) {
            return false;
        } else {
            DocUrl2 that = (DocUrl2) other;
            if (!this.dataId.equals(that.dataId)) {
                return false;
            } else {
                if (this.urlStr != that.urlStr) {
                    if (this.urlStr == null || that.urlStr == null) {
                        return false;
                    }

                    if (!this.urlStr.equals(that.urlStr)) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * The static default wins, then this object's datastore, then the JdbcConnection singleton.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        } else {
            return this.datastore != null ? this.datastore : JdbcConnection.getInstance();
        }
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final BaseBean getOwner() {
        return this.dataId;
    }

    public final String getPrimKey() {
        return this.dataId.primkey;
    }

    public static final String getSchemaPrefix() {
        return schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either this object or its key record is marked modified, so a key change alone
     * counts as a pending change.
     */
    public final boolean isModified() {
        return !super.isModified() && !this.dataId.modified ? false : true;
    }

    public final void retrieve52() throws DAException {

        // Same deferral as insert, queued under "retrieve()".
        if (!this.acquireLock() && this.dirty) {
            this.startTask("retrieve()", new Object[0]);
        } else {
            String sql = "";

            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                sql = "SELECT              URLSTR";
                sql = sql.concat("         FROM ".concat(String.valueOf(String.valueOf(getSchemaPrefix()))));
                sql = sql.concat("DOCURL WHERE ");
                sql = sql.concat("             PRIMKEY = ? ");
                this.statement = this.getConnection().getConnection().prepareStatement(sql);

                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
                ResultSet resultSet;

                // A missing row throws METHOD_NO_RESULTS; only the first row is read, so any
                // further matching rows are ignored.
                if (!(resultSet = this.statement.executeQuery()).next()) {
                    this.statement.close();
                    throw new DAException("METHOD_NO_RESULTS");
                }

                // setUrlStr is used so loading does not flag URLSTR as changed; the wasNull check
                // explicitly stores null for a SQL NULL.
                this.setUrlStr(resultSet.getString(1));

                if (resultSet.wasNull()) {
                    this.setUrlStr((String) null);
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            // Clears the change state after loading and reports through notifyRetrieved rather
            // than notifyModified.
            this.setModified(false);
            this.errorHandler.notifyRetrieved("retrieve()", (String) null);
        }
    }

    /**
     * Flags every non-key column so that a following update writes them all; the update methods
     * call it when the key record is modified.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.changedFlags.length; ++i) {
            this.changedFlags[i] = true;
        }
    }

    /**
     * Swaps in a new key record, rebinds the relay, marks this object modified and flags every
     * field of the new record as changed before firing dataId and primkey events; a null argument
     * throws CANT_SET_DATAID_NULL before any state changes.
     */
    public final void setDataId(PrimkeyRecord newDataId) throws DAException {
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        } else {
            PrimkeyRecord oldDataId = this.dataId;
            this.dataId = newDataId;
            this.dataIdHelper.setSource(this.dataId);
            this.setModified(true);

            for (int i = 0; i < this.dataId.changedFlags.length; ++i) {
                this.dataId.changedFlags[i] = true;
            }

            this.firePropertyChange("dataId", oldDataId, newDataId);
            this.firePropertyChange("primkey", oldDataId.primkey, newDataId.primkey);
        }
    }

    /**
     * Passing false also resets the key record's modified state and every URLSTR flag; passing
     * true leaves the flags as they are.
     */
    public final void setModified(boolean modified) {
        if (!modified) {
            this.dataId.setModified(false);

            for (int i = 0; i < this.changedFlags.length; ++i) {
                this.changedFlags[i] = false;
            }
        }

        super.setModified(modified);
    }

    public final void setPrimKey(String primKey) {
        this.dataId.setPrimkey(primKey);
    }

    /**
     * Normalizes the prefix to empty or dot-terminated: null gives "", "APP" gives "APP.", and
     * "APP." stays unchanged.
     */
    public static final void setSchemaPrefix(String prefix) {
        if (prefix == null) {
            schemaPrefix = "";
        } else if (prefix.equals("")) {
            schemaPrefix = prefix;
        } else if (!prefix.endsWith(".")) {
            schemaPrefix = prefix + ".";
        } else {
            schemaPrefix = prefix;
        }
    }

    /**
     * Editing counterpart of setUrlStr: it flags URLSTR at index 0, marks the object modified and
     * fires urlstr whether or not enabled is set.
     */
    public final void setUrlStrMarked(String urlStr) {
        String oldValue = this.urlStr;
        this.changedFlags[0] = true;
        this.urlStr = urlStr;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("urlstr", oldValue, urlStr);
    }

    public final String toString() {
        return this.toDelimited(".");
    }

    /**
     * For key "K1" and URL "x", toString gives "K1.x"; a null URL prints as "null".
     */
    public final String toDelimited(String separator) {
        return this.getPrimKey() + separator + this.urlStr;
    }

    /**
     * Writes only the changed columns; with nothing modified it throws NO_CHANGES_MADE before any
     * statement is prepared.
     */
    public final void updateRow() throws DAException {

        if (!this.acquireLock() && this.dirty) {
            this.startTask("update()", (Object[]) null);
        } else {
            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                if (!this.isModified()) {
                    throw new DAException("NO_CHANGES_MADE");
                }

                // A changed key forces every column into the update, so after setDataId the URL is
                // rewritten too.
                if (this.dataId.modified) {
                    this.markAllChanged();
                }

                this.statement = this.getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdate(getSchemaPrefix(), this.changedFlags));
                // Parameters follow the generated statement: flagged data columns first, then the
                // key for the WHERE clause, so with URLSTR flagged it is bound at 1 and PRIMKEY at
                // 2.
                int index = 1;

                if (this.changedFlags[0]) {
                    if (this.urlStr == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                    }

                    if (this.urlStr.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "urlstr");
                    }

                    this.statement.setObject(index++, this.urlStr, java.sql.Types.VARCHAR);
                }

                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(index++, this.getPrimKey(), java.sql.Types.CHAR);
                int rows;

                // The statement is not closed here as it is in insert; the finally block closes it
                // whenever one was prepared.
                if ((rows = this.statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rows > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            finally {
                try {
                    // the statement is not prepared yet when a check fails early
                    if (this.statement != null) {
                        this.statement.close();
                    }
                } catch (SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update() ", e);
                }

                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("update()", (String) null);
        }
    }

    /**
     * Moves the row to a new key: it binds the new key first, then URLSTR if flagged, then the
     * current key for the WHERE clause, so with URLSTR flagged the indexes are 1, 2 and 3, and it
     * adopts the new key through setDataId only after one row is updated.
     */
    public final void updateByDataId(PrimkeyRecord newDataId) throws DAException {

        if (!this.acquireLock() && this.dirty) {
            this.startTask("update(dataId)", new Object[]{newDataId});
        } else {
            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                // Checked before preparing, so a null key record never reaches the statement.
                if (newDataId == null) {
                    throw new DAException("CANT_SET_DATAID_NULL");
                }

                if (this.dataId.modified) {
                    this.markAllChanged();
                }

                this.statement = this.getConnection().getConnection().prepareStatement(sqlBuilder.buildUpdateMixed(getSchemaPrefix(), this.changedFlags));
                int index = 1;

                if (newDataId.primkey == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (newDataId.primkey.length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(index++, newDataId.primkey, java.sql.Types.CHAR);

                if (this.changedFlags[0]) {
                    if (this.urlStr == null) {
                        throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                    }

                    if (this.urlStr.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "urlstr");
                    }

                    this.statement.setObject(index++, this.urlStr, java.sql.Types.VARCHAR);
                }

                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(index++, this.getPrimKey(), java.sql.Types.CHAR);
                int rows;

                if ((rows = this.statement.executeUpdate()) == 0) {
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rows > 1) {
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                // setDataId marks the object modified, but the setModified(false) after the
                // finally block clears that again once the update succeeds.
                this.setDataId(newDataId);
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            finally {
                try {
                    // the statement is not prepared yet when a check fails early
                    if (this.statement != null) {
                        this.statement.close();
                    }
                } catch (SQLException e) {
                    throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
                }

                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("update(dataId)", (String) null);
        }
    }

    /**
     * Unlike updateRow, this writes URLSTR regardless of the change flags and needs no pending
     * modification.
     */
    public final void updateAllRows() throws DAException {

        if (!this.acquireLock() && this.dirty) {
            this.startTask("updateAll()", new Object[0]);
        } else {
            String sql = "";

            try {
                if (this.getConnection() == null) {
                    throw new DAException("NO_CONNECT_EXIST");
                }

                sql = "UPDATE ".concat(String.valueOf(String.valueOf(getSchemaPrefix())));
                sql = sql.concat("DOCURL SET ");
                sql = sql.concat("                   URLSTR = ?");
                sql = sql.concat("         WHERE ");
                sql = sql.concat("             PRIMKEY = ? ");
                this.statement = this.getConnection().getConnection().prepareStatement(sql);

                if (this.urlStr == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "urlstr");
                }

                if (this.urlStr.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "urlstr");
                }

                this.statement.setObject(1, this.urlStr, java.sql.Types.VARCHAR);

                if (this.getPrimKey() == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
                }

                if (this.getPrimKey().length() > 10) {
                    throw new DAException("INVALID_LENGTH", "primkey");
                }

                this.statement.setObject(2, this.getPrimKey(), java.sql.Types.CHAR);
                int rows;

                if ((rows = this.statement.executeUpdate()) == 0) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_NOROWS");
                }

                if (rows > 1) {
                    this.statement.close();
                    throw new DAException("METHOD_AFFCTD_MULTROWS");
                }

                this.statement.close();
            } catch (SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
            } finally {
                this.closeStatement();
                this.statement = null;
                this.setBusy(false);
            }

            this.setModified(false);
            this.errorHandler.notifyModified("updateAll()", (String) null);
        }
    }
}
