/*
 * Bean holding three strings (element key, name, first name) with two write paths. The setters
 * assign the value and fire a change event only while the inherited firing flag is on. The update
 * methods always mark that field's dirty flag, switch the modified state on and fire.
 * setModified(false) clears every dirty flag, and equals compares the three strings with null
 * checks.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName17
	extends BaseBean
	implements Cloneable, Serializable {
	public String elementKey = null;
	public String name = null;
	public String firstName = null;
	/**
	 * Index 0 tracks the element key, 1 the name and 2 the first name.
	 */
	public boolean[] dirtyFlags = { false, false, false };

	public final void setElementKey(String elementKey) {
		if (firing) {
			String oldVal = this.elementKey;
			this.elementKey = elementKey;
			// Listeners match on the property strings "elemkey", "firstname" and "name", not on
			// the field names.
			changeSupport.firePropertyChange(
				"elemkey",
				oldVal,
				this.elementKey);
			return;
		}
		this.elementKey = elementKey;
	}

	public final void setFirstName(String firstName) {
		if (firing) {
			String oldVal = this.firstName;
			this.firstName = firstName;
			changeSupport.firePropertyChange(
				"firstname",
				oldVal,
				this.firstName);
			return;
		}
		this.firstName = firstName;
	}

	public final void setName(String name) {
		if (firing) {
			String oldVal = this.name;
			this.name = name;
			changeSupport.firePropertyChange("name", oldVal, this.name);
			return;
		}
		this.name = name;
	}

	/**
	 * Only the three strings are copied; the copy's dirty flags start all false from the field
	 * initializer.
	 */
	public final Object clone() {
		PersonName17 result = new PersonName17();
		result.elementKey = this.elementKey;
		result.name = this.name;
		result.firstName = this.firstName;
		return result;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof PersonName17))
			return false;
		PersonName17 other = (PersonName17)obj;
		// Identical references, including both null, pass; exactly one null fails the comparison.
		if (elementKey != other.elementKey) {
			if (elementKey == null || other.elementKey == null)
				return false;
			if (!elementKey.equals(other.elementKey))
				return false;
		}
		if (name != other.name) {
			if (name == null || other.name == null)
				return false;
			if (!name.equals(other.name))
				return false;
		}
		if (firstName != other.firstName) {
			if (firstName == null || other.firstName == null)
				return false;
			if (!firstName.equals(other.firstName))
				return false;
		}
		return true;
	}

	public final void updateElementKey(String elementKey) {
		String oldVal = this.elementKey;
		// The flag is set before setModified(true), which leaves flags alone because only false
		// clears them.
		dirtyFlags[0] = true;
		this.elementKey = elementKey;
		setModified(true);
		changeSupport.firePropertyChange("elemkey", oldVal, this.elementKey);
	}

	public final void updateFirstName(String firstName) {
		String oldVal = this.firstName;
		dirtyFlags[2] = true;
		this.firstName = firstName;
		setModified(true);
		changeSupport.firePropertyChange("firstname", oldVal, this.firstName);
	}

	public final void setModified(boolean modified) {
		// Passing true leaves the dirty flags as they are.
		if (!modified) {
			for (int i = 0; i < dirtyFlags.length; i++) {
				dirtyFlags[i] = false;
			}
		}
		super.setModified(modified);
	}

	public final void updateName(String name) {
		String oldVal = this.name;
		dirtyFlags[1] = true;
		this.name = name;
		setModified(true);
		changeSupport.firePropertyChange("name", oldVal, this.name);
	}

	public final String toString() {
		return joinWith(".");
	}

	/**
	 * Null fields append as "null": a key "K", a null name and a first name "F" give "K.null.F"
	 * for delimiter ".".
	 */
	public final String joinWith(String delimiter) {
		return new String(
			new StringBuffer()
				.append(elementKey)
				.append(delimiter)
				.append(name)
				.append(delimiter)
				.append(firstName)
				.toString());
	}
}
