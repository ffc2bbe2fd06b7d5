/*
 * Holds four string fields of a record and offers two ways to set each one. The plain setters fire
 * a property-change event only while the inherited firing flag is on. The Changed setters always
 * flag the field, mark the record modified and fire. Clearing the modified state resets every
 * flag.
 */
package unnamed;

public final class NameRecord3 extends unnamed.BaseBean
    implements java.lang.Cloneable, java.io.Serializable
{
    public java.lang.String elemKey;
    public java.lang.String name;
    public java.lang.String firstName;
    public java.lang.String type;
    // per-field change flags: elemKey, name, firstName, type
    public boolean[] changed;

    public void setElemKey(java.lang.String s) {
        if (firing) {
            java.lang.String oldVal = this.elemKey;
            this.elemKey = s;
            // Listeners receive the lowercase name "elemkey", so they must match these exact
            // strings.
            firePropertyChange("elemkey", oldVal, s);
        } else {
            this.elemKey = s;
        }
    }

    public void setFirstName(java.lang.String s) {
        if (firing) {
            java.lang.String oldVal = this.firstName;
            this.firstName = s;
            firePropertyChange("firstname", oldVal, s);
        } else {
            this.firstName = s;
        }
    }

    public void setName(java.lang.String s) {
        if (firing) {
            java.lang.String oldVal = this.name;
            this.name = s;
            firePropertyChange("name", oldVal, s);
        } else {
            this.name = s;
        }
    }

    public void setType(java.lang.String s) {
        if (firing) {
            java.lang.String oldVal = this.type;
            this.type = s;
            // The event reports this property as "typ", not "type".
            firePropertyChange("typ", oldVal, s);
        } else {
            this.type = s;
        }
    }

    /**
     * Starts with all four fields null and no field flagged as changed.
     */
    public NameRecord3() {
        name = null;
        firstName = null;
        type = null;
        changed = new boolean[] {
            false, false, false, false
        };
        elemKey = null;
    }

    /**
     * Copies only the four field references into a record built by the constructor, so the copy's
     * change flags start all false whatever this record's flags are.
     */
    public java.lang.Object clone() {
        unnamed.NameRecord3 r = new unnamed.NameRecord3();
        r.elemKey = elemKey;
        r.name = name;
        r.firstName = firstName;
        r.type = type;
        return r;
    }

    /**
     * Each field is compared null-aware: two nulls are the same reference and pass, one null
     * against a value returns false, and otherwise String.equals decides.
     */
    public boolean equals(java.lang.Object rec) {
        if (!(rec instanceof unnamed.NameRecord3))
            return false;
        unnamed.NameRecord3 other = (unnamed.NameRecord3)rec;
        if (elemKey != other.elemKey) {
            if (elemKey == null || other.elemKey == null)
                return false;
            if (!elemKey.equals(other.elemKey))
                return false;
        }
        if (name != other.name) {
            if (name == null || other.name == null)
                return false;
            if (!name.equals(other.name))
                return false;
        }
        if (firstName != other.firstName) {
            if (firstName == null || other.firstName == null)
                return false;
            if (!firstName.equals(other.firstName))
                return false;
        }
        if (type != other.type) {
            if (type == null || other.type == null)
                return false;
            if (!type.equals(other.type))
                return false;
        }
        return true;
    }

    public void setElemKeyChanged(java.lang.String s) {
        // The old value is captured before the assignment so the event reports what the field held
        // before.
        java.lang.String oldVal = elemKey;
        changed[0] = true;
        elemKey = s;
        setModified(true);
        firePropertyChange("elemkey", oldVal, s);
    }

    public void setFirstNameChanged(java.lang.String s) {
        java.lang.String oldVal = firstName;
        changed[2] = true;
        firstName = s;
        setModified(true);
        firePropertyChange("firstname", oldVal, s);
    }

    @Override
    public void setModified(boolean state) {
        // Only a false state clears the flags; passing true leaves them as they are, which is why
        // the Changed setters can flag a field before calling this.
        if (!state) {
            for (int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(state);
    }

    public void setNameChanged(java.lang.String s) {
        java.lang.String oldVal = name;
        changed[1] = true;
        name = s;
        setModified(true);
        firePropertyChange("name", oldVal, s);
    }

    public void setTypeChanged(java.lang.String s) {
        java.lang.String oldVal = type;
        changed[3] = true;
        type = s;
        setModified(true);
        firePropertyChange("typ", oldVal, s);
    }

    public java.lang.String toString() {
        return joinFields(".");
    }

    public java.lang.String joinFields(java.lang.String divider) {
        // StringBuffer appends a null field as "null", so elemKey "K", name null, firstName "Ann"
        // and type "P" with divider "." give "K.null.Ann.P".
        return new String((new StringBuffer()).append(elemKey).append(divider).append(name).append(divider).append(firstName).append(divider).append(type).toString());
    }
}
