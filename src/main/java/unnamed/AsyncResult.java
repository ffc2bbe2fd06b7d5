/*
 * Holds the outcome of a computation run elsewhere. Subclasses implement compute; whoever runs it
 * fills result or error and calls setDone(true), which wakes threads waiting on this object. get
 * does not wait: it rethrows a stored error, otherwise returns result.
 */
package unnamed;

import java.security.AccessControlContext;
import java.security.AccessController;

public abstract class AsyncResult {
    public Object result;
    public Throwable error;
    /**
     * Captured when the object is built.
     */
    public AccessControlContext context = AccessController.getContext();
    public boolean done;

    public abstract Object compute() throws Exception;

    public final synchronized Object get() throws Exception {
        Throwable error;
        if ((error = this.error) != null) {
            if (error instanceof Exception) throw (Exception) error;
            throw (Error) error;
        }
        return result;
    }

    public final synchronized void setDone(boolean done) {
        this.done = done;
        if (done) notifyAll();
    }

    public final synchronized void reset() {
        result = null;
        error = null;
        setDone(false);
    }
}
