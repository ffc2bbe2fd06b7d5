package unnamed;

import java.io.Serializable;

/**
 * Bean holding a name and a first name, with change tracking.
 */
public final class PersonName13 extends BaseBean implements Cloneable, Serializable
{
	public String name = null;
	public String firstName = null;
/**
 * public mutator to set the values of this object
 */ 
	/**
	 * Sets name; the change is forwarded only while firing is on
	 */
	public final void setName(String newValue)
	{
		String oldValue = name;
		// setName changes no change flag. When firing is off, the value is stored without
		// forwarding.
		if ( firing )
		{
			name = newValue;
			changeSupport.firePropertyChange("name",oldValue,newValue);
		}
		else
			name = newValue;
	}
	/**
	 * Sets firstName; the change is forwarded only while firing is on
	 */
	public final void setFirstName(String newValue)
	{
		String oldValue = firstName;
		if ( firing )
		{
			firstName = newValue;
			changeSupport.firePropertyChange("firstname",oldValue,newValue);
		}
		else
			firstName = newValue;
	}
/**
 * forwarding mutator to set the values of this object
 */ 
	public final void updateName(String newValue)
	{
		String oldValue = name;
		// Unlike setName, this always marks the field and forwards, whatever firing is.
		changedFlags[0] = true;
		name = newValue;
		setModified(true);
		changeSupport.firePropertyChange("name",oldValue,newValue);
	}
	public final void updateFirstName(String newValue)
	{
		String oldValue = firstName;
		// Index 1 tracks firstName.
		changedFlags[1] = true;
		firstName = newValue;
		setModified(true);
		changeSupport.firePropertyChange("firstname",oldValue,newValue);
	}
	/**
	 * Check equality on every field of this Bean
	 */
	public final boolean equals( Object otherObject )
	{
		if ( !( otherObject instanceof PersonName13 ) )
			return false;

		PersonName13 othObj = (PersonName13)otherObject;

		// Two null names count as equal. A null on one side only does not.
		if ( name != othObj.name )
		{
			if (name == null || othObj.name == null ) 
				return false;
			else
				if ( !name.equals( othObj.name ) )
					return false;
		}
		if ( firstName != othObj.firstName )
		{
			if (firstName == null || othObj.firstName == null ) 
				return false;
			else
				if ( !firstName.equals( othObj.firstName ) )
					return false;
		}
		return true;
	}

	/**
	 * Clears all change flags when changeState is false,
	 * then passes the state on to BaseBean.
	 */
	public final void setModified(boolean changeState)
	{
		if ( !changeState )
			for ( int i=0 ; i<changedFlags.length ; i++ )
				changedFlags[i] = false;
		super.setModified(changeState);
	}
// clone methods
	/**
	 * clone returns a shallow copy of the fields;
	 * the change flags of the copy start cleared
	 */
	public final Object clone()
	{
		// The copy's flags start from the field initializer, all false.
		PersonName13 newObj = new PersonName13();
		newObj.name = name;
		newObj.firstName = firstName;
		return newObj;
	}
	public final String toString()
	{
		String separator = ".";
		return join( separator );
	}
	/**
	 * join - Create a single String from the fields of this Bean
	 * using the given separator String
	 */
	public final String join( String separator )
	{
		// Concatenation renders null as "null". For example, name "Doe" and a null firstName give
		// "Doe.null".
		return new String( name + separator + firstName );
	}

	/**
	 * The array of changed flags
	 */
	public boolean[] changedFlags = {false, false};
}
