/*
 * Bean that holds a single string key and one dirty flag recording whether the key was set since
 * the last clean. setPrimaryKey sets the flag, marks the bean modified and fires a "primkey"
 * change event. setModified(false) clears the flags before passing the change to the base bean.
 * Equality rests on the key alone.
 */
package unnamed;

import java.io.Serializable;

public final class KeyedValue3 extends BaseBean implements Cloneable, Serializable {
   public String primaryKey = null;
   public boolean[] dirtyFlags = new boolean[]{false};

   /**
    * The copy carries only the key; its dirty flag starts false whatever this object's flag is.
    */
   public final Object clone() {
      KeyedValue3 eo = new KeyedValue3();
      eo.primaryKey = this.primaryKey;
      return eo;
   }

   public final boolean equals(Object o) {
      if (!(o instanceof KeyedValue3)) {
         return false;
      } else {
         KeyedValue3 theObj = (KeyedValue3)o;
         // The references are compared first, so two null keys count as equal, while a null key
         // against a non-null one is unequal.
         if (this.primaryKey != theObj.primaryKey) {
            if (this.primaryKey == null || theObj.primaryKey == null) {
               return false;
            }

            if (!this.primaryKey.equals(theObj.primaryKey)) {
               return false;
            }
         }

         return true;
      }
   }

   public final void setModified(boolean newVal) {
      if (!newVal) {
         for(int i = 0; i < this.dirtyFlags.length; ++i) {
            this.dirtyFlags[i] = false;
         }
      }

      super.setModified(newVal);
   }

   public final void setPrimaryKey(String value) {
      String old = this.primaryKey;
      this.dirtyFlags[0] = true;
      this.primaryKey = value;
      this.setModified(true);
      // The event fires after the field has changed and carries the old and new keys.
      changeSupport.firePropertyChange("primkey", old, value);
   }

   public final String toString() {
      return this.formatKey(".");
   }

   public final String formatKey(String separator) {
      return new String(this.primaryKey);
   }
}
