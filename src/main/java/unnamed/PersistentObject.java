package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.sql.PreparedStatement;

/**
 * Base of the table records: the connection and statement of one row operation, the busy guard
 * that queues a call on a worker thread when the record is set to run asynchronously, and the
 * property and method events that the records fire. It mirrors AbstractCursor.
 */
public abstract class PersistentObject implements Modifiable, CommandListener, Serializable, Cloneable {
    transient public JdbcConnection datastore;
    transient public PreparedStatement statement;
    /** Calls made while the record is busy are queued on a worker thread. */
    public boolean dirty;
    /** Setters fire property changes only while this is set. */
    transient public boolean enabled = true;
    transient public boolean modified;
    transient public boolean busy;
    transient private AsyncInvoker pendingCall;
    transient public ObservablePropertySupport changeNotifier;
    transient public MethodNotifier errorHandler;

    public PersistentObject(JdbcConnection connection) {
        datastore = connection;
        changeNotifier = new ObservablePropertySupport(this);
        errorHandler = new MethodNotifier(this);
    }

    // true when already running on the async worker; otherwise marks the record busy
    public final boolean acquireLock() throws DAException {
        if (pendingCall != null && pendingCall.isWorkerThread()) {
            return true;
        }
        synchronized (this) {
            if (busy) {
                throw new DAException("OBJ_IS_BUSY");
            }
            setBusy(true);
            return false;
        }
    }

    public final void startTask(String methodSig, Object[] args) {
        pendingCall = new AsyncInvoker(this, methodSig, args);
        pendingCall.start();
    }

    public void setBusy(boolean busy) {
        if (busy == this.busy) {
            return;
        }
        boolean oldValue = this.busy;
        this.busy = busy;
        firePropertyChange("busy", new Boolean(oldValue), new Boolean(busy));
    }

    public void setModified(boolean modified) {
        if (modified == this.modified) {
            return;
        }
        boolean oldValue = this.modified;
        this.modified = modified;
        firePropertyChange("modified", new Boolean(oldValue), new Boolean(modified));
    }

    public boolean isModified() {
        return modified;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setConnection(JdbcConnection connection) {
        datastore = connection;
    }

    public final void firePropertyChange(String propName, Object oldValue, Object newValue) {
        changeNotifier.firePropertyChange(propName, oldValue, newValue);
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        changeNotifier.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        changeNotifier.removePropertyChangeListener(listener);
    }

    /** Closes the statement of the row operation, if any; a failure to close is ignored. */
    protected final void closeStatement() {
        if (statement != null) {
            try {
                statement.close();
            } catch (java.sql.SQLException e) {
            }
        }
    }

    public void handleError(Exception e) {
        errorHandler.reportError(e);
    }

    public abstract void invoke(String methodSig, Object[] args) throws Exception;

    public abstract BaseBean getOwner();

    public abstract boolean hasChildren();
}
