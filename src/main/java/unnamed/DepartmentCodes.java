/*
 * Holds the department and user code of one key row, with a dirty flag per code and a property
 * change fired on each set. Equality and hashing both use the two codes, and a null code matches
 * only another null.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key of a TKEYNBER row (mysql). Holds two codes. Flag 0 tracks departmentCode and flag 1 tracks userCode. Both setters always
 * set their flag and the modified state.
 */
public final class DepartmentCodes extends BaseBean implements Cloneable, Serializable {
    public String departmentCode = null;
    public String userCode = null;

    /**
     * Nothing else resets a single flag: both are cleared together only by setModified(false), and
     * each setter only ever sets its own flag to true.
     */
    public boolean[] dirtyFlags = {
            false,
            false,
    };

public DepartmentCodes() {
}

/**
 * The copy gets both codes, but its dirty flags are new and start false, whatever flags this
 * instance holds.
 */
public final Object clone() {
    DepartmentCodes newData = new DepartmentCodes();
    newData.departmentCode = departmentCode;
    newData.userCode = userCode;
    return (Object) newData;
}

public final boolean equals(Object another) {
    if (!(another instanceof DepartmentCodes)) {
        return (false);
    }
    DepartmentCodes anotherObj = (DepartmentCodes) another;
    // The same reference, including both codes null, passes at once; otherwise a null on one side
    // fails before equals is called on the other.
    if (departmentCode != anotherObj.departmentCode) {
        if ((departmentCode == null)
                || (anotherObj.departmentCode == null)) {
            return (false);
        } else {
            if (!departmentCode.equals(anotherObj.departmentCode)) {
                return (false);
            }
        }
    }

    if (userCode != anotherObj.userCode) {
        if ((userCode == null)
                || (anotherObj.userCode == null)) {
            return (false);
        } else {
            if (!userCode.equals(anotherObj.userCode)) {
                return (false);
            }
        }
    }

    return (true);
}

/**
 * Uses the same two fields as equals, so equal keys hash alike, and a null code adds 0; with both
 * codes null the result is 31 * (31 * 17) = 16337.
 */
public final int hashCode() {
    int result = 17;
    result = 31 * result + ((departmentCode == null) ? 0 : departmentCode.hashCode());
    result = 31 * result + ((userCode == null) ? 0 : userCode.hashCode());
    return (result);
}

public final void setDepartmentCode(String newDepartmentCode) {
    String oldDepartmentCode = departmentCode;
    dirtyFlags[0] = true;
    departmentCode = newDepartmentCode;
    setModified(true);
    changeSupport.firePropertyChange("depcod", oldDepartmentCode, newDepartmentCode);
}

public final void setModified(boolean smart) {
    if (smart == false) {
        for (int i = 0; i < dirtyFlags.length; i++) {
            dirtyFlags[i] = false;
        }
    }
    super.setModified(smart);
}

public final void setUserCode(String newUserCode) {
    String oldUserCode = userCode;
    dirtyFlags[1] = true;
    userCode = newUserCode;
    setModified(true);
    changeSupport.firePropertyChange("usercod", oldUserCode, newUserCode);
}

public final String toString() {
    return joinFields(".");
}

    /**
     * Plain concatenation, so a null code shows as the text "null": department "D1" with no user
     * gives "D1.null".
     */
    public final String joinFields(String separator) {
        return new String(departmentCode
                + separator + userCode
        );
    }
}
