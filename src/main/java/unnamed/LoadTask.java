package unnamed;

/** Runs a retrieval on its own thread and records in the shared state
 * holder whether it succeeded.
 */

public final class LoadTask
extends Thread {

    public DocFile loader;
    public int pageNumber;
    public RetryThread state;
    public int failureState = 3;


    /** Constructor. */

    public LoadTask(DocFile loader, int pageNumber, RetryThread state) {
	super();
	this.pageNumber = pageNumber;
	this.loader = loader;
	this.state = state;
	// The thread starts inside the constructor, so run may begin before the caller has stored the
	// reference.
	this.start();
    }



    /** Thread body.
     */

    public void run() {
	try {
	    loader.retrieveWithTimeout(pageNumber);
	    // Success is recorded only if retrieveWithTimeout returns normally. Any Exception records
	    // failure; an Error leaves status unchanged.
	    synchronized (state) {
		if (state.state == state.stateWaiting)
		    state.state = state.stateStart;
	    }
        }
	catch (Exception e) {
	    state.state = state.stateFailed;
	}
    }
}
