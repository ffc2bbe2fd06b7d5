/*
 * Bean holding one key string with a single dirty flag. setPrimKey always marks the flag, sets the
 * bean modified and fires a primkey change, and setModified(false) clears the flag.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey12 extends BaseBean implements Cloneable, Serializable
{
	public String primKey;
	public boolean[] dirty;

	public PrimaryKey12()
	{
		super();
		this.primKey = null;
		this.dirty = new boolean[] { false };
	}

	public final Object clone()
	{
		PrimaryKey12 key = new PrimaryKey12();
		key.primKey = this.primKey;
		return(key);
	}

	/**
	 * Null-safe comparison of the key: two nulls are equal, one null against a value is not.
	 */
	public final boolean equals(Object test)
	{
		if(test instanceof PrimaryKey12)
		{
			PrimaryKey12 key = (PrimaryKey12) test;
			if(this.primKey != key.primKey)
				if(this.primKey == null || key.primKey == null)
					return(false);
				else if(this.primKey.equals(key.primKey) == false)
					return(false);
			return(true);
		}
		return(false);
	}

	@Override
	public final void setModified(boolean state)
	{
		if(state == false)
			for(int index = 0; index < this.dirty.length; index++)
				this.dirty[index] = false;
		super.setModified(state);
	}

	public final void setPrimKey(String newValue)
	{
		String old = this.primKey;
		this.dirty[0] = true;
		this.primKey = newValue;
		this.setModified(true);
		changeSupport.firePropertyChange("primkey", old, newValue);
	}

	public final String toString()
	{
		return(this.formatKey("."));
	}

	/**
	 * Ignores separator and returns a copy of primKey, so primKey must be non-null for this method
	 * and for toString.
	 */
	public final String formatKey(String separator)
	{
		return(new String(this.primKey));
	}
}
