package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Connection;
import java.sql.Date;

/**
 *   DataStorePool is a data storepool for all update activity
 */
public final class DataStorePool extends DbAccess {

    /**
     * Two sessions, indexed in parallel with storeStates; new int[2] starts both states at 0
     * (allocated), so allocateSession returns -1 until a store is released or setSessionState marks
     * it free.
     */
    private DbSession[] stores = new DbSession[2];

    /** per store: 0 = allocated, 1 = free and connected, 2 = free and disconnected */
    private int[] storeStates = new int[2];

    /** committedRead true is mwdb is supposed to do committed read locks
     */
    public boolean committedRead = true;

    /** autoCommit - true if commit mode is auto, false for manual mode
     */
    public boolean autoCommit = true;

    /**
     * declare & initialize isolation 
     */
    public DatabaseVendor isolation = DatabaseVendor.oracle;

    private int maxSize = 5;

    private int timeout = 50;

    private boolean trace = false;
    private String schemaPrefix = "";

    /** userName, to connect to the database */
    public String userName = "";

    /** password, to connect to the database */
    public String password;

    private String owner = "";

    private String tablespace = "";

    private String description = "";

    public boolean open = true;

    /** the "current" DbSession */
    public DbSession current = null;

    /** a DataStorePool must be instantiated using a schemaPrefix string:<BR>
     *  1) schemaPrefix == <code>""</code> means "no schemaPrefix"<BR>
     *  2) schemaPrefix != <code>null</code>, with explicit "."<BR>
     *  3) schemaPrefix != <code>null</code>, withOUT "." (the "." is appended)<BR>
     */
    public DataStorePool(String schemaPrefix) {
        // The prefix is normalized by setSchemaPrefix, so a null prefix is stored as "".
        this.setSchemaPrefix(schemaPrefix);
    }

    /** getName - return the description
     */
    public final String getName() {
        return description;
    }

    public final DbSession getSession() {
        return current;
    }

    public final void setSession(DbSession row) {
        this.current = row;
    }

    public final boolean isReady() {
        return this.open;
    }

    public final void setSchemaPrefix(String schemaPrefix) {
        // Examples: null gives "", "APP" gives "APP.", and "APP." is kept as it is.
        if (schemaPrefix == null) { // just for safe code reasons
            this.schemaPrefix = "";
        } else if (schemaPrefix.equals("")) { // means: "no schemaPrefix"
            this.schemaPrefix = schemaPrefix;
        } else if (!schemaPrefix.endsWith(".")) {
            this.schemaPrefix = schemaPrefix + "."; // silently appends the missing "."
        } else {
            this.schemaPrefix = schemaPrefix; // we trust the schemaPrefix has an "." sign
        }
    }

    /** getSchemaPrefix()
     * @return String - the schemaPrefix, or "" if none is set
     */
    public final String getSchemaPrefix() {
        if (this.schemaPrefix == null || this.schemaPrefix.length() == 0) {
            return "";
        }
        return this.schemaPrefix;
    }

    /**
     * setUser
     */
    public final void setUser(String u) {
        this.userName = u;
    }

    /**
     * getUser
     */
    public final String getUser() {
        return this.userName;
    }

    /**
     * setPassword
     */
    public final void setPassword(String p) {
        this.password = p;
    }

    /**
     * getPassword
     */
    public final String getPassword() {
        return this.password;
    }

    /**
     * setDriverName
     */
    public final void setDriverName(String s) {
        this.owner = s;
    }

    /**
     * getDriverName
     */
    public final String getDriverName() {
        return this.owner;
    }

    /**
     * setUrl
     */
    public final void setUrl(String n) {
        this.tablespace = n;
    }

    public final String getUrl() {
        return this.tablespace;
    }

    /**
     * open
     */
    public final void begin() {
        this.open = true;
        AppUtil.setSession(this.isolation);
    }

    public final int getPageSize() {
        return this.timeout;
    }

    /**
     * whether the trace option is set */
    public final boolean useStoredProcedures() {
        return this.trace;
    }

    public final void setLockTimeout(int _max) {
        this.maxSize = _max;
    }

    public final int getLockTimeout() {
        return this.maxSize;
    }

    public final boolean isEmpty() {
        return false;
    }

    public final boolean checkShared(DbSession ds) throws DataException {

        try {
            current.connection.setAutoCommit(true);
        } catch (DAException e) {
            throw new DataException(e);
        }
        return true;
    }

