package unnamed;

import javax.swing.SwingUtilities;

/**
 * Runs an AsyncResult on the worker thread while AwtEventPump keeps dispatching the events of the
 * waiting event thread, so the windows keep painting. Called off the event thread, the task simply
 * runs on the caller's thread. Returns the task's result or throws its exception.
 */
public final class TaskRunner {

    private static QueueWorker worker = new QueueWorker();
    private static AwtEventPump pump = new AwtEventPump();

    public static final Object run(AsyncResult task) throws Exception {
        if (!SwingUtilities.isEventDispatchThread() || worker.isClosed()) {
            return task.compute();
        }
        if (!worker.isValid()) {
            worker.reset();
        }
        worker.addSelectionListener(task);
        pump.visit(task);
        try {
            return task.get();
        }
        finally {
            task.reset();
        }
    }

    public static final Object execute(AsyncResult task) throws Exception {
        return run(task);
    }
}
