/*
 * Holds a name and a firstName as a bean with per-field change flags. The plain setters raise a
 * flag, mark the object modified and always fire an event. The Value setters only assign, and they
 * fire an event only while firing is set. setModified(false) clears both flags, and equals and
 * join read the same two fields.
 */
package unnamed;

import java.io.Serializable;

public final class PersonNameRecord extends BaseBean implements Cloneable, Serializable {

    public String name = null;
    public String firstName = null;

    /**
     * Index 0 tracks name and index 1 tracks firstName.
     */
    public boolean[] changedFlags = new boolean[2];

    public PersonNameRecord() {
        super();

    }

    /**
     * Leaves changedFlags and the modified state untouched, so a loaded value is not treated as an
     * edit.
     */
    public final void setFirstNameValue(String newValue) {
        if (firing)
        {
            String oldValue = this.firstName;
            this.firstName = newValue;
            changeSupport.firePropertyChange("firstname", oldValue, newValue);
        } else {
            this.firstName = newValue;
        }
    }

    public final void setNameValue(String newValue) {
        if (firing)
        {
            String oldValue = this.name;
            this.name = newValue;
            changeSupport.firePropertyChange("name", oldValue, newValue);
        } else {
            this.name = newValue;
        }
    }

    /**
     * Copies the two values only; the copy's flags start all false.
     */
    public final Object clone() {
        PersonNameRecord copy = new PersonNameRecord();
        copy.name = this.name;
        copy.firstName = this.firstName;
        return copy;
    }

    /**
     * Compares name, then firstName, each null-aware: two nulls match, and a null against a value
     * does not.
     */
    public final boolean equals(Object another) {
        if (!(another instanceof PersonNameRecord)) {
            return false;
        }
        PersonNameRecord that = (PersonNameRecord) another;

        if (this.name != that.name) {
            if (this.name == null || that.name == null) {
                return false;
            } else {
                if (!this.name.equals(that.name)) {
                    return false;
                }
            }
        }

        if (this.firstName != that.firstName) {
            if (this.firstName == null || that.firstName == null) {
                return false;
            } else {
                if (!this.firstName.equals(that.firstName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Raises flag 1, marks the object modified and always fires "firstname", unlike
     * setFirstNameValue.
     */
    public final void setFirstName(String newValue) {
        String oldValue = this.firstName;
        changedFlags[1] = true;
        this.firstName = newValue;
        setModified(true);

        changeSupport.firePropertyChange("firstname", oldValue, newValue);

    }

    /**
     * Passing false clears both field flags before the superclass flag; passing true leaves the
     * flags as they are.
     */
    public final void setModified(boolean newDirtyFlag) {
        if (!newDirtyFlag) {
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(newDirtyFlag);
    }

    public final void setName(String newValue) {
        String oldValue = this.name;
        changedFlags[0] = true;
        this.name = newValue;
        setModified(true);

        changeSupport.firePropertyChange("name", oldValue, newValue);

    }

    public final String toString() {
        return join(".");
    }

    /**
     * StringBuffer.append writes null as "null", so name "A" with a null firstName and "." gives
     * "A.null".
     */
    public final String join(String separator) {
        String string =
        new String(
            new StringBuffer().append(name).append(separator).append(
                firstName).toString());
        return string;
    }
}
