package unnamed;

/**
 * Thread that calls retrieveLocked(index) on the task and records success
 * or failure in the given state holder.
 */
public final class LoaderThread extends Thread {
  public int index;
  public MountRecord task;
  public RetryWaitThread state;

  public LoaderThread(MountRecord caller, int it, RetryWaitThread s) {
    super();
    index = it;
    task = caller;
    state = s;
    // start() runs last, so run sees all three fields already set.
    start();
  }

  public final void run() {
    try {
      task.retrieveLocked(index);
      // Success stores startState and any exception stores doneState.
      synchronized (state) {
        if (state.state == state.waitState) {
          state.state = state.startState;
        }
      }
    } catch (Exception e) {
      state.state = state.doneState;
    }
  }

  /**
   * Set before the constructor body runs; it is a plain field and is not passed to the thread.
   */
  public int priority = 3;
}
