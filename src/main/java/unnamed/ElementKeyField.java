/*
 * Holds one string key value as a bean whose changes are tracked in a single changed flag and can
 * be reported as "elemkey" property events. setValue fires an event only while the inherited
 * firing flag is set. setValueAndNotify always fires, after marking the value changed and the bean
 * modified. setModified(false) clears the changed flag again.
 */
package unnamed;

import java.io.Serializable;

public final class ElementKeyField extends BaseBean implements Cloneable, Serializable {
   public String value = null;

   public boolean[] changed = new boolean[] {
      false
   };

   public final void setValue(String value) {
      if (firing) {
         String oldValue = this.value;
         this.value = value;
         changeSupport.firePropertyChange("elemkey", oldValue, value);
      } else {
         this.value = value;
      }
   }

   /**
    * The copy carries only value, and its changed flag starts false.
    */
   public final Object clone() {
      ElementKeyField object = new ElementKeyField();
      object.value = value;
      return object;
   }

   public final boolean equals(Object object) {
      if (!(object instanceof ElementKeyField)) {
         return false;
      }
      ElementKeyField elementKeyField = (ElementKeyField) object;
      // Identical references, including two nulls, count as equal; otherwise both must be non-null
      // and pass String.equals, so "A" and a separate "A" instance match.
      if (value != elementKeyField.value) {
         if (value == null || elementKeyField.value == null) {
            return false;
         }
         if (!value.equals(elementKeyField.value)) {
            return false;
         }
      }
      return true;
   }

   public final void setValueAndNotify(String value) {
      String oldValue = this.value;
      changed[0] = true;
      this.value = value;
      setModified(true);
      changeSupport.firePropertyChange("elemkey", oldValue, value);
   }

   public final void setModified(boolean flag) {
      if (!flag) {

         for (int i = 0; i < changed.length; i = i + 1) {
            changed[i] = false;
         }

      }
      super.setModified(flag);
   }

   public final String toString() {
      return formatKey(".");
   }

   public final String formatKey(String delimiter) {
      return new String(value);
   }
}
