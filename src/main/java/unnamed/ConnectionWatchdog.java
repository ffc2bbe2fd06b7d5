/*
 * Blocks its caller in the constructor while a LoadThread, handed this object, is expected to move
 * the volatile state off waiting; if it never does, the state becomes failed and the controller's
 * connection is disconnected.
 */
package unnamed;

public final class ConnectionWatchdog extends Thread {

	public MailFile8 controller;

	public int retryLimit;

	public int stateReady = 1;

	public int stateFailed = 2;

	public int stateWaiting = 3;

	public volatile int state = stateWaiting;

	public ConnectionWatchdog(MailFile8 controller, int retries) {
		super();
		this.retryLimit = retries;
		state = stateWaiting;
		this.controller = controller;
		LoadThread thLoad = new LoadThread(controller, retries, this);
		int i = 1;
		thLoad = null;
		// Wait about one second per round until the load thread changes the state
		while ((i < retryLimit + 5) && (state == stateWaiting)) {
			i += 1;
			try {
				sleep(1000);
			} catch (Exception errSleep) {
			}
		}
		synchronized (this) {
			if (state == stateWaiting) {
				state = stateFailed;
				try {
					this.controller.getConnection().disconnect();
					return;
				} catch (Exception errDisCon) {
					return;
				}
			}
		}
	}
}
