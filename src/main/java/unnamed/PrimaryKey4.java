package unnamed;

import java.io.Serializable;

/**
 * Represents a primary key.
 */
public final class PrimaryKey4 extends BaseBean implements Cloneable, Serializable {

  /**
   * The primary key value.
   */
  public String primaryKey = null;
  
  /**
   * Boolean flags indicating which columns in the row have been changed.
   */
  public boolean[] changedFlags = {false};
  
  
  public PrimaryKey4(
  ) {
  }
  /**
   * Creates a copy of the primary key.
   * @return Object - A copy of this primary key.
   */
  public final Object clone() {
    // The copy carries only the key value. Its changed flags start cleared whatever this key's
    // flags are.
    PrimaryKey4 copy = null;
    copy = new PrimaryKey4();
    copy.primaryKey = this.primaryKey;
    return copy;
  }
  /**
   * Compares this key with another object.
   * @return boolean
   * @param obj java.lang.Object
   */
  public final boolean equals(Object obj) {
    // Two null keys count as equal. A null key is never equal to a non-null one.
    if (!(obj instanceof PrimaryKey4))
      return false;
    PrimaryKey4 pk = (PrimaryKey4)obj;
      // Compare keys
    if (this.primaryKey != pk.primaryKey) {
      if (this.primaryKey == null || pk.primaryKey == null) {
        return false;
      }
      if (!this.primaryKey.equals(pk.primaryKey)) {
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
    // Clearing resets every column flag. Setting true leaves the flags as they are.
    if (!flag) {
      for (int iCol = 0; iCol < this.changedFlags.length; iCol++) {
        this.changedFlags[iCol] = false;
      }
    }
    super.setModified(flag);
  }
  /**
   * Sets the PrimaryKey4.primaryKey (java.lang.String) instance property in this PrimaryKey4.
   * @param newValue The new value for the property
   */
  public final void setPrimaryKey(String newValue) {
    String oldValue = this.primaryKey;
    // The setter always marks the key column changed and fires "primkey", even when the new value
    // equals the old one.
    this.changedFlags[0] = true;
    this.primaryKey = newValue;
    this.setModified(true);
    this.changeSupport.firePropertyChange("primkey", oldValue, newValue);
  }
  /**
   * toString method: creates a String representation of this object.
   * @return String - The String representation of this object.
   */

  public final String toString() {
    return this.format(".");
  }
  /**
   * format method: creates a String representation of this object.
   * @return String - The String representation of this object.
   */

  public final String format(String separator) {
    StringBuffer buf = new StringBuffer();
    // The output is the key value alone.
    buf.append(new String(this.primaryKey));
      return buf.toString();
  }
}
