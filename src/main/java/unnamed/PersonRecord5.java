/*
 * Holds a person row of three strings, with two ways to set each one. Plain setters fire a
 * property change only while firing is on and leave the change state alone. Tracked setters always
 * fire, mark the field in changedFlags and mark the record modified. setModified(false) clears all
 * three flags, so the flags and the modified state reset together.
 */
package unnamed;

import java.io.Serializable;

public final class PersonRecord5 extends BaseBean implements Cloneable, Serializable {
    public String elemkey;
    public String name;
    public String firstname;
    /**
     * One flag per field: 0 elemkey, 1 name, 2 firstname.
     */
    public boolean[] changedFlags;

    public PersonRecord5() {
        elemkey = null;
        name = null;
        firstname = null;
        changedFlags = new boolean[] {
                false, false, false
        };
    }

    public final void setElemkey(String s) {
        if (firing) {
            String old = elemkey;
            elemkey = s;
            changeSupport.firePropertyChange("elemkey", old, s);
        } else {
            elemkey = s;
        }
    }

    public final void setFirstname(String s) {
        if (firing) {
            String old = firstname;
            firstname = s;
            changeSupport.firePropertyChange("firstname", old, s);
        } else {
            firstname = s;
        }
    }

    public final void setName(String s) {
        if (firing) {
            String old = name;
            name = s;
            changeSupport.firePropertyChange("name", old, s);
        } else {
            name = s;
        }
    }

    /**
     * Copies the three values only; the copy starts with all change flags false.
     */
    public final Object clone() {
        PersonRecord5 copy = new PersonRecord5();
        copy.elemkey = elemkey;
        copy.name = name;
        copy.firstname = firstname;
        return copy;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof PersonRecord5))
            return false;
        PersonRecord5 other = (PersonRecord5) obj;
        // Each field counts as equal when both sides are the same reference, both are null, or the
        // strings are equal; one null and one non-null is unequal. Change flags are not compared.
        if (elemkey != other.elemkey) {
            if (elemkey == null || other.elemkey == null)
                return false;
            if (!elemkey.equals(other.elemkey))
                return false;
        }
        if (name != other.name) {
            if (name == null || other.name == null)
                return false;
            if (!name.equals(other.name))
                return false;
        }
        if (firstname != other.firstname) {
            if (firstname == null || other.firstname == null)
                return false;
            if (!firstname.equals(other.firstname))
                return false;
        }
        return true;
    }

    /**
     * The old value is captured first for the event; the flag is set before setModified(true),
     * which clears flags only when passed false.
     */
    public final void setElemkeyTracked(String s) {
        String old = elemkey;
        changedFlags[0] = true;
        elemkey = s;
        setModified(true);
        changeSupport.firePropertyChange("elemkey", old, s);
    }

    public final void setFirstnameTracked(String s) {
        String old = firstname;
        changedFlags[2] = true;
        firstname = s;
        setModified(true);
        changeSupport.firePropertyChange("firstname", old, s);
    }

    // Clearing the modified state also clears the per-field change flags
    public final void setModified(boolean flag) {
        if (!flag)
            for (int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;
        super.setModified(flag);
    }

    public final void setNameTracked(String s) {
        String old = name;
        changedFlags[1] = true;
        name = s;
        setModified(true);
        changeSupport.firePropertyChange("name", old, s);
    }

    public final String toString() {
        return joinWith(".");
    }

    /**
     * Null fields print as null: elemkey E1, name null and firstname Ann joined with a dot give
     * E1.null.Ann.
     */
    public final String joinWith(String s) {
        return new String(elemkey + s + name + s + firstname);
    }
}
