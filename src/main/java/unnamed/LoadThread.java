package unnamed;

/**
 * Thread that asks the loader for one entry and records the outcome in the watchdog state.
 */
public final class LoadThread extends Thread
{
    public MailFile8 loader;

    public ConnectionWatchdog state;

    /**
     * index handed to the loader
     */
    public int index;

    public int fallbackState = 3;

    /**
     * Starts itself only after the fields are assigned, so run() always sees them set.
     */
    public LoadThread(MailFile8 loader, int index, ConnectionWatchdog state)
    {
        this.index = index;
        this.loader = loader;
        this.state = state;
        start();
    }

    /**
     * Any exception from the loader sets the failed state; normal completion sets the ready state.
     */
    public final void run()
    {
        try
        {
            loader.retrieveForUpdate(index);
            synchronized (state)
            {
                if (state.state == state.stateWaiting)
                    state.state = state.stateReady;
            }
        } catch (Exception ex)
        {
            state.state = state.stateFailed;
        }
    }
}
