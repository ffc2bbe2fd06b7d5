/*
 * Starts a connection task, then blocks inside the constructor polling the shared volatile state,
 * and disconnects the context if it is still waiting afterwards.
 */
package unnamed;

public final class TimeoutWatcher extends Thread {

  public int retries;
  public int stateReady = 1;
  public int stateFinished = 2;
  public int stateWaiting = 3;
  public volatile int state = stateWaiting;
  public TelemRecord2 context;

  public TimeoutWatcher(TelemRecord2 context, int retries) {
    this.retries = retries;
    state = stateWaiting;
    this.context = context;

    new ConnectionTask(context, retries, this);
    // Runs retries + 4 passes, so retries = 2 sleeps at most six seconds, and stops early once
    // state leaves waiting.
    for (int i = 1; i < (this.retries + 5) && state == stateWaiting; i++) {
      try {
        Thread.sleep(1000L);
      } catch (Exception exception) { }
    }

    // Locking makes the check and the switch to finished one step against other code locking this
    // object.
    synchronized (this) {
      if (state == stateWaiting) {      // Zeitüberschreitung: auf fertig setzen und Verbindung abbauen
        state = stateFinished;
        try {
          this.context.getConnection().disconnect();
        } catch (Exception exception) { }
      }
    }
  }
}
