/*
 * Two-column key over elemkey and taskkey with per-column dirty tracking. The assign methods set
 * that column's flag, mark the bean modified and report the change to property-change listeners,
 * while the set methods report it only when firing is true and touch no flags. setModified(false)
 * clears both flags, and toKeyString joins the columns in elemkey, taskkey order.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key made of the elemkey and taskkey columns.
 */
public final class ElemTaskKey extends BaseBean
    implements Cloneable, Serializable {
  public String elemkey = null;
  public String taskkey = null;

  /**
   * Index 0 tracks elemkey and index 1 tracks taskkey.
   */
  public boolean[] dirtyFlags = {false, false};

  /**
   * The copy starts with its own all-false dirtyFlags, so edits tracked on this key are not
   * carried over.
   */
  public final Object clone() {
    ElemTaskKey copy = new ElemTaskKey();
    copy.elemkey = elemkey;
    copy.taskkey = taskkey;
    return copy;
  }

  public final boolean equals(Object o) {
    if (!(o instanceof ElemTaskKey))
      return false;
    ElemTaskKey t = (ElemTaskKey) o;
    // Each column matches when both are null or both hold equal strings.
    if (elemkey != t.elemkey) {
      if (elemkey == null || t.elemkey == null)
        return false;
      if (!elemkey.equals(t.elemkey))
        return false;
    }
    if (taskkey != t.taskkey) {
      if (taskkey == null || t.taskkey == null)
        return false;
      if (!taskkey.equals(t.taskkey))
        return false;
    }
    return true;
  }

  public final void assignElemkey(String value) {
    String old = elemkey;
    dirtyFlags[0] = true;
    elemkey = value;
    setModified(true);
    changeSupport.firePropertyChange("elemkey", old, value);
  }

  public final void setModified(boolean state) {
    if (!state) {
      for (int i = 0; i < dirtyFlags.length; i++)
        dirtyFlags[i] = false;
    }
    super.setModified(state);
  }

  public final void setElemkey(String value) {
    if (firing == false) {
      elemkey = value;
    } else {
      String old = elemkey;
      elemkey = value;
      changeSupport.firePropertyChange("elemkey", old, value);
    }
  }

  public final void assignTaskkey(String value) {
    String old = taskkey;
    dirtyFlags[1] = true;
    taskkey = value;
    setModified(true);
    changeSupport.firePropertyChange("taskkey", old, value);
  }

  public final void setTaskkey(String value) {
    if (firing == false) {
      taskkey = value;
    } else {
      String old = taskkey;
      taskkey = value;
      changeSupport.firePropertyChange("taskkey", old, value);
    }
  }

  public final String toString() {
    return toKeyString(".");
  }

  /**
   * Nulls print as the text null; for example elemkey E1 and taskkey null with separator "." give
   * E1.null.
   */
  public final String toKeyString(String separator) {
    StringBuffer primary = new StringBuffer();
    primary.append(elemkey);
    primary.append(separator);
    primary.append(taskkey);
    return new String(primary.toString());
  }
}
