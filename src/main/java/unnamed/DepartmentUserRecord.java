/*
 * Maps one row of the TUSNBER table, keyed by DEPCOD and carrying USERCOD, to an object that can
 * insert, read, update and delete that row over JDBC. The key lives in a separate DependencyCode
 * held in dataId, while userCode and its single changed flag live here; isModified and setModified
 * look at both. Each database method first calls acquireLock; when that fails while the record is
 * dirty, it queues itself by name through startTask so that invoke can run it later. Otherwise it
 * prepares a statement, validates and binds parameters in SQL order, and closes the statement and
 * clears busy in its finally block.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;

public final class DepartmentUserRecord extends PersistentObject implements Cloneable, Serializable {
    /**
     * Shared by every instance; when set, it takes precedence over the per-record datastore in
     * getConnection.
     */
    private static JdbcConnection defaultConnection;

    /**
     * Prepended to TUSNBER in every statement; setSchemaPrefix keeps it either empty or ending in
     * a dot.
     */
    private static String schemaPrefix = "";

    /**
     * Holds the DEPCOD key; the constructors never leave it null and setDataId refuses null, so
     * the shown methods read it without a null check.
     */
    public DependencyCode dataId;

    /**
     * Built over dataId and this record; setDataId points it at the replacement key through
     * setSource. Being transient, it is left out of default serialization.
     */
    private transient PropertyRelay changeTracker;

    public String userCode = null;

    /**
     * A single flag for USERCOD; index 0 decides whether update() and the timed update bind
     * userCode.
     */
    public boolean[] changedFlags = new boolean[] { false };

    /**
     * The partial-update SQL comes from this template. update() binds USERCOD first, only when
     * changedFlags[0] is set, and then DEPCOD, so the built statement must list its parameters in
     * that order.
     */
    public static UpdateStatement sqlTemplate = new UpdateStatement(
            "TUSNBER", new String[] { "DEPCOD" }, new String[] { "USERCOD" }, new String[] { "DEPCOD" }, null);

    public DepartmentUserRecord() {
        this(null, null);
    }

    public DepartmentUserRecord(JdbcConnection datastore) {
        this(null, datastore);
    }

    /**
     * A null key is replaced by an empty DependencyCode, so dataId is set after construction; the
     * relay is created last because it needs the final key.
     */
    public DepartmentUserRecord(DependencyCode dataId, JdbcConnection connection) {
        super(connection);

        if (dataId == null)
            this.dataId = new DependencyCode();
        else
            this.dataId = dataId;

        this.changeTracker = new PropertyRelay(this.dataId, this);
    }

    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Goes straight to the key object, so the change is tracked by dataId's own state rather than
     * by changedFlags.
     */
    public void setDepCod(String depCod) {
        this.dataId.setDepCode(depCod);
    }

    /**
     * Sets the value without marking changedFlags or the modified state, and fires only while
     * enabled. retrieve uses it so that loaded values are not counted as edits; changeUserCode is
     * the method that records a change.
     */
    public void setUserCode(String userCode) {
        String oldValue = this.userCode;
        this.userCode = userCode;

        if (this.enabled) {
            changeNotifier.firePropertyChange("usercod", oldValue, userCode);
        }
    }

    /**
     * Order of precedence: the static default connection first, then this record's datastore, then
     * JdbcConnection.getInstance().
     */
    public JdbcConnection getConnection() {
        if (getDefaultConnection() != null) {
            return getDefaultConnection();
        } else if (this.datastore != null) {
            return this.datastore;
        } else {
            return JdbcConnection.getInstance();
        }
    }

    public static JdbcConnection getDefaultConnection() {
        return defaultConnection;
    }

    public String getDepCod() {
        return this.dataId.depCode;
    }

    public BaseBean getOwner() {
        return this.dataId;
    }

    public static String getSchemaPrefix() {
        return schemaPrefix;
    }

    public boolean hasChildren() {
        return true;
    }

    /**
     * A change to the key alone counts, so update() goes ahead after only setDepCod.
     */
    public boolean isModified() {
        if (super.isModified()) {
            return true;
        }

        if (this.dataId.modified) {
            return true;
        }

        return false;
    }

    /**
     * Called when the key has changed, so that the partial update also writes USERCOD.
     */
    public void markAllChanged() {
        for (int i = 0; i < this.changedFlags.length; i++) {
            this.changedFlags[i] = true;
        }
    }

    /**
     * Rejects null before touching any state. After swapping the key it repoints the relay, raises
     * the modified state and marks every key field changed on the new DependencyCode. It then
     * fires dataId and depcod changes with the old and new values; oldDataId is not null here
     * because the constructors never leave dataId null.
     */
    public void setDataId(DependencyCode newDataId) throws DAException {
        if (newDataId == null) {
            throw new DAException("CANT_SET_DATAID_NULL");
        }

        DependencyCode oldDataId = this.dataId;
        this.dataId = newDataId;

        // Enable the new propertychangelistener
        this.changeTracker.setSource(this.dataId);

        // Set the pending changes flag
        this.setModified(true);

        // Mark all the key fields for DependencyCode
        for (int i = 0; i < this.dataId.changedFlags.length; i++) {
            this.dataId.changedFlags[i] = true;
        }

        // Fire changes
        this
                .firePropertyChange("dataId", oldDataId,
                        newDataId);
        this.firePropertyChange("depcod",
                oldDataId.depCode, newDataId.depCode);
    }

    /**
     * Forwards to the key's changeDepCode, so it changes the department code in dataId; userCode
     * and changedFlags are left untouched.
     */
    public void setUserCodeValue(String newDepCod){
        this.dataId.changeDepCode(newDepCod);
    }

    public void setModified(boolean flags) {
        // Clearing resets the key's modified state and the local flags before the superclass call;
        // passing true only reaches the superclass.
        if (flags == false) {
            this.dataId.setModified(false);

            for (int i = 0; i < this.changedFlags.length; i++) {
                this.changedFlags[i] = false;
            }
        }

        super.setModified(flags);
    }

    /**
     * Normalises the prefix: null or "" gives "", "APP" gives "APP.", and "APP." is kept as it is.
     */
    public static void setSchemaPrefix(String newSchemaPrefix) {
        if (newSchemaPrefix == null) {
            schemaPrefix = "";
        } else if (newSchemaPrefix.equals("")) {
            schemaPrefix = newSchemaPrefix;
        } else if (!newSchemaPrefix.endsWith(".")) {
            schemaPrefix = newSchemaPrefix + ".";
        } else {
            schemaPrefix = newSchemaPrefix;
        }
    }

    /**
     * The recording counterpart to setUserCode: it marks USERCOD changed, raises the modified
     * state and fires usercod whatever the value of enabled.
     */
    public void changeUserCode(String value) {
        String oldValue = this.userCode;
        this.changedFlags[0] = true;
        this.userCode = value;
        this.setModified(true);
        changeNotifier.firePropertyChange("usercod", oldValue,
                this.userCode);
    }

    public String toString() {
        return toKeyString(".");
    }

    public String toKeyString(String separator) {
        return new String(getDepCod() + separator + this.userCode);
    }

    public final void update() throws com.ibm.ivj.eab.dab.DAException {

        // When acquireLock fails and the record is dirty, the call is queued under the name that
        // invoke matches, and the method returns without touching the database.
        if (!acquireLock() && dirty) {
            startTask("update()", null);
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Check if there's anything changed on this record
            if (!isModified()) {
                throw new DAException("NO_CHANGES_MADE");
            }

            // A changed key forces USERCOD into the statement as well, so in that case the
            // statement also sets USERCOD.
            if (this.dataId.modified) {
                markAllChanged();
            }

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    sqlTemplate.buildUpdate(this.getSchemaPrefix(),
                            this.changedFlags));

            // memberCounter numbers parameters from 1: with the flag set, userCode is parameter 1
            // and DEPCOD is 2; without it, DEPCOD is 1. USERCOD must be non-null and at most 3
            // characters long.
            if (changedFlags[0] == true) {
                if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE",
                            "usercod");
                }
                if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                this.statement.setObject(memberCounter++, this.userCode,
                        java.sql.Types.CHAR);
            }
            // DEPCOD fills the WHERE clause and must be non-null and at most 2 characters long.
            // Failing either check throws after the statement is prepared, and the finally block
            // still closes it.
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // Execute the update
            int numberRowsWritten = this.statement.executeUpdate();

            // Any count other than one row throws, so a missing or duplicated key aborts before
            // the modified state is cleared.
            if (numberRowsWritten == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRowsWritten > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            this.statement = null;
            setBusy(false);
        }

        // Reached only when the try block completed, so a failed write keeps the pending changes
        // and flags.
        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    public final void updateByDataId(DependencyCode newDataId)
            throws com.ibm.ivj.eab.dab.DAException {

        // Queues with newDataId as the only argument, which invoke later casts back from args[0].
        if (!acquireLock() && dirty) {
            startTask("update(dataId)", new Object[] { newDataId });
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            if (newDataId == null) {
                throw new DAException("CANT_SET_DATAID_NULL");
            }

            // Unlike update(), this path does not require isModified to be true before writing.
            if (this.dataId.modified) {
                markAllChanged();
            }

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    sqlTemplate.buildUpdateMixed(
                            getSchemaPrefix(), this.changedFlags));

            // Parameters are bound in this order: the new DEPCOD, then userCode when flagged, then
            // the current DEPCOD. Moving key 01 to 02 without a USERCOD change binds 02, then 01.
            if (newDataId.depCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (newDataId.depCode.length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, newDataId.depCode,
                    java.sql.Types.CHAR);

            if (changedFlags[0] == true) {
                if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
                }
                if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                this.statement.setObject(memberCounter++, this.userCode,
                        java.sql.Types.CHAR);
            }
            // The current key, which is still the old one at this point, selects the row to
            // change.
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // Execute the update
            int numberRowsWritten = this.statement.executeUpdate();

            if (numberRowsWritten == 0) {
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRowsWritten > 1) {
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            // The in-memory key is replaced only after exactly one row changed; setDataId raises
            // the modified state, which the setModified(false) after finally clears again.
            this.setDataId(newDataId);

        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update(dataId) ", e);
            }
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("update(dataId)", null);
    }

    public final void delete() throws com.ibm.ivj.eab.dab.DAException {

        if (!acquireLock() && dirty) {
            startTask("delete()", new Object[] {});
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "DELETE FROM " + this.getSchemaPrefix()
                            + "TUSNBER WHERE " + "             DEPCOD = ? ");

            // Deletes by key only, so userCode plays no part; the same null and length rules apply
            // as in the other methods.
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // Execute the delete
            int numberRowsWritten = this.statement.executeUpdate();
            // The statement is closed in each branch here, and the finally block below closes it
            // on every other path too.
            if (numberRowsWritten == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRowsWritten > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "delete() ", e);
        } finally {
            this.closeStatement();
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("delete()", null);
    }

    /**
     * Writes USERCOD regardless of changedFlags, so userCode must pass the non-null and
     * 3-character checks on every call.
     */
    public final void updateAll() throws com.ibm.ivj.eab.dab.DAException {

        if (!acquireLock() && dirty) {
            startTask("updateAll()", new Object[] {});
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "UPDATE " + this.getSchemaPrefix() + "TUSNBER SET "
                            + "                   USERCOD = ?"
                            + "         WHERE " + "             DEPCOD = ? ");

            if (this.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if (this.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            this.statement.setObject(memberCounter++, this.userCode,
                    java.sql.Types.CHAR);
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // Execute the update
            int numberRowsWritten = this.statement.executeUpdate();

            if (numberRowsWritten == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRowsWritten > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "updateAll() ", e);
        } finally {
            this.closeStatement();
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("updateAll()", null);
    }

    /**
     * Inserts both columns in the order DEPCOD, USERCOD, checking each one before binding it;
     * neither may be null.
     */
    public final void add() throws com.ibm.ivj.eab.dab.DAException {

        if (!acquireLock() && dirty) {
            startTask("add()", new Object[] {});
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "INSERT INTO " + this.getSchemaPrefix() + "TUSNBER ("
                            + "                   DEPCOD,"
                            + "                   USERCOD )"
                            + "           VALUES (?," + "                   ?) ");

            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);
            if (this.userCode == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "usercod");
            }
            if (this.userCode.length() > 3) {
                throw new DAException("INVALID_LENGTH", "usercod");
            }
            this.statement.setObject(memberCounter++, this.userCode,
                    java.sql.Types.CHAR);

            // Execute the insert
            int numberRowsWritten = this.statement.executeUpdate();
            if (numberRowsWritten == 0) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_NOROWS");
            } else if (numberRowsWritten > 1) {
                this.statement.close();
                throw new DAException("METHOD_AFFCTD_MULTROWS");
            }

            this.statement.close();
        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "add() ", e);
        } finally {
            this.closeStatement();
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("add()", null);
    }

    /**
     * Runs in two phases with the same timeout. First a SELECT ... FOR UPDATE reloads USERCOD for
     * the key; then a partial update is written from that value. Between the phases the record is
     * cleared and then marked again through changeUserCode, so the second statement sets USERCOD.
     */
    public final void updateWithTimeout(int secondsTimeout)
            throws com.ibm.ivj.eab.dab.DAException {

        if (!acquireLock() && dirty) {
            startTask("updateWithTimeout(int)", new Object[] { Integer.valueOf(secondsTimeout) });
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "SELECT              USERCOD"
                            + "         FROM " + this.getSchemaPrefix()
                            + "TUSNBER WHERE "
                            + "             DEPCOD = ? FOR UPDATE ");
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // Set the query timeout
            this.statement.setQueryTimeout(secondsTimeout);
            // The value is loaded through setUserCode, so it raises no change flag; SQL NULL
            // leaves userCode null, and finding no row throws METHOD_NO_RESULTS.
            java.sql.ResultSet resultSet = this.statement.executeQuery();

            // Retrieve the next row
            if (resultSet.next()) {

                // Retrieve the values
                this.setUserCode(resultSet.getString(1));
                if (resultSet.wasNull()) {
                    this.setUserCode(null);
                }

                this.statement.close();
            } else {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            this.closeStatement();
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
        // Marks USERCOD changed and the record modified after the reload, so the template below
        // binds USERCOD as parameter 1 and DEPCOD as 2.
        this.changeUserCode(this.userCode);
        try {
            int memberCounter = 1;

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    sqlTemplate.buildUpdate(this.getSchemaPrefix(),
                            this.changedFlags));

            if (changedFlags[0] == true) {
                if (this.userCode == null) {
                    throw new DAException("COLUMN_NOT_NULLABLE",
                            "usercod");
                }
                if (this.userCode.length() > 3) {
                    throw new DAException("INVALID_LENGTH", "usercod");
                }
                this.statement.setObject(memberCounter++, this.userCode,
                        java.sql.Types.CHAR);
            }
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            // The same timeout as the select is applied to the write.
            this.statement.setQueryTimeout(secondsTimeout);
            // Execute the update
            this.statement.executeUpdate();

        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "update() ", e);
        } finally {
            try {
                if (this.statement != null) {
                    this.statement.close();
                }
            } catch (java.sql.SQLException e) {
                throw new DAException("ERROR_IN_METHOD", "update() ", e);
            }
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyModified("update()", null);
    }

    /**
     * Reads USERCOD for the current DEPCOD. The value arrives through setUserCode, and
     * setModified(false) afterwards also clears the key's state, so a successful retrieve leaves
     * no pending changes.
     */
    public final void retrieve() throws com.ibm.ivj.eab.dab.DAException {

        if (!acquireLock() && dirty) {
            startTask("retrieve()", new Object[] {});
            return;
        }

        try {
            int memberCounter = 1;
            if (getConnection() == null)
                throw new DAException("NO_CONNECT_EXIST");

            // Create the statement
            this.statement = getConnection().getConnection().prepareStatement(
                    "SELECT              USERCOD" + "         FROM "
                            + this.getSchemaPrefix() + "TUSNBER WHERE "
                            + "             DEPCOD = ? ");
            if (getDepCod() == null) {
                throw new DAException("COLUMN_NOT_NULLABLE", "depcod");
            }
            if (getDepCod().length() > 2) {
                throw new DAException("INVALID_LENGTH", "depcod");
            }
            this.statement.setObject(memberCounter++, getDepCod(),
                    java.sql.Types.CHAR);

            java.sql.ResultSet resultSet = this.statement.executeQuery();

            // Retrieve the next row
            if (resultSet.next()) {

                // Retrieve the values
                this.setUserCode(resultSet.getString(1));
                if (resultSet.wasNull()) {
                    this.setUserCode(null);
                }

                this.statement.close();
            } else {
                this.statement.close();
                throw new DAException("METHOD_NO_RESULTS");
            }

        } catch (java.sql.SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "retrieve() ", e);
        } finally {
            this.closeStatement();
            this.statement = null;
            setBusy(false);
        }

        setModified(false);
        errorHandler.notifyRetrieved("retrieve()", null);
    }

    /**
     * Copies the key through its own clone and shares the datastore; the copy's changedFlags start
     * all false, and the constructor gives it its own relay.
     */
    public Object clone() {
        DepartmentUserRecord that = new DepartmentUserRecord(
                (DependencyCode) this.dataId.clone(),
                this.datastore);
        that.userCode = this.userCode;
        return that;
    }

    public boolean equals(Object value) {

        if (value == null || !(value instanceof DepartmentUserRecord)) {
            return false;
        }

        DepartmentUserRecord that = (DepartmentUserRecord) value;

        // Now compare each fields, early returning false if any pair doesn't match
        if (!this.dataId.equals(that.dataId)) {
            return false;
        }

        if (this.userCode != that.userCode) {
            if (this.userCode == null || that.userCode == null) {
                return false;
            }

            if (!this.userCode.equals(that.userCode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs a queued call using the same names the methods pass to startTask. An unknown name does
     * nothing, and the two names that take arguments expect args[0] to be a DependencyCode or an
     * Integer respectively.
     */
    public final void invoke(String methodName, Object[] args)
            throws Exception {
        if (methodName.equals("retrieve()")) {
            retrieve();
        } else if (methodName.equals("add()")) {
            add();
        } else if (methodName.equals("delete()")) {
            delete();
        } else if (methodName.equals("updateAll()")) {
            updateAll();
        } else if (methodName.equals("update(dataId)")) {
            updateByDataId((DependencyCode) args[0]);
        } else if (methodName.equals("update()")) {
            update();
        } else if (methodName.equals("updateWithTimeout(int)")) {
            updateWithTimeout(((Integer) args[0]).intValue());
        }
    }
}
