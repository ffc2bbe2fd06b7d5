/*
 * Holds a name and first name pair with one modified flag per field: index 0 for name and 1 for
 * first name. setName and setFirstName mark their flag, set the bean modified and always fire a
 * change event. assignName and assignFirstName only store the value, and they fire an event only
 * when firing is set. setModified(false) clears both flags.
 */
package unnamed;

import java.io.Serializable;

public final class PersonNameData extends BaseBean implements Cloneable, Serializable {
   public String name = null;
   public String firstName = null;
   public boolean[] modifiedFlags = new boolean[]{false, false};

   public final void assignFirstName(String firstName) {
      if (this.firing) {
         String oldValue = this.firstName;
         this.firstName = firstName;
         this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
      } else {
         this.firstName = firstName;
      }

   }

   public final void assignName(String name) {
      if (this.firing) {
         String oldValue = this.name;
         this.name = name;
         this.changeSupport.firePropertyChange("name", oldValue, name);
      } else {
         this.name = name;
      }

   }

   /**
    * Only the two values are copied; the copy starts with fresh, false modified flags.
    */
   public final Object clone() {
      PersonNameData copy;
      (copy = new PersonNameData()).name = this.name;
      copy.firstName = this.firstName;
      return copy;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof PersonNameData)) {
         return false;
      } else {
         PersonNameData that = (PersonNameData)other;
         // The same reference, including both null, counts as equal; otherwise both must be
         // non-null, equal strings.
         if (this.name != that.name) {
            if (this.name == null || that.name == null) {
               return false;
            }

            if (!this.name.equals(that.name)) {
               return false;
            }
         }

         if (this.firstName != that.firstName) {
            if (this.firstName == null || that.firstName == null) {
               return false;
            }

            if (!this.firstName.equals(that.firstName)) {
               return false;
            }
         }

         return true;
      }
   }

   public final void setFirstName(String firstName) {
      String oldValue = this.firstName;
      this.modifiedFlags[1] = true;
      this.firstName = firstName;
      this.setModified(true);
      this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
   }

   /**
    * Passing true leaves the per-field flags as they are.
    */
   public final void setModified(boolean modified) {
      if (!modified) {
         for(int i = 0; i < this.modifiedFlags.length; ++i) {
            this.modifiedFlags[i] = false;
         }
      }

      super.setModified(modified);
   }

   public final void setName(String name) {
      String oldValue = this.name;
      this.modifiedFlags[0] = true;
      this.name = name;
      this.setModified(true);
      this.changeSupport.firePropertyChange("name", oldValue, name);
   }

   public final String toString() {
      return this.joinWith(".");
   }

   /**
    * Example: name NAME and first name FIRST with "." give NAME.FIRST; a null part appears as the
    * text null.
    */
   public final String joinWith(String separator) {
      return new String((new StringBuffer()).append(this.name).append(separator).append(this.firstName).toString());
   }
}
