/*
 * A bean holding a name, first name and element key, where each setter raises its own dirty flag,
 * calls setModified(true) and fires a property change. setModified(false) clears every flag before
 * passing on to the base class. Equality compares the three strings with null equal only to null,
 * clone copies the three values into a new instance, and toString joins them with dots.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName2 extends BaseBean implements Cloneable, Serializable {

	public String name = null;
	public void setName(String name) {
		String oldName = this.name;
		// Index 0 is name, 1 first name, 2 element key; setModified(true) leaves the flags
		// untouched.
		dirtyFlags[0] = true;
		this.name = name;
		setModified(true);
		changeSupport.firePropertyChange("name", oldName, name);
		return;
	}

	public String firstName = null;
	public void setFirstName(String firstName) {
		String oldFirstName = this.firstName;
		dirtyFlags[1] = true;
		this.firstName = firstName;
		setModified(true);
		// Property names fired are lower case: name, firstname, elemkey.
		changeSupport.firePropertyChange("firstname", oldFirstName, firstName);
		return;
	}

	public String elemKey = null;
	public void setElemKey(String elemKey) {
		String oldElemKey = this.elemKey;
		dirtyFlags[2] = true;
		this.elemKey = elemKey;
		setModified(true);
		changeSupport.firePropertyChange("elemkey", oldElemKey, elemKey);
		return;
	}

	public boolean[] dirtyFlags = new boolean[3];
	/**
	 * false clears every per-field flag, then both values are forwarded to the base class.
	 */
	public void setModified(boolean isDirty) {
		if (isDirty == false) {
			int i = 0;
			while (true) {
				if (i < dirtyFlags.length) {
					dirtyFlags[i] = false;
					i +=1;
					continue;
				}
			
				break;
			}
		}
		super.setModified(isDirty);
		return;
	}
	public boolean equals(Object obj) {
		if (obj instanceof PersonName2 == false) {
			return false;
		}
		PersonName2 c = (PersonName2)obj;
		// Same reference, or both null, passes; exactly one null fails.
		if (this.name != c.name) {
			if ((this.name == null) || (c.name == null)) {
				return false;
			}
			if (name.equals(c.name) == false) {
				return false;
			}
		}
		if (this.firstName != c.firstName) {
			if ((this.firstName == null) || (c.firstName == null)) {
				return false;
			}
			if (firstName.equals(c.firstName) == false) {
				return false;
			}
		}
		if (this.elemKey != c.elemKey) {
			if ((this.elemKey == null) || (c.elemKey == null)) {
				return false;
			}
			if (elemKey.equals(c.elemKey) == false) {
				return false;
			}
		}
		return true;
	}
	public Object clone() {
		PersonName2 copy = new PersonName2();
		copy.name = name;
		copy.firstName = firstName;
		copy.elemKey = elemKey;
		return copy;
	}
	public String toString() {
		return joinParts(".");
	}
	public String joinParts(String sep) {
		// Null fields appear as "null": Smith, John and a null key with "." give Smith.John.null.
		return new String(name + sep + firstName + sep + elemKey);
	}
}
