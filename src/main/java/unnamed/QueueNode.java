/*
 * A node in a singly linked queue of AsyncResult items, read and relinked only through its static
 * accessors, which QueueWorker uses.
 */
package unnamed;

public final class QueueNode {

    private QueueNode next;
    private AsyncResult payload;

    private QueueNode(AsyncResult listener)
    {
        payload = listener;
    }

    public static final QueueNode getNext(QueueNode node)
    {
        return node.next;
    }

    public static final QueueNode setNext(QueueNode node, QueueNode newNext)
    {
        node.next = newNext;
        // Returns the node just linked, so a caller can keep going from the new tail.
        return newNext;
    }

    public QueueNode(AsyncResult listener, QueueNodeAccess queuenodeaccess)
    {
        this(listener);
    }

    public static final AsyncResult getPayload(QueueNode node)
    {
        return node.payload;
    }
}
