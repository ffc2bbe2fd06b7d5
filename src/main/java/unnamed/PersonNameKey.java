package unnamed;

import java.io.Serializable;

/**
 * Bean holding a name, a first name and an element key, with change tracking.
 */
public final class PersonNameKey extends BaseBean implements Cloneable, Serializable
{
	public String name = null;
	public String firstName = null;
	public String elemKey = null;
/**
 * forwarding mutator to set the values of this object
 */ 
	public final void updateName( String newValue )
	{
		String oldValue = name;
		// Flag indexes: 0 name, 1 firstName, 2 elemKey. Each update forwards unconditionally, as
		// this class has no firing check.
		changedFlags[0] = true;
		name = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "name", oldValue, newValue );
	}
	public final void updateFirstName( String newValue )
	{
		String oldValue = firstName;
		changedFlags[1] = true;
		firstName = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "firstname", oldValue, newValue );
	}
	public final void updateElemKey( String newValue )
	{
		String oldValue = elemKey;
		changedFlags[2] = true;
		elemKey = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "elemkey", oldValue, newValue );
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
	/**
	 * Check equality on every field of this Bean
	 */
	public final boolean equals( Object otherObject )
	{
		if ( !( otherObject instanceof PersonNameKey ) )
			return false;

		PersonNameKey othObj = (PersonNameKey)otherObject;
		// Each field compares equal when both are null or both hold equal strings. Any single null
		// makes the beans unequal.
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
		if ( elemKey != othObj.elemKey )
		{
			if (elemKey == null || othObj.elemKey == null ) 
				return false;
			else
				if ( !elemKey.equals( othObj.elemKey ) )
					return false;
		}
		return true;
	}
// clone methods
	/**
	 * clone returns a shallow copy of the fields;
	 * the change flags of the copy start cleared
	 */
	public final Object clone()
	{
		// The new instance's three flags come from the initializer, all false.
		PersonNameKey newObj = new PersonNameKey();
		newObj.name = name;
		newObj.firstName = firstName;
		newObj.elemKey = elemKey;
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
		// For example, "Doe", "Jo" and "K1" give "Doe.Jo.K1". A null field appears as "null".
		return new String( name + separator + firstName + separator + elemKey );
	}

	/**
	 * The array of changed flags
	 */
	public boolean[] changedFlags = {false, false, false};
}
