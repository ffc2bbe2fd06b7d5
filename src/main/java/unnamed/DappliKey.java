package unnamed;

import java.io.Serializable;

/**
 * Key of a DAPPLI row (instantDb): the single primary key value, with change tracking.
 */
public final class DappliKey extends BaseBean implements Cloneable, Serializable
{
/**
 * public mutator to set the values of this object
 */ 
	/**
	 * Set method for field primaryKey; marks the field as changed
	 * and forwards the change.
	 */
	public final void setPrimaryKey(String newValue)
	{
		// The field and both flag levels are updated before the change is forwarded.
		String oldValue = primaryKey;
		changedFlags[0] = true;
		primaryKey = newValue;
		setModified(true);
		changeSupport.firePropertyChange("primkey",oldValue,newValue);
	}
	/**
	 * Check equality on the key field of this Bean
	 */
	public final boolean equals( Object otherObject )
	{
		if ( !( otherObject instanceof DappliKey ) )
			return false;

		DappliKey othObj = (DappliKey)otherObject;
		// Reference equality covers two nulls, which count as equal. A null on only one side makes
		// the beans unequal.
		if ( primaryKey != othObj.primaryKey )
		{
			if (primaryKey == null || othObj.primaryKey == null ) 
				return false;
			else
				if ( !primaryKey.equals( othObj.primaryKey ) )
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
		// Only false clears the per-field flags. True leaves them as they are and reaches only
		// BaseBean.
		if ( !changeState )
			for ( int i=0 ; i<changedFlags.length ; i++ )
				changedFlags[i] = false;
		super.setModified(changeState);
	}
// clone methods
	/**
	 * clone returns a shallow copy of the key value;
	 * the change flags of the copy start cleared
	 */
	public final Object clone()
	{
		// The copy's flags come from the field initializer, so they are all false.
		DappliKey newObj = new DappliKey();
		newObj.primaryKey = primaryKey;
		return newObj;
	}
	public final String toString()
	{
		String separator = ".";
		return formatKey( separator );
	}
	/**
	 * Returns the key as a single String; with only one key field
	 * the separator is not used
	 */
	public final String formatKey( String separator )
	{
		// The separator is ignored because there is one key field. A null primaryKey makes the
		// String constructor throw NullPointerException.
		return new String( primaryKey );
	}

	public String primaryKey = null;
	/**
	 * The array of changed flags
	 */
	public boolean[] changedFlags = {false};
}