    /**
     * formatDate - to build date expressions as executed by the server
     * @return String - the TO_DATE expression
     */
    public final String formatDate(Date d) {
        String sDate = d.toString();
        // java.sql.Date.toString yields yyyy-mm-dd, which matches the 'YYYY-MM-DD' mask; a null
        // date throws NullPointerException.
        String idStr = new StringBuffer().append("TO_DATE ('").append(sDate).append("','YYYY-MM-DD')").toString();
        return idStr;
    }

    /**
     * rolls back the given session, reporting a failure
     */
    public final void rollbackTransaction(DbSession ds, String subsys) {

        try {
            ds.connection.rollback();
        } catch (DAException e) {
            DataException ex = new DataException(e);
            ErrorDialog err = new ErrorDialog(ex, "ROLLBACKERR", subsys);
            // The dialog reference is not kept after construction.
            err = null;
        }
    }

    /**
     * commits the given session unless it is in auto commit mode
     */
    public final void commitTransaction(DbSession ds, String subsys) {

        // Sessions in auto commit mode are skipped, since there is nothing pending to commit.
        if (ds.connection.autoCommit) {
            return;
        }

        try {
            ds.connection.commit();
        } catch (DAException e) {
            DataException ex = new DataException(e);
            ErrorDialog err = new ErrorDialog(ex, "COMMITERR", subsys);
            err = null;
        }
    }

    /**
     * commitSession
     */
    public final void commitSession(DbSession ds) {
    }

    /**
     * setSessionState
     */
    public final void setSessionState(int index, int state) {
        // index must be 0 or 1, or ArrayIndexOutOfBoundsException is thrown; state should be one
        // of the codes 0, 1 or 2.
        this.storeStates[index] = state;
    }

    /**
     * acquireKeySession - prepares the current DbSession for key access
     * @return DbSession - the current session, or null if it is not available
     */
    public final DbSession acquireKeySession() {

        try {

            // Auto commit is switched off so the caller's work runs in one transaction, which
            // commit or rollback then closes.
            if (autoCommit) {
                this.current.connection.setAutoCommit(false);
            }

            if (committedRead) {
                this.current.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
            }
        } catch (DAException e) { // committed read error

            // If the isolation level is already 2, the failure is tolerated and the session is
            // returned, possibly with auto commit already off.
            if (this.current.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED) {
                return this.current;
            }

            DataException ex = new DataException(e);
            ErrorDialog errDlg = new ErrorDialog(ex, "Committed read connexion not available (key) - retry later", " ");
            errDlg = null;

            // Auto commit is restored before returning null so a failed session is not left in
            // manual mode; a second failure is ignored.
            try {
                this.current.connection.setAutoCommit(true);
            } catch (DAException ee) {
                // warning: bad recovery
            }
            // Callers must check for null before using the session.
            return null;
        }
        return this.current;
    }

    /**
     * releaseKeySession - releases a session used for key access
     */
    public final void releaseKeySession(DbSession ds) {

        // This undoes acquireKeySession() in reverse order: isolation first, then auto commit;
        // failures are only reported.
        try {
            if (committedRead) {
                ds.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            }

            if (autoCommit) {
                ds.connection.setAutoCommit(true);
            }
        } catch (Exception e) {
            Messages.reportException(e, "FREEKEYDATASTORE", "");
        }
        return;
    }

    /**
     * acquireLabelSession - prepares the current DbSession for label access
     * @return DbSession - the current session, or null if it is not available
     */
    public final DbSession acquireLabelSession() {

        try {

            if (autoCommit) {
                this.current.connection.setAutoCommit(false);
            }

            if (committedRead) {
                this.current.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
            }
        } catch (DAException e) { // committed read error

            if (this.current.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED) {
                return this.current;
            }

            DataException ex = new DataException(e);
            ErrorDialog errDlg = new ErrorDialog(ex, "Committed read connexion not available (label) - retry later", " ");
            errDlg = null;
            try {
                this.current.connection.setAutoCommit(true);
            } catch (DAException ee) {
                // warning: bad recovery
            }
            return null;
        }
        return this.current;
    }

    /**
     * releaseLabelSession - releases the current session used for label access
     */
    public final void releaseLabelSession() {

        try {
            if (autoCommit) {
                this.current.connection.setAutoCommit(true);
            }

            if (committedRead) {
                this.current.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
            }
        } catch (Exception e) {
            Messages.reportException(e, "FREELABELDATASTORE", "");
        }
    }

    public final DbSession getSessionAt(int _idx) {
        return this.stores[_idx];
    }

