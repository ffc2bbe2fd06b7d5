/*
 * A two-field version of the same bean pattern, holding name and firstname with per-field flags (0
 * for name, 1 for firstname). The normal setters set a flag, mark the bean modified and fire a
 * change. The Quiet setters only assign, firing a change when BaseBean's firing switch is on and
 * leaving the flags and modified state untouched. equals compares both strings null-safely, and
 * clone copies only the values.
 */
package unnamed;

import java.io.Serializable;

public final class AuthorNameBean extends BaseBean implements Cloneable, Serializable {
  public String name = null;
  public String firstname = null;
  public boolean[] modifiedFlags = {false, false};

public void setFirstnameQuiet(String firstname)
{
  // Neither the modifiedFlags nor the modified state change here, so a value set this way is not
  // reported as an edit; with firing false, no listener hears of it either.
  if (firing) {
    String old = this.firstname;
    this.firstname = firstname;
    changeSupport.firePropertyChange("firstname", old, firstname);
  }
  else {
    this.firstname = firstname;
  }
}
public void setNameQuiet(String name)
{
  if (firing) {
    String old = this.name;
    this.name = name;
    changeSupport.firePropertyChange("name", old, name);
  }
  else {
    this.name = name;
  }
}
/**
 * The copy is a fresh instance, so its flags are false and it has its own change support.
 */
public Object clone() {
  AuthorNameBean o = new AuthorNameBean();
  o.name = name;
  o.firstname = firstname;
  return o;
}
public boolean equals(Object o) {
  if (!(o instanceof AuthorNameBean)) {
    return false;
  }
  AuthorNameBean t = (AuthorNameBean)o;
  if (name != t.name) {
    if (name == null || t.name == null) {
      return false;
    }
    if (!name.equals(t.name)) {
      return false;
    }
  }
  if (firstname != t.firstname) {
    if (firstname == null || t.firstname == null) {
      return false;
    }
    if (!firstname.equals(t.firstname)) {
      return false;
    }
  }
  return true;
}
public void setFirstname(String firstname)
{
  String old = this.firstname;
  modifiedFlags[1] = true;
  this.firstname = firstname;
  setModified(true);
  changeSupport.firePropertyChange("firstname", old, firstname);
}
public void setModified(boolean modified)
{
  // Only false resets the flags; true leaves each flag as its setter left it.
  if (!modified) {
    for (int i = 0; i < modifiedFlags.length; ++i) {
      modifiedFlags[i] = false;
    }
  }
  super.setModified(modified);
}
public void setName(String name)
{
  String old = this.name;
  modifiedFlags[0] = true;
  this.name = name;
  setModified(true);
  changeSupport.firePropertyChange("name", old, name);
}
public AuthorNameBean() { 
}
public String toString() {  return format(".");
}
public String format(String separator) {
  String result = new String();
  // "Doe" and "John" with "." give "Doe.John"; a null field prints as "null".
  result = result + name + separator + firstname;
  return result;
}
}
