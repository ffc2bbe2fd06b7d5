/*
 * Holds one primary key value as a bean with change events and a per-column changed flag.
 * setPrimkey fires an event only while firing is set, whereas setPrimkeyChanged always fires, sets
 * the flag and marks the bean modified. setModified(false) clears the flag again.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord6 extends BaseBean
  implements Cloneable, Serializable
{
  public String primkey = null;

  public boolean[] nullFlags = { false };

  public final void setPrimkey(String arg) { if (!this.firing) {
      this.primkey = arg; return; }
    String old = this.primkey;
    this.primkey = arg;
    this.changeSupport.firePropertyChange("primkey", old, arg);
  }

  /**
   * Only primkey is copied; the copy's nullFlags start as false.
   */
  public final Object clone() {
    PrimaryKeyRecord6 obj = new PrimaryKeyRecord6();
    obj.primkey = this.primkey;
    return obj;
  }

  public final boolean equals(Object obj) {
    if ((obj instanceof PrimaryKeyRecord6) == false) {
      return false;
    }
    PrimaryKeyRecord6 src = (PrimaryKeyRecord6)obj;
    // Two nulls count as equal; exactly one null does not.
    if (this.primkey != src.primkey) {
      if ((this.primkey == null) || (src.primkey == null)) {
        return false;
      }
      if (this.primkey.equals(src.primkey) == false) {
        return false;
      }
    }

    return true;
  }

  public final void setModified(boolean flag) {
    if (!flag) {
      for (int i = 0; i < this.nullFlags.length; i++) {
        this.nullFlags[i] = false;
      }
    }
    super.setModified(flag);
  }

  public final void setPrimkeyChanged(String arg) {
    String old = this.primkey;
    this.nullFlags[0] = true;
    this.primkey = arg;
    setModified(true);
    this.changeSupport.firePropertyChange("primkey", old, arg);
  }

  public final String toString() {
    return format(".");
  }

  public final String format(String arg) {
    // The argument is ignored; a null primkey makes this method, and toString, throw
    // NullPointerException.
    return new String(this.primkey);
  }
}
