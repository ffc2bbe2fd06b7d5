/*
 * Holds one key string with a single change flag. setPrimkey notifies listeners only when firing
 * is set. setPrimkeyFlagged always sets the flag, marks the key modified and notifies. Equality,
 * copying and the text form all use the one value.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key of the oracle TELEM record: the single primkey column.
 */
public final class Context extends BaseBean implements Cloneable, Serializable {

   public String primkey = null;
   public boolean[] changedFlags = { false };

   public Context() {
   }

   public Context(String primkey) {
      this.primkey = primkey;
   }

   public final Object clone() {
      // The copy's flag comes from the field initializer, so it starts false.
      Context obj = new Context();
      obj.primkey = primkey;
      return obj;
   }

   public final boolean equals(Object obj) {
      if (!(obj instanceof Context))
         return false;
      Context that = (Context) obj;
      // Reference equality covers two nulls, which count as equal. A null on only one side makes
      // the keys unequal.
      if (primkey != that.primkey) {
         if (primkey == null || that.primkey == null)
            return false;
         if (!primkey.equals(that.primkey))
            return false;
      }
      return true;
   }

   /** Clearing the modified state also clears the column flag. */
   public final void setModified(boolean flag) {
      if (!flag) {
         for (int i = 0; i < changedFlags.length; i++)
            changedFlags[i] = false;
      }
      super.setModified(flag);
   }

   public final void setPrimkey(String primkey) {
      // When firing is false the value changes silently, and no flag or modified state is set.
      if (firing) {
         String oldValue = this.primkey;
         this.primkey = primkey;
         changeSupport.firePropertyChange("primkey", oldValue, primkey);
      } else
         this.primkey = primkey;
   }

   /** Marks the column for update and the key as modified. */
   public final void setPrimkeyFlagged(String primkey) {
      String oldValue = this.primkey;
      changedFlags[0] = true;
      this.primkey = primkey;
      setModified(true);
      changeSupport.firePropertyChange("primkey", oldValue, primkey);
   }

   public final String toString() {
      return formatKey(".");
   }

   public final String formatKey(String separator) {
      // The separator is ignored because there is one column. A null primkey makes the String
      // constructor throw NullPointerException.
      return new String(primkey);
   }
}
