package unnamed;

/**
  Starts a FetchThread for the record and waits while the state stays pending,
  at most about the timeout plus five seconds. If it is still pending then, the
  state is set to done and the record's session is cancelled.
 */
public final class WaitThread extends Thread 
{
 public WaitThread(FileRecord4 action, int t)
 {
  state = statePending;
  timeout = t;
  owner = action;
  // The wait runs inside the constructor, so the caller blocks. For example, timeout 10 gives at
  // most 14 one-second sleeps.
  new FetchThread(action, timeout, this);
  int i = 1;
  for(; i<(timeout+5) && state==statePending; i++)
  {	try
	{ sleep(1000L); }
    catch(Exception e){}
  }

  if (state==statePending) 
  { state = stateDone;
    // Failures while cancelling are ignored.
    try {this.owner.getSession().disconnect(); }
    catch (Exception exception) { }
  }  
 }
 public FileRecord4 owner;
 public int timeout;
 public int stateRunning = 1;
 public int stateDone = 2;
 public int statePending = 3;
 public int state = statePending;
}
