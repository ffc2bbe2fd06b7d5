/*
 * Holds a single string primary key in a bean that records whether the key was set and announces
 * changes through BaseBean's change support. setPrimaryKey raises the flag and the modified state,
 * and setModified(false) clears the flag.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord4 extends BaseBean implements Cloneable, Serializable {
  public String primaryKey = null;
  public boolean changed[] = {false};

  /**
   * Copies only the key; the copy's change flag starts false.
   */
  public final Object clone() {
    PrimaryKeyRecord4 obj = new PrimaryKeyRecord4();

    obj.primaryKey = primaryKey;

    return obj;
  }

  public final boolean equals(Object p_oObj){
    if(p_oObj instanceof PrimaryKeyRecord4 == false)
      return false;

    PrimaryKeyRecord4 v_tObj = (PrimaryKeyRecord4)p_oObj;

    // Keys match when both are null or both are equal strings.
    if (primaryKey != v_tObj.primaryKey) {
      if (primaryKey != null && v_tObj.primaryKey != null) {
        if (primaryKey.equals(v_tObj.primaryKey) == false) {
          return false;
        }
      } else {
        return false;
      }
    }

    return true;
  }

  public final void setModified(boolean p_b) {
    if (p_b == false) {
      for (int i = 0; i < changed.length; i++) {
        changed[i] = false;
      }
    }
    super.setModified(p_b);
  }

  public final void setPrimaryKey(String p_sPrimaryKey) {
    String v_sOldValue = primaryKey;
    changed[0] = true;
    primaryKey = p_sPrimaryKey;
    setModified(true);
    changeSupport.firePropertyChange("primkey", v_sOldValue, p_sPrimaryKey);
  }

  public final String toString(){
    return format(".");
  }

  /**
   * Ignores its argument; primaryKey must not be null, because new String(null) throws.
   */
  public final String format(String p_sFormat) {
    return new String(primaryKey);
  }
}
