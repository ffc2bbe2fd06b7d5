/*
 * Holds three strings as a bean with property-change events and change tracking per field. The
 * plain setters fire an event only while the inherited firing flag is set. The Changed setters
 * always flag their field in changedFlags, mark the bean modified and fire an event. Clearing the
 * modified state resets every flag.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName7 extends BaseBean implements Cloneable, Serializable {
  public String name;
  public String firstname;
  public String taskkey;
  // change flags for name, firstname and taskkey
  public boolean[] changedFlags;
  
  public PersonName7() {
    name = null;
    firstname = null;
    taskkey = null;
    changedFlags = new boolean[] {false, false, false};
  }
  
  public final void setFirstname(String firstname) {
  	if (firing) {
		String oldvalue = this.firstname;
		this.firstname = firstname;
		changeSupport.firePropertyChange("firstname", oldvalue, firstname);
	}
	else this.firstname = firstname;
}

public final void setName(String name) {
	if (firing) {
		String oldvalue = this.name;
		this.name = name;
		changeSupport.firePropertyChange("name", oldvalue, name);
	}
	else this.name = name;
}

public final void setTaskkey(String taskkey) {
	if (firing) {
		String oldvalue = this.taskkey;
		this.taskkey = taskkey;
		changeSupport.firePropertyChange("taskkey", oldvalue, taskkey);
	}
	else this.taskkey = taskkey;
}

/**
 * The copy keeps the three values but starts with fresh change flags that are all false.
 */
public Object clone() {
	PersonName7 dup = new PersonName7();
	dup.name = name;
	dup.firstname = firstname;
	dup.taskkey = taskkey;
	return dup;
}

/**
 * Fields are compared null-safely: two nulls or the same reference match, a single null does not,
 * and otherwise String.equals decides; change flags are ignored.
 */
public final boolean equals(Object obj) {
	if (!(obj instanceof PersonName7)){return false;}
	PersonName7 t = (PersonName7)obj;
	if (name != t.name) {if (name == null || t.name == null) return false; if (!name.equals(t.name)) return false;}
	if (firstname != t.firstname) {if (firstname == null || t.firstname == null) return false; if (!firstname.equals(t.firstname)) return false;}
	if (taskkey != t.taskkey) {if (taskkey == null || t.taskkey == null) return false; if (!taskkey.equals(t.taskkey)) return false;}
	return true;
}

/**
 * The index is 1 for firstname, 0 for name and 2 for taskkey.
 */
public final void setFirstnameChanged(String firstname) {
	String oldvalue = this.firstname;
	changedFlags[1] = true;
	this.firstname = firstname;
	setModified(true);
	changeSupport.firePropertyChange("firstname", oldvalue, firstname);
}

/**
 * Only false clears the flags; true leaves each flag as it is.
 */
public final void setModified(boolean bChanged) 
{
	if (!bChanged)
	{
		for(int i = 0; i < changedFlags.length; i++) {changedFlags[i] = false;}
	}
	super.setModified(bChanged);
}

public final void setNameChanged(String name) {
	String oldvalue = this.name;
	changedFlags[0] = true;
	this.name = name;
	setModified(true);
	changeSupport.firePropertyChange("name", oldvalue, name);
}

public final void setTaskkeyChanged(String taskkey) {
	String oldvalue = this.taskkey;
	changedFlags[2] = true;
	this.taskkey = taskkey;
	setModified(true);
	changeSupport.firePropertyChange("taskkey", oldvalue, taskkey);
}

public String toString()
{
	return join(".");
}

/**
 * Null fields print as null, so name Smith, firstname null and taskkey T1 with delimiter dot give
 * Smith.null.T1.
 */
public String join(String delim)
{
	String s = name+delim+firstname+delim+taskkey;
	return new String(s);
}

}
