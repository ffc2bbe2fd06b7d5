package unnamed;

import java.io.Serializable;

/**
 * Bean holding an element key and a task key, with change tracking.
 */
public final class ElementTaskKey extends BaseBean implements Cloneable, Serializable
{
	public String elemKey = null;
	public String taskKey = null;
/**
 * public mutator to set the values of this object
 */ 
	/**
	 * Sets elemKey; the change is forwarded only while firing is on
	 */
	public final void setElemKey( String newValue )
	{
		// No change flag is set here. Forwarding depends on BaseBean's firing state.
		String oldValue = elemKey;
		if ( firing )
		{
			elemKey = newValue;
			changeSupport.firePropertyChange( "elemkey", oldValue, newValue );
		}
		else
			elemKey = newValue;
	}
	/**
	 * Sets taskKey; the change is forwarded only while firing is on
	 */
	public final void setTaskKey( String newValue )
	{
		String oldValue = taskKey;
		if ( firing )
		{
			taskKey = newValue;
			changeSupport.firePropertyChange( "taskkey", oldValue, newValue );
		}
		else
			taskKey = newValue;
	}
/**
 * forwarding mutator to set the values of this object
 */ 
	public final void updateElemKey( String newValue )
	{
		String oldValue = elemKey;
		// Index 0 is elemKey and index 1 is taskKey. This always forwards, whatever firing is.
		changedFlags[0] = true;
		elemKey = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "elemkey", oldValue, newValue );
	}
	public final void updateTaskKey( String newValue )
	{
		String oldValue = taskKey;
		changedFlags[1] = true;
		taskKey = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "taskkey", oldValue, newValue );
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
		if ( !( otherObject instanceof ElementTaskKey ) )
			return false;

		ElementTaskKey othObj = (ElementTaskKey)otherObject;
		// Two null values count as equal. A null on only one side makes the beans unequal.
		if ( elemKey != othObj.elemKey )
		{
			if (elemKey == null || othObj.elemKey == null ) 
				return false;
			else
				if ( !elemKey.equals( othObj.elemKey ) )
					return false;
		}
		if ( taskKey != othObj.taskKey )
		{
			if (taskKey == null || othObj.taskKey == null ) 
				return false;
			else
				if ( !taskKey.equals( othObj.taskKey ) )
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
		// The copy gets fresh, all-false flags from the initializer.
		ElementTaskKey newObj = new ElementTaskKey();
		newObj.elemKey = elemKey;
		newObj.taskKey = taskKey;
		return newObj;
	}
	/**
	 * The array of changed flags
	 */
	public boolean[] changedFlags = {false, false};
	/**
	 * toString - Create a single String from the fields of this Bean,
	 * using "." as separator
	 */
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
		// For example, "E1" and "T7" give "E1.T7". A null key is rendered as "null".
		return new String( elemKey + separator + taskKey );
	}
}
