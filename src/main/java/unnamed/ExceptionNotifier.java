package unnamed;

/**
 *  Holds an owner and its registered listeners for error events.
 */
public class ExceptionNotifier {
    public DataEventListener[] listeners;
    public Object owner;


    public ExceptionNotifier(Object bean) {
        owner = bean;
    }


    /**
     *  Builds an error event for the owner when listeners are registered;
     * the event is not handed to the listeners.
     */
    public final void reportError(Exception event) {
        DataEventListener[] pull;
        // With no listener array set, no event object is built at all.
        if ((pull = listeners) == null)
        {
            return;
        }
        new LabeledEntry(owner, event.getMessage(), event);
    }
}
