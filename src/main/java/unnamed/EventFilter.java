package unnamed;

/**
  Decides whether an AWT event is accepted.
*/
public interface EventFilter
{
  /**
   * Returns true to accept the event.
   */
  public abstract boolean accept(java.awt.AWTEvent awtevent);
}
