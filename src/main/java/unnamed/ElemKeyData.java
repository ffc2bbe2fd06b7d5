package unnamed;

import java.io.Serializable;

/**
 * Key with the single elemkey column.
 */
public final class ElemKeyData
	extends BaseBean	
	implements Cloneable, Serializable	
{
	public String elemKey = null;

	/**
	 * Single flag for the elemkey column.
	 */
	public boolean[] changedFlags = new boolean[1];

/**
 * Sets elemKey; fires a change event while firing is on.
 * @param newElemKey java.lang.String
 */
public final void setElemKey(java.lang.String newElemKey) {
	// Plain setter: it sets neither the flag nor modified. The event fires only while firing is
	// on.
	if (firing) {
		String old = elemKey;
		elemKey = newElemKey;
		changeSupport.firePropertyChange("elemkey", old, newElemKey);
	} else {
	elemKey = newElemKey;
	}
}
/**
 * Clones this object.
 * @return	a clone of this object
 */
public final Object clone()
{
	ElemKeyData cloned = new ElemKeyData();

	// Only elemKey is copied; the clone's flag and modified state start fresh.
	cloned.elemKey = this.elemKey;
	return cloned;
}
/**
 * Compares this bean with another.
 * @return	true if is the same, false otherwise
 * @param other	Object to test for equality
 */
public final boolean equals(Object other)
{
	if (!(other instanceof ElemKeyData))
	{
		return false;
	}

	ElemKeyData obj = (ElemKeyData) other;

	// If one of the two strings is null and the other is not, return false.
	if (this.elemKey != obj.elemKey)
	{
		// Two nulls are equal; null and non-null are not.
		if (this.elemKey == null || obj.elemKey == null)
		{
			return false;
		}
		if (!this.elemKey.equals(obj.elemKey))
		{
			return false;
		}
	}
	return true;
}
/**
 * setElemKeyFlagged method.
 * @param newElemKey java.lang.String
 */
public final void setElemKeyFlagged(String newElemKey)
{
	String old = elemKey;

	// Marks the column as changed and the bean as modified, and always fires the event.
	changedFlags[0] = true;
	elemKey = newElemKey;
	setModified(true);
	changeSupport.firePropertyChange("elemkey", old, newElemKey);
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
	return new String(elemKey);
}
}
