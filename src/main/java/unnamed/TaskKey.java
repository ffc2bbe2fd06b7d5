package unnamed;

import java.io.Serializable;

/**
 * Key bean holding the single PRIMKEY column. changedFlags index 0 stands for PRIMKEY.
 */
public final class TaskKey extends BaseBean implements Cloneable, Serializable 
{
	public String primkey = null;  // Key field
	public boolean[] changedFlags = new boolean[]
	{false,     //"PRIMKEY"
	 };
/**
Set primkey and notify any observers when notification is enabled.
@param newPrimkey java.lang.String
*/
public final void setPrimkey(String newPrimkey)
{
	// Notifies only when firing is set, and never marks the field changed.
	if(firing)
	{
		String oldPrimkey = primkey;
		primkey = newPrimkey;
		changeSupport.firePropertyChange("primkey", oldPrimkey, newPrimkey);
	}
	else
	{
		primkey = newPrimkey;
	}
}
/**
Builds a copy of this object.
@return java.lang.Object
*/
public final java.lang.Object clone()
{
	// Only the key value is copied. The copy's flags start false.
	TaskKey copy = new TaskKey();
	copy.primkey = primkey;
	return copy;
}
/**
Compares this TaskKey to another for equality.
@return boolean
@param obj java.lang.Object
*/
public final boolean equals(java.lang.Object obj)
{

	if (!(obj instanceof TaskKey))
		return false; 
	TaskKey b = (TaskKey) obj;

	// Equality rests on primkey alone, with two nulls counting as equal.
	if (primkey != b.primkey)
	{
		if (primkey == null || b.primkey == null)
			return false;
		if (!primkey.equals(b.primkey))
			return false;
	}
	return true;
}
/**
Clears the change flags when changed is false.
@param changed boolean
*/
public final void setModified(boolean changed)
{
	if (!changed)
	{
		for (int i = 0; i < changedFlags.length; i++) 
			changedFlags[i] = false;  
	}
	super.setModified(changed);
}
/**
Update the internal changeFlags array when updatePrimkey is called.
@param newPrimkey java.lang.String
*/
public final void updatePrimkey(String newPrimkey)
{
	String oldPrimkey = primkey;
	// Marks the flag and notifies even when firing is off.
	changedFlags[0] = true;
	primkey = newPrimkey;
	setModified(true);
	changeSupport.firePropertyChange("primkey", oldPrimkey, newPrimkey);
}
/**
Overridden from Object
*/
public final java.lang.String toString() 
{
	return this.toDelimitedString(".");
}
/**
Creates a String of this object's key value.

@return java.lang.String
@param delimeter java.lang.String
*/
public final java.lang.String toDelimitedString(String delimeter) 
{
	StringBuffer buf = new StringBuffer(); 

	// There is only one value, so the delimiter never appears. A null key prints as "null".
	buf.append(this.primkey);

	return buf.toString();
}
} // TaskKey
