/*
 * Carries no data. QueueWorker passes null for it when it creates queue nodes.
 */
package unnamed;

public final class QueueNodeAccess
{
}
