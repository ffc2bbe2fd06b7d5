package unnamed;

import java.io.Serializable;

/**
 * DependencyCode is a key class holding a dependency code.
 */
public final class DependencyCode extends BaseBean implements Cloneable, Serializable {
  /**
   * The dependency code value.
   */
  public String depCode = null;
  
  /**
   * Boolean flags indicating which columns in the row have been changed.
   */
  public boolean[] changedFlags = {false};
  
  public DependencyCode(
  ) {
  }
  /**
   * Creates a copy of the key.
   * @return Object - A copy of this key.
   */
  public final Object clone() {
    // The copy carries only the code. Its changed flag starts cleared.
    DependencyCode copy = null;
    copy = new DependencyCode();
    copy.depCode = this.depCode;
    return copy;
  }
  /**
   * Compares this key with another object.
   * @return boolean
   * @param obj java.lang.Object
   */
  public final boolean equals(Object obj) {
    // Two null codes count as equal. A null code is never equal to a non-null one.
    if (!(obj instanceof DependencyCode))
      return false;
    DependencyCode pk = (DependencyCode)obj;
      // Compare keys
    if (this.depCode != pk.depCode) {
      if (this.depCode == null || pk.depCode == null) {
        return false;
      }
      if (!this.depCode.equals(pk.depCode)) {
        return false;
      }
    }
    return true;
  }
  /**
   * Sets the changed state; clearing it also resets the column flags.
   * @param flag boolean
   */
  public final void setModified(boolean flag) {
    // Clearing resets the column flag. Setting true leaves it as it is.
    if (!flag) {
      for (int iCol = 0; iCol < this.changedFlags.length; iCol++) {
        this.changedFlags[iCol] = false;
      }
    }
    super.setModified(flag);
  }
  /**
   * Sets the depCode (java.lang.String) instance property without marking it changed.
   * @param depCode The new value for the property
   */
  public final void setDepCode(String depCode) {
    // The event fires only while firing is set. Either way the changed flag is left alone, unlike
    // changeDepCode.
    if (firing) {
      String oldValue = this.depCode;
      this.depCode = depCode;
      this.changeSupport.firePropertyChange("depcod", oldValue, depCode);
    } else {
      this.depCode = depCode;
    }
  }
  /**
   * Sets the depCode (java.lang.String) instance property and marks it changed.
   * @param depCode The new value for the property
   */
  public final void changeDepCode(String depCode) {
    String oldValue = this.depCode;
    // The flag is set before the value, and "depcod" fires whether or not the value differs.
    this.changedFlags[0] = true;
    this.depCode = depCode;
    this.setModified(true);
    this.changeSupport.firePropertyChange("depcod", oldValue, depCode);
  }
  /**
   * toString method: creates a String representation of this object.
   * @return String The String representation of this object.
   */

  public final String toString() {
    return this.format(".");
  }
  /**
   * format method: creates a String representation of this object.
   * @return String The String representation of this object.
   */

  public final String format(String separator) {
    StringBuffer buf = new StringBuffer();
    buf.append(this.depCode);
    return buf.toString();
  }
}
