/*
 * Holds a single string value as a bean with one changed flag, and fires a primkey property change
 * whenever the value is set. Two instances are equal when both values are null or both are equal
 * strings. clone copies only the value, so the copy starts with its changed flag false.
 */
package unnamed;

import java.io.Serializable;

public final class KeyValue extends BaseBean implements Cloneable,
        Serializable {
  public String value;
  public boolean changed[];

  public KeyValue() {
    value = null;
    changed = (new boolean[] {
      false });
  }

  public final Object clone() {
    KeyValue obj = new KeyValue();
    obj.value = value;
    return (obj);
  }

  public final boolean equals(Object keyValueObj) {
    if (!(keyValueObj instanceof KeyValue)) {
      return false;
    }
    KeyValue valueObj = (KeyValue)keyValueObj;

    if (value != valueObj.value) {
      if (value == null || valueObj.value == null) {
        return false;
      }
      if (!value.equals(valueObj.value)) {
        return false;
      }
    }
    return true;
  }

  public final void setModified(boolean flag) {
    if (!flag) {
      for (int i = 0; i < changed.length; i++)
        changed[i] = false;

    }
    super.setModified(flag);
  }

  public final void setPrimaryKey(String primaryKey) {
    String oldValue = value;
    // The single flag records that the value was set; setModified(false) clears it again.
    changed[0] = true;
    value = primaryKey;
    setModified(true);
    changeSupport.firePropertyChange("primkey", oldValue, primaryKey);
  }

  public final String toString() {
   return asKeyString(".");
 }

 /**
  * Get the primarykey.
  **/
 public final String asKeyString(String delimiter) {
   // new String throws a NullPointerException when value is null, so toString fails on a key that
   // was never set.
   return (new String(value));
 }
}
