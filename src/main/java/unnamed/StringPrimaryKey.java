/*
 * Wraps a string primary key value as a bean that reports changes as "primkey" property events and
 * can serve as a hash key because hashCode agrees with equals. setValue fires only when the
 * inherited firing flag is set. setValueAndNotify always fires, after marking changed[0] and the
 * modified state. setModified(false) clears the changed flags.
 */
package unnamed;

import java.io.Serializable;

public final class StringPrimaryKey extends BaseBean implements Cloneable, Serializable {
   public String value = null;

   public boolean[] changed = new boolean[] {
      false
   };

   public StringPrimaryKey() {}

   public StringPrimaryKey(String value) {
      // Goes through setValue, so the constructor fires an event only if firing is already true.
      setValue(value);
   }

   public final void setValue(String value) {
      if (firing) {
         String oldValue = this.value;
         this.value = value;
         changeSupport.firePropertyChange("primkey", oldValue, value);
      } else {
         this.value = value;
      }
   }

   public final Object clone() {
      StringPrimaryKey object = new StringPrimaryKey();
      object.value = value;
      return object;
   }

   public final boolean equals(Object object) {
      if (!(object instanceof StringPrimaryKey)) {
         return false;
      }
      StringPrimaryKey primaryKeyField = (StringPrimaryKey) object;
      if (value != primaryKeyField.value) {
         if (value == null || primaryKeyField.value == null) {
            return false;
         }
         if (!value.equals(primaryKeyField.value)) {
            return false;
         }
      }
      return true;
   }

   /**
    * Equal keys give equal hashes: two null values both give 0, and equal strings give the same
    * String hash.
    */
   public final int hashCode() {
      return value == null ? 0 : value.hashCode();
   }

   public final void setModified(boolean flag) {
      if (!flag) {

         for (int i = 0; i < changed.length; i = i + 1) {
            changed[i] = false;
         }

      }
      super.setModified(flag);
   }

   public final void setValueAndNotify(String value) {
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
      // String.valueOf turns a null value into the text "null" instead of throwing.
      return String.valueOf(value);
   }
}
