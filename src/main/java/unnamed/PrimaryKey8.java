/*
 * Single-column key over primkey; setPrimaryKey marks column 0 dirty, flags the bean modified and
 * notifies property-change listeners, while setModified(false) resets the dirty flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key made of the primkey column.
 */
public final class PrimaryKey8 extends BaseBean
    implements Cloneable, Serializable {
  public String primkey = null;

  public boolean[] dirtyFlags = {false};

  /**
   * Copies only primkey; the copy's dirtyFlags start false.
   */
  public final Object clone() {
    PrimaryKey8 copy = new PrimaryKey8();
    copy.primkey = primkey;
    return copy;
  }

  public final boolean equals(Object o) {
    if (!(o instanceof PrimaryKey8))
      return false;
    PrimaryKey8 t = (PrimaryKey8) o;
    // Equal when both primkeys are the same reference, both null included, or equal non-null
    // strings.
    if (primkey != t.primkey) {
      if (primkey == null || t.primkey == null)
        return false;
      if (!primkey.equals(t.primkey))
        return false;
    }
    return true;
  }

  public final void setModified(boolean state) {
    if (!state) {
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(state);
  }

  public final void setPrimaryKey(String value) {
    String old = primkey;
    dirtyFlags[0] = true;
    primkey = value;
    setModified(true);
    changeSupport.firePropertyChange("primkey", old, value);
  }

  public final String toString() {
    return toKeyString(".");
  }

  /**
   * The separator has no effect because the key has only one column.
   */
  public final String toKeyString(String separator) {
    String primary = new String(primkey);
    return primary;
  }
}
