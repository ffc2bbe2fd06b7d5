/*
 * Holds a name and a first name with two ways to change each one. A set method only stores the
 * value, and fires a change event when the inherited firing flag is on. An update method always
 * marks the field's dirty slot, flags the bean as modified and fires the event. Calling
 * setModified(false) clears every dirty slot before passing the flag to the base class.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName9 extends BaseBean implements Cloneable, Serializable {
	public String name;
	public String firstname;

	public void setName(String s) {
		String oldName = name;
		name = s;
		if (firing)
			changeSupport.firePropertyChange("name", oldName, name);
	}

	public void setFirstname(String s) {
		String oldFirstname = firstname;
		firstname = s;
		if (firing)
			changeSupport.firePropertyChange("firstname", oldFirstname, firstname);
	}

	/**
	 * Copies only the two values; the copy's dirty slots start out false.
	 */
	public Object clone() {
		PersonName9 personname = new PersonName9();
		personname.name = name;
		personname.firstname = firstname;
		return personname;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof PersonName9))
			return false;
		PersonName9 personname = (PersonName9) obj;
		// The reference check covers same-instance and both-null cases; past it, a single null
		// means unequal.
		if (name != personname.name) {
			if (name == null || personname.name == null)
				return false;
			if (!name.equals(personname.name))
				return false;
		}
		if (firstname != personname.firstname) {
			if (firstname == null || personname.firstname == null)
				return false;
			if (!firstname.equals(personname.firstname))
				return false;
		}
		return true;
	}

	public void updateName(String s) {
		String oldName = name;
		dirty[0] = true;
		name = s;
		setModified(true);
		changeSupport.firePropertyChange("name", oldName, name);
	}

	public void updateFirstname(String s) {
		String oldFirstname = firstname;
		dirty[1] = true;
		firstname = s;
		setModified(true);
		changeSupport.firePropertyChange("firstname", oldFirstname, firstname);
	}

	public String toString() {
		return formatName(".");
	}

	public String formatName(String s) {
		// A null field prints as "null", e.g. "Doe" and null with "." give "Doe.null".
		return new String(name + s + firstname);
	}

	public void setModified(boolean flag) {
		if (!flag) {
			for (int i = 0; i < dirty.length; i++)
				dirty[i] = false;

		}
		super.setModified(flag);
	}

	/**
	 * Slot 0 tracks name and slot 1 tracks firstname, matching the update methods.
	 */
	public boolean dirty[] = {
		false, false
	};
}
