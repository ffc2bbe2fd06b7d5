/*
 * Holds the same three strings as PersonTaskKey with the same update rules. The set methods notify
 * through changeSupport only when the inherited firing flag is on, and never touch the dirty
 * flags. The change methods always notify, raise that field's dirty flag and call
 * setModified(true), and setModified(false) clears every flag before the base class records the
 * state. equals uses instanceof PersonTaskSnapshot, so a snapshot and a key with identical fields
 * are never equal.
 */
package unnamed;

import java.io.Serializable;

public final class PersonTaskSnapshot extends BaseBean implements Cloneable, Serializable {
	public String firstname = null;
	public String name = null;
	public String taskkey = null;
	/**
	 * Index 0 is name, 1 is firstname and 2 is taskkey, which is not the order the fields are
	 * declared.
	 */
	public boolean[] dirty = {false, false, false};
	
public void setFirstname(String newValue)
{
	// Both branches assign the field; only notification depends on firing.
	if (firing)
	{
		String oldValue = firstname;
		firstname = newValue;
		changeSupport.firePropertyChange("firstname", oldValue, newValue);
	}
	else
		firstname = newValue;
}
public void setName(String newValue)
{
	if (firing)
	{
		String oldValue = name;
		name = newValue;
		changeSupport.firePropertyChange("name", oldValue, newValue);
	}
	else
		name = newValue;
}
public void setTaskkey(String newValue)
{
	if (firing)
	{
		String oldValue = taskkey;
		taskkey = newValue;
		changeSupport.firePropertyChange("taskkey", oldValue, newValue);
	}
	else
		taskkey = newValue;
}
public Object clone()
{
	// Copies the three strings only; the new object starts with all dirty flags false.
	PersonTaskSnapshot copy = new PersonTaskSnapshot();
	copy.firstname = firstname;
	copy.name = name;
	copy.taskkey = taskkey;
	return copy;
}
public boolean equals(Object other)
{
	if (!(other instanceof PersonTaskSnapshot))
		return false;
	PersonTaskSnapshot that = (PersonTaskSnapshot)other;
	// Identical references, including both null, pass; otherwise one null side fails the
	// comparison.
	if (this.firstname != that.firstname)
	{
		if (this.firstname == null || that.firstname == null)
			return false;
		else if (!this.firstname.equals(that.firstname))
			return false;
	}
	if (this.name != that.name)
	{
		if (this.name == null || that.name == null)
			return false;
		else if (!this.name.equals(that.name))
			return false;
	}
	if (this.taskkey != that.taskkey)
	{
		if (this.taskkey == null || that.taskkey == null)
			return false;
		else if (!this.taskkey.equals(that.taskkey))
			return false;
	}
	return true;
}
public void changeFirstname(String newValue)
{
	String oldValue = firstname;
	dirty[1] = true;
	this.firstname = newValue;
	setModified(true);
	changeSupport.firePropertyChange("firstname", oldValue, newValue);
}
public void setModified(boolean flag)
{
	// This is the only path that clears the flags, so a saved snapshot needs setModified(false).
	if (!flag)
	{
		for (int i = 0; i < dirty.length; i++)
			dirty[i] = false;
	}	
	super.setModified(flag);
}
public void changeName(String newValue)
{
	String oldValue = name;
	dirty[0] = true;
	this.name = newValue;
	setModified(true);
	changeSupport.firePropertyChange("name", oldValue, newValue);
}
public void changeTaskkey(String newValue)
{
	String oldValue = taskkey;
	dirty[2] = true;
	this.taskkey = newValue;
	setModified(true);
	changeSupport.firePropertyChange("taskkey", oldValue, newValue);
}
public String toString()
{
	return format(".");
}
public String format(String delimiter)
{
	// Joins name, first name and key in that order; any null part appears as the text "null".
	return new String(name + delimiter + firstname + delimiter + taskkey);
}
}
