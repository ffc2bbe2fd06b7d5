/*
 * Holds a name and a first name as a bean. Plain setters fire property-change events only while
 * firing is set; Changed setters always fire, mark their slot in changed and flag the bean
 * modified. changed[0] tracks name and changed[1] firstname, and setModified(false) clears both.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName14 extends BaseBean implements Cloneable, Serializable {

  public PersonName14() {
    name = null;
    firstname = null;
    changed = (new boolean[] {
      false, false
    });
  }

  public final void setFirstname(String value) {
    if (firing) {
      String oldValue = firstname;
      firstname = value;
      changeSupport.firePropertyChange("firstname", oldValue, value);
    } else {
      firstname = value;
    }
  }

  public final void setName(String value) {
    if (firing) {
      String oldValue = name;
      name = value;
      changeSupport.firePropertyChange("name", oldValue, value);
    } else {
      name = value;
    }
  }

  /**
   * The copy gets fresh all-false changed flags from the constructor; only the two strings are
   * carried over.
   */
  public final Object clone() {
    PersonName14 copy = new PersonName14();
    copy.name = name;
    copy.firstname = firstname;
    return copy;
  }

  /**
   * Fields compare null-safely: two nulls or the same reference match, a single null never does,
   * and otherwise String.equals decides.
   */
  public final boolean equals(Object o) {
    if (!(o instanceof PersonName14)) {
      return false;
    }
    PersonName14 element = (PersonName14) o;
    if (name != element.name) {
      if (name == null) {
        return false;
      }
      if (element.name == null) {
        return false;
      }
      if (!name.equals(element.name)) {
        return false;
      }
    }
    if (firstname != element.firstname) {
      if (firstname == null) {
        return false;
      }
      if (element.firstname == null) {
        return false;
      }
      if (!firstname.equals(element.firstname)) {
        return false;
      }
    }
    return true;
  }

  public final void setFirstnameChanged(String value) {
    String oldValue = firstname;
    changed[1] = true;
    firstname = value;
    setModified(true);
    changeSupport.firePropertyChange("firstname", oldValue, value);
  }

  public final void setModified(boolean flag) {
    if (!flag) {
      for (int i = 0; i < changed.length; i++) {
        changed[i] = false;
      }

    }
    super.setModified(flag);
  }

  public final void setNameChanged(String value) {
    String oldValue = name;
    changed[0] = true;
    name = value;
    setModified(true);
    changeSupport.firePropertyChange("name", oldValue, value);
  }

  public final String toString() {
    String returnString = join(".");
    return returnString;
  }

  /**
   * StringBuffer appends a null field as the text null; name Doe and firstname Jane give Doe.Jane
   * from toString.
   */
  public final String join(String splitter) {
    String returnString = (new String((new StringBuffer()).append(name).append(splitter).append(firstname).toString()));
    return returnString;
  }

  public String name;
  public String firstname;
  public boolean changed[];
}
