/*
 * Holds a query name, a last name and a first name as a bean that tracks changes per field. The
 * plain setters fire property events only when firing is set, while the *Changed setters always
 * fire, mark one changed flag and set the bean modified. setModified(false) clears every flag.
 * equals and toDelimited use all three fields, and clone copies their values.
 */
package unnamed;

import java.io.Serializable;

public final class PersonName11 extends BaseBean implements Cloneable, Serializable {
    public String queryName = null;
    public String lastName = null;
    public String firstName = null;
    /**
     * Index 0 is queryName, 1 is lastName and 2 is firstName, as set by the matching *Changed
     * setters.
     */
    public boolean[] changed = {false, false, false};

    public final void setFirstName(String value) {
        if (firing) {
            String lastName = this.firstName;
            this.firstName = value;
            changeSupport.firePropertyChange("firstname", lastName, value);
        } else {
            this.firstName = value;
        }
    }
    /**
     * Listeners receive last-name changes under the property name "name", and setLastNameChanged
     * uses that same name.
     */
    public final void setLastName(String value) {
        if (firing) {
            String lastName = this.lastName;
            this.lastName = value;
            changeSupport.firePropertyChange("name", lastName, value);
        } else {
            this.lastName = value;
        }
    }


    public final void setQueryName(String value) {
        if (firing) {
            String queryName = this.queryName;
            this.queryName = value;
            changeSupport.firePropertyChange("queryname", queryName, value);
        } else {
            this.queryName = value;
        }
    }
    /**
     * The clone starts with a fresh all-false changed array, so copying carries no pending
     * changes.
     */
    public final Object clone() {
        PersonName11 theClone;
        theClone = new PersonName11();
        theClone.queryName = queryName;
        theClone.lastName = lastName;
        theClone.firstName = firstName;
        return (Object)theClone;
    }
    /**
     * Compares field by field with nulls handled: two nulls match, one null does not. Example:
     * equal queryName, lastName null on both, firstName "Ann" against "Anne" gives false.
     */
    public final boolean equals(Object reference) {
        if (!(reference instanceof PersonName11))
            return (false);
        PersonName11 record = (PersonName11)reference;
        String s1 = queryName; // if s1 is null & s2 is null are identical, return true
        String s2 = record.queryName;

        if (s1 != s2) {
            if (s1 == null) {
                return (false);
            }
            if (s2 == null) {
                return (false);
            }
            if (!s1.equals(s2)) {
                return (false);
            }
        }
        String s3 = lastName; // if s3 is null & s4 is null are identical, return true
        String s4 = record.lastName;

        if (s3 != s4) {
            if (s3 == null) {
                return (false);
            }
            if (s4 == null) {
                return (false);
            }
            if (!s3.equals(s4)) {
                return (false);
            }
        }
        String s5 = firstName; // if s5 is null & s6 is null are identical, return true
        String s6 = record.firstName;

        if (s5 != s6) {
            if (s5 == null) {
                return (false);
            }
            if (s6 == null) {
                return (false);
            }
            if (!s5.equals(s6)) {
                return (false);
            }
        }
        return (true);
    }

    public final void setFirstNameChanged(String value) {
        String firstName = this.firstName;
        changed[2] = true;
        this.firstName = value;
        setModified(true);
        changeSupport.firePropertyChange("firstname", firstName, value);
    }
    /**
     * The flags are cleared only on false; true leaves them for the caller to inspect.
     */
    public final void setModified(boolean flag) {
        if (!flag) {
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }
        }
        super.setModified(flag);
    }
    public final void setLastNameChanged(String value) {
        String lastName = this.lastName;
        changed[1] = true;
        this.lastName = value;
        setModified(true);
        changeSupport.firePropertyChange("name", lastName, value);
    }
    public final void setQueryNameChanged(String value) {
        String queryName = this.queryName;
        changed[0] = true;
        this.queryName = value;
        setModified(true);
        changeSupport.firePropertyChange("queryname", queryName, value);
    }
    public final String toString() {
        return (toDelimited("."));
    }
    /**
     * Nulls print as "null", so queryName "Q", lastName null and firstName "A" give "Q.null.A"
     * with "." as delimiter.
     */
    public final String toDelimited(String delimiter) {
        return (new String(new StringBuffer().append(queryName).append(delimiter).append(lastName).append(delimiter).append(firstName).toString()));
    }
}
