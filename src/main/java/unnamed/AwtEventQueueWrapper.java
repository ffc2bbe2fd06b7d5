package unnamed;

/**
 * Base of the helpers that look into java.awt.EventQueue (through reflection) to tell whether an
 * event is the first one waiting.
 */
public abstract class AwtEventQueueWrapper
{
	protected static final Class eventQueueClass = java.awt.EventQueue.class;
}
