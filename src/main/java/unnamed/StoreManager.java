/*
 * Holds the connection settings for one database (user, password, driver, URL, schema prefix) and
 * a pool of two DbSession objects. storeStates tracks each pool slot: 0 while it is handed out, 1
 * when it is free but connected, 2 when it is free and disconnected. setSession must supply
 * currentStore before initSessions, acquireKeySession, acquireLabelSession or releaseLabelSession,
 * since each works on it directly. The acquire methods put a connection into manual commit and
 * read-committed isolation, and the release methods undo that. Commit and rollback skip
 * auto-commit connections and report failures in an ErrorDialog instead of throwing.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.ResultSet;

public final class StoreManager extends DbAccess {

    private DbSession stores[] = new DbSession[2];
    /**
     * Both states start at 0, so allocateSession hands out nothing until setSessionState,
     * freeSession or releaseSession marks a slot 1 or 2.
     */
    private int storeStates[] = new int[2];
    /**
     * When true, acquiring or allocating a session switches it to read-committed isolation, and
     * releasing switches it back to read-uncommitted.
     */
    public boolean readCommitted = true;
    /**
     * When true, acquiring or allocating turns auto-commit off and releasing turns it back on.
     * When false, the commit mode is left untouched.
     */
    public boolean autoCommit = true;
    public DatabaseVendor storeType = DatabaseVendor.mysql;
    private int retryCount = 5;
    private int pageSize = 50;
    /**
     * Set by checkShared once CHECKINST has run, and reported by useStoredProcedures.
     */
    public boolean instanceChecked = false;
    private String schemaPrefix = "";
    public String name = "";
    public String owner;
    private String keyQualifier = "";
    private String labelQualifier = "";
    /**
     * Trimmed CHECKINST output. getName returns this, not the value given to setUser.
     */
    public String checkResult = "";
    public boolean available = true;
    public DbSession currentStore = null;

    public StoreManager(String s) {
        setSchemaPrefix(s);
    }

    public final void begin() {
        available = true;
        AppUtil.setSession(storeType);
    }

    public final String getName() {
        return checkResult;
    }

    public final DbSession getSession() {
        return currentStore;
    }

    public final void setSession(DbSession dbsession) {
        currentStore = dbsession;
    }

    public final boolean isReady() {
        return available;
    }

    /**
     * Makes the prefix end in a dot so it can go straight before an object name: null or "" stays
     * empty, "SALES" becomes "SALES.", and "SALES." is kept.
     */
    public final void setSchemaPrefix(String s) {
        if (s == null)
            schemaPrefix = "";
        else if (s.equals(""))
            schemaPrefix = s;
        else if (!s.endsWith("."))
            schemaPrefix = (new StringBuffer()).append(s).append(".").toString();
        else
            schemaPrefix = s;
    }

    public final String getSchemaPrefix() {
        if (schemaPrefix == null || schemaPrefix.length() == 0)
            return "";
        else
            return schemaPrefix;
    }

    public final void setUser(String s) {
        name = s;
    }

    public final String getUser() {
        return name;
    }

    public final void setPassword(String s) {
        owner = s;
    }

    public final String getPassword() {
        return owner;
    }

    public final void setDriverName(String s) {
        keyQualifier = s;
    }

    public final String getDriverName() {
        return keyQualifier;
    }

    public final void setUrl(String s) {
        labelQualifier = s;
    }

    public final String getUrl() {
        return labelQualifier;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final boolean useStoredProcedures() {
        return instanceChecked;
    }

    public final void setLockTimeout(int i) {
        retryCount = i;
    }

    public final int getLockTimeout() {
        return retryCount;
    }

    public final boolean isEmpty() {
        return false;
    }

    // If the TELEMUPRET procedure exists, calls CHECKINST and keeps its result.
    public final boolean checkShared(DbSession dbsession) throws DataException {
        // Never changes, so every return gives true. Only a DAException from the two connection
        // setters escapes, wrapped in a DataException.
        boolean flag = true;
        try {
            dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            dbsession.connection.setAutoCommit(true);
            ResultSet resultset = null;
            try {
                Connection connection = dbsession.connection.getConnection();
                DatabaseMetaData metadata = connection.getMetaData();
                CallableStatement callablestatement = null;
                // Column 3 of a getProcedures row is the procedure name, which must equal the
                // searched name exactly.
                if ((resultset = metadata.getProcedures(null, "", "TELEMUPRET")).next()
                        && resultset.getString(3).equals("TELEMUPRET")) {
                    try {
                        // With prefix "SALES." the call text is "Call SALES.`CHECKINST`(?) ", and
                        // its single CHAR out parameter carries the result.
                        callablestatement = connection
                                .prepareCall((new StringBuffer()).append("Call ")
                                        .append(getSchemaPrefix()).append("`CHECKINST`")
                                        .append("(?) ").toString());
                        callablestatement.registerOutParameter(1, java.sql.Types.CHAR);
                        callablestatement.execute();
                        instanceChecked = true;
                        checkResult = callablestatement.getString(1).trim();
                    } catch (Exception exception) {
                        if (resultset != null)
                            resultset.close();
                        return flag;
                    } finally {
                        if (callablestatement != null)
                            try { callablestatement.close(); } catch (Exception exception) {}
                    }
                }
                if (resultset != null)
                    resultset.close();
                return flag;
            } catch (Exception exception) {
                try { if (resultset != null) resultset.close(); } catch (Exception exception1) {}
                return flag;
            }
        } catch (DAException daexception) {
            throw new DataException(daexception);
        }
    }

    /**
     * Wraps java.sql.Date's yyyy-mm-dd text in single quotes to form an SQL date literal.
     */
    public final String formatDate(Date date) {
        String s = date.toString();
        String s2 = (new StringBuffer()).append("'").append(s).append("'")
                .toString();
        return s2;
    }

    public final void rollbackTransaction(DbSession dbsession, String s) {
        // Auto-commit connections have no open transaction to undo. The caller's s is shown in the
        // error dialog beside the ROLLBACKERR key.
        if (dbsession.connection.autoCommit)
            return;
        try {
            dbsession.connection.rollback();
            return;
        } catch (DAException daexception) {
            DataException dataexception = new DataException(daexception);
            new ErrorDialog(dataexception, "ROLLBACKERR", s);
        }
    }

    /**
     * Same as rollbackTransaction, but commits and reports COMMITERR.
     */
    public final void commitTransaction(DbSession dbsession, String s) {
        if (dbsession.connection.autoCommit)
            return;
        try {
            dbsession.connection.commit();
            return;
        } catch (DAException daexception) {
            DataException dataexception = new DataException(daexception);
            new ErrorDialog(dataexception, "COMMITERR", s);
        }
    }

    /**
     * Tests the isolation of the given session but commits currentStore, and only while the
     * argument is at read-uncommitted, the level the release methods restore.
     */
    public final void commitSession(DbSession dbsession) {
        if (dbsession.connection.getIsolationLevel() == Connection.TRANSACTION_READ_UNCOMMITTED)
            commitTransaction(currentStore, "database");
    }

    public final void setSessionState(int i, int j) {
        // i must be 0 or 1, or the array access throws.
        storeStates[i] = j;
    }

    /**
     * Switches currentStore to manual commit and isolation 2, so setSession must have set it. On
     * failure it restores auto-commit and returns null, so callers must check the result.
     */
    public final DbSession acquireKeySession() {

        try {
            if (autoCommit)
                currentStore.connection.setAutoCommit(false);
            if (readCommitted)
                currentStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
        } catch (DAException daexception) {
            // If isolation is already read committed despite the error, the session is treated as
            // usable and returned.
            if (currentStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED)
                return currentStore;
            DataException dataexception = new DataException(daexception);
            new ErrorDialog(dataexception,
                    "Committed read connexion not available (key) - retry later",
                    " ");
            // Auto-commit is put back on before null is returned, so a failed acquire does not
            // leave the connection in manual commit.
            try {
                currentStore.connection.setAutoCommit(true);
            } catch (DAException daexception1) {
            }
            return null;
        }
        return currentStore;
    }

    /**
     * Undoes acquireKeySession and acquireLabelSession by restoring isolation 1 and auto-commit.
     * Errors are reported, not thrown.
     */
    public final void releaseKeySession(DbSession dbsession) {
        // Works on the session it is given, while releaseLabelSession always uses currentStore.
        try {
            if (readCommitted)
                dbsession.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            if (autoCommit)
                dbsession.connection.setAutoCommit(true);
            return;
        } catch (Exception exception) {
            Messages.reportException(exception, "FREEKEYDATASTORE", "");
            return;
        }
    }

    /**
     * Same as acquireKeySession, with the label message.
     */
    public final DbSession acquireLabelSession() {

        try {
            if (autoCommit)
                currentStore.connection.setAutoCommit(false);
            if (readCommitted)
                currentStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
        } catch (DAException daexception) {
            if (currentStore.connection.getIsolationLevel() == Connection.TRANSACTION_READ_COMMITTED)
                return currentStore;
            DataException dataexception = new DataException(daexception);
            new ErrorDialog(dataexception,
                    "Committed read connexion not available (label) - retry later",
                    " ");
            try {
                currentStore.connection.setAutoCommit(true);
            } catch (DAException daexception1) {
            }
            return null;
        }
        return currentStore;
    }

    public final void releaseLabelSession() {
        // Undoes acquireLabelSession on currentStore. Failures are reported under
        // FREELABELDATASTORE, not thrown.
        try {
            if (readCommitted) {
                currentStore.connection.setIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED);
            }
            if (autoCommit) {
                currentStore.connection.setAutoCommit(true);
            }
            return;
        } catch (Exception exception) {
            Messages.reportException(exception, "FREELABELDATASTORE", "");
        }
        return;
    }

    public final DbSession getSessionAt(int i) {
        // No bounds check: an index outside 0..1 throws.
        return stores[i];
    }

    /**
     * Sets driver and URL on currentStore and on two new pool sessions built with the current
     * schema prefix and vendor. Any earlier pool sessions are replaced.
     */
    public final void initSessions(String s, String s1) {
        currentStore.connection.setDriver(s);
        currentStore.connection.setUrl(s1);
        stores[0] = new DbSession(schemaPrefix, storeType, this);
        stores[1] = new DbSession(schemaPrefix, storeType, this);
        stores[0].connection.setDriver(s);
        stores[0].connection.setUrl(s1);
        stores[1].connection.setDriver(s);
        stores[1].connection.setUrl(s1);
    }

    /**
     * Hands out the first slot not in use. A slot in state 2 is first connected with user and
     * password, then gets the commit and isolation flags applied. For example, states {0,2} skip
     * slot 0, connect slot 1 and return 1. A failed connect is reported and the next slot is
     * tried. The result is -1 when both slots are in use or every attempt fails.
     */
    public final int allocateSession() {

        for (int i = 0; i < 2; i++) {
            if (storeStates[i] == 0)
                continue;
            try {
                if (storeStates[i] == 2) {
                    getSessionAt(i).connection.connect(name, owner);
                    if (autoCommit)
                        getSessionAt(i).connection.setAutoCommit(false);
                    if (readCommitted)
                        getSessionAt(i).connection.setIsolationLevel(Connection.TRANSACTION_READ_COMMITTED);
                }
                // Set only after a successful connect, so a slot whose connect failed keeps its
                // old state.
                storeStates[i] = 0;
                return i;
            } catch (Exception exception) {
                Messages.reportException(exception, "ALLOCDSTORE", "");
            }
        }
        return -1;
    }

    public final void freeSession(int i) {
        // Out-of-range indexes are ignored. Slot 0 is only marked free and stays connected. Slot 1
        // is disconnected and marked 2, or stays at 1 if the disconnect fails.
        if (i >= 2 || i < 0)
            return;
        storeStates[i] = 1;
        if (i == 0)
            return;
        try {
            getSessionAt(i).connection.disconnect();
        } catch (Exception exception) {
            Messages.reportException(exception, "FREESTORE", "");
            return;
        }
        storeStates[i] = 2;
    }

    public final void releaseSession(int i) {
        // Marks a slot free without disconnecting it; out-of-range indexes are ignored.
        if (i >= 2 || i < 0) {
            return;
        } else {
            storeStates[i] = 1;
            return;
        }
    }

    public final void disconnectSecondSession() {
        // Acts only when slot 1 is free and connected. A failure is ignored and leaves the slot at
        // 1.
        if (storeStates[1] == 1) {
            try {
                getSessionAt(1).disconnect();
            } catch (Exception exception) {
                return;
            }
            storeStates[1] = 2;
        }
    }

    public final boolean isPoolFree() {
        // True when no slot is in state 0, that is, none is handed out.
        boolean flag = true;
        for (int i = 0; i < 2; i++)
            if (storeStates[i] == 0)
                flag = false;
        return flag;
    }

    public final void commitPool() {
        // Commits every slot that is still connected, whether handed out or free.
        if (storeStates[0] != 2)
            commitTransaction(getSessionAt(0), "general");
        if (storeStates[1] != 2)
            commitTransaction(getSessionAt(1), "general");
    }

    public final void disconnectPool() throws DataException {

        // Disconnects every slot not already in state 2 without changing storeStates. If slot 0
        // fails, slot 1 is not tried.
        try {
            if (storeStates[0] != 2)
                getSessionAt(0).connection.disconnect();
            if (storeStates[1] != 2)
                getSessionAt(1).connection.disconnect();
            return;
        } catch (DAException daexception) {
            new DataException(daexception);
        }
    }
}
