package unnamed;

import java.io.Serializable;

/**
 * Simple class that represents some data.
 */

public final class KeyedRecord extends BaseBean implements Cloneable, Serializable 
{
	public String primaryKey		= null;
	/**
	 * One flag per property; index 0 tracks primaryKey.
	 */
	public boolean dirtyFlags[] = { false };

	/**
	 * Add a copy method to simplify internal copying.
	 */
	public Object clone()
	{
		// Copies only the key; the copy's dirtyFlags start false.
		KeyedRecord kr = new KeyedRecord();
		kr.primaryKey = this.primaryKey;	
		return kr;
	}

	/**
	 * Check equality.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof KeyedRecord)
		{
			KeyedRecord kr = (KeyedRecord)o;
		
			// Two null keys count as equal; a null key never equals a non-null one.
			if (this.primaryKey != kr.primaryKey) 
			{
				if ((this.primaryKey == null) || (kr.primaryKey == null)) return false;
				if (!this.primaryKey.equals(kr.primaryKey)) return false;
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	public void setModified(boolean dirty) 
	{
		if (!dirty)
		{
			for (int i = 0; i < this.dirtyFlags.length; i++)
			{
				this.dirtyFlags[i] = false;
			}
		}

		super.setModified(dirty);
	}

	/**
	* Property primaryKey - a bound property
	*/
	public void setPrimaryKey(String primaryKey)
	{
		String value = this.primaryKey;
		this.dirtyFlags[0] = true;
		this.primaryKey = primaryKey;
		setModified(true);
		changeSupport.firePropertyChange("primkey", value, primaryKey);
	}
	
	/**
	 * Overload toString() to convert to a string representation.
	 *
	 * @return the string representation of the object.
	 */
	public String toString()
	{
		return describe(".");
	}
	
	/**
	 * Provide a convenience describe() function so that subclass can customize.
	 *
	 * @param delimitter the text to use to delimit the elements.
	 *
	 * @return the string representation of the object.
	 */
	public String describe(String delimitter)
	{
		return String.valueOf(this.primaryKey);
	}
}
