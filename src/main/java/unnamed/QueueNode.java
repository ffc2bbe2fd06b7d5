package unnamed;

public final class QueueNode {

    private QueueNode next;
    private SelectionListener payload;

    private QueueNode(SelectionListener listener)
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
        return newNext;
    }

    public QueueNode(SelectionListener listener, QueueNodeAccess queuenodeaccess)
    {
        this(listener);
    }

    public static final SelectionListener getPayload(QueueNode node)
    {
        return node.payload;
    }
}
