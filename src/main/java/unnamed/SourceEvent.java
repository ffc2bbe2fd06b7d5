/*
 * An event object whose source is the given ChildVector.
 */
package unnamed;

import java.util.EventObject;

public final class SourceEvent extends EventObject
{
  public SourceEvent(ChildVector childvector)
  {
    super(childvector);
  }

  public SourceEvent(ChildVector childvector, int i)
  {
    super(childvector);
  }
}
