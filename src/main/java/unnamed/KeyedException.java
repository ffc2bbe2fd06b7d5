/*
 * Adds no behavior of its own: both constructors pass the key, description and optional type
 * straight to LabeledEntry.
 */
package unnamed;

public final class KeyedException
extends LabeledEntry
{

  public KeyedException(Object key, String description)
  {
    super(key, description);
  }

  // ==============================================================

  public KeyedException(Object key, String description, Object type)
  {
    super(key, description, type);
  }

  // ==============================================================

}
