/*
 * Bean for three string properties, queryName, name and firstName. Each has a quiet setter that
 * fires a change only when firing is on. Each also has an update method that always fires, marks
 * its changed flag and sets the bean modified.
 */
package unnamed;

import java.io.Serializable;

public final class PersonNameBean extends BaseBean implements Cloneable,
		Serializable {
	public String queryName = null;

	public String name = null;

	public String firstName = null;

	/**
	 * Changed flags by index: 0 queryName, 1 name, 2 firstName.
	 */
	public boolean[] changed = { false, false, false };

	public final void setFirstName(String firstName) {
		if (firing) {
			String oldValue = this.firstName;
			this.firstName = firstName;
			changeSupport.firePropertyChange("firstname", oldValue, firstName);
		} else {
			this.firstName = firstName;
		}
	}

	public final void setName(String name) {
		if (firing) {
			String oldValue = this.name;
			this.name = name;
			changeSupport.firePropertyChange("name", oldValue, name);
		} else {
			this.name = name;
		}
	}

	public final void setQueryName(String queryName) {
		if (firing) {
			String oldValue = this.queryName;
			this.queryName = queryName;
			changeSupport.firePropertyChange("queryname", oldValue, queryName);
		} else {
			this.queryName = queryName;
		}
	}

	/**
	 * Copies the three values only; changed flags and modified state are not carried over.
	 */
	public final Object clone() {
		PersonNameBean newBean = new PersonNameBean();
		newBean.queryName = queryName;
		newBean.name = name;
		newBean.firstName = firstName;
		return newBean;
	}

	/**
	 * Compares field by field: two nulls match, and null never matches a string.
	 */
	public final boolean equals(Object object) {
		if (!(object instanceof PersonNameBean)) {
			return false;
		}
		PersonNameBean otherBean = (PersonNameBean) object;
		if (queryName != otherBean.queryName) {
			if (queryName == null || otherBean.queryName == null) {
				return false;
			}
			if (!queryName.equals(otherBean.queryName)) {
				return false;
			}
		}
		if (name != otherBean.name) {
			if (name == null || otherBean.name == null) {
				return false;
			}
			if (!name.equals(otherBean.name)) {
				return false;
			}
		}
		if (firstName != otherBean.firstName) {
			if (firstName == null || otherBean.firstName == null) {
				return false;
			}
			if (!firstName.equals(otherBean.firstName)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Order: old value saved, flag set, field set, bean marked modified, then listeners told.
	 */
	public final void updateFirstName(String value) {
		String oldValue = firstName;
		changed[2] = true;
		firstName = value;
		setModified(true);
		changeSupport.firePropertyChange("firstname", oldValue, value);
	}

	/**
	 * Passing false clears all three changed flags; true keeps them.
	 */
	public final void setModified(boolean alsoTextModified) {
		if (!alsoTextModified) {
			for (int i = 0; i < changed.length; i++) {
				changed[i] = false;
			}
		}
		super.setModified(alsoTextModified);
	}

	public final void updateName(String value) {
		String oldValue = name;
		changed[1] = true;
		name = value;
		setModified(true);
		changeSupport.firePropertyChange("name", oldValue, value);
	}

	public final void updateQueryName(String value) {
		String oldValue = queryName;
		changed[0] = true;
		queryName = value;
		setModified(true);
		changeSupport.firePropertyChange("queryname", oldValue, value);
	}

	public final String toString() {
		return formatName(".");
	}

	/**
	 * Joins the three values with separator, and nulls print as "null"; ("q", null, "Ann") with
	 * "." gives "q.null.Ann".
	 */
	public final String formatName(String separator) {
		return new String(new StringBuffer().append(queryName)
				.append(separator).append(name).append(separator).append(
						firstName).toString());
	}
}
