package unnamed;

/**
 * Worker of TimeoutWatcher: reads the TELEM row under lock, waiting at most the given number of
 * seconds, and reports the outcome in the watcher's state.
 */
public final class ConnectionTask extends Thread {
  public TelemRecord2 context;
  public int retries;
  public TimeoutWatcher state;

  public ConnectionTask(TelemRecord2 context, int retries, TimeoutWatcher state) {
    super();
    this.context = context;
    this.retries = retries;
    this.state = state;
    start();
  }

  public final void run() {
    try {
      context.retrieveForUpdate(retries);
      synchronized (state) {
        if (state.state == state.stateWaiting) {
          state.state = state.stateReady;
        }
      }
    } catch (Exception e) {
      state.state = state.stateFinished;
    }
  }
}
