/*
 * A bean for three strings, elemKey, name and firstName, with a changed-flag array indexed 0, 1
 * and 2 in that order. Each field has two setters. The plain setter fires a property change only
 * when the inherited firing flag is set. The Marked setter always sets the field's flag, marks the
 * bean modified and fires. equals compares all three fields, treating two nulls as equal, and
 * toString joins them with dots.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName15 extends BaseBean implements Cloneable, Serializable {
	public PersonName15() {
		elemKey = null;
		name = null;
		firstName = null;
		changedFlags = new boolean[]{
			false,
			false,
			false
		};
	}
	// Clearing the changed state also resets the per-field flags.
	public final void setModified(boolean changed) {
		if (!changed) {
			for (int index = 0;index < changedFlags.length;index++) {
				changedFlags[index] = false;
			}
		}
		super.setModified(changed);
	}
	/**
	 * The copy comes from the constructor, so its changed flags all start false. Only the three
	 * field values carry over.
	 */
	public final java.lang.Object clone() {
		PersonName15 copy = new PersonName15();
		copy.elemKey = elemKey;
		copy.name = name;
		copy.firstName = firstName;
		return copy;
	}
	/**
	 * A field matches when both sides are the same reference, both are null, or equals returns
	 * true. The first mismatch returns false at once.
	 */
	public final boolean equals(Object object) {
		boolean result;
		if (!(object instanceof PersonName15)) {
			result = false;
		} else {
			PersonName15 other = (PersonName15) object;
			if (elemKey != other.elemKey) {
				if (elemKey == null || other.elemKey == null) {
					result = false;
					return result;
				}
				if (!elemKey.equals(other.elemKey)) {
					result = false;
					return result;
				}
			}
			if (name != other.name) {
				if (name == null || other.name == null) {
					result = false;
					return result;
				}
				if (!name.equals(other.name)) {
					result = false;
					return result;
				}
			}
			if (firstName != other.firstName) {
				if (firstName == null || other.firstName == null) {
					result = false;
					return result;
				}
				if (!firstName.equals(other.firstName)) {
					result = false;
					return result;
				}
			}
			result = true;
		}
		return result;
	}
	/**
	 * StringBuffer.append writes a null field as the text null. So with only name set to "a",
	 * joinWith(".") gives null.a.null.
	 */
	public final java.lang.String joinWith(String separator) {
		String joined = new String(new StringBuffer().append(elemKey).append(separator).append(name).append(separator).append(firstName).toString());
		return joined;
	}
	public final void setElemKey(String value) {
		String old;
		// With firing off, the field changes silently: no event is fired and no changed flag is
		// set.
		if (firing) {
			old = elemKey;
			elemKey = value;
			changeSupport.firePropertyChange("elemkey", old, value);
		} else {
			elemKey = value;
		}
		return;
	}
	public final void setElemKeyMarked(String value) {
		String old = elemKey;
		// Index 0 belongs to elemKey. setNameMarked uses 1 and setFirstNameMarked uses 2.
		changedFlags[0] = true;
		elemKey = value;
		// Passing true leaves the flags as they are; only setModified(false) clears them.
		setModified(true);
		changeSupport.firePropertyChange("elemkey", old, value);
		return;
	}
	public final void setFirstName(String value) {
		String old;
		if (firing) {
			old = firstName;
			firstName = value;
			changeSupport.firePropertyChange("firstname", old, value);
		} else {
			firstName = value;
		}
		return;
	}
	public final void setFirstNameMarked(String value) {
		String old = firstName;
		changedFlags[2] = true;
		firstName = value;
		setModified(true);
		changeSupport.firePropertyChange("firstname", old, value);
		return;
	}
	public final void setName(String value) {
		String old;
		if (firing) {
			old = name;
			name = value;
			changeSupport.firePropertyChange("name", old, value);
		} else {
			name = value;
		}
		return;
	}
	public final void setNameMarked(String value) {
		String old = name;
		changedFlags[1] = true;
		name = value;
		setModified(true);
		changeSupport.firePropertyChange("name", old, value);
		return;
	}
	public final java.lang.String toString() {
		String text = joinWith(".");
		return text;
	}
	public java.lang.String elemKey;
	public java.lang.String name;
	public java.lang.String firstName;
	/**
	 * One flag per field in declaration order. The constructor sizes the array to three, matching
	 * the indexes used by the Marked setters.
	 */
	public boolean[] changedFlags;
}
