/*
 * Blocks the constructing thread while a RowLoaderThread, given this waiter, runs; it polls the
 * shared state once a second, and if the state is still waiting afterwards it marks a timeout and
 * disconnects the session's connection.
 */
package unnamed;

public final class ConnectionWaiter extends Thread
{
	public MailRecord3 connSession;
    public volatile int state;
    public int maxWaitSeconds;
    public int stateIdle, stateWaiting, stateTimedOut;
   
    // Starts a loader and waits for it; on timeout the session is disconnected.
    public ConnectionWaiter(MailRecord3 session, int howLong)
    {
    	super();
    	
    	stateIdle = 1;
    	stateTimedOut = 2;
    	stateWaiting = 3;

    	maxWaitSeconds = howLong;
        state = stateWaiting;
    	connSession = session;
                     
        new RowLoaderThread(connSession, maxWaitSeconds, this);

        // With howLong 10, i runs 1 to 14, so at most 14 one-second sleeps; interrupts are
        // ignored.
        for (int i = 1; (i < (maxWaitSeconds+5)) && (state==stateWaiting); i++) {
          try {
            Thread.sleep(1000);
          }
          catch (Exception ex) {}
        } 

        // The final check and switch to timed out happen under this object's lock.
        synchronized (this) {
          if (state==stateWaiting) {
    	    state = stateTimedOut;
    	    try {
    	      connSession.getConnection().disconnect();
    
    	      }
    	    catch (Exception ex) {
    	  	
    	    }
    	  }
        }
    }
}
