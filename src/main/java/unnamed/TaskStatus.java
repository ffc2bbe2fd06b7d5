package unnamed;

/**
 * Waits for a FILEDB row of the PostgreSQL database to be read under lock, as TimeoutWatcher does
 * for TELEM: a worker thread calls retrieveForUpdate, and after retries + 4 seconds without an
 * answer the state becomes done and the record's connection is dropped.
 */
public final class TaskStatus extends Thread {

  public int retries;
  public int stateReady = 1;
  public int stateDone = 2;
  public int stateWaiting = 3;
  public volatile int state = stateWaiting;
  public FileRecord4 context;

  public TaskStatus(FileRecord4 context, int retries) {
    this.retries = retries;
    state = stateWaiting;
    this.context = context;

    new Worker(this).start();
    for (int i = 1; i < (this.retries + 5) && state == stateWaiting; i++) {
      try {
        Thread.sleep(1000L);
      } catch (Exception exception) { }
    }

    synchronized (this) {
      if (state == stateWaiting) {
        state = stateDone;
        try {
          this.context.getSession().disconnect();
        } catch (Exception exception) { }
      }
    }
  }

  /** Reads the row under lock and reports the outcome in the watcher's state. */
  private static final class Worker extends Thread {
    private final TaskStatus status;

    Worker(TaskStatus status) {
      this.status = status;
    }

    public final void run() {
      try {
        status.context.retrieveForUpdate(status.retries);
        synchronized (status) {
          if (status.state == status.stateWaiting) {
            status.state = status.stateReady;
          }
        }
      } catch (Exception e) {
        status.state = status.stateDone;
      }
    }
  }
}
