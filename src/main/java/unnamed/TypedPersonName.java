/*
 * A bean for four strings, elemKey, name, firstName and typ, with changed flags indexed 0 to 3 in
 * that order. Each field has two setters. The plain setter fires a property change only when the
 * inherited firing flag is on. The Marked setter always sets the field's flag, calls
 * setModified(true) and fires. equals, clone and joinWith all cover the same four fields, and
 * toString joins them with dots.
 */
package unnamed;

import java.io.Serializable;

public final class TypedPersonName extends BaseBean implements Cloneable, Serializable {
	public TypedPersonName() {
		elemKey = null;
		name = null;
		firstName = null;
		typ = null;
		changedFlags = new boolean[]{
			false,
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
	 * The copy comes from the constructor, so its four changed flags start false. Only the field
	 * values carry over.
	 */
	public final java.lang.Object clone() {
		TypedPersonName copy = new TypedPersonName();
		copy.elemKey = elemKey;
		copy.name = name;
		copy.firstName = firstName;
		copy.typ = typ;
		return copy;
	}
	/**
	 * A field matches when both sides are the same reference, both are null, or equals returns
	 * true. The fields are checked in the order elemKey, name, firstName, typ, and the first
	 * mismatch returns false.
	 */
	public final boolean equals(Object object) {
		boolean result;
		if (!(object instanceof TypedPersonName)) {
			result = false;
		} else {
			TypedPersonName other = (TypedPersonName) object;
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
			if (typ != other.typ) {
				if (typ == null || other.typ == null) {
					result = false;
					return result;
				}
				if (!typ.equals(other.typ)) {
					result = false;
					return result;
				}
			}
			result = true;
		}
		return result;
	}
	/**
	 * A null field appears as the text null. For example, with elemKey "k", typ "t" and the other
	 * two null, joinWith(".") gives k.null.null.t.
	 */
	public final java.lang.String joinWith(String separator) {
		String joined = new String(new StringBuffer().append(elemKey).append(separator).append(name).append(separator).append(firstName).append(separator).append(typ).toString());
		return joined;
	}
	public final void setElemKey(String value) {
		String old;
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
		// Index 0 belongs to elemKey. setNameMarked uses 1, setFirstNameMarked uses 2 and
		// setTypMarked uses 3.
		changedFlags[0] = true;
		elemKey = value;
		// setModified(true) leaves every flag in place; only a false argument clears all four.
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
	/**
	 * Fires under the property name typ only when firing is on. Otherwise the field changes
	 * silently and no changed flag is touched.
	 */
	public final void setTyp(String value) {
		String old;
		if (firing) {
			old = typ;
			typ = value;
			changeSupport.firePropertyChange("typ", old, value);
		} else {
			typ = value;
		}
		return;
	}
	public final void setTypMarked(String value) {
		String old = typ;
		// Index 3 is the last slot, so the array must keep four entries for this setter to work.
		changedFlags[3] = true;
		typ = value;
		setModified(true);
		changeSupport.firePropertyChange("typ", old, value);
		return;
	}
	public final java.lang.String toString() {
		String text = joinWith(".");
		return text;
	}
	public java.lang.String elemKey;
	public java.lang.String name;
	public java.lang.String firstName;
	public java.lang.String typ;
	/**
	 * One flag per field in declaration order, sized to four by the constructor.
	 */
	public boolean[] changedFlags;
}
