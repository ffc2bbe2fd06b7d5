/*
 * Holds a key, name and first name, with two ways to write each field. The set methods notify
 * listeners through changeSupport only when the inherited firing flag is on, and never touch the
 * dirty flags. The change methods always notify, set that field's dirty flag and call
 * setModified(true). Calling setModified(false) clears every flag before the base class records
 * the state. equals compares all three fields null-safely and format joins them in the order key,
 * name, first name.
 */
package unnamed;

import java.io.Serializable;

public final class ElementPerson extends BaseBean implements Cloneable, Serializable {
	public String elemkey = null;
	public String name = null;
	public String firstname = null;
	/**
	 * Index 0 is elemkey, 1 is name and 2 is firstname; the change methods write these indexes,
	 * not the order they are declared in.
	 */
	public boolean[] dirty = {false, false, false};
	
public void setElemkey(String newValue)
{
	// Both branches assign the field; only notification depends on firing.
	if (firing)
	{
		String oldValue = elemkey;
		elemkey = newValue;
		changeSupport.firePropertyChange("elemkey", oldValue, newValue);
	}
	else
		elemkey = newValue;
}
public void setFirstname(String newValue)
{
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
public Object clone()
{
	// Copies the three strings only; the new object's dirty flags start all false.
	ElementPerson copy = new ElementPerson();
	copy.elemkey = elemkey;
	copy.name = name;
	copy.firstname = firstname;
	return copy;
}
public boolean equals(Object other)
{
	if (!(other instanceof ElementPerson))
		return false;
	ElementPerson that = (ElementPerson)other;
	// Reference equality, including both null, passes; only when references differ does a single
	// null fail the match.
	if (this.elemkey != that.elemkey)
	{
		if (this.elemkey == null || that.elemkey == null)
			return false;
		else if (!this.elemkey.equals(that.elemkey))
			return false;
	}
	if (this.name != that.name)
	{
		if (this.name == null || that.name == null)
			return false;
		else if (!this.name.equals(that.name))
			return false;
	}
	if (this.firstname != that.firstname)
	{
		if (this.firstname == null || that.firstname == null)
			return false;
		else if (!this.firstname.equals(that.firstname))
			return false;
	}
	return true;
}
public void changeElemkey(String newValue)
{
	String oldValue = elemkey;
	// The flag is raised before setModified(true), which never clears flags, so it survives.
	dirty[0] = true;
	this.elemkey = newValue;
	setModified(true);
	changeSupport.firePropertyChange("elemkey", oldValue, newValue);
}
public void changeFirstname(String newValue)
{
	String oldValue = firstname;
	dirty[2] = true;
	this.firstname = newValue;
	setModified(true);
	changeSupport.firePropertyChange("firstname", oldValue, newValue);
}
public void setModified(boolean flag)
{
	// Clearing is the only path that resets flags, so a save must call setModified(false) to start
	// fresh.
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
	dirty[1] = true;
	this.name = newValue;
	setModified(true);
	changeSupport.firePropertyChange("name", oldValue, newValue);
}
public String toString()
{
	return format(".");
}
public String format(String delimiter)
{
	// With delimiter "." and a null first name, toString gives something like "k1.Doe.null".
	return new String(elemkey + delimiter + name + delimiter + firstname);
}
}
