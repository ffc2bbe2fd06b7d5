/*
 * Maps one row of the TACCES table, keyed by PRIMKEY, to an object with two column fields, and
 * reads, inserts, updates and deletes that row with prepared JDBC statements. The key lives in a
 * separate KeyedRecord, while per-column changed flags record which of ACCKEY and URLNM the
 * *Changed setters touched, so update can write only those. Each database method first calls
 * acquireLock and, when that fails while dirty is set, hands its own name to startTask and
 * returns; invoke later maps those same names back to the methods. Every successful operation ends
 * with setModified(false), which clears the changed flags and the key's modified state, and then
 * notifies errorHandler.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class AccessRecord3 extends PersistentObject
        implements Cloneable, Serializable {
    /**
     * Prefix put before "TACCES" in every statement. It is shared by all instances, and setSchema
     * keeps it either empty or ending in a dot.
     */
    private static String schema = "";
    /**
     * When set, getConnection returns it ahead of any per-instance datastore.
     */
    private static JdbcConnection defaultConnection;
    /**
     * Holds the primary key; equals, isModified and the update methods read it, and setDataId
     * swaps it.
     */
    private KeyedRecord dataId;
    /**
     * Transient, so it is left out of serialized copies; it is bound to dataId and this, and
     * setDataId repoints it when the key record changes.
     */
    private transient PropertyRelay stateHelper;
    public String accKey = null;
    public String urlName = null;
    /**
     * The second array lists the non-key columns in the same order as the changed flags (0 is
     * ACCKEY, 1 is URLNM). update and updateFor bind parameters in that order, so reordering one
     * side breaks the other.
     */
    public static UpdateStatement tableInfo = new UpdateStatement(
            "TACCES",
            new String[] {"PRIMKEY"},
            new String[] {"ACCKEY", "URLNM"},
            new String[] {"PRIMKEY"},
            null);
    /**
     * Only the *Changed setters and markAllChanged set these flags, and setModified(false) clears
     * both after every successful write or fetch.
     */
    public boolean[] changed = {false, false};

    public AccessRecord3() {
        this(null, null);
    }

    public AccessRecord3(JdbcConnection connection) {
        this(null, connection);
    }

    /**
     * A null dataId is replaced by a fresh KeyedRecord, so dataId is non-null afterwards;
     * setDataId also refuses null, which keeps that rule. The relay is built last because it needs
     * the final dataId.
     */
    public AccessRecord3(KeyedRecord dataId, JdbcConnection connection) {
        super(connection);
        if (dataId == null) {
            this.dataId = new KeyedRecord();
        } else {
            this.dataId = dataId;
        }
        stateHelper = new PropertyRelay(this.dataId, this);
    }

    /**
     * The names match those the deferred methods pass to startTask: "retrieve()" runs fetch,
     * "update(dataId)" casts the first argument to KeyedRecord, and an unknown name does nothing.
     */
    public final void invoke(String methodName, Object[] arguments)
            throws Exception {
        if (methodName.equals("retrieve()")) {
            fetch();
        } else if (methodName.equals("add()")) {
            add();
        } else if (methodName.equals("delete()")) {
            delete();
        } else if (methodName.equals("updateAll()")) {
            updateAll();
        } else if (methodName.equals("update(dataId)")) {
            updateFor((KeyedRecord)arguments[0]);
        } else if (methodName.equals("update()")) {
            update();
        }
    }

    /**
     * The old value is kept and an "acckey" property change fired only when enabled. In neither
     * case is a changed flag set, so update writes this column only if the flag is set some other
     * way.
     */
    public final void setAccKey(String value) {
        if (enabled) {
            String accKey = this.accKey;
            this.accKey = value;
            changeNotifier.firePropertyChange("acckey", accKey, value);
        } else {
            this.accKey = value;
        }
    }

    public final void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Same pattern as setAccKey, for URLNM under the property name "urlnm".
     */
    public final void setUrlName(String value) {
        if (enabled) {
            String urlName = this.urlName;
            this.urlName = value;
            changeNotifier.firePropertyChange("urlnm", urlName, value);
        } else {
            this.urlName = value;
        }
    }

    public final void add()
            throws DAException {
        // When the lock is not acquired and dirty is set, the call is queued through startTask
        // under a name invoke recognises, and the method returns without touching the database.
        if (!acquireLock() && dirty) {
            startTask("add()", new Object[] {});
            return;
        }

        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement =
                    getConnection().getConnection().prepareStatement(
                            "INSERT INTO "
                                    + AccessRecord3.getSchema()
                                    + "\"TACCES\" ("
                                    + "                   \"PRIMKEY\","
                                    + "                   \"ACCKEY\","
                                    + "                   \"URLNM\" )"
                                    + "           VALUES (?,"
                                    + "                   ?,"
                                    + "                   ?) ");

            // The checks run after the statement is prepared, so a failing check still leaves a
            // statement for the finally block to close. PRIMKEY and ACCKEY must be non-null and at
            // most 10 characters, and both are bound as CHAR.
            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);
            if (accKey == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "acckey");
            }
            if (accKey.length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "acckey");
            }
            statement.setObject(2, accKey, java.sql.Types.CHAR);
            // URLNM is optional: null is bound as SQL NULL, and any other value may have at most
            // 255 characters.
            if (urlName == null) {
                statement.setNull(3, java.sql.Types.VARCHAR);
            } else {

                if (urlName.length() > 255) {
                    throw new DAException(
                            "INVALID_LENGTH",
                            "urlnm");
                }

                statement.setObject(
                        3,
                        urlName,
                        java.sql.Types.VARCHAR);

            }

            // The insert must affect exactly one row; zero rows or more than one are reported as a
            // DAException even though the statement ran.
            int cnt = statement.executeUpdate();
            if (cnt == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (cnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException e) {
            // SQL errors are wrapped with the method name; DAExceptions from the checks are not
            // caught here and pass through unchanged.
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            // Runs on success and on failure, so the statement field is cleared and the busy state
            // released even when a check throws.
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // Reached only on success, so a failed add keeps its changed flags and modified state for
        // a retry.
        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    public final Object clone() {
        AccessRecord3 theClone;

        // The clone gets its own copy of the key record and the same datastore, but a fresh
        // changed array, so all of its flags start false.
        theClone = new AccessRecord3((KeyedRecord)dataId.clone(), datastore);
        theClone.accKey = accKey;
        theClone.urlName = urlName;
        return theClone;
    }

    public final void delete()
            throws DAException {
        // Deferred through startTask under "delete()" in the same way as add.
        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement =
                    getConnection().getConnection().prepareStatement(
                            "DELETE FROM "
                                    + AccessRecord3.getSchema()
                                    + "\"TACCES\" WHERE "
                                    + "             \"PRIMKEY\" = ? ");
            // Only the key is bound; when no row has that key the delete reports
            // METHOD_AFFCTD_NOROWS.
            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            int cnt = statement.executeUpdate();

            if (cnt == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (cnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException _e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", _e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }

        // After the row is removed, the fields keep their values while the flags and modified
        // state are cleared.
        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Two records are equal when their key records are equal and both column values match, with
     * two nulls counting as a match. Example: equal keys, accKey "A" on both, urlName null on one
     * and "u" on the other gives false.
     */
    public final boolean equals(Object reference) {
        if (!(reference instanceof AccessRecord3)) {
            return false;
        }

        AccessRecord3 record = (AccessRecord3)reference;

        if (!dataId.equals(record.dataId)) {
            return false;
        }

        String s1 = accKey; // if s1 is null & s2 is null are identical, return true
        String s2 = record.accKey;

        if (s1 != s2) {
            if (s1 == null) {
                return false;
            }
            if (s2 == null) {
                return false;
            }
            if (!s1.equals(s2)) {
                return false;
            }
        }

        String s3 = urlName; // if s3 is null & s4 is null are identical, return true
        String s4 = record.urlName;

        if (s3 != s4) {
            if (s3 == null) {
                return false;
            }
            if (s4 == null) {
                return false;
            }
            if (!s3.equals(s4)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Lookup order: the static default connection, then this instance's datastore, then the shared
     * JdbcConnection instance.
     */
    public final JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        }

        if (datastore != null) {
            return datastore;
        }
        return JdbcConnection.getInstance();
    }

    public static final JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public final BaseBean getOwner() {
        return dataId;
    }

    public final String getPrimkey() {
        return dataId.primaryKey;
    }

    public static final String getSchema() {
        return schema;
    }

    public final boolean hasChildren() {
        return true;
    }

    /**
     * True if either the bean or its key record is modified, so a change to the key alone still
     * lets update run.
     */
    public final boolean isModified() {
        if (!super.isModified() && !dataId.modified) {
            return false;
        }
        return true;
    }

    public final void fetch()
            throws DAException {
        // Deferred under "retrieve()", the name invoke maps back to fetch.
        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            statement =
                    this.getConnection().getConnection().prepareStatement(
                            "SELECT "
                                    + "             \"ACCKEY\","
                                    + "             \"URLNM\" "
                                    + "        FROM "
                                    + AccessRecord3.getSchema()
                                    + "\"TACCES\" WHERE "
                                    + "             \"PRIMKEY\" = ? ");

            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(1, getPrimkey(), java.sql.Types.CHAR);

            ResultSet rs = statement.executeQuery();
            // When no row matches, METHOD_NO_RESULTS is thrown before any field changes.
            if (!rs.next()) {
                statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }
            // Going through the setters fires property changes when enabled but sets no changed
            // flags; setModified(false) below clears them anyway.
            setAccKey(rs.getString(1));
            if (rs.wasNull()) {
                setAccKey((String) null);
            }
            setUrlName(rs.getString(2));
            if (rs.wasNull()) {
                setUrlName((String) null);
            }
            statement.close();
        } catch (SQLException _e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", _e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Unlike setAccKey, this always fires the "acckey" change and marks column 0 and the bean
     * modified, so update puts ACCKEY in its SET list.
     */
    public final void setAccKeyChanged(String value) {
        String accKey = this.accKey;

        changed[0] = true;
        this.accKey = value;
        setModified(true);
        changeNotifier.firePropertyChange("acckey", accKey, value);
    }

    /**
     * Update and updateFor call this when the key record is modified, so every column gets
     * written.
     */
    public final void markAllChanged() {
        for (int i = 0; i < changed.length; i++) {
            changed[i] = true;
        }
    }

    /**
     * Rejects null so dataId stays non-null. The old record is captured first so the "dataId" and
     * "primkey" events can carry old and new values; every dirty flag of the new key record and
     * the bean's modified state are then set.
     */
    public final void setDataId(KeyedRecord record)
            throws DAException {
        if (record == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }
        KeyedRecord dataId = this.dataId;
        this.dataId = record;

        stateHelper.setSource(this.dataId);
        setModified(true);

        for (int i = 0; i < this.dataId.dirtyFlags.length; i++) {
            this.dataId.dirtyFlags[i] = true;
        }
        firePropertyChange("dataId", dataId, record);
        firePropertyChange(
                "primkey",
                dataId.primaryKey,
                record.primaryKey);
    }

    /**
     * Passing false resets the key record and both changed flags before the superclass is told,
     * which is how each successful operation clears pending changes; passing true leaves the flags
     * as they are.
     */
    public final void setModified(boolean beanChanged) {
        if (!beanChanged) {
            dataId.setModified(false);
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }
        }
        super.setModified(beanChanged);
    }

    public final void setPrimkey(String key) {
        dataId.setPrimaryKey(key);
    }

    /**
     * Normalises the prefix so statements can concatenate it directly: null becomes "", "" stays
     * "", "APP" becomes "APP." giving APP."TACCES", and "APP." is kept as it is.
     */
    public static final void setSchema(String value) {
        if (value == null) {
            AccessRecord3.schema = "";
            return;
        }
        if (value.equals("")) {
            AccessRecord3.schema = value;
            return;
        }
        if (!value.endsWith(".")) {
            AccessRecord3.schema = value + ".";
            return;
        }
        AccessRecord3.schema = value;
        return;
    }

    public final void setUrlNameChanged(String value) {
        String urlName = this.urlName;

        changed[1] = true;
        this.urlName = value;
        setModified(true);
        changeNotifier.firePropertyChange("urlnm", urlName, value);
    }

    public final String toString() {
        return toDelimited(".");
    }

    /**
     * StringBuffer writes null as "null", so with "." as delimiter, key "K1", accKey null and
     * urlName "x" give "K1.null.x".
     */
    public final String toDelimited(String delimiter) {
        return (
                new StringBuffer()
                        .append(getPrimkey())
                        .append(delimiter)
                        .append(accKey)
                        .append(delimiter)
                        .append(urlName)
                        .toString());
    }

    public final void update()
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // Having nothing to write is an error, not a no-op.
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // A changed key forces all columns into the SET list.
            if (dataId.modified) {
                markAllChanged();
            }

            // buildUpdate receives the changed flags; the parameters below are bound in flag
            // order, so its SET list must follow that order too.
            statement =
                    this.getConnection().getConnection().prepareStatement(
                            tableInfo.buildUpdate(
                                    AccessRecord3.getSchema(),
                                    changed));

            // Parameters are numbered in the order they are bound: the changed columns first, then
            // the key for WHERE. Example: with only changed[1] set, URLNM is 1 and PRIMKEY is 2;
            // with both set, they are 1, 2 and 3.
            int columnIndex = 1;
            if (changed[0]) {

                if (accKey == null) {
                    throw new DAException(
                            "COLUMN_NOT_NULLABLE",
                            "acckey");
                }
                if (accKey.length() > 10) {
                    throw new DAException(
                            "INVALID_LENGTH",
                            "acckey");
                }
                statement.setObject(
                        columnIndex++,
                        accKey,
                        java.sql.Types.CHAR);
            }
            if (changed[1]) {

                if (urlName == null) {
                    statement.setNull(columnIndex++, java.sql.Types.VARCHAR);
                } else {

                    if (urlName.length() > 255) {
                        throw new DAException(
                                "INVALID_LENGTH",
                                "urlnm");
                    }

                    statement.setObject(
                            columnIndex++,
                            urlName,
                            java.sql.Types.VARCHAR);

                }
            }

            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(
                    columnIndex,
                    getPrimkey(),
                    java.sql.Types.CHAR);

            // Exactly one row must change; unlike add, the statement is not closed here but in the
            // finally block.
            int cnt = statement.executeUpdate();

            if (cnt == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (cnt > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
        } catch (SQLException _e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", _e);
        } finally {
            try {
                // the statement is not prepared yet when a check above fails
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException _e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", _e);
            }
            finally {
                statement = null;
                setBusy(false);
            }
        }
        // The flags are cleared only after success, so a failed update can be retried with the
        // same flags.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Rewrites the row found by the current key, setting its key to record's key along with any
     * changed columns, and then adopts record as this object's key. Unlike update, it does not
     * require isModified.
     */
    public final void updateFor(KeyedRecord record)
            throws DAException {
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] {record});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }
            if (record == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            if (dataId.modified) {
                markAllChanged();
            }

            statement = this.getConnection().getConnection()
                            .prepareStatement(tableInfo.buildUpdateMixed(AccessRecord3.getSchema(), changed));

            // Binding order is the new key from record, then the changed columns, then the current
            // key for WHERE. Example: current key "A", record key "B", only changed[0] set gives 1
            // = "B", 2 = accKey, 3 = "A".
            int columnIndex = 1;
            if (record.primaryKey == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (record.primaryKey.length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(
                    columnIndex++,
                    record.primaryKey,
                    java.sql.Types.CHAR);

            if (changed[0]) {

                if (accKey == null) {
                    throw new DAException(
                            "COLUMN_NOT_NULLABLE",
                            "acckey");
                }
                if (accKey.length() > 10) {
                    throw new DAException(
                            "INVALID_LENGTH",
                            "acckey");
                }
                statement.setObject(
                        columnIndex++,
                        accKey,
                        java.sql.Types.CHAR);
            }
            if (changed[1]) {

                if (urlName == null) {
                    statement.setNull(columnIndex++, java.sql.Types.VARCHAR);
                } else {

                    if (urlName.length() > 255) {
                        throw new DAException(
                                "INVALID_LENGTH",
                                "urlnm");
                    }

                    statement.setObject(
                            columnIndex++,
                            urlName,
                            java.sql.Types.VARCHAR);

                }
            }
            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(
                    columnIndex,
                    getPrimkey(),
                    java.sql.Types.CHAR);

            int cnt = statement.executeUpdate();
            if (cnt == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (cnt > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            // Called only after exactly one row changed, so the key in memory follows the
            // database; setDataId raises the modified state, and setModified(false) below clears
            // it again.
            setDataId(record);

        } catch (SQLException se) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
        } finally {

            try {
                // the statement is not prepared yet when a check above fails
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException se) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", se);
            }
            finally {
                statement = null;
                setBusy(false);
            }
        }

        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    /**
     * Writes both columns whatever the changed flags say, with the same checks as add.
     */
    public final void updateAll()
            throws DAException {
        // Deferred under "updateAll()", which invoke maps back to this method.
        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {});
            return;
        }
        try {
            if (getConnection() == null) {
                throw new DAException("NO_CONNECT_EXIST");
            }

            // A fixed statement with both columns, so the changed flags play no part and no change
            // is needed for it to run.
            statement = this.getConnection().getConnection()
                            .prepareStatement(
                              "UPDATE "+ AccessRecord3.getSchema() +"\"TACCES\" SET "
                            + "                   \"ACCKEY\" = ?, "
                            + "                   \"URLNM\" = ?"
                            + "         WHERE "
                            + "             \"PRIMKEY\" = ? ");

            if (accKey == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "acckey");
            }
            if (accKey.length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "acckey");
            }
            statement.setObject(1, accKey, java.sql.Types.CHAR);

            if (urlName == null)
                statement.setNull(2, java.sql.Types.VARCHAR);
            else {

                if (urlName.length() > 255) {
                    throw new DAException(
                            "INVALID_LENGTH",
                            "urlnm");
                }

                statement.setObject(
                        2,
                        urlName,
                        java.sql.Types.VARCHAR);

            }

            if (getPrimkey() == null) {
                throw new DAException(
                        "COLUMN_NOT_NULLABLE",
                        "primkey");
            }
            if (getPrimkey().length() > 10) {
                throw new DAException(
                        "INVALID_LENGTH",
                        "primkey");
            }
            statement.setObject(3, getPrimkey(), java.sql.Types.CHAR);

            // Exactly one row must change, as in add; the statement is closed before each throw
            // and again on success.
            int cnt = statement.executeUpdate();
            if (cnt == 0) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            }
            if (cnt > 1) {
                statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }
            statement.close();
        } catch (SQLException _e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", _e);
        } finally {
            closeStatement();
            statement = null;
            setBusy(false);
        }
        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }
}