    public final void initSessions(String owner, String segment) {

        // current must be set, or NullPointerException is thrown; both stores are replaced by new
        // sessions while storeStates keeps its previous values.
        this.current.setDriver(owner);
        this.current.setUrl(segment);

        this.stores[0] = new DbSession(this.schemaPrefix, this.isolation, this);
        this.stores[1] = new DbSession(this.schemaPrefix, this.isolation, this);
        this.stores[0].setDriver(owner);
        this.stores[0].setUrl(segment);
        this.stores[1].setDriver(owner);
        this.stores[1].setUrl(segment);
    }

    /**
     * allocates a free store, connecting it if needed
     * @return int - the index of the allocated store, or -1 if none is available
     */
    public final int allocateSession() {
        int idx = -1;

        // Stores are scanned in index order, so store 0 is preferred; an allocated store (0) is
        // skipped.
        for (int j = 0; j < 2; j++) {
            if (this.storeStates[j] == 0) {
                continue;
            }

            try {

                // A disconnected store is connected and configured like acquireKeySession() before
                // it is handed out.
                if (this.storeStates[j] == 2) { // initialize
                    this.getSessionAt(j).connect(this.userName, this.password);

                    if (autoCommit) {
                        this.getSessionAt(j).connection.setAutoCommit(false);
                    }

                    if (committedRead) {
                        this.getSessionAt(j).connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED); // commit read
                    }
                }
                idx = j;
                // The store is marked allocated only after every connect step has succeeded.
                this.storeStates[idx] = 0;
                return idx;

            } catch (Exception e) {

                // On failure the store keeps its state and the loop tries the next one; -1 results
                // if none succeeds.
                Messages.reportException(e, "ALLOCDSTORE", "");
            }
        }
        return idx;
    }

    /**
     * freeSession - releases the store at the given index; any store
     * other than the first one is disconnected as well
     */
    public final void freeSession(int _idx) {

        // Out-of-range indexes are ignored.
        if (_idx >= 2 || _idx < 0) {
            return;
        }

        this.storeStates[_idx] = 1;

        // Store 0 stays connected when freed (state 1); any other store is disconnected.
        if (_idx == 0) {
            return;
        }

        try {
            this.getSessionAt(_idx).disconnect();
        } catch (Exception e) {
            Messages.reportException(e, "FREESTORE", "");
            // If disconnect fails, the store remains free and connected (state 1).
            return;
        }

        this.storeStates[_idx] = 2; // released and disconnected
    }

    /**
     * releaseSession
     */
    public final void releaseSession(int _idx) {
        // Unlike freeSession, the store is freed without disconnecting, even for index 1.
        if (_idx >= 2 || _idx < 0) {
            return;
        }
        // mark the store as free
        this.storeStates[_idx] = 1;
    }

    /**
     * disconnects the second store if it is free but still connected
     */
    public final void disconnectSecondSession() {

        // Only a free and connected store 1 is disconnected; store 0 is never touched, and a
        // disconnect failure silently leaves state 1.
        if (this.storeStates[1] != 1) {
            return;
        }

        try {
            this.getSessionAt(1).disconnect();
        } catch (Exception e) {
            return;
        }
        this.storeStates[1] = 2; // released and disconnected
    }

    /**
     * isPoolFree
     */
    public final boolean isPoolFree() {
        // This is true only when no store is allocated.
        boolean sdot = true;
        for (int j = 0; j < 2; j++) {
            if (this.storeStates[j] == 0) {
                sdot = false;
            }
        }
        return sdot;
    }

    /**
     * commitPool - commits the stores that are still connected
     */
    public final void commitPool() {

        // Stores in state 0 or 1 are still connected and are committed; commitTransaction skips
        // auto commit sessions.
        if (this.storeStates[0] != 2) {
            this.commitTransaction(this.getSessionAt(0), "general");
        }

        if (this.storeStates[1] != 2) {
            this.commitTransaction(this.getSessionAt(1), "general");
        }

    }

    /**
     * disconnects the stores that are still connected
     */
    public final void disconnectPool() throws DataException {

        DAException failure = null;
        // Every store is tried even when an earlier one fails; the first failure is rethrown
        // afterwards. Disconnected stores are set to 2, so allocateSession reconnects them.
        for (int i = 0; i < 2; i++) {
            if (this.storeStates[i] != 2) {
                try {
                    this.getSessionAt(i).connection.disconnect();
                    this.storeStates[i] = 2;
                } catch (DAException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
        }
        if (failure != null) {
            throw new DataException(failure);
        }
    }
}
