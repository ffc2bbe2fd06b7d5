/*
 * Holds four string fields of a serializable, cloneable record and tracks changes to them in two
 * ways. The set methods only assign, and fire a property change event only while the inherited
 * firing flag is true. The update methods always fire, mark the field's slot in dirtyFlags and set
 * the record modified. setModified(false) clears every dirty flag before passing the call on, so
 * the flags and the inherited modified state are reset together.
 */
package unnamed;

import java.io.Serializable;

public final class ElementRecord
    extends BaseBean
    implements Cloneable,
        Serializable
{

  /**
   * The fields are public and start null. Writing them directly skips both the events and the
   * dirty flags.
   */
  public String  elementKey = null;
  public String  name       = null;
  public String  firstName  = null;
  public String  type       = null;

  // Change flags per field: elementKey, name, firstName, type
  public boolean dirtyFlags[] =
  {
    false, false, false, false
  };

  // ==============================================================

  public final void setElementKey(String elementKey1)
  {
    // The old value is captured before assignment so the event carries both values. Listeners must
    // match the event names used here: elemkey, firstname, name and typ.
    if(firing)
    {
      String oldValue = elementKey;
      elementKey = elementKey1;
      changeSupport.firePropertyChange("elemkey", oldValue, elementKey1);
    }
    else
      elementKey = elementKey1;
  }

  public final void setFirstName(String name2)
  {
    if(firing)
    {
      String oldValue = firstName;
      firstName = name2;
      changeSupport.firePropertyChange("firstname", oldValue, name2);
    }
    else
      firstName = name2;
  }

  public final void setName(String name1)
  {
    if(firing)
    {
      String oldValue = name;
      name = name1;
      changeSupport.firePropertyChange("name", oldValue, name1);
    }
    else
      name = name1;
  }

  public final void setType(String type1)
  {
    if(firing)
    {
      String oldValue = type;
      type = type1;
      changeSupport.firePropertyChange("typ", oldValue, type1);
    }
    else
      type = type1;
  }

  // ========================================================================

  public final Object clone()
  {
    // Copies only the four field values. The clone gets a fresh dirtyFlags array, all false, and
    // none of this record's inherited state is copied across.
    ElementRecord clone = new ElementRecord();

    clone.elementKey = elementKey;
    clone.name       = name;
    clone.firstName  = firstName;
    clone.type       = type;

    return clone;
  }

  // ========================================================================

  public final boolean equals(Object object)
  {
    if(!(object instanceof ElementRecord))
      return false;

    ElementRecord element = (ElementRecord) object;

    // If both references are the same, including both null, the field counts as equal. If exactly
    // one is null, the records differ. Otherwise String.equals decides. For example, null against
    // null matches, but null against "A" does not.
    if(elementKey != element.elementKey)
    {
      if(elementKey == null || element.elementKey == null)
        return false;
      if(!elementKey.equals(element.elementKey))
        return false;
    }
    if(name != element.name)
    {
      if(name == null || element.name == null)
        return false;
      if(!name.equals(element.name))
        return false;
    }
    if(firstName != element.firstName)
    {
      if(firstName == null || element.firstName == null)
        return false;
      if(!firstName.equals(element.firstName))
        return false;
    }
    if(type != element.type)
    {
      if(type == null || element.type == null)
        return false;
      if(!type.equals(element.type))
        return false;
    }

    return true;
  }

  // ==============================================================

  public final void updateElementKey(String elementKey1)
  {
    String oldValue = elementKey;
    // The dirty flag is set before setModified(true), which leaves flags untouched because only a
    // false argument clears them. The event fires whether or not firing is on.
    dirtyFlags[0] = true;
    elementKey = elementKey1;
    setModified(true);
    changeSupport.firePropertyChange("elemkey", oldValue, elementKey1);
  }

  // ========================================================================

  public final void updateFirstName(String name2)
  {
    String oldValue = firstName;
    dirtyFlags[2] = true;
    firstName = name2;
    setModified(true);
    changeSupport.firePropertyChange("firstname", oldValue, name2);
  }

  // ========================================================================

  public final void setModified(boolean flag)
  {
    // A true flag keeps the existing dirty flags; only false resets all four.
    if(!flag)
      for(int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    super.setModified(flag);
  }

  // =========================================================================

  public final void updateName(String name1)
  {
    String oldValue = name;
    dirtyFlags[1] = true;
    name = name1;
    setModified(true);
    changeSupport.firePropertyChange("name", oldValue, name1);
  }

  // ========================================================================

  public final void updateType(String type1)
  {
    String oldValue = type;
    dirtyFlags[3] = true;
    type = type1;
    setModified(true);
    changeSupport.firePropertyChange("typ", oldValue, type1);
  }

  // ========================================================================

  public final String toString()
  {
    return joinWith(".");
  }

  // ========================================================================

  public final String joinWith(String delimiter)
  {
    // StringBuffer writes a null field as the text null, so the fields A, B, null and T joined
    // with "." give A.B.null.T. The delimiter is not escaped, so a field that contains it cannot
    // be split back without ambiguity.
    return new String(
        new StringBuffer()
          .append(elementKey).append(delimiter)
          .append(name).append(delimiter)
          .append(firstName).append(delimiter)
          .append(type).toString());
  }

  // ========================================================================

}
