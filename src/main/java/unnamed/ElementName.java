/*
 * Bean of four strings, an element key, a name, a first name and a type, with two ways to write
 * each. A setter marks the field's slot in changed, flags the bean modified and fires a property
 * change. An assign method leaves the flags alone and fires only while the inherited firing flag
 * is true, so it can load values without marking them edited. setModified(false) clears all four
 * slots; equals compares the fields by value, and clone copies the values with fresh flags.
 */
package unnamed;

import java.io.Serializable;

public final class ElementName extends BaseBean implements Cloneable, Serializable
{
  public final void assignElemKey(java.lang.String s)
  {
    // With firing off the field changes silently and listeners are not told of the new value.
    if(firing)
    {
      java.lang.String s1 = elemKey;
      elemKey = s;
      changeSupport.firePropertyChange("elemkey", s1, s);
    } else
    {
      elemKey = s;
    }
  }
  public final void assignFirstName(java.lang.String s)
  {
    if(firing)
    {
      java.lang.String s1 = firstName;
      firstName = s;
      changeSupport.firePropertyChange("firstname", s1, s);
    } else
    {
      firstName = s;
    }
  }
  public final void assignName(java.lang.String s)
  {
    if(firing)
    {
      java.lang.String s1 = name;
      name = s;
      changeSupport.firePropertyChange("name", s1, s);
    } else
    {
      name = s;
    }
  }
  public final void assignType(java.lang.String s)
  {
    if(firing)
    {
      java.lang.String s1 = type;
      type = s;
      changeSupport.firePropertyChange("typ", s1, s);
    } else
    {
      type = s;
    }
  }
  /**
   * Slots of changed are 0 for elemKey, 1 for name, 2 for firstName and 3 for type.
   */
  public final void setElemKey(java.lang.String s)
  {
    java.lang.String s1 = elemKey;
    changed[0] = true;
    elemKey = s;
    setModified(true);
    changeSupport.firePropertyChange("elemkey", s1, s);
  }
  public final void setFirstName(java.lang.String s)
  {
    java.lang.String s1 = firstName;
    changed[2] = true;
    firstName = s;
    setModified(true);
    changeSupport.firePropertyChange("firstname", s1, s);
  }
  public final void setModified(boolean flag)
  {
    // Only a reset clears the slots; setModified(true) leaves them as they are.
    if(!flag)
    {
      for(int i = 0; i < changed.length; i++)
        changed[i] = false;

    }
    super.setModified(flag);
  }
  public final void setName(java.lang.String s)
  {
    java.lang.String s1 = name;
    changed[1] = true;
    name = s;
    setModified(true);
    changeSupport.firePropertyChange("name", s1, s);
  }
  public final void setType(java.lang.String s)
  {
    java.lang.String s1 = type;
    changed[3] = true;
    type = s;
    setModified(true);
    changeSupport.firePropertyChange("typ", s1, s);
  }
  public final java.lang.Object clone()
  {
    ElementName elementname = new ElementName();
    elementname.elemKey = elemKey;
    elementname.name = name;
    elementname.firstName = firstName;
    elementname.type = type;
    return elementname;
  }
  /**
   * Fields are checked in the order elemKey, name, firstName, type, and the first mismatch returns
   * false; the same reference, including both null, counts as a match.
   */
  public final boolean equals(java.lang.Object obj)
  {
    if(!(obj instanceof ElementName))
      return false;
    ElementName elementname = (ElementName)obj;
    if(elemKey != elementname.elemKey)
    {
      if(elemKey == null || elementname.elemKey == null)
        return false;
      if(!elemKey.equals(elementname.elemKey))
        return false;
    }
    if(name != elementname.name)
    {
      if(name == null || elementname.name == null)
        return false;
      if(!name.equals(elementname.name))
        return false;
    }
    if(firstName != elementname.firstName)
    {
      if(firstName == null || elementname.firstName == null)
        return false;
      if(!firstName.equals(elementname.firstName))
        return false;
    }
    if(type != elementname.type)
    {
      if(type == null || elementname.type == null)
        return false;
      if(!type.equals(elementname.type))
        return false;
    }
    return true;
  }
  public ElementName()
  {
    elemKey = null;
    name = null;
    firstName = null;
    type = null;
    // One slot per field, all false until a setter runs.
    changed = (new boolean [] {
      false, false, false, false
    });
  }
  public final java.lang.String toString()
  {
    return format(".");
  }
  public final java.lang.String format(java.lang.String s)
  {
    // Joins the four fields with s; null fields print as "null", so key "K1", name "N" and the
    // rest null with "." give "K1.N.null.null".
    return new String(new StringBuffer().append(elemKey).append(s).append(name).append(s).append(firstName).append(s).append(type).toString());
  }
  public java.lang.String elemKey;
  public java.lang.String name;
  public java.lang.String firstName;
  public java.lang.String type;
  public boolean changed[];
}
