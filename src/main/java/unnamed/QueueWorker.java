/*
 * Runs a first-in, first-out queue of AsyncResult items on one daemon thread. addSelectionListener
 * appends an item under the object's lock and wakes the thread when the queue was empty. run takes
 * items one at a time with dequeue, blocking while the queue is empty, and hands each one to the
 * inherited removeSelectionListener. reset starts the thread and must come before any item is
 * served; an interrupt stops the loop.
 */
package unnamed;

public final class QueueWorker
extends PrivilegedRunner
implements Runnable {

    private Thread thread;
    private QueueNode head;

    public final void reset()
    {
        // A live thread is interrupted but not waited for; the new thread starts at once.
        if (thread != null && thread.isAlive()) {
            interruptThread();
        }

        thread = new Thread(this, getThreadName());
        thread.setDaemon(true);
        thread.start();
    }

    public final String getThreadName()
    {
        return "Foxtrot Default Worker Thread";
    }

    private void interruptThread()
    {
        thread.interrupt();
    }

    public final boolean isValid()
    {
        if (thread == null) {
            return false;
        }
        return thread.isAlive();
    }

    public final boolean isClosed()
    {
        // Reports true only when the caller is the worker thread itself.
        if (Thread.currentThread() == thread) {
            return true;
        }
        return false;
    }

    public final void addSelectionListener(AsyncResult listener)
    {
        synchronized (this) {
            if (hasPending()) {
                // append to the end of the queue
                QueueNode node_ = head;
                // Walks from head to the tail on every append, so each add costs time in
                // proportion to the queue's length.
                for (; QueueNode.getNext(node_) != null; node_ = QueueNode.getNext(node_));
                QueueNode.setNext(node_, new QueueNode(listener, null));
            } else {
                head = new QueueNode(listener, null);
                // A wake-up is needed only when the queue goes from empty to holding one item,
                // because dequeue waits only while the queue is empty.
                notifyAll();
            }
        }
    }

    public final AsyncResult dequeue()
    throws InterruptedException
    {
        synchronized (this) {
            // The loop checks again after each wake-up, so a spurious notify never dequeues from
            // an empty queue.
            while (!hasPending()) {
                wait();
            }
            AsyncResult listener = QueueNode.getPayload(head);
            head = QueueNode.getNext(head);
            return listener;
        }
    }

    private boolean hasPending()
    {
        synchronized (this) {
            return head != null;
        }
    }

    public final boolean isStopRequested()
    {
        return thread.isInterrupted();
    }

    public final void run()
    {
        // An interrupt during the wait ends the thread through the exception; otherwise the flag
        // is checked between items.
        while (!isStopRequested()) {
            try {
                removeSelectionListener(dequeue());
            } catch (InterruptedException interruptedexception) {
                return;
            }
        }
    }
}
