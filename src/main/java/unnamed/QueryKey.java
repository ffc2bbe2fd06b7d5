package unnamed;

import java.io.Serializable;

/**
 * Key of a TQUERY row: the query name, the name and the first name, with change tracking.
 */
public final class QueryKey extends BaseBean implements Cloneable, Serializable
{
	public String queryName = null;
	public String name = null;
	public String firstName = null;
/**
 * public mutator to set the values of this object
 */ 
	/**
	 * Sets queryName; the change is forwarded only while firing is on
	 */
	public final void setQueryName(String newValue)
	{
		String oldValue = queryName;
		if ( firing )
		{
			queryName = newValue;
			changeSupport.firePropertyChange("queryname",oldValue,newValue);
		}
		else
			queryName = newValue;
	}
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
	public final void updateQueryName(String newValue)
	{
		String oldValue = queryName;
		// Unlike setQueryName, this always marks the field and forwards, whatever firing is.
		changedFlags[0] = true;
		queryName = newValue;
		setModified(true);
		changeSupport.firePropertyChange("queryname",oldValue,newValue);
	}
	public final void updateName(String newValue)
	{
		String oldValue = name;
		changedFlags[1] = true;
		name = newValue;
		setModified(true);
		changeSupport.firePropertyChange("name",oldValue,newValue);
	}
	public final void updateFirstName(String newValue)
	{
		String oldValue = firstName;
		// Index 2 tracks firstName.
		changedFlags[2] = true;
		firstName = newValue;
		setModified(true);
		changeSupport.firePropertyChange("firstname",oldValue,newValue);
	}
	/**
	 * Check equality on every field of this Bean
	 */
	public final boolean equals( Object otherObject )
	{
		if ( !( otherObject instanceof QueryKey ) )
			return false;

		QueryKey othObj = (QueryKey)otherObject;

		if ( queryName != othObj.queryName )
		{
			if (queryName == null || othObj.queryName == null )
				return false;
			else
				if ( !queryName.equals( othObj.queryName ) )
					return false;
		}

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
		QueryKey newObj = new QueryKey();
		newObj.queryName = queryName;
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
		// Concatenation renders null as "null".
		return new String( queryName + separator + name + separator + firstName );
	}

	/**
	 * The array of changed flags
	 */
	public boolean[] changedFlags = {false, false, false};
}
