/*
 * Bean holding a single primary key string. setPrimKey fires a change only while the inherited
 * firing switch is on, while updatePrimKey always marks the key dirty, sets the record modified
 * and then fires.
 */
package unnamed;

import java.io.Serializable;

public final class ObservableKeyRecord extends BaseBean implements Cloneable, Serializable
{
	public String primKey = null;

	public boolean dirtyFlags[] =
	{
		false
	};

	public final void setPrimKey(String s)
	{
		if (firing)
		{
			String s1 = primKey;
			primKey = s;
			changeSupport.firePropertyChange("primkey", s1, s);
		} else
		{
			primKey = s;
		}
	}

	public final Object clone()
	{
        ObservableKeyRecord observablekeyrecord;
        (observablekeyrecord = new ObservableKeyRecord()).primKey = primKey;
		return ((observablekeyrecord));
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof ObservableKeyRecord))
			return (false);
        ObservableKeyRecord primarykeyrecord = (ObservableKeyRecord) obj;
		// Two null keys are equal and one null key is not; otherwise String.equals decides.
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

	public final void updatePrimKey(String s)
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

	/**
	 * Returns a copy of the key text alone; a null key makes new String throw
	 * NullPointerException.
	 */
	public final String formatKey(String s)
	{
		return (new String(primKey));
	}
}
