/*
 * A bean keyed by one string, with a per-field modified flag, a "primkey" property-change event on
 * key changes, and equality by key.
 */
package unnamed;

import java.io.Serializable;

public final class KeyedRecord3 extends BaseBean implements Cloneable, Serializable {

  public String primaryKey = null;

  /**
   * Index 0 tracks the primary key; clearing the record's modified state resets every entry.
   */
  public boolean[] modified14 = { false };

  public Object clone() {
    // The copy gets a fresh flag array, so its modified flags start false.
    KeyedRecord3 record = new KeyedRecord3();
    record.primaryKey = primaryKey;
    return record;
  }

  public boolean equals(Object object) {
    boolean isEquals = true;
    if (!(object instanceof KeyedRecord3)) {
      return false;
    }
    KeyedRecord3 keyedRecord = (KeyedRecord3) object;
    // Same reference, including both null, counts as equal; otherwise both keys must be non-null
    // and equal by value.
    if (primaryKey != keyedRecord.primaryKey) {
      if (primaryKey == null || keyedRecord.primaryKey == null) {
        return false;
      }
      if (!primaryKey.equals(keyedRecord.primaryKey)) {
        return false;
      }
    }
    return isEquals;
  }

  public void setModified(boolean modified) {
    // Only clearing reaches the per-field flags; setting true leaves them as they are.
    if (!modified) {
      for (int i = 0; i < modified14.length; i++) {
        modified14[i] = false;
      }
    }
    super.setModified(modified);
  }

  public void setPrimaryKey(String primaryKey) {
    String oldValue = this.primaryKey;
    modified14[0] = true;
    this.primaryKey = primaryKey;
    setModified(true);

    changeSupport.firePropertyChange("primkey", oldValue, primaryKey);
  }

  public String toString() {
    return formatKey(".");
  }

  public String formatKey(String keyChar) {
    // keyChar is ignored; a null key throws NullPointerException here.
    return new String(primaryKey);
  }

}
