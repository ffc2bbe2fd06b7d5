/*
 * Holds one primary key string with a single change flag: setPrimaryKey sets the flag, marks the
 * bean modified and fires a primkey event, and setModified(false) clears the flag.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord9 extends BaseBean implements Cloneable, Serializable {

	public boolean changed[];
	public String primaryKey;
	
	public PrimaryKeyRecord9()
	{
		primaryKey = null;
		changed = (new boolean[] {
			false
		});
	}
	
	public Object clone()
	{
		// The copy starts with its change flag false.
		PrimaryKeyRecord9 primarykeyrecord = new PrimaryKeyRecord9();
		primarykeyrecord.primaryKey = primaryKey;
		return primarykeyrecord;
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof PrimaryKeyRecord9))
			return false;
		PrimaryKeyRecord9 primarykeyrecord = (PrimaryKeyRecord9)obj;
		// Two null keys count as equal; null against a value does not.
		if(primaryKey != (primarykeyrecord.primaryKey))
		{
			if(primaryKey == null || primarykeyrecord.primaryKey == null)
				return false;
			if(!primaryKey.equals(primarykeyrecord.primaryKey))
				return false;
		}
		return true;
	}
	
	public void setModified(boolean flag)
	{
		if(!flag)
		{
			for(int i = 0; i < changed.length; i++)
				changed[i] = false;

		}
		super.setModified(flag);
	}
	
	public void setPrimaryKey(String s)
	{
		String s1 = primaryKey;
		// Index 0 is the only flag, for the primkey column.
		changed[0] = true;
		primaryKey = s;
		setModified(true);
		changeSupport.firePropertyChange("primkey", s1, s);
	}
	
	public String toString()
	{
		return format(".");
	}
	
	public String format(String s)
	{
		return new String(primaryKey);
	}
}
