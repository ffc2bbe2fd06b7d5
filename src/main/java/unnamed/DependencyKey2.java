/*
 * Holds a single depcod string as a bean with a property change event and a one-slot modified flag
 * array. The plain setter fires only while firing is set, and the AndFlag setter always marks the
 * field modified and fires.
 */
package unnamed;

import java.io.Serializable;

public final class DependencyKey2 extends BaseBean implements Cloneable, Serializable {
   // Field declarations.
   public String depcod;
   public boolean[] modifiedFlags;
{
   depcod = null;
   
   modifiedFlags = new boolean[] { false };
}   

   public final void setDepcod(String depcod) {
      if (firing) {
         String oldValue = this.depcod;
         this.depcod = depcod;
         changeSupport.firePropertyChange("depcod", oldValue, depcod);
      }
      else 
         this.depcod = depcod;
   }

   /**
    * The copy gets a fresh all-false flag array, so modification state is not carried over.
    */
   public final Object clone() {
      DependencyKey2 clonedObject = new DependencyKey2();
      clonedObject.depcod = depcod;
      
      return clonedObject;
   }
   
   /**
    * Two null depcod values count as equal, and a null against a non-null value does not.
    */
   public final boolean equals(Object test) {
      if (!(test instanceof DependencyKey2))
         return false;
      DependencyKey2 tester = (DependencyKey2) test;
      
      if (depcod != tester.depcod) {
         if (depcod == null || tester.depcod == null)
            return false;
         if (!depcod.equals(tester.depcod))
            return false;
      }
   
      return true;
   }

   /**
    * Sets flag slot 0 before setModified(true), then fires whatever the firing state is.
    */
   public final void setDepcodAndFlag(String depcod) {
      String oldValue = this.depcod;
      modifiedFlags[0] = true;
      this.depcod = depcod;
      setModified(true);
      changeSupport.firePropertyChange("depcod", oldValue, depcod);
   }

   public final void setModified(boolean flag) {
      if (!flag)
         for (int index=0; index<modifiedFlags.length; index++)
            modifiedFlags[index] = false;
         
      super.setModified(flag);
   }
   
   public final String toString() {
      return format(".");
   }
   
   /**
    * The separator is not used because there is only one field, and a null depcod formats as
    * "null".
    */
   public final String format(String separator) {
      return String.valueOf(depcod);
   }
}
