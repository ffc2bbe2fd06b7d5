/*
 * Base for a JDBC query cursor that reads rows from a result set into data objects, either one row
 * at a time or in batches into a ChildVector, and reports each state change as a property event.
 * Subclasses supply the SQL opening (open2, select2), the data object factory and the connection,
 * and the statement and resultSet fields must be in place before any fetch. Each public fetch,
 * fill or reopen first calls beginCall to claim the busy flag. When the cursor is remote and the
 * caller is not the async worker, the call is handed to an AsyncInvoker under a signature string
 * that invoke maps back to the same method, and a placeholder value is returned at once. busy is
 * cleared in a finally block, and successful results are traced through the TraceRelay.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractCursor implements Serializable, CommandListener {
    /**
     * Prepared query that reopen2 re-executes; close closes it and sets it to null.
     */
    transient public PreparedStatement statement;
    transient public ResultSet resultSet;
    transient public RecordLoader resultMapper;
    transient public Modifiable currentObject;
    /**
     * State flags kept in step through their setters so that listeners see every change; isOpen
     * and isFetched also reset them when the connection is gone.
     */
    transient private boolean open;
    transient private boolean fetched;
    transient private boolean afterLastRow;
    transient public ChildVector rows;
    transient public JdbcConnection connection;
    transient public boolean busy;
    /**
     * When true, calls made off the worker thread are scheduled on an AsyncInvoker instead of
     * running inline.
     */
    public boolean remote;
    /**
     * Zero means no limit is applied; applyLimits only passes nonzero values to the statement.
     */
    private int queryTimeout;
    private int maxRows;
    /**
     * Most recently scheduled call; beginCall asks it whether the current thread is its worker.
     */
    transient private AsyncInvoker pendingCall;
    transient public ObservablePropertySupport propertyEvents;
    transient public TraceRelay exceptionNotifier;

    public AbstractCursor() {
        busy = false;
        remote = false;
        currentObject = this.createDataObject();
        open = false;
        fetched = false;
        afterLastRow = false;
        rows = new ChildVector();
        propertyEvents = new ObservablePropertySupport(this);
        exceptionNotifier = new TraceRelay(this);
    }

    public AbstractCursor(JdbcConnection connection) {
        busy = false;
        remote = false;
        currentObject = this.createDataObject();
        open = false;
        fetched = false;
        afterLastRow = false;
        rows = new ChildVector();
        propertyEvents = new ObservablePropertySupport(this);
        exceptionNotifier = new TraceRelay(this);
        this.connection = connection;
    }

    /** Closes a statement the cursor made for one call; a null statement or a failed close is ignored. */
    protected static void closeStatement(java.sql.Statement st) {
        if (st == null)
            return;
        try {
            st.close();
        } catch (SQLException e) {
        }
    }

    public abstract void open2(String sql) throws DAException;

    public abstract void select2(String sql) throws DAException;

    /**
     * The early return still runs the finally block, so open, fetched and afterLastRow are reset
     * in every case, including a failed close that is rethrown as CLOSE_FAILED.
     */
    public final void close() throws DAException {
        try {
            if (statement == null || getConnection() == null || !getConnection().isConnected()) {
                return;
            }
            statement.close();
            statement = null;
        } catch (SQLException sqlEx) {
            throw new DAException("CLOSE_FAILED", sqlEx);
        } finally {
            setOpen(false);
            setFetched(false);
            setAfterLastRow(false);
        }
    }

    /**
     * Appends up to limit rows after any children already in rowVector and returns how many were
     * added.
     */
    public final int fetchRows(ChildVector rowVector, int limit) throws DAException {
        int rowsFetched = 0;
        boolean hasMoreRows = false;
        // Batch reads never load currentObject, so any single-row fetched state is cleared first.
        setFetched(false);
        if (!isOpen()) {
            throw new DAException("CURSOR_NOT_OPEN");
        }
        try {
            // a limit of 0 reads all remaining rows
            while (rowsFetched < limit || limit == 0) {
                // hasMoreRows keeps the last next() result. With limit 2 and three rows, the loop
                // stops on the count, returns 2 and leaves afterLastRow false. With limit 0 it
                // reads all three, the fourth next() is false, and afterLastRow becomes true. A
                // negative limit skips the loop, returns 0 and sets afterLastRow true.
                if (!(hasMoreRows = resultSet.next())) {
                    break;
                }
                Modifiable rowObj = this.createDataObject();
                // Persistent objects are disabled while loadRow fills them and are enabled again
                // afterwards.
                boolean isPersistent = rowObj instanceof PersistentObject;
                if (isPersistent) {
                    ((PersistentObject) rowObj).setEnabled(false);
                }
                resultMapper.loadRow(rowObj, resultSet, false);
                if (isPersistent) {
                    ((PersistentObject) rowObj).setEnabled(true);
                }
                rowVector.children.addElement(rowObj);
                ++rowsFetched;
            }
            // One change event is fired for the whole batch, even when no rows were added.
            rowVector.fireChildrenChanged();
            setAfterLastRow(!hasMoreRows);
            return rowsFetched;
        } catch (SQLException sqlEx) {
            throw new DAException("FILL_FAILED", sqlEx);
        }
    }

    // dispatches a call that was scheduled to run asynchronously
    public void invoke(String methodSig, Object[] args) throws Exception {
        // Signatures must match the strings given to scheduleCall exactly; an unknown signature
        // does nothing.
        if (methodSig.equals("fetchNext()")) {
            this.fetchNext2();
            return;
        }
        if (methodSig.equals("fetchNextInto(DataAccessObject)")) {
            this.fetchNextInto2((Modifiable) args[0]);
            return;
        }
        if (methodSig.equals("fill(int)")) {
            this.fill2((Integer) args[0]);
            return;
        }
        if (methodSig.equals("fill(IVector,int)")) {
            this.fillVector((ChildVector) args[0], (Integer) args[1]);
            return;
        }
        if (methodSig.equals("append(IVector,int)")) {
            this.appendVector((ChildVector) args[0], (Integer) args[1]);
            return;
        }
        if (methodSig.equals("append(int)")) {
            this.append2((Integer) args[0]);
            return;
        }
        if (methodSig.equals("select(String)")) {
            this.select2((String) args[0]);
            return;
        }
        if (methodSig.equals("open(String)")) {
            this.open2((String) args[0]);
            return;
        }
        if (methodSig.equals("reopen()")) {
            this.reopen2();
            return;
        }
    }

    /**
     * Replaces rows with every remaining row. It does not check isOpen and does not touch busy or
     * afterLastRow, and SQLException is passed up unwrapped.
     */
    public final void fetchAll() throws DAException, SQLException {
        rows.clearChildren();
        while (resultSet.next()) {
            Modifiable rowObj = this.createDataObject();
            boolean isPersistent = rowObj instanceof PersistentObject;
            if (isPersistent) {
                ((PersistentObject) rowObj).setEnabled(false);
            }
            resultMapper.loadRow(rowObj, resultSet, false);
            if (isPersistent) {
                ((PersistentObject) rowObj).setEnabled(true);
            }
            rows.children.addElement(rowObj);
        }
        rows.fireChildrenChanged();
    }

    public final void handleError(Exception th) {
        this.exceptionNotifier.reportError(th);
    }

    public Modifiable createDataObject() {
        return newDataObject();
    }

    public abstract Modifiable newDataObject();

    // true when already running on the async worker; otherwise marks the cursor busy
    public final boolean beginCall() throws DAException {
        if (pendingCall != null && pendingCall.isWorkerThread()) {
            return true;
        }
        // Synchronizing makes the check and the set one step, so a second caller gets OBJ_IS_BUSY
        // instead of also claiming the cursor; a caller that gets false must clear busy itself.
        synchronized (this) {
            if (busy) {
                throw new DAException("OBJ_IS_BUSY");
            }
            setBusy(true);
            return false;
        }
    }

    public final void scheduleCall(String methodSig, Object[] args) throws DAException {
        // Replaces any earlier pendingCall reference.
        pendingCall = new AsyncInvoker(this, methodSig, args);
        pendingCall.start();
    }

    /**
     * Fires an event only on a real change, carrying the old and new values; the other three flag
     * setters follow the same pattern.
     */
    public void setBusy(boolean busy) {
        if (busy == this.busy) {
            return;
        }
        boolean oldValue = this.busy;
        this.busy = busy;
        this.propertyEvents.firePropertyChange("busy", new Boolean(oldValue), new Boolean(busy));
    }

    public final void setFetched(boolean fetched) {
        if (fetched == this.fetched) {
            return;
        }
        boolean oldValue = this.fetched;
        this.fetched = fetched;
        this.propertyEvents.firePropertyChange("fetched", new Boolean(oldValue), new Boolean(fetched));
    }

    public final void setOpen(boolean open) {
        if (open == this.open) {
            return;
        }
        boolean oldValue = this.open;
        this.open = open;
        this.propertyEvents.firePropertyChange("open", new Boolean(oldValue), new Boolean(open));
    }

    public final void setAfterLastRow(boolean afterLastRow) {
        if (afterLastRow == this.afterLastRow) {
            return;
        }
        boolean oldValue = this.afterLastRow;
        this.afterLastRow = afterLastRow;
        this.propertyEvents.firePropertyChange("afterLastRow", new Boolean(oldValue), new Boolean(afterLastRow));
    }

    /**
     * Must run before executeQuery, as reopen2 does, for the limits to apply to that execution.
     */
    public final void applyLimits() throws SQLException {
        if (queryTimeout != 0) {
            statement.setQueryTimeout(queryTimeout);
        }
        if (maxRows != 0) {
            statement.setMaxRows(maxRows);
        }
    }

    /**
     * Adds rows without clearing them. A rescheduled call returns 0 at once, so the real count
     * shows only in the trace from the worker run.
     */
    public final int append2(int maxRowsParam) throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("append(int)", new Object[]{new Integer(maxRowsParam)});
            return 0;
        }
        int retVal = 0;
        try {
            retVal = fetchRows(rows, maxRowsParam);
        } finally {
            setBusy(false);
        }
        // Reached only on success; an exception from fetchRows skips the trace.
        this.exceptionNotifier.traceInteger("append(int)", new Integer(retVal));
        return retVal;
    }

    public final int appendVector(ChildVector rowVector, int maxRowsParam) throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("append(IVector,int)", new Object[]{rowVector, new Integer(maxRowsParam)});
            return 0;
        }
        int retVal = 0;
        try {
            retVal = fetchRows(rowVector, maxRowsParam);
        } finally {
            setBusy(false);
        }
        this.exceptionNotifier.traceInteger("append(IVector,int)", new Integer(retVal));
        return retVal;
    }

    public final void release() throws DAException {
        this.close();
        this.exceptionNotifier.close();
    }

    /**
     * Loads the next row into the shared currentObject, passing true to loadRow where batch reads
     * pass false, and clears its modified mark because the values were just read.
     */
    public final boolean fetchNext2() throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("fetchNext()", null);
            return false;
        }
        boolean result = false;
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!resultSet.next()) {
                setAfterLastRow(true);
            } else {
                resultMapper.loadRow(currentObject, resultSet, true);
                currentObject.setModified(false);
                result = true;
            }
        } catch (SQLException sqlEx) {
            // On an SQL failure fetched is cleared before rethrowing; on success fetched is set to
            // the result below.
            setFetched(false);
            throw new DAException("FETCH_FAILED", sqlEx);
        } finally {
            setBusy(false);
        }
        this.setFetched(result);
        this.exceptionNotifier.traceBoolean("fetchNext()", new Boolean(result));
        return result;
    }

    /**
     * Fills the caller's object and leaves currentObject untouched.
     */
    public final boolean fetchNextInto2(Modifiable obj) throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("fetchNextInto(DataAccessObject)", new Object[]{obj});
            return false;
        }
        // fetched is cleared here and is not set again, so it stays false even after a row is
        // read.
        this.setFetched(false);
        boolean retVal = false;
        try {
            if (!this.isOpen()) {
                throw new DAException("CURSOR_NOT_OPEN");
            }
            if (!resultSet.next()) {
                setAfterLastRow(true);
            } else {
                resultMapper.loadRow(obj, resultSet, false);
                obj.setModified(false);
                retVal = true;
            }
        } catch (SQLException sqlEx) {
            throw new DAException("FETCH_FAILED", sqlEx);
        } finally {
            setBusy(false);
        }
        this.exceptionNotifier.traceBoolean("fetchNextInto(DataAccessObject)", new Boolean(retVal));
        return retVal;
    }

    /**
     * rows is cleared before fetchRows checks isOpen, so a closed cursor still ends with an empty
     * rows and a CURSOR_NOT_OPEN error.
     */
    public final int fill2(int maxRowsParam) throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("fill(int)", new Object[]{new Integer(maxRowsParam)});
            return 0;
        }
        int retVal = 0;
        try {
            rows.clearChildren();
            retVal = fetchRows(rows, maxRowsParam);
        } finally {
            setBusy(false);
        }
        this.exceptionNotifier.traceInteger("fill(int)", new Integer(retVal));
        return retVal;
    }

    public final int fillVector(ChildVector rowVector, int maxRowsParam) throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("fill(IVector,int)", new Object[]{rowVector, new Integer(maxRowsParam)});
            return 0;
        }
        int retVal = 0;
        try {
            rowVector.clearChildren();
            retVal = fetchRows(rowVector, maxRowsParam);
        } finally {
            setBusy(false);
        }
        this.exceptionNotifier.traceInteger("fill(IVector,int)", new Integer(retVal));
        return retVal;
    }

    public abstract JdbcConnection getConnection();

    /**
     * A missing or disconnected connection resets all three flags, firing events, so the method
     * then returns false.
     */
    public final boolean isFetched() {
        if (getConnection() == null || !getConnection().isConnected()) {
            setOpen(false);
            setFetched(false);
            setAfterLastRow(false);
            return fetched;
        }
        return fetched;
    }

    /**
     * fetchRows and the fetch methods rely on this reset to reject reads after the connection
     * drops.
     */
    public final boolean isOpen() {
        if (getConnection() == null || !getConnection().isConnected()) {
            setOpen(false);
            setFetched(false);
            setAfterLastRow(false);
            return open;
        }
        return open;
    }

    /**
     * Re-executes the same prepared statement under the current limits after closing the previous
     * result set, and requires the cursor to be open already.
     */
    public final void reopen2() throws DAException {
        boolean workerThread = beginCall();
        if (!workerThread && remote) {
            scheduleCall("reopen()", null);
            return;
        }
        try {
            if (!isOpen()) {
                throw new DAException("REOPEN_STMT_CLOSED");
            }
            if (resultSet != null) {
                resultSet.close();
            }
            applyLimits();
            resultSet = statement.executeQuery();
            setOpen(true);
            setFetched(false);
            setAfterLastRow(false);
        } catch (SQLException sqlEx) {
            throw new DAException("REOPEN_FAILED", sqlEx);
        } finally {
            setBusy(false);
        }
        this.exceptionNotifier.traceNull("reopen()");
    }
}
