/*
 * Holds a three-part value of name, first name and element key, each with its own dirty flag. Each
 * setter marks its flag, sets the modified state and fires a property change. setModified(false)
 * clears all the flags, and clone and equals work on the three values only.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName8 extends BaseBean implements Cloneable, Serializable {
    public String name = null;
    public String firstName = null;
    public String elemKey = null;

    /**
     * Dirty flags, indexed 0 for name, 1 for firstName and 2 for elemKey.
     */
    public boolean dirty[] = { false, false, false };

    /**
     * Only the three values are copied, so the copy's dirty flags all start false.
     */
    public final Object clone() {
        PersonName8 newId = new PersonName8();

        newId.name = name;
        newId.firstName = firstName;
        newId.elemKey = elemKey;

        return newId;
    }

    /**
     * Fields compare null-safely: two nulls match, a single null fails, and otherwise
     * String.equals decides.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof PersonName8))
            return false;

        PersonName8 other = (PersonName8) o;

        if (name != other.name) {
            if ((name == null) || (other.name == null))
                return false;
            else if (!name.equals(other.name))
                return false;
        }
        if (firstName != other.firstName) {
            if ((firstName == null) || (other.firstName == null))
                return false;
            else if (!firstName.equals(other.firstName))
                return false;
        }
        if (elemKey != other.elemKey) {
            if ((elemKey == null) || (other.elemKey == null))
                return false;
            else if (!elemKey.equals(other.elemKey))
                return false;
        }
        return true;
    }

    public final void setElemKey(String newValue) {
        String oldValue = elemKey;
        dirty[2] = true;
        elemKey = newValue;
        setModified(true);
        changeSupport.firePropertyChange("elemkey", oldValue, newValue);
    }

    public final void setFirstName(String newValue) {
        String oldValue = firstName;
        dirty[1] = true;
        firstName = newValue;
        setModified(true);
        changeSupport.firePropertyChange("firstname", oldValue, newValue);
    }

    /**
     * Passing true leaves the flags as they are; only false resets them.
     */
    public final void setModified(boolean state) {
        if (!state)
            for (int i = 0; i < dirty.length; i++) {
                dirty[i] = false;
            }
        super.setModified(state);
    }

    public final void setName(String newValue) {
        String oldValue = name;
        dirty[0] = true;
        name = newValue;
        setModified(true);
        changeSupport.firePropertyChange("name", oldValue, newValue);
    }

    public final String toString() {
        return toString(".");
    }

    /**
     * Null fields appear as the text null. For example, name Doe, firstName null and elemKey K1
     * give Doe.null.K1 with the default delimiter.
     */
    public final String toString(String delim) {
        String value = name;
        value = new String(value + delim + firstName);
        value = new String(value + delim + elemKey);

        return value;
    }
}
