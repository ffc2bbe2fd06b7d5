/*
 * Holds three name parts and publishes changes through the inherited change support. The set
 * methods fire a property change only while the inherited firing flag is on, whereas the update
 * methods always fire, mark their part in changedFlags and set the bean modified.
 * setModified(false) clears every change flag, and toString joins the parts with dots.
 */
package unnamed;

public final class PersonName10
    extends BaseBean
    implements java.io.Serializable, Cloneable
{
    /**
     * Public fields can be assigned directly, which bypasses both the change events and
     * changedFlags.
     */
    public java.lang.String firstName = null;
    public java.lang.String lastName = null;
    public java.lang.String queryName = null;
    

    /*change mask that indicates which attributes are changed*/
    public boolean changedFlags[] = new boolean [] {
    false, // queryName
    false, // lastName
    false, // firstName
    };

/**
 * The event property names are firstname, name (for lastName) and queryname, and listeners must
 * register for these names.
 */
public final void setFirstName(String p_name)
    {
        if (firing) {
            String oldValue = this.firstName;
            this.firstName = p_name;
            changeSupport.firePropertyChange("firstname", oldValue, p_name);
        }
        else
                    this.firstName = p_name;
    }
public final void setLastName(String p_name)
    {
        if (firing) {
            String oldValue = this.lastName;
            this.lastName = p_name;
            changeSupport.firePropertyChange("name", oldValue, p_name);
        }
        else
                    this.lastName = p_name;
    }
public final void setQueryName(String p_name)
    {
        if (firing) {
            String oldValue = this.queryName;
            this.queryName = p_name;
            changeSupport.firePropertyChange("queryname", oldValue, p_name);
        }
        else
                    this.queryName = p_name;
    }
    /**
     * Builds a new instance and copies the three references without using super.clone.
     * changedFlags is not copied, so the copy starts with every flag false.
     */
    public final Object clone()
    {
        PersonName10 copy = new PersonName10();
        copy.firstName = firstName;
        copy.lastName = lastName;
        copy.queryName = queryName;

        return copy;
    }
public final boolean equals(Object compare)
    {
        if (!(compare instanceof PersonName10))
            return false;

        PersonName10 other = (PersonName10) compare;

        // A part passes when both references are identical, including both null; it fails when
        // exactly one is null; otherwise String.equals decides.
        if (this.firstName != other.firstName) {
            if (this.firstName == null) return false;
            if (other.firstName == null) return false;
            if (!this.firstName.equals(other.firstName))
                return false;
        }
        if (this.lastName != other.lastName) {
            if (this.lastName == null) return false;
            if (other.lastName == null) return false;
            if (!this.lastName.equals(other.lastName))
                return false;
        }
        if (this.queryName != other.queryName) {
            if (this.queryName == null) return false;
            if (other.queryName == null) return false;
            if (!this.queryName.equals(other.queryName))
                return false;
        }
        return true;
    }
public final void updateFirstName(String p_name)
    {
        String oldValue = this.firstName;
        // Index 2 is the firstName slot in changedFlags; lastName uses 1 and queryName uses 0.
        changedFlags[2] = true;
        this.firstName = p_name;

        // The bean is marked modified and the event is fired even when firing is off, unlike
        // setFirstName.
        setModified(true);
        changeSupport.firePropertyChange("firstname", oldValue, p_name);
    }
    public final void setModified(boolean p_status) {
	
	/* reset the attribute change mask ...*/
	if ( !p_status )
	    for (int i=0; i<changedFlags.length; i++)
		changedFlags[i] = false;
	
	// Passing true leaves the existing flags as they are, so flags accumulate until a reset with
	// false.
	super.setModified(p_status);
	    
    }
public final void updateLastName(String p_name)
    {
        String oldValue = this.lastName;
        changedFlags[1] = true;
        this.lastName = p_name;

        setModified(true);
        changeSupport.firePropertyChange("name", oldValue, p_name);
    }
public final void updateQueryName(String p_name)
    {
        String oldValue = this.queryName;
        changedFlags[0] = true;
        this.queryName = p_name;

        setModified(true);
        changeSupport.firePropertyChange("queryname", oldValue, p_name);
    }
    
    /** 
	@return the fullname of the person */
    public final String toString()
    {
	// Example: with firstName a, lastName b and a null queryName, the result is a.b.null, because
	// string concatenation prints a null part as null.
	return join(".");
    }

    /** Returns a string which contains the fullname of the person.<br>
	@param separator a sequence of 0, 1 or more characters which
	is inserted between all parts of the name (firstname, lastname, queryname). 
	
	@return the fullname of the person */
    public final String join(String separator)
    {
	// The parts are joined in the order firstName, lastName, queryName, with the separator between
	// each pair even when a part is null.
	return new String(
	    firstName + separator + 
	    lastName  + separator + 
	    queryName);
    }
}
