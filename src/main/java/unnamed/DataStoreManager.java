/*
 * Configures database access for the application: connection credentials, driver and URL, a
 * normalised schema prefix, lock timeout and page size, and the transaction settings of a main
 * session and two pooled sessions. Key and label work temporarily switch mainStore to manual
 * commit and read-committed isolation and switch it back on release, each step governed by
 * manageCommit and manageIsolation. Pool slots must be created by initSessions, which needs
 * mainStore already set, before allocateSession, freeSession or the pool-wide commit and
 * disconnect can use them. checkShared probes the database for an installed procedure set and
 * records its version, which getName returns.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;

/**
 * Holds a main session (mainStore) and a pool of two sessions. storeStates[i] tracks pool slot i:
 * 0 = handed out by allocateSession, 1 = free and still connected, 2 = free and disconnected.
 */
public final class DataStoreManager extends DbAccess {
    /**
     * Indexed by the same slot number as storeStates; both entries are null until initSessions
     * runs.
     */
    private DbSession[] stores;
    private int[] storeStates;
    /**
     * When false, the acquire and release methods and allocateSession leave the isolation level
     * alone; manageCommit plays the same role for autocommit. Both start true and have no setter
     * here.
     */
    private boolean manageIsolation;
    private boolean manageCommit;
    /**
     * Handed to each DbSession that initSessions creates.
     */
    public DatabaseVendor lockMode;
    private int timeout;
    private int pageSize;
    public boolean checkInstalled;
    private String schema;
    public String userId;
    public String password;
    private String storeName;
    private String labelName;
    /**
     * Filled by checkShared from the CHECKINST output and returned by getName.
     */
    public String installVersion;
    public boolean active;
    public DbSession mainStore;

    /**
     * Both slot states start at 0, which allocateSession treats as taken. No slot can be handed out
     * until setSessionState, freeSession or releaseSession marks it free.
     */
    public DataStoreManager(final String filter) {
        super();
        this.stores = new DbSession[2];
        this.storeStates = new int[2];
        this.manageIsolation = true;
        this.manageCommit = true;
        this.lockMode = DatabaseVendor.db2;
        this.timeout = 5;
        this.pageSize = 50;
        this.checkInstalled = false;
        this.schema = "";
        this.userId = "";
        this.storeName = "";
        this.labelName = "";
        this.installVersion = "";
        this.active = true;
        this.mainStore = null;
        this.setSchemaPrefix(filter);
    }

    public final void begin() {
        this.active = true;
    }

    public final String getName() {
        return this.installVersion;
    }

    public final DbSession getSession() {
        return this.mainStore;
    }

    public final void setSession(final DbSession row) {
        this.mainStore = row;
    }

    public final boolean isReady() {
        return this.active;
    }

    /**
     * A prefix already ending in a dot is stored unchanged, so normalising a value twice never
     * doubles the dot.
     */
    public final void setSchemaPrefix(final String prefix) {
        if (prefix == null) {
            this.schema = "";
            return;
        }
        if (prefix.equals("")) {
            this.schema = prefix;
            return;
        }
        if (!prefix.endsWith(".")) {
            this.schema = new StringBuffer().append(prefix).append(".").toString();
            return;
        }
        this.schema = prefix;
    }

    /**
     * Returns "" for a null or empty schema, so callers can prepend the result without a null
     * check.
     */
    public final String getSchemaPrefix() {
        String schema = null;
        if (this.schema == null || this.schema.length() == 0) {
            return "";
        }
        schema = this.schema;
        return schema;
    }

    /**
     * Stores the argument in userId. getUser returns this value, and allocateSession passes it as
     * the first argument to connect.
     */
    public final void setUser(final String userId) {
        this.userId = userId;
    }

    public final String getUser() {
        return this.userId;
    }

