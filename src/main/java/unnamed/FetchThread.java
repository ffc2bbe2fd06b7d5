/*
 * Runs the worker's retrieveForUpdate for one index on its own thread, then records the outcome in
 * the owner's state.
 */
package unnamed;

public final  class FetchThread
	extends Thread {

	public WaitThread owner;
	public FileRecord4 worker;
	public int index;
	public int failureStatus = 3;

public FetchThread(FileRecord4 conn, int fIndex, WaitThread ddoWindow) {
	index = fIndex;
	worker = conn;
	owner = ddoWindow;
	// The thread starts inside the constructor, so every field must be set before this call.
	start();
}
public final void run() {
	try {
		worker.retrieveForUpdate(index);
		owner.state = owner.stateRunning;
	}
	catch (Exception e) {
		// Any exception from the retrieval ends up here and sets the owner's state to done.
		owner.state = owner.stateDone;
	}
}
}
