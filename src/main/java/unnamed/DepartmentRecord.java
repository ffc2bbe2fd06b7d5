/*
 * Holds one department code as a bean that can report changes to listeners. setDepartmentCode
 * fires the "depcod" property change only while firing is set. updateDepartmentCode always marks
 * the field changed, sets the modified state and fires. setModified(false) clears the change flag
 * before handing the state to the base class.
 */
package unnamed;

import java.io.Serializable;

public final class DepartmentRecord extends BaseBean implements Cloneable, Serializable {

	public String departmentCode = null;

	/**
	 * One entry, for departmentCode. updateDepartmentCode sets it to true and setModified(false)
	 * resets it.
	 */
	public boolean changedFlags[] = { false };


	public DepartmentRecord() {
	}

	public final void setDepartmentCode(String newValue) {

		if (firing) {
			String oldV = departmentCode;
			departmentCode = newValue;
			changeSupport.firePropertyChange("depcod", oldV, newValue);

		} else
			departmentCode = newValue;

	}


	public final Object clone() {

		DepartmentRecord c = new DepartmentRecord();

		c.departmentCode = this.departmentCode;

		return c;
	}

	public final boolean equals(Object obj) {

		if (!(obj instanceof DepartmentRecord))
			return false;

		DepartmentRecord a = (DepartmentRecord) obj;

		// The reference check first covers the same object and the both-null case. A single null
		// means the codes differ, and otherwise String.equals compares the contents.
		if (this.departmentCode != a.departmentCode)
			if ((this.departmentCode == null) || (a.departmentCode == null))
				return false;
			else if (!(this.departmentCode.equals(a.departmentCode)))
				return false;

		return true;
	} 

	public final void updateDepartmentCode(String newValue) {

		String oldV = departmentCode;
		changedFlags[0] = true;
		departmentCode = newValue;
		setModified(true);
		changeSupport.firePropertyChange("depcod", oldV, newValue);
	}

	public final void setModified(boolean newValue) {

		if (newValue == false)
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;

		super.setModified(newValue);
	}

	public final String toString() {

		return this.toDelimited(".");
	}

	public final String toDelimited(String delim) {

		return new String(departmentCode);
	}

}
