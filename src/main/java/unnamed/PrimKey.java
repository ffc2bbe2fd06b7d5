/*
 * Holds one primary key string as a bean with a single change flag, cloning and value equality.
 * equals treats two null keys as equal.
 */
package unnamed;

import java.io.Serializable;

public final class PrimKey extends BaseBean implements Cloneable, Serializable {
  public String key = null;
  public boolean[] changedFlags = {
      false
  };

  public final Object clone() {
    PrimKey copy = new PrimKey();
    copy.key = key;
    return copy;
  }

  public final boolean equals(Object object) {
    if (!(object instanceof PrimKey)) {
      return false;
    }
    PrimKey typed = (PrimKey) object;
    {
      if (key != typed.key) {
        if ((key == null) || (typed.key == null)) {
          return false;
        }
        if (key.equals(typed.key) == false) {
          return false;
        }
      }
    }
    return true;
  }

  public final void setModified(boolean flag) {
    if (flag == false) {
      for (int i = 0; i < changedFlags.length; ++i) {
        changedFlags[i] = false;
      }
    }
    super.setModified(flag);
  }

  /**
   * Each call sets the flag and the modified state, even when the value is unchanged, then fires a
   * primkey property change.
   */
  public final void setKey(String key) {
    String oldValue = this.key;
    changedFlags[0] = true;
    this.key = key;
    setModified(true);
    changeSupport.firePropertyChange("primkey", oldValue, key);
  }

  public final String toString() {
    return format(".");
  }

  /**
   * Requires a non-null key, because new String(null) throws NullPointerException.
   */
  public final String format(String delimiter) {
    return new String(key);
  }
}
