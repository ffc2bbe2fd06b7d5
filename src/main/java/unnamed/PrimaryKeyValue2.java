/*
 * Stores one string primary key value as a bean. setValue has no firing check: it always records
 * the change in changed[0] and the modified state, then fires a "primkey" property event with the
 * old and new values. setModified(false) clears the changed flags before passing the flag to
 * BaseBean.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyValue2 extends BaseBean implements Cloneable, Serializable {
   public String value = null;

   public boolean[] changed = new boolean[] {
      false
   };

   public final Object clone() {
      PrimaryKeyValue2 object = new PrimaryKeyValue2();
      object.value = value;
      return object;
   }

   public final boolean equals(Object object) {
      if (!(object instanceof PrimaryKeyValue2)) {
         return false;
      }
      PrimaryKeyValue2 primaryKeyValue = (PrimaryKeyValue2) object;
      // The same reference or two nulls are equal, a single null is unequal, and other pairs are
      // compared with String.equals.
      if (value != primaryKeyValue.value) {
         if (value == null || primaryKeyValue.value == null) {
            return false;
         }
         if (!value.equals(primaryKeyValue.value)) {
            return false;
         }
      }
      return true;
   }

   public final void setModified(boolean flag) {
      if (!flag) {
         for (int i = 0; i < changed.length; i = i + 1) {
            changed[i] = false;
         }

      }
      super.setModified(flag);
   }

   public final void setValue(String value) {
      String oldValue = this.value;
      changed[0] = true;
      this.value = value;
      setModified(true);
      changeSupport.firePropertyChange("primkey", oldValue, value);
   }

   public final String toString() {
      return formatKey(".");
   }

   public final String formatKey(String delimiter) {
      return new String(value);
   }
}
