/*
 * Runs one named call on a CommandListener in its own thread. The constructor prepares the thread
 * and start launches it; run passes any Exception from invoke to handleError.
 */
package unnamed;

public final class AsyncInvoker implements Runnable {


	private CommandListener target;	
	private String methodName;
	private Object arguments[];
	private Thread worker;	



	 public AsyncInvoker( CommandListener target_arg, String methodName_arg, Object[] arguments_arg) {
		this.target = target_arg;
		this.methodName = methodName_arg;
		this.arguments = arguments_arg;
		worker = new Thread(this);
	}

	public final boolean isWorkerThread(){

		if(Thread.currentThread() != worker)
			return false;	
		return true;

	}
	 public final void run() {

		try {
			target.invoke(methodName, arguments);
		} catch (Exception e) {
			target.handleError(e);
		}
		// Clearing worker makes isWorkerThread return false once the call has ended, and it means
		// start can be used only once per instance.
		worker = null;
	}
	public final void start(){

		worker.start();
	}

}
