/*
 * Bean holding one primkey string, whose only setter always records the change.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey14 extends BaseBean implements Cloneable, Serializable {
   // Field declarations.
   public String primkey;
   public boolean[] modifiedFlags;
{
   primkey = null;
   
   modifiedFlags = new boolean[] { false };
}   

   /**
    * The copy carries primkey but starts with a false flag.
    */
   public final Object clone() {
      PrimaryKey14 clonedObject = new PrimaryKey14();
      clonedObject.primkey = primkey;
      
      return clonedObject;
   }
   
   /**
    * Null-safe: two null keys are equal.
    */
   public final boolean equals(Object test) {
      if (!(test instanceof PrimaryKey14))
         return false;
      PrimaryKey14 tester = (PrimaryKey14) test;
      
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
   
   // Accessors.
   public final void setPrimkey(String primkey) {
      // Always sets flag slot 0, marks the bean modified and fires, whatever firing holds. The old
      // value is taken first so the event carries both values.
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
    * primkey must be non-null here, since new String(null) throws a NullPointerException. The
    * separator is not used.
    */
   public final String format(String separator) {
      return new String(primkey);
   }
}
