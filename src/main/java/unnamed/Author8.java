/*
 * A serializable bean holding three strings, name, firstname and elemKey. Each setter records
 * which field changed in modifiedFlags, marks the object modified through BaseBean and fires a
 * property change with the old and new value. Calling setModified(false) clears every per-field
 * flag before the shared modified state is reset. equals compares the three strings null-safely,
 * and clone copies only the three values into a fresh instance whose flags start false.
 */
package unnamed;

import java.io.Serializable;

public final class Author8 extends BaseBean implements Cloneable, Serializable {
    public String name = null;
    public String firstname = null;
    public String elemKey = null;
    /**
     * Index 0 belongs to name, 1 to firstname and 2 to elemKey, matching the setters below.
     */
    public boolean[] modifiedFlags = {false, false, false};

public Object clone() {
  Author8 o = new Author8();
  o.name = name;
  o.firstname = firstname;
  o.elemKey = elemKey;
  return o;
}
public boolean equals(Object o) {
  if (!(o instanceof Author8)) {
    return false;
  }
  Author8 t = (Author8)o;
  // The reference test covers both-null and same-instance; after it, a single null means the
  // values differ.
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
  if (elemKey != t.elemKey) {
    if (elemKey == null || t.elemKey == null) {
      return false;
    }
    if (!elemKey.equals(t.elemKey)) {
      return false;
    }
  }
  return true;
}
public void setElemKey(String elemKey)
{
  String old = this.elemKey;
  // The property event is published as "elemkey" in lower case, so listeners must match that
  // spelling rather than the field name.
  modifiedFlags[2] = true;
  this.elemKey = elemKey;
  setModified(true);
  changeSupport.firePropertyChange("elemkey", old, elemKey);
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
public String toString() {  return format(".");
}
public String format(String separator) {
  String result = new String();
  // Null fields print as "null": name "Doe", firstname null, elemKey "A1" with "." gives
  // "Doe.null.A1".
  result = result + name + separator + firstname + separator + elemKey;
  return result;
}
}
