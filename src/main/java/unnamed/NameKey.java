/*
 * Three-column key over name, firstname and elemkey. Each setter records its column in dirtyFlags,
 * marks the bean modified and reports the change to property-change listeners; setModified(false)
 * clears every flag. toKeyString joins the columns in name, firstname, elemkey order.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key made of the name, firstname and elemkey columns.
 */
public final class NameKey extends BaseBean
    implements Cloneable, Serializable {
  public String name = null;
  public String firstname = null;
  public String elemkey = null;

  /**
   * Indexes follow the setters: 0 is name, 1 is firstname, 2 is elemkey.
   */
  public boolean[] dirtyFlags = {false, false, false};

  /**
   * Only the column values are copied; the copy has its own all-false dirtyFlags.
   */
  public final Object clone() {
    NameKey copy = new NameKey();
    copy.name = name;
    copy.firstname = firstname;
    copy.elemkey = elemkey;
    return copy;
  }

  public final boolean equals(Object o) {
    if (!(o instanceof NameKey))
      return false;
    NameKey t = (NameKey) o;
    // Each column matches when both references are the same, which covers both null, or when both
    // are non-null and equal.
    if (name != t.name) {
      if (name == null || t.name == null)
        return false;
      if (!name.equals(t.name))
        return false;
    }
    if (firstname != t.firstname) {
      if (firstname == null || t.firstname == null)
        return false;
      if (!firstname.equals(t.firstname))
        return false;
    }
    if (elemkey != t.elemkey) {
      if (elemkey == null || t.elemkey == null)
        return false;
      if (!elemkey.equals(t.elemkey))
        return false;
    }
    return true;
  }

  public final void setElemkey(String value) {
    String old = elemkey;
    dirtyFlags[2] = true;
    elemkey = value;
    setModified(true);
    changeSupport.firePropertyChange("elemkey", old, value);
  }

  public final void setFirstname(String value) {
    String old = firstname;
    dirtyFlags[1] = true;
    firstname = value;
    setModified(true);
    changeSupport.firePropertyChange("firstname", old, value);
  }

  public final void setModified(boolean state) {
    if (!state) {
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(state);
  }

  public final void setName(String value) {
    String old = name;
    dirtyFlags[0] = true;
    name = value;
    setModified(true);
    changeSupport.firePropertyChange("name", old, value);
  }

  public final String toString() {
    return toKeyString(".");
  }

  /**
   * Nulls print as the text null; for example name A, firstname null and elemkey K with separator
   * "/" give A/null/K.
   */
  public final String toKeyString(String separator) {
    StringBuffer primary = new StringBuffer();
    primary.append(name);
    primary.append(separator);
    primary.append(firstname);
    primary.append(separator);
    primary.append(elemkey);
    return new String(primary.toString());
  }
}
