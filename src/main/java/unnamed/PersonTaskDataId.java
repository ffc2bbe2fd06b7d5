/*
 * Holds a three-part key of name, firstname and taskkey strings and tracks which parts have
 * changed. Plain setters store the value and fire a property change only while the inherited
 * firing flag is on. The *Changed setters always set that field's flag, mark the bean modified and
 * fire an event. setModified(false) clears every flag, so the flags record changes since the last
 * clean state. Equality and the key string are built from the three fields alone.
 */
package unnamed;

import java.io.Serializable;

public final class PersonTaskDataId extends BaseBean implements Cloneable,
		Serializable {
	public String name = null;
	public String firstname = null;
	public String taskkey = null;
	/**
	 * One flag per key field: index 0 is name, 1 is firstname and 2 is taskkey, each set by the
	 * matching *Changed setter.
	 */
	public boolean[] changedFlags = { false, false, false };

	public final void setFirstname(String firstname) {
		// The old value is captured before assignment so the event carries both old and new
		// values; with firing off, no event is sent.
		if (this.firing) {
			String oldCode = this.firstname;
			this.firstname = firstname;
			changeSupport.firePropertyChange("firstname", oldCode, firstname);
		} else
			this.firstname = firstname;
	}

	public final void setName(String name) {
		if (this.firing) {
			String oldCode = this.name;
			this.name = name;
			changeSupport.firePropertyChange("name", oldCode, name);
		} else
			this.name = name;
	}

	public final void setTaskkey(String taskkey) {
		if (this.firing) {
			String oldCode = this.taskkey;
			this.taskkey = taskkey;
			changeSupport.firePropertyChange("taskkey", oldCode, taskkey);
		} else
			this.taskkey = taskkey;
	}

	public final Object clone() {
		// Only the three key fields are copied, and the copy keeps its own newly created
		// changedFlags, all false.
		PersonTaskDataId recordCopy = new PersonTaskDataId();
		recordCopy.name = this.name;
		recordCopy.firstname = this.firstname;
		recordCopy.taskkey = this.taskkey;
		return recordCopy;
	}

	public final boolean equals(Object key) {
		if (!(key instanceof PersonTaskDataId)) {
			return false;
		}

		PersonTaskDataId recordInstance = (PersonTaskDataId) key;

		// The identity check lets two nulls match. One null against a non-null fails; otherwise
		// String.equals decides, so null/null is equal and null/"A" is not.
		if (this.name != recordInstance.name) {
			if (this.name == null || recordInstance.name == null) {
				return false;
			}
			if (this.name.equals(recordInstance.name) == false) {
				return false;
			}
		}

		if (this.firstname != recordInstance.firstname) {
			if (this.firstname == null || recordInstance.firstname == null) {
				return false;
			}
			if (this.firstname.equals(recordInstance.firstname) == false) {
				return false;
			}
		}

		if (this.taskkey != recordInstance.taskkey) {
			if (this.taskkey == null || recordInstance.taskkey == null) {
				return false;
			}
			if (this.taskkey.equals(recordInstance.taskkey) == false) {
				return false;
			}
		}

		return true;
	}

	public final void setFirstnameChanged(String firstname) {
		String oldCode = this.firstname;
		this.changedFlags[1] = true;
		this.firstname = firstname;
		// setModified(true) leaves the flags untouched, so the flag just set survives; only false
		// resets them.
		this.setModified(true);
		changeSupport.firePropertyChange("firstname", oldCode, firstname);
	}

	public final void setModified(boolean dirty) {
		if (!dirty) {
			for (int i = 0; i < this.changedFlags.length; i++) {
				this.changedFlags[i] = false;
			}
		}

		super.setModified(dirty);
	}

	public final void setNameChanged(String name) {
		String oldCode = this.name;
		this.changedFlags[0] = true;
		this.name = name;
		this.setModified(true);
		changeSupport.firePropertyChange("name", oldCode, name);
	}

	public final void setTaskkeyChanged(String taskkey) {
		String oldCode = this.taskkey;
		this.changedFlags[2] = true;
		this.taskkey = taskkey;
		this.setModified(true);
		changeSupport.firePropertyChange("taskkey", oldCode, taskkey);
	}

	public final String toString() {
		// With the dot delimiter, name "Doe", firstname "Ann" and taskkey "T1" give "Doe.Ann.T1".
		return this.toKeyString(".");
	}

	public final String toKeyString(String delimeter) {
		// NOTE: Null key columns appear as "null" in the result.
		return new String(this.name + delimeter + this.firstname + delimeter
				+ this.taskkey);
	}
}
