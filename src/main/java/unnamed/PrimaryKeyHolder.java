/*
 * Bean holding one primary key string. Its only setter always flags the key dirty, marks the
 * record modified and fires a primkey property change, whatever the firing switch says.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyHolder extends BaseBean implements Cloneable, Serializable
{
	public String primKey = null;

	public boolean dirtyFlags[] =
	{
		false
	};

	public final Object clone()
	{
		PrimaryKeyHolder primarykeyholder;
		(primarykeyholder = new PrimaryKeyHolder()).primKey = primKey;
		return ((primarykeyholder));
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof PrimaryKeyHolder))
			return (false);
		PrimaryKeyHolder primarykeyholder = (PrimaryKeyHolder) obj;
		if (primKey != primarykeyholder.primKey)
			if (primKey == null || primarykeyholder.primKey == null)
				return (false);
			else
			if (!primKey.equals(primarykeyholder.primKey))
				return (false);
		return (true);
	}

	public final void setModified(boolean flag)
	{
		// The dirty flags are cleared before the base class records the new state, so a false call
		// leaves no field flagged.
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
		// Returns a copy of the key alone; a null key makes new String throw NullPointerException.
		return (new String(primKey));
	}
}
