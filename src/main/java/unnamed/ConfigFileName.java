package unnamed;

import java.io.Serializable;

/**
 * Bean holding a configuration name and an extension, with change tracking.
 */
public final class ConfigFileName extends BaseBean implements Cloneable, Serializable
{
	public String configName = null;
	public String extension = null;
/**
 * public mutator to set the values of this object
 */ 
	public final void setConfigName( String newValue )
	{
		String oldValue = configName;
		// No change flag is touched here. Forwarding happens only while BaseBean's firing is on.
		if ( firing )
		{
			configName = newValue;
			changeSupport.firePropertyChange( "configname", oldValue, newValue );
		}
		else
			configName = newValue;
	}
	public final void setExtension( String newValue )
	{
		String oldValue = extension;
		if ( firing )
		{
			extension = newValue;
			changeSupport.firePropertyChange( "extension", oldValue, newValue );
		}
		else
			extension = newValue;
	}
/**
 * forwarding mutator to set the values of this object
 */ 
	public final void updateConfigName( String newValue )
	{
		String oldValue = configName;
		// Index 0 is configName and index 1 is extension. These always forward, whatever firing
		// is.
		changedFlags[0] = true;
		configName = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "configname", oldValue, newValue );
	}
	public final void updateExtension( String newValue )
	{
		String oldValue = extension;
		changedFlags[1] = true;
		extension = newValue;
		setModified( true );
		changeSupport.firePropertyChange( "extension", oldValue, newValue );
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
		if ( !( otherObject instanceof ConfigFileName ) )
			return false;

		ConfigFileName othObj = (ConfigFileName)otherObject;
		// Two null values count as equal. A single null makes the beans unequal.
		if ( configName != othObj.configName )
		{
			if (configName == null || othObj.configName == null ) 
				return false;
			else
				if ( !configName.equals( othObj.configName ) )
					return false;
		}
		if ( extension != othObj.extension )
		{
			if (extension == null || othObj.extension == null ) 
				return false;
			else
				if ( !extension.equals( othObj.extension ) )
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
		// The copy's flags start cleared from the initializer.
		ConfigFileName newObj = new ConfigFileName();
		newObj.configName = configName;
		newObj.extension = extension;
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
		// For example, "app" and "cfg" give "app.cfg". A null part is rendered as "null", as in
		// "app.null".
		return new String( configName + separator + extension );
	}
}
