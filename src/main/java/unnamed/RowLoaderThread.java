/*
 * Runs row.retrieveForUpdate(startIndex) on its own thread, which is started at the end of the
 * constructor once all fields are set. On success it moves the waiter from waiting to idle, under
 * the waiter's lock, only if the waiter is still waiting. On any exception it marks the waiter
 * timed out.
 */
package unnamed;

public final class RowLoaderThread extends Thread {
	public RowLoaderThread(MailRecord3 row, int startIndex, ConnectionWaiter waiter) {
		failStatus = 3;
		this.startIndex = startIndex;
		this.row = row;
		status = waiter;
		start();
	}

	public void run() {
		try {
			row.retrieveForUpdate(startIndex);
			synchronized (status) {
				if (status.state == status.stateWaiting) {
					status.state = status.stateIdle;
				}
			}
		} catch (Exception exception) {
			status.state = status.stateTimedOut;
		}
	}

	public MailRecord3 row;
	public int startIndex;
	public ConnectionWaiter status;
	public int failStatus;
}
