/*
 * Bean with one primary key string. setPrimKey records every change by setting the dirty flag,
 * marking the record modified and firing a primkey property change, without checking the firing
 * switch.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord7 extends BaseBean implements Cloneable, Serializable
{
	public String primKey = null;

	/**
	 * A single flag for primKey, set by setPrimKey and cleared by setModified(false).
	 */
	public boolean dirtyFlags[] =
	{
		false
	};

	public final Object clone()
	{
		PrimaryKeyRecord7 primarykeyrecord;
		(primarykeyrecord = new PrimaryKeyRecord7()).primKey = primKey;
		return ((primarykeyrecord));
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof PrimaryKeyRecord7))
			return (false);
		PrimaryKeyRecord7 primarykeyrecord = (PrimaryKeyRecord7) obj;
		// Keys match when both are null or both are equal strings.
		if (primKey != primarykeyrecord.primKey)
			if (primKey == null || primarykeyrecord.primKey == null)
				return (false);
			else
			if (!primKey.equals(primarykeyrecord.primKey))
				return (false);
		return (true);
	}

	public final void setModified(boolean flag)
	{
		if (!flag)
		{
			for (int i = 0; i < dirtyFlags.length; i++)
				dirtyFlags[i] = false;

		}
		super.setModified(flag);
	}

	public final void setPrimKey(String s)
	{
		String s1 = primKey;
		dirtyFlags[0] = true;
        primKey = s;
		this.setModified(true);
		changeSupport.firePropertyChange("primkey", s1, s);
	}

	public final String toString()
	{
		return (formatKey("."));
	}

	public final String formatKey(String s)
	{
		return (new String(primKey));
	}
}
