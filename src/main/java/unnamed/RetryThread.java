/*
 * Creates a LoadTask for the owner and blocks the constructing thread until state leaves
 * stateWaiting or the wait runs out; a load still waiting then is marked failed and the owner's
 * connection disconnected.
 */
package unnamed;

public final class RetryThread extends Thread {

public DocFile owner;
public int     maxWait;         // max wait in sec.

                         // state of the loading
public int stateStart   = 1;
public int stateFailed  = 2;
public int stateWaiting = 3;
public volatile int  state       = stateWaiting;

public RetryThread(DocFile theOwner, int max) {

    maxWait = max;
    state = stateWaiting;

    owner = theOwner;
    new LoadTask(owner, max, this);

    Thread retryThread = null;

    // At most maxWait + 4 one-second sleeps, so maxWait 10 gives up after about 14 seconds; state
    // is volatile, so writes from other threads end the loop.
    for (int i=1; i<(maxWait + 5); i++) {
        if (state != stateWaiting)     // end of wait
            break;
        try {
            Thread.sleep(1000);        // wait one sec.
        } catch (Exception ex) {;}
    }

    synchronized (this) {
        if (state == stateWaiting) {

         state = stateFailed;
         try {
            owner.getConnection().disconnect();

         } catch (Exception ex) {;}


        }
    }

}
}
