/*
 * Maps one row of the DAPPLI table, keyed by a primary key of up to 10 characters held in a
 * PrimaryKeyRecord2, with two nullable text columns of up to 255 characters each. The public
 * fields pgName and param hold the row values, and the two-element dirtyFlags array records which
 * of them changed: index 0 for pgName and index 1 for param. Every database method first tries
 * acquireLock(). When that fails while dirty is set, the method hands its own name to startTask
 * and returns, and invoke() later maps that name back to the method. On success each method clears
 * the modified state and reports to errorHandler; on failure a DAException propagates and the
 * modified state is kept.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class AppParamRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; when non-null, getConnection() returns it ahead of the instance's
     * own datastore.
     */
    private static JdbcConnection defaultConnector;
    /**
     * Held as empty or ending with a dot, as setSchemaPrefix produces, and prepended to the quoted
     * table name in every statement.
     */
    private static String schemaPrefix;
    /**
     * Identifies the row; never null after construction, because the constructor substitutes a
     * fresh PrimaryKeyRecord2 for null and setDataKey rejects null.
     */
    private PrimaryKeyRecord2 dataKey;
    /**
     * Built in the constructor around dataKey and this record, and repointed by setDataKey; being
     * transient, it is not part of the serialised form.
     */
    private transient PropertyRelay changeTracker;
    public String pgName;
    public String param;
    /**
     * Index 0 tracks pgName and index 1 tracks param; update() and updateByKey() bind only the
     * columns whose flag is set, and setModified(false) clears both.
     */
    public boolean[] dirtyFlags;
    /**
     * Column description for DAPPLI that update() and updateByKey() use to generate their
     * statements from dirtyFlags; filled in the static block.
     */
    public static UpdateStatement tableMeta;

    public AppParamRecord() {
        this(null, null);
    }

    public AppParamRecord(final JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * Starts with both values null and both flags false; a null id gets a fresh key object rather
     * than being stored.
     */
    public AppParamRecord(final PrimaryKeyRecord2 id, final JdbcConnection connection) {
        super(connection);
        this.pgName = null;
        this.param = null;
        this.dirtyFlags = new boolean[] { false, false };
        if (id == null) {
            this.dataKey = new PrimaryKeyRecord2();
        }
        else {
            this.dataKey = id;
        }
        this.changeTracker = new PropertyRelay(this.dataKey, this);
    }

    /**
     * Maps a task name back to its method, using the same names the database methods pass to
     * startTask. Only "update(dataId)" reads args, taking args[0] as the new key. A name matching
     * none of the six is ignored.
     */
    public final void invoke(final String task, final Object[] args) throws Exception {
        if (task.equals("retrieve()")) {
            this.retrieve();
            return;
        }
        if (task.equals("add()")) {
            this.insert();
            return;
        }
        if (task.equals("delete()")) {
            this.delete();
            return;
        }
        if (task.equals("updateAll()")) {
            this.updateAll();
            return;
        }
        if (task.equals("update(dataId)")) {
            this.updateByKey((PrimaryKeyRecord2)args[0]);
            return;
        }
        if (task.equals("update()")) {
            this.update();
        }
    }

    public final void setBusy(final boolean b) {
        super.setBusy(b);
    }

    public final void insert() throws DAException {
        // If acquireLock() fails while dirty is set, the insert is handed to startTask as "add()"
        // and this call returns with nothing written.
        while (!this.acquireLock() && this.dirty) {
            this.startTask("add()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            // Columns are bound in the order key, pgName, param. The statement is prepared before
            // the key checks, so a rejected key still reaches the finally block that closes it.
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("INSERT INTO ").append(getSchemaPrefix()).append("\"DAPPLI\" (").append("                   \"PRIMKEY\",").append("                   \"PGNAME\",").append("                   \"PARAM\" )").append("           VALUES (?,").append("                   ?,").append("                   ?) ").toString());
            // The key is required and limited to 10 characters. The two value columns accept null,
            // bound as SQL NULL, but reject more than 255 characters.
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
            if (this.pgName == null) {
                this.statement.setNull(2, java.sql.Types.VARCHAR);
            }
            else {
                if (this.pgName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                this.statement.setObject(2, this.pgName, java.sql.Types.VARCHAR);
            }
            if (this.param == null) {
                this.statement.setNull(3, java.sql.Types.VARCHAR);
            }
            else {
                if (this.param.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "param");
                }
                this.statement.setObject(3, this.param, java.sql.Types.VARCHAR);
            }
            final int rowcount;
            // Exactly one row must be written; zero or several rows both end in a DAException,
            // which the catch block does not intercept since it only handles SQLException.
            if ((rowcount = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowcount > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException e6) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e6);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Reached only when no exception escaped, so the record stays marked modified after a
        // failed write.
        this.setModified(false);
        this.errorHandler.notifyModified("add()", null);
    }

    /**
     * The copy gets a cloned key and the same connection and values, but its dirty flags start
     * false because the constructor creates them fresh.
     */
    public final Object clone() {
        final AppParamRecord o = new AppParamRecord((PrimaryKeyRecord2)this.dataKey.clone(), this.datastore);
        o.pgName = this.pgName;
        o.param = this.param;
        return o;
    }

    /**
     * Removes the row matching getPrimKey() with the same lock handoff, key checks and single-row
     * rule as insert(). pgName and param are left as they are in memory.
     */
    public final void delete() throws DAException {
        while (!this.acquireLock() && this.dirty) {
            this.startTask("delete()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("DELETE FROM ").append(getSchemaPrefix()).append("\"DAPPLI\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
            final int rowcount;
            if ((rowcount = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowcount > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException e6) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e6);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("delete()", null);
    }

    /**
     * Compares the key first, then each value, with null counting as equal only to null. For
     * example, two records with the same key, pgName "A" and param null are equal.
     */
    public final boolean equals(final Object ob) {
        if (!(ob instanceof AppParamRecord)) {
            return false;
        }
        final AppParamRecord other = (AppParamRecord)ob;
        if (!this.dataKey.equals(other.dataKey)) {
            return false;
        }
        if (this.pgName != other.pgName) {
            if (this.pgName == null || other.pgName == null) {
                return false;
            }
            if (!this.pgName.equals(other.pgName)) {
                return false;
            }
        }
        if (this.param != other.param) {
            if (this.param == null || other.param == null) {
                return false;
            }
            if (!this.param.equals(other.param)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the class-wide default connection first, then the instance's datastore, then
     * JdbcConnection.getInstance().
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }
        if (this.datastore != null) {
            return this.datastore;
        }
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return AppParamRecord.defaultConnector;
    }

    public final BaseBean getOwner() {
        return this.dataKey;
    }

    public final String getPrimKey() {
        return this.dataKey.primaryKey;
    }

    public static final String getSchemaPrefix() {
        return AppParamRecord.schemaPrefix;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True when either the record itself or its key is marked modified; update() uses this to
     * refuse a write with no changes.
     */
    public final boolean isModified() {
        if (!super.isModified() && !this.dataKey.modified) {
            return false;
        }
        return true;
    }

    /**
     * Loads pgName and param for the current key from the first matching row. No row gives
     * METHOD_NO_RESULTS and leaves the values unchanged.
     */
    public final void retrieve() throws DAException {
        while (!this.acquireLock() && this.dirty) {
            this.startTask("retrieve()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("SELECT              \"PGNAME\",             \"PARAM\"         FROM ").append(getSchemaPrefix()).append("\"DAPPLI\" WHERE ").append("             \"PRIMKEY\" = ? ").toString());
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(1, this.getPrimKey(), java.sql.Types.CHAR);
            final ResultSet rset2;
            if (!(rset2 = this.statement.executeQuery()).next()) {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Values go through the setters, which fire property changes when enabled but do not
            // set dirtyFlags, so loaded values are not treated as edits.
            this.setPgName(rset2.getString(1));
            if (rset2.wasNull()) {
                this.setPgName((String)null);
            }
            this.setParam(rset2.getString(2));
            if (rset2.wasNull()) {
                this.setParam((String)null);
            }
            this.statement.close();
        }
        catch (SQLException e5) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e5);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        // Clears modified and dirty state so that the freshly loaded values count as matching the
        // database.
        this.setModified(false);
        this.errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Plain setter: updates param and fires a "param" change only when enabled, without touching
     * dirtyFlags or the modified state. updateParam is the variant that marks the column for
     * update().
     */
    public final void setParam(final String param) {
        if (this.enabled) {
            final String oldVal = this.param;
            this.param = param;
            this.changeNotifier.firePropertyChange("param", oldVal, param);
        }
        else {
            this.param = param;
        }
    }

    /**
     * Same as setParam for pgName, firing the property name "pgname".
     */
    public final void setPgName(final String pgName) {
        if (this.enabled) {
            final String oldVal = this.pgName;
            this.pgName = pgName;
            this.changeNotifier.firePropertyChange("pgname", oldVal, pgName);
        }
        else {
            this.pgName = pgName;
        }
    }

    /**
     * Used when the key changed, so that update() and updateByKey() write every column instead of
     * only the edited ones.
     */
    public final void markAllChanged() {
        for (int i = 0; i < this.dirtyFlags.length; ++i) {
            this.dirtyFlags[i] = true;
        }
    }

    /**
     * Replaces the key object, repoints changeTracker at it, marks the record modified and sets
     * all of the new key's changedFlags. It then fires "dataId" and "primkey" changes with the old
     * and new values.
     */
    public final void setDataKey(final PrimaryKeyRecord2 newParent) throws DAException {
        if (newParent == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        final PrimaryKeyRecord2 oldVal = this.dataKey;
        this.dataKey = newParent;
        this.changeTracker.setSource(this.dataKey);
        this.setModified(true);
        for (int i = 0; i < this.dataKey.changedFlags.length; ++i) {
            this.dataKey.changedFlags[i] = true;
        }
        this.firePropertyChange("dataId", oldVal, newParent);
        this.firePropertyChange("primkey", oldVal.primaryKey, newParent.primaryKey);
    }

    public static final void setDefaultConnection(final JdbcConnection defaultConnection) {
        AppParamRecord.defaultConnector = defaultConnection;
    }

    /**
     * Clearing also resets the key's modified state and both dirty flags; setting to true only
     * reaches the superclass and leaves the flags as they are.
     */
    public final void setModified(final boolean b) {
        if (!b) {
            this.dataKey.setModified(false);
            for (int i = 0; i < this.dirtyFlags.length; ++i) {
                this.dirtyFlags[i] = false;
            }
        }
        super.setModified(b);
    }

    /**
     * Marks param (index 1) dirty and the record modified, then fires the "param" change without
     * checking enabled, unlike setParam.
     */
    public final void updateParam(final String param) {
        final String oldVal = this.param;
        final boolean[] dirtyFlags = this.dirtyFlags;
        final int n = 1;
        dirtyFlags[n] = true;
        this.param = param;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("param", oldVal, param);
    }

    /**
     * Same as updateParam for pgName: index 0, property "pgname".
     */
    public final void updatePgName(final String pgName) {
        final String oldVal = this.pgName;
        final boolean[] dirtyFlags = this.dirtyFlags;
        final int n = 0;
        dirtyFlags[n] = true;
        this.pgName = pgName;
        this.setModified(true);
        this.changeNotifier.firePropertyChange("pgname", oldVal, pgName);
    }

    public final void setPrimKey(final String primKey) {
        this.dataKey.setPrimaryKey(primKey);
    }

    /**
     * Same normalisation as DataStoreManager.setSchemaPrefix. For example, "APP" becomes "APP.",
     * and null becomes "".
     */
    public static final void setSchemaPrefix(final String schemaPrefix) {
        if (schemaPrefix == null) {
            AppParamRecord.schemaPrefix = "";
            return;
        }
        if (schemaPrefix.equals("")) {
            AppParamRecord.schemaPrefix = schemaPrefix;
            return;
        }
        if (!schemaPrefix.endsWith(".")) {
            AppParamRecord.schemaPrefix = new StringBuffer().append(schemaPrefix).append(".").toString();
            return;
        }
        AppParamRecord.schemaPrefix = schemaPrefix;
    }

    public final String toString() {
        return this.joinFields(".");
    }

    /**
     * Joins key, pgName and param with the delimiter; a null value appears as the text null. With
     * "." as delimiter, key "K1", pgName "P" and param null give "K1.P.null".
     */
    public final String joinFields(final String delimiter) {
        return new StringBuffer().append(this.getPrimKey()).append(delimiter).append(this.pgName).append(delimiter).append(this.param).toString();
    }

    /**
     * Writes only the changed columns. It refuses with NO_CHANGES_MADE when isModified() is false,
     * and widens the change set to both columns when the key is modified.
     */
    public final void update() throws DAException {
        while (!this.acquireLock() && this.dirty) {
            this.startTask("update()", null);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (!this.isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }
            if (this.dataKey.modified) {
                this.markAllChanged();
            }
            // The binding below expects one placeholder per set flag, in pgName-then-param order,
            // followed by the key. For example, with only param dirty, param goes to position 1
            // and the key to position 2.
            this.statement = this.getConnection().getConnection().prepareStatement(AppParamRecord.tableMeta.buildUpdate(getSchemaPrefix(), this.dirtyFlags));
            int index = 1;
            if (this.dirtyFlags[0]) {
                if (this.pgName == null) {
                    this.statement.setNull(index++, java.sql.Types.VARCHAR);
                }
                else {
                    if (this.pgName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(index++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (this.dirtyFlags[1]) {
                if (this.param == null) {
                    this.statement.setNull(index++, java.sql.Types.VARCHAR);
                }
                else {
                    if (this.param.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "param");
                    }
                    this.statement.setObject(index++, this.param, java.sql.Types.VARCHAR);
                }
            }
            // The key is checked after the values, so an invalid key is reported only once the
            // value columns have passed their own checks.
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(index, this.getPrimKey(), java.sql.Types.CHAR);
            final int rowcount;
            if ((rowcount = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowcount > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        }
        catch (SQLException e6) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e6);
        }
        finally {
            // The statement is closed only here, whether the update succeeded or not; an
            // SQLException on close also becomes a DAException naming update().
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException e7) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e7);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("update()", null);
    }

    /**
     * Moves the row to a new key and writes the changed columns in one statement. The new key is
     * bound first, then the dirty columns, and the current key last for the WHERE clause. With
     * both flags set, the positions are new key 1, pgName 2, param 3, old key 4. Unlike update(),
     * it runs even when nothing is modified.
     */
    public final void updateByKey(final PrimaryKeyRecord2 newDataId) throws DAException {
        while (!this.acquireLock() && this.dirty) {
            this.startTask("update(dataId)", new Object[] { newDataId });
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }
            if (this.dataKey.modified) {
                this.markAllChanged();
            }
            this.statement = this.getConnection().getConnection().prepareStatement(AppParamRecord.tableMeta.buildUpdateMixed(getSchemaPrefix(), this.dirtyFlags));
            int i = 1;
            if (newDataId.primaryKey == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (newDataId.primaryKey.length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(i++, newDataId.primaryKey, java.sql.Types.CHAR);
            if (this.dirtyFlags[0]) {
                if (this.pgName == null) {
                    this.statement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else {
                    if (this.pgName.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "pgname");
                    }
                    this.statement.setObject(i++, this.pgName, java.sql.Types.VARCHAR);
                }
            }
            if (this.dirtyFlags[1]) {
                if (this.param == null) {
                    this.statement.setNull(i++, java.sql.Types.VARCHAR);
                }
                else {
                    if (this.param.length() > 255) {
                        throw new DAException("INVALID_LENGTH", "param");
                    }
                    this.statement.setObject(i++, this.param, java.sql.Types.VARCHAR);
                }
            }
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(i, this.getPrimKey(), java.sql.Types.CHAR);
            final int rowcount;
            if ((rowcount = this.statement.executeUpdate()) == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowcount > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // The in-memory key is switched only after exactly one row was updated. setDataKey
            // marks the record modified, and setModified(false) below then clears it.
            this.setDataKey(newDataId);
        }
        catch (SQLException e7) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e7);
        }
        finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            }
            catch (SQLException e8) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e8);
            }
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes both columns regardless of dirtyFlags and does not check isModified(), so it also
     * writes a record whose flags were never set.
     */
    public final void updateAll() throws DAException {
        while (!this.acquireLock() && this.dirty) {
            this.startTask("updateAll()", new Object[0]);
            return;
        }
        try {
            if (this.getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            this.statement = this.getConnection().getConnection().prepareStatement(new StringBuffer().append("UPDATE ").append(getSchemaPrefix()).append("\"DAPPLI\" SET ").append("                   \"PGNAME\" = ?, ").append("                   \"PARAM\" = ?").append("         WHERE ").append("             \"PRIMKEY\" = ? ").toString());
            if (this.pgName == null) {
                this.statement.setNull(1, java.sql.Types.VARCHAR);
            }
            else {
                if (this.pgName.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "pgname");
                }
                this.statement.setObject(1, this.pgName, java.sql.Types.VARCHAR);
            }
            if (this.param == null) {
                this.statement.setNull(2, java.sql.Types.VARCHAR);
            }
            else {
                if (this.param.length() > 255) {
                    throw new DAException("INVALID_LENGTH", "param");
                }
                this.statement.setObject(2, this.param, java.sql.Types.VARCHAR);
            }
            if (this.getPrimKey() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
            }
            if (this.getPrimKey().length() > 10) {
                throw new DAException("INVALID_LENGTH", "primkey");
            }
            this.statement.setObject(3, this.getPrimKey(), java.sql.Types.CHAR);
            final int rowcount;
            if ((rowcount = this.statement.executeUpdate()) == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (rowcount > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            this.statement.close();
        }
        catch (SQLException e6) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e6);
        }
        finally {
            this.closeStatement();
            this.statement = null;
            this.setBusy(false);
        }
        this.setModified(false);
        this.errorHandler.notifyModified("updateAll()", null);
    }

    static {
        // Starts with no default connection and an empty schema prefix.
        AppParamRecord.defaultConnector = null;
        AppParamRecord.schemaPrefix = "";
        // Describes DAPPLI with PRIMKEY as the key and PGNAME, PARAM as data columns, in the same
        // order as the dirtyFlags indices.
        AppParamRecord.tableMeta = new UpdateStatement("DAPPLI", new String[] { "PRIMKEY" }, new String[] { "PGNAME", "PARAM" }, new String[] { "PRIMKEY" }, null);
    }
}
