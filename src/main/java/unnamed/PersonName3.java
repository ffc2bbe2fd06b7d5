package unnamed;

import java.io.Serializable;

/**
 * PersonName3 is a key class holding a last name and a first name.
 */
public final class PersonName3 extends BaseBean implements Cloneable, Serializable {
  /**
   * The last name value.
   */
  public String lastName = null;
  
  /**
   * The first name value.
   */
  public String firstName = null;
  
  /**
   * Boolean flags indicating which columns in the row have been changed.
   */
  public boolean[] changedFlags = {false, false};
  
  /**
   * Flag index 0 tracks lastName and index 1 tracks firstName. The change methods below rely on
   * that order.
   */
  public PersonName3(
  ) {
  }
  /**
   * Creates a copy of the key.
   * @return Object A copy of this key.
   */
  public final Object clone() {
    // The copy carries both names. Its changed flags start cleared.
    PersonName3 copy = null;
    copy = new PersonName3();
    copy.lastName = this.lastName;
    copy.firstName = this.firstName;
    return copy;
  }
  /**
   * Compares this key with another object.
   * @return boolean
   * @param obj java.lang.Object
   */
  public final boolean equals(Object obj) {
    if (!(obj instanceof PersonName3))
      return false;
    PersonName3 pk = (PersonName3)obj;
      // Compare keys
    if (this.lastName != pk.lastName) {
      if (this.lastName == null || pk.lastName == null) {
        return false;
      }
      if (!this.lastName.equals(pk.lastName)) {
        return false;
      }
    }
    if (this.firstName != pk.firstName) {
      if (this.firstName == null || pk.firstName == null) {
        return false;
      }
      if (!this.firstName.equals(pk.firstName)) {
        return false;
      }
    }
    return true;
  }
  /**
   * Sets the changed state; clearing it also resets the column flags.
   * @param flag boolean
   */
  public final void setModified(boolean flag) {
    // Clearing resets both column flags. Setting true leaves them as they are.
    if (!flag) {
      for (int iCol = 0; iCol < this.changedFlags.length; iCol++) {
        this.changedFlags[iCol] = false;
      }
    }
    super.setModified(flag);
  }
  /**
   * Sets the firstName (java.lang.String) instance property without marking it changed.
   * @param firstName The new value for the property
   */
  public final void setFirstName(String firstName) {
    // The event fires only while firing is set. Either way no changed flag is touched, unlike
    // changeFirstName.
    if (firing) {
      String oldValue = this.firstName;
      this.firstName = firstName;
      this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
    } else {
      this.firstName = firstName;
    }
  }
  /**
   * Sets the lastName (java.lang.String) instance property without marking it changed.
   * @param lastName The new value for the property
   */
  public final void setLastName(String lastName) {
    // Same rule as setFirstName. The property event is named "name", not "lastName".
    if (firing) {
      String oldValue = this.lastName;
      this.lastName = lastName;
      this.changeSupport.firePropertyChange("name", oldValue, lastName);
    } else {
      this.lastName = lastName;
    }
  }
  /**
   * Sets the firstName (java.lang.String) instance property and marks it changed.
   * @param firstName The new value for the property
   */
  public final void changeFirstName(String firstName) {
    String oldValue = this.firstName;
    // The flag is set before the value, and "firstname" fires whether or not the value differs.
    this.changedFlags[1] = true;
    this.firstName = firstName;
    this.setModified(true);
    this.changeSupport.firePropertyChange("firstname", oldValue, firstName);
  }
  /**
   * Sets the lastName (java.lang.String) instance property and marks it changed.
   * @param lastName The new value for the property
   */
  public final void changeLastName(String lastName) {
    String oldValue = this.lastName;
    // Index 0 is the last name, and the event is named "name".
    this.changedFlags[0] = true;
    this.lastName = lastName;
    this.setModified(true);
    this.changeSupport.firePropertyChange("name", oldValue, lastName);
  }
  /**
   * toString method: creates a String representation of this object.
   * @return String The String representation of this object.
   */

  public final String toString() {
    return this.format(".");
  }
  /**
   * format method: creates a String representation of this object.
   * @return String The String representation of this object.
   */

  public final String format(String separator) {
    StringBuffer buf = new StringBuffer();
    // String concatenation turns a null name into the text "null". With separator "." and names
    // "A" and "B", the result is "A.B". With a null first name it is "A.null".
    buf.append(new String(this.lastName + separator + this.firstName));
    return buf.toString();
  }
}
