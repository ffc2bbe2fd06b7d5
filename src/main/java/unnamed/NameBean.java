/*
 * A bean with three string properties: name, first name and task key. Each property has a plain
 * setter, an update method that records a dirty flag, and property change events. Equality
 * compares all three with null-safe checks, and toString joins them with dots.
 */
package unnamed;

import java.io.Serializable;

public final class NameBean extends BaseBean implements Cloneable, Serializable
{

  public String name = (String)null;

/**
 * Fires a "name" event only while the inherited firing flag is on; otherwise it just stores the
 * value. The other two setters follow the same rule with their own event names.
 */
public final void setName(String val)
{
  if (firing)
  {
        String old = name;
        name = val;
      changeSupport.firePropertyChange("name", old, val);
  }
  else
     name = val;
}
  public String firstName = (String)null;

public final void setFirstName(String val)
{
  if (firing)
  {
        String old = firstName;
        firstName = val;
      changeSupport.firePropertyChange("firstname", old, val);
  }
  else
     firstName = val;
}
  public String taskKey = (String)null;

public final void setTaskKey(String val)
{
  if (firing)
  {
        String old = taskKey;
        taskKey = val;
      changeSupport.firePropertyChange("taskkey", old, val);
  }
  else
     taskKey = val;
}

/**
 * The copy receives only the three strings. Its dirty flags start all false from their field
 * initializer.
 */
public final Object clone()
{
  NameBean clone = new NameBean();
  clone.name = name;
  clone.firstName = firstName;
  clone.taskKey = taskKey;
  return clone;
}

public final boolean equals(Object obj)
{
  Object obj1=obj;
  if (!(obj1 instanceof NameBean))
    return false;
  NameBean clone = (NameBean)obj1;
      // A property matches when both values are null or both hold equal strings. The first
      // mismatch returns false.
      if ((name != clone.name))
      {
        if (name == null || clone.name == null)
          return false;
        if (!name.equals(clone.name))
          return false;
      }
      if ((firstName != clone.firstName))
      {
        if (firstName == null || clone.firstName == null)
          return false;
        if (!firstName.equals(clone.firstName))
          return false;
      }
      if ((taskKey != clone.taskKey))
      {
        if (taskKey == null || clone.taskKey == null)
          return false;
        if (!taskKey.equals(clone.taskKey))
          return false;
      }
  return true;
}

public final void updateFirstName(String firstName)
{
  String old = this.firstName;
  dirtyFlags[1] = true;
  this.firstName = firstName;
  setModified(true);
  changeSupport.firePropertyChange("firstname", old, firstName);
}

/**
 * Slot 0 tracks name, slot 1 firstName and slot 2 taskKey, matching the indexes written by the
 * update methods.
 */
public boolean[] dirtyFlags = { false , false , false  };

@Override
public final void setModified(boolean flag)
{
   // Only clearing the modified state resets all dirty flags. Setting it to true leaves them
   // untouched.
   if (!flag) {
      for (int jj=0; jj < dirtyFlags.length; jj++) {
         dirtyFlags[jj] = false;
      }
   }
  super.setModified(flag);
}

public final void updateName(String name)
{
  String old = this.name;
  dirtyFlags[0] = true;
  this.name = name;
  setModified(true);
  changeSupport.firePropertyChange("name", old, name);
}

public final void updateTaskKey(String taskKey)
{
  String old = this.taskKey;
  dirtyFlags[2] = true;
  this.taskKey = taskKey;
  setModified(true);
  changeSupport.firePropertyChange("taskkey", old, taskKey);
}

public final String toString()
{
  return joinParts(".");
}

public final String joinParts(String s)
{
  // A null part is appended as the text null. For example, name "a", first name "b", no task key
  // and separator "." give "a.b.null".
  return new StringBuffer().append(name).append(s).append(firstName).append(s).append(taskKey).toString();
}
}
