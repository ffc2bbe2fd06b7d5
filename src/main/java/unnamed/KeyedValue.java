package unnamed;

import java.io.Serializable;

/**
   Bean holding a single primary key value.  */

public final class KeyedValue extends BaseBean implements Cloneable, Serializable {
  /** Primary key value. */
  public String value = null;
  /** Indicates which properties have been changed.
      <ul><li>index 0 is the value property.</ul>*/

  public boolean[] changed = new boolean[] {false};

  public Object clone() {
    // Only value is copied. The copy's changed flags start false.
    KeyedValue copy = new KeyedValue();
    copy.value = value;

    return copy;
  }  // clone

  /** Compares with an object.  If the object is a KeyedValue then compares the primary key. */
  public boolean equals(Object object) {
    if (!(object instanceof KeyedValue)) return false;

    KeyedValue aMetaInfo = (KeyedValue) object;

    // The same reference, including both null, counts as equal. Otherwise both must be non-null
    // and hold equal strings.
    if (value != aMetaInfo.value) {
      // at least one is not null
      if ((value == null) || (aMetaInfo.value == null)) return false;
      if (!value.equals(aMetaInfo.value)) return false;
    }

    return true;
  }  // equals

  /** Marks the bean as changed or not; when false, every property flag is cleared too.
      @param all the new changed state. */
  public void setModified(boolean all) {
    // Only false clears the per-property flags; true leaves them as they are.
    if (!all) {
      for (int i = 0; i < changed.length; i++) {
        changed[i] = false;
      }
    }

    super.setModified(all);
  }  // setChanged

  /** Sets the primary key value and reports the change. */
  public void setValue(String input) {
    String oldValueObj = value;
    // The flag and the recorded change are set even when input equals the current value.
    changed[0] = true;
    value = input;
    setModified(true);

    changeSupport.firePropertyChange("primkey", oldValueObj, value);
  }  // setValue

  /** Get display form @return a simple picture of the data */
  public String toString() {
    return asString(".");
  }  // toString

  /** Return as a string value @param delimit not used @return the value as a new string */
  public String asString(String delimit) {
    // value must not be null here, since new String(null) throws NullPointerException. toString
    // goes through this method too.
    return new String(value);
  }  // asString
}  // class KeyedValue
