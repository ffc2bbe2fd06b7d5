package unnamed;

import java.io.Serializable;

/**
 * Data container class to use as id class for a dataobject class
 * that corresponds to a table with a primary key of one field.
 */
public final class PrimaryKeyData2 extends BaseBean implements Cloneable, Serializable
{
	public String primaryKey = null;
	public boolean[] changedFlags = new boolean[] { false };

	public PrimaryKeyData2()
	{
		
	}

	/**
	 * create clone for the same type
	 */
	public final Object clone()
	{
		// Only primaryKey is copied, so the clone's changedFlags start as false.
		PrimaryKeyData2 result = new PrimaryKeyData2();
		result.primaryKey = this.primaryKey;
		return result;
	}

	/**
	 * returns true if all fields in the specified object are equal,
	 * comparing objects with instanceof, use equals() on fields
	 */
	public final boolean equals(Object otherObject)
	{
		if (!(otherObject instanceof PrimaryKeyData2))
			return false;
		PrimaryKeyData2 obj = (PrimaryKeyData2) otherObject;
		// The reference comparison also covers the case where both keys are null. If only one is
		// null, the objects are unequal.
		if (!(primaryKey == obj.primaryKey))
		{
			if (primaryKey==null || obj.primaryKey==null)
				return false;
			if (!(primaryKey.equals(obj.primaryKey)))
				return false;
		}
		return true;
	}

	/**
	 * sets the dirty flag
	 */
	public final void setModified(boolean doIt)
	{
		if (!doIt)
		{
			for (int i=0; i<changedFlags.length; i++)
			{
				changedFlags[i] = false;
			}
		}
		super.setModified(doIt);
	}

	public final void setPrimaryKey(String value)
	{
		String old = this.primaryKey;
		// The flag and the dirty state are set even when the new value equals the old one.
		this.changedFlags[0] = true;
		this.primaryKey = value;
		setModified(true);
		changeSupport.firePropertyChange("primkey", old, value);
	}

	public final String toString()
	{
		return encodeKey(".");
	}

	/**
	 * return a representation whereby the fields are connected
	 * by a seperator
	 */
	public final String encodeKey(String sep)
	{
		// sep is unused because there is only one key part. primaryKey must be non-null here,
		// since new String(null) throws a NullPointerException.
		return new String(this.primaryKey);
	}
} // end class
