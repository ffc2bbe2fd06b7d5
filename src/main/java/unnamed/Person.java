/*
 * Holds a name, first name and task key, and offers two ways to set each one. The setX methods
 * fire a property change event only while the inherited firing flag is on. The updateX methods
 * mark that field in changed, call setModified(true) and fire the event whether or not the flag is
 * on. Calling setModified(false) clears every changed flag. equals and hashCode both use the three
 * strings.
 */
package unnamed;

import java.io.Serializable;

public final class Person extends BaseBean
  implements Cloneable, Serializable
{

  public String name = null;
  public String firstName = null;
  public String taskKey = null;
  /**
   * One flag per field, indexed by the *_COLUMN constants. An updateX call sets its flag, and only
   * setModified(false) clears the flags.
   */
  public boolean [] changed = new boolean[]{false,false,false};
  static final int NAME_COLUMN = 0;
  static final int FIRSTNAME_COLUMN = 1;
  static final int TASKKEY_COLUMN = 2;
  static final String T = ".";
public Person ()
{

}
  public final void setFirstName(String inst)
  {
    // firing comes from BaseBean. While it is false the value is stored and no listener hears
    // about it.
    if (firing)
    {
      String prev = firstName;
      firstName = inst;
      changeSupport.firePropertyChange("firstname", prev, inst);
      return;
    }

    firstName = inst;

  }
  public final void setName(String inst)
  {
    if (firing)
    {
      String prev = name;
      name = inst;
      changeSupport.firePropertyChange("name", prev, inst);
      return;
    }

    name = inst;

  }
  public final void setTaskKey(String inst)
  {
    if (firing)
    {
      String prev = taskKey;
      taskKey = inst;
      changeSupport.firePropertyChange("taskkey", prev, inst);
      return;
    }

    taskKey = inst;

  }
  /**
   * Only the three strings are copied. The copy starts with a new all-false changed array and its
   * own BaseBean state.
   */
  public final Object clone()
  {
    Person cl = new Person();
     cl.name = name;
     cl.firstName = firstName;
     cl.taskKey = taskKey;
    return cl;
  }
public final boolean equals(Object o)
{
  if (!(o instanceof Person))
    return false;
  Person other = (Person) o;
  // The reference test handles the case where both are null or both are the same string. If
  // exactly one side is null the objects are unequal.
  if (name != other.name)
  {
    if (name == null || other.name == null)
      return false;
    if (!name.equals(other.name))
      return false;
  }
  if (firstName != other.firstName)
  {
    if (firstName == null || other.firstName == null)
      return false;
    if (!firstName.equals(other.firstName))
      return false;
  }
  if (taskKey != other.taskKey)
  {
    if (taskKey == null || other.taskKey == null)
      return false;
    if (!taskKey.equals(other.taskKey))
      return false;
  }
  return true;
}
public final int hashCode()
{
  int h = 17;
  // Null fields add 0, so hashCode agrees with equals, which treats two nulls as equal.
  h = 31 * h + (name == null ? 0 : name.hashCode());
  h = 31 * h + (firstName == null ? 0 : firstName.hashCode());
  h = 31 * h + (taskKey == null ? 0 : taskKey.hashCode());
  return h;
}

  /**
   * Unlike setFirstName, this always fires the event, and it marks the object modified first.
   */
  public final void updateFirstName(String inst)
  {

    String prev = firstName;
    changed[FIRSTNAME_COLUMN] = true;
    firstName = inst;
    setModified(true);
    changeSupport.firePropertyChange("firstname", prev, inst);

  }
  public final void setModified(boolean cent)
  {
    // Only false resets the per-field flags. true leaves them as they are.
    if (!cent)
      for (int i=0;i<changed.length;i++)
        changed[i]=false;
    super.setModified(cent);

  }
  public final void updateName(String inst)
  {

    String prev = name;
    changed[NAME_COLUMN] = true;
    name = inst;
    setModified(true);
    changeSupport.firePropertyChange("name", prev, inst);

  }
  public final void updateTaskKey(String inst)
  {

    String prev = taskKey;
    changed[TASKKEY_COLUMN] = true;
    taskKey = inst;
    setModified(true);
    changeSupport.firePropertyChange("taskkey", prev, inst);

  }

  public final String toString()
  {
    return join(T);
  }
  public final String join(String sep)
  {
    // Null fields are printed as "null". For example, name "Smith", firstName null and taskKey
    // "K1" with separator "." give "Smith.null.K1".
    return new String(name+sep+firstName+sep+taskKey);
  }
}
