package unnamed;

/**
 * Starts a LoaderThread that reads the AMOV row under lock and waits while the state stays
 * waiting, at most about the timeout plus five seconds. If it is still waiting then, the state
 * is set to done and the row's connection is closed.
 */
public final class RetryWaitThread extends Thread {
  public MountRecord owner;
  public int timeout;
  public int startState = 1;
  public int doneState = 2;
  public int waitState = 3;
  public volatile int state = waitState;

  public RetryWaitThread(MountRecord owner, int timeout) {
    this.owner = owner;
    this.timeout = timeout;
    state = waitState;
    new LoaderThread(owner, timeout, this);
    for (int i = 1; i < (timeout + 5) && state == waitState; i++) {
      try {
        Thread.sleep(1000L);
      } catch (Exception e) { }
    }
    synchronized (this) {
      if (state == waitState) {
        state = doneState;
        try {
          owner.getConnection().disconnect();
        } catch (Exception e) { }
      }
    }
  }
}
