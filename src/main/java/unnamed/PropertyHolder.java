/*
 * Holds one element key string as a bean, reporting key changes as "elemkey" property events and
 * recording in keyChanged whether the key changed since the modified state was last cleared.
 */
package unnamed;

import java.io.Serializable;

final public class PropertyHolder extends BaseBean implements Cloneable, Serializable
{
	public String elemKey = null;
	public boolean keyChanged[] = new boolean[1];

	public PropertyHolder()
	{
		keyChanged[0] = false;
	}

	final public void setElemKey(String value)
	{
		if (firing == true)
		{
			String old = elemKey;
			elemKey = value;
			changeSupport.firePropertyChange("elemkey", old, value);
		}
		else
			elemKey = value;
	}

	public Object clone()
	{
		PropertyHolder ph = new PropertyHolder();

		ph.elemKey = elemKey;
		return ph;
	}

	public boolean equals(Object input)
	{

		if (!(input instanceof PropertyHolder))
			return false;

		PropertyHolder ph = (PropertyHolder) input;

		// Two null keys count as equal, and a null key never equals a non-null one; otherwise the
		// strings are compared by content.
		if (elemKey != ph.elemKey)
		{
			if ((elemKey == null) || (ph.elemKey == null))
				return false;
			if (!elemKey.equals(ph.elemKey))
				return false;
		}

		return true;

	}

	public void updateKey(String newKey)
	{
		String old = elemKey;

		keyChanged[0] = true;
		elemKey = newKey;
		setModified(true);
		changeSupport.firePropertyChange("elemkey", old, newKey);
	}

	/**
	 * Clearing the modified state also resets every keyChanged flag, so updateKey followed by
	 * setModified(false) leaves keyChanged[0] false.
	 */
	public void setModified(boolean b)
	{
		if (b == false)
		{
			for (int i = 0; i < keyChanged.length; i++)
				keyChanged[i] = false;
		}
		super.setModified(b);
	}

	public String toString()
	{
		return elemKey == null ? "null" : describe(".");
	}

	public String describe(String prefix)
	{
		return new String(elemKey);
	}

}