    /**
     * Stores the argument in password. getPassword returns this value, and allocateSession passes
     * it as the second argument to connect.
     */
    public final void setPassword(final String password) {
        this.password = password;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setDriverName(final String driverName) {
        this.storeName = driverName;
    }

    public final String getDriverName() {
        return this.storeName;
    }

    public final void setUrl(final String url) {
        this.labelName = url;
    }

    public final String getUrl() {
        return this.labelName;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean useStoredProcedures() {
        return this.checkInstalled;
    }

    public final void setLockTimeout(final int timeout) {
        this.timeout = timeout;
    }

    public final int getLockTimeout() {
        return this.timeout;
    }

    public final boolean isEmpty() {
        return false;
    }

    /**
     * Switches the session to read-uncommitted autocommit, then looks up a procedure named
     * TELEMUPRET through the JDBC metadata. When it is found, CHECKINST is called with one CHAR
     * out parameter, checkInstalled is set and the trimmed result goes to installVersion. Every
     * failure of the probe itself still ends in true, so the result never reports absence. Only a
     * DAException from the two connection settings is rethrown, as a DataException.
     */
    public final boolean checkShared(final DbSession dbSess) throws DataException {
        try {
            dbSess.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            dbSess.connection.setAutoCommit(true);
            try {
                DatabaseMetaData dbmd = null;
                CallableStatement callStmt = null;
                Connection conn = dbSess.connection.getConnection();
                dbmd = conn.getMetaData();
                ResultSet resultSet;
                if ((resultSet = dbmd.getProcedures(null, "", "TELEMUPRET")).next() && resultSet.getString(3).equals("TELEMUPRET")) {
                    try {
                        callStmt = conn.prepareCall(new StringBuffer().append("Call ").append(this.getSchemaPrefix()).append("\"CHECKINST\"").append("(?) ").toString());
                        callStmt.registerOutParameter(1, java.sql.Types.CHAR);
                        callStmt.execute();
                        this.checkInstalled = true;
                        this.installVersion = callStmt.getString(1).trim();
                    }
                    catch (Exception e2) {
                        if (resultSet != null) {
                            resultSet.close();
                        }
                        return true;
                    }
                    finally {
                        if (callStmt != null) {
                            try {
                                callStmt.close();
                            }
                            catch (Exception e4) {}
                        }
                    }
                }
                if (resultSet != null) {
                    resultSet.close();
                }
                return true;
            }
            catch (Exception e3) {
                return true;
            }
        }
        catch (DAException e) {
            final DataException temp = new DataException(e);
            throw temp;
        }
    }

    /**
     * Quotes the text from java.sql.Date.toString, which is in yyyy-mm-dd form, for use as an SQL
     * literal.
     */
    public final String formatDate(final Date d) {
        final String dt = d.toString();
        return new StringBuffer().append("'").append(dt).append("'").toString();
    }

    /**
     * Failures are shown in an ErrorDialog under ROLLBACKERR with the caller's source text and are
     * not rethrown.
     */
    public final void rollbackTransaction(final DbSession dbSess, final String source) {
        try {
            dbSess.connection.rollback();
        }
        catch (DAException e) {
            final DataException temp1 = new DataException(e);
            new ErrorDialog(temp1, "ROLLBACKERR", source);
        }
    }

    /**
     * There is nothing to commit in autocommit mode, so the call returns early; commit errors go
     * to an ErrorDialog under COMMITERR.
     */
    public final void commitTransaction(final DbSession dbSess, final String source) {
        if (dbSess.connection.autoCommit) {
            return;
        }
        try {
            dbSess.connection.commit();
        }
        catch (DAException e) {
            final DataException temp1 = new DataException(e);
            new ErrorDialog(temp1, "COMMITERR", source);
        }
    }

    /**
     * The argument is only inspected: when it is in read-uncommitted mode, the commit is applied
     * to mainStore.
     */
    public final void commitSession(final DbSession dbSess) {
        if (dbSess.connection.getIsolationLevel() == Connection.TRANSACTION_READ_UNCOMMITTED) {
            this.commitTransaction(this.mainStore, "database");
        }
    }

    /**
     * No range check: an index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    public final void setSessionState(final int index, final int value) {
        this.storeStates[index] = value;
    }

    /**
     * Needs mainStore set. If either switch fails but the connection already reports
     * read-committed, mainStore is still returned. Otherwise the error is shown, autocommit is
     * restored where possible and null is returned, so callers must check for null.
     */
    public final DbSession acquireKeySession() {
        try {
            if (this.manageCommit) {
                this.mainStore.connection.setAutoCommit(false);
            }
            if (this.manageIsolation) {
                this.mainStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
            }
        }
        catch (DAException e) {
            if (this.mainStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED) {
                return this.mainStore;
            }
            final DataException temp = new DataException(e);
            new ErrorDialog(temp, "Committed read connexion not available (key) - retry later", " ");
            try {
                this.mainStore.connection.setAutoCommit(true);
            }
            catch (DAException e2) {}
            return null;
        }
        return this.mainStore;
    }

    /**
     * Reverses acquireKeySession() on the given session. Errors are reported through Messages,
     * not thrown.
     */
    public final void releaseKeySession(final DbSession dbSess) {
        // Undoes the two switches in the reverse order of acquireKeySession, isolation first.
        try {
            if (this.manageIsolation) {
                dbSess.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            }
            if (this.manageCommit) {
                dbSess.connection.setAutoCommit(true);
            }
        }
        catch (Exception e) {
            final Exception exc = e;
            Messages.reportException(e, "FREEKEYDATASTORE", "");
        }
    }

    /**
     * Same sequence as acquireKeySession(); only the dialog text differs.
     */
    public final DbSession acquireLabelSession() {
        try {
            if (this.manageCommit) {
                this.mainStore.connection.setAutoCommit(false);
            }
            if (this.manageIsolation) {
                this.mainStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
            }
        }
        catch (DAException e) {
            if (this.mainStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED) {
                return this.mainStore;
            }
            final DataException temp = new DataException(e);
            new ErrorDialog(temp, "Committed read connexion not available (label) - retry later", " ");
            try {
                this.mainStore.connection.setAutoCommit(true);
            }
            catch (DAException e2) {}
            return null;
        }
        return this.mainStore;
    }

    /**
     * Acts on mainStore, unlike releaseKeySession, which takes the session as an argument.
     */
    public final void releaseLabelSession() {
        try {
            if (this.manageIsolation) {
                this.mainStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            }
            if (this.manageCommit) {
                this.mainStore.connection.setAutoCommit(true);
            }
        }
        catch (Exception e) {
            final Exception exc = e;
            Messages.reportException(e, "FREELABELDATASTORE", "");
        }
    }

    /**
     * Returns null for both slots until initSessions has run.
     */
    public final DbSession getSessionAt(final int index) {
        return this.stores[index];
    }

    /**
     * mainStore must already be set. Both slots get the same driver and URL as mainStore, plus the
     * current schema and lockMode.
     */
    public final void initSessions(final String driver, final String url) {
        this.mainStore.connection.setUrl(url);
        this.mainStore.connection.setDriver(driver);
        this.stores[0] = new DbSession(this.schema, this.lockMode, this);
        this.stores[1] = new DbSession(this.schema, this.lockMode, this);
        this.stores[0].connection.setUrl(url);
        this.stores[0].connection.setDriver(driver);
        this.stores[1].connection.setUrl(url);
        this.stores[1].connection.setDriver(driver);
    }

    /**
     * Scans slot 0 then slot 1 and takes the first not in state 0; a state-1 slot is returned as
     * it is. If reconnecting a state-2 slot throws, the error is reported and the scan moves on.
     * For example, states {0, 2} reconnect slot 1, set it to 0 and return 1; states {0, 0} return
     * -1.
     */
    public final int allocateSession() {
        for (int i = 0; i < 2; ++i) {
            if (this.storeStates[i] != 0) {
                try {
                    if (this.storeStates[i] == 2) {
                        // A slot in state 2 is disconnected, so it is reconnected and given the
                        // same commit and isolation setup as acquireKeySession().
                        this.getSessionAt(i).connection.connect(this.userId, this.password);
                        if (this.manageCommit) {
                            this.getSessionAt(i).connection.setAutoCommit(false);
                        }
                        if (this.manageIsolation) {
                            this.getSessionAt(i).connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
                        }
                    }
                    this.storeStates[i] = 0;
                    return i;
                }
                catch (Exception e) {
                    final Exception er = e;
                    Messages.reportException(e, "ALLOCDSTORE", "");
                }
            }
        }
        return -1;
    }

    /**
     * Slot 0 stays connected in state 1. Slot 1 is disconnected and moves to state 2 only if the
     * disconnect succeeds; otherwise it stays at 1. Indexes outside 0..1 are ignored.
     */
    public final void freeSession(final int index) {
        if (index < 2 && index >= 0) {
            this.storeStates[index] = 1;
            if (index == 0) {
                return;
            }
            try {
                this.getSessionAt(index).connection.disconnect();
            }
            catch (Exception e) {
                final Exception er = e;
                Messages.reportException(e, "FREESTORE", "");
                return;
            }
            this.storeStates[index] = 2;
        }
    }

    /**
     * Marks the slot free without disconnecting, so allocateSession can return it without
     * reconnecting.
     */
    public final void releaseSession(final int index) {
        if (index < 2 && index >= 0) {
            this.storeStates[index] = 1;
        }
    }

    /**
     * Only a free, connected second slot is disconnected; a failure is swallowed and leaves it in
     * state 1.
     */
    public final void disconnectSecondSession() {
        if (this.storeStates[1] == 1) {
            try {
                this.getSessionAt(1).disconnect();
            }
            catch (Exception e) {
                return;
            }
            this.storeStates[1] = 2;
        }
    }

    /**
     * True when no slot is in state 0; right after construction both slots are 0, so this returns
     * false.
     */
    public final boolean isPoolFree() {
        boolean flag = true;
        for (int i = 0; i < 2; ++i) {
            if (this.storeStates[i] == 0) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Commits every slot that is not in state 2. Slots in autocommit mode are skipped inside
     * commitTransaction.
     */
    public final void commitPool() {
        if (this.storeStates[0] != 2) {
            this.commitTransaction(this.getSessionAt(0), "general");
        }
        if (this.storeStates[1] != 2) {
            this.commitTransaction(this.getSessionAt(1), "general");
        }
    }

    /**
     * Disconnects each slot not already in state 2 but leaves storeStates unchanged. A DAException
     * stops the sequence and is wrapped without being thrown, so the method returns normally.
     */
    public final void disconnectPool() throws DataException {
        try {
            if (this.storeStates[0] != 2) {
                this.getSessionAt(0).connection.disconnect();
            }
            if (this.storeStates[1] != 2) {
                this.getSessionAt(1).connection.disconnect();
            }
        }
        catch (DAException e) {
            final DataException temp = new DataException(e);
        }
    }
}
