package unnamed;

import java.io.Serializable;

/**
 * modified3[0] flags name and modified3[1] flags firstname. UserConfigCursor3 reads these same
 * indices when building an update.
 */
public final class PersonName extends BaseBean implements Cloneable, Serializable {

	public String				
name					= null,
firstname				= null;
	public boolean[]			modified3 = {false, false};

	/**
	 * Sets the value of firstname.
	 */
	public final void setFirstname(java.lang.String value) {

		// Plain setters fire change events only while firing is on, and never set modified flags.
		// Use updateName or updateFirstname to include a column in an update.
		if (!firing) {
			this.firstname = value;
			return;
		}

		java.lang.String oldFirstname = this.firstname;
		this.firstname = value;
		changeSupport.firePropertyChange("firstname", oldFirstname, value);
	}

	/**
	 * Sets the value of name.
	 */
	public final void setName(java.lang.String value) {

		if (!firing) {
			this.name = value;
			return;
		}

		java.lang.String oldName = this.name;
		this.name = value;
		changeSupport.firePropertyChange("name", oldName, value);
	}

	/**
	 * Returns a clone of this component.
	 *
	 * @return the clone of this component.
	 */
	public final Object clone() {

		// Copies values only. The clone starts with fresh {false, false} flags and its own
		// listeners.
		PersonName obj = new PersonName();
		obj.name = name;
		obj.firstname = firstname;
		return obj;
	}

	/**
	 * Compares two objects for equality.
	 *
	 * @return the result of the comparison.
	 */
	public final boolean equals(Object object) {

		if(!(object instanceof PersonName))
			return false;

		PersonName other = (PersonName)object;



		// The identity test first covers the case where both are null.
		if (this.name != other.name) {
			if (this.name == null || other.name == null)
				return false;
			if (!this.name.equals(other.name))
				return false;
		}

		if (this.firstname != other.firstname) {
			if (this.firstname == null || other.firstname == null)
				return false;
			if (!this.firstname.equals(other.firstname))
				return false;
		}

		return true;
	}

	/**
	 * Sets the firstname and marks it as modified.
	 */
	public final void updateFirstname(java.lang.String value) {

		java.lang.String oldFirstname = this.firstname;
		modified3[1] = true;
		this.firstname = value;
		setModified(true);
		changeSupport.firePropertyChange("firstname", oldFirstname, value);
	}

	/**
	 * Sets the modified flag of the object.
	 *
	 * @param modify true if the object has been modified.
	 */
	public final void setModified(boolean modify) {

		// reset the array of the modified columns, if the object is unmodified.
		if (!modify) {
			// Only false clears the column flags. Passing true leaves them as they are.
			for (int idx = 0; idx < modified3.length; idx++)
				modified3[idx] = false;
		}

		// now call super class method
		super.setModified(modify); 
	}

	/**
	 * Sets the name and marks it as modified.
	 */
	public final void updateName(java.lang.String value) {

		java.lang.String oldName = this.name;
		modified3[0] = true;
		this.name = value;
		setModified(true);
		changeSupport.firePropertyChange("name", oldName, value);
	}

	/**
	 * Builds string representation of the object.
	 *
	 * @return string representation of the object.
	 */
	public final String toString() {

		return joinNames(".");
	}

	/**
	 * Returns a joined name.
	 *
	 * @param sep separator string
	 * @return the name fields as a joined String using sep as a separator.
	 */
	public final String joinNames(java.lang.String sep) {

		// A null field prints as "null", e.g. "Doe" and null give "Doe.null".
		return new String(name + sep + firstname);
	}
}
