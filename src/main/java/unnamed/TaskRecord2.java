/*
 * Bean holding three nullable strings, name, firstname and taskkey, with dirtyFlags entries 0, 1
 * and 2 tracking each. The plain setters fire a property change only when the inherited firing
 * flag is set and leave the dirty state alone; the Tracked setters mark their field's flag and the
 * bean as modified and always fire. setModified(false) clears all three flags, and equals and
 * hashCode compare the same three fields.
 */
package unnamed;

import java.io.Serializable;

public final class TaskRecord2  extends BaseBean    implements Cloneable, Serializable 
{

   public String name;
   public String firstname;
   public String taskkey;

   public boolean[] dirtyFlags;

   public TaskRecord2()
   {
      name = null;
      firstname = null;
      taskkey = null;
      dirtyFlags = new boolean[3];
      for (int i = 0; i < dirtyFlags.length; i++)
      {
         dirtyFlags[i] = false;
      }
   }

   public final void setName(String newName)
   {
      // With firing off, the field is just assigned: no event, no dirty flag, no modified state.
      if (firing)
      {
         String oldName = name;
         name = newName;
         changeSupport.firePropertyChange("name", oldName, newName);
      }
      else
      {
         name = newName;
      }
   }

   public final void setFirstname(String newFirstname)
   {
      if (firing)
      {
         String oldFirstname = firstname;
         firstname = newFirstname;
         changeSupport.firePropertyChange("firstname", oldFirstname, newFirstname);
      }
      else
      {
         firstname = newFirstname;
      }
   }

   public final void setTaskkey(String newTaskkey)
   {
      if (firing)
      {
         String oldTaskkey = taskkey;
         taskkey = newTaskkey;
         changeSupport.firePropertyChange("taskkey", oldTaskkey, newTaskkey);
      }
      else
      {
         taskkey = newTaskkey;
      }
   }

   public final Object clone()
   {
      // The three fields are copied; the clone's dirty flags start all false.
      TaskRecord2 result = new TaskRecord2();

      result.name = name;
      result.firstname = firstname;
      result.taskkey = taskkey;

      return result;
   }

   public final boolean equals(Object toCompare)
   {
      if (toCompare instanceof TaskRecord2 == false)
         return false;

      TaskRecord2 compare = (TaskRecord2) toCompare;

      // Each field matches when both references are the same, including both null, or when both
      // are non-null and equal.
      if (name != compare.name)
      {
         if (name == null || compare.name == null)
            return false;
         if (!name.equals(compare.name))
            return false;
      }

      if (firstname != compare.firstname)
      {
         if (firstname == null || compare.firstname == null)
            return false;
         if (!firstname.equals(compare.firstname))
            return false;
      }

      if (taskkey != compare.taskkey)
      {
         if (taskkey == null || compare.taskkey == null)
            return false;
         if (!taskkey.equals(compare.taskkey))
            return false;
      }

      return true;
   }

   public final int hashCode()
   {
      // Null fields count as 0, so records that equals treats as equal give the same hash; all
      // three null gives ((17*31)*31)*31 = 506447.
      int result = 17;
      result = 31 * result + (name == null ? 0 : name.hashCode());
      result = 31 * result + (firstname == null ? 0 : firstname.hashCode());
      result = 31 * result + (taskkey == null ? 0 : taskkey.hashCode());
      return result;
   }

   public final void setFirstnameTracked(String newFirstname)
   {
      String oldFirstname = firstname;
      // The field flag is set before setModified(true), which leaves the flags alone. Tracked setters
      // fire whether or not firing is set.
      dirtyFlags[1] = true;
      firstname = newFirstname;
      setModified(true);
      changeSupport.firePropertyChange("firstname", oldFirstname, newFirstname);
   }

   /**
    * Passing false resets every field flag before the base class records the state; passing true
    * leaves the flags as they are.
    */
   public final void setModified(boolean dirtyState)
   {
      // set dirty flags to false if specified
      if (dirtyState == false)
         for (int i = 0; i < dirtyFlags.length; i++)
            dirtyFlags[i] = false;
      super.setModified(dirtyState);
   }

   public final void setNameTracked(String newName)
   {
      String oldName = name;
      dirtyFlags[0] = true;
      name = newName;
      setModified(true);
      changeSupport.firePropertyChange("name", oldName, newName);
   }

   public final void setTaskkeyTracked(String newTaskkey)
   {
      String oldTaskkey = taskkey;
      dirtyFlags[2] = true;
      taskkey = newTaskkey;
      setModified(true);
      changeSupport.firePropertyChange("taskkey", oldTaskkey, newTaskkey);
   }

   public final String toString()
   {
      return this.format(".");
   }

   /**
    * A null field is appended as the text null, so name "A", firstname null and taskkey "K" with
    * delimiter "." give A.null.K.
    */
   public final String format(String delimiter)
   {
      StringBuffer result = new StringBuffer();
      result.append(name);
      result.append(delimiter);
      result.append(firstname);
      result.append(delimiter);
      result.append(taskkey);
      return new String(result);
   }
}
