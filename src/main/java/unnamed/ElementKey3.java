/*
 * Holds a two-part key, elemKey and taskKey, with JavaBeans-style change events from its base
 * class. The set methods fire an event only when the inherited firing switch is on; otherwise they
 * just assign. The update methods always record the field as changed, mark the bean modified and
 * fire. Calling setModified(false) resets the per-field flags, so changes are tracked from that
 * point on.
 */
package unnamed;

import java.io.Serializable;

public final class ElementKey3 extends BaseBean implements Cloneable, Serializable {
   
   public String elemKey = null;
   public String taskKey = null;
   /**
    * Index 0 tracks elemKey and index 1 tracks taskKey; only the update methods set them.
    */
   public boolean changedFlags[] = {false,false};

    public final void setElemKey(String elemkey) {
        if (firing) {
            String oldValue = elemKey;
            elemKey = elemkey;
            changeSupport.firePropertyChange("elemkey", oldValue, elemkey);
        } else {
            elemKey = elemkey;
        }
    }

   public final void setTaskKey(String taskkey) {
      if (firing) {
         String oldValue = taskKey;
         taskKey = taskkey;
         changeSupport.firePropertyChange("taskkey",oldValue,taskkey);
      }
      else
      taskKey = taskkey;
   }  

   /**
    * Only the two key values are copied, so the new bean starts with both change flags false and
    * the base class state of a fresh instance.
    */
   public final Object clone() {
      ElementKey3 newBean = new ElementKey3();
      
      newBean.elemKey = this.elemKey;
      newBean.taskKey = this.taskKey;
      
      return newBean;
   }

   public final boolean equals(Object comp) {
      
      if (!(comp instanceof ElementKey3))
         return false;
      
      ElementKey3 compare = (ElementKey3)comp;
      
      // Two null keys match through the reference test, while one null against a value does not.
      if ( this.elemKey != compare.elemKey) {
         if (this.elemKey == null || compare.elemKey == null)
            return false;
         else if (!this.elemKey.equals(compare.elemKey))
            return false;
      }
      
      if ( this.taskKey != compare.taskKey) {
         if (this.taskKey == null || compare.taskKey == null)
            return false;
         else if (!this.taskKey.equals(compare.taskKey))
            return false;
      }
      
      return true;
   }

   public final void updateElemKey(String elemkey) {
      String oldValue = elemKey;
      // The flag is raised before setModified(true), and that call leaves the flags alone because
      // only a false argument clears them.
      changedFlags[0] = true;
      elemKey = elemkey;
      setModified(true);
      changeSupport.firePropertyChange("elemkey",oldValue,elemkey);
   }

   public final void setModified(boolean readOnly) {
      // clearing the state also clears the per-field change flags
      if (! readOnly) {
         for (int i=0;i<changedFlags.length;i++)
         changedFlags[i] = false;
      }
      super.setModified(readOnly);
   }

   public final void updateTaskKey(String taskkey) {
      String oldValue = taskKey;
      changedFlags[1] = true;
      taskKey = taskkey;
      setModified(true);
      changeSupport.firePropertyChange("taskkey",oldValue,taskkey);
   }

   public final String toString() {
      return join(".");
   }

   public final String join(String delimiter) {
      // StringBuffer appends a null key as the text "null", so elemKey "A" with taskKey null gives
      // "A.null" from toString.
      return new String(new StringBuffer().append(elemKey).append(delimiter).append(taskKey).toString());
   }
}
