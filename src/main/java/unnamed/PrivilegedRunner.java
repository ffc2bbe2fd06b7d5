/*
 * Runs an AsyncResult's compute step under that result's access control context, records the value
 * or the failure on the result, marks it done, then posts an empty task to the Swing event queue.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.swing.SwingUtilities;

public abstract class PrivilegedRunner implements ChangeNotifier2
{
	//-------------------------------------------------------------
	// Private constants
	//-------------------------------------------------------------

	private static final Runnable emptyRunnable = new Runnable()
	{
		// Does nothing; it exists only to be queued.
		public final void run()
		{
		}
	};

	//-------------------------------------------------------------
	// Public methods
	//-------------------------------------------------------------

	public final void removeSelectionListener(final AsyncResult asyncResult)
	{
		try
		{
			try
			{
				asyncResult.result = AccessController.doPrivileged(new PrivilegedExceptionAction()
				{
					private final AsyncResult task = asyncResult;

					public final Object run() throws Exception
					{
						return task.compute();
					}
				}, asyncResult.context);
			}
			catch (final PrivilegedActionException e)
			{
				// Checked exceptions from compute arrive wrapped, so the cause is unwrapped before
				// it is stored.
				asyncResult.error = e.getException();
			}
			catch (final Throwable t)
			{
				// Runtime exceptions and errors are stored too, so nothing escapes and result
				// stays unset.
				asyncResult.error = t;
			}
		}
		finally
		{
			// Runs whether compute succeeded or failed.
			asyncResult.setDone(true);

			// Wakes the event queue once the task has finished
			SwingUtilities.invokeLater(emptyRunnable);
		}
	}

	//-------------------------------------------------------------
	// Abstract methods
	//-------------------------------------------------------------

	public abstract void addSelectionListener(AsyncResult listener);

	public abstract boolean isClosed();

	public abstract boolean isValid();

	public abstract void reset();
}
