/*
 * Bean wrapping one primkey string with a change event and a one-slot modified flag, and it can be
 * built empty or from a key.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyValue3 extends BaseBean implements Cloneable, Serializable {
   // Field declarations.
   public String primkey;
   public boolean[] modifiedFlags;
{
   primkey = null;
   
   modifiedFlags = new boolean[] { false };
}   
   public PrimaryKeyValue3() {}

   /**
    * Uses the plain setter, so constructing with a key sets no modified flag.
    */
   public PrimaryKeyValue3(String primkey) {
      setPrimkey(primkey);
   }

   /**
    * While firing is off, the key is stored with no event and no flag change.
    */
   public final void setPrimkey(String primkey) {
      if (firing) {
         String oldValue = this.primkey;
         this.primkey = primkey;
         changeSupport.firePropertyChange("primkey", oldValue, primkey);
      }
      else 
         this.primkey = primkey;
   }

   /**
    * Copies the key only, so flags in the copy start false.
    */
   public final Object clone() {
      PrimaryKeyValue3 clonedObject = new PrimaryKeyValue3();
      clonedObject.primkey = primkey;
      
      return clonedObject;
   }
   
   public final boolean equals(Object test) {
      if (!(test instanceof PrimaryKeyValue3))
         return false;
      PrimaryKeyValue3 tester = (PrimaryKeyValue3) test;
      
      if (primkey != tester.primkey) {
         if (primkey == null || tester.primkey == null)
            return false;
         if (!primkey.equals(tester.primkey))
            return false;
      }
   
      return true;
   }

   public final void setModified(boolean flag) {
      if (!flag)
         for (int index=0; index<modifiedFlags.length; index++)
            modifiedFlags[index] = false;
         
      super.setModified(flag);
   }
   
   /**
    * Sets slot 0, marks the bean modified and fires, whatever firing holds.
    */
   public final void setPrimkeyAndFlag(String primkey) {
      String oldValue = this.primkey;
      modifiedFlags[0] = true;
      this.primkey = primkey;
      setModified(true);
      changeSupport.firePropertyChange("primkey", oldValue, primkey);
   }
   
   public final String toString() {
      return format(".");
   }
   
   /**
    * Needs a non-null primkey, as new String(null) throws a NullPointerException. The separator is
    * not used.
    */
   public final String format(String separator) {
      return new String(primkey);
   }
}
