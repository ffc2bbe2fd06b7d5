/*
 * Holds a query name, a last name and a first name as public strings, with two ways to change
 * each. The setX methods fire a property change only while the inherited firing flag is on. The
 * updateX methods always set the matching dirty flag, set the modified state and fire.
 * setModified(false) clears all three dirty flags before passing the call to the base class. Slots
 * 0, 1 and 2 of dirtyFlags therefore belong to queryName, name and firstName, in that order.
 */
package unnamed;

import java.io.Serializable;

public final class NameCriteria extends BaseBean implements Cloneable,
    Serializable
{

  // The name of the query
  public String queryName = null;

  // lastname of the person
  public String name = null;

  // firstname
  public String firstName = null;

  // array of dirty flags (must be synchronized with the datamembers)
  public boolean dirtyFlags[] = { false, false, false };

  /**
   * Neither path touches dirtyFlags or the modified state; only the event depends on firing.
   */
  public void setFirstName(String newFirstName)
  {
    String oldFirstName;

    if (firing) {

      oldFirstName = firstName;
      firstName = newFirstName;
      changeSupport.firePropertyChange("firstname",oldFirstName,newFirstName);

    } else {
      firstName = newFirstName;
    }

  }

  public void setName(String newName)
  {
    String oldName;

    if (firing) {

      oldName = name;
      name = newName;
      changeSupport.firePropertyChange("name",oldName,newName);

    } else {
      name = newName;
    }

  }

  public void setQueryName(String newQueryName)
  {
    String oldQueryName;

    if (firing) {

      oldQueryName = queryName;
      queryName = newQueryName;
      changeSupport.firePropertyChange("queryname",oldQueryName,newQueryName);

    } else {
      queryName = newQueryName;
    }

  }

  /**
   * The copy takes over only the three strings. It starts with its own dirtyFlags array, all false
   * from the field initializer.
   */
  public Object clone()
  {

    NameCriteria sparePart;

    sparePart = new NameCriteria();
    sparePart.queryName = queryName;
    sparePart.name = name;
    sparePart.firstName = firstName;

    return sparePart;
  }

  /**
   * A field matches when both sides hold the same reference, which includes both being null, or
   * when both are non-null and equal by content. A null against a non-null value returns false.
   * Dirty flags and the modified state are not compared.
   */
  public boolean equals(Object partner)
  {
    NameCriteria partnerBean;

    if (!(partner instanceof NameCriteria)) {
      return false;
    }

    partnerBean = (NameCriteria)partner;

    if (!(queryName == partnerBean.queryName)) {
      if (queryName == null || partnerBean.queryName == null) {
        return false;
      }
      if (!queryName.equals(partnerBean.queryName)) {
        return false;
      }
    }

    if (!(name == partnerBean.name)) {
      if (name == null || partnerBean.name == null) {
        return false;
      }
      if (!name.equals(partnerBean.name)) {
        return false;
      }
    }

    if (!(firstName == partnerBean.firstName)) {
      if (firstName == null || partnerBean.firstName == null) {
        return false;
      }
      if (!firstName.equals(partnerBean.firstName)) {
        return false;
      }
    }

    return true;
  }

  public void updateFirstName(String newFirstName)
  {

    String oldFirstName;

    oldFirstName = firstName;
    // The flag stays set after setModified(true) below, because only a false argument clears
    // flags.
    dirtyFlags[2] = true;
    firstName = newFirstName;
    setModified(true);
    changeSupport.firePropertyChange("firstname",oldFirstName,newFirstName);

  }

  public void setModified(boolean newState)
  {
    int i;

    // Only clearing resets the flags, so setModified(true) keeps whatever the update methods
    // marked.
    if (newState == false) {
      for (i = 0; i < dirtyFlags.length; i++) {
        dirtyFlags[i] = false;
      }
    }

    super.setModified(newState);

  }

  public void updateName(String newName)
  {

    String oldName;

    oldName = name;
    dirtyFlags[1] = true;
    name = newName;
    setModified(true);
    changeSupport.firePropertyChange("name",oldName,newName);

  }

  public void updateQueryName(String newQueryName)
  {

    String oldQueryName;

    oldQueryName = queryName;
    dirtyFlags[0] = true;
    queryName = newQueryName;
    setModified(true);
    changeSupport.firePropertyChange("queryname",oldQueryName,newQueryName);

  }

  public String toString()
  {

    return joinParts(".");

  }

  /**
   * Null fields print as "null"; queryName "q", name null, firstName "Ann" and sep "." give
   * "q.null.Ann".
   */
  public String joinParts(String sep)
  {

    return new String(queryName + sep + name + sep + firstName);

  }

}
