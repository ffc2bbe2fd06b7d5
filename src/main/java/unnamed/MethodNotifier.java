package unnamed;

/**
 * Method events of a record: a write (add, update, delete) or a read (retrieve) has completed.
 * Like TraceRelay, each event is only built while listeners are registered.
 */
public final class MethodNotifier extends ExceptionNotifier {

    public MethodNotifier(Object owner) {
        super(owner);
    }

    public final void notifyModified(String methodName, Object value) {
        if (listeners == null) {
            return;
        }
        new KeyedException(owner, methodName, value);
    }

    public final void notifyRetrieved(String methodName, Object value) {
        if (listeners == null) {
            return;
        }
        new KeyedException(owner, methodName, value);
    }
}
