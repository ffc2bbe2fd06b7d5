package unnamed;

import java.io.Serializable;

/**
 * A primary key that has just one field
 */
public final class KeyValueBean extends BaseBean implements Cloneable, Serializable {

   /**
    * The primary key's only field 
    */
   public String value = null;

   /**
    * An array of 1 flags signalling if value is dirty.
    */
   public boolean dirtyFlags[] = {false};

   /**
    * Returns a copy of this key.
    */
   public final Object clone() {
      // The clone shares the value string. Its dirtyFlags array is new, with the flag false.
      KeyValueBean clone = new KeyValueBean();
      clone.value = value;
      return clone;
   }

   /**
    * Two keys are equal if their values are equal.
    */
   public final boolean equals(Object object) {
      if (!(object instanceof KeyValueBean)) return false;

      KeyValueBean otherKey = (KeyValueBean)object;

      // Identical references, both null included, are equal; one null against a non-null is not.
      if (value != otherKey.value) {
         if (value == null || otherKey.value == null) return false;
         if (!value.equals(otherKey.value)) return false;
      }

      return true;
   }

   /**
    * Sets the modified state; clearing it also clears the dirty flags.
    */
   @Override
   public final void setModified(boolean state) {
      // reinitialize the flags if we have cleared modification state.
      if (!state) for (int i = 0; i < dirtyFlags.length; i++)
         dirtyFlags[i] = false;

      super.setModified(state);
   }

   /**
    * Set the primkey attribute.
    */
   public final void setValue(String value) {
      String oldValue = this.value;
      // Setting the same value again still marks the key dirty and modified.
      dirtyFlags[0] = true;
      this.value = value;
      setModified(true);

      changeSupport.firePropertyChange("primkey", oldValue, value) ;
   }

   /**
    * @return A string key representation (helpful for users).
    */
   public final String toString() {
      return formatKey(".");
   }

   /**
    * Returns the key as a string. The separator is not used, as the key
    * has only one field.
    */
   public final String formatKey(String separator) {
      StringBuffer stringKey = new StringBuffer();

      // With value still null, new String(value) throws NullPointerException, so toString fails
      // too.
      stringKey.append(new String(value));

      return stringKey.toString();
   }

}
