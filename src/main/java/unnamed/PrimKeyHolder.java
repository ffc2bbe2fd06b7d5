package unnamed;

import java.io.Serializable;

/**
 * Key with the single primkey column.
 */
public final class PrimKeyHolder
	extends BaseBean	
	implements Cloneable, Serializable	
{
	public String primKey = null;

	/**
	 * Single flag for the primkey column.
	 */
	public boolean[] changedFlags = new boolean[1];

/**
 * Clones this object.
 * @return	a clone of this object
 */
public final Object clone()
{
	PrimKeyHolder cloned = new PrimKeyHolder();

	// Only primKey is copied; the clone's change flag and modified state start fresh.
	cloned.primKey = this.primKey;
	return cloned;
}
/**
 * Compares this bean with another.
 * @return	true if is the same, false otherwise
 * @param other	Object to test for equality
 */
public final boolean equals(Object other)
{
	if (!(other instanceof PrimKeyHolder))
	{
		return false;
	}

	PrimKeyHolder obj = (PrimKeyHolder) other;

	// If one of the two strings is null and the other is not, return false.
	if (this.primKey != obj.primKey)
	{
		// Two nulls are equal; null and non-null are not.
		if (this.primKey == null || obj.primKey == null)
		{
			return false;
		}
		if (!this.primKey.equals(obj.primKey))
		{
			return false;
		}
	}
	return true;
}
/**
 * Sets the modified state; clearing it also clears the change flags.
 */
public final void setModified(boolean modified)
{
	if (!modified)
	{
		for (int i = 0; i < changedFlags.length; i++)
		{
			changedFlags[i] = false;
		}
	}

	super.setModified(modified);
}
/**
 * Sets the primKey of the PrimKeyHolder and marks it as changed.
 * @param newPrimKey java.lang.String
 */
public final void setPrimKey(String newPrimKey)
{
	String old = primKey;

	// Marks the column as changed and the bean as modified, and always fires the change event.
	changedFlags[0] = true;
	primKey = newPrimKey;
	setModified(true);
	changeSupport.firePropertyChange("primkey", old, newPrimKey);
}
/**
 * Returns the string form of the key based on an internal default separator
 * @return A string representation of the key
 */
public final String toString()
{
	return formatKey(".");
}
/**
 * Returns the string form of the key based on the supplied separator
 * @param separator A string representation of the key
 */
public final String formatKey(String separator)
{
	// The separator is ignored because the key has only one column.
	return new String(primKey);
}
}
