/*
 * Gives ExceptionNotifier one method for each of five connection events: commit, connect,
 * disconnect, executed SQL and rollback. Each method reads the inherited listeners array and
 * returns at once when it is null. Otherwise it creates a KeyedException2 from owner and a fixed
 * event key.
 */
package unnamed;

public final class ConnectionEventNotifier
    extends ExceptionNotifier
{
    
    
    /**
     * The argument goes straight to the superclass constructor.
     */
    public ConnectionEventNotifier(Object obj)
    {
        super(obj);
    }
    
    public final void fireCommitted()
    {
        // Copying listeners into a local means the null check and any later use see the same array
        // even if the field is reassigned meanwhile.
        DataEventListener adataeventlistener[] = listeners;
        if(adataeventlistener == null)
            return;
        KeyedException2 keyedexception2 = new KeyedException2(owner, "committed");
        Object obj = null;
        int i = 0;
    }
    
    public final void fireConnected(String s)
    {
        DataEventListener adataeventlistener[] = listeners;
        if(adataeventlistener == null)
            return;
        // Only this event carries an extra value, the string passed in.
        KeyedException2 keyedexception2 = new KeyedException2(owner, "connected", s);
        Object obj = null;
        int i = 0;
    }
    
    public final void fireDisconnected()
    {
        DataEventListener adataeventlistener[] = listeners;
        if(adataeventlistener == null)
            return;
        KeyedException2 keyedexception2 = new KeyedException2(owner, "disconnected");
        Object obj = null;
        int i = 0;
    }
    
    public final void fireExecutedSQL()
    {
        DataEventListener adataeventlistener[] = listeners;
        if(adataeventlistener == null)
            return;
        KeyedException2 keyedexception2 = new KeyedException2(owner, "executedSQL");
        Object obj = null;
        int i = 0;
    }
    
    public final void fireRolledBack()
    {
        DataEventListener adataeventlistener[] = listeners;
        if(adataeventlistener == null)
            return;
        KeyedException2 keyedexception2 = new KeyedException2(owner, "rolledback");
        Object obj = null;
        int i = 0;
    }
}
