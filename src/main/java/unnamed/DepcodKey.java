/*
 * Single-column key over depcod that tracks edits for property-change listeners. assignDepcod
 * marks the column dirty, flags the bean modified and calls firePropertyChange every time, while
 * setDepcod reports the change only while firing is true; setModified(false) resets the dirty
 * flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key made of the depcod column.
 */
public final class DepcodKey extends BaseBean
    implements Cloneable, Serializable {
  public String depcod = null;

  /**
   * One flag per key column; index 0 is depcod.
   */
  public boolean[] dirtyFlags = {false};

  public final Object clone() {
    DepcodKey copy = new DepcodKey();
    copy.depcod = depcod;
    return copy;
  }

  public final boolean equals(Object o) {
    if (!(o instanceof DepcodKey))
      return false;
    DepcodKey t = (DepcodKey) o;
    // The same reference, including both null, counts as equal; otherwise both values must be
    // non-null and equal by value.
    if (depcod != t.depcod) {
      if (depcod == null || t.depcod == null)
        return false;
      if (!depcod.equals(t.depcod))
        return false;
    }
    return true;
  }

  public final void assignDepcod(String value) {
    String old = depcod;
    dirtyFlags[0] = true;
    depcod = value;
    setModified(true);
    changeSupport.firePropertyChange("depcod", old, value);
  }

  public final void setModified(boolean state) {
    if (!state) {
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(state);
  }

  /**
   * Unlike assignDepcod, this leaves dirtyFlags and the modified state untouched.
   */
  public final void setDepcod(String value) {
    if (firing == false) {
      depcod = value;
    } else {
      String old = depcod;
      depcod = value;
      changeSupport.firePropertyChange("depcod", old, value);
    }
  }

  public final String toString() {
    return toKeyString(".");
  }

  /**
   * The separator is unused because there is a single column. A null depcod yields the text "null".
   */
  public final String toKeyString(String separator) {
    String primary = String.valueOf(depcod);
    return primary;
  }
}
